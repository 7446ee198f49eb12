/*
 * Seven slot states coded 1 to 7, labelled from the enumerus Messages bundle with keys made of
 * SlotOptState plus the constant's name. The private constructor passes each constant and the
 * class's static map to AbstractEnum, and from_int and getALL query that map. Because the
 * constructor is private, other classes cannot add constants.
 */
package rallevik.gui.common.enumerus.slot;

import java.util.HashMap;
import java.util.Map;

import rallevik.gui.common.enumerus.AbstractEnum;
import rallevik.gui.common.enumerus.Messages;

public class SlotOptState extends AbstractEnum {
	private static Map map = new HashMap();

	private SlotOptState(int value, String name) {
		super(value, name, map);
	}

	/**
	 * Looks up by the integer code given to each constant below; for example, 3 is the code of
	 * NOCARD.
	 */
	public static AbstractEnum from_int(int value) {
		return from_int(value, map);
	}

	public static AbstractEnum[] getALL() {
		return getALL(map);
	}

	public static SlotOptState DEACTIVE = new SlotOptState(1, Messages
			.getString("SlotOptState.DEACTIVE")); //$NON-NLS-1$
	public static SlotOptState NORMAL = new SlotOptState(2, Messages
			.getString("SlotOptState.NORMAL")); //$NON-NLS-1$
	public static SlotOptState NOCARD = new SlotOptState(3, Messages
			.getString("SlotOptState.NOCARD")); //$NON-NLS-1$
	public static SlotOptState DISMATCH = new SlotOptState(4, Messages
			.getString("SlotOptState.DISMATCH")); //$NON-NLS-1$
	public static SlotOptState TIMEOUT = new SlotOptState(5, Messages
			.getString("SlotOptState.TIMEOUT")); //$NON-NLS-1$
	public static SlotOptState NOINIT = new SlotOptState(6, Messages
			.getString("SlotOptState.NOINIT")); //$NON-NLS-1$
	public static SlotOptState UNEXP = new SlotOptState(7, Messages
			.getString("SlotOptState.UNEXP")); //$NON-NLS-1$
}
