/*
 * Sends create, delete and update requests for network element views, plus auto_mo_delete, to the
 * NeViewRM service, and inherits the DBBasic calls through _GenericRMStub. Each request begins
 * with the InvokeId; except for auto_mo_delete, that is followed by the relatedDn path as a
 * NameComponent array and then the operation's own data. The decoded int status is returned, or 0
 * when invoke gives no stream.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.imtp.shared.orb.env.ENV;
import com.rallevik.imtp.shared.orb.ior.IORInputStream;
import com.rallevik.imtp.shared.orb.ior.IOROutputStream;

/**
 * Client stub of NeViewRM. A call writes the arguments in the order
 * NeViewRMPOA reads them, then ENV, and reads the result and the out-values
 * in the order it writes them.
 */
public class _NeViewRMStub extends _GenericRMStub implements NeViewRM
{
    public _NeViewRMStub()
    {
        super("NeViewRM");
    }

    /**
     * actionInfo is a single CreateNeViewInfo, encoded as one structured type after the DN array.
     */
    public int CreateNeView(InvokeId actionId, NameComponent[] relatedDn, CreateNeViewInfo actionInfo)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(actionId);
        out.encodeORBArray(relatedDn);
        out.encodeORBType(actionInfo);
        IORInputStream in = invoke(NeViewRM_ACTION_CreateNeView, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    public int DeleteNeView(InvokeId actionId, NameComponent[] relatedDn, String aimDn)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(actionId);
        out.encodeORBArray(relatedDn);
        out.encodeORBString(aimDn);
        IORInputStream in = invoke(NeViewRM_ACTION_DeleteNeView, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    /**
     * Unlike CreateNeView, infoList is encoded as an array, so many CreateNeViewInfo entries
     * travel in one request.
     */
    public int updateNeView(InvokeId actionId, NameComponent[] relatedDn, CreateNeViewInfo[] infoList)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(actionId);
        out.encodeORBArray(relatedDn);
        out.encodeORBArray(infoList);
        IORInputStream in = invoke(NeViewRM_ACTION_updateNeView, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    /**
     * Same layout as in _ItfAutoMODeleteStub, but it is addressed with the NeViewRM operation code
     * and service.
     */
    public int auto_mo_delete(InvokeId invokeId, RelatedMO_Index mo_Index)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBType(mo_Index);
        IORInputStream in = invoke(NeViewRM_ACTION_auto_mo_delete, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }
}
