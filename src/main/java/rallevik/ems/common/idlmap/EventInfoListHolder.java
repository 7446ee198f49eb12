/*
 * Box for an EventInfo array, initially null. logDetail is empty, and compareTo returns 0 for any
 * argument.
 */
package rallevik.ems.common.idlmap;

public final class EventInfoListHolder
{

    public EventInfo[] value = null;
    public EventInfoListHolder()
    {
    }

    public EventInfoListHolder(rallevik.ems.common.idlmap.EventInfo[] initialValue)
    {
        value = initialValue;
    }
    
    public void logDetail()
    {
    	
    }

	public int compareTo(Object o) 
	{
		return 0;
	}
}
