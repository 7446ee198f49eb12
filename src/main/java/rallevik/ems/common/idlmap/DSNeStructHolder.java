/*
 * Box through which one DSNeStruct is handed back as an out-parameter; value starts null.
 */
package rallevik.ems.common.idlmap;

final public class DSNeStructHolder
{
    public DSNeStruct value = null;

    public DSNeStructHolder()
    {
    }

    public DSNeStructHolder(DSNeStruct initialValue)
    {
        value = initialValue;
    }

}
