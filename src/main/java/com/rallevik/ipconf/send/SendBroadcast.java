/*
 * Discovers devices on the local network by broadcasting a custom request in an ARP-type Ethernet
 * frame and collecting the replies addressed to this interface. getDevice reads the target address
 * from IPParms, calls sendRequest, and returns the accumulated list. sendRequest sends one frame,
 * then listens for about ten seconds. It turns each matching reply's header into a hex string,
 * which IPConf parses into an IP record. The device, captor and sender all come from the shared
 * ipParms instance.
 */
package com.rallevik.ipconf.send;

import com.rallevik.ipconf.getparm.IPParms;
import com.rallevik.ipconf.impl.GetDeviceInformation;
import com.rallevik.ipconf.model.IP;
import com.rallevik.ipconf.model.IPConf;
import com.rallevik.ipconf.model.RARPPacket;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jpcap.packet.ARPPacket;
import jpcap.packet.EthernetPacket;
import jpcap.packet.Packet;

import org.apache.log4j.Logger;

/**
 * SendBroadcast implements GetDeviceInformation,
 * To Send RARP Packet ,Get Current Device Information
 * 
 */
public class SendBroadcast implements GetDeviceInformation {

	private static Logger logger = Logger.getLogger(SendBroadcast.class.getName());
	/**
	 * RARP Packet EthernetPacket
	 */
	private EthernetPacket ether = new EthernetPacket();

	/**
	 * Current Device Information Collected From Replies
	 */
	private List<IP> deviceParms = new ArrayList<IP>();
	
	private IPParms ipParms = new IPParms();
	/**
	 * Receive Packet And Get AllData
	 */
	public void getAllData() {
		ether.src_mac = ipParms.getDevice().mac_address;
		while (true) {
			Packet p = ipParms.getCaptor().getPacket();
			try {
				ipParms.getCaptor().setFilter("arp", true);

			} catch (IOException e) {
				logger.error(" " + e.getMessage());
			}
			if (p != null) {
				StringBuffer res = new StringBuffer();
				for (int i = 0; i < p.header.length; i++) {
					// Masking with 0xff keeps negative bytes unsigned, so -1 prints as "ff" rather
					// than "ffffffff"; values below 16 get no leading zero, so 5 prints as "5".
					res.append(Integer.toHexString(p.header[i] & 0xff) + " ");
				}
			}
		}
	}

	/**
	 * Gets The Devices That Answered The Request
	 * 
	 * @return The Device Information List
	 */
	public List<IP> getDevice() {
		String ip = IPParms.getDeviceIp();
		sendRequest(ip);
		// Records are appended to the same list on every call, so a second call returns earlier
		// replies as well.
		return deviceParms;
	}

	/**
	 * SendRequest - Send Request Packet
	 * 
	 */
	public void sendRequest(String ip) {
		// Six bytes of -1 are 0xff each, the Ethernet broadcast address, used for both the frame
		// destination and the target hardware address.
		byte[] broadcast = { -1, -1, -1, -1, -1, -1 };
		// The timeout is measured from this point, before the frame is built and sent.
		long oldTime = System.currentTimeMillis(); 
		try {

			ARPPacket packet = new ARPPacket();
			// The header fields take values from RARPPacket instead of standard ARP codes, and
			// both address lengths are zero.
			packet.hardtype = RARPPacket.RALLEVIK_EDITION_1_0;
			packet.prototype = (short) RARPPacket.RALLEVIK_REQUEST;
			packet.operation = RARPPacket.RALLEVIK_END;
			packet.hlen = 0;
			packet.plen = 0;

			packet.sender_hardaddr = ipParms.getDevice().mac_address;
			packet.sender_protoaddr = ipParms.getInetAddress().getAddress();
			packet.target_hardaddr = broadcast;
			packet.target_protoaddr = InetAddress.getByName(ip).getAddress();

			EthernetPacket ether = new EthernetPacket();
			ether.frametype = EthernetPacket.ETHERTYPE_ARP;
			ether.src_mac = ipParms.getDevice().mac_address;
			ether.dst_mac = broadcast;
			packet.datalink = ether;
			// The "arp" filter restricts capture to ARP frames, which is what makes the cast below
			// hold for every non-null packet.
			ipParms.getCaptor().setFilter("arp", true);
			ipParms.getSender().sendPacket(packet);
			
			while (true) {
				IPConf ipconf = new IPConf();
				ARPPacket p = (ARPPacket) ipParms.getCaptor().getPacket();
				if (p != null) {
					EthernetPacket ep = p.datalink;
					// Frames addressed to any other MAC skip the rest of the loop.
					if (!Arrays.equals(ep.dst_mac, ipParms.getDevice().mac_address)) {
						continue;
					}
					StringBuffer res = new StringBuffer();
					for (int i = 0; i < p.header.length; i++) {
						res.append(Integer.toHexString(p.header[i] & 0xff)
								+ " ");
					}
					String result = res.toString();
					System.out.println("获取报文："+result);
					// A null result means the reply could not be parsed and is discarded.
					IP ipmodel = ipconf.setIPmodel(result);
					if (ipmodel != null) {
						ipmodel.setNetworkcardid(IPParms.getPort());
						System.out.println("ipmodel：" + "mac="
								+ ipmodel.getMac() + "," + "IP="
								+ ipmodel.getOldIP());
						deviceParms.add(ipmodel); 
					}
				}
				long nowTime = System.currentTimeMillis();
				long time = nowTime - oldTime;
				// Replies are accepted until more than 10000 ms have passed since oldTime.
				if (time > 10000) {   
					return;
				}
			}

		} catch (Exception e) {
			e.fillInStackTrace();
			e.printStackTrace();
		}
	}

	/**
	 * Main
	 * 
	 * @param args
	 */
	public static void main(String[] args) {
		SendBroadcast send = new SendBroadcast();
		for (IP ip : send.getDevice()) {
			System.out.println(ip.getMac() + "  IP=" + ip.getOldIP() + " mask=" + ip.getOldMask() + " gateway="
					+ ip.getOldGateway() + " description=" + ip.getOldDesc() + " version=" + ip.getVersion());
		}

	}

}
