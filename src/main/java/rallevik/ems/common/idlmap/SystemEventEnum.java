/*
 * Int-backed enumeration of nine system event kinds. Each constant is a shared instance that
 * records itself in a static lookup array. from_int maps a wire integer back to that instance, and
 * value() maps it forward.
 */
package rallevik.ems.common.idlmap;

public class SystemEventEnum implements org.omg.CORBA.portable.IDLEntity
{

	private int __value;
	/**
	 * __size and __array are declared before the constants, so static initialisation creates the
	 * array before any constructor stores into it.
	 */
	private static int __size = 9;
	private static SystemEventEnum __array[] = new SystemEventEnum [__size];
	
	public static final int _LED_ALARM = 0;
	public static final SystemEventEnum LED_ALARM = new SystemEventEnum(_LED_ALARM);
	public static final int _LOG_FULL_ALARM = 1;
	public static final SystemEventEnum LOG_FULL_ALARM = new SystemEventEnum(_LOG_FULL_ALARM);
	public static final int _FLOOD_ALARM = 2;
	public static final SystemEventEnum FLOOD_ALARM = new SystemEventEnum(_FLOOD_ALARM);
	public static final int _HEALTH_CHECK_EVENT = 3;
	public static final SystemEventEnum HEALTH_CHECK_EVENT = new SystemEventEnum(_HEALTH_CHECK_EVENT);
	public static final int _SUMMARY_EVENT = 4;
	public static final SystemEventEnum SUMMARY_EVENT = new SystemEventEnum(_SUMMARY_EVENT);
	public static final int _START_EVENT = 5;
	public static final SystemEventEnum START_EVENT = new SystemEventEnum(_START_EVENT);
	public static final int _SYSTEM_MGMT_EVENT = 6;
	public static final SystemEventEnum SYSTEM_MGMT_EVENT = new SystemEventEnum(_SYSTEM_MGMT_EVENT);
	public static final int _INTERNAL_FAIL_EVENT = 7;
	public static final SystemEventEnum INTERNAL_FAIL_EVENT = new SystemEventEnum(_INTERNAL_FAIL_EVENT);
	public static final int _PROCESS_FAIL = 8;
	public static final SystemEventEnum PROCESS_FAIL = new SystemEventEnum(_PROCESS_FAIL);

	public int value ()
	{
		return __value;
	}

	/**
	 * Returns the registered instance. For example, from_int(3) gives HEALTH_CHECK_EVENT, while 9
	 * or -1 throws BAD_PARAM.
	 */
	public static SystemEventEnum from_int (int value)
	{
		if (value >= 0 && value < __size)
			return __array[value];
		else
			throw new org.omg.CORBA.BAD_PARAM ();
	}

	protected SystemEventEnum ()
	{
		__value = 0;
		__array[__value] = this;
	}

	protected SystemEventEnum (int value)
	{
		// The instance is stored at index value. A value of __size or more would fail with an
		// array index exception.
		__value = value;
		__array[__value] = this;
	}
}
