/*
 * Applies single alarm events to a network element's severity record or to an alarm count bar, and
 * maps an alarm source DN to the DN of its element. Event types 11, 12, 13 and 15 are handled, and
 * every other type falls through with no change. In refreshNodeAlarm the count changes happen on
 * the caller's thread, while only the severity recomputation is queued with
 * SwingUtilities.invokeLater. Count bar updates run entirely inside invokeLater.
 * refreshNodeNewAlarm recomputes at once on the calling thread.
 */
package rallevik.ems.gui.view.common;

import com.rallevik.graph.network.DefaultNE;
import com.rallevik.graph.network.NeAlarmSeverity;

import javax.swing.SwingUtilities;

import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.macro.AlarmAffirmState;
import rallevik.ems.common.rminfo.install.olt.OLTEquipRMInfo;
import rallevik.ems.common.rminfo.install.olt.SlotRMInfo;
import rallevik.ems.common.utility.DNHelper;
import rallevik.ems.gui.component.alarmCountBar.AlarmCountBar;
import rallevik.ems.gui.model.AlarmDataEvent;
import rallevik.ems.gui.model.alarm.AlarmObject;

public class AlarmEventInfoHelper {

    private AlarmEventInfoHelper(){
        super();
    }

    /**
     * Adds one alarm to its level's count, and also adds it to the acknowledged count unless it is
     * unaffirmed. A node with no severity record is left untouched.
     */
    public static void refreshNodeNewAlarm(AlarmObject alarm,DefaultNE node){
    	NeAlarmSeverity severity = node.getAlarmSeverity();
    	if(severity == null) {
    		return;
    	}
        severity.IncreaseSeverityCount(new Integer (alarm.getAlarmLevel ()), new Integer (1));
        if (alarm.getAffirmState() != AlarmAffirmState.UN_AFFIRMED) {
        	severity.addAcknowledgedAlarm(new Integer (alarm.getAlarmLevel ()), new Integer (1));
        }
        severity.UpdateAlarmSeverity();
    }

    public static void refreshNodeAlarm(AlarmDataEvent e,DefaultNE node) {
    	AlarmObject alarm = (AlarmObject)e.getData();
    	final NeAlarmSeverity severity = node.getAlarmSeverity();
        if(severity == null) {
        	return;
        }
        switch(e.getType()){
            // Type 11 adds one alarm at its level and, only for an affirmed alarm, also
            // acknowledges one there.
            case 11:
            	severity.IncreaseSeverityCount(new Integer (alarm.getAlarmLevel ()), new Integer (1));
            	if(alarm.getAffirmState() == AlarmAffirmState.UN_AFFIRMED) {
                    break;
                }
                severity.AckAlarm(new Integer (alarm.getAlarmLevel ()), new Integer (1));
                break;
            // Type 12 removes one alarm from its level and, if the alarm was affirmed, removes one
            // acknowledged alarm as well.
            case 12:
            	severity.DecreaseSeverityCount(new Integer (alarm.getAlarmLevel ()), new Integer (1));
            	if(alarm.getAffirmState() == AlarmAffirmState.UN_AFFIRMED) {
                    break;
                }
                severity.removeAcknowledgedAlarm(new Integer (alarm.getAlarmLevel ()), new Integer (1));
                break;
            // Type 13 acknowledges one alarm at its level without changing the total count.
            case 13:
                severity.AckAlarm(new Integer (alarm.getAlarmLevel ()), new Integer (1));
                break;
            // Type 15 moves one alarm between levels. For example, with minor 2 and level 1, level
            // 2 loses one and level 1 gains one; the acknowledged count moves the same way only
            // for an affirmed alarm.
            case 15:
            	// the event's minor value carries the previous alarm level
            	severity.DecreaseSeverityCount(new Integer (e.getMinor()), new Integer (1));
            	severity.IncreaseSeverityCount(new Integer (alarm.getAlarmLevel ()), new Integer (1));
            	if(alarm.getAffirmState() == AlarmAffirmState.UN_AFFIRMED) {
                    break;
                }
                severity.removeAcknowledgedAlarm(new Integer (e.getMinor()), new Integer (1));
                severity.addAcknowledgedAlarm(new Integer (alarm.getAlarmLevel ()), new Integer (1));
            	break;
            default:
                break;
        }

        // severity is final so the anonymous Runnable can capture it; the counts above are already
        // changed when this task is queued.
        SwingUtilities.invokeLater(new Runnable(){
                public void run(){
                	severity.UpdateAlarmSeverity();
                }
            });
    }

