/*
 * Holds a char array reference, null by default; logDetail does nothing and compareTo always
 * returns 0.
 */
package rallevik.ems.common.idlmap;

public final class OrbSeqCharHolder {
	public char value[];

	public OrbSeqCharHolder() {
	}

	public OrbSeqCharHolder(char initialValue[]) {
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
