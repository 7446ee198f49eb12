/*
 * Keeps a client-side cache of ODN links between OLT ports and sends link requests to the server.
 * One shared instance holds a map from link DN string to ODNLinkObject. loadDatas fills it from
 * the server's get call, and the createLinkBy methods add to it. The lookup methods search it by
 * comparing port DN strings. Create, delete and change requests go through a new ODNLinkRM proxy
 * on each call and return 0 on success or an error code; they do not update the map, so callers
 * keep it in step with addLinkObjToDes or the remove methods. The alarm methods colour a topology
 * Link by matching live alarms against its end ports and their OLTs.
 */
package rallevik.ems.gui.model.install.odnlink;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.graph.base.ILegend;
import com.rallevik.graph.network.DefaultNE;
import com.rallevik.graph.util.BalloonOnLine;
import com.rallevik.imtp.shared.orb.error.ORBException;

import java.awt.geom.Point2D;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import rallevik.ems.common.error.EmsError;
import rallevik.ems.common.idlmap.InvokeId;
import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.idlmap.ODNLinkRM;
import rallevik.ems.common.idlmap.ODNLinkRM_CreateODNLink;
import rallevik.ems.common.idlmap.RMFilter;
import rallevik.ems.common.idlmap.StrRtnRowValueListHolder;
import rallevik.ems.common.rminfo.install.ODNLinkRMInfo;
import rallevik.ems.common.rminfo.install.olt.OLTEquipRMInfo;
import rallevik.ems.common.template.topo.PortOffsetObject;
import rallevik.ems.common.template.topo.TopoLinkProperties;
import rallevik.ems.common.utility.DNHelper;
import rallevik.ems.gui.common.config.OptGUIConfig;
import rallevik.ems.gui.common.rmbase.install.odnlink.ODNLinkRM_c;
import rallevik.ems.gui.common.translate.especialemsevent.Messages;
import rallevik.ems.gui.common.utility.InvokeIDHelper;
import rallevik.ems.gui.model.AbstractModelDestination;
import rallevik.ems.gui.model.alarm.AlarmEventHelper;
import rallevik.ems.gui.model.alarm.AlarmObject;
import rallevik.ems.gui.model.alarm.DesAlarmMonitor;
import rallevik.ems.gui.model.install.equipNe.oltEquip.DesOlt;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.model.install.port.DesPort;
import rallevik.ems.gui.model.user.userAccountMgr.UserAccountMgr_m;
import rallevik.ems.gui.view.top.item.link.Link;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;

public class DesODNLink extends AbstractModelDestination {
	
	/**
	 * Cache keyed by the link's DN string, with ODNLinkObject values; a put with an existing DN
	 * replaces the older object.
	 */
	private Map initLinks;
	private static final DesODNLink instance = new DesODNLink();
	/**
	 * Read once, when the static singleton is built, and then sent with every create and delete
	 * request; a later change of the logged-in user does not update it.
	 */
	String roleName = UserAccountMgr_m.getInstance().getCurrentUserName();
	
	private DesODNLink() {
		initLinks= new HashMap();
	}

	public static DesODNLink getInstance() {
		return instance;
	}
	/**
	 * Builds a new proxy on every call, so each request method gets its own proxy instance.
	 */
	public ODNLinkRM getProxy() throws Exception {
		return (ODNLinkRM)(new ODNLinkRM_c().getProxy());
	}

	/**
	 * Asks the server to move the link named by dn to the east port destEast; returns 0 on
	 * success, otherwise a nonzero error code.
	 */
	public int changeEastPort(NameComponent[] dn, String destEast){
		try {
			int result = getProxy().
				ChangeEastPort(InvokeIDHelper.createInvokeId(),dn,destEast);
			if(result!=0)
				Debugger.getLogger().logError(" [DesODNLink.changeEastPort] changeEastPort failed "
						, result, EmsError.getError(result));
			return result;		
		}catch(ORBException oex){
			// An ORB failure returns the exception's own error code and any other exception
			// returns -1, so every failure gives the caller a nonzero result.
			Debugger.getLogger().logExcept("[DesODNLink.changeEastPort]", oex);
			return oex.getErroCode();			
		}catch(Exception ex){
			Debugger.getLogger().logExcept("[DesODNLink.changeEastPort]", ex);
			ex.printStackTrace();
			return -1;			
		}
	}

