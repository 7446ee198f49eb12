/*
 * Shows one device's alarm settings in a table (slot, port, alarm type, level and shield state)
 * and lets the user open an edit dialog for the selected row. initViewData reads the device type,
 * rebuilds the static columnMap through getColumns, and fetches all rows through the shared stub.
 * It then rewrites some port ids in place and passes the rows to refreshTable, which builds a
 * hidden index object per row and display values via getTableFieldData. The device type decides
 * whether the layout carries a slot column. Column 0 holds each row's index object; dataChanged
 * later adds, removes or updates rows by matching it.
 */
package rallevik.ems.gui.view.alarm.faultMgr.vc.alarmattr;

import com.rallevik.graph.network.AbstractLegend;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.common.idlmap.StrNameValueType_ListHolder;
import rallevik.ems.common.idlmap._PortRMStub;
import rallevik.ems.common.macro.DeviceType;
import rallevik.ems.gui.common.enumerus.alarm.AlarmLevelEnum;
import rallevik.ems.gui.common.enumerus.alarm.AlarmShieldFlagEnum;
import rallevik.ems.gui.common.event.DataChangeEvent;
import rallevik.ems.gui.common.snmp.SNMP_NameValueType;
import rallevik.ems.gui.common.snmp.SnmpDataTypeHelper;
import rallevik.ems.gui.common.template.AlarmTypeHelper;
import rallevik.ems.gui.component.snmp.SNMPComboBox;
import rallevik.ems.gui.component.tablecelleidtor.SNMPTableHeaderCellRenderer;
import rallevik.ems.gui.component.tablecelleidtor.SNMPTableRenderer;
import rallevik.ems.gui.draw.optswing.OptButton;
import rallevik.ems.gui.draw.optswing.OptScrollPane;
import rallevik.ems.gui.draw.optswing.OptTable;
import rallevik.ems.gui.draw.utility.ActionPanelHelper;
import rallevik.ems.gui.draw.utility.LayoutHelper;
import rallevik.ems.gui.draw.utility.OptionPaneHelper;
import rallevik.ems.gui.model.install.equipNe.oltEquip.DesOlt;
import rallevik.ems.gui.view.TableHelper;
import rallevik.ems.gui.view.alarm.faultMgr.mainFrame.FaultMgrMainFrame;
import rallevik.ems.gui.view.alarm.faultMgr.vc.Messages;
import rallevik.ems.gui.view.snmp.SNMP_DataChangedEvent;
import rallevik.gui.view.config.RallevikPortIdHelper;

