/*
 * Drives the IP configuration tool through the first network card: SendBroadcast collects the
 * switches that answer, SendIPConf writes new settings to them, and IPConf turns one reply, given
 * as a hex dump of the frame, into an IP record or null when the reply cannot be read. replyBody
 * builds reply bodies field by field, dump and hex turn them into that dump, and answer sends one
 * on the card as if from another switch. The last test checks that cancelling a ProgressTask_New
 * closes its window while its work still runs.
 */
package com.rallevik.ipconf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.awt.Component;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.Assume;
import org.junit.Test;

import com.rallevik.ipconf.getparm.IPParms;
import com.rallevik.ipconf.model.IP;
import com.rallevik.ipconf.model.IPConf;
import com.rallevik.ipconf.send.SendBroadcast;
import com.rallevik.ipconf.send.SendIPConf;
import com.rallevik.ipconf.util.ProgressTask_New;
import com.rallevik.ipconf.util.ProgressWindow;

import jpcap.packet.EthernetPacket;
import jpcap.packet.Packet;

/**
 * The IP configuration tool finds the stand-in switch on the first network card (SendBroadcast),
 * gives it a new address (SendIPConf) and finds it again with that address. Then the reply
 * rules of IPConf.
 */
public class IPConfTest {

	/**
	 * Source MAC of every reply built here.
	 */
	private static final byte[] SWITCH_MAC = { 0, 0x1e, 0x58, (byte) 0xa1, 2, 3 };

	@Test
	public void switchFoundTakesANewAddress() throws Exception {
		// Only the path is kept: the file is deleted, so jpcap.switch.state points at a file that
		// does not exist yet.
		File state = File.createTempFile("h-switch", ".state");
		state.delete();
		System.setProperty("jpcap.switch.state", state.getPath());
		try {
			// Card index 0, set again in each test that opens the card.
			IPParms.setPort(0);
			List<IP> found = new SendBroadcast().getDevice();
			assertEquals(1, found.size());
			IP sw = found.get(0);
			assertEquals("00:11:22:33:44:55", sw.getMac());
			assertEquals("255.255.255.0", sw.getOldMask());
			assertEquals("SWITCH", sw.getOldDesc());
			assertEquals("1.1", sw.getVersion());

			// New settings for the switch found; once setIPConf succeeds, a second broadcast must
			// report them as the switch's current ones.
			sw.setNewIP("10.1.2.3");
			sw.setNewMask("255.255.0.0");
			sw.setNewGateway("10.1.0.1");
			sw.setNewDesc("CORE");
			ArrayList<IP> list = new ArrayList<IP>();
			list.add(sw);
			new SendIPConf().setIPConf(list);
			assertEquals("Succeed!", sw.getState());

			found = new SendBroadcast().getDevice();
			assertEquals(1, found.size());
			assertEquals("10.1.2.3", found.get(0).getOldIP());
			assertEquals("255.255.0.0", found.get(0).getOldMask());
			assertEquals("10.1.0.1", found.get(0).getOldGateway());
			assertEquals("CORE", found.get(0).getOldDesc());
		} finally {
			System.clearProperty("jpcap.switch.state");
			state.delete();
		}
	}

