/*
 * Holds an ORBAny array reference, null by default; logDetail does nothing and compareTo returns 0
 * for every argument.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.imtp.shared.orb.type.ORBAny;

public final class OrbSeqAnyHolder {
	public ORBAny value[];

	public OrbSeqAnyHolder() {
	}

	public OrbSeqAnyHolder(ORBAny initialValue[]) {
		value = initialValue;
	}

	public void logDetail() {
		// not support
	}

	public int compareTo(Object comp) {
		// not support
		return 0;
	}
}