	/**
	 * Same request and error pattern as changeEastPort, but sets the line type of the link.
	 */
	public int changeLineType(NameComponent[] dn, String lineType){
		try {
			int result = getProxy().ChangeLineType(InvokeIDHelper.createInvokeId(),dn,lineType);
						
			if(result!=0)
				Debugger.getLogger().logError(" [DesODNLink.changeLineType] changeLineType failed "
						, result, EmsError.getError(result));
			return result;		
		}catch(ORBException oex){
			Debugger.getLogger().logExcept("[DesODNLink.changeLineType]", oex);
			return oex.getErroCode();			
		}catch(Exception ex){
			Debugger.getLogger().logExcept("[DesODNLink.changeLineType]", ex);
			ex.printStackTrace();
			return -1;
		}
	}
	
	/**
	 * Returns a new array of the cached links in HashMap order, which is unspecified; it is empty
	 * before loadDatas or any add.
	 */
	public ODNLinkObject[] getAllLinks(){
		Collection values = initLinks.values(); 
		return (ODNLinkObject[])values.toArray(new ODNLinkObject[]{});
	}
	
	/**
	 * Collects the cached links of every OLT whose subnet id list equals subnetId exactly, using
	 * the same prefix search as getLinksByPort.
	 */
	public ODNLinkObject[] getAllLinksBySubnetId(String subnetId){
		Vector v_tmp = new Vector();
	
		Collection vOltInfoes = DesOlt.createSingleton().getAllEntity();
		Iterator it = vOltInfoes.iterator();
		while(it.hasNext()){
			OltObject olt = (OltObject) it.next();
			if (olt.getSubnetIdList().equals(subnetId)) {
				// Turns the OLT id into its DN string so that getLinksByPort can prefix-match it
				// against each link's port DNs.
				String dn = OLTEquipRMInfo.getDNStr(olt.getId());
				ODNLinkObject[] linkObjects = getLinksByPort(dn);
				for (int i = 0; i < linkObjects.length; i++)
					v_tmp.add(linkObjects[i]);
			}
		}
		return (ODNLinkObject[]) v_tmp.toArray(new ODNLinkObject[] {});
		
		
	}

