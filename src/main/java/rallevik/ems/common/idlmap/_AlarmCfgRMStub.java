/*
 * Client proxy for AlarmCfgRM. Every method encodes its arguments in declared order into a new
 * stream, calls invoke with the operation id and the default ENV, and returns the decoded integer
 * code, or 0 when invoke gives back no stream. None of these operations returns out-values.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.imtp.shared.orb.env.ENV;
import com.rallevik.imtp.shared.orb.ior.IORInputStream;
import com.rallevik.imtp.shared.orb.ior.IOROutputStream;

/**
 * Client stub of AlarmCfgRM. A call writes the arguments in the order
 * AlarmCfgRMPOA reads them, then ENV, and reads the result and the out-values
 * in the order it writes them.
 */
public class _AlarmCfgRMStub extends _GenericRMStub implements AlarmCfgRM
{
    public _AlarmCfgRMStub()
    {
        super("AlarmCfgRM");
    }

    public int createAlarmCfg(InvokeId invokeId, NameComponent[] dn)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBArray(dn);
        IORInputStream in = invoke(AlarmCfgRM_ACTION_createAlarmCfg, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    public int deleteAlarmCfg(InvokeId invokeId, NameComponent[] dn)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBArray(dn);
        IORInputStream in = invoke(AlarmCfgRM_ACTION_deleteAlarmCfg, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    public int NeLogSwitch(InvokeId invokeId, NameComponent[] dn, byte logState)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBArray(dn);
        // The log state goes on the wire as a single ORB byte after the name path, so the
        // receiving side must read it with the matching byte decode.
        out.encodeORBByte(logState);
        IORInputStream in = invoke(AlarmCfgRM_ACTION_NeLogSwitch, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    public int setQosReportFlag(InvokeId invokeId, NameComponent[] dn, byte qosReportFlag)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBArray(dn);
        // Same layout as NeLogSwitch: invoke id, name path, then one byte.
        out.encodeORBByte(qosReportFlag);
        IORInputStream in = invoke(AlarmCfgRM_ACTION_setQosReportFlag, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    public int auto_mo_delete(InvokeId invokeId, RelatedMO_Index mo_Index)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        // Unlike the other methods here, the second argument is one struct rather than a name path
        // array.
        out.encodeORBType(mo_Index);
        IORInputStream in = invoke(AlarmCfgRM_ACTION_auto_mo_delete, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }
}
