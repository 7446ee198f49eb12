/*
 * Reads named attribute values from an event, optionally parsing them as unsigned byte, short or
 * int, with -1 when the attribute is absent. It writes and parses "key:value" description segments
 * such as the event code and login time. It maps OLT, rack and slot ids to a source instance
 * string and class through the slot, subrack or OLT resource-info singleton, choosing the deepest
 * level whose id is non-zero.
 */
package rallevik.ems.common.utility;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.lang.UByte;
import com.rallevik.commons.utility.lang.UInteger;
import com.rallevik.commons.utility.lang.UShort;

import rallevik.ems.common.idlmap.EventInfo;
import rallevik.ems.common.idlmap.ObjectAttribute;
import rallevik.ems.common.rminfo.install.olt.OLTEquipRMInfo;
import rallevik.ems.common.rminfo.install.olt.SlotRMInfo;
import rallevik.ems.common.rminfo.install.olt.SubrackRMInfo;

/**
 * 事件相关的一些辅助函数
 */
public final class EventHelper {
	private EventHelper() {
	}

	private static final String EVENTCODE = "eventCode";

	public static final String LOGINTIME = "loginTime";
	
	public static final String SEPARATOR =":";

	/**
	 * Scans the list in order and returns the first entry whose name matches, so with duplicate
	 * names the earliest wins. Returns null when either argument is null or nothing matches.
	 */
	public static String getAttrNewValue(String attrName,
			ObjectAttribute[] attrList) {
		if (attrList == null || attrName == null)
			return null;
		for (int i = 0; i < attrList.length; i++) {
			if (attrName.equals(attrList[i].attrName))
				return attrList[i].attrNewValue;
		}
		return null;
	}

	public static String getAttrNewValue(EventInfo eventInfo, String attrName) {
		String attrValue = getAttrNewValue(attrName, eventInfo.attrList);
		return attrValue;
	}

	public static String getAttrOldValue(String attrName,
			ObjectAttribute[] attrList) {
		if (attrList == null || attrName == null)
			return null;
		for (int i = 0; i < attrList.length; i++) {
			if (attrName.equals(attrList[i].attrName))
				return attrList[i].attrOldValue;
		}
		return null;
	}

	public static String getAttrOldValue(EventInfo eventInfo, String attrName) {
		String attrValue = getAttrOldValue(attrName, eventInfo.attrList);
		return attrValue;
	}

	/**
	 * An absent attribute gives (byte) -1, which has the same bits as an unsigned 255. The _W and
	 * _L variants below work the same way with 16 and 32 bits.
	 */
	public static byte getAttrNewValue_B(EventInfo eventInfo, String attrName) {
		String attrValue = getAttrNewValue(attrName, eventInfo.attrList);
		if (attrValue != null)
			return UByte.parseUByte(attrValue);
		else
			return (byte) -1;
	}

	public static short getAttrNewValue_W(EventInfo eventInfo, String attrName) {
		String attrValue = getAttrNewValue(attrName, eventInfo.attrList);
		if (attrValue != null)
			return UShort.parseUShort(attrValue);
		else
			return (short) -1;
	}

	public static int getAttrNewValue_L(EventInfo eventInfo, String attrName) {
		String attrValue = getAttrNewValue(attrName, eventInfo.attrList);
		if (attrValue != null)
			return UInteger.parseUInteger(attrValue);
		else
			return -1;
	}

	/**
	 * Produces "loginTime:<time>"; for example, 123 becomes "loginTime:123". getSegmentValue with
	 * LOGINTIME reads it back.
	 */
	public static String loginTimeToString(long time) {
		StringBuffer des = new StringBuffer();
		des.append(LOGINTIME);
		des.append(SEPARATOR);
		des.append(time);
		return des.toString();
	}
	
	public static String eventCodeToString(long eventCode){
		StringBuffer des = new StringBuffer();
		des.append(EVENTCODE);
		des.append(SEPARATOR);
		des.append(eventCode);
		return des.toString();
	}
	
