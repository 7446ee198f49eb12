/*
 * Enum in the IDL style with three members, READ, WRITE and ACTION, valued 0 to 2. Each
 * constructor records its instance in a static table indexed by value, which from_int reads.
 */
package rallevik.ems.common.idlmap;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.portable.IDLEntity;

public class PrivilegeEnum implements IDLEntity {
	// member variables
	private int __value;
	private static int __size = 3;
	/**
	 * The table must be declared before the constants, so it exists when their constructors store
	 * into it.
	 */
	private static PrivilegeEnum[] __array = new PrivilegeEnum[__size];

	public static final int _READ = 0;
	public static final PrivilegeEnum READ = new PrivilegeEnum(_READ);
	public static final int _WRITE = 1;
	public static final PrivilegeEnum WRITE = new PrivilegeEnum(_WRITE);
	public static final int _ACTION = 2;
	public static final PrivilegeEnum ACTION = new PrivilegeEnum(_ACTION);

	public int value() {
		return __value;
	}

	/**
	 * For example, from_int(2) returns ACTION, while from_int(3) or from_int(-1) throws BAD_PARAM.
	 */
	public static PrivilegeEnum from_int(int value) {
		if (value >= 0 && value < __size)
			return __array[value];
		else
			throw new BAD_PARAM();
	}

	protected PrivilegeEnum() {
		__value = 0;
		__array[__value] = this;
	}

	protected PrivilegeEnum(int value) {
		__value = value;
		__array[__value] = this;
	}
}
