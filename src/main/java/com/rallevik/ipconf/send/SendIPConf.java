/*
 * Sends configuration-change and light frames to devices, addressed by MAC, and records each
 * device's reply as a STATE message. setIPConf groups the IPs by network card id, selects each
 * card through IPParms.setPort, sends one frame per device with sendIPConfig, then listens up to
 * 12 seconds for matching replies. sendIPConfig builds an ARP-shaped frame for version "1.0" or a
 * raw payload ending in an SHA check block for "1.1". getMac, getIP and getIpToCharString turn
 * text addresses into the byte and char forms these frames need.
 */
package com.rallevik.ipconf.send;

import com.rallevik.base.Hash;
import com.rallevik.ipconf.getparm.IPParms;
import com.rallevik.ipconf.impl.SendModifyInfo;
import com.rallevik.ipconf.model.IP;
import com.rallevik.ipconf.model.RARPPacket;
import com.rallevik.ipconf.util.NumberUtil;
import com.rallevik.ipconf.util.PropertiesUtil;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import jpcap.packet.ARPPacket;
import jpcap.packet.EthernetPacket;
import jpcap.packet.Packet;

import org.apache.log4j.Logger;

/**
 * SendIPConf Implements SendModifyInfo
 * Send Modify Packet 
 *
 */
public class SendIPConf implements SendModifyInfo {
	
	
	private IPParms ipParms = new IPParms();
	
	private static String fileName = "conf/protocol.properties";
	
	private static Logger logger = Logger.getLogger(SendIPConf.class.getName());
	
	/**
	 * Index 0 is preset before every send, so a device that never answers keeps it; getState picks
	 * indices 1 to 3 from a reply.
	 */
	public static String[] STATE = { "Device timeout.",
		"Succeed!", "Modified frequently, please wait 30s.", "Username or password is error." };
	
	/**
	 * SetIPConf - Send Modify Packets And Collect The Results
	 * 
	 * @param  list 
	 */
	public void setIPConf(ArrayList<IP> list){
		if(list == null)
			return;
		// A set, so each card is selected once even when several IPs share it.
		HashSet<Integer> netcardset = new HashSet<Integer>(); 
		for (IP ip : list) {  
			netcardset.add(ip.getNetworkcardid()); 
		}
		if(netcardset.isEmpty()){ 
			return;
		}
		for (Integer i : netcardset) {
			int netcardid =i; 
			// The port is switched before any send or capture for this card.
			IPParms.setPort(netcardid);
			for (IP ip : list) {
				if(ip.getNetworkcardid()==netcardid){
					sendIPConfig(ip);
				}
			} 
			
			// The 12-second reply window starts after all frames for this card have been sent.
			long oldTime = System.currentTimeMillis();
			int n = 0; 
			while (true) {
				ARPPacket p = (ARPPacket) ipParms.getCaptor().getPacket();
				if (p != null) {
					EthernetPacket ep = p.datalink;
					for (int j = 0; j < list.size(); j++) {
						// A reply counts for list entry j when its hardtype is at least the 1.0
						// edition value, it is addressed to the local MAC, and it comes from that
						// entry's MAC; the entry's state is then taken from the reply's plen.
						if (p.hardtype >= RARPPacket.RALLEVIK_EDITION_1_0
								&& Arrays.equals(ep.dst_mac, ipParms.getDevice().mac_address)
								&& Arrays.equals(ep.src_mac, getMac(list.get(j).getMac()))) {
							list.get(j).setState(getState(p.plen));
							n++;
						}
					}
				}
				// Listening stops when the number of matched replies reaches the size of the whole
				// list, or after 12000 ms.
				if (n >= list.size())
					break; 
				long nowTime = System.currentTimeMillis();
				long time = nowTime - oldTime;
				if (time > 12000) 
					break;
			}
		}  
			
			

	}

