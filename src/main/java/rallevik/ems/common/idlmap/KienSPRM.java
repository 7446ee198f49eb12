/*
 * Ids 0 to 2 for three int-returning calls: open a TCP connection by address and port, close one
 * by address, and push a command string.
 */
package rallevik.ems.common.idlmap;

public interface KienSPRM{

	public static final short KienSPRM_ACTION_OpenTCPConnection = 0;
	public static final short KienSPRM_ACTION_CloseTCPConnnection = 1;
	public static final short KienSPRM_ACTION_PushComm = 2;

	public int OpenTCPConnection(String TcpAddr, int TcpPort);

	public int CloseTCPConnnection(String TcpAddr);

	public int PushComm(String Command);

}
