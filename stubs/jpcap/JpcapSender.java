/*
 * Stand-in for the JpcapSender class of the outside native capture library jpcap (no registry
 * serves it), written from the project's callers: lays a packet out as an Ethernet frame and
 * puts it on its card. No card is reachable without the native library, so the frame goes to
 * the captors open on the same card in this program, as a capture sees its own frames, and to
 * the stand-in switch on the card's wire (StandInSwitch), which answers through those captors.
 */
package jpcap;

import java.io.ByteArrayOutputStream;

import jpcap.packet.ARPPacket;
import jpcap.packet.EthernetPacket;
import jpcap.packet.Packet;

public class JpcapSender {

	private final NetworkInterface device;

	JpcapSender(NetworkInterface device) {
		this.device = device;
	}

	public void sendPacket(Packet packet) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		EthernetPacket ether = packet.datalink != null ? packet.datalink : new EthernetPacket();
		write(out, ether.dst_mac, 6);
		write(out, ether.src_mac, 6);
		writeShort(out, ether.frametype);
		if (packet instanceof ARPPacket) {
			ARPPacket arp = (ARPPacket) packet;
			writeShort(out, arp.hardtype);
			writeShort(out, arp.prototype);
			out.write(arp.hlen);
			out.write(arp.plen);
			writeShort(out, arp.operation);
			write(out, arp.sender_hardaddr, 6);
			write(out, arp.sender_protoaddr, 4);
			write(out, arp.target_hardaddr, 6);
			write(out, arp.target_protoaddr, 4);
		}
		if (packet.data != null) {
			out.write(packet.data, 0, packet.data.length);
		}
		byte[] frame = out.toByteArray();
		JpcapCaptor.deliver(device, frame);
		StandInSwitch.receive(device, frame);
	}

	private static void writeShort(ByteArrayOutputStream out, short v) {
		out.write(v >> 8);
		out.write(v);
	}

	/** An address the packet leaves empty is sent as zeros. */
	private static void write(ByteArrayOutputStream out, byte[] b, int len) {
		byte[] v = b != null ? b : new byte[len];
		out.write(v, 0, v.length);
	}
}
