/*
 * Six ring state constants, values 1 to 6, labelled through the enumerus Messages class and stored
 * in a per-class map used by the constructor, from_int and getALL. toString prints the label
 * followed by the value in parentheses.
 */
package rallevik.gui.common.enumerus.ring;

import java.util.HashMap;
import java.util.Map;

import rallevik.gui.common.enumerus.AbstractEnum;
import rallevik.gui.common.enumerus.Messages;

public class DTRingState extends AbstractEnum {
	private static Map map = new HashMap();
	
	public static AbstractEnum from_int(int value){
		return from_int(value,map);
	}
	
	
	private DTRingState(int value, String name) {
		super(value, name, map);
  }
	
	
	
	public static AbstractEnum[] getALL(){
		return getALL(map);
	}
	
	public String toString() {
		return getName()+"("+getValue()+")";
	}
	
		public static DTRingState INIT = new DTRingState(1, Messages.getString("DTRingState.INIT")); //$NON-NLS-1$
		/**
		 * Reuses the DTRingState.INIT key, so INIT and INIT_MASTER show the same label and differ
		 * in toString only as label(1) against label(2).
		 */
		public static DTRingState INIT_MASTER = new DTRingState(2, Messages.getString("DTRingState.INIT")); //$NON-NLS-1$
		public static DTRingState OPEN = new DTRingState(3, Messages.getString("DTRingState.OPEN")); //$NON-NLS-1$
		public static DTRingState CLOSE = new DTRingState(4, Messages.getString("DTRingState.CLOSE")); //$NON-NLS-1$
		public static DTRingState STOCK = new DTRingState(5, Messages.getString("DTRingState.STOCK")); //$NON-NLS-1$
		public static DTRingState FORWARD = new DTRingState(6, Messages.getString("DTRingState.FORWARD")); //$NON-NLS-1$
	
	
}
