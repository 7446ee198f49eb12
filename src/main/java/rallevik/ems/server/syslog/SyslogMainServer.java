/*
 * Starts and stops the syslog pipeline: a SyslogServer receiver thread that feeds a
 * Message2DBHandler, which stores the messages in the database. getInstance returns one shared
 * object created on first use.
 */
package rallevik.ems.server.syslog;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.debug.Log;

import java.util.Hashtable;

/**
 * SyslogMainServer , Which start or stop syslog server.
 */
public class SyslogMainServer {
	private boolean stopServer = false;
	private SyslogServer syslogServer = null;
	private Message2DBHandler dbhandler = null;
	private Log logger = null;
	private static SyslogMainServer syslogMainServer = null;

	public SyslogMainServer() {
		logger = Debugger.getLogger();
	}

	public static SyslogMainServer getInstance() {
		if (syslogMainServer == null) {
			syslogMainServer = new SyslogMainServer();
		}
		return syslogMainServer;
	}

	/**
	 * The receiver thread is started first, then the database handler's thread, and only then is
	 * the handler registered with the receiver; the context table passed to the handler is empty.
	 */
	private void initSyslogMainServer() {
		Hashtable<String, Object> context = new Hashtable<String, Object>();
		logger.logError("Start booting syslog receiver...");
		syslogServer = new SyslogServer();
		syslogServer.setName("syslogserver");
		syslogServer.start();
		logger.logError("Finish booting syslog receiver!");
		logger.logError("Start booting syslog message maintainer of database...");
		dbhandler = new Message2DBHandler(context);
		dbhandler.startMessageHandler();
		syslogServer.addMessageHandler(dbhandler);
		logger.logError("Finishing booting syslog message maintainer of database!");
	}

	/**
	 * init syslogServer, start SyslogServer
	 */
	
	public boolean startSyslogServer() {
		logger.logError("SyslogMainServer accept start command!");
		// Each call builds and starts a new receiver and handler pair.
		initSyslogMainServer();
		return true;
	}

	/**
	 * stop SyslogServer
	 */
	public boolean stopSyslogServer() {
		logger.logError("SyslogMainServer accept stop command!");
		if (syslogServer != null) {
			// Stops the receiver and flags the handler thread to end; the receiver reference is
			// cleared afterwards while the handler reference is kept.
			syslogServer.stopReceiveMessage();
		}
		if (dbhandler != null) {
			dbhandler.stopHandleMessage();
		}
		this.stopServer = true;
		syslogServer = null;
		// Always true, since stopServer was just set.
		return this.stopServer;
	}

}
