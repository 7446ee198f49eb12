/*
 * Event that FTPServer.notifyListeners passes to listeners; its source is the connection, and it
 * carries the command, such as PASS after a login.
 */
package rallevik.ems.server.emssrv.ftpserver;

import java.util.EventObject;

/**
 * 连接状态变化事件：来源为连接，附带触发的命令
 */
public class FTPEvent extends EventObject {

	private final String command;

	public FTPEvent(FTPConnection conn, String command) {
		super(conn);
		this.command = command;
	}

	public FTPConnection getConnection() {
		return (FTPConnection) getSource();
	}

	public String getCommand() {
		return command;
	}
}
