package rallevik.ems.common.idlmap;

/**
 * Holder for an array of file names
 */

public final class FileName_ListHolder
{

	/**
	 * Stays null until it is set, and nothing copies the array.
	 */
	public String[] value;

	public FileName_ListHolder ()
	{
	}

	public FileName_ListHolder (String[] initialValue)
	{
		value = initialValue;
	}


    public void logDetail()
    {
    }
    
    public int compareTo(Object e) {
    	return 0;
    }

}
