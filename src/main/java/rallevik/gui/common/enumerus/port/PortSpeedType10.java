/*
 * A two-value speed choice, 0 and 1, kept in a map separate from PortSpeedType's, though its
 * values and message keys match that class's first two entries.
 */
package rallevik.gui.common.enumerus.port;

import java.util.HashMap;
import java.util.Map;

import rallevik.gui.common.enumerus.AbstractEnum;
import rallevik.gui.common.enumerus.Messages;

public class PortSpeedType10 extends AbstractEnum {
	private static Map map = new HashMap();
	
	public static AbstractEnum from_int(int value){
		return from_int(value,map);
	}
	
	private PortSpeedType10(int value, String name) {
		super(value, name, map);
	
	}
	
	public static AbstractEnum[] getALL(){
		return getALL(map);
	}
	
	/**
	 * Reuses the PortSpeedType message keys, so both classes show the same labels for these
	 * values.
	 */
	public static PortSpeedType10 T_10 = new PortSpeedType10(0, Messages.getString("PortSpeedType.10M")); //$NON-NLS-1$
	public static PortSpeedType10 T_100 = new PortSpeedType10(1, Messages.getString("PortSpeedType.100M")); //$NON-NLS-1$
	
	
}
