/*
 * Registers the administrative states DISABLE (0) and ENABLE (1) with translated labels in this
 * class's own map.
 */
package rallevik.gui.common.enumerus.common;

import java.util.HashMap;
import java.util.Map;

import rallevik.gui.common.enumerus.AbstractEnum;
import rallevik.gui.common.enumerus.Messages;

/**
 * 设备通用-管理状态 0 disable 1 enable
 *
 */
public class AdState extends AbstractEnum
{
	/**
	 * Must stay above the constants: static fields initialise in textual order, and a still-null
	 * map would leave them unregistered.
	 */
	private static Map map = new HashMap();
	
	private AdState(int v,String name)
	{
		super(v,name,map);
	}
	
	public static AbstractEnum from_int(int value){
		return AbstractEnum.from_int(value, map);
	}
	
	public static AbstractEnum[] getALL(){
		return AbstractEnum.getALL(map);
	}
	
	public static AdState DISABLE = new AdState(0,Messages.getString("AdState.DISABLE"));
	public static AdState ENABLE = new AdState(1,Messages.getString("AdState.ENABLE"));

}
