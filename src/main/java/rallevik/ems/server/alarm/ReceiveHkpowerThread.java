/*
 * Receives UDP datagrams on port 4001 in an endless loop inside its own thread. Each datagram
 * becomes space-separated uppercase hex text, and its leading bytes decide which alarmsrv map
 * stores it, keyed by the sender's IP. receive returns only on an exception: -1 for IOException,
 * -3 for any other.
 */
package rallevik.ems.server.alarm;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.util.Arrays;

public class ReceiveHkpowerThread extends Thread {

	public static int receive() {
		DatagramSocket ds = null;
		DatagramPacket incomingPacket = null;
		// Datagrams longer than 85 bytes are cut to 85, as DatagramPacket discards the excess.
		byte[] buf = new byte[85];
		try {
			ds = new DatagramSocket(4001);
			incomingPacket = new DatagramPacket(buf, buf.length);
			while (true) {
				ds.receive(incomingPacket);
				
				// Only the bytes actually received are copied, so leftover bytes from an earlier,
				// longer datagram never reach msg.
				byte[] data = Arrays.copyOfRange(incomingPacket.getData(), incomingPacket.getOffset(),
						incomingPacket.getOffset() + incomingPacket.getLength());
				String msg = binaryToHexString(data);
				String remoteip = incomingPacket.getAddress().getHostAddress();
				
				msg = msg.toUpperCase();
				
				if(msg.startsWith("44 51 00 00 00 04 3E")){
					alarmsrv.getIptopoweraddrmap().put(remoteip.trim(), msg);
				}else if(msg.startsWith("44 51 00")){
					
					// Each byte takes three characters ("XX "), so characters 15–19 are the sixth
					// and seventh bytes, e.g. "44 51 00 00 00 12 42 ..." gives "12 42". The length
					// check prevents StringIndexOutOfBoundsException. The key is IP, ':' and the
					// first seven bytes.
					if(msg.length()>=20 && msg.substring(15, 20).equalsIgnoreCase("12 42") ){//A 电表
						alarmsrv.getIptopowerBAmap().put( remoteip.trim()+":"+msg.substring(0, 20).toUpperCase()  , msg );
					}else if(msg.length()>=20 && msg.substring(15, 20).equalsIgnoreCase("02 3A")){//A 温控器
						alarmsrv.getIptopowerBAmap().put(remoteip.trim()+":"+msg.substring(0, 20).toUpperCase(), msg );
					}else if(msg.length()>=20 && msg.substring(15, 20).equalsIgnoreCase("02 3B")){//B 温控器
						alarmsrv.getIptopowerBAmap().put(remoteip.trim()+":"+msg.substring(0, 20).toUpperCase(), msg );
					}
				}else{
					// Messages with neither prefix are stored under the bare IP in two maps, and a
					// later datagram from the same IP overwrites the earlier one.
					alarmsrv.getIptopowermap().put(remoteip.trim(), msg);
					alarmsrv.iptopowermapsrv.put(remoteip.trim(), msg);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
			return -1;
		}catch (Exception e) {
			e.printStackTrace();
			return -3;
		} finally {
			try {
				ds = null;
				incomingPacket = null;
				buf = null;
			} catch (Exception e) {
			}
		}

	}

	/**
	 * Turns each byte into two uppercase hex digits plus a space, e.g. {0x44, 0x0A} gives "44 0A
	 * ". Masking before the shift keeps negative bytes in the 0–15 index range.
	 */
	public static String binaryToHexString(byte[] bytes) {
		String hexStr = "0123456789ABCDEF";
		String result = "";
		String hex = "";
		for (byte b : bytes) {
			
			hex = String.valueOf(hexStr.charAt((b & 0xF0) >> 4));
			hex += String.valueOf(hexStr.charAt(b & 0x0F));
			result += hex + " ";
		}
		return result;
	}
	/**
	 * receive blocks in its loop, so this thread stays busy until an exception ends it.
	 */
	public void run(){
		try {
			receive();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