	/**
	 * SendIPConfig - Send Modify Packet
	 * 
	 * @param  ip 
	 */
	public boolean sendIPConfig(IP ip) {
		boolean b = false;
		ip.setState(STATE[0]);
		try {
			
			// An empty version returns without sending, leaving the timeout state.
			if("".equals(ip.getVersion()))
			{
				return b;
			}
			if("1.0".equals(ip.getVersion()))
			{
				ARPPacket packet = new ARPPacket();
				packet.hardtype =  RARPPacket.RALLEVIK_EDITION_1_0;
					packet.prototype = (short) RARPPacket.RALLEVIK_MODIFY;
				packet.hlen = 6;
				packet.plen = 4;

				if (ip.getNewMask().equalsIgnoreCase("") || ip.getNewGateway().equalsIgnoreCase("")) {
					packet.sender_hardaddr = this.getMac(ip.getMac());
					packet.target_hardaddr = ipParms.getDevice().mac_address;
				} else {
					byte[] mask = getIP(ip.getNewMask());
					byte[] gateway = getIP(ip.getNewGateway());
					packet.sender_hardaddr = new byte[]{0, 4, mask[0], mask[1],
							mask[2],mask[3]};
					packet.target_hardaddr = new byte[]{0, 4, gateway[0],
							gateway[1], gateway[2], gateway[3]};
				}
				packet.sender_protoaddr = getIP(ip.getNewIP());
				// The same four fixed bytes also end the 1.1 payload and sendLight's target
				// address.
				packet.target_protoaddr = new byte[] { 0, 0, 102, -120 };

				EthernetPacket ether = new EthernetPacket();
				ether.frametype = EthernetPacket.ETHERTYPE_ARP;
				ether.src_mac = ipParms.getDevice().mac_address;
				ether.dst_mac = getMac(ip.getMac());
				packet.datalink = ether;
				ipParms.getCaptor().setFilter("arp", true);
				ipParms.getSender().sendPacket(packet); 
			}   
			if("1.1".equals(ip.getVersion()))
			{
				Packet packet =new Packet();
				int i = 0;
				// The 52 fixed bytes are 4 header, 2 random, 18 for three tagged addresses, 2
				// description tag and length, 2 digest tag and length, 4 trailing, plus 20 for the
				// digest; the length byte written for the description cannot hold byte counts
				// above 255.
				byte[] data = new byte[52 + ip.getNewDesc().getBytes().length];
				data[i++] = (byte)(RARPPacket.RALLEVIK_EDITION_1_1>>8);
				data[i++] = (byte)(RARPPacket.RALLEVIK_EDITION_1_1&0xff);
				data[i++] = 0;
				data[i++] = RARPPacket.RALLEVIK_MODIFY;
				SecureRandom r = new SecureRandom();
				// nextInt(65535) yields 0 to 65534, cast to short; its two bytes go into both the
				// payload and the digest input.
				short rdm = (short) r.nextInt(Short.MAX_VALUE * 2 + 1);

				data[i++] = (byte) (rdm >> 8);
				data[i++] = (byte) (rdm & 0xff);
				byte[] tmp = getIP(ip.getNewIP());
				data[i++] = 4;
				data[i++] = 4;
				for(int j = 0 ; j < tmp.length ; j++){
					data[i++] = tmp[j];
				}
				tmp = getIP(ip.getNewMask());
				data[i++] = 20;
				data[i++] = 4;
				for(int j = 0 ; j < tmp.length ; j++){
					data[i++] = tmp[j];
				}
				tmp = getIP(ip.getNewGateway());
				data[i++] = 36;
				data[i++] = 4;
				for(int j = 0 ; j < tmp.length ; j++){
					data[i++] = tmp[j];
				}
				tmp = ip.getNewDesc().getBytes();
				data[i++] = 48;
				data[i++] = (byte)tmp.length;
				for(int j = 0 ; j < tmp.length ; j++){
					data[i++] = tmp[j];
				}
				
				// Digest over the request fields, credentials included, appended as the check block
				String hs = "W";
				// The digest input is built as: W, two random bytes, J, device MAC, B, local MAC,
				// X, new IP, N, mask, H, gateway, N, description, C, username, C, password hash,
				// L. Each byte is appended as a char from 0 to 255.
				hs += (char)((rdm>>8)&0xff);
				hs += (char)(rdm&0xff);
				hs += 'J';
				tmp = getMac(ip.getMac());
				
				for (int k = 0; k < tmp.length; k++) {
					
					hs += (char)(tmp[k] & 0xff);
					
				}
				
				hs += 'B';
				tmp = ipParms.getDevice().mac_address;
				for (int k = 0; k < tmp.length; k++) { 
					hs += (char)(tmp[k]&0xff);
				}
				
				hs += 'X';
				hs += getIpToCharString(ip.getNewIP());
				
				hs += 'N';
				hs += getIpToCharString(ip.getNewMask());
				
				hs += 'H';
				hs += getIpToCharString(ip.getNewGateway());
				
				hs += 'N';
				hs += ip.getNewDesc();
				
				hs += 'C';
				hs += ip.getUsername();
				
				hs += 'C';
				
				// The password enters only as the MD5 of disturb followed by password, e.g. "KL" +
				// "123" in main.
				hs += Hash.getMD5ToString(ip.getDisturb() + ip.getPassword());
				hs += 'L';
				tmp = Hash.getSHAToByte(hs);
				data[i++] = 64;
				data[i++] = (byte)tmp.length;
				for(int j = 0 ; j < tmp.length ; j++){
					data[i++] = tmp[j];
				}
				data[i++] = 0;
				data[i++] = 0;
				data[i++] = 102;
				data[i++] = (byte)(136);
				EthernetPacket ether = new EthernetPacket();
				ether.frametype = EthernetPacket.ETHERTYPE_ARP;
				ether.src_mac = ipParms.getDevice().mac_address;
				ether.dst_mac = getMac(ip.getMac());
				packet.datalink = ether;
				packet.data = data;
				
				ipParms.getCaptor().setFilter("arp", true);
				ipParms.getSender().sendPacket(packet);  

			}
		} catch (Exception e) {
			logger.error("" + e.getMessage());
			System.out.println("SendIPConf Error");
		}   
		return b;
	}   

