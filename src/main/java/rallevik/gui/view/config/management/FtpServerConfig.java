/*
 * Shows the run state of the FTP server managed by FTPServerManagerRM_m, lets the user start or
 * stop it, and lists and deletes the files in its /ftp/ directory. getContentComponent builds the
 * status panel, queries the state and starts the server if it is not running; getTableComponent
 * builds the file table and fills it when the server runs. Remote calls and FTP sessions run
 * inside ProgressTask_New work() methods, and file listings also run on a separate thread. The
 * static runFlag holds the last known state and decides whether the start/stop button starts or
 * stops the server and whether files get listed.
 */
package rallevik.gui.view.config.management;

import com.enterprisedt.net.ftp.FTPClient;
import com.enterprisedt.net.ftp.FTPConnectMode;
import com.enterprisedt.net.ftp.FTPException;
import com.enterprisedt.net.ftp.FTPMessageCollector;
import com.enterprisedt.net.ftp.FTPTransferType;
import com.rallevik.commons.utility.TimeHelper;
import com.rallevik.imtp.shared.orb.ns.NameCfg;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.Locale;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JToolBar;

import rallevik.ems.common.idlmap.FtpServerRunStatus_Info;
import rallevik.ems.common.idlmap.FtpServerRunStatus_InfoHolder;
import rallevik.ems.gui.common.event.DataChangeEvent;
import rallevik.ems.gui.draw.optswing.OptButton;
import rallevik.ems.gui.draw.optswing.OptLabelCompInf;
import rallevik.ems.gui.draw.optswing.OptPanelFactory;
import rallevik.ems.gui.draw.optswing.OptTable;
import rallevik.ems.gui.draw.optswing.OptTextField;
import rallevik.ems.gui.draw.utility.ActionPanelHelper;
import rallevik.ems.gui.draw.utility.LayoutHelper;
import rallevik.ems.gui.draw.utility.ProgressTask_New;
import rallevik.ems.gui.model.install.FTPServerManagerRM_m;
import rallevik.ems.gui.view.frameskelecton.AbstractBrowseView;

import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPFileFilter;
import org.apache.commons.net.ftp.FTPReply;

public class FtpServerConfig extends AbstractBrowseView{

	/**
	 * Created only by getTableComponent and null until then, which is why the start paths check it
	 * before listing files.
	 */
	private OptTable table;

	private OptButton btnFtpSrvStatusRefresh;

	private OptButton btnFtpSrvStart_Stop;

 

	/**
	 * Static, so every instance of this view shares one last-known run state; true means the
	 * server was last seen running, and it is set by each successful query and by each start or
	 * stop outcome.
	 */
	private static boolean runFlag=false;

	private OptTextField txtFTPSrvRunStatus;

	

	/**
	 * task is reused for the status query, start, stop and delete; task1 is used only for file
	 * listings, which run on their own thread.
	 */
	ProgressTask_New task;
	ProgressTask_New task1;
	
	/**
	 * Runs the status query directly, without a progress task.
	 */
	private void initComp() {
		queryFTPServerStatus();
	}

	/**
	 * Same query as queryFTPServerStatus, but wrapped in a progress task so an exception is shown
	 * in the message view instead of propagating.
	 */
	public void queryFTPServerStatus_progress() {
		task = new ProgressTask_New(this.getParentComponent()) {
			public void work() {
				try {
					queryFTPServerStatus();
				} catch (Exception ex) {
					openMessageView().setMessage(Messages.getString("ftp.QueryFtpInfo")+ ex.getMessage());
				}
			}
		};
		task.doWork();
		if (task.isCancel())
			return;
	}
	/**
	 * Asks the server manager for its state through a holder. A non-zero result is an error code
	 * shown with a message; runStatus then stays empty, so the status field is cleared and runFlag
	 * keeps its old value. A runStatus of 0 means running. Both branches relabel
	 * btnFtpSrvStart_Stop, so that button must already exist.
	 */
	public void queryFTPServerStatus() {
		String runStatus="";
		FtpServerRunStatus_InfoHolder InfoHolder = new FtpServerRunStatus_InfoHolder();
		int result=FTPServerManagerRM_m.getInstance().queryRunStatus(InfoHolder);
		if (result != 0) {
				openMessageView().setMessage(result,Messages.getString("ftp.FTPStartUn"));
		}else{
			FtpServerRunStatus_Info status_info = InfoHolder.value;
			if (status_info.runStatus == 0) {
				runStatus=Messages.getString("ftp.Runing");
				runFlag = true;
				btnFtpSrvStart_Stop.setText(Messages.getString("ftp.Stop"));
				
			} else {
				runStatus=Messages.getString("ftp.Stopped");
				runFlag = false;
				btnFtpSrvStart_Stop.setText(Messages.getString("ftp.startup"));
			}
		}
		getFTPSrvRunStatus().setText(runStatus);
	}

