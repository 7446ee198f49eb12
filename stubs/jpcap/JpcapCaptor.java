/*
 * Stand-in for the JpcapCaptor class of the outside native capture library jpcap (no registry
 * serves it), written from the project's callers: lists the machine's network cards, and
 * captures the frames sent on a card (by JpcapSender in this program: no card is reachable
 * without the native library), with the filter "arp" letting only ARP frames through.
 * getPacket waits up to the read timeout and gives null when nothing came.
 */
package jpcap;

import java.io.IOException;
import java.net.InterfaceAddress;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import jpcap.packet.ARPPacket;
import jpcap.packet.EthernetPacket;
import jpcap.packet.Packet;

public class JpcapCaptor {

	private static final List<JpcapCaptor> open = new ArrayList<JpcapCaptor>();

	private final NetworkInterface device;

	private final int timeout;

	private final LinkedBlockingQueue<byte[]> frames = new LinkedBlockingQueue<byte[]>();

	private volatile boolean arpOnly;

	private JpcapCaptor(NetworkInterface device, int timeout) {
		this.device = device;
		this.timeout = timeout;
	}

	/**
	 * Cards come from java.net.NetworkInterface here, unlike jpcap, which lists them through the
	 * native pcap library, so names and descriptions follow Java's.
	 */
	public static NetworkInterface[] getDeviceList() {
		List<NetworkInterface> list = new ArrayList<NetworkInterface>();
		try {
			for (java.net.NetworkInterface ni : Collections.list(java.net.NetworkInterface.getNetworkInterfaces())) {
				byte[] mac = ni.getHardwareAddress();
				List<NetworkInterfaceAddress> addresses = new ArrayList<NetworkInterfaceAddress>();
				for (InterfaceAddress a : ni.getInterfaceAddresses()) {
					addresses.add(new NetworkInterfaceAddress(a.getAddress()));
				}
				list.add(new NetworkInterface(ni.getName(), ni.getDisplayName(), mac != null ? mac : new byte[6],
						addresses.toArray(new NetworkInterfaceAddress[addresses.size()])));
			}
		} catch (SocketException e) {
			// no cards can be listed
		}
		return list.toArray(new NetworkInterface[list.size()]);
	}

	/**
	 * Unlike jpcap, snaplen and promisc are ignored and no native capture is opened. A captor
	 * stays in the open list for good, since this stub has no close.
	 */
	public static JpcapCaptor openDevice(NetworkInterface device, int snaplen, boolean promisc, int to_ms)
			throws IOException {
		if (device == null) {
			throw new IOException("no network interface");
		}
		JpcapCaptor captor = new JpcapCaptor(device, to_ms);
		synchronized (open) {
			open.add(captor);
		}
		return captor;
	}

	static void deliver(NetworkInterface device, byte[] frame) {
		synchronized (open) {
			for (JpcapCaptor c : open) {
				if (c.device.name.equals(device.name)) {
					c.frames.offer(frame);
				}
			}
		}
	}

	/**
	 * Only "arp" or an empty condition is accepted here, and any other throws IOException; jpcap
	 * compiles any pcap filter expression. The optimize flag is ignored.
	 */
	public void setFilter(String condition, boolean optimize) throws IOException {
		if (!condition.trim().equals("arp") && condition.trim().length() > 0) {
			throw new IOException("unsupported filter: " + condition);
		}
		arpOnly = condition.trim().equals("arp");
	}

	public JpcapSender getJpcapSenderInstance() {
		return new JpcapSender(device);
	}

	public Packet getPacket() {
		long end = System.currentTimeMillis() + timeout;
		try {
			while (true) {
				byte[] frame = frames.poll(Math.max(0, end - System.currentTimeMillis()), TimeUnit.MILLISECONDS);
				if (frame == null) {
					return null;
				}
				if (frame.length < 14) {
					continue;
				}
				short type = (short) (((frame[12] & 0xff) << 8) | (frame[13] & 0xff));
				if (arpOnly && type != EthernetPacket.ETHERTYPE_ARP) {
					continue;
				}
				return decode(frame, type);
			}
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			return null;
		}
	}

	private static Packet decode(byte[] frame, short type) {
		Packet p;
		if (type == EthernetPacket.ETHERTYPE_ARP && frame.length >= 42) {
			ARPPacket arp = new ARPPacket();
			arp.hardtype = getShort(frame, 14);
			arp.prototype = getShort(frame, 16);
			arp.hlen = (short) (frame[18] & 0xff);
			arp.plen = (short) (frame[19] & 0xff);
			arp.operation = getShort(frame, 20);
			arp.sender_hardaddr = copy(frame, 22, 6);
			arp.sender_protoaddr = copy(frame, 28, 4);
			arp.target_hardaddr = copy(frame, 32, 6);
			arp.target_protoaddr = copy(frame, 38, 4);
			p = arp;
		} else {
			p = new Packet();
		}
		EthernetPacket ether = new EthernetPacket();
		ether.dst_mac = copy(frame, 0, 6);
		ether.src_mac = copy(frame, 6, 6);
		ether.frametype = type;
		p.datalink = ether;
		p.header = frame;
		return p;
	}

	private static short getShort(byte[] b, int off) {
		return (short) (((b[off] & 0xff) << 8) | (b[off + 1] & 0xff));
	}

	private static byte[] copy(byte[] b, int off, int len) {
		byte[] r = new byte[len];
		System.arraycopy(b, off, r, 0, len);
		return r;
	}
}
