/*
 * Out-parameter box for one ProcessInfo, which starts as null.
 */
package rallevik.ems.common.idlmap;

public final class ProcessInfoHolder {
    public ProcessInfo value;

    public ProcessInfoHolder() {
        value = null;
    }

    public ProcessInfoHolder(ProcessInfo initialValue) {
        value = initialValue;
    }
}
