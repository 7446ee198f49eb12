/*
 * Client proxy for AlarmGuidanceRM, built directly on ORBStub. Its methods take two shapes. Some
 * only send arguments and return the server's integer code. Others also decode one out-value after
 * the code into a holder the caller supplies: an array of guidance records, a table of string
 * rows, or a single string. Several operations take only strings and send no invoke id. When
 * invoke gives back no stream, the method returns 0 and any holder keeps its prior value.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.imtp.shared.orb.base.ORBStub;
import com.rallevik.imtp.shared.orb.env.ENV;
import com.rallevik.imtp.shared.orb.ior.IORInputStream;
import com.rallevik.imtp.shared.orb.ior.IOROutputStream;

import org.omg.CORBA.StringHolder;

/**
 * Client stub of AlarmGuidanceRM. A call writes the arguments in the order
 * AlarmGuidanceRMPOA reads them, then ENV, and reads the result and the out-values
 * in the order it writes them.
 */
public class _AlarmGuidanceRMStub extends ORBStub implements AlarmGuidanceRM
{
    public _AlarmGuidanceRMStub()
    {
        super("AlarmGuidanceRM");
    }

    public int setAlarmGuidanceInfo(InvokeId invokeId, AlarmGuidanceInfo guidanceInfo)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBType(guidanceInfo);
        IORInputStream in = invoke(AlarmGuidanceRM_ACTION_setAlarmGuidanceInfo, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    public int getAlarmGuidanceInfos(AlarmGuidanceInfo_ListHolder guidanceInfos)
    {
        IOROutputStream out = new IOROutputStream();
        // No arguments are written, so the request carries only the operation id and the ENV.
        IORInputStream in = invoke(AlarmGuidanceRM_ACTION_getAlarmGuidanceInfos, out, ENV.DEFAULT_ENV);
        if (in == null)
        {
            return 0;
        }
        int _result = in.decodeORBLong();
        // The array is read only after the return code, matching the order in which the reply
        // carries them.
        guidanceInfos.value = (AlarmGuidanceInfo[]) in.decodeORBArray(AlarmGuidanceInfo.class);
        return _result;
    }

    public int getByTable(String tableName, String condition, StrRtnRowValueListHolder rows)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBString(tableName);
        out.encodeORBString(condition);
        IORInputStream in = invoke(AlarmGuidanceRM_ACTION_getByTable, out, ENV.DEFAULT_ENV);
        if (in == null)
        {
            return 0;
        }
        int _result = in.decodeORBLong();
        // decodeORBArray is given String[].class as the element type, so each element is one row
        // of column strings; for example, two rows of three columns give a String[2][3].
        rows.value = (String[][]) in.decodeORBArray(String[].class);
        return _result;
    }

    public int getHKPowerInfo(String parentDn, StringHolder info)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBString(parentDn);
        IORInputStream in = invoke(AlarmGuidanceRM_ACTION_getHKPowerInfo, out, ENV.DEFAULT_ENV);
        if (in == null)
        {
            return 0;
        }
        // The return code is read before the string, and both are read only when a reply stream
        // exists.
        int _result = in.decodeORBLong();
        info.value = in.decodeORBString();
        return _result;
    }

    public int cutOffHKPowerInput(String parentDn)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBString(parentDn);
        IORInputStream in = invoke(AlarmGuidanceRM_ACTION_cutOffHKPowerInput, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    public int resumeHKPowerInput(String parentDn)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBString(parentDn);
        IORInputStream in = invoke(AlarmGuidanceRM_ACTION_resumeHKPowerInput, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    public int getHKPowerBAInfo(String parentDn, String name, StringHolder info)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBString(parentDn);
        // parentDn is written before name, so swapping the two arguments at a call site changes
        // which value lands where on the other side.
        out.encodeORBString(name);
        IORInputStream in = invoke(AlarmGuidanceRM_ACTION_getHKPowerBAInfo, out, ENV.DEFAULT_ENV);
        if (in == null)
        {
            return 0;
        }
        int _result = in.decodeORBLong();
        info.value = in.decodeORBString();
        return _result;
    }

    public int getHKPowerBAAddr(String parentDn, StringHolder addr)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBString(parentDn);
        IORInputStream in = invoke(AlarmGuidanceRM_ACTION_getHKPowerBAAddr, out, ENV.DEFAULT_ENV);
        if (in == null)
        {
            return 0;
        }
        int _result = in.decodeORBLong();
        addr.value = in.decodeORBString();
        return _result;
    }

    public int forcedDischarge(String parentDn, String name)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBString(parentDn);
        out.encodeORBString(name);
        // Same two-string request as removeForcedDischarge; only the operation id tells them
        // apart.
        IORInputStream in = invoke(AlarmGuidanceRM_ACTION_forcedDischarge, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    public int removeForcedDischarge(String parentDn, String name)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBString(parentDn);
        out.encodeORBString(name);
        IORInputStream in = invoke(AlarmGuidanceRM_ACTION_removeForcedDischarge, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }
}
