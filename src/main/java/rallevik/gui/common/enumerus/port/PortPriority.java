/*
 * Two port-priority constants, LOW as 0 and HIGHT as 1, built on AbstractEnum with a per-class map
 * that the constructor, from_int and getALL pass to the superclass.
 */
package rallevik.gui.common.enumerus.port;

import java.util.HashMap;
import java.util.Map;

import rallevik.gui.common.enumerus.AbstractEnum;
import rallevik.gui.common.enumerus.Messages;

public class PortPriority extends AbstractEnum {
	private static Map map = new HashMap();
	
	public static AbstractEnum from_int(int value){
		return from_int(value,map);
	}
	
	/**
	 * Private, so the two constants below are the only code that creates instances.
	 */
	private PortPriority(int value, String name) {
		super(value, name, map);
	
	}
	
	public static AbstractEnum[] getALL(){
		return getALL(map);
	}
	
	public static PortPriority HIGHT = new PortPriority(1, Messages.getString("PortPriority.HIGHT")); //$NON-NLS-1$
	public static PortPriority LOW = new PortPriority(0, Messages.getString("PortPriority.LOW")); //$NON-NLS-1$
	
	
}
