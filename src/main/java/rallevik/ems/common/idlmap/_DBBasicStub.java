/*
 * Client-side proxy for query calls that return a status int and usually a table of strings. Each
 * method builds a fresh IOROutputStream, encodes its inputs, passes it with a DBBasic action
 * constant to the inherited invoke, and decodes the reply stream. The reply always begins with the
 * int result, followed by the out-value, which is stored in the caller's holder. When invoke
 * returns null, the method returns 0 and leaves the holder as it was, so the return value alone
 * cannot tell a missing reply from a result of 0.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.imtp.shared.orb.base.ORBStub;
import com.rallevik.imtp.shared.orb.env.ENV;
import com.rallevik.imtp.shared.orb.ior.IORInputStream;
import com.rallevik.imtp.shared.orb.ior.IOROutputStream;

import org.omg.CORBA.IntHolder;
import org.omg.CORBA.StringHolder;

/**
 * Client stub of DBBasic. A call writes the arguments in the order
 * DBBasicPOA reads them, then ENV, and reads the result and the out-values
 * in the order it writes them.
 */
public class _DBBasicStub extends ORBStub implements DBBasic
{
    public _DBBasicStub()
    {
        // Passes the fixed service name DBBasic to ORBStub; subclasses use the protected
        // constructor to pass their own name.
        super("DBBasic");
    }

    /** the stub of an interface that extends DBBasic, bound to that interface's service */
    protected _DBBasicStub(String serviceName)
    {
        super(serviceName);
    }

    public int getSomeRecords(InvokeId invokeId, NameComponent[] dn, RMFilter filter, String[] attrNameList, int startPos, int length, StrRtnRowValueListHolder returnValue)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBArray(dn);
        out.encodeORBType(filter);
        out.encodeORBArray(attrNameList);
        // startPos and length go out as ORB longs after the name list, without checks, so a
        // negative or oversized value reaches the server as given.
        out.encodeORBLong(startPos);
        out.encodeORBLong(length);
        IORInputStream in = invoke(DBBasic_ACTION_getSomeRecords, out, ENV.DEFAULT_ENV);
        // A null reply stream returns before any decode, so returnValue keeps whatever the caller
        // put in it.
        if (in == null)
        {
            return 0;
        }
        // The result has to be read before the table because the reply stream is read in sequence;
        // swapping the two reads would misparse both.
        int _result = in.decodeORBLong();
        // The element class String[] tells the decoder that each entry is itself a string array,
        // which is what makes the cast to String[][] hold.
        returnValue.value = (String[][]) in.decodeORBArray(String[].class);
        return _result;
    }

    public int get(InvokeId invokeId, NameComponent[] dn, RMFilter filter, String[] attrNameList, StrRtnRowValueListHolder returnValue)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBArray(dn);
        out.encodeORBType(filter);
        out.encodeORBArray(attrNameList);
        IORInputStream in = invoke(DBBasic_ACTION_get, out, ENV.DEFAULT_ENV);
        if (in == null)
        {
            return 0;
        }
        int _result = in.decodeORBLong();
        returnValue.value = (String[][]) in.decodeORBArray(String[].class);
        return _result;
    }

    public int getMaxValue(InvokeId invokeId, NameComponent[] dn, RMFilter filter, String attrName, StringHolder max)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBArray(dn);
        out.encodeORBType(filter);
        // A single attribute name is sent as one string, unlike the name array that the table
        // queries send.
        out.encodeORBString(attrName);
        IORInputStream in = invoke(DBBasic_ACTION_getMaxValue, out, ENV.DEFAULT_ENV);
        if (in == null)
        {
            return 0;
        }
        int _result = in.decodeORBLong();
        // max is filled only after the result has been read; on a null reply it is not touched.
        max.value = in.decodeORBString();
        return _result;
    }

    public int getMinValue(InvokeId invokeId, NameComponent[] dn, RMFilter filter, String attrName, StringHolder min)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBArray(dn);
        out.encodeORBType(filter);
        out.encodeORBString(attrName);
        IORInputStream in = invoke(DBBasic_ACTION_getMinValue, out, ENV.DEFAULT_ENV);
        if (in == null)
        {
            return 0;
        }
        int _result = in.decodeORBLong();
        min.value = in.decodeORBString();
        return _result;
    }

    /**
     * No attribute list is sent; the count comes back as a second ORB long right after the result.
     */
    public int getCount(InvokeId invokeId, NameComponent[] dn, RMFilter filter, IntHolder count)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBArray(dn);
        out.encodeORBType(filter);
        IORInputStream in = invoke(DBBasic_ACTION_getCount, out, ENV.DEFAULT_ENV);
        if (in == null)
        {
            return 0;
        }
        int _result = in.decodeORBLong();
        count.value = in.decodeORBLong();
        return _result;
    }

    public int getCountByGroup(InvokeId invokeId, NameComponent[] dn, RMFilter filter, String[] attrNameList, StrRtnRowValueListHolder returnValue)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBArray(dn);
        out.encodeORBType(filter);
        // The grouping names travel the same way as in get, and the reply has the same shape: the
        // result, then the string table.
        out.encodeORBArray(attrNameList);
        IORInputStream in = invoke(DBBasic_ACTION_getCountByGroup, out, ENV.DEFAULT_ENV);
        if (in == null)
        {
            return 0;
        }
        int _result = in.decodeORBLong();
        returnValue.value = (String[][]) in.decodeORBArray(String[].class);
        return _result;
    }
}
