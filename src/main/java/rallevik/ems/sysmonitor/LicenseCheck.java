/*
 * Decides whether the program may run, either by comparing the first line of license.dat with an
 * MD5 digest built from this machine's identity, or, when that file is absent, by reading an
 * encoded hour counter from probation.dat. Trial runs start a background thread that adds one to
 * the shared counter every interval, rewrites probation.dat and, once the counter reaches maxs,
 * stops the service and exits. The check entry points store the WinMonitorSrv that the thread
 * later stops and uses as the dialog parent, so one of them must run first.
 */
package rallevik.ems.sysmonitor;

import cn.banny.util.io.Disk;
import cn.banny.util.io.JDiskSerial;

import com.rallevik.commons.path.CheckOS;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import rallevik.ems.common.utility.CreateSerial;
import rallevik.ems.common.utility.EmsTool;

import org.omg.CORBA.StringHolder;

public class LicenseCheck {
	/** 定时器间隔时间 */
	private static long interval = 60*60*1000;
	
	/** 试用期已过时间 */
	private static long ends = 0;
	
	/** 试用期时间*/
	private static long maxs = 720;

	/** 试用期总时间*/
	private static long probations = 30*24*60*60;
	
	/** 磁盘最大编号 */
	private static int maxDiskNum = 10;
	private static String secretKey = "CHANGEME";
	/** 密文用户信息文件 */
	private static String fileName = System.getProperty("user.dir")+java.io.File.separator+"license.dat";
	/** 试用版时间 */
	private static String probationFileName = System.getProperty("user.dir") +java.io.File.separator+"license"+java.io.File.separator+"probation_rallevik.dat";
	/** 密文试用版时间 */
	private static String probationTimeFileName = System.getProperty("user.dir") +java.io.File.separator + "resources" + java.io.File.separator + "config" + java.io.File.separator + "template" + java.io.File.separator + "probation.dat";
	
	/**
	 * Set by checkLicenseFile or intcheckLicenseFile and read by the monitor thread when the trial
	 * runs out.
	 */
	private static WinMonitorSrv mainframe;
	
	/**
	 * Returns an Object[] holding only the Disk entries that report themselves available.
	 */
	public static Object[] getAllDisk() throws Exception {
		List disks = new ArrayList();
		for (int i = 0; i < maxDiskNum; i++) {
			Disk disk = JDiskSerial.get().disk(i);
			if (disk.available()) disks.add(disk);
		}
		return disks.toArray();
	}
	
	/**
	 * 是否具有合法的license 文件
	 */
	public static boolean checkLicenseFile(WinMonitorSrv sysMonitor) throws java.io.FileNotFoundException,java.io.IOException, LicenseOutdateException,Exception {
		// license.dat takes priority. Only when it is absent is the trial counter consulted, and a
		// counter at or above maxs throws LicenseOutdateException instead of returning false. With
		// neither file present, the result is false.
		mainframe = sysMonitor;
		if (new File(fileName).exists()) {
			return checkLicense();
		}else if (!new File(fileName).exists()&&new File(probationTimeFileName).exists()) {
			String DESInfo = getLicenseInfo(probationTimeFileName);
			// Hex text is turned into bytes, decoded with secretKey and parsed as decimal. A
			// corrupt file makes this throw to the caller, unlike intcheckLicenseFile, which
			// swallows such errors.
			byte[] DESByte =DES.decode(DES.hex2byte(DESInfo),secretKey.getBytes());
			ends = Long.parseLong(new String(DESByte));
			// Example: a stored 719 passes and starts the thread; one hour later ends becomes 720
			// and the thread stops the service.
			if(ends >= maxs){
				throw new LicenseOutdateException();
			}
			startMoniterThread();
			return true;
		} else if (!new File(fileName).exists()&&!new File(probationTimeFileName).exists()){
			return false;
		}
		return false;
	}
	
