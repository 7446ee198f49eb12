/*
 * Mutable single-slot wrapper for returning a ResPropertyObject through an out parameter; value
 * starts null.
 */
package rallevik.ems.common.idlmap;

public final class ResPropertyObjectHolder
{
    public ResPropertyObject value = null;

    public ResPropertyObjectHolder()
    {
    }

    public ResPropertyObjectHolder(rallevik.ems.common.idlmap.ResPropertyObject initialValue)
    {
        value = initialValue;
    }

}
