/*
 * Checked failure of a file operation; FTPConnection sends its message to the client in a 550
 * reply.
 */
package rallevik.ems.server.emssrv.ftpserver;

/**
 * 文件操作失败时抛出的异常，消息作为FTP应答返回给客户端
 */
public class FTPException extends Exception {

	public FTPException(String message) {
		super(message);
	}
}
