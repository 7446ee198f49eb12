/*
 * Copies a whole array of alarm counts onto a network element's severity record, then has the
 * record recompute the element's overall severity.
 */
package rallevik.ems.gui.view.common;

import com.rallevik.graph.network.DefaultNE;
import com.rallevik.graph.network.NeAlarmSeverity;

public class AlarmCountInfoHelper {

    private AlarmCountInfoHelper(){
        super();
    }

    public static void refreshTreeNode(DefaultNE node, int alarmNum[]) {
       	NeAlarmSeverity severity = node.getAlarmSeverity();
    	// alarmNum needs at least eight entries. Indexes 0 to 3 are counts for levels 1 to 4, and
    	// indexes 4 to 7 are acknowledged counts for the same levels; for example, alarmNum[5] is
    	// applied to level 2 through AckAlarm.
    	severity.setSeverityCount(new Integer (1), new Integer (alarmNum[0]));
    	severity.setSeverityCount(new Integer (2), new Integer (alarmNum[1]));
    	severity.setSeverityCount(new Integer (3), new Integer (alarmNum[2]));
    	severity.setSeverityCount(new Integer (4), new Integer (alarmNum[3]));
    	severity.AckAlarm(new Integer (1), new Integer (alarmNum[4]));
    	severity.AckAlarm(new Integer (2), new Integer (alarmNum[5]));
    	severity.AckAlarm(new Integer (3), new Integer (alarmNum[6]));
    	severity.AckAlarm(new Integer (4), new Integer (alarmNum[7]));
    	severity.UpdateAlarmSeverity();
    }
}
