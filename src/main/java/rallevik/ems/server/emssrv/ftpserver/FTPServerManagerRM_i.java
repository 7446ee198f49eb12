/*
 * A singleton remote servant that controls one FTPServer and one TFTPServer, both configured from
 * FTPConfig. startServer builds fresh instances each time, stopServer shuts them down,
 * restartServer does both in that order, and queryRunStatus reports on them. A null server field
 * means the FTP server is treated as stopped.
 */
package rallevik.ems.server.emssrv.ftpserver;

import java.io.File;
import java.io.IOException;

import rallevik.ems.common.idlmap.FTPServerManagerPOA;
import rallevik.ems.common.idlmap.FtpServerRunStatus_Info;
import rallevik.ems.common.idlmap.FtpServerRunStatus_InfoHolder;
import rallevik.ems.common.idlmap.InvokeId;
import rallevik.ems.server.common.runlog.SystemRunLogHelper;

public class FTPServerManagerRM_i extends FTPServerManagerPOA
{
	private static final FTPServerManagerRM_i INSTANCE = new FTPServerManagerRM_i();
	
	private FTPServer server = null;
	private TFTPServer tftpserver = null;
	private int result;
	
	private FTPServerManagerRM_i(){
	
	}
	
	public static FTPServerManagerRM_i getInstance(){
		return INSTANCE;
	}

	@Override
	public int startServer(InvokeId invokeId){
		
		// Config is reloaded on every start, so a restart picks up any edited settings.
		FTPConfig config = new FTPConfig();
		config.init();

		FTPConfig.log("Use ftp port: " + FTPConfig.ftpPort + ".");

		server = new FTPServer(FTPConfig.ftpPort);
		
		try {
			// The same ftppath directory is used for both directories of the TFTP server. A
			// failure to create it is only printed, and the FTP start still goes ahead.
			tftpserver = new TFTPServer(new File(FTPConfig.ftppath),new File(FTPConfig.ftppath), TFTPServer.ServerMode.GET_AND_PUT);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		server.setUserStrings(config.getUserList());

		server.setAllowAnonymous(FTPConfig.allowAnonymous);

		// The result is 0 on success, init()'s error code if binding fails, or -1 if config
		// failed. The server is set to null on any failure so that queryRunStatus reports it as
		// stopped.
		if (FTPConfig.configSuccess) {
			result = server.startFTPSrv();
			if(result != 0){
				server = null;
				// Records the start outcome in the system run log: result string 1 for failure, 0
				// for success.
				SystemRunLogHelper.saveSystemRunLog(40977, "", SystemRunLogHelper.getResultString(1));
			}else{
				SystemRunLogHelper.saveSystemRunLog(40977, "", SystemRunLogHelper.getResultString(0));
			}
		} else {
			server = null;
			result = -1;
		}

		return result;
	
	}

	@Override
	public int stopServer(InvokeId invokeId){

		if(server != null){
			server.shutdown();
			server = null;
		}
		
		if(tftpserver != null){
			try {
				// The TFTP server is shut down and released only if it is running. Otherwise the
				// reference is kept.
				if(tftpserver.isRunning()){
					tftpserver.shutdown();
					tftpserver = null;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return 0;
	}

	@Override
	public int restartServer(InvokeId invokeId) {
		int result = -1;
		// Stopping first closes the listening socket, so the new server can bind the same port.
		stopServer(invokeId);
		result = startServer(invokeId);
		return result;
	}

	@Override
	public int queryRunStatus(InvokeId invokeId,FtpServerRunStatus_InfoHolder statusHolder){
		FtpServerRunStatus_Info info = new FtpServerRunStatus_Info();
		// runStatus 1 with port 0 means stopped. runStatus 0 with the bound port means running.
		if(server == null){
			info.runStatus = 1;
			info.srvPort = 0;
		}else{
			@SuppressWarnings("unused")
			String serverName = server.getServerName();
			info.runStatus = 0;
			info.srvPort = server.getPort();
		}
		statusHolder.value = info;

		return 0;
	}
}
