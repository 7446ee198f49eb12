/*
 * Runs an FTP listener thread. It accepts client sockets and gives each one its own FTPConnection,
 * which is started as a separate thread. It also keeps the table of accounts, keyed by name, that
 * login checks and path resolution look up. init() must bind the ServerSocket before the accept
 * loop in run() can work, and startFTPSrv() does init() first and then start(). setPort() and
 * shutdown() both close the socket so that a blocked accept returns. After that, the loop either
 * rebinds on the new port or exits because the stop flag is set. Registered listeners are told
 * about every new connection.
 */
package rallevik.ems.server.emssrv.ftpserver;

import java.io.IOException;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Random;
import java.util.StringTokenizer;
import java.util.Vector;

import rallevik.ems.common.error.EmsError;

/**
 * 
 * The <code>FTPServer</code> class is used to setup and manage an FTP server.
 *         <p>
 *         For an example of using the FTPServer directly, see the main() method
 *         in this file.
 *         </p>
 */
public class FTPServer extends Thread implements Serializable {

	/**
	 * Null until init() binds it. setPort() closes it and sets it back to null, which makes the
	 * next pass of run() call init() again.
	 */
	private transient ServerSocket ssock;// 服务器套接字，用于监听端口

	private int port; // 端口号
	private transient String urlStub1; // Virtual ftp url stub1
	private transient String urlStub2; // Virtual ftp url stub2
	private transient ThreadGroup threadGroup; // 线程组

	private transient String localname; // 本地主机名称

	/**
	 * Maps each user name to its FTPUser. setUserStrings() replaces the whole table, and the entry
	 * named "ftp" is the anonymous account.
	 */
	private Hashtable users = new Hashtable();// 保存用户

	private boolean allowAnonymous = false;// 是否允许匿名

	private Vector loginListeners = new Vector(); // 登录监听器

	boolean debug = true;// 是否用于调试

	private Random random = new Random();// 随机数生成器 用于产生随机数

	/**
	 * Set by shutdown() and checked once per pass of the accept loop, so the loop ends after the
	 * current accept returns or fails.
	 */
	private boolean stopflag = false;

	/**
	 * 
	 * Create an FTP Server on the default port (21).
	 */
	public FTPServer() {
		port = 21;
	}

	/**
	 * 
	 * Create an FTP Server on a specified port.
	 */
	public FTPServer(int _port) {
		port = _port;
	}

	/**
	 * 
	 * 返回随机数
	 */
	public long nextRandom() {
		return random.nextLong();
	}

	/**
	 * Returns init()'s error code without starting the thread, so a result of 0 means the listener
	 * thread is running.
	 */
	public int startFTPSrv() {
		int result = init();

		if (result != 0)
			return result;

		this.start();

		return 0;
	}

	public synchronized int init() {

		// Returns 0 at once if a socket is already bound, so repeated calls do not open a second
		// one.
		if (ssock != null)
			return 0;

		int result = -1;

		// start the server itself
		try {
			ssock = new ServerSocket(port);

			localname = InetAddress.getLocalHost().getHostName();

			setName("FTPServer@" + port);

			// create the stub of Virtual URL's
			urlStub1 = "ftp://";
			// Once the socket is bound, getPort() returns the port it actually bound to, so a
			// requested port of 0 shows up here as the port the system assigned.
			urlStub2 = InetAddress.getLocalHost().getHostAddress() + ":" + getPort();

			stopflag = false;
			
			result = 0;
			FTPConfig.log("Sunny Java FTP Server is running...");
		} catch (IOException ex) {
			FTPConfig.log("Sunny Java FTP Server is not running.");
			ex.printStackTrace();
			// Any IOException here, including a failed local host lookup, is reported as
			// PORT_IN_USE.
			result = EmsError.EmsServerError.PORT_IN_USE;
		}

		return result;
	}

	public String makeURLStub(String user) {
		if (user == null || user.equals("ftp") || user.equals("anonymous"))
			return urlStub1 + urlStub2;
		else
			return urlStub1 + user.replace(' ', '+') + '@' + urlStub2;
	}

	protected FTPUser getUserByName(String name) {
		return (FTPUser) users.get(name);
	}

	protected FTPUser getUserByNameWhenLogin(String name) {
		// With immediatelyRefresh on, the account table is reloaded from config at every login.
		// setUserStrings() clears the table, so the anonymous account is added back here when
		// anonymous access is allowed.
		if (FTPConfig.immediatelyRefresh)
		{
			setUserStrings(new FTPConfig().getRefreshUserList());
			if (allowAnonymous)
				setAllowAnonymous(true);
		}

		return (FTPUser) users.get(name);
	}

