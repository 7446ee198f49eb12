/*
 * Shows the optical receive and transmit power of each reported port, over all devices from
 * DesOlt, in a five-column table, and can save that table to an .xlsx file. refreshAll starts a
 * background thread that clears the table, passes each device to refresh, then updates the status
 * bar and export button. refresh picks one SNMP read path by device type, turns the raw readings
 * into display values and queues each row for the Swing event thread through addRowLater. The
 * fields map and map1 are shared by every refresh call and persist between refreshes. doBtnExport
 * asks for a file name and exportExcel writes the current table rows beneath a title block.
 */
package rallevik.ems.gui.view.flux;

import com.rallevik.commons.i18n.TranslatorElement;
import com.rallevik.commons.utility.lang.NumberHelper;
import com.rallevik.commons.utility.lang.UInteger;
import com.rallevik.graph.util.FileChooserFilter;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableColumnModel;

import rallevik.ems.common.error.EmsError;
import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.common.idlmap.StrNameValueType_ListHolder;
import rallevik.ems.common.macro.DeviceType;
import rallevik.ems.gui.common.template.AlarmTypeHelper;
import rallevik.ems.gui.component.tablecelleidtor.SNMPTableHeaderCellRenderer;
import rallevik.ems.gui.component.tablecelleidtor.SNMPTableRenderer;
import rallevik.ems.gui.draw.optlistener.OptActionListener;
import rallevik.ems.gui.draw.optswing.LocaleOptTable;
import rallevik.ems.gui.draw.optswing.OptPanel;
import rallevik.ems.gui.draw.optswing.OptTableSortModel;
import rallevik.ems.gui.draw.utility.ActionPanelHelper;
import rallevik.ems.gui.draw.utility.LayoutHelper;
import rallevik.ems.gui.draw.utility.OptionPaneHelper;
import rallevik.ems.gui.draw.utility.ProgressPanel;
import rallevik.ems.gui.draw.utility.StatusPanel;
import rallevik.ems.gui.model.alarm.AlarmConditionObject;
import rallevik.ems.gui.model.alarm.AlarmObject;
import rallevik.ems.gui.model.alarm.DesAlarmMgr;
import rallevik.ems.gui.model.common.GetResultData;
import rallevik.ems.gui.model.install.DesSnmpBasic;
import rallevik.ems.gui.model.install.equipNe.oltEquip.DesOlt;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.view.snmp.SNMPRMId;
import rallevik.ems.gui.view.top.autoTopo.DesAutotopBasic;
import rallevik.gui.view.config.RallevikPortIdHelper;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.xssf.streaming.SXSSFRow;
import org.apache.poi.xssf.streaming.SXSSFSheet;
import org.apache.poi.xssf.streaming.SXSSFWorkbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * Panel that owns the power table, the query and export controls and the status bar, and builds
 * its layout and starts the first load in the constructor.
 */
public class RealOpticalPowerTable extends OptPanel {

    private static final long serialVersionUID = -9093710382079530218L;
    protected JPanel m_mainPanel;

    /**
     * Used for the timestamp inside the exported sheet; shortsimple supplies the date prefix of
     * the default export file name.
     */
    private static final SimpleDateFormat simple = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private static final SimpleDateFormat shortsimple = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Attached below the table in drawMainPanel and updated with the row count after every
     * refresh.
     */
    StatusPanel statusbar = new StatusPanel();

    /**
     * Localized header texts for the exported sheet; the header row writes them in Table_Column
     * order, with portid as the second column.
     */
    private static String deviceName = Messages.getString("Device");
    private static String ifDesc = Messages.getString("ifDesc");
    private static String rxpower = Messages.getString("rxPower");
    private static String txpower = Messages.getString("txPower");
    private static String portid = Messages.getString("ifIndex");

    private ActionPanel conditionQueryPanel;
    /**
     * The order of these names must match the ordinals of Table_Column, because rows are built and
     * read by those ordinals.
     */
    private final TranslatorElement[] m_colNames = {
            Messages.getString("Device", 0),
            Messages.getString("ifIndex", 0),
            Messages.getString("ifDesc", 0),
            Messages.getString("rxPower", 0),
            Messages.getString("txPower", 0),

    };

    /**
     * Each ordinal is both a table column index and a slot in the five-element rowData arrays that
     * refresh builds; exportExcel also reads columns 0 to 4 by position.
     */
    private enum Table_Column {
        device, ifIndex, ifDesc, sfpDdmPortRxPower, sfpDdmPortTxPower
    }

    /**
     * Created with the column names and no initial rows; rows are only added or cleared on the
     * Swing event thread through addRowLater and removeAllElement.
     */
    private final LocaleOptTable m_table = new LocaleOptTable(m_colNames, 0, true);


