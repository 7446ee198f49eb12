/*
 * Builds a Swing panel that lists OLT records in an eight-column table, filtered by a subnet combo
 * box, and turns user actions into view events sent upward through fireViewEvent. getInstance
 * builds one shared instance lazily; its constructor lays out the query area, table and button
 * row, then registers with DesSubnet and OptUI so subnet changes reach doDataEvent and locale
 * changes reach changeLocale. Every button and query path reuses the single viewEvent object,
 * setting its major code and data just before each send. Rows enter through refresh, which
 * replaces them all, or through addElement, removeElement and setElement, which match rows by the
 * OLT id kept in column 0. Export is enabled only while the table holds rows, and it sorts by id
 * before writing a file through ExportOltsToCVS.
 */
package rallevik.ems.gui.view.install.neConfig.olt;

import com.ibm.jtc.AbstractViewController;
import com.ibm.jtc.ViewEvent;
import com.rallevik.commons.authority.AuthorityConfigFactory;
import com.rallevik.commons.i18n.LocaleObserver;
import com.rallevik.commons.i18n.TranslatorElement;
import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.graph.network.AbstractLegend;
import com.rallevik.swing.alarmtable.util.UserFileFilter;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.filechooser.FileFilter;
import javax.swing.table.TableColumnModel;

import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.rminfo.topo.SubnetRMInfo;
import rallevik.ems.common.template.DeviceTypeHelper;
import rallevik.ems.common.utility.DNHelper;
import rallevik.ems.gui.common.enumerus.OLTLogState;
import rallevik.ems.gui.component.tablecelleidtor.SNMPTableHeaderCellRenderer;
import rallevik.ems.gui.component.tablecelleidtor.SNMPTableRenderer;
import rallevik.ems.gui.draw.UI.OptUI;
import rallevik.ems.gui.draw.optlistener.OptActionListener;
import rallevik.ems.gui.draw.optlistener.OptMouseListener;
import rallevik.ems.gui.draw.optswing.LocaleOptTable;
import rallevik.ems.gui.draw.optswing.OptButton;
import rallevik.ems.gui.draw.optswing.OptComboBox;
import rallevik.ems.gui.draw.optswing.OptLabelCompInf;
import rallevik.ems.gui.draw.optswing.OptLocaleButton;
import rallevik.ems.gui.draw.optswing.OptPanelFactory;
import rallevik.ems.gui.draw.optswing.OptTableSortModel;
import rallevik.ems.gui.draw.utility.ActionPanelHelper;
import rallevik.ems.gui.draw.utility.LayoutHelper;
import rallevik.ems.gui.draw.utility.OptionPaneHelper;
import rallevik.ems.gui.draw.utility.ProgressPanel;
import rallevik.ems.gui.draw.utility.StatusPanel;
import rallevik.ems.gui.mainFrame.MainFrame;
import rallevik.ems.gui.model.DataEvent;
import rallevik.ems.gui.model.DataObserver;
import rallevik.ems.gui.model.install.equipNe.oltEquip.DesOlt;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.model.topo.DesSubnet;
import rallevik.ems.gui.model.topo.SubnetObject;
import rallevik.ems.gui.view.EmsGuiViewEvent;
import rallevik.ems.gui.view.TableHelper;

/**
 * <p> 显示OLT信息的表格面板 </p>
 */
public class OltTablePanel extends AbstractViewController implements DataObserver, LocaleObserver {

    /**
     * Shown at the south edge of the table panel; refresh writes the row count here, and the
     * selection-requiring buttons write a prompt here when no row is selected.
     */
    StatusPanel statusbar = new StatusPanel(); 
    //表格列名
    private final TranslatorElement[] m_colNames =
    {
            Messages.getString("OltTablePanel.OLTId", 0),
            Messages.getString("OltTablePanel.OLTName", 0),
            Messages.getString("OltTablePanel.DeviceType", 0),
            Messages.getString("OltTablePanel.Info", 0),
            Messages.getString("OltTablePanel.IPAddress", 0),
            Messages.getString("OltTablePanel.StartTime", 0),
            Messages.getString("OltTablePanel.LogState", 0), 
            Messages.getString("OltTablePanel.Subnet", 0)  
            
    };
    
