/*
 * Client stub for the SlotRM operations, built on _GenericRMStub and named "SlotRM" through its
 * constructor. Most methods write invokeId and the dn array first, then an action-specific struct
 * or byte, call invoke with their action constant, and read back one ORB long. getSlotInfo and
 * getDynamicAttr also decode an array of result structs into their holder after the result.
 * auto_mo_delete is the only call here that sends no dn; a RelatedMO_Index follows the invokeId
 * instead. A null reply makes every method return 0.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.imtp.shared.orb.env.ENV;
import com.rallevik.imtp.shared.orb.ior.IORInputStream;
import com.rallevik.imtp.shared.orb.ior.IOROutputStream;

/**
 * Client stub of SlotRM. A call writes the arguments in the order
 * SlotRMPOA reads them, then ENV, and reads the result and the out-values
 * in the order it writes them.
 */
public class _SlotRMStub extends _GenericRMStub implements SlotRM
{
    public _SlotRMStub()
    {
        super("SlotRM");
    }

    /**
     * actionInfo is written as one ORB struct after dn.
     */
    public int setExpCardType(InvokeId invokeId, NameComponent[] dn, Slot_SetExpCardTypeInfo actionInfo)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBArray(dn);
        out.encodeORBType(actionInfo);
        IORInputStream in = invoke(SlotRM_ACTION_setExpCardType, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    /**
     * Same layout as setExpCardType, with the attribute struct in the payload slot.
     */
    public int setExpCardAttr(InvokeId invokeId, NameComponent[] dn, Slot_SetExpCardAttrInfo actionInfo)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBArray(dn);
        out.encodeORBType(actionInfo);
        IORInputStream in = invoke(SlotRM_ACTION_setExpCardAttr, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    public int getSlotInfo(InvokeId invokeId, NameComponent[] dn, Slot_GetSlot_AckInfo_ListHolder actionAckInfo)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBArray(dn);
        IORInputStream in = invoke(SlotRM_ACTION_getSlotInfo, out, ENV.DEFAULT_ENV);
        if (in == null)
        {
            return 0;
        }
        int _result = in.decodeORBLong();
        // The element class drives array decoding. The cast to Slot_GetSlot_AckInfo[] succeeds
        // only if the decoder builds an array of exactly that type.
        actionAckInfo.value = (Slot_GetSlot_AckInfo[]) in.decodeORBArray(Slot_GetSlot_AckInfo.class);
        return _result;
    }

    public int setSwitch(InvokeId invokeId, NameComponent[] dn, byte bridgedorIPInd)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBArray(dn);
        // bridgedorIPInd goes as a single ORB byte, the only byte-typed argument in this stub.
        out.encodeORBByte(bridgedorIPInd);
        IORInputStream in = invoke(SlotRM_ACTION_setSwitch, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    public int getDynamicAttr(InvokeId invokeId, NameComponent[] dn, Slot_DynamicAttrInfo_ListHolder actionAckInfo)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBArray(dn);
        IORInputStream in = invoke(SlotRM_ACTION_getDynamicAttr, out, ENV.DEFAULT_ENV);
        if (in == null)
        {
            return 0;
        }
        int _result = in.decodeORBLong();
        // Same pattern as getSlotInfo, with Slot_DynamicAttrInfo as the element class.
        actionAckInfo.value = (Slot_DynamicAttrInfo[]) in.decodeORBArray(Slot_DynamicAttrInfo.class);
        return _result;
    }

    /**
     * Sends only invokeId and dn, with no payload.
     */
    public int reboot(InvokeId invokeId, NameComponent[] dn)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBArray(dn);
        IORInputStream in = invoke(SlotRM_ACTION_reboot, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    /**
     * Same request shape as reboot, under a different action constant.
     */
    public int test(InvokeId invokeId, NameComponent[] dn)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBArray(dn);
        IORInputStream in = invoke(SlotRM_ACTION_test, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    /**
     * The RelatedMO_Index struct takes the place where the other methods put dn.
     */
    public int auto_mo_delete(InvokeId invokeId, RelatedMO_Index mo_Index)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBType(mo_Index);
        IORInputStream in = invoke(SlotRM_ACTION_auto_mo_delete, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }
}
