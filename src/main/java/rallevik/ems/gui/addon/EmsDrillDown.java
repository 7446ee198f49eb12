package rallevik.ems.gui.addon;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.lang.NumberHelper;
import com.rallevik.graph.base.ILegend;
import com.rallevik.graph.configuration.IConfigurationProduce;
import com.rallevik.graph.model.LinkModel;
import com.rallevik.graph.model.MyGraphModel;
import com.rallevik.graph.network.DefaultNE;
import com.rallevik.graph.network.GraphPanel;
import com.rallevik.graph.network.LineLegend;
import com.rallevik.graph.network.NeCellFactory;
import com.rallevik.graph.plugin.action.BirdView;
import com.rallevik.graph.plugin.basic.AbstractCellAction;
import com.rallevik.graph.plugin.basic.PluginUtilFactory;
import com.rallevik.graph.ui.GlobalContext;
import com.rallevik.graph.ui.view.DefaultLinkCell;
import com.rallevik.graph.ui.view.DefaultNECell;
import com.rallevik.graph.ui.view.MyGraph;
import com.rallevik.graph.util.AlarmBalloon;
import com.rallevik.graph.util.BalloonOnLine;
import com.rallevik.graph.util.GraphUtil;
import com.rallevik.graph.util.JGraphParallelEdgeRouter;
import com.rallevik.graph.util.RoleBalloon;
import com.rallevik.graph.util.RoleColorText;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.beans.PropertyVetoException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JOptionPane;

import rallevik.ems.common.error.EmsError;
import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.common.idlmap.StrNameValueType_ListHolder;
import rallevik.ems.common.rminfo.install.olt.OLTEquipRMInfo;
import rallevik.ems.common.rminfo.topo.SubnetRMInfo;
import rallevik.ems.common.utility.DNHelper;
import rallevik.ems.gui.draw.optswing.OptOptionPane;
import rallevik.ems.gui.draw.utility.OptionPaneHelper;
import rallevik.ems.gui.mainFrame.MainFrame;
import rallevik.ems.gui.model.alarm.AlarmEventHelper;
import rallevik.ems.gui.model.alarm.AlarmObject;
import rallevik.ems.gui.model.alarm.DesAlarmMonitor;
import rallevik.ems.gui.model.install.DesSnmpBasic;
import rallevik.ems.gui.model.install.equipNe.oltEquip.DesOlt;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.model.install.odnlink.DesODNLink;
import rallevik.ems.gui.model.install.odnlink.ODNLinkObject;
import rallevik.ems.gui.model.install.port.DesPort;
import rallevik.ems.gui.model.topo.DesSubnet;
import rallevik.ems.gui.view.install.configuration.ConfigurationFactory;
import rallevik.ems.gui.view.install.configuration.NoDeviceTypeException;
import rallevik.ems.gui.view.install.equipmentMgr.mainFrame.EquMgrMainFrame;
import rallevik.ems.gui.view.snmp.SNMPRMId;
import rallevik.ems.gui.view.top.autoTopo.AllRealOltCollection;
import rallevik.ems.gui.view.top.item.link.Link;
import rallevik.ems.gui.view.top.item.node.Node;
import rallevik.ems.gui.view.top.item.node.SubnetNode;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;
import rallevik.ems.gui.view.top.mainTop.neMap.AMNETopology;
import rallevik.ems.gui.view.top.mainTop.neMap.NETopologyPanel;
import rallevik.ems.gui.view.top.mainTop.neMap.OltTopoPanel;
import rallevik.gui.view.config.RallevikPortIdHelper;
import rallevik.gui.view.config.device.LocalInfoSetProcessor;

import org.jgraph.graph.ConnectionSet;
import org.jgraph.graph.DefaultGraphCell;
import org.jgraph.graph.DefaultGraphModel;
import org.jgraph.graph.DefaultPort;
import org.jgraph.graph.Edge;
import org.jgraph.graph.GraphConstants;

public class EmsDrillDown extends AbstractCellAction {
	
	/**
	 * Gets one LinkModel (east and west node) for every link cell that getDrillDownModel_BySubnet
	 * inserts. This class never clears it, so entries from earlier subnet drills stay in the list.
	 */
	private List<LinkModel> linklist=new ArrayList<LinkModel>();
	/**
	 * Shared parallel-edge router. getDrillDownModel_BySubnet gives it to a link cell only when
	 * another edge already joins the same two node cells, so parallel links are drawn as separate
	 * Bezier curves and do not overlap.
	 */
	Edge.Routing router = JGraphParallelEdgeRouter.getSharedInstance();
	/**
	 * Overlap counter for subnet drills. dirllDownBySubnet resets it to 1, and
	 * getDrillDownModel_BySubnet adds 1 for each OLT whose location equals that of an OLT already
	 * seen. With three OLTs, two of them on the same point, it ends at 2, and drilldown then runs
	 * autoTopoLayOut because the value is above 1.
	 */
	int num=0;
	@Override
	public boolean accept(MouseEvent me) {
		return true;
	}

	@Override
	public String getType() {
		// Registers this action for double-clicks, so the graph framework routes double-click
		// events to handleMarqueeEvent.
		return GlobalContext.DOUBLECLICK;
	}

	/**
	 * Runs on the daemon Timer thread that drilldown creates, 2000 ms after a subnet is opened. It
	 * first refreshes the link state of the OLT topology panel, then repaints the subnet graph
	 * when the current subnet DN is "mainNet", and the OLT graph in every other case. The current
	 * subnet DN it compares is the one drilldown sets just before scheduling the timer.
	 */
	private void timerWork() {
		
		AMNETopology.getInstance().refreshTopoLink(NETopologyPanel.getInstance().getOltTopoPanel());
		if (NETopologyPanel.getInstance().getCurrentSubnetDn().equals("mainNet")){
			
			NETopologyPanel.getInstance().getSubnetTopoPanel().getGraph().updateUI();
		}else{
			NETopologyPanel.getInstance().getOltTopoPanel().getGraph().updateUI();
		}
	}

	@Override
	public void handleMarqueeEvent(MouseEvent e, Rectangle2D bounds) {
		
		Object obj = graph.getFirstCellForLocation(e.getX(), e.getY());
		Object obj2 = graph.getSelectionCell();

		
		if ((obj != null) && obj.equals(obj2) 	) {
			DefaultGraphCell cell = (DefaultGraphCell) obj ;
			Object userObj = cell.getUserObject();
			if (userObj != null && userObj instanceof DefaultNE) {
				drilldown((DefaultNE)userObj);
			}
		}

	}
	
	/**
	 * Passes every live alarm from DesAlarmMonitor through setLinkLineColor for this one link
	 * cell. Alarms are applied in collection order, so a later matching alarm can overwrite the
	 * line color that an earlier one set.
	 */
	public void initLinkLine(Link link, DefaultGraphCell cell){
		Collection alarmAll = DesAlarmMonitor.getInstance().getAllLiveAlarm();
		for (Iterator iterator = alarmAll.iterator(); iterator.hasNext();) {
			AlarmObject alarm = (AlarmObject) iterator.next();
			setLinkLineColor(alarm, link, cell);
		}
		
	}
	/**
	 * For each link of the subnet whose device type is 1, looks up its Link in the global NE model
	 * and attaches a blue AlarmBalloon labelled "KOM600". The cast and the addAttachment call
	 * assume that every such link DN is present in the NE model.
	 */
	private void checkKOM600(String subNetId){
		String linkDn=null;
		Link link=null;
		DesODNLink linkinstance=DesODNLink.getInstance();
		ODNLinkObject[] linkObjects=linkinstance.getAllLinksBySubnetId(subNetId);
		for(int i=0;i<linkObjects.length;i++){
			if(linkObjects[i].getDeviceType()==1){
				linkDn=linkObjects[i].getDn();
				link=(Link)GlobalContext.getNeModel().getNEObj(linkDn);
				AlarmBalloon ball = new AlarmBalloon();
				ball.setText("KOM600");
				ball.setColor(Color.blue);
				link.addAttachment(ball);
			}
		}
	}
	
