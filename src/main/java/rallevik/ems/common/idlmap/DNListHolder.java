/*
 * Box for an out-parameter holding a two-dimensional NameComponent array; value stays null unless
 * the constructor or the callee sets it.
 */
package rallevik.ems.common.idlmap;

final public class DNListHolder
{
    public NameComponent[][] value = null;

    public DNListHolder()
    {
    }

    public DNListHolder(NameComponent[][] initialValue)
    {
        value = initialValue;
    }

    public void logDetail() 
    {
    }

    public int compareTo(Object obj) 
    {
        return 0;
    }

}
