/*
 * Wraps one AlarmGuidanceInfo in a public value field, null by default, for a called method to
 * fill.
 */
package rallevik.ems.common.idlmap;

public final class AlarmGuidanceInfoHolder {
	public AlarmGuidanceInfo value = null;

	public AlarmGuidanceInfoHolder() {
	}

	public AlarmGuidanceInfoHolder(AlarmGuidanceInfo initialValue) {
		this.value = initialValue;
	}
	
}