public
class AlarmAttrBrowser
        extends JPanel
{
    /**
     * Scroll pane whose viewport holds the table; initViewData empties the viewport and adds a
     * freshly built table on every load.
     */
    OptScrollPane     opt = new OptScrollPane();
    String            []columnNames;
    /**
     * Built lazily by getTable; initViewData sets it back to null so the next getTable call builds
     * columns for the new device's layout.
     */
    OptTable          table;
    /**
     * Device id from the last initViewData call; used for the device-name column and passed to the
     * edit dialog.
     */
    int               oltId;
    /**
     * Read from the device object in initViewData; every layout decision (getFieldToDisplay,
     * getTableFieldData) branches on it, so it must be set before columns are built.
     */
    int               deviceType;
    /**
     * One remote stub shared by every instance; it is bound once in the static initializer before
     * any query can run.
     */
    public static _PortRMStub stub = new _PortRMStub();
    OptButton m_btnCancel;

    /**
     * Column 0 carries the row's SNMP_NameValueType index object; getTable hides it, and
     * getRowIndex, changeData and deleteRow read it to identify rows.
     */
    public static final int COL_INDEX=0;

    /**
     * Only wraps the empty scroll pane in a titled panel; no table exists until initViewData or
     * getTable runs.
     */
    public AlarmAttrBrowser()
    {
        setLayout(new BorderLayout());
        // A non-opaque viewport lets the white background set on the scroll pane show behind the
        // table.
        opt.getViewport().setOpaque(false);
        opt.setBackground(new Color(255, 255, 255));
        add(LayoutHelper.createTitlePanel(opt,
                                          Messages.getString("QueryResult")),
            BorderLayout.CENTER);
    }

    /**
     * Places the set button before the close button; both come from their lazy getters, so calling
     * this creates them.
     */
    private JPanel createActionPanelA()
    {
        JPanel jp = ActionPanelHelper.createActionPanel(new JComponent[]
                                                        {
                                                        getBtnSet(), getM_btnCancel()});
        return jp;
    }


    /**
     * Creates the close button on first use; no listener is attached here, so whatever owns the
     * panel must wire its action.
     */
    public OptButton getM_btnCancel()
    {
        if (null == m_btnCancel)
        {
            m_btnCancel = new OptButton(Messages.getString(
                    "AlarmAttrBrowser.Close"),
                                        AbstractLegend.getClassIcon(
                    "login.confirm"));
        }
        return m_btnCancel;
    }

    /**
     * Returns raw field names, with the slot id first only when deviceType matches one of the
     * listed codes or DeviceType predicates. This list is not the same as the one in
     * getFieldToDisplay (for example 2231 appears only here, 6000 and 3012 only there), so edit
     * each list separately.
     */
    private String[] getFieldNames()
    {
        if (deviceType != 33554432 &&
            deviceType != 12288 &&
            deviceType != 12289 &&
            deviceType != 12290 &&
            deviceType != 12291 &&
            deviceType != 24576 &&
            deviceType != 24581 &&
            deviceType != 6295040 &&
            deviceType != 6295041 &&
            deviceType != 6295044 &&
            deviceType != 6295045 &&
            deviceType != 6295048 &&
            deviceType != 6295049 &&
            !DeviceType.isAquam8512A(deviceType) &&
            !DeviceType.isSICOM3024GS(deviceType) &&
            !DeviceType.isSICOM6432Gor3432G(deviceType) &&
            !DeviceType.isSicom3024G(deviceType) &&
            !DeviceType.isSicom3448G(deviceType) &&
            !DeviceType.isSicom6024G6448G(deviceType) &&
            !DeviceType.isDGCOM3000(deviceType) &&
            deviceType != 6293514 &&
            deviceType != 6293516 &&
            deviceType != 6293517 &&
            deviceType != 6293521 &&
            deviceType != 6293522 &&
            deviceType != 6293533 &&
            deviceType != 6293530 &&
            deviceType != 24577 &&
            deviceType != 24578 &&
            deviceType != 24579 &&
            deviceType != 1012288 &&
            deviceType != 1012289 &&
            deviceType != 1012290 &&
            deviceType != 1012291 &&
            deviceType != 1024576 &&
            deviceType != 1024577 &&
            deviceType != 1024578 &&
            deviceType != 1024579 &&
            deviceType != 24589 &&
            deviceType != 24580 &&
            deviceType != 24585 &&
            deviceType != 6294024 &&
            deviceType != 524289 &&
            deviceType != 1769473 &&
            deviceType != 1966081 &&
            deviceType != 917510 &&
            deviceType != 917509 &&
            deviceType != 917508 &&
            deviceType != 393228 &&
            deviceType != 393231 &&
            deviceType != 252 &&
            deviceType != 37 &&
            deviceType != 393227 &&
            deviceType != 199 &&
            deviceType != 604 &&
            deviceType != 698 &&
            deviceType != 2231 &&
            deviceType != 750214 &&
            deviceType != 753020)
        {
            // Four names with no slot, for device types outside the list.
            return new String[]
                    {
                    "rallevikAlarmCfgPortId", "rallevikAlarmCfgType",
                    "rallevikAlarmCfgGrade",
                    "rallevikAlarmCfgAdState"};
        }
        // Five names, slot first, for listed device types.
        return new String[]
                {
                "rallevikAlarmCfgSlotId", "rallevikAlarmCfgPortId",
                "rallevikAlarmCfgType", "rallevikAlarmCfgGrade",
                "rallevikAlarmCfgAdState"};
    }

    /**
     * Returns header labels, with the device name always first. The slot label is added for
     * exactly the same device-type set that getTableFieldData tests, and the two must stay in
     * step. refreshTable writes value j into the column of label j+1.
     */
    private String[] getFieldToDisplay()
    {
        if (deviceType != 33554432 &&
            deviceType != 524289 &&
            deviceType != 1769473 &&
            deviceType != 1966081 &&
            deviceType != 12288 &&
            deviceType != 12289 &&
            deviceType != 12290 &&
            deviceType != 12291 &&
            deviceType != 24576 &&
            deviceType != 24581 &&
            deviceType != 6295040 &&
            deviceType != 6295041 &&
            deviceType != 6295044 &&
            deviceType != 6295045 &&
            deviceType != 6295048 &&
            deviceType != 6295049 &&
            !DeviceType.isAquam8512A(deviceType) &&
            !DeviceType.isAquam8012A(deviceType) &&
            !DeviceType.isSICOM3024GS(deviceType) &&
            !DeviceType.isSICOM3000A(deviceType) &&
            !DeviceType.isSICOM6432Gor3432G(deviceType) &&
            !DeviceType.isSicom3024G(deviceType) &&
            !DeviceType.isSicom3448G(deviceType) &&
            !DeviceType.isSicom6024G6448G(deviceType) &&
            !DeviceType.isDGCOM3000(deviceType) &&
            deviceType != 6293514 &&
            deviceType != 6293516 &&
            deviceType != 6293517 &&
            deviceType != 6293521 &&
            deviceType != 6293522 &&
            deviceType != 6293533 &&
            deviceType != 6293530 &&
            deviceType != 24577 &&
            deviceType != 24578 &&
            deviceType != 24579 &&
            deviceType != 6294024 &&
            deviceType != 1012288 &&
            deviceType != 1012289 &&
            deviceType != 1012290 &&
            deviceType != 1012291 &&
            deviceType != 1024576 &&
            deviceType != 1024577 &&
            deviceType != 1024578 &&
            deviceType != 1024579 &&
            deviceType != 24589 &&
            deviceType != 24580 &&
            deviceType != 24585 &&
            deviceType != 252 &&
            deviceType != 37 &&
            deviceType != 393227 &&
            deviceType != 6000 &&
            deviceType != 3012 &&
            deviceType != 62240 &&
            deviceType != 6224 &&
            deviceType != 6424 &&
            deviceType != 6248 &&
            deviceType != 393225 &&
            deviceType != 17170696 &&
            deviceType != 17170691 &&
            deviceType != 3880 &&
            deviceType != 3840 &&
            deviceType != 6596 &&
            deviceType != 393226 &&
            deviceType != 917510 &&
            deviceType != 917509 &&
            deviceType != 917508 &&
            deviceType != 393228 &&
            deviceType != 393231 &&
            deviceType != 199 &&
            deviceType != 604 &&
            deviceType != 698 &&
            deviceType != 750214 &&
            deviceType != 753020 &&
            deviceType != 786432)
        {
            // Five labels: the device name plus the four values that getTableFieldData fills per
            // row in its no-slot branch.
            return new String[]
                    {
                    Messages.getString("AlarmAttrFieldIf.AlarmAttr.DeviceName"),
                    Messages.getString("AlarmAttrFieldIf.AlarmAttr_PortID"),
                    Messages.getString(
                            "AlarmAttrFieldIf.AlarmAttr_AlarmName"),
                    Messages.getString("AlarmAttrFieldIf.AlarmAttr_AlarmLevel"),
                    Messages.getString(
                            "AlarmAttrFieldIf.AlarmAttr_AlarmShield"),

            };
        }
        // Six labels: the device name plus the five values (slot first) of getTableFieldData's
        // slot branch.
        return new String[]
                {
                Messages.getString("AlarmAttrFieldIf.AlarmAttr.DeviceName"),
                Messages.getString(
                        "AlarmAttrFieldIf.AlarmAttr_SlotId"),
                Messages.getString("AlarmAttrFieldIf.AlarmAttr_PortID"),
                Messages.getString(
                        "AlarmAttrFieldIf.AlarmAttr_AlarmName"),
                Messages.getString("AlarmAttrFieldIf.AlarmAttr_AlarmLevel"),
                Messages.getString(
                        "AlarmAttrFieldIf.AlarmAttr_AlarmShield"),

        };
    }

    /**
     * Builds the header array as "_index" followed by each display label, and registers each label
     * in columnMap at its column. Example with the slot layout: device name maps to 1, slot to 2,
     * port to 3, and so on up to shield at 6, giving 7 columns. Each getFieldToDisplay call builds
     * a new array, and only initViewData clears the map.
     */
    protected String[] getColumns()
    {
        String[] columns = new String[getFieldToDisplay().length + 1];
        columns[COL_INDEX] = "_index";
        for (int i = 0; i < getFieldToDisplay().length; i++)
        {
            columns[i + 1] = Messages.getString(getFieldToDisplay()[i]);
            // Keys are the labels as returned by getFieldToDisplay, not the Messages-translated
            // header text. That is why refreshTable and changeData look columns up by those
            // labels.
            columnMap.put(getFieldToDisplay()[i], new Integer(i + 1));
        }
        return columns;
    }

    /**
     * 根据字段名返回列号
     * @param field String
     * @throws Exception
     * @return int
     */
    public int getColumnByName(String field) throws Exception
    {
        // Looks the name up in the static columnMap. Any name not registered by the last
        // getColumns call throws an Exception with an empty message, which stops addRow or
        // changeData part way.
        Object columnNo = columnMap.get(field);
        if ( (columnNo != null) && (columnNo instanceof Integer))
        {
            return ( (Integer) columnNo).intValue();
        }
        else
        {
            throw new Exception("");
        }
    }


    //索引
    private SNMPComboBox[] indexComponents = new SNMPComboBox[0];

    /**
     * Static, so every instance shares one map. Whichever instance last ran initViewData decides
     * the name-to-column mapping.
     */
    private static HashMap columnMap;
    /**
     * Created lazily by getBtnSet; doSelected enables it only while a row is selected.
     */
    protected OptButton btnSet;
    private JToolBar toolbar;

    /**
     * Runs once at class load, so the stub is bound and the map exists before any instance queries
     * or builds columns.
     */
    static
    {
        stub.bind();
        columnMap = new HashMap();
    }

    /**
     * Keeps only combo boxes that have a selection, then copies their field names and values in
     * order. The result is converted through SnmpDataTypeHelper. With indexComponents initialised
     * as an empty array, the result has no names.
     */
    protected StrNameValueType getIndex()
    {
        Vector selected = new Vector();
        for (int i = 0; i < indexComponents.length; i++)
        {
            if (indexComponents[i].getSelectedItem() != null)
            {
                selected.add(indexComponents[i]);
            }
        }
        // Arrays are sized to the number of selected boxes, so boxes without a selection leave no
        // gaps.
        SNMP_NameValueType index = new SNMP_NameValueType(
                new String[selected.size()],
                new Object[selected.size()]);
        for (int i = 0; i < selected.size(); i++)
        {
            index.names[i] = ( (SNMPComboBox) selected.get(i)).getFieldName();
            index.values[i] = ( (SNMPComboBox) selected.get(i)).getValue();
        }
        return SnmpDataTypeHelper.convertSNMPDataType(index);
    }

    /**
     * Lists no columns to hide by default; initView removes whatever an override lists, matched by
     * translated header text.
     */
    protected String[] getHiddColumns()
    {
        return new String[0];
    }

    /**
     * Builds the table once per load from getColumns, so columnMap is repopulated at the same time
     * as the columns are created.
     */
    protected OptTable getTable()
    {
        if (table == null)
        {
            table = new OptTable(getColumns(), 0, false, null);
            //隐藏行索引
            TableHelper.hideColumn(table, 0);
            table.setRowHeight(20);
            // Mode 4 is JTable.AUTO_RESIZE_ALL_COLUMNS, so all columns share width changes.
            table.setAutoResizeMode(4);
            // Mode 0 is single selection, so getSelectedRow names the one row that doSet edits.
            table.getSelectionModel().setSelectionMode(0);
            table.getSelectionModel().addListSelectionListener(new
                    ListSelectionListener()
            {
                public void valueChanged(ListSelectionEvent e)
                {
                    doSelected();
                }
            });
            TableColumnModel colModel = table.getColumnModel();
            SNMPTableHeaderCellRenderer snmpHeaderRender =
                    new SNMPTableHeaderCellRenderer();
            SNMPTableRenderer tableRender = new SNMPTableRenderer();
            // One header renderer and one cell renderer instance are shared by every column,
            // including the hidden index column.
            for (int i = 0; i < colModel.getColumnCount(); i++)
            {
                colModel.getColumn(i).setHeaderRenderer(
                        snmpHeaderRender);
                colModel.getColumn(i).setCellRenderer(
                        tableRender);
            }
            table.setShowHorizontalLines(false);
            table.setGridColor(new Color(221, 221, 221));
            // A click count of exactly 2 goes to doDoubleClickTable; single clicks and triple or
            // higher counts go to doCilck.
            table.addMouseListener(new MouseAdapter()
            {
                public void mouseClicked(MouseEvent e)
                {
                    if (e.getClickCount() == 2)
                    {
                        doDoubleClickTable(e);
                    }
                    else
                    {
                        doCilck(e);
                    }
                }
            });
        }
        return table;
    }

    protected void doDoubleClickTable(MouseEvent e)
    {
        if ( (btnSet != null) && btnSet.isEnabled())
        {
        }
    }

    /**
     * Does nothing without a selected row. Otherwise it reads the row's hidden index object and
     * its displayed values, and opens an AlarmAttrProcessor dialog seeded with both, tied to this
     * browser and oltId.
     */
    protected void doSet()
    {
        int row = getTable().getSelectedRow();
        if (row == -1)
        {
            return;
        }

        SNMP_NameValueType index = getRowIndex(row);
        // Names in this data are the display labels from getFieldToDisplay, and the values are
        // display objects rather than raw server strings.
        SNMP_NameValueType data = getRowData(row);
        AlarmAttrProcessor setPanel = new AlarmAttrProcessor(this,oltId);
        setPanel.initIndex(index);
        setPanel.initData(data);
        setPanel.showSimpleForm(FaultMgrMainFrame.getFrame(),
                                Messages.getString(
                "AlarmAttrProcessor.Title"));
    }

    /**
     * Creates the set button on first use and routes its action to doSet.
     */
    protected OptButton getBtnSet()
    {
        if (btnSet == null)
        {
            btnSet = new OptButton(Messages.getString(
                    "AlarmAttrBrowser.Set"),
                                   AbstractLegend.getClassIcon(
                    "login.confirm"));
            btnSet.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    doSet();
                }
            });
        }
        return btnSet;
    }

    private void doCilck(MouseEvent e)
    {
    }

    /**
     * getSelectedRow returns -1 when nothing is selected, which disables the set button. If the
     * button was never created, selection changes have no effect on it.
     */
    private void doSelected()
    {
        int row = getTable().getSelectedRow();
        if (btnSet != null)
        {
            btnSet.setEnabled(row != -1);
        }
    }

    /**
     * The order matters: the device type is set first, then the map is cleared and refilled, and
     * the old table is dropped so getTable rebuilds it for the new layout. Any failure from the
     * remote call, number parsing or a missing column lands in the catch block, which prints the
     * error and shows an error dialog.
     */
    public void initViewData(int oltId)
    {
        int result=0;

        this.oltId = oltId;
        // Must precede getColumns, since the column layout depends on the device type.
        this.deviceType = DesOlt.createSingleton().getOltById(
                oltId).getDeviceType();
        // Clearing first drops labels left from a previous device's layout. getColumns then
        // registers the current ones.
        columnMap.clear();
        getColumns();
        opt.getViewport().removeAll();
        table = null;
        try
        {
            //서버로부터 데이터를 얻는다
            StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
            // The holder is filled by the remote call; its value is read only after the call
            // returns.
            stub.getAllPortStatus(oltId,deviceType, getData);
            // The empty table goes into the viewport first; rows arrive through refreshTable at
            // the end of the try block.
            opt.getViewport().add(getTable(), null);

            StrNameValueType [] tablevalue = getData.value;
            // Maps "slot-port" (or just the port when there is no slot) to the full port id taken
            // from a type 32769 row.
            HashMap<String,Integer> map = new HashMap<String,Integer>();
             // Walks rows from last to first, for example with 3 rows, i goes 2, 1, 0. The
             // containsKey check keeps the latest-in-array 32769 row per key. Rewrites only reach
             // rows that sit earlier in the array than that row.
             int num = tablevalue.length - 1;
            for (int k = 0; k <= num; k++)
            {
                int i = num - k;
                StrNameValueType namevalue = tablevalue[i];
                String [] values = namevalue.values;
                // Five values means slot, port, type, level and shield state; four values means
                // the same without the slot.
                if (values.length == 5)//带板卡ID的告警
                {
                    String strslot = values[0];
                    int port = Integer.valueOf(values[1]).intValue();
                    int type = Integer.valueOf(values[2]).intValue();
                    // A full port id (above 10000) with type 32769 is reduced by
                    // RallevikPortIdHelper.getPortNo to a short number, and that short number
                    // forms the key. Example: slot "3" and a port P whose short number is 5 store
                    // key "3-5" mapped to P.
                    if (port > 10000 && type == 32769)
                    {
                        int portNo = RallevikPortIdHelper.getPortNo(port);
                        String strport = portNo + "";
                        String key = strslot + "-" + strport;
                        if (!map.containsKey(key))
                            map.put(key, port);
                    }
                    else if (port < 1000 && ( (type == 32773) ||
                                              (type == 32775) ||
                                              (type == 32777)))
                    {
                        String strport = port + "";
                        String key = strslot + "-" + strport;
                        // A short port (below 1000) with type 32773, 32775 or 32777 takes the
                        // stored full id when its key exists. Example: slot "3", port 5, type
                        // 32775 becomes port String.valueOf(P).
                        if (map.containsKey(key))
                        {
                            namevalue.values[1] = String.valueOf(map.get(key));
                            // namevalue is already the array element, so its values changed in
                            // place; this assignment keeps the same object.
                            tablevalue[i] = namevalue;
                        }
                    }
                }
                else//不带板卡的告警
                {
                    // Same rewrite for slot-less rows, keyed by the port alone, with the port at
                    // index 0 and the type at index 1.
                    int port = Integer.valueOf(values[0]).intValue();
                    int type = Integer.valueOf(values[1]).intValue();
                    if (port > 10000 && type == 32769)
                    {
                        int portNo = RallevikPortIdHelper.getPortNo(port);
                        String strport = portNo + "";
                        String key = strport;
                        if (!map.containsKey(key))
                            map.put(key, port);
                    }
                    else if (port < 1000 && ( (type == 32773) ||
                                              (type == 32775) ||
                                              (type == 32777)))
                    {
                        String strport = port + "";
                        String key = strport;
                        if (map.containsKey(key))
                        {
                            namevalue.values[0] = String.valueOf(map.get(key));
                            tablevalue[i] = namevalue;
                        }
                    }
                }
            }
            // Passes the same array, now carrying the rewritten ports, to build the table.
            refreshTable(getData.value);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            OptionPaneHelper.showErrorDialog(FaultMgrMainFrame.getFrame(),
                                             Messages.getString(
                    "AlarmAttrBrowser.QueryDataException"),
                                             -1);
        }
    }

    /**
     * Returns one value per requested name, in the same order, looked up in SNMP-typed data.
     */
    private Object[] getFieldValues(String[] field_names,
                                    SNMP_NameValueType strData)
    {
        Object[] field_value = new Object[field_names.length];
        for (int i = 0; i < field_value.length; i++)
        {
            field_value[i] = SnmpDataTypeHelper.getValueByName(strData,
                    field_names[i]);
        }
        return field_value;
    }

    /**
     * String-data version; refreshTable uses it to pull the index fields out of each server row.
     */
    protected Object[] getFieldValues(String[] field_names,
                                      StrNameValueType strData)
    {
        Object[] field_value = new Object[field_names.length];
        for (int i = 0; i < field_value.length; i++)
        {
            field_value[i] = SnmpDataTypeHelper.getStrValueByName(strData,
                    field_names[i]);
        }
        return field_value;
    }

    /**
     * For each row, builds an index object from the values named by getIndexNames, after any port
     * rewrite. It then converts the display values and hands both arrays to the two-array
     * refreshTable.
     */
    protected void refreshTable(StrNameValueType[] strData) throws Exception
    {
        SNMP_NameValueType[] index = new SNMP_NameValueType[strData.length];
        String[] index_names = getIndexNames();
        for (int i = 0; i < strData.length; i++)
        {
            Object[] index_value = getFieldValues(index_names, strData[i]);
            index[i] = new SNMP_NameValueType(index_names, index_value);
        }
        SNMP_NameValueType[] fields = getTableFieldData(strData);
        refreshTable(index, fields);
    }

    /**
     * Replaces the model's rows with an empty set; the columns stay as they are.
     */
    public void clearTableData()
    {
        getTable().getTableModel().setDataVector(new Object[0]);
    }

    /**
     * Turns raw string rows into display values, one per column after the device name. The no-slot
     * branch yields port, type, level and shield; the slot branch yields slot first, then the same
     * four. A non-numeric type, level or state throws NumberFormatException out to the caller.
     */
    protected SNMP_NameValueType[] getTableFieldData(StrNameValueType[] data)
    {
        SNMP_NameValueType[] snmpData = new SNMP_NameValueType[data.length];

        if (deviceType != 33554432 &&
            deviceType != 524289 &&
            deviceType != 1769473 &&
            deviceType != 1966081 &&
            deviceType != 12288 &&
            deviceType != 12289 &&
            deviceType != 12290 &&
            deviceType != 12291 &&
            deviceType != 24576 &&
            deviceType != 24581 &&
            deviceType != 6295040 &&
            deviceType != 6295041 &&
            deviceType != 6295044 &&
            deviceType != 6295045 &&
            deviceType != 6295048 &&
            deviceType != 6295049 &&
            !DeviceType.isAquam8512A(deviceType) &&
            !DeviceType.isAquam8012A(deviceType) &&
            !DeviceType.isSICOM3024GS(deviceType) &&
            !DeviceType.isSICOM3000A(deviceType) &&
            !DeviceType.isSICOM6432Gor3432G(deviceType) &&
            !DeviceType.isSicom3024G(deviceType) &&
            !DeviceType.isSicom3448G(deviceType) &&
            !DeviceType.isSicom6024G6448G(deviceType) &&
            !DeviceType.isDGCOM3000(deviceType) &&
            deviceType != 6293514 &&
            deviceType != 6293516 &&
            deviceType != 6293517 &&
            deviceType != 6293521 &&
            deviceType != 6293522 &&
            deviceType != 6293533 &&
            deviceType != 6293530 &&
            deviceType != 24577 &&
            deviceType != 24578 &&
            deviceType != 24579 &&
            deviceType != 6294024 &&
            deviceType != 1012288 &&
            deviceType != 1012289 &&
            deviceType != 1012290 &&
            deviceType != 1012291 &&
            deviceType != 1024576 &&
            deviceType != 1024577 &&
            deviceType != 1024578 &&
            deviceType != 1024579 &&
            deviceType != 24589 &&
            deviceType != 24580 &&
            deviceType != 24585 &&
            deviceType != 252 &&
            deviceType != 37 &&
            deviceType != 393227 &&
            deviceType != 62240 &&
            deviceType != 6224 &&
            deviceType != 6424 &&
            deviceType != 6248 &&
            deviceType != 393225 &&
            deviceType != 17170696 &&
            deviceType != 17170691 &&
            deviceType != 3880 &&
            deviceType != 3840 &&
            deviceType != 6596 &&
            deviceType != 393226 &&
            deviceType != 393228 &&
            deviceType != 393231 &&
            deviceType != 6000 &&
            deviceType != 3012 &&
            deviceType != 917510 &&
            deviceType != 917509 &&
            deviceType != 917508 &&
            deviceType != 199 &&
            deviceType != 604 &&
            deviceType != 698 &&
            deviceType != 750214 &&
            deviceType != 753020 &&
            deviceType != 786432
            )
        {
            // Names come from the first row, and each value array is sized to that name count.
            for (int i = 0; i < data.length; i++)
            {
                snmpData[i] = new SNMP_NameValueType(data[0].names,
                        new String[data[0].names.length]);

                //端口号
                if (Integer.parseInt(data[i].values[1]) >= 32769 &&
                    Integer.parseInt(data[i].values[1]) <= 32778)
                {
                    // Type codes 32769 through 32778 inclusive get the port formatted by
                    // RallevikPortIdHelper.toString. Types matched by none of the cases below keep
                    // a null port cell.
                    snmpData[i].values[0] = RallevikPortIdHelper
                            .toString(Integer.parseInt(data[i].values[0]));
                }

                // Types 0x9001 to 0x9004 show the Ring message text, "_" and the parsed port.
                // Example: port "02" shows as the text followed by "_2".
                if (Integer.parseInt(data[i].values[1]) == 0x9001 ||
                    Integer.parseInt(data[i].values[1]) == 0x9002 ||
                    Integer.parseInt(data[i].values[1]) == 0x9003 ||
                    Integer.parseInt(data[i].values[1]) == 0x9004)
                {
                    snmpData[i].values[0] = Messages.
                                            getString("AlarmAttrBrowser.Ring") +
                                            "_" +
                                            Integer.parseInt(data[i].values[0]);
                }
                // Types 0x9005 and 0x9006 use the DRP message text in the same text_number form.
                if (Integer.parseInt(data[i].values[1]) == 0x9005 ||
                    Integer.parseInt(data[i].values[1]) == 0x9006)
                {
                    snmpData[i].values[0] = Messages.
                                            getString(
                            "AlarmAttrBrowser.DRP") + "_" +
                                            Integer.parseInt(data[i].values[0]);
                }
                // These two types show an empty port cell.
                if (Integer.parseInt(data[i].values[1]) == 0x1001 ||
                    Integer.parseInt(data[i].values[1]) == 0x1002)
                {
                    snmpData[i].values[0] = "";
                }
                // Type 0xe005 also blanks the port cell.
                if (Integer.parseInt(data[i].values[1]) == 0xe005)
                {
                    snmpData[i].values[0] = "";
                }

                //alarm type
                snmpData[i].values[1] = AlarmTypeHelper.
                                        getAlarmTypeByTypeCode(
                        Integer.parseInt(data[i].values[1]));

                //告警等级
                snmpData[i].values[2] = AlarmLevelEnum.from_int(Integer.parseInt(data[i].
                        values[2]));

                //이네이블, 디스에이블
                int adstate = Byte.parseByte(data[i].values[3]);
                // Only parity decides the shield state: "3" gives 1 and maps to from_int(1), and
                // "4" gives 0 and maps to from_int(2). A negative odd value gives -1, which also
                // goes to from_int(1). Values outside the byte range throw.
                adstate %= 2;
                // An even state maps to from_int(2), as the next line shows.
                if (adstate == 0) //未屏蔽
                {
                    snmpData[
                            i].values[3] = AlarmShieldFlagEnum.from_int((byte)
                            2);
                }
                else //屏蔽
                {
                    snmpData[
                            i].values[3] = AlarmShieldFlagEnum.from_int((byte)
                            1);
                }
            }

        }
        else
        {
            // Slot branch: names come from each row itself, and the value array is sized by that
            // row's value count.
            for (int i = 0; i < data.length; i++)
            {
                //서버로부터 넘어온 이름을 그대로 넣어준다.
                snmpData[i] = new SNMP_NameValueType(data[i].names,
                        new String[data[i].values.length]);

                //板卡号
                snmpData[i].values[0] = data[i].values[0];
                //端口号
                if ( (Integer.parseInt(data[i].values[2]) >= 32769) &&
                    (Integer.parseInt(data[i].values[2]) <= 32778))
                {
                    // Same 32769 to 32778 port formatting, here with the port at index 1 and the
                    // type at index 2. This branch blanks the port only for 0xe005.
                    snmpData[i].values[1] = RallevikPortIdHelper.toString(Integer.parseInt(data[i].
                            values[1]));
                }

                if (Integer.parseInt(data[i].values[2]) == 0x9001 ||
                    Integer.parseInt(data[i].values[2]) == 0x9002 ||
                    Integer.parseInt(data[i].values[2]) == 0x9003 ||
                    Integer.parseInt(data[i].values[2]) == 0x9004)
                {
                    snmpData[i].values[1] = Messages.
                                            getString("AlarmAttrBrowser.Ring") +
                                            "_" + Integer.parseInt(data[i].values[1]);
                }
                if (Integer.parseInt(data[i].values[2]) == 0x9005 ||
                    Integer.parseInt(data[i].values[2]) == 0x9006)
                {
                    snmpData[i].values[1] = Messages.
                                            getString(
                            "AlarmAttrBrowser.DRP") + "_" + Integer.parseInt(data[i].values[1]);
                }
                if (Integer.parseInt(data[i].values[2]) == 0xe005)
                {
                    snmpData[i].values[1] = "";
                }
                //alarm type
                snmpData[i].values[2] = AlarmTypeHelper.
                                        getAlarmTypeByTypeCode(Integer.parseInt(data[i].values[2]));

                //告警等级
                snmpData[i].values[3] = AlarmLevelEnum.from_int(Integer.parseInt(data[i].values[3]));
                //이네이블, 디스에이블
                int adstate = Byte.parseByte(data[i].values[4]);
                // Same parity rule as the no-slot branch, applied to the shield value at index 4.
                adstate %= 2;
                if (adstate == 0) //未屏蔽
                {
                    snmpData[i].values[4] = AlarmShieldFlagEnum.from_int((byte)
                            2);
                }
                else //屏蔽
                {
                    snmpData[i].values[4] = AlarmShieldFlagEnum.from_int((byte)
                            1);
                }
            }
        }
        return snmpData;
    }

    /**
     * Ignores events that are not SNMP_DataChangedEvent. Data type 0 adds a row, 1 deletes, 2
     * changes, and any other value is ignored. Errors are only printed, not shown to the user.
     */
    public void dataChanged(DataChangeEvent event)
    {
        if (! (event instanceof SNMP_DataChangedEvent))
        {
            return;
        }
        SNMP_DataChangedEvent snmpEvent = (SNMP_DataChangedEvent) event;
        try
        {
            switch (event.getDataType())
            {
                case 0:
                    addRow(snmpEvent.getIndex(), snmpEvent.getData());
                    break;
                case 1:
                    deleteRow(snmpEvent.getIndex());
                    break;
                case 2:
                    changeData(snmpEvent.getIndex(), snmpEvent.getData());
                    break;
                default:
                    break;
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Finds the first row whose hidden index equals the given one and writes each named value into
     * its mapped column. Writes made before a name fails to map stay applied. Nothing happens when
     * no row matches.
     */
    protected void changeData(SNMP_NameValueType index,
                              SNMP_NameValueType data) throws Exception
    {
        for (int i = 0; i < getTable().getTableModel().getRowCount(); i++)
        {
            if (getTable().getTableModel().
                getValueAt(i, COL_INDEX).equals(index))
            {
                for (int j = 0; j < data.names.length; j++)
                {
                    getTable().getTableModel().setValueAt(data.values[j], i,
                            getColumnByName(data.names[j]));
                }
                return;
            }
        }
    }

    /**
     * Sizes the row to the model's column count and puts the index object in column 0. Index
     * values go in next, then data values; a name present in both ends with the data value.
     */
    private void addRow(SNMP_NameValueType index,
                        SNMP_NameValueType value) throws Exception
    {
        Object[] data = new Object[getTable().getModel().getColumnCount()];

        data[COL_INDEX] = index;

        for (int j = 0; j < index.names.length; j++)
        {
            data[getColumnByName(index.names[j])] = index.values[j];
        }

        for (int j = 0; j < value.names.length; j++)
        {
            data[getColumnByName(value.names[j])] = value.values[j];
        }
        getTable().getTableModel().addRow(data);
    }

    /**
     * Matches rows by reference (==), so only the exact index object stored in column 0 is found.
     */
    private void deleteRow(SNMP_NameValueType index) throws Exception
    {
        for (int i = 0; i < getTable().getTableModel().getRowCount(); i++)
        {
            if (getTable().getTableModel().
                getValueAt(i, COL_INDEX) == index)
            {
                getTable().getTableModel().removeRow(i);
            }
        }
    }

    /**
     * An empty index array clears the table. Otherwise each row gets value count + 2 cells, for
     * the hidden index and the device name. Example: the slot layout's 5 values give 7 cells,
     * matching getColumns. The device column holds the device object itself.
     */
    protected void refreshTable(SNMP_NameValueType[] index,
                                SNMP_NameValueType[] value) throws Exception
    {
        if (index.length == 0)
        {
            getTable().getTableModel().
                    setDataVector(new Object[0][]);
            return;
        }
        Object[][] data = new Object[index.length][];
        for (int i = 0; i < data.length; i++)
        {
            data[i] = new Object[value[0].values.length + 2];
            data[i][COL_INDEX] = index[i];
            data[i][getColumnByName(
                    Messages.
                    getString(
                    "AlarmAttrFieldIf.AlarmAttr.DeviceName"))] =
                    DesOlt.createSingleton().getOltById(oltId);
        }
        // Value j lands in the column of display label j+1, skipping the device label; for example
        // j=0 with the slot layout goes to column 2. Each column is looked up once and then filled
        // for every row.
        for (int j = 0; j < value[0].values.length; j++)
        {
            int column = getColumnByName(getFieldToDisplay()[j + 1]);
            for (int i = 0; i < data.length; i++)
            {
                data[i][column] = value[i].values[j];
            }
        }
        getTable().getTableModel().setDataVector(data);
    }

    /**
     * Casts column 0 of the given row back to the index object that refreshTable or addRow stored
     * there.
     */
    protected SNMP_NameValueType getRowIndex(int row)
    {
        return (SNMP_NameValueType) getTable().getModel().
                getValueAt(row, COL_INDEX);
    }

    /**
     * Copies every visible column, including the device name, and pairs the values with the
     * display labels (not raw field names).
     */
    protected SNMP_NameValueType getRowData(int row)
    {
        Object[] values = new Object[getFieldToDisplay().length];
        for (int i = 0; i < values.length; i++)
        {
            values[i] = getTable().getModel().getValueAt(row, i + 1);
        }
        return new SNMP_NameValueType(getFieldToDisplay(), values);
    }

    /**
     * Returns null after printing the error when the label has no mapped column.
     */
    protected Object getFieldValue(int row, String fieldname)
    {
        try
        {
            return getTable().getTableModel().
                    getValueAt(row, getColumnByName(fieldname));
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Creates an empty toolbar on first use; nothing is added to it here.
     */
    protected JToolBar getToolBar()
    {
        if (toolbar == null)
        {
            toolbar = new JToolBar();
        }
        return toolbar;
    }

    public Icon getIcon()
    {
        return null;
    }

    /**
     * Removes each column listed by getHiddColumns from the column model only, so its data stays
     * in the table model. If getColumn throws IllegalArgumentException for an unknown header, the
     * columns after it are left in place.
     */
    public void initView()
    {
        try
        {
            String[] hideColumns = getHiddColumns();

            for (int i = 0; i < hideColumns.length; i++)
            {
                TableColumn column = getTable().getColumn(Messages.
                        getString(hideColumns[i]));

                getTable().getColumnModel().removeColumn(column);
            }
        }
        catch (IllegalArgumentException ex)
        {
        }
    }

    /**
     * Raw field names used to build each row's index object; they must appear in every server
     * row's names for getStrValueByName to find them.
     */
    protected String[] getIndexNames()
    {
        return new String[] {
                "rallevikAlarmCfgSlotId", "rallevikAlarmCfgPortId",
                "rallevikAlarmCfgType"
        };
    }

}
