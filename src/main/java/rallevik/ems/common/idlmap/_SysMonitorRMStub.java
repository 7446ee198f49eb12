/*
 * Sends process and system requests to a remote SysMonitorRM: process queries, process start and
 * stop, whole-system start and shutdown, and two string lookups. Each method encodes its arguments
 * and calls the inherited ORBStub.invoke with its action constant and ENV.DEFAULT_ENV. It then
 * decodes the int status, followed by any out-value, into the caller's holder. A missing reply
 * stream makes the method return 0 with the holder left untouched.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.imtp.shared.orb.base.ORBStub;
import com.rallevik.imtp.shared.orb.env.ENV;
import com.rallevik.imtp.shared.orb.ior.IORInputStream;
import com.rallevik.imtp.shared.orb.ior.IOROutputStream;

import org.omg.CORBA.StringHolder;

/**
 * Client stub of SysMonitorRM. A call writes the arguments in the order
 * SysMonitorRMPOA reads them, then ENV, and reads the result and the out-values
 * in the order it writes them.
 */
public class _SysMonitorRMStub extends ORBStub implements SysMonitorRM
{
    public _SysMonitorRMStub()
    {
        // Passes "SysMonitorRM" to the ORBStub constructor, which supplies invoke.
        super("SysMonitorRM");
    }

    /**
     * Sends only the invokeId, without a dn array; the reply carries the status and then a
     * ProcessInfo array.
     */
    public int getAllProcessesInfo(InvokeId invokeId, ProcessInfoListHolder processInfoList)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        IORInputStream in = invoke(SysMonitorRM_ACTION_getAllProcessesInfo, out, ENV.DEFAULT_ENV);
        if (in == null)
        {
            return 0;
        }
        int _result = in.decodeORBLong();
        processInfoList.value = (ProcessInfo[]) in.decodeORBArray(ProcessInfo.class);
        return _result;
    }

    /**
     * getProcessInfo, startProcess and stopProcess share one request layout (invokeId then
     * processName) and one reply shape (status then a ProcessInfo); only the action constant
     * differs between them.
     */
    public int getProcessInfo(InvokeId invokeId, String processName, ProcessInfoHolder processInfo)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBString(processName);
        IORInputStream in = invoke(SysMonitorRM_ACTION_getProcessInfo, out, ENV.DEFAULT_ENV);
        if (in == null)
        {
            return 0;
        }
        int _result = in.decodeORBLong();
        processInfo.value = (ProcessInfo) in.decodeORBType(ProcessInfo.class);
        return _result;
    }

    public int startProcess(InvokeId invokeId, String processName, ProcessInfoHolder processInfo)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBString(processName);
        IORInputStream in = invoke(SysMonitorRM_ACTION_startProcess, out, ENV.DEFAULT_ENV);
        if (in == null)
        {
            return 0;
        }
        int _result = in.decodeORBLong();
        processInfo.value = (ProcessInfo) in.decodeORBType(ProcessInfo.class);
        return _result;
    }

    public int stopProcess(InvokeId invokeId, String processName, ProcessInfoHolder processInfo)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBString(processName);
        IORInputStream in = invoke(SysMonitorRM_ACTION_stopProcess, out, ENV.DEFAULT_ENV);
        if (in == null)
        {
            return 0;
        }
        int _result = in.decodeORBLong();
        processInfo.value = (ProcessInfo) in.decodeORBType(ProcessInfo.class);
        return _result;
    }

    /**
     * startSystem and shutDownSystem send just the invokeId and read back only the status.
     */
    public int startSystem(InvokeId invokeId)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        IORInputStream in = invoke(SysMonitorRM_ACTION_startSystem, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    public int shutDownSystem(InvokeId invokeId)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        IORInputStream in = invoke(SysMonitorRM_ACTION_shutDownSystem, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    /**
     * The request stream is left empty but still passed to invoke; the reply is read as the int
     * status followed by a string placed in version.value.
     */
    public int getVersionType(StringHolder version)
    {
        IOROutputStream out = new IOROutputStream();
        IORInputStream in = invoke(SysMonitorRM_ACTION_getVersionType, out, ENV.DEFAULT_ENV);
        if (in == null)
        {
            return 0;
        }
        int _result = in.decodeORBLong();
        version.value = in.decodeORBString();
        return _result;
    }

    /**
     * Same shape as getVersionType: an empty request and a status-then-string reply, with the
     * string stored in diskSN.value.
     */
    public int getDiskSN(StringHolder diskSN)
    {
        IOROutputStream out = new IOROutputStream();
        IORInputStream in = invoke(SysMonitorRM_ACTION_getDiskSN, out, ENV.DEFAULT_ENV);
        if (in == null)
        {
            return 0;
        }
        int _result = in.decodeORBLong();
        diskSN.value = in.decodeORBString();
        return _result;
    }
}