    /**
     * Column indexes must follow the order of m_colNames and the slots that packRowVector fills;
     * index 7 is the last, so rows are eight wide.
     */
    public final static int COL_ID = 0;
    public final static int COL_NAME = 1;
    public final static int COL_DEVICETYPE = 2;
    public final static int COL_LOCATION = 3;
    public final static int COL_IPADDRESS = 4;
    public final static int COL_STARTTIME = 5;
    public final static int COL_LOGSTATE = 6;
    public final static int COL_SUBNETIDLIST = 7;
    /**
     * Used only to prefix the default export file name with today's date, followed by the
     * translated DevicesInfo text.
     */
    private static final SimpleDateFormat simpledf = new SimpleDateFormat(
            "yyyy-MM-dd");

    ProgressPanel pp = new ProgressPanel();
    /**
     * Row count from the last refresh; addElement and removeElement do not change it, so it can
     * differ from the table after incremental edits.
     */
    public int num = 0;

    public int getNum() {
        return num;
    }

    //表格及表格中数据的生成
    private final LocaleOptTable m_table = 
            new LocaleOptTable(m_colNames, 0, true);

    //整个OLT界面的两个面板
    private JPanel conditionPanel;
    /**
     * Holds the titled wrapper returned by createTitlePanel, not the bare scroll panel, so
     * changeLocale re-titles the visible border.
     */
    private JPanel tablePanel;

    //按钮
    private static final OptButton m_butRefresh = new OptLocaleButton(
            Messages.getString("OltTablePanel.Refresh", 0), 
            AbstractLegend.getClassIcon("login.confirm"));
    /**
     * Property and LocalConfig both take the "set" authority, New takes "createolt" and Delete
     * takes "deleteolt"; these buttons are static, so all instances share them.
     */
    private static final OptButton m_butProperty = 
            new OptLocaleButton(Messages.getString(
            "OltTablePanel.Property", 0), 	
			AbstractLegend.getClassIcon("login.confirm"),
            AuthorityConfigFactory.getAuthority(OltTablePanel.class, "set"));
    private static final OptButton m_butLocalProperty = 
            new OptLocaleButton(Messages.getString(
            "OltTablePanel.LocalConfig", 0),
            AbstractLegend.getClassIcon("login.confirm"),
            AuthorityConfigFactory.getAuthority(OltTablePanel.class, "set"));
    private static final OptButton m_butNew = new OptLocaleButton(
            Messages.getString("OltTablePanel.New", 0), 
            AbstractLegend.getClassIcon("login.confirm"),
            AuthorityConfigFactory.getAuthority(OltTablePanel.class, 
                    "createolt"));
    private static final OptButton m_butDelete = new OptLocaleButton(
            Messages.getString("OltTablePanel.Delete", 0), 
            AbstractLegend.getClassIcon("login.confirm"),
            AuthorityConfigFactory.getAuthority(OltTablePanel.class, 
                    "deleteolt"));
    private static final OptButton m_butQuery = new OptLocaleButton(
            Messages.getString("OltTablePanel.Query", 0), 
            AbstractLegend.getClassIcon("login.confirm"));
    private static final OptButton m_butExport = new OptLocaleButton(
            Messages.getString("OltTablePanel.Export", 0), 
            AbstractLegend.getClassIcon("login.confirm"));
    /**
     * Items are rebuilt by initQueryPanel and patched one at a time by doDataEvent; the selected
     * item is the query filter.
     */
    private final OptComboBox m_cmbSubnetIdList = 
            new OptComboBox(Messages.getString("OltTablePanel.Subnet", 0), 
            150);

    /*
     * 利用单例模式保证现在只生成一个界面
     * 
     */
    private OltTablePanel() {

        // Created once and reused by every sender; each send overwrites the major code and data
        // first, so no earlier payload is carried over.
        viewEvent = new ViewEvent(this);

        drawTablePanel();

        // Observers are registered after drawTablePanel, so conditionPanel and tablePanel already
        // exist when changeLocale or doDataEvent first runs.
        DesSubnet.getInstance().addObserver(this);
        OptUI.addObserver(this);
    }

