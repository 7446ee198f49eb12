/*
 * Holds a CreateUserViewInfo array for passing back through a parameter. The array starts null,
 * logDetail does nothing, and compareTo returns 0 for any argument.
 */
package rallevik.ems.common.idlmap;

public final class CreateUserViewInfoStruct_ListHolder
{
    public rallevik.ems.common.idlmap.CreateUserViewInfo[] value;

    public CreateUserViewInfoStruct_ListHolder() {
    }

    public CreateUserViewInfoStruct_ListHolder(rallevik.ems.common.idlmap.CreateUserViewInfo[] initialValue) {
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
