/*
 * Holder for an array of MultiDnNTVStringStruct, starting null. logDetail does nothing, and
 * compareTo always returns 0.
 */
package rallevik.ems.common.idlmap;

public final class MultiDnNTVStringListHolder {
    public MultiDnNTVStringStruct[] value = null;

    public MultiDnNTVStringListHolder() {}

    public MultiDnNTVStringListHolder(MultiDnNTVStringStruct[] initialValue) {
        value = initialValue;
    }

    public void logDetail() {}

    public int compareTo(Object obj) {return 0;}
}
