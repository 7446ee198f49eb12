/*
 * Holder for one MultiDnNVStruct that a method can set through a parameter.
 */
package rallevik.ems.common.idlmap;

public final class MultiDnNVStructHolder
{
    public MultiDnNVStruct value = null;

    public MultiDnNVStructHolder(){}

    public MultiDnNVStructHolder(MultiDnNVStruct _value)
    {
        value = _value;
    }

}
