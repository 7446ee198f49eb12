/*
 * Queries a remote SysLogRM for log rows and row counts through the inherited ORBStub.invoke, with
 * ENV.DEFAULT_ENV. Both methods encode invokeId, dn and the RMFilter first. They read the int
 * status before the out-value, and return 0 without touching the holder when no reply arrives.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.imtp.shared.orb.base.ORBStub;
import com.rallevik.imtp.shared.orb.env.ENV;
import com.rallevik.imtp.shared.orb.ior.IORInputStream;
import com.rallevik.imtp.shared.orb.ior.IOROutputStream;

import org.omg.CORBA.IntHolder;

/**
 * Client stub of SysLogRM. A call writes the arguments in the order
 * SysLogRMPOA reads them, then ENV, and reads the result and the out-values
 * in the order it writes them.
 */
public class _SysLogRMStub extends ORBStub implements SysLogRM
{
    public _SysLogRMStub()
    {
        super("SysLogRM");
    }

    public int getSomeRecords(InvokeId invokeId, NameComponent[] dn, RMFilter filter, String[] attrNameList, int startPos, int length, StrRtnRowValueListHolder returnValue)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBArray(dn);
        out.encodeORBType(filter);
        out.encodeORBArray(attrNameList);
        // startPos and length go out as ORB longs after attrNameList; the receiver reads them in
        // this order, so swapping the two calls exchanges the values it gets.
        out.encodeORBLong(startPos);
        out.encodeORBLong(length);
        IORInputStream in = invoke(SysLogRM_ACTION_getSomeRecords, out, ENV.DEFAULT_ENV);
        if (in == null)
        {
            return 0;
        }
        int _result = in.decodeORBLong();
        // Each row comes back as a String[], so the element class passed to decodeORBArray is
        // String[].class and the result is a String[][].
        returnValue.value = (String[][]) in.decodeORBArray(String[].class);
        return _result;
    }

    public int getCount(InvokeId invokeId, NameComponent[] dn, RMFilter filter, IntHolder count)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBArray(dn);
        out.encodeORBType(filter);
        IORInputStream in = invoke(SysLogRM_ACTION_getCount, out, ENV.DEFAULT_ENV);
        if (in == null)
        {
            return 0;
        }
        int _result = in.decodeORBLong();
        count.value = in.decodeORBLong();
        return _result;
    }
}