	/**
	 * Both short fields of the create record are sent as 0; the link is then shown in the map only
	 * after the caller adds it or reloads.
	 */
	public int createODNLink(String eastDn, String westDn){
		ODNLinkRM_CreateODNLink createInfo = new ODNLinkRM_CreateODNLink(
				eastDn, westDn, (short)0, (short)0);
		// Built before the request; if the lookup fails the server receives an empty description.
		String linkInfo = getLinkInfo(eastDn, westDn);

		try {
			int result = getProxy().CreateODNLink(InvokeIDHelper.createInvokeId(),
					ODNLinkRMInfo.getInstance().getDN(), createInfo, linkInfo, roleName);
			
			if(result!=0)
				Debugger.getLogger().logError(" [DesODNLink.createODNLink] create failed "
						, result, EmsError.getError(result));
			return result;		
		}catch(ORBException oex){
			Debugger.getLogger().logExcept("[DesODNLink.createODNLink]", oex);
			return oex.getErroCode();			
		}catch(Exception ex){
			Debugger.getLogger().logExcept("[DesODNLink.createODNLink]", ex);
			ex.printStackTrace();
			return -1;			
		}
	}
	/**
	 * Builds a readable description such as "nameA,Slot:2,Port:3 to nameB Link". The sixth
	 * colon-separated field of each DN is used as the key into DesOlt.
	 */
	public String getLinkInfo(String eastDn, String westDn){		
		try{					
			String[] eastPortInfo = eastDn.split(":");
			String eDName = DesOlt.createSingleton().getOltObject(eastPortInfo[5]).getName();
			StringBuffer eSBLinkInfo = new StringBuffer();
			eSBLinkInfo.append(eDName);
			
			// A DN with exactly 12 colon-separated fields gets slot and port text; any other
			// length is described by the device name only.
			if(eastPortInfo.length == 12){
				Integer port = DesPort.createSingleton().getIntPortByDn(eastDn);
				// The packed port number keeps the slot in bits 8 to 15 and the port in bits 0 to
				// 7, so 515 (0x0203) gives slot 2, port 3.
				int slotID = (port.intValue()>>8)&0xff;
				int portID = (port.intValue())&0xff; 
				eSBLinkInfo.append(",").append(Messages.getString("Slot")).append(":").append(slotID).append(",").append(Messages.getString("Port")).append(":").append(portID);			
			}
			eSBLinkInfo.append(" to ");
			
			String[] westPortInfo = westDn.split(":");
			String wDName = DesOlt.createSingleton().getOltObject(westPortInfo[5]).getName();
			eSBLinkInfo.append(wDName);
			
			if(westPortInfo.length == 12){
				Integer port = DesPort.createSingleton().getIntPortByDn(westDn);
				int slotID = (port.intValue()>>8)&0xff;
				int portID = (port.intValue())&0xff;
				eSBLinkInfo.append(",").append(Messages.getString("Slot")).append(":").append(slotID).append(",").append(Messages.getString("Port")).append(":").append(portID);
			}	
			eSBLinkInfo.append(" " + Messages.getString("Link"));			
			
			String linkInfo = eSBLinkInfo.toString();
			return linkInfo;
			
		}catch(Exception e){
			// Any failure returns "". Examples are a DN with fewer than six fields, an unknown OLT
			// id or a null port number.
			return "";
		}
	}
	
	/**
	 * Compact form of getLinkInfo, for example "nameA:2-3 to nameB", with no "Link" suffix and no
	 * localized Slot/Port words.
	 */
	public String getLinkInfo1(String eastDn, String westDn){		
		try{					
			String[] eastPortInfo = eastDn.split(":");
			
			String eDName = "";
			// When the OLT node display mode is 0 the device name is shown, otherwise its IP
			// address.
			if(OltNode.getDisplay() == 0){
				eDName = DesOlt.createSingleton().getOltObject(eastPortInfo[5]).getName();
			}
			else{
				eDName = DesOlt.createSingleton().getOltObject(eastPortInfo[5]).getIpAddr();
			}
			StringBuffer eSBLinkInfo = new StringBuffer();
			// An English UI gets a leading space before the first device label.
			if(OptGUIConfig.getUILanguage().equals("English")){
				eSBLinkInfo.append(" ");
			}
			eSBLinkInfo.append(eDName);
			
			if(eastPortInfo.length == 12){
				Integer port = DesPort.createSingleton().getIntPortByDn(eastDn);
				int slotID = (port.intValue()>>8)&0xff;
				int portID = (port.intValue())&0xff; 
				eSBLinkInfo.append(":").append(slotID).append("-").append(portID);			
			}
			eSBLinkInfo.append(" to ");
			
			String[] westPortInfo = westDn.split(":");
			String wDName = "";
			if(OltNode.getDisplay() == 0){
				wDName = DesOlt.createSingleton().getOltObject(westPortInfo[5]).getName();
			}
			else{
				wDName = DesOlt.createSingleton().getOltObject(westPortInfo[5]).getIpAddr();
			}
			eSBLinkInfo.append(wDName);
			
			if(westPortInfo.length == 12){
				Integer port = DesPort.createSingleton().getIntPortByDn(westDn);
				int slotID = (port.intValue()>>8)&0xff;
				int portID = (port.intValue())&0xff;
				eSBLinkInfo.append(":").append(slotID).append("-").append(portID);
			}	
			
			String linkInfo = eSBLinkInfo.toString();
			return linkInfo;
			
		}catch(Exception e){
			return "";
		}
	}
	
