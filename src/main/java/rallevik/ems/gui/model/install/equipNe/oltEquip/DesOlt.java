/*
 * Keeps a client-side cache of OLT equipment records and keeps it in step with the server's
 * resource manager. Records are fetched through the remote proxy by mo_get and stored twice: in
 * the inherited repository table under an Integer id, and in a concurrent map under the id's
 * string form. addEntity and removeEntity change both stores together, so id lookups use the map
 * and whole-collection scans use the table. Server notifications come in through the inner
 * listener registered in the constructor: attribute changes patch cached objects, creations fetch
 * and add a record, and deletions remove one, each then forwarded to observers through the shared
 * dataEvent. Create, delete and set calls pass straight to the proxy and return its integer code,
 * with 0 for success.
 */
package rallevik.ems.gui.model.install.equipNe.oltEquip;

import com.rallevik.commons.utility.TimeHelper;
import com.rallevik.commons.utility.db.DBFilter;
import com.rallevik.commons.utility.db.RelationType;
import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.lang.StringHelper;
import com.rallevik.commons.utility.lang.UInteger;
import com.rallevik.commons.utility.net.IpAddressConverter;
import com.rallevik.graph.ui.GlobalContext;
import com.rallevik.imtp.shared.orb.error.ORBException;

import java.awt.Point;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

import rallevik.ems.common.error.EmsError;
import rallevik.ems.common.idlmap.CreateNeViewInfo;
import rallevik.ems.common.idlmap.EventInfo;
import rallevik.ems.common.idlmap.EventTypeEnum;
import rallevik.ems.common.idlmap.InvokeId;
import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.idlmap.OLTEquipRM;
import rallevik.ems.common.idlmap.OLTEquip_CreateInfo;
import rallevik.ems.common.idlmap.OLTEquip_SetEquipmentInfo;
import rallevik.ems.common.idlmap.OLTEquip_SetSysInfo;
import rallevik.ems.common.idlmap.RMFilter;
import rallevik.ems.common.idlmap.StrRtnRowValueListHolder;
import rallevik.ems.common.rminfo.install.olt.OLTEquipRMInfo;
import rallevik.ems.common.rminfo.topo.SubnetRMInfo;
import rallevik.ems.common.utility.DNHelper;
import rallevik.ems.common.utility.EventHelper;
import rallevik.ems.gui.addon.TypeRootNameImpl;
import rallevik.ems.gui.common.rmbase.install.equipNe.OLTEquipRM_c;
import rallevik.ems.gui.common.utility.InvokeIDHelper;
import rallevik.ems.gui.component.alarmCountBar.AlarmCountBar;
import rallevik.ems.gui.mainFrame.MainToolBar;
import rallevik.ems.gui.model.AbstractModelDestination;
import rallevik.ems.gui.model.DataEvent;
import rallevik.ems.gui.model.DataObserver;
import rallevik.ems.gui.model.ReposityTable;
import rallevik.ems.gui.model.common.GetResultData;
import rallevik.ems.gui.model.common.SourceInstanceHelper;
import rallevik.ems.gui.model.event.agentevent.DesAgentEventLog;
import rallevik.ems.gui.model.event.efdManager.EFDEventNotifyInf;
import rallevik.ems.gui.model.event.efdManager.EFDManager_m;
import rallevik.ems.gui.model.event.efdManager.IndexType;
import rallevik.ems.gui.model.install.odnlink.DesODNLink;
import rallevik.ems.gui.model.install.port.DesPort;
import rallevik.ems.gui.model.topo.DesSubnet;
import rallevik.ems.gui.model.topo.SubnetManagerObject;
import rallevik.ems.gui.model.topo.SubnetObject;
import rallevik.ems.gui.model.user.userAccountMgr.UserAccountMgr_m;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;
import rallevik.ems.gui.view.top.mainTop.neMap.AMNETopology;

import org.omg.CORBA.IntHolder;

/**
 * <p>
 * Title: OLT广播事件更新类DesOlt
 * </p>
 */
public class DesOlt extends AbstractModelDestination implements DataObserver
{
	/**
	 * Read once, when the singleton is built, and then passed as the role argument to
	 * createOLTEquip, deleteOLTEquip and setSysInfo.
	 */
	String roleName=UserAccountMgr_m.getInstance().getCurrentUserName();

	/**
	 * OLT Map的键是oltID， 值是OltObject实例
	 */
	ConcurrentHashMap<String, OltObject> oltsmap;

	/**
	 * Returns the live map itself, so whatever a caller changes in it changes the cache that
	 * getOltById reads.
	 */
	public ConcurrentHashMap<String, OltObject> getOltsmap()
	{
		return oltsmap;
	}

	/**
	 * 初始化数据表并注册事件监听
	 */
	private DesOlt()
	{
		super();

		// One event object is reused for every notification, so each sender overwrites its type
		// and data just before calling dataNotify.
		dataEvent = new DataEvent(this);
		m_table = new ReposityTable();
		oltsmap = new ConcurrentHashMap<String, OltObject>();
		// 在efd中注册
		EFDManager_m.getInstance().addEFDEventListener(IndexType.EMSEVENT, OLTEquipRMInfo.getInstance().getSourceClass(),
				new EFDEventNotifyL());

		// 增加代理事件
		DesAgentEventLog.getInstance().addObserver(this);
	}

	/**
	 * OLT资源管理代理
	 */
	private OLTEquipRM_c rm_c = new OLTEquipRM_c();

	/**
	 * 获得代理
	 * 
	 * @return 代理
	 */
	public OLTEquipRM getProxy() throws Exception
	{
		// The remote proxy is fetched on each call and cast to the OLT interface; failures surface
		// as exceptions that every caller here catches and turns into an error code.
		return (OLTEquipRM) rm_c.getProxy();
	}

	/**
	 * 实例变量
	 */
	private static DesOlt _instance = new DesOlt();

	/**
	 * 得到单件对象
	 * 
	 * @return 单件对象
	 */
	public static DesOlt createSingleton()
	{
		// The instance is created eagerly when the class loads, so the listener registration in
		// the constructor happens at that point too.
		return _instance;
	}

