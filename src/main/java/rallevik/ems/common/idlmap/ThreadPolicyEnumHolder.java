/*
 * Out-parameter box for a ThreadPolicyEnum. The default constructor starts it at THREAD_DEFAULT,
 * value 0.
 */
package rallevik.ems.common.idlmap;

public final class ThreadPolicyEnumHolder
{

	public ThreadPolicyEnum value;

	public ThreadPolicyEnumHolder ()
	{
		value = ThreadPolicyEnum.from_int (0);
	}

	public ThreadPolicyEnumHolder (ThreadPolicyEnum initialValue)
	{
		value = initialValue;
	}
}
