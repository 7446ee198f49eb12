/*
 * Stand-in for the SNMPv1CommunicationInterface class of the outside SNMPv1 client package
 * "snmp" (no registry serves it), written from the project's callers: gets one object and walks
 * tables (get-next) on a device over UDP, with the version number and community the caller
 * gives. The agent's UDP port is 161, or the system property snmp.port.
 */
package snmp;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.util.Random;

public class SNMPv1CommunicationInterface {

	private static final int GET = 0xA0;

	private static final int GETNEXT = 0xA1;

	private static final Random REQUEST_IDS = new Random();

	private final int version;

	private final InetAddress hostAddress;

	private final String community;

	private final int port;

	private final DatagramSocket socket;

	public SNMPv1CommunicationInterface(int version, InetAddress hostAddress, String community)
			throws SocketException {
		this.version = version;
		this.hostAddress = hostAddress;
		this.community = community;
		this.port = Integer.getInteger("snmp.port", 161).intValue();
		this.socket = new DatagramSocket();
		this.socket.setSoTimeout(15000);
	}

	public void setSocketTimeout(int ms) throws SocketException {
		socket.setSoTimeout(ms);
	}

	public void closeConnection() throws SocketException {
		socket.close();
	}

	/** Gets one object; the list holds one (OID, value) pair. */
	public SNMPVarBindList getMIBEntry(String oid) throws IOException {
		return request(GET, new String[] { oid });
	}

	/** Walks every object under baseOid, in the agent's order. */
	public SNMPVarBindList retrieveMIBTable(String baseOid) throws IOException {
		return retrieveMIBTable(new String[] { baseOid });
	}

	/**
	 * Walks the columns under baseOids side by side, one row per get-next, until the first column
	 * leaves its subtree; the list holds the pairs row by row.
	 */
	public SNMPVarBindList retrieveMIBTable(String[] baseOids) throws IOException {
		SNMPVarBindList result = new SNMPVarBindList();
		SNMPObjectIdentifier base = new SNMPObjectIdentifier(baseOids[0]);
		String[] current = baseOids.clone();
		while (true) {
			SNMPVarBindList row = request(GETNEXT, current);
			if (row.size() != current.length) {
				break;
			}
			SNMPObjectIdentifier first = (SNMPObjectIdentifier) ((SNMPSequence) row.getSNMPObjectAt(0)).getSNMPObjectAt(0);
			if (!first.startsWith(base) || first.toString().equals(current[0])
					|| ((SNMPSequence) row.getSNMPObjectAt(0)).getSNMPObjectAt(1) instanceof SNMPNull) {
				break;
			}
			for (int i = 0; i < row.size(); i++) {
				result.addSNMPObject(row.getSNMPObjectAt(i));
				current[i] = ((SNMPSequence) row.getSNMPObjectAt(i)).getSNMPObjectAt(0).toString();
			}
		}
		return result;
	}

	private SNMPVarBindList request(int pduType, String[] oids) throws IOException {
		int requestId = REQUEST_IDS.nextInt(0x7FFFFFFF);
		SNMPSequence bindings = new SNMPSequence();
		for (int i = 0; i < oids.length; i++) {
			SNMPSequence pair = new SNMPSequence();
			pair.addSNMPObject(new SNMPObjectIdentifier(oids[i]));
			pair.addSNMPObject(new SNMPNull());
			bindings.addSNMPObject(pair);
		}
		SNMPSequence pdu = new BER.SNMPPdu(pduType);
		pdu.addSNMPObject(new SNMPInteger(requestId));
		pdu.addSNMPObject(new SNMPInteger(0));
		pdu.addSNMPObject(new SNMPInteger(0));
		pdu.addSNMPObject(bindings);
		SNMPSequence message = new SNMPSequence();
		message.addSNMPObject(new SNMPInteger(version));
		message.addSNMPObject(new SNMPOctetString(community));
		message.addSNMPObject(pdu);
		byte[] out = BER.encode(message);
		socket.send(new DatagramPacket(out, out.length, hostAddress, port));

		byte[] in = new byte[65535];
		while (true) {
			DatagramPacket packet = new DatagramPacket(in, in.length);
			socket.receive(packet);
			byte[] data = new byte[packet.getLength()];
			System.arraycopy(in, 0, data, 0, data.length);
			SNMPSequence reply = (SNMPSequence) BER.decode(data, new int[] { 0 });
			SNMPSequence replyPdu = (SNMPSequence) reply.getSNMPObjectAt(2);
			if (!replyPdu.getSNMPObjectAt(0).toString().equals(String.valueOf(requestId))) {
				continue; // an answer to an earlier request
			}
			int errorStatus = Integer.parseInt(replyPdu.getSNMPObjectAt(1).toString());
			SNMPVarBindList result = new SNMPVarBindList();
			if (errorStatus == 2 && pduType == GETNEXT) {
				return result; // noSuchName: end of the MIB view
			}
			if (errorStatus != 0) {
				// A nonzero error status throws a plain IOException in this stub. The real package
				// instead throws its own SNMPGetException, which carries the error index and
				// status.
				throw new IOException("SNMP error status " + errorStatus + " at index " + replyPdu.getSNMPObjectAt(2));
			}
			SNMPSequence replyBindings = (SNMPSequence) replyPdu.getSNMPObjectAt(3);
			for (int i = 0; i < replyBindings.size(); i++) {
				result.addSNMPObject(replyBindings.getSNMPObjectAt(i));
			}
			return result;
		}
	}
}
