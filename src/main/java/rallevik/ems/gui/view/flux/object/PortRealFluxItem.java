/*
 * Maps high-capacity interface counter names to numeric codes kept in a Hashtable. A shared
 * instance comes from getInstance, and getCode turns a field name into its code. getAllFieldNames
 * lists ifName and the eight in/out counters but leaves out the two 3cast keys, which exist only
 * in the map.
 */
package rallevik.ems.gui.view.flux.object;

import java.util.Hashtable;

public class PortRealFluxItem {
	private static String ifName = "ifName";

	private static String IFHCINOCTETS = "ifHCInOctets";

	private static String ifHCInUcastPkts = "ifHCInUcastPkts";

	private static String ifHCInMulticastPkts = "ifHCInMulticastPkts";

	private static String ifHCInBroadcastPkts = "ifHCInBroadcastPkts";

	private static String ifHCOutOctets = "ifHCOutOctets";

	private static String ifHCOutUcastPkts = "ifHCOutUcastPkts";

	private static String ifHCOutMulticastPkts = "ifHCOutMulticastPkts";

	private static String ifHCOutBroadcastPkts = "ifHCOutBroadcastPkts";
	
	private static String ifHCIn3cast = "ifHCIn3cast";
	
	private static String ifHCOut3cast = "ifHCOut3cast";
	

	public static int in = 1000;

	public static int inUcast = 2000;

	public static int inMulticast = 3000;

	public static int inBroadcast = 4000;

	public static int out = 5000;

	public static int outUcast = 6000;

	public static int outMulticast = 7000;

	public static int outBroadcast = 8000;
	
	public static int in3cast = 9000;
	
	public static int out3cast = 10000;

	/**
	 * The int codes are autoboxed to Integer values, which is why getCode goes through toString.
	 */
	public Hashtable items = new Hashtable(10);

	/**
	 * Static fields initialize in textual order, and the name strings and codes above must come
	 * first. Moved above them, the constructor would insert null keys, which Hashtable rejects
	 * with NullPointerException.
	 */
	private static PortRealFluxItem instance = new PortRealFluxItem();

	public PortRealFluxItem() {
		items.put(IFHCINOCTETS, in);
		items.put(ifHCInUcastPkts, inUcast);
		items.put(ifHCInMulticastPkts, inMulticast);
		items.put(ifHCInBroadcastPkts, inBroadcast);
		items.put(ifHCOutOctets, out);
		items.put(ifHCOutUcastPkts, outUcast);
		items.put(ifHCOutMulticastPkts, outMulticast);
		items.put(ifHCOutBroadcastPkts, outBroadcast);
		items.put(ifHCIn3cast, in3cast);
		items.put(ifHCOut3cast, out3cast);
		
	}

	public static PortRealFluxItem getInstance() {
		return instance;
	}

	/**
	 * getCode("ifHCOutOctets") gives 5000. A name that is not in the map, such as "ifName", makes
	 * items.get return null, and toString then throws NullPointerException.
	 */
	public int getCode(String fieldName) {
		String strCode = items.get(fieldName).toString();
		return Integer.parseInt(strCode);
	}

	/**
	 * ifName comes first and has no code, so callers must not pass it to getCode.
	 */
	public String[] getAllFieldNames() {
		return new String[] { ifName, IFHCINOCTETS, ifHCInUcastPkts,
				ifHCInMulticastPkts, ifHCInBroadcastPkts, ifHCOutOctets,
				ifHCOutUcastPkts, ifHCOutMulticastPkts, ifHCOutBroadcastPkts };
		
	}
}
