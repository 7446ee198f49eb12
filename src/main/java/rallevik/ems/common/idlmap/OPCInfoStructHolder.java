/*
 * Carries one OPCInfoStruct; decoding replaces value with a new struct holding the parsed header,
 * and encoding requires value to be non-null.
 */
package rallevik.ems.common.idlmap;

public final class OPCInfoStructHolder {
	public OPCInfoStruct value = null;

	public OPCInfoStructHolder() {
	}

	public OPCInfoStructHolder(OPCInfoStruct initialValue) {
		value = initialValue;
	}

	public void convFromTcpStream(byte[] buffer) {
		value = new OPCInfoStruct();
		value.convFromTcpStream(buffer);
	}

	public byte[] convToTcpStream() {
		return value.convToTcpStream();
	}
}
