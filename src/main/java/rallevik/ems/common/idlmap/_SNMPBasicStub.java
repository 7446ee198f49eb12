/*
 * Client side of SNMPBasic: each method turns a call into a request for an SNMP operation
 * addressed by oltId and rmid, sends it through the inherited invoke, and decodes the reply.
 * Arguments are written in parameter order: usually InvokeId first, then oltId and rmid as ORB
 * longs, then an index and a payload. Replies carry the int result first and, for the get-style
 * calls, the data for the holder after it. A null reply makes every method return 0 without
 * writing its holder. Subclasses reuse all of these methods under their own service name.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.imtp.shared.orb.base.ORBStub;
import com.rallevik.imtp.shared.orb.env.ENV;
import com.rallevik.imtp.shared.orb.ior.IORInputStream;
import com.rallevik.imtp.shared.orb.ior.IOROutputStream;

import org.omg.CORBA.StringHolder;

/**
 * Client stub of SNMPBasic. A call writes the arguments in the order
 * SNMPBasicPOA reads them, then ENV, and reads the result and the out-values
 * in the order it writes them.
 */
public class _SNMPBasicStub extends ORBStub implements SNMPBasic
{
    public _SNMPBasicStub()
    {
        // Used when this class is instantiated directly; the calls then go to SNMPBasic itself.
        super("SNMPBasic");
    }

    /** the stub of an interface that extends SNMPBasic, bound to that interface's service */
    protected _SNMPBasicStub(String serviceName)
    {
        super(serviceName);
    }

