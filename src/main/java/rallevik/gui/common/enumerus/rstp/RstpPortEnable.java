/*
 * Two integer-coded enable choices built on AbstractEnum, labelled from the enumerus Messages
 * bundle under AdState keys. One static map is shared by construction, from_int and getALL.
 */
package rallevik.gui.common.enumerus.rstp;

import java.util.HashMap;
import java.util.Map;

import rallevik.gui.common.enumerus.AbstractEnum;
import rallevik.gui.common.enumerus.Messages;

public class RstpPortEnable extends AbstractEnum {
	private static Map map = new HashMap();

	private RstpPortEnable(int value, String name) {
		super(value, name, map);
	}

	public static AbstractEnum from_int(int value) {
		return from_int(value, map);
	}

	public static AbstractEnum[] getALL() {
		return getALL(map);
	}

	/**
	 * DISABLE is code 2 and ENABLE is code 1.
	 */
	public static RstpPortEnable DISABLE = new RstpPortEnable(2, Messages
			.getString("AdState.DISABLE")); //$NON-NLS-1$
	public static RstpPortEnable ENABLE = new RstpPortEnable(1, Messages
			.getString("AdState.ENABLE")); //$NON-NLS-1$
}
