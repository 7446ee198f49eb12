/*
 * Discovers network devices outward from one seed IP and creates a device record for each one it
 * reaches through DesOlt. run() first creates the seed under a placeholder type. createSpecifyOlt
 * then reads SNMP system and type data, deletes the seed and recreates it under the resolved type.
 * Neighbours are then walked breadth-first: notTopoOltList holds the current level, findRemOlt
 * pushes newly reached devices into momentOltList for the next level, and each visited device gets
 * a grid Point of (column, level). Neighbours come from AutoTopoSnmp remote-info queries or from
 * the LLDP remote tables, and each new one goes through the same create, probe, delete and
 * recreate cycle. Shared mutable fields (curOltId, qxMacAddr, DESCINFO and the visited sets) carry
 * state between these steps, so the calls must stay on one thread in the order run() uses.
 */
package rallevik.ems.gui.view.top.autoTopo;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.lang.UInteger;
import com.rallevik.commons.utility.net.IpAddressConverter;
import com.rallevik.graph.model.MyGraphModel;
import com.rallevik.graph.network.DefaultNE;
import com.rallevik.graph.network.GraphPanel;
import com.rallevik.graph.network.NeCellFactory;
import com.rallevik.graph.plugin.basic.PluginUtilFactory;
import com.rallevik.graph.ui.GlobalContext;
import com.rallevik.graph.ui.view.MyGraph;
import com.rallevik.graph.util.BalloonOnLine;
import com.rallevik.imtp.shared.orb.error.ORBException;

import java.awt.Color;
import java.awt.Point;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

import rallevik.ems.common.idlmap.OLTEquip_SetSysInfo;
import rallevik.ems.common.idlmap.OrbSeqStringHolder;
import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.common.idlmap.StrNameValueTypeHolder;
import rallevik.ems.common.idlmap.StrNameValueType_ListHolder;
import rallevik.ems.common.idlmap._QueryAllDevicesStub;
import rallevik.ems.common.macro.DeviceType;
import rallevik.ems.common.rminfo.topo.SubnetRMInfo;
import rallevik.ems.common.template.topo.AutoTopoProperties;
import rallevik.ems.common.utility.EmsServerCfgInfo;
import rallevik.ems.gui.common.enumerus.OLTLogState;
import rallevik.ems.gui.common.snmp.SNMP_NameValueType;
import rallevik.ems.gui.common.snmp.SnmpDataTypeHelper;
import rallevik.ems.gui.model.install.DesSnmpBasic;
import rallevik.ems.gui.model.install.equipNe.oltEquip.DesOlt;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.model.install.odnlink.DesODNLink;
import rallevik.ems.gui.model.install.odnlink.ODNLinkObject;
import rallevik.ems.gui.model.topo.DesSubnet;
import rallevik.ems.gui.model.topo.SubnetObject;
import rallevik.ems.gui.model.user.userAccountMgr.UserAccountMgr_m;
import rallevik.ems.gui.view.snmp.SNMPRMId;
import rallevik.ems.gui.view.top.item.link.Link;
import rallevik.ems.gui.view.top.mainTop.neMap.AMNETopology;
import rallevik.ems.gui.view.top.mainTop.neMap.Messages;
import rallevik.ems.gui.view.top.mainTop.neMap.NETopologyPanel;

import org.jgraph.graph.DefaultGraphCell;

/**
 * One instance carries all discovery state for a single seed address. The collections below are
 * filled during run() and cleared near its end. curOltId, qxMacAddr and DESCINFO are read and
 * reset by the createOlt variants, so the private methods are steps that only work in run()'s
 * order on one thread. run() also blocks for long stretches in Thread.sleep and polling loops, so
 * it holds whatever thread calls it for the whole discovery.
 */
public class SpecifyOltAutoTopoThread implements Runnable
{

	/**
	 * Seed address. It must be set through the one-argument constructor or setIp before run(),
	 * which passes it straight to isExistIPaddr and createSpecifyOlt.
	 */
	private String strSpecifyOltIp;
	/** zh-cn 未发现olt集合 */
	private LinkedList<OltObject> notTopoOltList = new LinkedList<OltObject>();
	/**
	 * IPs that findRemOlt or createSpecifyOlt have already handled, whether they were created or
	 * found existing. An IP in this set is never probed or created a second time, but it can still
	 * be queued for traversal if it is not yet finished.
	 */
	private HashSet<String> notTopoOltIpSet = new HashSet<String>();
	/** zh-cn【发现olt集合】已拓扑过的olt集合，主要解决重复遍历olt的问题 */
	private HashSet<OltObject> finishTopoOltSet = new HashSet<OltObject>();
	/** zh-cn【发现ip集合】已拓扑过的olt IP集合，主要解决重复遍历olt的问题 */
	private HashSet<String> finishTopoOltIpSet = new HashSet<String>();
	/** zh-cn所有存在链路的端口dn集合 */
	private HashSet<String> allOltDnHasLinkSet = new HashSet<String>();
	// 每次拓扑发现的olt
	private LinkedList<OltObject> momentOltList = new LinkedList<OltObject>();
	// 所有新建设备olt
	private LinkedList<OltObject> newOltList = new LinkedList<OltObject>();
	// 考察的点和被考察OLT的对应
	private Hashtable<Point, OltObject> TopoTable = new Hashtable<Point, OltObject>();
	/**
	 * Every grid Point assigned in run(). Together with TopoTable it records where each visited
	 * device sits: column momentX within level momentY.
	 */
	private HashSet<Point> allOltPointSet = new HashSet<Point>();

	/**
	 * Raw-typed map loaded from AllRealOltCollection.getAllOltTable(subNetId) only after
	 * traversal. getFoundNewOltSet copies its values into allOltSet.
	 */
	private Hashtable allOltTable;
	/**
	 * Distinct values of allOltTable. run() only uses its size, to choose between doSquar (fewer
	 * than 70 devices) and doLayout.
	 */
	private HashSet allOltSet;
	// zh-cn设置olt布局初始位置
	private int momentX = 0, momentY = 0;
	private final String CONNWAY = "";
	/**
	 * Empty location written on every record built by the createOlt variants and createThirdOlt.
	 */
	private final String LOCATION = "";
	/**
	 * Scratch description for the next device to be built. It is set from the second value of a
	 * system-data read and consumed by the two-argument createOlt. Every successful createOlt or
	 * createThirdOlt clears it, so a value set for one device must be used before any other device
	 * is created.
	 */
	private String DESCINFO = "";
	/**
	 * Fixed mask written on every created device. modifyOlt later sends the device's stored mask
	 * back through setSysInfo.
	 */
	private final String IPMASK = "255.255.255.0";
	/**
	 * Scratch MAC for the next device, in the same set-then-consume pattern as DESCINFO. The
	 * two-argument createOlt fills it from the bridge MIB when it is empty and clears it after a
	 * successful create.
	 */
	private String qxMacAddr = "";
	/**
	 * Subnet key from getCurSubNetId: "," for the main net, otherwise the subnet kind between
	 * commas. It is written into every created device and decides which panel run() lays out.
	 */
	private String subNetId;
	/**
	 * Seed device record. It is replaced each time createSpecifyOlt rebuilds the seed, and run()
	 * re-reads it by IP afterwards.
	 */
	private OltObject specifyOlt;
	/**
	 * Id given to the next created device. run() seeds it from AllRealOltCollection.getMaxOltId().
	 * Each successful create adds one, and the deletes before most rebuilds subtract one, so the
	 * rebuilt device takes back the deleted id. Example: starting at 40, the placeholder gets 40
	 * and the counter becomes 41; the delete sets it back to 40 and the rebuild again gets 40,
	 * leaving 41.
	 */
	private int curOltId;
	/**
	 * Stub shared by every instance and bound once when the class loads. It is used to have the
	 * device list queried from the database again after devices change.
	 */
	private static final _QueryAllDevicesStub queryDevices = new _QueryAllDevicesStub();
	/**
	 * Information text that IdentifiThirdEquipment.findInfo returns for the last sysObjectID read.
	 * It is passed as the description to createThirdOlt and set to empty when the LLDP path reads
	 * no usable system data.
	 */
	public  String devInfo ;
	static
	{
		try
		{
			// A bind failure is only logged and the class still loads. Every later
			// QueryAllDeviceFromDB call sits in its own try block that logs any exception.
			queryDevices.bind();
		}
		catch (ORBException ex)
		{
			Debugger.getLogger().logExcept("SpecifyOltAutoTopoThread: ", ex);
		}
	}

	/**
	 * 默认构造函数
	 */
	public SpecifyOltAutoTopoThread()
	{

	}

	/**
	 * Counterpart of the one-argument constructor for an instance built with the default one. It
	 * stores the seed, resolves subNetId from the subnet shown in NETopologyPanel, and saves that
	 * subnet and this IP as the last auto-topology settings.
	 */
	public void  setIp(String specifyOltIp){
		strSpecifyOltIp = specifyOltIp;
		// getCurSubNetId must run before the properties lookup, because it sets the subNetId field
		// that getAutoTopoProperties and setAutoTopoLast read.
		String subNetDn = NETopologyPanel.getInstance().getCurrentSubnetDn();
		getCurSubNetId(subNetDn);
		AutoTopoProperties atp = UserAccountMgr_m.autotopoHelper.getAutoTopoProperties(subNetId);
		atp.setAutoTopoLast(subNetId);
		atp.setTopoProperties(specifyOltIp);
		UserAccountMgr_m.autotopoHelper.save(atp);
	}
	/**
	 * 另一个构造函数，需传入拓扑的起始olt ip
	 * 
	 * @param specifyOltIp
	 *            拓扑起始olt ip
	 */
	public SpecifyOltAutoTopoThread(final String specifyOltIp)
	{
		// Same steps as setIp. subNetId is fixed here at construction time, so a later change of
		// the displayed subnet does not change where this run puts its devices.
		this.strSpecifyOltIp = specifyOltIp;
		String subNetDn = NETopologyPanel.getInstance().getCurrentSubnetDn();
		getCurSubNetId(subNetDn);
		AutoTopoProperties atp = UserAccountMgr_m.autotopoHelper.getAutoTopoProperties(subNetId);
		atp.setAutoTopoLast(subNetId);
		atp.setTopoProperties(specifyOltIp);
		UserAccountMgr_m.autotopoHelper.save(atp);
	}

