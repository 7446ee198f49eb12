/*
 * Filters alarms down to those raised on one node or its sub-objects, and only at severities in a
 * configurable set.
 */
package rallevik.ems.gui.addon;

import com.rallevik.swing.alarmtable.util.Filter;

import rallevik.ems.gui.model.alarm.AlarmEventHelper;
import rallevik.ems.gui.model.alarm.AlarmObject;

public class ParentNodefilter implements Filter{
	
	/**
	 * The default set accepts severity levels 0 through 4, and setAlarmSeverity replaces it.
	 */
	byte[] alarmSeverity={0,1,2,3,4};
	boolean isFitSeverity = false;
	String nodedn = null;
	
	public ParentNodefilter(String nodedn){
		this.nodedn = nodedn;
	}
	/**
	 * A null or empty node DN rejects every alarm. Otherwise the alarm's level must appear in the
	 * severity set, and its DN must equal nodedn or contain nodedn followed by ":". For example,
	 * nodedn "A" accepts "A" and "A:3".
	 */
	public boolean accept(Object obj) {
		if(nodedn==null||nodedn.equals("")){
			return false;
		}
		AlarmObject alarmObj = (AlarmObject) obj;
	    byte nSeverity = alarmObj.getAlarmLevel();
	    isFitSeverity = false;
	    for(int i=0;i<alarmSeverity.length;i++)
	    {
	      if(nSeverity==alarmSeverity[i])
	      {
	        isFitSeverity=true;
	        break;
	      }
	    }
	    if(!isFitSeverity) return false;
		String dn=AlarmEventHelper.getDNString(alarmObj);
		if(dn==null) return false;
		if(dn.equals(nodedn)||dn.indexOf(nodedn+":")>=0)
			return true;
		else return false;
	}
	
    public void setAlarmSeverity(byte[] alarmSeverity)
    {
      this.alarmSeverity=alarmSeverity;
    }

    public byte[] getAlarmSeverity()
    {
      return this.alarmSeverity;
    }
	
}
