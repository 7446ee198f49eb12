/*
 * Table panel listing per-port traffic counters (slot, port, sent and received bytes and packets,
 * CRC and unsize packet counts), with a slot filter and a set button in its toolbar. Rows arrive
 * as StrNameValueType records. refreshData turns each record into a slot/port index plus eight
 * column values and hands both arrays to refreshTable. The set button is enabled only while
 * exactly one row is selected, and getProcessViewClass names SnmpPortFlowProcessView as the detail
 * panel for this table. initViewData fills the table with three fixed sample rows instead of
 * reading a device.
 */
package rallevik.ems.gui.view.snmpsample;

import java.awt.Dimension;
import java.io.IOException;

import javax.swing.JDialog;

import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.gui.common.config.OptGUIConfig;
import rallevik.ems.gui.common.snmp.SNMP_NameValueType;
import rallevik.ems.gui.common.snmp.SnmpDataTypeHelper;
import rallevik.ems.gui.draw.UI.OptUI;
import rallevik.gui.view.config.SNMPTablePanelWithSlot;

/**
 * 
 * 文件名：SnmpPortFlowBrowseView.java 内容摘要：端口流量浏览界面
 */
public class SnmpPortFlowBrowseView extends SNMPTablePanelWithSlot {

    /**
     * The set button is added to the inherited toolbar first. The slot filter is then registered
     * on rallevikSlotIndex, which is the same name as the first column in getFieldNames.
     */
    public SnmpPortFlowBrowseView() {
        super.getToolBar().add(getBtnSet());
        super.addSlotFilter("rallevikSlotIndex");
    }

    @Override
    protected String[] getFieldNames() {
        // refreshData writes its field_names in this same column order. When adding or moving a
        // counter, keep this list, refreshData and the process view's attribute names in step.
        return new String[] { "rallevikSlotIndex",
                "rallevikPortIndex",
                "rallevikPortSndBytes",
                "rallevikPortSndPkts",
                "rallevikPortRcvBytes",
                "rallevikPortRcvPkts",
                "rallevikPortCrcPkts",
                "rallevikPortUnSizePkts" };
    }

    @Override
    public String[] getProcessViewClass() {
        // There is a single detail view class, referenced by its fully qualified name.
        return new String[] { SnmpPortFlowProcessView.class.getName() };
    }

    @Override
    protected int getRmId() {
        return 0;
    }

    @Override
    protected StrNameValueType getIndex() {
        return super.getIndex();
    }

    @Override
    protected void resetButtons() {
        // 仅选中一行时设置按钮可用
        int row = super.getTable().getSelectedRowCount();
        if (row == 1) {
            getBtnSet().setEnabled(true);
        } else {
            getBtnSet().setEnabled(false);
        }
    }

    /**
     * Builds two parallel arrays with the same length as strData, so element i of index and of
     * fields both describe input row i. An empty input passes two empty arrays to refreshTable.
     */
    protected void refreshData(StrNameValueType[] strData) throws Exception {

        SNMP_NameValueType[] index = new SNMP_NameValueType[strData.length];
        SNMP_NameValueType[] fields = new SNMP_NameValueType[strData.length];

        for (int i = 0; i < strData.length; i++) {
            // A row is identified by slot and port together. For example, the first sample row
            // becomes slot "1", port "2".
            String[] index_names = new String[] { "rallevikSlotIndex",
                    "rallevikPortIndex" };

            // Each value is looked up by name in the record through
            // SnmpDataTypeHelper.getStrValueByName, so the record's internal order does not
            // matter.
            Object[] index_value = new Object[] {
                    SnmpDataTypeHelper.getStrValueByName(strData[i],
                            "rallevikSlotIndex"),
                    SnmpDataTypeHelper.getStrValueByName(strData[i],
                            "rallevikPortIndex"), };
            index[i] = new SNMP_NameValueType(index_names, index_value);

            // The field record carries all eight columns, including the two index values again.
            String[] field_names = new String[] { "rallevikSlotIndex",
                    "rallevikPortIndex",
                    "rallevikPortSndBytes",
                    "rallevikPortSndPkts",
                    "rallevikPortRcvBytes",
                    "rallevikPortRcvPkts",
                    "rallevikPortCrcPkts", 
                    "rallevikPortUnSizePkts" };

            Object[] field_value = new Object[] {
                    SnmpDataTypeHelper.getStrValueByName(strData[i],
                            "rallevikSlotIndex"),
                    SnmpDataTypeHelper.getStrValueByName(strData[i],
                            "rallevikPortIndex"),
                    SnmpDataTypeHelper.getStrValueByName(strData[i],
                            "rallevikPortSndBytes"),
                    SnmpDataTypeHelper.getStrValueByName(strData[i],
                            "rallevikPortSndPkts"),
                    SnmpDataTypeHelper.getStrValueByName(strData[i],
                            "rallevikPortRcvBytes"),
                    SnmpDataTypeHelper.getStrValueByName(strData[i],
                            "rallevikPortRcvPkts"),
                    SnmpDataTypeHelper.getStrValueByName(strData[i],
                            "rallevikPortCrcPkts"),
                    SnmpDataTypeHelper.getStrValueByName(strData[i],
                            "rallevikPortUnSizePkts")};
            fields[i] = new SNMP_NameValueType(field_names, field_value);
        }
        // refreshTable is called once, after every row has been converted, rather than once per
        // row.
        refreshTable(index, fields);
    }