    /**
     * map and map1 are fields, so they outlive a single device and a single refresh. The Huawei
     * branch fills them only while they are empty, so entries from the first device that fills
     * them are reused for later devices and later refreshes. The 3320 branch adds to map each time.
     */
    Map<String, Integer> map = new HashMap<String, Integer>();
    /**
     * Keys are the last eight characters of an OID returned by a walk, and values are interface
     * descriptions that also occur as keys in map.
     */
    Map<String, String> map1 = new HashMap<String, String>();


    private JPanel tablePanel;


    /**
     * These buttons are static, so every instance of this panel shares the same three button
     * objects and the listeners added to them.
     */
    private static final JButton m_butClose = new JButton(Messages
            .getString("Close"));
    private static final JButton m_butQuery = new JButton(Messages
            .getString("Query"));

    private static final JButton m_butExport = new JButton(Messages
            .getString("Export"));

    /**
     * Set by refreshAll before its thread starts and cleared when that thread ends, so a Query
     * while a load is running is ignored.
     */
    boolean refreshflag = false;
    ProgressPanel pp = new ProgressPanel();
    public int num = 0;

    public int getNum() {
        return num;
    }


    /**
     * Building the panel also starts the first background load, so the table begins filling as
     * soon as the panel exists.
     */
    public RealOpticalPowerTable() {
        drawMainPanel();

    }


    /**
     * Places the Query and Export buttons in the south area and the titled table with its status
     * bar in the center, then starts a load.
     */
    private void drawMainPanel() {
        this.setLayout(new BorderLayout());
        this.setBackground(Color.white);

        conditionQueryPanel = new ActionPanel();
        JPanel panel0 = LayoutHelper.createTitlePanel(conditionQueryPanel, Messages
                .getString("Action"));
        panel0.setBorder(new EmptyBorder(0, 0, 5, 0));
        panel0.setBackground(Color.white);
        this.add(panel0, BorderLayout.SOUTH);

        tablePanel = LayoutHelper.createTitlePanel(createTablePanel(), Messages
                .getString("QueryResult"));
        statusbar.setStatusBarPostion(tablePanel, BorderLayout.SOUTH);
        statusbar.setVisible(true);
        this.add(tablePanel, BorderLayout.CENTER);

        // Runs in the background thread, so the constructor returns before any device has been
        // queried.
        refreshAll();

    }

    public StatusPanel getStatusPanel() {
        return statusbar;
    }


    /**
     * Query listener that starts a new background load unless one is already running.
     */
    private class ButtonQueryL extends OptActionListener {
        public void actionPerformed(ActionEvent actionEvent) {
            refreshAll();
        }
    }

    private class ButtonClose extends OptActionListener {
        public void actionPerformed(ActionEvent actionEvent) {

        }
    }


    public void changeLocale() {

    }


    public LocaleOptTable getM_table() {
        return m_table;
    }


