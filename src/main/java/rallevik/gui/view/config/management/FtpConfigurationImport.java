/*
 * Builds a view that uploads per-device configuration files to the management server over FTP,
 * then tells each chosen device by SNMP to fetch its file. refreshTable fills the table with
 * online devices of the chosen subnet and type, each with a default FTP server address. Choosing a
 * folder ticks the rows whose file exists there. The import button checks the FTP server state,
 * the folder and the selection, then runs process in a progress task. getChosenOltObjects rebuilds
 * the shared map and mapiptorow lookups that process reads to find each device's file name and
 * table row.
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

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.table.TableCellEditor;

import rallevik.ems.common.idlmap.FtpServerRunStatus_Info;
import rallevik.ems.common.idlmap.FtpServerRunStatus_InfoHolder;
import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.common.macro.DeviceType;
import rallevik.ems.common.template.DeviceTypeObject;
import rallevik.ems.gui.common.event.DataChangeEvent;
import rallevik.ems.gui.common.template.AlarmTypeHelper;
import rallevik.ems.gui.component.snmp.SNMPStrTextField;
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
import rallevik.ems.gui.model.topo.SubnetObject;
import rallevik.ems.gui.view.frameskelecton.AbstractBrowseView;
import rallevik.ems.gui.view.top.mainTop.neMap.AMNETopology;

/**
 * Table columns by index are 0 selected flag, 1 device object, 2 device IP, 3 file name, 4 type
 * and 5 FTP server IP, and the methods below read and write them by these indexes.
 */
public class FtpConfigurationImport extends AbstractBrowseView{
	private OptComboBox subnetOption;
	private OptComboBox typeOption;
	private SNMPStrTextField filePath;
	private OptComboBox ftpServerIp; 
	private String firstSwitchIp = "";
	/**
	 * Maps a selected device's IP to its table row so process can read that row's server address
	 * from column 5; it is filled only for rows that have a file name.
	 */
	private Map<String,Integer> mapiptorow = new HashMap<String,Integer>();
	private FtpTable table;
	private JScrollPane scroll;
	private String absolutePath;
	/**
	 * Static, so the last known server state is shared by all instances; it becomes true only when
	 * a status query reports runStatus 0 or a start call returns 0.
	 */
	private static boolean ftpFlag = false;	//ftp服务器的状态
	private String fileName;
	/**
	 * Holds the addresses exactly as the topology returns them, before the IPv4 filter applied in
	 * getFtpServerIp.
	 */
	private String[] ServerIpAddress = new String[0];
	/**
	 * Holds the progress task that is running; process polls its isCancel once per device.
	 */
	ProgressTask_New task;

	/**
	 * Maps a selected device's IP to its file name; a later row with the same IP overwrites an
	 * earlier one.
	 */
	private Map<String, String> map = new HashMap<String, String>();//删选后的文件名称及存放的设备Ip

	public FtpConfigurationImport(){
		refreshTable();
	}
	
	private void initComp(){
		getSubnetOption();
		getTypeOption();
		getFtpServerIp();
	}
	
	/**
	 * Created once, offering only addresses that pass the IPv4 check; refreshTable and the column
	 * 5 editor both take their choices from this combo.
	 */
	private OptComboBox getFtpServerIp(){
		if(ftpServerIp==null){
			ftpServerIp = new OptComboBox(Messages.getString("FtpServerIp"));
			ftpServerIp.setBackGround(Color.white);
			ftpServerIp.getOptLabel().setBackground(new Color(236,233,216));
			ServerIpAddress = AMNETopology.getServerIpAddress();
			for(String ip : ServerIpAddress){
				if(IpAddressConverter.ipV4Validate(ip)){
					ftpServerIp.addItem(ip);
				}
			}
		}
		return ftpServerIp;
	}
	
	private OptComboBox getSubnetOption(){
		if(subnetOption==null){
			subnetOption = new OptComboBox(Messages.getString("ftp_subnet"));
			subnetOption.setBackGround(Color.white);
			subnetOption.getOptLabel().setBackground(new Color(236,233,216));
			FtpSoftwareUpdate.addSubnetToComboBox(subnetOption);
			// Any selection change in the subnet or type combo rebuilds the table from scratch.
			subnetOption.addItemListener(new ItemListener(){
				public void itemStateChanged(ItemEvent e) {
					refreshTable();
				}
			});
		}
		return subnetOption;
	}
	
