/*
 * Holds one mutable OptIDL_TestStructInfo reference, null until assigned.
 */
package rallevik.ems.common.idlmap;

public final class OptIDL_TestStructInfoHolder {

	public OptIDL_TestStructInfo value = null;

	public OptIDL_TestStructInfoHolder() {
	}

	public OptIDL_TestStructInfoHolder(OptIDL_TestStructInfo initialValue) {
		value = initialValue;
	}
}
