/*
 * Single-instance descriptor for the alarm-manager model at path OLTEquipRM/AlarmMgrRM, with
 * namespace photon/OLTEquipRM/AlarmMgrRM and DN depth 4. Its type table gives alarmId, OltId,
 * AlarmType, GenTime, ClearTime and AffirmTime ULONG and the other registered names USHORT, all
 * read-only. Its empty action table makes isActionPermitted false for every named action.
 * getDN(oltId, alarmId) yields a DN that locates one alarm under one OLT.
 */
package rallevik.ems.common.rminfo.alarm;

import java.util.Hashtable;

import rallevik.ems.common.idlmap.AttrTypeEnum;
import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.rminfo.AbstractRMInfo;
import rallevik.ems.common.rminfo.install.olt.OLTEquipRMInfo;

public class AlarmMgrRMInfo extends AbstractRMInfo
{
	public static class ATTR_NAME
	{
		public final static String alarmId = "alarmId";
		public final static String NodeType = "NodeType";
		public final static String OltId = "OltId";
		public final static String SlotId = "SlotId";
		public final static String PONIfId = "PONIfId";
		public final static String AlarmType = "AlarmType";
		public final static String AlarmLevel = "AlarmLevel";
		public final static String GenTime = "GenTime";
		public final static String ClearTime = "ClearTime";
		public final static String AffirmTime = "AffirmTime";
		public final static String AffirmState = "AffirmState";
		public final static String UserIdAffirmer = "UserIdAffirmer";
		public final static String ReasonForClear = "ReasonForClear";
		public final static String AlarmKind = "AlarmKind";
		public final static String UserIdClear = "UserIdClear";
		public final static String AlarmState = "AlarmState";
	}
	
	/**
	 * Writes the OLT id at OLTEquipRMInfo's DN depth minus one, then the alarm id at index 3, this
	 * model's depth minus one, on the array from the no-argument getDN.
	 */
	public NameComponent[] getDN(String oltId,String alarmId) {
		NameComponent[] dn = getDN();
		
		dn[OLTEquipRMInfo.getInstance()
				.getDNDepth() - 1].kind = oltId;
	
		dn[AlarmMgrRMInfo.getInstance().getDNDepth() - 1].kind = alarmId;
		return dn;
	}

	/**
	 * Built when the class loads, before getInstance can return it; the private constructor keeps
	 * it the only instance.
	 */
	private final static AlarmMgrRMInfo m_instance = new AlarmMgrRMInfo();
	private AlarmMgrRMInfo()
	{
		super("OLTEquipRM/AlarmMgrRM");
	}
	public static AlarmMgrRMInfo getInstance()
	{
		return m_instance;
	}

	/**
	 * The order of entries does not matter because the Hashtable is keyed by name. AlarmState has
	 * a constant but no entry here, so getAttrType and valueOfAttr return null for it.
	 */
	protected Hashtable prepareAttrTypeInfo()
	{
		 Hashtable attrTypeTable = new Hashtable();
	
		addAttrTypeInfo(ATTR_NAME.alarmId,
						AttrTypeEnum.ATTR_TYPE_ULONG,attrTypeTable);
		addAttrTypeInfo(ATTR_NAME.NodeType,
						AttrTypeEnum.ATTR_TYPE_USHORT,attrTypeTable);
		addAttrTypeInfo(ATTR_NAME.SlotId,
						AttrTypeEnum.ATTR_TYPE_USHORT,attrTypeTable);
		addAttrTypeInfo(ATTR_NAME.PONIfId,
						AttrTypeEnum.ATTR_TYPE_USHORT,attrTypeTable);
		addAttrTypeInfo(ATTR_NAME.AlarmType,
						AttrTypeEnum.ATTR_TYPE_ULONG,attrTypeTable);
		
		addAttrTypeInfo(ATTR_NAME.AlarmLevel,
						AttrTypeEnum.ATTR_TYPE_USHORT,attrTypeTable);
		addAttrTypeInfo(ATTR_NAME.GenTime,
						AttrTypeEnum.ATTR_TYPE_ULONG,attrTypeTable);
		addAttrTypeInfo(ATTR_NAME.ClearTime,
						AttrTypeEnum.ATTR_TYPE_ULONG,attrTypeTable);
		addAttrTypeInfo(ATTR_NAME.AffirmTime,
						AttrTypeEnum.ATTR_TYPE_ULONG,attrTypeTable);
		addAttrTypeInfo(ATTR_NAME.AffirmState,
						AttrTypeEnum.ATTR_TYPE_USHORT,attrTypeTable);
		addAttrTypeInfo(ATTR_NAME.UserIdAffirmer,
						AttrTypeEnum.ATTR_TYPE_USHORT,attrTypeTable);
		
	

		addAttrTypeInfo(ATTR_NAME.ReasonForClear,
						AttrTypeEnum.ATTR_TYPE_USHORT,attrTypeTable);
		addAttrTypeInfo(ATTR_NAME.OltId,
						AttrTypeEnum.ATTR_TYPE_ULONG,attrTypeTable);
		addAttrTypeInfo(ATTR_NAME.AlarmKind,
						AttrTypeEnum.ATTR_TYPE_USHORT,attrTypeTable);
		addAttrTypeInfo(ATTR_NAME.UserIdClear,
						AttrTypeEnum.ATTR_TYPE_USHORT,attrTypeTable);
		
		
		
		
		return attrTypeTable;
	}

	protected Hashtable prepareActionPermissionInfo()
	{
		return new Hashtable();
	}

	/**
	 * Prints the source class, the name AlarmMgrRM and the DN depth 4.
	 */
	public static void main(String[] args)
	{
		System.out.println(AlarmMgrRMInfo.getInstance().getSourceClass());
		System.out.println(AlarmMgrRMInfo.getInstance().getRMName());
		System.out.println(AlarmMgrRMInfo.getInstance().getDNDepth());
	}
}
