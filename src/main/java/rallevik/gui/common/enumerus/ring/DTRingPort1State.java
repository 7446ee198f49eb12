/*
 * Six ring-port state constants, values 1 to 6, on AbstractEnum with a per-class map; toString
 * prints the label followed by the value in parentheses. The first four labels are literal
 * strings, while the last two come from the snmp view's Messages class rather than the enumerus
 * one.
 */
package rallevik.gui.common.enumerus.ring;

import java.util.HashMap;
import java.util.Map;

import rallevik.ems.gui.view.snmp.Messages;
import rallevik.gui.common.enumerus.AbstractEnum;

public class DTRingPort1State extends AbstractEnum {
	private static Map map = new HashMap();
	
	public static AbstractEnum from_int(int value){
		return from_int(value,map);
	}
	
	
	private DTRingPort1State(int value, String name) {
		super(value, name, map);
  }
	
	public String toString() {
		return getName()+"("+getValue()+")";
	}
	
	public static AbstractEnum[] getALL(){
		return getALL(map);
	}
	

		/**
		 * INIT and INIT_MASTER carry the same literal label, so toString, printing label(1)
		 * against label(2), is what tells them apart.
		 */
		public static DTRingPort1State INIT = new DTRingPort1State(1, "初始化"); //$NON-NLS-1$
		public static DTRingPort1State INIT_MASTER = new DTRingPort1State(2, "初始化"); //$NON-NLS-1$
		public static DTRingPort1State OPEN = new DTRingPort1State(3, "环开"); //$NON-NLS-1$
		public static DTRingPort1State CLOSE = new DTRingPort1State(4, "环闭"); //$NON-NLS-1$
		public static DTRingPort1State STOCK = new DTRingPort1State(5, Messages.getString("DTRingStateBrowser.Block")); //$NON-NLS-1$
		public static DTRingPort1State FORWARD = new DTRingPort1State(6, Messages.getString("DTRingStateBrowser.Forward")); //$NON-NLS-1$
	
		
}
