/*
 * Mutable out-parameter box for PrivilegeEnum, which starts as READ by default.
 */
package rallevik.ems.common.idlmap;

public final class PrivilegeEnumHolder {

	public PrivilegeEnum value;

	public PrivilegeEnumHolder() {
		value = PrivilegeEnum.from_int(0);
	}

	public PrivilegeEnumHolder(PrivilegeEnum initialValue) {
		value = initialValue;
	}

}
