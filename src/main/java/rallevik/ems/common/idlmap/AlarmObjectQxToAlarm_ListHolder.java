/*
 * Boxes an array of AlarmObjectQxToAlarm records in value; the constructor stores the caller's
 * array reference, so both sides see the same array.
 */
package rallevik.ems.common.idlmap;

public final class AlarmObjectQxToAlarm_ListHolder
{
  public rallevik.ems.common.idlmap.AlarmObjectQxToAlarm value[] = null;

  public AlarmObjectQxToAlarm_ListHolder()
  {
  }

  public AlarmObjectQxToAlarm_ListHolder(rallevik.ems.common.idlmap.AlarmObjectQxToAlarm[] _value)
  {
    this.value = _value;
  }

  /**
   * Returns 0 for any argument without inspecting it.
   */
  public int compareTo(Object o) 
  {
    return 0;
  }

  public void logDetail()
  {
  }
}
