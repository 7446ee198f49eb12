/*
 * Defaults value to the instance registered at 0, which is DISABLED, rather than null.
 */
package rallevik.ems.common.idlmap;

public final class OperationalStateEnumHolder {
	public OperationalStateEnum value = OperationalStateEnum.from_int(0);

	public OperationalStateEnumHolder() {
	}

	public OperationalStateEnumHolder(OperationalStateEnum initialValue) {
		value = initialValue;
	}
}