	/**
	 * Sends only the server-side delete; the cached entry stays until removeLinkFromLocal or
	 * deleteODNLinkByLinkDn is called.
	 */
	public int deleteODNLink(NameComponent[] dn, String eastDn, String westDn){
		String linkInfo = null;
		linkInfo = getLinkInfo(eastDn, westDn);
		
		try {
			int result;
			
			result = getProxy().deleteODNLink(InvokeIDHelper.createInvokeId(), dn, linkInfo , roleName);
			
			if(result!=0)
				Debugger.getLogger().logError(" [DesODNLink.deleteODNLink] delete failed "
						, result, EmsError.getError(result));
			return result;		
		}catch(ORBException oex){
			Debugger.getLogger().logExcept("[DesODNLink.deleteODNLink]", oex);
			return oex.getErroCode();			
		}catch(Exception ex){
			Debugger.getLogger().logExcept("[DesODNLink.deleteODNLink]", ex);
			ex.printStackTrace();
			return -1;			
		}
	}
	
	/**
	 * Removes the link from the local map only; nothing is sent to the server.
	 */
	public void deleteODNLinkByLinkDn(ODNLinkObject link){
		initLinks.remove(link.getDn());
	}
	/**
	 * Clears the cache first, so after a failed load the map may be empty or only partly filled.
	 */
	public int loadDatas(){
		initLinks.clear();
		return initDatas();
	}
	
	/**
	 * The empty filter is passed for the whole link resource DN; any nonzero result is logged and
	 * returned unchanged.
	 */
	protected int initDatas(){
		int result = loadDataFromDb(ODNLinkRMInfo.getInstance().getDN(),
				new RMFilter("",""));
		if(result!=0){
			 Debugger.getLogger().logError("DesODNLink.initDatas: loadDataFromDb failed",
					 result, EmsError.getError(result));
			 return result;
		}
		return 0;
	}
	
	/**
	 * Fetches rows of link attributes and puts one ODNLinkObject per row into the map; returns the
	 * server result, the ORB error code, or -1 for other exceptions.
	 */
	private int loadDataFromDb(NameComponent[] dn,RMFilter filter) {
		StrRtnRowValueListHolder getAckData = new StrRtnRowValueListHolder();
		InvokeId invokeId = InvokeIDHelper.createInvokeId();
		// Column order matters: row fields 0 to 4 are passed by position to the ODNLinkObject
		// constructor.
		String[] attrNames = {"dn","EastPortDn","WestPortDn","LineType","LineLength"};
		int result=-1;
		try {
			result = getProxy().
					get(invokeId, dn, filter, attrNames, getAckData);
		}catch(ORBException exp) {
			Debugger.getLogger().logExcept("", exp);
			return exp.getErroCode();
		}catch(Exception exp) {
			Debugger.getLogger().logExcept("", exp);
			return result;
		}
		if(result!=0) {
			Debugger.getLogger().logError("[DesODNLink.loadDataFromDb] : get failed.",result,EmsError.getError(result));
			return result;
		}
		String[][] datum = getAckData.value;
		// The integer parsing happens outside the try, so a non-numeric LineType or LineLength
		// throws out of this method with the map partly filled.
		for(int i=0;i<datum.length;i++) {
			ODNLinkObject linkObj = 
				new ODNLinkObject(datum[i][0], datum[i][1], 
						datum[i][2],Integer.parseInt(datum[i][3]),
						Integer.parseInt(datum[i][4]));
			initLinks.put(linkObj.getDn(), linkObj);
		}
		return result;
	}
	
	public ODNLinkObject getLinkByDn(String dn){
		return (ODNLinkObject)initLinks.get(dn);
	}
	
	/**
	 * Returns 1 as soon as any cached link has portDn as its east or west end, otherwise 0, so it
	 * tells whether the port is used rather than counting links.
	 */
	public int getLinkNumByPort(String portDn){
		ODNLinkObject sp;
		int num = 0;
		Iterator itre = initLinks.values().iterator();
		while(itre.hasNext()){
			sp = (ODNLinkObject)itre.next();
			if(sp.getEastPortDn().equals(portDn)){
				num++;	
				break;
			}
			if(sp.getWestPortDn().equals(portDn)){
				num++;	
				break;
			}
		}
		return num;
	}
	
