/*
 * Declares the remote interface for topology views: it adds view create, view delete and device
 * list update actions to the inherited query and auto-delete operations. It also fixes the short
 * operation ids that NeViewRMPOA and the client stub both use to route each call.
 */
package rallevik.ems.common.idlmap;

public interface NeViewRM extends GenericRM, ItfAutoMODelete {

    /**
     * Ids 0 to 9 are the values NeViewRMPOA.dispatch switches on, and ids 0 to 6 name operations
     * inherited from the extended interfaces. Each value must stay the same on both ends of a
     * call, because the id alone picks which arguments are decoded.
     */
    public static final short NeViewRM_ACTION_getSomeRecords = 0;
    public static final short NeViewRM_ACTION_get = 1;
    public static final short NeViewRM_ACTION_getMaxValue = 2;
    public static final short NeViewRM_ACTION_getMinValue = 3;
    public static final short NeViewRM_ACTION_getCount = 4;
    public static final short NeViewRM_ACTION_getCountByGroup = 5;
    public static final short NeViewRM_ACTION_auto_mo_delete = 6;
    public static final short NeViewRM_ACTION_CreateNeView = 7;
    public static final short NeViewRM_ACTION_DeleteNeView = 8;
    public static final short NeViewRM_ACTION_updateNeView = 9;

    //--------------------------------------------------------------------------
    // NeViewRM action CreateNeView
    // 创建拓扑视图
    //--------------------------------------------------------------------------
    public int CreateNeView(
        InvokeId actionId,
        NameComponent[] relatedDn,
        CreateNeViewInfo actionInfo);

    //--------------------------------------------------------------------------
    // NeViewRM action DeleteNeView
    // 删除拓扑视图及子视图
    //--------------------------------------------------------------------------
    public int DeleteNeView(
        InvokeId actionId,
        NameComponent[] relatedDn,
        String aimDn);

    //--------------------------------------------------------------------------
    // NeViewRM action updateNeView
    // 更新设备列表
    //--------------------------------------------------------------------------
    public int updateNeView(
        InvokeId actionId,
        NameComponent[] relatedDn,
        CreateNeViewInfo[] infoList);

}
