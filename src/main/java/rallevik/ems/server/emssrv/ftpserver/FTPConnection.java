/*
 * Serves one FTP control connection on its own thread. run sends the welcome, reads CRLF lines,
 * splits each into an upper-cased verb and its argument, and passes them to handle until QUIT or
 * end of stream. A few commands work before login; the rest are refused with 530 until PASS gets a
 * home directory from server.userHome. File commands turn the argument into an absolute virtual
 * path with resolve, and the canList, canRead and canWrite checks on the VirtualObject from
 * server.produceObject choose the reply. Transfers need an earlier PORT or PASV/EPSV, and REST and
 * RNFR leave state that the next RETR/STOR or RNTO uses up.
 */
package rallevik.ems.server.emssrv.ftpserver;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.StringTokenizer;
import java.util.TimeZone;

/**
 * 一个FTP客户端连接：读取控制连接上的命令并应答，数据通过主动(PORT)或被动(PASV/EPSV)连接传送。
 * 文件路径是以"/"开始的虚拟路径，由FTPServer.produceObject映射到用户目录。
 */
public class FTPConnection extends Thread {

	/**
	 * Supplies the login check, home substitution, VirtualObject creation and listener
	 * notification.
	 */
	private final FTPServer server;

	private final Socket socket;

	private BufferedReader in;

	private PrintWriter out;

	/**
	 * Name from the last USER command; it is kept after a failed PASS, so another PASS retries
	 * against it.
	 */
	private String user = null;

	/**
	 * Set only by a successful PASS and cleared by USER; every command after FEAT in handle checks
	 * it.
	 */
	private boolean loggedIn = false;

	/** 当前虚拟目录 */
	private String cwd = "/";

	/** 0: ASCII, 1: 二进制 */
	private int mode = 0;

	/**
	 * Byte offset from REST, used by the next RETR or STOR and reset to 0 after that transfer,
	 * whether it succeeds or fails.
	 */
	private long restart = 0;

	/**
	 * Resolved source path from RNFR; RNTO uses it and clears it, and answers 503 when it is null.
	 */
	private String renameFrom = null;

	/**
	 * Listening socket from PASV/EPSV; at most one is open, and it is closed after one accepted
	 * data connection or when a new PORT or PASV arrives.
	 */
	private ServerSocket passiveSocket = null;

	/**
	 * Client endpoint from PORT, used by openData only when no passive socket is open; a transfer
	 * does not clear it, so one PORT can serve several transfers.
	 */
	private InetSocketAddress activeAddress = null;

