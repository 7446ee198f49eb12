/*
 * Defines the VLAN filter actions Forward (0) and Filter (1) with localized names. They are found
 * by number or listed through a map that is shared with the base class.
 */
package rallevik.ems.gui.common.enumerus.vlan;

import java.util.HashMap;
import java.util.Map;

import rallevik.ems.gui.common.enumerus.AbstractEnum;

public class FilterProcess extends AbstractEnum {
	 /**
	  * This is declared before the constants because static fields initialize in textual order. If
	  * it were moved below them, the constants would receive null.
	  */
	 private static Map map = new HashMap();

	    private FilterProcess(int value, String name) {
	        super(value, name, map);
	    }

	    public static AbstractEnum from_int(int value) {
	        return from_int(value, map);
	    }

	    public static AbstractEnum[] getALL() {
	        return getALL(map);
	    }

	    public static FilterProcess Forward = new FilterProcess(0, Messages.getString("FilterProcess.Forward"));
	    public static FilterProcess Filter = new FilterProcess(1, Messages.getString("FilterProcess.Filter"));

}