	/**
	 * Called with the reply's plen: 0x66 maps to success, 0x67 to the wait message, 0x68 to the
	 * credential message, and any other value to the timeout text.
	 */
	private String getState(short hlen) {
		switch (hlen) {
		case 0x66:
			return STATE[1];
		case 0x67:
			return STATE[2];
		case 0x68:
			return STATE[3];
		default:
			return STATE[0];  
		}
	}

	/**
	 * Flag 1 sends first hardware byte 1 with the configured timeout bytes; any other flag sends 2
	 * with four zero bytes.
	 */
	public boolean sendLight(IP ip,int flag){
		 
		boolean b = false;
		try {
			ARPPacket packet = new ARPPacket();
			packet.hardtype =  RARPPacket.RALLEVIK_EDITION_1_0;
			packet.prototype = (short) RARPPacket.RALLEVIK_LIGHT_ON;
			packet.operation = 0;
			packet.hlen = 6;
			packet.plen = 4;
			if (flag == 1) { 
				packet.sender_hardaddr = new byte[] { 1, 0, 0, 0, 0, 0 };
				packet.sender_protoaddr = this.gettimeouts();
			} else {
				packet.sender_hardaddr = new byte[] { 2, 0, 0, 0, 0, 0 };
				packet.sender_protoaddr = new byte[] { 0, 0, 0, 0 };
			} 
			packet.target_hardaddr = ipParms.getDevice().mac_address;
			packet.target_protoaddr = new byte[] { 0, 0, 102, -120 };
			EthernetPacket ether = new EthernetPacket();
			ether.frametype = EthernetPacket.ETHERTYPE_ARP;
			ether.src_mac = ipParms.getDevice().mac_address;
			ether.dst_mac = getMac(ip.getMac());
			packet.datalink = ether;
			ipParms.getCaptor().setFilter("arp", true);
			ipParms.getSender().sendPacket(packet); 
		} catch (Exception e) {
			logger.error(""+e.getMessage());
		} 
		return b;
	}
	
	/**
	 * Get Time Out
	 * 
	 */
	private byte[] gettimeouts() throws Exception {
		// Parses space-separated decimal bytes from light.outTime and right-aligns them into four
		// bytes, e.g. "1 44" gives {0, 0, 1, 44}; values above 127 or more than four tokens throw,
		// which sendLight logs.
		String time;
		time = PropertiesUtil.getProperties(fileName).getProperty("light.outTime");
		String[] timestr = time.split(" ");
		byte[] times = new byte[4];
		for (int i = timestr.length; i > 0; i--) {
			times[4 - timestr.length - 1 + i] = Byte
					.parseByte(timestr[i - 1]);
		}
		return times;
	}

	
	/**
	 * Get Mac Address
	 *
	 * @return Mac Address
	 */
	public byte[] getMac(String deviceMac) {
		// Each colon-separated group is parsed as hex; a group that fails to parse, or a group
		// beyond the sixth, is logged and its byte is left as 0.
		byte[] devmac = new byte[6];
		String[] macstr = deviceMac.split(":");
		for (int i = 0; i < macstr.length; i++) {
			byte mac;
			try {
				mac = (byte)NumberUtil.hex2Int(macstr[i]);
				devmac[i] =mac;
			} catch (Exception e) { 
				logger.error(""+e.getMessage());
			}
		}
		return devmac;
	}

	/**
	 * Get IP Address
	 *
	 * @return IP Address
	 */
	public byte[] getIP(String deviceIp){
		// Each dotted part is parsed as decimal and cast to a byte, so 255 becomes -1; fewer than
		// four parts leave trailing zeros, and more than four throw.
		byte[] devip = new byte[4];
		String[] newIp = deviceIp.split("\\.");
		for (int i = 0; i < newIp.length; i++) {
			byte ip = (byte) Integer.parseInt(newIp[i]);
			devip[i] =ip ;
		}
		return devip;
	}
	
	public String getIpToCharString(String deviceIp){
		byte[] devip = getIP(deviceIp);
		return "" + (char)(devip[0]&0xff) + (char)(devip[1]&0xff) + (char)(devip[2]&0xff) + (char)(devip[3]&0xff);
	}
	
	public short getConfirm(String confirm) {
		// Spaces are removed before hex parsing, e.g. "01 02" gives 258; the result is cast to
		// short, and 0 is returned if parsing fails.
		String confri = confirm.replace(" ", "");
		int confrimNum ;
		try {
			confrimNum = NumberUtil.hex2Int(confri);
			return (short)confrimNum;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}


	/**
	 * Sends one version 1.1 change for a sample device and prints the resulting state.
	 */
	public static void main(String[] args){
		IP ip = new IP();
		
		ip.setMac("00:11:22:33:44:55");
		ip.setNewIP("192.168.0.2");
		ip.setNewMask("255.255.255.0");
		ip.setNewGateway("192.168.0.1");
		ip.setUsername("admin");
		ip.setPassword("123");
		ip.setDisturb("KL");
		ip.setNewDesc("SWITH");
		ip.setVersion("1.1");
		ArrayList<IP> list = new ArrayList<IP>();
		list.add(ip);
		SendIPConf send = new SendIPConf();
		send.setIPConf(list);
		System.out.println(ip.getMac() + ": " + ip.getState());
	}
}
