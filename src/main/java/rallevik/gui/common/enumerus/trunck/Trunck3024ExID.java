/*
 * Six identifiers coded 1 to 6, each labelled by looking up its number's text in the enumerus
 * Messages bundle. All are built and looked up through one static map shared with AbstractEnum.
 */
package rallevik.gui.common.enumerus.trunck;

import java.util.HashMap;
import java.util.Map;

import rallevik.gui.common.enumerus.AbstractEnum;
import rallevik.gui.common.enumerus.Messages;

public class Trunck3024ExID extends AbstractEnum {
	private static Map map = new HashMap();

	private Trunck3024ExID(int value, String name) {
		super(value, name, map);
	}

	/**
	 * Takes the integer code; only 1 through 6 are declared here.
	 */
	public static AbstractEnum from_int(int value) {
		return from_int(value, map);
	}

	public static AbstractEnum[] getALL() {
		return getALL(map);
	}

	/**
	 * Code and message key match, so id4 is code 4 with key "4".
	 */
	public static Trunck3024ExID id1 = new Trunck3024ExID(1, Messages
			.getString("1")); //$NON-NLS-1$
	public static Trunck3024ExID id2 = new Trunck3024ExID(2, Messages
			.getString("2")); //$NON-NLS-1$
	public static Trunck3024ExID id3 = new Trunck3024ExID(3, Messages
			.getString("3")); //$NON-NLS-1$
	public static Trunck3024ExID id4 = new Trunck3024ExID(4, Messages
			.getString("4")); //$NON-NLS-1$
	public static Trunck3024ExID id5 = new Trunck3024ExID(5, Messages
			.getString("5")); //$NON-NLS-1$
	public static Trunck3024ExID id6 = new Trunck3024ExID(6, Messages
			.getString("6")); //$NON-NLS-1$
}
