/*
 * Four port-speed constants built on AbstractEnum, with labels looked up through Messages and a
 * private static map shared by the constructor, from_int and getALL.
 */
package rallevik.gui.common.enumerus.port;

import java.util.HashMap;
import java.util.Map;

import rallevik.gui.common.enumerus.AbstractEnum;
import rallevik.gui.common.enumerus.Messages;

public class PortSpeedType extends AbstractEnum {
	private static Map map = new HashMap();
	
	public static AbstractEnum from_int(int value){
		return from_int(value,map);
	}
	
	private PortSpeedType(int value, String name) {
		super(value, name, map);
	
	}
	
	public static AbstractEnum[] getALL(){
		return getALL(map);
	}
	
	/**
	 * Values 0 to 3 follow rising speed as named by the message keys, from 10M through 10G.
	 */
	public static PortSpeedType T_10 = new PortSpeedType(0, Messages.getString("PortSpeedType.10M")); //$NON-NLS-1$
	public static PortSpeedType T_100 = new PortSpeedType(1, Messages.getString("PortSpeedType.100M")); //$NON-NLS-1$
	public static PortSpeedType Giba = new PortSpeedType(2, Messages.getString("PortSpeedType.1000M")); //$NON-NLS-1$
	public static PortSpeedType Giba10 = new PortSpeedType(3, Messages.getString("PortSpeedType.10G")); //$NON-NLS-1$
	
	
}
