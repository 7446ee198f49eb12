/*
 * Holds one mutable OptIDL_TestAnyInfo reference, null until assigned.
 */
package rallevik.ems.common.idlmap;

public final class OptIDL_TestAnyInfoHolder {

	public OptIDL_TestAnyInfo value = null;

	public OptIDL_TestAnyInfoHolder() {
	}

	public OptIDL_TestAnyInfoHolder(OptIDL_TestAnyInfo initialValue) {
		value = initialValue;
	}
}
