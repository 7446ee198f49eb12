/*
 * Holder for a string array. logDetail does nothing, and compareTo reports every pair of holders
 * as equal.
 */
package rallevik.ems.common.idlmap;

public final class Mac_Attr_ListHolder
{
    public String value[] ;

    public Mac_Attr_ListHolder(){}

    public Mac_Attr_ListHolder(String[] initialValue)
    {
        value = initialValue;
    }

    public void logDetail() {}

    public int compareTo(Object obj) {return 0;}
}
