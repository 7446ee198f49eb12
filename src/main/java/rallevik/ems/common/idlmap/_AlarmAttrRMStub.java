/*
 * Client proxy for AlarmAttrRM. Each method packs its arguments into a fresh output stream,
 * invokes the operation by its id with the default ENV, and decodes the integer return code from
 * the reply. Only deleteAlarmAttr also reads an array of delete records back into a holder. Every
 * method returns 0 without decoding when invoke gives back no stream.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.imtp.shared.orb.env.ENV;
import com.rallevik.imtp.shared.orb.ior.IORInputStream;
import com.rallevik.imtp.shared.orb.ior.IOROutputStream;

/**
 * Client stub of AlarmAttrRM. A call writes the arguments in the order
 * AlarmAttrRMPOA reads them, then ENV, and reads the result and the out-values
 * in the order it writes them.
 */
public class _AlarmAttrRMStub extends _GenericRMStub implements AlarmAttrRM
{
    public _AlarmAttrRMStub()
    {
        super("AlarmAttrRM");
    }

    public int createAlarmAttr(InvokeId invokeId, AlarmAttr_CreateInfo[] createInfo)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBArray(createInfo);
        IORInputStream in = invoke(AlarmAttrRM_ACTION_createAlarmAttr, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    public int deleteAlarmAttr(InvokeId invokeId, AlarmAttr_DeleteInfo[] deleteInfo, AlarmAttr_DeleteInfo_ListHolder deleteInfoHolder)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBArray(deleteInfo);
        IORInputStream in = invoke(AlarmAttrRM_ACTION_deleteAlarmAttr, out, ENV.DEFAULT_ENV);
        // With no reply stream the method returns 0 and does not touch deleteInfoHolder, so it
        // keeps whatever value the caller put there.
        if (in == null)
        {
            return 0;
        }
        // The return code comes before the array in the reply; reading the array first would
        // misread both.
        int _result = in.decodeORBLong();
        deleteInfoHolder.value = (AlarmAttr_DeleteInfo[]) in.decodeORBArray(AlarmAttr_DeleteInfo.class);
        return _result;
    }

    public int deleteAlarmAttrByRMId(InvokeId invokeId, AlarmAttr_DeleteByRM_Info deleteInfo)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        // deleteInfo is a single struct here, so encodeORBType is used instead of encodeORBArray
        // as in deleteAlarmAttr.
        out.encodeORBType(deleteInfo);
        IORInputStream in = invoke(AlarmAttrRM_ACTION_deleteAlarmAttrByRMId, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    public int setShieldFlag(InvokeId invokeId, AlarmAttr_SetShieldFlag_Info[] shieldFlagInfo)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBArray(shieldFlagInfo);
        IORInputStream in = invoke(AlarmAttrRM_ACTION_setShieldFlag, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    public int setAlarmLevel(InvokeId invokeId, AlarmAttr_SetAlarmLevel_Info[] alarmLevelInfo)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBArray(alarmLevelInfo);
        IORInputStream in = invoke(AlarmAttrRM_ACTION_setAlarmLevel, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    public int auto_mo_delete(InvokeId invokeId, RelatedMO_Index mo_Index)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        // A single RelatedMO_Index is sent as one struct after the invoke id.
        out.encodeORBType(mo_Index);
        IORInputStream in = invoke(AlarmAttrRM_ACTION_auto_mo_delete, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }
}
