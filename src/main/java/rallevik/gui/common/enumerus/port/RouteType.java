/*
 * Four route-type constants, values 1 to 4, on AbstractEnum with a per-class map, shown by
 * toString as the label plus the value in parentheses.
 */
package rallevik.gui.common.enumerus.port;

import java.util.HashMap;
import java.util.Map;

import rallevik.gui.common.enumerus.AbstractEnum;
import rallevik.gui.common.enumerus.Messages;

public class RouteType extends AbstractEnum {
	private static Map map = new HashMap();
	
	public static AbstractEnum from_int(int value){
		return from_int(value,map);
	}
	
	
	/**
	 * Public, so outside code can build more values bound to this class's map.
	 */
	public RouteType(int value, String name) {
		super(value, name, map);
  }
	
	public static AbstractEnum[] getALL(){
		return getALL(map);
	}
	
	/**
	 * direct prints as its label followed by "(3)".
	 */
	@Override
	public String toString() {
		return getName()+"("+getValue()+")";
	}
	
	public static RouteType other = new RouteType(1, Messages.getString("other")); //$NON-NLS-1$
	public static RouteType invalid = new RouteType(2, Messages.getString("invalid")); //$NON-NLS-1$
	public static RouteType direct = new RouteType(3, Messages.getString("direct")); //$NON-NLS-1$
	public static RouteType indirect = new RouteType(4, Messages.getString("indirect")); //$NON-NLS-1$
	
}
