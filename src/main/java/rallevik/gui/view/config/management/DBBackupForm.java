/*
 * Swing management view that shows and controls a scheduled database backup service and lists the
 * backup files kept on an FTP server. The schedule is held as a six-field cron-style string
 * (seconds, minutes, hours, day of month, month, day of week). initComp parses it into the
 * schedule, day and time controls, and doShcedule builds a new string from them when starting the
 * schedule. The static runFlag and ftpFlag hold the backup service and FTP server state, and
 * runFlag decides which label the schedule button shows and whether the schedule controls can be
 * edited. Slow calls run inside ProgressTask_New work blocks, and the file listing runs on its own
 * thread.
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

import rallevik.ems.common.idlmap.DBBack_info;
import rallevik.ems.common.idlmap.FtpServerRunStatus_Info;
import rallevik.ems.common.idlmap.FtpServerRunStatus_InfoHolder;
import rallevik.ems.gui.common.config.OptGUIConfig;
import rallevik.ems.gui.common.enumerus.AbstractEnum;
import rallevik.ems.gui.common.event.DataChangeEvent;
import rallevik.ems.gui.draw.optswing.DatePicker;
import rallevik.ems.gui.draw.optswing.DateTimeComboxEditor;
import rallevik.ems.gui.draw.optswing.OptBigButton;
import rallevik.ems.gui.draw.optswing.OptButton;
import rallevik.ems.gui.draw.optswing.OptComboBox;
import rallevik.ems.gui.draw.optswing.OptLabelCompInf;
import rallevik.ems.gui.draw.optswing.OptOptionPane;
import rallevik.ems.gui.draw.optswing.OptPanelFactory;
import rallevik.ems.gui.draw.optswing.OptTable;
import rallevik.ems.gui.draw.optswing.OptTextField;
import rallevik.ems.gui.draw.utility.ActionPanelHelper;
import rallevik.ems.gui.draw.utility.LayoutHelper;
import rallevik.ems.gui.draw.utility.ProgressTask_New;
import rallevik.ems.gui.mainFrame.MainFrame;
import rallevik.ems.gui.model.dbmaintain.DBMaintain_m;
import rallevik.ems.gui.model.install.FTPServerManagerRM_m;
import rallevik.ems.gui.view.frameskelecton.AbstractBrowseView;
import rallevik.ems.gui.view.top.mainTop.neMap.AMNETopology;
import rallevik.gui.common.enumerus.dbbackup.DBBackupSchedule_Enum;
import rallevik.gui.common.enumerus.dbbackup.Day_Type_Enum;
import rallevik.gui.common.enumerus.dbbackup.Week_Type_Enum;

import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPFileFilter;
import org.apache.commons.net.ftp.FTPReply;

public class DBBackupForm extends AbstractBrowseView {

	private OptTable table;
	private OptBigButton btnRefresh;// 刷新按钮
	private OptBigButton btnSchedule;// 执行或暂停备份按钮
	private OptBigButton btnBackup_immediately;// 立即备份按钮

	/**
	 * Static, so every instance of this form shares it. doShcedule reads it to choose between
	 * stopping and starting, and doSelectSchedule reads it to lock or unlock the schedule
	 * controls.
	 */
	private static boolean runFlag = false;// 备份数据服务运行成功会置为true
	/**
	 * Set by queryFTPServerStatus and by the start attempt in getTableComponent, which only tries
	 * to start the server while this is false.
	 */
	private static boolean ftpFlag = false;// ftp服务是否成功运行

	private OptTextField txtServiceRunStatus; // 运行状态
	private OptComboBox cmbSchedule;// 备份计划
	private OptComboBox cmbDate;// 日期/星期
	private DatePicker cmbTime;// 时间

	/**
	 * Last schedule read in initComp. doShcedule builds its own local DBBack_info, which hides
	 * this field inside that method.
	 */
	private DBBack_info info;

	/**
	 * task is reused for the FTP start, the delete, and each button action. task1 is used only for
	 * the background file listing.
	 */
	ProgressTask_New task ;
	ProgressTask_New task1;
	/**
	 * 初始化备份计划
	 */
	private void initComp() {

		// Example: a stored "0 30 02 ? * MON" gives WEEKLY from getScheduleType,
		// Week_Type_Enum.mon from getDayOfMontOrWeek, and "02:30:0" from getcronExpressTime.
		try {
			// 初始化当前备份状态
			queryDBBackupServiceStatus();

			info = DBMaintain_m.getInstance().getDBBackInfo();

			DBBackupSchedule_Enum scheduleType = getScheduleType(info.backuptime);
			cmbSchedule.clearAndAddItems(DBBackupSchedule_Enum.getALL());
			cmbSchedule.setSelectedItem(scheduleType);
			// For WEEKLY and MONTHLY, cmbDate is refilled with the matching day list before the
			// stored day is selected. For DAILY it is left as doSelectSchedule set it.
			if (scheduleType != DBBackupSchedule_Enum.DAILY) {
				if (scheduleType == DBBackupSchedule_Enum.WEEKLY) {
					AbstractEnum weekType = getDayOfMontOrWeek(info.backuptime);
					cmbDate.clearAndAddItems(Week_Type_Enum.getALL());
					cmbDate.setSelectedItem(weekType);
				} else if (scheduleType == DBBackupSchedule_Enum.MONTHLY) {
					AbstractEnum monthType = getDayOfMontOrWeek(info.backuptime);
					cmbDate.clearAndAddItems(Day_Type_Enum.getALL());
					cmbDate.setSelectedItem(monthType);
				}
			}

			// getcronExpressTime puts the first three cron fields in hour:minute:second order for
			// the time picker.
			String cronExpresstime = getcronExpressTime(info.backuptime);
			cmbTime.setSelectedDate(TimeHelper.getDateFromStringdate(
					cronExpresstime, "HH:mm:ss"));

		} catch (Exception ex) {
			// Any failure, including a cron string with too few fields, is shown as a refresh
			// message rather than thrown to the caller.
			openMessageView().setMessage(
					Messages.getString("ftp.RefreshUn") + ex.getMessage());
		}

	}

	/**
	 * Reads the FTP server state through a holder out-parameter. A nonzero return means the query
	 * failed: a message is shown and ftpFlag keeps its old value. Otherwise runStatus 0 means the
	 * server is running.
	 */
	public void queryFTPServerStatus() {
		FtpServerRunStatus_InfoHolder InfoHolder = new FtpServerRunStatus_InfoHolder();

		int result = FTPServerManagerRM_m.getInstance().queryRunStatus(
				InfoHolder);
		if (result != 0) { // query fail
			openMessageView().setMessage(result,
					Messages.getString("ftp.FTPStartUn"));
		} else {
			FtpServerRunStatus_Info status_info = InfoHolder.value;

			if (status_info.runStatus == 0) {
				ftpFlag = true;
			} else {
				ftpFlag = false;
			}

		}
	}

	/**
	 * 查询备份服务是否启动成功
	 */
	public void queryDBBackupServiceStatus() {
		// A queryDbBackupThdState result of 0 means the service is running, so the button offers
		// to stop it. Any other result means it is stopped, so the button offers to start it.
		String runStatus = "";

		FtpServerRunStatus_InfoHolder InfoHolder = new FtpServerRunStatus_InfoHolder();
		int result = DBMaintain_m.getInstance().queryDbBackupThdState();
		if (result == 0) {// 成功

			runStatus = Messages.getString("ftp.Runing");
			runFlag = true;
			// The English UI puts a space between the action word and the schedule word. Other
			// languages join the two strings directly.
			if (OptGUIConfig.getUILanguage().equals("English")) {
				btnSchedule.setText(Messages.getString("ftp.Stop") + " "
						+ Messages.getString("Backup.Schedule"));
				btnSchedule.setToolTipText(Messages.getString("ftp.Stop") + " "
						+ Messages.getString("Backup.Schedule"));
			} else {
				btnSchedule.setText(Messages.getString("ftp.Stop")
						+ Messages.getString("Backup.Schedule"));
				btnSchedule.setToolTipText(Messages.getString("ftp.Stop")
						+ Messages.getString("Backup.Schedule"));
			}
		} else {
			runStatus = Messages.getString("ftp.Stopped");
			runFlag = false;
			if (OptGUIConfig.getUILanguage().equals("English")) {
				btnSchedule.setText(Messages.getString("ftp.startup") + " "
						+ Messages.getString("Backup.Schedule"));
				btnSchedule.setToolTipText(Messages.getString("ftp.startup")
						+ " " + Messages.getString("Backup.Schedule"));
			} else {
				btnSchedule.setText(Messages.getString("ftp.startup")
						+ Messages.getString("Backup.Schedule"));
				btnSchedule.setToolTipText(Messages.getString("ftp.startup")
						+ Messages.getString("Backup.Schedule"));
			}

		}

		txtServiceRunStatus.setText(runStatus);

		// Refreshes the date control and applies the lock state that matches the runFlag just set.
		this.doSelectSchedule();

	}

	/**
	 * Builds the status and schedule controls and the three action buttons, which all share one
	 * FormActionListener. These widgets must exist before initComp runs, because it writes into
	 * them.
	 */
	@Override
	protected JComponent getContentComponent() {
		FormActionListener actionListener = new FormActionListener();

		txtServiceRunStatus = new OptTextField(Messages.getString("ftp.RunningStatus"), false);
		cmbSchedule = new OptComboBox(Messages.getString("Backup.Schedule"));
		cmbDate = new OptComboBox(Messages.getString("Db.DateWe"));
		cmbTime = new DatePicker(Messages.getString("ftp.time"),100, DateTimeComboxEditor.TIME);
		
		cmbSchedule.addItems(DBBackupSchedule_Enum.getALL());
		cmbSchedule.addActionListener(actionListener);

		JPanel conPanel = LayoutHelper.createLabCompBoxGrid(new OptLabelCompInf[] { txtServiceRunStatus,
				cmbSchedule, null,
				cmbDate, null,
				cmbTime}, 
				 2);

		btnRefresh = new OptBigButton(Messages.getString("ftp.CurrentSet"));
		btnRefresh.setToolTipText(Messages.getString("ftp.CurrentSet"));
		btnRefresh.addActionListener(actionListener);
		btnSchedule = new OptBigButton(Messages.getString("ftp.Execute"));
		btnSchedule.addActionListener(actionListener);
		btnBackup_immediately = new OptBigButton(Messages.getString("Backup.Backup"));
		btnBackup_immediately.setToolTipText(Messages.getString("Backup.Backup"));
		btnBackup_immediately.addActionListener(actionListener);

		JPanel actionPanel = ActionPanelHelper.createActionPanel(new JComponent[] {
				btnRefresh,btnSchedule, btnBackup_immediately });

		JPanel mainPanel = OptPanelFactory.createBorderPanel();
		mainPanel.add(conPanel, BorderLayout.CENTER);
		mainPanel.add(actionPanel, BorderLayout.SOUTH);
		mainPanel.setBackground(new Color(236, 233, 216));

		// initComp sets runFlag through queryDBBackupServiceStatus, and queryFTPServerStatus then
		// sets ftpFlag, which getTableComponent reads.
		initComp();
		queryFTPServerStatus();
		return LayoutHelper.createTitlePanel(mainPanel, Messages.getString("Backup.BackupData"));
	}

	/**
	 * Builds the three-column file table (name, size, modification date). If ftpFlag is false it
	 * first tries to start the FTP server, then fills the table in the background.
	 */
	@Override
	protected JPanel getTableComponent() {
		table = new OptTable(new String[] {
				Messages.getString("ftp.Name"),
				Messages.getString("ftp.Size"),
				Messages.getString("ftp.ModifyDate") }, 0, true);
		table.setSingleSelectionMode(true);
		JPanel tablePanel = LayoutHelper.createScrollPanel(table);

	
		JPanel panel = LayoutHelper.createTitlePanel(tablePanel,
				Messages.getString("ftp.BackFileList"));

		if (!ftpFlag) {
					
			// A one-element array lets the anonymous work method return the start result. It stays
			// -1 if startServer throws, because the exception is swallowed, and ftpFlag is then
			// false.
			final int[] startresult = { -1 };
			task= new ProgressTask_New(getParentComponent()) {
				@Override
				public void work() {
					try {
						startresult[0] = FTPServerManagerRM_m.getInstance()
								.startServer();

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
		// The listing runs whether or not the start succeeded. If the connection throws, the error
		// comes back as the listing's refresh message.
		listFilesThread();
		
		return panel;
	}
	
	/**
	 * Starts a new thread so the caller returns at once. The thread runs listFileFromFTPServer
	 * inside a progress task and turns any exception, including the RuntimeException it rethrows,
	 * into a refresh failure message. It is used at table creation, by the Refresh button, and
	 * after an immediate backup.
	 */
	private void listFilesThread(){
		new Thread(new Runnable()
		{

			@Override
			public void run() {
				
				task1= new ProgressTask_New(
						getParentComponent()) {
					@Override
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
		
				if(task1.isCancel()) return;
				
			}
			
		}
		
		).start();
	}

	/**
	 * Adds Refresh and Delete buttons under the file table. Refresh re-lists the files in the
	 * background. Delete runs deleteFileFromFtpServer inside a progress task, which reports
	 * exceptions as a delete failure.
	 */
	@Override
	protected JPanel getActionComponent() {
		OptButton btnFileRefresh = new OptButton(Messages.getString("ftp.Refresh"));
		OptButton btnFileDelete = new OptButton(Messages.getString("ftp.Del"));
		
		btnFileRefresh.addActionListener(new ActionListener(){

			@Override
			public void actionPerformed(ActionEvent e) {
				listFilesThread();
				
			}
			
		});
		
		btnFileDelete.addActionListener(new ActionListener(){

			@Override
			public void actionPerformed(ActionEvent e) {
				task= new ProgressTask_New(
						getParentComponent()) {
					@Override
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
		
				if(task.isCancel()) return;
				
			}
			
		});
		return ActionPanelHelper.createActionPanel(new JComponent[] {
				btnFileRefresh,
				btnFileDelete});
	}
	
	/**
	 * Deletes the file named in the selected row using the edtFTPj client, then removes that row.
	 * With no row selected it returns before connecting, and the finally block then finds no
	 * connection to close.
	 */
	private void deleteFileFromFtpServer(){
		
		// Starts empty so the failure message can still be built if an exception comes before the
		// name is read.
		String filename = "";

		FTPClient ftp = new FTPClient();

		try {

			int selectRow = table.getSelectedRow();
			if (selectRow == -1)
				return;

			// GBK is the encoding used for file names sent on the control connection.
			ftp.setControlEncoding("GBK");

			// The FTP host is the address registered for the FTPServerManager service name, the
			// same lookup that listFileFromFTPServer uses.
			String ip = NameCfg.findServiceCfg("FTPServerManager").getServiceIP();

			ftp.setRemoteHost(ip);

			FTPMessageCollector listener = new FTPMessageCollector();
			ftp.setMessageListener(listener);

			ftp.connect();
			ftp.login("ftp", "ftp");

			ftp.setConnectMode(FTPConnectMode.PASV);

			ftp.setType(FTPTransferType.BINARY);

			ftp.setTransferBufferSize(10240);

			ftp.setParserLocale(Locale.ENGLISH);
			
			
			// Column 0 holds the name that listFileFromFTPServer wrote. The delete path is
			// relative to the login directory.
			filename = (String) table.getTableModel().getValueAt(selectRow, 0);
			ftp.delete("databackup/"+filename);
			// Reached only if delete did not throw, so the table keeps the row when the delete
			// fails.
			table.getTableModel().removeRow(selectRow);
			openMessageView().setMessage(Messages.getString("ftp.DelFile")
					+ filename + " " + Messages.getString("ftp.Succeed"));

		}catch(Exception ex){
			openMessageView().setMessage(Messages.getString("ftp.DelFile")
					+ filename + " " + Messages.getString("ftp.unsuccessful"));
			ex.printStackTrace();

		}
		finally {
			// Errors from quit are ignored because the result has already been reported to the
			// user.
			if (ftp.connected()) {
				try {
					ftp.quit();
				} catch (FTPException ftpe) {

				} catch (IOException ioe) {

				}
			}
		}
	
	}

	/**
	 * Lists the regular files under /ftp/databackup/ using Apache Commons Net and refills the
	 * table with one row per file: name, size in bytes, and timestamp formatted from milliseconds.
	 */
	private void listFileFromFTPServer(){
		org.apache.commons.net.ftp.FTPClient ftp = new org.apache.commons.net.ftp.FTPClient();
		// 10 * 1000 ms gives 10-second limits for connecting and for data transfers.
		ftp.setDataTimeout(10 * 1000);
		ftp.setConnectTimeout(10 * 1000);
		ftp.setDataTimeout(10 * 1000);// 设置数据连接的超时时间，在操作文件上传下载时有用

		// The table is cleared before connecting, so a failed connection leaves it empty.
		table.removeAllRecordes();

		
		String ip = NameCfg.findServiceCfg("FTPServerManager").getServiceIP();
		int num = 0;
		// 如果连接FTP失败
		while (num == 0) {
			try {

				ftp.connect(ip, 21);
				ftp.enterLocalPassiveMode();
				ftp.login("ftp", "ftp");
				// A negative login reply disconnects and returns without throwing, so no error
				// message appears and the table stays empty. The finally block still calls logout.
				if (!FTPReply.isPositiveCompletion(ftp.getReplyCode())) {
					// 表示连接FTP失败
					System.out.println("---- 连接FTP失败");
					ftp.disconnect();
					return;
				}

				// 设置读取超时时间
				ftp.setSoTimeout(10 * 1000);
				System.out.println("----- 连接FTP成功");
				ftp.setBufferSize(10240);
				ftp.setFileType(org.apache.commons.net.ftp.FTPClient.BINARY_FILE_TYPE);

				String dir = "/ftp/databackup/";

				// The filter keeps only entries that report isFile, so directories are not listed.
				FTPFile lists[] = ftp.listFiles(dir, new FTPFileFilter() {
					@Override
					public boolean accept(FTPFile f) {
						if (f.isFile()) {
							return true;
						}
						return false;
					}
				});

				// num becomes nonzero only after a listing has been obtained, which ends the
				// loop; an exception ends it by propagating.
				num++;
				System.out.println("----" + "lists length =" + lists.length
						+ ",num=" + num);
				for (FTPFile ftpfile : lists) {

					table.getTableModel().addRow(
							new String[] {
									ftpfile.getName(),
									ftpfile.getSize() + "",
									TimeHelper.generateTimeFromMills(ftpfile
											.getTimestamp().getTimeInMillis()) });
				}

			}

			catch (Exception e) {
				// Any failure is rethrown unchecked, which leaves the loop. listFilesThread's
				// progress task turns it into a message.
				throw new RuntimeException(e);
			} finally {
				try {
					ftp.logout();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			try {
				// This one-second pause still runs after a successful listing, before the loop
				// condition ends the loop.
				Thread.sleep(1000);
			} catch (Exception e) {
			}

		}

	}

	/**
	 * This view has no toolbar and no icon.
	 */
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
		return Messages.getString("Backup.Title");
	}

	@Override
	public void initViewData() {
	}

	@Override
	public void dataChanged(DataChangeEvent event) {
	}

	/**
	 * Toggles the schedule. If the service is running it asks DBMaintain_m to stand by. Otherwise
	 * it builds a cron string from the three controls and starts the service with it. It ends by
	 * querying the service again so the button, status text and lock state match the server's
	 * reply.
	 */
	private void doShcedule() {

		if (runFlag) {// 备份服务已经启动,暂停服务
			int result = -1;
			result = DBMaintain_m.getInstance().standby();

			if (result == 0) {
				// setName changes only the component name. The visible label is set by the
				// language branch below.
				btnSchedule.setName(Messages.getString("ftp.startup"));
				if (OptGUIConfig.getUILanguage().equals("English")) {
					btnSchedule.setText(Messages.getString("ftp.startup")+ " " + Messages.getString("Backup.Schedule"));
					btnSchedule.setToolTipText(Messages.getString("ftp.startup")+ " " + Messages.getString("Backup.Schedule"));
				} else {
					btnSchedule.setText(Messages.getString("ftp.startup")+ Messages.getString("Backup.Schedule"));
					btnSchedule.setToolTipText(Messages.getString("ftp.startup")+ Messages.getString("Backup.Schedule"));
				}
			}
			// queryDBBackupServiceStatus at the end of this method sets runFlag again from the
			// server's reply.
			runFlag=false;
			
			openMessageView().setMessage(Messages.getString("Db.BackDateSerStSu"));
			
		} else {// 备份服务没有启动，启动并开启数据备份

			DBBack_info info = new DBBack_info();
			// The picker's seconds value is multiplied by 1000 so TimeHelper can format it as
			// HH:mm:ss.
			long time_tmp = cmbTime.getSelectedDate_Seconds();
			String time = TimeHelper.convertTimeFormat(time_tmp * 1000,
					"HH:mm:ss");
			String dtime = "0 15 00 ? * *";
			DBBackupSchedule_Enum planDate = (DBBackupSchedule_Enum) cmbSchedule
					.getSelectedItem();
			AbstractEnum selectDate = (AbstractEnum) cmbDate.getSelectedItem();

			// Example: time "02:30:00", WEEKLY, and a day whose value is 1 give "00 30 02 ? *
			// MON". getCronExpress returns null after showing its dialog if the time is rejected.
			dtime = this.getCronExpress(time, planDate, selectDate);

			info.backuptime = dtime;
			info.autoBackup = "0";

			final int[] result = { -1 };
			// A local task, separate from the field, that runs nested inside the progress task
			// already running this method.
			ProgressTask_New task = new ProgressTask_New(getParentComponent()) {
				@Override
				public void work() {
					result[0] = DBMaintain_m.getInstance().DBBackRun(info, true);
					if (result[0] == 0) {
						runFlag = true;
						openMessageView().setMessage(Messages.getString("Db.StaBaDaSerSu"));
					}
					else {
						runFlag = false;
						openMessageView().setMessage(result[0],Messages.getString("Db.StaBacDaSerFail"));
					}

				}
			};
			task.doWork();

			if (task.isCancel())
				return;
		}
		
		queryDBBackupServiceStatus();

	}

	/**
	 * 改变日期下拉列表中内容，与布置计划一致
	 */
	private void doSelectSchedule() {

		// Called when the schedule selection changes and after every status query.
		DBBackupSchedule_Enum schedule = (DBBackupSchedule_Enum) cmbSchedule
				.getSelectedItem();
		if (schedule == null)
			return;
		// Schedules are compared by getValue rather than by reference. DAILY hides and empties the
		// date control, because a daily cron string has no day field.
		if (DBBackupSchedule_Enum.DAILY.getValue() == schedule.getValue()) {
			// 每天自动备份
			cmbDate.setName("日期");
			cmbDate.setEnabled(false);
			cmbDate.removeAllItems();
			cmbDate.setVisible(false);
		} else if (DBBackupSchedule_Enum.WEEKLY.getValue() == schedule
				.getValue()) {
			// 每周自动备份
			cmbDate.setVisible(true);
			cmbDate.setName(Messages.getString("Clear.Choice1"));
			cmbDate.setEnabled(true);
			cmbDate.clearAndAddItems(Week_Type_Enum.getALL());
		} else if (DBBackupSchedule_Enum.MONTHLY.getValue() == schedule
				.getValue()) {
			// 每月自动备份
			cmbDate.setVisible(true);
			cmbDate.setName(Messages.getString("Clear.Choice2"));
			cmbDate.setEnabled(true);
			cmbDate.clearAndAddItems(Day_Type_Enum.getALL());
		}
		// While the service runs, all three schedule controls are locked, which overrides the
		// enabled state set above. The schedule can only be edited after the service is stopped.
		if (runFlag) {
			cmbDate.setEnabled(false);
			cmbSchedule.setEnabled(false);
			cmbTime.setEnabled(false);
		} else {
			cmbDate.setEnabled(true);
			cmbSchedule.setEnabled(true);
			cmbTime.setEnabled(true);
		}
	}

	/**
	 * Sends each event by its source to the schedule toggle, the date-control refresh, the
	 * immediate backup, or a reload of the stored settings.
	 */
	class FormActionListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent event) {
			if (event.getSource() == btnSchedule) {
				task = new ProgressTask_New(
						getParentComponent()) {
					@Override
					public void work() {
						try {
							doShcedule();
						} catch (Exception ex) {
							openMessageView().setMessage(
									Messages.getString("Db.KeepPaFail")
											+ ex.getMessage());
						}
					}

				};
				task.doWork();

				if (task.isCancel())
					return;

			} else if (event.getSource() == cmbSchedule) {
				doSelectSchedule();
			} else if (event.getSource() == btnBackup_immediately) {
				int result = OptOptionPane.showYesNoConfirmDialog(
						MainFrame.getFrame(), Messages.getString("Db.ifSaveAllTopo"),
						Messages.getString("Db.Title"));
				// A dialog result of 0 saves all topology before the backup. Any other answer
				// still runs the backup.
				if (result == 0) {
					AMNETopology.getInstance().saveAllTopo();
				}
				task = new ProgressTask_New(getParentComponent()) {
					@Override
					public void work() {
						try {
							doDBBackup_immediately();
						} catch (Exception ex) {
							openMessageView().setMessage(
									Messages.getString("Db.InstBacFail")
											+ ex.getMessage());
						}
					}

				};
				task.doWork();

				if (task.isCancel())
					return;
				
				// Lists the files again so a new backup file can appear. This is skipped if the
				// task was cancelled.
				listFilesThread();
			} else if (event.getSource() == btnRefresh) {

				// Reads the service status and the stored schedule into the controls again.
				initComp();
			}
		}
	}

	/**
	 * A concrete day of month (field 3) means MONTHLY. Otherwise a concrete day of week (field 5)
	 * means WEEKLY, and anything else means DAILY. A string with fewer than six fields, such as
	 * "0", counts as DAILY. Example: "0 0 3 15 * ?" gives MONTHLY.
	 */
	private DBBackupSchedule_Enum getScheduleType(String scheduleTime) {
		String t[] = scheduleTime.split(" ");
		if (t == null || t.length < 6) {
			return DBBackupSchedule_Enum.DAILY;
		}
		String second;
		String minute;
		String hour;
		String day;
		String month;
		String week;
		DBBackupSchedule_Enum type;
		second = t[0];
		minute = t[1];
		hour = t[2];
		day = t[3];
		month = t[4];
		week = t[5];

		if ("*".equals(day) || "?".equals(day)) {
			if (!"*".equals(week) && !"?".equals(week)) {
				type = DBBackupSchedule_Enum.WEEKLY;
			} else {
				type = DBBackupSchedule_Enum.DAILY;
			}
		} else {
			type = DBBackupSchedule_Enum.MONTHLY;
		}

		return type;

	}

	/**
	 * Needs at least three space-separated fields. "0 30 2 ? * *" gives "2:30:0", because the
	 * fields are joined as they are, without zero padding.
	 */
	private String getcronExpressTime(String cronExpress) {
		String time;
		String t[] = cronExpress.split(" ");
		String second;
		String minute;
		String hour;
		second = t[0];
		minute = t[1];
		hour = t[2];

		time = hour + ":" + minute + ":" + second;

		return time;

	}

	/**
	 * Checks an H:M:S string and builds the cron string. Each part must be one or two digits, the
	 * hour must not be above 24, and minutes and seconds must be below 60. Every rejection shows
	 * the same format dialog and returns null.
	 */
	private String getCronExpress(String time,
			DBBackupSchedule_Enum planDate, AbstractEnum selectDate) {
		String cronExpress = "";
		if (time.equals("") || time == null || time.length() < 3) {
			OptOptionPane.showMessageDialog(getParentComponent(),
					Messages.getString("DBBackMgr.inputFormError"));
			return null;
		}

		String t[] = time.split(":");
		String hour = t[0];// 时
		String minute = t[1];// 分
		String second = t[2];
		if (t.length != 3) {
			OptOptionPane.showMessageDialog(getParentComponent(),
					Messages.getString("DBBackMgr.inputFormError"));
			return null;
		}

		if (!(hour.matches("\\d+") && minute.matches("\\d+") && second
				.matches("\\d+"))) {

			OptOptionPane.showMessageDialog(getParentComponent(),
					Messages.getString("DBBackMgr.inputFormError"));

			return null;
		}

		if (!(hour.length() <= 2 && minute.length() <= 2 && second.length() <= 2)) {
			OptOptionPane.showMessageDialog(getParentComponent(),
					Messages.getString("DBBackMgr.inputFormError"));

			return null;

		}
		int t0 = 0;
		int t1 = 0;
		int t2 = 0;
		if (hour != null && !hour.equals("")) {
			t0 = Integer.parseInt(hour);
		} else {
			OptOptionPane.showMessageDialog(getParentComponent(),
					Messages.getString("DBBackMgr.inputFormError"));

			return null;
		}
		if (minute != null && !minute.equals("")) {
			t1 = Integer.parseInt(minute);
		} else {
			OptOptionPane.showMessageDialog(getParentComponent(),
					Messages.getString("DBBackMgr.inputFormError"));
			return null;
		}
		if (second != null && !second.equals("")) {
			t2 = Integer.parseInt(second);
		} else {
			OptOptionPane.showMessageDialog(getParentComponent(),
					Messages.getString("DBBackMgr.inputFormError"));
			return null;
		}

		if (t[0] == null || t[1] == null || t[2] == null || t[0].equals("")
				|| t[1].equals("") || t[2].equals("")) {
			OptOptionPane.showMessageDialog(getParentComponent(),
					Messages.getString("DBBackMgr.inputFormError"));
			return null;
		} else if (t0 > 24 || t1 >= 60 || t2 >= 60) {
			OptOptionPane.showMessageDialog(getParentComponent(),
					Messages.getString("DBBackMgr.inputFormError"));
			return null;
		}

		// Daily: "? * *" leaves day of month, month and day of week unrestricted.
		if (planDate == DBBackupSchedule_Enum.DAILY) {
			cronExpress = second + " " + minute + " " + hour + " ? * *";

		}
		// Week values 1 to 6 map to MON through SAT. Any other value maps to SUN.
		if (planDate == DBBackupSchedule_Enum.WEEKLY) {

			Week_Type_Enum weeks = (Week_Type_Enum) selectDate;
			int week = weeks.getValue();
			if (week == 1)
				cronExpress = second + " " + minute + " " + hour + " " + "?"
						+ " * " + "MON";
			else if (week == 2)
				cronExpress = second + " " + minute + " " + hour + " " + "?"
						+ " * " + "TUE";
			else if (week == 3)
				cronExpress = second + " " + minute + " " + hour + " " + "?"
						+ " * " + "WED";
			else if (week == 4)
				cronExpress = second + " " + minute + " " + hour + " " + "?"
						+ " * " + "THU";
			else if (week == 5)
				cronExpress = second + " " + minute + " " + hour + " " + "?"
						+ " * " + "FRI";
			else if (week == 6)
				cronExpress = second + " " + minute + " " + hour + " " + "?"
						+ " * " + "SAT";
			else
				cronExpress = second + " " + minute + " " + hour + " " + "?"
						+ " * " + "SUN";
		}

		// Example: day 15 at 02:30:00 gives "00 30 02 15 * ?". If planDate matches none of the
		// three types, the empty string is returned.
		if (planDate == DBBackupSchedule_Enum.MONTHLY) {

			Day_Type_Enum dayType = (Day_Type_Enum) selectDate;
			int day = dayType.getValue();
			cronExpress = second + " " + minute + " " + hour + " " + day + " "
					+ "*" + " " + "?";

		}
		return cronExpress;

	}

	/**
	 * Reverses the day part of getCronExpress. MONTHLY parses field 3 as an int into
	 * Day_Type_Enum, WEEKLY maps the field 5 name through from_weekname, and DAILY gives null.
	 * Fewer than six fields gives Day_Type_Enum.one.
	 */
	private AbstractEnum getDayOfMontOrWeek(String cronExpress) {
		DBBackupSchedule_Enum type = this.getScheduleType(cronExpress);
		String day;
		String month;
		String week;

		AbstractEnum result = null;
		String t[] = cronExpress.split(" ");

		if (t == null || t.length < 6) {
			return Day_Type_Enum.one;
		}
		day = t[3];
		month = t[4];
		week = t[5];

		if (type == DBBackupSchedule_Enum.MONTHLY) {
			result = Day_Type_Enum.from_int(Integer.parseInt(day));
		} else if (type == DBBackupSchedule_Enum.WEEKLY) {
			result = from_weekname(week);
		} else {
			result = null;
		}
		return result;

	}

	/**
	 * Matches three-letter English day abbreviations in any letter case. Any other name returns
	 * null.
	 */
	public AbstractEnum from_weekname(String weekName) {

		if ("MON".equalsIgnoreCase(weekName))
			return Week_Type_Enum.mon;
		else if ("TUE".equalsIgnoreCase(weekName))
			return Week_Type_Enum.tue;
		else if ("WED".equalsIgnoreCase(weekName))
			return Week_Type_Enum.wed;
		else if ("THU".equalsIgnoreCase(weekName))
			return Week_Type_Enum.thu;
		else if ("FRI".equalsIgnoreCase(weekName))
			return Week_Type_Enum.fri;
		else if ("SAT".equalsIgnoreCase(weekName))
			return Week_Type_Enum.sat;
		else if ("SUN".equalsIgnoreCase(weekName))
			return Week_Type_Enum.sun;
		else {
			return null;
		}

	}

	/**
	 * Runs one backup by passing "0" as backuptime instead of a cron string, through the same
	 * DBBackRun call that starts the schedule. A result of 0 is success; any other code is shown
	 * with the failure message.
	 */
	private void doDBBackup_immediately() {

		DBBack_info info = new DBBack_info();
		info.backuptime = "0";
		int result = DBMaintain_m.getInstance().DBBackRun(info, true);
		if (result == 0)
			openMessageView().setMessage(Messages.getString("Db.BacDaSu"));

		else
			openMessageView().setMessage(result,Messages.getString("Db.BacDaFail"));

	}

}
