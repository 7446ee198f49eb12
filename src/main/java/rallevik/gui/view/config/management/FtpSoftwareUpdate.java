/*
 * Swing view that pushes software images to many network devices at once. refreshTable fills the
 * table with online devices of the chosen subnet and type that are not on the excluded-type list
 * and have no current alarm of type code 102, and pairs each device with an upload server address.
 * The user ticks rows, picks a bin or mfi file for each row through UpdateFileCellEditor, and may
 * change a row's server from the combo of host IPv4 addresses. The update button rechecks the
 * static ftpFlag, then runs process() under a ProgressTask_New. process uploads each distinct file
 * once over FTP to the PortRM service host and sends SNMP sets telling each device where to fetch
 * it. getChosenOltObjects must run before any row lookup, because it rebuilds the IP-to-row map
 * that process reads.
 */
package rallevik.gui.view.config.management;

import com.enterprisedt.net.ftp.FTPClient;
import com.enterprisedt.net.ftp.FTPConnectMode;
import com.enterprisedt.net.ftp.FTPMessageCollector;
import com.enterprisedt.net.ftp.FTPTransferType;
import com.rallevik.commons.utility.io.FileHelper;
import com.rallevik.commons.utility.net.IpAddressConverter;
import com.rallevik.graph.ui.editor.ComboEditor;
import com.rallevik.imtp.shared.orb.ns.NameCfg;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.table.TableCellEditor;

import rallevik.ems.common.idlmap.FtpServerRunStatus_Info;
import rallevik.ems.common.idlmap.FtpServerRunStatus_InfoHolder;
import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.common.macro.DeviceType;
import rallevik.ems.common.template.DeviceTypeHelper;
import rallevik.ems.common.template.DeviceTypeObject;
import rallevik.ems.common.utility.Kytftp;
import rallevik.ems.gui.common.event.DataChangeEvent;
import rallevik.ems.gui.common.template.AlarmTypeHelper;
import rallevik.ems.gui.component.snmp.SNMPStrTextField;
import rallevik.ems.gui.draw.optswing.OptBigButton;
import rallevik.ems.gui.draw.optswing.OptButton;
import rallevik.ems.gui.draw.optswing.OptComboBox;
import rallevik.ems.gui.draw.optswing.OptLabelCompInf;
import rallevik.ems.gui.draw.utility.ActionPanelHelper;
import rallevik.ems.gui.draw.utility.LayoutHelper;
import rallevik.ems.gui.draw.utility.ProgressTask_New;
import rallevik.ems.gui.mainFrame.MainFrame;
import rallevik.ems.gui.model.alarm.AlarmConditionObject;
import rallevik.ems.gui.model.alarm.AlarmObject;
import rallevik.ems.gui.model.alarm.DesAlarmMgr;
import rallevik.ems.gui.model.common.GetResultData;
import rallevik.ems.gui.model.install.DesSnmpBasic;
import rallevik.ems.gui.model.install.FTPServerManagerRM_m;
import rallevik.ems.gui.model.install.equipNe.oltEquip.DesOlt;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.model.topo.DesSubnet;
import rallevik.ems.gui.model.topo.SubnetObject;
import rallevik.ems.gui.view.frameskelecton.AbstractBrowseView;
import rallevik.ems.gui.view.top.mainTop.neMap.AMNETopology;

import com.rallevik.graph.util.FileChooserFilter;

/**
 * 批量升级软件
 * 
 */
public class FtpSoftwareUpdate extends AbstractBrowseView {

	/** 选择子网 */
	private OptComboBox subnetOption;

	/** 设备类型 */
	private OptComboBox typeOption;

	/** 路径 **/
	private SNMPStrTextField filePath;

	/**
	 * Result table built in getTableComponent; columns are 0 select flag, 1 device object, 2 IP, 3
	 * file path, 4 type, 5 upload server address.
	 */
	private FtpTable table;

	/**
	 * Combo of the host's valid IPv4 addresses; it is never placed in the condition panel, but it
	 * supplies the choices for column 5 and the fallback address used in refreshTable.
	 */
	private OptComboBox ftpServerIp;
	/** 设备IP地址与表格行号映射表 */
	private Map<String, Integer> mapiptorow = new HashMap<String, Integer>();

	private Map<String, String> map = new HashMap<String, String>();

	private String firstSwitchIp = "";

	private JScrollPane scroll;

	/**
	 * Read by tftpprocess; process uses its own local of the same name, taken per row from column
	 * 3.
	 */
	private String absolutePath;

	/**
	 * Name of the file handled last; process overwrites it for every row and uses it both in the
	 * SNMP filename value and in messages.
	 */
	private String fileName;

	/**
	 * Static, so all instances of this view share it; true means the FTP server was last reported
	 * running or was started successfully. Set by queryFTPServerStatus and by the start attempt in
	 * getContentComponent.
	 */
	private static boolean ftpFlag = false;

