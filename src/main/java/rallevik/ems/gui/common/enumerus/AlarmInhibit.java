/*
 * Defines In (0) and NotIn (1) with translated names, registered in this class's own map so
 * from_int and getALL see only these two. The map field must come before them, or registration
 * would be skipped.
 */
package rallevik.ems.gui.common.enumerus;

import java.util.HashMap;
import java.util.Map;

public  class AlarmInhibit extends AbstractEnum{

	private static Map map = new HashMap();
	
	private AlarmInhibit(int value,String name){		
		super(value,name,map);	
	}
	
	public static AbstractEnum from_int(int value){
		return from_int(value,map);
	}
	
	public static AbstractEnum[] getALL(){
		return getALL(map);
	}
	
	public static AlarmInhibit In    = new AlarmInhibit(0,Messages.getString("AlarmInhibit.In"));
	public static AlarmInhibit NotIn = new AlarmInhibit(1,Messages.getString("AlarmInhibit.NotIn"));
}
