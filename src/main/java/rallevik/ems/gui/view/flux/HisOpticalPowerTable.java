/*
 * Swing panel that shows stored optical transceiver receive and transmit power for one chosen day,
 * exports the shown rows to an xlsx file and fetches the day's report file from the server over
 * FTP. Picking a date renames the expected report file and clears the table. The query button runs
 * refreshAll, which fills the table through getHistoryPowers, then checks the FTP "opticalpower"
 * directory for that file. The download button is enabled only when the file is found, and the
 * export button only when the table has rows. The xlsFileName and filePath labels hold state that
 * doBtnDown reads back.
 */
package rallevik.ems.gui.view.flux;

import com.enterprisedt.net.ftp.FTPClient;
import com.enterprisedt.net.ftp.FTPConnectMode;
import com.enterprisedt.net.ftp.FTPException;
import com.enterprisedt.net.ftp.FTPMessageCollector;
import com.enterprisedt.net.ftp.FTPTransferType;
import com.rallevik.commons.i18n.TranslatorElement;
import com.rallevik.graph.util.FileChooserFilter;
import com.rallevik.imtp.shared.orb.ns.NameCfg;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableColumnModel;

import rallevik.ems.common.idlmap.FtpServerRunStatus_Info;
import rallevik.ems.common.idlmap.FtpServerRunStatus_InfoHolder;
import rallevik.ems.common.idlmap.StrRtnRowValueListHolder;
import rallevik.ems.gui.component.tablecelleidtor.SNMPTableHeaderCellRenderer;
import rallevik.ems.gui.component.tablecelleidtor.SNMPTableRenderer;
import rallevik.ems.gui.draw.optlistener.OptActionListener;
import rallevik.ems.gui.draw.optswing.DatePicker;
import rallevik.ems.gui.draw.optswing.LocaleOptTable;
import rallevik.ems.gui.draw.optswing.OptLabel;
import rallevik.ems.gui.draw.optswing.OptLabelCompInf;
import rallevik.ems.gui.draw.optswing.OptPanel;
import rallevik.ems.gui.draw.optswing.OptPanelFactory;
import rallevik.ems.gui.draw.optswing.OptTableSortModel;
import rallevik.ems.gui.draw.utility.ActionPanelHelper;
import rallevik.ems.gui.draw.utility.LayoutHelper;
import rallevik.ems.gui.draw.utility.OptionPaneHelper;
import rallevik.ems.gui.draw.utility.ProgressPanel;
import rallevik.ems.gui.draw.utility.StatusPanel;
import rallevik.ems.gui.model.alarm.AlarmGuidanceRM_m;
import rallevik.ems.gui.model.install.FTPServerManagerRM_m;
import rallevik.ems.gui.model.install.equipNe.oltEquip.DesOlt;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.xssf.streaming.SXSSFRow;
import org.apache.poi.xssf.streaming.SXSSFSheet;
import org.apache.poi.xssf.streaming.SXSSFWorkbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class HisOpticalPowerTable extends OptPanel {
	private static final long serialVersionUID = -909371038207953029L;
	protected JPanel m_mainPanel;
	private OptLabel filePath;
	private OptLabel xlsFileName;
	StatusPanel statusbar = new StatusPanel();

	/**
	 * Gives the export timestamp written into row 1 of the sheet; shortsimple gives the default
	 * export file name and simpledf the date used in the query filter and report file name.
	 */
	private static final SimpleDateFormat simple = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm");
	private static final SimpleDateFormat shortsimple = new SimpleDateFormat(
			"yyyy-MM-dd");

	/**
	 * Header texts for sheet row 3 of an export, read once when the class loads.
	 */
	private static String deviceName = Messages.getString("Device");
	private static String ipaddress = Messages.getString("IP");
	private static String rxpower = Messages.getString("rxPower");
	private static String txpower = Messages.getString("txPower");
	private static String portid = Messages.getString("ifIndex");
	private static String collecttime = Messages.getString("collectTime");

	/**
	 * Table header order must match Table_Column, because rows are filled by enum ordinal.
	 */
	private final TranslatorElement[] m_colNames = {
			Messages.getString("Device", 0), Messages.getString("IP", 0),
			Messages.getString("ifIndex", 0),
			Messages.getString("rxPower", 0), Messages.getString("txPower", 0),
			Messages.getString("collectTime", 0) };

	/**
	 * Each ordinal is a column index both in the table model and in the row arrays built by
	 * getHistoryPowers; exportExcel walks indices 0 to 5 in this same order.
	 */
	private enum Table_Column {
		device, ip, ifIndex, sfpDdmPortRxPower, sfpDdmPortTxPower, collectTime
	}

	private final LocaleOptTable m_table = new LocaleOptTable(m_colNames, 0,
			true);

	private JPanel conditionPanel;

	private JPanel tablePanel;
	private JButton m_butDown = new JButton(Messages.getString("DownLoad"));
	private JButton m_butQuery = new JButton(Messages.getString("Query"));
	private JButton m_butExport = new JButton(Messages.getString("Export"));
	boolean refreshflag = false;
	private static final SimpleDateFormat simpledf = new SimpleDateFormat(
			"yyyy-MM-dd");

	ProgressPanel pp = new ProgressPanel();
	public int num = 0;

	public int getNum() {
		return num;
	}

	/**
	 * Created lazily by getStartTime; getXlsFileName, doBtnDown and refreshAll read the field
	 * directly, so getStartTime must have run before them.
	 */
	private DatePicker m_cmbStartTime;

	public HisOpticalPowerTable() {

		drawMainPanel();
	}

	// Date picker for the queried day; changing the date resets the file name and the table.
	public DatePicker getStartTime() {
		// Built once, so only one listener is ever attached.
		if (m_cmbStartTime == null) {
			m_cmbStartTime = new DatePicker(Messages.getString("StartTime"),
					210, 2);

			// On any property change the label becomes the "yyyy-MM-dd" date, the localized power
			// suffix and ".xlsx", matching the name refreshAll looks for on the server; old rows
			// are cleared so they are not shown under the new date.
			m_cmbStartTime.addPropertyChangeListener(new PropertyChangeListener() {
						public void propertyChange(PropertyChangeEvent event) {
							Date selecteddate = m_cmbStartTime
									.getSelectedDate();
							String datestr = simpledf.format(selecteddate);
							String filename = datestr
									+ Messages.getString("OpticalPowerTable.power")
									+ ".xlsx";
							xlsFileName.setText(filename);
							removeAllElement();
						}

					});
		}
		return m_cmbStartTime;
	}

    private JPanel getTimePanel() {
        JPanel timePanel = LayoutHelper.createLabCompEvenGrid(
                new OptLabelCompInf[]{getStartTime()}, 1);

        JPanel mainPanel = new JPanel(new BorderLayout());
        mainPanel.add(timePanel, BorderLayout.WEST);
        mainPanel.add(m_butQuery, BorderLayout.CENTER);
        return mainPanel;
    }    
	private class ButtonQueryL extends OptActionListener {
		public void actionPerformed(ActionEvent actionEvent) {
			refreshAll();
		}
	}

	// Loads the stored optical power records of the given day into the table.
	public StrRtnRowValueListHolder getHistoryPowers(String datestr) {

		// Filled by the remote call; a nonzero result leaves the table untouched, but the status
		// text and export button are still updated below.
		StrRtnRowValueListHolder info = new StrRtnRowValueListHolder();
		// Filter takes the form "collectTime=" followed by the formatted day, passed unquoted to
		// the remote query.
		String sqlFilter = "collectTime=" + datestr;
		int result = AlarmGuidanceRM_m.getInstance().getOpticalPowerData(
				"powerdata", sqlFilter, info);
		if (result == 0) {
			String[][] value = info.value;
			// Each record holds, in order, the device DN, IP, port index, receive power, transmit
			// power and collect time; the DN is turned into an OLT id and then an OLT object so
			// that the table shows the OLT name rather than the DN.
			for (int i = 0; i < value.length; i++) {
				String dn = value[i][0];
				int oltId = DesOlt.createSingleton().getOltId(dn);
				OltObject olt = DesOlt.createSingleton().getOltById(oltId);

				String name = olt.getName();
				String ip = value[i][1];
				String portId = value[i][2];
				String rx = value[i][3];
				String tx = value[i][4];
				String datetime = value[i][5];

				// Cells are placed by enum ordinal so their order follows the header order.
				Object[] rowData = new Object[6];
				rowData[Table_Column.device.ordinal()] = name;
				rowData[Table_Column.ip.ordinal()] = ip;
				rowData[Table_Column.ifIndex.ordinal()] = portId;
				rowData[Table_Column.sfpDdmPortRxPower.ordinal()] = rx;
				rowData[Table_Column.sfpDdmPortTxPower.ordinal()] = tx;
				rowData[Table_Column.collectTime.ordinal()] = datetime;

				// Rows are appended, so callers clear the table first, as refreshAll does, to
				// avoid repeating rows.
				m_table.getTableModel().addRow(rowData);
			}
		}
		// Status shows the row count; export stays enabled only while at least one row is present.
		getStatusPanel().setStatusText(m_table.getRowCount());
		if (m_table.getRowCount() > 0) {
			m_butExport.setEnabled(true);
		} else
			m_butExport.setEnabled(false);
		return info;
	}

	/**
	 * The default name is today's date plus the power suffix with no extension; on approval
	 * ".xlsx" is appended to the name as chosen, and the result code from exportExcel picks the
	 * success or failure dialog.
	 */
	public void doBtnExport() {
		JFileChooser fileChooser = new JFileChooser();
		fileChooser.setDialogType(JFileChooser.SAVE_DIALOG);

		FileChooserFilter fileFilter = new FileChooserFilter();
		fileFilter.addExtension("xlsx");
		fileFilter.setDescription("Excel File");
		fileChooser.setFileFilter(fileFilter);
		String tablename = "";
		Date now = new Date();
		String defaultFileName = shortsimple.format(now)
				+ Messages.getString("OpticalPowerTable.power");
		fileChooser.setSelectedFile(new File(defaultFileName));
		int returnVal = fileChooser.showDialog(this, null);
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			String parentPath = fileChooser.getSelectedFile().getParent()
					.toString()
					+ File.separator;
			String fileName = fileChooser.getSelectedFile().getName().toString();
			String ext = "xlsx";

			int result = exportExcel(parentPath + fileName + "." + ext);
			if (result == 0)
				OptionPaneHelper.showMessageDialog(null, parentPath + fileName
						+ "." + ext + " "
						+ Messages.getString("ExportSuccess"));
			else
				OptionPaneHelper.showMessageDialog(null, Messages.getString("ExportFailed"));
		}
	}

	/**
	 * Export and download start disabled; a query that finds rows or a server file enables them.
	 */
	private void drawMainPanel() {
		m_butQuery.addActionListener(new ButtonQueryL());
		m_butQuery.setEnabled(true);

		m_butExport.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent actionEvent) {
				doBtnExport();
			}

		});
		m_butExport.setEnabled(false);
		
		m_butDown.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent actionEvent) {
				doBtnDown();
			}

		});
		m_butDown.setEnabled(false);

		JPanel conditionPanel = OptPanelFactory.createBorderPanel();
		conditionPanel = new JPanel(new BorderLayout());

		// Must come before getXlsFileName in the array below: getTimePanel creates the date picker
		// whose date getXlsFileName reads.
		JPanel timePanel = getTimePanel();
		OptLabel serverlab = new OptLabel(Messages.getString("ServerFile"));
        Component[] array = {timePanel, m_butQuery, serverlab, getXlsFileName(), m_butDown, getConfigFileText()};
        JPanel toppanel = LayoutHelper.createFlowLayoutPanel(array, 1);
        conditionPanel.add(toppanel, BorderLayout.EAST);
        // The panel placed at the top of this view is this titled wrapper around toppanel.
        conditionPanel = LayoutHelper.createTitlePanel(toppanel, Messages.getString("QueryCondition"));

		tablePanel = LayoutHelper
				.createTitlePanel(
						createTablePanel(),
						Messages.getString("QueryResult"));

		// Puts the row-count status bar under the result table.
		statusbar.setStatusBarPostion(tablePanel, BorderLayout.SOUTH);
		statusbar.setVisible(true);
		JPanel actionPanel = createActionPanel();
		OptPanelFactory.createBorderPanel(this);
		actionPanel.setBorder(new EmptyBorder(0, 0, 5, 0));

		add(conditionPanel, BorderLayout.NORTH);
		add(tablePanel, BorderLayout.CENTER);
		add(actionPanel, BorderLayout.SOUTH);
	}

	/**
	 * Shows the local download path and, after a successful download, the path followed by the
	 * success text.
	 */
	private OptLabel getConfigFileText() {
		if (filePath == null) {
			filePath = new OptLabel();
			filePath.setBackground(Color.white);
			filePath.setSize(100, 26);
		}
		return filePath;
	}

	/**
	 * Initial text is the picker's current date plus a fixed suffix and ".xlsx"; it needs
	 * m_cmbStartTime to exist already.
	 */
	private OptLabel getXlsFileName() {
		if (xlsFileName == null) {
			xlsFileName = new OptLabel("Xls");
			xlsFileName.setBackground(Color.white);
			Date selecteddate = m_cmbStartTime.getSelectedDate();
			String datestr = simpledf.format(selecteddate);
			String filename = datestr
					+ "\u5149\u6a21\u5757\u6536\u53d1\u5149\u529f\u7387.xlsx";
			xlsFileName.setText(filename);
			xlsFileName.setSize(100, 26);
		}
		return xlsFileName;
	}

	public StatusPanel getStatusPanel() {
		return statusbar;
	}

	// Downloads the day's report file from the server's FTP directory to a local file.
	public void doBtnDown() {
		// refreshAll and failed downloads append the not-found text to this label; while it is
		// there the download stops without opening a dialog.
		if (xlsFileName.getText().contains(Messages.getString("FileNotFound")))
			return;
		JFileChooser fileChooser = new JFileChooser();
		fileChooser.setDialogType(JFileChooser.SAVE_DIALOG);

		FileChooserFilter fileFilter = new FileChooserFilter();
		fileFilter.addExtension("xlsx");
		fileFilter.setDescription("Excel File");
		fileChooser.setFileFilter(fileFilter);
		// Same name as refreshAll builds, so the download asks for the exact file that was found
		// there.
		Date selecteddate = m_cmbStartTime.getSelectedDate();
		String datestr = simpledf.format(selecteddate);
		String filename = datestr
				+ Messages.getString("OpticalPowerTable.power")+ ".xlsx";
		fileChooser.setSelectedFile(new File(filename));

		int returnVal = fileChooser.showDialog(this, null);
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			// The chosen absolute path is put in the label and read back; the label text is the
			// local destination used below.
			String saveDirStr = fileChooser.getSelectedFile().getAbsolutePath();

			filePath.setText(saveDirStr);
			String savePath = filePath.getText();

			// If the server is not reported as running, one start attempt is made; an exception or
			// nonzero result leaves ftprunning false, and the download is then skipped without a
			// message.
			boolean ftprunning = false;
			if (!queryFTPServerStatus()) {
				try {
					int result = FTPServerManagerRM_m.getInstance().startServer();
					if (result == 0) {
						ftprunning = true;
					}
				} catch (Exception ex) {
				}
			} else
				ftprunning = true;


			if (ftprunning&&savePath.length() > 0) {
				FTPClient ftp = new FTPClient();
				try {
					// Server host comes from the name service entry for "PortRM".
					String ip = NameCfg.findServiceCfg("PortRM")
							.getServiceIP();
					ftp.setRemoteHost(ip);
					FTPMessageCollector listener = new FTPMessageCollector();

					ftp.setMessageListener(listener);

					ftp.setTransferBufferSize(2048);
					// GBK control encoding lets non-ASCII file names, such as the localized
					// suffix, match the server's listing and commands.
					ftp.setControlEncoding("GBK");
					ftp.connect();
					ftp.login("ftp", "ftp");
					// Passive mode and binary transfer, so the xlsx bytes arrive without
					// line-ending translation.
					ftp.setConnectMode(FTPConnectMode.PASV);
					ftp.setType(FTPTransferType.BINARY);
					// Report files sit in "opticalpower" under the login directory.
					ftp.chdir("opticalpower");
					if (isExist(ftp, filename)) {
						FileOutputStream fos = new FileOutputStream(
								filePath.getText());
						// If the transfer fails, the stream is closed and the partial local file
						// deleted before rethrowing, so the outer catch marks the file as not
						// found and quits.
						try {
							ftp.get(fos, filename);
							fos.flush();
						} catch (Exception e) {
							fos.close();
							new File(filePath.getText()).delete();
							throw e;
						}
						fos.close();
						// Success is shown by appending the success text to the saved path.
						filePath
								.setText(filePath.getText()+ Messages.getString("DownLoadSuccess"));
					} else
						xlsFileName
								.setText(filename
										+ Messages
												.getString("FileNotFound"));
					ftp.quit();
				} catch (Exception ex) {
					xlsFileName.setText(filename
							+ Messages.getString("FileNotFound"));
					try {
						ftp.quit();
					} catch (IOException e) {
						e.printStackTrace();
					} catch (FTPException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
	/**
	 * True only when the remote query returns 0 and the reported runStatus is 0; any other outcome
	 * is false, and callers then try to start the server.
	 */
	public boolean queryFTPServerStatus() {
		FtpServerRunStatus_InfoHolder InfoHolder = new FtpServerRunStatus_InfoHolder();
		int result = FTPServerManagerRM_m.getInstance().queryRunStatus(
				InfoHolder);
		if (result != 0)
			return false;
		FtpServerRunStatus_Info status_info = InfoHolder.value;
		if (status_info.runStatus == 0)
			return true;
		return false;
	} 

	public LocaleOptTable getM_table() {
		return m_table;
	}

	// Writes the table contents to an Excel file; returns 0 on success, -1 on failure.
	private int exportExcel(String filename) {
		int recordCount = m_table.getTableModel().getRowCount();
		Date now = new Date();
		String datetime = simple.format(now);
		XSSFWorkbook workbook = null;
		SXSSFWorkbook sxssfWorkbook = null;
		SXSSFSheet sheet;
		Font font;
		SXSSFRow row;
		Cell name;
		Cell type;
		Cell startT;
		Cell sta;
		Cell sub;
		Cell stm;
		BufferedOutputStream outputStream = null;
		workbook = new XSSFWorkbook();
		// keep 100 rows in memory, exceeding rows will be flushed to disk
		sxssfWorkbook = new SXSSFWorkbook(workbook, 100);
		sheet = sxssfWorkbook.createSheet(Messages.getString("TxRxPower"));
		font = sxssfWorkbook.createFont();
		font.setFontHeightInPoints((short) 20);
		font.setFontName("Courier New");
		font.setBoldweight(Font.BOLDWEIGHT_BOLD);
		font.setItalic(true);
		// Fonts are set into a style so create a new one to use.
		CellStyle cellvalueStyle = sxssfWorkbook.createCellStyle();
		cellvalueStyle.setAlignment(CellStyle.ALIGN_CENTER);
		cellvalueStyle.setWrapText(true);
		cellvalueStyle.setFont(font);
		cellvalueStyle.setBorderBottom(CellStyle.BORDER_THIN);
		cellvalueStyle.setBottomBorderColor(IndexedColors.BLACK.getIndex());
		cellvalueStyle.setBorderLeft(CellStyle.BORDER_THIN);
		cellvalueStyle.setLeftBorderColor(IndexedColors.BLACK.getIndex());
		cellvalueStyle.setBorderRight(CellStyle.BORDER_THIN);
		cellvalueStyle.setRightBorderColor(IndexedColors.BLACK.getIndex());
		cellvalueStyle.setBorderTop(CellStyle.BORDER_THIN);
		cellvalueStyle.setTopBorderColor(IndexedColors.BLACK.getIndex());

		SXSSFRow row0 = sheet.createRow(0);
		row0.setHeightInPoints(24);
		// Title spans columns 0 to 5 to match the six data columns.
		sheet.addMergedRegion(new CellRangeAddress(0, 0, 0, 5));
		Cell titlecell = row0.createCell(0);
		titlecell.setCellType(Cell.CELL_TYPE_STRING);
		titlecell.setCellValue(Messages.getString("TxRxPowerReport"));

		CellStyle cellStyle = sxssfWorkbook.createCellStyle();
		cellStyle.setFont(font);
		cellStyle.setAlignment(CellStyle.ALIGN_CENTER);
		cellStyle.setWrapText(true);
		titlecell.setCellStyle(cellvalueStyle);

		SXSSFRow row1 = sheet.createRow(1);
		row1.setHeightInPoints(20);
		Cell dtcell = row1.createCell(0);
		dtcell.setCellType(Cell.CELL_TYPE_STRING);
		dtcell.setCellValue(Messages.getString("Date"));
		Cell datetimecell = row1.createCell(1);
		datetimecell.setCellType(Cell.CELL_TYPE_STRING);
		datetimecell.setCellValue(datetime);

		SXSSFRow row2 = sheet.createRow(2);
		row2.setHeightInPoints(20);
		Cell concell = row2.createCell(0);
		concell.setCellType(Cell.CELL_TYPE_STRING);
		concell.setCellValue(Messages.getString("Subnet"));
		Cell subnetcell = row2.createCell(1);
		subnetcell.setCellType(Cell.CELL_TYPE_STRING);
		subnetcell.setCellValue(Messages.getString("TotalNet"));
		Cell numcell = row2.createCell(2);
		numcell.setCellType(Cell.CELL_TYPE_STRING);
		numcell.setCellValue(Messages.getString("Number"));
		Cell numvaluecell = row2.createCell(3);
		numvaluecell.setCellType(Cell.CELL_TYPE_STRING);
		// Record count is written as text, not as a number.
		numvaluecell.setCellValue(String.valueOf(recordCount));

		row = sheet.createRow(3);
		row.setHeightInPoints(20);
		name = row.createCell(0, Cell.CELL_TYPE_STRING);
		name.setCellValue(deviceName);
		type = row.createCell(1, Cell.CELL_TYPE_STRING);
		type.setCellValue(ipaddress);
		startT = row.createCell(2, Cell.CELL_TYPE_STRING);
		startT.setCellValue(portid);
		sta = row.createCell(3, Cell.CELL_TYPE_STRING);
		sta.setCellValue(rxpower);
		sub = row.createCell(4, Cell.CELL_TYPE_STRING);
		sub.setCellValue(txpower);
		stm = row.createCell(5, Cell.CELL_TYPE_STRING);
		stm.setCellValue(collecttime);
		
		OptTableSortModel model = m_table.getTableModel();
		// Table row j goes to sheet row j + 4; a null value leaves an empty string-typed cell.
		for (int j = 0; j < recordCount; j++) {
			SXSSFRow r = sheet.createRow(j + 4);
			r.setHeightInPoints(20);

			for (int i = 0; i < 6; i++) {
				Cell c = r.createCell(i, Cell.CELL_TYPE_STRING);
				if (model.getValueAt(j, i) != null)
					c.setCellValue(model.getValueAt(j, i).toString());
			}
		}

		// Widths are in 1/256 of a character, so 7000 is roughly 27 characters.
		sheet.setColumnWidth(0, 7000);
		sheet.setColumnWidth(1, 4000);
		sheet.setColumnWidth(2, 3000);
		sheet.setColumnWidth(3, 3500);
		sheet.setColumnWidth(4, 3500);
		sheet.setColumnWidth(5, 5000);

		// After a successful write, dispose removes the streaming temp files and the reference is
		// nulled so finally does not dispose twice; an IOException, including an unwritable path,
		// returns -1 once finally has closed the stream and disposed.
		try {
			// Write the output to a file
			outputStream = new BufferedOutputStream(new FileOutputStream(
					filename));

			sxssfWorkbook.write(outputStream);
			outputStream.flush();
			sxssfWorkbook.dispose();
			sxssfWorkbook = null;
		} catch (IOException e) {
			e.printStackTrace();
			return -1;
		} finally {
			if (outputStream != null) {
				try {
					outputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (sxssfWorkbook != null)
				sxssfWorkbook.dispose();
		}
		return 0;

	}

	public void changeLocale() {
	}

	private JPanel createActionPanel() {
		JComponent[] buttons = { m_butExport, };
		return ActionPanelHelper.createActionPanel(buttons);
	}

	private JPanel createQueryActionPanel() {
		JComponent[] buttons = { m_butQuery, };
		return ActionPanelHelper.createActionPanel(buttons);
	}

	private JPanel createTablePanel() {
		JPanel panel = new JPanel(new BorderLayout());

		// Sets widths for device, port and IP, then gives every column the same header and cell
		// renderers.
		m_table.setSingleSelectionMode(true);
		m_table.getColumnModel().getColumn(Table_Column.device.ordinal())
				.setPreferredWidth(140);
		m_table.getColumnModel().getColumn(Table_Column.ifIndex.ordinal())
				.setPreferredWidth(80);
		m_table.getColumnModel().getColumn(Table_Column.ip.ordinal())
				.setPreferredWidth(80);

		TableColumnModel colModel = m_table.getColumnModel();
		SNMPTableHeaderCellRenderer snmpHeaderRender = new SNMPTableHeaderCellRenderer();
		SNMPTableRenderer tableRender = new SNMPTableRenderer();
		for (int i = 0; i < colModel.getColumnCount(); i++) {
			colModel.getColumn(i).setHeaderRenderer(snmpHeaderRender);
			colModel.getColumn(i).setCellRenderer(tableRender);
		}

		m_table.setShowHorizontalLines(false);
		// Vertical grid lines only, in light grey.
		m_table.setGridColor(new Color(0xdd, 0xdd, 0xdd));

		panel.add(LayoutHelper.createScrollPanel(m_table), BorderLayout.CENTER);
		return panel;
	}
	// Reloads the table for the selected day and checks whether its report file exists on the FTP server.
	public void refreshAll() {
		// Cleared first because getHistoryPowers appends rows.
		removeAllElement();
		Date selecteddate = m_cmbStartTime.getSelectedDate();
		String datestr = simpledf.format(selecteddate);
		getHistoryPowers(datestr);
		boolean ftprunning = false;
		if (!queryFTPServerStatus()) {
			try {
				int result = FTPServerManagerRM_m.getInstance().startServer();
				if (result == 0) {
					ftprunning = true;
				}
			} catch (Exception ex) {
			}
		} else
			ftprunning = true;

		// If the server could not be confirmed or started, the label and download button keep
		// their previous state.
		if(ftprunning){
			String filename = datestr
					+ Messages.getString("OpticalPowerTable.power")+ ".xlsx";
			FTPClient ftp = new FTPClient();
			try {
				String ip = NameCfg.findServiceCfg("PortRM")
						.getServiceIP();
				ftp.setRemoteHost(ip);
				FTPMessageCollector listener = new FTPMessageCollector();

				ftp.setMessageListener(listener);

				ftp.setTransferBufferSize(2048);
				ftp.setControlEncoding("GBK");
				ftp.connect();
				ftp.login("ftp", "ftp");
				ftp.setConnectMode(FTPConnectMode.PASV);
				ftp.setType(FTPTransferType.BINARY);
				ftp.chdir("opticalpower");
				// A found file puts its bare name in the label and enables download; doBtnDown
				// checks this label for the not-found text.
				if (isExist(ftp, filename)){
					xlsFileName.setText(filename);
					m_butDown.setEnabled(true);
				}
				else {
					xlsFileName.setText(filename
										+ Messages
												.getString("FileNotFound"));
					m_butDown.setEnabled(false);
				}
				ftp.quit();
			} catch (Exception ex) {
				xlsFileName.setText(filename+ Messages.getString("FileNotFound"));
				m_butDown.setEnabled(false);
				try {
					ftp.quit();
				} catch (IOException e) {
					e.printStackTrace();
				} catch (FTPException e) {
					e.printStackTrace();
				}
			}
		}
		
	}

	/**
	 * Exact, case-sensitive match against each name listed in the client's current directory; any
	 * listing error counts as absent.
	 */
	public static boolean isExist(FTPClient ftp, String file) {

		try {
			String[] files = ftp.dir();
			for (int i = 0; i < files.length; i++) {
				if (files[i].equals(file))
					return true;
			}
			return false;
		} catch (Exception ex) {
			return false;
		}

	}

	/**
	 * Empties the model and the status text; the export and download button states are left as
	 * they are.
	 */
	public void removeAllElement() {
		m_table.getTableModel().setDataVector(new Object[0][]);
		getStatusPanel().setStatusText("");
	}
}
