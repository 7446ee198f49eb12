/*
 * Holds the SNMP field names for device-level objects as string constants, plus two
 * package-private arrays: one grouping most of those names and one naming the index field.
 * EquipStateProcessor keys its text fields, its component map and its SNMP requests on these
 * strings, so each value must match the name the agent returns. The constants are static but not
 * final, so any assignment changes the name that every later reader sees.
 */
package rallevik.gui.view.config.device;

public  class RallevikDeviceFieldsIf {
   /** class RallevikDeviceFields 字段 */
   public static String rallevikDevNEId = "rallevikDevNEId";

   public static String rallevikDevIpAddr = "rallevikDevIpAddr";

   public static String rallevikDevIpMask = "rallevikDevIpMask";

   public static String rallevikDevType = "rallevikDevType";

   public static String rallevikDevSlotNum = "rallevikDevSlotNum";

   public static String rallevikDevRunTime = "rallevikDevRunTime";

   public static String rallevikDevName = "rallevikDevName";

   public static String rallevikDevMngType = "rallevikDevMngType";

   public static String rallevikDevSnmpVersion = "rallevikDevSnmpVersion";

   public static String rallevikDevSnmpRespPort = "rallevikDevSnmpRespPort";

   public static String rallevikDevSnmpTrapPort = "rallevikDevSnmpTrapPort";

   public static String rallevikDevMaxAllowTrapDestNum = "rallevikDevMaxAllowTrapDestNum";

   public static String rallevikDevSnmpTrapIpAddrList = "rallevikDevSnmpTrapIpAddrList";

   public static String rallevikDevSnmpROCommunity = "rallevikDevSnmpROCommunity";

   public static String rallevikDevSnmpRWCommunity = "rallevikDevSnmpRWCommunity";

   public static String rallevikDevMaxAllowEmsNum = "rallevikDevMaxAllowEmsNum";

   public static String rallevikDevMgrIpAddrList = "rallevikDevMgrIpAddrList";
   
   /**
    * The Java name starts with an uppercase R, while the string value keeps the lowercase form;
    * the value is what goes into requests and map lookups.
    */
   public static String RallevikDevMasterPowerState = "rallevikDevMasterPowerState";
   
   public static String RallevikDevBackupPowerState = "rallevikDevBackupPowerState";
   public static String RallevikDevWebTimeout = "RallevikDevWebTimeout";
	
	public static String RallevikDevSerialTimeOut = "RallevikDevSerialTimeOut";
	
	public static String rallevikSlotActCardSerialNumber="rallevikSlotActCardSerialNumber";

	public static String rallevikGetDevMac="rallevikGetDevMac";

	/**
	 * EquipStateProcessor uses this both as a text field name and as the key that triggers the
	 * start-time conversion. Its query passes the literal "sysUpTime" separately, so the two must
	 * stay equal.
	 */
	public static String sysUpTime="sysUpTime";
	
	public static String rallevikDevSerialNumber = "rallevikDevSerialNumber";

   /**
    * Package-private list; rallevikDevName, the two timeout fields and rallevikGetDevMac are not in
    * it.
    */
   static String [] FIELDNAMES = {
     rallevikDevNEId ,
     rallevikDevIpAddr	,
     rallevikDevIpMask	,
     rallevikDevType	,
     rallevikDevSlotNum	,
     rallevikDevRunTime	,
	 rallevikSlotActCardSerialNumber,
     rallevikDevMngType	,
     rallevikDevSnmpVersion	,
     rallevikDevSnmpRespPort	,
     rallevikDevSnmpTrapPort	,
     rallevikDevMaxAllowTrapDestNum	,
     rallevikDevSnmpTrapIpAddrList	,
     rallevikDevSnmpROCommunity	,
     rallevikDevSnmpRWCommunity	,
     rallevikDevMaxAllowEmsNum	,
     rallevikDevMgrIpAddrList	,
     RallevikDevMasterPowerState,
     RallevikDevBackupPowerState,
     sysUpTime,
     rallevikDevSerialNumber
 };
   /**
    * Only the NE id identifies a device row; EquipStateProcessor.getIndex builds its index from
    * this same single field.
    */
   static String [] INDEXNAMES = {
    	 rallevikDevNEId
 };


}
