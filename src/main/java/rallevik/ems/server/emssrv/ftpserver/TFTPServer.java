/*
 * Runs a TFTP server on the Apache Commons Net TFTP class. The constructor opens the port from
 * system property tftp.port (default 69) and starts a daemon thread that runs run. run waits for
 * requests without a timeout, answers with ILLEGAL_OPERATION the requests the ServerMode forbids,
 * and gives each accepted read or write request its own thread and TFTP socket, so transfers run
 * in parallel on fresh ports. sendFile and receiveFile move 512-byte blocks in lock-step, with up
 * to three sends per step and 5-second timeouts. shutdown clears running and closes the listening
 * socket, so receive fails and the loop ends.
 */
package rallevik.ems.server.emssrv.ftpserver;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.SocketTimeoutException;

import org.apache.commons.net.tftp.TFTP;
import org.apache.commons.net.tftp.TFTPAckPacket;
import org.apache.commons.net.tftp.TFTPDataPacket;
import org.apache.commons.net.tftp.TFTPErrorPacket;
import org.apache.commons.net.tftp.TFTPPacket;
import org.apache.commons.net.tftp.TFTPReadRequestPacket;
import org.apache.commons.net.tftp.TFTPWriteRequestPacket;

/**
 * TFTP服务器：设备从读目录下载、向写目录上传文件(如软件升级与配置备份)。
 * 每个传送使用一个新的UDP端口；端口为系统属性tftp.port，缺省69。
 */
public class TFTPServer implements Runnable {

	public enum ServerMode {
		GET_ONLY, PUT_ONLY, GET_AND_PUT
	}

	/**
	 * Milliseconds a transfer socket waits for each packet before it sends again.
	 */
	private static final int TIMEOUT = 5000;

	private static final int RETRIES = 3;

	private final File readDirectory;

	private final File writeDirectory;

	private final ServerMode mode;

	private final TFTP server = new TFTP();

	/**
	 * Volatile because shutdown writes it on another thread than the one that runs the loop.
	 */
	private volatile boolean running = false;

	public TFTPServer(File serverReadDirectory, File serverWriteDirectory, ServerMode mode) throws IOException {
		this.readDirectory = serverReadDirectory.getCanonicalFile();
		this.writeDirectory = serverWriteDirectory.getCanonicalFile();
		this.mode = mode;
		// A timeout of 0 makes receive block until a request arrives.
		server.setDefaultTimeout(0);
		server.open(Integer.getInteger("tftp.port", 69).intValue());
		running = true;
		Thread thread = new Thread(this, "TFTPServer");
		thread.setDaemon(true);
		thread.start();
	}

	public boolean isRunning() {
		return running;
	}

	public void shutdown() {
		running = false;
		server.close();
	}

	public void run() {
		while (running) {
			try {
				final TFTPPacket request = server.receive();
				if (request instanceof TFTPReadRequestPacket && mode != ServerMode.PUT_ONLY) {
					startTransfer(request);
				} else if (request instanceof TFTPWriteRequestPacket && mode != ServerMode.GET_ONLY) {
					startTransfer(request);
				} else {
					server.send(new TFTPErrorPacket(request.getAddress(), request.getPort(), TFTPErrorPacket.ILLEGAL_OPERATION,
							"Unsupported request"));
				}
			} catch (Exception ex) {
				// After shutdown the closed socket throws, which is expected and not logged.
				if (running) {
					FTPConfig.log("TFTPServer: " + ex.getMessage());
				}
			}
		}
	}

	private void startTransfer(final TFTPPacket request) {
		// Started from the daemon server thread, so this thread is a daemon too; each transfer
		// owns its TFTP instance and closes it when done.
		new Thread("TFTPTransfer") {
			public void run() {
				TFTP tftp = new TFTP();
				try {
					tftp.setDefaultTimeout(TIMEOUT);
					// Opening without a port binds a free local port, and all packets of this
					// transfer come from it.
					tftp.open();
					if (request instanceof TFTPReadRequestPacket) {
						sendFile(tftp, (TFTPReadRequestPacket) request);
					} else {
						receiveFile(tftp, (TFTPWriteRequestPacket) request);
					}
				} catch (Exception ex) {
					FTPConfig.log("TFTPServer transfer failed: " + ex.getMessage());
				} finally {
					tftp.close();
				}
			}
		}.start();
	}

	/** 文件须在目录之内 */
	private static File resolve(File dir, String name) throws IOException {
		// The canonical path must lie strictly under dir. With dir /srv/tftp, "../x" becomes
		// /srv/x and fails the prefix "/srv/tftp/"; the added separator also rejects /srv/tftp2/x
		// and the directory itself.
		File f = new File(dir, name).getCanonicalFile();
		if (!f.getPath().startsWith(dir.getPath() + File.separator)) {
			throw new IOException("Cannot access files outside of the tftp directory");
		}
		return f;
	}

