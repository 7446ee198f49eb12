/*
 * Lists the online devices of a chosen subnet and device type, each paired with a server IP, and
 * exports their configuration files into a local directory. Changing the subnet or type combo box
 * rebuilds the table through refreshTable. The export button checks the FTP server state, the
 * directory and the ticked rows, then runs process inside a ProgressTask_New. process uses SNMP
 * sets to tell each ticked device to upload a file named after its IP, waits, then downloads each
 * file over FTP into the chosen directory, deletes it from the server and retries failed downloads
 * once. The server running flag and address list are static, so every instance shares them.
 */
package rallevik.gui.view.config.management;

import com.enterprisedt.net.ftp.FTPClient;
import com.enterprisedt.net.ftp.FTPConnectMode;
import com.enterprisedt.net.ftp.FTPMessageCollector;
import com.enterprisedt.net.ftp.FTPTransferType;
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
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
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
 * Supplies the query panel, the result table and the action panel through the overridden
 * get...Component methods of AbstractBrowseView.
 */
public class FtpConfigurationExport extends AbstractBrowseView {

    private OptComboBox subnetOption;

    private OptComboBox typeOption;

    private OptComboBox ftpServerIp;
    
    /**
     * Maps a device IP (table column 2) to its row index, so process can read the server IP picked
     * in column 4 of that row; getChosenOltObjects clears and refills it.
     */
    private Map<String,Integer> mapiptorow = new HashMap<String,Integer>();
    
    private SNMPStrTextField filePath;

    private FtpTable table;

    private OptButton btnOk;

    private JScrollPane scroll;

    /**
     * Static, so the FTP server running state is shared by all instances; queryFTPServerStatus
     * sets it from runStatus, and getContentComponent sets it from a start attempt.
     */
    private static boolean ftpFlag = false;
    
    private static Vector CfgFileNames = new Vector();
    
    /**
     * Static list of server addresses, replaced by the AMNETopology list when the server-IP combo
     * box is first built.
     */
    private  static String []ServerIpAddress = new String[0];
    
    /**
     * Progress task of the latest start or export; process polls its isCancel before each device
     * and each file download.
     */
    ProgressTask_New task;

    public FtpConfigurationExport() {
        this.refreshTable();
    }

    /**
     * Builds the three combo boxes through their lazy getters; refreshTable and the column 4
     * editor both read the server-IP box's items.
     */
    private void initComp() {
        getSubnetOption();
        getTypeOption();
        getFtpServerIp();
    }


    private OptComboBox getSubnetOption() {
        if (subnetOption == null) {
            subnetOption = new OptComboBox(Messages.getString("ftp_subnet"));
            subnetOption.setBackGround(Color.white);
            subnetOption.getOptLabel().setBackground(new Color(236, 233, 216));
            FtpSoftwareUpdate.addSubnetToComboBox(subnetOption);
            subnetOption.addItemListener(new ItemListener() {
                public void itemStateChanged(ItemEvent e) {
                    refreshTable();
                }
            });
        }

        return subnetOption;
    }

    private OptComboBox getTypeOption() {
        if (typeOption == null) {
            typeOption = new OptComboBox(Messages.getString("ftp_type"));
            typeOption.setBackGround(Color.white);
            typeOption.getOptLabel().setBackground(new Color(236, 233, 216));
            FtpSoftwareUpdate.addDeviceTypeToComboBox(typeOption);
            typeOption.addItemListener(new ItemListener() {
                public void itemStateChanged(ItemEvent e) {
                    refreshTable();
                }
            });
        }
        return typeOption;
    }