	/** 通过 systeminfo 获取系统安装日期 */
	public static String getInstalldate(){
		String commandText = "";
		// The command and the labels matched below are Windows systeminfo output. If exec fails,
		// the stack trace is printed and the method falls through to return "".
		String commandText1 = "cmd /c systeminfo";
		Process process=null;
		BufferedReader reader=null;
		String line=null;
		try {
			process=Runtime.getRuntime().exec(commandText1);
			reader=new BufferedReader(new InputStreamReader(process.getInputStream()));
			while((line = reader.readLine()) != null){
				if(line.contains("安装日期")|| line.contains("Original Install Date")){
					// The value is everything after the first colon, trimmed, so colons later in
					// the value (such as in a time) are kept.
					return line.substring(line.indexOf(":")+1).trim();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			
		}finally{
			// Runs on the early return as well, so the reader is always closed and the child
			// process destroyed.
			if(reader != null){
				try{
					reader.close();
				}catch(IOException e){
					e.printStackTrace();
				}
			}
			if(process != null){
				process.destroy();
				process=null;
			}
			line=null;
		}
		// Returned when no label matched or the command failed; callers then build their serial
		// from the CPU id alone.
		return "";
		
	}
	/** 返回 1：license 合法，-1：license 不合法 */
	public static int intcheckLicense() throws java.io.FileNotFoundException,java.io.IOException, Exception {
		// The serial depends on CheckOS.getOS(): code 1 uses the Solaris serial number, while code
		// 0 and every other code use the CPU id plus install date. If the first line of
		// license.dat is null, equals fails and the result is -1.
		boolean flag = false;
		String LicenseInfo = getLicenseInfo(fileName);
		String secretInfo = null;
		switch(CheckOS.getOS()){
			case 0:
				StringHolder ProSerialNum = new StringHolder();
				String sn = "";
				sn = EmsTool.getCpuId();
				String serial=sn+getInstalldate();
				try{
					EncryptionDecryption des = new EncryptionDecryption("CHANGEIT");
					// If encryption throws, the empty catch leaves serial as plain text, which
					// yields a different digest from the encrypted form.
					serial = des.encrypt(serial); 
				}
				catch (Exception e) {
					
				}
				// The license line must equal the MD5 of the serial followed by secretKey.
				secretInfo = MD5.getInstance().getMD5ofStr(serial+secretKey);
				if (secretInfo.equals(LicenseInfo)) {
					flag = true;
				} else {
					flag = false;
				}
			    break;
			case 1:
				secretInfo = MD5.getInstance().getMD5ofStr(CreateSerial.getSolarisSerialNumber() + secretKey);
				if (secretInfo.equals(LicenseInfo)) {
					flag = true;
				} else {
					flag = false;
				}
				
			break;
			default:
				StringHolder ProSerialNum2 = new StringHolder();
				String sn2 = "";
				sn2 = EmsTool.getCpuId();
				String serial2=sn2+getInstalldate();
				try{
					EncryptionDecryption des = new EncryptionDecryption("CHANGEIT");
					serial2 = des.encrypt(serial2); 
				}
				catch (Exception e) {
					
				}
				secretInfo = MD5.getInstance().getMD5ofStr(serial2+secretKey);
					
				if (secretInfo.equals(LicenseInfo)) {
					flag = true;
				} else {
					flag = false;
				}
				break;
		}
		return flag?1:-1;
	}
	
	/** 返回 1：试用期内，2：试用期已过，0：无可用 license */
	public static int intcheckLicenseFile(WinMonitorSrv sysMonitor) throws java.io.FileNotFoundException,java.io.IOException, LicenseOutdateException,Exception {
		// Same file precedence as checkLicenseFile, reported as codes. The thread starts before
		// the expiry test, so even with code 2 it runs and stops the service after its first
		// one-hour tick.
		mainframe = sysMonitor;
		if (new File(fileName).exists()) {
			return intcheckLicense();
		}else if (!new File(fileName).exists()&&new File(probationTimeFileName).exists()) {
			try{
				String DESInfo = getLicenseInfo(probationTimeFileName);
				byte[] DESByte =DES.decode(DES.hex2byte(DESInfo),secretKey.getBytes());
				ends = Long.parseLong(new String(DESByte));
				startMoniterThread();
				if(ends >= maxs){
					return 2;
				}
				return 1;
			}catch(Exception ex){
				// Any decode or parse failure deletes probation.dat and reports code 0, the same
				// as when no file exists.
				File f = new File(probationTimeFileName);
				f.delete();
				return 0;
			}
		} else if (!new File(fileName).exists()&&!new File(probationTimeFileName).exists()){
			return 0;
		}
		return 0;
	}
	
	/**
	 * Boolean form of intcheckLicense with identical serial and digest steps; any change to how
	 * the serial is derived must be made in both.
	 */
	public static boolean checkLicense() throws java.io.FileNotFoundException,java.io.IOException, Exception {
		boolean flag = false;
		String LicenseInfo = getLicenseInfo(fileName);
		String secretInfo = null;
		switch(CheckOS.getOS()){
			case 0:
				StringHolder ProSerialNum = new StringHolder();
				String sn = "";
				sn = EmsTool.getCpuId();
				String serial=sn+getInstalldate();
				
				try{
					EncryptionDecryption des = new EncryptionDecryption("CHANGEIT");
					serial = des.encrypt(serial); 
				}
				catch (Exception e) {
					
				}
				secretInfo = MD5.getInstance().getMD5ofStr(serial+secretKey);
				if (secretInfo.equals(LicenseInfo)) {
					flag = true;
				} else {
					flag = false;
				}
			    break;
			case 1:
				secretInfo = MD5.getInstance().getMD5ofStr(CreateSerial.getSolarisSerialNumber() + secretKey);
				if (secretInfo.equals(LicenseInfo)) {
					flag = true;
				} else {
					flag = false;
				}
				
			break;
			default:
				StringHolder ProSerialNum2 = new StringHolder();
				String sn2 = "";
				sn2 = EmsTool.getCpuId();
				String serial2=sn2+getInstalldate();
				try{
					EncryptionDecryption des = new EncryptionDecryption("CHANGEIT");
					serial2 = des.encrypt(serial2); 
				}
				catch (Exception e) {
					
				}
				secretInfo = MD5.getInstance().getMD5ofStr(serial2+secretKey);
					
				if (secretInfo.equals(LicenseInfo)) {
					flag = true;
				} else {
					flag = false;
				}
				break;
		}
		return flag?true:false;
	}
	
	public static String getLicenseInfo(String fileName) throws java.io.FileNotFoundException,java.io.IOException {
		FileReader fr = new FileReader(fileName);
		BufferedReader br = new BufferedReader(fr);
		// Only the first line is read; an empty file yields null, and a missing file throws
		// FileNotFoundException.
		String Line = br.readLine();
		fr.close();
		br.close();
		return Line;
	}
	
	/**
	 * Overwrites probation.dat with the hex of the encoded decimal count, the same format the
	 * check methods decode. The literal key here must stay the same text as secretKey, or written
	 * files will not read back.
	 */
	public static void setProbationLicense(long days) throws java.io.IOException,Exception {
	    FileWriter fw = new FileWriter(probationTimeFileName);
	    byte[] probationInfo=DES.encode(String.valueOf(days).getBytes(), "CHANGEME".getBytes());
	    fw.write(DES.byte2hex(probationInfo));
	    fw.close();		
	}
	
	/**
	 * Each call starts another thread. Saving every hour lets a restart resume from the stored
	 * count. Any exception, including a failed write or an interrupt, goes back to the outer loop
	 * and keeps counting from the current ends.
	 */
	public static void startMoniterThread(){
		new Thread(new Runnable(){
			public void run(){
				while(true){
					try {
						do {
							Thread.sleep(interval);
							ends++;
							setProbationLicense(ends);
						} while (ends < maxs);
						// Reached only when ends is no longer below maxs; then the notice dialog
						// is shown and the JVM exits, so the break below never runs.
						mainframe.stopService();
			  	    } catch (InterruptedException e) {
			  	    	continue;	
			  	    } catch (java.io.IOException e1) {
			  	    	continue;	
					} catch (Exception e1) {
			  	    	continue;	
					}
		  			String strSum = "<html><body><table width=\"300\" height =\"500\"><p>"+Messages.getString("outdatedLicense")+"</p></table></body></html>";
		  			OptionPane.showMessageDialog(mainframe,strSum,Messages.getString("Notice"),1);	
					System.exit(0);
					break;
			  	 }
			}
		}).start();
	}
	
	public static void probation(){
		// Seeds the counter with an encoded 0 only when the file is absent, so an existing count
		// is never reset. Write errors are printed or ignored.
		if (!new File(probationTimeFileName).exists()) {
			try {
				FileWriter fw = new FileWriter(probationTimeFileName);
				try {
					
					byte[] probationInfo=DES.encode(String.valueOf(0).getBytes(), "CHANGEME".getBytes());
					fw.write(DES.byte2hex(probationInfo));
					fw.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			catch (java.io.IOException e) {
			}
		}
	}
	public static void main(String[] args) {	
		// Running this class only creates the initial trial file.
		probation();
	}
}