	/**
	 * Starts as an empty array and is replaced once, when getFtpServerIp first builds the combo.
	 */
	private String[] ServerIpAddress = new String[0];

	/**
	 * The current progress task; process and tftpprocess poll its isCancel before each device, so
	 * it must be assigned before they run, as the update button does.
	 */
	ProgressTask_New task;

	/**
	 * refreshTable dereferences table, subnetOption and typeOption, so all three must already
	 * exist when super() returns, built through getTableComponent and getContentComponent.
	 */
	public FtpSoftwareUpdate() {
		super();
		refreshTable();
	}

	/**
	 * 初始化所有视图
	 */
	private void initComp() {
		// Each getter creates its combo only on the first call, so later calls here and in
		// getContentComponent return the same instances.
		getSubnetOption();
		getTypeOption();
		getFtpServerIp();
	}

	/**
	 * 将所有服务器的IP地址作为选项显示
	 * @return
	 */
	private OptComboBox getFtpServerIp() {
		// Built once: the server addresses are read from AMNETopology only on the first call, so
		// addresses that appear later are not added.
		if (ftpServerIp == null) {
			ftpServerIp = new OptComboBox(Messages.getString("FtpServerIp"));
			ftpServerIp.setBackGround(Color.white);
			ftpServerIp.getOptLabel().setBackground(new Color(236, 233, 216));
			ServerIpAddress = AMNETopology.getServerIpAddress();
			for (String ip : ServerIpAddress) {
				// Entries that fail IPv4 validation are dropped, so the combo can hold fewer items
				// than ServerIpAddress, possibly none.
				if (IpAddressConverter.ipV4Validate(ip)) {
					ftpServerIp.addItem(ip);
				}
			}
		}
		return ftpServerIp;
	}

	/**
	 * 获得子网下拉项
	 * 
	 * @return
	 */

