/*
 * Holder for one MultiDnNTVStruct that a method can set through a parameter.
 */
package rallevik.ems.common.idlmap;

public final class MultiDnNTVStructHolder {
    public MultiDnNTVStruct value = null;

    public MultiDnNTVStructHolder() {}

    public MultiDnNTVStructHolder(MultiDnNTVStruct _value) {
        value = _value;
    }
}
