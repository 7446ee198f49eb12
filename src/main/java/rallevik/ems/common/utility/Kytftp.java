/*
 * Sends one local file to a TFTP server at the given address with the commons-net TFTPClient. Each
 * call opens its own UDP socket and closes it and the file in finally. The boolean is the only
 * error signal to callers, and the cause is logged.
 */
package rallevik.ems.common.utility;

import com.rallevik.commons.utility.debug.Debugger;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetAddress;

import org.apache.commons.net.tftp.TFTPClient;

/**
 * Sends a file to the TFTP server of the equipment server, which the devices then fetch it from.
 * The port is the system property tftp.port (default 69), as for the server.
 */
public class Kytftp {

	private Kytftp() {
	}

	/**
	 * @param mode TFTP mode: 0 ascii (TFTP.ASCII_MODE), 1 binary (TFTP.BINARY_MODE)
	 * @return whether the whole file was sent
	 */
	public static boolean sendfile(int mode, String ip, String absolutePath, String fileName) {
		TFTPClient client = new TFTPClient();
		InputStream in = null;
		try {
			in = new FileInputStream(absolutePath);
			client.open();
			client.sendFile(fileName, mode, in, InetAddress.getByName(ip),
					Integer.getInteger("tftp.port", 69).intValue());
			return true;
		} catch (Exception ex) {
			Debugger.getLogger().logExcept("[Kytftp.sendfile] " + absolutePath, ex);
			return false;
		} finally {
			client.close();
			try {
				if (in != null)
					in.close();
			} catch (Exception e) {
			}
		}
	}
}
