/*
 * Client proxy for AlarmMgrRM covering receipt of alarm batches, reading and counting current
 * alarms, and affirming or deleting alarms by key. Each method writes its arguments into a fresh
 * stream in parameter order, invokes the operation with the default ENV, and returns the decoded
 * integer code, or 0 when no reply stream comes back. Only GetCurAlarmCommon returns rows, decoded
 * as String[][] into its holder.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.imtp.shared.orb.env.ENV;
import com.rallevik.imtp.shared.orb.ior.IORInputStream;
import com.rallevik.imtp.shared.orb.ior.IOROutputStream;

/**
 * Client stub of AlarmMgrRM. A call writes the arguments in the order
 * AlarmMgrRMPOA reads them, then ENV, and reads the result and the out-values
 * in the order it writes them.
 */
public class _AlarmMgrRMStub extends _GenericRMStub implements AlarmMgrRM
{
    public _AlarmMgrRMStub()
    {
        super("AlarmMgrRM");
    }

    public int alarmReceive(AlarmMgr_AlarmReceive_Info[] alarmReceive_InfoList_value)
    {
        IOROutputStream out = new IOROutputStream();
        // This is the only operation here that sends no invoke id; the array is the whole request.
        out.encodeORBArray(alarmReceive_InfoList_value);
        IORInputStream in = invoke(AlarmMgrRM_ACTION_alarmReceive, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    public int GetCurAlarmCommon(InvokeId invokeId, AlarmMgr_CurAlarm_CommonInfo curAlarmInfo, StrRtnRowValueListHolder valueList_holder)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBType(curAlarmInfo);
        IORInputStream in = invoke(AlarmMgrRM_ACTION_GetCurAlarmCommon, out, ENV.DEFAULT_ENV);
        if (in == null)
        {
            return 0;
        }
        int _result = in.decodeORBLong();
        // Each decoded element is one String[] row, so valueList_holder.value[i][j] is column j of
        // row i.
        valueList_holder.value = (String[][]) in.decodeORBArray(String[].class);
        return _result;
    }

    public int GetOltCurAlarmCount(int is_total)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBLong(is_total);
        IORInputStream in = invoke(AlarmMgrRM_ACTION_GetOltCurAlarmCount, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    public int AffirmCurAlarmCommon(InvokeId invokeId, int[] key_list, String[] key_info_list, String organization_str)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        // The two lists are encoded as separate arrays, followed by organization_str; nothing here
        // checks that their lengths match.
        out.encodeORBArray(key_list);
        out.encodeORBArray(key_info_list);
        out.encodeORBString(organization_str);
        IORInputStream in = invoke(AlarmMgrRM_ACTION_AffirmCurAlarmCommon, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    public int DeleteCurAlarmCommon(InvokeId invokeId, int[] key_list, String[] key_info_list, String organization_str)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBArray(key_list);
        out.encodeORBArray(key_info_list);
        out.encodeORBString(organization_str);
        IORInputStream in = invoke(AlarmMgrRM_ACTION_DeleteCurAlarmCommon, out, ENV.DEFAULT_ENV);
        // Same request layout as AffirmCurAlarmCommon; only the operation id differs.
        return in == null ? 0 : in.decodeORBLong();
    }

    public int AffirmHisAlarm(InvokeId invokeId, AlarmMgr_AffirmAlarm_Info[] his_alarm_info_list)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        // his_alarm_info_list is sent as one array of structs after the invoke id.
        out.encodeORBArray(his_alarm_info_list);
        IORInputStream in = invoke(AlarmMgrRM_ACTION_AffirmHisAlarm, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }
}
