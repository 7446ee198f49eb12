/*
 * Holds an OptIDL_TestAnyInfo array reference, null by default; logDetail does nothing and
 * compareTo returns 0 whatever it is given.
 */
package rallevik.ems.common.idlmap;

public final class OptIDL_TestAnyInfoStruct_ListHolder {
	public OptIDL_TestAnyInfo value[] = null;

	public OptIDL_TestAnyInfoStruct_ListHolder() {
	}

	public OptIDL_TestAnyInfoStruct_ListHolder(OptIDL_TestAnyInfo initialValue[]) {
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
