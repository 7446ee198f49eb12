/*
 * Holds battery states 1 and 2 with translated labels; doLocal can rebuild both.
 */
package rallevik.gui.common.enumerus.device;

import java.util.HashMap;
import java.util.Map;

import rallevik.gui.common.enumerus.AbstractEnum;
import rallevik.gui.common.enumerus.Messages;

public class BatteryState extends AbstractEnum
{
private static Map map = new HashMap();
	
	private BatteryState(int v,String name)
	{
		super(v,name,map);
	}
	
	public static AbstractEnum from_int(int value){
		return AbstractEnum.from_int(value, map);
	}
	
	public static AbstractEnum[] getALL(){
		return AbstractEnum.getALL(map);
	}
	
	public static BatteryState DISABLE = new BatteryState(1,Messages.getString("BatteryState.Normal"));
	public static BatteryState ENABLE = new BatteryState(2,Messages.getString("BatteryState.Abnormal"));
	
	/**
	 * Builds fresh instances for values 1 and 2 and reassigns the fields; the new objects replace
	 * the old ones in the map under the same keys, so from_int and getALL return them afterwards,
	 * while references taken earlier keep their old labels.
	 */
	public static void doLocal()
	{
		DISABLE = new BatteryState(1,Messages.getString("BatteryState.Normal"));
		ENABLE = new BatteryState(2,Messages.getString("BatteryState.Abnormal"));
	}

}
