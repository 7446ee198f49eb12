/*
 * Defines the backup schedule choices DAILY (1), WEEKLY (2) and MONTHLY (3), labelled through the
 * Messages bundle, on top of the AbstractEnum from the rallevik.ems package.
 */
package rallevik.gui.common.enumerus.dbbackup;

import java.util.HashMap;
import java.util.Map;

import rallevik.ems.gui.common.enumerus.AbstractEnum;
import rallevik.gui.common.enumerus.Messages;

public class DBBackupSchedule_Enum extends AbstractEnum
{
	/**
	 * Initialised before the constants below because static fields initialise in textual order, so
	 * each constructor call receives a non-null map.
	 */
	private static Map map = new HashMap();
	
	private DBBackupSchedule_Enum(int v,String name)
	{
		super(v,name,map);
	}
	
	public static AbstractEnum from_int(int value){
		return AbstractEnum.from_int(value, map);
	}
	
	public static AbstractEnum[] getALL(){
		return AbstractEnum.getALL(map);
	}
	
	public static DBBackupSchedule_Enum DAILY = new DBBackupSchedule_Enum(1,Messages.getString("Time.everyday"));
	public static DBBackupSchedule_Enum WEEKLY = new DBBackupSchedule_Enum(2,Messages.getString("Time.everyweek"));
	public static DBBackupSchedule_Enum MONTHLY = new DBBackupSchedule_Enum(3,Messages.getString("Time.everymonth"));

}
