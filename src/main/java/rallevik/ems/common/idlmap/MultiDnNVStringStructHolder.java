/*
 * Holder for one MultiDnNVStringStruct that a method can set through a parameter.
 */
package rallevik.ems.common.idlmap;

public final class MultiDnNVStringStructHolder {
    public MultiDnNVStringStruct value = null;

    public MultiDnNVStringStructHolder() {}

    public MultiDnNVStringStructHolder(MultiDnNVStringStruct _value) {
        value = _value;
    }
}
