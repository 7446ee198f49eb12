/*
 * Client stub for SnmpAdapter. Its SNMP calls mirror those of SNMPBasic but carry no InvokeId, so
 * each request starts with oltId and rmid as ORB longs. The bulk and get-next reads add
 * maxRepetition as a trailing ORB long. The OLT calls take an oltId and, where needed, a
 * SnmpOltInfo struct, and getAllOlts takes nothing. As in the other stubs, the int result is read
 * before any out-value, and a null reply returns 0 with the holder left unchanged.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.imtp.shared.orb.base.ORBStub;
import com.rallevik.imtp.shared.orb.env.ENV;
import com.rallevik.imtp.shared.orb.ior.IORInputStream;
import com.rallevik.imtp.shared.orb.ior.IOROutputStream;

/**
 * Client stub of SnmpAdapter. A call writes the arguments in the order
 * SnmpAdapterPOA reads them, then ENV, and reads the result and the out-values
 * in the order it writes them.
 */
public class _SnmpAdapterStub extends ORBStub implements SnmpAdapter
{
    public _SnmpAdapterStub()
    {
        super("SnmpAdapter");
    }

    /**
     * The request begins with oltId rather than an InvokeId. So although the remaining fields
     * match SNMPBasic's snmpGet, the two wire layouts differ.
     */
    public int snmpGet(int oltId, int rmid, StrNameValueType index, String[] fieldnames, StrNameValueTypeHolder result)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBLong(oltId);
        out.encodeORBLong(rmid);
        out.encodeORBType(index);
        out.encodeORBArray(fieldnames);
        IORInputStream in = invoke(SnmpAdapter_ACTION_snmpGet, out, ENV.DEFAULT_ENV);
        if (in == null)
        {
            return 0;
        }
        int _result = in.decodeORBLong();
        // The single reply struct is decoded after the result and cast to StrNameValueType.
        result.value = (StrNameValueType) in.decodeORBType(StrNameValueType.class);
        return _result;
    }

    /**
     * maxRepetition is written after fieldnames, as the last field of the request.
     */
    public int snmpGetBulk(int oltId, int rmid, StrNameValueType index, String[] fieldnames, int maxRepetition, StrNameValueType_ListHolder result)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBLong(oltId);
        out.encodeORBLong(rmid);
        out.encodeORBType(index);
        out.encodeORBArray(fieldnames);
        out.encodeORBLong(maxRepetition);
        IORInputStream in = invoke(SnmpAdapter_ACTION_snmpGetBulk, out, ENV.DEFAULT_ENV);
        if (in == null)
        {
            return 0;
        }
        int _result = in.decodeORBLong();
        // The holder receives a StrNameValueType array decoded with that element class.
        result.value = (StrNameValueType[]) in.decodeORBArray(StrNameValueType.class);
        return _result;
    }

    /**
     * Same wire layout as snmpGetBulk; the action constant alone selects this operation.
     */
    public int snmpGetBulkofDescr4Sicom6000(int oltId, int rmid, StrNameValueType index, String[] fieldnames, int maxRepetition, StrNameValueType_ListHolder result)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBLong(oltId);
        out.encodeORBLong(rmid);
        out.encodeORBType(index);
        out.encodeORBArray(fieldnames);
        out.encodeORBLong(maxRepetition);
        IORInputStream in = invoke(SnmpAdapter_ACTION_snmpGetBulkofDescr4Sicom6000, out, ENV.DEFAULT_ENV);
        if (in == null)
        {
            return 0;
        }
        int _result = in.decodeORBLong();
        result.value = (StrNameValueType[]) in.decodeORBArray(StrNameValueType.class);
        return _result;
    }

    /**
     * Same wire layout as snmpGetBulk, under its own action constant.
     */
    public int snmpV1GetBulk(int oltId, int rmid, StrNameValueType index, String[] fieldnames, int maxRepetition, StrNameValueType_ListHolder result)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBLong(oltId);
        out.encodeORBLong(rmid);
        out.encodeORBType(index);
        out.encodeORBArray(fieldnames);
        out.encodeORBLong(maxRepetition);
        IORInputStream in = invoke(SnmpAdapter_ACTION_snmpV1GetBulk, out, ENV.DEFAULT_ENV);
        if (in == null)
        {
            return 0;
        }
        int _result = in.decodeORBLong();
        result.value = (StrNameValueType[]) in.decodeORBArray(StrNameValueType.class);
        return _result;
    }

    /**
     * Same wire layout as snmpGetBulk, under its own action constant.
     */
    public int snmpGetBulkofLLDP(int oltId, int rmid, StrNameValueType index, String[] fieldnames, int maxRepetition, StrNameValueType_ListHolder result)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBLong(oltId);
        out.encodeORBLong(rmid);
        out.encodeORBType(index);
        out.encodeORBArray(fieldnames);
        out.encodeORBLong(maxRepetition);
        IORInputStream in = invoke(SnmpAdapter_ACTION_snmpGetBulkofLLDP, out, ENV.DEFAULT_ENV);
        if (in == null)
        {
            return 0;
        }
        int _result = in.decodeORBLong();
        result.value = (StrNameValueType[]) in.decodeORBArray(StrNameValueType.class);
        return _result;
    }

    /**
     * oids takes the place of the index struct, and both string arrays come before maxRepetition.
     */
    public int snmpGetNext(int oltId, int rmid, String[] oids, String[] fieldnames, int maxRepetition, StrNameValueType_ListHolder result)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBLong(oltId);
        out.encodeORBLong(rmid);
        out.encodeORBArray(oids);
        out.encodeORBArray(fieldnames);
        out.encodeORBLong(maxRepetition);
        IORInputStream in = invoke(SnmpAdapter_ACTION_snmpGetNext, out, ENV.DEFAULT_ENV);
        if (in == null)
        {
            return 0;
        }
        int _result = in.decodeORBLong();
        result.value = (StrNameValueType[]) in.decodeORBArray(StrNameValueType.class);
        return _result;
    }

    /**
     * Four fields: oltId, rmid, index, setInfo. The reply carries only the int result.
     */
    public int snmpSet(int oltId, int rmid, StrNameValueType index, StrNameValueType setInfo)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBLong(oltId);
        out.encodeORBLong(rmid);
        out.encodeORBType(index);
        out.encodeORBType(setInfo);
        IORInputStream in = invoke(SnmpAdapter_ACTION_snmpSet, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    /**
     * The index goes as a plain ORB string instead of a StrNameValueType.
     */
    public int snmpSetTwoTables(int oltId, int rmid, String index, StrNameValueType setInfo)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBLong(oltId);
        out.encodeORBLong(rmid);
        out.encodeORBString(index);
        out.encodeORBType(setInfo);
        IORInputStream in = invoke(SnmpAdapter_ACTION_snmpSetTwoTables, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    /**
     * The request ends at the index, with no payload struct.
     */
    public int snmpDelete(int oltId, int rmid, StrNameValueType index)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBLong(oltId);
        out.encodeORBLong(rmid);
        out.encodeORBType(index);
        IORInputStream in = invoke(SnmpAdapter_ACTION_snmpDelete, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    /**
     * Same layout as snmpSet, with deleteInfo in the payload slot.
     */
    public int snmpDeletePara(int oltId, int rmid, StrNameValueType index, StrNameValueType deleteInfo)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBLong(oltId);
        out.encodeORBLong(rmid);
        out.encodeORBType(index);
        out.encodeORBType(deleteInfo);
        IORInputStream in = invoke(SnmpAdapter_ACTION_snmpDeletePara, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    /**
     * Same layout as snmpSet, with createInfo in the payload slot.
     */
    public int snmpCreate(int oltId, int rmid, StrNameValueType index, StrNameValueType createInfo)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBLong(oltId);
        out.encodeORBLong(rmid);
        out.encodeORBType(index);
        out.encodeORBType(createInfo);
        IORInputStream in = invoke(SnmpAdapter_ACTION_snmpCreate, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    /**
     * oltId is written on its own, before the SnmpOltInfo struct.
     */
    public int addOlt(int oltId, SnmpOltInfo oltInfo)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBLong(oltId);
        out.encodeORBType(oltInfo);
        IORInputStream in = invoke(SnmpAdapter_ACTION_addOlt, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    /**
     * The request holds only the oltId.
     */
    public int deleteOlt(int oltId)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBLong(oltId);
        IORInputStream in = invoke(SnmpAdapter_ACTION_deleteOlt, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    /**
     * Same request layout as addOlt; only the action constant differs.
     */
    public int setOltInfo(int oltId, SnmpOltInfo oltInfo)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBLong(oltId);
        out.encodeORBType(oltInfo);
        IORInputStream in = invoke(SnmpAdapter_ACTION_setOltInfo, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    /**
     * The request holds only the oltId, like deleteOlt.
     */
    public int loginOlt(int oltId)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBLong(oltId);
        IORInputStream in = invoke(SnmpAdapter_ACTION_loginOlt, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    public int getAllOlts(OltObject_ListHolder oltsHolder)
    {
        IOROutputStream out = new IOROutputStream();
        // The request stays empty because getAllOlts has no in-arguments.
        IORInputStream in = invoke(SnmpAdapter_ACTION_getAllOlts, out, ENV.DEFAULT_ENV);
        if (in == null)
        {
            return 0;
        }
        int _result = in.decodeORBLong();
        // Elements are decoded with SnmpOltObject as their class, and the array is cast to
        // SnmpOltObject[] before it goes into the holder.
        oltsHolder.value = (SnmpOltObject[]) in.decodeORBArray(SnmpOltObject.class);
        return _result;
    }
}
