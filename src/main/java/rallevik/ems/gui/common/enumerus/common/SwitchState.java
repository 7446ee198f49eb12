/*
 * Two switch states, ON coded 1 and OFF coded 0, registered in a private map for from_int and
 * getALL.
 */
package rallevik.ems.gui.common.enumerus.common;

import java.util.HashMap;
import java.util.Map;

import rallevik.ems.gui.common.enumerus.AbstractEnum;

public class SwitchState extends AbstractEnum
{
	private static Map map = new HashMap();

	private SwitchState(int value, String name)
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

	/**
	 * Labels come from the alarm package's Messages bundle, not this package's, so these keys must
	 * exist there.
	 */
	public static SwitchState ON = new SwitchState(1, rallevik.ems.gui.common.enumerus.alarm.Messages.getString("SwitchState.ON"));
	public static SwitchState OFF = new SwitchState(0, rallevik.ems.gui.common.enumerus.alarm.Messages.getString("SwitchState.OFF"));

}
