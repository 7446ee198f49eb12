/*
 * Builds a view for restoring the database from SQL files held in the databackup directory of the
 * FTP server that NameCfg lists as FTPServerManager. The top panel uploads a local file picked in
 * a file chooser, then asks DBMaintain_m to recover from it by name. The table lists files already
 * on the server and lets the user refresh, delete or recover from the selected one. Building the
 * content panel creates actionListener and queries the server status into the static ftpFlag,
 * which the table panel reads to decide whether to start the server. getActionComponent registers
 * that same listener, so the content panel must be built first.
 */
package rallevik.gui.view.config.management;

import com.enterprisedt.net.ftp.FTPClient;
import com.enterprisedt.net.ftp.FTPConnectMode;
import com.enterprisedt.net.ftp.FTPException;
import com.enterprisedt.net.ftp.FTPMessageCollector;
import com.enterprisedt.net.ftp.FTPTransferType;
import com.rallevik.commons.utility.TimeHelper;
import com.rallevik.graph.util.FileChooserFilter;
import com.rallevik.imtp.shared.orb.ns.NameCfg;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.util.Locale;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JToolBar;

import rallevik.ems.common.idlmap.FtpServerRunStatus_Info;
import rallevik.ems.common.idlmap.FtpServerRunStatus_InfoHolder;
import rallevik.ems.gui.common.event.DataChangeEvent;
import rallevik.ems.gui.component.snmp.SNMPStrTextField;
import rallevik.ems.gui.draw.optswing.OptButton;
import rallevik.ems.gui.draw.optswing.OptLabelCompInf;
import rallevik.ems.gui.draw.optswing.OptPanelFactory;
import rallevik.ems.gui.draw.optswing.OptTable;
import rallevik.ems.gui.draw.utility.ActionPanelHelper;
import rallevik.ems.gui.draw.utility.LayoutHelper;
import rallevik.ems.gui.draw.utility.ProgressTask_New;
import rallevik.ems.gui.model.dbmaintain.DBMaintain_m;
import rallevik.ems.gui.model.install.FTPServerManagerRM_m;
import rallevik.ems.gui.view.frameskelecton.AbstractBrowseView;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPFileFilter;
import org.apache.commons.net.ftp.FTPReply;

public class DBRestoreForm extends AbstractBrowseView {
	private OptTable table;
	private OptButton btnImportFromClientFile, btnFileRefresh,
			btnImportFromServerFile, btnFileDelete;
	private static boolean runFlag = false;
	/**
	 * Shared by all instances of this view. While it is true, getTableComponent skips the server
	 * start attempt.
	 */
	private static boolean ftpFlag = false;
	private SNMPStrTextField filePath;
	/**
	 * absolutePath is the local file that uploadFile sends. fileName is both the remote name under
	 * databackup/ and the name passed to dbRecover. Both stay null until a file is chosen.
	 */
	private String absolutePath, fileName;
	private FormActionListener actionListener;
	/**
	 * task is reused by the server start and by every button action; task1 belongs to the
	 * background listing thread.
	 */
	ProgressTask_New task,task1;

	private void initComp() {
	
	}
	
	private SNMPStrTextField getConfigFileText() {
		// Created once and cached. Clicking either the non-editable text or its browse unit label
		// opens the chooser, so the path can only come from the chooser.
		if (filePath == null) {
			filePath = new SNMPStrTextField("File", Messages.getString("ftp_fileName"), Messages.getString("ftp_browse"), false);
			filePath.setBackground(Color.white);
			filePath.addMouseListener(new MouseAdapter() {
				public void mouseClicked(MouseEvent e) {
					choseSoftwareFile();
				}
			});
			filePath.getOptUnit().addMouseListener(new MouseAdapter() {
				public void mouseClicked(MouseEvent e) {
					choseSoftwareFile();
				}
			});
		}
		return filePath;
	}
	
	private void choseSoftwareFile(){
		JFileChooser fileChooser = new JFileChooser();
        fileChooser.setDialogType(JFileChooser.OPEN_DIALOG);
        FileChooserFilter fileFilter = new FileChooserFilter();
        fileFilter.addExtension("sql");
        fileFilter.setDescription("sql File");
        fileChooser.setFileFilter(fileFilter);
        int returnVal = fileChooser.showDialog(this, null);
        // A cancelled dialog leaves the previous path and name in place.
        if (returnVal == JFileChooser.APPROVE_OPTION){
        	String filePath = fileChooser.getSelectedFile().getAbsolutePath();
            absolutePath = filePath;
            fileName = fileChooser.getSelectedFile().getName();
            this.filePath.setText(filePath);
        }
	}

