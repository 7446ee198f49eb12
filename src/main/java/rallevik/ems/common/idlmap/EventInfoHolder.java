/*
 * Out-parameter box for one EventInfo; value starts null.
 */
package rallevik.ems.common.idlmap;

public final class EventInfoHolder
{

    public EventInfo value = null;
    public EventInfoHolder()
    {
    }

    public EventInfoHolder(rallevik.ems.common.idlmap.EventInfo initialValue)
    {
        value = initialValue;
    }
}