	public FTPConnection(FTPServer server, Socket socket) throws IOException {
		this.server = server;
		this.socket = socket;
		in = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
		out = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), "UTF-8"));
		setName("FTPConnection@" + socket.getRemoteSocketAddress());
	}

	/**
	 * Each reply gets CRLF and is flushed at once, because the client waits for it before it sends
	 * the next command.
	 */
	private void reply(String line) {
		out.print(line + "\r\n");
		out.flush();
	}

	public void run() {
		try {
			reply("220 " + FTPConfig.welcomeInfo);
			String line;
			while ((line = in.readLine()) != null) {
				String cmd = line;
				String arg = null;
				// Only a space after at least one character splits the line. "CWD docs" gives cmd
				// "CWD" and arg "docs", while "PWD" gives a null arg; only the verb is
				// upper-cased, so arguments keep their case.
				int sp = line.indexOf(' ');
				if (sp > 0) {
					cmd = line.substring(0, sp);
					arg = line.substring(sp + 1);
				}
				cmd = cmd.toUpperCase();
				if (!handle(cmd, arg)) {
					break;
				}
			}
		} catch (IOException ex) {
			FTPConfig.log("Connection closed: " + ex.getMessage());
		} finally {
			// Closes a passive listener that is still open if the client leaves between PASV and
			// the transfer.
			closePassive();
			try {
				socket.close();
			} catch (IOException ex) {
			}
		}
	}

	/** 处理一条命令，返回false表示结束连接 */
	private boolean handle(String cmd, String arg) throws IOException {
		if (cmd.equals("QUIT")) {
			reply("221 Goodbye.");
			return false;
		}
		if (cmd.equals("USER")) {
			user = arg;
			loggedIn = false;
			reply("331 Password required for " + arg + ".");
			return true;
		}
		if (cmd.equals("PASS")) {
			// userHome is asked only after a USER command, and a missing password is passed as an
			// empty string; a null home means the login failed.
			String home = user == null ? null : server.userHome(user, arg == null ? "" : arg, null);
			if (home == null) {
				reply("530 Login incorrect.");
			} else {
				loggedIn = true;
				// The home path becomes the starting directory, so a PWD right after login shows
				// it.
				cwd = home;
				server.notifyListeners(this, cmd);
				reply("230 User " + user + " logged in.");
			}
			return true;
		}
		if (cmd.equals("NOOP")) {
			reply("200 NOOP command successful.");
			return true;
		}
		if (cmd.equals("SYST")) {
			reply("215 UNIX Type: L8");
			return true;
		}
		if (cmd.equals("FEAT")) {
			reply("211-Features:");
			reply(" SIZE");
			reply(" MDTM");
			reply(" REST STREAM");
			reply("211 End");
			return true;
		}
		// Every command above this check works without login; every command below needs it.
		if (!loggedIn) {
			reply("530 Please login with USER and PASS.");
			return true;
		}
		// Failures become replies and the connection stays open: an FTPException message gives
		// 550, an I/O error gives 426, and bad arguments (null arg, missing PORT fields,
		// non-numeric REST) give 501.
		try {
			if (cmd.equals("TYPE")) {
				// Any argument starting with A selects ASCII (0); anything else, including no
				// argument, selects binary (1).
				mode = (arg != null && arg.toUpperCase().startsWith("A")) ? 0 : 1;
				reply("200 Type set to " + (mode == 0 ? "A" : "I") + ".");
			} else if (cmd.equals("MODE") || cmd.equals("STRU")) {
				reply("200 " + cmd + " set.");
			} else if (cmd.equals("PWD") || cmd.equals("XPWD")) {
				reply("257 \"" + cwd + "\" is current directory.");
			} else if (cmd.equals("CWD") || cmd.equals("XCWD") || cmd.equals("CDUP")) {
				// CDUP resolves ".." against the current directory; cwd changes only when the
				// target can be listed.
				String path = resolve(cmd.equals("CDUP") ? ".." : arg);
				if (server.produceObject(path, user).canList()) {
					cwd = path;
					reply("250 CWD command successful.");
				} else {
					reply("550 " + arg + ": No such directory.");
				}
			} else if (cmd.equals("PORT")) {
				StringTokenizer tok = new StringTokenizer(arg, ",");
				String host = tok.nextToken() + "." + tok.nextToken() + "." + tok.nextToken() + "." + tok.nextToken();
				int port = Integer.parseInt(tok.nextToken().trim()) * 256 + Integer.parseInt(tok.nextToken().trim());
				InetAddress addr = InetAddress.getByName(host);
				// The data address must equal the peer of the control connection; otherwise the
				// reply is 501 and the earlier data setup stays.
				if (!addr.equals(socket.getInetAddress())) {
					reply("501 Illegal PORT command.");
				} else {
					closePassive();
					activeAddress = new InetSocketAddress(addr, port);
					reply("200 PORT command successful.");
				}
			} else if (cmd.equals("PASV") || cmd.equals("EPSV")) {
				closePassive();
				activeAddress = null;
				InetAddress local = socket.getLocalAddress();
				// Port 0 lets the system pick a free port, the backlog is 1 because one connection
				// is accepted, and the socket binds to the local address the client reached.
				passiveSocket = new ServerSocket(0, 1, local);
				int port = passiveSocket.getLocalPort();
				if (cmd.equals("EPSV")) {
					reply("229 Entering Extended Passive Mode (|||" + port + "|)");
				} else {
					// The port is sent as high and low byte: 5001 becomes 19,137.
					reply("227 Entering Passive Mode (" + local.getHostAddress().replace('.', ',') + "," + (port >> 8) + ","
							+ (port & 0xff) + ")");
				}
			} else if (cmd.equals("LIST") || cmd.equals("NLST")) {
				String patt = arg;
				// Option words such as "-la" and blank arguments are dropped, so "LIST -la" lists
				// the whole current directory.
				if (patt != null && (patt.startsWith("-") || patt.trim().length() == 0)) {
					patt = null;
				}
				VirtualObject dir = server.produceObject(cwd, user);
				// 参数是目录时列出该目录，否则作为当前目录下的文件名模式
				if (patt != null && server.produceObject(resolve(patt), user).canList()) {
					dir = server.produceObject(resolve(patt), user);
					patt = null;
				}
				if (!dir.canList()) {
					reply("550 Cannot list " + cwd + ".");
				} else {
					reply("150 Opening data connection for file list.");
					Socket data = openData();
					try {
						PrintWriter w = new PrintWriter(new OutputStreamWriter(data.getOutputStream(), "UTF-8"));
						// The last argument is true for LIST and false for NLST, so the two
						// commands get different list formats from the same call.
						dir.list(w, patt, cmd.equals("LIST"));
						w.flush();
					} finally {
						data.close();
					}
					reply("226 Transfer complete.");
				}
			} else if (cmd.equals("RETR")) {
				VirtualObject obj = server.produceObject(resolve(arg), user);
				if (!obj.canRead()) {
					reply("550 " + arg + ": No such file or access denied.");
				} else {
					reply("150 Opening data connection for " + arg + ".");
					Socket data = openData();
					try {
						OutputStream os = data.getOutputStream();
						// The transfer type and the REST offset go to read, which produces the
						// bytes.
						obj.read(os, mode, restart);
						os.flush();
					} finally {
						// Reset in finally, so a failed transfer does not leave its offset for the
						// next one.
						restart = 0;
						data.close();
					}
					reply("226 Transfer complete.");
				}
			} else if (cmd.equals("STOR") || cmd.equals("APPE")) {
				VirtualObject obj = server.produceObject(resolve(arg), user);
				if (!obj.canWrite()) {
					reply("550 " + arg + ": Permission denied.");
				} else if (obj.isSizeLimit()) {
					reply("552 Exceeded storage allocation.");
				} else {
					reply("150 Opening data connection for " + arg + ".");
					Socket data = openData();
					try {
						InputStream is = data.getInputStream();
						// APPE passes -1 in place of the offset; STOR passes the REST offset,
						// which is 0 when no REST came first.
						obj.write(is, mode, cmd.equals("APPE") ? -1 : restart);
					} finally {
						restart = 0;
						data.close();
					}
					reply("226 Transfer complete.");
				}
			} else if (cmd.equals("REST")) {
				restart = Long.parseLong(arg.trim());
				reply("350 Restarting at " + restart + ".");
			} else if (cmd.equals("SIZE")) {
				VirtualObject obj = server.produceObject(resolve(arg), user);
				if (obj.canRead()) {
					reply("213 " + obj.size());
				} else {
					reply("550 " + arg + ": No such file.");
				}
			} else if (cmd.equals("MDTM")) {
				VirtualObject obj = server.produceObject(resolve(arg), user);
				if (obj.canRead()) {
					SimpleDateFormat f = new SimpleDateFormat("yyyyMMddHHmmss");
					// The time is sent in GMT as 14 digits, from year to second.
					f.setTimeZone(TimeZone.getTimeZone("GMT"));
					reply("213 " + f.format(new Date(obj.lastModified())));
				} else {
					reply("550 " + arg + ": No such file.");
				}
			} else if (cmd.equals("DELE") || cmd.equals("RMD") || cmd.equals("XRMD")) {
				VirtualObject obj = server.produceObject(resolve(arg), user);
				if (!obj.canWrite()) {
					reply("550 " + arg + ": Permission denied.");
				} else {
					obj.delete();
					reply("250 " + cmd + " command successful.");
				}
			} else if (cmd.equals("MKD") || cmd.equals("XMKD")) {
				String path = resolve(arg);
				VirtualObject obj = server.produceObject(path, user);
				if (!obj.canWrite()) {
					reply("550 " + arg + ": Permission denied.");
				} else {
					obj.mkdir();
					reply("257 \"" + path + "\" directory created.");
				}
			} else if (cmd.equals("RNFR")) {
				// Only the resolved path is stored here; the permission checks on source and
				// target happen at RNTO.
				renameFrom = resolve(arg);
				reply("350 File exists, ready for destination name.");
			} else if (cmd.equals("RNTO")) {
				if (renameFrom == null) {
					reply("503 Bad sequence of commands.");
				} else {
					VirtualObject from = server.produceObject(renameFrom, user);
					VirtualObject to = server.produceObject(resolve(arg), user);
					// Cleared before the checks, so even a refused RNTO needs a new RNFR.
					renameFrom = null;
					if (!from.canWrite() || !to.canWrite()) {
						reply("550 Permission denied.");
					} else {
						from.renameTo(to);
						reply("250 RNTO command successful.");
					}
				}
			} else {
				reply("502 Command " + cmd + " not implemented.");
			}
		} catch (FTPException ex) {
			reply("550 " + ex.getMessage());
		} catch (IOException ex) {
			reply("426 Connection closed; transfer aborted.");
		} catch (RuntimeException ex) {
			reply("501 Syntax error in parameters or arguments.");
		}
		return true;
	}

	/** 由当前目录解析出规范的虚拟路径 */
	private String resolve(String arg) {
		// A null or empty argument means cwd, and a relative one is joined to cwd. With cwd "/a/b"
		// and arg "../c/./d", the segments a,b,..,c,.,d reduce to a,c,d and give "/a/c/d". ".." at
		// the top is dropped, so the path never goes above "/", and repeated slashes disappear
		// because the tokenizer skips empty tokens.
		String path = (arg == null || arg.length() == 0) ? cwd : (arg.startsWith("/") ? arg : cwd + "/" + arg);
		path = server.homeSubstitution(path, user);
		StringBuffer buf = new StringBuffer();
		java.util.LinkedList parts = new java.util.LinkedList();
		StringTokenizer tok = new StringTokenizer(path, "/");
		while (tok.hasMoreTokens()) {
			String seg = tok.nextToken();
			if (seg.equals("..")) {
				if (!parts.isEmpty())
					parts.removeLast();
			} else if (!seg.equals(".")) {
				parts.add(seg);
			}
		}
		for (int i = 0; i < parts.size(); i++)
			buf.append('/').append(parts.get(i));
		return buf.length() == 0 ? "/" : buf.toString();
	}

	/** 打开数据连接：被动方式等待客户端连入，主动方式连接客户端 */
	private Socket openData() throws IOException {
		// In passive mode each accept waits up to 30 s. A timeout throws an IOException, which
		// handle reports as 426. Connections from any host other than the control peer are closed
		// and the wait goes on, and the listener is closed however this ends.
		if (passiveSocket != null) {
			try {
				passiveSocket.setSoTimeout(30000);
				while (true) {
					Socket data = passiveSocket.accept();
					if (data.getInetAddress().equals(socket.getInetAddress())) {
						return data;
					}
					data.close();
				}
			} finally {
				closePassive();
			}
		}
		if (activeAddress == null) {
			throw new IOException("no data connection");
		}
		// Active mode connects to the PORT address with a 30 s connect timeout.
		Socket data = new Socket();
		data.connect(activeAddress, 30000);
		return data;
	}

	/**
	 * Does nothing when no passive socket is open; errors on close are ignored, and the field is
	 * always cleared.
	 */
	private void closePassive() {
		if (passiveSocket != null) {
			try {
				passiveSocket.close();
			} catch (IOException ex) {
			}
			passiveSocket = null;
		}
	}
}
