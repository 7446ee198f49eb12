/*
 * Provides LOGIN (0) and LOGOUT (1) with translated names, registered in this class's map.
 */
package rallevik.ems.gui.common.enumerus;

import java.util.HashMap;
import java.util.Map;

public class OLTLogState extends AbstractEnum {

	private static Map map = new HashMap();
	
	  
	private OLTLogState(int value,String name){
	 super(value,name,map);
	}
	
	public static AbstractEnum from_int(int value){
		return from_int(value,map);
	}
	
	public static AbstractEnum[] getALL(){
	  return getALL(map);
	}
		
	public static OLTLogState LOGIN = new OLTLogState(0, Messages.getString("OLTLogState.login"));   //$NON-NLS-1$
	public static OLTLogState LOGOUT = new OLTLogState(1, Messages.getString("OLTLogState.logout")); //$NON-NLS-1$
	
	/**
	 * Rebuilding with the same values makes map.put replace the registered entries, so from_int
	 * and getALL return the newly translated names; references taken earlier still hold the old
	 * instances.
	 */
	public static void doLocale() {
		LOGIN = new OLTLogState(0, Messages.getString("OLTLogState.login"));   //$NON-NLS-1$
		LOGOUT = new OLTLogState(1, Messages.getString("OLTLogState.logout")); //$NON-NLS-1$
	}

}
