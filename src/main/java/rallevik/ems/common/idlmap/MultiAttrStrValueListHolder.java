/*
 * Holder for a two-dimensional string array. logDetail is empty, and compareTo always returns 0
 * for any argument.
 */
package rallevik.ems.common.idlmap;

public final class MultiAttrStrValueListHolder {
    public String[][] value;

    public MultiAttrStrValueListHolder() {}

    public MultiAttrStrValueListHolder(String[][] initialValue) {
        value = initialValue;
    }

    public void logDetail() {}

    public int compareTo(Object obj) {return 0;}
}
