/*
 * Waits in its own thread for a ProcObject's Process to end, then marks it stopped, drops the
 * Process reference, stamps stopTime and notifies the listener with the ProcessInfo.
 */
package rallevik.ems.sysmonitor;

import java.util.Calendar;

import rallevik.ems.common.idlmap.ProcessInfo;

public class ProcessMonitorThread extends Thread
{
    private String classNameFull = null;
    private String classPath = null;
    private ProcObject procObject = null;
    ProcLisener procLisener = null;

    public ProcessMonitorThread(ProcObject proceObject, String classPath, ProcLisener procLisener)
    {
        this.classPath = classPath;
        this.procLisener = procLisener;
        procObject = proceObject;
    }

    public void run()
    {
        try
        {
            // getProc must be non-null when the thread starts, otherwise run throws before the
            // listener is told anything.
            procObject.getProc().waitFor();
            procObject.setPorcStatus(ProcObject.PROCESS_STUTAS_STOP);
            procObject.setProc(null);
            procObject.getProcInfo().stopTime = SysMonitorHelper.formatDate(Calendar
                                    .getInstance().getTime());
        }
        catch (InterruptedException ex)
        {
        }

        // Also reached after an interrupt, in which case the status, Process and stopTime are left
        // as they were.
        procLisener.notify_Proc_Exit(procObject.getProcInfo());
    }

    public ProcessInfo getProcessInfo()
    {
        return procObject.getProcInfo();
    }
}
