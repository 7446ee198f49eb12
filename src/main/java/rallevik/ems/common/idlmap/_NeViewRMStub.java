package rallevik.ems.common.idlmap;

import com.rallevik.imtp.shared.orb.base.ORBStub;
import com.rallevik.imtp.shared.orb.env.ENV;
import com.rallevik.imtp.shared.orb.ior.IORInputStream;
import com.rallevik.imtp.shared.orb.ior.IOROutputStream;

import org.omg.CORBA.IntHolder;
import org.omg.CORBA.StringHolder;

/**
 * Client stub of NeViewRM. A call writes the arguments in the order
 * NeViewRMPOA reads them, then ENV, and reads the result and the out-values
 * in the order it writes them.
 */
public class _NeViewRMStub extends ORBStub implements NeViewRM
{
    public _NeViewRMStub()
    {
        super("NeViewRM");
    }

    public int CreateNeView(InvokeId actionId, NameComponent[] relatedDn, CreateNeViewInfo actionInfo)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(actionId);
        out.encodeORBArray(relatedDn);
        out.encodeORBType(actionInfo);
        IORInputStream in = invoke((short) 7, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    public int DeleteNeView(InvokeId actionId, NameComponent[] relatedDn, String aimDn)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(actionId);
        out.encodeORBArray(relatedDn);
        out.encodeORBString(aimDn);
        IORInputStream in = invoke((short) 8, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    public int updateNeView(InvokeId actionId, NameComponent[] relatedDn, CreateNeViewInfo[] infoList)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(actionId);
        out.encodeORBArray(relatedDn);
        out.encodeORBArray(infoList);
        IORInputStream in = invoke((short) 9, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    public int getSomeRecords(InvokeId invokeId, NameComponent[] dn, RMFilter filter, String[] attrNameList, int startPos, int length, StrRtnRowValueListHolder returnValue)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBArray(dn);
        out.encodeORBType(filter);
        out.encodeORBArray(attrNameList);
        out.encodeORBLong(startPos);
        out.encodeORBLong(length);
        IORInputStream in = invoke((short) 0, out, ENV.DEFAULT_ENV);
        if (in == null)
        {
            return 0;
        }
        int _result = in.decodeORBLong();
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
        IORInputStream in = invoke((short) 1, out, ENV.DEFAULT_ENV);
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
        out.encodeORBString(attrName);
        IORInputStream in = invoke((short) 2, out, ENV.DEFAULT_ENV);
        if (in == null)
        {
            return 0;
        }
        int _result = in.decodeORBLong();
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
        IORInputStream in = invoke((short) 3, out, ENV.DEFAULT_ENV);
        if (in == null)
        {
            return 0;
        }
        int _result = in.decodeORBLong();
        min.value = in.decodeORBString();
        return _result;
    }

    public int getCount(InvokeId invokeId, NameComponent[] dn, RMFilter filter, IntHolder count)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBArray(dn);
        out.encodeORBType(filter);
        IORInputStream in = invoke((short) 4, out, ENV.DEFAULT_ENV);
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
        out.encodeORBArray(attrNameList);
        IORInputStream in = invoke((short) 5, out, ENV.DEFAULT_ENV);
        if (in == null)
        {
            return 0;
        }
        int _result = in.decodeORBLong();
        returnValue.value = (String[][]) in.decodeORBArray(String[].class);
        return _result;
    }

    public int auto_mo_delete(InvokeId invokeId, RelatedMO_Index mo_Index)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBType(mo_Index);
        IORInputStream in = invoke((short) 6, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }
}
