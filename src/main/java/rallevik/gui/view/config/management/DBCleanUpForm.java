/*
 * Shows and edits the schedule of a server-side database cleanup job, and lets the user start it,
 * stop it or run it at once. getContentComponent builds the controls and then loads the current
 * settings from DBMaintain_m through initComp, which reads the run state, splits the stored
 * cron-style cleanupTime into schedule type, weekday or day of month, and time, and fills the
 * retention spinners. FormActionListener routes the clicks: starting turns the controls back into
 * a cron string with getCronExpress and sends the changed info object, while stopping calls
 * standbyHis. Both toggle paths end by reading the run state again. The static runFlag is shared
 * by every instance of this form and decides whether the schedule and retention controls are
 * locked, and two FTP helpers list and delete files in the server's databackup folder through the
 * table field.
 */
package rallevik.gui.view.config.management;

import com.enterprisedt.net.ftp.FTPClient;
import com.enterprisedt.net.ftp.FTPConnectMode;
import com.enterprisedt.net.ftp.FTPException;
import com.enterprisedt.net.ftp.FTPFile;
import com.enterprisedt.net.ftp.FTPMessageCollector;
import com.enterprisedt.net.ftp.FTPTransferType;
import com.rallevik.commons.utility.TimeHelper;
import com.rallevik.imtp.shared.orb.ns.NameCfg;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.Locale;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.SpinnerNumberModel;

import rallevik.ems.common.idlmap.DBBack_info;
import rallevik.ems.gui.common.config.OptGUIConfig;
import rallevik.ems.gui.common.enumerus.AbstractEnum;
import rallevik.ems.gui.common.event.DataChangeEvent;
import rallevik.ems.gui.draw.optswing.DatePicker;
import rallevik.ems.gui.draw.optswing.DateTimeComboxEditor;
import rallevik.ems.gui.draw.optswing.OptBigButton;
import rallevik.ems.gui.draw.optswing.OptButtonGroup;
import rallevik.ems.gui.draw.optswing.OptComboBox;
import rallevik.ems.gui.draw.optswing.OptLabelCompInf;
import rallevik.ems.gui.draw.optswing.OptOptionPane;
import rallevik.ems.gui.draw.optswing.OptPanelFactory;
import rallevik.ems.gui.draw.optswing.OptRadioButton;
import rallevik.ems.gui.draw.optswing.OptSpinner;
import rallevik.ems.gui.draw.optswing.OptTable;
import rallevik.ems.gui.draw.optswing.OptTextField;
import rallevik.ems.gui.draw.utility.ActionPanelHelper;
import rallevik.ems.gui.draw.utility.LayoutHelper;
import rallevik.ems.gui.draw.utility.ProgressTask_New;
import rallevik.ems.gui.model.dbmaintain.DBMaintain_m;
import rallevik.ems.gui.view.frameskelecton.AbstractBrowseView;
import rallevik.gui.common.enumerus.dbbackup.DBBackupSchedule_Enum;
import rallevik.gui.common.enumerus.dbbackup.Day_Type_Enum;
import rallevik.gui.common.enumerus.dbbackup.Week_Type_Enum;

/**
 * 数据清理界面
 */
public class DBCleanUpForm extends AbstractBrowseView {
    /** ftp表格对象*/
    private OptTable table;

    /** 刷新按钮*/
    private OptBigButton btnRefresh;

    /** 设置按钮*/
    private OptBigButton btnSchedule;

    /** 立即清理按钮 */
    private OptBigButton btnCleanup_immediately;

    /** 服务运行状态标志*/
    private static boolean runFlag = false;

    /** 服务运行状态*/
    private OptTextField txtServiceRunStatus;

    /** 计划组合框*/
    private OptComboBox cmbSchedule;

    /** 星期或月份选择组合框*/
    private OptComboBox cmbDate;

    /** 时间选择框*/
    private DatePicker cmbTime;

    /**
     * Settings last read from DBMaintain_m in initComp. doShcedule and doDBCleanup_immediately
     * change this same object in place and send it back, so it must be loaded before either button
     * is used.
     */
    private DBBack_info info;

    /**
     * Progress task that last ran a long call (the initial load or a schedule toggle), kept so its
     * cancel state can be checked after doWork.
     */
    ProgressTask_New task;

    /**
     * Makes the two retention radio buttons mutually exclusive, so exactly one retention mode is
     * sent once either has been selected.
     */
    private OptButtonGroup group;

    /**
     * Keep-by-days mode; when selected, reservedflag "0" is sent and only spinnerReservedDays is
     * editable.
     */
    private OptRadioButton m_cbReservedDays;

    /**
     * Keep-by-record-count mode; when selected, reservedflag "1" is sent along with
     * reservedRecordCount.
     */
    private OptRadioButton m_cbReservedCount;

    /**
     * Days to keep, limited to 1–720 by the model set in getContentComponent.
     */
    private OptSpinner spinnerReservedDays;

    /**
     * Records to keep, limited to 1000–500000 in steps of 1000 by the model set in
     * getContentComponent.
     */
    private OptSpinner spinnerReservedCount;

