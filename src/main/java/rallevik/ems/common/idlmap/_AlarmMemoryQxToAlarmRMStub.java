/*
 * Client proxy for AlarmMemoryQxToAlarmRM that pushes, deletes and queries alarm objects and reads
 * or sets an alarm id. Each call encodes its arguments, invokes by operation id, and decodes the
 * integer code first, then any out-values into holders. When invoke gives back no stream, the code
 * is 0 and no holder is written.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.imtp.shared.orb.base.ORBStub;
import com.rallevik.imtp.shared.orb.env.ENV;
import com.rallevik.imtp.shared.orb.ior.IORInputStream;
import com.rallevik.imtp.shared.orb.ior.IOROutputStream;

import org.omg.CORBA.IntHolder;

/**
 * Client stub of AlarmMemoryQxToAlarmRM. A call writes the arguments in the order
 * AlarmMemoryQxToAlarmRMPOA reads them, then ENV, and reads the result and the out-values
 * in the order it writes them.
 */
public class _AlarmMemoryQxToAlarmRMStub extends ORBStub implements AlarmMemoryQxToAlarmRM
{
    public _AlarmMemoryQxToAlarmRMStub()
    {
        super("AlarmMemoryQxToAlarmRM");
    }

    public int PushAlarmObject(AlarmObjectQxToAlarm alarmObject)
    {
        // The one-argument form delegates with ENV.DEFAULT_ENV, so both forms send identical
        // requests unless a caller passes its own ENV.
        return PushAlarmObject(alarmObject, ENV.DEFAULT_ENV);
    }

    /**
     * This is the only method in the class that lets the caller choose the ENV; every other method
     * fixes it to the default.
     */
    public int PushAlarmObject(AlarmObjectQxToAlarm alarmObject, ENV env)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(alarmObject);
        IORInputStream in = invoke(AlarmMemoryQxToAlarmRM_ACTION_PushAlarmObject, out, env);
        return in == null ? 0 : in.decodeORBLong();
    }

    public int PushAlarmObjects(AlarmObjectQxToAlarm[] alarmObjects)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBArray(alarmObjects);
        IORInputStream in = invoke(AlarmMemoryQxToAlarmRM_ACTION_PushAlarmObjects, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    public int DeleteAlarmObject(AlarmObjectQxToAlarm alarmObject)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(alarmObject);
        IORInputStream in = invoke(AlarmMemoryQxToAlarmRM_ACTION_DeleteAlarmObject, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    public int QueryAlarmObject(AlarmObjectQxToAlarm alarmObject, AlarmObjectQxToAlarmHolder alarmObject1_holder, IntHolder repeatAlarm_holder)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(alarmObject);
        IORInputStream in = invoke(AlarmMemoryQxToAlarmRM_ACTION_QueryAlarmObject, out, ENV.DEFAULT_ENV);
        if (in == null)
        {
            return 0;
        }
        // The reply order is code, then the alarm object, then the repeat counter as an ORB long,
        // and each decode must follow that order.
        int _result = in.decodeORBLong();
        alarmObject1_holder.value = (AlarmObjectQxToAlarm) in.decodeORBType(AlarmObjectQxToAlarm.class);
        repeatAlarm_holder.value = in.decodeORBLong();
        return _result;
    }

    public int GetAlarmID(IntHolder alarmId_holder)
    {
        IOROutputStream out = new IOROutputStream();
        // No arguments are encoded; the request is just the operation id.
        IORInputStream in = invoke(AlarmMemoryQxToAlarmRM_ACTION_GetAlarmID, out, ENV.DEFAULT_ENV);
        if (in == null)
        {
            return 0;
        }
        int _result = in.decodeORBLong();
        alarmId_holder.value = in.decodeORBLong();
        return _result;
    }

    public int SetAlarmID(int alarmId)
    {
        IOROutputStream out = new IOROutputStream();
        // The id is sent as an ORB long, which carries a Java int.
        out.encodeORBLong(alarmId);
        IORInputStream in = invoke(AlarmMemoryQxToAlarmRM_ACTION_SetAlarmID, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }
}
