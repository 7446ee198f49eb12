/*
 * Holder for an array of MultiDnNVStringStruct, starting null. logDetail does nothing, and
 * compareTo always returns 0.
 */
package rallevik.ems.common.idlmap;

public final class MultiDnNVStringListHolder {
    public MultiDnNVStringStruct[] value = null;

    public MultiDnNVStringListHolder() {}

    public MultiDnNVStringListHolder(MultiDnNVStringStruct[] initialValue) {
        value = initialValue;
    }

    public void logDetail() {}

    public int compareTo(Object obj) {return 0;}
}
