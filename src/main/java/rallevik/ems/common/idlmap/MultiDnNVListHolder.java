/*
 * Holder for an array of MultiDnNVStruct, starting null. logDetail is empty, and compareTo always
 * returns 0.
 */
package rallevik.ems.common.idlmap;

public final class MultiDnNVListHolder {
    public MultiDnNVStruct[] value = null;

    public MultiDnNVListHolder() {}

    public MultiDnNVListHolder(MultiDnNVStruct[] initialValue) {
        value = initialValue;
    }

    public void logDetail() {}

    public int compareTo(Object obj) {return 0;}
}
