/*
 * Two mode constants, TOS as 0 and DSCP as 1, on AbstractEnum with a per-class map passed to the
 * constructor, from_int and getALL.
 */
package rallevik.gui.common.enumerus.port;

import java.util.HashMap;
import java.util.Map;

import rallevik.gui.common.enumerus.AbstractEnum;
import rallevik.gui.common.enumerus.Messages;

public class TosAndDscpMode extends AbstractEnum {
	private static Map map = new HashMap();
	
	public static AbstractEnum from_int(int value){
		return from_int(value,map);
	}
	
	private TosAndDscpMode(int value, String name) {
		super(value, name, map);
	
	}
	
	public static AbstractEnum[] getALL(){
		return getALL(map);
	}
	
	/**
	 * Labels come from the COSMode message keys rather than keys named after this class.
	 */
	public static TosAndDscpMode TOS = new TosAndDscpMode(0, Messages.getString("COSMode.TOS")); //$NON-NLS-1$
	public static TosAndDscpMode DSCP = new TosAndDscpMode(1, Messages.getString("COSMode.DSCP")); //$NON-NLS-1$
}
