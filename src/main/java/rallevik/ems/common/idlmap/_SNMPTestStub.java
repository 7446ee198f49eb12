/*
 * Client stub for SNMPTest, adding record queries to everything inherited from _SNMPBasicStub.
 * Passing "SNMPTest" to the parent's protected constructor sends the inherited SNMP calls to the
 * SNMPTest service as well. Each query writes invokeId, the dn array and the RMFilter, then its
 * own extra arguments. It decodes the int result before the out-value. A null reply returns 0 and
 * leaves the holder untouched.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.imtp.shared.orb.env.ENV;
import com.rallevik.imtp.shared.orb.ior.IORInputStream;
import com.rallevik.imtp.shared.orb.ior.IOROutputStream;

import org.omg.CORBA.IntHolder;
import org.omg.CORBA.StringHolder;

/**
 * Client stub of SNMPTest. A call writes the arguments in the order
 * SNMPTestPOA reads them, then ENV, and reads the result and the out-values
 * in the order it writes them.
 */
public class _SNMPTestStub extends _SNMPBasicStub implements SNMPTest
{
    public _SNMPTestStub()
    {
        // Uses the parent's protected constructor; the parent's no-argument constructor would bind
        // these calls to SNMPBasic instead.
        super("SNMPTest");
    }

    /**
     * startPos and length follow attrNameList as two ORB longs, in that order. Swapping them would
     * put each value in the other's slot.
     */
    public int getSomeRecords(InvokeId invokeId, NameComponent[] dn, RMFilter filter, String[] attrNameList, int startPos, int length, StrRtnRowValueListHolder returnValue)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBArray(dn);
        out.encodeORBType(filter);
        out.encodeORBArray(attrNameList);
        out.encodeORBLong(startPos);
        out.encodeORBLong(length);
        IORInputStream in = invoke(SNMPTest_ACTION_getSomeRecords, out, ENV.DEFAULT_ENV);
        if (in == null)
        {
            return 0;
        }
        int _result = in.decodeORBLong();
        // Rows come back as an array whose elements are String arrays. That is why String[].class
        // is the element class and the result is cast to String[][].
        returnValue.value = (String[][]) in.decodeORBArray(String[].class);
        return _result;
    }

    /**
     * Same request as getSomeRecords without startPos and length; the reply is decoded the same
     * way.
     */
    public int get(InvokeId invokeId, NameComponent[] dn, RMFilter filter, String[] attrNameList, StrRtnRowValueListHolder returnValue)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBArray(dn);
        out.encodeORBType(filter);
        out.encodeORBArray(attrNameList);
        IORInputStream in = invoke(SNMPTest_ACTION_get, out, ENV.DEFAULT_ENV);
        if (in == null)
        {
            return 0;
        }
        int _result = in.decodeORBLong();
        returnValue.value = (String[][]) in.decodeORBArray(String[].class);
        return _result;
    }

    /**
     * Sends a single attribute name as a string, not an array, and reads the answer back as a
     * string into max.
     */
    public int getMaxValue(InvokeId invokeId, NameComponent[] dn, RMFilter filter, String attrName, StringHolder max)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBArray(dn);
        out.encodeORBType(filter);
        out.encodeORBString(attrName);
        IORInputStream in = invoke(SNMPTest_ACTION_getMaxValue, out, ENV.DEFAULT_ENV);
        if (in == null)
        {
            return 0;
        }
        int _result = in.decodeORBLong();
        max.value = in.decodeORBString();
        return _result;
    }

    /**
     * Mirrors getMaxValue, with its own action constant and the min holder.
     */
    public int getMinValue(InvokeId invokeId, NameComponent[] dn, RMFilter filter, String attrName, StringHolder min)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBArray(dn);
        out.encodeORBType(filter);
        out.encodeORBString(attrName);
        IORInputStream in = invoke(SNMPTest_ACTION_getMinValue, out, ENV.DEFAULT_ENV);
        if (in == null)
        {
            return 0;
        }
        int _result = in.decodeORBLong();
        min.value = in.decodeORBString();
        return _result;
    }

    /**
     * Sends no attribute list. The count arrives as a second ORB long after the result.
     */
    public int getCount(InvokeId invokeId, NameComponent[] dn, RMFilter filter, IntHolder count)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBArray(dn);
        out.encodeORBType(filter);
        IORInputStream in = invoke(SNMPTest_ACTION_getCount, out, ENV.DEFAULT_ENV);
        if (in == null)
        {
            return 0;
        }
        int _result = in.decodeORBLong();
        count.value = in.decodeORBLong();
        return _result;
    }

    /**
     * Request and reply have the same shape as get; only the action constant differs.
     */
    public int getCountByGroup(InvokeId invokeId, NameComponent[] dn, RMFilter filter, String[] attrNameList, StrRtnRowValueListHolder returnValue)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBArray(dn);
        out.encodeORBType(filter);
        out.encodeORBArray(attrNameList);
        IORInputStream in = invoke(SNMPTest_ACTION_getCountByGroup, out, ENV.DEFAULT_ENV);
        if (in == null)
        {
            return 0;
        }
        int _result = in.decodeORBLong();
        returnValue.value = (String[][]) in.decodeORBArray(String[].class);
        return _result;
    }
}
