/*
 * Operational state of an entity: enable 0, disable 1, unknown 2, each with a localized label and
 * stored in this class's own map, which from_int and getALL query by code.
 */
package rallevik.ems.gui.common.enumerus.common;

import java.util.HashMap;
import java.util.Map;

import rallevik.ems.gui.common.enumerus.AbstractEnum;

/**
 * 实体的操作状态
 */
public class OpState extends AbstractEnum
{
	private static Map map = new HashMap();

	private OpState(int value, String name)
	{
		super(value, name, map);
	}

	public static AbstractEnum from_int(int num)
	{
		return from_int(num, map);
	}

	public static AbstractEnum[] getALL()
	{
		return getALL(map);
	}

	public static OpState ENABLE = new OpState(0, Messages
			.getString("OpState.ENABLE"));

	public static OpState DISABLE = new OpState(1, Messages
			.getString("OpState.DISABLE"));

	public static OpState UNKNOWN = new OpState(2, Messages
			.getString("OpState.UNKNOWN"));
}