	protected void addEntity(OltObject obj)
	{
		// putIfAbsent keeps any object already mapped under this id, so after a second add with
		// the same id the map still returns the first object.
		m_table.add(new Integer(obj.getId()), obj);
		oltsmap.putIfAbsent(String.valueOf(obj.getId()), obj);
	}

	/**
	 * Description : 添加所有对象
	 * 
	 * @param objs
	 */
	protected void addAllEntity(OltObject[] objs)
	{
		// Does the same work as addEntity for each element, in array order.
		for (int i=0; i < objs.length; i++)
		{
			m_table.add(new Integer(objs[i].getId()), objs[i]);
			oltsmap.putIfAbsent(String.valueOf(objs[i].getId()), objs[i]);
		}
	}

	/**
	 * 在维护的表中删除指定的OLT对象
	 * 
	 * @param key 要删除的元素的主键
	 */
	private void removeEntity(Object key)
	{
		// The key is the Integer used when adding; String.valueOf turns it into the same map key,
		// for example 7 becomes "7".
		m_table.delete(key);
		oltsmap.remove(String.valueOf(key));
	}

	/**
	 * 得到本地代理维护的所有OLT对象
	 * 
	 * @return 包含所有对象结构体的集合
	 */
	public Collection getAllEntity()
	{
		// Name and IP lookups scan this table collection rather than the map.
		return m_table.getAllEntity();
	}

	/**Description : 刷新状态栏上NE的数目
	 */
	public void updateNeTotal(int  size)
	{
		System.out.println("updateNeTotal size="+size);
		// Pushes the server-side OLT count into the alarm bar on the main toolbar; createOLT and
		// deleteOLT call this after every attempt.
		AlarmCountBar m_alarmBar = MainToolBar.getMainToolBar().getAlarmCountBar();
		m_alarmBar.setNeTotal(size);
	}

	public void doDataEvent(DataEvent e)
	{
		// Only events flagged as events are handled; any other DataEvent is ignored.
		if (e.isEvent())
		{
			dealEvent(e);
		}
	}

    private void dealEvent(DataEvent e)
    {
        // Only events from the agent event log are acted on; those from other sources fall through
        // unchanged.
        if (e.getSource() == DesAgentEventLog.getInstance())
        {
            dealAgentEvent((EventInfo)e.getData());
        }
        return;
    }

    private void dealAgentEvent(EventInfo eventInfo)
    {
        String dn = eventInfo.sourceObjectInstance;
        int oltId = -1;
        try
        {
        	// A DN whose OLT component is empty or not a number gives -1, and the method then
        	// returns without doing anything.
        	oltId = getOltId(dn);
        }
        catch (Exception ee)
        {
        	Debugger.getLogger().logExcept("", ee);
        }
        if (oltId < 0)
        {
            return;
        }

        // Events for OLTs that are not in the cache are dropped.
        OltObject olt = getOltById(oltId);
        if (olt == null)
        {
            return;
        }

        // The code labelled restart sets the log state to 0 and notifies observers with
        // STATECHANGED; the code labelled power-on sets 1 but sends no notification.
        if (eventInfo.alarmCode == 41009)
        {   //重启
            olt.setLogState((short) 0);
            
            dataEvent.setType(DataEvent.STATECHANGED);
            
            dataEvent.setData(olt);
            dataNotify(dataEvent);
            
        }
        else if (eventInfo.alarmCode == 41010)
        {   //开机
            olt.setLogState((short) (1));
        }
        return;
    }

    public int getOltId(String dn)
    {
        // Takes the kind of the DN component at depth minus one as the id: a kind of "12" gives
        // 12, and an empty or non-numeric kind gives -1.
        String strkind = DNHelper.getKind(dn, OLTEquipRMInfo
                .getInstance().getDNDepth() - 1);
        if (!strkind.equals(""))
        {
            try
            {
            	return Integer.parseInt(strkind);
            }
            catch (Exception ee) {
            	return -1;
            }
        }
        return -1;
    }
	private OltObject[] mo_get(String filter)
	{

		// The last DN component's kind is set to "*" so that the request covers every OLT id, and
		// the filter string alone narrows the rows.
		InvokeId invokeId = InvokeIDHelper.createInvokeId();
		NameComponent[] dn = OLTEquipRMInfo.getInstance().getDN();
		dn[OLTEquipRMInfo.getInstance().getDNDepth() - 1].kind = "*";

		// The order of these names fixes the column index read below: 0 is dn, 7 is OpState, 8 and
		// 9 are the numeric IP and mask, 10 is subnetIdList and 16 is QxMacAddr.
		String[] attrList =
		{ "dn", "DeviceType", "Name", "Location", "ContactWay", "Description", "StartTime", "OpState", "QxIpAddr",
				"QxIpMask", "subnetIdList", "QxTCPPort", "SnmpGetCommunity", "SnmpSetCommunity","EquipmentId","HWVersion","QxMacAddr" };
		StrRtnRowValueListHolder getData = new StrRtnRowValueListHolder();

		try
		{
			// A non-zero result or an exception yields an empty array, so callers cannot tell a
			// failed query from one that matched no rows.
			int result = getProxy().get(invokeId, dn, new RMFilter(filter, ""), attrList, getData);
			if (result != 0)
			{
				Debugger.getLogger().logError(
						"[DesOlt.mo_get] get records of OLT from db error, reuslt = " + result + ", Cause is "
								+ EmsError.getError(result));
				return new OltObject[0];
			}
		}
		catch (Exception ex)
		{
			Debugger.getLogger().logExcept("", ex);
			return new OltObject[0];
		}

		OltObject[] objs = new OltObject[getData.value.length];
		for (int i = 0; i < objs.length; i++)
		{
			// The id comes from each row's dn; a non-numeric kind throws NumberFormatException
			// from parseInt, which is not caught here.
			String id = DNHelper.getKind(getData.value[i][0], OLTEquipRMInfo.getInstance().getDNDepth() - 1);
			objs[i] = new OltObject();

			objs[i].setId(Integer.parseInt(id));
			objs[i].setDn(getData.value[i][0]);
			objs[i].setDeviceType(UInteger.parseUInteger(getData.value[i][1]));
			objs[i].setName(getData.value[i][2]);
			objs[i].setLocation(getData.value[i][3]);
			objs[i].setConnAddr(getData.value[i][4]);
			objs[i].setDesc(getData.value[i][5]);
			objs[i].setStartTime(getData.value[i][6]);
			// getOpstate reduces the stored state to 0 or 1, so for example a stored 3 is cached
			// as 1.
			objs[i].setLogState((short)getOpstate(Integer.parseInt(getData.value[i][7])));// 0:在线;1:离线
			// Addresses are stored as unsigned numbers and converted to dotted text for the cache.
			objs[i].setIpAddr(IpAddressConverter.numericToTextFormat(UInteger.parseUInteger(getData.value[i][8])));
			objs[i].setIpMask(IpAddressConverter.numericToTextFormat(UInteger.parseUInteger(getData.value[i][9])));
			objs[i].setSubnetIdList(getData.value[i][10]);
			// The QxTCPPort column is what fills the SNMP port field.
			objs[i].setSnmpPort(UInteger.parseUInteger(getData.value[i][11]));
			objs[i].setSnmpGetCommunity(getData.value[i][12]);
			objs[i].setSnmpSetCommunity(getData.value[i][13]);
			objs[i].setEquipmentId(getData.value[i][14]);
			objs[i].setHwVersion(getData.value[i][15]);
			objs[i].setQxMacAddr(getData.value[i][16]);
		}
		return objs;
	}

