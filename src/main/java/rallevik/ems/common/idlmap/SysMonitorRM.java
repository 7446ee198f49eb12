/*
 * Declares process and system control operations, each returning an int status and handing results
 * back through holder parameters. Unlike SubnetViewRM it extends no other interface, and
 * getVersionType and getDiskSN take no InvokeId. The constants 0 to 7 follow the declaration order
 * and identify each operation in a request, so any renumbering has to be matched on both ends of
 * the connection.
 */
package rallevik.ems.common.idlmap;

import org.omg.CORBA.StringHolder;

public interface SysMonitorRM
{

    public abstract int getAllProcessesInfo(InvokeId invokeId, ProcessInfoListHolder processInfoList);

    public abstract int getProcessInfo(InvokeId invokeId, String processName, ProcessInfoHolder processInfo);

    public abstract int startProcess(InvokeId invokeId, String processName, ProcessInfoHolder processInfo);

    public abstract int stopProcess(InvokeId invokeId, String processName, ProcessInfoHolder processInfo);

    public abstract int startSystem(InvokeId invokeId);

    public abstract int shutDownSystem(InvokeId invokeId);

    public abstract int getVersionType(StringHolder version);

    public abstract int getDiskSN(StringHolder diskSN);

    public static final short SysMonitorRM_ACTION_getAllProcessesInfo = 0;
    public static final short SysMonitorRM_ACTION_getProcessInfo = 1;
    public static final short SysMonitorRM_ACTION_startProcess = 2;
    public static final short SysMonitorRM_ACTION_stopProcess = 3;
    public static final short SysMonitorRM_ACTION_startSystem = 4;
    public static final short SysMonitorRM_ACTION_shutDownSystem = 5;
    public static final short SysMonitorRM_ACTION_getVersionType = 6;
    public static final short SysMonitorRM_ACTION_getDiskSN = 7;
}