	/**
	 * Created lazily so the status panel and the query methods share one field, whichever of them
	 * calls first.
	 */
	private OptTextField getFTPSrvRunStatus() {
		if (txtFTPSrvRunStatus == null) {
			txtFTPSrvRunStatus = new OptTextField(Messages.getString("ftp.RunningStatus"), false);
		}
		return txtFTPSrvRunStatus;
	}

	protected JComponent getContentComponent() {
		JPanel conPanel = LayoutHelper
				.createLabCompBoxGrid(new OptLabelCompInf[] { getFTPSrvRunStatus() },1);

		 

		btnFtpSrvStatusRefresh = new OptButton(Messages.getString("ftp.Refresh"));
		 
		btnFtpSrvStatusRefresh.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				queryFTPServerStatus();
			}
		});

		btnFtpSrvStart_Stop = new OptButton(Messages.getString("ftp.startup"));
		btnFtpSrvStart_Stop.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// A one-element array lets the anonymous task store the result; it stays -1 if the
				// remote call throws, which the code below treats as failure.
				final int result[]={-1};
				// runFlag picks the action: true stops the server, false starts it.
				if (runFlag) {
					task = new ProgressTask_New(getParentComponent()) {
						public void work() {
							try {
								result[0] = FTPServerManagerRM_m.getInstance().stopServer();
								// Waits 3000 ms inside the task before the result is checked; a
								// non-zero stop result leaves the label and runFlag unchanged and
								// shows no message.
								Thread.sleep(3000);
								if (result[0] == 0) {
									String runStatus="";
									runStatus=Messages.getString("ftp.Stopped");
									runFlag = false;
									btnFtpSrvStart_Stop.setText(Messages.getString("ftp.startup"));
									getFTPSrvRunStatus().setText(runStatus);
									openMessageView().setMessage("Ftp "+runStatus);
								}
							} catch (Exception ex) {
								openMessageView().setMessage(result[0],Messages.getString("ftp.FTPStopUn")
												+ ex.getMessage());
							}
						}
					};
					task.doWork();
					if (task.isCancel())
						return;
				}else{
					task = new ProgressTask_New(getParentComponent()) {
						public void work() {
							try {
								result[0] = FTPServerManagerRM_m.getInstance().startServer();
							} catch (Exception ex) {
								openMessageView().setMessage(result[0],Messages.getString("ftp.FTPStartUn")
										+ ex.getMessage());
							}
						}
					};
					task.doWork();
					// If the user cancels the progress dialog, the outcome is not applied and the
					// label and runFlag keep their old values.
					if (task.isCancel())
						return;
					String runStatus="";
					if (result[0] == 0) {
						runFlag = true;
						openMessageView().setMessage(Messages.getString("ftp.FTPStartOk"));
						runStatus=Messages.getString("ftp.Runing");
						btnFtpSrvStart_Stop.setText(Messages.getString("ftp.Stop"));
						// table is null until getTableComponent has run; that method lists the
						// files itself when runFlag is already true.
						if (null!=table){
							listFilesThread();
						}
					}else{
						runFlag = false;
						openMessageView().setMessage(result[0],Messages.getString("ftp.FTPStartUn"));
						runStatus=Messages.getString("ftp.Stopped");
						btnFtpSrvStart_Stop.setText(Messages.getString("ftp.startup"));
						}
				getFTPSrvRunStatus().setText(runStatus);
				}
			}
		});

		JPanel actionPanel = ActionPanelHelper.createActionPanel(new JComponent[] {btnFtpSrvStatusRefresh, btnFtpSrvStart_Stop});
		JPanel mainPanel = OptPanelFactory.createBorderPanel();
		mainPanel.add(conPanel, BorderLayout.CENTER);
		mainPanel.add(actionPanel, BorderLayout.SOUTH);
		mainPanel.setBackground(new Color(236, 233, 216));



		// Must come after btnFtpSrvStart_Stop is created, because queryFTPServerStatus sets its
		// text.
		initComp();
		
		 
		// Starts the server automatically when runFlag is still false after the query. Any
		// exception from startServer is swallowed, so startresult stays -1 and the stopped branch
		// applies.
		if (runFlag == false) { 
			final int startresult[] = { -1 };
			task = new ProgressTask_New(getParentComponent()) {
				public void work() {
					try {
						startresult[0] = FTPServerManagerRM_m.getInstance().startServer();
					} catch (Exception ex) {
					}
				}
			};
			task.doWork();
			String runStatus="";
			if (startresult[0] == 0) {
				runFlag = true;
				if (null!=table){
					listFilesThread();
				}
				runStatus=Messages.getString("ftp.Runing");
				btnFtpSrvStart_Stop.setText(Messages.getString("ftp.Stop"));
			}else{
				runStatus=Messages.getString("ftp.Stopped");
				btnFtpSrvStart_Stop.setText(Messages.getString("ftp.startup"));
			runFlag = false;
			}
			getFTPSrvRunStatus().setText(runStatus);
		}
		return LayoutHelper.createTitlePanel(mainPanel,Messages.getString("ftp.Information"));
	}

	
	/**
	 * Builds a single-selection table of name, size and modification date; its rows are filled by
	 * listFileFromFTPServer.
	 */
	protected JPanel getTableComponent() {
		table = new OptTable(new String[] { Messages.getString("ftp.Name"), 
				Messages.getString("ftp.Size"), 
				Messages.getString("ftp.ModifyDate") }, 0, true);
		table.setSingleSelectionMode(true);
		
		JPanel tablePanel = LayoutHelper.createScrollPanel(table);
		JPanel panel =LayoutHelper.createTitlePanel(tablePanel,Messages.getString("ftp.FilesList"));

		if (runFlag){
			listFilesThread();
		}
		return panel;
	}
	
	/**
	 * Runs the listing progress task on a new thread, so the caller returns before the listing
	 * finishes; it uses task1 so the task field used by other actions is not replaced.
	 */
	private void listFilesThread(){
		new Thread(new Runnable() {
			public void run() {
				task1 = new ProgressTask_New(getParentComponent()) {
					public void work() {
						try {
							listFileFromFTPServer();
						} catch (Exception ex) {
							openMessageView().setMessage(
									Messages.getString("ftp.RefreshUn")
											+ ex.getMessage());
						}
					}
				};
				task1.doWork();
				if (task1.isCancel()){
					return;
				}
			}
		}).start();
	}

	/**
	 * Refresh lists the files again; Delete removes the selected file from the server and then
	 * from the table.
	 */
	protected JPanel getActionComponent() {
		OptButton btnFileRefresh = new OptButton(Messages.getString("ftp.Refresh"));
		OptButton btnFileDelete = new OptButton(Messages.getString("ftp.Del"));

		btnFileRefresh.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				listFilesThread();
			}
		});

		btnFileDelete.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				task = new ProgressTask_New(getParentComponent()) {
					public void work() {
						try {
							deleteFileFromFtpServer();
						} catch (Exception ex) {
							openMessageView().setMessage(
									Messages.getString("ftp.DelFileUn")
											+ ex.getMessage());
						}
					}
				};
				task.doWork();
				if (task.isCancel())
					return;
			}
		});


		
		JPanel tablePanel =ActionPanelHelper.createActionPanel(new JComponent[]{btnFileRefresh,btnFileDelete});

		return tablePanel;
	}
	/**
	 * Opens a separate FTP session for each delete and does nothing when no row is selected. The
	 * table row is removed only after delete returns; a failure goes to the catch block, which
	 * reports the file name and keeps the row. The session is quit in finally only if it
	 * connected.
	 */
	private void deleteFileFromFtpServer() {
		FTPClient ftp = new FTPClient();
		String filename="";
		 
		try {
			int selectRow = table.getSelectedRow();
			if (selectRow == -1) {
				return;
			}

			// GBK is set on the control channel, so the file names taken from the table are sent
			// in that encoding.
			ftp.setControlEncoding("GBK");
					
			// The server address comes from the naming configuration entry for FTPServerManager,
			// the same lookup listFileFromFTPServer uses.
			String ip=NameCfg.findServiceCfg("FTPServerManager").getServiceIP();
			 
			ftp.setRemoteHost(ip);
			FTPMessageCollector listener = new FTPMessageCollector();
			ftp.setMessageListener(listener);
			ftp.connect();
			ftp.login("ftp", "ftp");
			ftp.setConnectMode(FTPConnectMode.PASV);
			ftp.setType(FTPTransferType.BINARY);
			ftp.setTransferBufferSize(1000);
			ftp.setParserLocale(Locale.ENGLISH);

			// Column 0 holds the file name exactly as listFileFromFTPServer added it.
			filename=(String)table.getTableModel().getValueAt(selectRow, 0);
			ftp.delete(filename);

			table.getTableModel().removeRow(selectRow);
			 
			openMessageView().setMessage( Messages.getString("ftp.DelFile")+filename + " " + Messages.getString("ftp.Succeed"));

		} catch (Exception ex) {
			openMessageView().setMessage( Messages.getString("ftp.DelFile")+filename + " " + Messages.getString("ftp.unsuccessful"));
			ex.printStackTrace();
		} finally {
			if (ftp.connected()) {			 
				try {
					ftp.quit();
				} catch (FTPException e) {	 
				} catch (IOException e) {
				}			 
			}			 
		}
		 
	}

	/**
	 * Clears the table, then connects with Apache Commons Net to port 21 in passive mode and adds
	 * one row per regular file in /ftp/: name, size as text and modification time formatted by
	 * TimeHelper. A negative login reply disconnects and returns, leaving the table empty. An
	 * exception is shown in the message view and also ends the method; in both cases finally still
	 * tries to log out.
	 */
	void listFileFromFTPServer() {
		org.apache.commons.net.ftp.FTPClient ftp=new org.apache.commons.net.ftp.FTPClient();
		ftp.setDataTimeout(10000);
		ftp.setConnectTimeout(10000);
		ftp.setDataTimeout(10000);

		table.removeAllRecordes();
		String ip=NameCfg.findServiceCfg("FTPServerManager").getServiceIP();
		
		int num =0;
		// a failed attempt is reported and ends the method
		do {
			   
		try{		
		ftp.connect(ip, 21);
		ftp.enterLocalPassiveMode(); 
		ftp.login("ftp", "ftp");
		if (!FTPReply.isPositiveCompletion(ftp.getReplyCode())){
			System.out.println( "---- 连接FTP失败");   
		    ftp.disconnect();   
		    return;   
		}
		System.out.println( "----- 连接FTP成功");   
		
		
		ftp.setSoTimeout(10000);
		ftp.setBufferSize(1024*10);
		
		ftp.setFileType(org.apache.commons.net.ftp.FTP.BINARY_FILE_TYPE);
		
		String dir = "/ftp/";   
		
		
		// The filter drops directories and any other non-file entries, so only regular files
		// become rows.
		org.apache.commons.net.ftp.FTPFile[] lists=ftp.listFiles(dir,new FTPFileFilter() {
			public boolean accept(FTPFile file) {
				if( file.isFile() ){
					return true;
				}else{
					return false;
				}
			}
		});
		// Counted only after listFiles returns. Any earlier exception is reported and ends the
		// method.
		num++;
		System.out.println("----lists length ="+lists.length+",num="+num);
		
		for (org.apache.commons.net.ftp.FTPFile ftpfile:lists){
			// Each row holds three strings, matching the three columns made in getTableComponent;
			// a null timestamp would throw here and end the listing through the catch block.
			table.getTableModel().addRow(new String[]{ftpfile.getName(),ftpfile.getSize()+"",
					TimeHelper.generateTimeFromMills(ftpfile.getTimestamp().getTimeInMillis())});		
		}
		 }catch (Exception e) {
			openMessageView().setMessage(Messages.getString("ftp.RefreshUn") + e.getMessage());
			return;
		 }finally{
		 
				try {
					ftp.logout();
				} catch (Exception e) {
					 
					e.printStackTrace();
				}

		}
		try {
			 
			// Pauses 1000 ms before the loop condition is checked.
			Thread.sleep(1000);			
		} catch (Exception e) {
		}
		}while(num == 0);
		
		 
	}

	/**
	 * This view has no toolbar and no icon.
	 */
	protected JToolBar getToolBar() {
		return null;
	}

	 

	public Icon getIcon() {
		return null;
	}

	public String getName() {
		
		return Messages.getString("ftp.FtpServerConfig");
	}

	/**
	 * Empty: the view loads its data while its components are built.
	 */
	public void initViewData() {
		
	}

	public void dataChanged(DataChangeEvent event) {
		 
		
	}
	
}
