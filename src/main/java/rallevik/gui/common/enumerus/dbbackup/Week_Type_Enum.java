/*
 * Names the days of the week with translated labels, numbered Monday 1 through Saturday 6 and
 * Sunday 0, in a map owned by this class and handed to the superclass constructor.
 */
package rallevik.gui.common.enumerus.dbbackup;

import java.util.HashMap;
import java.util.Map;

import rallevik.ems.gui.common.enumerus.AbstractEnum;
import rallevik.gui.common.enumerus.Messages;

public class Week_Type_Enum extends AbstractEnum
{
	private static Map map = new HashMap();
	
	protected Week_Type_Enum(int v,String name)
	{
		super(v,name,map);
	}
	
	public static AbstractEnum from_int(int value){
		return AbstractEnum.from_int(value, map);
	}
	
	public static AbstractEnum[] getALL(){
		return AbstractEnum.getALL(map);
	}
	
	public static Week_Type_Enum mon = new Week_Type_Enum(1,Messages.getString("WeekType.Mon"));
	public static Week_Type_Enum tue = new Week_Type_Enum(2,Messages.getString("WeekType.Tue"));
	public static Week_Type_Enum wed = new Week_Type_Enum(3,Messages.getString("WeekType.Wed"));
	public static Week_Type_Enum thu = new Week_Type_Enum(4,Messages.getString("WeekType.Thu"));
	public static Week_Type_Enum fri = new Week_Type_Enum(5,Messages.getString("WeekType.Fri"));
	public static Week_Type_Enum sat = new Week_Type_Enum(6,Messages.getString("WeekType.Sat"));
	/**
	 * Sunday is declared last but carries 0, so the numbering puts Sunday before Monday even
	 * though the declarations start at Monday.
	 */
	public static Week_Type_Enum sun = new Week_Type_Enum(0,Messages.getString("WeekType.Sun"));
}
