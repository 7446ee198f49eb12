/*
 * Six integer-coded port states, codes 1 through 6, named through the snmp view's Messages bundle
 * under RstpPortBrowser keys. Construction hands each constant and the shared static map to
 * AbstractEnum, and from_int and getALL read that same map back.
 */
package rallevik.gui.common.enumerus.rstp;

import java.util.HashMap;
import java.util.Map;

import rallevik.ems.gui.view.snmp.Messages;
import rallevik.gui.common.enumerus.AbstractEnum;

public class PortState extends AbstractEnum {
	/**
	 * Static initialisers run in textual order, so this map must stay above the constants; moved
	 * below them, it would still be null when their constructors pass it upward.
	 */
	private static Map map = new HashMap();

	private PortState(int value, String name) {
		super(value, name, map);
	}

	public static AbstractEnum from_int(int value) {
		return from_int(value, map);
	}

	public static AbstractEnum[] getALL() {
		return getALL(map);
	}

	public static PortState DISABLE = new PortState(1, Messages
			.getString("RstpPortBrowser.Disable")); //$NON-NLS-1$
	public static PortState BLOCKING = new PortState(2, Messages
			.getString("RstpPortBrowser.Block")); //$NON-NLS-1$
	public static PortState LISTENING = new PortState(3, Messages
			.getString("RstpPortBrowser.Listen")); //$NON-NLS-1$
	public static PortState LEARNING = new PortState(4, Messages
			.getString("RstpPortBrowser.Learn")); //$NON-NLS-1$
	public static PortState FORWARDING = new PortState(5, Messages
			.getString("RstpPortBrowser.Forward")); //$NON-NLS-1$
	public static PortState BROKEN = new PortState(6, Messages
			.getString("RstpPortBrowser.Break")); //$NON-NLS-1$
}
