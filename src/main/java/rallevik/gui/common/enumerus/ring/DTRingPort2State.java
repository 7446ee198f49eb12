/*
 * Same six ring-port states and values as DTRingPort1State, kept in a separate map; toString
 * appends the value in parentheses to the label. Values 5 and 6 take their labels from the snmp
 * view's Messages class, the others from literals.
 */
package rallevik.gui.common.enumerus.ring;

import java.util.HashMap;
import java.util.Map;

import rallevik.ems.gui.view.snmp.Messages;
import rallevik.gui.common.enumerus.AbstractEnum;

public class DTRingPort2State extends AbstractEnum {
	private static Map map = new HashMap();
	
	public static AbstractEnum from_int(int value){
		return from_int(value,map);
	}
	
	private DTRingPort2State(int value, String name) {
		super(value, name, map);
  }
	
	public static AbstractEnum[] getALL(){
		return getALL(map);
	}
	
	public String toString() {
		return getName()+"("+getValue()+")";
	}
	
		/**
		 * INIT and INIT_MASTER share one literal label; only the appended value, 1 or 2, separates
		 * them in toString.
		 */
		public static DTRingPort2State INIT = new DTRingPort2State(1, "初始化");
		public static DTRingPort2State INIT_MASTER = new DTRingPort2State(2, "初始化");
		public static DTRingPort2State OPEN = new DTRingPort2State(3, "环开");
		public static DTRingPort2State CLOSE = new DTRingPort2State(4, "环闭");
		public static DTRingPort2State STOCK = new DTRingPort2State(5, Messages.getString("DTRingStateBrowser.Block"));
		public static DTRingPort2State FORWARD = new DTRingPort2State(6, Messages.getString("DTRingStateBrowser.Forward"));
		
}
