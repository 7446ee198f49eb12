/*
 * Lazily created singleton over the AlarmGuidanceRM remote proxy. It reads and writes alarm
 * guidance records and forwards table, power-supply and discharge calls. Server result codes are
 * returned as they are, except in getAlarmGuidanceInfos, which logs a non-zero code and returns an
 * empty array. Any exception is logged and becomes -1 or an empty array.
 */
package rallevik.ems.gui.model.alarm;

import com.rallevik.commons.utility.debug.Debugger;

import rallevik.ems.common.error.EmsError;
import rallevik.ems.common.idlmap.AlarmGuidanceInfo;
import rallevik.ems.common.idlmap.AlarmGuidanceInfo_ListHolder;
import rallevik.ems.common.idlmap.AlarmGuidanceRM;
import rallevik.ems.common.idlmap.StrRtnRowValueListHolder;
import rallevik.ems.gui.common.rmbase.alarm.AlarmGuidanceRM_c;
import rallevik.ems.gui.common.utility.InvokeIDHelper;
import rallevik.ems.gui.model.AlarmGuidanceObject;
import rallevik.ems.gui.model.common.base.AbstractRM_m;
import rallevik.ems.gui.model.user.userAccountMgr.UserAccountMgr_m;

import org.omg.CORBA.StringHolder;

public class AlarmGuidanceRM_m extends AbstractRM_m {
	/**
	 * Created on the first getInstance call and reused afterwards.
	 */
	private static AlarmGuidanceRM_m dbm;
	/**
	 * Read once while the singleton is built, so it holds the user logged in at that moment.
	 */
	String roleName=UserAccountMgr_m.getInstance().getCurrentUserName();
	private AlarmGuidanceRM_m(){
		super(new AlarmGuidanceRM_c());
		// Fetches guidance once during construction; the returned array is discarded.
		getAlarmGuidanceInfos();
	}
	public static AlarmGuidanceRM_m getInstance(){
		if(dbm==null)
			dbm =new AlarmGuidanceRM_m();
		return dbm;
	}
	private AlarmGuidanceRM getProxy() throws Exception {
		// m_RM_c is the AlarmGuidanceRM_c passed to the superclass constructor.
		return (AlarmGuidanceRM)m_RM_c.getProxy();
	}
	public AlarmGuidanceObject[] getAlarmGuidanceInfos(){
		AlarmGuidanceInfo_ListHolder getData =new AlarmGuidanceInfo_ListHolder();
		try{
			int result= getProxy().getAlarmGuidanceInfos(getData);
			// 0 means success. Any other code is logged together with its EmsError description.
			if(result!=0){
				Debugger.getLogger().logError("[getAllPeerDevices] get records from db error, reuslt = "+result+", Cause is "+EmsError.getError(result));
				return new AlarmGuidanceObject[0];
			}
			
		}catch(Exception ex){
			Debugger.getLogger().logExcept("",ex);
			return new AlarmGuidanceObject[0];
		}
		String [][] objs =new String[getData.value.length][2];
		for(int i=0;i<objs.length;i++){
			AlarmGuidanceInfo info=getData.value[i];
			objs[i][0]=info.alarmcode;
			objs[i][1]=info.alarmguidance;
		}
		AlarmGuidanceObject[] pdobjs=new AlarmGuidanceObject[getData.value.length];
		for(int i=0;i<pdobjs.length;i++){
			pdobjs[i]=new AlarmGuidanceObject();
			// The code must be a decimal integer string. This loop runs outside the try, so a
			// non-numeric code throws NumberFormatException out of the method.
			pdobjs[i].setAlarmCode(Integer.valueOf(getData.value[i].alarmcode));
			// 格式为 "类型:处理建议"
			if(getData.value[i].alarmguidance.contains(":")){
				// The text is split at the first colon only. For example, "Fiber:Check cable:port"
				// gives type "Fiber" and guidance "Check cable:port". Text with no colon becomes
				// the type, and the guidance is left empty.
				pdobjs[i].setAlarmType(getData.value[i].alarmguidance.split(":", 2)[0]);
				pdobjs[i].setAlarmGuidance(getData.value[i].alarmguidance.split(":", 2)[1]);
			}else{
				pdobjs[i].setAlarmType(getData.value[i].alarmguidance);
				pdobjs[i].setAlarmGuidance("");
			}
		}
		return pdobjs;
	}
	public int setAlarmGuidanceInfo(String[] objs){
		int result=0;
		// The array is read as [code, guidance]. A null array returns -1; an array shorter than 2
		// throws before the try.
		if(objs==null){
			return -1;
		}
		
		AlarmGuidanceInfo info = new AlarmGuidanceInfo();
		info.alarmcode = objs[0];
		info.alarmguidance = objs[1];
		try{
			// Each write is sent with a freshly created invoke id.
			result=getProxy().setAlarmGuidanceInfo(InvokeIDHelper.createInvokeId(), info);
		}catch(Exception ex){
			Debugger.getLogger().logExcept("",ex);
			result=-1;
		}
		return result;
	}

	public int getOpticalPowerData(String table, String sqlFilter ,  StrRtnRowValueListHolder getData){
		try{
			// Runs the SQL filter against the named table through getByTable, and the proxy fills
			// getData with the rows.
			return getProxy().getByTable(table,sqlFilter, getData);
		}catch (Exception e) {
			Debugger.getLogger().logExcept(e.getMessage(),e);
			return -1;
		}
	}
	public int getHKPowerInfo(String ip, StringHolder info){
		try{
			// The proxy fills the StringHolder. If an exception occurs, the holder may stay unset
			// while -1 is returned.
			int result=getProxy().getHKPowerInfo(ip, info);
			return result;
		}catch (Exception e) {
			Debugger.getLogger().logExcept(e.getMessage(),e);
			return -1;
		}
	}
	public int cutOffHKPowerInput(String ip){
		try{
			int result=getProxy().cutOffHKPowerInput(ip);
			return result;
		}catch (Exception e) {
			Debugger.getLogger().logExcept(e.getMessage(),e);
			return -1;
		}
	}
	public int resumeHKPowerInput(String ip){
		try{
			int result=getProxy().resumeHKPowerInput(ip);
			return result;
		}catch (Exception e) {
			Debugger.getLogger().logExcept(e.getMessage(),e);
			return -1;
		}
	}
	public int getHKPowerBAInfo(String ip, String addr, StringHolder info){
		try{
			int result=getProxy().getHKPowerBAInfo(ip, addr, info);
			return result;
		}catch (Exception e) {
			Debugger.getLogger().logExcept(e.getMessage(),e);
			return -1;
		}
	}
	public int getHKPowerBAAddr(String ip,StringHolder info){
		try{
			int result=getProxy().getHKPowerBAAddr(ip, info);
			return result;
		}catch (Exception e) {
			Debugger.getLogger().logExcept(e.getMessage(),e);
			return -1;
		}
	}
	public int forcedDischarge(String ip, String addr){
		try{
			// Takes the same ip and addr pair as getHKPowerBAInfo; removeForcedDischarge below
			// follows the same pattern.
			int result=getProxy().forcedDischarge(ip, addr);
			return result;
		}catch (Exception e) {
			Debugger.getLogger().logExcept(e.getMessage(),e);
			return -1;
		}
	}
	public int removeForcedDischarge(String ip, String addr){
		try{
			int result=getProxy().removeForcedDischarge(ip, addr);
			return result;
		}catch (Exception e) {
			Debugger.getLogger().logExcept(e.getMessage(),e);
			return -1;
		}
	}
}