    public static void refreshAlarmCountBarByAlarm(AlarmDataEvent e,
                                                      final AlarmCountBar alarmCountBar){
        // Every value the Runnable needs is read now into final locals, so the queued switch uses
        // the values the event held at call time.
        final AlarmObject alarm = (AlarmObject)e.getData();
        final int severity = alarm.getAlarmLevel();
        final int affirmState = alarm.getAffirmState();
        final int type = e.getType();
        final int oldSeverity = e.getMinor();
        SwingUtilities.invokeLater(new Runnable(){
            public void run(){
                switch(type){
                    case 11:
                        alarmCountBar.addNewAlarm(severity);
                        break;
                    case 12:
                        alarmCountBar.removeNewAlarm(severity,affirmState);
                        break;
                    case 13:
                        alarmCountBar.acknowledgeAlarm(severity);
                        break;
                    case 15:
                        // For type 15 the earlier level comes from the event's minor value and is
                        // removed before the new level is added.
                        alarmCountBar.removeNewAlarm(oldSeverity,affirmState);
                        alarmCountBar.addNewAlarm(severity);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * The array needs six entries: 0 is the total, 1 to 4 are the per-level counts that the
     * setters name critical, major, minor and warning, and 5 is the unconfirmed count. Only the
     * array reference is captured, so it is read when the task runs, not when it is queued.
     */
    public static void refreshAlarmCountBarByAlarmCount(final int[] severity,
            final AlarmCountBar alarmCountBar){
        SwingUtilities.invokeLater(new Runnable(){
            public void run(){
            	alarmCountBar.setCriAlarm(severity[1]);
	            alarmCountBar.setMajorAlarm(severity[2]);
	            alarmCountBar.setMinorAlarm(severity[3]);
	            alarmCountBar.setWarnAlarm(severity[4]);
	            alarmCountBar.setTotalAlarm(severity[0]);
	            alarmCountBar.setUnConfirmAlarm(severity[5]);
            }
        });
    }

    /**
     * Slot level is checked before OLT level, so a DN whose component at slot depth names the slot
     * RM resolves to the slot, not the OLT. A longer DN is cut to that depth, an exact-length
     * match is returned as the same string, and any other DN, including one too short to index, is
     * returned unchanged.
     */
    public static String getNEDn(String sourceInstance){
        NameComponent[] dn=DNHelper.stringToDN(sourceInstance);
        int oltDnDepth=OLTEquipRMInfo.getInstance().getDNDepth();
        int slotDnDepth=SlotRMInfo.getInstance().getDNDepth();
        if(dn.length==slotDnDepth&&dn[slotDnDepth-1].id.equals(SlotRMInfo.getInstance().getRMName())){
        	return sourceInstance;
        }else if (dn.length>slotDnDepth&&dn[slotDnDepth-1].id.equals(SlotRMInfo.getInstance().getRMName())){
            NameComponent[] slotDn=DNHelper.copyDN(dn,slotDnDepth);
            return DNHelper.DNToString(slotDn);
        }else if(dn.length==oltDnDepth&&dn[oltDnDepth-1].id.equals(OLTEquipRMInfo.getInstance().getRMName())){
            return sourceInstance;
        }else if (dn.length>oltDnDepth&&dn[oltDnDepth-1].id.equals(OLTEquipRMInfo.getInstance().getRMName())){
            NameComponent[] ontDn=DNHelper.copyDN(dn,oltDnDepth);
            return DNHelper.DNToString(ontDn);
        }else{
            return sourceInstance;
        }
    }

}
