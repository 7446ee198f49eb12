/*
 * Sends subnet operations to a remote SubnetRM and turns each reply into a Java result. Every
 * method builds a fresh IOROutputStream and encodes the invokeId first and the dn array second,
 * then its own arguments. It hands the stream to the inherited invoke with an action constant and
 * ENV.DEFAULT_ENV. When invoke yields no reply stream, the method returns 0 and leaves any holder
 * argument unchanged; otherwise the first value read is the int status, followed by any
 * out-values. The class keeps no fields of its own, so one instance can serve any number of calls.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.imtp.shared.orb.env.ENV;
import com.rallevik.imtp.shared.orb.ior.IORInputStream;
import com.rallevik.imtp.shared.orb.ior.IOROutputStream;

import com.rallevik.imtp.shared.orb.type.ORBString;

/**
 * Client stub of SubnetRM. A call writes the arguments in the order
 * SubnetRMPOA reads them, then ENV, and reads the result and the out-values
 * in the order it writes them.
 */
public class _SubnetRMStub extends _GenericRMStub implements SubnetRM
{
    public _SubnetRMStub()
    {
        // Hands the name "SubnetRM" to the _GenericRMStub constructor, whose invoke every method
        // below calls.
        super("SubnetRM");
    }

    /**
     * subnetInfo is written between dn and roleName; swapping these encode calls changes the byte
     * layout, and the receiver would read every later field from the wrong place.
     */
    public int createSubnet(InvokeId invokeId, NameComponent[] dn, SubnetInfo subnetInfo, String roleName)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBArray(dn);
        out.encodeORBType(subnetInfo);
        out.encodeORBString(roleName);
        IORInputStream in = invoke(SubnetRM_ACTION_createSubnet, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    public int deleteSubnet(InvokeId invokeId, NameComponent[] dn, String roleName, String subnetName)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBArray(dn);
        out.encodeORBString(roleName);
        out.encodeORBString(subnetName);
        IORInputStream in = invoke(SubnetRM_ACTION_deleteSubnet, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    public int setSubnet(InvokeId invokeId, NameComponent[] dn, SubnetInfo subnetInfo, String roleName)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBArray(dn);
        out.encodeORBType(subnetInfo);
        out.encodeORBString(roleName);
        IORInputStream in = invoke(SubnetRM_ACTION_setSubnet, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    /**
     * The int status must be decoded before the SubnetInfo, since the reply carries them in that
     * order; on a null reply subnetInfo.value keeps whatever the caller put there.
     */
    public int getSubnet(InvokeId invokeId, NameComponent[] dn, SubnetInfoHolder subnetInfo)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBArray(dn);
        IORInputStream in = invoke(SubnetRM_ACTION_getSubnet, out, ENV.DEFAULT_ENV);
        if (in == null)
        {
            return 0;
        }
        int _result = in.decodeORBLong();
        subnetInfo.value = (SubnetInfo) in.decodeORBType(SubnetInfo.class);
        return _result;
    }

    /**
     * domainIds is an ORBString, so it goes through encodeORBType rather than encodeORBString,
     * which the plain String arguments in this class use.
     */
    public int getAllSubnetsByDomains(InvokeId invokeId, NameComponent[] dn, ORBString domainIds, SubnetInfoListHolder subnets)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBArray(dn);
        out.encodeORBType(domainIds);
        IORInputStream in = invoke(SubnetRM_ACTION_getAllSubnetsByDomains, out, ENV.DEFAULT_ENV);
        if (in == null)
        {
            return 0;
        }
        int _result = in.decodeORBLong();
        // decodeORBArray is given the element class SubnetInfo.class and its result is cast to
        // SubnetInfo[]; the holder receives that array as decoded.
        subnets.value = (SubnetInfo[]) in.decodeORBArray(SubnetInfo.class);
        return _result;
    }

    public int getAllSubnets(InvokeId invokeId, NameComponent[] dn, SubnetInfoListHolder subnets)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBArray(dn);
        IORInputStream in = invoke(SubnetRM_ACTION_getAllSubnets, out, ENV.DEFAULT_ENV);
        if (in == null)
        {
            return 0;
        }
        int _result = in.decodeORBLong();
        subnets.value = (SubnetInfo[]) in.decodeORBArray(SubnetInfo.class);
        return _result;
    }

    /**
     * removeOlt and addOlt send the same layout (invokeId, dn, then the int array), so the action
     * constant alone selects which operation the receiver runs.
     */
    public int removeOlt(InvokeId invokeId, NameComponent[] dn, int[] oltIdList)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBArray(dn);
        out.encodeORBArray(oltIdList);
        IORInputStream in = invoke(SubnetRM_ACTION_removeOlt, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    public int addOlt(InvokeId invokeId, NameComponent[] dn, int[] oltIdlist)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBArray(dn);
        out.encodeORBArray(oltIdlist);
        IORInputStream in = invoke(SubnetRM_ACTION_addOlt, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    public int addSubnetManager(InvokeId invokeId, NameComponent[] dn, SubnetManagerInfo subnetManagerInfo)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBArray(dn);
        out.encodeORBType(subnetManagerInfo);
        IORInputStream in = invoke(SubnetRM_ACTION_addSubnetManager, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    public int deleteSubnetManager(InvokeId invokeId, NameComponent[] dn, String subnetName)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBArray(dn);
        out.encodeORBString(subnetName);
        IORInputStream in = invoke(SubnetRM_ACTION_deleteSubnetManager, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    /**
     * Sends only invokeId and dn; a caller cannot tell the 0 returned for a missing reply from a
     * decoded status of 0.
     */
    public int deleteSubnetRight(InvokeId invokeId, NameComponent[] dn)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBArray(dn);
        IORInputStream in = invoke(SubnetRM_ACTION_deleteSubnetRight, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }
}
