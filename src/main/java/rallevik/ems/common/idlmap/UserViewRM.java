/*
 * Defines the UserViewRM operation ids 0 to 7, plus the two view operations this interface adds to
 * GenericRM.
 */
package rallevik.ems.common.idlmap;

public interface UserViewRM extends GenericRM
{

    public static final short UserViewRM_ACTION_getSomeRecords = 0;
    public static final short UserViewRM_ACTION_get = 1;
    public static final short UserViewRM_ACTION_getMaxValue = 2;
    public static final short UserViewRM_ACTION_getMinValue = 3;
    public static final short UserViewRM_ACTION_getCount = 4;
    public static final short UserViewRM_ACTION_getCountByGroup = 5;
    
    /**
     * Ids 6 and 7 follow the six query ids, and every id must stay unique, so a new operation
     * would take 8.
     */
    public static final short UserViewRM_ACTION_CreateUserView = 6;
    public static final short UserViewRM_ACTION_DeleteUserView = 7;
    
    public short CreateUserView(InvokeId invokeId, NameComponent[] mot, CreateUserViewInfo[] actionInfo);
    
    public short DeleteUserView(InvokeId invokeId, NameComponent[] mot);
}
