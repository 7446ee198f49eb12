/*
 * Holder for one NameComponent that a method can set through a parameter.
 */
package rallevik.ems.common.idlmap;

public final class NameComponentHolder {
    public NameComponent value = null;

    public NameComponentHolder() {}

    public NameComponentHolder(NameComponent _value) {
        value = _value;
    }
}
