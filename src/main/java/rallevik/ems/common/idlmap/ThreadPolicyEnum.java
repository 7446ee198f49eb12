/*
 * Int-backed enumeration of four thread policies. Each constant registers itself at its own index
 * in a static array, and from_int reads that array.
 */
package rallevik.ems.common.idlmap;

public class ThreadPolicyEnum implements org.omg.CORBA.portable.IDLEntity
{

	private int __value;
	/**
	 * Sizes the array the constructors fill, so it must match the number of constants.
	 */
	private static int __size = 4;
	private static ThreadPolicyEnum __array[] = new ThreadPolicyEnum [__size];
	
	public static final int _THREAD_DEFAULT = 0;
	public static final ThreadPolicyEnum THREAD_DEFAULT = new ThreadPolicyEnum(_THREAD_DEFAULT);
	public static final int _THREAD_PER_REQUEST = 1;
	public static final ThreadPolicyEnum THREAD_PER_REQUEST = new ThreadPolicyEnum(_THREAD_PER_REQUEST);
	public static final int _THREAD_PER_OBJECT_REQUEST = 2;
	public static final ThreadPolicyEnum THREAD_PER_OBJECT_REQUEST = new ThreadPolicyEnum(_THREAD_PER_OBJECT_REQUEST);
	public static final int _THREAD_PER_OBJECT = 3;
	public static final ThreadPolicyEnum THREAD_PER_OBJECT = new ThreadPolicyEnum(_THREAD_PER_OBJECT);

	public int value ()
	{
		return __value;
	}

	public static ThreadPolicyEnum from_int (int value)
	{
		// Accepts 0 to 3. For example, from_int(1) returns THREAD_PER_REQUEST, while 4 or any
		// negative value throws BAD_PARAM.
		if (value >= 0 && value < __size)
			return __array[value];
		else
			throw new org.omg.CORBA.BAD_PARAM ();
	}

	protected ThreadPolicyEnum ()
	{
		__value = 0;
		__array[__value] = this;
	}

	protected ThreadPolicyEnum (int value)
	{
		__value = value;
		__array[__value] = this;
	}
}
