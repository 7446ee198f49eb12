/*
 * Client-side model for database maintenance, reached through one lazily created shared instance
 * whose RM_c proxy is cast to DBMaintain for each call. Most public methods forward to that proxy,
 * creating a fresh invoke id where the call needs one, log any exception and then return -1;
 * otherwise they return the remote status unchanged. A restore that returns status 0 reloads
 * cached template and topology data and then rebuilds the main windows. The reloginflag field
 * holds shared state, and within this class only reLogin1 sets it.
 */
package rallevik.ems.gui.model.dbmaintain;

import com.ibm.jtc.RequestEvent;
import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.graph.plugin.basic.PluginUtilFactory;
import com.rallevik.swing.alarmtable.test.DefaultAlarmFrame;

import java.util.HashMap;

import rallevik.ems.common.idlmap.DBBack_info;
import rallevik.ems.common.idlmap.DBBack_infoHolder;
import rallevik.ems.common.idlmap.DBMaintain;
import rallevik.ems.common.idlmap.FileName_ListHolder;
import rallevik.ems.common.template.DeviceTypeHelper;
import rallevik.ems.common.template.PortTypeHelper;
import rallevik.ems.common.template.topo.TopoLinkPropertiesHelper;
import rallevik.ems.gui.common.rmbase.dbmaintain.DBMaintain_c;
import rallevik.ems.gui.common.template.event.EventAttrTypeHelper;
import rallevik.ems.gui.common.template.event.agentevent.AgentEventHelper;
import rallevik.ems.gui.common.template.event.emsevent.EmsEventCodeHelper;
import rallevik.ems.gui.common.utility.InvokeIDHelper;
import rallevik.ems.gui.mainFrame.MainFrame;
import rallevik.ems.gui.model.alarm.DesAlarmMonitor;
import rallevik.ems.gui.model.common.base.AbstractRM_m;
import rallevik.ems.gui.model.event.efdManager.EFDManager_m;
import rallevik.ems.gui.model.install.equipNe.oltEquip.DesOlt;
import rallevik.ems.gui.model.install.odnlink.DesODNLink;
import rallevik.ems.gui.model.topo.DesSubnet;
import rallevik.ems.gui.model.user.userAccountMgr.UserAccountMgr_m;
import rallevik.ems.gui.view.alarm.faultMgr.alarmbell.AlarmBellPlayer;
import rallevik.ems.gui.view.alarm.faultMgr.mainFrame.FaultMgrMainFrame;
import rallevik.ems.gui.view.install.equipmentMgr.mainFrame.EquMgrMainFrame;
import rallevik.ems.gui.view.install.neConfig.olt.OltConfigFrame;
import rallevik.ems.gui.view.top.mainTop.neMap.AMNETopology;
import rallevik.ems.gui.view.top.mainTop.neMap.NETopologyPanel;

import org.omg.CORBA.StringHolder;

public class DBMaintain_m extends AbstractRM_m {

	/**
	 * Created on the first getInstance call and reused afterwards; the constructor is private, so
	 * this is the only way in.
	 */
	private static DBMaintain_m dbm;
	
	/**
	 * @return the reloginflag
	 */
	public boolean isReloginflag() {
		return reloginflag;
	}

	/**
	 * @param reloginflag the reloginflag to set
	 */
	public void setReloginflag(boolean reloginflag) {
		this.reloginflag = reloginflag;
	}

	/**
	 * Starts false; within this class only reLogin1 sets it, to true, and nothing here resets it.
	 */
	boolean reloginflag=false;
	private DBMaintain_m() {
		super(new DBMaintain_c());
	}

	public static DBMaintain_m getInstance() {
		if (dbm == null)
			dbm = new DBMaintain_m();
		return dbm;
	}

	/**
	 * Unlike getDBBasic in the parent, this casts the same proxy to DBMaintain, so a proxy without
	 * that interface throws ClassCastException, which each caller catches and reports as -1.
	 */
	private DBMaintain getProxy() throws Exception{
		return (DBMaintain)m_RM_c.getProxy();
	}

