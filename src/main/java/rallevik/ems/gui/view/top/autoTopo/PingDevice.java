/*
 * Runs the system ping tools as child processes and reads their standard output to decide which
 * hosts answered. pingDeviceGroup runs fping over a range and collects the address from each reply
 * line. pingDevice pings one host and stops at the first matching reply line. Both methods close
 * the reader and destroy the process in finally, even when they return early.
 */
package rallevik.ems.gui.view.top.autoTopo;

import com.rallevik.commons.path.CheckOS;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class PingDevice {
	
	/**
	 * The command is the same whatever CheckOS reports. The method returns null when nothing
	 * answered, and an exception while reading is swallowed, so addresses gathered before it are
	 * still returned.
	 */
	public static List<String> pingDeviceGroup(String strIp1,String strIp2,int timeout) {
		String line = null;
		BufferedReader in = null;
		Process p = null;
		Runtime r = Runtime.getRuntime();
		String pingCommand = null;
	    List<String> resultlist=new  ArrayList<String>();
		switch (CheckOS.getOS()) {
		case 0:
			pingCommand = "fping -g "+strIp1+"/"+strIp2+" -p -n "+1+" -w "+timeout;
			break;
		default:
			pingCommand = "fping -g "+strIp1+"/"+strIp2+" -p -n "+1+" -w "+timeout;
			break;
		}
		System.out.println("pingCommand="+pingCommand);
		try {
			p = r.exec(pingCommand);
			if (p == null) {
				return null;
			} else {
				in = new BufferedReader(new InputStreamReader(p.getInputStream()));
				while ((line = in.readLine()) != null) {
					 
					switch (CheckOS.getOS()) {
					case 0:
						if (line.contains("TTL")){
							String[] array=	line.split("from");
							array[1]=array[1].trim();
							String[] iparray=array[1].split(":");
							resultlist.add(iparray[0]);
						}
							break;
					default:
						if (line.contains("TTL")){
							String[] array=	line.split("from");
							array[1]=array[1].trim();
							String[] iparray=array[1].split(":");
							resultlist.add(iparray[0]);
						}
						break;
					}
				}
			}
		} catch (Exception ex) {

		} finally {

			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {

					e.printStackTrace();
				}
			}
			in = null;
			if (p != null) {
				p.destroy();
				p = null;
			}

			r = null;
		}
        if(!resultlist.isEmpty())
        	return resultlist;
		return null;
	}
	/**
	 * Both the command and the reply test depend on the code CheckOS returns. Returning true from
	 * inside the try still runs finally, so the process is destroyed as soon as a matching line is
	 * read.
	 */
	public static boolean pingDevice(String strIp, int timeout) {
		String line = null;
		BufferedReader in = null;
		Process p = null;
		Runtime r = Runtime.getRuntime();
		String pingCommand = null;
		switch (CheckOS.getOS()) {
		case 0:
			pingCommand = "ping " + strIp + " -n " + 1 + " -w " + timeout;
			break;
		case 1:
			pingCommand = "ping -s " + strIp + " 10 3";
			break;
		default:
			pingCommand = "ping " + strIp + " -n " + 2 + " -w " + timeout;
			break;
		}
		try {
			p = r.exec(pingCommand);
			if (p == null) {
				return false;
			} else {
				in = new BufferedReader(new InputStreamReader(p.getInputStream()));
				while ((line = in.readLine()) != null) {	
					switch (CheckOS.getOS()) {
					case 0:
						if (line.contains("TTL")){
							if(line.contains(strIp)){
								return true;
							}
						}
					case 1:
						if (line.contains("from " + strIp)) {
							return true;
						}
						break;
					default:
						// Under the default case, only a line that begins with the exact "Reply
						// from " prefix followed by the address counts as an answer.
						if (line.startsWith("Reply from " + strIp)) {
							return true;
						}
					}
					
				}
				return false;
			}
		} catch (Exception ex) {
			// A failure to start the command or to read its output counts as no reply.
			return false;
		} finally {

			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {

					e.printStackTrace();
				}
			}
			in = null;
			if (p != null) {
				p.destroy();
				p = null;
			}

			r = null;
		}
	}

}
