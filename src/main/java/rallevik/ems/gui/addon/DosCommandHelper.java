package rallevik.ems.gui.addon;

import com.rallevik.commons.path.CheckOS;
import com.rallevik.commons.utility.io.FileHelper;

import java.io.IOException;

public class DosCommandHelper {
	private static void start(String args) {
	
	try {
		switch (CheckOS.getOS()){
		case 0 : 
			Runtime.getRuntime().exec("cmd /c start " + args);
			break;
		case 1:
			Runtime.getRuntime().exec("gnome-terminal -x "+args);
			break;
		default :
			Runtime.getRuntime().exec("cmd /c start " + args);
			break;
	      
		}
		
	} catch (IOException e) {
		e.printStackTrace();
	}
}
	/**
	 * Accepts only letters, digits, dot, underscore, colon, square brackets and hyphen, so null,
	 * empty text, or text with spaces or any other symbol is rejected.
	 */
	private static boolean isHostAddress(String ip) {
		return ip != null && ip.matches("[A-Za-z0-9._:\\[\\]-]+");
	}

	public static void startArpd(String ip) {
		if (!isHostAddress(ip)) {
			return;
		}
		
		String CurrentDir = System.getProperty("user.dir") +  FileHelper.getPathSeparator();
		String ttt=CurrentDir;
		
		// The base is the folder above "system" in the working directory. For example,
		// /opt/ems/system gives base /opt/ems, so the command becomes /opt/ems/arp -d <ip>. Without
		// "system" the base is the working directory itself.
		int syslocation=CurrentDir.indexOf("system");
		// The -1 drops the separator before "system", or the trailing separator appended above
		// when there is no "system".
		if (syslocation < 0) syslocation=CurrentDir.length();
		String cru=ttt.substring(0,syslocation-1);
		start(cru	+  FileHelper.getPathSeparator()+"arp -d "+ip);
	
	}
	
	public static void startTelnet(String ip) {
		if (!isHostAddress(ip)) {
			return;
		}
		String CurrentDir = System.getProperty("user.dir") +  FileHelper.getPathSeparator();
		String ttt=CurrentDir;
		// Uses the same base-folder rule as startArpd.
		int syslocation=CurrentDir.indexOf("system");
		if (syslocation < 0) syslocation=CurrentDir.length();
		String cru=ttt.substring(0,syslocation-1);
		start(cru	+  FileHelper.getPathSeparator()+"telnet "+ip);
		
	}

	public static void startHttp(String ip) {	
		if (!isHostAddress(ip)) {
			return;
		}
		// OS value 1 opens the URL with startWEB's fixed browser path; every other value passes it
		// to start.
		switch (CheckOS.getOS()){
			case 0 : start("http://"+ip);
				     break;
			case 1: startWEB("http://"+ip);
			           break;
			default :start("http://"+ip);
				     break;
		   }
	}

	public static void startPing(String ip) {
		if (!isHostAddress(ip)) {
			return;
		}
		switch (CheckOS.getOS()){
		// The ping flag depends on the OS value: 1 gets -s, and 0 or any other value gets /t.
		case 0 : start("ping /t "+ip);
			     break;
		case 1: start("ping -s "+ip);
		           break;
		default :start("ping /t "+ip);
			     break;
	   }
	}
	
	private static void startWEB(String args) {
		try {
			Runtime.getRuntime().exec("/usr/sfw/bin/mozilla "+args);
		} catch (IOException e) {
			e.printStackTrace();
		}
  }
	
	

	public static void main(String[] args) {
		
		startTelnet("127.0.0.1");
		startHttp("localhost");

	}

}
