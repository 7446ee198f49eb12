package rallevik.ems.common.idlmap;

/**
 * FTPServerManager
 * This interface defines the ftp server run control. 
 * 
 */
public interface FTPServerManager 
{

	/**
	 * Start ftp server.
	 * @Param  invokeId optional trace parameter
	 * @return errorcode.
	 */
	public int startServer(InvokeId invokeId);

	/**
	 * Stop ftp server.
	 * @Param  invokeId optional trace parameter
	 * @return errorcode.
	 */
	public int stopServer(InvokeId invokeId);

	/**
	 * Restart ftp server.
	 * @Param  invokeId optional trace parameter
	 * @return errorcode.
	 */
	public int restartServer(InvokeId invokeId);

	/**
	 * Query ftp server's run status.
	 * @Param  invokeId optional trace parameter
	 * @return errorcode.
	 */
	public int queryRunStatus(InvokeId invokeId, FtpServerRunStatus_InfoHolder runInfo_holder);

	/*
	    call code
	*/

	public final static short FTPServerManager_ACTION_startServer = 0;

	/**
	 * These codes are the operation ids the skeleton switches on. Changing a value breaks every
	 * caller that still sends the old one.
	 */
	public final static short FTPServerManager_ACTION_stopServer = 1;

	public final static short FTPServerManager_ACTION_restartServer = 2;

	public final static short FTPServerManager_ACTION_queryRunStatus = 3;

}