	@Override
	protected JComponent getContentComponent() {
		// The listener is created here because getActionComponent registers this same instance on
		// its buttons.
		actionListener = new FormActionListener();
		JPanel conPanel = LayoutHelper.createLabCompBoxGrid(new OptLabelCompInf[] { getConfigFileText() }, 1);
		btnImportFromClientFile = new OptButton(Messages.getString("ftp_Import"));
		btnImportFromClientFile.addActionListener(actionListener);
		JPanel actionPanel = ActionPanelHelper.createActionPanel(new JComponent[] { btnImportFromClientFile });
		JPanel mainPanel = OptPanelFactory.createBorderPanel();
		mainPanel.add(conPanel, BorderLayout.CENTER);
		mainPanel.add(actionPanel, BorderLayout.SOUTH);
		mainPanel.setBackground(new Color(236, 233, 216));
		initComp();
		// 查询ftpserver 是否启动
		queryFTPServerStatus();
		return LayoutHelper.createTitlePanel(mainPanel, Messages.getString("Restore.ImportFromClient"));
	}

	@Override
	protected JPanel getTableComponent() {
		table = new OptTable(new String[] { 
				Messages.getString("ftp.Name"), 
				Messages.getString("ftp.Size"),
				Messages.getString("ftp.ModifyDate")}, 
				0,
				true);
		table.setSingleSelectionMode(true);
		JPanel tablePanel = LayoutHelper.createScrollPanel(table);
		JPanel panel = LayoutHelper.createTitlePanel(tablePanel, Messages.getString("Restore.ImportFromServer"));
		// A one-element array lets the anonymous task hand its start result back. Any exception
		// leaves -1, so ftpFlag stays false.
		if (!ftpFlag){
			final int[] startresult = { -1 }; 
			task = new ProgressTask_New(getParentComponent()){
                public void work(){
                  try{
    					startresult[0] = FTPServerManagerRM_m.getInstance().startServer();
                	} catch (Exception ex) {
                	}
                } 
            };
			task.doWork();
			if (startresult[0] == 0) {
				ftpFlag = true;
			} else {
				ftpFlag = false;
			}
		}
		// The listing runs on its own thread because the FTP connection can take up to its
		// timeouts.
		listFilesThread();
		return panel;
	}
	
	private void listFilesThread(){
		// Each call, including each Refresh click, starts a new thread with its own
		// ProgressTask_New. Listing errors reach the message view with the exception text.
		new Thread(new Runnable() {
			public void run() {
				task1 = new ProgressTask_New(getParentComponent()){
	                public void work(){
	                  try{
							listFileFromFTPServer();
	                	} catch (Exception ex) {
							openMessageView().setMessage(Messages.getString("ftp.RefreshUn") + ex.getMessage());
	                	}
	                } 
	            };
				task1.doWork();
				if(task1.isCancel()){
				   return;	
				}
			}
		}).start();
	}

	@Override
	protected JPanel getActionComponent() {
		btnFileRefresh = new OptButton(Messages.getString("ftp.Refresh"));
		btnImportFromServerFile = new OptButton(Messages.getString("ftp_Import"));
		btnFileDelete = new OptButton(Messages.getString("ftp.Del"));
		btnFileRefresh.addActionListener(actionListener);
		btnImportFromServerFile.addActionListener(actionListener);
		btnFileDelete.addActionListener(actionListener);
		return ActionPanelHelper.createActionPanel(new JComponent[] { btnFileRefresh, btnImportFromServerFile, btnFileDelete });
	}
   
	public void queryFTPServerStatus() {  
		FtpServerRunStatus_InfoHolder infoHolder = new FtpServerRunStatus_InfoHolder();  
		int result = FTPServerManagerRM_m.getInstance().queryRunStatus(infoHolder);
		// On a failed query the error code is shown and ftpFlag keeps its previous value. Only a
		// runStatus of 0 sets it to true.
		if (result != 0) { 
			openMessageView().setMessage(result, Messages.getString("ftp.FTPStartUn"));
		} else { // 查询成功的情况下
			FtpServerRunStatus_Info status_info = infoHolder.value;
			if (status_info.runStatus == 0) {
				ftpFlag = true;
			} else {
				ftpFlag = false;
			} 
		} 
	}