	/**
	 * Finds the first "key:" and returns the text up to the next separator or to the end. Example:
	 * in "AAA:10009:eventCode:100:ITTime:10000" with key eventCode, the value runs from after
	 * "eventCode:" to before ":ITTime", giving "100". Returns null for a null or empty desc, or
	 * when there is no match.
	 */
	public static String getSegmentValue(String desc, String key){
		if(desc == null || desc.equals(""))
			return null;
		int pos = desc.indexOf(key + SEPARATOR);
		if(pos == -1){
			return null;
		}
		
		int newIndex = desc.indexOf(SEPARATOR, pos + (key + SEPARATOR).length());
		
		try{
			if(newIndex == -1){
				return desc.substring(pos + (key + SEPARATOR).length());
			}
			else{
				return desc.substring(pos + (key + SEPARATOR).length(), newIndex);
			}
		}
		catch(NumberFormatException ex){
			Debugger.getLogger().logExcept("[EventHelper.getEventCode]", ex);
		}
		return null;
	}

	/**
	 * Returns -1 both when the segment is missing and when it is not a valid long.
	 */
	public static long getEventCode(String desc) {
		String eventcode = getSegmentValue(desc, EVENTCODE);
		if (eventcode == null)
			return -1;

		try {
			return Long.parseLong(eventcode);
		} catch (NumberFormatException ex) {
			return -1;
		}
	}

	// 根据rmInfo的info，拼出事件的sourceInstance
	public static String getSourceInstance(int oltId, int rackId, byte slotId) {
		// A zero oltId gives null. A non-zero rackId with a non-zero slotId selects the slot DN,
		// and rackId alone selects the subrack DN, with the ids passed as decimal strings. A
		// rackId of 0 selects the OLT DN whatever slotId is; for example, (5, 0, 3) gives the OLT
		// DN.
		String instance = null;
		if (oltId == 0)
			return instance;
		if (rackId != 0)
		{
			if (slotId != 0)
			{
				instance = DNHelper.DNToString(SlotRMInfo.getInstance().getDN(oltId,rackId,slotId));
			}
			else
			{
				instance = DNHelper.DNToString(SubrackRMInfo.getInstance().getDN(oltId+"",rackId+""));
			}
		}
		else
		{
			instance = DNHelper.DNToString(OLTEquipRMInfo.getInstance().getDN(oltId));
		}
		return instance;
	}
	//根据rmInfo的info，得到事件的sourceClass
	public static String getSourceClass(int oltId, byte rackId, byte slotId)
	{
		// Uses the same level choice as getSourceInstance, but returns the class name of the
		// chosen resource-info singleton.
		String className = null;
		if(oltId == 0)
		{
			return className;
		}
		if (rackId != 0)
		{
			if (slotId != 0)
			{
				className = SlotRMInfo.getInstance().getSourceClass();
			}
			else
			{
				className= SubrackRMInfo.getInstance().getSourceClass();
			}
		}
		else
		{
			className = OLTEquipRMInfo.getInstance().getSourceClass();
		}
		return className;
	}
	
	/**
	 * A non-zero PON interface id wins and becomes a type 1, subtype 2 id; for example, 3 gives
	 * 0x01020003. Otherwise a non-zero portType is packed with entityId, and when both are zero
	 * the result is 0.
	 */
	private static int getPhyPortId(byte ponIfId, short portType, short entityId)
	{
		int portNo = 0;
		if (ponIfId != 0)
		{
			portNo = PhyPortIdHelper.createPONIdFromPortNo((short) ponIfId);
		}
		else
		{
			if (portType != 0)
			{
				portNo = PhyPortIdHelper.enPhyPortId(portType, entityId);
			}	
		}
		return portNo;
	}
	/**
	 * Self-check that parses the event code once at the end of the string and once when another
	 * segment follows it, expecting 100 both times.
	 */
	static public void main(String[] args){
		String v = "AAA" + SEPARATOR + "10009" + SEPARATOR + eventCodeToString(100);
		Debugger.getAsserter().check(getEventCode(v) == 100);
		
		v = v + ":ITTime" + SEPARATOR +"10000";
		Debugger.getAsserter().check(getEventCode(v) == 100);
	}
}
