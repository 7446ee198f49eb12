/*
 * Checks that Kytftp.sendfile uploads a local file byte for byte to a TFTPServer running in this
 * JVM on a free port, and that it returns false for a local file that does not exist. The port
 * reaches both the server and the sender only through the tftp.port system property, so it is set
 * before the server is built and cleared at the end.
 */
package rallevik.ems.common.utility;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.DatagramSocket;
import java.nio.file.Files;

import org.junit.Test;

import rallevik.ems.server.emssrv.ftpserver.TFTPServer;

/**
 * The software upgrade sends the image file to the equipment server's TFTP server.
 */
public class KytftpTest {

	@Test
	public void sendsFileToTftpServer() throws Exception {
		// Binding port 0 lets the system pick a free UDP port; the probe is closed so that the
		// server can bind the same number.
		DatagramSocket probe = new DatagramSocket(0);
		int port = probe.getLocalPort();
		probe.close();
		System.setProperty("tftp.port", String.valueOf(port));
		File dir = Files.createTempDirectory("tftp").toFile();
		File image = File.createTempFile("image", ".bin");
		// The cast wraps 256 back to 0, so the 1300 bytes repeat 0..255, and a lost or truncated
		// block changes the comparison.
		byte[] data = new byte[1300];
		for (int i = 0; i < data.length; i++) {
			data[i] = (byte) i;
		}
		Files.write(image.toPath(), data);
		TFTPServer server = new TFTPServer(dir, dir, TFTPServer.ServerMode.GET_AND_PUT);
		try {
			assertTrue(Kytftp.sendfile(1, "127.0.0.1", image.getAbsolutePath(), "up.bin"));
			File got = new File(dir, "up.bin");
			// The server may finish writing after sendfile returns; this polls every 100 ms for up
			// to five seconds until the file reaches full length.
			for (int i = 0; i < 50 && got.length() < data.length; i++) {
				Thread.sleep(100);
			}
			assertArrayEquals(data, Files.readAllBytes(got.toPath()));
			assertFalse(Kytftp.sendfile(1, "127.0.0.1", new File(dir, "none.bin").getAbsolutePath(), "none.bin"));
		} finally {
			server.shutdown();
			System.clearProperty("tftp.port");
		}
	}
}
