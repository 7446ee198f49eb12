/*
 * Starts value at from_int(0), the EFD_UNACTIVED instance, so it is never null initially.
 */
package rallevik.ems.common.idlmap;

public final class OprStateEnumHolder {
	public OprStateEnum value = OprStateEnum.from_int(0);

	public OprStateEnumHolder() {
	}

	public OprStateEnumHolder(OprStateEnum initialValue) {
		value = initialValue;
	}
}