	/**
	 * 自动拓扑在一个子网中拓扑完成时，将该子网的自动拓扑设置为FALSE
	 */
	public void run()
	{
		OltObject localOlt;

		// Continue ids after the devices already known, so that new records do not reuse an
		// existing id.
		curOltId = AllRealOltCollection.getMaxOltId();
		// Device count before anything is created. A value of 0 later triggers an automatic layout
		// when the last queued IP finishes.
		int oltsnum = AllRealOltCollection.getAllOltTable().size();
		// Drops devices recorded by an earlier run() on the same instance, because modifyOlt is
		// applied to every entry at the end.
		if (!newOltList.isEmpty())
		{
			newOltList.clear();
		}
		// 判断设备是否已经存在
		boolean isExist = isExistIPaddr(strSpecifyOltIp);
		// A seed already in AMNETopology's known-address set skips discovery entirely and goes
		// straight to the queue bookkeeping in the else branch.
		if (isExist == false)
		{
			// 创建设备
			createSpecifyOlt(strSpecifyOltIp);
			try
			{
				// Pause before re-reading the seed, which createSpecifyOlt may have deleted and
				// recreated under a new type.
				Thread.sleep(2000);
			}
			catch (InterruptedException e1)
			{
				e1.printStackTrace();
			}
			// Re-read by IP rather than reuse the field, so that traversal starts from the object
			// of the latest rebuild.
			specifyOlt = (OltObject) AllRealOltCollection.getAllOltTable().get(strSpecifyOltIp);
			newOltList.add(specifyOlt);
			// zh-cn获取端口端口信息
			genAllLinksPortDn();
			// zh-cn将指定的olt添加到未发现olt
			notTopoOltList.addLast(specifyOlt);
			// Breadth-first loop. Each pass peeks at the head of notTopoOltList, records its
			// addresses, queries its neighbours into momentOltList and gives it a grid point. When
			// the current level empties, the next level moves in. Example: the seed sits at (0,0)
			// and finds new neighbours A and B; once the seed is done, A and B move into the list
			// and get (0,1) and (1,1).
			while (true)
			{
				if (notTopoOltList.isEmpty())
				{
					// 如果当前拓扑考虑的olt完成，把新发现的olt的点重新赋值
					if (momentOltList.isEmpty())
					{
						// No next level either, so discovery is complete.
						break;
					}
					// 新发现的邻居加入当前考察的列表
					Iterator it = momentOltList.iterator();
					while (it.hasNext())
					{
						this.notTopoOltList.addLast((OltObject) it.next());
					}
					this.momentOltList.clear();
					// New level: restart the column count and move one row down.
					momentX = 0;
					momentY++;
				}
				// Only a peek. The device leaves the list after it has been fully processed
				// further down, or at once if it has already been finished.
				localOlt = this.notTopoOltList.getFirst();
				if (localOlt == null)
				{
					break;
				}
				// zh-cn如果已经拓扑过该olt，则跳过,主要解决重复问题
				if (finishTopoOltSet.contains(localOlt))
				{
					// The same device can be queued more than once by different neighbours; later
					// copies are dropped here.
					this.notTopoOltList.remove(localOlt);
					continue;
				}
				// A non-layer-3 device is known by its one management IP. A layer-3 device can own
				// several addresses, and all of them are marked so that a neighbour reporting any
				// of them is not treated as a new device.
				if (DeviceType.isLayer3DeviceType(localOlt.getDeviceType()) == false)
				{
					finishTopoOltIpSet.add(localOlt.getIpAddr());
				}
				else
				{
					// 三层设备用ipAddrTable取其所有ip地址
					String[] fieldnames = { "ipAdEntAddr" };
					StrNameValueType_ListHolder getData1 = new StrNameValueType_ListHolder();
					// Bulk-reads the ipAdEntAddr column of the device's IP address table; a result
					// of 0 means the read succeeded.
					int result = DesSnmpBasic.snmpGetBulk(localOlt.getId(), SNMPRMId.ipAddrTable,
							new StrNameValueType(new String[0], new String[0]), fieldnames, getData1);

					if (result == 0 && getData1.value != null)
					{
						for (int i = 0; i < getData1.value.length; i++)
						{
							// Each row carries the one requested column, which is one interface
							// address.
							String ipAdEntAddr = getData1.value[i].values[0].trim();
							// 跳过回环地址
							if (ipAdEntAddr.startsWith("127"))
							{
								// Addresses starting with "127" are loopback, shared by every
								// device, so they do not identify this one.
								continue;
							}
							try
							{
								AutoTopoProcessPanel.getInstance().setFoundIpTable(
										new Date().toLocaleString() + "     " + "Device " + localOlt.getIpAddr() + " contains IP: " + ipAdEntAddr);
							}
							catch (Exception e)
							{

							}
							finishTopoOltIpSet.add(ipAdEntAddr);
							// Maps every interface address to this device. findRemOlt can then
							// resolve a neighbour IP to an existing layer-3 device that the device
							// table only knows by another address.
							AMNETopology.getInstance().getLayer3_switch_table().put(ipAdEntAddr, localOlt);
						}
					}
					else
					{
						// 取不到ip地址表时，只记录设备本身的ip
						finishTopoOltIpSet.add(localOlt.getIpAddr());
						AMNETopology.getInstance().getLayer3_switch_table().put(localOlt.getIpAddr(), localOlt);
					}
				}

				// 查询出交换机的邻居信息，把该邻居存入待拓扑列表
				findRemOlt(localOlt);
				AMNETopology.getInstance().findmac(localOlt);
				// Grid position: the column within the level and the row given by the level depth.
				Point oltPoint = new Point(momentX, momentY);
				this.TopoTable.put(oltPoint, localOlt);
				this.allOltPointSet.add(oltPoint);
				// 增加一个间距
				momentX++;
				// Remove the device, then mark it finished. Any copy of it still queued is
				// discarded at the finishTopoOltSet check on a later pass.
				this.notTopoOltList.remove(localOlt);
				// 添加到已拓扑集合
				finishTopoOltSet.add(localOlt);
			}
			// Loads the devices of this run's subnet, only for the layout size check below.
			allOltTable = AllRealOltCollection.getAllOltTable(subNetId);
			getFoundNewOltSet();

			// Collects link port DNs again after discovery, so that links added while devices were
			// being created are included.
			getAllLinksPortDn();
			try
			{
				// Fixed pause before the device set is snapshotted and the database re-query is
				// requested.
				Thread.sleep(5500);
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}
			// Snapshot taken before the sets are cleared below. Only its length is used, for the
			// 70-device layout threshold.
			Object[] allOlts = allOltSet.toArray();
			try
			{

				queryDevices.QueryAllDeviceFromDB();
			}
			catch (Exception e)
			{
				Debugger.getLogger().logError("Syn serche device alarm fail");
			}
			try
			{
				Thread.sleep(5500);
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}
			// ipList holds the seed addresses still to be processed. With exactly one left, that
			// entry is removed here, and since the list is then empty the final refresh below
			// runs. With more left, only index 0 is removed and the later check sees a non-empty
			// list. Example: a size of 1 drops to 0 and reaches the refresh; a size of 3 drops to
			// 2 and defers it.
			if (AutoTopoProcessPanel.ipList.size() == 1)
			{
				AutoTopoProcessPanel.ipList.remove(0);
				// 通知Agent结束指定设备拓扑

				DesAutotopBasic.AutotopSetEnd(new OrbSeqStringHolder());
				
				
				// Automatic layout happens only when no devices existed before this run, so an
				// arrangement that is already in place is not overwritten.
				if(oltsnum==0){
					try
					{
						AutoTopoProcessPanel.getInstance().setFoundIpTable(
								new Date().toLocaleString() + "     " + "***** Topology Layout started *****");
					}
					catch (Exception e)
					{
					}
						// Search the plugin panels for the one that matches the kind of subnet
						// being discovered. The first panel that gets laid out ends the loop.
						Map panels = PluginUtilFactory.getInstance().getPluginPanels();
						Collection collection = panels.values();
						Iterator iter = collection.iterator();
						while (iter.hasNext())
						{
							Object panel = iter.next();
							if (!(panel instanceof GraphPanel))
							{
								continue;
							}
							GraphPanel objPanel = ((GraphPanel) panel);
							// Panels are told apart by their simple class name, so renaming either
							// panel class silently skips this layout.
							if (objPanel.getClass().getSimpleName().equals("SubnetTopoPanel"))
							{
								// The subnet panel is laid out only when the main net was
								// discovered, that is when subNetId is ",".
								if (!subNetId.equals(","))
								{
									continue;
								}
								// 如果自动拓扑的是主网，则对子网进行布局
								if (allOlts.length < 70)
								{
									// Below 70 devices, every root cell is selected and doSquar is
									// applied; at 70 or more, doLayout is used instead. Example:
									// 12 devices take this branch and 70 take the other.
									objPanel.getGraph().addSelectionCells(objPanel.getGraph().getRoots());
									AMNETopology.getInstance().doSquar(objPanel);
								}
								else
								{
									AMNETopology.getInstance().doLayout(objPanel);
								}
								AMNETopology.getInstance().autoSaveTopoNoMessage(objPanel);
							}
							else
							{
								// 如果自动拓扑的是主网，则不进行OLT布局
								if (!objPanel.getClass().getSimpleName().equals("OltTopoPanel") || subNetId.equals(","))
								{
									// For a subnet discovery only the device panel is laid out;
									// the main-net case was handled above.
									continue;
								}
								// 如果自动拓扑的是子网，则对子网中的olt进行布局
								if (allOlts.length < 70)
								{
									objPanel.getGraph().addSelectionCells(objPanel.getGraph().getRoots());
									AMNETopology.getInstance().doSquar(objPanel);
								}
								else
								{
									AMNETopology.getInstance().doLayout(objPanel);
								}
								AMNETopology.getInstance().autoSaveTopoNoMessage(objPanel);
							}
							// Reached only after one panel has been laid out and saved; any
							// further panels are left untouched.
							break;
						}
						
						AutoTopoProcessPanel.getInstance().setFoundIpTable(
								new Date().toLocaleString() + "     " + "***** Topology Layout finished *****");
					
				}
			}
			else
			{
				// More than one entry was queued: drop the first one so the queue advances. An
				// empty list is left as it is.
				if (!AutoTopoProcessPanel.ipList.isEmpty())
				{
					AutoTopoProcessPanel.ipList.remove(0);
				}
			}
			try
			{
				// Reset every per-run collection so the instance keeps no stale devices. Any
				// exception here is absorbed, so the queue handling below still runs.
				allOltDnHasLinkSet.clear();
				notTopoOltList.clear();
				notTopoOltIpSet.clear();
				finishTopoOltSet.clear();
				finishTopoOltIpSet.clear();
				allOltDnHasLinkSet.clear();
				momentOltList.clear();
				TopoTable.clear();
				allOltPointSet.clear();
				allOltSet.clear();
				allOltTable.clear();
			}
			catch (Exception e)
			{
			}
			// While addresses remain queued, AutoTopoProcessPanel.getInstance and getIpInstance
			// are called and the end-of-discovery refresh below is skipped.
			if (!AutoTopoProcessPanel.ipList.isEmpty())
			{
				AutoTopoProcessPanel.getInstance();
				AutoTopoProcessPanel.getIpInstance();
			}
			else
			{
				if (!newOltList.isEmpty())
				{
					// Only after the last queued address do the devices created in this run get
					// their name, version text and MAC refreshed through modifyOlt.
					for (OltObject olt : newOltList)
					{
						modifyOlt(olt);
					}
				}
				try
				{
					AutoTopoProcessPanel.getInstance().setFoundIpTable(
							new Date().toLocaleString() + "     " + "***** All Topo Refresh Link started *****");
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				// Refresh the panel that matches the subnet shown now: the subnet panel for the
				// main net, the device panel otherwise.
				if (NETopologyPanel.getInstance().getCurrentSubnetDn().equals("mainNet"))
				{
					AMNETopology.getInstance().refreshTopo(NETopologyPanel.getInstance().getSubnetTopoPanel());
				}
				else
				{
					AMNETopology.getInstance().refreshTopo(NETopologyPanel.getInstance().getOltTopoPanel());
				}
				try
				{
					AutoTopoProcessPanel.getInstance().setFoundIpTable(
							new Date().toLocaleString() + "     " + "***** All Topo Refresh Link finished *****");

					AutoTopoProcessPanel.getInstance().setFoundIpTable(
							new Date().toLocaleString() + "     " + "***** AutoTopo finished *****");
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}

				// The flag is cleared only on this final path; while addresses remain queued it
				// keeps its value.
				AutoTopoProcessPanel.topoflag = false;
			}
		}
		else
		{
			try
			{
				// Existing-seed path. Nothing was traversed, but the collections are reset the
				// same way before the queue is advanced.
				allOltDnHasLinkSet.clear();
				notTopoOltList.clear();
				notTopoOltIpSet.clear();
				finishTopoOltSet.clear();
				finishTopoOltIpSet.clear();
				allOltDnHasLinkSet.clear();
				momentOltList.clear();
				TopoTable.clear();
				allOltPointSet.clear();
				allOltTable.clear();
			}
			catch (Exception e)
			{
			}
			// The first entry is dropped from the queue. Unlike the new-device path, the agent is
			// told to end only once the queue is empty.
			if (!AutoTopoProcessPanel.ipList.isEmpty())
			{
				AutoTopoProcessPanel.ipList.remove(0);
			}
			// Last queued address done: refresh the devices and the panel, clear the flag, then
			// notify the agent.
			if (AutoTopoProcessPanel.ipList.isEmpty())
			{
				if (!newOltList.isEmpty())
				{
					for (OltObject olt : newOltList)
					{
						modifyOlt(olt);
					}
				}
				try
				{
					AutoTopoProcessPanel.getInstance().setFoundIpTable(
							new Date().toLocaleString() + "     " + "***** All Topo Refresh Link started *****");
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				if (NETopologyPanel.getInstance().getCurrentSubnetDn().equals("mainNet"))
				{
					AMNETopology.getInstance().refreshTopo(NETopologyPanel.getInstance().getSubnetTopoPanel());
				}
				else
				{
					AMNETopology.getInstance().refreshTopo(NETopologyPanel.getInstance().getOltTopoPanel());
				}
				try
				{
					AutoTopoProcessPanel.getInstance().setFoundIpTable(
							new Date().toLocaleString() + "     " + "***** All Topo Refresh Link finished *****");
					AutoTopoProcessPanel.getInstance().setFoundIpTable(
							new Date().toLocaleString() + "     " + "***** AutoTopo finished *****");
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}

				AutoTopoProcessPanel.topoflag = false;
				// 通知agent结束指定设备拓扑
				DesAutotopBasic.AutotopSetEnd(new OrbSeqStringHolder());
			}
			else
			{
				// Addresses remain, so the same deferral calls as on the new-device path are made.
				AutoTopoProcessPanel.getInstance();
				AutoTopoProcessPanel.getIpInstance();
			}
		}
	}

	/**
	 * Requires allOltTable to be loaded first. A device stored under more than one key appears
	 * once in the set.
	 */
	private HashSet getFoundNewOltSet()
	{
		allOltSet = new HashSet();
		allOltSet.addAll(allOltTable.values());
		return allOltSet;
	}

	/**
	 * 更新链路上的告警气球
	 * 
	 * @param link
	 *            链路
	 * @param portDn
	 *            端口dn
	 * @param flag
	 *            告警标志
	 */
	private void updataAlarmDisPlay(Link link, String portDn, int flag)
	{
		BalloonOnLine ballOne = (BalloonOnLine) link.getAttachments().get(0);
		BalloonOnLine ballTwo = (BalloonOnLine) link.getAttachments().get(1);
	}

	private void refreshSubnetLinkColor(OltObject olt, Link link, String dn, Color color)
	{

		try
		{
			MyGraph graph = NETopologyPanel.getInstance().getOltTopoPanel().getGraph();
			// 获取olt所在子网
			SubnetObject subnet = DesSubnet.getInstance().getSubnetObject(olt);
			DefaultNE ne = (DefaultNE) GlobalContext.getNeModel().getNEObj(subnet.getDn());
			Object tmp = graph.getDrillModel(ne);
			if (link == null)
			{
				return;
			}
			if (tmp == null)
			{
				link.setProperty("FOREGROUND", color);
			}
			if (tmp != null && tmp instanceof MyGraphModel)
			{
				link.setProperty("FOREGROUND", color);
				DefaultGraphCell linkCell = NeCellFactory.getNeCell((MyGraphModel) tmp, link);
				if (linkCell != null)
				{
					linkCell.getAttributes().put("linecolor", color);
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void setBallColor(Link link, BalloonOnLine ball, String portDn, int flag)
	{
		ball.setFlag(flag);
	}

	/**
	 * 查询设备的邻居，创建尚未发现的邻居设备并加入下一轮待拓扑列表
	 * 
	 * @param localOlt
	 *            被查询的OLT
	 */
	private void findRemOlt(final OltObject localOlt)
	{
		// 尚未识别类型的设备不查询邻居
		if (localOlt.getDeviceType() == 1000)
		{
			// Placeholder type 1000, which createSpecifyOlt uses before it resolves a real type,
			// means no neighbour query is made for that device.
			return;
		}

		// Device types outside this list use the AutoTopoSnmp remote-info queries and return after
		// that loop. The listed types, including the literal 24580, take the LLDP path in the else
		// branch.
		if (!DeviceType.isAquam8012A(localOlt.getDeviceType())
			&& !DeviceType.isSICOM3024GS(localOlt.getDeviceType())
			&& !DeviceType.isSICOM3000A(localOlt.getDeviceType())
			&& !DeviceType.isReltek(localOlt.getDeviceType())
			&& !DeviceType.isKynet7Plat(localOlt.getDeviceType())
			&& !DeviceType.isSicom3024G(localOlt.getDeviceType())
			&& localOlt.getDeviceType() != 24580
			&& !DeviceType.isSicom3448G(localOlt.getDeviceType())
			&& !DeviceType.isDGCOM3000(localOlt.getDeviceType())
			&& !DeviceType.isSicom6896G(localOlt.getDeviceType())
			&& !DeviceType.isSicom3009AV2(localOlt.getDeviceType())
			)
		{
			StrNameValueType_ListHolder getData = AutoTopoSnmp.getInstance().getRemInfo(localOlt);
			// An empty answer from the first query falls back to getCommonRemInfo. If that is also
			// empty, the device has no neighbours to add.
			if (getData == null || getData.value.length == 0)
			{
				getData = AutoTopoSnmp.getInstance().getCommonRemInfo(localOlt);
				if (getData == null || getData.value.length == 0)
				{
					return;
				}
			}
			StrNameValueType[] data = getData.value;
			for (int i = 0; i < data.length; i++)
			{

				String remIp = "";
				try
				{
					// values[0] holds the neighbour address as hex text. A row that cannot be
					// converted is skipped; it does not end the loop.
					remIp = IpAddressConver.getStrIpByHex(data[i].values[0]);
				}
				catch (Exception e)
				{
					continue;
				}

				// Loopback and all-zero addresses do not identify a neighbour device.
				if (remIp.equals("127.0.0.1") || remIp.equals("0.0.0.0"))
				{
					continue;
				}
				try
				{
					AutoTopoProcessPanel.getInstance().setFoundIpTable(
							new Date().toLocaleString() + "     " + localOlt.getIpAddr() + " neighbor : " + remIp);
				}
				catch (Exception e)
				{

				}
				int deviceType = -1;
				// A neighbour may already exist under this IP in the device table, or as another
				// address of a layer-3 device recorded in run().
				OltObject remOlt = (OltObject) AllRealOltCollection.getAllOltTable().get(remIp);
				// 根据ip地址，判断该设备是否已发现
				if (!notTopoOltIpSet.contains(remIp) && !finishTopoOltIpSet.contains(remIp))
				{
					OltObject lay3switch = AMNETopology.getInstance().getLayer3_switch_table().get(remIp);
					if(remOlt==null){
						remOlt = lay3switch;
					}
					// Unknown neighbour: it is created as placeholder type 5000 so that it can be
					// queried over SNMP. Its real type is then read, the placeholder is deleted,
					// and the device is recreated with that type.
					if (remOlt == null)
					{
						// 先以临时类型创建设备，再读取真实设备类型
						createOlt(remIp,5000);
						try{
							// Wait for the new device to appear in AllRealOltCollection. If it is
							// still missing after the wait, the neighbour is skipped.
							Thread.sleep(5500);
						}catch (InterruptedException e)
						{
							e.printStackTrace();
						}
						remOlt = (OltObject) AllRealOltCollection.getAllOltTable().get(remIp);
						lay3switch = AMNETopology.getInstance().getLayer3_switch_table().get(remIp);
						if(remOlt==null){
							remOlt = lay3switch;
						}
						if(remOlt==null){
							continue;
						}
						StrNameValueType Data1=null;
						try
						{
							Thread.sleep(2500);
						}
						catch (InterruptedException e)
						{
							e.printStackTrace();
						}
						// First type query. A null holder skips the neighbour at once. A holder
						// without a value gets up to 8 more tries at 2.5 s intervals, about 20 s
						// at most.
						StrNameValueTypeHolder holder= AutoTopoSnmp.getInstance().getOltDeviceTypeOld(remOlt);
						StrNameValueType Data0=null;
						if(holder==null){
							continue;
						}
						Data0 = holder.value;
						if (Data0 == null)
						{
							for (int num = 0; num < 8; num++)
							{
								try
								{
									Thread.sleep(2500);
								}
								catch (InterruptedException e)
								{
									e.printStackTrace();
								}
								holder = AutoTopoSnmp.getInstance().getOltDeviceTypeOld(remOlt);
								if (holder != null)
								{
									Data0 = holder.value;
								}
								if (Data0 != null)
								{
									break;
								}
							}
						}
						String name="";
						int intdevicetype = 0;
						try
						{
							// Values are read only when at least three are present: the numeric
							// type, the name, and the MAC, which goes into the shared qxMacAddr. A
							// non-numeric type skips this neighbour and leaves the placeholder
							// device in place.
							if(Data0!=null&&Data0.values.length>2){
								intdevicetype = Integer.parseInt(Data0.values[0]);
								name=Data0.values[1];
								qxMacAddr = Data0.values[2];
							}
						}
						catch (Exception e)
						{
							e.printStackTrace();
							continue;
						}
						try
						{
							Thread.sleep(2500);
						}
						catch (InterruptedException e)
						{
							e.printStackTrace();
						}
						try
						{
							StrNameValueTypeHolder sysholder = AutoTopoSnmp.getInstance().getSystemObjectId(remOlt);
							if(sysholder!=null){
								Data1 = sysholder.value;
							}
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}
						// For the listed type ranges, the final type comes from the last arc of
						// the sysObjectID instead of the type query. If no system data came back
						// (Data1 null), the placeholder is left as it is and nothing is added to
						// newOltList.
						if(intdevicetype>=12288&&intdevicetype<=12353
								|| intdevicetype>=24576&&intdevicetype<=24579
								|| intdevicetype==24581
								|| intdevicetype==24580
								|| intdevicetype==24585){
							if (Data1 != null&&Data1.values.length>1){
								String systemObjectId =Data1.values[0];
								DESCINFO = Data1.values[1];
								String[] oiditems=systemObjectId.split("\\.");
								// Last arc of the sysObjectID, e.g. "12290" from an OID ending in
								// ".12290".
								String oltDeviceType = oiditems[oiditems.length-1];
								// 过长的类型值只取低24位
								if (oltDeviceType.length() >= 8)
								{
									// An arc of 8 or more digits is cut to its low 24 bits.
									// Example: 16789506 is 0x1003002, which masks to 0x003002,
									// that is 12290.
									int devicttype = Integer.parseInt(oltDeviceType) & 0x00FFFFFF;
									oltDeviceType = String.valueOf(devicttype);
								}
								else if (Integer.parseInt(oltDeviceType) >= 12288
										&& Integer.parseInt(oltDeviceType) <= 12353
										|| Integer.parseInt(oltDeviceType) >= 24576
										&& Integer.parseInt(oltDeviceType) <= 24579)
								{
									// Arcs inside the two ranges get 1000000 added unless the OID
									// contains "26067.2.", so 12290 becomes 1012290. Two specific
									// OIDs containing that text are mapped to fixed values
									// instead.
									if (!systemObjectId.contains("26067.2."))
									{
										int devicttype = Integer.parseInt(oltDeviceType) + 1000000;
										oltDeviceType = String.valueOf(devicttype);
									}
									else if (systemObjectId.contains("26067.2.1124578")
											|| systemObjectId.contains("26067.2.24578"))
									{
										oltDeviceType = String.valueOf(1124578);
									}
									else if (systemObjectId.contains("26067.2.131100"))
									{
										oltDeviceType = String.valueOf(12291);
									}
								}

								AutoTopoProcessPanel.getInstance().setFoundIpTable(
										new Date().toLocaleString() + "     " + "delete device :" + "  " + remIp);

								// The placeholder is deleted before the rebuild. curOltId is not
								// stepped back on this path, so the recreated device takes the
								// next id.
								DesOlt.createSingleton().deleteOLT(remOlt.getDn());

								try
								{
									Thread.sleep(2500);
								}
								catch (InterruptedException e)
								{
									e.printStackTrace();
								}
								deviceType = converDeviceType(Integer.parseInt(oltDeviceType));
								// The two-argument createOlt reads the qxMacAddr set above and the
								// DESCINFO taken from the system data, then clears both.
								createOlt(remIp, deviceType);
								try
								{
									Thread.sleep(2500);
								}
								catch (InterruptedException e)
								{
									e.printStackTrace();
								}
								remOlt = (OltObject) AllRealOltCollection.getAllOltTable().get(remIp);
								newOltList.add(remOlt);
							}
						}else{
							// Other types keep the value from the type query, and the description
							// falls back to empty when no system data was read. If the type query
							// gave no usable values, intdevicetype is still 0 here and
							// converDeviceType(0) decides the recreated type.
							if (Data1 != null&&Data1.values.length>1){
								DESCINFO =Data1.values[1];
							}else{
								DESCINFO="";
							}

							AutoTopoProcessPanel.getInstance().setFoundIpTable(
									new Date().toLocaleString() + "     " + "delete device :" + "  " + remIp);

							DesOlt.createSingleton().deleteOLT(remOlt.getDn());

							try
							{
								Thread.sleep(2500);
							}
							catch (InterruptedException e)
							{
								e.printStackTrace();
							}
							deviceType = converDeviceType(intdevicetype);
							// The five-argument createOlt takes name, MAC and description as
							// arguments, and reads the bridge MIB only when the MAC is empty.
							createOlt(remIp, deviceType, qxMacAddr, DESCINFO, name);
							try
							{
								Thread.sleep(2500);
							}
							catch (InterruptedException e)
							{
								e.printStackTrace();
							}
							remOlt = (OltObject) AllRealOltCollection.getAllOltTable().get(remIp);
							newOltList.add(remOlt);
						}
					}
					else
					{
						try
						{
							AutoTopoProcessPanel.getInstance().setFoundIpTable(
									new Date().toLocaleString() + "     " + "Device" + "  " + remIp + " has existed");
						}
						catch (Exception e)
						{

						}
					}

					// Mark the IP handled whether the device was new or already known, so that
					// another neighbour reporting it does not trigger a second create.
					notTopoOltIpSet.add(remIp);
				}
				// 等待设备创建生效后重新获取
				try
				{
					// Fixed wait before the re-read below. It applies to every neighbour row, new
					// or not, so each row costs at least 5.5 s.
					Thread.sleep(5500);
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}

				// Look the neighbour up again, with the layer-3 table as fallback, because a
				// rebuild may have replaced the object.
				remOlt = (OltObject) AllRealOltCollection.getAllOltTable().get(remIp);
				OltObject lay3switch = AMNETopology.getInstance().getLayer3_switch_table().get(remIp);
				if(remOlt==null){
					remOlt = lay3switch;
				}
				// Queue the neighbour for the next level unless its object or IP has already been
				// visited. A neighbour found in neither table is dropped without a log entry.
				if (remOlt != null && (!finishTopoOltSet.contains(remOlt)) && (!finishTopoOltIpSet.contains(remIp)))
				{
					this.momentOltList.addLast(remOlt);	
					try
					{
						Thread.sleep(1000);
					}
					catch (InterruptedException e)
					{
						e.printStackTrace();
					}
				}
			}
			return;
		}
		else
		{
			// 通过LLDP MIB获取邻居
			StrNameValueType_ListHolder getData = AutoTopoSnmp.getInstance().getlldp8802RemInfo(localOlt);
			// Only an online device gets retries: up to three more reads at 5 s intervals, four
			// queries in all, stopping at the first non-null answer.
			if (localOlt.isOnlined())
			{
				int number = 0;
				while (getData == null)
				{
					try
					{
						Thread.sleep(5000);
					}
					catch (InterruptedException e)
					{
						e.printStackTrace();
					}
					getData = AutoTopoSnmp.getInstance().getlldp8802RemInfo(localOlt);
					if (++number >= 3)
					{
						break;
					}
				}
			}
			// Nothing to map when the table is absent or empty. An offline device returns here
			// after its single try.
			if (getData == null || getData.value.length == 0)
			{
				return;
			}
			StrNameValueType[] data = getData.value;
			// Walks the chassis-id and port-id columns of the remote table. The loops below index
			// these arrays and data by the same row number, so the walks and the bulk read must
			// return rows in the same order and count.
			String[][] lldpRemChassisIdarray = DesAutotopBasic.getwalkarray(localOlt.getIpAddr(), localOlt.getSnmpGetCommunity(),
					"1.0.8802.1.1.2.1.4.1.1.5");
			String[][] lldpRemPortIdarray = DesAutotopBasic.getwalkarray(localOlt.getIpAddr(), localOlt.getSnmpGetCommunity(),
					"1.0.8802.1.1.2.1.4.1.1.7");
			// 远端标识与管理ip的对应
			Map<String, String> macandipmap = new HashMap<String, String>();

			Map<String, String> remmacportandportmap = new HashMap<String, String>();
			// First pass: builds macandipmap, which the second pass uses to turn a chassis id into
			// a management IP. Each row's entry is looked up in the management-address table.
			for (int j = 0; j < lldpRemChassisIdarray.length; j++)
			{
				// Full OID of this row's chassis-id cell. Its last three arcs form the row index
				// used below.
				String impstr = lldpRemChassisIdarray[j][0];

				// Row layout used in both passes: values[0] is the chassis-id subtype, values[1]
				// the chassis id, values[2] the remote port id and values[3] the remote port
				// description.
				String chassisstr = data[j].values[1].toUpperCase();
				String lldpRemChassisIdSubtype = data[j].values[0];
				// 远端端口
				String remport = lldpRemPortIdarray[j][1].trim().toUpperCase();

				// A port id such as "3.1" is cut at its first dot, giving "3".
				if (remport.contains("."))
				{
					remport = remport.split("\\.")[0];
				}
				if (!remport.equalsIgnoreCase("FDB"))
				{
					String remportdesc = data[j].values[3];
					if (!remport.equalsIgnoreCase("FDB"))
					{

						if (remportdesc.length() == 0)
						{

						}
						if (!chassisstr.equalsIgnoreCase(remport))
						{
							// 根据端口描述解析远端端口号
							if (remportdesc.contains("Module: 1 Port:"))
							{
								String[] tmparray = remportdesc.split("Port:");
								String porttmp = tmparray[1].trim();
								String portstr = porttmp.split("-")[0].trim();
								remport = portstr;
							}
							else if (remportdesc.toUpperCase().contains("MGMT"))
							{
								remport = "1/3";
							}
							else if (remportdesc.toUpperCase().contains("PORT_INTERLINK"))
							{
								remport = "1/3";
							}
							else if (remportdesc.toUpperCase().contains("PORT_"))
							{
								remport = remportdesc.trim();
							}
							else if (remportdesc.contains("FastEthernet"))
							{
								String porttmp = remportdesc.substring(12).trim();
								remport = porttmp;
							}
							else if (remportdesc.contains("10GigabitEthernet"))
							{
								String porttmp = remportdesc.substring(17).trim();
								remport = porttmp;
							}
							else if (remportdesc.contains("Ten-GigabitEthernet"))
							{
								String porttmp = remportdesc.substring(19).trim();
								remport = porttmp;
							}
							else if (remportdesc.contains("TenGigabitEthernet"))
							{
								String porttmp = remportdesc.substring(18).trim();
								remport = porttmp;
							}
							else if (remportdesc.contains("Te") && (!remportdesc.contains("port_interlink")
									&& (!remportdesc.contains("GigabitEthernet")) && (!remportdesc.contains("TenGigabitEthernet"))))
							{
								String porttmp = remportdesc.substring(2).trim();
								remport = porttmp;
							}
							else if (remportdesc.contains("GigabitEthernet"))
							{
								String porttmp = remportdesc.substring(15).trim();
								remport = porttmp;
							}

							// The row index is rebuilt in two forms, with the middle arc plain and
							// with 1000000 added. Example: an OID ending in ".0.3.1" gives imp1
							// "0.3.1", imp "0.1000003.1" and localport "3".
							String[] imparray = impstr.split("\\.");
							int intport = 1000000 + Integer.valueOf(imparray[imparray.length - 2]);
							int intport1 = Integer.valueOf(imparray[imparray.length - 2]);
							String imp = imparray[imparray.length - 3] + "." + intport + "." + imparray[imparray.length - 1];
							String imp1 = imparray[imparray.length - 3] + "." + intport1 + "." + imparray[imparray.length - 1];
							String localport = imparray[imparray.length - 2];
							int chassislength = chassisstr.length();

							// Subtype "5" rows are decoded straight from the chassis id in the
							// second pass; only the other subtypes need the address table.
							if (!lldpRemChassisIdSubtype.equals("5"))
							{
								// chassis id 为mac地址，需要获取远端的管理IP,并绑定到mac上。
								if (lldpRemChassisIdSubtype.equals("4"))
								{
									// Reads the hex pairs at offsets 0, 3, 6, 9, 12 and 15, which
									// assumes one separator character between pairs. Example:
									// "AA-BB-CC-DD-EE-FF" becomes "AA:BB:CC:DD:EE:FF".
									String mac = chassisstr.substring(0, 2) + ":" + chassisstr.substring(3, 5) + ":" + chassisstr.substring(6, 8)
											+ ":" + chassisstr.substring(9, 11) + ":" + chassisstr.substring(12, 14) + ":"
											+ chassisstr.substring(15, 17);
									mac = mac.toUpperCase();
									// Prefix of the management-address rows for this index, in
									// either form. length adds 3 and the substring below adds 1
									// more, so four characters after the prefix are skipped. This
									// assumes the two arcs after the prefix are one digit each.
									// Example: with the prefix ending in "0.3.1.", an OID
									// continuing "1.4.a.b.c.d" leaves "a.b.c.d".
									String tmp = "1.0.8802.1.1.2.1.4.2.1.3." + imp + ".";
									String tmp1 = "1.0.8802.1.1.2.1.4.2.1.3." + imp1 + ".";
									int length = tmp.length() + 3;
									int length1 = tmp1.length() + 3;
									String ipstr = "";
									remmacportandportmap.put(mac + "-" + remport, localport);
									// snmpwalk管理地址表，从oid中取出管理ip
									String[][] lldpRemManAddrIfSubtypearray = DesAutotopBasic.getwalkarray(localOlt.getIpAddr(),
											localOlt.getSnmpGetCommunity(), "1.0.8802.1.1.2.1.4.2.1.3");
									// Only the first matching row is used. Its address is stored
									// under the colon-joined MAC so that the second pass can find
									// it.
									for (int l = 0; l < lldpRemManAddrIfSubtypearray.length; l++)
									{
										String oid = lldpRemManAddrIfSubtypearray[l][0];
										if (oid.contains(tmp) || oid.contains(tmp1))
										{
											if (oid.contains(tmp))
											{
												ipstr = oid.substring(length + 1);
											}
											else if (oid.contains(tmp1))
											{
												ipstr = oid.substring(length1 + 1);
											}
											macandipmap.put(mac, ipstr);
											break;
										}
									}
								}
								else
								{
									// Other subtypes store the address under the chassis-id OID in
									// both index forms, because the second pass looks it up by the
									// row OID it walked.
									String tmp = "1.0.8802.1.1.2.1.4.2.1.3." + imp + ".";
									String tmp1 = "1.0.8802.1.1.2.1.4.2.1.3." + imp1 + ".";
									int length = tmp.length() + 3;
									int length1 = tmp1.length() + 3;
									String ipstr = "";
									// snmpwalk管理地址表，从oid中取出管理ip
									String[][] lldpRemManAddrIfSubtypearray = DesAutotopBasic.getwalkarray(localOlt.getIpAddr(),
											localOlt.getSnmpGetCommunity(), "1.0.8802.1.1.2.1.4.2.1.3");

									for (int l = 0; l < lldpRemManAddrIfSubtypearray.length; l++)
									{
										String oid = lldpRemManAddrIfSubtypearray[l][0];
										if (oid.contains(tmp) || oid.contains(tmp1))
										{
											if (oid.contains(tmp))
											{
												ipstr = oid.substring(length + 1);
												macandipmap.put("1.0.8802.1.1.2.1.4.1.1.5." + imp, ipstr);
												macandipmap.put("1.0.8802.1.1.2.1.4.1.1.5." + imp1, ipstr);
												break;
											}
											else if (oid.contains(tmp1))
											{
												ipstr = oid.substring(length1 + 1);
												macandipmap.put("1.0.8802.1.1.2.1.4.1.1.5." + imp1, ipstr);
												macandipmap.put("1.0.8802.1.1.2.1.4.1.1.5." + imp, ipstr);
											}
											break;
										}
									}

								}
							}
							else
							{
								if (chassislength > 11)
								{
									chassisstr = chassisstr.substring(chassislength - 11);
								}
								int ip1 = AMNETopology.converCharToInt(chassisstr.substring(0, 2).charAt(0)) * 16
										+ AMNETopology.converCharToInt(chassisstr.substring(0, 2).charAt(1));
								int ip2 = AMNETopology.converCharToInt(chassisstr.substring(3, 5).charAt(0)) * 16
										+ AMNETopology.converCharToInt(chassisstr.substring(3, 5).charAt(1));
								int ip3 = AMNETopology.converCharToInt(chassisstr.substring(6, 8).charAt(0)) * 16
										+ AMNETopology.converCharToInt(chassisstr.substring(6, 8).charAt(1));
								int ip4 = AMNETopology.converCharToInt(chassisstr.substring(9, 11).charAt(0)) * 16
										+ AMNETopology.converCharToInt(chassisstr.substring(9, 11).charAt(1));
								String iptmp = ip1 + "." + ip2 + "." + ip3 + "." + ip4;

							}
						}

					}
				}
			}
			// Second pass: resolve each row to a management IP, then run the same create-and-queue
			// flow as the other branch.
			for (int i = 0; i < data.length; i++)
			{
				String type = data[i].values[0];
				String chassid = data[i].values[1].toUpperCase();
				String chassidoid = lldpRemChassisIdarray[i][0];
				// Dashes become colons, so a MAC chassis id matches the colon-joined key stored by
				// the first pass.
				if (chassid.contains("-"))
				{
					chassid = chassid.replaceAll("-", ":");
				}
				// Rows whose remote port id reads "FDB" are skipped.
				String remportstr = data[i].values[2].toUpperCase();
				if (!remportstr.equalsIgnoreCase("FDB"))
				{
					String localport = "";
					String remipstr = "";
					// 需要获取的到远端管理ip
					String remIp = "";
					// chassis id 为网络地址
					if (type.equals("5"))
					{
						// Network-address chassis ids carry a prefix whose length depends on the
						// total length: 16 characters drop 5, 14 drop 3 and 13 drop 2. What
						// remains is read as four two-character pairs at offsets 0, 3, 6 and 9.
						if (chassid.length() == 16)
						{
							remipstr = chassid.substring(5);

						}
						else if (chassid.length() == 14)
						{
							remipstr = chassid.substring(3);

						}
						else if (chassid.length() == 13)
						{
							remipstr = chassid.substring(2);
						}
						else
						{
							remipstr = chassid;
						}

						// Each pair becomes high*16+low from converCharToInt's results. Example:
						// "C0" gives 12*16+0 = 192 when C is read as 12.
						int ip1 = AMNETopology.getInstance().converCharToInt(remipstr.substring(0, 2).charAt(0)) * 16
								+ AMNETopology.getInstance().converCharToInt(remipstr.substring(0, 2).charAt(1));
						int ip2 = AMNETopology.getInstance().converCharToInt(remipstr.substring(3, 5).charAt(0)) * 16
								+ AMNETopology.getInstance().converCharToInt(remipstr.substring(3, 5).charAt(1));
						int ip3 = AMNETopology.getInstance().converCharToInt(remipstr.substring(6, 8).charAt(0)) * 16
								+ AMNETopology.getInstance().converCharToInt(remipstr.substring(6, 8).charAt(1));
						int ip4 = AMNETopology.getInstance().converCharToInt(remipstr.substring(9, 11).charAt(0)) * 16
								+ AMNETopology.getInstance().converCharToInt(remipstr.substring(9, 11).charAt(1));
						remIp = ip1 + "." + ip2 + "." + ip3 + "." + ip4;
						String key = remIp + "-" + remportstr;
					}
					else if (type.equals("4"))
					{
						// A "0X" prefix is dropped before the lookup. A MAC not seen in the first
						// pass yields null, and the row is skipped below.
						if (chassid.startsWith("0X") || chassid.startsWith("0x"))
						{
							chassid = chassid.substring(2);
						}
						try
						{
							remIp = macandipmap.get(chassid);
						}
						catch (Exception e)
						{
						}

					}
					else
					{

						try
						{
							// Other subtypes are looked up by the walked row OID, which matches
							// the keys the first pass built from the same index.
							remIp = macandipmap.get(chassidoid);
						}
						catch (Exception e)
						{
						}
					}

					// No address was found for this row's chassis id, so there is nothing to
					// create or queue.
					if (remIp == null)
					{
						continue;
					}
					if (remIp.equals("") || remIp.equals("127.0.0.1") || remIp.equals("0.0.0.0"))
					{
						continue;
					}
					try
					{
						AutoTopoProcessPanel.getInstance().setFoundIpTable(
								new Date().toLocaleString() + "     " + localOlt.getIpAddr() + " neighbor : " + remIp);
					}
					catch (Exception e)
					{

					}
					int deviceType = -1;
					OltObject remOlt = (OltObject) AllRealOltCollection.getAllOltTable().get(remIp);
					// 根据ip地址，判断该设备是否已发现
					if (!notTopoOltIpSet.contains(remIp) && !finishTopoOltIpSet.contains(remIp))
					{
						OltObject lay3switch = AMNETopology.getInstance().getLayer3_switch_table().get(remIp);
						if(remOlt==null){
							remOlt = lay3switch;
						}
						if (remOlt == null)
						{
							// createOlt leaves curOltId unchanged when the create fails, so an
							// unchanged value means there is no device to wait for.
							int oltIdBefore = curOltId;
							createOlt(remIp,5000);
							if (curOltId == oltIdBefore)
							{
								continue;
							}
							remOlt = (OltObject) AllRealOltCollection.getAllOltTable().get(remIp);
							// Polls every 2.5 s until the created device appears.
							while (remOlt == null)
							{
								try
								{
									Thread.sleep(2500);
									remOlt = (OltObject) AllRealOltCollection.getAllOltTable().get(remIp);
								}
								catch (InterruptedException e)
								{
									e.printStackTrace();
								}
							}
							// 获取设备类型
							StrNameValueType Data1=null;
							String name="";
							try
							{
								// System data with the name is read once. While that holder is
								// null, each later try falls back to getSystemObjectId, with a 2.5
								// s wait before each of up to six checks.
								StrNameValueTypeHolder sysholder = AutoTopoSnmp.getInstance().getSystemObjectIdandName(remOlt);

								for (int num = 0; num < 6; num++)
								{
									try
									{
										Thread.sleep(2500);
									}
									catch (InterruptedException e)
									{
										e.printStackTrace();
									}
									if (sysholder != null)
									{
										Data1 = sysholder.value;
									}
									else
									{
										sysholder = AutoTopoSnmp.getInstance().getSystemObjectId(remOlt);
										if (sysholder != null)
										{
											Data1 = sysholder.value;
										}
									}
									if (Data1 != null)
									{
										break;
									}
								}
							}
							catch (Exception e)
							{
								e.printStackTrace();
							}

							// Defaults to the placeholder type. The sysObjectID checks below and
							// the type query after them may replace it.
							int intdevicetype=5000;
							String systemObjectId = "";
							if (Data1 != null&&Data1.values.length>2){
								name=Data1.values[2];
								systemObjectId =Data1.values[0];
								// Dropping the first 12 characters removes the "1.3.6.1.4.1."
								// enterprise prefix, so "1.3.6.1.4.1.x.y" leaves "x.y", the key
								// passed to findInfo.
								String companyId = systemObjectId.substring(12);
								IdentifiThirdEquipment model = new IdentifiThirdEquipment(); 
								System.out.println("companyId="+companyId);
								devInfo = model.findInfo(companyId);
								System.out.println("devInfo="+devInfo);
								// Fixed mapping of exact OIDs: 8347 to 8347, 8317 and 8719 to
								// 8719, and 8721, 8720, 8722 and 8723 to 8721. These values
								// survive only when the type query below neither overwrites
								// intdevicetype nor sends the device to the third-party path, e.g.
								// when it returns one or two values or a non-numeric first value.
								if(systemObjectId.equals("1.3.6.1.4.1.26067.2.8347")){
									intdevicetype=8347;
								}else if(systemObjectId.equals("1.3.6.1.4.1.26067.2.8317")||systemObjectId.equals("1.3.6.1.4.1.26067.2.8719")){
									intdevicetype=8719;
								}else if(systemObjectId.equals("1.3.6.1.4.1.26067.2.8721")){
									intdevicetype=8721;
								}else if(systemObjectId.equals("1.3.6.1.4.1.26067.2.8720")){
									intdevicetype=8721;
								}else if(systemObjectId.equals("1.3.6.1.4.1.26067.2.8722")){
									intdevicetype=8721;
								}else if(systemObjectId.equals("1.3.6.1.4.1.26067.2.8723")){
									intdevicetype=8721;
								}
							}
							else {
								devInfo = "";
							}
							// Reads the bridge base address with the server's read community to
							// get the neighbour's MAC. A reply of at least 17 characters is split
							// into colon-joined pairs; any exception leaves qxMacAddr as it was.
							String[][] lldpLocChassId = DesAutotopBasic.getwalkarray(remIp, EmsServerCfgInfo.getROCommunity(),
									"1.3.6.1.2.1.17.1.1");
							System.out.println("lldpLocChassId="+lldpLocChassId);
							try
							{
								if (lldpLocChassId != null)
								{
									String tmp = lldpLocChassId[0][1].toUpperCase();
									if (tmp.length() >= 17)
									{
										if (tmp.startsWith("0X"))
										{
											tmp = tmp.substring(2);
										}
										qxMacAddr = tmp.substring(0, 2) + ":" + tmp.substring(3, 5) + ":" + tmp.substring(6, 8) + ":" + tmp.substring(9, 11) + ":"
												+ tmp.substring(12, 14) + ":" + tmp.substring(15, 17);
									}
								}
							}
							catch (Exception e)
							{
								e.fillInStackTrace();
							}
							// Type query, fetched once up front and then checked up to six times
							// at 2.5 s intervals. It is refetched only while the holder is null.
							StrNameValueTypeHolder holder= AutoTopoSnmp.getInstance().getOltDeviceTypeOld(remOlt);
							StrNameValueType Data0=null;
							for (int num = 0; num < 6; num++)
							{
								try
								{
									Thread.sleep(2500);
								}
								catch (InterruptedException e)
								{
									e.printStackTrace();
								}
								if (holder != null)
								{
									Data0 = holder.value;
								}
								else
								{
									holder = AutoTopoSnmp.getInstance().getOltDeviceTypeOld(remOlt);
									if (holder != null)
									{
										Data0 = holder.value;
									}
								}
								if (Data0 != null)
								{
									break;
								}
							}
							try
							{
								// A usable answer supplies the numeric type and the MAC. An
								// absent, empty or "No such object" answer means the device
								// reports no type, so it is deleted, rebuilt as a third-party
								// device and added to newOltList. Because the loop then continues,
								// that neighbour is not queued for further traversal.
								if (Data0 != null && Data0.values.length > 2 && !Data0.values[0].equals("No such object"))
								{
									intdevicetype = Integer.parseInt(Data0.values[0]);
									qxMacAddr = Data0.values[2];
								}
								else if (Data0 == null || Data0.values.length == 0 || Data0.values[0].equals("No such object"))
								{
									// 读不到设备类型，按第三方设备重建
									AutoTopoProcessPanel.getInstance().setFoundIpTable(
											new Date().toLocaleString() + "     " + "delete device :" + "  " + remIp);
									// curOltId is stepped back so that the third-party rebuild
									// reuses the deleted id.
									DesOlt.createSingleton().deleteOLT(remOlt.getDn());
									curOltId--;
									try
									{
										Thread.sleep(2500);
									}
									catch (InterruptedException e)
									{
										e.printStackTrace();
									}
									remOlt = (OltObject) AllRealOltCollection.getAllOltTable().get(remIp);
									// Recreate only if the delete has taken effect and the IP is
									// gone from the table.
									if (remOlt == null)
									{
										createThirdOlt(remIp, systemObjectId, qxMacAddr, devInfo, name);
									}
									try
									{
										Thread.sleep(1000);
									}
									catch (InterruptedException e)
									{
										e.printStackTrace();
									}
									remOlt = (OltObject) AllRealOltCollection.getAllOltTable().get(remIp);
									newOltList.add(remOlt);
									continue;
								}
							}
							catch (Exception e)
							{
								e.printStackTrace();
							}
							try
							{
								Thread.sleep(2500);
							}
							catch (InterruptedException e)
							{
								e.printStackTrace();
							}
							System.out.println("------1092-----intdevicetype=" + intdevicetype);
							// Same type-range derivation as in the other branch, except that the
							// OID containing "26067.2.131100" maps to 2012291 here.
							if(intdevicetype>=12288&&intdevicetype<=12353
									|| intdevicetype>=24576&&intdevicetype<=24579
									|| intdevicetype==24581
									|| intdevicetype==24580
									|| intdevicetype==24585){
								if (Data1 != null&&Data1.values.length>1){
									systemObjectId =Data1.values[0];
									DESCINFO = Data1.values[1];
									String[] oiditems=systemObjectId.split("\\.");
									String oltDeviceType = oiditems[oiditems.length-1];
									// 过长的类型值只取低24位
									if (oltDeviceType.length() >= 8)
									{
										int devicttype = Integer.parseInt(oltDeviceType) & 0x00FFFFFF;
										oltDeviceType = String.valueOf(devicttype);
									}
									else if (Integer.parseInt(oltDeviceType) >= 12288
											&& Integer.parseInt(oltDeviceType) <= 12353
											|| Integer.parseInt(oltDeviceType) >= 24576
											&& Integer.parseInt(oltDeviceType) <= 24579)
									{
										if (!systemObjectId.contains("26067.2."))
										{
											int devicttype = Integer.parseInt(oltDeviceType) + 1000000;
											oltDeviceType = String.valueOf(devicttype);
										}
										else if (systemObjectId.contains("26067.2.1124578")
												|| systemObjectId.contains("26067.2.24578"))
										{
											oltDeviceType = String.valueOf(1124578);
										}
										else if (systemObjectId.contains("26067.2.131100"))
										{
											oltDeviceType = String.valueOf(2012291);
										}
									}
									AutoTopoProcessPanel.getInstance().setFoundIpTable(
											new Date().toLocaleString() + "     " + "delete device :" + "  " + remIp);
									DesOlt.createSingleton().deleteOLT(remOlt.getDn());
									try
									{
										Thread.sleep(2500);
									}
									catch (InterruptedException e)
									{
										e.printStackTrace();
									}
									// The two-argument createOlt picks up the qxMacAddr from the
									// type query or bridge read, and the DESCINFO set above.
									deviceType = converDeviceType(Integer.parseInt(oltDeviceType));
									createOlt(remIp, deviceType);
									try
									{
										Thread.sleep(2500);
									}
									catch (InterruptedException e)
									{
										e.printStackTrace();
									}
									remOlt = (OltObject) AllRealOltCollection.getAllOltTable().get(remIp);
									newOltList.add(remOlt);
								}
							}else{
								// Outside the ranges, the device is rebuilt with converDeviceType
								// of the queried or defaulted type, using the shared MAC and
								// description.
								if (Data1 != null&&Data1.values.length>1){
									DESCINFO =Data1.values[1];
								}else{
									DESCINFO="";
								}
								AutoTopoProcessPanel.getInstance().setFoundIpTable(
										new Date().toLocaleString() + "     " + "delete device :" + "  " + remIp);
								DesOlt.createSingleton().deleteOLT(remOlt.getDn());
								try
								{
									Thread.sleep(2500);
								}
								catch (InterruptedException e)
								{
									e.printStackTrace();
								}
								deviceType = converDeviceType(intdevicetype);
								createOlt(remIp, deviceType);
								try
								{
									Thread.sleep(2500);
								}
								catch (InterruptedException e)
								{
									e.printStackTrace();
								}
								remOlt = (OltObject) AllRealOltCollection.getAllOltTable().get(remIp);
								newOltList.add(remOlt);
							}
						}
						else
						{
							try
							{
								AutoTopoProcessPanel.getInstance().setFoundIpTable(
										new Date().toLocaleString() + "     " + "Device" + "  " + remIp + " has existed");
							}
							catch (Exception e)
							{

							}
						}
						// Mark the IP handled whether the device was created here or already
						// known.
						notTopoOltIpSet.add(remIp);
					}
					try
					{
						Thread.sleep(5500);
					}
					catch (InterruptedException e)
					{
						e.printStackTrace();
					}
					// 重新获取邻居设备
					remOlt = (OltObject) AllRealOltCollection.getAllOltTable().get(remIp);
					OltObject lay3switch = AMNETopology.getInstance().getLayer3_switch_table().get(remIp);
					if(remOlt==null){
						remOlt = lay3switch;
					}
					// Unlike the other branch, this waits without limit until either table has an
					// object for the IP, and only then checks the visited sets.
					while (remOlt == null)
					{
						try
						{
							Thread.sleep(2500);
						}
						catch (InterruptedException e1)
						{
							e1.printStackTrace();
						}
						remOlt = (OltObject) AllRealOltCollection.getAllOltTable().get(remIp);
						lay3switch = AMNETopology.getInstance().getLayer3_switch_table().get(remIp);
						if(remOlt==null){
							remOlt = lay3switch;
						}
					}

					// zh-cn防止出现两次添加的情况
					if ((!finishTopoOltSet.contains(remOlt)) && (!finishTopoOltIpSet.contains(remIp)))
					{
						
						this.momentOltList.addLast(remOlt);
					
						try
						{
							Thread.sleep(1000);
						}
						catch (InterruptedException e)
						{
							e.printStackTrace();
						}		
					}
				}
			}
			return;
		}
	}


	/**
	 * 查询设备的邻居并在控制台输出
	 * 
	 * @param localOlt
	 *            被查询的OLT
	 */
	private void drawLine(final OltObject localOlt)
	{
		StrNameValueType_ListHolder getData;
		String remIp;
		OltObject remOlt;
		getData = AutoTopoSnmp.getInstance().getRemInfo(localOlt);

		if (getData == null || getData.value.length == 0)
		{
			return;
		}
		StrNameValueType[] data = getData.value;
		for (int i = 0; i < data.length; i++)
		{
			remIp = IpAddressConver.getStrIpByHex(data[i].values[0]);

			System.out.println(localOlt.getIpAddr() + " neibouhud : " + remIp);

			remOlt = (OltObject) AllRealOltCollection.getAllOltTable().get(remIp);
			OltObject lay3switch = AMNETopology.getInstance().getLayer3_switch_table().get(remIp);
			if(remOlt==null){
				remOlt = lay3switch;
			}
		}
		return;

	}

	/**
	 * zh-cn获得查询序列号所用的槽位索引。
	 * 
	 * @return 索引
	 */
	private SNMP_NameValueType getIndexSerialNumber()
	{
		// Index for the slot table: slot 1 as an unsigned integer under rallevikSlotIndex.
		return new SNMP_NameValueType(
				new String[] { "rallevikSlotIndex", },
				new Object[] { new UInteger(1) });
	}

	/**
	 * zh-cn获得该设备序列号值。
	 * 
	 * @param olt
	 *            被查询的设备
	 * @return 序列号，若失败则返回null
	 */
	private StrNameValueTypeHolder getSerialNumber(OltObject olt)
	{
		// Single-field get of rallevikSlotActCardSerialNumber on the slot row chosen by
		// getIndexSerialNumber. A non-zero result or a missing value returns null, and callers
		// then use an empty serial.
		String[] fieldnames =
		{ "rallevikSlotActCardSerialNumber", };
		StrNameValueTypeHolder getData = new StrNameValueTypeHolder();

		int result = DesSnmpBasic.snmpGet(olt.getId(), SNMPRMId.Slot,
				SnmpDataTypeHelper.convertSNMPDataType(getIndexSerialNumber()), fieldnames, getData);
		/** 当获取数据失败时 */
		if (result != 0)
		{
			return null;
		}
		/*
		 * 判断应返回的getData中是否包含值
		 */
		if (getData.value == null)
		{
			return null;
		}
		return getData;
	}

	/**
	 * zh-cn创建指定设备，并根据读取的设备信息重建为正确的设备类型
	 * 
	 * @param specifyOltIp
	 *            指定设备IP
	 */
	private void createSpecifyOlt(String specifyOltIp)
	{
		// Known seed: only log it and mark the IP handled, so that findRemOlt does not create it
		// again.
		specifyOlt = (OltObject) AllRealOltCollection.getAllOltTable().get(specifyOltIp);
		if (specifyOlt != null)
		{
			// 设备已经存在
			try
			{
				AutoTopoProcessPanel.getInstance().setFoundIpTable(
						new Date().toLocaleString() + "     " + "Device" + "  " + specifyOltIp + " has existed");
			}
			catch (Exception e)
			{

			}
			notTopoOltIpSet.add(specifyOltIp);
			return;
		}
		// Create the seed as placeholder type 1000. An unchanged curOltId means the create failed,
		// and the method returns without a seed.
		int oltIdBefore = curOltId;
		createOlt(specifyOltIp, 1000);
		if (curOltId == oltIdBefore)
		{
			return;
		}

		specifyOlt = (OltObject) AllRealOltCollection.getAllOltTable().get(specifyOltIp);
		// Polls every 2.5 s until the created device appears.
		while (specifyOlt == null)
		{
			try
			{
				// 等待设备创建成功
				Thread.sleep(2500);
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}
			specifyOlt = (OltObject) AllRealOltCollection.getAllOltTable().get(specifyOltIp);
		}

		try
		{
			// Re-query the device list from the database once the placeholder appears; a failure
			// is only logged.
			queryDevices.QueryAllDeviceFromDB();
		}
		catch (Exception e)
		{
			Debugger.getLogger().logError("Syn serche device alarm fail");
		}

		try
		{
			Thread.sleep(2500);
		}
		catch (InterruptedException e1)
		{
			e1.printStackTrace();
		}

		// 获取设备类型
		qxMacAddr = "";
		// Set when a sysObjectID match below rebuilds the seed, which ends the method early.
		boolean otherswitchflag = false;
		String name = "";
		String systemObjectId ="";
		// Any exception in this block, for example a null holder from getSystemObjectIdandName, is
		// swallowed, and control moves on to the type query after it.
		try{
		// values[0] is the sysObjectID, values[1] the description and values[2] the name.
		StrNameValueType Data1 = AutoTopoSnmp.getInstance().getSystemObjectIdandName(specifyOlt).value;
		if (Data1 != null){
			systemObjectId = Data1.values[0];
			DESCINFO = Data1.values[1];
			name = Data1.values[2];
			// A name containing one specific text is replaced by "sw" before it is used for the
			// device name.
			if (name.contains("Ruijie")){
				name = "sw";
			}

			String companyId = systemObjectId.substring(12);
			IdentifiThirdEquipment model = new IdentifiThirdEquipment();       
			System.out.println("companyId="+companyId);
			devInfo = model.findInfo(companyId);
			System.out.println("devInfo="+devInfo);
			/**取kyland的Model、SerialNumber、HwVersion、SwVersion字段存放到DESCINFO*/
			StrNameValueTypeHolder serialData = getSerialNumber(specifyOlt);
			String serial="";
			if(serialData!=null){
				serial =serialData.value.values[0];
			}
			// Only the exact root OID gets its description rebuilt from values 3 to 6 of the type
			// query, skipping null, empty and "No such object" values. A serial from values[4] is
			// appended, while the slot serial goes in front. Example: model "M1", empty values[4],
			// slot serial "S9" and hardware "H2" give "SerialNumber:S9,Model:M1,HwVersion:H2".
			if(systemObjectId.equals("1.3.6.1.4.1.26067")){
				StrNameValueTypeHolder rallevikData = AutoTopoSnmp.getInstance().getOltDeviceType(specifyOlt);
				if(rallevikData.value.values[3]!=null && !rallevikData.value.values[3].isEmpty()
						&& !rallevikData.value.values[3].equals("No such object")){
					DESCINFO="Model:"+rallevikData.value.values[3];
				}
				if(rallevikData.value.values[4]!=null && !rallevikData.value.values[4].isEmpty()
						&& !rallevikData.value.values[4].equals("No such object")){
					if(DESCINFO.length()>0)
						DESCINFO=DESCINFO+","+"SerialNumber:"+rallevikData.value.values[4];
					else
						DESCINFO="SerialNumber:"+rallevikData.value.values[4];
				}else if(!serial.equals("")){
					if(DESCINFO.length()>0)
						DESCINFO="SerialNumber:"+serial+","+DESCINFO;
					else
						DESCINFO="SerialNumber:"+serial;
				}
				if(rallevikData.value.values[5]!=null && !rallevikData.value.values[5].isEmpty()
						&& !rallevikData.value.values[5].equals("No such object")){
					if(DESCINFO.length()>0)
						DESCINFO=DESCINFO+","+"HwVersion:"+rallevikData.value.values[5];
					else
						DESCINFO="HwVersion:"+rallevikData.value.values[5];
				}
				if(rallevikData.value.values[6]!=null && !rallevikData.value.values[6].isEmpty()
						&& !rallevikData.value.values[6].equals("No such object")){
					if(DESCINFO.length()>0)
						DESCINFO=DESCINFO+","+"SwVersion:"+rallevikData.value.values[6];
					else
						DESCINFO="SwVersion:"+rallevikData.value.values[6];
				}
			}

			// 以下按sysObjectID将设备删除后以对应的设备类型重建
			if (systemObjectId.equals("1.3.6.1.4.1.26067.6.9"))
			{
				// Each matching sysObjectID below follows the same pattern: delete the
				// placeholder, step curOltId back so the rebuild reuses its id, wait, recreate
				// with the fixed type shown, and set otherswitchflag. qxMacAddr was reset to empty
				// above, so each five-argument createOlt reads the MAC from the bridge MIB.
				DesOlt.createSingleton().deleteOLT(specifyOlt.getDn());
				curOltId--;
				try
				{
					Thread.sleep(2500);
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
				createOlt(specifyOltIp, 393225, qxMacAddr, DESCINFO, name);
				try
				{
					Thread.sleep(2500);
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}

				otherswitchflag = true;
			}
			if (systemObjectId.equals("1.3.6.1.4.1.26067.6.10"))
			{
				DesOlt.createSingleton().deleteOLT(specifyOlt.getDn());
				curOltId--;
				try
				{
					Thread.sleep(2500);
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
				createOlt(specifyOltIp, 393226, qxMacAddr, DESCINFO, name);
				try
				{
					Thread.sleep(2500);
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
				otherswitchflag = true;
			}
			if (systemObjectId.equals("1.3.6.1.4.1.26067.6.12"))
			{
				DesOlt.createSingleton().deleteOLT(specifyOlt.getDn());
				curOltId--;
				try
				{
					Thread.sleep(2500);
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
				createOlt(specifyOltIp, 393228, qxMacAddr, DESCINFO, name);
				try
				{
					Thread.sleep(2500);
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
				otherswitchflag = true;
			}
			if (systemObjectId.equals("1.3.6.1.4.1.25506.1.73"))
			{
				DesOlt.createSingleton().deleteOLT(specifyOlt.getDn());
				curOltId--;
				try
				{
					Thread.sleep(2500);
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
				createOlt(specifyOltIp, 753020, qxMacAddr, DESCINFO, name);
				try
				{
					Thread.sleep(2500);
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
				otherswitchflag = true;
			}
			else if(systemObjectId.contains("1.3.6.1.4.1.2011.2.279.7")){
				DesOlt.createSingleton().deleteOLT(specifyOlt.getDn());
				curOltId--;
				try
					{
						Thread.sleep(2500);
					}
					catch (InterruptedException e)
					{
						e.printStackTrace();
					}
	
					createOlt(specifyOltIp, 2231, qxMacAddr, DESCINFO, name);
					try
					{
						Thread.sleep(2500);
					}
					catch (InterruptedException e)
					{
						e.printStackTrace();
					}
					otherswitchflag = true;
				}
			if(systemObjectId.equals("1.3.6.1.4.1.25506.1.207")){
				DesOlt.createSingleton().deleteOLT(specifyOlt.getDn());
				curOltId--;
				try
				{
					Thread.sleep(2500);
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
				createOlt(specifyOltIp, 750214, qxMacAddr, DESCINFO, name);
				try
				{
					Thread.sleep(2500);
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
				otherswitchflag = true;
			}

			if (systemObjectId.equals("1.3.6.1.4.1.4881.1.1.10.1.199"))
			{
				DesOlt.createSingleton().deleteOLT(specifyOlt.getDn());
				curOltId--;
				try
				{
					Thread.sleep(2500);
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
				createOlt(specifyOltIp, 199, qxMacAddr, DESCINFO, name);
				try
				{
					Thread.sleep(2500);
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
				otherswitchflag = true;
			}
			else if (systemObjectId.equals("1.3.6.1.4.1.4881.1.1.10.1.604"))
			{
				DesOlt.createSingleton().deleteOLT(specifyOlt.getDn());
				curOltId--;
				try
				{
					Thread.sleep(2500);
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
				createOlt(specifyOltIp, 604, qxMacAddr, DESCINFO, name);
				try
				{
					Thread.sleep(2500);
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
				otherswitchflag = true;
			}
			else if (systemObjectId.contains("1.3.6.1.4.1.4881.1.1.10.1.741"))
			{
				DesOlt.createSingleton().deleteOLT(specifyOlt.getDn());
				curOltId--;
				try
				{
					Thread.sleep(2500);
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
				createOlt(specifyOltIp, 698, qxMacAddr, DESCINFO, name);
				try
				{
					Thread.sleep(2500);
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
				otherswitchflag = true;
			}

			else if (systemObjectId.contains("1.3.6.1.4.1.4881.1"))
			{
				DesOlt.createSingleton().deleteOLT(specifyOlt.getDn());
				curOltId--;
				try
				{
					Thread.sleep(2500);
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
				createOlt(specifyOltIp, 698, qxMacAddr, DESCINFO, name);
				try
				{
					Thread.sleep(2500);
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
				otherswitchflag = true;
			}

			else if (systemObjectId.contains("1.3.6.1.4.1.3320.1.486.0"))
			{
				DesOlt.createSingleton().deleteOLT(specifyOlt.getDn());
				curOltId--;
				try
				{
					Thread.sleep(2500);
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
				createOlt(specifyOltIp, 486, qxMacAddr, DESCINFO, name);
				try
				{
					Thread.sleep(2500);
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
				otherswitchflag = true;
			}

			else if (systemObjectId.contains("1.3.6.1.4.1.3320.1.2076.0"))
			{
				DesOlt.createSingleton().deleteOLT(specifyOlt.getDn());
				curOltId--;
				try
				{
					Thread.sleep(2500);
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
				createOlt(specifyOltIp, 2076, qxMacAddr, DESCINFO, name);
				try
				{
					Thread.sleep(2500);
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
				otherswitchflag = true;
			}

			else if (systemObjectId.contains("1.3.6.1.4.1.3320.1.490.0"))
			{
				DesOlt.createSingleton().deleteOLT(specifyOlt.getDn());
				curOltId--;
				try
				{
					Thread.sleep(2500);
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
				createOlt(specifyOltIp, 490, qxMacAddr, DESCINFO, name);
				try
				{
					Thread.sleep(2500);
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
				otherswitchflag = true;
			}
			if (systemObjectId.equals("1.3.6.1.4.1.26067.2.8317")
					|| systemObjectId.equals("1.3.6.1.4.1.26067.2.8319")
					|| systemObjectId.equals("1.3.6.1.4.1.26067.2.8347")
			)
			{
				DesOlt.createSingleton().deleteOLT(specifyOlt.getDn());
				curOltId--;
				try
				{
					Thread.sleep(2500);
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
				createOlt(specifyOltIp, 8347, qxMacAddr, DESCINFO, name);
				try
				{
					Thread.sleep(2500);
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}

				otherswitchflag = true;
			}
			else if (systemObjectId.equals("1.3.6.1.4.1.26067.2.8719")
					|| systemObjectId.equals("1.3.6.1.4.1.26067.2.8342")
					|| systemObjectId.equals("1.3.6.1.4.1.26067.2.8340")
			)
			{
				DesOlt.createSingleton().deleteOLT(specifyOlt.getDn());
				curOltId--;
				try
				{
					Thread.sleep(2500);
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
				createOlt(specifyOltIp, 8719, qxMacAddr, DESCINFO, name);
				try
				{
					Thread.sleep(2500);
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
				otherswitchflag = true;
			}
			else if (systemObjectId.equals("1.3.6.1.4.1.26067.2.8721"))
			{
				DesOlt.createSingleton().deleteOLT(specifyOlt.getDn());
				curOltId--;
				try
				{
					Thread.sleep(2500);
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
				createOlt(specifyOltIp, 8721, qxMacAddr, DESCINFO, name);
				try
				{
					Thread.sleep(2500);
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
				otherswitchflag = true;
			}
			else if (systemObjectId.equals("1.3.6.1.4.1.26067.2.8720"))
			{
				DesOlt.createSingleton().deleteOLT(specifyOlt.getDn());
				curOltId--;
				try
				{
					Thread.sleep(2500);
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
				createOlt(specifyOltIp, 8720, qxMacAddr, DESCINFO, name);
				try
				{
					Thread.sleep(2500);
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
				otherswitchflag = true;
			}
			else if (systemObjectId.equals("1.3.6.1.4.1.26067.2.8722"))
			{
				DesOlt.createSingleton().deleteOLT(specifyOlt.getDn());
				curOltId--;
				try
				{
					Thread.sleep(2500);
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
				createOlt(specifyOltIp, 8722, qxMacAddr, DESCINFO, name);
				try
				{
					Thread.sleep(2500);
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
				otherswitchflag = true;
			}
			else if (systemObjectId.equals("1.3.6.1.4.1.26067.2.8723"))
			{
				DesOlt.createSingleton().deleteOLT(specifyOlt.getDn());
				curOltId--;
				try
				{
					Thread.sleep(2500);
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
				createOlt(specifyOltIp, 8723, qxMacAddr, DESCINFO, name);
				try
				{
					Thread.sleep(2500);
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
				otherswitchflag = true;
			}

			// Reached only when system data was read. The IP is marked handled whether or not a
			// rebuild happened.
			notTopoOltIpSet.add(specifyOltIp);
			// After a rebuild, the seed is re-read by IP and recorded for modifyOlt, and the type
			// query below is skipped.
			if (otherswitchflag)
			{
				specifyOlt = (OltObject) AllRealOltCollection.getAllOltTable().get(specifyOltIp);
				newOltList.add(specifyOlt);
				return;
			}
		}
		}catch(Exception e){
		}

		// No sysObjectID match, so fall back to the type query. When the first call returns null,
		// up to six more tries follow at 2.5 s, about 15 s. With no answer at all, the seed keeps
		// its placeholder type and is recorded as it is.
		StrNameValueTypeHolder getData = AutoTopoSnmp.getInstance().getOltDeviceTypeOld(specifyOlt);
		if (getData == null)
		{
			for (int num = 0; num < 6; num++)
			{
				try
				{
					Thread.sleep(2500);
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
				getData = AutoTopoSnmp.getInstance().getOltDeviceTypeOld(specifyOlt);
				if (getData != null)
				{
					break;
				}
			}
		}
		if (getData == null)
		{
			newOltList.add(specifyOlt);
			return;
		}

		StrNameValueType Data = getData.value;
		// A first value that does not contain "No such" selects one of the two rebuild paths.
		// Anything else falls through to the third-party rebuild at the end.
		if (Data != null&&Data.values.length!=0 && !Data.values[0].contains("No such"))
		{
			// For these types the final type comes from the sysObjectID, as in findRemOlt: a last
			// arc of 8 or more digits keeps its low 24 bits, and when the queried type is in the
			// two ranges, 1000000 is added unless the OID contains "26067.2.". Without system
			// data, the seed is left as created.
			if (Integer.parseInt(Data.values[0]) >= 12288
					&& Integer.parseInt(Data.values[0]) <= 12353
					|| Integer.parseInt(Data.values[0]) >= 24576
					&& Integer.parseInt(Data.values[0]) <= 24579
					|| Integer.parseInt(Data.values[0]) == 12305
					|| Integer.parseInt(Data.values[0]) == 24581
					|| Integer.parseInt(Data.values[0]) == 24589
					|| Integer.parseInt(Data.values[0]) == 24580
					|| Integer.parseInt(Data.values[0]) == 24585
			)
			{
				name = Data.values[1];
				qxMacAddr = Data.values[2];
				StrNameValueTypeHolder sysholder = AutoTopoSnmp.getInstance().getSystemObjectId(specifyOlt);
				// A null holder gives null system data; then no rebuild happens, and the method
				// returns after the pause below.
				StrNameValueType Data1 = (sysholder != null) ? sysholder.value : null;

				try
				{
					Thread.sleep(2500);
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
				if (Data1 != null)
				{
					systemObjectId = Data1.values[0];
					DESCINFO = Data1.values[1];
					String[] oiditems = systemObjectId.split("\\.");
					String oltDeviceType = oiditems[oiditems.length - 1];
					// 过长的类型值只取低24位
					if (oltDeviceType.length() >= 8)
					{
						int devicttype = Integer.parseInt(oltDeviceType) & 0x00FFFFFF;
						oltDeviceType = String.valueOf(devicttype);
					}
					else if (Integer.parseInt(Data.values[0]) >= 12288
							&& Integer.parseInt(Data.values[0]) <= 12353
							|| Integer.parseInt(Data.values[0]) >= 24576
							&& Integer.parseInt(Data.values[0]) <= 24579)
					{
						if (!systemObjectId.contains("26067.2."))
						{
							int devicttype = Integer.parseInt(oltDeviceType) + 1000000;
							oltDeviceType = String.valueOf(devicttype);
						}
					}
					else if (Integer.parseInt(Data.values[0]) == 24589)
					{
						oltDeviceType = String.valueOf(24589);
					}
					specifyOlt.setDeviceType(converDeviceType(Integer.parseInt(oltDeviceType)));
					try
					{
						AutoTopoProcessPanel.getInstance().setFoundIpTable(
								new Date().toLocaleString() + "     " + "Delete device :" + "  " + specifyOlt.getIpAddr());

					}
					catch (Exception e)
					{

					}
					// A failed delete returns at once and leaves the placeholder. On success, the
					// recreate uses qxMacAddr from the type query and DESCINFO from the system
					// data.
					int result = DesOlt.createSingleton().deleteOLT(specifyOlt.getDn());
					curOltId--;
					if (result != 0)
					{
						return;
					}

					try
					{
						Thread.sleep(2500);
					}
					catch (InterruptedException e)
					{
						e.printStackTrace();
					}
					int deviceType = converDeviceType(Integer.parseInt(oltDeviceType));
					createOlt(specifyOltIp, deviceType);
					try
					{
						Thread.sleep(2500);
					}
					catch (InterruptedException e1)
					{
						e1.printStackTrace();
					}

					specifyOlt = (OltObject) AllRealOltCollection.getAllOltTable().get(specifyOltIp);
					notTopoOltIpSet.add(specifyOltIp);
					newOltList.add(specifyOlt);
				}
			}
			else
			{
				// Other numeric types: the queried value itself is the type, with the name and MAC
				// from the same answer and no description.
				String oltDeviceType = Data.values[0];
				name = Data.values[1];
				qxMacAddr = Data.values[2];
				DESCINFO = "";
				specifyOlt.setDeviceType(converDeviceType(Integer.parseInt(oltDeviceType)));
				try
				{
					AutoTopoProcessPanel.getInstance().setFoundIpTable(
							new Date().toLocaleString() + "     " + "Delete device :" + "  " + specifyOlt.getIpAddr());

				}
				catch (Exception e)
				{

				}
				int result = DesOlt.createSingleton().deleteOLT(specifyOlt.getDn());
				curOltId--;
				if (result != 0)
				{
					return;
				}
				try
				{
					Thread.sleep(2500);
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
				int deviceType = converDeviceType(Integer.parseInt(oltDeviceType));
				createOlt(specifyOltIp, deviceType);
				try
				{
					Thread.sleep(2500);
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}

				specifyOlt = (OltObject) AllRealOltCollection.getAllOltTable().get(specifyOltIp);
				notTopoOltIpSet.add(specifyOltIp);
				newOltList.add(specifyOlt);
			}
			try
			{
				Thread.sleep(1000);
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}
			return;
		}

		// 读不到设备类型，按第三方设备重建
		AutoTopoProcessPanel.getInstance().setFoundIpTable(
				new Date().toLocaleString() + "     " + "delete device :" + "  " + specifyOltIp);
		// Third-party rebuild: the placeholder is deleted and replaced by a type-3333 device whose
		// version text carries the sysObjectID. systemObjectId is still empty here if the system
		// read failed.
		DesOlt.createSingleton().deleteOLT(specifyOlt.getDn());
		curOltId--;
		try
		{
			Thread.sleep(2500);
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
		}
		
		createThirdOlt(specifyOltIp,systemObjectId,qxMacAddr,devInfo,name);

		try
		{
			Thread.sleep(1000);
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
		}
		newOltList.add(specifyOlt);
	}

	/**
	 * 根据设备的sysObjectID等信息更新设备名称、版本描述和MAC地址。
	 */
	private void modifyOlt(OltObject olt)
	{
		// Re-reads system data for a device created during this run and sends an updated name,
		// version text and MAC through setSysInfo. A device without a readable sysObjectID is left
		// unchanged.
		StrNameValueTypeHolder systemData = AutoTopoSnmp.getInstance().getSystemObjectIdandName(olt);
		String systemObjectId = "";
		String name="";
		String oltmac="";
		if (systemData != null && systemData.value.values.length > 1)
		{
			systemObjectId = systemData.value.values[0];
			DESCINFO = systemData.value.values[1];
			name = systemData.value.values[2];
									
		}
		if (!systemObjectId.equals(""))
		{
			OLTEquip_SetSysInfo setInfo = new OLTEquip_SetSysInfo();
			// Under this OID prefix, the version text is built from the model, serial, hardware
			// and software values of the type query. Any other OID gets the description, cut to
			// 200 characters, followed by "sysObjectID" and the OID.
			if (systemObjectId.startsWith("1.3.6.1.4.1.26067"))
			{
				StrNameValueTypeHolder rallevikData = AutoTopoSnmp.getInstance().getOltDeviceType(olt);
				StrNameValueTypeHolder serialData = getSerialNumber(olt);
				String serial="";
				if(serialData!=null){
					serial =serialData.value.values[0];
				}
				if(rallevikData!=null)
				{
					oltmac = rallevikData.value.values[2];
					// For device type 8336, the MAC is taken from the first ifPhysAddress row of
					// the interface table instead of from the type query.
					if (olt.getDeviceType() == 8336)
					{
						StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
						int result = 1;
						result = DesSnmpBasic.snmpGetBulk(olt.getId(), SNMPRMId.IfTable, new StrNameValueType(new String[]
						{}, new String[]
						{}), new String[]
						{ "ifPhysAddress" }, getData);
						if (result == 0)
						{
							StrNameValueType[] data = getData.value;
							oltmac = data[0].values[0];
						}
					}

					// Unlike createSpecifyOlt, the slot serial is appended after the model here.
					// Example: "M1", serial "S9" and "H2" give
					// "Model:M1,SerialNumber:S9,HwVersion:H2".
					String hwVersion = "";
					if(rallevikData.value.values[3]!=null && !rallevikData.value.values[3].isEmpty()
							&& !rallevikData.value.values[3].equals("No such object")){
						hwVersion="Model:"+rallevikData.value.values[3];
					}
					if(rallevikData.value.values[4]!=null && !rallevikData.value.values[4].isEmpty()
							&& !rallevikData.value.values[4].equals("No such object")){
						if(hwVersion.length()>0)
							hwVersion=hwVersion+","+"SerialNumber:"+rallevikData.value.values[4];
						else
							hwVersion="SerialNumber:"+rallevikData.value.values[4];
					}else if(!serial.equals("")){
						if(hwVersion.length()>0)
							hwVersion=hwVersion+","+"SerialNumber:"+serial;
						else
							hwVersion="SerialNumber:"+serial;
					}
					if(rallevikData.value.values[5]!=null && !rallevikData.value.values[5].isEmpty()
							&& !rallevikData.value.values[5].equals("No such object")){
						if(hwVersion.length()>0)
							hwVersion=hwVersion+","+"HwVersion:"+rallevikData.value.values[5];
						else
							hwVersion="HwVersion:"+rallevikData.value.values[5];
					}
					if(rallevikData.value.values[6]!=null && !rallevikData.value.values[6].isEmpty()
							&& !rallevikData.value.values[6].equals("No such object")){
						if(hwVersion.length()>0)
							hwVersion=hwVersion+","+"SwVersion:"+rallevikData.value.values[6];
						else
							hwVersion="SwVersion:"+rallevikData.value.values[6];
					}
					System.out.println("hwVersion="+hwVersion);
					// Text over 255 characters is cut to its first 254. When no part is present,
					// the plain description is used instead.
					if (hwVersion.length() > 0)
					{
						if (hwVersion.length() > 255)
							setInfo.hWVersion = hwVersion.substring(0, 254);
						else
							setInfo.hWVersion = hwVersion;
					}
					else
					{
						if (DESCINFO.length() > 255)
							setInfo.hWVersion = DESCINFO.substring(0, 254);
						else
							setInfo.hWVersion = DESCINFO;
					}
				}

			}	
			else
			{
				if (DESCINFO.length() > 200)
					setInfo.hWVersion = DESCINFO.substring(0, 200) + "sysObjectID" + systemObjectId;
				else
					setInfo.hWVersion = DESCINFO + "sysObjectID" + systemObjectId;
			}

			// A name that was read is stored as "name:ip"; otherwise the device keeps its current
			// name.
			if (!name.equals(""))
			{
				name = name + ":" + olt.getIpAddr();
				setInfo.name = name;
			}
			else
				setInfo.name = olt.getName();
			// A "0x" prefix on the MAC is removed before it is stored.
			if (oltmac.startsWith("0x") || oltmac.startsWith("0X"))
			{
				oltmac = oltmac.substring(2);
			}
			setInfo.qxMacAddr = oltmac;
			// Address and mask are sent in numeric form; the port and communities are copied from
			// the existing record.
			setInfo.ipAddress = IpAddressConverter.textToNumericFormat(olt.getIpAddr());
			setInfo.deviceType = olt.getDeviceType();
			setInfo.ipMask = IpAddressConverter.textToNumericFormat(olt.getIpMask());
			setInfo.snmpPort = olt.getSnmpPort();
			setInfo.snmpGetCommunity = olt.getSnmpGetCommunity();
			setInfo.snmpSetCommunity = olt.getSnmpSetCommunity();
			DesOlt.createSingleton().setSysInfo(olt, setInfo);
		}
	}

	/**
	 * 创建OLT的通用方法
	 * 
	 * @param ipAddr
	 *            创建OLT的IP
	 * @param deviceType
	 *            OLT的设备类型
	 * @param name
	 *            设备名称
	 */
	private void createOlt(String ipAddr, int deviceType, String name)
	{
		OltObject Info = new OltObject();
		Info.setId(curOltId); // id设置
		Info.setConnAddr(CONNWAY);
		Info.setDesc(DESCINFO);
		Info.setLocation(LOCATION); // 设备所在位置
		Info.setIpAddr(ipAddr);
		Info.setIpMask(IPMASK); // IP子网掩码
		Info.setLogState((short)OLTLogState.LOGIN.getValue());
		if (!name.equals(""))
		{
			Info.setName(name + ":" + ipAddr);
		}
		else
		{
			Info.setName(Messages.getString("AutoTopo.Device") + "_" + curOltId);
		}
		Info.setDeviceType(deviceType);
		Info.setStartTime(getCurrTime());
		Info.setSubnetIdList(subNetId);
		if (!qxMacAddr.equals(""))
			Info.setQxMacAddr(qxMacAddr.substring(2));
		if (!DESCINFO.equals(""))
			if (DESCINFO.length() > 255)
				Info.setHwVersion(DESCINFO.substring(0, 254));
			else
				Info.setHwVersion(DESCINFO);

		try
		{
			DesOlt.createSingleton().createOLT(Info);
			qxMacAddr = "";
			DESCINFO = "";
			curOltId++;
			AutoTopoProcessPanel.getInstance().setFoundIpTable(
					new Date().toLocaleString() + "     " + "Create device :" + Info.getIpAddr());

		}
		catch (Exception e)
		{

		}
	}

	/**
	 * 创建第三方设备 
	 * 
	 */
	private void createThirdOlt(String ipAddr, String sysObjectID,String mac, String desc,
		String name)
	{
		// Builds a third-party device record under the current curOltId with the fixed type 3333.
		// It uses the given MAC, or the bridge-MIB address when the MAC is empty.
		OltObject Info = new OltObject();
		Info.setId(curOltId); // id设置
		Info.setDesc("");
		Info.setLocation(LOCATION); // 设备所在位置
		Info.setIpAddr(ipAddr);
		Info.setIpMask(IPMASK); // IP子网掩码
		Info.setLogState((short)OLTLogState.LOGIN.getValue());

		if (!name.equals(""))
		{
			Info.setName(name + ":" + ipAddr);
		}
		else
		{
			Info.setName(Messages.getString("AutoTopo.Device") + "_" + curOltId);
		}
		Info.setDeviceType(3333);
		
		Info.setStartTime(getCurrTime());
		Info.setSubnetIdList(subNetId);
		if (mac.equals(""))
		{
			// 没有mac时，从设备的桥MIB读取
		   String[][]	lldpLocChassId = DesAutotopBasic.getwalkarray(ipAddr, EmsServerCfgInfo.getROCommunity(),
				   "1.3.6.1.2.1.17.1.1");
			
			try
			{
				if (lldpLocChassId != null)
				{
					String tmp = lldpLocChassId[0][1].toUpperCase();
					if (tmp.length() >= 17)
					{
						if (tmp.startsWith("0X"))
						{
							tmp = tmp.substring(2);
						}
						mac = tmp.substring(0, 2) + ":" + tmp.substring(3, 5) + ":" + tmp.substring(6, 8) + ":" + tmp.substring(9, 11) + ":"
								+ tmp.substring(12, 14) + ":" + tmp.substring(15, 17);
					}
				}
			}
			catch (Exception e)
			{
				e.fillInStackTrace();
			}
			
		}
		if (!mac.equals(""))
		{
			if (mac.toUpperCase().startsWith("0X"))
			{
				Info.setQxMacAddr(mac.substring(2));
			}
			else
			{
				Info.setQxMacAddr(mac);
			}
		}
		// The version text is the description, cut to 200 characters, followed by "sysObjectID"
		// and the OID; with no description, it is just "sysObjectID" and the OID. Example: "abc"
		// and OID "X" give "abcsysObjectIDX".
		if (!desc.equals(""))
			if (desc.length() > 200)
				Info.setHwVersion(desc.substring(0, 200) +"sysObjectID"+sysObjectID);
			else
				Info.setHwVersion(desc+"sysObjectID"+sysObjectID);
		else
			Info.setHwVersion("sysObjectID"+sysObjectID);

		// Only a thrown exception leaves curOltId and the shared MAC and description unchanged;
		// the return value of createOLT is not checked here.
		try
		{
			DesOlt.createSingleton().createOLT(Info);
			curOltId++;
			qxMacAddr = "";
			DESCINFO = "";
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}

	/**
	 * 以指定的设备类型、mac、描述和名称创建设备
	 * 
	 */
	private void createOlt(String ipAddr, int deviceType,String mac, String desc,
			String name)
	{
		// Builds a device with an explicit type, name, MAC and description. Unlike the
		// two-argument form, it does not read the shared qxMacAddr or DESCINFO, but it clears both
		// after creating.
		OltObject Info = new OltObject();
		Info.setId(curOltId); // id设置
		Info.setDesc("");
		Info.setLocation(LOCATION); // 设备所在位置
		Info.setIpAddr(ipAddr);
		Info.setIpMask(IPMASK); // IP子网掩码
		Info.setLogState((short)OLTLogState.LOGIN.getValue());

		if (!name.equals(""))
		{
			Info.setName(name + ":" + ipAddr);
		}
		else
		{
			Info.setName(Messages.getString("AutoTopo.Device") + "_" + curOltId);
		}
		Info.setDeviceType(deviceType);
		Info.setStartTime(getCurrTime());
		Info.setSubnetIdList(subNetId);

		// With no MAC given, the bridge base address is walked and a reply of at least 17
		// characters is split into colon-joined pairs, e.g. "AA BB CC DD EE FF" becomes
		// "AA:BB:CC:DD:EE:FF".
		if (mac.equals(""))
		{
			// 没有mac时，从设备的桥MIB读取
			String[][]	lldpLocChassId = DesAutotopBasic.getwalkarray(ipAddr, EmsServerCfgInfo.getROCommunity(),
					"1.3.6.1.2.1.17.1.1");
			System.out.println("lldpLocChassId="+lldpLocChassId);
			try
			{
				if (lldpLocChassId != null)
				{
					String tmp = lldpLocChassId[0][1].toUpperCase();
					if (tmp.length() >= 17)
					{
						if (tmp.startsWith("0X"))
						{
							tmp = tmp.substring(2);
						}
						mac = tmp.substring(0, 2) + ":" + tmp.substring(3, 5) + ":" + tmp.substring(6, 8) + ":" + tmp.substring(9, 11) + ":"
								+ tmp.substring(12, 14) + ":" + tmp.substring(15, 17);
					}
				}
			}
			catch (Exception e)
			{
				e.fillInStackTrace();
			}

		}
		if (!mac.equals(""))
		{
			if (mac.toUpperCase().startsWith("0X"))
			{
				Info.setQxMacAddr(mac.substring(2));
			}
			else
			{
				Info.setQxMacAddr(mac);
			}
		}
		// A description over 255 characters is cut to its first 254; an empty description sets no
		// version text.
		if (!desc.equals(""))
			if (desc.length() > 255)
				Info.setHwVersion(desc.substring(0, 254));
			else
				Info.setHwVersion(desc);

		// As in createThirdOlt, only an exception keeps curOltId from advancing.
		try
		{
			DesOlt.createSingleton().createOLT(Info);
			curOltId++;
			qxMacAddr = "";
			DESCINFO = "";
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}
	
	/**
	 * 删除指定设备后以新的设备类型重建
	 * 
	 * @param olt
	 *            原设备
	 * @param deviceType
	 *            OLT的设备类型
	 * @param ipAddr
	 *            设备IP
	 */
	private void oldDeviceipAddrTable(OltObject olt, int deviceType, String ipAddr)
	{
		olt.getName();
		try
		{
			AutoTopoProcessPanel.getInstance().setFoundIpTable(
					new Date().toLocaleString() + "     " + "delete device :" + "  " + ipAddr);

		}
		catch (Exception e)
		{

		}

		// 删除设备
		DesOlt.createSingleton().deleteOLT(specifyOlt.getDn());
		// 将冲突设备的MAC地址删除
		AMNETopology.getInstance().deletemac(specifyOlt);
		curOltId--;

		try
		{
			Thread.sleep(2500);
		}
		catch (InterruptedException e1)
		{
			e1.printStackTrace();
		}
		try
		{
			createOlt(ipAddr, deviceType, ipAddr);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * 创建OLT的通用方法
	 * 
	 * @param ipAddr
	 *            创建OLT的IP
	 * @param deviceType
	 *            OLT的设备类型
	 */
	private void createOlt(String ipAddr, int deviceType)
	{
		// Builds and creates a device of the given type from the shared fields: the id from
		// curOltId, the version text from DESCINFO, the MAC from qxMacAddr, and subNetId for the
		// subnet list.
		OltObject Info = new OltObject();
		Info.setId(curOltId); // id设置
		Info.setDesc("");
		Info.setLocation(LOCATION); // 设备所在位置
		Info.setIpAddr(ipAddr);
		Info.setIpMask(IPMASK); // IP子网掩码
		Info.setLogState((short)OLTLogState.LOGIN.getValue());

		// The default name is the localized device label, an underscore and the id; id 41 gives
		// the label followed by "_41".
		Info.setName(Messages.getString("AutoTopo.Device") + "_" + curOltId);
		Info.setDeviceType(deviceType);
		
		Info.setStartTime(getCurrTime());
		Info.setSubnetIdList(subNetId);

		// With no MAC carried over, the bridge base address is walked with the server's read
		// community. The first row's value, upper-cased, is split into the pairs at offsets 0, 3,
		// 6, 9, 12 and 15, so "aa bb cc dd ee ff" becomes "AA:BB:CC:DD:EE:FF". Shorter values or
		// any exception leave qxMacAddr empty.
		if (qxMacAddr.equals(""))
		{
			// 没有mac时，从设备的桥MIB读取
			String[][]	lldpLocChassId = DesAutotopBasic.getwalkarray(ipAddr, EmsServerCfgInfo.getROCommunity(), 
					"1.3.6.1.2.1.17.1.1");
			System.out.println("lldpLocChassId="+lldpLocChassId);
			try
			{
				if (lldpLocChassId != null)
				{
					String tmp = lldpLocChassId[0][1].toUpperCase();
					if (tmp.length() >= 17)
					{
						if (tmp.startsWith("0X"))
						{
							tmp = tmp.substring(2);
						}
						qxMacAddr = tmp.substring(0, 2) + ":" + tmp.substring(3, 5) + ":" + tmp.substring(6, 8) + ":" + tmp.substring(9, 11) + ":"
								+ tmp.substring(12, 14) + ":" + tmp.substring(15, 17);
					}
				}
			}
			catch (Exception e)
			{
				e.fillInStackTrace();
			}
		}
		if (!qxMacAddr.equals(""))
		{
			if (qxMacAddr.toUpperCase().startsWith("0X"))
			{
				Info.setQxMacAddr(qxMacAddr.substring(2));
			}
			else
			{
				Info.setQxMacAddr(qxMacAddr);
			}
		}
		if (!DESCINFO.equals(""))
			if (DESCINFO.length() > 255)
				Info.setHwVersion(DESCINFO.substring(0, 254));
			else
				Info.setHwVersion(DESCINFO);

		try
		{
			// A failed create leaves curOltId as it was, which tells the caller not to wait for
			// the device.
			if (DesOlt.createSingleton().createOLT(Info) != 0)
			{
				return;
			}
			// Only on success: clear the carried MAC and description so the next device does not
			// inherit them, then advance the id.
			qxMacAddr = "";
			DESCINFO = "";
			curOltId++;
			AutoTopoProcessPanel.getInstance().setFoundIpTable(
					new Date().toLocaleString() + "     " + "Create device :" + "  " + ipAddr);

		}
		catch (Exception e)
		{

		}
	}

	/**
	 * 停止拓扑
	 */
	public void handleStopTopo()
	{
		// Stopping only re-queries the device list from the database; this method touches no
		// discovery state.
		try
		{

			queryDevices.QueryAllDeviceFromDB();
		}
		catch (Exception e)
		{
			Debugger.getLogger().logError("Syn serche device alarm fail");
		}
	}

	/**
	 * zh-cn根据当前时间获得时间字符串
	 * 
	 * @return 时间字符串
	 */
	private String getCurrTime()
	{
		// Builds a 14-digit yyyyMMddHHmmss stamp from the local calendar, zero-padding each part
		// below 10.
		Calendar calendar = new GregorianCalendar();
		StringBuffer currTime = new StringBuffer();
		currTime.append(calendar.get(Calendar.YEAR));
		// Calendar.MONTH counts from 0, so the pad test is < 9 before 1 is added: index 8 gives
		// "09" and index 9 gives "10".
		currTime.append((calendar.get(Calendar.MONTH) < 9) ? "0" : "");
		currTime.append((calendar.get(Calendar.MONTH) + 1));
		currTime.append((calendar.get(Calendar.DATE) < 10) ? "0" : "");
		currTime.append(calendar.get(Calendar.DATE));
		currTime.append((calendar.get(Calendar.HOUR_OF_DAY) < 10) ? "0" : "");
		currTime.append(calendar.get(Calendar.HOUR_OF_DAY));
		currTime.append((calendar.get(Calendar.MINUTE) < 10) ? "0" : "");
		currTime.append(calendar.get(Calendar.MINUTE));
		currTime.append((calendar.get(Calendar.SECOND) < 10) ? "0" : "");
		currTime.append(calendar.get(Calendar.SECOND));
		return currTime.toString();
	}

	/**
	 * zh-cn根据子网DN获得子网ID,顶级为,
	 * 
	 * @param subNetDn
	 *            子网DN
	 */
	private void getCurSubNetId(String subNetDn)
	{
		// The main net maps to ","; any other DN maps to its kind between commas, so a kind of 7
		// gives ",7,".
		if (subNetDn.equals("mainNet"))
		{
			subNetId = ",";
		}
		else
		{
			subNetId = "," + SubnetRMInfo.getInstance().getDNKind(subNetDn) + ",";
		}
	}

	/**
	 * 获取所有出现的端口
	 */
	private void genAllLinksPortDn()
	{
		// Collects the east and west port DNs of every ODN link into allOltDnHasLinkSet; a port
		// shared by several links is kept once.
		int i;
		DesODNLink instance = DesODNLink.getInstance();
		ODNLinkObject[] linkObjects = instance.getAllLinks();
		for (i = 0; i < linkObjects.length; i++)
		{
			// zh-cn将端口Dn添加进集合
			this.allOltDnHasLinkSet.add(linkObjects[i].getEastPortDn());
			this.allOltDnHasLinkSet.add(linkObjects[i].getWestPortDn());

		}
	}

	/**
	 * 转换远端设备类型
	 */
	private int converRemDeviceType(int deviceType)
	{
		return CreateDeviceThread.converRemDeviceType(deviceType);
	}

	/**
	 * 转换设备类型
	 */
	private int converDeviceType(int deviceType)
	{
		// The type mapping lives in CreateDeviceThread; this wrapper only forwards the raw number.
		return CreateDeviceThread.converDeviceType(deviceType);
	}

	/**
	 * 判断该IP地址是否已存在
	 * 
	 * @param ipaddr
	 *            设备IP
	 * @return 已存在返回true
	 */
	private boolean isExistIPaddr(String ipaddr)
	{

		try
		{
			AutoTopoProcessPanel.getInstance()
					.setFoundIpTable(new Date().toLocaleString() + "     " + "Check given ip address if it has existed......");

		}
		catch (Exception e)
		{

		}
		// Only AMNETopology's set of known addresses is consulted, not AllRealOltCollection. A hit
		// is logged and returns true.
		if (AMNETopology.getInstance().getHasExistedIPAddrSet().contains(ipaddr))
		{
			try
			{
				AutoTopoProcessPanel.getInstance().setFoundIpTable(
						new Date().toLocaleString() + "     " + "IPAddress " + ipaddr + " has existed");

			}
			catch (Exception e)
			{

			}
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * 重新获取所有存在链路的端口
	 * 
	 */
	private void getAllLinksPortDn()
	{
		// Same collection as genAllLinksPortDn, run after discovery; entries already present stay
		// in the set.
		int i;
		DesODNLink instance = DesODNLink.getInstance();
		ODNLinkObject[] linkObjects = instance.getAllLinks();
		for (i = 0; i < linkObjects.length; i++)
		{
			// zh-cn将端口Dn添加进集合
			this.allOltDnHasLinkSet.add(linkObjects[i].getEastPortDn());
			this.allOltDnHasLinkSet.add(linkObjects[i].getWestPortDn());
		}
	}

}