    /**
     * Runs initComp inside a ProgressTask_New so the remote queries show progress against the
     * parent component; an exception that reaches work() is reported in the message view with the
     * ftp.RefreshUn text.
     */
    private void initComp_inprogress() {
        this.task = new ProgressTask_New(this.getParentComponent()) {
            @Override
            public void work() {
                try {
                    initComp();
                }
                catch (Exception ex) {
                    openMessageView().setMessage(Messages.getString("ftp.RefreshUn") + ex.getMessage()); //$NON-NLS-1$
                }
            }
        };
        this.task.doWork();
        if (this.task.isCancel()) {
            return;
        }
    }

    /**
     * Fills every control from the server. It first reads the run state, which sets the button
     * text and locks or unlocks the controls, then fetches DBBack_info and decodes cleanupTime.
     * Any failure, such as a non-numeric reserveDays, stops the rest of the fill and is only shown
     * in the message view.
     */
    private void initComp() {
        try {
            this.queryDBBackupServiceStatus();

            this.info = DBMaintain_m.getInstance().getDBBackInfo();
            // Example: "0 30 02 ? * MON" has "?" in the day field and "MON" in the week field, so
            // it yields WEEKLY; "0 30 02 15 * ?" yields MONTHLY.
            DBBackupSchedule_Enum scheduleType = this.getScheduleType(this.info.cleanupTime);

            this.cmbSchedule.clearAndAddItems(DBBackupSchedule_Enum.getALL());
            this.cmbSchedule.setSelectedItem(scheduleType);

            // cmbDate is filled only for weekly and monthly plans; a daily plan leaves it to
            // doSelectSchedule, which empties and hides it.
            if (scheduleType != DBBackupSchedule_Enum.DAILY) {
                if (scheduleType == DBBackupSchedule_Enum.WEEKLY) {
                    AbstractEnum weekType = this.getDayOfMontOrWeek(this.info.cleanupTime);
                    this.cmbDate.clearAndAddItems(Week_Type_Enum.getALL());
                    this.cmbDate.setSelectedItem(weekType);
                }
                else if (scheduleType == DBBackupSchedule_Enum.MONTHLY) {
                    AbstractEnum monthType = this.getDayOfMontOrWeek(this.info.cleanupTime);
                    this.cmbDate.clearAndAddItems(Day_Type_Enum.getALL());
                    this.cmbDate.setSelectedItem(monthType);
                }
            }

            this.spinnerReservedDays.setValue(Integer.parseInt(this.info.reserveDays));
            this.spinnerReservedCount.setValue(this.info.reservedRecordCount);

            // The server marks keep-by-days with "0"; any other value, null included, selects
            // keep-by-count.
            if ("0".equals(this.info.reservedflag)) { //$NON-NLS-1$
                this.m_cbReservedDays.setSelected(true);
            }
            else {
                this.m_cbReservedCount.setSelected(true);
            }

            // Rebuilds "hour:minute:second" from the first three cron fields, e.g. "0 30 02 ? *
            // MON" gives "02:30:0", which is then parsed with the HH:mm:ss pattern to set the time
            // picker.
            String cronExpresstime = this.getcronExpressTime(this.info.cleanupTime);

            this.cmbTime.setSelectedDate(TimeHelper.getDateFromStringdate(cronExpresstime, "HH:mm:ss")); //$NON-NLS-1$
        }
        catch (Exception ex2) {

            this.openMessageView().setMessage(Messages.getString("ftp.RefreshUn") + ex2.getMessage()); //$NON-NLS-1$

        }

    }

    /**
     * Asks the server whether the cleanup thread runs (0 means running) and stores the answer in
     * the shared runFlag. It sets btnSchedule to offer the opposite action, then calls
     * doSelectSchedule and refreshReservedInfo so the schedule and retention controls are locked
     * while running and unlocked while stopped.
     */
    public void queryDBBackupServiceStatus() {
        String runStatus = ""; //$NON-NLS-1$

        int result = DBMaintain_m.getInstance().queryDbCleanUpThdState();

        if (result == 0) { // 运行中
            runStatus = Messages.getString("ftp.Runing"); //$NON-NLS-1$
            runFlag = true;

            // With the English UI the action word and "Schedule" text are joined by a space; in
            // other languages they are joined directly.
            if (OptGUIConfig.getUILanguage().equals("English")) { //$NON-NLS-1$

                this.btnSchedule.setText(Messages.getString("ftp.Stop") + " " + Messages.getString("Backup.Schedule")); //$NON-NLS-1$ //$NON-NLS-2$
                this.btnSchedule.setToolTipText(Messages.getString("ftp.Stop") + " " + Messages.getString("Backup.Schedule")); //$NON-NLS-1$ //$NON-NLS-2$

            }
            else {

                this.btnSchedule.setText(Messages.getString("ftp.Stop") + Messages.getString("Backup.Schedule")); //$NON-NLS-1$
                this.btnSchedule.setToolTipText(Messages.getString("ftp.Stop") + Messages.getString("Backup.Schedule")); //$NON-NLS-1$
            }

        }
        else {
            runStatus = Messages.getString("ftp.Stopped"); //$NON-NLS-1$
            runFlag = false;

            if (OptGUIConfig.getUILanguage().equals("English")) { //$NON-NLS-1$

                this.btnSchedule.setText(Messages.getString("ftp.startup") + " " + Messages.getString("Backup.Schedule")); //$NON-NLS-1$ //$NON-NLS-2$
                this.btnSchedule.setToolTipText(Messages.getString("ftp.startup") + " " + Messages.getString("Backup.Schedule")); //$NON-NLS-1$ //$NON-NLS-2$

            }
            else {

                this.btnSchedule.setText(Messages.getString("ftp.startup") + Messages.getString("Backup.Schedule")); //$NON-NLS-1$
                this.btnSchedule.setToolTipText(Messages.getString("ftp.startup") + Messages.getString("Backup.Schedule")); //$NON-NLS-1$
            }
        }

        this.txtServiceRunStatus.setText(runStatus);

        this.doSelectSchedule();
        this.refreshReservedInfo();
    }

