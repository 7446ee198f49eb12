/*
 * Active state of a software image: ACTIVE is 1 and UNACTIVE is 0, each labelled via this
 * package's Messages and placed in a private map that from_int and getALL read.
 */
package rallevik.ems.gui.common.enumerus.swimage;

import java.util.HashMap;
import java.util.Map;

import rallevik.ems.gui.common.enumerus.AbstractEnum;

public class SWImage_ActiveState extends AbstractEnum
{
	private static Map map = new HashMap();
	
	private SWImage_ActiveState(int value, String name)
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

	public static SWImage_ActiveState ACTIVE = new SWImage_ActiveState(1, Messages.getString("SWImage_ActiveState.active"));

	public static SWImage_ActiveState UNACTIVE = new SWImage_ActiveState(0, Messages.getString("SWImage_ActiveState.Inactive"));
	
}
