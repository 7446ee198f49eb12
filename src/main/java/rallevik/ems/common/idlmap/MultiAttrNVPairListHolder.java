/*
 * Holder for a two-dimensional AttrNVPair array, starting null. logDetail is empty, and compareTo
 * always returns 0.
 */
package rallevik.ems.common.idlmap;

public final class MultiAttrNVPairListHolder {
    public AttrNVPair[][] value = null;

    public MultiAttrNVPairListHolder() {}

    public MultiAttrNVPairListHolder(AttrNVPair[][] initialValue) {
        value = initialValue;
    }

    public void logDetail() {}

    public int compareTo(Object obj) {return 0;}
}
