/*
 * Describes one interface-counter metric that can be charted: a pair of field names (an index
 * column, then a counter column), a localized display name, a numeric code and two unit labels.
 * The static codes step by 1000 and give each metric its own code. getAllItems builds eight fresh
 * entries and getAllItems1 a four-entry subset. rmId holds a value from SNMPRMId that getRMId
 * reports.
 */
package rallevik.ems.gui.view.flux.object;

import rallevik.ems.gui.view.flux.Messages;
import rallevik.ems.gui.view.snmp.SNMPRMId;

public class AnalyseItem {
	public String[] items;

	public int code;

	public String packetUnit;

	public String timeUnit;

	public String name;

	/**
	 * Codes step by 1000, so code / 1000 gives 1 to 8, the value
	 * TimeSeriesLine.addTimeSeriesPoint(point, code) switches on to choose its rate formula.
	 */
	public static int in = 1000;

	public static int inUcast = 2000;

	public static int inNUcast = 3000;

	public static int inError = 4000;

	public static int out = 5000;

	public static int outUcast = 6000;

	public static int outNUcast = 7000;

	public static int outError = 8000;

	/**
	 * Must equal the number of slots getAllItems fills; a larger value leaves null entries and a
	 * smaller one throws ArrayIndexOutOfBoundsException.
	 */
	public static final int length = 8;

	public int getRMId() {
		return rmId;
	}

	/**
	 * Field initializers run before the constructor body, so every instance starts with this value
	 * even though the constructor never sets it.
	 */
	public int rmId = SNMPRMId.IfTable;

	public AnalyseItem(String[] items, String name, int code,
			String packetUnit, String timeUnit) {
		this.items = items;
		this.name = name;
		this.code = code;
		this.packetUnit = packetUnit;
		this.timeUnit = timeUnit;
	}

	public String[] getFieldNames() {
		return items;
	}

	/**
	 * Needs an items array of at least two elements; every entry built here has "ifIndex" first
	 * and the counter name second.
	 */
	public String getItemName() {
		return items[1];
	}

	public int getCode() {
		return code;
	}

	public String getTimeUnit() {
		return timeUnit;
	}

	public void setTimeUnit(String unit) {
		timeUnit = unit;
	}

	public String getPacketUnit() {
		return packetUnit;
	}

	public void setPacketUnit(String unit) {
		packetUnit = unit;
	}

	/**
	 * Returns the localized name, so anything that shows an AnalyseItem as a string displays that
	 * label.
	 */
	public String toString() {
		return name;
	}

	/**
	 * Each call creates new objects, so unit changes made through the setters on one result never
	 * reach later calls.
	 */
	public static AnalyseItem[] getAllItems() {
		AnalyseItem[] items = new AnalyseItem[length];
		items[0] = new AnalyseItem(new String[] { "ifIndex", "ifInOctets" },
				Messages.getString("ifInOctets"), in, "Unit: Kbps",
				"Time Unit: s");

		items[1] = new AnalyseItem(
				new String[] { "ifIndex", "ifInUcastPkts" }, Messages
						.getString("ifInUcastPkts"), inUcast,
				"Unit: packet/s", "Time Unit: s");
		items[2] = new AnalyseItem(
				new String[] { "ifIndex", "ifInNUcastPkts" }, Messages
						.getString("ifInNUcastPkts"), inNUcast,
				"Unit: packet/s", "Time Unit: s");
		items[3] = new AnalyseItem(new String[] { "ifIndex", "ifInErrors" },
				Messages.getString("ifInErrors"), inError, "Unit: packets",
				"Time Unit: s");
		items[4] = new AnalyseItem(new String[] { "ifIndex", "ifOutOctets" },
				Messages.getString("ifOutOctets"), out, "Unit: Kbps",
				"Time Unit: s");
		items[5] = new AnalyseItem(new String[] { "ifIndex", "ifOutUcastPkts" },
				Messages.getString("ifOutUcastPkts"), outUcast,
				"Unit: packet/s", "Time Unit: s");
		items[6] = new AnalyseItem(
				new String[] { "ifIndex", "ifOutNUcastPkts" }, Messages
						.getString("ifOutNUcastPkts"), outNUcast,
				"Unit: packet/s", "Time Unit: s");
		items[7] = new AnalyseItem(new String[] { "ifIndex", "ifOutErrors" },
				Messages.getString("ifOutErrors"), outError, "Unit: packet",
				"Time Unit: s");
		return items;
	}

	/**
	 * Keeps only the octet and error counters for each direction, with the same codes as the
	 * matching entries in getAllItems.
	 */
	public static AnalyseItem[] getAllItems1() {
		AnalyseItem[] items = new AnalyseItem[4];
		items[0] = new AnalyseItem(new String[] { "ifIndex", "ifInOctets" },
				Messages.getString("ifInOctets"), in, "Unit: Kbps",
				"Time Unit: s");
		items[1] = new AnalyseItem(new String[] { "ifIndex", "ifInErrors" },
				Messages.getString("ifInErrors"), inError, "Unit: packet",
				"Time Unit: s");
		items[2] = new AnalyseItem(new String[] { "ifIndex", "ifOutOctets" },
				Messages.getString("ifOutOctets"), out, "Unit: Kbps",
				"Time Unit: s");
		items[3] = new AnalyseItem(new String[] { "ifIndex", "ifOutErrors" },
				Messages.getString("ifOutErrors"), outError, "Unit: packet",
				"Time Unit: s");
		return items;
	}
}
