/*
 * Declares one remote operation, action id 0, taking a process name.
 */
package rallevik.ems.common.idlmap;

public interface ProcessRegeditRM {
    public static final short ProcessRegeditRM_ACTION_regeditToMonitor = 0;

    public int regeditToMonitor(String proceName);
}
