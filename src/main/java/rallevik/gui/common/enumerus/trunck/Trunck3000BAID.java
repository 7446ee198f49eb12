/*
 * Sixteen trunk identifiers coded 1 to 16, each labelled by looking up its own number as text in
 * the enumerus Messages bundle, such as key "10" for code 10. Each constant is constructed with
 * the class's static map, the same one from_int and getALL pass to AbstractEnum, so the constants
 * and the lookups share that state.
 */
package rallevik.gui.common.enumerus.trunck;

import java.util.HashMap;
import java.util.Map;

import rallevik.gui.common.enumerus.AbstractEnum;
import rallevik.gui.common.enumerus.Messages;

public class Trunck3000BAID extends AbstractEnum {
	/**
	 * Must precede the constants: static fields initialise top to bottom, and a constant
	 * constructed before this line would pass a null map.
	 */
	private static Map map = new HashMap();

	private Trunck3000BAID(int value, String name) {
		super(value, name, map);
	}

	public static AbstractEnum from_int(int value) {
		return from_int(value, map);
	}

	public static AbstractEnum[] getALL() {
		return getALL(map);
	}

	/**
	 * For every constant the code and the message key carry the same number. A new constant would
	 * therefore need a matching numeric key in the bundle for its label.
	 */
	public static Trunck3000BAID id1 = new Trunck3000BAID(1, Messages
			.getString("1")); //$NON-NLS-1$
	public static Trunck3000BAID id2 = new Trunck3000BAID(2, Messages
			.getString("2")); //$NON-NLS-1$
	public static Trunck3000BAID id3 = new Trunck3000BAID(3, Messages
			.getString("3")); //$NON-NLS-1$
	public static Trunck3000BAID id4 = new Trunck3000BAID(4, Messages
			.getString("4")); //$NON-NLS-1$
	public static Trunck3000BAID id5 = new Trunck3000BAID(5, Messages
			.getString("5")); //$NON-NLS-1$
	public static Trunck3000BAID id6 = new Trunck3000BAID(6, Messages
			.getString("6")); //$NON-NLS-1$
	public static Trunck3000BAID id7 = new Trunck3000BAID(7, Messages
			.getString("7")); //$NON-NLS-1$
	public static Trunck3000BAID id8 = new Trunck3000BAID(8, Messages
			.getString("8")); //$NON-NLS-1$
	public static Trunck3000BAID id9 = new Trunck3000BAID(9, Messages
			.getString("9")); //$NON-NLS-1$
	public static Trunck3000BAID id10 = new Trunck3000BAID(10, Messages
			.getString("10")); //$NON-NLS-1$
	public static Trunck3000BAID id11 = new Trunck3000BAID(11, Messages
			.getString("11")); //$NON-NLS-1$
	public static Trunck3000BAID id12 = new Trunck3000BAID(12, Messages
			.getString("12")); //$NON-NLS-1$
	public static Trunck3000BAID id13 = new Trunck3000BAID(13, Messages
			.getString("13")); //$NON-NLS-1$
	public static Trunck3000BAID id14 = new Trunck3000BAID(14, Messages
			.getString("14")); //$NON-NLS-1$
	public static Trunck3000BAID id15 = new Trunck3000BAID(15, Messages
			.getString("15")); //$NON-NLS-1$
	public static Trunck3000BAID id16 = new Trunck3000BAID(16, Messages
			.getString("16")); //$NON-NLS-1$
}
