/*
 * Emulates an IDL enum with two shared instances registered in a static array. from_int maps 0 and
 * 1 back to DISABLED and ENABLED, and any other value raises BAD_PARAM.
 */
package rallevik.ems.common.idlmap;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.portable.IDLEntity;

public class OperationalStateEnum implements IDLEntity {
	private int __value;
	/**
	 * __size and __array must be initialized before the constants below, because each constant's
	 * constructor stores itself into __array.
	 */
	private static int __size = 2;
	private static OperationalStateEnum[] __array = new OperationalStateEnum[__size];

	public static final int _DISABLED = 0;
	public static final OperationalStateEnum DISABLED = new OperationalStateEnum(_DISABLED);
	public static final int _ENABLED = 1;
	public static final OperationalStateEnum ENABLED = new OperationalStateEnum(_ENABLED);

	public int value() {
		return __value;
	}

	public static OperationalStateEnum from_int(int value) {
		if (value >= 0 && value < __size)
			return __array[value];
		else
			throw new BAD_PARAM();
	}

	protected OperationalStateEnum() {
		__value = _DISABLED;
		__array[__value] = this;
	}

	protected OperationalStateEnum(int value) {
		__value = value;
		__array[__value] = this;
	}
}