	public int DBBackRun(DBBack_info dbback_info,boolean bai) {
		try {
			// bai is passed to the server unchanged, and each call gets a fresh invoke id.
			int result = getProxy().dbBackupRun(InvokeIDHelper.createInvokeId(), dbback_info,bai);
			return result;
		} catch (Exception e) {
			Debugger.getLogger().logExcept(e.getMessage(),e);
		}
		// Reached only when the proxy lookup or remote call throws, so -1 marks a local failure as
		// distinct from a status the server returns.
		return -1;
	}
	public int dbCleanUpRun(DBBack_info dbback_info,boolean bai) {
		try {
			int result = getProxy().dbCleanUpRun(InvokeIDHelper.createInvokeId(),dbback_info,bai);
			return result;
		} catch (Exception e) {
			Debugger.getLogger().logExcept(e.getMessage(),e);
		}
		return -1;

	}
	public DBBack_info getDBBackInfo(){
		DBBack_infoHolder dbinfo_holder =new DBBack_infoHolder();
		
		try{
			// The server fills dbinfo_holder.value; with status 0 the stored settings are returned
			// as they are.
			int result = getProxy().getDBBackInfo(dbinfo_holder);
			// On a non-zero status the returned object gets defaults: empty backup and cleanup
			// times, reserveDays "90" and reservedRecordCount 10000.
			if(result !=0){
				dbinfo_holder.value.backuptime ="";
				dbinfo_holder.value.cleanupTime ="";
				dbinfo_holder.value.reserveDays="90";
				dbinfo_holder.value.reservedRecordCount=10000;
			}
		}catch(Exception e){
			Debugger.getLogger().logExcept(e.getMessage(),e);
		}
		// After an exception, whatever the holder contains is returned without defaults applied.
		return dbinfo_holder.value;
	}
	public int queryDbCleanUpThdState(){
		try {
			int result = getProxy().queryDbCleanUpThdState();
			return  result;
		} catch (Exception e) {
			Debugger.getLogger().logExcept(e.getMessage(),e);
		}
		return -1;
	}
	public int queryDbBackupThdState(){
		try {
			int result = getProxy().queryDbBackupThdState();
			return  result;
		} catch (Exception e) {
			Debugger.getLogger().logExcept(e.getMessage(),e);
		}
		return -1;
	}
	public int standby(){
		try {
			int result = getProxy().standby();
			return  result;
		} catch (Exception e) {
			Debugger.getLogger().logExcept(e.getMessage(),e);
		}
		return -1;
	}
	
	public int standbyHis(){
		try {
			int result = getProxy().standbyHis();
			return  result;
		} catch (Exception e) {
			Debugger.getLogger().logExcept(e.getMessage(),e);
		}
		return -1;
	}
	
	public int viewDBFile(FileName_ListHolder fileNames){
		try {
			// The file names come back through the fileNames holder; only the status is returned.
			int result = getProxy().viewDBFile(fileNames);
			return  result;
		} catch (Exception e) {
			Debugger.getLogger().logExcept(e.getMessage(),e);
		}
		return -1;
	}
	
	public int viewHisDBFile(FileName_ListHolder fileNames){
		try {
			int result = getProxy().viewHisDBFile(fileNames);
			return  result;
		} catch (Exception e) {
			Debugger.getLogger().logExcept(e.getMessage(),e);
		}
		return -1;
	}
	
	/**
	 * Refreshes cached data in a fixed order; user account data loads first because the topology
	 * link helper is built from the current user name. The first exception stops the sequence, is
	 * logged and gives false, and the later helpers stay unloaded.
	 */
	private boolean loadRMDatas(){
		RequestEvent r=new RequestEvent(this);
		r.setCommand("8");
		r.setData(null);
		try {
			UserAccountMgr_m.getInstance().loadDatas();
			UserAccountMgr_m.topoLinkHelper = new TopoLinkPropertiesHelper(UserAccountMgr_m.getInstance().getCurrentUserName());		
			UserAccountMgr_m.topoLinkHelper.loadDatas();
			PortTypeHelper.loadDatas();
			DeviceTypeHelper.loadDatas();
			EmsEventCodeHelper.loadDatas();
			AgentEventHelper.loadDatas();
			EventAttrTypeHelper.loadDatas();
			DesSubnet.getInstance().loadDatas();
			DesOlt.createSingleton().loadDatas();
			DesODNLink.getInstance().loadDatas();
			return true;
		} catch (Exception ex) {
			Debugger.getLogger().logExcept("",ex);
			return false;
		}
	}
	
	/**
	 * Rebuilds the main GUI after a re-login without restarting health checks or reloading alarms.
	 * It saves the NE and subnet view maps, closes any open fault, equipment and alarm frames,
	 * fetches the main tree panel and subnet graph again, and then puts the saved maps back.
	 */
	public boolean reLogin1(){
		OltConfigFrame.clearFrame();
		MainFrame.getFrame();
		try {
			HashMap neViewMap = AMNETopology.getInstance().getNeViewMap();
			HashMap subnetViewMap = AMNETopology.getInstance().getSubnetViewMap();
		
			
			// The alarm bell stays muted while this runs and is switched back on only when every
			// step succeeds.
			AlarmBellPlayer.getInstance().setswitch(false);
			AlarmBellPlayer.getInstance().stopwavormp3();
			setReloginflag(true);
			// Failures while closing frames are ignored, so the panels and view maps are still
			// restored.
			try {
				if (FaultMgrMainFrame.getFrame(false) != null) {
					if (FaultMgrMainFrame.getFrame().isVisible()) {
						FaultMgrMainFrame.getFrame().dispose();
					}
					FaultMgrMainFrame.clearInstance();
				}
				if (EquMgrMainFrame.getFrame(false) != null && EquMgrMainFrame.getFrame().isVisible()) {
					EquMgrMainFrame.getFrame().dispose();
				}
				if (DefaultAlarmFrame.getFrame(false) != null) {
					DefaultAlarmFrame.getFrame().dispose();
					DefaultAlarmFrame.clearInstance();
				}
			} catch (Exception e) {
			}
			PluginUtilFactory.getInstance().getPluginPanel("MAINTREEPANEL");
			NETopologyPanel.getInstance().getSubnetTopoPanel().getGraph();
			AMNETopology.getInstance().setNeViewMap(neViewMap);
			AMNETopology.getInstance().setSubnetViewMap(subnetViewMap);
			AlarmBellPlayer.getInstance().setswitch(true);
			return true;
		} catch (Exception ex) {
			Debugger.getLogger().logExcept("[FtAMLogin.doLogin]", ex);
			return false;
		}
		
	}
	