    /**
     * Returns 0 when the file was written and -1 when opening or writing it threw an IOException.
     * The sheet has a merged title in row 0, the date in row 1, the subnet label, total text and
     * record count in row 2, column headers in row 3 and one table row per sheet row from row 4.
     * The count is read once at the start, so rows added while exporting are not written.
     */
    private int exportExcel(String filename) {

        int recordCount = m_table.getTableModel().getRowCount();
        Date now = new Date();
        String datetime = simple.format(now);

        XSSFWorkbook workbook = null;
        SXSSFWorkbook sxssfWorkbook = null;
        BufferedOutputStream outputStream = null;


        workbook = new XSSFWorkbook();
        // The streaming workbook keeps at most 100 rows in memory and writes older rows to
        // temporary storage, which keeps memory flat for large tables.
        sxssfWorkbook = new SXSSFWorkbook(workbook, 100);

        SXSSFSheet sheet = sxssfWorkbook.createSheet(Messages.getString("TxRxPower"));

        Font font = sxssfWorkbook.createFont();
        font.setFontHeightInPoints((short) 20);
        font.setFontName("Courier New");
        font.setBoldweight(Font.BOLDWEIGHT_BOLD);
        font.setItalic(true);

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

        /*
         * Title row, merged over all columns
         */
        SXSSFRow row0 = sheet.createRow(0);
        row0.setHeightInPoints((short) 24);
        // Columns 0 to 4 of row 0 are merged so the title spans all five table columns.
        sheet.addMergedRegion(new CellRangeAddress(0, 0, 0, 4));

        Cell titlecell = row0.createCell(0);
        titlecell.setCellType(Cell.CELL_TYPE_STRING);
        titlecell.setCellValue(Messages.getString("TxRxPowerReport"));
        CellStyle cellStyle = sxssfWorkbook.createCellStyle();
        cellStyle.setFont(font);
        cellStyle.setAlignment(CellStyle.ALIGN_CENTER);
        cellStyle.setWrapText(true);
        titlecell.setCellStyle(cellvalueStyle);

        SXSSFRow row1 = sheet.createRow(1);
        row1.setHeightInPoints((short) 20);
        Cell dtcell = row1.createCell(0);
        dtcell.setCellType(Cell.CELL_TYPE_STRING);
        dtcell.setCellValue(Messages.getString("Date"));

        Cell datetimecell = row1.createCell(1);
        datetimecell.setCellType(Cell.CELL_TYPE_STRING);
        datetimecell.setCellValue(datetime);


        SXSSFRow row2 = sheet.createRow(2);
        row2.setHeightInPoints((short) 20);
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
        // Number of table rows at the time of export, written as text.
        numvaluecell.setCellValue(String.valueOf(recordCount));


        SXSSFRow row = sheet.createRow(3);
        row.setHeightInPoints((short) (20));


        // Header order here must match Table_Column: device, port index, description, receive
        // power, transmit power.
        Cell name = row.createCell(0, Cell.CELL_TYPE_STRING);
        name.setCellValue(deviceName);
        Cell type = row.createCell(1, Cell.CELL_TYPE_STRING);
        type.setCellValue(portid);
        Cell startT = row.createCell(2, Cell.CELL_TYPE_STRING);
        startT.setCellValue(ifDesc);
        Cell sta = row.createCell(3, Cell.CELL_TYPE_STRING);
        sta.setCellValue(rxpower);
        Cell sub = row.createCell(4, Cell.CELL_TYPE_STRING);
        sub.setCellValue(txpower);


        OptTableSortModel model = m_table.getTableModel();

        // Table row j goes to sheet row j + 4, because rows 0 to 3 hold the title, date, subnet
        // and header rows; with 3 table rows the data fills sheet rows 4, 5 and 6.
        for (int j = 0; j < recordCount; j++) {
            SXSSFRow r = sheet.createRow(j + 4);

            r.setHeightInPoints((short) (20));


            // Five is the number of Table_Column values; every cell is created as text, and a null
            // table value leaves the cell empty.
            for (int i = 0; i < 5; i++) {
                Cell c = r.createCell(i, Cell.CELL_TYPE_STRING);

                if (model.getValueAt(j, i) != null) {
                    c.setCellValue(model.getValueAt(j, i).toString());

                }

            }
        }

        // Widths are in units of 1/256 of a character, so 7000 is about 27 characters and 3500
        // about 13.
        sheet.setColumnWidth(0, 7000);
        sheet.setColumnWidth(1, 4000);
        sheet.setColumnWidth(2, 7000);
        sheet.setColumnWidth(3, 3500);
        sheet.setColumnWidth(4, 3500);


        // The finally block closes the stream on both success and failure; a failing close is only
        // printed and does not change the returned code.
        try {
            outputStream = new BufferedOutputStream(new FileOutputStream(
                    filename));
            sxssfWorkbook.write(outputStream);
            outputStream.flush();
            sxssfWorkbook = null;
            return 0;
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
        }
    }


    /**
     * Row of Query and Export buttons shown in the south area; its buttons are its own instances,
     * separate from the static buttons of the outer class.
     */
    private class ActionPanel extends OptPanel {
        private JButton m_butQuery = new JButton(Messages
                .getString("Query"));
        private JButton m_butExport;

        private OptPanel exportModePanel;