	/**
	 * Starts one background thread that walks the given OLTs in order. For each online OLT it
	 * reads the DRP configuration table, and for every enabled ring it reads the DRP state table.
	 * From these it sorts ring ports into green and red lists by STP state, records back-port
	 * roles, rewrites the OLT node's role balloon, and finally restyles the links attached to that
	 * OLT.
	 */
	private void checkAllDRP(final Vector<OltObject> oltv){
		new Thread(
				new Runnable(){
					
					public void run(){
						String linkDn=null;
						Link link=null;
						DesODNLink linkinstance=DesODNLink.getInstance();
						OltObject oltobj;
						// Collects the DNs of links already drawn with the red dash pattern. It is
						// declared outside the OLT loop, so a link marked red while one OLT is
						// handled stays flagged when a green port on another OLT matches it later.
						List<String> redline=new ArrayList<String>();
						for(Iterator it = oltv.iterator();it.hasNext();){
							oltobj=(OltObject)it.next();
							// Offline OLTs are skipped completely. The continue jumps past the
							// link-styling pass too, so their links keep their current look.
							if(!oltobj.isOnlined())continue;
							// The two port lists and the back-port map are rebuilt for each OLT.
							// Only ports of the current OLT take part in matching its links.
							List<String> redportlist=new ArrayList<String>();//端口状态为Alternate的端口dn
							List<String> greenportlist=new ArrayList<String>();//端口状态为Fown的端口dn
							Map<String,String> backportmap=new HashMap<String,String>();//key：背板dn；value:环id：角色
							try{
								String[] FieldNamesDRPConfig={
										"rallevikDrpAdState",//0
										"rallevikDrpBackPort",
										"rallevikDrpCRCThreshold",
										"rallevikDrpDomainIndex",
										"rallevikDrpName",
										"kylandDrpPort1",//5
										"kylandDrpPort2",
										"rallevikDrpPriority"//7

								};
								//从盒子上去取数据，开始查询
								StrNameValueType_ListHolder getDataDRP=new StrNameValueType_ListHolder();
								// A non-zero result is treated as failure. The error text is
								// logged and the loop moves on to the next OLT without restyling
								// its links.
								int ResultDRP=DesSnmpBasic.snmpGetBulk(oltobj.getId(),
										SNMPRMId.DrpCfg,
										new StrNameValueType(new String[0],new String[0]),
										FieldNamesDRPConfig,
										getDataDRP);
                                //如果查询不成功，则继续其他
								if(ResultDRP!=0){
									Debugger.getLogger().logError(EmsError.getError(ResultDRP));
									continue;
								}
								if(getDataDRP.value==null)continue;
								// Maps ring (domain) id to role text. Entries come only from state
								// rows whose role field is non-empty and whose role code
								// RoleColorText recognises.
								Map<Integer,String> ringidandrolemap=new HashMap();
								for(int i=0;i<getDataDRP.value.length;i++){
										// Column positions follow the order of
										// FieldNamesDRPConfig. Only rows whose administrative
										// state is "1" cause the state table to be queried, and
										// the whole state table is fetched again for each enabled
										// row.
										String rallevikDrpAdState=getDataDRP.value[i].values[0];//管理状态
										if(rallevikDrpAdState.equals("1")){//为1是启用，为0为禁用
											String rallevikDrpBackPort=getDataDRP.value[i].values[1];//背板端口
											String rallevikDrpCRCThreshold=getDataDRP.value[i].values[2];//链路检测CRC（‰）
											String rallevikDrpDomainIndex=getDataDRP.value[i].values[3];//环ID
											String rallevikDrpName=getDataDRP.value[i].values[4];//环名称
											String rallevikDrpPort1=getDataDRP.value[i].values[5];//主端口
											String rallevikDrpPort2=getDataDRP.value[i].values[6];//备端口
											String rallevikDrpPriority=getDataDRP.value[i].values[7];//优先自协商算法
										
											String[] fieldnames={
													"rallevikDrpBackPortCRCRate",//0
													"rallevikDrpBackPortLinkCheckState",
													"rallevikDrpBackPortRoleState",
													"rallevikDrpBackPortStpState",
													"rallevikDrpChannelConvertTimes",
													"rallevikDrpConvertTimes",//5
													"kylandDrpPort1CRCRate",
													"kylandDrpPort1LinkCheckState",
													"kylandDrpPort1StpState",
													"kylandDrpPort2CRCRate",
													"kylandDrpPort2LinkCheckState",//10
													"kylandDrpPort2StpState",
													"rallevikDrpRoleState",
													"rallevikDrpState",
													"rallevikDrpStateDomainIndex"//14
													};
													//从盒子上去取数据，开始查询
													StrNameValueType_ListHolder getData=new StrNameValueType_ListHolder();
													int result=DesSnmpBasic.snmpGetBulk(oltobj.getId(), SNMPRMId.DrpState,
													new StrNameValueType(new String[0], new String[0]),
													fieldnames, getData);

													if(result!=0){
														Debugger.getLogger().logError(EmsError.getError(result));
													}
													else{
														if(getData.value!=null){
															for(int j=0;j<getData.value.length;j++){
																// Index 14 is the state row's domain index. Only
																// state rows for the same ring as the current
																// configuration row are used, and their column
																// indexes follow the fieldnames array above.
																String rallevikDrpStateDomainIndex=getData.value[j].values[14].trim();

																if(rallevikDrpStateDomainIndex.equals(rallevikDrpDomainIndex)){
																	
																	String rallevikDrpBackPortCRCRate=getData.value[j].values[0].trim();
																	String rallevikDrpBackPortLinkCheckState=getData.value[j].values[1].trim();
																	String rallevikDrpChannelConvertTimes=getData.value[j].values[4].trim();
																	String rallevikDrpConvertTimes=getData.value[j].values[5].trim();
																	String rallevikDrpPort1CRCRate=getData.value[j].values[6].trim();
																	String rallevikDrpPort1LinkCheckState=getData.value[j].values[7].trim();
																	String rallevikDrpPort2CRCRate=getData.value[j].values[9].trim();
																	String rallevikDrpPort2LinkCheckState=getData.value[j].values[10].trim();
																	String rallevikDrpState=getData.value[j].values[13].trim();
	
															
																	String  rallevikDrpBackPortStpState=getData.value[j].values[3].trim();
																	String  rallevikDrpBackPortRoleState=getData.value[j].values[2].trim();//这个就是角色
																	String rallevikDrpPort1StpState=getData.value[j].values[8].trim();
																	String rallevikDrpPort2StpState=getData.value[j].values[11].trim();
																	String rallevikDrpRoleState=getData.value[j].values[12].trim();//角色字段，所有环角色根橱此字段显示
																	if(!rallevikDrpRoleState.equals("")){
																		// Integer.parseInt throws on a non-numeric role. The
																		// catch below then logs it, and the rest of this
																		// OLT's SNMP processing is skipped.
																		RoleColorText rct=RoleColorText.getRoleSeverity(Integer.parseInt(rallevikDrpRoleState));
																		if(rct!=null)ringidandrolemap.put(Integer.valueOf(rallevikDrpStateDomainIndex), rct.text);
																	}
																	String port1slot;
																	// The slot is taken from bits 8–15 of the numeric
																	// port id. For port id 515 (0x0203), (515 & 0xff00)
																	// >> 8 = 2, so the slot is "2". The byte cast turns
																	// values 128–255 into negatives. A value that is not
																	// a valid int falls back to slot "1".
																	if(NumberHelper.isValidInt(rallevikDrpPort1)){
																		int tempPortId1 = Integer.parseInt(rallevikDrpPort1);
																		port1slot=(byte)((tempPortId1 & 0x0000ff00)>>8)+"";
																	}else{
																		port1slot="1";
																	}
																	String port2slot;
																	if(NumberHelper.isValidInt(rallevikDrpPort2)){
																		int tempPortId2 = Integer.parseInt(rallevikDrpPort2);
																		port2slot=(byte)((tempPortId2 & 0x0000ff00)>>8)+"";
																	}else{
																		port2slot="1";
																	}
																	String backportslot;
																	if(NumberHelper.isValidInt(rallevikDrpBackPort)){
																		int tempBackPortId = Integer.parseInt(rallevikDrpBackPort);
																		backportslot=(byte)((tempBackPortId & 0x0000ff00)>>8)+"";
																	}else{
																		backportslot="1";
																	}
																	// STP state "2" puts the port DN into the red list
																	// and "1" puts it into the green list. Any other
																	// state adds it to neither. The DN is built from the
																	// OLT id, the decoded slot and the full port id,
																	// with 0 as the last component.
																	if(rallevikDrpPort1StpState.equals("2"))redportlist.add(DNHelper.DNToString(DNHelper.getDN(oltobj.getId(), Integer.valueOf(port1slot), Integer.valueOf(rallevikDrpPort1), 0)));
																	else if(rallevikDrpPort1StpState.equals("1"))greenportlist.add(DNHelper.DNToString(DNHelper.getDN(oltobj.getId(), Integer.valueOf(port1slot), Integer.valueOf(rallevikDrpPort1), 0)));
																	if(rallevikDrpPort2StpState.equals("2"))redportlist.add(DNHelper.DNToString(DNHelper.getDN(oltobj.getId(), Integer.valueOf(port2slot), Integer.valueOf(rallevikDrpPort2), 0)));
																	else if(rallevikDrpPort2StpState.equals("1"))greenportlist.add(DNHelper.DNToString(DNHelper.getDN(oltobj.getId(), Integer.valueOf(port2slot), Integer.valueOf(rallevikDrpPort2), 0)));
																	if(rallevikDrpBackPortStpState.equals("2"))redportlist.add(DNHelper.DNToString(DNHelper.getDN(oltobj.getId(), Integer.valueOf(backportslot), Integer.valueOf(rallevikDrpBackPort), 0)));
																	else if(rallevikDrpBackPortStpState.equals("1"))greenportlist.add(DNHelper.DNToString(DNHelper.getDN(oltobj.getId(), Integer.valueOf(backportslot), Integer.valueOf(rallevikDrpBackPort), 0)));
																	// Records every back port of a matched ring,
																	// whatever its STP state. The key is the back-port
																	// DN and the value is "domain:role". For ring 3 with
																	// back-port role 2 the value is "3:2", which the
																	// link pass later prefixes with east or west.
																	String backportdnstr=DNHelper.DNToString(DNHelper.getDN(oltobj.getId(), Integer.valueOf(backportslot), Integer.valueOf(rallevikDrpBackPort), 0));
																	backportmap.put(backportdnstr, rallevikDrpStateDomainIndex+":"+rallevikDrpBackPortRoleState);
																}
															}
														}
													}
										}
								}
								//更新图标信息，比如更新角色显示
								 
								 Object[] idarray=ringidandrolemap.keySet().toArray();
								 Arrays.sort(idarray);
								 String newtext="";
								 boolean allzero=true;
								 for(int k=0;k<idarray.length;k++){
									 String value=ringidandrolemap.get(idarray[k]);
									 if(!value.equals("0")){
										 allzero=false;
										 if(newtext.equals("")){
											 newtext=""+idarray[k]+"-"+value;
										 }else{
											 newtext=newtext+","+idarray[k]+"-"+value;
										 }
									 }
								 }
									
									
								 
								// The cast assumes that the OLT's DN maps to an OltNode in the
								// global NE model.
								OltNode node = (OltNode) GlobalContext.getNeModel().getNEObj(oltobj.getDn());
								// When no ring has a non-"0" role, every attachment of the node is
								// removed, not only the role balloon.
								if(allzero){
									node.removeAllAttachment();
								}else{
									// Looks for a RoleBalloon that already has text. The reuse
									// branch then edits the attachment at index 0, so it relies on
									// the role balloon being the first attachment.
									boolean hasdrpring=false;
									if(node.getAttachments().size()>0){
										for(int i=0;i<node.getAttachments().size();i++){
											Object object=node.getAttachments().get(i);
											if(object instanceof RoleBalloon){
												RoleBalloon balloon=(RoleBalloon)object;
												if(balloon.getText()!=null){
													hasdrpring=true;
													break;
												}
											}
										}
									}
									if(hasdrpring){
										RoleBalloon roleballoon = (RoleBalloon) node.getAttachments().get(0);
										roleballoon.setText(newtext);
										// Magenta is chosen when any entry's role text starts with
										// "R" (the text then contains "-R"), and pink otherwise.
										if(newtext.indexOf("-R")>-1){
											roleballoon.setColor(Color.magenta);
										}else{
											roleballoon.setColor(Color.pink);
										}
										
									}else{
										// Clearing the attachments before adding the fresh balloon
										// makes it index 0, which the following get(0) and later
										// updates rely on.
										node.removeAllAttachment();
										RoleBalloon ball = new RoleBalloon();
										node.addAttachment(ball);
										RoleBalloon roleballoon = (RoleBalloon) node.getAttachments().get(0);
										roleballoon.setText(newtext);
										if(newtext.indexOf("-R")>-1){
											roleballoon.setColor(Color.magenta);
										}else{
											roleballoon.setColor(Color.pink);
										}
									}
								}
										
							}catch(Exception ex){
								Debugger.getLogger().logError(ex.getMessage());
							}
							String dn=OLTEquipRMInfo.getDNStr(oltobj.getId());
							// Fetches every ODN link that touches this OLT. Each link is then
							// compared with the OLT's green and red ports.
							ODNLinkObject[] linkObjects=linkinstance.getLinksByPort(dn);
							Object[] backportarray=null;
							backportarray=backportmap.keySet().toArray();
							for(int i=0;i<linkObjects.length;i++){
								String eastPortDn = linkObjects[i].getEastPortDn();
								String westPortDn = linkObjects[i].getWestPortDn();
								NameComponent[] eastOlt = DNHelper.copyDN(eastPortDn,
										OLTEquipRMInfo.getInstance().getDNDepth());
								String eastOltdn = DNHelper.DNToString(eastOlt);
								NameComponent[] westOlt = DNHelper.copyDN(westPortDn,
										OLTEquipRMInfo.getInstance().getDNDepth());
								String westOltdn = DNHelper.DNToString(westOlt);
								boolean hasfinded=false;
								String eastoltidstr = OLTEquipRMInfo
										.getOLTIdStr(eastPortDn);
								String westoltidstr = OLTEquipRMInfo
										.getOLTIdStr(westPortDn);
								int intEastportNum = DesPort.createSingleton()
										.getIntPortByDn(eastPortDn);
								int intWestportNum = DesPort.createSingleton()
										.getIntPortByDn(westPortDn);
								int intEastSlotNo = RallevikPortIdHelper.getSlotNo(intEastportNum);
								int intWestSlotNo = RallevikPortIdHelper.getSlotNo(intWestportNum);
								int intEastPortNo = RallevikPortIdHelper.getPortNo(intEastportNum);
								int intWestPortNo = RallevikPortIdHelper.getPortNo(intWestportNum);
								
								String portstrdn=null;
								// Green pass: the first green port that equals either end's DN, or
								// that has the same OLT id, slot and port number as either end, is
								// taken. The link becomes solid ({2,0}) unless a red port matched
								// it before, and its back-port balloon text is set. Only the first
								// green match per link is used.
								if(greenportlist!=null&&greenportlist.size()>0){
									for(int jj=0;jj<greenportlist.size();jj++){
										portstrdn=greenportlist.get(jj);
										String oltidstr = OLTEquipRMInfo
														.getOLTIdStr(portstrdn);
										int intPortNum = DesPort.createSingleton()
														.getIntPortByDn(portstrdn);
										int intPortNo=0;
										int intSlotNo=0;
										intPortNo = RallevikPortIdHelper.getPortNo(intPortNum);
										intSlotNo = RallevikPortIdHelper.getSlotNo(intPortNum);
										if (eastPortDn.equals(portstrdn)||westPortDn.equals(portstrdn)
												||(oltidstr.equals(eastoltidstr)&&intPortNo==intEastPortNo&&intSlotNo==intEastSlotNo)
												||(oltidstr.equals(westoltidstr)&&intPortNo==intWestPortNo&&intSlotNo==intWestSlotNo)) {
											linkDn=linkObjects[i].getDn();
											link=(Link)GlobalContext.getNeModel().getNEObj(linkDn);
											if(link!=null){
												String backstate="";
												// If the matched port is also a recorded back port,
												// backstate becomes "east:" or "west:" plus its
												// "domain:role" value, depending on which end equals
												// it. Otherwise backstate stays empty and
												// updataAlarmDisPlay1 changes nothing.
												for(int m=0;m<backportarray.length;m++){
													String pd=(String)backportarray[m];
													if(backportmap.get(pd)!=null&&portstrdn.equals(pd)){
														if(eastPortDn.equals(pd)){
															backstate="east:"+backportmap.get(pd);
														}else if(westPortDn.equals(pd)){
															backstate="west:"+backportmap.get(pd);
														}
														break;
													}
												}
												
												if(!redline.contains(linkDn)){
													link.setLineDashPattern(new float[] {2f,0f});
													updataAlarmDisPlay1(link, dn,0,backstate);
												}else{
													updataAlarmDisPlay1(link, dn,1,backstate);
												}
												link=null;
												hasfinded=true;
												break;
											}
										}
									}
								}
								// Red pass: it runs after the green pass whatever that pass found.
								// A matching red port therefore overrides a solid green style on
								// the same link with the dashed {5,2} pattern and adds the link to
								// redline.
								if(redportlist!=null&&redportlist.size()>0){
									for(int jj=0;jj<redportlist.size();jj++){
										portstrdn=redportlist.get(jj);
										String oltidstr = OLTEquipRMInfo
														.getOLTIdStr(portstrdn);
										int intPortNum = DesPort.createSingleton()
														.getIntPortByDn(portstrdn);
										int intPortNo=0;
										int intSlotNo=0;
										intPortNo = RallevikPortIdHelper.getPortNo(intPortNum);
										intSlotNo = RallevikPortIdHelper.getSlotNo(intPortNum);
										if (eastPortDn.equals(portstrdn)||westPortDn.equals(portstrdn)
												||(oltidstr.equals(eastoltidstr)&&intPortNo==intEastPortNo&&intSlotNo==intEastSlotNo)
												||(oltidstr.equals(westoltidstr)&&intPortNo==intWestPortNo&&intSlotNo==intWestSlotNo)) {
											linkDn=linkObjects[i].getDn();
											link=(Link)GlobalContext.getNeModel().getNEObj(linkDn);
											if(link!=null){
												String backstate="";
												for(int m=0;m<backportarray.length;m++){
													String pd=(String)backportarray[m];
													if(backportmap.get(pd)!=null&&portstrdn.equals(pd)){
														if(eastPortDn.equals(pd)){
															backstate="east:"+backportmap.get(pd);
														}else if(westPortDn.equals(pd)){
															backstate="west:"+backportmap.get(pd);
														}
														break;
													}
												}
												link.setLineDashPattern(new float[] { 5F,2F });
												
												updataAlarmDisPlay1(link,dn, 1,backstate);
												redline.add(linkDn);
												link=null;
												break;
											}
										}
									}
								}
							}
					}
				}
		}
		).start();
		
	}
	
