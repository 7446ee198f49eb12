/*
 * Extends a JFreeChart TimeSeries keyed by Millisecond periods and turns successive cumulative
 * counter readings into plotted points. The code-based addTimeSeriesPoint keeps one timestamp per
 * code group and plots a rate; the other overloads plot a plain difference or a fifth of it;
 * addTimeSeriesPointNew plots raw values. oldValue and first hold the shared baseline, and
 * removeAgedData resets both.
 */
package rallevik.ems.gui.view.flux.object;

import org.jfree.data.time.TimeSeries;

public class TimeSeriesLine extends TimeSeries {
	/**
	 * Last raw reading. A value of 0 together with first set means no baseline exists yet.
	 */
	private long oldValue;

	private long oldTime;

	/**
	 * Wall-clock times in ms of the last reading for code groups 1 to 8, so each group's rate uses
	 * its own interval.
	 */
	private long oldTime1;

	private long oldTime2;

	private long oldTime3;

	private long oldTime4;

	private long oldTime5;

	private long oldTime6;

	private long oldTime7;

	private long oldTime8;

	/**
	 * Resolved once, on the first construction, then reused by later constructors.
	 */
	static Class millisecondClass;

	private int index;

	private int type;

	private boolean first = true;

	public TimeSeriesLine(String name, int index, int type) {
		super(name,
				(millisecondClass != null ? millisecondClass
						: (millisecondClass = getClass("org.jfree.data.time.Millisecond"))));
		this.index = index;
		this.type = type;
	}

	/**
	 * addOrUpdate overwrites a point already present at the same period instead of throwing, and
	 * no differencing is applied.
	 */
	public void addTimeSeriesPointNew(TimeSeriesPoint point) {
		long value = point.getValue();
		addOrUpdate(point.getSeconds(), value);
	}

	public void addTimeSeriesPoint(TimeSeriesPoint point, int code) {
		// The first reading only sets the baseline time for its code. removeAgedData sets first
		// again, so the next reading after it sets a new baseline.
		if (oldValue == 0 && first) {
			first = false;
			long ftt = System.currentTimeMillis();
			// For example, code 5000 selects case 5. Codes outside 1000 to 8999 fall to default
			// and leave every timestamp unchanged.
			switch (code / 1000) {
			case 1: // stream1
				oldTime1 = ftt;
				break;
			case 2: // stream2
				oldTime2 = ftt;
				break;
			case 3: // stream3
				oldTime3 = ftt;
				break;
			case 4: // stream4
				oldTime4 = ftt;
				break;
			case 5: // stream5,OutOctets
				oldTime5 = ftt;
				break;
			case 6: // stream6
				oldTime6 = ftt;
				break;
			case 7: // stream7
				oldTime7 = ftt;
				break;
			case 8: // stream8
				oldTime8 = ftt;
				break;
			default:
			}
		} else {
			long value = point.getValue();
			long dtvalue = 0;
			// a smaller value means the 32-bit counter wrapped around
			if (value < oldValue) {
				// Example: oldValue 4294967280 and value 16 give 4294967295 - 4294967280 + 16 =
				// 31.
				dtvalue = 0xffffffffl - oldValue + value;
			} else {
				dtvalue = value - oldValue;
			}
			long tt = System.currentTimeMillis();
			long dttime = 0;
			switch (code / 1000) {
			case 1: // stream1
				// Bytes × 8 ÷ ms gives kilobits per second. For example, 1250 bytes over 1000 ms
				// gives 10000 / 1000 = 10. The long division truncates, and two readings in the
				// same ms make dttime 0, which throws ArithmeticException.
				dtvalue = dtvalue * 8;
				dttime = tt - oldTime1;
				oldTime1 = tt;
				// TimeSeries.add throws SeriesException if this period already has a value.
				add(point.getSeconds(), dtvalue/dttime);
				break;
			case 2: // stream2
				// Packets × 1000 ÷ ms gives packets per second. For example, 50 packets over 2000
				// ms gives 50000 / 2000 = 25.
				dtvalue = dtvalue * 1000;
				dttime = tt - oldTime2;
				oldTime2 = tt;
				add(point.getSeconds(), dtvalue/dttime);
				
				break;
			case 3: // stream3
				dtvalue = dtvalue * 1000;
				dttime = tt - oldTime3;
				oldTime3 = tt;
				add(point.getSeconds(), dtvalue/dttime);
				break;
			case 4: // stream4
				// Codes 4 and 8 plot the raw counter value; only the timestamp is refreshed.
				dttime = tt - oldTime4;
				oldTime4 = tt;
				add(point.getSeconds(), value);
				break;
			case 5: // stream5,OutOctets
				dttime = tt - oldTime5;
				dtvalue = dtvalue * 8;
				oldTime5 = tt;
				add(point.getSeconds(), dtvalue/dttime);
				break;
			case 6: // stream6
				dtvalue = dtvalue * 1000;
				dttime = tt - oldTime6;
				oldTime6 = tt;
				add(point.getSeconds(), dtvalue/dttime);
				break;
			case 7: // stream7
				dtvalue = dtvalue * 1000;
				dttime = tt - oldTime7;
				oldTime7 = tt;
				add(point.getSeconds(), dtvalue/dttime);
				break;
			case 8: // stream8
				dttime = tt - oldTime8;
				oldTime8 = tt;
				add(point.getSeconds(), value);
				break;
			default:
			}
		}
		// Stored on every path, so the next call measures from this reading.
		oldValue = point.getValue();
	}

	/**
	 * Plots the plain difference per reading, wrap-corrected the same way, with no division by
	 * time.
	 */
	public void addTimeSeriesPoint(TimeSeriesPoint point) {
		if (oldValue == 0 && first) {
			first = false;
		} else {
			long value = point.getValue();
			long dtvalue = 0;
			// a smaller value means the 32-bit counter wrapped around
			if (value < oldValue) {
				dtvalue = 0xffffffffl - oldValue + value;
			} else {
				dtvalue = value - oldValue;
			}
			add(point.getSeconds(), dtvalue);
		}
		oldValue = point.getValue();
	}

	public void addTimeSeriesPoint(TimeSeriesPoint point, boolean flag) {
		if (oldValue == 0 && first) {
			first = false;
		} else {
			// Plots one fifth of the difference with integer division and no wrap correction. A
			// rise of 102 plots 20.
			add(point.getSeconds(), (point.getValue() - oldValue) / 5);
		}
		oldValue = point.getValue();
		oldTime = point.getSeconds().getMillisecond();
	}

	/**
	 * Sums the two ints; index 3 and type 2000 give 2003.
	 */
	public int getLineSerial() {
		return (index + type);
	}

	public void removeAgedData() {
		this.oldValue = 0;
		this.first = true;
		// Clears the value baseline so the next reading starts anew. The true argument makes the
		// series notify listeners after the removal.
		removeAgedItems(true);
	}

	/**
	 * Static helper taking a name, separate from Object.getClass(). A missing class surfaces as
	 * NoClassDefFoundError rather than a checked exception.
	 */
	static Class getClass(String s) {
		Class cls = null;
		try {
			cls = Class.forName(s);
			return cls;
		} catch (ClassNotFoundException cnfe) {
			throw new NoClassDefFoundError(cnfe.getMessage());
		}
	}
}
