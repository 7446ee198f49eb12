/*
 * Callback handed a process's ProcessInfo when that process exits.
 */
package rallevik.ems.sysmonitor;

import rallevik.ems.common.idlmap.ProcessInfo;

public interface ProcLisener
{
    public void notify_Proc_Exit(ProcessInfo procInfo);
}
