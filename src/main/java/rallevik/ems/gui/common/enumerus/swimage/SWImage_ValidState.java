/*
 * Validity of a software image, VALID coded 1 and UNVALID 0; each constant passes its code,
 * localized label and this class's map to the superclass, and from_int resolves a code via that
 * map.
 */
package rallevik.ems.gui.common.enumerus.swimage;

import java.util.HashMap;
import java.util.Map;

import rallevik.ems.gui.common.enumerus.AbstractEnum;

public class SWImage_ValidState extends AbstractEnum
{
	private static Map map = new HashMap();

	private SWImage_ValidState(int value, String name)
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

	public static SWImage_ValidState VALID = new SWImage_ValidState(1, Messages.getString("SWImage_ValidState.valid"));

	public static SWImage_ValidState UNVALID = new SWImage_ValidState(0, Messages.getString("SWImage_ValidState.invalid"));
}
