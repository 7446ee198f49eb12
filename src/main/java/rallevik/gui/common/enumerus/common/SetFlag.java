/*
 * Registers the flags YES (0) and NO (1) with translated labels in this class's own map, which
 * from_int and getALL read.
 */
package rallevik.gui.common.enumerus.common;

import java.util.HashMap;
import java.util.Map;

import rallevik.gui.common.enumerus.AbstractEnum;
import rallevik.gui.common.enumerus.Messages;

public class SetFlag extends AbstractEnum
{
	private static Map map = new HashMap();
	
	private SetFlag(int v,String name)
	{
		super(v,name,map);
	}
	
	/**
	 * Returns AbstractEnum; for an unknown value the result is a plain placeholder, so casting it
	 * to SetFlag throws ClassCastException.
	 */
	public static AbstractEnum from_int(int value){
		return AbstractEnum.from_int(value, map);
	}
	
	public static AbstractEnum[] getALL(){
		return AbstractEnum.getALL(map);
	}
	
	public static SetFlag YES = new SetFlag(0,Messages.getString("SetFlag.YES"));
	public static SetFlag NO = new SetFlag(1,Messages.getString("SetFlag.NO"));

}
