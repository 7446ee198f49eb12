/*
 * Declares calls for alarm guidance text, table queries and a set of HKPower actions, each
 * returning an int result code. Out values come back through holder parameters such as
 * StringHolder and the list holders.
 */
package rallevik.ems.common.idlmap;

import org.omg.CORBA.StringHolder;

public interface AlarmGuidanceRM {

	/**
	 * Codes 0 to 2 cover the guidance and table calls. The interface extends nothing, so the codes
	 * count its own methods only.
	 */
	static final short AlarmGuidanceRM_ACTION_setAlarmGuidanceInfo = 0;
	static final short AlarmGuidanceRM_ACTION_getAlarmGuidanceInfos = 1;
	static final short AlarmGuidanceRM_ACTION_getByTable = 2;  
	
	/**
	 * Codes 3 to 9 identify the HKPower calls, which address their target by a parentDn string
	 * rather than a NameComponent path.
	 */
	static final short AlarmGuidanceRM_ACTION_getHKPowerInfo = 3;  
	static final short AlarmGuidanceRM_ACTION_cutOffHKPowerInput = 4;  
	static final short AlarmGuidanceRM_ACTION_resumeHKPowerInput = 5;  
	static final short AlarmGuidanceRM_ACTION_getHKPowerBAInfo = 6;  
	static final short AlarmGuidanceRM_ACTION_getHKPowerBAAddr = 7;  
	static final short AlarmGuidanceRM_ACTION_forcedDischarge = 8;  
	static final short AlarmGuidanceRM_ACTION_removeForcedDischarge = 9;  

	/**
	 * The only method here that takes an InvokeId; all the others take plain strings or a holder.
	 */
	public abstract int setAlarmGuidanceInfo(InvokeId invokeId,
    		AlarmGuidanceInfo guidanceInfo);
	
	public abstract int getAlarmGuidanceInfos(
			AlarmGuidanceInfo_ListHolder guidanceInfos);
	
	public abstract int getByTable(String tableName, String condition,
			StrRtnRowValueListHolder rows);
	
	public abstract int getHKPowerInfo(String parentDn, StringHolder info);
	
	public abstract int cutOffHKPowerInput(String parentDn);
	
	public abstract int resumeHKPowerInput(String parentDn);
	
	public abstract int getHKPowerBAInfo(String parentDn, String name, StringHolder info);
	
	public abstract int getHKPowerBAAddr(String parentDn, StringHolder addr);
	
	public abstract int forcedDischarge(String parentDn, String name);
	
	public abstract int removeForcedDischarge(String parentDn, String name);
}