	private OptComboBox getTypeOption(){
		if(typeOption==null){
			typeOption = new OptComboBox(Messages.getString("ftp_type"));
			typeOption.setBackGround(Color.white);
			typeOption.getOptLabel().setBackground(new Color(236,233,216));
			FtpSoftwareUpdate.addDeviceTypeToComboBox(typeOption);
			typeOption.addItemListener(new ItemListener(){
				public void itemStateChanged(ItemEvent e) {
					refreshTable();
				}
			});
		}
		return typeOption;
	}

	private SNMPStrTextField getConfigFileText(){
		if(filePath==null){
			filePath = new SNMPStrTextField("Folder",Messages.getString("ftp_file"),Messages.getString("ftp_browse"),false);
			filePath.setBackground(Color.white);
			// Clicking either the field or its browse unit opens the folder chooser.
			filePath.addMouseListener(new MouseAdapter(){
				public void mouseClicked(MouseEvent e) {
					choseSoftwareFile();
				}
			});
			filePath.getOptUnit().addMouseListener(new MouseAdapter(){
				public void mouseClicked(MouseEvent e) {
					choseSoftwareFile();
				}
			});
		}
		return filePath;
	}
	
	/**
	 * 获取ftp的当前状态
	 */
	public void queryFTPServerStatus(){
		FtpServerRunStatus_InfoHolder InfoHolder = new FtpServerRunStatus_InfoHolder();
		int result = FTPServerManagerRM_m.getInstance().queryRunStatus(InfoHolder);
		// A non-zero result means the query itself failed, and ftpFlag then keeps its previous
		// value.
		if(result!=0){
			openMessageView().setMessage(result,Messages.getString("ftp.FTPStartUn"));
		}else{
			FtpServerRunStatus_Info status_info = InfoHolder.value;
			if(status_info.runStatus==0){
				ftpFlag = true;
			}else{
				ftpFlag = false;
			}
		}
	}
	
	private FtpTable getTable(){
		return table;
	}
	
	protected JComponent getContentComponent() {
		// initComp must run before the layout so the combo boxes exist; the type and server combos
		// are built here even though only subnet and folder are laid out.
		initComp();
		JPanel conditionPanel = LayoutHelper.createLabCompBoxGrid(
				new OptLabelCompInf[] { getSubnetOption(), getConfigFileText()},3);
		JPanel panel = LayoutHelper.createTitlePanel(conditionPanel,Messages.getString("ftp_queryCondition"));
		panel.setBackground(new Color(236,233,216));
		//ftp服务器的当前状态
		queryFTPServerStatus();
		if(!ftpFlag){//如果ftp服务器没有启动，则启动它
			// A one-element array lets the anonymous task hand back its result; it stays -1 if
			// startServer throws, which counts as a failed start.
			final int[] startresult = {-1};
			task = new ProgressTask_New(this
					.getParentComponent()) {
				public void work() {
					try {
						startresult[0] = FTPServerManagerRM_m.getInstance().startServer();
					} catch (Exception e) {
					}
				}
			};
			task.doWork();
			// Read right after doWork, so it holds the start result only if the work has finished
			// by then.
			if(startresult[0]==0){
				ftpFlag = true;
			}else{
				ftpFlag = false;
			}
		}
		return panel;
	}

	protected JPanel getTableComponent() {
		table = new FtpTable(new String[]{
				Messages.getString("ftp_select"),
				Messages.getString("ftp_device"), "IP",
				Messages.getString("ftp_fileName"),
				Messages.getString("ftp_type"),
				Messages.getString("FtpServerIp")
		}){
			// Only the selection, file name and server address columns can be edited.
			public boolean isCellEditable(int rowIndex,int colIndex){
				if(colIndex!=0&&colIndex!=3&&colIndex!=5)
					return false;
				return true;
			}
			
			public TableCellEditor getCellEditor(int row,int column)
			{
				// A new editor is built on every call and filled from the server combo, so its
				// choices always match that combo's current items.
				if(column == 5){
					ComboEditor editor = new ComboEditor();
					JComboBox box = (JComboBox)editor.getComponent();
					box.removeAllItems();
					for(int i=0;i<getFtpServerIp().getItemCount();i++){
						Object item = getFtpServerIp().getItemAt(i);
						box.addItem(item);
					}
					return editor;
				}else{
					return super.getCellEditor(row,column);
				}
			}
		};
		table.setRowHeight(25);
		table.getColumnModel().getColumn(0).setMaxWidth(70);
		JPanel tablePanel = LayoutHelper.createScrollPanel(table);
		JPanel panel = LayoutHelper.createTitlePanel(tablePanel,Messages.getString("ftp_queryResult"));
		return panel;
	}
	
