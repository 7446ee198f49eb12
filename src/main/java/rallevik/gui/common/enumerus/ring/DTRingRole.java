/*
 * Two ring-role constants, MASTER as 1 and SLAVE as 2, on AbstractEnum with a per-class map;
 * toString prints the label followed by the value in parentheses.
 */
package rallevik.gui.common.enumerus.ring;

import java.util.HashMap;
import java.util.Map;

import rallevik.gui.common.enumerus.AbstractEnum;
import rallevik.gui.common.enumerus.Messages;

public class DTRingRole extends AbstractEnum {
	private static Map map = new HashMap();
	
	public static AbstractEnum from_int(int value){
		return from_int(value,map);
	}
	
	
	/**
	 * Private, so MASTER and SLAVE are the only instances placed in the map.
	 */
	private DTRingRole(int value, String name) {
		super(value, name, map);
  }
	
	public static AbstractEnum[] getALL(){
		return getALL(map);
	}
	
	public String toString() {
		return getName()+"("+getValue()+")";
	}
	
		public static DTRingRole MASTER = new DTRingRole(1, Messages.getString("DTRingRole.MASTER")); //$NON-NLS-1$
		public static DTRingRole SLAVE =  new DTRingRole(2, Messages.getString("DTRingRole.SLAVE")); //$NON-NLS-1$
		
		
	
}
