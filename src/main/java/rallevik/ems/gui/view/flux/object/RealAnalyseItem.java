/*
 * Maps the 32-bit interface-table counter names to the same 1000-step codes that AnalyseItem uses,
 * through a shared Hashtable instance. getAllFieldNames lists ifIndex first, followed by the eight
 * counters that have codes.
 */
package rallevik.ems.gui.view.flux.object;

import java.util.Hashtable;

public class RealAnalyseItem {
	private static String IFINDEX = "ifIndex";

	private static String IFINOCTETS = "ifInOctets";

	private static String ifInUcastPkts = "ifInUcastPkts";

	private static String ifInNUcastPkts = "ifInNUcastPkts";

	private static String ifInErrors = "ifInErrors";

	private static String ifOutOctets = "ifOutOctets";

	private static String ifOutUcastPkts = "ifOutUcastPkts";

	private static String ifOutNUcastPkts = "ifOutNUcastPkts";

	private static String ifOutErrors = "ifOutErrors";

	public static int in = 1000;

	public static int inUcast = 2000;

	public static int inNUcast = 3000;

	public static int inError = 4000;

	public static int out = 5000;

	public static int outUcast = 6000;

	public static int outNUcast = 7000;

	public static int outError = 8000;

	public Hashtable items = new Hashtable(10);

	/**
	 * Must stay below the static name and code fields, since static initialization runs top to
	 * bottom and the constructor reads them.
	 */
	private static RealAnalyseItem instance = new RealAnalyseItem();

	public RealAnalyseItem() {
		items.put(IFINOCTETS, in);
		items.put(ifInUcastPkts, inUcast);
		items.put(ifInNUcastPkts, inNUcast);
		items.put(ifInErrors, inError);
		items.put(ifOutOctets, out);
		items.put(ifOutUcastPkts, outUcast);
		items.put(ifOutNUcastPkts, outNUcast);
		items.put(ifOutErrors, outError);
	}

	public static RealAnalyseItem getInstance() {
		return instance;
	}

	/**
	 * getCode("ifInErrors") gives 4000. getCode(IFINDEX) throws NullPointerException, because
	 * ifIndex has no map entry.
	 */
	public int getCode(String fieldName) {
		String strCode = items.get(fieldName).toString();
		return Integer.parseInt(strCode);
	}

	public String[] getAllFieldNames() {
		return new String[] { IFINDEX, IFINOCTETS, ifInUcastPkts,
				ifInNUcastPkts, ifInErrors, ifOutOctets, ifOutUcastPkts,
				ifOutNUcastPkts, ifOutErrors };

	}
}
