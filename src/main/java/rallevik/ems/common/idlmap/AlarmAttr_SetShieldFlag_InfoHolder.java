/*
 * Wraps one AlarmAttr_SetShieldFlag_Info in a public value field, null by default, that a called
 * method can replace.
 */
package rallevik.ems.common.idlmap;

public final class AlarmAttr_SetShieldFlag_InfoHolder {
	public AlarmAttr_SetShieldFlag_Info value = null;

	public AlarmAttr_SetShieldFlag_InfoHolder() {
	}

	public AlarmAttr_SetShieldFlag_InfoHolder(AlarmAttr_SetShieldFlag_Info initialValue) {
		this.value = initialValue;
	}

}
