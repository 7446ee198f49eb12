/*
 * Out-parameter wrapper around one row of ORBAny values; logDetail does nothing and compareTo
 * returns 0 for any argument.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.imtp.shared.orb.type.ORBAny;

final public class RtnRowValueHolder
{
	public ORBAny[] value;

	public RtnRowValueHolder() {
	}

	public RtnRowValueHolder(ORBAny[] initialValue) {
		value = initialValue;
	}

	public void logDetail() {
	}

	public int compareTo(Object obj) {
		return 0;
	}
}
