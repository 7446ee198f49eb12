/*
 * Eight trunk identifiers coded 1 to 8, each labelled by looking up its number's text in the
 * enumerus Messages bundle. One static map is handed to AbstractEnum by the constructor and again
 * by from_int and getALL.
 */
package rallevik.gui.common.enumerus.trunck;

import java.util.HashMap;
import java.util.Map;

import rallevik.gui.common.enumerus.AbstractEnum;
import rallevik.gui.common.enumerus.Messages;

public class Trunck3172ID extends AbstractEnum {
	/**
	 * Must stay above the constants, since static fields initialise in textual order.
	 */
	private static Map map = new HashMap();

	private Trunck3172ID(int value, String name) {
		super(value, name, map);
	}

	public static AbstractEnum from_int(int value) {
		return from_int(value, map);
	}

	public static AbstractEnum[] getALL() {
		return getALL(map);
	}

	/**
	 * Code and key match for all eight constants, so id7 is code 7 with key "7".
	 */
	public static Trunck3172ID id1 = new Trunck3172ID(1, Messages
			.getString("1")); //$NON-NLS-1$
	public static Trunck3172ID id2 = new Trunck3172ID(2, Messages
			.getString("2")); //$NON-NLS-1$
	public static Trunck3172ID id3 = new Trunck3172ID(3, Messages
			.getString("3")); //$NON-NLS-1$
	public static Trunck3172ID id4 = new Trunck3172ID(4, Messages
			.getString("4")); //$NON-NLS-1$
	public static Trunck3172ID id5 = new Trunck3172ID(5, Messages
			.getString("5")); //$NON-NLS-1$
	public static Trunck3172ID id6 = new Trunck3172ID(6, Messages
			.getString("6")); //$NON-NLS-1$
	public static Trunck3172ID id7 = new Trunck3172ID(7, Messages
			.getString("7")); //$NON-NLS-1$
	public static Trunck3172ID id8 = new Trunck3172ID(8, Messages
			.getString("8")); //$NON-NLS-1$
}
