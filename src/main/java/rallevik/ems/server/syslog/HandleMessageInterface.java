/*
 * Callback that hands one syslog Message to a handler, such as Message2DBHandler.
 */
package rallevik.ems.server.syslog;

public interface HandleMessageInterface {
	public void handleMessage(Message item);
}
