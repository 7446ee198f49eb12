/*
 * Describes the alarm-attribute model at path OLTEquipRM/AlarmAttrRM through one shared instance.
 * Its type table gives dn STRING, alarmAttrId and both thresholds ULONG, and every other name
 * USHORT, all read-only. The action table is empty, so isActionPermitted returns false for every
 * named action. getDN(oltId, alarmRMID) builds a DN that names both the parent OLT and this
 * alarm-attribute entry.
 */
package rallevik.ems.common.rminfo.alarm;

import java.util.Hashtable;

import rallevik.ems.common.idlmap.AttrTypeEnum;
import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.rminfo.AbstractRMInfo;
import rallevik.ems.common.rminfo.install.olt.OLTEquipRMInfo;

public class AlarmAttrRMInfo extends AbstractRMInfo
{
	public static class ATTR_NAME
	{
		public final static String dn = "dn";
		public final static String alarmAttrId = "alarmAttrId";
		public final static String SlotId = "SlotId";
		public final static String PONIfId = "PONIfId";
		public final static String ONUId = "ONUId";
		public final static String RMid = "RMid";
		public final static String PortType = "PortType";
		public final static String PortId = "PortId";
		public final static String VPI = "VPI";
		public final static String VCI = "VCI";
		public final static String AlarmType = "AlarmType";
		public final static String AlarmLevel = "AlarmLevel";
		public final static String ShieldFlag = "ShieldFlag";
		public final static String ReportFlag = "ReportFlag";
		public final static String CreateDelay = "CreateDelay";
		public final static String DeleteDelay = "DeleteDelay";
		public final static String ThresholdUpper = "ThresholdUpper";
		public final static String ThresholdLower = "ThresholdLower";
		public final static String AlarmKind = "AlarmKind";
	}
	
	/**
	 * Sets two kinds on one array: the OLT id at OLTEquipRMInfo's DN depth minus one, then
	 * alarmRMID at this model's depth minus one, which is 3 because photon/OLTEquipRM/AlarmAttrRM
	 * has 3 segments.
	 */
	public NameComponent[] getDN(String oltId,String alarmRMID) {
		NameComponent[] dn = getDN();
		
		dn[OLTEquipRMInfo.getInstance().getDNDepth() - 1].kind = oltId;
		dn[AlarmAttrRMInfo.getInstance().getDNDepth() - 1].kind = alarmRMID;
		
		return dn;
	}

	/**
	 * Created during class initialization; the constructor is private, so this is the only
	 * instance, and the getInstance() call inside getDN returns the same object as this.
	 */
	private final static AlarmAttrRMInfo m_instance = new AlarmAttrRMInfo();
	private AlarmAttrRMInfo()
	{
		super("OLTEquipRM/AlarmAttrRM");
	}
	public static AlarmAttrRMInfo getInstance()
	{
		return m_instance;
	}

	/**
	 * Runs inside the base constructor before this class's constructor body. It reads only the
	 * compile-time constants in ATTR_NAME, which is why that order works.
	 */
	protected Hashtable prepareAttrTypeInfo()
	{
		 Hashtable attrTypeTable = new Hashtable();
		 addAttrTypeInfo(ATTR_NAME.dn, AttrTypeEnum.ATTR_TYPE_STRING,attrTypeTable);
		addAttrTypeInfo(ATTR_NAME.alarmAttrId,
						AttrTypeEnum.ATTR_TYPE_ULONG,attrTypeTable);
		addAttrTypeInfo(ATTR_NAME.SlotId,
						AttrTypeEnum.ATTR_TYPE_USHORT,attrTypeTable);
		addAttrTypeInfo(ATTR_NAME.PONIfId,
						AttrTypeEnum.ATTR_TYPE_USHORT,attrTypeTable);
		addAttrTypeInfo(ATTR_NAME.ONUId,
						AttrTypeEnum.ATTR_TYPE_USHORT,attrTypeTable);
		addAttrTypeInfo(ATTR_NAME.RMid,
						AttrTypeEnum.ATTR_TYPE_USHORT,attrTypeTable);
		addAttrTypeInfo(ATTR_NAME.PortType,
						AttrTypeEnum.ATTR_TYPE_USHORT,attrTypeTable);
		addAttrTypeInfo(ATTR_NAME.PortId,
						AttrTypeEnum.ATTR_TYPE_USHORT,attrTypeTable);
		addAttrTypeInfo(ATTR_NAME.VPI,
						AttrTypeEnum.ATTR_TYPE_USHORT,attrTypeTable);
		addAttrTypeInfo(ATTR_NAME.VCI,
						AttrTypeEnum.ATTR_TYPE_USHORT,attrTypeTable);
		addAttrTypeInfo(ATTR_NAME.AlarmType,
						AttrTypeEnum.ATTR_TYPE_USHORT,attrTypeTable);
		addAttrTypeInfo(ATTR_NAME.AlarmLevel,
						AttrTypeEnum.ATTR_TYPE_USHORT,attrTypeTable);
		addAttrTypeInfo(ATTR_NAME.ShieldFlag,
						AttrTypeEnum.ATTR_TYPE_USHORT,attrTypeTable);
		addAttrTypeInfo(ATTR_NAME.ReportFlag,
						AttrTypeEnum.ATTR_TYPE_USHORT,attrTypeTable);
		addAttrTypeInfo(ATTR_NAME.CreateDelay,
						AttrTypeEnum.ATTR_TYPE_USHORT,attrTypeTable);	
		addAttrTypeInfo(ATTR_NAME.DeleteDelay,
						AttrTypeEnum.ATTR_TYPE_USHORT,attrTypeTable);
		addAttrTypeInfo(ATTR_NAME.ThresholdUpper,
						AttrTypeEnum.ATTR_TYPE_ULONG,attrTypeTable);
		addAttrTypeInfo(ATTR_NAME.ThresholdLower,
						AttrTypeEnum.ATTR_TYPE_ULONG,attrTypeTable);
		addAttrTypeInfo(ATTR_NAME.AlarmKind,
						AttrTypeEnum.ATTR_TYPE_USHORT,attrTypeTable);
		
		return attrTypeTable;
	}

	protected Hashtable prepareActionPermissionInfo()
	{
		return new Hashtable();
	}

	/**
	 * Prints the source class, the RM name AlarmAttrRM and the DN depth 4.
	 */
	public static void main(String[] args)
	{
		System.out.println(AlarmAttrRMInfo.getInstance().getSourceClass());
		System.out.println(AlarmAttrRMInfo.getInstance().getRMName());
		System.out.println(AlarmAttrRMInfo.getInstance().getDNDepth());
	}
}