	/**
	 * True when one link's ends start with the two given DNs in either orientation, for example
	 * east under device1 and west under device2.
	 */
	public boolean isConnected(String deviec1_dn, String deviec2_dn){
		ODNLinkObject sp;
		int num = 0;
		Iterator itre = initLinks.values().iterator();
		while(itre.hasNext()){
			sp = (ODNLinkObject)itre.next();
			if(sp.getEastPortDn().startsWith(deviec1_dn) && 
			   sp.getWestPortDn().startsWith(deviec2_dn))
				return true;
			else if(sp.getWestPortDn().startsWith(deviec1_dn) && 
					sp.getEastPortDn().startsWith(deviec2_dn))
				return true;
			else
				continue;
		}
		return false;		
	}
	
	/**
	 * Stops after the first removal; continuing to iterate after removing through the map itself
	 * would throw ConcurrentModificationException.
	 */
	public void removeLinkByEastNeDn(Object dn){
		ODNLinkObject sp;
		Iterator itre = initLinks.values().iterator();
		while(itre.hasNext()){
			sp = (ODNLinkObject)itre.next();
			if(sp.getEastPortDn().equals(dn)){
				initLinks.remove(sp.getDn());
				break;
			}
		}
	}
	
	/**
	 * Same as removeLinkByEastNeDn but matches the west port DN.
	 */
	public void removeLinkByWestNeDn(Object dn){
		ODNLinkObject sp;
		Iterator itre = initLinks.values().iterator();
		while(itre.hasNext()){
			sp = (ODNLinkObject)itre.next();
			if(sp.getWestPortDn().equals(dn)){
				initLinks.remove(sp.getDn());
				break;
			}
		}
	}
	
	/**
	 * Deletes on the server every cached link whose east or west OLT id equals the kind of dn's
	 * third component, and stops at the first nonzero result, returning that code. Deletions
	 * already done stay done, and the cache is not changed.
	 */
	public int removeLinkByNeDn(NameComponent[] dn){
		ODNLinkObject sp;
		int result =0;
		try{
			// Iterates over an array copy, so the map can change during the loop without breaking
			// it.
			ODNLinkObject[] LinkObject = (ODNLinkObject[])initLinks.values().toArray(new ODNLinkObject[]{});
			for(int i =0;i<LinkObject.length;i++){
				sp = LinkObject[i];
				// "OLTEquipRM" is 10 characters, so adding 11 skips it and one separator; the id
				// then runs to one character before "SubrackRM".
				int weststartpos=(sp.getWestPortDn().indexOf("OLTEquipRM"))+11;
				int westendpos=(sp.getWestPortDn().indexOf("SubrackRM")-1);
				int eaststartpos=(sp.getEastPortDn().indexOf("OLTEquipRM"))+11;
				int eastendpos=(sp.getEastPortDn().indexOf("SubrackRM")-1);
				String westoltid="";
				String eastoltid="";
				String eastDn = LinkObject[i].getEastPortDn();
				String westDn = LinkObject[i].getWestPortDn();
				System.out.println();
				// When "SubrackRM" is absent indexOf gives -1, the end position becomes -2, and
				// the id runs to the end of the DN.
				if(westendpos>0){
					westoltid = sp.getWestPortDn().substring(weststartpos,westendpos);	
				}
				else{
					westoltid = sp.getWestPortDn().substring(weststartpos);
				}
				if(eastendpos>0){
					eastoltid = sp.getEastPortDn().substring(eaststartpos,eastendpos);	
				}
				else{
					eastoltid = sp.getEastPortDn().substring(eaststartpos);
				}
				if(westoltid.equals(dn[2].kind)||eastoltid.equals(dn[2].kind)){
					result = deleteODNLink(DNHelper.stringToDN(sp.getDn()),
							eastDn,westDn);
					if(result!=0)
						return result;						
					
				}
			}
			return result;
		}catch(Exception ex){
			Debugger.getLogger().logExcept("DesODNLink Delete Device link Exception",ex);
			return -1;
		}
	}
	public void removeLinkFromLocal(String dn){
		initLinks.remove(dn);
	}
	
