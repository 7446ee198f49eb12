package rallevik.ems.common.idlmap;

/**
 * Interface definition base-class-Management ReferenceMonitor
 * */
public interface OLTSWImageRM {

    /**
     * OperationId
	 */
	public static final short OLTSWImageRM_ACTION_getSWImageInfo = 0;	//:operation getSWImageInfo: OLTSWImage_Get_AckInfo(out:actionAck_ListHolder) (in:invokeId) (inout:rmName);
	/**
	 * These ids go on the wire, and OLTSWImageRMPOA.dispatch selects the method by them. Each id
	 * must stay unique and equal to the peer's numbering, so existing values must never be
	 * renumbered.
	 */
	public static final short OLTSWImageRM_ACTION_getAllSWImageVersion = 1;	//:operation getAllSWImageVersion: OLTSWImage_AvailableVersion(out:actionAck_ListHolder) (in:invokeId);
	/**
	 * activateImage and commitImage return only an int result. Unlike the two query operations,
	 * they have no holder for output data.
	 */
	public static final short OLTSWImageRM_ACTION_activateImage = 2;	//:operation activateImage: int(void) (in:invokeId) (inout:rmName);
	/**
	 * commitImage takes the same arguments as activateImage. dispatch tells them apart only by
	 * this number, so a duplicate value would route both to one method.
	 */
	public static final short OLTSWImageRM_ACTION_commitImage = 3;	//:operation commitImage: int(void) (in:invokeId) (inout:rmName);

    /**
     * Get All the ImageInfo of SW in the Card
     * <table border="1" cellpadding="1" cellspacing="0">
     * <thead><tr bgcolor="#ccccff"><th align=left>Parameter
     * </th><th align=left>Description</th></tr></thead>
     * 
     *    @param rmName 
     *    ReferenceMonitor Name List	槽位号（1Byte \ un）
     * slot = rmName[1].nc_discrimnator
     * boardType = rmName[4].nc_discrimnator
     * 
	 *    @param invokeId 
     *   	操作号，用于EMS标识一次链路的会话
	 *    @param actionAck_ListHolder 
     *   	操作响应
     * 
     * @return int result code
     */
	public int getSWImageInfo(
     InvokeId invokeId,
	NameComponent[] rmName,
OLTSWImage_Get_AckInfo_ListHolder actionAck_ListHolder);
    /**
     * Get All the Version information of SW
     * <table border="1" cellpadding="1" cellspacing="0">
     * <thead><tr bgcolor="#ccccff"><th align=left>Parameter
     * </th><th align=left>Description</th></tr></thead>
     * 
	 *    @param invokeId 
     *   	操作号，用于EMS标识一次链路的会话
	 *    @param actionAck_ListHolder 
     *   	操作响应
     * 
     * @return int result code
     */
	public int getAllSWImageVersion(
     InvokeId invokeId,
OLTSWImage_AvailableVersion_ListHolder actionAck_ListHolder);
    /**
     * active Image File form Card
     * <table border="1" cellpadding="1" cellspacing="0">
     * <thead><tr bgcolor="#ccccff"><th align=left>Parameter
     * </th><th align=left>Description</th></tr></thead>
     * 
     * slot = rmName[1].nc_discrimnator
     * boardType = rmName[4].nc_discrimnator
     * 
	 *    @param rmName 
     *   	ReferenceMonitor Name List
	 *    @param invokeId 
     *   	操作号，用于EMS标识一次链路的会话
     * 
     * @return int.业务处理结果
     */
	public int activateImage(
     InvokeId invokeId,
	NameComponent[] rmName);
    /**
     * commit Image File form Card
     * <table border="1" cellpadding="1" cellspacing="0">
     * <thead><tr bgcolor="#ccccff"><th align=left>Parameter
     * </th><th align=left>Description</th></tr></thead>
     * 
     * slot = rmName[1].nc_discrimnator
     * boardType = rmName[4].nc_discrimnator
     * 
	 *    @param rmName 
     *   	ReferenceMonitor Name List
	 *    @param invokeId 
     *   	操作号，用于EMS标识一次链路的会话
     * 
     * @return int.业务处理结果
     */
	public int commitImage(
     InvokeId invokeId,
	NameComponent[] rmName);
} // end of OLTSWImageRM
