/*
 * Declares the remote interface for ODN links. On top of the inherited query and auto-delete
 * operations, it adds creating and deleting a link, changing its east port and changing its line
 * type. Each action returns an int status and is identified on the wire by one of the short ids
 * below.
 */
package rallevik.ems.common.idlmap;

/**
 * Extends the same two interfaces as NeViewRM.
 */
public interface ODNLinkRM extends GenericRM, ItfAutoMODelete {

    /**
     * Ids 0 to 6 follow the same order as NeViewRM's, so the inherited query and auto-delete calls
     * carry the same numbers on both interfaces; the link actions take ids 7 to 10.
     */
    public static final short ODNLinkRM_ACTION_getSomeRecords = 0;
    public static final short ODNLinkRM_ACTION_get = 1;
    public static final short ODNLinkRM_ACTION_getMaxValue = 2;
    public static final short ODNLinkRM_ACTION_getMinValue = 3;
    public static final short ODNLinkRM_ACTION_getCount = 4;
    public static final short ODNLinkRM_ACTION_getCountByGroup = 5;
    public static final short ODNLinkRM_ACTION_auto_mo_delete = 6;
    /**
     * CreateODNLink and deleteODNLink each take two DN strings besides their other arguments,
     * while ChangeEastPort and ChangeLineType take one.
     */
    public static final short ODNLinkRM_ACTION_CreateODNLink = 7;
    public static final short ODNLinkRM_ACTION_ChangeEastPort = 8;
    public static final short ODNLinkRM_ACTION_deleteODNLink = 9;
    public static final short ODNLinkRM_ACTION_ChangeLineType = 10;

    //--------------------------------------------------------------------------
    // ODNLinkRM action CreateODNLink
    // 创建ODN Link
    //--------------------------------------------------------------------------
    public int CreateODNLink(
        InvokeId actionId,
        NameComponent[] relatedDn,
        ODNLinkRM_CreateODNLink createInfo,
        String aimDn,
        String unitDn);

    //--------------------------------------------------------------------------
    // ODNLinkRM action ChangeEastPort
    // 变更东向端口
    //--------------------------------------------------------------------------
    public int ChangeEastPort(
        InvokeId actionId,
        NameComponent[] relatedDn,
        String aimDn);

    //--------------------------------------------------------------------------
    // ODNLinkRM action deleteODNLink
    // 删除ODN Link
    //--------------------------------------------------------------------------
    public int deleteODNLink(
        InvokeId actionId,
        NameComponent[] relatedDn,
        String aimDn,
        String aimDnUnit);

    //--------------------------------------------------------------------------
    // ODNLinkRM action ChangeLineType
    // 更改线型
    //--------------------------------------------------------------------------
    public int ChangeLineType(
        InvokeId actionId,
        NameComponent[] relatedDn,
        String aimDn);

}
