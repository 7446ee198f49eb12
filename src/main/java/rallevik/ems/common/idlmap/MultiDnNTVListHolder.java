/*
 * Holder for an array of MultiDnNTVStruct, starting null. logDetail is empty, and compareTo always
 * returns 0.
 */
package rallevik.ems.common.idlmap;

public final class MultiDnNTVListHolder {
    public MultiDnNTVStruct[] value = null;

    public MultiDnNTVListHolder() {}

    public MultiDnNTVListHolder(MultiDnNTVStruct[] initialValue) {
        value = initialValue;
    }

    public void logDetail() {}

    public int compareTo(Object obj) {return 0;}
}