    private OptComboBox getFtpServerIp() {
        if (ftpServerIp == null) {

            ftpServerIp = new OptComboBox(Messages.getString("FtpServerIp"));
            ftpServerIp.setBackGround(Color.white);
            ftpServerIp.getOptLabel().setBackground(new Color(236, 233, 216));
            
            // Only addresses that pass IPv4 validation become choices, so the server-IP column can
            // only offer IPv4 entries.
            ServerIpAddress = AMNETopology.getServerIpAddress();
            for (String ip:ServerIpAddress)
            {
            	if (IpAddressConverter.ipV4Validate(ip))
            	{
            		ftpServerIp.addItem(ip);
            	}
            }
        }
        // Hidden on every call; the box acts as the item store for the column 4 editor and for
        // refreshTable, not as a visible control.
        ftpServerIp.setVisible(false);
        return ftpServerIp;
    }


    private SNMPStrTextField getConfigFileText() {
        if (filePath == null) {
            filePath = new SNMPStrTextField("File", Messages
                    .getString("ftp_file"), Messages.getString("ftp_browse"), false);
            filePath.setBackground(Color.white);
            // Clicking either the text field or its unit part opens the directory chooser.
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

    /**
     * Opens a directories-only save dialog; on approval the absolute path goes into filePath,
     * which process uses as the download directory, and on cancel the text stays unchanged.
     */
    private void choseSoftwareFile() {
        JFileChooser fileChooser = new JFileChooser();
        fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        fileChooser.setDialogType(JFileChooser.SAVE_DIALOG);
        int returnVal = fileChooser.showDialog(this, null);
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            String saveDirStr = fileChooser.getSelectedFile().getAbsolutePath();
            filePath.setText(saveDirStr);
        }
    }

    private FtpTable getTable() {
        return table;
    }


    /**
     * After building the panel, re-queries the server; if it is not running, tries startServer
     * inside a progress task, and only a start result of 0 marks it running.
     */
    protected JComponent getContentComponent() {
        initComp();
        JPanel panel = LayoutHelper.createTitlePanel(LayoutHelper.createLabCompBoxGrid(
                new OptLabelCompInf[] { getSubnetOption(), getConfigFileText() }, 3), Messages
                .getString("ftp_queryCondition"));
        panel.setBackground(new Color(236, 233, 216));
       
        queryFTPServerStatus();
        if (!ftpFlag) {
       
            // One-element array lets the anonymous task hand its result back; it starts at -1, so
            // an exception thrown by startServer leaves ftpFlag false.
            final int[] startresult = { -1 };
            task = new ProgressTask_New(this.getParentComponent()) {

                public void work() {
                    try {
                        startresult[0] = FTPServerManagerRM_m.getInstance().startServer();
                    } catch (Exception ex) {
                    }
                }
            };
            task.doWork();
            if (startresult[0] == 0)
                ftpFlag = true;
            else
                ftpFlag = false;
        }
        return panel;
    }

    /**
     * A nonzero query result shows a message and leaves ftpFlag as it was; otherwise runStatus 0
     * means running and any other value means stopped.
     */
    public void queryFTPServerStatus() {
        FtpServerRunStatus_InfoHolder InfoHolder = new FtpServerRunStatus_InfoHolder();
        int result = FTPServerManagerRM_m.getInstance().queryRunStatus(InfoHolder);

        if (result != 0)
            openMessageView().setMessage(result, Messages.getString("ftp.FTPStartUn"));
        else {
            FtpServerRunStatus_Info status_info = InfoHolder.value;
            if (status_info.runStatus == 0) {
                ftpFlag = true;
            } else

                ftpFlag = false;
        }
    }

    /**
     * Columns are: 0 selection flag, 1 device object, 2 IP, 3 type, 4 FTP server IP; only columns
     * 0 and 4 accept edits.
     */
    protected JPanel getTableComponent() {
        table = new FtpTable(new String[] { Messages.getString("ftp_select"),
                Messages.getString("ftp_device"), "IP", Messages.getString("ftp_type"),Messages.getString("FtpServerIp") }) {
            public boolean isCellEditable(int rowIndex, int colIndex) {
                if (colIndex == 0 || colIndex==4) {
                    return true;
                } else {
                    return false;
                }
            }
            
            // Builds a new ComboEditor each time column 4 is edited and fills it from the hidden
            // server-IP box, so the choices are the validated addresses.
            public TableCellEditor getCellEditor(int row, int column) {
                if(column==4)
                {
                    ComboEditor editor = new ComboEditor();
                    JComboBox box = (JComboBox) editor.getComponent();
                    box.removeAllItems();
                    for (int i = 0; i < getFtpServerIp().getItemCount(); i++) {
                        Object item = getFtpServerIp().getItemAt(i);
                        box.addItem(item);
                    }
                    return editor;
                }
                return super.getCellEditor(row, column);
            }            
        };

        table.setRowHeight(25);
        table.getColumnModel().getColumn(0).setMaxWidth(70);
       
        JPanel tablePanel = LayoutHelper.createScrollPanel(table);

        JPanel panel = LayoutHelper.createTitlePanel(tablePanel, Messages.getString("ftp_queryResult"));
        return panel;
    }

    /**
     * Checks run in order: the server is re-queried and must be running, the directory text must
     * not be blank, and at least one row must be ticked. The button stays disabled while the task
     * runs and is enabled again after doWork returns, cancelled or not.
     */
    protected JPanel getActionComponent() {
        btnOk = new OptButton(Messages.getString("ftp_ConfigurationExport"));
        btnOk.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                queryFTPServerStatus();
                if (!ftpFlag) {
                    openMessageView().setMessage("Ftp "+Messages.getString("ftp.Stopped"));
                    return;
                }else
                {
                if (filePath.getText().trim().length() == 0) {
                    openMessageView().setMessage(Messages.getString("ftp_diccheck"));
                    return;
                }
                if (getChosenOltObjects().size() == 0) {
                    openMessageView().setMessage(Messages.getString("ftp_devicecheck"));
                    return;
                }
                btnOk.setEnabled(false);
                openMessageView().setMessage(Messages.getString("ftp_exportWait"));
                task = new ProgressTask_New(getParentComponent()) {

                    public void work() {
                        try {
                            process();
                        } catch (Exception ex) {
                            openMessageView().setMessage(
                                    Messages.getString("ftp_exportUn") + ex.getMessage());
                        }
                    }
                };
                task.doWork();
                if (task.isCancel()) {
                    btnOk.setEnabled(true);
                    return;
                }
                
                btnOk.setEnabled(true);
                }
            }
        });

        return ActionPanelHelper.createActionPanel(new JComponent[] { btnOk });
    }

    /**
     * Two phases: SNMP requests per ticked device, collecting names whose final set returned 0,
     * then FTP downloads of those names, with one retry pass for failures.
     */
    private void process() {
        CfgFileNames.clear();
        System.out.println("mark01");
        ArrayList devices = getChosenOltObjects();
        LinkedList<String> fileslist = new LinkedList<String>();
        Iterator it = devices.iterator();
        String ftppath = "./ftproot/ftp/";
        // Stops any open cell edit so a server IP still being chosen in column 4 is committed to
        // the model before it is read below.
        if (table.isEditing()) {
            table.getCellEditor().stopCellEditing();
        }
        while (it.hasNext()) {
        	try
        	{
	          if (!task.isCancel()) {
	            OltObject olt = ((OltObject) it.next());
	            StrNameValueType snmpIndex = new StrNameValueType();
	            int result = 0;
	            // mapiptorow was rebuilt by getChosenOltObjects just above, keyed by the same IP
	            // text as column 2.
	            int row = mapiptorow.get(olt.getIpAddr());
	            String longip= table.getModel().getValueAt(row, 4).toString();
	            // A row whose server IP is blank is skipped, so no request is sent to that device
	            // and no file is expected from it.
	            if (longip.trim().equals(""))
	            {
	            	  continue;
	            }else
	            {
	              System.out.println("ftpserverip="+longip);
	            }
	            
	            // For device types where DeviceType.isIpvalue is false, the dotted server address
	            // is sent as the decimal text of IpAddressConverter's numeric form.
	            if(!DeviceType.isIpvalue(olt.getDeviceType()))
	            {
	            	longip=IpAddressConverter.textToNumericFormat(longip)+"";
	            }
	            // TFTP devices get three separate sets, with the trigger "rallevikDownloadCfgSet"
	            // sent last after server IP and file name. Only the last set's status stays in
	            // result and decides whether the file is fetched.
	            if (DeviceType.isSupportTFTP(olt.getDeviceType())) {
	                String[] names = new String[] { "rallevikDownloadCfgServerIP" };
	                System.out.println("mark02");
	                FtpConfig.getCfgFileName(olt);
	                String[] values = new String[] { longip };
	                System.out.println("mark03");
	                StrNameValueType strSnmpSetInfo = new StrNameValueType(names, values);
	                result = DesSnmpBasic.snmpSetAndExport(olt.getId(),
	                        41, snmpIndex, strSnmpSetInfo);
	                System.out.println("mark04");
	                names = new String[] { "rallevikDownloadCfgFilename" };
	                values = new String[] { olt.getIpAddr()+".txt" };
	                System.out.println("mark05");
	                strSnmpSetInfo = new StrNameValueType(names, values);
	                result = DesSnmpBasic.snmpSetAndExport(olt.getId(),
	                        41, snmpIndex, strSnmpSetInfo);
	                 names = new String[] { "rallevikDownloadCfgSet" };
	                values = new String[] {"0"};
	                strSnmpSetInfo = new StrNameValueType(names, values);

	                System.out.println("mark06");
	                result = DesSnmpBasic.snmpSetAndExport(olt.getId(),
	                        41, snmpIndex, strSnmpSetInfo);
	                System.out.println("result0="+result);
	              
	            } else {
	            	// Non-TFTP devices get one set with six values: server IP, user and password
	            	// "ftp", file name, version "1" and trigger "0". A device at address A is
	            	// asked for file A.txt.
	            	String[] names = new String[] { "rallevikDownloadCfgServerIP",
	                        "rallevikDownloadCfgUserName", "rallevikDownloadCfgPassword",
	                        "rallevikDownloadCfgFilename", "rallevikDownloadCfgVersion","rallevikDownloadCfgSet" };
	    
	                FtpConfig.getCfgFileName(olt);
	                String[] values = new String[] { longip, "ftp", "ftp",
	                        olt.getIpAddr()+".txt",
	                        "1","0" };
	                StrNameValueType strSnmpSetInfo = new StrNameValueType(names, values);
	                result = DesSnmpBasic.snmpSetAndExport(olt.getId(),
	                        41, snmpIndex, strSnmpSetInfo);
	                System.out.println("mark08");
	                System.out.println("result1="+result);
	            }
	           // Only a status of 0 queues the file for download; other devices are left out of
	           // the FTP phase without a message.
	           if(result ==0 ) fileslist.add(olt.getIpAddr()+".txt");
	            // One-second pause between devices.
	            try {
	                Thread.sleep(1000);
	            } catch (InterruptedException e) {
	            }	            
	     
	           }else
	           {
	               openMessageView().setMessage(Messages.getString("ftp.CancelConEx"));
	               break;
	           }
        	}catch (Exception ex){
        		// Any exception in the request loop ends process here, skipping the download phase
        		// and the button re-enable at the end.
        		ex.printStackTrace();
        		return;
        	}
        }
        
        // give the devices time to upload their configuration files
        try {
  			// The fixed 30-second pause runs even when no file was queued.
  			Thread.sleep(30000);
  		} catch (InterruptedException e) { }

      FTPClient ftp = new FTPClient();

      try {
			// The FTP host is the service IP registered as "PortRM" through NameCfg, not the
			// per-row server IP from column 4; the ftp/ftp login matches the credentials sent to
			// non-TFTP devices.
			String ip = NameCfg.findServiceCfg("PortRM").getServiceIP();
			ftp.setRemoteHost(ip);
          FTPMessageCollector listener = new FTPMessageCollector();
          ftp.setMessageListener(listener);
          ftp.connect();
          ftp.login("ftp", "ftp");
          // Passive mode and binary transfer, with a 1000-byte transfer buffer.
          ftp.setConnectMode(FTPConnectMode.PASV);
          ftp.setType(FTPTransferType.BINARY);
          ftp.setTransferBufferSize(1000);
      }
      catch (Exception ex)
      {
    	  ex.printStackTrace();
    	  openMessageView().setMessage(Messages.getString("ftp_exportUn")+":"+ex.getMessage());
    	  
      }
    
      // Collects the names whose first download attempt failed, for one retry pass.
      LinkedList<String> tmplist=new LinkedList<String>();
      for(String filename:fileslist)
      {
    	  System.out.println("filename="+filename);
    	  if (!task.isCancel())
          {

    	  
      // Forward slashes become the platform separator; each file is saved as directory + separator
      // + file name.
      String saveDir = filePath.getText().trim().replace('/', File.separatorChar);
      FileOutputStream fos = null;
			try {
				fos = new FileOutputStream(saveDir+File.separatorChar +filename);
				// After a successful get the stream is closed and nulled, then the remote copy is
				// deleted one second later.
				ftp.get(fos, filename);
				fos.flush();
              fos.close();
              fos = null;
              openMessageView().setMessage(filename+":"+Messages.getString("ftp_exportSucceed"));
              
				Thread.sleep(1000);
				ftp.delete(filename);
                
			} catch (Exception e){
				e.printStackTrace(); 
				// On failure, an open stream is closed and the partial local file removed. If only
				// the remote delete fails, fos is already null, so the saved file stays, though
				// the name is still queued for retry.
				if (fos != null) {
					try { fos.close(); } catch (Exception e2) { }
					new File(saveDir+File.separatorChar +filename).delete();
				}
				openMessageView().setMessage(filename+":"+Messages.getString("ftp_exportUn"));
				tmplist.add(filename);
			}
    	  }else
          {
              openMessageView().setMessage(Messages.getString("ftp.CancelConEx"));
              break;
          }

      }
      
      
      // Waits five seconds before retrying, and only when at least one download failed.
      if (!tmplist.isEmpty())
      {
          try {
			Thread.sleep(5000);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
          }
      // Single retry pass; a failure here is reported but not queued again.
      for (String filename:tmplist)
      {
    	  System.out.println("filename="+filename);
    	  if (!task.isCancel())
          {
    	  String saveDir = filePath.getText().trim().replace('/', File.separatorChar);
    	  if (task.isCancel()) 
          {
              openMessageView().setMessage(Messages.getString("ftp.CancelConEx"));
              break;
          }
          FileOutputStream fos = null;
			try {
				fos = new FileOutputStream(saveDir+File.separatorChar +filename);
				ftp.get(fos, filename);
				fos.flush();
              fos.close();
              fos = null;
              openMessageView().setMessage(filename+":"+Messages.getString("ftp_exportSucceed"));
              
				Thread.sleep(1000);
				ftp.delete(filename);
                
			} catch (Exception e){
				e.printStackTrace(); 
				if (fos != null) {
					try { fos.close(); } catch (Exception e2) { }
					new File(saveDir+File.separatorChar +filename).delete();
				}
				openMessageView().setMessage(filename+":"+Messages.getString("ftp_exportUn"));
			}
          }else
          {
              openMessageView().setMessage(Messages.getString("ftp.CancelConEx"));
              break;
          }
      }
      
      // Errors while closing the FTP session are ignored.
      try {
          ftp.quit();
      } catch (Exception e) {
      }
      // Re-enables the export button once the download phase finishes.
      btnOk.setEnabled(true);
    }

    protected JToolBar getToolBar() {
        return null;
    }


    public Icon getIcon() {
        return null;
    }

    public String getName() {
        return Messages.getString("Export.Title");
    }

    public void initViewData() {
    }

    public void dataChanged(DataChangeEvent event) {
    }


    /**
     * Reloads the table from the in-memory device list of the selected subnet. It skips devices
     * that are offline, devices not of the selected type (unless ALL2LAYER is selected), the
     * excluded types, and devices with a current alarm of type code 100. Each listed device gets a
     * suggested server IP.
     */
    private void refreshTable() {
    	System.out.println("-------------------refreshTable()----------------------------");
        table.removeAllRecords();

        SubnetObject subnetObj = (SubnetObject) subnetOption.getSelectedItem();
        GetResultData result = DesOlt
                .createSingleton().getOltObjects_from_Memory(subnetObj);
        Vector v = (Vector) result.getData();
        AlarmConditionObject condition;
        AlarmObject alarms[];
        GetResultData adata;
        int num = 0;
        String sip =MainFrame.getFrame().getServerIp();
        if (v != null) {
            for (int i = 0; i < v.size(); i++) {
                OltObject olt = (OltObject) v.elementAt(i);
                int type = olt.getDeviceType();
                System.out.println("type=" + String.valueOf(type));
                if (!olt.isOnlined()) {
                    continue;
                }
                // ALL2LAYER is matched by reference; any other selection is a DeviceTypeObject
                // whose type must equal the device's type.
                if (!(typeOption.getSelectedItem() == OltObject.ALL2LAYER || type == ((DeviceTypeObject) typeOption
                        .getSelectedItem()).getDeviceType())) {
                    continue;                                   
                }
                // These fixed type codes and DeviceType predicates exclude device types from
                // export.
                if (type == 5000 || type == 1000 || type == 604
                        || type == 199 || type == 698
                	    || DeviceType.is3320(type)                
                        || DeviceType.isHuaweiDevice(type)
                        || type == 8336
                        || DeviceType.isLayer3NotSupportUpdate(type)
                        )
                {
                    continue;
                }

                
                condition = new AlarmConditionObject();
                condition.getLocation().setOltObject(olt);
                condition.setCurrentAlarm(true);
                condition.setAlarmName(AlarmTypeHelper.getAlarmTypeByTypeCode(100));
                adata = DesAlarmMgr.getInstance().getCurAlarm(condition);
                alarms = (AlarmObject[]) adata.getData();
               
                // Only devices with no current alarm of that type are listed.
                if ((alarms == null) || (alarms.length <= 0)) {
                   
                	String srvip=FtpConfig.getStrIpAddress(AMNETopology.getServerIpAddress(),olt.getIpAddr());
                    boolean findsameseg=false;
                    for (int j = 0; j < getFtpServerIp().getItemCount(); j++) {
                        if (srvip.equals(getFtpServerIp().getItemAt(j)))
                        {
                        	findsameseg=true;
                        	break;
                        }
                        
                    }
                    if (!findsameseg)
                    {
                    	if(sip.equals("127.0.0.1"))
                    	{
                    		srvip=getFtpServerIp().getItemAt(0).toString();
                    	}else
                    	srvip=sip;
                    	
                    }
                	 table.addRowExport(olt,srvip);
                }
            }
        }
    }

    /**
     * Returns the column 1 objects of rows whose column 0 Boolean is true, in row order, and
     * rebuilds mapiptorow from column 2. The export button's check and process both call it, so
     * the map reflects the ticks at the start of process.
     */
    private ArrayList getChosenOltObjects() {
        ArrayList chosenOlts = new ArrayList();
        int sum = table.getRowCount();
        
        mapiptorow.clear();
        for (int i = 0; i < sum; i++)
            if (((Boolean) table.getModel().getValueAt(i, 0)).booleanValue()) {
                 chosenOlts.add(table.getModel().getValueAt(i, 1));
                 mapiptorow.put(table.getModel().getValueAt(i, 2).toString(), i);
            }

        return chosenOlts;
    }

}
