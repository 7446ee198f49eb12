/*
 * Holds a CreateNeViewInfo array for passing back through a parameter. The array starts null,
 * logDetail does nothing, and compareTo returns 0 for any argument.
 */
package rallevik.ems.common.idlmap;

public final class CreateNeViewInfoStruct_ListHolder
{
    public rallevik.ems.common.idlmap.CreateNeViewInfo[] value;

    public CreateNeViewInfoStruct_ListHolder() {
    }

    public CreateNeViewInfoStruct_ListHolder(rallevik.ems.common.idlmap.CreateNeViewInfo[] initialValue) {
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