	/**
	 * Merges one ring's role into the OLT node's role balloon. Existing balloon text such as
	 * "1-X,3-Y" is parsed into id→role pairs, drpid's entry is replaced, and the text is rebuilt
	 * without "0" roles. Updating drpid "3" with role "0" leaves "1-X". It returns false only when
	 * the OLT has no node in the NE model.
	 */
	public boolean updateDRPRole(String oltid,String drpid,RoleColorText rc){
		 String role=rc.text;
		 Color color=rc.color;
		 //根据OLTID得到OLTNode节点
		 OltObject olt=DesOlt.createSingleton().getOltById(Integer.valueOf(oltid));
		 OltNode node = (OltNode) GlobalContext.getNeModel().getNEObj(olt.getDn());
		 // Keys are strings here, so Arrays.sort orders them lexicographically: "10" sorts before
		 // "2".
		 Map<String,String>map=new HashMap<String,String>();
		 if(node!=null){
			 String text="";
			 boolean hasdrpring=false;
			if(node.getAttachments().size()>0){
				 for(int i=0;i<node.getAttachments().size();i++){
					 Object object=node.getAttachments().get(i);
					 if(object instanceof RoleBalloon){
						 RoleBalloon balloon=(RoleBalloon)object;
						 if(balloon.getText()!=null&&balloon.getText().length()>0){
							 String[] array1=balloon.getText().split(",");
							 for(int j=0;j<array1.length;j++){
								 String rolestr=array1[j];
								 String[] awrray2=rolestr.split("-");
								 map.put(awrray2[0],awrray2[1]);
								 hasdrpring=true;
							 }
						 }
					 }
				 }
				 // All attachments are removed as soon as the node has any. When the merged roles
				 // are all "0", no balloon is added back, and the node is left with no
				 // attachments.
				 node.removeAllAttachment();
			 }
			 
			RoleBalloon ball = new RoleBalloon();
			// With earlier ring text present, the color follows the magenta/pink rule. With none,
			// a single "drpid-role" balloon takes the color from rc, and role "0" adds nothing.
			if(hasdrpring){
				 map.put(drpid, role);
				 Object[] idarray=map.keySet().toArray();
				 Arrays.sort(idarray);
				 boolean allzero=true;
				 String newtext="";
				 for(int k=0;k<idarray.length;k++){
					 String value=map.get(idarray[k]);
					 if(!value.equals("0")){
						 allzero=false;
						 
						 if(newtext.equals("")){
							 newtext=""+idarray[k]+"-"+value;
						 }else{
							 newtext=newtext+","+idarray[k]+"-"+value;
							 
						 }
					 }
					
				 }
				 if(!allzero){
					 node.addAttachment(ball);//角色显示标志
					 RoleBalloon roleballoon = (RoleBalloon) node.getAttachments().get(0);
	
					 roleballoon.setText(newtext);
					 if(newtext.indexOf("-R")>-1){
							roleballoon.setColor(Color.magenta);
					}else{
							roleballoon.setColor(Color.pink);
					}
						
				 }
			}else{
				 if(!role.equals("0")){
					 node.addAttachment(ball);//角色显示标志
					 RoleBalloon roleballoon = (RoleBalloon) node.getAttachments().get(0);
					 roleballoon.setText(drpid+"-"+role);
					 
					 roleballoon.setColor(color);
				 }
			}
			return true;
		 }else return false;
	}
	
	
	/**
	 * Writes the back-port role into the balloon of the matching end. Index 0 is the east balloon
	 * and index 1 the west one, the order in which setToolTipText adds them. For bk "east:3:2" the
	 * split gives ["east","3","2"], so the east balloon shows "3:" plus the text of message key
	 * "BackPortState.2". Fewer than three parts changes nothing.
	 */
	private void updataAlarmDisPlay1(Link link,String portDn,int flag,String bk) {
		BalloonOnLine ballOne = (BalloonOnLine) link.getAttachments().get(0);
		BalloonOnLine ballTwo = (BalloonOnLine) link.getAttachments().get(1);
		if(!bk.equals("")){
			String[] temp=bk.split(":");
			if(bk.indexOf("east")>-1){
				if(temp.length>2)
					ballOne.setText(temp[1]+":"+Messages.getString("BackPortState."+temp[2]));
			}else if(bk.indexOf("west")>-1){
				if(temp.length>2)
					ballTwo.setText(temp[1]+":"+Messages.getString("BackPortState."+temp[2]));
			}
		}
	}
	
