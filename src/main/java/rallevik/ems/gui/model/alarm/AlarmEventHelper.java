/*
 * Static helpers map an alarm's OLT, slot and port ids to the source class name and distinguished
 * name (DN) an event uses. The most specific non-zero id picks the level: port first, then slot,
 * then OLT equipment. When all ids are zero, the class and DN are null.
 */
package rallevik.ems.gui.model.alarm;

import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.rminfo.install.olt.OLTEquipRMInfo;
import rallevik.ems.common.rminfo.install.olt.PhyPortRMInfo;
import rallevik.ems.common.rminfo.install.olt.SlotRMInfo;
import rallevik.ems.common.utility.DNHelper;

public class AlarmEventHelper {

	/**
	 * Prevents instantiation; all members are static.
	 */
	private AlarmEventHelper(){
		
	}
	
	/**
	 * 获得事件对应的SourceClass字段
	 */
	public static String getSourceClass(AlarmObject alarmObject){
		int slotId = alarmObject.getSlotId();
		int oltId = alarmObject.getOltId();
		return getSourceClass(oltId,slotId, alarmObject.getPortId());
	}
	
	/**
	 * 获得事件对应的SourceClass字段
	 */
	public static String getSourceClass(int oltId, int slotId, int phyPort){
		
		// Precedence runs from port down to OLT. For example, (olt 3, slot 0, port 5) still
		// returns the port class.
		if(phyPort != 0) {
			return PhyPortRMInfo.getInstance().getSourceClass();
		}
		
		else if(slotId != 0){
			return SlotRMInfo.getInstance().getSourceClass();
		}
		
		else if(oltId != 0) {
			return OLTEquipRMInfo.getInstance().getSourceClass();
		}
		
		return null;
	}

	/**
	 * 获得事件对应的SourceInstance字段
	 */
	public static String getSourceInstance(AlarmObject alarmObject) {
		NameComponent[] dn = getDN(alarmObject);

		// dn is null only when all three ids are zero.
		if (dn != null) {
			return DNHelper.DNToString(dn);
		}
		return null;
	}
	
	/**
	 * 获得事件对应的SourceInstance字段
	 */
	public static String getSourceInstance(int oltId, int slotId, int phyPort) {
		NameComponent[] dn = getDN(oltId, slotId, phyPort);

		if (dn != null) {
			return DNHelper.DNToString(dn);
		}
		return null;
	}

	public static String getRingDNString(AlarmObject alarmObject) {
		// The ring DN always sits at OLT level, with slot and port forced to 0. If oltId is 0, a
		// null DN is passed to DNToString.
		return DNHelper.DNToString(getRingDN(alarmObject));
	}

	public static String getDNString(AlarmObject alarmObject) {
		return DNHelper.DNToString(getDN(alarmObject));
	}

	public static NameComponent[] getDN(AlarmObject alarmObject) {

		int slotId = alarmObject.getSlotId();
		int oltId = alarmObject.getOltId();

		return getDN(oltId, slotId,alarmObject.getPortId());
	}
	
	public static NameComponent[] getRingDN(AlarmObject alarmObject) {
		int oltId = alarmObject.getOltId();
		return getDN(oltId, 0,0);
	}
	

	public static NameComponent[] getDN(int oltId, int slotId, int phyPort) {
		if (phyPort != 0) { // 2 物理端口
			return PhyPortRMInfo.getInstance().getDN(oltId, slotId, phyPort);
		}

		else if (slotId != 0) {// 1 槽位号,包括子槽位号
			return SlotRMInfo.getInstance().getDN(oltId, slotId);
		}

		else if (oltId != 0) {// 0 设备级
			// The instance returned here is discarded; the DN comes from the static getDN.
			OLTEquipRMInfo.getInstance();
			return OLTEquipRMInfo.getDN(oltId);
		}


		return null;
	}
}
