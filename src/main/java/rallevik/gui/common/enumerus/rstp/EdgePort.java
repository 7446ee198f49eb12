/*
 * Two integer-coded choices whose display text comes from the enumerus Messages bundle under
 * escaped keys. Each constant is handed to AbstractEnum together with one static map, and from_int
 * and getALL read that same map.
 */
package rallevik.gui.common.enumerus.rstp;

import java.util.HashMap;
import java.util.Map;

import rallevik.gui.common.enumerus.AbstractEnum;
import rallevik.gui.common.enumerus.Messages;

public class EdgePort extends AbstractEnum {
	private static Map map = new HashMap();

	private EdgePort(int value, String name) {
		super(value, name, map);
	}

	public static AbstractEnum from_int(int value) {
		return from_int(value, map);
	}

	public static AbstractEnum[] getALL() {
		return getALL(map);
	}

	/**
	 * DISABLE has code 2 and ENABLE has code 1, so declaration order does not follow numeric
	 * order.
	 */
	public static EdgePort DISABLE = new EdgePort(2, Messages.getString("\u5426")); //$NON-NLS-1$
	public static EdgePort ENABLE = new EdgePort(1, Messages.getString("\u662f")); //$NON-NLS-1$
}
