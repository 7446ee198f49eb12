/*
 * Sends physical port creation, deletion, administrative state changes, attribute queries and
 * auto_mo_delete to the PhyPortRM service, alongside the DBBasic calls inherited from
 * _GenericRMStub. Operation codes are passed to invoke as short literals rather than named
 * constants, so each literal must match the numbering the receiving side reads. Requests begin
 * with the InvokeId and, in most cases, the dn array. Replies give an int status, or 0 when there
 * is no stream.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.imtp.shared.orb.env.ENV;
import com.rallevik.imtp.shared.orb.ior.IORInputStream;
import com.rallevik.imtp.shared.orb.ior.IOROutputStream;

/**
 * Client stub of PhyPortRM. A call writes the arguments in the order
 * PhyPortRMPOA reads them, then ENV, and reads the result and the out-values
 * in the order it writes them.
 */
public class _PhyPortRMStub extends _GenericRMStub implements PhyPortRM
{
    public _PhyPortRMStub()
    {
        super("PhyPortRM");
    }

    /**
     * actionInfo is an array, so one request can carry several PhyPort_CreateInfo entries.
     */
    public int createPhyPort(InvokeId invokeId, NameComponent[] dn, PhyPort_CreateInfo[] actionInfo)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBArray(dn);
        out.encodeORBArray(actionInfo);
        IORInputStream in = invoke((short) 7, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    public int deletePhyPort(InvokeId invokeId, NameComponent[] dn)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBArray(dn);
        IORInputStream in = invoke((short) 8, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    /**
     * setAdState sends a PhyPort_SetWorkTypeInfo structure after the DN.
     */
    public int setAdState(InvokeId invokeId, NameComponent[] dn, PhyPort_SetWorkTypeInfo actionInfo)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBArray(dn);
        out.encodeORBType(actionInfo);
        IORInputStream in = invoke((short) 9, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    /**
     * portType_para is written as a long after the DN. The reply's PhyPort_Attr array goes into
     * actionAckInfo, which must be non-null once a reply arrives.
     */
    public int getAllAttr(InvokeId invokeId, NameComponent[] dn, int portType_para, PhyPort_Attr_ListHolder actionAckInfo)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBArray(dn);
        out.encodeORBLong(portType_para);
        IORInputStream in = invoke((short) 10, out, ENV.DEFAULT_ENV);
        if (in == null)
        {
            return 0;
        }
        int _result = in.decodeORBLong();
        actionAckInfo.value = (PhyPort_Attr[]) in.decodeORBArray(PhyPort_Attr.class);
        return _result;
    }

    /**
     * auto_mo_delete sends the RelatedMO_Index right after the InvokeId, with no DN.
     */
    public int auto_mo_delete(InvokeId invokeId, RelatedMO_Index mo_Index)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBType(mo_Index);
        IORInputStream in = invoke((short) 6, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }
}
