/*
 * Six trunk identifiers, ids 1 to 6, each labelled by its number's text from the enumerus Messages
 * bundle. One static map is passed to AbstractEnum both at construction and in from_int and
 * getALL.
 */
package rallevik.gui.common.enumerus.trunck;

import java.util.HashMap;
import java.util.Map;

import rallevik.gui.common.enumerus.AbstractEnum;
import rallevik.gui.common.enumerus.Messages;

public class Trunck3048ID extends AbstractEnum {
	/**
	 * Stays above the constants so that their constructors receive a map rather than null.
	 */
	private static Map map = new HashMap();

	private Trunck3048ID(int value, String name) {
		super(value, name, map);
	}

	public static AbstractEnum from_int(int value) {
		return from_int(value, map);
	}

	public static AbstractEnum[] getALL() {
		return getALL(map);
	}

	/**
	 * Each code equals the number in its message key, for example code 5 with key "5".
	 */
	public static Trunck3048ID id1 = new Trunck3048ID(1, Messages
			.getString("1")); //$NON-NLS-1$
	public static Trunck3048ID id2 = new Trunck3048ID(2, Messages
			.getString("2")); //$NON-NLS-1$
	public static Trunck3048ID id3 = new Trunck3048ID(3, Messages
			.getString("3")); //$NON-NLS-1$
	public static Trunck3048ID id4 = new Trunck3048ID(4, Messages
			.getString("4")); //$NON-NLS-1$
	public static Trunck3048ID id5 = new Trunck3048ID(5, Messages
			.getString("5")); //$NON-NLS-1$
	public static Trunck3048ID id6 = new Trunck3048ID(6, Messages
			.getString("6")); //$NON-NLS-1$
}