	/**
	 * Recolors one link cell for one alarm and always returns true. Port alarms in the two listed
	 * type ranges compare the alarm port's OLT id, slot and port with each end. Alarm types 0x0064
	 * and 0xe005 compare whole OLT DNs instead.
	 */
	public boolean setLinkLineColor(AlarmObject alarmObject,Link link,DefaultGraphCell linkCell) {
		int alarmType = alarmObject.getAlarmType();
		String alarmdn = AlarmEventHelper.getDNString(alarmObject);
		ODNLinkObject linkObj = (ODNLinkObject) link.getNodeInfo();
		
		String eastPortDn = linkObj.getEastPortDn();
		String westPortDn = linkObj.getWestPortDn();
		NameComponent[] eastOlt = DNHelper.copyDN(eastPortDn,
				OLTEquipRMInfo.getInstance().getDNDepth());
		String eastOltdn = DNHelper.DNToString(eastOlt);
		NameComponent[] westOlt = DNHelper.copyDN(westPortDn,
				OLTEquipRMInfo.getInstance().getDNDepth());
		String westOltdn = DNHelper.DNToString(westOlt);
		Node eastNode = (Node) GlobalContext.getNeModel().getNEObj(
				eastOltdn);
		Node westNode = (Node) GlobalContext.getNeModel().getNEObj(
				westOltdn);

		// A numeric port above 10000 is split into slot and port by RallevikPortIdHelper. A
		// smaller value is used as the port number on slot 1, so 7 becomes slot 1, port 7.
		if ((alarmType >= 0x8001&&alarmType <= 0x800C)||(alarmType >= 0x8101&&alarmType <= 0x810A)) {	
			String oltidstr = OLTEquipRMInfo
					.getOLTIdStr(alarmdn);
			int intPortNum = DesPort.createSingleton()
					.getIntPortByDn(alarmdn);
			int intPortNo=0;
			int intSlotNo=0;
			if (intPortNum > 10000) {
				intPortNo = RallevikPortIdHelper.getPortNo(intPortNum);
				intSlotNo = RallevikPortIdHelper.getSlotNo(intPortNum);
			} else {
				intPortNo = intPortNum;
				intSlotNo = 1;
			}
		
			String eastoltidstr = OLTEquipRMInfo
					.getOLTIdStr(eastPortDn);
			String westoltidstr = OLTEquipRMInfo
					.getOLTIdStr(westPortDn);
			int intEastportNum = DesPort.createSingleton()
					.getIntPortByDn(eastPortDn);
			int intWestportNum = DesPort.createSingleton()
					.getIntPortByDn(westPortDn);
			int intEastSlotNo = RallevikPortIdHelper.getSlotNo(intEastportNum);
			int intWestSlotNo = RallevikPortIdHelper.getSlotNo(intWestportNum);
			int intEastPortNo = RallevikPortIdHelper.getPortNo(intEastportNum);
			int intWestPortNo = RallevikPortIdHelper.getPortNo(intWestportNum);

			// dn相同 加 端口上有红球 link 直接拉红
			if (oltidstr.equals(eastoltidstr)
					&& intPortNo == intEastPortNo
					&& intSlotNo == intEastSlotNo) {
				// For the second range, the east end upgrades the color only if it is neither the
				// major nor the exception line color already, so an existing severity stays in
				// place. The first range always sets the exception color. The existing "linecolor"
				// attribute is read as a Color and must be present.
				if(alarmType >= 0x8101&&alarmType <= 0x810A){
					
					Color oldcolor=(Color)linkCell.getAttributes().get("linecolor");
					if(!oldcolor.equals(ILegend.MAJOR_LINECOLOR)&&!oldcolor.equals(ILegend.EXCEPTION_LINECOLOR)){
						linkCell.getAttributes().put("linecolor",
								ILegend.EXCEPTION_LINECOLOR);
					}
				}else{
					linkCell.getAttributes().put("linecolor",
							ILegend.EXCEPTION_LINECOLOR);
				}
				updataAlarmDisPlay(link,alarmdn, 1);
			}
			// The west-end check is separate from the east one. A link whose two ends both match
			// gets updated twice, and the west match always sets the exception color for both
			// ranges.
			if (oltidstr.equals(westoltidstr)
					&& intPortNo == intWestPortNo
					&& intSlotNo == intWestSlotNo) {
				LineLegend linkLegend=(LineLegend)link.getLegend();
				linkCell.getAttributes().put("linecolor",
						ILegend.EXCEPTION_LINECOLOR);
				updataAlarmDisPlay(link,alarmdn, 1);
			} 

		} else if (alarmType == 0x0064||alarmType ==0xe005) {
			// dn相同 link变红
			if (eastOltdn.equals(alarmdn) || westOltdn.equals(alarmdn)) {
				LineLegend linkLegend=(LineLegend)link.getLegend();
				linkCell.getAttributes().put("linecolor",
						ILegend.EXCEPTION_LINECOLOR);
				link.setLineDashPattern(new float[] { 2f,0f });
				link.setProperty("FOREGROUND",
						ILegend.EXCEPTION_LINECOLOR);
				GlobalContext.getNeModel().putNEObj(link);
			}
		}
		
		return true;
	}
	private void updataAlarmDisPlay(Link link,String portDn,int flag) {
		BalloonOnLine ball0 = (BalloonOnLine) link.getAttachments().get(0);
		BalloonOnLine ball1 = (BalloonOnLine) link.getAttachments().get(1);
	}
	private void setBallColor(Link link,BalloonOnLine ball,String portDn,int flag){
		
		
		ball.setFlag(flag);
	}
	
	/**
	 * Returns true only when the alarm belongs to one of the two OLTs and at least one end port
	 * has a live port alarm according to IsExistedAlarm. Both conditions must hold.
	 */
	public boolean GetLinkDNAlarm(OltNode eastOltNode, OltNode westOltNode,
			String eastPortDn, String westPortDn, AlarmObject curAlarm) {
		if (curAlarm.getOltId() != eastOltNode.getNodeInfo().getId()
				&& curAlarm.getOltId() != westOltNode.getNodeInfo().getId()) {
			return false;
		}
		if ((!IsExistedAlarm(eastOltNode, eastPortDn))
				&& (!IsExistedAlarm(westOltNode, westPortDn)))
			return false;
		return true;
	}