	/**
	 * Puts the object into the cache under its DN, replacing any entry with the same DN, and
	 * builds a Link between the two nodes. Saved port offsets are applied when topology properties
	 * exist for that DN.
	 */
	public static Link createLinkByObj(ODNLinkObject linkobj,DefaultNE nodeFrom,
			DefaultNE nodeTo,String EastPortDn,String WestPortDn,int lineType,int lineLength){
		
		linkobj.setEastPortDn(EastPortDn);
		linkobj.setWestPortDn(WestPortDn);
		getInstance().addLinkObjToDes(linkobj);
		Link link = new Link(linkobj.getDn(),nodeFrom,nodeTo);

		TopoLinkProperties topoLinkProperties = 
			UserAccountMgr_m.topoLinkHelper.getTopoLinkProperties(linkobj.getDn());
		// Each offset is applied on its own, so a missing source offset does not block the target
		// offset.
		if(topoLinkProperties != null) {
			PortOffsetObject src_offset = topoLinkProperties.getSourcePortOffset();
			if(src_offset != null)
				link.setSourcePortOffset(
						new Point2D.Double(src_offset.getX(), 
											src_offset.getY()));

			PortOffsetObject target_offset = topoLinkProperties.getTargetPortOffset();
			if(target_offset != null)
				link.setTargetPortOffset(
						new Point2D.Double(target_offset.getX(), 
											target_offset.getY()));
		}
		link.setNodeInfo(linkobj);
				
		return link;
	}
	/**
	 * Creates a new link object whose first east and west values are the node ids, then replaces
	 * them with the given port DNs before caching it. Returns null if any step throws, for example
	 * a null node id.
	 */
	public static Link createLinkByDn(String dn,DefaultNE nodeFrom,
			DefaultNE nodeTo,String EastPortDn,String WestPortDn,int lineType,int lineLength){
		try{						
			ODNLinkObject sp = new ODNLinkObject(dn,nodeFrom.getID().toString(),
						nodeTo.getID().toString(),lineType,lineLength);
			sp.setEastPortDn(EastPortDn);
			sp.setWestPortDn(WestPortDn);
			getInstance().addLinkObjToDes(sp);					
			Link link = new Link(dn,nodeFrom,nodeTo);
			link.setNodeInfo(sp);			
			return link;
		}catch(Exception ex){			
			return null;
		}
	}
	
	public void addLinkObjToDes(ODNLinkObject sp){
		initLinks.put(sp.getDn(), sp);
	}
	
	//初始化连接线显示
	public void initLinkLine(Link link){
		// Applies every live alarm to this link in turn. Each matching alarm adds one to the
		// link's alarm count.
		Collection alarmAll = DesAlarmMonitor.getInstance().getAllLiveAlarm();
		
		for(Iterator iterator = alarmAll.iterator(); iterator.hasNext();) {
			AlarmObject alarm = (AlarmObject)iterator.next();
			setLinkLineColor(alarm,link);
		}
	}