	/**
	 * 初始化数据
	 * 
	 * @return 错误码
	 */
	protected int initDatas()
	{
		//得到当前角色权限
		int temp = UserAccountMgr_m.getInstance().getCurrentUserInfo().getUserLevel();
		//如果当前是系统或网络管理员角色
		if(0 == temp || 2 == temp)
		{
			// User levels 0 and 2 load every OLT without a filter; every other level loads only
			// OLTs in the subnets that DesSubnet reports as monitored.
			OltObject[] objs = mo_get("");
			for (int i = 0; i < objs.length; i++)
			{
				addEntity(objs[i]);
			}
		}
		else
		{
			//得到可管理得分组
			SubnetManagerObject[] subnets = DesSubnet.getInstance().getMoniSubnets(); 
			for(int i=0; i<subnets.length; i++)
			{
				// The third DN component's kind is the subnet id that is matched inside
				// subnetIdList.
				NameComponent[] dn = DNHelper.stringToDN(subnets[i].getSubnetID());
				// subnetIdList is stored wrapped in commas, e.g. ",5,". The delimiting commas
				// make the pattern match this subnet anywhere in the list.
				OltObject[] objs = mo_get(new DBFilter("subnetIdList", "%," + dn[2].kind + ",%", RelationType.LIKE).getSqlFilter());
				// An OLT that lies in several monitored subnets is fetched once per subnet;
				// addEntity keeps the first copy in the map.
				for (int j = 0; j < objs.length; j++)
				{
					addEntity(objs[j]);
				}
			}
		}

		// Returns 0 whatever happened, because mo_get reports errors only by returning an empty
		// array.
		return 0;
	}

	/**
	 * Description : 创建OLT
	 * 
	 * @param oltObject 要创建的OLT对象
	 * @return 错误码
	 */
	public int createOLT(OltObject oltObject)
	{
		// A null argument returns 0, the same code as success.
		if (oltObject == null)
		{
			return 0;
		}

		InvokeId invokeId = InvokeIDHelper.createInvokeId();
		// The DN is built from oltObject.id, so the caller must set the id before calling.
		oltObject.dn = OLTEquipRMInfo.getDNStr(oltObject.id);
		NameComponent[] dn = DNHelper.stringToDN(oltObject.dn);
		OLTEquip_CreateInfo createInfo = new OLTEquip_CreateInfo();
		createInfo.name = oltObject.name;
		// The start time is taken from the current clock, in whole seconds.
		createInfo.startTime = TimeHelper.generateTimeFromS(System.currentTimeMillis() / 1000);
		createInfo.qxIpAddr = IpAddressConverter.textToNumericFormat(oltObject.ipAddress);
		createInfo.qxIpMask = IpAddressConverter.textToNumericFormat(oltObject.getIpMask());
		createInfo.deviceType = oltObject.getDeviceType();
		createInfo.subnetIdList = oltObject.getSubnetIdList();
		// A description is sent only when it is non-empty; getDesc must not return null here.
		if (oltObject.getDesc().length() > 0)
		{
			createInfo.description = oltObject.getDesc();
		}
		// 缺省端口
		createInfo.snmpPort = 161;

		// The MAC address and hardware version are copied unchanged, and the equipment id always
		// starts as "0"; setEquipmentInfo changes it later.
		createInfo.qxMacAddr=oltObject.getQxMacAddr();
		createInfo.hWVersion=oltObject.getHwVersion();
		createInfo.EquipmentId="0";

		int result;
		try
		{		
			oltsmap.size();

			// Nothing is added to the cache here; entries appear through the OBJECTCREATION branch
			// of EFDEventNotifyL.
			result = getProxy().createOLTEquip(invokeId, dn, createInfo,roleName);
		}
		catch (ORBException ex)
		{
			Debugger.getLogger().logExcept("", ex);
			// An ORB failure returns the exception's own error code, while any other exception
			// returns -1.
			return ex.getErroCode();
		}
		catch (Exception ex)
		{
			Debugger.getLogger().logExcept("", ex);
			return -1;
		}
		finally
		{
			//系统中网元数设置
			OltObject[] objs = mo_get("");
			// Runs after success and failure alike, re-querying every OLT from the server so that
			// the toolbar count matches the server.
			updateNeTotal(objs.length);
		}
		return result;
	}