	private OptComboBox getSubnetOption() {
		if (subnetOption == null) {
			subnetOption = new OptComboBox(Messages.getString("ftp_subnet"));
			subnetOption.setBackGround(Color.white);
			subnetOption.getOptLabel().setBackground(new Color(236, 233, 216));
			addSubnetToComboBox(subnetOption);
			// The items are added before the listener is registered, so filling the combo,
			// including the setSelectedItem in addSubnetToComboBox, does not call refreshTable
			// before the table and the type combo exist.
			subnetOption.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e) {
					refreshTable();
				}
			});
		}
		return subnetOption;
	}

	/**
	 * 获得设备类型下拉项
	 * 
	 * @return
	 */

	private OptComboBox getTypeOption() {
		if (typeOption == null) {
			typeOption = new OptComboBox(Messages.getString("ftp_type"));
			typeOption.setBackGround(Color.white);
			typeOption.getOptLabel().setBackground(new Color(236, 233, 216));
			addDeviceTypeToComboBox(typeOption);
			// Same order as the subnet combo: the listener is added after the items, and every
			// later type change rebuilds the table.
			typeOption.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e) {
					refreshTable();
				}
			});
		}
		return typeOption;
	}

	/**
	 * 获得软件浏览框
	 * 
	 * @return
	 */
	private SNMPStrTextField getConfigFileText() {
		// Built once; the text holds the folder chosen in choseSoftwareFile.
		if (filePath == null) {
			// 定义路径输入框
			filePath = new SNMPStrTextField("Folder",
					Messages.getString("ftp_file"), Messages
							.getString("ftp_browse"), false);
			filePath.setBackground(Color.white);
			// Clicking the field or its unit part opens the folder chooser. The folder only serves
			// as the starting directory for the per-row file chooser and as the non-blank check on
			// the update button.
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

	private FtpTable getTable() {
		return table;
	}

	/**
	 * 获得查询条件框
	 * 
	 * @return javax.swing.JComponent
	 */
	protected JComponent getContentComponent() {
		// 初始化所有视图
		initComp();
		// Three-column grid of subnet, type and folder; the server IP combo is left out of it.
		JPanel conditionPanel = LayoutHelper.createLabCompBoxGrid(
				new OptLabelCompInf[] { getSubnetOption(), getTypeOption(),
						getConfigFileText() }, 3);
		JPanel panel = LayoutHelper.createTitlePanel(conditionPanel,
				Messages.getString("ftp_queryCondition"));
		panel.setBackground(new Color(236, 233, 216));
		// Refresh ftpFlag first, so a start is attempted only when the server is not already
		// reported running.
		queryFTPServerStatus();
		if (!ftpFlag) {
			// Single-element array so the anonymous task can store the result. If startServer
			// throws, the value stays -1, which counts as a failed start.
			final int[] startresult = { -1 };
			task = new ProgressTask_New(getParentComponent()) {
				public void work() {
					try {
						startresult[0] = FTPServerManagerRM_m.getInstance().startServer();
					} catch (Exception ex) {
					}
				}
			};
			task.doWork();
			// The result is read after doWork returns; only a return of 0 from startServer counts
			// as running.
			if (startresult[0] == 0) {
				ftpFlag = true;
			}
			else {
				ftpFlag = false;
			}
		}
		return panel;
	}

	/**
	 * 查询FTP服务器运行状态
	 */
	public void queryFTPServerStatus() {
		FtpServerRunStatus_InfoHolder infoHolder = new FtpServerRunStatus_InfoHolder();
		// The status comes back through the holder's value. A nonzero return code is shown with
		// the failure text and leaves ftpFlag as it was.
		int result = FTPServerManagerRM_m.getInstance().queryRunStatus(infoHolder);
		if (result != 0) {
			openMessageView().setMessage(result,
					Messages.getString("ftp.FTPStartUn"));
		} else {
			FtpServerRunStatus_Info status_info = infoHolder.value;
			// runStatus 0 means running; any other value clears the flag.
			if (status_info.runStatus == 0) {
				ftpFlag = true;
			} else {
				ftpFlag = false;
			}
		}
	}

	/**
	 * 返回查询结果表格
	 * 
	 * @return javax.swing.JComponent
	 */
	protected JPanel getTableComponent() {
		// Header order fixes the column indexes that the editors, process and getChosenOltObjects
		// read by number.
		table = new FtpTable(new String[] { Messages.getString("ftp_select"),
				Messages.getString("ftp_device"), "IP",
				Messages.getString("ftp_fileName"),
				Messages.getString("ftp_type"),
				Messages.getString("FtpServerIp") }){
			
			// Only the select box (0), the file path (3) and the server address (5) are editable;
			// the device, IP and type columns are read-only.
			public boolean isCellEditable(int rowIndex, int colIndex) {

				if (colIndex != 0 && colIndex != 3 && colIndex != 5) {
					return false;
				}
				return true;

			}
			
			public TableCellEditor getCellEditor(int row, int column) {
				// A new ComboEditor is built on every call, and its JComboBox is emptied and
				// refilled from ftpServerIp, so the dropdown lists exactly the current server
				// addresses.
				if (column == 5) {

					ComboEditor editor = new ComboEditor();
					JComboBox box = (JComboBox) editor.getComponent();
					box.removeAllItems();
					for (int i= 0; i< getFtpServerIp().getItemCount(); i++) {
						Object item = getFtpServerIp().getItemAt(i);
						box.addItem(item);
					}
					return editor;
				}
				
				return super.getCellEditor(row, column);
			}
			
		};
		table.setRowHeight(25);
		// Column 3 gets the path editor with a file button; column 0 is capped at 70 pixels.
		table.getColumnModel().getColumn(3).setCellEditor(
				new UpdateFileCellEditor());
		table.getColumnModel().getColumn(0).setMaxWidth(70);
		JPanel tablePanel = LayoutHelper.createScrollPanel(table);
		JPanel panel = LayoutHelper.createTitlePanel(tablePanel,
				Messages.getString("ftp_queryResult"));

		table.addKeyListener(null);
		return panel;
	}

	/**
	 * 返回按钮
	 * 
	 * @return javax.swing.JComponent
	 */
	protected JPanel getActionComponent() {
		/** 升级按钮 */
		final OptBigButton btnOk = new OptBigButton(Messages
				.getString("ftp.Update"));
		/**
		 * 升级按钮事件
		 */
		btnOk.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Re-query on every press, so a server that stopped after the view opened blocks
				// the update.
				queryFTPServerStatus();
				if (!ftpFlag) {
					openMessageView().setMessage(
							"Ftp " + Messages.getString("ftp.Stopped"));
					return;
				}
				// 判断升级文件是否选择
				if (filePath.getText().trim().length() == 0) {
					openMessageView().setMessage(
							Messages.getString("ftp_filecheck"));
					return;
				}
				// 判断是否选择了升级设备
				if (getChosenOltObjects().size() == 0) {
					openMessageView().setMessage(
							Messages.getString("ftp_devicecheck"));
					return;
				}
				// The button is disabled while the task runs and is re-enabled on both the cancel
				// path and the normal path below.
				btnOk.setEnabled(false);
				openMessageView().setMessage(
						Messages.getString("ftp_updateWait"));
				task = new ProgressTask_New(getParentComponent()) {
					public void work() {
						try {
							// An exception escaping process is shown with its message instead of
							// leaving the task.
							process();
						} catch (Exception ex) {
							openMessageView().setMessage(
									Messages.getString("ftp.UpdateUn") + ":"
											+ ex.getMessage());
						}
					}
				};
				task.doWork();
				// A cancel only returns earlier; the button ends up enabled either way.
				if (task.isCancel()) {

					btnOk.setEnabled(true);
					return;
				}
				btnOk.setEnabled(true);
			}
		});

		return ActionPanelHelper.createActionPanel(new JComponent[] { btnOk });
	}

	/**
	 * TFTP variant of the update. It sends the file named by absolutePath and fileName to the
	 * PortRM service host with Kytftp, waits 20 seconds, then sends the SNMP update values to each
	 * chosen device. An exception during the send shows a message and returns before any device is
	 * contacted.
	 */
	private void tftpprocess() {
		boolean sendflag = false;
		try {
			String ip = NameCfg.findServiceCfg("PortRM").getServiceIP();
			sendflag = Kytftp
					.sendfile(1, ip, absolutePath, fileName);
		} catch (Exception ex) {
			openMessageView().setMessage(
					fileName + ":" + Messages.getString("ftp.TransmitUn"));
			return;
		}
		try {
			// Fixed 20-second pause between the transfer and the SNMP sets; an interrupt only ends
			// the wait early.
			Thread.sleep(20 * 1000);
		} catch (InterruptedException e) {
		}
		ArrayList devices = getChosenOltObjects(); // 取到用户选择的设备列表
		Iterator it = devices.iterator();
		while (it.hasNext()) {
			try {
				// Cancellation is checked before each device; once it is set, a message is shown
				// and the loop ends without touching the remaining devices.
				if (!task.isCancel()) {
					OltObject olt = (OltObject) it.next();
					int result = 0;
					// Looked up by device IP in the map just rebuilt by getChosenOltObjects; a
					// missing entry fails on unboxing and is caught below as a per-device error.
					int row = mapiptorow.get(olt.getIpAddr());
					// 网管地址
					String longip = table.getModel().getValueAt(row, 4)
							.toString();
					if (longip.trim().equals(""))
						continue;
					System.out.println("ftpserverip=" + longip);
					// For device types that do not take a dotted address, the text is converted
					// with IpAddressConverter.textToNumericFormat and rendered as a string.
					if (!DeviceType.isIpvalue(olt.getDeviceType())) {
						longip = IpAddressConverter.textToNumericFormat(longip)
								+ "";
					}
					// TFTP-capable types get three separate sets in order: server address, file
					// name, then rallevikUpdateSet 0. Unlike in process, no version value is sent
					// here.
					if (DeviceType.isSupportTFTP(olt.getDeviceType())) {
						/** TFTP模式 */
						StrNameValueType snmpIndex = new StrNameValueType();
						String names[] = { "rallevikUpdateServerIP" };
						String values[] = { longip };
						StrNameValueType strSnmpSetInfo = new StrNameValueType(
								names, values);

						// Only the result of the last of these sets is checked below.
						result = DesSnmpBasic.snmpSetAndExport(olt.getId(),
								42 // 文档类型
								, snmpIndex // SNMP InstanceOid
								, strSnmpSetInfo); // SNMP值类型

						names = new String[] { "rallevikUpdateFilename" };
						values = new String[] { fileName };
						strSnmpSetInfo = new StrNameValueType(names, values);
						result = DesSnmpBasic.snmpSetAndExport(olt.getId(),
								42 // 文档类型
								, snmpIndex // SNMP InstanceOid
								, strSnmpSetInfo); // SNMP值类型

						names = new String[] { "rallevikUpdateSet" };
						values = new String[] { "0" };
						strSnmpSetInfo = new StrNameValueType(names, values);
						result = DesSnmpBasic.snmpSetAndExport(olt.getId(),
								42 // 文档类型
								, snmpIndex // SNMP InstanceOid
								, strSnmpSetInfo); // SNMP值类型
					} else {

						// Other types get the six values in one set, including the ftp/ftp
						// account.
						StrNameValueType snmpIndex = new StrNameValueType();
						String names[] = { "rallevikUpdateServerIP",
								"rallevikUpdateUserName",
								"rallevikUpdatePassword",
								"rallevikUpdateFilename", "rallevikUpdateVersion",
								"rallevikUpdateSet" };
						String values[] = { longip, "ftp", "ftp", fileName,
								"1", "0" };
						StrNameValueType strSnmpSetInfo = new StrNameValueType(
								names, values);
						result = DesSnmpBasic.snmpSetAndExport(olt.getId(),
								42 // 文档类型
								, snmpIndex // SNMP InstanceOid
								, strSnmpSetInfo); // SNMP值类型
					}

					// Success posts the wait text and then the done text for this device; a
					// nonzero code is shown with the failure text.
					if (result == 0) {
						openMessageView().setMessage(
								olt.getName() + ":"
										+ Messages.getString("ftp_updateWait"));
						openMessageView().setMessage(
								olt.getName() + ":"
										+ Messages.getString("ftp.SoftwareUpOk"));
					} else {
						openMessageView().setMessage(
								result,
								olt.getName() + ":"
										+ Messages.getString("ftp.SoftwareUpUn"));
					}
				} else {
					openMessageView().setMessage(
							Messages.getString("ftp.CancelSoUp"));
					break;
				}
			} catch (Exception ex) {
				// A failure on one device is reported, and the loop moves on to the next device.
				ex.printStackTrace();
				openMessageView().setMessage(
						Messages.getString("ftp.SoftwareUpUn") + ":"
								+ ex.getMessage());
			}
		}

	}

	/********** FTP协议传输文件模式 *****************/
	private void process() {
		// Logs in as ftp/ftp to the PortRM service host, then handles the chosen devices one at a
		// time. For each device it uploads the row's file and sends SNMP sets naming the column 5
		// server address and the file name. A blank server or path cell, an empty name or a
		// missing file skips the row without a message.
		FTPClient ftp = new FTPClient();
		/** 设置 服务器IP */
		try {
			String ip = NameCfg.findServiceCfg("PortRM").getServiceIP();
			System.out.println("-------------------------" + ip);
			ftp.setRemoteHost(ip);
			FTPMessageCollector listener = new FTPMessageCollector();
			ftp.setMessageListener(listener);

			ftp.connect();

			ftp.login("ftp", "ftp");
			// Passive mode, binary type and a 10240-byte buffer are set after login and before any
			// put, so image bytes are sent unaltered.
			ftp.setConnectMode(FTPConnectMode.PASV);
			ftp.setType(FTPTransferType.BINARY);
			ftp.setTransferBufferSize(10240);
		} catch (Exception ex) {
			openMessageView().setMessage(
					fileName + ":" + Messages.getString("ftp.TransmitUn"));
			// On any connect or login failure the client is quit, its errors ignored, and no
			// device is contacted.
			try {
				ftp.quit();
			} catch (Exception e2) {
			}
			return;
		}
		try {
			// Fixed 5-second pause after login; an interrupt only ends it early.
			Thread.sleep(5 * 1000);
		} catch (InterruptedException e) {
		}
		// File names already uploaded in this run. A later device whose file has the same name
		// reuses the first upload, even when its path differs.
		List<String> filenamelist = new ArrayList<String>();
		ArrayList devices = getChosenOltObjects(); // 取到用户选择的设备列表
		Iterator it = devices.iterator();
		// Commit any open cell edit, so a path or server address still being edited is in the
		// model before the rows are read.
		if (table.isEditing()) {
			table.getCellEditor().stopCellEditing();
		}
		while (it.hasNext()) {
			try {
				if (!task.isCancel()) {
					OltObject olt = (OltObject) it.next();
					// SNMP索引
					StrNameValueType snmpIndex = new StrNameValueType();
					// Row lookup by device IP in the map rebuilt just above; a missing entry fails
					// on unboxing and lands in the per-device catch.
					int row = mapiptorow.get(olt.getIpAddr());
					// 网管地址
					String longip = table.getModel().getValueAt(row, 5)
							.toString();
					// Server address comes from column 5, the per-row server combo.
					if (longip.trim().equals(""))
						continue;
					// Local shadows the field; the path is per row, taken from column 3.
					String absolutePath = table.getModel().getValueAt(row,3).toString();
					if (absolutePath.trim().equals(""))
						continue;
					int result = 0;
					
					File tmpfile = new File(absolutePath);
					// Only the last path segment is used as the name on the server and in the SNMP
					// filename value; for example, a path ending in image.bin is uploaded as
					// image.bin into the login directory.
					fileName = tmpfile.getName();	
					if(fileName==null || fileName.equals(""))
						continue;
					if (!filenamelist.contains(fileName)) { // 阻止重复的文件写入FTP服务器
						// A path that no longer exists skips the row before the upload, and its
						// name is not recorded.
						if (!FileHelper.isExist(absolutePath))
							continue;
						/** 写文件 */
						ftp.put(absolutePath, fileName);
						filenamelist.add(fileName);
						// Two-second pause after each new upload; an interrupt here lands in the
						// per-device catch.
						Thread.sleep(2 * 1000);
					}
					// For device types that do not take a dotted address, the text is converted
					// with IpAddressConverter.textToNumericFormat and rendered as a string.
					if (!DeviceType.isIpvalue(olt.getDeviceType())) {
						longip = IpAddressConverter.textToNumericFormat(longip)
								+ "";
					}
					// TFTP-capable types get four separate sets in this order. Each set is sent
					// only while the earlier ones succeeded, so the message below reflects the
					// first failure.
					if (DeviceType.isSupportTFTP(olt.getDeviceType())) {
						/** TFTP模式 */
						String names[] = { "rallevikUpdateServerIP" };
						String values[] = { longip };

						StrNameValueType strSnmpSetInfo = new StrNameValueType(names, values);

						result = DesSnmpBasic.snmpSetAndExport(olt.getId(),
								42 // 文档类型
								, snmpIndex // SNMP InstanceOid
								, strSnmpSetInfo); // SNMP值类型

						names = new String[] { "rallevikUpdateFilename" };
						values = new String[] { fileName };
						strSnmpSetInfo = new StrNameValueType(names, values);
						if (result == 0)
							result = DesSnmpBasic.snmpSetAndExport(olt.getId(),
								42 // 文档类型
								, snmpIndex // SNMP InstanceOid
								, strSnmpSetInfo); // SNMP值类型

						names = new String[] { "rallevikUpdateVersion" };
						values = new String[] { "1" };
						strSnmpSetInfo = new StrNameValueType(names, values);
						if (result == 0)
							result = DesSnmpBasic.snmpSetAndExport(olt.getId(),
								42 // 文档类型
								, snmpIndex // SNMP InstanceOid
								, strSnmpSetInfo); // SNMP值类型

						names = new String[] { "rallevikUpdateSet" };
						values = new String[] { "0" };
						strSnmpSetInfo = new StrNameValueType(names, values);
						if (result == 0)
							result = DesSnmpBasic.snmpSetAndExport(olt.getId(),
								42 // 文档类型
								, snmpIndex // SNMP InstanceOid
								, strSnmpSetInfo); // SNMP值类型
					} else {

						// Other types take all six values in a single set: the server address, the
						// same ftp/ftp account the upload used, the file name, version 1 and
						// rallevikUpdateSet 0.
						String names[] = { "rallevikUpdateServerIP",
								"rallevikUpdateUserName",
								"rallevikUpdatePassword",
								"rallevikUpdateFilename", "rallevikUpdateVersion",
								"rallevikUpdateSet" };
						String values[] = { longip, "ftp", "ftp", fileName,
								"1", "0" };
						StrNameValueType strSnmpSetInfo = new StrNameValueType(
								names, values);
						result = DesSnmpBasic.snmpSetAndExport(olt.getId(),
								42 // 文档类型
								, snmpIndex // SNMP InstanceOid
								, strSnmpSetInfo); // SNMP值类型
					}

					// Success posts the wait text and then the done text; otherwise the nonzero
					// SNMP code is shown with the failure text.
					if (result == 0) {
						openMessageView().setMessage(
								olt.getName() + ":"
										+ Messages.getString("ftp_updateWait"));
						openMessageView().setMessage(
								olt.getName() + ":"
										+ Messages.getString("ftp.SoftwareUpOk"));
					} else {
						openMessageView().setMessage(
								result,
								olt.getName() + ":"
										+ Messages.getString("ftp.SoftwareUpUn"));
					}
				} else {
					// Cancellation is checked before each device; the remaining devices are left
					// untouched.
					openMessageView().setMessage(
							Messages.getString("ftp.CancelSoUp"));
					break;
				}
			} catch (Exception ex) {
				// A failure on one device is reported, and the loop continues with the next
				// device.
				ex.printStackTrace();
				openMessageView().setMessage(
						Messages.getString("ftp.SoftwareUpUn") + ":"
								+ ex.getMessage());
			}
		}
		// Quit once after all devices, ignoring any failure.
		try {
			ftp.quit();
		} catch (Exception e) {
		}
	}

	/**
	 * 获得工具条
	 * 
	 * @return javax.swing.JToolBar
	 */
	protected JToolBar getToolBar() {
		return null;
	}

	/**
	 * 获得图标
	 * 
	 * @return javax.swing.Icon
	 */
	public Icon getIcon() {
		return null;
	}

	/**
	 * 获得标题名字
	 * 
	 * @return java.lang.String
	 */
	public String getName() {
		return Messages.getString("ftp_SoftwareUpdate");
	}

	/**
	 * 初始化数据
	 */
	public void initViewData() {
	}

	/**
	 * 数据发生改变时调用它
	 * 
	 * @param event
	 *            rallevik.ems.gui.common.event.DataChangeEvent
	 */
	public void dataChanged(DataChangeEvent event) {
	}

	/**
	 * 把设备类型增加到下拉框
	 * 
	 * @param m_cmbDeviceType
	 *            设备类型下拉列表
	 */
	public static void addDeviceTypeToComboBox(OptComboBox m_cmbDeviceType) {
		// ALL2LAYER goes first, and refreshTable treats it as no type filter; the remaining
		// entries are looked up by fixed type codes and appear in the order written.
		m_cmbDeviceType.addItem(OltObject.ALL2LAYER);
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(917521));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(2162689));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(2162690));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(8733));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(1441793));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(983041));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(983042));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(983043));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(1441797));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(1441796));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(1441795));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(1441794));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(1441798));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(2097154));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(65540));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(262145));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(262155));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(262156));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(262157));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(262146));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(262153));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(1048577));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(2686993));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(851972));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(262152));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(2621441));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(262149));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(262147));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(262154));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(262151));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(2293761));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(2293764));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(2293763));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(2293762));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(2293767));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(2293766));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(2293765));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(4701));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(4702));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(4703));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(4704));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(2490370));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(2490369));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(8716));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(3012));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(720896));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(1376257));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(1572873));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(1572865));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(1572869));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(1572877));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(1572874));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(1572875));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(1638409));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(131072));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(196609));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(917523));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(917538));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(1966081));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(917507));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(917508));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(917510));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(917509));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(1507329));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(786432));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(8705));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(8706));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(8707));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(4097));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(6001));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(12290));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(12288));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(12291));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(12289));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(24578));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(24576));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(24579));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(24577));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(524289));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(262148));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(2686977));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(2686978));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(2686979));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(2686980));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(2424833));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(2424836));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(2424834));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(2424835));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(2424837));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(2424838));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(2359297));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(2359299));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(2359300));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(2359301));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(2359298));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(2555905));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(1900548));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(8722));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(20481));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(20482));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(20483));
		
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(33554432));
		
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(1703937));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(1703939));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(1703938));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(1703940));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(1703941));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(1703942));
		
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(6295040));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(6295041));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(6295044));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(6295045));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(6295048));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(6295049));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(6294272));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(24589));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(8721));
		
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(6294017));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(6294021));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(6294016));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(6294020));
		
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(2228225));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(2228226));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(2228227));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(2228228));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(2228229));
		
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(655363));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(1245185));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(1245187));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(1245186));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(1245188));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(1245189));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(1245190));
		
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(1835010));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(1835011));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(1835009));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(1835012));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(1835013));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(1835014));
		
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(8193));
		
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(8449));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(8450));
		
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(24581));
		
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(6293506));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(6293760));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(6293761));
		m_cmbDeviceType.addItem(DeviceTypeHelper.getDeviceType(6293762));
	}

	/**
	 * 增加子网名到下拉框
	 * 
	 * @param m_cmbSubnetIdList
	 *            子网名下拉列表
	 */
	public static void addSubnetToComboBox(OptComboBox m_cmbSubnetIdList) {
		// Cleared first, so repeated calls do not duplicate entries; ALL leads the list, NULL ends
		// it, and ALL is selected.
		m_cmbSubnetIdList.removeAllItems();
		m_cmbSubnetIdList.addItem(SubnetObject.ALL);
		// 从子网信息实体层中得到所有子网信息
		SubnetObject subnetObjs[] = DesSubnet.getInstance()
				.getAllSubnets();
		// 增加到下拉框
		m_cmbSubnetIdList.addItems(subnetObjs);
		m_cmbSubnetIdList.addItem(SubnetObject.NULL);
		m_cmbSubnetIdList.setSelectedItem(SubnetObject.ALL);
	}

	/**
	 * 刷新表格
	 */
	private void refreshTable() {
		// Rebuilds the table from scratch on every subnet or type change, dropping all ticks and
		// edited paths.
		table.removeAllRecords();
		// 获得服务器中所有的无源电信设备信息
		SubnetObject subnetObj = (SubnetObject) subnetOption
				.getSelectedItem();
		// Devices are read from memory for the selected subnet entry, which may be the ALL or NULL
		// entry added by addSubnetToComboBox.
		GetResultData result = DesOlt.createSingleton().getOltObjects_from_Memory(
				subnetObj);
		Vector v = (Vector) result.getData();
		int num = 0;
		// 获取网管当前地址
		String sip = MainFrame.getFrame().getServerIp();
		if (v != null) {
			for (int i = 0; i < v.size(); i++) {
				OltObject olt = (OltObject)v.elementAt(i);
				// ALL2LAYER is compared by identity, so only that exact entry turns off the type
				// check; otherwise the device type must equal the code of the selected
				// DeviceTypeObject.
				int type = olt.getDeviceType();
				// 过滤条件：设备离线、类型不匹配或属于不支持升级的设备类型时不显示
				if (!olt.isOnlined() 
						|| !(typeOption.getSelectedItem() == OltObject.ALL2LAYER 
						|| type == ((DeviceTypeObject) typeOption.getSelectedItem())
								.getDeviceType()) 
						|| type == 5000
						|| type == 1000 
						|| type == 604 
						|| type == 199 
						|| type == 698 
						|| DeviceType.is3320(type)
						|| DeviceType.isHuaweiDevice(type)
						|| type == 8336 
						|| DeviceType.isLayer3NotSupportUpdate(type))
					continue;
				
				/** 判断升级告警 */
				AlarmConditionObject condition = new AlarmConditionObject();
				// Query current alarms of type code 102 for this device; any such alarm keeps it
				// out of the table.
				condition.getLocation().setOltObject(olt); // 设备
				condition.setCurrentAlarm(true);
				condition.setAlarmName(AlarmTypeHelper
						.getAlarmTypeByTypeCode(102));
				GetResultData adata = DesAlarmMgr.getInstance()
						.getCurAlarm(condition);
				AlarmObject[] alarms = (AlarmObject[]) adata
						.getData();
				if (alarms != null && alarms.length > 0) {
					continue;
				}
				/** 获得该设备的升级服务器地址应该为当前地址 */
				String srvip = FtpConfig.getStrIpAddress(
						AMNETopology.getServerIpAddress(), olt.getIpAddr());
				// FtpConfig picks, from the host addresses, the one to use for this device IP; it
				// is kept only if it also appears in the IPv4 combo.
				boolean findsameseg = false;
				for (int j = 0; j < getFtpServerIp().getItemCount(); j++) {
					if (srvip.equals(getFtpServerIp().getItemAt(j))) {
						findsameseg = true;
						break;
					}
				}
				if (!findsameseg) {
					if (sip.equals("127.0.0.1"))
						srvip = getFtpServerIp().getItemAt(0).toString();
					else
						srvip = sip;
				}
				// The row must be laid out as getChosenOltObjects and process read it: Boolean at
				// 0, device at 1, IP at 2, path at 3, server at 5.
				table.addRowUpdate(olt, srvip);
			}
		}
		
	}

	/**
	 * Lets the user pick a folder, not a file, and writes its absolute path into filePath;
	 * cancelling leaves the field unchanged.
	 */
	private void choseSoftwareFile() {
		// 创建一新的文件浏览框
		JFileChooser fileChooser = new JFileChooser();
		// 设置浏览框只显示目录
		fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		// 设置这种浏览框为打开文件
		fileChooser.setDialogType(JFileChooser.OPEN_DIALOG);
		// 显示浏览框
		int returnVal = fileChooser.showDialog(this, null);
		// 如果用户选择了一个文件夹或按了确定键
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			// 得到所选择文件夹的名字
			String saveDirStr = fileChooser.getSelectedFile().getAbsolutePath();
			// 将文件夹名字显示在Text Field中
			filePath.setText(saveDirStr);
		}
	}

	/**
	 * Collects the device objects of ticked rows and rebuilds mapiptorow from each ticked row's IP
	 * (column 2) to its row index. Unticked rows are left out of the map, and if two ticked rows
	 * share an IP, the later row index wins.
	 */
	private ArrayList getChosenOltObjects() {
		ArrayList chosenOlts = new ArrayList();
		int sum = table.getRowCount();
		mapiptorow.clear();
		for (int i = 0; i < sum; i++) {
			// Column 0 must hold a non-null Boolean for every row.
			if (((Boolean) table.getModel().getValueAt(i, 0)).booleanValue()) {
				chosenOlts.add(table.getModel().getValueAt(i, 1));
				mapiptorow.put(table.getModel().getValueAt(i, 2).toString(), i);
			}
		}
		return chosenOlts;

	}

	/**
	 * Editor for column 3 that shows the path text field with a file button beside it. The chosen
	 * path is committed through DefaultCellEditor's text field delegate.
	 */
	private class UpdateFileCellEditor extends DefaultCellEditor {
		private JPanel editPanel;

		private JButton btnSelect;

		public UpdateFileCellEditor() {
			super(new JTextField());
		}

		private JPanel getEditPanel() {
			if (editPanel == null) {
				editPanel = new JPanel(new BorderLayout());
				// The text field cannot take focus, so the path can only be set through the
				// button.
				editorComponent.setFocusable(false);
				editPanel.add(editorComponent, BorderLayout.CENTER);
				editPanel.add(getBtnSelect(), BorderLayout.EAST);
			}
			return editPanel;
		}

		private JButton getBtnSelect() {
			if (btnSelect == null) {
				btnSelect = OptButton.getOptButton(Messages
						.getString("SelectFile"));
				btnSelect.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						selectFile();
					}
				});
			}
			return btnSelect;
		}

		/**
		 * Starts the chooser in the folder from filePath, or in the working directory when that
		 * field is empty.
		 */
		private void selectFile() {
			String[] exts = new String[1];
			exts[0] = "bin";
			JFileChooser chooser = new JFileChooser();
			// The filter offers bin and mfi files, but the name check below is what decides
			// acceptance.
			FileChooserFilter filter = new FileChooserFilter(new String[] {
					"bin", "mfi" }, Messages.getString("File"));
			chooser.addChoosableFileFilter(filter);
			String path = "";
			if (!getConfigFileText().getText().equals("")) {
				path = getConfigFileText().getText();
			} else {
				path = System.getProperty("user.dir");
			}
			chooser.setCurrentDirectory(new File(path));
			int option = chooser.showOpenDialog(editPanel);
			if (option == JFileChooser.APPROVE_OPTION) {
				// Accepts names ending in bin or mfi in any case; for example, Image.BIN
				// lowercases to image.bin and passes. A match also ticks the select box of the
				// selected row, so that device joins the update.
				if (chooser.getSelectedFile() != null
						&& (chooser.getSelectedFile().getName().toLowerCase()
								.endsWith("bin") || chooser.getSelectedFile()
								.getName().toLowerCase().endsWith("mfi"))) {
					((JTextField) editorComponent).setText(chooser
							.getSelectedFile().getPath()); // 加入路径  
					int row = table.getSelectedRow();
					table.getModel().setValueAt(true, row, 0);
				}
			}
			// Editing always stops here and commits the text field's value to the cell; after a
			// cancel or a rejected name, that value is the unchanged old path.
			stopCellEditing();
		}

		public Component getTableCellEditorComponent(JTable table,
				Object value, boolean isSelected, int row, int column) {
			// Loads the cell's current value into the text field and returns the panel instead of
			// the bare field, so the button shows inside the cell.
			delegate.setValue(value);
			return getEditPanel();
		}
	}
}
