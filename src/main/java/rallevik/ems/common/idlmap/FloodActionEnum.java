/*
 * Enum-style type with two fixed instances. Each constructor stores its instance in a static table
 * at the index given by its value. This lets from_int map 0 and 1 back to the shared instances and
 * reject any other number with BAD_PARAM.
 */
package rallevik.ems.common.idlmap;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.portable.IDLEntity;

//@atom FLOOD_SUSPEND 挂起传入报文，类似Cisco的Slow path
//@atom FLOOD_IGNORE 丢弃传入的报文
public class FloodActionEnum implements IDLEntity
{
	private        int __value;
	private static int __size = 2;
	/**
	 * Declared before the constants, so the table already exists when their constructors write
	 * into it.
	 */
	private static FloodActionEnum[] __array = new FloodActionEnum [__size];

	public static final int _FLOOD_SUSPEND = 0;
	public static final FloodActionEnum FLOOD_SUSPEND = new FloodActionEnum (_FLOOD_SUSPEND);
	public static final int _FLOOD_IGNORE = 1;
	public static final FloodActionEnum FLOOD_IGNORE = new FloodActionEnum (_FLOOD_IGNORE);

	public int value ()
	{
		return __value;
	}

	public static FloodActionEnum from_int (int value)
	{
		if (value >= 0 && value < __size)
			return __array[value];
		else
			throw new BAD_PARAM ();
	}

	protected FloodActionEnum ()
	{
		__value = 0;
		__array[__value] = this;
	}

	protected FloodActionEnum (int value)
	{
		__value = value;
		__array[__value] = this;
	}
}
