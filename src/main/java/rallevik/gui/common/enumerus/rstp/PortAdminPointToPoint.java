/*
 * Three integer-coded choices, TRUE, FALSE and AUTO, coded 0, 1 and 2. Their labels come from the
 * snmp view's Messages bundle rather than the enumerus one. Each instance is built with the
 * class's static map, which from_int and getALL also consult.
 */
package rallevik.gui.common.enumerus.rstp;

import java.util.HashMap;
import java.util.Map;

import rallevik.ems.gui.view.snmp.Messages;
import rallevik.gui.common.enumerus.AbstractEnum;

public class PortAdminPointToPoint extends AbstractEnum {
	/**
	 * Static fields initialise top to bottom, so this map must stay above the constants or they
	 * would be passed null.
	 */
	private static Map map = new HashMap();

	private PortAdminPointToPoint(int value, String name) {
		super(value, name, map);
	}

	public static AbstractEnum from_int(int value) {
		return from_int(value, map);
	}

	public static AbstractEnum[] getALL() {
		return getALL(map);
	}

	public static PortAdminPointToPoint TRUE = new PortAdminPointToPoint(0,
			Messages.getString("RstpPortBrowser.True")); //$NON-NLS-1$
	public static PortAdminPointToPoint FALSE = new PortAdminPointToPoint(1,
			Messages.getString("RstpPortBrowser.False")); //$NON-NLS-1$
	public static PortAdminPointToPoint AUTO = new PortAdminPointToPoint(2,
			Messages.getString("RstpPortBrowser.Auto")); //$NON-NLS-1$
}
