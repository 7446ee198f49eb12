/*
 * Two trunk identifiers, codes 1 and 2, labelled from the enumerus Messages bundle by their
 * number's text. Both are kept in one static map that from_int and getALL read.
 */
package rallevik.gui.common.enumerus.trunck;

import java.util.HashMap;
import java.util.Map;

import rallevik.gui.common.enumerus.AbstractEnum;
import rallevik.gui.common.enumerus.Messages;

public class TrunckId extends AbstractEnum {
	private static Map map = new HashMap();

	private TrunckId(int value, String name) {
		super(value, name, map);
	}

	public static AbstractEnum from_int(int value) {
		return from_int(value, map);
	}

	public static AbstractEnum[] getALL() {
		return getALL(map);
	}

	public static TrunckId id1 = new TrunckId(1, Messages
			.getString("1")); //$NON-NLS-1$
	public static TrunckId id2 = new TrunckId(2, Messages
			.getString("2")); //$NON-NLS-1$
}