    /**
     * 删除OLT
     * @param oltDn : OLT的dn
     * @return : 错误码
     */
	public int deleteOLT(String oltDn)
	{
		// Unlike createOLT, a null argument is reported as -1.
		if (oltDn == null)
		{
			return -1;
		}

		InvokeId invokeId = InvokeIDHelper.createInvokeId();

		NameComponent[] dn = DNHelper.stringToDN(oltDn);//删除的OLT.dn

		// The OLT id is the kind of the third DN component, for example 12 in a DN whose third
		// component has kind "12".
		int delOltID=Integer.parseInt(dn[2].kind);//获取删除的OLT ID
		OltObject delOltObject=getOltById(delOltID);
		String delOltName=delOltObject.name;
		// The name is recorded as deleted before any remote step runs, so it stays recorded even
		// if a later step fails.
		SourceInstanceHelper.hasdeletedoltsMap.put(delOltID, delOltName);

		int result = -1;
		try
		{
			// 删除与本OLT 相关的ODNLink
			result = DesODNLink.getInstance().removeLinkByNeDn(dn);
			// 若删除ODNLink 失败, 则终止删除OLT, 并返回错误码
			if(0 != result)
			{
				// Linked ODN links are removed first; if that fails, the OLT is left in place and
				// the link error code is returned.
				return result;
			}
            oltsmap.size();

            result = -1;
            //为AMMS多网元添加传入参数
            result = getProxy().deleteOLTEquip(invokeId, dn,roleName,delOltName);
            // A failed remote delete returns at once, which leaves the ports and topology tables
            // untouched.
            if (0 != result)
            {
                return result;
            }
            // 删除OLT下的Port
			DesPort.createSingleton().delete(delOltID);

			// 从三层交换机表中删除该OLT及其IP地址
			Map<String, OltObject> map = AMNETopology.getInstance().getLayer3_switch_table();
			// Entries are removed through the iterator so that the map can be changed while it is
			// being traversed.
			Iterator<Map.Entry<String, OltObject>> it = map.entrySet().iterator();
			while (it.hasNext()){
				Map.Entry<String, OltObject> entry = it.next();
				OltObject tmpolt = entry.getValue();
				String ipkey = entry.getKey(); //ip 地址
				// Every switch-table entry for this id is dropped, and its IP key is also removed
				// from the set of already discovered addresses.
				if(tmpolt.getId() == delOltID){
					it.remove();
					try{
						AMNETopology.getInstance().getHasExistedIPAddrSet().remove(ipkey);
					}catch(Exception ex){}
				}
			}
			// 删除后允许重新发现该IP地址
			try{
				// Exceptions from the topology set are swallowed so that the delete still reports
				// its remote result; the cache itself is cleared by the OBJECTDELETION branch of
				// the listener.
				AMNETopology.getInstance().getHasExistedIPAddrSet().remove(delOltObject.getIpAddr());
			}catch(Exception ex){}
		}
		catch (ORBException ex)
		{
			Debugger.getLogger().logExcept("", ex);
			// The value returned here is the last result assigned, which is -1 if the failure came
			// before the remote delete returned, rather than the ORB error code.
			return result;
		}
		catch (Exception ex)
		{
			Debugger.getLogger().logExcept("", ex);
			return result;
		}finally{
			OltObject[] objs = mo_get("");
			// As in createOLT, the NE total is refreshed from the server after every attempt,
			// including those that return early.
			updateNeTotal(objs.length);
		}
		return result;
	}

	/**
	 * The role parameter is the value written as the equipment id.
	 */
	public int setEquipmentInfo(OltObject oltObject,String role)//设置OLT的EquipmentId
	{
		InvokeId invokeId = InvokeIDHelper.createInvokeId();
		NameComponent[] dn = DNHelper.stringToDN(oltObject.dn);
		OLTEquip_SetEquipmentInfo info = new OLTEquip_SetEquipmentInfo();
		info.EquipmentId=role;

		int result = -1;
		try
		{
			result = getProxy().setEquipmentId(invokeId,dn, info);
		}
		catch (ORBException ex)
		{
			Debugger.getLogger().logExcept("", ex);
			return ex.getErroCode();
		}
		catch (Exception ex)
		{
			Debugger.getLogger().logExcept("", ex);
			return -1;
		}

		// 设置成功
		if (result == 0)
		{
			// On success the table entry is replaced by deleting and re-adding it, with the int id
			// boxed to the same Integer key, but putIfAbsent leaves a different object already in
			// the map for this id in place.
			oltsmap.putIfAbsent(String.valueOf(oltObject.getId()), oltObject);
			m_table.delete(oltObject.getId());
			m_table.add(new Integer(oltObject.getId()), oltObject);
		}
		return result;
	}


	/**
	* 设置设备信息
	* 
	* @param oltObject 设置的设备
	* @param setInfo 设置结构信息
	* @return 错误码
	*/
	public int setSysInfo(OltObject oltObject, OLTEquip_SetSysInfo setInfo)
	{
		InvokeId invokeId = InvokeIDHelper.createInvokeId();
		NameComponent[] dn = DNHelper.stringToDN(oltObject.dn);
		// The current cached values go to the server with the new settings, in this fixed order:
		// device type, name, IP, mask, port, location, description, contact, hardware version,
		// read community and write community.
		String[] oldOltInfo =
		{ String.valueOf(oltObject.getDeviceType()), oltObject.getName(), oltObject.getIpAddr(),
				oltObject.getIpMask(), String.valueOf(oltObject.getSnmpPort()), oltObject.getLocation(),
				oltObject.getDesc(), oltObject.getContactWay(), oltObject.getHwVersion(), oltObject.getSnmpGetCommunity(),
				oltObject.getSnmpSetCommunity() };

		int result = -1;
		try
		{
			// The cache is not changed here; the server's attribute-change notification patches it
			// through doAttributeValueChange.
			result = getProxy().setSysInfo(invokeId, dn, setInfo, oldOltInfo, roleName);
			return result;
		}
		catch (ORBException ex)
		{
			Debugger.getLogger().logExcept("", ex);
			return ex.getErroCode();
		}
		catch (Exception ex)
		{
			Debugger.getLogger().logExcept("", ex);
			return -1;
		}
	}
	
