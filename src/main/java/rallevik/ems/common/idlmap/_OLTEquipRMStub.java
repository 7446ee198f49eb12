/*
 * Carries OLT equipment requests to the OLTEquipRM service: creation, deletion, attribute setters,
 * one getter and a parameterless adapter start. Apart from qxAdapterStart, every request opens
 * with the InvokeId and the subManagedObjectDN array of NameComponent that names the target,
 * followed by its own values. The only out-value is the IntHolder of getLoginFailReason, read
 * after the int status. DBBasic calls come through _GenericRMStub, and no state is shared between
 * calls.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.imtp.shared.orb.env.ENV;
import com.rallevik.imtp.shared.orb.ior.IORInputStream;
import com.rallevik.imtp.shared.orb.ior.IOROutputStream;

import org.omg.CORBA.IntHolder;

/**
 * Client stub of OLTEquipRM. A call writes the arguments in the order
 * OLTEquipRMPOA reads them, then ENV, and reads the result and the out-values
 * in the order it writes them.
 */
public class _OLTEquipRMStub extends _GenericRMStub implements OLTEquipRM
{
    public _OLTEquipRMStub()
    {
        super("OLTEquipRM");
    }

    /**
     * createInfo is written as one structured type, then equipName as a string.
     */
    public int createOLTEquip(InvokeId invokeId, NameComponent[] subManagedObjectDN, OLTEquip_CreateInfo createInfo, String equipName)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBArray(subManagedObjectDN);
        out.encodeORBType(createInfo);
        out.encodeORBString(equipName);
        IORInputStream in = invoke(OLTEquipRM_ACTION_createOLTEquip, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    /**
     * mo_dn and moType are two plain strings after the DN. They are written in that order and are
     * not checked here.
     */
    public int deleteOLTEquip(InvokeId invokeId, NameComponent[] subManagedObjectDN, String mo_dn, String moType)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBArray(subManagedObjectDN);
        out.encodeORBString(mo_dn);
        out.encodeORBString(moType);
        IORInputStream in = invoke(OLTEquipRM_ACTION_deleteOLTEquip, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    public int setIpAddress(InvokeId invokeId, NameComponent[] subManagedObjectDN, OLTEquip_SetIpAddressInfo ipInfo)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBArray(subManagedObjectDN);
        out.encodeORBType(ipInfo);
        IORInputStream in = invoke(OLTEquipRM_ACTION_setIpAddress, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    /**
     * attrNameList is encoded as a String array after sysInfo, followed by sysGroupName; all three
     * are sent exactly as given.
     */
    public int setSysInfo(InvokeId invokeId, NameComponent[] subManagedObjectDN, OLTEquip_SetSysInfo sysInfo, String[] attrNameList, String sysGroupName)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBArray(subManagedObjectDN);
        out.encodeORBType(sysInfo);
        out.encodeORBArray(attrNameList);
        out.encodeORBString(sysGroupName);
        IORInputStream in = invoke(OLTEquipRM_ACTION_setSysInfo, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    public int setOLTName(InvokeId invokeId, NameComponent[] subManagedObjectDN, String oltName)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBArray(subManagedObjectDN);
        out.encodeORBString(oltName);
        IORInputStream in = invoke(OLTEquipRM_ACTION_setOLTName, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    /**
     * oldName is written before newName, so swapping them at a call site would send each in the
     * other's place.
     */
    public int setRootName(InvokeId invokeId, NameComponent[] subManagedObjectDN, String oldName, String newName)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBArray(subManagedObjectDN);
        out.encodeORBString(oldName);
        out.encodeORBString(newName);
        IORInputStream in = invoke(OLTEquipRM_ACTION_setRootName, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    /**
     * active travels as a single byte through encodeORBByte, the only byte argument in this stub.
     */
    public int logState_Change(InvokeId invokeId, NameComponent[] subManagedObjectDN, byte active)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBArray(subManagedObjectDN);
        out.encodeORBByte(active);
        IORInputStream in = invoke(OLTEquipRM_ACTION_logState_Change, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    /**
     * The output stream stays empty, but it is still passed to invoke, so this request goes
     * through the same path as the others.
     */
    public int qxAdapterStart()
    {
        IOROutputStream out = new IOROutputStream();
        IORInputStream in = invoke(OLTEquipRM_ACTION_qxAdapterStart, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    public int setSubnet(InvokeId invokeId, NameComponent[] subManagedObjectDN, String subnetName)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBArray(subManagedObjectDN);
        out.encodeORBString(subnetName);
        IORInputStream in = invoke(OLTEquipRM_ACTION_setSubnet, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    /**
     * reason is sent as a 32-bit IDL long, the same form in which getLoginFailReason reads it
     * back.
     */
    public int setLoginFailReason(InvokeId invokeId, NameComponent[] subManagedObjectDN, int reason)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBArray(subManagedObjectDN);
        out.encodeORBLong(reason);
        IORInputStream in = invoke(OLTEquipRM_ACTION_setLoginFailReason, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    /**
     * Only the InvokeId and DN are sent. reason is an output IntHolder from org.omg.CORBA and must
     * be non-null when a reply arrives.
     */
    public int getLoginFailReason(InvokeId invokeId, NameComponent[] subManagedObjectDN, IntHolder reason)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBArray(subManagedObjectDN);
        IORInputStream in = invoke(OLTEquipRM_ACTION_getLoginFailReason, out, ENV.DEFAULT_ENV);
        if (in == null)
        {
            return 0;
        }
        int _result = in.decodeORBLong();
        // The second long in the reply is the reason. Because it is read after the status, reading
        // it first would swap the two values.
        reason.value = in.decodeORBLong();
        return _result;
    }

    /**
     * info is one OLTEquip_SetEquipmentInfo structure, written after the DN.
     */
    public int setEquipmentId(InvokeId invokeId, NameComponent[] subManagedObjectDN, OLTEquip_SetEquipmentInfo info)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBArray(subManagedObjectDN);
        out.encodeORBType(info);
        IORInputStream in = invoke(OLTEquipRM_ACTION_setEquipmentId, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }
}
