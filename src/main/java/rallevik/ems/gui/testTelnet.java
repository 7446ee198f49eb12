/*
 * Groups standalone network helpers. They convert dotted IPv4 text to a number, send fixed 8-byte
 * UDP datagrams to port 5001, and listen on UDP port 4001, printing each datagram in hex with its
 * sender. They also compute an 8-bit CRC and expand hex text to binary digits. The sending methods
 * open a socket per call and return 0, -1 or -2, while the listeners loop until an exception ends
 * them. The listener reuses the hex formatter; no other state is shared.
 */
package rallevik.ems.gui;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.io.BufOutputStream;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

public class testTelnet {

	/**
	 * 将点分形式的ip字符串转换为数值
	 * @param strIp 点分ip
	 * @return ip数值
	 */
	public static long getLongIpByStr(String strIp) {
		// Index of the octet currently being collected; each dot advances it.
		int flag = 0;

		StringBuffer[] splitIp = { new StringBuffer(), new StringBuffer(), new StringBuffer(), new StringBuffer() };

		try {
			// More than three dots push flag past the fourth buffer. The resulting exception is
			// caught and printed, and the octets gathered so far are still summed.
			for (int i = 0; i < strIp.length(); i++) {
				char letter = strIp.charAt(i);
				if (strIp.charAt(i) != '.') {
					splitIp[flag].append(letter);
				} else {
					flag++;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		long sum = 0;
		long allSum = 0;
		try {
			for (int i = 0; i < splitIp.length; i++) {
				sum = new Integer(splitIp[i].toString()).intValue();
				for (int j = 0; j < splitIp.length - i - 1; j++) {	//k = 2^8;
					sum *= 256;
				}
				allSum += sum;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Keeps the low 32 bits, so the result lies between 0 and 4294967295.
		allSum = allSum & 0xFFFFFFFFL;	
		return allSum;
	}
	public static int send(String ip){
		
		
		
		BufOutputStream outputs = null;
		int timeout = 2000;
		DatagramPacket outPacket = null;
		DatagramSocket ds;
		try{
			// An unresolvable host throws UnknownHostException, which is an IOException, so it
			// returns -1 like a failed send.
			InetAddress  targetIP=  InetAddress.getByName(ip);
			ds = new DatagramSocket();

			
			// The 2000 ms timeout applies to receive calls on this socket.
			ds.setSoTimeout(timeout);

			if (ip!= null){
				
		 		outputs = new BufOutputStream();
		 		String sendstr	=	"5A 02 00 00 00 24 75 3A"	;
		 		byte b1 = (byte) 0x5A;
		 		byte b2 = 0x02;
		 		byte b3 = 0x00;
		 		byte b4 = 0x00;
		 		byte b5 = 0x00;
		 		byte b6 = 0x24;
		 		byte b7 = 0x75;
		 		byte b8 = 0x3A;
		 		byte []sendbyte= new byte[8];
		 		sendbyte[0] = b1;
		 		sendbyte[1] = b2;
		 		sendbyte[2] = b3;
		 		sendbyte[3] = b4;
		 		sendbyte[4] = b5;
		 		sendbyte[5] = b6;
		 		sendbyte[6] = b7;
		 		sendbyte[7] = b8;
		 		outputs.write(sendbyte);
		 		
		 		
				// The packet carries the full array returned by getBuf and goes to port 5001 of
				// the resolved address.
				outPacket = new DatagramPacket(outputs.getBuf(), outputs.getBuf().length, targetIP, 5001);
				ds.send(outPacket);
			}
			ds.close();
			ds = null;
			// 0 means the datagram was handed to the socket, -1 an I/O failure and -2 any other
			// exception.
			return 0;
		}catch(java.io.IOException e){
			Debugger.getLogger().logExcept("写异常", e);
			return -1;
		}catch(Exception ex){
			Debugger.getLogger().logExcept("异常", ex);
			return -2;
		}finally {
			try {
				ds = null;
			} catch (Exception ex) {}
		}
	}
	/**
	 * Same flow and return codes as send, with a different fixed 8-byte payload.
	 */
	public static int sendCutOff(String ip){
		
		BufOutputStream outputs = null;
		int timeout = 2000;
		DatagramPacket outPacket = null;
		DatagramSocket ds;
		try{
			InetAddress  targetIP=  InetAddress.getByName(ip);
			ds = new DatagramSocket();

			
			ds.setSoTimeout(timeout);

			if (ip!= null){
				
		 		outputs = new BufOutputStream();
		 		String sendstr	=	"5A 2D 3C 5A C3 A5 1C 2F"	;
		 		byte b1 = (byte) 0x5A;
		 		byte b2 = 0x2D;
		 		byte b3 = 0x3C;
		 		byte b4 = 0x5A;
		 		byte b5 = (byte) 0xC3;
		 		byte b6 = (byte) 0xA5;
		 		byte b7 = 0x1C;
		 		byte b8 = 0x2F;
		 		byte []sendbyte= new byte[8];
		 		sendbyte[0] = b1;
		 		sendbyte[1] = b2;
		 		sendbyte[2] = b3;
		 		sendbyte[3] = b4;
		 		sendbyte[4] = b5;
		 		sendbyte[5] = b6;
		 		sendbyte[6] = b7;
		 		sendbyte[7] = b8;
		 		outputs.write(sendbyte);
				outPacket = new DatagramPacket(outputs.getBuf(), outputs.getBuf().length, targetIP, 5001);
				ds.send(outPacket);
			}
			ds.close();
			ds = null;
			return 0;
		}catch(java.io.IOException e){
			Debugger.getLogger().logExcept("写异常", e);
			return -1;
		}catch(Exception ex){
			Debugger.getLogger().logExcept("异常", ex);
			return -2;
		}finally {
			try {
				ds = null;
			} catch (Exception ex) {}
		}
	}
	
	public static short bytes2Short2(byte[] b) {  
         // Little-endian: b[0] is the low byte and b[1] the high byte, so {0x34, 0x12} gives
         // 0x1234 = 4660. Masking with 0xff stops a negative byte's sign extension from setting
         // the upper bits.
         short i = (short) (((b[1] & 0xff) << 8) | b[0] & 0xff);  
		 return i;  
	}   
	
	public static String BinaryToHexString(byte[] bytes) {   
	        String hexStr = "0123456789ABCDEF";   
	        String result = "";   
	        String hex = "";   
	        for (byte b : bytes) {   
	            // b & 0xF0 is an int from 0 to 240, so shifting right by 4 gives a digit index of
	            // 0 to 15 even for negative bytes. Each byte becomes two uppercase digits and a
	            // space, so {0x0F, (byte) 0xA0} gives "0F A0 ", and an empty array gives an empty
	            // string.
	            hex = String.valueOf(hexStr.charAt((b & 0xF0) >> 4));   
	            hex += String.valueOf(hexStr.charAt(b & 0x0F));
	            result +=hex+" ";   
			}   
			  
			   return result;   
	}
	public static int receive(String ip){
		
		
		DatagramPacket incomingPacket = null;
		byte[] buf = new byte[80];
		DatagramSocket ds;
		try{
			InetAddress  targetIP=  InetAddress.getByName(ip);
			
			// Binds to port 4001 on the given local address, so only datagrams arriving at that
			// address are seen.
			ds = new DatagramSocket(4001,targetIP);

		 	incomingPacket = new DatagramPacket(buf, buf.length);
			
			// Loops until an exception, so the method returns only -1 for I/O failures or -3 for
			// others.
			for (;;) {
                ds.receive(incomingPacket);  
               
                // getData returns the whole 80-byte buffer, not just the received length, so each
                // printed line has 80 hex pairs.
                byte[] data = incomingPacket.getData();
               String msg = BinaryToHexString(data );
               System.out.println(msg);
               String remoteip = incomingPacket.getAddress().getHostAddress();
               System.out.println(remoteip);
			}
			
		}catch(java.io.IOException e){
			Debugger.getLogger().logExcept("写异常", e);
			return -1;
		}catch(Exception ex){
			Debugger.getLogger().logExcept("异常", ex);
			return -3;
		}finally {
			try {
				ds = null;
			} catch (Exception ex) {}
		}
	}
	public static void receive(){
		try {
			// Walks every interface address and listens on each non-loopback one. Because
			// receive(String) returns only on an exception, the next address is reached only after
			// the previous listener fails.
			Enumeration<NetworkInterface> eni = NetworkInterface.getNetworkInterfaces();
			while (eni.hasMoreElements()) {
				NetworkInterface networkCard = eni.nextElement();
				
				List<InterfaceAddress> ncAddrList = networkCard.getInterfaceAddresses();
				Iterator<InterfaceAddress> ncAddrIterator = ncAddrList.iterator();
				while (ncAddrIterator.hasNext()) {
					InterfaceAddress networkCardAddress = ncAddrIterator.next();
					InetAddress address = networkCardAddress.getAddress();
					if (!address.isLoopbackAddress()) {
						String hostAddress = address.getHostAddress();
						System.out.println("hostAddress="+hostAddress);
						receive(hostAddress);
					} else {
						String oopbackAddress = networkCardAddress.getAddress().getHostAddress();
						
					}
				}
			}
		} catch (SocketException e) {
			e.printStackTrace();
		} 
		
	}
	
	
	public static void main2(String args[]) throws IOException {
		
		  // Listens on port 4001 on all local addresses forever, printing the whole 1024-byte
		  // buffer of each datagram decoded with the platform default charset.
		  DatagramSocket serverSocket = new DatagramSocket(4001);      
		  byte[] receiveData = new byte[1024];
		  byte[] sendData = new byte[1024];
		  System.out.println("开始监听");
		  
		  while (true) {
			   DatagramPacket receivePacket =    
			  new DatagramPacket(receiveData, receiveData.length);      
			  serverSocket.receive(receivePacket);
			  String sentence = new String( receivePacket.getData());       
			
			  System.out.println("RECEIVED: " + sentence);      
		  }
		 }
	
	
	
    /***
     * 根据给定byte 数组，进行CRC 
     * @param data byte数组 
     * @return  CRC值
     */
    public static int FindCRC(byte[] data)
    {
        int CRC = 0;
        // Processes bits most significant first, with generator 0xAA and a starting value of 0.
        // For {0x01}, seven shifts move 1 up to 0x80, then the eighth gives 0x100 ^ 0xAA, masked
        // to 0xAA. An empty array gives 0.
        int genPoly = 0xAA;
        for (int i = 0; i < data.length; ++i)
        {
            CRC ^= data[i];
            for (int j = 0; j < 8; ++j)
            {
                if ((CRC & 0x80) != 0)
                    CRC = (CRC << 1) ^ genPoly;
                else
                    CRC <<= 1;
            }
        }
        // Bits above bit 7, whether from a negative byte's sign extension or from shifting, never
        // move back into the low byte, so one mask at the end equals masking after every step.
        CRC	&=	0xFF;
        
        return CRC;
    }
	
    /***
     * 1个十六进制字符转换为4个二进制数字字符
     * @param hexStr 1个HEX
     * @return 4个二进制数字字符
     * @throws Exception
     */
    public static String hexString2binString(String hexStr) throws Exception{
        // Returns null for null input; a non-hex character makes parseInt throw
        // NumberFormatException.
        if (hexStr == null)
            return null;
        String bString="", tmp;
        for (int i=0; i<hexStr.length(); i++){
            // Prefixing "0000" and keeping the last four characters pads each digit. So 3 becomes
            // "11", then "000011", then "0011", and "3F" gives "00111111".
            tmp="0000"
                +Integer.toBinaryString(Integer.parseInt(hexStr.substring(i,i+1),16));
            bString+=tmp.substring(tmp.length()-4);
        }
        return bString;
    }   
    
	public static void main(String[] args) { 
		String descr = "GigabitEthernet1/1/0";
		// Drops the first 17 characters, leaving "1/0"; a string shorter than 17 characters throws
		// StringIndexOutOfBoundsException.
		descr = descr.substring(17).trim();
		System.out.println("port=" + descr);
	}
}
