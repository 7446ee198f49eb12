/*
 * Holds an int array reference, null by default; logDetail does nothing and compareTo always
 * returns 0.
 */
package rallevik.ems.common.idlmap;

public final class OrbSeqLongHolder {
	public int value[];

	public OrbSeqLongHolder() {
	}

	public OrbSeqLongHolder(int initialValue[]) {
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
