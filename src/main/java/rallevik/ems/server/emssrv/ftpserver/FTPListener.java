/*
 * Callback that FTPServer.notifyListeners calls with an FTPEvent, for example after a successful
 * login.
 */
package rallevik.ems.server.emssrv.ftpserver;

import java.util.EventListener;

/**
 * 登录监听器，连接状态变化时由FTPServer.notifyListeners通知
 */
public interface FTPListener extends EventListener {

	public void stateChanged(FTPEvent event);
}