	private void sendFile(TFTP tftp, TFTPReadRequestPacket request) throws IOException {
		File file;
		try {
			file = resolve(readDirectory, request.getFilename());
		} catch (IOException ex) {
			tftp.send(new TFTPErrorPacket(request.getAddress(), request.getPort(), TFTPErrorPacket.ACCESS_VIOLATION, ex.getMessage()));
			return;
		}
		if (!file.isFile()) {
			tftp.send(new TFTPErrorPacket(request.getAddress(), request.getPort(), TFTPErrorPacket.FILE_NOT_FOUND, "File not found"));
			return;
		}
		InputStream is = new FileInputStream(file);
		try {
			byte[] buf = new byte[TFTPPacket.SEGMENT_SIZE];
			// Block numbers start at 1 and are sent modulo 65536 by the mask, so they wrap after
			// block 65535.
			int block = 1;
			int len;
			do {
				len = 0;
				int r;
				// The buffer is filled completely unless the file ends, because a short block
				// tells the client that the transfer is over.
				while (len < buf.length && (r = is.read(buf, len, buf.length - len)) > 0) {
					len += r;
				}
				TFTPDataPacket data = new TFTPDataPacket(request.getAddress(), request.getPort(), block & 0xffff, buf, 0, len);
				if (!sendAndWaitAck(tftp, data, block & 0xffff)) {
					return;
				}
				block++;
			} while (len == TFTPPacket.SEGMENT_SIZE);
		} finally {
			is.close();
		}
	}

	/**
	 * Returns true only for an ACK with the expected block number; ACKs for other blocks are
	 * ignored without a resend. An error packet or any failure other than a timeout returns false,
	 * and a timeout sends the packet again, at most RETRIES times in all.
	 */
	private boolean sendAndWaitAck(TFTP tftp, TFTPPacket packet, int block) throws IOException {
		for (int attempt = 0; attempt < RETRIES; attempt++) {
			tftp.send(packet);
			try {
				while (true) {
					TFTPPacket answer = tftp.receive();
					if (answer instanceof TFTPAckPacket && ((TFTPAckPacket) answer).getBlockNumber() == block) {
						return true;
					}
					if (answer instanceof TFTPErrorPacket) {
						return false;
					}
				}
			} catch (SocketTimeoutException ex) {
				// 超时重发
			} catch (Exception ex) {
				return false;
			}
		}
		return false;
	}

	private void receiveFile(TFTP tftp, TFTPWriteRequestPacket request) throws IOException {
		File file;
		try {
			file = resolve(writeDirectory, request.getFilename());
		} catch (IOException ex) {
			tftp.send(new TFTPErrorPacket(request.getAddress(), request.getPort(), TFTPErrorPacket.ACCESS_VIOLATION, ex.getMessage()));
			return;
		}
		// Creates the directories for a name with subfolders under the write directory; an
		// existing file is overwritten.
		file.getParentFile().mkdirs();
		OutputStream os = new FileOutputStream(file);
		try {
			int expected = 1;
			// ACK 0 accepts the write request; every later ACK confirms the last block that was
			// written.
			TFTPPacket ack = new TFTPAckPacket(request.getAddress(), request.getPort(), 0);
			while (true) {
				TFTPDataPacket data = null;
				// Each attempt sends the last ACK again, so a timeout makes the client retransmit.
				// A data packet with another block number, such as a duplicate, uses up an attempt
				// without stopping the transfer.
				for (int attempt = 0; attempt < RETRIES && data == null; attempt++) {
					tftp.send(ack);
					try {
						TFTPPacket p = tftp.receive();
						if (p instanceof TFTPDataPacket && ((TFTPDataPacket) p).getBlockNumber() == (expected & 0xffff)) {
							data = (TFTPDataPacket) p;
						} else if (p instanceof TFTPErrorPacket) {
							return;
						}
					} catch (SocketTimeoutException ex) {
						// 超时重发上一个确认
					} catch (Exception ex) {
						return;
					}
				}
				if (data == null) {
					return;
				}
				os.write(data.getData(), data.getDataOffset(), data.getDataLength());
				ack = new TFTPAckPacket(request.getAddress(), request.getPort(), expected & 0xffff);
				expected++;
				// A block shorter than 512 bytes is the last; its ACK is sent once, without
				// retries.
				if (data.getDataLength() < TFTPPacket.SEGMENT_SIZE) {
					tftp.send(ack);
					return;
				}
			}
		} finally {
			os.close();
		}
	}
}
