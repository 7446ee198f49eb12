/*
 * Maps numeric SNMP resource ids to the table names they stand for, through one static lookup
 * filled once at class load. Callers pass the public constants as rmId and can resolve them to a
 * name with getRMName.
 */
package rallevik.ems.gui.view.snmp;

import java.util.HashMap;

public class SNMPRMId
{
	private SNMPRMId()
	{
		
	}
   /**
    * Declared above the static block on purpose, because static initializers run top to bottom. If
    * this line were moved below, addRM would hit a null map.
    */
   private static HashMap map = new HashMap();
   public static final int OLTEquip = 1;
   public static final int Slot = 2;
   public static final int PortConfig = 3;
   public static final int PortPerf = 4;
   public static final int PortMirror = 5;
   public static final int Trunck = 6;
   public static final int PortCos = 7;
   public static final int Vlan = 8;
   
   public static final int DTRingBase = 9;
   public static final int DTRing = 10;
   public static final int DTRingState = 11;
   public static final int CosBase = 12;
   public static final int AclRate = 13;
   
   /**
    * Ids are not contiguous, and several values have no constant, such as 18, 24, 25, 30, 31, 34,
    * 35 and 40 to 43.
    */
   public static final int AclCfg = 23;
   public static final int BCSprCfg = 14;
   public static final int IgspCfg = 15;
   public static final int IgspDyGroup = 16;
   public static final int IgspStGroup = 21;
   public static final int IgspStGroupEnable = 22;
   
   public static final int RallevikBridge = 19;
   public static final int SFIMAGE = 17;
   public static final int AlarmAttrCfg = 20;
   
   public static final int LldpRem = 26;
   public static final int DTRingPlusStatus = 27;
   public static final int DTRingPlusCfg = 28;
   public static final int RstpProtocol = 29;
   
   public static final int RstpEXPORT = 32;
   public static final int RstpPORT = 33;
   
   public static final int CosMapTable = 36;
   public static final int TosMapTable = 37;
   public static final int DscpMapTable = 38;
   
   public static final int IfTable = 39;
   public static final int ipAddrTable = 44;
   public static final int ipRouteTable = 45;
   
   public static final int DrpBase = 46;
   public static final int DrpCfg = 47;   
   public static final int DrpState = 48;
    
   public static final int IfXTable = 49; 
   public static final int PortHost = 50;
   public static final int DDMTable = 51;
   public static final int Lldp8802Rem = 52;
   public static final int lldpRemManAddrTable = 53;
   
   public static final int dot1qTpFdbTable = 54;
   public static final int rallevikCardInfoTable = 55;

   static{
      addRM(OLTEquip, "OLTEquip");
      addRM(Slot, "RallevikSlotBaseTable");
      addRM(PortConfig, "RallevikPortCfgTable");
      addRM(PortPerf, "RallevikPortPerfTable");
      addRM(PortMirror, "RallevikPortMirrorTable");
      addRM(Trunck, "RallevikPortTrunckTable");
      addRM(PortCos, "RallevikPortCosTable");
      addRM(Vlan, "RallevikVlanPropTable");
      addRM(DTRingBase, "RallevikDTRingBaseTable");
      addRM(DTRing, "RallevikDTRingCfgTable");
      addRM(DTRingState, "RallevikDTRingStateTable");
      addRM(CosBase, "RallevikCosBaseTable");
      addRM(AclRate, "rallevikRtCtrlRateTable");
      
      addRM(AclCfg, "RallevikAclCfgTable");
      addRM(BCSprCfg, "RallevikBCSprCfgTable");
      addRM(IgspCfg, "RallevikIgspCfgTable");
      addRM(IgspDyGroup, "RallevikIgspDyGroupTable");
      addRM(IgspStGroup, "RallevikIgspStGroupTable");
      addRM(IgspStGroupEnable, "rallevikFdbCfgTable");
      addRM(SFIMAGE,"RallevikSoftVerTable");
      addRM(RallevikBridge,"RallevikBridgeCfgTable");

      addRM(LldpRem, "lldpRemTable");
      addRM(DTRingPlusStatus, "rallevikDTRingPlusStatusTable");
      addRM(DTRingPlusCfg, "rallevikDTRingPlusCfgTable");
      
      addRM(CosMapTable, "rallevikCosMapTable");
      addRM(TosMapTable, "rallevikCosTosMapTable");
      addRM(DscpMapTable, "rallevikCosDSCPMapTable");  
      addRM(IfTable, "ifTable");
      addRM(ipAddrTable, "ipAddrTable");
      addRM(ipRouteTable, "ipRouteTable");
      
      addRM(DrpBase, "rallevikDrpBaseTable");
      addRM(DrpCfg, "rallevikDrpCfgTable");
      addRM(DrpState, "rallevikDrpStateTable");
      
      addRM(IfXTable, "ifXTable"); 
      addRM(PortHost, "rallevikPortHostTable"); 
      addRM(DDMTable, "rallevikTransceiverDdmInfoTable"); 
      addRM(Lldp8802Rem, "lldp8802RemTable");
      addRM(lldpRemManAddrTable, "lldpRemManAddrTable");
      
      addRM(dot1qTpFdbTable, "dot1qTpFdbTable");
      addRM(rallevikCardInfoTable, "rallevikCardInfoTable");
      
   }

   /**
    * Keys are boxed Integers so that the raw HashMap can hold them. Registering the same id again
    * replaces the earlier name.
    */
   private static void addRM(int rmId, String rmName)
   {
      map.put(new Integer(rmId), rmName);
   }

   /**
    * Looks up by an equal Integer, so any int works. For example, getRMName(5) gives
    * "RallevikPortMirrorTable", and an unregistered id gives null.
    */
   public static String getRMName(int rmId)
   {
      return (String)map.get(new Integer(rmId));
   }
}
