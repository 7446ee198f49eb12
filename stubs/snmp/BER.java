/*
 * Part of the stand-in for the outside SNMPv1 client package "snmp" (no registry serves it):
 * the BER encoding and decoding of SNMP values that SNMPv1CommunicationInterface puts on and
 * takes off the wire.
 */
package snmp;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

final class BER {

	private BER() {
	}

	static byte[] encode(SNMPObject obj) {
		return encode(obj.getTag(), obj.getContents());
	}

	static byte[] encode(int tag, byte[] contents) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(tag);
		int len = contents.length;
		if (len < 0x80) {
			out.write(len);
		} else if (len < 0x100) {
			out.write(0x81);
			out.write(len);
		} else {
			out.write(0x82);
			out.write(len >> 8);
			out.write(len & 0xFF);
		}
		out.write(contents, 0, len);
		return out.toByteArray();
	}

	/** Reads one value at pos[0] of buf and moves pos[0] past it. */
	static SNMPObject decode(byte[] buf, int[] pos) throws IOException {
		if (pos[0] + 2 > buf.length) {
			throw new IOException("truncated SNMP message");
		}
		int tag = buf[pos[0]++] & 0xFF;
		int len = buf[pos[0]++] & 0xFF;
		if (len > 0x80) {
			int n = len & 0x7F;
			len = 0;
			for (int i = 0; i < n; i++) {
				len = (len << 8) | (buf[pos[0]++] & 0xFF);
			}
		}
		if (len < 0 || pos[0] + len > buf.length) {
			throw new IOException("bad SNMP length");
		}
		byte[] c = new byte[len];
		System.arraycopy(buf, pos[0], c, 0, len);
		pos[0] += len;
		switch (tag) {
		case 0x02:
			return new SNMPInteger(c);
		case 0x04:
		case 0x44:
			return new SNMPOctetString(c);
		case 0x05:
		case 0x80:
		case 0x81:
		case 0x82:
			return new SNMPNull();
		case 0x06:
			return new SNMPObjectIdentifier(c);
		case 0x40:
			return new SNMPIPAddress(c);
		case 0x41:
		case 0x42:
		case 0x43:
		case 0x46:
			return new SNMPUnsignedInteger(tag, c);
		default:
			if ((tag & 0x20) != 0) {
				SNMPSequence seq = tag == 0x30 ? new SNMPSequence() : new SNMPPdu(tag);
				int[] p = new int[] { 0 };
				while (p[0] < c.length) {
					seq.addSNMPObject(decode(c, p));
				}
				return seq;
			}
			return new SNMPOctetString(c);
		}
	}

	/** A constructed value with its own tag: the PDU of a message. */
	static final class SNMPPdu extends SNMPSequence {

		private final int tag;

		SNMPPdu(int tag) {
			this.tag = tag;
		}

		int getTag() {
			return tag;
		}
	}
}
