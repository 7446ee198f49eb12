/*
 * Wraps an int array so it can be passed back through a parameter. logDetail does nothing, and
 * compareTo returns 0 for any argument.
 */
package rallevik.ems.common.idlmap;

public final class CountListHolder
{
    public int[] value;

    public CountListHolder() {
    }

    public CountListHolder(int[] initialValue) {
        value = initialValue;
    }
    
    public void logDetail()
    {
        
    }
    
    public int compareTo(Object oriObj)
    {
        return 0;
    }

}