    /**
     * Builds the whole form. initComp_inprogress is called only after every field it touches
     * (btnSchedule, txtServiceRunStatus, both combos, both spinners, both radios) has been
     * created; calling it earlier would hit null fields.
     */
    @Override
    protected JComponent getContentComponent() {
        FormActionListener actionListener = new FormActionListener();

        this.txtServiceRunStatus = new OptTextField(Messages.getString("ftp.RunningStatus"), false); //$NON-NLS-1$
        this.cmbSchedule = new OptComboBox(Messages.getString("Backup.Schedule")); //$NON-NLS-1$
        this.cmbDate = new OptComboBox(Messages.getString("Db.DateWe")); //$NON-NLS-1$
        this.cmbTime = new DatePicker(Messages.getString("ftp.time"), 100, DateTimeComboxEditor.TIME); //$NON-NLS-1$

        this.group = new OptButtonGroup();
        this.m_cbReservedDays = new OptRadioButton(Messages.getString("Clear.DaysReserved")); //$NON-NLS-1$
        // Clicking either radio button enables the matching spinner and disables the other one.
        this.m_cbReservedDays.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                refreshReservedInfo();
            }
        });
        this.m_cbReservedCount = new OptRadioButton(Messages.getString("Clear.RecordsReserved")); //$NON-NLS-1$
        this.m_cbReservedCount.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                refreshReservedInfo();
            }

        });
        this.group.add(this.m_cbReservedDays);
        this.group.add(this.m_cbReservedCount);

        this.spinnerReservedDays = new OptSpinner(60);
        // Days model: start 90, minimum 1, maximum 720, step 1.
        this.spinnerReservedDays.setModel(new SpinnerNumberModel(90, 1, 720, 1));
        this.spinnerReservedCount = new OptSpinner(80);
        // Count model: start 100000, minimum 1000, maximum 500000, step 1000.
        this.spinnerReservedCount.setModel(new SpinnerNumberModel(100000, 1000, 500000, 1000));

        this.cmbSchedule.addItems(DBBackupSchedule_Enum.getALL());
        // The shared listener calls doSelectSchedule when the plan changes, so cmbDate switches
        // between weekdays, days of month and hidden.
        this.cmbSchedule.addActionListener(actionListener);

        // 行列布局
        JPanel conPanel = LayoutHelper.createLabCompBoxGrid(new OptLabelCompInf[] {
                this.txtServiceRunStatus, this.cmbSchedule, null,
                this.cmbDate, null,
                this.cmbTime
                }, 2);

        JPanel reservedPanel = LayoutHelper.createFlowLayoutPanel(new Component[] {
                null, this.m_cbReservedDays, null, this.spinnerReservedDays, null, this.m_cbReservedCount, this.spinnerReservedCount
                }, 2);

        this.btnRefresh = new OptBigButton(Messages.getString("ftp.CurrentSet")); //$NON-NLS-1$
        this.btnRefresh.setToolTipText(Messages.getString("ftp.CurrentSet")); //$NON-NLS-1$
        this.btnRefresh.addActionListener(actionListener);

        // The text "ftp.Execute" is replaced by a start or stop label as soon as
        // queryDBBackupServiceStatus runs during initComp.
        this.btnSchedule = new OptBigButton(Messages.getString("ftp.Execute")); //$NON-NLS-1$
        this.btnSchedule.addActionListener(actionListener);

        this.btnCleanup_immediately = new OptBigButton(Messages.getString("Db.CleanUp")); //$NON-NLS-1$
        this.btnCleanup_immediately.setToolTipText(Messages.getString("Db.CleanUp")); //$NON-NLS-1$
        this.btnCleanup_immediately.addActionListener(actionListener);

        JPanel actionPanel = ActionPanelHelper.createActionPanel(new JComponent[] {
                this.btnRefresh, this.btnSchedule, this.btnCleanup_immediately
                });

        JPanel mainPanel = OptPanelFactory.createBorderPanel();

        mainPanel.add(conPanel, BorderLayout.NORTH);
        mainPanel.add(reservedPanel, BorderLayout.CENTER);
        mainPanel.add(actionPanel, BorderLayout.SOUTH);

        mainPanel.setBackground(new Color(236, 233, 216));

        this.initComp_inprogress();

        // doSelectSchedule refills cmbDate with clearAndAddItems, which would drop the weekday or
        // day that initComp just selected. The selection is therefore saved first and put back
        // afterwards, while the visibility and lock state still follow the final schedule and
        // runFlag.
        Object savedDate = this.cmbDate.getSelectedItem();
        this.doSelectSchedule();
        this.cmbDate.setSelectedItem(savedDate);

        return LayoutHelper.createTitlePanel(mainPanel, Messages.getString("Clear.DataCleanup")); //$NON-NLS-1$
    }

    /**
     * The radio selection chooses which spinner is editable. A running service then overrides this
     * and disables all four retention controls, because settings are only sent when starting. If
     * neither radio is selected yet, the spinners keep their current enabled state.
     */
    private void refreshReservedInfo() {
        if (this.m_cbReservedDays.isSelected()) {
            this.spinnerReservedDays.setEnabled(true);
            this.spinnerReservedCount.setEnabled(false);
        }
        else if (this.m_cbReservedCount.isSelected()) {
            this.spinnerReservedDays.setEnabled(false);
            this.spinnerReservedCount.setEnabled(true);
        }

        if (runFlag) {

            this.m_cbReservedDays.setEnabled(false);
            this.m_cbReservedCount.setEnabled(false);
            this.spinnerReservedDays.setEnabled(false);
            this.spinnerReservedCount.setEnabled(false);
        }
        else {

            this.m_cbReservedDays.setEnabled(true);
            this.m_cbReservedCount.setEnabled(true);
        }
    }

    /**
     * Every control lives in the content component, so the table and action areas are plain empty
     * panels.
     */
    @Override
    protected JPanel getTableComponent() {
        JPanel tablePanel = new JPanel();
        return tablePanel;
    }

    @Override
    protected JPanel getActionComponent() {
        JPanel tablePanel = new JPanel();
        return tablePanel;
    }

    // 方法：删除FTP数据文件
    private void deleteFileFromFtpServer() {
        String filename = ""; //$NON-NLS-1$

        FTPClient ftp = new FTPClient();

        try {
            int selectRow = this.table.getSelectedRow();
            if (selectRow == -1) {
                return;
            }

            // GBK control encoding lets the server accept file names in that character set when
            // the delete command is sent.
            ftp.setControlEncoding("GBK"); //$NON-NLS-1$

            // 服务器地址从配置中取出
            String ip = NameCfg.findServiceCfg("FTPServerManager").getServiceIP(); //$NON-NLS-1$
            ftp.setRemoteHost(ip);

            FTPMessageCollector listener = new FTPMessageCollector();
            ftp.setMessageListener(listener);

            ftp.connect();

            // 登录
            ftp.login("ftp", "ftp"); //$NON-NLS-1$ //$NON-NLS-2$

            // Passive mode and binary type are set after login and before any transfer command.
            ftp.setConnectMode(FTPConnectMode.PASV);
            ftp.setType(FTPTransferType.BINARY);

            // 设置传输块大小
            ftp.setTransferBufferSize(1000);

            // 设置语言环境
            ftp.setParserLocale(Locale.ENGLISH);

            // 删除文件
            filename = (String) this.table.getTableModel().getValueAt(selectRow, 0);
            // The path is relative to the login directory, while listFileFromFTPServer lists the
            // absolute "/ftp/databackup/".
            ftp.delete("databackup/" + filename); //$NON-NLS-1$

            this.table.getTableModel().removeRow(selectRow);

            this.openMessageView().setMessage(
                    Messages.getString("ftp.DelFile") + filename + " " + Messages.getString("ftp.Succeed")); //$NON-NLS-1$ //$NON-NLS-2$//$NON-NLS-3$
        }
        catch (Exception ex) {
            this.openMessageView().setMessage(
                    Messages.getString("ftp.DelFile") + filename + " " + Messages.getString("ftp.unsuccessful")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            ex.printStackTrace();
        }
        finally {
            // The finally block runs on success and on failure. The connection is closed only if
            // connect succeeded, and errors from quit are ignored so they cannot hide the result
            // already reported.
            if (ftp.connected()) {
                try {
                    ftp.quit();
                }
                catch (FTPException ex1) {
                }
                catch (IOException ex1) {
                }
            }
        }
    }

    // 方法：列出FTP服务器上的备份文件
    private void listFileFromFTPServer() {
        // Clears the table and fills it with one row per plain file in "/ftp/databackup/" on the
        // FTP server: name, size as text, and last-modified time formatted by TimeHelper.
        // Directories are skipped. Any failure, including a lookup or connection error, shows only
        // the Db.ConFtpSerFail message and leaves the table with the rows added so far.
        FTPClient ftp = new FTPClient();

        try {
            this.table.removeAllRecordes();

            // 服务器地址从配置中取出
            String ip = NameCfg.findServiceCfg("FTPServerManager").getServiceIP(); //$NON-NLS-1$
            ftp.setRemoteHost(ip);

            FTPMessageCollector listener = new FTPMessageCollector();
            ftp.setMessageListener(listener);

            ftp.connect();

            // 登录
            ftp.login("ftp", "ftp"); //$NON-NLS-1$ //$NON-NLS-2$

            ftp.setConnectMode(FTPConnectMode.PASV);
            ftp.setType(FTPTransferType.BINARY);

            // 设置传输块大小
            ftp.setTransferBufferSize(1000);

            // 设置语言环境
            ftp.setParserLocale(Locale.ENGLISH);

            FTPFile[] lists = ftp.dirDetails("/ftp/databackup/"); //$NON-NLS-1$

            for (FTPFile ftpfile : lists) {
                if (!ftpfile.isDir()) {

                    this.table.getTableModel().addRow(
                            new String[] {
                                    ftpfile.getName(), (ftpfile.size() + ""), TimeHelper.generateTimeFromMills(ftpfile.lastModified().getTime()) //$NON-NLS-1$ //$NON-NLS-2$

                            });

                }

            }
        }
        catch (Exception ex) {
            this.openMessageView().setMessage(Messages.getString("Db.ConFtpSerFail")); //$NON-NLS-1$

        }
        finally {
            if (ftp.connected()) {
                try {
                    ftp.quit();
                }
                catch (FTPException ex1) {
                }
                catch (IOException ex1) {
                }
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
        // Localized view title from the message bundle.
        return Messages.getString("Db.CleaEmsDa"); //$NON-NLS-1$
    }

    @Override
    public void initViewData() {
    }

    @Override
    public void dataChanged(DataChangeEvent event) {
    }

    /**
     * Toggles the scheduled cleanup. When running, it asks the server to stop through standbyHis.
     * When stopped, it encodes the time picker, plan and day into a cron string, stores it with
     * the retention settings in info, and sends it with dbCleanUpRun. It always ends with
     * queryDBBackupServiceStatus, so the button text, runFlag and control locks match what the
     * server reports.
     */
    private void doShcedule() {
        if (runFlag) { // 发送停止服务

            int result = -1;

            // 0 means the stop succeeded. Only then is the button relabeled here; runFlag below is
            // cleared for any result, and the final status query sets it again from the server.
            result = DBMaintain_m.getInstance().standbyHis();

            if (result == 0) {
                // 按钮切换为启动服务

                this.btnSchedule.setName(Messages.getString("ftp.startup")); //$NON-NLS-1$

                if (OptGUIConfig.getUILanguage().equals("English")) { //$NON-NLS-1$

                    this.btnSchedule.setText(Messages.getString("ftp.startup") + " " + Messages.getString("Backup.Schedule")); //$NON-NLS-1$ //$NON-NLS-2$
                    this.btnSchedule.setToolTipText(Messages.getString("ftp.startup") + " " + Messages.getString("Backup.Schedule")); //$NON-NLS-1$ //$NON-NLS-2$

                }
                else {

                    this.btnSchedule.setText(Messages.getString("ftp.startup") + Messages.getString("Backup.Schedule")); //$NON-NLS-1$
                    this.btnSchedule.setToolTipText(Messages.getString("ftp.startup") + Messages.getString("Backup.Schedule")); //$NON-NLS-1$
                }
            }

            runFlag = false;
            this.openMessageView().setMessage(Messages.getString("Db.StoSerClDaSu")); //$NON-NLS-1$

        }
        else { // 发送启动

            // The picker gives seconds, which are scaled to milliseconds and formatted as
            // HH:mm:ss, e.g. 9000 s becomes 9000000 ms, shown as "02:30:00" when the time zone
            // offset is zero.
            long time_tmp = this.cmbTime.getSelectedDate_Seconds();
            String time = TimeHelper.convertTimeFormat(time_tmp * 1000, "HH:mm:ss"); //$NON-NLS-1$

            String dtime = "0 15 00 ? * *"; //$NON-NLS-1$

            DBBackupSchedule_Enum planDate = (DBBackupSchedule_Enum) this.cmbSchedule.getSelectedItem();

            AbstractEnum selectDate = (AbstractEnum) this.cmbDate.getSelectedItem();

            // Overwrites the default string above. getCronExpress returns null after showing a
            // format dialog when the time text is rejected, and that null is what gets stored in
            // cleanupTime.
            dtime = this.getCronExpress(time, planDate, selectDate);

            // 发送保存
            this.info.cleanupTime = dtime;

            // "0" is the autoCleanup value sent with every start request.
            this.info.autoCleanup = "0"; //$NON-NLS-1$

            // reserveDays is always taken from the spinner, but reservedRecordCount is updated
            // only in count mode, so in days mode the count read from the server is sent back
            // unchanged.
            this.info.reserveDays = "" + this.spinnerReservedDays.getValue(); //$NON-NLS-1$

            if (this.m_cbReservedDays.isSelected()) {
                this.info.reservedflag = "0"; //$NON-NLS-1$
            }
            else {
                this.info.reservedflag = "1"; //$NON-NLS-1$
                this.info.reservedRecordCount = Integer.parseInt("" + this.spinnerReservedCount.getValue()); //$NON-NLS-1$
            }

            // A result of 0 is treated as started; any other value is passed with the failure text
            // to the message view.
            int result = DBMaintain_m.getInstance().dbCleanUpRun(this.info, true);

            if (result == 0) {
                runFlag = true;

                this.openMessageView().setMessage(Messages.getString("Db.StaSerClDaSu")); //$NON-NLS-1$

            }
            else {
                runFlag = false;
                this.openMessageView().setMessage(result, Messages.getString("Db.StaSerClDaFai")); //$NON-NLS-1$

            }

        }

        this.queryDBBackupServiceStatus();
    }

    /**
     * Matches cmbDate to the chosen plan: daily hides and empties it, weekly fills it with
     * weekdays, monthly with days of the month. It then locks the date, plan and time controls
     * while runFlag is set. Nothing happens while no plan is selected.
     */
    private void doSelectSchedule() {
        DBBackupSchedule_Enum schedule = (DBBackupSchedule_Enum) this.cmbSchedule.getSelectedItem();
        if (schedule == null) {
            return;
        }
        // Plans are compared by getValue rather than identity, so an equal-valued plan object
        // selects the same branch.
        if (DBBackupSchedule_Enum.DAILY.getValue() == schedule.getValue()) {
            this.cmbDate.setName(Messages.getString("Db.Date")); //$NON-NLS-1$
            this.cmbDate.setEnabled(false);
            this.cmbDate.removeAllItems();
            this.cmbDate.setVisible(false);
        }
        else if (DBBackupSchedule_Enum.WEEKLY.getValue() == schedule.getValue()) {

            this.cmbDate.setVisible(true);
            this.cmbDate.setName(Messages.getString("Clear.Choice1")); //$NON-NLS-1$
            this.cmbDate.setEnabled(true);
            this.cmbDate.clearAndAddItems(Week_Type_Enum.getALL());
        }
        else if (DBBackupSchedule_Enum.MONTHLY.getValue() == schedule.getValue()) {
            this.cmbDate.setVisible(true);
            this.cmbDate.setName(Messages.getString("Clear.Choice2")); //$NON-NLS-1$
            this.cmbDate.setEnabled(true);
            this.cmbDate.clearAndAddItems(Day_Type_Enum.getALL());

        }

        // This runs after the branches above, so a running service also disables cmbDate for
        // weekly and monthly plans, and a stopped one re-enables it even for a daily plan, where
        // it stays hidden.
        if (runFlag) {
            this.cmbDate.setEnabled(false);
            this.cmbSchedule.setEnabled(false);
            this.cmbTime.setEnabled(false);
        }
        else {
            this.cmbDate.setEnabled(true);
            this.cmbSchedule.setEnabled(true);
            this.cmbTime.setEnabled(true);
        }
    }

    /**
     * Routes every click and plan change by comparing the event source with the form's own
     * components.
     */
    class FormActionListener implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent event) {

            if (event.getSource() == DBCleanUpForm.this.btnSchedule) {
                // The toggle runs inside a ProgressTask_New so the remote calls show progress; an
                // exception from doShcedule is reported with the message text plus the exception
                // message.
                DBCleanUpForm.this.task = new ProgressTask_New(DBCleanUpForm.this.getParentComponent()) {
                    @Override
                    public void work() {
                        try {
                            doShcedule();
                        }
                        catch (Exception ex) {
                            DBCleanUpForm.this.openMessageView().setMessage(Messages.getString("保存计划失败:") + ex.getMessage());
                        }
                    }
                };
                DBCleanUpForm.this.task.doWork();
                if (DBCleanUpForm.this.task.isCancel()) {
                    return;
                }

            }
            else if (event.getSource() == DBCleanUpForm.this.cmbSchedule) {
                DBCleanUpForm.this.doSelectSchedule();
            }
            else if (event.getSource() == DBCleanUpForm.this.btnCleanup_immediately) {
                DBCleanUpForm.this.doDBCleanup_immediately();
            }
            else if (event.getSource() == DBCleanUpForm.this.btnRefresh) {
                // Refresh reloads the settings directly on the calling thread, without the
                // progress task used at first load.
                DBCleanUpForm.this.initComp();
            }

        }

    }

    /**
     * Reads the plan from a six-field cron string ordered second, minute, hour, day of month,
     * month, day of week. A real day-of-month value wins over a real weekday; "*" or "?" in both
     * fields, or fewer than six fields, means daily.
     */
    private DBBackupSchedule_Enum getScheduleType(String scheduleTime) {

        String[] t = scheduleTime.split(" "); //$NON-NLS-1$

        if (t == null || (t.length < 6)) {

            return DBBackupSchedule_Enum.DAILY;
        }
        String day = t[3];
        String week = t[5];

        // A day field such as "15" gives MONTHLY even if the week field also holds a day name.
        if (!"*".equals(day) && !"?".equals(day)) { //$NON-NLS-1$ //$NON-NLS-2$

            return DBBackupSchedule_Enum.MONTHLY;

        }
        else if ((!"*".equals(week) && !"?".equals(week))) { //$NON-NLS-1$ //$NON-NLS-2$

            return DBBackupSchedule_Enum.WEEKLY;
        }
        else {

            return DBBackupSchedule_Enum.DAILY;
        }

    }

    /**
     * Joins the first three cron fields as hour:minute:second without padding. The string must
     * have at least three space-separated fields, or indexing throws.
     */
    private String getcronExpressTime(String cronExpress) {

        String[] t = cronExpress.split(" "); //$NON-NLS-1$
        String second = t[0];
        String minute = t[1];
        String hour = t[2];

        String time = hour + ":" + minute + ":" + second; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

        return time;

    }

    /**
     * Builds the cron string from an "HH:mm:ss" time, the plan and the chosen weekday or day. Each
     * part must be digits of at most two characters; hours above 24 and minutes or seconds of 60
     * or more are rejected. Every rejection shows the inputFormError dialog and returns null, and
     * a null or unmatched plan returns an empty string.
     */
    private String getCronExpress(String time, DBBackupSchedule_Enum planDate, AbstractEnum selectDate) {

        String cronExpress = ""; //$NON-NLS-1$
        if (time.equals("") || (time == null) || (time.length() < 3)) { //$NON-NLS-1$

            OptOptionPane.showMessageDialog(this.getParentComponent(), Messages.getString("DBBackMgr.inputFormError")); //$NON-NLS-1$

            return null;
        }

        // Splitting "02:30:00" gives hour "02", minute "30", second "00", which keep their leading
        // zeros in the cron string.
        String[] t = time.split(":"); //$NON-NLS-1$
        String hour = t[0];
        String minute = t[1];
        String second = t[2];

        if (t.length != 3) {

            OptOptionPane.showMessageDialog(this.getParentComponent(), Messages.getString("DBBackMgr.inputFormError")); //$NON-NLS-1$

            return null;
        }

        if ((!hour.matches("\\d+")) || (!minute.matches("\\d+")) || (!second.matches("\\d+"))) { //$NON-NLS-1$  //$NON-NLS-2$  //$NON-NLS-3$

            OptOptionPane.showMessageDialog(this.getParentComponent(), Messages.getString("DBBackMgr.inputFormError")); //$NON-NLS-1$

            return null;
        }
        else if ((hour.length() > 2) || (minute.length() > 2) || (second.length() > 2)) {

            OptOptionPane.showMessageDialog(this.getParentComponent(), Messages.getString("DBBackMgr.inputFormError")); //$NON-NLS-1$

            return null;
        }

        int t0 = 0;
        int t1 = 0;
        int t2 = 0;

        if ((hour != null) && !hour.equals("")) { //$NON-NLS-1$
            t0 = Integer.parseInt(hour);
        }
        else {

            OptOptionPane.showMessageDialog(this.getParentComponent(), Messages.getString("DBBackMgr.inputFormError")); //$NON-NLS-1$

            return null;
        }

        if ((minute != null) && !minute.equals("")) { //$NON-NLS-1$
            t1 = Integer.parseInt(minute);
        }
        else {

            OptOptionPane.showMessageDialog(this.getParentComponent(), Messages.getString("DBBackMgr.inputFormError")); //$NON-NLS-1$

            return null;
        }

        if ((second != null) && !second.equals("")) { //$NON-NLS-1$
            t2 = Integer.parseInt(second);
        }
        else {

            OptOptionPane.showMessageDialog(this.getParentComponent(), Messages.getString("DBBackMgr.inputFormError")); //$NON-NLS-1$

            return null;
        }
        if (((t[0] == null) || (t[1] == null)) || (t[2] == null)) {

            OptOptionPane.showMessageDialog(this.getParentComponent(), Messages.getString("DBBackMgr.inputFormError")); //$NON-NLS-1$

            return null;

        }
        else if (t[0].equals("") || t[1].equals("") || t[2].equals("")) { //$NON-NLS-1$  //$NON-NLS-2$  //$NON-NLS-3$

            OptOptionPane.showMessageDialog(this.getParentComponent(), Messages.getString("DBBackMgr.inputFormError")); //$NON-NLS-1$

            return null;
        }
        else if ((t0 > 24) || (t1 >= 60) || (t2 >= 60)) {

            OptOptionPane.showMessageDialog(this.getParentComponent(), Messages.getString("DBBackMgr.inputFormError")); //$NON-NLS-1$

            return null;
        }

        // Daily: "?" for day of month and "*" for month and weekday, e.g. "00 30 02 ? * *".
        if (planDate == DBBackupSchedule_Enum.DAILY) {

            cronExpress = second + " " + minute + " " + hour + " ? * *"; //$NON-NLS-1$ //$NON-NLS-2$  //$NON-NLS-3$  //$NON-NLS-4$

        }
        if (planDate == DBBackupSchedule_Enum.WEEKLY) {
            Week_Type_Enum weeks = (Week_Type_Enum) selectDate;
            // Weekday values 1–6 map to MON–SAT; any other value falls through to SUN, e.g. 3
            // gives "00 30 02 ? * WED".
            int week = weeks.getValue();
            if (week == 1) {
                cronExpress = second + " " + minute + " " + hour + " ? * MON"; //$NON-NLS-1$  //$NON-NLS-2$  //$NON-NLS-3$  //$NON-NLS-4$  //$NON-NLS-5$

            }
            else if (week == 2) {
                cronExpress = second + " " + minute + " " + hour + " ? * TUE"; //$NON-NLS-1$  //$NON-NLS-2$  //$NON-NLS-3$  //$NON-NLS-4$  //$NON-NLS-5$

            }
            else if (week == 3) {
                cronExpress = second + " " + minute + " " + hour + " ? * WED"; //$NON-NLS-1$  //$NON-NLS-2$  //$NON-NLS-3$  //$NON-NLS-4$  //$NON-NLS-5$

            }
            else if (week == 4) {
                cronExpress = second + " " + minute + " " + hour + " ? * THU"; //$NON-NLS-1$  //$NON-NLS-2$  //$NON-NLS-3$  //$NON-NLS-4$  //$NON-NLS-5$

            }
            else if (week == 5) {
                cronExpress = second + " " + minute + " " + hour + " ? * FRI"; //$NON-NLS-1$  //$NON-NLS-2$  //$NON-NLS-3$  //$NON-NLS-4$  //$NON-NLS-5$

            }
            else if (week == 6) {
                cronExpress = second + " " + minute + " " + hour + " ? * SAT"; //$NON-NLS-1$  //$NON-NLS-2$  //$NON-NLS-3$  //$NON-NLS-4$  //$NON-NLS-5$

            }
            else {
                cronExpress = second + " " + minute + " " + hour + " ? * SUN"; //$NON-NLS-1$  //$NON-NLS-2$  //$NON-NLS-3$  //$NON-NLS-4$  //$NON-NLS-5$

            }
        }

        if (planDate == DBBackupSchedule_Enum.MONTHLY) {
            Day_Type_Enum dayType = (Day_Type_Enum) selectDate;
            int day = dayType.getValue();

            // Monthly puts the day number in the day-of-month field and "?" in the weekday field,
            // e.g. day 15 gives "00 30 02 15 * ?", which getScheduleType reads back as MONTHLY.
            cronExpress = second + " " + minute + " " + hour + " " + day + " * ?"; //$NON-NLS-1$  //$NON-NLS-2$  //$NON-NLS-3$  //$NON-NLS-4$  //$NON-NLS-5$  //$NON-NLS-6$

        }

        return cronExpress;
    }

    /**
     * Turns a cron string back into the cmbDate item: a Day_Type_Enum from the day-of-month number
     * for monthly plans, a Week_Type_Enum from the weekday name for weekly plans, and null for
     * daily. A string with fewer than six fields yields Day_Type_Enum.one.
     */
    private AbstractEnum getDayOfMontOrWeek(String cronExpress) {

        DBBackupSchedule_Enum type = this.getScheduleType(cronExpress);
        AbstractEnum result = null;

        String[] t = cronExpress.split(" "); //$NON-NLS-1$

        if (t == null || (t.length < 6)) {

            return Day_Type_Enum.one;
        }
        String day = t[3];
        String month = t[4];
        String week = t[5];

        if (type == DBBackupSchedule_Enum.MONTHLY) {
            // The day field must be a plain number here; a non-numeric value throws, and initComp
            // reports it.
            result = Day_Type_Enum.from_int(Integer.parseInt(day));
        }
        else if (type == DBBackupSchedule_Enum.WEEKLY) {
            result = this.from_weekname(week);
        }
        else {
            result = null;
        }
        return result;
    }

    /**
     * Maps a three-letter weekday name, case-insensitively, to its Week_Type_Enum constant, the
     * reverse of the names written by getCronExpress. Any other name, null included, returns null.
     */
    public AbstractEnum from_weekname(String weekName) {

        AbstractEnum result = null;

        if ("MON".equalsIgnoreCase(weekName)) { //$NON-NLS-1$
            return Week_Type_Enum.mon;
        }
        else if ("TUE".equalsIgnoreCase(weekName)) { //$NON-NLS-1$
            return Week_Type_Enum.tue;
        }
        else if ("WED".equalsIgnoreCase(weekName)) { //$NON-NLS-1$
            return Week_Type_Enum.wed;
        }
        else if ("THU".equalsIgnoreCase(weekName)) { //$NON-NLS-1$
            return Week_Type_Enum.thu;
        }
        else if ("FRI".equalsIgnoreCase(weekName)) { //$NON-NLS-1$
            return Week_Type_Enum.fri;
        }
        else if ("SAT".equalsIgnoreCase(weekName)) { //$NON-NLS-1$
            return Week_Type_Enum.sat;
        }
        if ("SUN".equalsIgnoreCase(weekName)) { //$NON-NLS-1$
            return Week_Type_Enum.sun;
        }

        return result;
    }

    /**
     * Starts a one-off cleanup with the current retention settings. Instead of a cron expression
     * it sends cleanupTime "0" through the same dbCleanUpRun call that schedules a run. It changes
     * info in place, so a later start from doShcedule overwrites cleanupTime again. It does not
     * update runFlag or read the run state again.
     */
    private void doDBCleanup_immediately() {

        // 发送保存

        this.info.cleanupTime = "0"; //$NON-NLS-1$

        this.info.reserveDays = "" + this.spinnerReservedDays.getValue(); //$NON-NLS-1$

        if (this.m_cbReservedDays.isSelected()) {
            this.info.reservedflag = "0"; //$NON-NLS-1$
        }
        else {
            this.info.reservedflag = "1"; //$NON-NLS-1$
            // As in doShcedule, the record count is updated only in count mode; in days mode the
            // count last read from the server is sent unchanged.
            this.info.reservedRecordCount = Integer.parseInt("" + this.spinnerReservedCount.getValue()); //$NON-NLS-1$
        }

        // A one-element array holds the result because the anonymous task can only capture
        // effectively final locals, yet must write the value.
        final int[] result = new int[] {
            -1
        };

        // This local task shadows the task field, so the field still refers to the last load or
        // toggle task.
        ProgressTask_New task = new ProgressTask_New(this.getParentComponent()) {
            @Override
            public void work() {
                result[0] = DBMaintain_m.getInstance().dbCleanUpRun(DBCleanUpForm.this.info, true);

                if (result[0] == 0) {

                    DBCleanUpForm.this.openMessageView().setMessage(Messages.getString("Db.CleaDaSu")); //$NON-NLS-1$

                }
                else {

                    DBCleanUpForm.this.openMessageView().setMessage(result[0], Messages.getString("Db.CleaDaFail")); //$NON-NLS-1$

                }
            }
        };
        task.doWork();
        if (task.isCancel()) {
            return;
        }
    }
}
