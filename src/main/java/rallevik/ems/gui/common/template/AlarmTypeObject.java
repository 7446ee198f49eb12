/*
 * One alarm type definition: its numeric code, Chinese and English names, a level and a kind. It
 * also holds shared sentinels, NULL for a failed lookup and ALL for "every type", plus a factory
 * for placeholder entries. toString shows the Chinese name.
 */
package rallevik.ems.gui.common.template;

import rallevik.ems.gui.common.enumerus.alarm.Messages;

public class AlarmTypeObject
{

	private int		alarmType;

	private String	c_name;

	private String	e_name;

	private byte	alarmLevel;

	private byte	alarmKind;

	public AlarmTypeObject(int alarmType, String cName, String eName,
			byte alarmLevel, byte alarmKind)
	{
		this.alarmType = alarmType;
		this.c_name = cName;
		this.e_name = eName;
		this.alarmLevel = alarmLevel;
		this.alarmKind = alarmKind;
	}

	/**
	 * The no-argument constructor leaves the names null, so toString returns null until they are
	 * set.
	 */
	public AlarmTypeObject()
	{
		super();
	}

	public int getAlarmType()
	{
		return alarmType;
	}

	/**
	 * @return Returns the c_Name.
	 */
	public String getC_Name()
	{
		return c_name;
	}

	/**
	 * @return Returns the eName.
	 */
	public String getE_Name()
	{
		return e_name;
	}

	/**
	 * @return Returns the alarmlevel.
	 */
	public byte getAlarmLevel()
	{
		return alarmLevel;
	}

	/**
	 * @param alarmlevel
	 *            The alarmlevel to set.
	 */
	public void setAlarmLevel(byte alarmlevel)
	{
		this.alarmLevel = alarmlevel;
	}

	/**
	 * @return Returns the alarmKind.
	 */
	public byte getAlarmKind()
	{
		return alarmKind;
	}

	/**
	 * @param alarmtype
	 *            The alarmKind to set.
	 */
	public void setAlarmKind(byte alarmtype)
	{
		this.alarmKind = alarmtype;
	}

	public String toString()
	{
		return getC_Name();
	}

	/**
	 * Placeholder for an unknown code: both names read "NOT FOUND : " plus the number, and level
	 * and kind are 0.
	 */
	public static AlarmTypeObject createNOFoundObject(int value)
	{
		String name = "NOT FOUND : " + value;
		return new AlarmTypeObject(value, name, name, (byte) 0, (byte) 0);
	}

	public static final AlarmTypeObject NULL = new AlarmTypeObject(0, "", "",
			(byte) 0, (byte) 0);

	/**
	 * ALL uses code -1 and takes its display name from Messages when the class initialises.
	 */
	public static AlarmTypeObject ALL = new AlarmTypeObject(-1, Messages
			.getString("AlarmEnum.ALL"), "ALL", (byte) -1, (byte) -1);
	
	/**
	 * Rebuilds ALL so that its name follows the current locale. Callers that kept the old instance
	 * still see the old name and are no longer identical to ALL.
	 */
	public static void doLocale(){
		ALL= new AlarmTypeObject(-1, Messages
				.getString("AlarmEnum.ALL"), "ALL", (byte) -1, (byte) -1);
	}
}