	private void deleteFileFromFtpServer() {
		String filename = "";
		FTPClient ftp = new FTPClient(); 
		try {
			int selectRow = table.getSelectedRow();
		    // With no row selected it returns before connecting. The finally block then finds no
		    // connection and does nothing.
		    if(selectRow == -1){
		   	return;
		    }
			// GBK control encoding lets GBK-encoded file names, such as Chinese ones, pass over
			// the control connection.
			ftp.setControlEncoding("GBK");
			String ip = NameCfg.findServiceCfg("FTPServerManager").getServiceIP();
			ftp.setRemoteHost(ip);
			FTPMessageCollector listener = new FTPMessageCollector();
			ftp.setMessageListener(listener);
			ftp.connect();
			ftp.login("ftp", "ftp");
			ftp.setConnectMode(FTPConnectMode.PASV);
			ftp.setType(FTPTransferType.BINARY);
			ftp.setTransferBufferSize(1024*10);
			ftp.setParserLocale(Locale.ENGLISH);
			filename = (String)table.getTableModel().getValueAt(selectRow, 0);
			// The path is relative to the login directory, matching where uploadFile writes. The
			// table row is removed only after delete returns without throwing.
			ftp.delete("databackup/"+filename);
			table.getTableModel().removeRow(selectRow);
			openMessageView().setMessage(Messages.getString("ftp.DelFile") + filename + " " + Messages.getString("ftp.Succeed"));
		} catch (Exception ex) {
			openMessageView().setMessage(Messages.getString("ftp.DelFile") + filename + " " + Messages.getString("ftp.unsuccessful"));
			ex.printStackTrace();
		}finally{
			// Errors from quit are ignored, so closing cannot replace the delete result already
			// reported.
			if(ftp.connected()){
				try {
					ftp.quit();
				} catch (FTPException e) {//空体
				} catch (IOException e) {//空体
				}
			}
		}
	}
	
