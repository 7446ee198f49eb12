/*
 * Box for an out-parameter carrying an array of DSNeStruct records, null until set by the
 * constructor or the callee.
 */
package rallevik.ems.common.idlmap;

final public class DSNeListHolder
{
    public DSNeStruct[] value = null;

    public DSNeListHolder()
    {
    }

    public DSNeListHolder(DSNeStruct[] initialValue)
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
