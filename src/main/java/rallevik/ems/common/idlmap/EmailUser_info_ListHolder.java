/*
 * Box for an EmailUser_info array that starts null. logDetail does nothing, and compareTo returns
 * 0 for any argument.
 */
package rallevik.ems.common.idlmap;

public final class EmailUser_info_ListHolder
{

    public EmailUser_info[] value = null;
    public EmailUser_info_ListHolder()
    {
    }

    public EmailUser_info_ListHolder(rallevik.ems.common.idlmap.EmailUser_info[] initialValue)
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
