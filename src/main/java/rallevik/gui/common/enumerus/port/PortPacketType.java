/*
 * Four port packet-type constants, values 0 to 3, each labelled through Messages, with lookup and
 * listing delegated to AbstractEnum helpers over this class's own map.
 */
package rallevik.gui.common.enumerus.port;

import java.util.HashMap;
import java.util.Map;

import rallevik.gui.common.enumerus.AbstractEnum;
import rallevik.gui.common.enumerus.Messages;

public class PortPacketType extends AbstractEnum {
	/**
	 * Must stay above the constants because static initializers run in textual order; placed below
	 * them, the constructors would pass null to the superclass.
	 */
	private static Map map = new HashMap();
	
	public static AbstractEnum from_int(int value){
		return from_int(value,map);
	}
	
	private PortPacketType(int value, String name) {
		super(value, name, map);
	
	}
	
	
	public static AbstractEnum[] getALL(){
		return getALL(map);
	}
	
	
	public static PortPacketType ppt1 = new PortPacketType(0, Messages.getString("None")); //$NON-NLS-1$
	public static PortPacketType ppt2 = new PortPacketType(1, Messages.getString("Broadcast and Multicast and Flooded unicast")); //$NON-NLS-1$
	public static PortPacketType ppt3 = new PortPacketType(2, Messages.getString("Broadcast and Multicast")); //$NON-NLS-1$
	public static PortPacketType ppt4 = new PortPacketType(3, Messages.getString("Broadcast")); //$NON-NLS-1$
	
}
