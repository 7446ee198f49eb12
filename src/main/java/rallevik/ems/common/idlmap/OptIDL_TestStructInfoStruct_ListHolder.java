/*
 * Holds an OptIDL_TestStructInfo array, null by default; logDetail is empty and compareTo returns
 * 0 for any argument, so holders always compare equal.
 */
package rallevik.ems.common.idlmap;

public final class OptIDL_TestStructInfoStruct_ListHolder {
	public OptIDL_TestStructInfo value[] = null;

	public OptIDL_TestStructInfoStruct_ListHolder() {
	}

	public OptIDL_TestStructInfoStruct_ListHolder(OptIDL_TestStructInfo initialValue[]) {
		value = initialValue;
	}

	public void logDetail() {
		// not support
	}

	public int compareTo(Object comp) {
		// not support
		return 0;
	}
}