	/**
	 * Scans every live alarm for one on this OLT whose type lies in the two port-alarm ranges.
	 * Ports are compared by slot and port number taken from the decoded port ids, not by DN
	 * strings, so any two DNs that decode to the same pair count as a match.
	 */
	public boolean IsExistedAlarm(OltNode oltNode, String portDn) {
		Collection alarmAll = DesAlarmMonitor.getInstance().getAllLiveAlarm();
		for (Iterator iterator = alarmAll.iterator(); iterator.hasNext();) {
			AlarmObject alarm = (AlarmObject) iterator.next();
			if (alarm.getOltId() == oltNode.getNodeInfo().getId()&&((alarm.getAlarmType() >= 0x8001&&alarm.getAlarmType() <= 0x800C)||(alarm.getAlarmType() >= 0x8101&&alarm.getAlarmType() <= 0x810A))) {
				String dn = AlarmEventHelper.getDNString(alarm);
				// 告警DN，port DN
				int intPortNum = DesPort.createSingleton().getIntPortByDn(
						dn);
				int intPortNo = 0;
				int intSlotNo = 0;
				intPortNo = RallevikPortIdHelper.getPortNo(intPortNum);
				intSlotNo = RallevikPortIdHelper.getSlotNo(intPortNum);

				int intPortNum1 = DesPort.createSingleton().getIntPortByDn(
						portDn);
				int intPortNo1 = 0;
				int intSlotNo1 = 0;
				intPortNo1 = RallevikPortIdHelper.getPortNo(intPortNum1);
				intSlotNo1 = RallevikPortIdHelper.getSlotNo(intPortNum1);

				// 告警port DN ，link port DN 进行比较
				if (intSlotNo1 == intSlotNo && intPortNo1 == intPortNo) {
					return true;
				}
			}
		}
		return false;
	}
	
	
	/**
	 * The three class-name checks are independent ifs. A Link opens its property form, an OltNode
	 * opens or focuses its configuration window, and a SubnetNode rebuilds the OLT topology view.
	 * Integer.parseInt inside the subnet path is the source of the declared NumberFormatException.
	 */
	public void drilldown(DefaultNE ne)throws NumberFormatException{
		
		if (ne.getClassName().equals(Link.className)){//双击Link打开属性页面

			showLinkPage(ne); 
		}
		
		if (ne.getClassName().equals(OltNode.className)){

			OltNode obj = (OltNode) ne;

			int type = obj.getConfigurationDeviceType();

			// These four device types only get a "not supported" dialog and no configuration
			// window.
			if (type == 1000 || type == 6000 || type == 393226 || type == 5000){// 此设备不支持配置页面功能
				OptOptionPane.showMessageDialog(getParentFrame(), Messages
						.getString("Common.NoSupport"), Messages.getString("Common.OtherDevice"),
						JOptionPane.ERROR_MESSAGE);
				return;
			}

			// An online OLT always passes this check. An offline OLT passes only when its type
			// lies in one of the listed inclusive ranges or equals one of the listed values. For
			// example type 65540 falls inside 65536–65542 and passes, while an offline type
			// outside every entry gets the error dialog and no window.
			if (!((OltObject)obj.getNodeInfo()).isOnlined() 
				&& (65536 > type || type > 65542)
				&& (131072 > type || type > 131100)
				&& (720896 > type || type > 720906)
				&& type != 1376257
				&& type != 1376258
				&& type != 196609
				&& type != 917505
				&& type != 8724
				&& type != 8747
				&& type != 8748
				&& type != 8720
				&& type != 8721
				&& type != 8722
				&& type != 8723
				&& type != 1966081
				&& type != 917509
				&& type != 917510
				&& type != 17170696
				&& type != 17170691
				&& type != 524289
				&& type != 524290
				&& type != 524291
				&& type != 786432
				&& type != 393217
				&& type != 458753
				&& type != 1048576
				&& type != 1048577
				&& type != 1048578
				&& type != 1048579
				&& type != 2686993
				&& type != 2686994
				&& type != 2686995
				&& type != 2686996
				&& (851970 > type || type > 851972)
				&& type != 33554432
				&& type != 3012
				&& type != 2000
				&& type != 8336
				&& type != 252
				&& type != 393227
				&& type != 6224
				&& type != 6424
				&& type != 6248
				&& type != 393225
				&& type != 393228
				&& type != 3880
				&& type != 3840
				&& type != 6596
				&& type != 262148
				&& type != 262146
				&& type != 262154
				&& type != 262153
				&& type != 262155
				&& type != 262156
				&& type != 262157
				&& type != 262145
				&& type != 62240
		 ){

				OptionPaneHelper.showErrorDialog(MainFrame.getFrame(),
						Messages.getString("ViewConfigurationAction.Message2"));
				return;
			}

			// The configuration is cached on the node. The first double-click creates it with
			// ConfigurationFactory, stores it and shows it. Later double-clicks only select and
			// deiconify its internal frame, and only while it is displayed. A cached configuration
			// that is not displayed is left as it is.
			IConfigurationProduce configuration = obj.getConfiguration();

			if (configuration == null) {
				try {
					configuration = ConfigurationFactory.getConfiguration(obj);
					obj.setConfiguration(configuration);
				} catch (NoDeviceTypeException e) {
					Debugger.getLogger().logExcept(
							"[ConfigurationFactory.getConfiguration] : getDeviceType failed",
							e);
					OptionPaneHelper.showErrorDialog(MainFrame.getFrame(),
							Messages
									.getString("ViewConfigurationAction.Message1"));
					return;
				}

				configuration.show();

			} else {
				if (configuration.isDisplay()) {
					try {
						configuration.getJif().setSelected(true);
					} catch (PropertyVetoException e) {
						e.printStackTrace();
					}
					if (configuration.getJif().isIcon()) {
						try {
							configuration.getJif().setIcon(false);
						} catch (PropertyVetoException e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
		if (ne.getClassName().equals(SubnetNode.className)){
			
			// Order matters: the view is built first, then the current subnet DN and name are
			// stored, and timerWork reads that DN later. num is set during the build, so the
			// layout check must come after dirllDownBySubnet.
			dirllDownBySubnet(ne);
			NETopologyPanel.getInstance().setCurrentSubnetDn(ne.getID().toString());//为设备刷新service准备当前子网dn

			NETopologyPanel.getInstance().setCurrentSubnetName(ne.getName()+"-Topology");

			if (num>1){
				autoTopoLayOut();
			}
			// 每次打开子网都需要新的任务，同一个TimerTask不能重复调度
			Timer timer=new Timer(true);
			// A daemon timer does not keep the JVM alive. The 2000 ms delay lets the new model
			// settle before timerWork refreshes links and repaints.
			timer.schedule(new TimerTask(){
				public void run() {
					timerWork();
				}
			}, 2000);
		}

	}

	/**
	 * Opens the read-only link property form, seeded with the link's east and west port DNs.
	 */
	private void showLinkPage(DefaultNE ne) {
		if (ne instanceof Link){
			Link link=(Link)ne;
			ODNLinkObject linkObj=(ODNLinkObject)link.getNodeInfo();
			ViewLinkPropertyPanel vlpPanel=new ViewLinkPropertyPanel(linkObj.getEastPortDn(),linkObj.getWestPortDn());
			vlpPanel.showSimpleForm(MainFrame.getFrame(),
					Messages.getString("EmsDrillDown.LookLinkProperty"));
		}
	}

	/**
	 * Device types 1000, 2000 and 2032 get the local-info form. Every other type opens the
	 * equipment-manager frame for the node.
	 */
	private void showOltCfgPage(DefaultNE ne) {
		if (ne instanceof OltNode){
			OltNode obj = (OltNode) ne;
			if (obj.getDeviceType() != 1000&&obj.getDeviceType()!=2000&&obj.getDeviceType()!=2032) {		
				EquMgrMainFrame.getFrame(obj).showNewFrame(ne);
			}else{
				//本机配置
				LocalInfoSetProcessor lProcessor = new LocalInfoSetProcessor((OltObject)obj.getNodeInfo());
				lProcessor.showSimpleForm(getParentFrame(),
						Messages.getString("EmsDrillDown.DeviceLocalConfigure"));

			}
		}
	}

	/**
	 * Takes the OLT id from the DN component one level above the OLT DN depth and looks up its
	 * name for the title. It then reuses the graph's cached drill model when that is a
	 * MyGraphModel, and builds one with getDrillDownModel_ByOLT otherwise.
	 */
	private void dirllDownByOlt(DefaultNE ne)throws NumberFormatException{
		Object userObj = ne;
		// get oltid
		String oltId = DNHelper.getKind(((DefaultNE)userObj).getID().toString(),OLTEquipRMInfo.getInstance().getDNDepth()-1);
		// get oltname
		String title = DesOlt.createSingleton().getOltById(Integer.parseInt(oltId)).getName()+"-Topology";

		Object tmp = graph.getDrillModel(userObj);

		MyGraphModel model =null;
		if (tmp!=null && tmp instanceof MyGraphModel){
			model=(MyGraphModel)tmp;
		}else{
			model=getDrillDownModel_ByOLT((DefaultNE)userObj, false);
		}
	}

	/**
	 * Builds a model of the links whose east or west node id starts with the NE's id, a plain
	 * string prefix test. With showself false, links that touch the NE's own id directly are
	 * excluded. Each kept link is created fresh from its ODN object and registered in the NE model
	 * before its cell is added. The root is the NE's parent when showself is true.
	 */
	private MyGraphModel getDrillDownModel_ByOLT(DefaultNE ne,boolean showself){

		if (ne==null){
			return null;
		}
		MyGraphModel model=new MyGraphModel();
		if (showself){
			Object myselfCell = NeCellFactory.getNeCell(model,ne);
			if (myselfCell!=null)
				model.insert(new Object[] {myselfCell}, null, null, null, null);
		}

		List list = new ArrayList();

		ODNLinkObject[] linkobjs=DesODNLink.getInstance().getAllLinks();

		for(int i=0;i<linkobjs.length;i++){

			String eastPortDn = linkobjs[i].getEastPortDn();
			String westPortDn = linkobjs[i].getWestPortDn();
			NameComponent[] eastOlt = DNHelper.copyDN(eastPortDn,
					OLTEquipRMInfo.getInstance().getDNDepth());
			String eastOltdn = DNHelper.DNToString(eastOlt);
			NameComponent[] westOlt = DNHelper.copyDN(westPortDn,
					OLTEquipRMInfo.getInstance().getDNDepth());
			String westOltdn = DNHelper.DNToString(westOlt);
			Node eastNode = (Node) GlobalContext.getNeModel().getNEObj(
					eastOltdn);
			Node westNode = (Node) GlobalContext.getNeModel().getNEObj(
					westOltdn);


			if (eastNode!=null&&westNode!=null){
				boolean byOlt = eastNode.getID().toString().startsWith((String)ne.getID())
				||westNode.getID().toString().startsWith((String)ne.getID());
				if (byOlt){
					boolean bysubnet = showself||(!eastNode.getID().toString().equals((String)ne.getID())&&!westNode.getID().toString().equals((String)ne.getID()));
					if (bysubnet){
						Link link=DesODNLink.createLinkByObj(linkobjs[i], eastNode, westNode, eastPortDn, westPortDn, 0, 0);
						if (link!=null){
							GlobalContext.getNeModel().addNEObj(link);
							DefaultGraphCell linkCell=NeCellFactory.getNeCell(model,link);
							if (linkCell!=null)
								list.add(linkCell);
						}
					}
				}
			}	
		}
		if(!list.isEmpty())
			model.insert(list.toArray(), null, null, null, null);
		if(showself){
			model.setRootNe((DefaultNE)ne.getParent());
		}else{
			model.setRootNe(ne);
		}
		return model;
	}

	private void dirllDownBySubnet(DefaultNE ne){

		Object userObj = ne;

		//根据双击Node设置当前打开的子网
		NETopologyPanel.getInstance().setOpenSubnet(ne);

			// The graph field is switched to the OLT topology graph here, so every later event
			// this action handles works on that graph until the next subnet drill.
			OltTopoPanel oltTopoPanel = NETopologyPanel.getInstance().getOltTopoPanel();
			// get subnetid
			String subnetId = DNHelper.getKind(((DefaultNE)userObj).getID().toString(),SubnetRMInfo.getInstance().getDNDepth()-1);
			 String title = ((Node)ne).getNodeInfo().getId()+"-Topology";

			graph = oltTopoPanel.getGraph();
			
			graph.readBackProperty(title);

			JButton btnsubnetTopu = oltTopoPanel.getBtnsubnetTopu();
			btnsubnetTopu.setText(DesSubnet.getInstance().getSubnetById(Integer.parseInt(subnetId)).getName());
			if (!btnsubnetTopu.isVisible()){
				btnsubnetTopu.setVisible(true);
			}
			// Replaces the subnet view with the OLT topology panel in the center of
			// NETopologyPanel, then refreshes the UI so the swap becomes visible.
			NETopologyPanel.getInstance().remove(NETopologyPanel.getInstance().getSubnetTopoPanel());
					
			NETopologyPanel.getInstance().add(oltTopoPanel,BorderLayout.CENTER);
			NETopologyPanel.getInstance().updateUI();

			Object tmp = graph.getDrillModel(userObj);

			MyGraphModel model =null;
			tmp=null;
			if (tmp!=null && tmp instanceof MyGraphModel){
				model=(MyGraphModel)tmp;
				String strsubnetid=","+subnetId+",";
				num=1;
				Map pointmap=new HashMap();
				Collection vOltInfoes = DesOlt.createSingleton().getAllEntity();
				for (Iterator it = vOltInfoes.iterator();it.hasNext();){
					OltObject olt = (OltObject)it.next();
					if (olt.getSubnetIdList().equals(strsubnetid)) {
						OltNode node=(OltNode) GlobalContext.getNeModel().getNEObj(olt.getDn());
						if (pointmap.containsValue(node.getLocation()))num=num+1;//点重
						pointmap.put(olt.getId(),node.getLocation());
					}
				}
			}else{
				// num restarts at 1 before getDrillDownModel_BySubnet counts overlapping OLT
				// locations. The count therefore reflects only this subnet.
				num=1;
				model=getDrillDownModel_BySubnet((DefaultNE)userObj, false);
			}
			// A null model (no subnet NE) still installs an empty model, so the graph never keeps
			// the previous subnet's cells.
			if(model!=null)
				graph.setModel(model);
			else{
				model=new MyGraphModel();
				graph.setModel(model);
			}
			
			// Passes the newly installed model to AMNETopology and redraws the bird's-eye view, so
			// both follow the new graph.
			AMNETopology.getInstance().setGraphModel(graph.getFtGraphModel());
			BirdView.changeBirdView(graph, (GraphPanel) graph.getPanel());
	}
	//自动拓扑布局
	public void autoTopoLayOut(){
	
		  Map panels = PluginUtilFactory.getInstance().getPluginPanels();
		  Collection collection = panels.values();
		  Iterator iter = collection.iterator();
		  while (iter.hasNext()) {
			  Object panel = iter.next();
			  if (!(panel instanceof GraphPanel)) continue;
			  GraphPanel objPanel = (GraphPanel) panel;
			  if(objPanel.getClass().getSimpleName().equals("OltTopoPanel")){
				  objPanel.getGraph().addSelectionCells(objPanel.getGraph().getRoots());//选中所有root元件
				  AMNETopology.getInstance().doSquar(objPanel);
				  break;
			  }
		  }
	}


	
	// 子網拓撲視圖產生
	private MyGraphModel getDrillDownModel_BySubnet(DefaultNE subnetNe,boolean showself ){

		if (subnetNe ==null){
			return null;
		}
		
		MyGraphModel model = new MyGraphModel();
		NETopologyPanel.getInstance().getOltTopoPanel().getGraph().setModel(model);
		//删除原有的对象
		NETopologyPanel.getInstance().getOltTopoPanel().getGraph().updateUI();
		
		List list = new ArrayList();

		if (showself){
			Object myselfCell = NETopologyPanel.getInstance().getSubnetTopoPanel().getGraph().getFtGraphModel().getCellOfNE(subnetNe);
			if (myselfCell != null){
				list.add(myselfCell);
			}
		}
		String subnetDn = subnetNe.getID().toString();
		String subnetId = SubnetRMInfo.getInstance().getDNKind(subnetDn);
		// The id is wrapped in commas because OLTs are matched by exact equality with their subnet
		// id list. Subnet "3" becomes ",3,", so an OLT whose list is ",3," matches and one whose
		// list is ",2,3," does not. The same wrapped form is passed to the link lookup and to
		// refreshLineType.
		subnetId = "," + subnetId + ",";

		// 得到所属于该子網的OLT Dn
		Collection vOltInfoes = DesOlt.createSingleton().getAllEntity();

		Vector oltV = new Vector();
		Vector<OltObject> oltV1 = new Vector<OltObject>();
		Map pointmap=new HashMap();
		for (Iterator it = vOltInfoes.iterator();it.hasNext();){
			OltObject olt = (OltObject)it.next();
			if (olt.getSubnetIdList().equals(subnetId)) {
				OltNode node=(OltNode) GlobalContext.getNeModel().getNEObj(olt.getDn());
				oltV.add(node);
				oltV1.add(olt);
				// containsValue compares locations with equals. Each OLT that lands on the
				// location of an earlier OLT raises num by one, and the map is keyed by OLT id so
				// every OLT is counted once.
				if (pointmap.containsValue(node.getLocation()))num=num+1;//点重
				pointmap.put(olt.getId(),node.getLocation());
			}
		}

		for(Iterator it=oltV.iterator();it.hasNext();){
			Object child=it.next();
			if(child instanceof OltNode){

				DefaultGraphCell oltCell = NeCellFactory.getNeCell(
						NETopologyPanel.getInstance().getOltTopoPanel().getGraph(),
						GlobalContext.getNeModel().getNEObj(((OltNode)child).getNodeID()));
				
				list.add(oltCell);
				AMNETopology.getInstance().refreshNodeAlarm((OltNode)child);
			}
		}
		
		// 设备
		if (!list.isEmpty()) {
			// OLT cells go in first, so link source and target ports already exist when links are
			// inserted. The list is cleared so it can collect link cells next.
			model.insert(list.toArray(),null,null,null,null);
			list.clear();
		}

		ODNLinkObject[] linkobjs = DesODNLink.getInstance().getAllLinksBySubnetId(subnetId);

		for (int i = 0; i < linkobjs.length; i++) {
			String eastPortDn = linkobjs[i].getEastPortDn();
			String westPortDn = linkobjs[i].getWestPortDn();
			NameComponent[] eastOlt = DNHelper.copyDN(eastPortDn,
					OLTEquipRMInfo.getInstance().getDNDepth());
			String eastOltdn = DNHelper.DNToString(eastOlt);
			NameComponent[] westOlt = DNHelper.copyDN(westPortDn,
					OLTEquipRMInfo.getInstance().getDNDepth());
			String westOltdn = DNHelper.DNToString(westOlt);
			Node eastNode = (Node) GlobalContext.getNeModel().getNEObj(
					eastOltdn);
			Node westNode = (Node) GlobalContext.getNeModel().getNEObj(
					westOltdn);
			if (eastNode != null && westNode != null) {
				 boolean bysubnet = showself
                  || (!eastNode.getID().toString()
                   .equals((String) subnetNe.getID()) && !westNode.getID()
                  .toString().equals((String) subnetNe.getID()));
				  if (bysubnet) {
					Link link = (Link) GlobalContext.getNeModel().getNEObj(linkobjs[i].getDn());
					if (null != link){
						
						DefaultGraphCell linkCell = NeCellFactory.getNeCell(model,link);
						if (linkCell != null){

							//多条链路，改变线性
							DefaultLinkCell linkcell=(DefaultLinkCell)linkCell;
							DefaultPort from = (DefaultPort) linkcell.getSource();
							DefaultPort to = (DefaultPort) linkcell.getTarget();
							
							// The edge check runs before this link is inserted. The first link
							// between two OLTs keeps the default style, and each later parallel
							// link gets the shared router and a Bezier style.
							if (model.contains(from) && model.contains(to)){
							     Object[] edges = DefaultGraphModel.getEdgesBetween(model,from.getParent(),to.getParent(),false);
							     
								if (edges!=null && edges.length>0){
									Map attr = linkcell.getAttributes(); 
									GraphConstants.setRouting(attr,router); 
									GraphConstants.setLineStyle(attr,GraphConstants.STYLE_BEZIER);
								}
							}
							//刷新主、备端口
							link.removeAllAttachment();
							setToolTipText(link, (OltNode) eastNode, (OltNode) westNode, eastPortDn, westPortDn,model);
							initLinkLine(link,linkcell);
						
							// The cell is inserted with its own attributes as the nested map and a
							// ConnectionSet that binds it to its source and target ports. This
							// keeps the routing and color changes made above.
							Map attr = linkcell.getAttributes();
							Map nested = new Hashtable(); 
							ConnectionSet cs = new ConnectionSet(); 
							cs.connect(linkcell, linkcell.getSource(), linkcell.getTarget());  
							nested.put(linkcell, attr); 
							model.insert(new Object[] { linkcell }, nested, cs, null, null);
							
							list.add(linkcell);
							LinkModel linkModel=new LinkModel();
							linkModel.setEastNode(eastNode);
							linkModel.setWestNode(westNode);
							linklist.add(linkModel);
						}

					}

				}
			}
		}

		if (showself){
			model.setRootNe((DefaultNE) subnetNe.getParent());
		}else{
			model.setRootNe(subnetNe);
		}
		// Called after all cells are in the model, so line types are refreshed for the complete
		// set of links of this subnet.
		AMNETopology.getInstance().refreshLineType(subnetId);//刷新线型
		return model;
	}
	/**
	 * Groups the subnet's OLTs by contact-way string. The map value is a comma list of OLT ids,
	 * for example "4,9". For each contact, the OLTs' cells are selected and grouped without
	 * saving, and a contact held by only one OLT still produces a one-member group. OLTs with a
	 * null or empty contact are left out.
	 */
	private void checkGroup(String subNetId){
		
		
		 Iterator it = AllRealOltCollection.getAllOltTable(subNetId).values().iterator();
		 //key:联系人；value：设备id1，设备id2，……
		 Map map=new HashMap();
		 while (it.hasNext()) {
			    OltObject oltobj = (OltObject) it.next();
			    if(oltobj.getContactWay()!=null&&!oltobj.getContactWay().equals("")){
			    	String key=oltobj.getContactWay();
			    	String value="";
			    	if((value=(String)map.get(key))==null||value.equals("")){
			    		map.put(key, String.valueOf(oltobj.getId()));
			    	}else{
			    		map.put(key, value+","+String.valueOf(oltobj.getId()));
			    	}
			    }
			}
		 if(!map.isEmpty()){
			 Iterator iter = map.entrySet().iterator();
			 MyGraph graph=NETopologyPanel.getInstance().getOltTopoPanel().getGraph();
				int j=0;
			     while (iter.hasNext()) {
			         Map.Entry entry = (Map.Entry) iter.next();
			         String groupkey = (String)entry.getKey();
			         String strvalue=(String)entry.getValue();
			         String[] array=strvalue.split(",");
			         List list=new ArrayList();
			         for(int i=0;i<array.length;i++){
			        	 // Node DNs are built by appending the OLT id to a fixed prefix. An id
			        	 // without a node in the NE model gives NeCellFactory a null node.
			        	 OltNode node=(OltNode) GlobalContext.getNeModel().getNEObj("CF::FSAP::OLTEquipRM:" + array[i]);
			        	 DefaultNECell neCell=(DefaultNECell)NeCellFactory.getNeCell(graph,node);
			        	 list.add(neCell);
			         }
			         if(array.length>0){
			         			graph.setSelectionCells(list.toArray());
								graph.getCellBounds(list.toArray());
								GraphUtil.groupNoSave(graph, graph.getSelectionCells());
			         }
			     }
		 }
	}
	
	/**
	 * Background scan of DT rings. For each OLT, only configuration rows with role "1" (master)
	 * trigger a state read, and state rows must match both slot index and domain index. Primary
	 * and secondary ports in state "5" go to the red list and those in state "6" to the green
	 * list. Unlike checkAllDRP, both lists live outside the OLT loop and keep growing across OLTs,
	 * and offline OLTs are not skipped.
	 */
	private void checkAllDtring(final Vector<OltObject> oltv){
		new Thread(
				new Runnable(){
					
					public void run(){
						List<String> redportlist=new ArrayList<String>();//端口状态为Block的端口dn
						List<String> greenportlist=new ArrayList<String>();//端口状态为Fown的端口dn
						String linkDn=null;
						Link link=null;
						DesODNLink linkinstance=DesODNLink.getInstance();
						OltObject oltobj;
						for(Iterator it = oltv.iterator();it.hasNext();){
							oltobj=(OltObject)it.next();
							try{
								//先查询kylandDTRingCfgRole为master的端口，再去通过ringid和环状态槽ID去查询端口状态
								String[] FieldNamesDTRing={
										"rallevikDTRingCfgRole",//0
										"rallevikDTRingCfgSlotIndex",
										"rallevikDTRingCfgDomainIndex"
								};
								//从盒子上去取数据，开始查询
								StrNameValueType_ListHolder getDataDTRing=new StrNameValueType_ListHolder();
								int ResultDTRing=DesSnmpBasic.snmpGetBulk(oltobj.getId(),
										SNMPRMId.DTRing,
										new StrNameValueType(new String[0],new String[0]),
										FieldNamesDTRing,
										getDataDTRing);
                                //如果查询不成功，则继续其他
								if(ResultDTRing!=0){
									// Failures are printed to standard error rather than logged,
									// and the OLT's link pass is skipped by the continue.
									System.err.print(EmsError.getError(ResultDTRing));
									continue;
								}
								if(getDataDTRing.value==null)continue;
								for(int ii=0;ii<getDataDTRing.value.length;ii++){
										String rallevikDTRingCfgRole=getDataDTRing.value[ii].values[0];//角色
										String rallevikDTRingStateSlotIndex0=getDataDTRing.value[ii].values[1];//槽ID
										String rallevikDTRingFsmDomainIndex0=getDataDTRing.value[ii].values[2];//环ID
										if(rallevikDTRingCfgRole.equals("1")){//master
											//此时再去查询出端口状态
											String[] fieldnames={
													"rallevikDTRingStateSlotIndex",//0
													"rallevikDTRingFsmDomainIndex",
													"rallevikDTRingFsmPriPortId",
													"rallevikDTRingFsmSecPortId",
													"rallevikDTRingFsmConverTimes",
													"rallevikDTRingFsmState",//5
													"rallevikDTRingPriPortState",
													"rallevikDTRingSecPortState"//7

													};
													//从盒子上去取数据，开始查询
													StrNameValueType_ListHolder getData=new StrNameValueType_ListHolder();
													int result=DesSnmpBasic.snmpGetBulk(oltobj.getId(), SNMPRMId.DTRingState,
													new StrNameValueType(new String[0], new String[0]),
													fieldnames, getData);

													if(result!=0){
														System.err.print(EmsError.getError(result));
													}
													else{
														if(getData.value!=null){
															for(int i=0;i<getData.value.length;i++){
																String rallevikDTRingStateSlotIndex=getData.value[i].values[0].trim();
																String rallevikDTRingFsmDomainIndex=getData.value[i].values[1].trim();
																if(rallevikDTRingStateSlotIndex.equals(rallevikDTRingStateSlotIndex0)
																		&&rallevikDTRingFsmDomainIndex.equals(rallevikDTRingFsmDomainIndex0)){
																	String mainportslot;
																	String rallevikDTRingFsmPriPortId=getData.value[i].values[2].trim();
																	if(NumberHelper.isValidInt(rallevikDTRingFsmPriPortId)){
																		int tempPortId1 = Integer.parseInt(rallevikDTRingFsmPriPortId);
																		mainportslot=(byte)((tempPortId1 & 0x0000ff00)>>8)+"";
																	}else{
																		mainportslot="1";
																	}
																	String secportslot;
																	String rallevikDTRingFsmSecPortId=getData.value[i].values[3].trim();
																	if(NumberHelper.isValidInt(rallevikDTRingFsmSecPortId)){
																		int tempPortId2 = Integer.parseInt(rallevikDTRingFsmSecPortId);
																		secportslot=(byte)((tempPortId2 & 0x0000ff00)>>8)+"";
																	}else{
																		secportslot="1";
																	}
																	String rallevikDTRingFsmConverTimes=getData.value[i].values[4].trim();
																	String rallevikDTRingFsmState=getData.value[i].values[5].trim();
																	String rallevikDTRingPriPortState=getData.value[i].values[6].trim();
																	String rallevikDTRingSecPortState=getData.value[i].values[7].trim();
																	if(rallevikDTRingPriPortState.equals("5"))redportlist.add(DNHelper.DNToString(DNHelper.getDN(oltobj.getId(), Integer.valueOf(mainportslot), Integer.valueOf(rallevikDTRingFsmPriPortId), 0)));
																	else if(rallevikDTRingPriPortState.equals("6"))greenportlist.add(DNHelper.DNToString(DNHelper.getDN(oltobj.getId(), Integer.valueOf(mainportslot), Integer.valueOf(rallevikDTRingFsmPriPortId), 0)));
																	if(rallevikDTRingSecPortState.equals("5"))redportlist.add(DNHelper.DNToString(DNHelper.getDN(oltobj.getId(), Integer.valueOf(secportslot), Integer.valueOf(rallevikDTRingFsmSecPortId), 0)));
																	else if(rallevikDTRingSecPortState.equals("6"))greenportlist.add(DNHelper.DNToString(DNHelper.getDN(oltobj.getId(), Integer.valueOf(secportslot), Integer.valueOf(rallevikDTRingFsmSecPortId), 0)));

																}
															}
														}
													}
										}
								}
										
							}catch(Exception ex){
								ex.printStackTrace();
							}
							String dn=OLTEquipRMInfo.getDNStr(oltobj.getId());
							ODNLinkObject[] linkObjects=linkinstance.getLinksByPort(dn);
							for(int i=0;i<linkObjects.length;i++){
								String eastPortDn = linkObjects[i].getEastPortDn();
								String westPortDn = linkObjects[i].getWestPortDn();
								NameComponent[] eastOlt = DNHelper.copyDN(eastPortDn,
										OLTEquipRMInfo.getInstance().getDNDepth());
								String eastOltdn = DNHelper.DNToString(eastOlt);
								NameComponent[] westOlt = DNHelper.copyDN(westPortDn,
										OLTEquipRMInfo.getInstance().getDNDepth());
								String westOltdn = DNHelper.DNToString(westOlt);
								boolean hasfinded=false;
								String eastoltidstr = OLTEquipRMInfo
										.getOLTIdStr(eastPortDn);
								String westoltidstr = OLTEquipRMInfo
										.getOLTIdStr(westPortDn);
								int intEastportNum = DesPort.createSingleton()
										.getIntPortByDn(eastPortDn);
								int intWestportNum = DesPort.createSingleton()
										.getIntPortByDn(westPortDn);
								int intEastSlotNo = RallevikPortIdHelper.getSlotNo(intEastportNum);
								int intWestSlotNo = RallevikPortIdHelper.getSlotNo(intWestportNum);
								int intEastPortNo = RallevikPortIdHelper.getPortNo(intEastportNum);
								int intWestPortNo = RallevikPortIdHelper.getPortNo(intWestportNum);
								
								String portstrdn=null;
								// The first green port matching either end makes the link solid
								// and sets hasfinded. The red pass below then runs only for links
								// with no green match, so here green wins over red.
								if(greenportlist!=null&&greenportlist.size()>0){
									for(int jj=0;jj<greenportlist.size();jj++){
										portstrdn=greenportlist.get(jj);
										String oltidstr = OLTEquipRMInfo
														.getOLTIdStr(portstrdn);
										int intPortNum = DesPort.createSingleton()
														.getIntPortByDn(portstrdn);
										int intPortNo=0;
										int intSlotNo=0;
										intPortNo = RallevikPortIdHelper.getPortNo(intPortNum);
										intSlotNo = RallevikPortIdHelper.getSlotNo(intPortNum);
										if (eastPortDn.equals(portstrdn)||westPortDn.equals(portstrdn)
												||(oltidstr.equals(eastoltidstr)&&intPortNo==intEastPortNo&&intSlotNo==intEastSlotNo)
												||(oltidstr.equals(westoltidstr)&&intPortNo==intWestPortNo&&intSlotNo==intWestSlotNo)) {
											linkDn=linkObjects[i].getDn();
											link=(Link)GlobalContext.getNeModel().getNEObj(linkDn);
											if(link!=null){
												link.setLineDashPattern(new float[] {2f,0f});
												updataAlarmDisPlay(link, dn,0);
												link=null;
												hasfinded=true;
												break;
											}
										}
									}
								}
								if(!hasfinded&&redportlist!=null&&redportlist.size()>0){
									for(int jj=0;jj<redportlist.size();jj++){
										portstrdn=redportlist.get(jj);
										String oltidstr = OLTEquipRMInfo
														.getOLTIdStr(portstrdn);
										int intPortNum = DesPort.createSingleton()
														.getIntPortByDn(portstrdn);
										int intPortNo=0;
										int intSlotNo=0;
										intPortNo = RallevikPortIdHelper.getPortNo(intPortNum);
										intSlotNo = RallevikPortIdHelper.getSlotNo(intPortNum);
										if (eastPortDn.equals(portstrdn)||westPortDn.equals(portstrdn)
												||(oltidstr.equals(eastoltidstr)&&intPortNo==intEastPortNo&&intSlotNo==intEastSlotNo)
												||(oltidstr.equals(westoltidstr)&&intPortNo==intWestPortNo&&intSlotNo==intWestSlotNo)) {
											linkDn=linkObjects[i].getDn();
											link=(Link)GlobalContext.getNeModel().getNEObj(linkDn);
											if(link!=null){
												// A red match resets the link to the default legend
												// dash pattern instead of a fixed one.
												link.setLineDashPattern(ILegend.DEFAULT_DASHPATTERN);
												updataAlarmDisPlay(link, dn, 1);
												link=null;
												break;
											}
										}
									}
								}
							}
					}
				}
		}
		).start();
		
	}		
	
	/**
	 * Produces the same tooltip and port balloons as setToolTipText and also reads the DT ring
	 * state table from both end OLTs. The east table is walked when the east device type is 1000
	 * and the west one otherwise. Integer.parseInt on those columns throws on non-numeric values.
	 */
	private void setToolTipText1(Link link, OltNode eastOltNode,OltNode westOltNode,String eastPortDn, String westPortDn,MyGraphModel model) {
		int intEastPortNum = getIntPortByDn(eastPortDn);
		int intWestportNum = getIntPortByDn(westPortDn);
		String strEastOltIp=((OltObject)eastOltNode.getNodeInfo()).getIpAddr();
		String strWestOltIp=((OltObject)westOltNode.getNodeInfo()).getIpAddr();
		String[] fieldnames={
				"rallevikDTRingStateSlotIndex",//0
				"rallevikDTRingFsmDomainIndex",
				"rallevikDTRingFsmPriPortId",
				"rallevikDTRingFsmSecPortId",
				"rallevikDTRingFsmConverTimes",
				"rallevikDTRingFsmState",//5
				"rallevikDTRingPriPortState",
				"rallevikDTRingSecPortState"//7

				};
		StrNameValueType_ListHolder estgetData=new StrNameValueType_ListHolder();
        StrNameValueType_ListHolder westgetData=new StrNameValueType_ListHolder();
		int estresult=DesSnmpBasic.snmpGetBulk(((OltObject)eastOltNode.getNodeInfo()).getId(), SNMPRMId.DTRingState,
				new StrNameValueType(new String[0], new String[0]),
				fieldnames, estgetData);
		int westresult=DesSnmpBasic.snmpGetBulk(((OltObject)westOltNode.getNodeInfo()).getId(), SNMPRMId.DTRingState,
				new StrNameValueType(new String[0], new String[0]),
				fieldnames, westgetData);
		int intEastSlotNo = RallevikPortIdHelper.getSlotNo(intEastPortNum);
		int intWestSlotNo = RallevikPortIdHelper.getSlotNo(intWestportNum);
		int intEastPortNo = RallevikPortIdHelper.getPortNo(intEastPortNum);
		int intWestPortNo = RallevikPortIdHelper.getPortNo(intWestportNum);

		String tipText = new String();
		if (eastOltNode.getDeviceType() == 1000) {
			if (westOltNode.getDeviceType() == 1000) {
				tipText = Messages.getString("EmsDrillDown.LinkDevice1") + " "
						+ strEastOltIp + "<br>" + Messages.getString("EmsDrillDown.LinkDevice2")
						+ " " + strWestOltIp + "<br>";
			} else {
				tipText = Messages.getString("EmsDrillDown.LinkDevice1") + " "
						+ strEastOltIp + "<br>" + Messages.getString("EmsDrillDown.LinkDevice2")+ " "
						+ strWestOltIp + "<br>" + Messages.getString("EmsDrillDown.LinkDevice2Slot") + " "
						+ intWestSlotNo + "," + Messages.getString("EmsDrillDown.LinkDevicePort") + ": "
						+ intWestPortNo;
			}	
			if(westresult == 0&&westgetData.value.length>0){
				for(int i=0;i<westgetData.value.length;i++){
					int mainport=Integer.parseInt(westgetData.value[i].values[2]);
					int state1=Integer.parseInt(westgetData.value[i].values[6]);
					int secport=Integer.parseInt(westgetData.value[i].values[3]);
					int state2=Integer.parseInt(westgetData.value[i].values[7]);
				}
			}
		} else {
			if (westOltNode.getDeviceType() == 1000) {
				tipText = Messages.getString("EmsDrillDown.LinkDevice1") + " "
						+ strEastOltIp + "<br>" 
						+ Messages.getString("EmsDrillDown.LinkDevice1Slot") + " "
						+ intEastSlotNo + ","
						+ Messages.getString("EmsDrillDown.LinkDevicePort") + ": "
						+ intEastPortNo + "<br>"
						+ Messages.getString("EmsDrillDown.LinkDevice2") + " "
						+ strWestOltIp + "<br>";
			} else {
				tipText = Messages.getString("EmsDrillDown.LinkDevice1") + " "
						+ strEastOltIp + "<br>"
						+ Messages.getString("EmsDrillDown.LinkDevice1Slot") + " "
						+ intEastSlotNo + ", "
						+ Messages.getString("EmsDrillDown.LinkDevicePort") + ": "
						+ intEastPortNo + "<br>"
						+ Messages.getString("EmsDrillDown.LinkDevice2") + " "
						+ strWestOltIp + "<br>"
						+ Messages.getString("EmsDrillDown.LinkDevice2Slot") + " "
						+ intWestSlotNo + ", "
						+ Messages.getString("EmsDrillDown.LinkDevicePort") + ": "
						+ intWestPortNo;		
			}
			if(estresult == 0&&estgetData.value.length>0){
				for(int i=0;i<estgetData.value.length;i++){
					int mainport=Integer.parseInt(estgetData.value[i].values[2]);
					int state1=Integer.parseInt(estgetData.value[i].values[6]);
					int secport=Integer.parseInt(estgetData.value[i].values[3]);
					int state2=Integer.parseInt(estgetData.value[i].values[7]);
				}
			}
		}
		if ((eastOltNode.getDeviceType()==1000||westOltNode.getDeviceType()==2032)&&
				(intEastPortNo<0||intWestPortNo<0)){
			tipText = Messages.getString("EmsDrillDown.LinkDevice1") + " "
			+ strEastOltIp + "<br>"
			+ Messages.getString("EmsDrillDown.LinkDevice2") + " "
			+ strWestOltIp + "<br>";
		}
		link.setToolTipText(tipText);
		
		// 两端端口上显示木球
		link.removeAllAttachment();
		setPortBall(link,intEastSlotNo,intEastPortNo,eastPortDn,0,eastOltNode,model);
		setPortBall(link,intWestSlotNo,intWestPortNo,westPortDn,0,westOltNode,model);
	}
	
	
	
	
	/**
	 * Builds the link tooltip from both end IPs, joined with "<br>". Slot and port appear only for
	 * ends whose device type is not 1000. When the east type is 1000 or the west type is 2032 and
	 * either decoded port number is negative, the tooltip falls back to the two IPs alone.
	 * Afterwards all attachments are replaced by an east and then a west BalloonOnLine.
	 */
	private void setToolTipText(Link link, OltNode eastOltNode,OltNode westOltNode,String eastPortDn, String westPortDn,MyGraphModel model) {
		int intEastPortNum = getIntPortByDn(eastPortDn);
		int intWestportNum = getIntPortByDn(westPortDn);
		String strEastOltIp=((OltObject)eastOltNode.getNodeInfo()).getIpAddr();
		String strWestOltIp=((OltObject)westOltNode.getNodeInfo()).getIpAddr();
		
		int intEastSlotNo = RallevikPortIdHelper.getSlotNo(intEastPortNum);
		int intWestSlotNo = RallevikPortIdHelper.getSlotNo(intWestportNum);
		int intEastPortNo = RallevikPortIdHelper.getPortNo(intEastPortNum);
		int intWestPortNo = RallevikPortIdHelper.getPortNo(intWestportNum);

		String tipText = new String();
		if (eastOltNode.getDeviceType() == 1000) {
			if (westOltNode.getDeviceType() == 1000) {
				tipText = Messages.getString("EmsDrillDown.LinkDevice1") + " "
						+ strEastOltIp + "<br>" + Messages.getString("EmsDrillDown.LinkDevice2")
						+ " " + strWestOltIp + "<br>";
			} else {
				tipText = Messages.getString("EmsDrillDown.LinkDevice1") + " "
						+ strEastOltIp + "<br>" + Messages.getString("EmsDrillDown.LinkDevice2")+ " "
						+ strWestOltIp + "<br>" + Messages.getString("EmsDrillDown.LinkDevice2Slot") + " "
						+ intWestSlotNo + "," + Messages.getString("EmsDrillDown.LinkDevicePort") + ": "
						+ intWestPortNo;
			}	
		} else if(westOltNode.getDeviceType()==1000){
			
				tipText = Messages.getString("EmsDrillDown.LinkDevice1") + " "
						+ strEastOltIp + "<br>" 
						+ Messages.getString("EmsDrillDown.LinkDevice1Slot") + " "
						+ intEastSlotNo + ","
						+ Messages.getString("EmsDrillDown.LinkDevicePort") + ": "
						+ intEastPortNo + "<br>"
						+ Messages.getString("EmsDrillDown.LinkDevice2") + " "
						+ strWestOltIp + "<br>";
			} else {
				tipText = Messages.getString("EmsDrillDown.LinkDevice1") + " "
						+ strEastOltIp + "<br>"
						+ Messages.getString("EmsDrillDown.LinkDevice1Slot") + " "
						+ intEastSlotNo + ", "
						+ Messages.getString("EmsDrillDown.LinkDevicePort") + ": "
						+ intEastPortNo + "<br>"
						+ Messages.getString("EmsDrillDown.LinkDevice2") + " "
						+ strWestOltIp + "<br>"
						+ Messages.getString("EmsDrillDown.LinkDevice2Slot") + " "
						+ intWestSlotNo + ", "
						+ Messages.getString("EmsDrillDown.LinkDevicePort") + ": "
						+ intWestPortNo;
			}
			if ((eastOltNode.getDeviceType()==1000||westOltNode.getDeviceType()==2032)&&
					(intEastPortNo<0||intWestPortNo<0)){
				tipText = Messages.getString("EmsDrillDown.LinkDevice1") + " "
				+ strEastOltIp + "<br>"
				+ Messages.getString("EmsDrillDown.LinkDevice2") + " "
				+ strWestOltIp + "<br>";
			}
			link.setToolTipText(tipText);
			// 两端端口上显示木球
			link.removeAllAttachment();
			setPortBall(link,intEastSlotNo,intEastPortNo,eastPortDn,0,eastOltNode,model);
			setPortBall(link,intWestSlotNo,intWestPortNo,westPortDn,0,westOltNode,model);
	}
	/**
	 * Anchors a port balloon to the OLT's cell in the given model, so the OLT must already be
	 * inserted there. Devices of type 1000 always get port -1, which hides the port number.
	 */
	private void setPortBall(Link link,int slotNo,int portNo,String portDn,int flag,OltNode olt,MyGraphModel model){
	   DefaultNECell neCell=(DefaultNECell)model.getCellOfNE(olt);
	   if (olt.getDeviceType() == 1000) portNo=-1;
	   if (portNo<0&&olt.getDeviceType()==2032)portNo=-1;
	   BalloonOnLine ball = new BalloonOnLine(slotNo, portNo, portDn, flag,neCell);
	   link.addAttachment(ball);
	}
	/**
	 * Takes the characters after the last ':' of the DN and parses them as an int. The first loop
	 * collects them backwards and the second restores their order: "…:12" gives "21", then "12",
	 * then 12. A DN without ':' is parsed whole, and non-digits throw NumberFormatException.
	 */
	private int getIntPortByDn(String portDn){
		int flag = portDn.length() - 1;
		StringBuffer bufPortNum = new StringBuffer();
		for (int i = 0; i < portDn.length(); i++) {
			char numBit = portDn.charAt(flag);
			if (numBit == ':')
				break;
			bufPortNum.append(numBit);
			flag--;
		}
		String strPortNum = bufPortNum.toString();
		flag = strPortNum.length() - 1;
		StringBuffer intPortNum = new StringBuffer();
		for (int i = 0; i < strPortNum.length(); i++) {
			char numBit = strPortNum.toString().charAt(flag);
			if (flag == -1)
				break;
			intPortNum.append(numBit);
			flag--;
		}
		return Integer.parseInt(intPortNum.toString());
	}

	
	/**
	 * Installs an empty model rooted at ne on the graph and refreshes the UI before
	 * GraphUtil.fillGraphModel fills it. The graph therefore already shows the model that is being
	 * filled, and the same model is returned.
	 */
	public static MyGraphModel getDrillDownModel(MyGraph mygraph,DefaultNE ne, boolean showself ){

		MyGraphModel model = new MyGraphModel();
		model.setRootNe(ne);//导航树根节点赋值
		
		mygraph.setModel(model);
		mygraph.updateUI();
		GraphUtil.fillGraphModel(ne,showself,model);

		return model;
	}
}