	/**
	 * Does the same rebuild as reLogin1 and also restarts the EFD health check, reinitialises the
	 * topology, starts EFD for the user and reloads live alarms; it does not touch reloginflag or
	 * OltConfigFrame.
	 */
	public boolean reLogin(){
		MainFrame.getFrame();
		try {
			// Captured before init() so the same maps can be set back after init() and the panel
			// rebuild.
			HashMap neViewMap = AMNETopology.getInstance().getNeViewMap();
			HashMap subnetViewMap = AMNETopology.getInstance().getSubnetViewMap();		
			AlarmBellPlayer.getInstance().setswitch(false);
			AlarmBellPlayer.getInstance().stopwavormp3();

			EFDManager_m.getInstance().startHealthCheck(); // EFD心跳检测
			AMNETopology.getInstance().init();

			try {
				if (FaultMgrMainFrame.getFrame(false) != null) {
					if (FaultMgrMainFrame.getFrame().isVisible()) {
						FaultMgrMainFrame.getFrame().dispose();
					}
					FaultMgrMainFrame.clearInstance();
				}
				if (EquMgrMainFrame.getFrame(false) != null && EquMgrMainFrame.getFrame().isVisible()) {
					EquMgrMainFrame.getFrame().dispose();
				}
				if (DefaultAlarmFrame.getFrame(false) != null) {
					DefaultAlarmFrame.getFrame().dispose();
					DefaultAlarmFrame.clearInstance();
				}
			} catch (Exception e) {
			}
			PluginUtilFactory.getInstance().getPluginPanel("MAINTREEPANEL");
			NETopologyPanel.getInstance().getSubnetTopoPanel().getGraph();
			AMNETopology.getInstance().setNeViewMap(neViewMap);
			AMNETopology.getInstance().setSubnetViewMap(subnetViewMap);
			UserAccountMgr_m.getInstance().startEFD(); 
			// Alarm data loads before all live alarms are fetched, and the bell is re-enabled only
			// after both.
			DesAlarmMonitor.getInstance().loadDatas();
			DesAlarmMonitor.getInstance().getAllLiveAlarm();
			AlarmBellPlayer.getInstance().setswitch(true);
			return true;
		} catch (Exception ex) {
			Debugger.getLogger().logExcept("[FtAMLogin.doLogin]", ex);
			return false;
		}
	}
	/**
	 * Both steps' results are ignored, so dbRecover reports the server status even if the reload
	 * fails.
	 */
	private void reSet(){
		loadRMDatas();
		reLogin();
	}
	
	public int dbRecover(String dbfileName){
		try {
			int result = getProxy().dbRecover(InvokeIDHelper.createInvokeId(), dbfileName);
			// Only status 0, taken as success, rebuilds local caches and windows from the restored
			// database.
			if(result==0){
			reSet();
			}
			return  result;
		} catch (Exception e) {
			Debugger.getLogger().logExcept(e.getMessage(),e);
		}
		return -1;
	}
	
	public int setDBBackInfo(DBBack_info dBBack_info){
		try {
			int result = getProxy().setDBBackInfo(InvokeIDHelper.createInvokeId(), dBBack_info);
			return  result;
		} catch (Exception e) {
			Debugger.getLogger().logExcept(e.getMessage(),e);
		}
		return -1;
	}
	
	/**
	 * @param ip       下发命令的网管IP
	 * @param oid      进行操作的MIB对象ID
	 */
	public int getOptcialValue(String ip, String community, String oid,
			int interval, StringHolder valueHolder) {

		try {
			// The walk result comes back in valueHolder; interval is passed through unchanged.
			return getProxy().snmpwalkmapValue(ip, community, oid, interval,valueHolder);
		} catch (Exception e) {
			Debugger.getLogger().logExcept(e.getMessage(),e);
		}
		return -1;
	}
	
	public int getcompanyName(String id, StringHolder name){
		try {
			// The name comes back through the name holder.
			int result =  getProxy().getcompanyName(id, name);
			return result;
		} catch (Exception e) {
			Debugger.getLogger().logExcept(e.getMessage(),e);
		}
		return -1;
	}
	
}
