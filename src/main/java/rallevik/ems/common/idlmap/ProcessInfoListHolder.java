/*
 * Out-parameter box for a ProcessInfo array, which starts as null.
 */
package rallevik.ems.common.idlmap;

public final class ProcessInfoListHolder {
    // #region attributes
    public ProcessInfo[] value;

    // #endregion

    // #region operations
    public ProcessInfoListHolder() {
        value = null;
    }

    public ProcessInfoListHolder(ProcessInfo[] initialValue) {
        value = initialValue;
    }

    /**
     * logDetail does nothing.
     */
    public void logDetail() {

    }

    /**
     * Returns 0 for any argument, so every pair compares equal.
     */
    public int compareTo(Object obj) {
        return 0;
    }
    // #endregion
}