	public int setRootName(String oldName,String newName)
	{
		InvokeId invokeId=InvokeIDHelper.createInvokeId();
		// The fixed id -1 addresses the root-name entry, and eventNotify checks for the same DN
		// string to route RootName changes.
		String strdn="CF::FSAP::OLTEquipRM:-1";
		NameComponent[] dn = DNHelper.stringToDN(strdn);
		int result;
		try
		{
			result=getProxy().setRootName(invokeId, dn, oldName, newName);
		}
		catch (ORBException ex)
		{
			Debugger.getLogger().logExcept("", ex);
			return ex.getErroCode();
		}
		catch (Exception ex)
		{
			Debugger.getLogger().logExcept("", ex);
			return -1;
		}
		// Both branches return the server result unchanged.
		if(result!=0)
		return result;
		else
		{
			return 0;
		}
	}
	
	/**
	 * 设置设备关联的子网
	 * 
	 * @param subnetIdList 子网ID列表
	 * @return 返回错误码
	 */
	public int setSubnetIdList(OltObject oltObject, String subnetIdList)
	{
		InvokeId invokeId = InvokeIDHelper.createInvokeId();
		NameComponent[] dn = DNHelper.stringToDN(oltObject.dn);

		int result = -1;
		try
		{
			// Only the server is updated; the cached subnet list changes when the matching
			// attribute-change event arrives.
			result = getProxy().setSubnet(invokeId, dn, subnetIdList);
			return result;
		}
		catch (ORBException ex)
		{
			Debugger.getLogger().logExcept("", ex);
			return ex.getErroCode();
		}
		catch (Exception ex)
		{
			Debugger.getLogger().logExcept("", ex);
			return -1;
		}
	}

	/**
	 * 通过Id号获得OLT
	 * 
	 * @param oltId 要获得的OLT的Id
	 * @return OLT的信息
	 */
	public OltObject getOltById(int oltId)
	{
		// Returns null for an unknown id, unlike getOltByInstance, which returns OltObject.NULL.
		return oltsmap.get(String.valueOf(oltId));
	}

	/**
	 * 根据子网从本地代理中获取OLT 对象集
	 * 
	 * @param subnetobject - 子网（可为单个子网,或ALL 或NULL）
	 * @return 错误码+OLT对象集(Vector)
	 */
	public GetResultData getOltObjects_from_Memory(SubnetObject subnetobject){
		
		if (subnetobject == null)
		{
			// A null subnet gives result 0 with null data, the same shape as an empty cache.
			return new GetResultData(0, null);
		}
		// The table is copied into a Vector so that it can be turned into a typed array for
		// filtering.
		Collection collection = getAllEntity();
		Vector v = new Vector(collection.size());

		Iterator it = collection.iterator();
		while(it.hasNext()){
			v.add(it.next());
		}
		if(v.size() < 1){
			return new GetResultData(0, null);
		}
		
		OltObject[] oltObjects = (OltObject[])v.toArray(new OltObject[0]);
		Vector vOltObject = new Vector();
		String subnetId = "";
		// ALL returns every cached OLT, NULL returns those whose subnet list is empty, and any
		// other subnet is matched by id.
		if (subnetobject.equals(SubnetObject.ALL))
		{ //如果 ALL，则直接返回所有的OLT
			for(int i=0;i<oltObjects.length;i++){
				vOltObject.add(oltObjects[i]);
			}
		}
		else if (!subnetobject.equals(SubnetObject.NULL))
		{
			subnetId = SubnetRMInfo.getInstance().getDNKind(subnetobject.getDn());
			for(int i=0;i<oltObjects.length;i++){
				String[] subnetIdList=oltObjects[i].getSubnetIdListArray();
				// Only the first listed subnet is compared, so an OLT that lists this subnet later
				// in its list is not included.
				if (subnetIdList.length > 0 && subnetIdList[0].equals(subnetId))
				{
					vOltObject.add(oltObjects[i]);
				}
			}
		}
		else
		{
			for(int i=0;i<oltObjects.length;i++){
				String[] subnetIdList=oltObjects[i].getSubnetIdListArray();
				if (subnetIdList.length == 0)
				{
					vOltObject.add(oltObjects[i]);
				}
			}
		}
		return new GetResultData(0, vOltObject);
	}
	
	/**
	 * 从内存中查询指定子网中olt的名称列表
	 * 
	 * @param subnetObject
	 * @return
	 */
	public String getOltNameList(SubnetObject subnetObject)
	{
		// Every return path of getOltObjects_from_Memory gives 0, so this check passes and the
		// lookup then runs a second time.
		if(getOltObjects_from_Memory(subnetObject).getResult()!=0){
			return null;
		}
		Vector vOltObjects = (Vector)getOltObjects_from_Memory(subnetObject).getData();
		if (vOltObjects == null)
		{
			// An empty cache or a null subnet gives an empty string.
			return "";
		}
		OltObject[] oltObjects = (OltObject[])vOltObjects.toArray(new OltObject[0]);
		String oltNameList = "";
		for (int i = 0; i < oltObjects.length; i++)
		{
			// Each name is followed by a comma, so two OLTs named A and B give "A,B,".
			oltNameList += oltObjects[i].getName() + ",";
		}
		return oltNameList;
	}
	