	protected JPanel getActionComponent() {
		final OptButton btnOk = new OptButton(Messages
				.getString("ftp_ConfigurationImport"));
		btnOk.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The checks run in order and the first failure shows its message and stops: the
				// server must be running, a folder must be given, and at least one row must be
				// ticked.
				queryFTPServerStatus();
				if(!ftpFlag){
					openMessageView().setMessage("Ftp "+Messages.getString("ftp.Stopped"));
					return;
				}
				if(filePath.getText().trim().length()==0){
					openMessageView().setMessage(Messages.getString("ftp_filecheck"));
					return;
				}
				if(getChosenOltObjects().size()==0){
					openMessageView().setMessage(Messages.getString("ftp_devicecheck"));
					return;
				}
				openMessageView().setMessage(Messages.getString("ftp_importWait"));
				// The button is disabled during the import and re-enabled whether or not the task
				// was cancelled.
				btnOk.setEnabled(false);
				task = new ProgressTask_New(getParentComponent()) {
					public void work() {
						try {
							process();
						} catch (Exception e1) {
							openMessageView().setMessage(Messages.getString("ftp_importUn")+":"+e1.getMessage());
						}
					}
				};
				task.doWork();
				if (task.isCancel()){
					btnOk.setEnabled(true);
					return;
				}else{
					btnOk.setEnabled(true);
				}
			}
		});
		return ActionPanelHelper.createActionPanel(new JComponent[]{btnOk}); 
	}
	
	/**
	 * 主要是一些基于ftp的命令
	 */
	private void process(){
		System.out.println("mark11");
		FTPClient ftp;
		ftp = new FTPClient();
		try {
			// Files go to the host configured for the PortRM service, in passive mode and binary
			// transfer.
			String ip = NameCfg.findServiceCfg("PortRM").getServiceIP();
			System.out.println("-------------------------"+ip);

			ftp.setRemoteHost(ip);
			FTPMessageCollector listener = new FTPMessageCollector();
			ftp.setMessageListener(listener);
			ftp.connect();
			ftp.login("ftp", "ftp");
			ftp.setConnectMode(FTPConnectMode.PASV);//开启被动模式
			ftp.setType(FTPTransferType.BINARY);//开启二进制模式
			ftp.setTransferBufferSize(10240);//设置传输缓冲区的大小
		} catch (Exception e) {
			e.printStackTrace();
			// If connecting or logging in fails, nothing is uploaded and no device is told to
			// import.
			openMessageView().setMessage(fileName+":"+Messages.getString("ftp.TransmitUn"));
			try {
				ftp.quit();
			} catch (Exception e2) {
			}
			return;
		}
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e1) {
		}//缓一下
		// Commits an open cell edit so the file names and server IPs read below include it.
		if (table.isEditing()) {
			table.getCellEditor().stopCellEditing();
		}
		LinkedList chosenOlts = new LinkedList();
		// Called again here, after the open edit is committed, so map and mapiptorow match the
		// table as it now stands.
		chosenOlts = getChosenOltObjects();
		Iterator it = chosenOlts.iterator();
		OltObject olt;
		System.out.println("mark12");
		while (it.hasNext()) {
			try {
				olt = (OltObject) it.next();
				// Cancellation is checked once per device, and devices already handled are not
				// undone.
				if (!task.isCancel()) {
					if (!map.isEmpty()) {
						fileName = map.get(olt.getIpAddr());//根据被选中设备的Ip地址获取配置文件名称
						if (fileName==null||fileName.equals("")) {
							continue;
						}
						// Rows without a file name, or whose file is missing from the folder, are
						// skipped with no SNMP step; for example, folder /cfg and file a.cfg give
						// /cfg, then the path separator, then a.cfg.
						absolutePath = filePath.getText()+FileHelper.getPathSeparator()+fileName;
						//判断升级文件是否存在，不存在就跳过，不处理
						if (FileHelper.isExist(absolutePath) == false) {
							continue;
						}
						// Uploaded under its own name, which is the same name sent to the device
						// below.
						ftp.put(absolutePath, fileName);
						Thread.sleep(2000);
					}
				}else{
					openMessageView().setMessage(Messages.getString("ftp.CancelConim"));
					break;
				}
				openMessageView().setMessage(olt.getName()+":"+Messages.getString("ftp.Runing"));
				int result = 0;
				// Column 5 of the device's row holds the address the device will fetch from, and a
				// blank value skips the device.
				int row = mapiptorow.get(olt.getIpAddr());
				String longip = table.getModel().getValueAt(row, 5).toString();
				if(longip.trim().equals("")){
					continue;
				}
				System.out.println("ftpserverip="+longip);
				// For device types that do not take dotted text, the address is converted with
				// IpAddressConverter and turned back into a string.
				if(DeviceType.isIpvalue(olt.getDeviceType())==false){
					longip = IpAddressConverter.textToNumericFormat(longip)+"";
				}
				//根据设备类型的不同，处理方法也不同
				if(DeviceType.isSupportTFTP(olt.getDeviceType())){
				StrNameValueType snmpIndex = new StrNameValueType();
				String[] names = new String[]{"rallevikUpdateCfgServerIP" };
				String[] values = new String[]{longip };
				StrNameValueType strSnmpSetInfo = new StrNameValueType(names, values);
				result = DesSnmpBasic.snmpSetAndExport(olt.getId(), 40, snmpIndex, strSnmpSetInfo);
				
				names = new String[]{"rallevikUpdateCfgFilename" };
				values = new String[]{fileName };
				strSnmpSetInfo = new StrNameValueType(names, values);
				if(result == 0)
					result = DesSnmpBasic.snmpSetAndExport(olt.getId(), 40, snmpIndex, strSnmpSetInfo);
				
				names = new String[]{"rallevikUpdateCfgSet" };
				values = new String[]{"0" };
				strSnmpSetInfo = new StrNameValueType(names, values);
				if(result == 0)
					result = DesSnmpBasic.snmpSetAndExport(olt.getId(), 40, snmpIndex, strSnmpSetInfo);
				System.out.println("mark13"); 
				}else{
					// All other types get a single set carrying the server address, the FTP login,
					// the file name, version 1 and the trigger 0 together.
					StrNameValueType snmpIndex = new StrNameValueType();
					String[] names = new String[]{"rallevikUpdateCfgServerIP","rallevikUpdateCfgUserName","rallevikUpdateCfgPassword","rallevikUpdateCfgFilename","rallevikUpdateCfgVersion","rallevikUpdateCfgSet" };
					String[] values = new String[]{longip,"ftp","ftp",fileName,"1","0" };
					StrNameValueType strSnmpSetInfo = new StrNameValueType(names, values);
					result = DesSnmpBasic.snmpSetAndExport(olt.getId(), 40, snmpIndex, strSnmpSetInfo);
					System.out.println("mark14");
				}
				// A result of 0 means every set sent for this device succeeded.
				if(result == 0){
					openMessageView().setMessage(olt.getName()+":"+Messages.getString("ftp_importSucceed"));
				}else{
					openMessageView().setMessage(result, olt.getName()+":"+Messages.getString("ftp_importUn"));
				}
			} catch (Exception e) {
				e.printStackTrace();
				openMessageView().setMessage(Messages.getString("ftp_importUn")+":"+e.getMessage());
				continue;
			} 
		}
		// The connection is closed after the loop, including when the loop ends on a cancel.
		try {
			ftp.quit();
		} catch (Exception e) {
		}
	}

	protected JToolBar getToolBar() {
		return null;
	}

	public Icon getIcon() {
		return null;
	}

	public String getName() {
		return Messages.getString("Import.Title");
	}

	public void initViewData() {
	}

	public void dataChanged(DataChangeEvent event) {
	}

	/**
	 * Clears the table, then adds each device from the in-memory list for the chosen subnet that
	 * is online, matches the type filter or the all-types entry, and is not one of the excluded
	 * types.
	 */
	private void refreshTable() {
		System.out.println("-------------------522 refreshTable()----------------------------");
		table.removeAllRecords();
		SubnetObject subnetObj=(SubnetObject)subnetOption.getSelectedItem();
		GetResultData result = DesOlt.createSingleton().getOltObjects_from_Memory(subnetObj);
		Vector v = (Vector)result.getData();
		int num = 0;
		String sip = MainFrame.getFrame().getServerIp();
		if (v != null) {
			for (int i = 0; i < v.size(); i++) {
				OltObject olt = (OltObject) v.elementAt(i);
				int type=olt.getDeviceType();
				if(olt.isOnlined()&&(typeOption.getSelectedItem()==OltObject.ALL2LAYER||type==((DeviceTypeObject)typeOption.getSelectedItem()).getDeviceType())
				&&type!=5000&&type!=1000&&type!=604&&type!=199
				&&type!=698&&DeviceType.is3320(type)==false 
				&&DeviceType.isHuaweiDevice(type)==false&&type!=8336&&DeviceType.isLayer3NotSupportUpdate(type)==false){
					/**
					 * 有当前告警的设备不让更新固件
					 */
					AlarmConditionObject condition = new AlarmConditionObject();
					condition.getLocation().setOltObject(olt);
					condition.setCurrentAlarm(true);
					condition.setAlarmName(AlarmTypeHelper.getAlarmTypeByTypeCode(100));
					// Devices with a current alarm of the type looked up by code 100 are left out
					// of the table.
					GetResultData adata = DesAlarmMgr.getInstance().getCurAlarm(condition);
					AlarmObject[] alarms = (AlarmObject[])adata.getData();
					if(alarms!=null && alarms.length>0)
						continue;
					String srvip="";
					srvip=FtpConfig.getStrIpAddress(AMNETopology.getServerIpAddress(),olt.getIpAddr());
					boolean findsameseg = false;
					for(int j=0;j<getFtpServerIp().getItemCount();j++){
						if(srvip.equals(getFtpServerIp().getItemAt(j))){
							findsameseg = true;
							break;
						}
					}
					if(findsameseg==false){
						if(sip.equals("127.0.0.1")){
							srvip = getFtpServerIp().getItemAt(0).toString();
						}else{
							srvip = sip;
						}
					}
						table.addRowImport(olt,srvip);
				}
			}
		}
	}
	
	/**
	 * Only folders can be picked, and a cancelled dialog changes nothing. Once a folder is
	 * approved, each row with a file name is ticked if that file exists there and unticked if not;
	 * rows with an empty name keep their current tick.
	 */
	private void choseSoftwareFile() {
		final JFileChooser fileChooser = new JFileChooser();
		fileChooser
				.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		fileChooser.setDialogType(JFileChooser.OPEN_DIALOG);
		int returnVal = fileChooser.showDialog(this, null);
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			String saveDirStr = fileChooser.getSelectedFile()
					.getAbsolutePath();
			filePath.setText(saveDirStr);
			int sum = table.getRowCount();
			for(int i=0;i<sum;i++){
				String file = (String) table.getModel().getValueAt(i, 3);
				if(!file.equals("")){
					String filename = filePath.getText()+FileHelper.getPathSeparator()+file;
					if(FileHelper.isExist(filename)){
						table.getModel().setValueAt(true, i, 0);
					}else{
						table.getModel().setValueAt(false, i, 0);
					}
				}
			}
		}
	}
	
	/**
	 * 制造被选中的olt的数组链表
	 */
	private LinkedList getChosenOltObjects() {
		// Returns the device objects of ticked rows after clearing both lookup maps; a ticked row
		// with an empty file name is still returned but gets no map entries.
		LinkedList chosenOlts = new LinkedList();
		map.clear();
		mapiptorow.clear();
		int sum = table.getRowCount();
		for (int i = 0; i < sum; i++) {
			boolean select = (Boolean) table.getModel().getValueAt(i, 0);
			if (select) {
				chosenOlts.add(table.getModel().getValueAt(i, 1));
				String file = (String) table.getModel().getValueAt(i, 3);
				if(file!=null && !file.equals("")){
					map.put((String) table.getModel().getValueAt(i, 2), (String) table.getModel().getValueAt(i, 3));
					mapiptorow.put(table.getModel().getValueAt(i, 2).toString(), i);
				}
			}
		}
		return chosenOlts;
	}
}
