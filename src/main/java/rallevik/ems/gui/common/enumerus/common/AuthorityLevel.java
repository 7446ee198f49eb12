/*
 * Lists five user authority levels coded 0 through 4, each labelled via Messages and held in this
 * class's own map so from_int can look one up by code and getALL can list them.
 */
package rallevik.ems.gui.common.enumerus.common;

import java.util.HashMap;
import java.util.Map;

import rallevik.ems.gui.common.enumerus.AbstractEnum;

public class AuthorityLevel extends AbstractEnum
{
	/**
	 * Initialized ahead of the level constants because static fields are set in textual order, and
	 * each constructor passes this map to the superclass.
	 */
	private static Map map = new HashMap();
	private AuthorityLevel(int value, String name)
	{
		super(value,name,map); 
	}
	public static AbstractEnum from_int(int num)
	{
		return from_int(num,map);
	}
	
	public static AbstractEnum[] getALL()
	{
		return getALL(map);
	}
	
	//用户权限级别
	public static AuthorityLevel VENDER_LEVEL = new AuthorityLevel(0,Messages.getString("AuthorityLevel.VENDER_LEVEL"));
	public static AuthorityLevel SYSTEM_LEVEL = new AuthorityLevel(1, Messages.getString("AuthorityLevel.SYSTEM_LEVEL"));
	public static AuthorityLevel MAINTAIN_LEVEL = new AuthorityLevel(2, Messages.getString("AuthorityLevel.MAINTAIN_LEVEL"));
	public static AuthorityLevel OPERATOR_LEVEL = new AuthorityLevel(3, Messages.getString("AuthorityLevel.OPERATOR_LEVEL"));
	public static AuthorityLevel MONITOR_LEVEL = new AuthorityLevel(4, Messages.getString("AuthorityLevel.MONITOR_LEVEL"));
}
