/*
 * Four fixed alarm severity values, each a shared instance holding an int from 0 to 3 that value()
 * returns.
 */
package rallevik.ems.common.idlmap;

import org.omg.CORBA.portable.IDLEntity;

/**
 * Alarm severities, from the most severe.
 */
public class severityEnum implements IDLEntity {
	private int __value;

	/**
	 * Lower numbers are more severe (CRITICAL is 0 and WARNING is 3), so comparing value() orders
	 * severities.
	 */
	public static final int _SEVERITY_CRITICAL = 0;
	public static final severityEnum SEVERITY_CRITICAL = new severityEnum(_SEVERITY_CRITICAL);
	public static final int _SEVERITY_MAJOR = 1;
	public static final severityEnum SEVERITY_MAJOR = new severityEnum(_SEVERITY_MAJOR);
	public static final int _SEVERITY_MINOR = 2;
	public static final severityEnum SEVERITY_MINOR = new severityEnum(_SEVERITY_MINOR);
	public static final int _SEVERITY_WARNING = 3;
	public static final severityEnum SEVERITY_WARNING = new severityEnum(_SEVERITY_WARNING);

	public int value() {
		return __value;
	}

	protected severityEnum(int value) {
		__value = value;
	}
}