    private static OltTablePanel instance = null;

    /**
     * The first call builds and wires the panel; later calls return the same object, so listeners
     * and observers are attached only once.
     */
    public static OltTablePanel getInstance() {
        if (instance == null) {
            instance = new OltTablePanel();
        }
        return instance;
    }

    //加入子网供选择
    private void initQueryPanel() {

        // Clears the list first so that repeated calls from the Refresh button do not duplicate
        // entries; ALL always comes first and NULL always comes last, around the subnets DesSubnet
        // currently knows.
        m_cmbSubnetIdList.removeAllItems();
        m_cmbSubnetIdList.addItem(SubnetObject.ALL);
        SubnetObject[] subnetObjs = DesSubnet.getInstance().getAllSubnets();
        m_cmbSubnetIdList.addItems(subnetObjs);
        m_cmbSubnetIdList.addItem(SubnetObject.NULL);

        m_cmbSubnetIdList.setSelectedItem(SubnetObject.ALL);
    }

    //!整个表格界面的绘制
    private void drawTablePanel() {
        initQueryPanel();
        JPanel panel = LayoutHelper.createLabCompFirmGrid(
                new OptLabelCompInf[] 
                {m_cmbSubnetIdList}, 1);
        // Pressing Enter in the combo box runs the same query as the Query button.
        m_cmbSubnetIdList.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e){
                int key=e.getKeyCode();
                if(key==KeyEvent.VK_ENTER)
                {doQuery();}
            }
        });
        // Choosing a subnet also queries at once, so the Query button is only needed to repeat a
        // query.
        m_cmbSubnetIdList.addActionListener(listenerSelectSubnetName);
        JPanel queryPanel = new JPanel(new BorderLayout());
        queryPanel.add(m_butQuery, BorderLayout.EAST);

        conditionPanel = new JPanel(new BorderLayout());
        conditionPanel.add(panel, BorderLayout.NORTH);
        conditionPanel.add(queryPanel, BorderLayout.SOUTH);

        // The returned wrapper replaces the field, so later border changes apply to the titled
        // panel that is actually added.
        conditionPanel = LayoutHelper.createTitlePanel(conditionPanel,
                Messages.getString("OltTablePanel.QueryCondition"));

        tablePanel = createTablePanel();
        
        tablePanel = LayoutHelper.createTitlePanel(tablePanel,
                Messages.getString("OltTablePanel.QueryResult"));

        //状态栏
        statusbar.setStatusBarPostion(tablePanel, BorderLayout.SOUTH);
        statusbar.setVisible(true);

        JPanel actionPanel = createActionPanel();

        // The three areas go north, centre and south, so the table takes the space left by the
        // query area and the button row.
        OptPanelFactory.createBorderPanel(this);
        actionPanel.setBorder(new EmptyBorder(0, 0, 5, 0));

        add(conditionPanel, BorderLayout.NORTH);
        add(tablePanel, BorderLayout.CENTER);
        add(actionPanel, BorderLayout.SOUTH);
    }

    public ActionListener listenerSelectSubnetName = new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            doQuery();
        }
    };

    /**
     * The save dialog opens with the xls filter preselected and a default name of date plus
     * DevicesInfo text. On approval, the extension comes from the chosen filter, or from the xls
     * filter when the user picked a filter that is not a UserFileFilter, such as the accept-all
     * one. Example: typing "olts" with the xls filter selected exports to "olts.xls" in the chosen
     * directory.
     */
    private void doExport() {

        final JFileChooser fileChooser = new JFileChooser();
        fileChooser.setDialogType(JFileChooser.SAVE_DIALOG);

        FileFilter filter = new UserFileFilter("xls", "Excel");
        fileChooser.addChoosableFileFilter(filter);
        fileChooser.setFileFilter(filter);

        Date now = new Date();
        String DefaultFileName = simpledf.format(now)
                + Messages.getString("OltTablePanel.DevicesInfo");
        fileChooser.setSelectedFile(new File(DefaultFileName));
        // With null approve text, the button label follows the SAVE_DIALOG type set above.
        int returnVal = fileChooser.showDialog(OltTablePanel.this, null);
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            String parentPath = fileChooser.getSelectedFile().getParent()
                    .toString();
            String fileName = fileChooser.getSelectedFile().getName()
                    .toString();
            FileFilter chosen = fileChooser.getFileFilter();
            String ext = ((UserFileFilter) (chosen instanceof UserFileFilter
                    ? chosen : filter)).getExtension();
            ExportOltsToCVS exportToCVS = new ExportOltsToCVS("exportToCVS",
                    parentPath, fileName + "." + ext);
            // run is called directly, so the export finishes before doExport returns.
            exportToCVS.run();
        }
    }

    /**
     * 生成与表格对应的按钮，并将监听器绑定
     */
    private JPanel createActionPanel() {
        // Property, LocalConfig, Delete and Export start disabled and are enabled later by row
        // selection or by loaded data. Only the five buttons listed below go into this row; Query
        // sits in the query area instead.
        m_butRefresh.addActionListener(new ButtonRefreshL());

        m_butProperty.addActionListener(new ButtonPropertyL());
        m_butProperty.setEnabled(false);

        m_butLocalProperty.addActionListener(new ButtonLocalPropertyL());
        m_butLocalProperty.setEnabled(false);

        m_butNew.addActionListener(new ButtonNewL());
        m_butNew.setEnabled(true);

        m_butDelete.addActionListener(new ButtonDeleteL());
        m_butDelete.setEnabled(false);

        m_butQuery.addActionListener(new ButtonQueryL());
        m_butQuery.setEnabled(true);

        m_butExport.addActionListener(new ButtonExportL());
        m_butExport.setEnabled(false);

        JComponent[] buttons = new JComponent[] {
          
        m_butRefresh, m_butNew, m_butDelete, m_butLocalProperty, m_butExport
        };
        return ActionPanelHelper.createActionPanel(buttons);
    }

    /**
     * 真正显示表格界面的方法
     */
    private JPanel createTablePanel() {

        // Single selection lets getSelectedOLT and the popup act on exactly one OLT.
        m_table.setSingleSelectionMode(true);
        m_table.getColumnModel().getColumn(COL_STARTTIME)
                .setPreferredWidth(120);
        
        // Selection-dependent buttons follow whether any row is selected (getSelectedRow is -1
        // when none is); New stays enabled in every case.
        m_table.getSelectionModel().addListSelectionListener(
                new ListSelectionListener() {
                    public void valueChanged(ListSelectionEvent e) {
                        m_butLocalProperty.setEnabled(m_table.getSelectedRow() 
                                != -1);
                        m_butProperty.setEnabled(m_table.getSelectedRow() 
                                != -1);
                        m_butDelete.setEnabled(m_table.getSelectedRow() != -1);
                        m_butNew.setEnabled(true);
                    }
                });

		/*****************渲染表格**************************/
        TableColumnModel colModel =	m_table.getColumnModel();
        SNMPTableHeaderCellRenderer  snmpHeaderRender = 
                new SNMPTableHeaderCellRenderer();
        SNMPTableRenderer tableRender = new SNMPTableRenderer();
        // One shared header renderer and one shared cell renderer are applied to every column in
        // the model, all eight here.
        for(int i=0;i<colModel.getColumnCount();i++)
        {
           colModel.getColumn(i).setHeaderRenderer(snmpHeaderRender);
           colModel.getColumn(i).setCellRenderer(tableRender);
        }
        m_table.setShowHorizontalLines( false );
        m_table.setGridColor(new Color(221,221,221));
        JPanel tablePanel = LayoutHelper.createScrollPanel(m_table);

        return tablePanel;
    }

    /**
     * 发送事件给AM处理
     */
    private void connToAM(ViewEvent e) {
        // Sets this panel as the source before firing, so the receiver sees the panel and not the
        // button that triggered the event.
        e.setSource(this);
        fireViewEvent(e);
    }
    
    public StatusPanel getStatusPanel(){
        return statusbar;
    }

    /**
     * Appends one row built by packRowVector; num and the export button are not updated here.
     */
    public void addElement(OltObject oltInfo) {
        Object[] rowData = packRowVector(oltInfo);
        
        m_table.getTableModel().addRow(rowData);
    }

    /**
     * Looks the row up by OLT id; an OLT that is not shown is ignored without error.
     */
    public void removeElement(OltObject oltInfo) {

        int rowId = getElementRowId(oltInfo);

        if (rowId == -1) {
            return;
        }

        m_table.getTableModel().removeRow(rowId);
    }

    public void removeAllElement() {
        m_table.getTableModel().setDataVector(new Object[0][]);
    }

    /**
     * Updates name, location, IP and log state in place for the row with the same id; the id,
     * device type, start time and subnet cells keep their values, and an unknown id does nothing.
     */
    public void setElement(OltObject oltInfo) {
        int rowId = getElementRowId(oltInfo);

        if (rowId == -1) {
            return;
        }

        m_table.setValueAt(oltInfo.getName(), rowId, COL_NAME);
        m_table.setValueAt(oltInfo.getLocation(), rowId, COL_LOCATION);
        m_table.setValueAt(oltInfo.getIpAddr(), rowId, COL_IPADDRESS);
        m_table.setValueAt(OLTLogState.from_int(oltInfo.getLogState()),
                rowId, COL_LOGSTATE);

        m_table.repaint();
    }

    private Object[] packRowVector(OltObject oltInfo) {
        // Builds one slot per column constant; the row is later added or bulk-loaded into the
        // model as is.
        Object[] row = new Object[8];
        
        row[COL_ID] = new Integer(oltInfo.getId());
        row[COL_NAME] = oltInfo.getName();
        row[COL_DEVICETYPE] = DeviceTypeHelper.getDeviceType(oltInfo
                .getDeviceType());
        row[COL_LOCATION] = oltInfo.getHwVersion();
        row[COL_IPADDRESS] = oltInfo.getIpAddr();
        row[COL_STARTTIME] = oltInfo.getStartTime();
        // Log state is read from the DesOlt cache by id, not from the passed object, and the
        // lookup result is used directly, so the OLT must already be in DesOlt.
        short logstate = DesOlt.createSingleton().getOltById(
                new Integer(oltInfo.getId())).getLogState();
        row[COL_LOGSTATE] = OLTLogState
                .from_int(logstate);
        // Only the first subnet id is shown. It is resolved id to DN through SubnetRMInfo, then DN
        // string to a SubnetObject, and that object's name is stored. For ids [a, b], the cell
        // shows the name of subnet a. With no ids, the cell holds the SubnetObject.NULL object
        // itself.
        if (oltInfo.getSubnetIdListArray().length > 0) {
            String[] subnetids = oltInfo.getSubnetIdListArray();
            NameComponent[] dn = SubnetRMInfo.getInstance().getDN(
                    subnetids[0]);
            SubnetObject subnetobj = DesSubnet.getInstance().getSubnet(
                    DNHelper.DNToString(dn));
            row[COL_SUBNETIDLIST] = subnetobj.getName();
        } else {
            row[COL_SUBNETIDLIST] = SubnetObject.NULL;
        }

        return row;
    }

    /**
     * Linear scan comparing against the Integer kept in column 0; the first match wins. The
     * getRowCount call also resets the export button on each pass.
     */
    private int getElementRowId(OltObject oltInfo) {
        for (int i = 0; i < getRowCount(); i++) {

            if (oltInfo.getId() == getOLTIdByRow(i)) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Besides returning the model's row count, this enables Export when rows exist and disables it
     * when the table is empty.
     */
    public int getRowCount() {
        if (m_table.getTableModel().getRowCount() > 0) {
            m_butExport.setEnabled(true);
        } else {
            m_butExport.setEnabled(false);
        }

        return m_table.getTableModel().getRowCount();
    }

    /**
     * Expects a Vector of OltObject. All rows are built first and then loaded in one setDataVector
     * call. If any element fails, for example through a wrong type or a missing DesOlt entry, the
     * exception is logged and the table stays empty, because removeAllElement has already run.
     */
    public void refresh(Object obj) {
        try {
            removeAllElement();
            Vector v = (Vector) obj;
            Object[][] rows = new Object[v.size()][];
            for (int i = 0; i < v.size(); i++) {
                rows[i] = packRowVector((OltObject) v.elementAt(i));
            }
            m_table.getTableModel().setDataVector(rows);
            // Preselects the first row, which enables the selection-dependent buttons through the
            // selection listener.
            TableHelper.setSelectedRow(getM_table(), 0);
            repaint();
            statusbar.setStatusText(v.size());
            num = v.size();
			// 只要有数据可以导出
            if (num > 0) {
                m_butExport.setEnabled(true);
            } else {
                m_butExport.setEnabled(false);
            }

        } catch (Exception ex) {
            Debugger.getLogger().logExcept(
                    "[AMNeConfig.refreshOltTablePanel] : ", ex);
        }
    }

    /**
     * Reads the Integer stored in column 0 by packRowVector; the row index is passed straight to
     * the table model.
     */
    public int getOLTIdByRow(int row) {
        return ((Integer) m_table.getTableModel().getValueAt(row, COL_ID))
                .intValue();
    }

    /**
     * Returns null when nothing is selected; otherwise it resolves the row's id through the DesOlt
     * cache.
     */
    public OltObject getSelectedOLT() {
        int row = m_table.getSelectedRow();
        if (row == -1) {
            return null;
        }
        int oltId = getOLTIdByRow(row);
        return DesOlt.createSingleton().getOltById(oltId);
    }

    public LocaleOptTable getM_table() {
        return m_table;
    }

    /**
     * Rebuilds the subnet list before asking for fresh data, so new or removed subnets appear in
     * the filter.
     */
    private class ButtonRefreshL extends OptActionListener {
        public void actionPerformed(ActionEvent actionEvent) {
            initQueryPanel();

            viewEvent.setMajor(325);
            viewEvent.setData(null);
            connToAM(viewEvent);
        }
    }

    /**
     * New needs no selection, so it sends no data.
     */
    private class ButtonNewL extends OptActionListener {
        public void actionPerformed(ActionEvent actionEvent) {
            viewEvent.setMajor(305);
            viewEvent.setData(null);
            connToAM(viewEvent);
        }
    }

    /**
     * Delete sends the selected OltObject; with no selection it only writes a prompt to the status
     * bar.
     */
    private class ButtonDeleteL extends OptActionListener {
        public void actionPerformed(ActionEvent actionEvent) {
            OltObject obj = getSelectedOLT();
            if (obj == null) {
                statusbar.setStatusText(Messages.getString(
                        "OltTablePanel.Select_one_olt_item"));
                return;
            }
            viewEvent.setMajor(303);
            viewEvent.setData(obj);
            connToAM(viewEvent);
        }
    }

    /**
     * Sends the selected OLT for its property view; the same no-selection prompt applies.
     */
    private class ButtonPropertyL extends OptActionListener {

        public void actionPerformed(ActionEvent actionEvent) {
            OltObject obj = getSelectedOLT();
            if (obj == null) {
                statusbar.setStatusText(Messages.getString(
                        "OltTablePanel.Select_one_olt_item"));
                return;
            }
            viewEvent.setMajor(321);
            viewEvent.setData(obj);
            connToAM(viewEvent);
        }
    }

    /**
     * A device type of 2032 gets an error dialog instead of the local configuration event; every
     * other type sends LOCAL_EQUIPINFO with the selected OLT.
     */
    private class ButtonLocalPropertyL extends OptActionListener {
        public void actionPerformed(ActionEvent actionEvent) {
            OltObject obj = getSelectedOLT();
            if (obj == null) {
                statusbar.setStatusText(Messages.getString(
                        "OltTablePanel.Select_one_olt_item"));
                return;
            }
            if (obj.getDeviceType() == 2032) {
                OptionPaneHelper.showErrorDialog(MainFrame.getFrame(),
                        Messages.getString("ModifyKien2032"));
            } else {
                viewEvent.setMajor(EmsGuiViewEvent.LOCAL_EQUIPINFO);
                viewEvent.setData(obj);
                connToAM(viewEvent);
            }
        }
    }

    /**
     * Only events from DesSubnet are handled. Type 1 adds a subnet, type 2 removes one by the DN
     * string in the event data, type 4 replaces the entry with the same DN, and other types are
     * ignored. Combo box edits are posted with invokeLater so they run on the Swing event thread.
     */
    public void doDataEvent(DataEvent e) {

        if (! (e.isEvent() && e.getSource() instanceof DesSubnet)) {
            return;
        }
        switch (e.getType()) {

        case 1: {
            final SubnetObject subnetObj = (SubnetObject) e.getData();
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    m_cmbSubnetIdList.addItem(subnetObj);
                }
            });
        }
            break;
        case 2: {
            final SubnetObject delSubnetObj = 
                    new SubnetObject("", (String) e.getData(), 0);
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    m_cmbSubnetIdList.removeItem(delSubnetObj);
                }
            });
        }
            break;
        case 4: {
            final SubnetObject newsubnetObj = (SubnetObject) e.getData();
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    // Replacement removes the old entry by the new object's DN and then appends
                    // the new one, so a renamed subnet moves to the end of the list, after NULL.
                    SubnetObject oldSubnetObj = 
                            new SubnetObject("", newsubnetObj.getDn(), 0);
                    m_cmbSubnetIdList.removeItem(oldSubnetObj);
                    m_cmbSubnetIdList.addItem(newsubnetObj);
                }
            });
        }
            break;
        }
    }

    /**
     * The selected SubnetObject, which may be ALL or NULL, becomes the query data.
     */
    private void doQuery() {
        SubnetObject subnetobj = 
                (SubnetObject) m_cmbSubnetIdList.getSelectedItem();
        viewEvent.setMajor(EmsGuiViewEvent.QUERY);
        viewEvent.setData(subnetobj);

        connToAM(viewEvent);
    }

    /**
     * Sorting by the id column before export makes the file rows follow OLT id order rather than
     * the current display order.
     */
    private void sortAndExport() {
        //排序
        OptTableSortModel model = getM_table()
                .getTableModel();
        model.onSort(COL_ID);
        //导出到excel
        doExport();
    }

    private class ButtonQueryL extends OptActionListener {
        public void actionPerformed(ActionEvent actionEvent) {
            doQuery();
        }
    }

    private class ButtonExportL extends OptActionListener {
        public void actionPerformed(ActionEvent actionEvent) {
            sortAndExport();
        }
    }

    /**
     * On a popup trigger, the clicked row is selected first, so the popup and the event with major
     * code 217 (which carries the mouse event) refer to that row's OLT.
     */
    private class TableMouseListener extends OptMouseListener {
        public void mouseReleased(MouseEvent e) {

            if (e.isPopupTrigger()) {

                int row = m_table.rowAtPoint(e.getPoint());
                m_table.setRowSelectionInterval(row, row);

                OltTablePopupMenu
                        .getInstance(getSelectedOLT()).show(
                                e.getComponent(), e.getX(), e.getY());
                viewEvent.setMajor(217);
                viewEvent.setData(e);
                fireViewEvent(viewEvent);
            }
        }

        /**
         * Only reads the selection; any Exception or Error raised is logged, not propagated.
         */
        public void mouseClicked(MouseEvent e) {
            try {
                m_table.getSelectedRow();
            }
            catch (Exception exp) {
                Debugger.getLogger().logExcept("NEConfigTableMouseListener:: " +
                        "Select Row ", exp);
            } catch (Error err) {
                Debugger.getLogger().logError("NEConfigTableMouseListener:: " +
                        "Select Row ", err);
            }
        }
    }

    /**
     * Both titled borders get freshly translated titles, and doClick on Refresh rebuilds the
     * subnet list and requests the data again.
     */
    public void changeLocale() {

        conditionPanel.setBorder(BorderFactory
                .createTitledBorder(Messages
                        .getString("OltTablePanel.QueryCondition")));
        tablePanel.setBorder(BorderFactory.createTitledBorder(Messages
                .getString("OltTablePanel.QueryResult")));
        m_butRefresh.doClick();
    }

    /**
     * Requires a selected item; returns its toString text, which describes the current filter.
     */
    public String getstrCondition() {
        return m_cmbSubnetIdList.getSelectedItem().toString();
    }
}
