/*
 * Sixteen trunk identifiers coded 1 to 16, each labelled by using its own number as the key into
 * the enumerus Messages bundle. The constants are constructed with the class's static map, and
 * from_int and getALL pass that same map to AbstractEnum, so lookups see the same state that
 * construction used.
 */
package rallevik.gui.common.enumerus.trunck;

import java.util.HashMap;
import java.util.Map;

import rallevik.gui.common.enumerus.AbstractEnum;
import rallevik.gui.common.enumerus.Messages;

public class Trunck3170ID extends AbstractEnum {
	/**
	 * Declared first because static initialisation runs in order; a constant placed above it would
	 * hand AbstractEnum a null map.
	 */
	private static Map map = new HashMap();

	private Trunck3170ID(int value, String name) {
		super(value, name, map);
	}

	public static AbstractEnum from_int(int value) {
		return from_int(value, map);
	}

	public static AbstractEnum[] getALL() {
		return getALL(map);
	}

	/**
	 * Code and key always agree, as in code 12 with key "12". Extending the range means adding
	 * both a constant and a bundle entry for its label.
	 */
	public static Trunck3170ID id1 = new Trunck3170ID(1, Messages
			.getString("1")); //$NON-NLS-1$
	public static Trunck3170ID id2 = new Trunck3170ID(2, Messages
			.getString("2")); //$NON-NLS-1$
	public static Trunck3170ID id3 = new Trunck3170ID(3, Messages
			.getString("3")); //$NON-NLS-1$
	public static Trunck3170ID id4 = new Trunck3170ID(4, Messages
			.getString("4")); //$NON-NLS-1$
	public static Trunck3170ID id5 = new Trunck3170ID(5, Messages
			.getString("5")); //$NON-NLS-1$
	public static Trunck3170ID id6 = new Trunck3170ID(6, Messages
			.getString("6")); //$NON-NLS-1$
	public static Trunck3170ID id7 = new Trunck3170ID(7, Messages
			.getString("7")); //$NON-NLS-1$
	public static Trunck3170ID id8 = new Trunck3170ID(8, Messages
			.getString("8")); //$NON-NLS-1$
	public static Trunck3170ID id9 = new Trunck3170ID(9, Messages
			.getString("9")); //$NON-NLS-1$
	public static Trunck3170ID id10 = new Trunck3170ID(10, Messages
			.getString("10")); //$NON-NLS-1$
	public static Trunck3170ID id11 = new Trunck3170ID(11, Messages
			.getString("11")); //$NON-NLS-1$
	public static Trunck3170ID id12 = new Trunck3170ID(12, Messages
			.getString("12")); //$NON-NLS-1$
	public static Trunck3170ID id13 = new Trunck3170ID(13, Messages
			.getString("13")); //$NON-NLS-1$
	public static Trunck3170ID id14 = new Trunck3170ID(14, Messages
			.getString("14")); //$NON-NLS-1$
	public static Trunck3170ID id15 = new Trunck3170ID(15, Messages
			.getString("15")); //$NON-NLS-1$
	public static Trunck3170ID id16 = new Trunck3170ID(16, Messages
			.getString("16")); //$NON-NLS-1$
}
