/*
 * Stand-in for a switch on the capture stand-in's wire, as the IP configuration tool
 * (com.rallevik.ipconf) meets it: a device is not rebuilt. It is connected to every card and
 * gets each frame this program sends (JpcapSender); it answers through the captors of the same
 * card, as a switch answers on the network:
 * - a discovery request (ARP type, edition 1.0 or later, operation 0x10) sent to all or to it:
 *   a reply (edition 1.1, operation 0x20) to the sender with its MAC, IP address, mask,
 *   gateway, description and disturbance as tagged fields;
 * - a configuration frame (edition 1.1, operation 0x30) addressed to it: it takes the new IP
 *   address, mask, gateway and description and confirms (operation 0x40, result 0x66 = done).
 *   The digest of the user name and password is not checked.
 * Its first values are stubs/jpcap/switch.properties; what is configured is kept in the file
 * of the property jpcap.switch.state (stubs/jpcap/switch.state by default), where the next run
 * finds it.
 */
package jpcap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.util.Properties;
import java.util.Random;

class StandInSwitch {

	private static final byte[] BROADCAST = { -1, -1, -1, -1, -1, -1 };

	private static final byte[] END = { 0, 0, 0x66, (byte) 0x88 };

	static synchronized void receive(NetworkInterface device, byte[] frame) {
		// ARP type and an edition the tool's protocol knows (0x23.. or later)
		if (frame.length < 42 || frame[12] != 8 || frame[13] != 6 || (frame[14] & 0xff) < 0x23 || frame[16] != 0) {
			return;
		}
		try {
			File stateFile = new File(System.getProperty("jpcap.switch.state", "stubs/jpcap/switch.state"));
			Properties state = load(stateFile.exists() ? stateFile : new File("stubs/jpcap/switch.properties"));
			byte[] mac = mac(state.getProperty("mac"));
			boolean toMe = equal(frame, 0, mac);
			if (frame[17] == 0x10 && (toMe || equal(frame, 0, BROADCAST))) {
				ByteArrayOutputStream out = header(frame, mac);
				int check = new Random().nextInt(0x10000);
				out.write(new byte[] { 0x24, 0, 0, 0x20, (byte) (check >> 8), (byte) check });
				field(out, 0x20, mac);
				field(out, 0x14, ip(state.getProperty("ip")));
				field(out, 0x24, ip(state.getProperty("mask")));
				field(out, 0x34, ip(state.getProperty("gateway")));
				field(out, 0x30, state.getProperty("description").getBytes("ISO-8859-1"));
				field(out, 0x40, state.getProperty("disturbance").getBytes("ISO-8859-1"));
				out.write(END);
				// the tool reads a reply of more than 60 bytes: padded to 64, an Ethernet frame's least
				while (out.size() < 64) {
					out.write(0);
				}
				JpcapCaptor.deliver(device, out.toByteArray());
			} else if (frame[17] == 0x30 && toMe && frame[14] == 0x24) {
				// after the edition, operation and the tool's check number: tag, length, value ... 0 0 66 88
				String[] keys = { "ip", "mask", "gateway", "description" };
				int[] tags = { 0x04, 0x14, 0x24, 0x30 };
				for (int i = 20; i + 1 < frame.length && frame[i] != 0; i += 2 + (frame[i + 1] & 0xff)) {
					for (int k = 0; k < tags.length; k++) {
						if (frame[i] == tags[k]) {
							byte[] v = new byte[frame[i + 1] & 0xff];
							System.arraycopy(frame, i + 2, v, 0, v.length);
							state.setProperty(keys[k], k < 3 ? InetAddress.getByAddress(v).getHostAddress()
									: new String(v, "ISO-8859-1"));
						}
					}
				}
				OutputStream file = new FileOutputStream(stateFile);
				try {
					state.store(file, "stand-in switch, as configured by the IP configuration tool");
				} finally {
					file.close();
				}
				// the confirmation in the ARP layout: result 0x66 where the tool reads it, the check number echoed
				ByteArrayOutputStream out = header(frame, mac);
				out.write(new byte[] { 0x24, 0, 0, 0x40, 6, 0x66, frame[18], frame[19] });
				out.write(mac);
				out.write(ip(state.getProperty("ip")));
				out.write(frame, 6, 6);
				out.write(END);
				JpcapCaptor.deliver(device, out.toByteArray());
			}
		} catch (IOException e) {
			System.err.println("stand-in switch: " + e.getMessage());
		}
	}

	/** Ethernet header of an answer: to the frame's sender, from the switch, ARP type. */
	private static ByteArrayOutputStream header(byte[] frame, byte[] mac) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(frame, 6, 6);
		out.write(mac);
		out.write(new byte[] { 8, 6 });
		return out;
	}

	private static void field(ByteArrayOutputStream out, int tag, byte[] value) throws IOException {
		out.write(tag);
		out.write(value.length);
		out.write(value);
	}

	private static Properties load(File f) throws IOException {
		Properties p = new Properties();
		InputStream in = new FileInputStream(f);
		try {
			p.load(in);
		} finally {
			in.close();
		}
		return p;
	}

	private static byte[] mac(String text) {
		String[] parts = text.split(":");
		byte[] mac = new byte[6];
		for (int i = 0; i < 6; i++) {
			mac[i] = (byte) Integer.parseInt(parts[i], 16);
		}
		return mac;
	}

	private static byte[] ip(String text) throws IOException {
		return InetAddress.getByName(text).getAddress();
	}

	private static boolean equal(byte[] frame, int off, byte[] mac) {
		for (int i = 0; i < 6; i++) {
			if (frame[off + i] != mac[i]) {
				return false;
			}
		}
		return true;
	}
}