        /**
         * Create a new ActionPanel object.
         */
        public ActionPanel() {
            super();

            m_butQuery.setBackground(Color.white);
            // Each click creates no new listener; this one listener restarts the background load
            // through refreshAll.
            m_butQuery.addActionListener(new ButtonQueryL());

            m_butExport = new JButton(Messages.getString("Export"));
            m_butExport.setBackground(Color.white);
            m_butExport.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent actionEvent) {
                    doBtnExport();
                }
            });

            // Buttons are laid out left to right inside this panel, which is then stacked
            // vertically in the ActionPanel.
            exportModePanel = new OptPanel();
            exportModePanel.setLayout(new BoxLayout(exportModePanel,
                    BoxLayout.X_AXIS));
            exportModePanel.add(m_butQuery);
            exportModePanel.add(m_butExport);

            this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
            this.add(exportModePanel);

            this.setBackground(Color.white);
        }
    }

    /**
     * Method doBtnExport.
     */
    public void doBtnExport() {
        // Opens a save dialog filtered to xlsx, proposes a dated default name and, after approval,
        // writes the export and reports success or failure in a message dialog.
        JFileChooser fileChooser = new JFileChooser();
        fileChooser.setDialogType(JFileChooser.SAVE_DIALOG);
        FileChooserFilter fileFilter = new FileChooserFilter();


        fileFilter.addExtension("xlsx");
        fileFilter.setDescription("Excel File");


        fileChooser.setFileFilter(fileFilter);
        String tablename = "";


        Date now = new Date();
        // Default name is the current date in yyyy-MM-dd form followed by a localized suffix.
        String defaultFileName = shortsimple.format(now) + Messages.getString("OpticalPowerTable.power");
        fileChooser.setSelectedFile(new File(defaultFileName));

        int returnVal = fileChooser.showDialog(this, null);
        // Zero is JFileChooser.APPROVE_OPTION, so any cancel or error result skips the export.
        if (returnVal == 0) {

            // The parent directory and the bare file name are taken apart and joined again with
            // the platform separator.
            String parentPath = fileChooser.getSelectedFile().getParent()
                    .toString()
                    + File.separator;

            String fileName = fileChooser.getSelectedFile().getName()
                    .toString();

            // extension appended to the chosen file name
            String ext = "xlsx";


            // The extension is always appended to the typed name, so a name of report becomes
            // report.xlsx in the chosen directory.
            int result = exportExcel(parentPath + fileName + "." + ext);

            if (result == 0) {
                OptionPaneHelper.showMessageDialog(null, parentPath + fileName
                        + "." + ext + " " + Messages.getString("ExportSuccess"));
            } else {
                OptionPaneHelper.showMessageDialog(null, Messages.getString("ExportFailed"));
            }


        }
    }

    /**
     * Wires the static Query, Export and Close buttons and wraps Query and Export in a panel from
     * ActionPanelHelper, with Export disabled until rows exist.
     */
    private JPanel createActionPanel() {
        m_butQuery.addActionListener(new ButtonQueryL());
        m_butQuery.setEnabled(true);

        m_butExport.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent actionEvent) {
                doBtnExport();
            }
        });
        m_butExport.setEnabled(false);

        m_butClose.addActionListener(new ButtonClose());
        m_butClose.setEnabled(true);

        JComponent[] buttons = {m_butQuery, m_butExport};

        return ActionPanelHelper.createActionPanel(buttons);
    }

    /**
     * Sets up single-row selection, preferred widths for the first three columns, SNMP renderers
     * for every header and cell, and a light grid, then wraps the table in a scroll pane.
     */
    private JPanel createTablePanel() {
        JPanel panel = new JPanel(new BorderLayout());

        m_table.setSingleSelectionMode(true);


        // Columns are looked up by Table_Column ordinal, so they stay in step with the rowData
        // layout.
        m_table.getColumnModel().getColumn(Table_Column.device.ordinal()).setPreferredWidth(
                140);

        m_table.getColumnModel().getColumn(Table_Column.ifIndex.ordinal()).setPreferredWidth(
                40);

        m_table.getColumnModel().getColumn(Table_Column.ifDesc.ordinal()).
                setPreferredWidth(80);

        //set table renderers
        TableColumnModel colModel = m_table.getColumnModel();
        SNMPTableHeaderCellRenderer snmpHeaderRender = new SNMPTableHeaderCellRenderer();
        SNMPTableRenderer tableRender = new SNMPTableRenderer();
        // One header renderer and one cell renderer instance are shared by all columns.
        for (int i = 0; i < colModel.getColumnCount(); i++) {

            colModel.getColumn(i).setHeaderRenderer(snmpHeaderRender);
            colModel.getColumn(i).setCellRenderer(tableRender);
        }
        // set table gridline
        m_table.setShowHorizontalLines(false);
        m_table.setGridColor(new Color(221, 221, 221));


        panel.add(LayoutHelper.createScrollPanel(m_table), BorderLayout.CENTER);
        return panel;
    }

    /**
     * Loads all devices on a new thread so the SNMP calls never block the Swing event thread.
     */
    public void refreshAll() {

        // Only one load runs at a time; calls made while refreshflag is true return without doing
        // anything.
        if (!refreshflag) {
            refreshflag = true;
            new Thread(
                    new Runnable() {
                        public void run() {
                            // Clearing is queued before any row is queued, and the event thread
                            // runs queued tasks in order, so old rows are removed before new ones
                            // arrive.
                            SwingUtilities.invokeLater(new Runnable() {
                                public void run() {
                                    RealOpticalPowerTable.this.removeAllElement();
                                }
                            });
                            // Devices are queried one after another on this thread; each refresh
                            // call returns only after its SNMP reads finish.
                            Collection result = DesOlt.createSingleton()
                                    .getAllEntity();
                            Object[] array = result.toArray();
                            if (!result.isEmpty()) {
                                for (int i = 0; i < (array.length); i++) {
                                    OltObject olt = (OltObject) array[i];
                                    RealOpticalPowerTable.this.refresh(olt);
                                }
                            }

                            // Queued after every addRowLater call of this load, so the row count
                            // shown and the export button state include all rows of this load.
                            SwingUtilities.invokeLater(new Runnable() {
                                public void run() {
                                    RealOpticalPowerTable.this.getStatusPanel().setStatusText(RealOpticalPowerTable.this.getM_table().getRowCount());
                                    if (RealOpticalPowerTable.this.getM_table().getRowCount() > 0) {
                                        // This is the static m_butExport of the outer class, not
                                        // the export button inside ActionPanel.
                                        m_butExport.setEnabled(true);
                                    } else {
                                        m_butExport.setEnabled(false);
                                    }
                                }
                            });
                            // Cleared once the rows have been queued, which can be before the
                            // event thread has added them.
                            refreshflag = false;
                        }
                    }
            ).start();
        }
    }

    /**
     * Reads the ports of one device and queues one row per port reading. It returns without rows
     * for offline devices, devices with a current alarm of the chosen type, and a fixed set of
     * device types. Each vendor check returns at its end, so at most one branch runs; devices
     * matching none use the generic DDMTable path. Any exception ends the call for this device,
     * but rows already queued stay in the table.
     */
    public void refresh(OltObject oltObj) {

        try {

            if (!oltObj.isOnlined()) {
                return;
            }


            // skip devices that currently have this alarm
            AlarmConditionObject condition = new AlarmConditionObject();
            // The alarm query is limited to this device and to current alarms.
            condition.getLocation().setOltObject(oltObj);

            condition.setCurrentAlarm(true);
            condition.setAlarmName(AlarmTypeHelper.getAlarmTypeByTypeCode(102));

            GetResultData adata = DesAlarmMgr.getInstance().getCurAlarm(condition);
            AlarmObject[] alarms = (AlarmObject[]) adata.getData();
            // A null or empty alarm array means no matching alarm, so reading continues.
            if (alarms != null && alarms.length > 0) {
                return;
            }

            if (oltObj.getDeviceType() == 1000
                    || oltObj.getDeviceType() == 5000
                    || oltObj.getDeviceType() == 1001
                    || oltObj.getDeviceType() == 1002
                    || oltObj.getDeviceType() == 1003
                    || oltObj.getDeviceType() == 1004
                    || oltObj.getDeviceType() == 1005
                    || oltObj.getDeviceType() == 999
                    ) {
                return;
            }

            // ifIndex and ifDescr come from a bulk read of IfTable and are joined to walked power
            // values by interface index.
            if (DeviceType.isHirschMannDevice(oltObj.getDeviceType())) {
                String[] fieldnames = new String[]{"ifIndex", "ifDescr"};
                StrNameValueType_ListHolder getData =
                        new StrNameValueType_ListHolder();

                // A non-zero return from the bulk read ends this device with no rows.
                int result = DesSnmpBasic.snmpGetBulk(oltObj.getId(),
                        SNMPRMId.IfTable, new StrNameValueType(
                        new String[]{}, new String[]{}), fieldnames, getData);

                if (result != 0) {
                    return;
                }

                // Local map that hides the field map; it maps interface index text to trimmed
                // description and is thrown away when this call ends.
                Map<String, String> map = new HashMap<String, String>();
                for (int i = 0; i < getData.value.length; i++) {
                    String index = getData.value[i].values[0].trim();
                    String descr = getData.value[i].values[1].trim();
                    map.put(index, descr);
                }

                // Device type 913 uses a different walk whose rows hold the index in column 0,
                // receive power in column 1 and transmit power in column 2.
                if (oltObj.getDeviceType() == 913) {
                    String[][] hmDDMarray = DesAutotopBasic.getwalksarray(oltObj.getIpAddr(),
                            oltObj.getSnmpGetCommunity(), "1.3.6.1.4.1.248.11.10.1.7.2.1.6");

                    if (hmDDMarray == null) {
                        return;
                    }

                    // A row whose index has no description in the IfTable read keeps a null
                    // description cell.
                    for (int i = 0; i < hmDDMarray.length; i++) {
                        String primIfindex = hmDDMarray[i][0];
                        String rxpower = hmDDMarray[i][1];
                        String txpower = hmDDMarray[i][2];

                        String desc = map.get(primIfindex);

                        Object[] rowData = new Object[5];

                        rowData[Table_Column.device.ordinal()] = oltObj.getName();

                        rowData[Table_Column.ifIndex.ordinal()] = primIfindex;

                        if (desc != null) {
                            rowData[Table_Column.ifDesc.ordinal()] = desc;
                        }

                        rowData[Table_Column.sfpDdmPortRxPower.ordinal()] = rxpower;
                        rowData[Table_Column.sfpDdmPortTxPower.ordinal()] = txpower;

                        addRowLater(rowData);
                    }
                    return;
                }

                // For the other devices in this branch, receive and transmit power come from
                // columns 2 and 3 of each walked row, and column 1 is not used.
                String[][] hmDDMarray = DesAutotopBasic.getwalksarray(oltObj.getIpAddr(),
                        oltObj.getSnmpGetCommunity(), "1.3.6.1.4.1.248.14.1.1.13.1.35");

                if (hmDDMarray == null) {
                    return;
                }

                // Values are shown as the walk returned them, with no unit conversion.
                for (int i = 0; i < hmDDMarray.length; i++) {

                    String primIfindex = hmDDMarray[i][0];
                    String rxpower = hmDDMarray[i][2];
                    String txpower = hmDDMarray[i][3];

                    Object[] rowData = new Object[5];

                    String desc = map.get(primIfindex);

                    rowData[Table_Column.device.ordinal()] = oltObj.getName();

                    rowData[Table_Column.ifIndex.ordinal()] = primIfindex;

                    if (desc != null) {
                        rowData[Table_Column.ifDesc.ordinal()] = desc;
                    }

                    rowData[Table_Column.sfpDdmPortRxPower.ordinal()] = rxpower;
                    rowData[Table_Column.sfpDdmPortTxPower.ordinal()] = txpower;

                    addRowLater(rowData);
                }
                return;
            }


            // This walk supplies index, description and both power values in one table, so no
            // IfTable lookup is needed.
            if (DeviceType.isWestermoDevice(oltObj.getDeviceType())) {


                String[][] hmDDMarray = DesAutotopBasic.getwalksarray(oltObj.getIpAddr(),
                        oltObj.getSnmpGetCommunity(), "1.3.6.1.4.1.16177.2.1.2.2.1");

                if (hmDDMarray == null) {
                    return;
                }

                System.out.println("hmDDMarray.length=" + hmDDMarray.length);

                for (int i = 0; i < hmDDMarray.length; i++) {


                    String sfpDdmPortIfIndex = hmDDMarray[i][0];

                    String ifDescr = hmDDMarray[i][1].trim();

                    String rxpower = hmDDMarray[i][2];
                    // Raw values are hundredths, so "-350" becomes -3.5; a non-integer value
                    // throws and ends this device.
                    double rx = (Integer.valueOf(rxpower).intValue()) / 100.0;
                    String txpower = hmDDMarray[i][3];
                    double tx = (Integer.valueOf(txpower).intValue()) / 100.0;
                    Object[] rowData = new Object[5];

                    rowData[Table_Column.device.ordinal()] = oltObj.getName();

                    rowData[Table_Column.ifIndex.ordinal()] = sfpDdmPortIfIndex;

                    rowData[Table_Column.ifDesc.ordinal()] = ifDescr;

                    rowData[Table_Column.sfpDdmPortRxPower.ordinal()] = rx + "";
                    rowData[Table_Column.sfpDdmPortTxPower.ordinal()] = tx + "";

                    addRowLater(rowData);
                }
                return;
            }


            // Descriptions link the two lookups: map gives description to ifIndex and map1 gives
            // OID suffix to description, so a power reading reaches its ifIndex through both.
            if (DeviceType.isHuaweiDevice(oltObj.getDeviceType())) {

                // Filled only while empty, so these entries come from the first device that
                // reaches this branch.
                if (map.size() == 0) {
                    StrNameValueType_ListHolder getDatap = new StrNameValueType_ListHolder();
                    int resultp = 1;
                    resultp = DesSnmpBasic.snmpGetBulk(oltObj.getId(),
                            SNMPRMId.IfTable, new StrNameValueType(
                            new String[]{}, new String[]{}), new String[]{"ifIndex", "ifDescr", "ifOperStatus"}, getDatap);
                    StrNameValueType[] datap = getDatap.value;
                    if (resultp == 0) {
                        for (int i = 0; i < datap.length; i++) {
                            // values follow the requested field order: 0 ifIndex, 1 ifDescr, 2
                            // ifOperStatus.
                            int status = Integer.parseInt(datap[i].values[2]);

                            int intifindex = Integer.parseInt(datap[i].values[0]);
                            String descr = datap[i].values[1];

                            // Only interfaces with names starting with these two prefixes and with
                            // status 1 are kept.
                            if ((descr.startsWith("XGigabitEthernet1/0/")) || (descr.startsWith("GigabitEthernet1/1/"))) {
                                if (status == 1) {
                                    map.put(descr, intifindex);
                                }
                            }
                        }
                    }
                    // The pause spaces out SNMP requests to the device; an interruption is
                    // ignored.
                    try {
                        Thread.sleep(500);
                    } catch (Exception ex) {
                    }
                }

                if (map1.size() == 0) {
                    String[][] array1 = DesAutotopBasic.getwalkarray(oltObj.getIpAddr(),
                            oltObj.getSnmpGetCommunity(), "1.3.6.1.2.1.47.1.1.1.1.7");
                    if (array1 != null && array1.length > 0) {
                        for (int i = 0; i < array1.length; i++) {
                            // Keys use the last eight characters of the walked OID, the same cut
                            // applied to the power OIDs below, so both lookups match on that
                            // suffix.
                            String oid = array1[i][0].substring(array1[i][0].length() - 8);
                            String descr = array1[i][1];
                            if ((descr.startsWith("XGigabitEthernet1/0/")) || (descr.startsWith("GigabitEthernet1/1/"))) {
                                // Only descriptions already in map are kept, so every map1 value
                                // can be turned into an ifIndex.
                                if (map.get(descr) != null) {
                                    map1.put(oid, descr);
                                }
                            }
                        }
                    }
                    try {
                        Thread.sleep(500);
                    } catch (Exception ex) {
                    }
                }

                // rarray1 holds receive readings and rarray2 transmit readings; entry i of one is
                // paired with entry i of the other by position.
                String[][] rarray1 = DesAutotopBasic.getwalkarray(oltObj.getIpAddr(),
                        oltObj.getSnmpGetCommunity(), "1.3.6.1.4.1.2011.5.25.31.1.1.3.1.8");

                try {
                    Thread.sleep(500);
                } catch (Exception ex) {
                }

                String[][] rarray2 = DesAutotopBasic.getwalkarray(oltObj.getIpAddr(),
                        oltObj.getSnmpGetCommunity(), "1.3.6.1.4.1.2011.5.25.31.1.1.3.1.9");

                if (rarray1 != null && rarray1.length > 0) {
                    for (int i = 0; i < rarray1.length; i++) {
                        // -999 remains the value when a reading is "-1", and for receive that also
                        // means no row is made.
                        double rdatas = -999;
                        int intifindex = 0;
                        String descr = "";
                        String strvalue = "";
                        if (!rarray1[i][1].equals("-1")) {
                            strvalue = rarray1[i][1];
                            // A reading of 500 is 500e-6 watts; 10 * log10(0.0005) is -33.01, plus
                            // 30 gives -3.01, shown as "-3.01".
                            int value = Integer.valueOf(strvalue);
                            // microwatts to dBm
                            rdatas = 30 + 10 * Math.log10(value * 0.000001);
                            String strindex = rarray1[i][0].substring(rarray1[i][0].length() - 8);
                            descr = map1.get(strindex);
                            if (descr != null) {
                                // ifIndex stays 0 and the description stays null when the OID
                                // suffix is not in map1.
                                intifindex = map.get(descr);
                            }
                        }
                        double tdatas = -999;

                        // A transmit reading of "-1" keeps tdatas at -999, which is shown as
                        // "-999.00".
                        if (!rarray2[i][1].equals("-1")) {
                            strvalue = rarray2[i][1];
                            int value = Integer.valueOf(strvalue);
                            tdatas = 30 + 10 * Math.log10(value * 0.000001);
                        }

                        // Rows are only made for ports with a receive reading.
                        if (!rarray1[i][1].equals("-1")) {
                            Object[] rowData = new Object[5];

                            rowData[Table_Column.device.ordinal()] = oltObj.getName();
                            rowData[Table_Column.ifIndex.ordinal()] = intifindex;
                            rowData[Table_Column.ifDesc.ordinal()] = descr;
                            rowData[Table_Column.sfpDdmPortRxPower.ordinal()] = String.format("%.2f", rdatas);
                            rowData[Table_Column.sfpDdmPortTxPower.ordinal()] = String.format("%.2f", tdatas);

                            addRowLater(rowData);
                        }
                    }
                }
                return;
            }
            //3320 data_item
            if (DeviceType.is3320(oltObj.getDeviceType())) {
                // map2 is filled on every pass for this device, and map gains the same entries.
                Map<Integer, String> map2 = new HashMap<Integer, String>();
                {
                    // Unlike the branch above, these lookups are redone on every call, and
                    // matching entries are also added to the field map.
                    StrNameValueType_ListHolder getDatap = new StrNameValueType_ListHolder();
                    int resultp = 1;
                    resultp = DesSnmpBasic.snmpGetBulk(oltObj.getId(),
                            SNMPRMId.IfTable, new StrNameValueType(
                            new String[]{}, new String[]{}), new String[]{"ifIndex", "ifDescr", "ifOperStatus"}, getDatap);
                    StrNameValueType[] datap = getDatap.value;
                    if (resultp == 0) {
                        for (int i = 0; i < datap.length; i++) {
                            int status = Integer.parseInt(datap[i].values[2]);

                            int intifindex = Integer.parseInt(datap[i].values[0]);
                            String descr = datap[i].values[1];

                            // Every interface whose description starts with this prefix is kept,
                            // whatever its status.
                            if (descr.startsWith("GigaEthernet")) {
                                map.put(descr, intifindex);
                                map2.put(intifindex, descr);
                            }
                        }
                    }
                    try {
                        Thread.sleep(500);
                    } catch (Exception ex) {
                    }
                }
                String valuestr = "";

                // rarray1 holds transmit readings and rarray2 receive readings, paired by position
                // i.
                String[][] rarray1 = DesAutotopBasic.getwalkarray(oltObj.getIpAddr(),
                        oltObj.getSnmpGetCommunity(), "1.3.6.1.4.1.3320.9.63.1.7.1.2");

                try {
                    Thread.sleep(500);
                } catch (Exception ex) {
                }

                String[][] rarray2 = DesAutotopBasic.getwalkarray(oltObj.getIpAddr(),
                        oltObj.getSnmpGetCommunity(), "1.3.6.1.4.1.3320.9.63.1.7.1.3");

                // Both walks must return rows, or the device gets no rows.
                if (rarray1 != null && rarray1.length > 0 && rarray2 != null && rarray2.length > 0) {
                    for (int i = 0; i < rarray1.length; i++) {
                        double rdatas = -999;
                        double tdatas = -999;
                        String descr = "";
                        int indexif = 0;
                        // The first 30 characters of the returned OID are dropped; the remainder
                        // must parse as an int, or the exception ends this device.
                        String oid = rarray1[i][0].substring(30);
                        valuestr = rarray1[i][1];

                        // A transmit reading of "-65535" skips the port; only then is the index
                        // parsed and the row built.
                        if (!valuestr.equals("-65535")) {
                            indexif = Integer.valueOf(oid);
                            descr = map2.get(indexif);

                            // Readings are hundredths, so "-512" becomes -5.12, shown as "-5.12".
                            tdatas = (Integer.valueOf(rarray1[i][1]).intValue()) / 100.0;
                            rdatas = (Integer.valueOf(rarray2[i][1]).intValue()) / 100.0;
                            Object[] rowData = new Object[5];
                            rowData[Table_Column.device.ordinal()] = oltObj.getName();
                            rowData[Table_Column.ifIndex.ordinal()] = indexif;
                            rowData[Table_Column.ifDesc.ordinal()] = descr;
                            rowData[Table_Column.sfpDdmPortRxPower.ordinal()] = String.format("%.2f", rdatas);
                            rowData[Table_Column.sfpDdmPortTxPower.ordinal()] = String.format("%.2f", tdatas);
                            addRowLater(rowData);
                        }
                    }
                }
                return;
            }

            // Generic path for all other device types; values come back in this field order, with
            // port index, transmit, receive and slot at positions 0 to 3.
            String[] ddmfieldnames = new String[]{
                    "rallevikTransceiverDdmPortIndex",
                    "rallevikTransceiverTxPowerValue",
                    "rallevikTransceiverRxPowerValue", "rallevikTransceiverDdmSlotIndex"};
            StrNameValueType_ListHolder ddmgetData =
                    new StrNameValueType_ListHolder();
            // The read result is checked first, and only a zero result with a non-null value array
            // produces rows.
            int ddmresult = DesSnmpBasic.snmpGetBulk(oltObj.getId(),
                    SNMPRMId.DDMTable, new StrNameValueType(
                    new String[]{}, new String[]{}), ddmfieldnames, ddmgetData);
            if (ddmresult != 0) {
                System.err.print("SNMPRMId.DDMTable "
                        + EmsError.getError(ddmresult));
                return;
            }
            if (ddmgetData.value == null) {
                return;
            }

            // A port index that is not a valid integer skips that entry without any row.
            for (int i = 0; i < ddmgetData.value.length; i++) {
                String rallevikPortId =
                        ddmgetData.value[i].values[0].trim();
                String rallevikSlotId =
                        ddmgetData.value[i].values[3].trim();
                int tempPortId = 0;

                String slotportstr = "";
                if (NumberHelper.isValidInt(rallevikPortId)) {
                    tempPortId = UInteger.parseUInteger(rallevikPortId);
                    int tmpintPortNo = 0;
                    int tmpintSlotNo = 0;

                    // The description column is built from the slot field of the reading and the
                    // port number taken from the port index.
                    tmpintPortNo = RallevikPortIdHelper.getPortNo(tempPortId);
                    tmpintSlotNo = RallevikPortIdHelper.getSlotNo(tempPortId);

                    // A slot of "2" and port number 5 give the description "2-5".
                    slotportstr = rallevikSlotId + "-" + tmpintPortNo;

                    String strTxPower =
                            ddmgetData.value[i].values[1].trim();
                    // Rallevik readings are in tenths, for example "-45" becomes -4.5. The values
                    // indexes follow the order of ddmfieldnames: 0 port index, 1 transmit, 2
                    // receive, 3 slot.
                    double tx = (Integer.valueOf(strTxPower).intValue()) / 10.0;
                    String strRxPower =
                            ddmgetData.value[i].values[2].trim();
                    double rx = (Integer.valueOf(strRxPower).intValue()) / 10.0;

                    Object[] rowData = new Object[5];
                    rowData[Table_Column.device.ordinal()] = oltObj.getName();
                    rowData[Table_Column.ifIndex.ordinal()] = rallevikPortId;
                    rowData[Table_Column.ifDesc.ordinal()] = slotportstr;
                    rowData[Table_Column.sfpDdmPortRxPower.ordinal()] = rx + "";
                    rowData[Table_Column.sfpDdmPortTxPower.ordinal()] = tx + "";

                    addRowLater(rowData);
                }
            }

            return;

        } catch (Exception ex) {
            // The exception only has its stack trace refilled; nothing is printed or logged.
            ex.fillInStackTrace();
            return;
        }

    }

    /**
     * Method removeAllElement.
     */
    public void removeAllElement() {
        // Replaces all rows with an empty data set; refreshAll runs this on the Swing event
        // thread.
        m_table.getTableModel().setDataVector(new Object[0][]);
    }

    /**
     * Called from the load thread; each row is added later on the Swing event thread, in the same
     * order as the calls.
     */
    private void addRowLater(final Object[] rowData) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                m_table.getTableModel().addRow(rowData);
            }
        });
    }
}
