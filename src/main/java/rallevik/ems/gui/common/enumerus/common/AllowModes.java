/*
 * Two permitted-mode choices with localized labels, coded 2 and 126, kept in a private map that
 * from_int and getALL search.
 */
package rallevik.ems.gui.common.enumerus.common;

import java.util.HashMap;
import java.util.Map;

import rallevik.ems.gui.common.enumerus.AbstractEnum;

public class AllowModes extends AbstractEnum
{
	private static Map map = new HashMap();
	private AllowModes(int value, String name)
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
	
	/**
	 * The codes are not consecutive, so callers should resolve them through from_int rather than
	 * assume a 0-based range.
	 */
	public static AllowModes Monitor = new AllowModes(2, Messages.getString("AllowModes.MonitorMode"));
	public static AllowModes SixModes = new AllowModes(126, Messages.getString("AllowModes.SixModes"));
}