    @Override
    public String getName() {
        return "\u7aef\u53e3\u6d41\u91cf";//端口流量
    }

    /**
     * 单元测试
     */
    public static void main(String args[]) {
        /* 初始化GUI配置 */
        try {
            // The GUI configuration must load before OptUI.setUI runs and the panel is built. On
            // IOException the test prints the trace and stops.
            OptGUIConfig.load();
        } catch (IOException ex) {
            ex.printStackTrace();
            return;
        }

        OptUI.setUI();

        JDialog d = new JDialog();
        d.setDefaultCloseOperation(javax.swing.JDialog.DISPOSE_ON_CLOSE);
        // The test dialog is 1000 by 650 pixels and is disposed when closed.
        d.setSize(new Dimension(1000, 650));

        SnmpPortFlowBrowseView mgr = new SnmpPortFlowBrowseView();
        d.getContentPane().add(mgr);

        d.setVisible(true);
    }

    /**
     * 获取所有索引名称，此处返回null
     */
    @Override
    protected String[] getIndexNames() {
        return null;
    }

    @Override
    public void initViewData() {
        try {
            getIndex();
            // 测试界面数据使用
            StrNameValueType[] data = new StrNameValueType[3];
            // The sample rows use the same eight names as getFieldNames. Each row holds
            // consecutive values: row 1 is 1 to 8, row 2 is 11 to 18 and row 3 is 21 to 28.
            data[0] = new StrNameValueType(
                    new String[] { "rallevikSlotIndex",
                            "rallevikPortIndex",
                            "rallevikPortSndBytes",
                            "rallevikPortSndPkts",
                            "rallevikPortRcvBytes",
                            "rallevikPortRcvPkts",
                            "rallevikPortCrcPkts", 
                            "rallevikPortUnSizePkts" },
                    new String[] { "1", "2", "3", "4","5","6","7","8"});
            data[1] = new StrNameValueType(
                    new String[] { "rallevikSlotIndex",
                            "rallevikPortIndex",
                            "rallevikPortSndBytes",
                            "rallevikPortSndPkts",
                            "rallevikPortRcvBytes",
                            "rallevikPortRcvPkts",
                            "rallevikPortCrcPkts", 
                            "rallevikPortUnSizePkts" },
                    new String[] { "11", "12", "13", "14","15","16","17","18" });
            data[2] = new StrNameValueType(
                    new String[] { "rallevikSlotIndex",
                            "rallevikPortIndex",
                            "rallevikPortSndBytes",
                            "rallevikPortSndPkts",
                            "rallevikPortRcvBytes",
                            "rallevikPortRcvPkts",
                            "rallevikPortCrcPkts", 
                            "rallevikPortUnSizePkts" },
                    new String[] { "21", "22", "23", "24","25","26","27","28"});
            // Any exception from building or refreshing the table is printed and not rethrown.
            refreshData(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
