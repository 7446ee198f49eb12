/*
 * Carries one OPCInfoHead reference; decoding always swaps in a freshly built header, while
 * encoding requires value to be non-null.
 */
package rallevik.ems.common.idlmap;

public final class OPCInfoHeadHolder {
	public OPCInfoHead value = null;

	public OPCInfoHeadHolder() {
	}

	public OPCInfoHeadHolder(OPCInfoHead initialValue) {
		value = initialValue;
	}

	public void convFromTcpStream(byte[] buffer) {
		value = new OPCInfoHead();
		value.convFromTcpStream(buffer);
	}

	public byte[] convToTcpStream() {
		return value.convToTcpStream();
	}
}