    /**
     * 从代理处获得指定子网中的OLT
     * 
     * @param subnetobject 子网
     * @return OLT的信息
     */
    public GetResultData getOltObjects(SubnetObject subnetobject)
    {
        InvokeId invokeId = InvokeIDHelper.createInvokeId();
        NameComponent[] dn = OLTEquipRMInfo.getInstance().getDN();
        
        RMFilter rmfilter = new RMFilter("", "");
        // A null subnet is treated as NULL, which means OLTs with no subnet.
        if(subnetobject == null)
        {
        	subnetobject = SubnetObject.NULL;
        }
        if (subnetobject.equals(SubnetObject.ALL)){
        	//All
        }else if(subnetobject.equals(SubnetObject.NULL)){
        	// An empty subnet list is stored as a single comma, so NULL matches rows equal to ",".
        	DBFilter dbfilter =  new DBFilter("subnetIdList", ",", RelationType.EQUAL);
    	    rmfilter = new RMFilter(dbfilter.getSqlFilter(),"");
        }else{
        	String subnetdn = subnetobject.getDn();
        	String subnetId = SubnetRMInfo.getInstance().getDNKind(subnetdn);
			// Ids are stored wrapped in commas, so subnet 5 builds the pattern "%,5,%", which
			// cannot match 15 or 51.
			DBFilter dbfilter =  new DBFilter("subnetIdList", "%,"+subnetId+",%", RelationType.LIKE);
		    rmfilter = new RMFilter(dbfilter.getSqlFilter(),"");
        }
        
        // These column positions are the ones read below: 0 dn, 1 Name, 2 DeviceType, 6 StartTime,
        // 8 Location, 10 EquipmentId, 11 HWVersion, 13 OpState, 15 QxIpAddr, 17 QxMacAddr, 18
        // QxTCPPort, 23 subnetIdList, 24 SnmpGetCommunity.
        String[] stringArray =
		{ "dn", "Name", "DeviceType", "WorkMode", "SubrackNum", "ServiceType", "StartTime", "Description",
				"Location", "ContactWay", "EquipmentId", "HWVersion", "AdState", "OpState", "DataSyncNo", "QxIpAddr",
				"QxIpMask", "QxMacAddr", "QxTCPPort", "Rs232AdState", "Rs232Rate", "AutoLogFlag", "domainId",
				"subnetIdList", "SnmpGetCommunity" };
        StrRtnRowValueListHolder strRtnRowValueListHolder = new StrRtnRowValueListHolder();
        try
        {
            // Unlike mo_get, this query sends the server's error code back to the caller inside
            // GetResultData.
            int result = getProxy().get(invokeId, dn, rmfilter, stringArray, strRtnRowValueListHolder);
            if (result != 0)
            {
                return new GetResultData(result, null);
            }
        }
        catch (ORBException ex)
        {
            Debugger.getLogger().logExcept("", ex);
            return new GetResultData(ex.getErroCode(), null);
        }
        catch (Exception ex)
        {
            Debugger.getLogger().logExcept("", ex);
            return new GetResultData(-1, null);
        }
        
        int oltobjectSize = strRtnRowValueListHolder.value.length;
        Vector oltObjects = new Vector();
        
        String[][] oltobjects = strRtnRowValueListHolder.value;
        for(int i=0;i<oltobjectSize;i++){
        	// The objects built here are new and are never stored in the cache.
        	OltObject oltObj = new OltObject();
        	oltObj.setDn(oltobjects[i][0]);
        	
        	String oltid = OLTEquipRMInfo.getOLTIdStr(oltobjects[i][0]);
        	oltObj.setId(Integer.parseInt(oltid));
        	
        	oltObj.setName(oltobjects[i][1]);
        	oltObj.setDeviceType(UInteger.parseUInteger(oltobjects[i][2]));

        	// The log state is taken from the cached object when there is one, otherwise from the
        	// OpState column.
        	OltObject cachedOlt = getOltById(Integer.parseInt(oltid));
        	int logstate = (cachedOlt != null) ? cachedOlt.getLogState() : Integer.parseInt(oltobjects[i][13]);
         	// The state is reduced to 0 or 1 whichever source supplied it.
         	oltObj.setLogState((short)getOpstate(logstate));
        	
        	oltObj.setIpAddr(IpAddressConverter.numericToTextFormat(UInteger.parseUInteger(oltobjects[i][15])));
        	
        	oltObj.setQxMacAddr(oltobjects[i][17]);
        	oltObj.setStartTime(oltobjects[i][6]);
        	oltObj.setLocation(oltobjects[i][8]);
        	oltObj.setSubnetIdList(oltobjects[i][23]);
        	oltObj.setEquipmentId(oltobjects[i][10]);
        	oltObj.setHwVersion(oltobjects[i][11]);
        	oltObj.setSnmpGetCommunity(oltobjects[i][24]);
        	// The port column must be numeric; Integer.valueOf throws otherwise, and the value is
        	// unboxed into the port field.
        	oltObj.setSnmpPort(Integer.valueOf(oltobjects[i][18]));
        	
        	oltObjects.add(oltObj);
        }
        
        return new GetResultData(0, oltObjects);
    }
	
	/**
	 * 根据DN的到该OLT实例
	 * 
	 * @param objectInstance
	 * @return
	 */
	public OltObject createOltObject(String objectInstance)
	{
		String oltId = OLTEquipRMInfo.getOLTIdStr(objectInstance);
		// Looks up a single row by exact DN, so the query returns one row or none.
		OltObject[] oltObjects = mo_get("dn = 'CF::FSAP::OLTEquipRM:" + oltId + "'");
		// Zero rows, or more than one, are logged and give null.
		if (oltObjects.length != 1)
		{
			Debugger.getLogger().logError("mo_get error");
			return null;
		}
		return oltObjects[0];
	}

	/**
	 * 根据oltID得到OLT实例
	 * @param oltID
	 * @return
	 */
	public OltObject getOltObject(String oltID)
	{
		// Does the same lookup as createOltObject but takes the id itself rather than a full DN.
		OltObject[] oltObjects = mo_get("dn = 'CF::FSAP::OLTEquipRM:" + oltID + "'");
		if (oltObjects.length != 1)
		{
			Debugger.getLogger().logError("mo_get error");
			return null;
		}
		return oltObjects[0];
	}

	/**
	 * 通过通知得到的DN获得OLT的以侦实例，并且将此OLT实例从维护的表中除去
	 * 
	 * @param objectInstance 通过通知得到的DN
	 * @return OLT的以侦实例
	 */
	private OltObject getAndRemoveOltObject(String objectInstance)
	{
		OltObject obj = getOltByInstance(objectInstance);
		// Removes the entry from both the table and the map, using the object's own id.
		removeEntity(new Integer(obj.id));
		return obj;
	}

	private OltObject getOltByInstance(String objectInstance)
	{
		// The id is parsed to an Integer and then turned back into a string, so a DN ending in
		// "007" would be looked up as "7".
		Object oltId = Integer.valueOf(OLTEquipRMInfo.getOLTIdStr(objectInstance));
		OltObject obj = oltsmap.get(String.valueOf(oltId));
		if (obj == null)
		{
			// An unknown id returns the shared OltObject.NULL sentinel rather than null, so
			// callers can dereference the result without a check.
			return OltObject.NULL;
		}
		return obj;
	}

