/*
 * Drives ODN link creation, port and line-type changes, and deletion on the ODNLinkRM service,
 * alongside the inherited DBBasic calls. Every method writes the InvokeId, then the relatedDn
 * array of NameComponent, then its own values. It then invokes with the default ENV and returns
 * the decoded int status. When there is no reply stream, the result is 0.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.imtp.shared.orb.env.ENV;
import com.rallevik.imtp.shared.orb.ior.IORInputStream;
import com.rallevik.imtp.shared.orb.ior.IOROutputStream;

/**
 * Client stub of ODNLinkRM. A call writes the arguments in the order
 * ODNLinkRMPOA reads them, then ENV, and reads the result and the out-values
 * in the order it writes them.
 */
public class _ODNLinkRMStub extends _GenericRMStub implements ODNLinkRM
{
    public _ODNLinkRMStub()
    {
        super("ODNLinkRM");
    }

    /**
     * After the DN, createInfo is written as a structured type and then two strings, aimDn before
     * unitDn. Their order is the only thing that tells the two strings apart on the wire.
     */
    public int CreateODNLink(InvokeId actionId, NameComponent[] relatedDn, ODNLinkRM_CreateODNLink createInfo, String aimDn, String unitDn)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(actionId);
        out.encodeORBArray(relatedDn);
        out.encodeORBType(createInfo);
        out.encodeORBString(aimDn);
        out.encodeORBString(unitDn);
        IORInputStream in = invoke(ODNLinkRM_ACTION_CreateODNLink, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    /**
     * ChangeEastPort and ChangeLineType send identical layouts (InvokeId, DN array and aimDn), so
     * only the operation code tells them apart.
     */
    public int ChangeEastPort(InvokeId actionId, NameComponent[] relatedDn, String aimDn)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(actionId);
        out.encodeORBArray(relatedDn);
        out.encodeORBString(aimDn);
        IORInputStream in = invoke(ODNLinkRM_ACTION_ChangeEastPort, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    /**
     * aimDn comes before aimDnUnit, following the aimDn, unitDn order of CreateODNLink.
     */
    public int deleteODNLink(InvokeId actionId, NameComponent[] relatedDn, String aimDn, String aimDnUnit)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(actionId);
        out.encodeORBArray(relatedDn);
        out.encodeORBString(aimDn);
        out.encodeORBString(aimDnUnit);
        IORInputStream in = invoke(ODNLinkRM_ACTION_deleteODNLink, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    public int ChangeLineType(InvokeId actionId, NameComponent[] relatedDn, String aimDn)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(actionId);
        out.encodeORBArray(relatedDn);
        out.encodeORBString(aimDn);
        IORInputStream in = invoke(ODNLinkRM_ACTION_ChangeLineType, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    /**
     * auto_mo_delete skips the DN array and sends the RelatedMO_Index straight after the InvokeId.
     */
    public int auto_mo_delete(InvokeId invokeId, RelatedMO_Index mo_Index)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBType(mo_Index);
        IORInputStream in = invoke(ODNLinkRM_ACTION_auto_mo_delete, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }
}
