/*
 * Holder for a single MultiDnNTVStringStruct that a method can set through a parameter; it starts
 * null.
 */
package rallevik.ems.common.idlmap;

public final class MultiDnNTVStringStructHolder {
    public MultiDnNTVStringStruct value = null;

    public MultiDnNTVStringStructHolder() {}

    public MultiDnNTVStringStructHolder(MultiDnNTVStringStruct _value) {
        value = _value;
    }
}
