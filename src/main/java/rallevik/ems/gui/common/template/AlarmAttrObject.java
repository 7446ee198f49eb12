/*
 * One alarm attribute entry: a node, an rmId, a port type and the alarm type codes that apply to
 * it. Instances sort by rmId. toString shows the alarm kind name for rmId, and getAlarmTypeObjects
 * turns the codes into AlarmTypeObject entries through AlarmTypeHelper.
 */
package rallevik.ems.gui.common.template;

import rallevik.ems.gui.common.enumerus.alarm.AlarmKindEnum;

public class AlarmAttrObject implements Comparable
{
	private byte rmNode;

	private byte rmId;

	private short portType;

	private short[] alarmTypes;

	public AlarmAttrObject(byte rmNode, byte rmId, short portType, short[] alarmTypes)
	{
		this.rmNode = rmNode;
		this.rmId = rmId;
		this.portType = portType;
		this.alarmTypes = alarmTypes;
	}

	/**
	 * The no-argument constructor leaves every field at zero and alarmTypes null, so
	 * getAlarmTypeObjects throws until setAlarmTypes is called.
	 */
	public AlarmAttrObject()
	{}

	public short[] getAlarmTypes()
	{
		return alarmTypes;
	}

	/**
	 * @param alarmtypes
	 *            The alarmTypes to set.
	 */
	public void setAlarmTypes(short[] alarmtypes)
	{
		alarmTypes = alarmtypes;
	}

	public short getPortType()
	{
		return portType;
	}

	public byte getRmId()
	{
		return rmId;
	}

	public byte getRmNode()
	{
		return rmNode;
	}

	public String toString()
	{
		Object obj = null;
		// This class does not override equals, so the test is by identity: only the ALL instance
		// itself shows as an empty string.
		if (this.equals(ALL))
		{
			return "";
		}
		else
		{
			obj = AlarmKindEnum.from_int(rmId);
			// An rmId with no matching alarm kind gives the text "NOT FOUND ALARM TYPE " followed
			// by the number.
			return obj == null ? "NOT FOUND ALARM TYPE " + rmId : obj.toString();
		}
	}

	public int compareTo(Object o)
	{
		// The difference of two bytes stays between -255 and 255, so the subtraction cannot
		// overflow.
		return rmId - ((AlarmAttrObject) o).getRmId();
	}

	public AlarmTypeObject[] getAlarmTypeObjects()
	{
		AlarmTypeObject[] alarmtypes = new AlarmTypeObject[this.getAlarmTypes().length];
		for (int i = 0; i < alarmtypes.length; i++)
		{
			// Unknown codes give "NOT FOUND" placeholder objects rather than nulls, so the result
			// never holds a null.
			alarmtypes[i] = AlarmTypeHelper
					.getAlarmTypeByTypeCode(this.getAlarmTypes()[i]);
		}
		return alarmtypes;
	}

	/**
	 * Sentinel returned by AlarmAttrHelper for an unknown rmId. It carries a single alarm type
	 * code 1, so its type list is never empty.
	 */
	public static AlarmAttrObject NULL = new AlarmAttrObject((byte) 0, (byte) 0, (short) 0,
			new short[] { 1 });

	/**
	 * Marker for "all alarm kinds", set apart by rmId -128; toString renders it as an empty
	 * string.
	 */
	public static AlarmAttrObject ALL = new AlarmAttrObject((byte) 0, (byte) -128,
			(short) 0, new short[] { 1 });
}
