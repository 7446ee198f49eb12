/*
 * Forwards subnet-view requests to a remote SubnetViewRM and returns the int status from each
 * reply. Each method encodes invokeId, then dn, then its own arguments, and calls the inherited
 * invoke with its action constant and ENV.DEFAULT_ENV. It returns 0 when no reply stream comes
 * back.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.imtp.shared.orb.env.ENV;
import com.rallevik.imtp.shared.orb.ior.IORInputStream;
import com.rallevik.imtp.shared.orb.ior.IOROutputStream;

/**
 * Client stub of SubnetViewRM. A call writes the arguments in the order
 * SubnetViewRMPOA reads them, then ENV, and reads the result and the out-values
 * in the order it writes them.
 */
public class _SubnetViewRMStub extends _GenericRMStub implements SubnetViewRM
{
    public _SubnetViewRMStub()
    {
        // Passes "SubnetViewRM" to the _GenericRMStub constructor.
        super("SubnetViewRM");
    }

    public int createSubnetView(InvokeId invokeId, NameComponent[] dn, SubnetViewInfo actionInfo)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBArray(dn);
        out.encodeORBType(actionInfo);
        IORInputStream in = invoke(SubnetViewRM_ACTION_createSubnetView, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    /**
     * createSubnetView writes one SubnetViewInfo with encodeORBType, but this method writes an
     * array with encodeORBArray, so the two requests have different layouts.
     */
    public int updateSubnetView(InvokeId invokeId, NameComponent[] dn, SubnetViewInfo[] actionInfo)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBArray(dn);
        out.encodeORBArray(actionInfo);
        IORInputStream in = invoke(SubnetViewRM_ACTION_updateSubnetView, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    public int deleteSubnetView(InvokeId invokeId, NameComponent[] dn)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBArray(dn);
        IORInputStream in = invoke(SubnetViewRM_ACTION_deleteSubnetView, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    public int deleteSubnetViewBySubnet(InvokeId invokeId, NameComponent[] dn, String aimDn)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBArray(dn);
        out.encodeORBString(aimDn);
        IORInputStream in = invoke(SubnetViewRM_ACTION_deleteSubnetViewBySubnet, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    /**
     * Sends the same arguments as deleteSubnetViewBySubnet; the returned int is decoded like every
     * other status, so 0 is also what a missing reply yields.
     */
    public int getSubnetViewIdBySubnet(InvokeId invokeId, NameComponent[] dn, String aimDn)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBArray(dn);
        out.encodeORBString(aimDn);
        IORInputStream in = invoke(SubnetViewRM_ACTION_getSubnetViewIdBySubnet, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }
}