	public void addUser(FTPUser user) {
		users.put(user.getName(), user);
	}

	public void addUser(String name, String pass, String home) {
		users.put(name, new FTPUser(name, pass, home, false));
	}

	public void removeUser(String name) {
		users.remove(name);
	}

	public String getServerName() {
		// Port 21 is left out because it is the standard FTP port. This uses the configured port
		// field, not the bound port.
		if (port == 21)
			return localname;
		else
			return localname + ":" + port;
	}

	public synchronized int getPort() {
		if (ssock == null)
			return port;
		else
			return ssock.getLocalPort();
	}

	public synchronized void setPort(int newPort) {

		// Closing the socket makes a blocked accept() in run() throw. On the next pass the socket
		// is null, so run() calls init() and binds to the new port.
		if (ssock != null) {
			try {
				ssock.close();
			} catch (Exception ex) {
			}
		}

		ssock = null;
		port = newPort;
	}

	public ThreadGroup getFTPThreadGroup() {
		return threadGroup;
	}

	/**
	 * 
	 * 创建客户端连接
	 * @return FTPConnection
	 */
	protected FTPConnection createConnection(Socket incoming) throws IOException {
		return new FTPConnection(this, incoming);
	}

	/**
	 * 
	 * 监听 并创建客户端连接
	 */
	public void run() {

		while (!stopflag) {
			
			// Rebinds after setPort() has cleared the socket. If binding fails, the accept loop
			// ends and the thread exits.
			if (ssock == null && init() != 0)
				break;
			
			try {
				// 监听客户端连接
				Socket incoming = ssock.accept();
				
				// 将连接的IP地址显示出来
				System.out.println(incoming.getRemoteSocketAddress().toString());
				System.out.println("==============================wo0===============");
				// 创建连接
				FTPConnection conn = createConnection(incoming);
				
				// 通知监听器
				notifyListeners(conn, "");

				// 开始连接处理
				conn.start();
			} catch (Exception e) {
				// Failed accepts, including the one caused by shutdown() closing the socket, are
				// only printed. The loop then goes on until stopflag is set.
				e.printStackTrace();
			}
		}

	}

	/**
	 * 
	 * 通知登录监听器
	 */
	public void notifyListeners(FTPConnection conn, String command) {

		if (loginListeners.size() <= 0)
			return;

		FTPEvent event = new FTPEvent(conn, command);

		FTPListener[] listeners;

		// The listeners are copied while holding the lock, then called without it, so a callback
		// can add or remove listeners without changing the array being walked.
		synchronized (this) {
			listeners = new FTPListener[loginListeners.size()];
			loginListeners.copyInto(listeners);
		}

		for (int i = 0; i < listeners.length; i++) {
			listeners[i].stateChanged(event);
		}
	}

	public VirtualObject produceObject(String path, String user) throws FTPException {
		// The user name must be present in the table. The path check and the mapping onto the file
		// system are done by FTPUser.produceObject.
		return getUserByName(user).produceObject(path, this);
	}

	public boolean getAllowAnonymous() {
		return allowAnonymous;
	}

	/**
	 * Enabling adds an "ftp" account (password "ftp", home "/", home-only, prefix "ftp") unless
	 * one already exists. Disabling removes any "ftp" entry, even one that was loaded from config.
	 */
	public synchronized void setAllowAnonymous(boolean allow) {
		allowAnonymous = allow;

		if (allow) {
			if (getUserByName("ftp") != null)
				return;

			FTPUser anon = new FTPUser("ftp", "ftp", "/", true);

			anon.setPrefix("ftp");

			addUser(anon);
		} else {
			removeUser("ftp");
		}
	}

	/**
	 * Returns the user's home on success, or null for an unknown user or a wrong password. For
	 * "ftp" with anonymous access on, the client's password is ignored and the check passes only
	 * if the stored password is "ftp".
	 */
	public synchronized String userHome(String user, String password, String challenge) {
		FTPUser u = getUserByNameWhenLogin(user);

		if (u == null)
			return null;

		if (allowAnonymous && user.equals("ftp"))
			// 匿名用户
			return u.verifyPassword("ftp", "");

		// 验证密码
		return u.verifyPassword(password, challenge);
	}

