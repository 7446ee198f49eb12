/*
 * Client proxy for AutotopBasic. AutotopGetBuld, AutotopSetStart and AutotopSetEnd send no
 * arguments and read back a list of strings. The ping, walk and SNMP calls send an invoke id, then
 * host, community and OID strings and integers in parameter order. Every method decodes the
 * integer code first from the reply and then fills its holder, if it has one. When invoke gives
 * back no stream, it returns 0 and leaves the holder as it was.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.imtp.shared.orb.base.ORBStub;
import com.rallevik.imtp.shared.orb.env.ENV;
import com.rallevik.imtp.shared.orb.ior.IORInputStream;
import com.rallevik.imtp.shared.orb.ior.IOROutputStream;

import org.omg.CORBA.StringHolder;

/**
 * Client stub of AutotopBasic. A call writes the arguments in the order
 * AutotopBasicPOA reads them, then ENV, and reads the result and the out-values
 * in the order it writes them.
 */
public class _AutotopBasicStub extends ORBStub implements AutotopBasic
{
    public _AutotopBasicStub()
    {
        super("AutotopBasic");
    }

    public int AutotopGetBuld(OrbSeqStringHolder getAckData_holder)
    {
        IOROutputStream out = new IOROutputStream();
        // The output stream is empty, so the operation id alone selects the action.
        IORInputStream in = invoke(AutotopBasic_ACTION_AutotopGetBuld, out, ENV.DEFAULT_ENV);
        if (in == null)
        {
            return 0;
        }
        int _result = in.decodeORBLong();
        // The list is decoded with String.class as the element type, which gives a flat String[]
        // rather than rows.
        getAckData_holder.value = (String[]) in.decodeORBArray(String.class);
        return _result;
    }

    public int AutotopSetStart(OrbSeqStringHolder getAckData_holder)
    {
        IOROutputStream out = new IOROutputStream();
        // AutotopSetStart and AutotopSetEnd share AutotopGetBuld's layout exactly; only the
        // operation id passed to invoke differs.
        IORInputStream in = invoke(AutotopBasic_ACTION_AutotopSetStart, out, ENV.DEFAULT_ENV);
        if (in == null)
        {
            return 0;
        }
        int _result = in.decodeORBLong();
        getAckData_holder.value = (String[]) in.decodeORBArray(String.class);
        return _result;
    }

    public int AutotopSetEnd(OrbSeqStringHolder getAckData_holder)
    {
        IOROutputStream out = new IOROutputStream();
        IORInputStream in = invoke(AutotopBasic_ACTION_AutotopSetEnd, out, ENV.DEFAULT_ENV);
        if (in == null)
        {
            return 0;
        }
        int _result = in.decodeORBLong();
        getAckData_holder.value = (String[]) in.decodeORBArray(String.class);
        return _result;
    }

    public int AutotopServerPing(InvokeId invokeId, String ip, int timeout)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBString(ip);
        // timeout is sent as an ORB long after ip and is passed through unchanged.
        out.encodeORBLong(timeout);
        IORInputStream in = invoke(AutotopBasic_ACTION_AutotopServerPing, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    public int AutotopServerPingGroup(InvokeId invokeId, String nelist, String snstype, int timeout, ServerPingGroup_Info_ListHolder getAckData_holder)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        // nelist is sent as one string, not an array, so this stub does no splitting or
        // per-element handling.
        out.encodeORBString(nelist);
        out.encodeORBString(snstype);
        out.encodeORBLong(timeout);
        IORInputStream in = invoke(AutotopBasic_ACTION_AutotopServerPingGroup, out, ENV.DEFAULT_ENV);
        if (in == null)
        {
            return 0;
        }
        int _result = in.decodeORBLong();
        // Results come back as an array of ServerPingGroup_Info structs after the code.
        getAckData_holder.value = (ServerPingGroup_Info[]) in.decodeORBArray(ServerPingGroup_Info.class);
        return _result;
    }

    public int AutotopsnmpSet(InvokeId invokeId, String ip, String strRWCommunity, String oid, String strValue)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBString(ip);
        // strRWCommunity is written between ip and oid; the four strings go in parameter order
        // with no checks for null or empty values.
        out.encodeORBString(strRWCommunity);
        out.encodeORBString(oid);
        out.encodeORBString(strValue);
        IORInputStream in = invoke(AutotopBasic_ACTION_AutotopsnmpSet, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    public int ServerWalk(InvokeId invokeId, String ip, String strRWCommunity, String oid, ServerWalk_Info_ListHolder getAckData_holder)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBString(ip);
        out.encodeORBString(strRWCommunity);
        out.encodeORBString(oid);
        IORInputStream in = invoke(AutotopBasic_ACTION_ServerWalk, out, ENV.DEFAULT_ENV);
        if (in == null)
        {
            return 0;
        }
        int _result = in.decodeORBLong();
        // ServerWalk decodes ServerWalk_Info structs, while ServerWalks below sends the same four
        // arguments but decodes StrNameValueType entries.
        getAckData_holder.value = (ServerWalk_Info[]) in.decodeORBArray(ServerWalk_Info.class);
        return _result;
    }

    public int ServerWalks(InvokeId invokeId, String ip, String strRWCommunity, String oid, StrNameValueType_ListHolder getAckData_holder)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBString(ip);
        out.encodeORBString(strRWCommunity);
        out.encodeORBString(oid);
        IORInputStream in = invoke(AutotopBasic_ACTION_ServerWalks, out, ENV.DEFAULT_ENV);
        if (in == null)
        {
            return 0;
        }
        int _result = in.decodeORBLong();
        // Same request layout as ServerWalk; only the operation id and the decoded element type
        // differ.
        getAckData_holder.value = (StrNameValueType[]) in.decodeORBArray(StrNameValueType.class);
        return _result;
    }

    public int CommonSnmpTableWalk(InvokeId invokeId, String ip, String strRWCommunity, String oidList, int number, int port, StrNameValueType_ListHolder getAckData_holder)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBString(ip);
        out.encodeORBString(strRWCommunity);
        out.encodeORBString(oidList);
        // number and port follow the three strings as two ORB longs, in that order.
        out.encodeORBLong(number);
        out.encodeORBLong(port);
        IORInputStream in = invoke(AutotopBasic_ACTION_CommonSnmpTableWalk, out, ENV.DEFAULT_ENV);
        if (in == null)
        {
            return 0;
        }
        int _result = in.decodeORBLong();
        // The decoding matches ServerWalks, so both of these calls give the caller
        // StrNameValueType entries.
        getAckData_holder.value = (StrNameValueType[]) in.decodeORBArray(StrNameValueType.class);
        return _result;
    }

    public int CommonSnmpTableGetOneValue(InvokeId invokeId, String ip, String strRWCommunity, String oidList, String spline, int port, StringHolder retStringHolder)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBString(ip);
        out.encodeORBString(strRWCommunity);
        out.encodeORBString(oidList);
        // spline is written after oidList and before port, so its position, not its name, is what
        // the other side sees.
        out.encodeORBString(spline);
        out.encodeORBLong(port);
        IORInputStream in = invoke(AutotopBasic_ACTION_CommonSnmpTableGetOneValue, out, ENV.DEFAULT_ENV);
        if (in == null)
        {
            return 0;
        }
        int _result = in.decodeORBLong();
        // A single string comes back rather than a list, decoded after the code.
        retStringHolder.value = in.decodeORBString();
        return _result;
    }
}