	/**
	 * Returns false for a null alarm or for a matched alarm type that touches neither end of this
	 * link, and true in every other case, including alarm types that are not checked.
	 */
	public boolean setLinkLineColor(AlarmObject alarmObject,Link link){
		if(alarmObject == null)
			return false;
	
		int alarmType = alarmObject.getAlarmType();
		// Only alarm types in these two ranges and the single listed value are compared with the
		// link; any other type leaves the link unchanged.
		if((alarmType>=32769 && alarmType<=32780) 
			|| (alarmType>=33025 && alarmType<=33034) 
			|| alarmType ==57349) {
			String alarmdn = AlarmEventHelper.getDNString(alarmObject);
			ODNLinkObject linkObject =(ODNLinkObject)link.getNodeInfo(); 
			String eastPortDn = linkObject.getEastPortDn();
			String westPortDn = linkObject.getWestPortDn();
			// Cuts each port DN down to OLT depth, so an alarm raised on either whole OLT also
			// counts for the link.
			NameComponent []eastOlt = DNHelper.copyDN(eastPortDn, OLTEquipRMInfo.getInstance().getDNDepth());
			String eastOltdn = DNHelper.DNToString(eastOlt);
			NameComponent []westOlt = DNHelper.copyDN(westPortDn, OLTEquipRMInfo.getInstance().getDNDepth());
			String westOltdn = DNHelper.DNToString(westOlt);
			if(eastOltdn.equals(alarmdn)
				|| westOltdn.equals(alarmdn)
				|| eastPortDn.equals(alarmdn)
				|| westPortDn.equals(alarmdn)){
					// The count is raised before the test, so the exception colour is chosen
					// whenever the count has become positive.
					linkObject.setAlarmCountAdd(1);
					if(linkObject.getAlarmCount()>0){
						link.setProperty("FOREGROUND", ILegend.EXCEPTION_LINECOLOR);
						updataAlarmDisPlay(link,alarmdn,1);
					}
					else{
						link.setProperty("FOREGROUND", ILegend.REGULAR_LINECOLOR);
						updataAlarmDisPlay(link,alarmdn,0);
					}
			}
			else
				return false;
		}
		return true;
	}
	
	private void updataAlarmDisPlay(Link link,String portDn,int flag){
		
		BalloonOnLine ball0 = (BalloonOnLine)link.getAttachments().get(0);
		BalloonOnLine ball1 = (BalloonOnLine)link.getAttachments().get(1);
	}
	//告警时传输介质的上下游端口小黄点状态
	private void setBallColor(Link link,BalloonOnLine ball,String portDn,int flag){
		ball.setFlag(flag);
	}
	/**
	 * Prefix search on both ends. A link whose two ends both start with oltdn is added twice to
	 * the result.
	 */
	public ODNLinkObject[] getLinksByPort(String oltdn){
		ODNLinkObject sp;
		Vector v_tmp = new Vector();
		Iterator itre = initLinks.values().iterator();
		while(itre.hasNext()){
			sp = (ODNLinkObject)itre.next();
			if(sp.getEastPortDn().startsWith(oltdn))
				v_tmp.add(sp);
			if(sp.getWestPortDn().startsWith(oltdn))
				v_tmp.add(sp);
		}
		return (ODNLinkObject[])v_tmp.toArray(new ODNLinkObject[]{});
	}
	
	/**
	 * Matches by the OLT id taken from each port DN. The east end is checked only when the west
	 * end does not match, so each link appears at most once.
	 */
	public ODNLinkObject[] getLinksByOltID(String oltID){
		ODNLinkObject sp;
		Vector v_tmp = new Vector();
		Iterator itre = initLinks.values().iterator();
		while(itre.hasNext()){
			sp = (ODNLinkObject)itre.next();
			String westPortDn = sp.getWestPortDn();
			String eastPortDn = sp.getEastPortDn();
			DesPort.createSingleton().getIntPortByDn(westPortDn);
			DesPort.createSingleton().getIntPortByDn(eastPortDn);
			String woltidstr=OLTEquipRMInfo.getOLTIdStr(westPortDn);
			String eoltidstr=OLTEquipRMInfo.getOLTIdStr(eastPortDn);
			
			if(woltidstr.equals(oltID) ){
				v_tmp.add(sp);
				
			} 
			else{
				if(eoltidstr.equals(oltID)){
				v_tmp.add(sp);
				}
			}
		}
		return (ODNLinkObject[])v_tmp.toArray(new ODNLinkObject[]{});
	}
	
	/**
	 * Exact match on either end; for each link found, returns the DN of the port at the other end.
	 */
	public String[] getNeighborNode(String portDn){
		ODNLinkObject sp;
		Vector<String> v_tmp = new Vector<String>();
		Iterator<ODNLinkObject> itre = initLinks.values().iterator();
		while(itre.hasNext()){
			sp = itre.next();
			if(sp.getEastPortDn().equals(portDn))
				v_tmp.add(sp.getWestPortDn());
			else if(sp.getWestPortDn().equals(portDn))
				v_tmp.add(sp.getEastPortDn());
		}
		return v_tmp.toArray(new String[]{});
	}
}
