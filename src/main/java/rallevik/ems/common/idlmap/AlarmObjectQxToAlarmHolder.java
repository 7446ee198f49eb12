/*
 * Boxes a single AlarmObjectQxToAlarm reference in value, null with the no-argument constructor,
 * so a callee can hand a record back by setting it.
 */
package rallevik.ems.common.idlmap;

public final class AlarmObjectQxToAlarmHolder 
{
    public rallevik.ems.common.idlmap.AlarmObjectQxToAlarm value = null;
    public AlarmObjectQxToAlarmHolder() {}
    public AlarmObjectQxToAlarmHolder(rallevik.ems.common.idlmap.AlarmObjectQxToAlarm _value) 
    {
      this.value = _value;
    }
}
