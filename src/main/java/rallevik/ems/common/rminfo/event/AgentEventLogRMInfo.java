/*
 * Describes agent event-log records for AbstractRMInfo. One instance, created at class
 * initialisation, is handed the name AgentEventLogRM. ATTR_NAME lists seventeen attribute keys,
 * and prepareAttrTypeInfo types every one of them, using ULONG for numeric fields and STRING for
 * text fields. ACTION_NAME is empty and the permission table stays empty, while getDN and
 * getDNDepth expose the inherited path and depth in distinguished-name form.
 */
package rallevik.ems.common.rminfo.event;

import java.util.Hashtable;

import rallevik.ems.common.idlmap.AttrTypeEnum;
import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.rminfo.AbstractRMInfo;
import rallevik.ems.common.utility.DNHelper;

public class AgentEventLogRMInfo  extends AbstractRMInfo {

	/**
	 * Built eagerly when the class initialises, so getInstance never returns null and needs no
	 * synchronisation.
	 */
	private static final AgentEventLogRMInfo _instance = new AgentEventLogRMInfo();

	private  AgentEventLogRMInfo() {
		super("AgentEventLogRM");
	}

	public static AgentEventLogRMInfo getInstance(){
		return _instance;
	}

	/**
	 * Key spellings are kept exactly as written, including mixed case such as SlotId, Portid and
	 * EventContent, because the string value is the key, not the field name.
	 */
	public static class ATTR_NAME {
		public static final String eventId="eventId";
        public static final String loggingTime="loggingTime";
        public static final String genTime="genTime";
		public static final String eventType="eventType";
		public static final String eventCode = "eventCode";
		public static final String sourceObjectClass = "sourceObjectClass";
		public static final String sourceObjectInstan = "sourceObjectInstan";
		public static final String deviceId = "deviceId";
		public static final String wringId = "wringId";
		public static final String roleState = "roleState";
		public static final String subrackId = "subrackId";
		public static final String SlotId = "SlotId";
		public static final String Portid = "Portid";
		public static final String PortType = "PortType";
		public static final String EventContent = "EventContent";
		public static final String EventDescription = "EventDescription";
		public static final String attributeValueList = "attributeValueList";
	}

	public static class ACTION_NAME {

	}

	/**
	 * Each of the seventeen keys is paired with one type: the id, time, code, state and port
	 * fields are ULONG, while sourceObjectClass, sourceObjectInstan, EventContent,
	 * EventDescription and attributeValueList are STRING.
	 */
	protected java.util.Hashtable prepareAttrTypeInfo() {
		Hashtable attrTypeTable = new Hashtable();
		addAttrTypeInfo(ATTR_NAME.eventId,AttrTypeEnum.ATTR_TYPE_ULONG,attrTypeTable);
		addAttrTypeInfo(ATTR_NAME.loggingTime,AttrTypeEnum.ATTR_TYPE_ULONG,attrTypeTable);
        addAttrTypeInfo(ATTR_NAME.genTime,AttrTypeEnum.ATTR_TYPE_ULONG,attrTypeTable);
		addAttrTypeInfo(ATTR_NAME.eventType,AttrTypeEnum.ATTR_TYPE_ULONG,attrTypeTable);
		addAttrTypeInfo(ATTR_NAME.eventCode,AttrTypeEnum.ATTR_TYPE_ULONG,attrTypeTable);
		addAttrTypeInfo(ATTR_NAME.sourceObjectClass,AttrTypeEnum.ATTR_TYPE_STRING,attrTypeTable);
		addAttrTypeInfo(ATTR_NAME.sourceObjectInstan,AttrTypeEnum.ATTR_TYPE_STRING,attrTypeTable);
		addAttrTypeInfo(ATTR_NAME.deviceId,AttrTypeEnum.ATTR_TYPE_ULONG,attrTypeTable);
		addAttrTypeInfo(ATTR_NAME.wringId,AttrTypeEnum.ATTR_TYPE_ULONG,attrTypeTable);
		addAttrTypeInfo(ATTR_NAME.roleState,AttrTypeEnum.ATTR_TYPE_ULONG,attrTypeTable);
		addAttrTypeInfo(ATTR_NAME.subrackId,AttrTypeEnum.ATTR_TYPE_ULONG,attrTypeTable);
		addAttrTypeInfo(ATTR_NAME.SlotId,AttrTypeEnum.ATTR_TYPE_ULONG,attrTypeTable);
		addAttrTypeInfo(ATTR_NAME.Portid,AttrTypeEnum.ATTR_TYPE_ULONG,attrTypeTable);
		addAttrTypeInfo(ATTR_NAME.PortType,AttrTypeEnum.ATTR_TYPE_ULONG,attrTypeTable);
		addAttrTypeInfo(ATTR_NAME.EventContent,AttrTypeEnum.ATTR_TYPE_STRING,attrTypeTable);
		addAttrTypeInfo(ATTR_NAME.EventDescription,AttrTypeEnum.ATTR_TYPE_STRING,attrTypeTable);
		addAttrTypeInfo(ATTR_NAME.attributeValueList,AttrTypeEnum.ATTR_TYPE_STRING,attrTypeTable);
		return attrTypeTable;
	}

	protected java.util.Hashtable prepareActionPermissionInfo() {
		final Hashtable actionPermissionTable = new Hashtable();
		return actionPermissionTable;
	}

	/**
	 * Converts the path returned by getRmPath into a NameComponent array through
	 * DNHelper.RMPathToDN, passing false as the second argument; the conversion runs again on each
	 * call.
	 */
	public NameComponent[] getDN() {
		return DNHelper.RMPathToDN(getRmPath(), false);
	}

	/**
	 * The DN depth is reported as the inherited NS depth, so for this class the two values always
	 * agree.
	 */
	public int getDNDepth() {
		return getNSDepth();
	}
}