	/**Description : 根据OLT名称得到OLT对象
	 */
	public OltObject getOltByName (String strName)
	{
		// A linear scan of the cache that returns the first OLT whose name matches exactly, or
		// null if none does.
		Collection colOlt = getAllEntity();
		Iterator itr = colOlt.iterator();
		String strTemp = "";
		OltObject oltTemp = null;
		while(itr.hasNext())
		{
			oltTemp = (OltObject)itr.next();
			strTemp = oltTemp.getName();
			if(strTemp.equals(strName))
			{
				return oltTemp;
			}
		}
		return null;
	}
	
	/**Description : 判断该IP的OLT是否存在
	 */
	public boolean repeatIP (String ip)
	{
		// A linear scan that compares the dotted-text IP of each cached OLT; it returns true on
		// the first match.
		Collection colOlt = getAllEntity();
		Iterator itr = colOlt.iterator();
		String strIP = "";
		OltObject oltTemp = null;
		while(itr.hasNext())
		{
			oltTemp = (OltObject)itr.next();
			strIP = oltTemp.getIpAddr();
			if(strIP.equals(ip))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * 修改OLT的属性
	 * 
	 * @param eventInfo
	 */
	private void doAttributeValueChange(EventInfo eventInfo)
	{
		// Each attribute is applied only when the event carries it, and attributes that are absent
		// keep their cached values.
		OltObject obj = getOltByInstance(eventInfo.sourceObjectInstance);
		String newValue = EventHelper.getAttrNewValue("Name", eventInfo.attrList);
		if (newValue != null)
		{
			obj.name = newValue;
		}
		newValue = EventHelper.getAttrNewValue("QxIpAddr", eventInfo.attrList);
		if (newValue != null)
		{
			// Addresses arrive as unsigned numbers and are stored in dotted text, as they are at
			// load time.
			obj.ipAddress = IpAddressConverter.numericToTextFormat(UInteger.parseUInteger(newValue));
		}
		newValue = EventHelper.getAttrNewValue("QxIpMask", eventInfo.attrList);
		if (newValue != null)
		{
			obj.setIpMask(IpAddressConverter.numericToTextFormat(UInteger.parseUInteger(newValue)));
		}
		newValue = EventHelper.getAttrNewValue("Location", eventInfo.attrList);
		if (newValue != null)
		{
			obj.location = newValue;
		}
		newValue = EventHelper.getAttrNewValue("ContactWay", eventInfo.attrList);
		if (newValue != null)
		{
			obj.contactWay = newValue;
		}
		newValue = EventHelper.getAttrNewValue("StartTime", eventInfo.attrList);
		if (newValue != null)
		{
			obj.startTime = newValue;
		}
		newValue = EventHelper.getAttrNewValue("Description", eventInfo.attrList);
		if (newValue != null)
		{
			obj.description = newValue;
		}
		newValue = EventHelper.getAttrNewValue("OpState", eventInfo.attrList);
		if (newValue != null)
		{
			// OpState is stored as received, without the 0/1 reduction used at load time, so a
			// value of 3 stays 3.
			obj.logStateFlag = Short.parseShort(newValue);
		}
		newValue = EventHelper.getAttrNewValue("domainId", eventInfo.attrList);
		if (newValue != null)
		{
			obj.setDomainId(Integer.parseInt(newValue));
		}
		newValue = EventHelper.getAttrNewValue("subnetIdList", eventInfo.attrList);
		if (newValue != null)
		{
			obj.setSubnetIdList(newValue);
		}
		// EFD中SNMP端口实时更新
		newValue = EventHelper.getAttrNewValue("QxTCPPort", eventInfo.attrList);
		if (newValue != null)
		{
			// The SNMP port takes effect at once from the QxTCPPort attribute.
			obj.setSnmpPort(UInteger.parseUInteger(newValue));
		}
		//只读团体名 可写团体名
		newValue = EventHelper.getAttrNewValue("SnmpGetCommunity", eventInfo.attrList);
		if (newValue != null)
		{
			obj.setSnmpGetCommunity(newValue);
		}
		newValue = EventHelper.getAttrNewValue("SnmpSetCommunity", eventInfo.attrList);
		if (newValue != null)
		{
			obj.setSnmpSetCommunity(newValue);
		}
	}

	/**
	 * EFD事件接收类
	 */
	private class EFDEventNotifyL implements EFDEventNotifyInf
	{

		public int eventNotify(EventInfo eventInfo)
		{
			// Always returns 0, whichever branch runs; unknown event types are ignored.
			switch (eventInfo.eventType)
			{
			// Attribute values are patched before the DeviceType and subnet-group handling below,
			// which then work on the updated object.
			case EventTypeEnum._EVENTTYPE_ATTRIBUTEVALUECHANGE: // 属性值变化
				//更新数据
				doAttributeValueChange(eventInfo);
				// 根路径更新值RootName
				if (!eventInfo.sourceObjectInstance.equals("CF::FSAP::OLTEquipRM:-1"))
				{
					//更新OLT设备类型
					dataEvent.setType(DataEvent.ATTRCHANGED);
					// When a DeviceType attribute is present, both the cached object and its
					// topology node get the new type, and the object becomes the event data.
					for (int i = 0; i < eventInfo.attrList.length; i++)
					{
						if (eventInfo.attrList[i].attrName.equals("DeviceType"))
						{

							String typestr = eventInfo.attrList[i].attrNewValue;
							int newDeviceType = Integer.parseInt(typestr);

							OltObject obj1 = getOltByInstance(eventInfo.sourceObjectInstance);
							obj1.setDeviceType(newDeviceType);

							OltNode node = (OltNode) GlobalContext.getNeModel().getNEObj(obj1.getDn());
							node.setConfigurationDeviceType(newDeviceType);
							dataEvent.setData(obj1);
							// This break ends only the attribute loop; the notification below is
							// still sent.
							break;
						}
					}
					dataNotify(dataEvent);
				}
				else
				{
					// For the root entry, the first attribute's new value is taken as the new root
					// name.
					TypeRootNameImpl.getInstanse().SetRootName(eventInfo.attrList[0].attrNewValue);
				}
				
				
				
				//此处处理OLT的<设置分组>事件
				if(eventInfo.alarmCode == 109){
					// For code 109 the first attribute is taken to be the subnet list, and its old
					// and new values are passed on to the topology.
					OltObject obj = getOltByInstance(eventInfo.sourceObjectInstance);
					String old_subnetIdList = eventInfo.attrList[0].attrOldValue;
					String new_subnetIdList = eventInfo.attrList[0].attrNewValue;
					// Each token replaces the whole list with that id wrapped in commas, so with
					// tokens 5 and 7 the object ends with ",7,", and an empty token gives ",".
					String[] new_subnetId_List = StringHelper.token(new_subnetIdList, ",");
					for (int i = 0 ; i < new_subnetId_List.length; i++) {
						String subnetId = "";
						if("".equals(new_subnetId_List[i])){
							subnetId =  ",";
						}else{
							subnetId =  "," + new_subnetId_List[i] + ",";							
						}
						obj.setSubnetIdList(subnetId);
					}
					//调用拓扑入口方法
					AMNETopology.getInstance().doOltSubnetChang(obj.getId(), old_subnetIdList, new_subnetIdList, 4);
				}
				break;
			case EventTypeEnum._EVENTTYPE_OBJECTCREATION: // 对象创建
                // 如果用户的角色是网络管理员添加olt，此olt的分组信息为空，host监听到此事件后，也在
                // 树上加入了此节点。故现增加判断，如果是网络管理员加入的，需要判断分组信息是否为空，
                // 如果是则不进行树结构的加入

				OltObject olt = createOltObject(eventInfo.sourceObjectInstance);
				// The record is cached before the visibility check, so it is stored even when
				// observers are not told about it.
				addEntity(olt);
				// String.split drops trailing empty strings, so "," gives an empty array while
				// ",5," gives two elements, an empty one and "5".
				String[] subnetID = olt.getSubnetIdList().split(",");
				
				//得到当前角色权限
				int role = UserAccountMgr_m.getInstance().getCurrentUserInfo().getUserLevel();
				//为网络管理员添加的并且分组信息为空
				if(subnetID.length == 0 && 3 == role)
				{
					// For user level 3, an OLT with an empty subnet list is cached but not
					// announced to observers.
					break;
				}
				dataEvent.setType(DataEvent.ADD);
				dataEvent.setData(olt);
				dataNotify(dataEvent);
				break;
			case EventTypeEnum._EVENTTYPE_OBJECTDELETION: // 对象删除
				dataEvent.setType(DataEvent.DELETE);
				// The object is taken out of both stores and then sent as the DELETE event's data.
				olt = getAndRemoveOltObject(eventInfo.sourceObjectInstance);
				dataEvent.setData(olt);
				dataNotify(dataEvent);
				break;
			default:
				break;
			}
			return 0;
		}
	}
	// 显示oltnode时的默认位置为随机位置
    public static OltNode createOltByOltObject(OltObject oltInfo)
    {
    	// The DN is turned into a string by concatenation, and the node keeps the full OltObject
    	// as its info.
    	OltNode olt = new OltNode(oltInfo.getDn() + "", oltInfo.getName(), oltInfo.deviceType);
    	olt.setNodeInfo(oltInfo);
		int dx = 50;
		int dy = 50;
		// Math.random times 300, truncated, gives 0 to 299, so each coordinate lands between 50
		// and 349.
		dx = 50 + (int)(Math.random() * 300.0D);
		dy = 50 + (int)(Math.random() * 300.0D);
		olt.setLocation(new Point(dx, dy));
	    return olt;
    }
    /**
     * Description : 取得olt对象
     *
     * @param oltInfo 设备结构体
     * @param neView 网元视图信息，用来确定网元的位置
     * @return
     * @see CreateNeViewInfo 用来创建托扑网元上各个点
     */
    public static OltNode createOltByOltObject(OltObject oltInfo, CreateNeViewInfo neView)
    {

		OltNode node = createOltByOltObject(oltInfo);
		// When view coordinates are supplied they replace the random position; otherwise the
		// random one stays.
		if(null != neView)
		{
			node.setLocation(new Point(neView.x_dimension, neView.y_dimension));
		}
		return node;	
    }
    
    /**
     * Description : 获取登陆失败的原因
     *
     * @param oltDn 指定要获取的olt
     * @param reason 存放返回的原因的holder
     * @return
     */
	public int getLoginFailReason(String oltDn, IntHolder reason)
	{
		InvokeId invokeId = InvokeIDHelper.createInvokeId();
		NameComponent[] dn = DNHelper.stringToDN(oltDn);
		try
		{
			// The reason is written into the holder by the remote call; the return value is only
			// the call's status code.
			int result = getProxy().getLoginFailReason(invokeId, dn, reason);
			return result;
		}
		catch (ORBException ex)
		{
			Debugger.getLogger().logExcept("", ex);
			return ex.getErroCode();
		}
		catch (Exception ex)
		{
			Debugger.getLogger().logExcept("", ex);
			return -1;
		}
	}
	
	/**
	 * 根据OLT的名称得到OLT ID
	 * 
	 * @param name
	 * @return
	 */
	public int getDeviceIDByDeviceName(String name)
	{
		// Returns the id of the first cached OLT with this exact name, or -1 when none matches.
		Collection colOlt = getAllEntity();
		Iterator ite = colOlt.iterator();
		OltObject olt = null;
		while (ite.hasNext())
		{
			olt = (OltObject) ite.next();
			if (name.equals(olt.getName()))
			{
				return olt.getId();
			}
		}
		return -1;
	}
	// 非0状态统一视为1
    private int getOpstate(int opState)
    {
    	// 0 stays 0 and any other value, such as 2 or -1, becomes 1.
    	if (opState!=0)
    		opState=1;
    	return opState;
    }
}