	/**
	 * This clears the table, then lists the files once. A connection or listing exception ends it
	 * by propagating. Connect, data and socket timeouts are 10 seconds each.
	 */
	private void listFileFromFTPServer() {
		org.apache.commons.net.ftp.FTPClient ftp = new org.apache.commons.net.ftp.FTPClient();
		ftp.setDataTimeout(10000);
		ftp.setConnectTimeout(10000);
		ftp.setDataTimeout(10000);
		// The table is cleared before connecting, so a failed connection leaves it empty.
		table.removeAllRecordes();
		int num = 0; 
		String ip = NameCfg.findServiceCfg("FTPServerManager").getServiceIP();
		// num becomes 1 once a listing completes, which ends the loop after that single pass.
		while(num==0){
		try{
			ftp.connect(ip, 21);
			ftp.enterLocalPassiveMode();
			ftp.login("ftp", "ftp"); 
			// The reply code checked here is the one from login. A negative reply disconnects and
			// returns with the table still empty.
			if (!FTPReply.isPositiveCompletion(ftp.getReplyCode())) {
				System.out.println("---- 连接FTP失败");
				ftp.disconnect();
				return ;
			}
			ftp.setSoTimeout(10000);
			System.out.println("----- 连接FTP成功");
				ftp.setBufferSize(1024*10);
				ftp.setFileType(FTP.BINARY_FILE_TYPE);
				// An absolute path, unlike the relative databackup/ used by upload and delete.
				String dir = "/ftp/databackup/";
				// The filter keeps only plain files, so subdirectories never appear as rows.
				FTPFile[] lists = ftp.listFiles(dir, new FTPFileFilter(){
					public boolean accept(FTPFile file) {
						if(file.isFile()){
							return true;
						}else{
							return false;
						}
					};
				});
				num ++;
				System.out.println("----lists length ="+lists.length + ",num="+num);
				for (FTPFile ftpfile: lists) {
					// Each row holds the name, the size in bytes as text and the modification time
					// formatted by TimeHelper. Delete and server import read the name back from
					// column 0.
					table.getTableModel().addRow(new String[] {
							ftpfile.getName(), ftpfile.getSize() + "",
							TimeHelper.generateTimeFromMills(ftpfile.getTimestamp().getTimeInMillis()) });
				}
			}catch (Exception ex) {
				throw new RuntimeException(ex);
			}finally{
				try {
						// logout runs after both success and failure; its own errors are only
						// printed.
						ftp.logout();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			try {
				// The one-second pause follows the pass, before the loop condition is tested
				// again.
				Thread.sleep(1000);
			} catch (Exception e) {
			}
		} 
	}

	@Override
	protected JToolBar getToolBar() {
		return null;
	}

	@Override
	public Icon getIcon() {
		return null;
	}

	@Override
	public String getName() {
		return Messages.getString("Db.ResEmsDat");
	}

	@Override
	public void initViewData() {

	}

	@Override
	public void dataChanged(DataChangeEvent event) {

	}

	/**
	 * Dispatches on the button that fired. Client import, delete and server import each run inside
	 * a ProgressTask_New kept in task. Refresh goes through listFilesThread, so the listing runs
	 * on its own thread.
	 */
	class FormActionListener implements ActionListener {
		public void actionPerformed(ActionEvent event) {
			if (event.getSource() == btnImportFromClientFile) { 
				task=new ProgressTask_New(getParentComponent()){
	                public void work(){
	                  try{
							// Non-zero upload and recovery results are reported inside
							// doImportFromClientFile and uploadFile, so this catch adds no
							// message.
							doImportFromClientFile();
	                	} catch (Exception ex) {
	                	}
	                } 
	            };
				task.doWork();
			} else if (event.getSource() == btnFileRefresh) {
					listFilesThread();
			} else if (event.getSource() == btnFileDelete) {
				task = new ProgressTask_New(getParentComponent()){
	                public void work(){
	                  try{
	                	  deleteFileFromFtpServer();
	                	}catch (Exception ex) {
	                		openMessageView().setMessage(Messages.getString("Db.DelFileFail") + ex.getMessage());
	                	}
	                } 
	            };
				task.doWork();
				if(task.isCancel()){
				   return;	
				}  
			} else if (event.getSource() == btnImportFromServerFile) { 
				task = new ProgressTask_New(getParentComponent()){
	                public void work(){
	                  try{
								doImportFromServerFile();
	                	} catch (Exception ex) {
	                		openMessageView().setMessage(Messages.getString("Db.InConFail") + ex.getMessage());
	                	}
	                } 
	            };
				task.doWork();
				if(task.isCancel()){
				   return;	
				}    
			}
		}
	}

	private void doImportFromServerFile() {
		int selectRow = table.getSelectedRow();
		// No selection means there is nothing to recover. Only the bare name from column 0 goes to
		// dbRecover, with no directory.
		if(selectRow == -1){
			return;
		}
		String filename = (String) table.getTableModel().getValueAt(selectRow, 0); 
		// 0 means success; any other value is shown as an error code.
		int result = DBMaintain_m.getInstance().dbRecover(filename);
		if (result == 0) {
			openMessageView().setMessage(Messages.getString("Db.ResDaSu"));
		} else {
			openMessageView().setMessage(result,Messages.getString("Db.ResDaFail"));
		}
	}

	private void doImportFromClientFile() {
		// fileName is null until a file is chosen, so the click does nothing before then.
		if(fileName == null){
			return;
		}
		final int[] result = { -1 };
		// Recovery runs only after the upload returns 0. It uses fileName, the name the file was
		// just stored under in databackup/.
		result[0] = uploadFile();
		if (result[0] != 0) { 
			openMessageView().setMessage(result[0],
					Messages.getString("Db.ResDaFail"));
			return;
		} 
		int result1 = DBMaintain_m.getInstance().dbRecover(fileName);
		if (result1 == 0) {
			openMessageView().setMessage(Messages.getString("Db.ResDaSu"));
		} else {
			openMessageView().setMessage(result1, Messages.getString("Db.ResDaFail"));
		}
	}

	/**
	 * Returns 0 after the put completes and -1 after any exception, showing the exception message
	 * first. The connection is closed in finally either way.
	 */
	private int uploadFile(){
		int result = -1;
		FTPClient ftp = new FTPClient();
		try{
			String ip = NameCfg.findServiceCfg("FTPServerManager").getServiceIP();
			System.out.println("-------------------------"+ip);
			ftp.setRemoteHost(ip);
			FTPMessageCollector listener = new FTPMessageCollector();
			ftp.setMessageListener(listener);
			ftp.connect();
			ftp.login("ftp", "ftp");
			ftp.setConnectMode(FTPConnectMode.PASV);
			ftp.setType(FTPTransferType.BINARY);
			ftp.setTransferBufferSize(1024*10);
			// Copies absolutePath to databackup/fileName, relative to the login directory, in
			// binary passive mode.
			ftp.put(absolutePath,"databackup/"+fileName);
				result = 0;
		} catch (Exception ex) {
				openMessageView().setMessage(
						Messages.getString("Db.TraFilFail") + ":" + ex.getMessage());
				ex.printStackTrace();
			result = -1;
		}finally{
			if(ftp.connected()){
				try {
					ftp.quit();
				} catch (FTPException e) {//空体
				} catch (IOException e) {//空体
				}
			}
		}
		return result;
	}
}
