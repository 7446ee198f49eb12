/*
 * Follows the same two-value enum pattern: EFD_UNACTIVED at 0 and EFD_ACTIVED at 1 are registered
 * in __array, and from_int returns them or throws BAD_PARAM outside 0 and 1.
 */
package rallevik.ems.common.idlmap;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.portable.IDLEntity;

public class OprStateEnum implements IDLEntity {
	private int __value;
	private static int __size = 2;
	private static OprStateEnum[] __array = new OprStateEnum[__size];

	public static final int _EFD_UNACTIVED = 0;
	public static final OprStateEnum EFD_UNACTIVED = new OprStateEnum(
			_EFD_UNACTIVED);
	public static final int _EFD_ACTIVED = 1;
	public static final OprStateEnum EFD_ACTIVED = new OprStateEnum(
			_EFD_ACTIVED);

	public int value() {
		return __value;
	}

	public static OprStateEnum from_int(int value) {
		if (value >= 0 && value < __size)
			return __array[value];
		else
			throw new BAD_PARAM();
	}

	protected OprStateEnum() {
		__value = _EFD_UNACTIVED;
		__array[__value] = this;
	}

	/**
	 * Registers this instance at index value, so a value outside 0 and 1 throws
	 * ArrayIndexOutOfBoundsException and a repeated value replaces the earlier entry.
	 */
	protected OprStateEnum(int value) {
		__value = value;
		__array[__value] = this;
	}
}