    /**
     * The event string is the only argument, and the reply is read as a single ORB long.
     */
    public int writeLog(String param_eventInfo)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBString(param_eventInfo);
        IORInputStream in = invoke(SNMPBasic_ACTION_writeLog, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    /**
     * The order is invokeId, oltId, rmid, index, setInfo. Because the service decodes in this
     * order, reordering or retyping any write breaks the call.
     */
    public int snmpSet(InvokeId param_invokeId, int param_oltId, int param_rmid, StrNameValueType param_index, StrNameValueType param_setInfo)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(param_invokeId);
        out.encodeORBLong(param_oltId);
        out.encodeORBLong(param_rmid);
        out.encodeORBType(param_index);
        out.encodeORBType(param_setInfo);
        IORInputStream in = invoke(SNMPBasic_ACTION_snmpSet, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    /**
     * Writes exactly the same sequence as snmpSet. Only the action constant passed to invoke
     * differs, so the service tells the two calls apart by action alone.
     */
    public int snmpSetAndExport(InvokeId param_invokeId, int param_oltId, int param_rmid, StrNameValueType param_index, StrNameValueType param_setInfo)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(param_invokeId);
        out.encodeORBLong(param_oltId);
        out.encodeORBLong(param_rmid);
        out.encodeORBType(param_index);
        out.encodeORBType(param_setInfo);
        IORInputStream in = invoke(SNMPBasic_ACTION_snmpSetAndExport, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    /**
     * Unlike snmpSet, the index is sent as a plain ORB string rather than a StrNameValueType.
     */
    public int snmpSetTwoTables(InvokeId param_invokeId, int param_oltId, int param_rmid, String param_index, StrNameValueType param_setInfo)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(param_invokeId);
        out.encodeORBLong(param_oltId);
        out.encodeORBLong(param_rmid);
        out.encodeORBString(param_index);
        out.encodeORBType(param_setInfo);
        IORInputStream in = invoke(SNMPBasic_ACTION_snmpSetTwoTables, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    /**
     * The request ends with the index; there is no payload struct after it.
     */
    public int snmpDelete(InvokeId param_invokeId, int param_oltId, int param_rmid, StrNameValueType param_index)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(param_invokeId);
        out.encodeORBLong(param_oltId);
        out.encodeORBLong(param_rmid);
        out.encodeORBType(param_index);
        IORInputStream in = invoke(SNMPBasic_ACTION_snmpDelete, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    /**
     * Same layout as snmpSet, with deleteInfo in the payload slot.
     */
    public int snmpDeletePara(InvokeId param_invokeId, int param_oltId, int param_rmid, StrNameValueType param_index, StrNameValueType param_deleteInfo)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(param_invokeId);
        out.encodeORBLong(param_oltId);
        out.encodeORBLong(param_rmid);
        out.encodeORBType(param_index);
        out.encodeORBType(param_deleteInfo);
        IORInputStream in = invoke(SNMPBasic_ACTION_snmpDeletePara, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    /**
     * Same layout as snmpSet, with createInfo in the payload slot.
     */
    public int snmpCreate(InvokeId param_invokeId, int param_oltId, int param_rmid, StrNameValueType param_index, StrNameValueType param_createInfo)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(param_invokeId);
        out.encodeORBLong(param_oltId);
        out.encodeORBLong(param_rmid);
        out.encodeORBType(param_index);
        out.encodeORBType(param_createInfo);
        IORInputStream in = invoke(SNMPBasic_ACTION_snmpCreate, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    /**
     * After the index, the field names are sent as a String array. The single StrNameValueType in
     * the reply goes into param_getAckData_holder.
     */
    public int snmpGet(InvokeId param_invokeId, int param_oltId, int param_rmid, StrNameValueType param_index, String[] param_fieldnames, StrNameValueTypeHolder param_getAckData_holder)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(param_invokeId);
        out.encodeORBLong(param_oltId);
        out.encodeORBLong(param_rmid);
        out.encodeORBType(param_index);
        out.encodeORBArray(param_fieldnames);
        IORInputStream in = invoke(SNMPBasic_ACTION_snmpGet, out, ENV.DEFAULT_ENV);
        if (in == null)
        {
            return 0;
        }
        int _result = in.decodeORBLong();
        // Decoded with StrNameValueType.class and cast. If the decoder built any other type here,
        // the cast would throw ClassCastException.
        param_getAckData_holder.value = (StrNameValueType) in.decodeORBType(StrNameValueType.class);
        return _result;
    }

    /**
     * The request is the same as snmpGet, but the reply is decoded as an array, so the holder
     * receives a StrNameValueType[] rather than a single struct.
     */
    public int snmpGetBulk(InvokeId param_invokeId, int param_oltId, int param_rmid, StrNameValueType param_index, String[] param_fieldnames, StrNameValueType_ListHolder param_getAckData_holder)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(param_invokeId);
        out.encodeORBLong(param_oltId);
        out.encodeORBLong(param_rmid);
        out.encodeORBType(param_index);
        out.encodeORBArray(param_fieldnames);
        IORInputStream in = invoke(SNMPBasic_ACTION_snmpGetBulk, out, ENV.DEFAULT_ENV);
        if (in == null)
        {
            return 0;
        }
        int _result = in.decodeORBLong();
        param_getAckData_holder.value = (StrNameValueType[]) in.decodeORBArray(StrNameValueType.class);
        return _result;
    }

    /**
     * Same wire layout as snmpGetBulk; only the action constant differs.
     */
    public int snmpGetBulkofDescr4Sicom6000(InvokeId param_invokeId, int param_oltId, int param_rmid, StrNameValueType param_index, String[] param_fieldnames, StrNameValueType_ListHolder param_getAckData_holder)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(param_invokeId);
        out.encodeORBLong(param_oltId);
        out.encodeORBLong(param_rmid);
        out.encodeORBType(param_index);
        out.encodeORBArray(param_fieldnames);
        IORInputStream in = invoke(SNMPBasic_ACTION_snmpGetBulkofDescr4Sicom6000, out, ENV.DEFAULT_ENV);
        if (in == null)
        {
            return 0;
        }
        int _result = in.decodeORBLong();
        param_getAckData_holder.value = (StrNameValueType[]) in.decodeORBArray(StrNameValueType.class);
        return _result;
    }

    /**
     * Same wire layout as snmpGetBulk, under its own action constant.
     */
    public int snmpV1GetBulk(InvokeId param_invokeId, int param_oltId, int param_rmid, StrNameValueType param_index, String[] param_fieldnames, StrNameValueType_ListHolder param_getAckData_holder)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(param_invokeId);
        out.encodeORBLong(param_oltId);
        out.encodeORBLong(param_rmid);
        out.encodeORBType(param_index);
        out.encodeORBArray(param_fieldnames);
        IORInputStream in = invoke(SNMPBasic_ACTION_snmpV1GetBulk, out, ENV.DEFAULT_ENV);
        if (in == null)
        {
            return 0;
        }
        int _result = in.decodeORBLong();
        param_getAckData_holder.value = (StrNameValueType[]) in.decodeORBArray(StrNameValueType.class);
        return _result;
    }

    /**
     * Same wire layout as snmpGetBulk, under its own action constant.
     */
    public int snmpGetBulkofLLDP(InvokeId param_invokeId, int param_oltId, int param_rmid, StrNameValueType param_index, String[] param_fieldnames, StrNameValueType_ListHolder param_getAckData_holder)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(param_invokeId);
        out.encodeORBLong(param_oltId);
        out.encodeORBLong(param_rmid);
        out.encodeORBType(param_index);
        out.encodeORBArray(param_fieldnames);
        IORInputStream in = invoke(SNMPBasic_ACTION_snmpGetBulkofLLDP, out, ENV.DEFAULT_ENV);
        if (in == null)
        {
            return 0;
        }
        int _result = in.decodeORBLong();
        param_getAckData_holder.value = (StrNameValueType[]) in.decodeORBArray(StrNameValueType.class);
        return _result;
    }

    /**
     * A String array of oids takes the place of the index struct. Both arrays are written oids
     * first, then fieldnames.
     */
    public int snmpGetNext(InvokeId param_invokeId, int param_oltId, int param_rmid, String[] param_oids, String[] param_fieldnames, StrNameValueType_ListHolder param_getAckData_holder)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(param_invokeId);
        out.encodeORBLong(param_oltId);
        out.encodeORBLong(param_rmid);
        out.encodeORBArray(param_oids);
        out.encodeORBArray(param_fieldnames);
        IORInputStream in = invoke(SNMPBasic_ACTION_snmpGetNext, out, ENV.DEFAULT_ENV);
        if (in == null)
        {
            return 0;
        }
        int _result = in.decodeORBLong();
        param_getAckData_holder.value = (StrNameValueType[]) in.decodeORBArray(StrNameValueType.class);
        return _result;
    }

    /**
     * Addresses the target by ip and community strings instead of oltId and rmid. param_type goes
     * last, as an ORB long.
     */
    public int snmpGetOneValue(InvokeId param_invokeId, String param_ip, String param_community, String param_walkoid, int param_type, StringHolder param_getAckData_holder)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(param_invokeId);
        out.encodeORBString(param_ip);
        out.encodeORBString(param_community);
        out.encodeORBString(param_walkoid);
        out.encodeORBLong(param_type);
        IORInputStream in = invoke(SNMPBasic_ACTION_snmpGetOneValue, out, ENV.DEFAULT_ENV);
        if (in == null)
        {
            return 0;
        }
        int _result = in.decodeORBLong();
        // The out-value here is a plain ORB string, read after the result.
        param_getAckData_holder.value = in.decodeORBString();
        return _result;
    }
}
