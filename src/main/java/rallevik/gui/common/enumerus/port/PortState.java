/*
 * Port link-state constants, LINKDOWN as 0 and LINKUP as 1, on AbstractEnum with a per-class map
 * used by the constructor, from_int and getALL.
 */
package rallevik.gui.common.enumerus.port;

import java.util.HashMap;
import java.util.Map;

import rallevik.gui.common.enumerus.AbstractEnum;
import rallevik.gui.common.enumerus.Messages;

public class PortState extends AbstractEnum {
	/**
	 * Initialized before the constants because static fields initialize top-down; otherwise the
	 * constructors would hand null to super.
	 */
	private static Map map = new HashMap();
	
	public static AbstractEnum from_int(int value){
		return from_int(value,map);
	}
	
	private PortState(int value, String name) {
		super(value, name, map);
	}
	
	public static AbstractEnum[] getALL(){
		return getALL(map);
	}
	
	public static PortState LINKUP = new PortState(1, Messages.getString("PortState.LINKUP")); //$NON-NLS-1$
	public static PortState LINKDOWN = new PortState(0, Messages.getString("PortState.LINKDOWN")); //$NON-NLS-1$

}