	/**
	 * 
	 * 获取  用户信息
	 * @return String[]
	 */
	public synchronized String[] getUserStrings() {
		Vector v = new Vector();

		Enumeration list = users.elements();

		while (list.hasMoreElements()) {

			FTPUser u = (FTPUser) list.nextElement();

			// Each entry is written as name;password;homeOnly;home;prefix, joined with ';'.
			v.addElement(u.getName() + ";" + u.getPassword() + ";" + u.getHomeOnlyAccess() + ";" + u.getHome() + ";" + u.getPrefix());

		}

		String[] userlist = new String[v.size()];
		v.copyInto(userlist);
		return userlist;
	}

	public synchronized void setUserStrings(String[] userList) {
		
		// The table is cleared first, so any account not in the list is dropped, including an
		// anonymous account added earlier.
		users.clear();
		for (int i = 0; i < userList.length; i++) {
			
			// Fields are split on '|'. For example, "bob|pw|true|data|1000" gives name bob,
			// password pw, home-only true, home "/data" and size 1000. Missing fields default to
			// "ftp", "ftp", true and "/".
			StringTokenizer tok = new StringTokenizer(userList[i], "|");// 有用户名···etc

			FTPUser user = new FTPUser();

			if (tok.hasMoreTokens())
				user.name = tok.nextToken().trim();
			else
				user.name = "ftp";

			if (tok.hasMoreTokens())
				user.password = tok.nextToken().trim();
			else
				user.password = "ftp";

			if (tok.hasMoreTokens())
				user.homeOnly = tok.nextToken().trim().toUpperCase().startsWith("T");
			else
				user.homeOnly = true;

			if (tok.hasMoreTokens())
				user.home = "/" + tok.nextToken().trim();
			else
				user.home = "/";

			user.prefix = FTPConfig.ftpRoot.trim();
				
			if (tok.hasMoreTokens()){
				// The size field is optional and stays 0 (no limit) when absent. A value that is
				// not a number throws NumberFormatException and stops the load with the table only
				// partly filled.
				user.size = Integer.parseInt(tok.nextToken().trim());
			}

			addUser(user);
		}
	}

	/**
	 * internally used.
	 */
	public synchronized void addFTPListener(FTPListener log) {
		loginListeners.addElement(log);
	}

	/**
	 * internally used.
	 */
	public synchronized void removeFTPListener(FTPListener log) {
		loginListeners.removeElement(log);
	}

	// ~substitution

	public String homeSubstitution(String patt, String cuser) {
		// Example: "~bob/docs", where bob's home is "/data", becomes "/data/docs". A bare "~" or
		// "~/x" uses the current user, and an unknown user leaves the pattern unchanged.
		if (!patt.startsWith("~"))
			return patt;

		String username;
		int i = patt.indexOf("/");
		if (i > 0)
			username = patt.substring(1, i);
		else
			username = patt.substring(1);

		if (username.length() == 0)
			username = cuser;

		FTPUser user = getUserByName(username);
		if (user == null)
			return patt;

		String res = user.getHome() + ((i <= 0) ? "" : patt.substring(i));

		if (debug) {
			FTPConfig.log("Substituting " + patt + " -> " + res);
		}

		return res;
	}

	// static methods

	public static void main(String[] args) {

		System.out.println(System.getProperty("user.dir"));

		System.out.println(FTPConfig.softInfo);

		FTPConfig.log("Starting Sunny Java FTP Server...");

		try {

			// Loads config, builds the server, loads accounts and sets anonymous access. The
			// listener is started only if the config loaded successfully.
			FTPConfig config = new FTPConfig();
			config.init();

			FTPConfig.log("Use ftp port: " + FTPConfig.ftpPort + ".");

			FTPServer server = new FTPServer(FTPConfig.ftpPort);

			server.setUserStrings(config.getUserList());
			
			server.setAllowAnonymous(FTPConfig.allowAnonymous);

			if (FTPConfig.configSuccess && server.startFTPSrv() == 0) {
				FTPConfig.log("Sunny Java FTP Server is running...");
			} else {
				FTPConfig.log("Sunny Java FTP Server is not running.");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void shutdown() {

		// The flag is set before the socket is closed, so the failed accept ends the loop instead
		// of causing a rebind.
		stopflag = true;

		try {
			loginListeners.removeAllElements();

			if (ssock != null && !ssock.isClosed()) {
				ssock.close();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		FTPConfig.log("Sunny Java FTP Server shoutdown.");
	}

} // FTPServer class
