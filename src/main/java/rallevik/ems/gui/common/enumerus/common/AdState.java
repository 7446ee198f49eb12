/*
 * Defines two fixed states, active as 0 and deactive as 1, each with a localized label and keyed
 * by code in this class's own map; main checks that from_int(1) yields the DEACTIVE instance
 * itself.
 */
package rallevik.ems.gui.common.enumerus.common;

import java.util.HashMap;
import java.util.Map;

import rallevik.ems.gui.common.enumerus.AbstractEnum;

public class AdState extends AbstractEnum
{
	private static Map map = new HashMap();

	private AdState(int value, String name)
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

	public static AdState ACTIVE = new AdState(0, Messages
			.getString("AdState.ACTIVE"));
	public static AdState DEACTIVE = new AdState(1, Messages
			.getString("AdState.DEACTIVE"));

	public static void main(String[] args)
	{
		System.out.println(from_int(1) == DEACTIVE);
		System.out.println(from_int(0));
		// Calls the static from_int through an instance, which behaves exactly like
		// AdState.from_int(1).
		System.out.println(ACTIVE.from_int(1));
	}
}