	@Test
	public void replyThatCannotBeReadLosesNoLaterReply() throws Exception {
		IPParms.setPort(0);
		final IPParms card = new IPParms();
		card.getDevice();
		// Sends two replies after one second, by which time getDevice below has begun collecting
		// answers.
		Thread answers = new Thread() {
			public void run() {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					return;
				}
				byte[] unreadable = replyBody(0x23, "SWITCH-1F-A", "");
				// Same change as in replyWhoseFieldRunsPastTheEndIsRejected: the description's
				// length byte points past the end of the body.
				unreadable[33] = 0x7f;
				answer(card, unreadable);
				answer(card, replyBody(0x24, "CORE", "KL"));
			}
		};
		answers.start();
		List<IP> found = new SendBroadcast().getDevice();
		// Waits until both replies have gone out before checking.
		answers.join();
		// the stand-in switch's reply, then the readable one after the unreadable reply
		assertEquals(2, found.size());
		assertEquals("CORE", found.get(1).getOldDesc());
	}

	/** A reply to the tool on the card, from another switch. */
	private static void answer(IPParms card, byte[] body) {
		// An ARP-type Ethernet frame from SWITCH_MAC to the card's own MAC address, carrying the
		// body as data.
		Packet p = new Packet();
		p.datalink = new EthernetPacket();
		p.datalink.dst_mac = card.getDevice().mac_address;
		p.datalink.src_mac = SWITCH_MAC;
		p.datalink.frametype = EthernetPacket.ETHERTYPE_ARP;
		p.data = body;
		card.getSender().sendPacket(p);
	}

	@Test
	public void edition11ReplyCarriesDescriptionAndDisturbance() {
		// Edition byte 0x24 with a 0x40 field: the version reads 1.1 and the 0x40 text comes back
		// as the disturbance.
		IP sw = new IPConf().setIPmodel(dump(replyBody(0x24, "CORE", "KL")));
		assertEquals("1.1", sw.getVersion());
		assertEquals("CORE", sw.getNewDesc());
		assertEquals("KL", sw.getDisturb());
		assertEquals("192.168.183.1", sw.getOldGateway());
	}

	@Test
	public void replyWhoseFieldRunsPastTheEndIsRejected() {
		// Offset of the length byte: the 6 head bytes, 8 for the MAC field and three 6-byte
		// address fields make 32, so the description tag sits at 32 and its length at 33; 0x7f is
		// 127, while the body holds 50 bytes.
		byte[] body = replyBody(0x23, "SWITCH-1F-A", "");
		// the description claims more bytes than the reply holds
		body[33] = 0x7f;
		assertNull(new IPConf().setIPmodel(dump(body)));
	}

	@Test
	public void edition01ReplyGivesMacAndIpOnly() {
		// A 42-byte frame, all zero except the MAC at offsets 22 to 27 and the address bytes 28 to
		// 31, which read 10.0.0.7.
		byte[] frame = new byte[42];
		System.arraycopy(SWITCH_MAC, 0, frame, 22, 6);
		frame[28] = 10;
		frame[31] = 7;
		IP sw = new IPConf().setIPmodel(hex(frame));
		assertEquals("0.1", sw.getVersion());
		assertEquals("00:1e:58:a1:02:03", sw.getMac());
		assertEquals("10.0.0.7", sw.getOldIP());
		// Such a reply carries no mask, so the mask reads IPConf.NONSPT.
		assertEquals(IPConf.NONSPT, sw.getOldMask());
	}

	@Test
	public void cancelClosesTheProgressWindowOfATaskStillWorking() throws Exception {
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		final CountDownLatch release = new CountDownLatch(1);
		// work() blocks on the latch for up to ten seconds, so the task is still running when
		// cancel is clicked.
		final ProgressTask_New task = new ProgressTask_New((Component) null) {
			public void work() {
				try {
					release.await(10, TimeUnit.SECONDS);
				} catch (InterruptedException e) {
				}
			}
		};
		Thread caller = new Thread() {
			public void run() {
				task.doWork();
			}
		};
		caller.start();
		try {
			ProgressWindow window = null;
			// Polls up to 100 times, 100 ms apart, for a showing ProgressWindow; if none shows,
			// window stays null and the test fails below.
			for (int i = 0; i < 100 && window == null; i++) {
				Thread.sleep(100);
				for (Window w : Window.getWindows()) {
					if (w instanceof ProgressWindow && w.isShowing()) {
						window = (ProgressWindow) w;
					}
				}
			}
			JButton found = null;
			// Takes the last JButton directly in the content pane as the cancel button.
			for (Component c : window.getContentPane().getComponents()) {
				if (c instanceof JButton) {
					found = (JButton) c;
				}
			}
			final JButton cancel = found;
			// The click runs on the event thread and this thread waits for it, so the check after
			// it sees its effect.
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					cancel.doClick();
				}
			});
			// the task still works; the window is closed all the same
			assertFalse(window.isShowing());
		} finally {
			// Releases the work and waits up to five seconds for doWork to return, whatever the
			// outcome.
			release.countDown();
			caller.join(5000);
		}
	}

	/** A reply after the Ethernet header: edition, response, check, then the tagged fields. */
	private static byte[] replyBody(int edition, String desc, String disturb) {
		// Each field is a tag byte, a length byte and that many value bytes; the result is padded
		// with zeros to at least 50 bytes.
		List<Byte> b = new ArrayList<Byte>();
		add(b, edition, 0, 0, 0x20, 0xb6, 0xcf);
		add(b, 0x20, 6);
		for (byte m : SWITCH_MAC) {
			b.add(m);
		}
		add(b, 0x14, 4, 192, 168, 183, 89);
		add(b, 0x24, 4, 255, 255, 255, 0);
		add(b, 0x34, 4, 192, 168, 183, 1);
		text(b, 0x30, desc);
		if (disturb.length() > 0) {
			text(b, 0x40, disturb);
		}
		// Closing bytes after the fields.
		add(b, 0, 0, 0x66, 0x88);
		while (b.size() < 50) {
			b.add((byte) 0);
		}
		byte[] r = new byte[b.size()];
		for (int i = 0; i < r.length; i++) {
			r[i] = b.get(i);
		}
		return r;
	}

	private static void add(List<Byte> b, int... v) {
		for (int x : v) {
			b.add((byte) x);
		}
	}

	private static void text(List<Byte> b, int tag, String s) {
		// The length byte is the character count, which equals the byte count only for ASCII text
		// such as that used here.
		add(b, tag, s.length());
		for (byte c : s.getBytes()) {
			b.add(c);
		}
	}

	/** The frame as the tool dumps it: a 14-byte Ethernet header, then the body. */
	private static String dump(byte[] body) {
		// The 14 header bytes stay zero; only the body after them carries data.
		byte[] frame = new byte[14 + body.length];
		System.arraycopy(body, 0, frame, 14, body.length);
		return hex(frame);
	}

	private static String hex(byte[] frame) {
		StringBuffer res = new StringBuffer();
		for (byte x : frame) {
			// Masking with 0xff prints a negative byte such as (byte) 0xa1 as "a1", not
			// "ffffffa1"; there is no zero padding, so 0x0a prints as "a".
			res.append(Integer.toHexString(x & 0xff) + " ");
		}
		return res.toString();
	}
}
