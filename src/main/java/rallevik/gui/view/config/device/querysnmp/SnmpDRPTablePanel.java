/*
 * Shows the DRP ring status of one device as a read-only Swing table, filled by two SNMP bulk
 * queries. The constructor lays out the panel, and createPanel installs the SNMP header and cell
 * renderers. refresh then clears the rows and fetches the per-domain state table and the
 * per-domain configuration table. It joins them on the domain index to get the three port ids and
 * adds one formatted row per state entry. The private mapping methods turn numeric status codes
 * into display text, and cells are placed by Table_Column ordinals, which must stay in the same
 * order as the header names in m_colNames.
 */
package rallevik.gui.view.config.device.querysnmp;

import com.rallevik.commons.i18n.TranslatorElement;
import com.rallevik.commons.utility.lang.NumberHelper;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.table.TableColumnModel;

import rallevik.ems.common.error.EmsError;
import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.common.idlmap.StrNameValueType_ListHolder;
import rallevik.ems.gui.component.tablecelleidtor.SNMPTableHeaderCellRenderer;
import rallevik.ems.gui.component.tablecelleidtor.SNMPTableRenderer;
import rallevik.ems.gui.draw.optswing.LocaleOptTable;
import rallevik.ems.gui.draw.optswing.OptPanel;
import rallevik.ems.gui.draw.utility.LayoutHelper;
import rallevik.ems.gui.model.install.DesSnmpBasic;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.view.install.neConfig.olt.Messages;
import rallevik.ems.gui.view.snmp.SNMPRMId;
import rallevik.gui.view.config.RallevikPortIdHelper;

public class SnmpDRPTablePanel extends OptPanel {

    /**
     * Instance field initialisers run before this body, so m_colNames and m_table already exist
     * when createPanel uses them.
     */
    public SnmpDRPTablePanel() {
        this.setLayout(new BorderLayout());
        createPanel();
    }

    /**
     * Header labels in display order; label k heads the column whose Table_Column ordinal is k, so
     * adding or moving a name needs the same change in the enum.
     */
    private final TranslatorElement[] m_colNames = { Messages.getString("Drp.DomainID", 0),
            Messages.getString("Drp.Role", 0), Messages.getString("Drp.Port1", 0),
            Messages.getString("Drp.Port1StpState", 0), Messages.getString("Drp.Port1LinkState", 0),
            Messages.getString("Drp.Port1CrcRate", 0), Messages.getString("Drp.Port2", 0),
            Messages.getString("Drp.Port2StpState", 0), Messages.getString("Drp.Port2LinkState", 0),
            Messages.getString("Drp.Port2CrcRate", 0), Messages.getString("Drp.BPort", 0),
            Messages.getString("Drp.BPortState", 0), Messages.getString("Drp.BPortStpState", 0),
            Messages.getString("Drp.BPortLinkState", 0), Messages.getString("Drp.BPortCrcRate", 0),
            Messages.getString("Drp.State", 0) };

    /**
     * Ordinals give the model column for each value in a row; the order mirrors m_colNames, e.g.
     * COL_rallevikDrpPort1 is ordinal 2 and lands under the Drp.Port1 header.
     */
    private static enum Table_Column {
        COL_rallevikDrpStateDomainIndex, COL_rallevikDrpRoleState, COL_rallevikDrpPort1, COL_rallevikDrpPort1StpState, COL_rallevikDrpPort1LinkState, COL_rallevikDrpPort1CRCRate, COL_rallevikDrpPort2, COL_rallevikDrpPort2StpState, COL_rallevikDrpPort2LinkState, COL_rallevikDrpPort2CRCRate, COL_rallevikDrpBackPort, COL_rallevikDrpBackPortState, COL_rallevikDrpBackPortStpState, COL_rallevikDrpBackPortLinkState, COL_rallevikDrpBackPortCRCRate, COL_rallevikDrpState
    }
    private final LocaleOptTable m_table = new LocaleOptTable(m_colNames,
            0, true);

    /**
     * Gives every column the same header renderer and cell renderer instances, then places the
     * table in a scroll pane filling the centre of the panel.
     */
    public void createPanel() {
        m_table.setSingleSelectionMode(true);
        TableColumnModel colModel = m_table.getColumnModel();
        SNMPTableHeaderCellRenderer snmpHeaderRender = new SNMPTableHeaderCellRenderer();
        SNMPTableRenderer tableRender = new SNMPTableRenderer();
        for (int i = 0; i < colModel.getColumnCount(); i++) {
            colModel.getColumn(i).setHeaderRenderer(snmpHeaderRender);
            colModel.getColumn(i).setCellRenderer(tableRender);
        }
        m_table.setShowHorizontalLines(false); // 设置不显示网格线
        m_table.setGridColor(new Color(221,221,221));
        this.add(LayoutHelper.createScrollPanel(m_table), BorderLayout.CENTER);
    }

    /**
     * Rebuilds all rows from the device. The table is emptied first, so any SNMP error, null
     * result or exception leaves it empty rather than showing old data. A failing query prints its
     * error to standard error and stops the refresh. An exception inside the row loop is caught at
     * the end, which keeps rows already added and drops the rest.
     */
    public void refresh(OltObject oltObject) {
        try {
            // 表格清除,重新讲结果返回表格中
            removeAllElement();

            // values[k] of each returned row is the k-th name here, so values[13] is
            // rallevikDrpState.
            String[] fieldnames = { "rallevikDrpStateDomainIndex", "rallevikDrpRoleState",
                    "kylandDrpPort1StpState", "kylandDrpPort1LinkCheckState",
                    "kylandDrpPort1CRCRate", "kylandDrpPort2StpState",
                    "kylandDrpPort2LinkCheckState", "kylandDrpPort2CRCRate",
                    "rallevikDrpBackPortRoleState", "rallevikDrpBackPortStpState",
                    "rallevikDrpBackPortLinkCheckState", "rallevikDrpBackPortCRCRate",
                    "rallevikDrpConvertTimes", "rallevikDrpState" };
            // Filled by snmpGetBulk; its value holds one entry per table row, each with values in
            // the same order as fieldnames.
            StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();

            // A non-zero return is an error code that EmsError turns into text for standard error.
            int result = DesSnmpBasic.snmpGetBulk(oltObject.getId(), SNMPRMId.DrpState,
                    new StrNameValueType(new String[0], new String[0]), fieldnames, getData);

            if (result != 0) {
                System.err.print(EmsError.getError(result));
                return;
            }
            if (null == getData.value) { // 如果狀態為空則不需要继续查询
                return;
            }
            // 再snmp获取表格中的kylandDrpDomainIndex，rallevikDrpPort1，rallevikDrpPort2，rallevikDrpBackPort
            // 的值
            String[] FieldNamesDrpCfg = { "rallevikDrpDomainIndex", "kylandDrpPort1",
                    "kylandDrpPort2", "rallevikDrpBackPort" };
            // Configuration rows give values[0] domain index, [1] port 1, [2] port 2 and [3]
            // backup port, in the order of FieldNamesDrpCfg.
            StrNameValueType_ListHolder getDataDrpCfg = new StrNameValueType_ListHolder();

            int ResultDrpCfg = DesSnmpBasic.snmpGetBulk(oltObject.getId(), SNMPRMId.DrpCfg,
                    new StrNameValueType(new String[0], new String[0]), FieldNamesDrpCfg,
                    getDataDrpCfg);

            if (ResultDrpCfg != 0) {
                System.err.print(EmsError.getError(ResultDrpCfg));
                return;
            }
            if (null == getDataDrpCfg.value) // 如果返回為空则说明无数据
            {
                return;
            }
            // One output row per state entry; configuration rows are only used to look up port
            // ids.
            for (int i = 0; i < getData.value.length; i++) // 遍歷表格
            {
                // Values are read by position in fieldnames: index 12 is the conversion-times
                // field and is not shown, so the state code comes from index 13.
                String rallevikDrpStateDomainIndex = getData.value[i].values[0].trim();
                String rallevikDrpRoleState = getData.value[i].values[1].trim();
                String rallevikDrpPort1StpState = getData.value[i].values[2].trim();
                String rallevikDrpPort1LinkState = getData.value[i].values[3].trim();
                String rallevikDrpPort1CRCRate = getData.value[i].values[4].trim();
                String rallevikDrpPort2StpState = getData.value[i].values[5].trim();
                String rallevikDrpPort2LinkState = getData.value[i].values[6].trim();
                String rallevikDrpPort2CRCRate = getData.value[i].values[7].trim();
                String rallevikDrpBackPortRoleState = getData.value[i].values[8].trim();
                String rallevikDrpBackPortStpState = getData.value[i].values[9].trim();
                String rallevikDrpBackPortLinkState = getData.value[i].values[10].trim();
                String rallevikDrpBackPortCRCRate = getData.value[i].values[11].trim();
                String rallevikDrpState = getData.value[i].values[13].trim();

                // 获取到表格内的kylandDrpPort1，rallevikDrpPort2，rallevikDrpBackPort
                // 的值
                String rallevikDrpPort1 = "";
                // Ports start empty, so a domain with no matching configuration row shows blank
                // port cells, and the numeric formatting below is skipped for them.
                String rallevikDrpPort2 = "";
                String rallevikDrpBackPort = "";
                // Linear search for the first configuration row whose trimmed domain index equals
                // this state row's; break keeps the first match if indexes repeat.
                for (int j = 0; j < getDataDrpCfg.value.length; j++) {
                    String rallevikDrpDomainIndex = getDataDrpCfg.value[j].values[0].trim();
                    if (rallevikDrpStateDomainIndex.equals(rallevikDrpDomainIndex)) {
                        rallevikDrpPort1 = getDataDrpCfg.value[j].values[1].trim();
                        rallevikDrpPort2 = getDataDrpCfg.value[j].values[2].trim();
                        rallevikDrpBackPort = getDataDrpCfg.value[j].values[3].trim();
                        break;
                    }
                }

                // A numeric id is shown as slot-port through RallevikPortIdHelper; an empty or
                // non-numeric value is shown unchanged.
                if (!rallevikDrpPort1.equals("") && NumberHelper.isValidInt(rallevikDrpPort1)) {
                    // The id is split by RallevikPortIdHelper into a slot number and a port number
                    // joined by a hyphen, e.g. slot 1 and port 4 give "1-4".
                    int tempPortId1 = Integer.parseInt(rallevikDrpPort1);
                    rallevikDrpPort1 = "" + RallevikPortIdHelper.getSlotNo(tempPortId1) + "-"
                            + RallevikPortIdHelper.getPortNo(tempPortId1);
                }
                if (!rallevikDrpPort2.equals("") && NumberHelper.isValidInt(rallevikDrpPort2)) {
                    int tempPortId2 = Integer.parseInt(rallevikDrpPort2);
                    rallevikDrpPort2 = "" + RallevikPortIdHelper.getSlotNo(tempPortId2) + "-"
                            + RallevikPortIdHelper.getPortNo(tempPortId2);
                }
                if (!rallevikDrpBackPort.equals("") && NumberHelper.isValidInt(rallevikDrpBackPort)) {
                    int tempPortId = Integer.parseInt(rallevikDrpBackPort);
                    rallevikDrpBackPort = "" + RallevikPortIdHelper.getSlotNo(tempPortId) + "-"
                            + RallevikPortIdHelper.getPortNo(tempPortId);
                    // A backup port whose id resolves to slot 0 and port 0 is shown as "-"; only
                    // the backup port gets this, so ports 1 and 2 would still show "0-0".
                    if (rallevikDrpBackPort.equals("0-0")) {
                        rallevikDrpBackPort = "-";
                    }
                }

                // Each cell is written at its Table_Column ordinal, so the write order below does
                // not matter; the domain index and CRC rates are shown as received, the other
                // codes go through the mapping methods.
                Object[] rowData = new Object[17];

                rowData[Table_Column.COL_rallevikDrpStateDomainIndex.ordinal()] = rallevikDrpStateDomainIndex;
                rowData[Table_Column.COL_rallevikDrpRoleState.ordinal()] = DrpCfgRole(rallevikDrpRoleState);
                rowData[Table_Column.COL_rallevikDrpPort1.ordinal()] = rallevikDrpPort1;
                rowData[Table_Column.COL_rallevikDrpPort1StpState.ordinal()] = DrpStpState(rallevikDrpPort1StpState);
                rowData[Table_Column.COL_rallevikDrpPort1LinkState.ordinal()] = DrpLinkState(rallevikDrpPort1LinkState);
                rowData[Table_Column.COL_rallevikDrpPort1CRCRate.ordinal()] = rallevikDrpPort1CRCRate;
                rowData[Table_Column.COL_rallevikDrpPort2.ordinal()] = rallevikDrpPort2;
                rowData[Table_Column.COL_rallevikDrpPort2StpState.ordinal()] = DrpStpState(rallevikDrpPort2StpState);
                rowData[Table_Column.COL_rallevikDrpPort2LinkState.ordinal()] = DrpLinkState(rallevikDrpPort2LinkState);
                rowData[Table_Column.COL_rallevikDrpPort2CRCRate.ordinal()] = rallevikDrpPort2CRCRate;
                rowData[Table_Column.COL_rallevikDrpBackPort.ordinal()] = rallevikDrpBackPort;
                rowData[Table_Column.COL_rallevikDrpBackPortState.ordinal()] = DrpBackPortRole(rallevikDrpBackPortRoleState);
                rowData[Table_Column.COL_rallevikDrpBackPortStpState.ordinal()] = DrpStpState(rallevikDrpBackPortStpState);
                rowData[Table_Column.COL_rallevikDrpBackPortLinkState.ordinal()] = DrpLinkState(rallevikDrpBackPortLinkState);
                rowData[Table_Column.COL_rallevikDrpBackPortCRCRate.ordinal()] = rallevikDrpBackPortCRCRate;
                rowData[Table_Column.COL_rallevikDrpState.ordinal()] = DrpState(rallevikDrpState);

                // Rows are appended in the order the bulk query returned them.
                m_table.getTableModel().addRow(rowData);

            }
        } catch (Exception ex) {

            ex.printStackTrace();
        }
    }

    /**
     * refresh calls this first, so each refresh starts from a table with no rows while the columns
     * stay in place.
     */
    public void removeAllElement() // 清除表格所有内容
    {
        m_table.getTableModel().setDataVector(new Object[0][]);
    }

    /**
     * Maps the role code: "1" Init, "2" Root, "3" BRoot; any other string, including an empty one,
     * gives Normal. compareTo returning 0 means equal text, so " 1" would not match, which is why
     * refresh trims first. A null argument throws and ends refresh through its catch.
     */
    private String DrpCfgRole(String CfgRole)// 主菜单右边表格DRP部分
    {
        if (CfgRole.compareTo("1") == 0) {
            return "Init";
        } else if (CfgRole.compareTo("2") == 0) {
            return "Root";
        } else if (CfgRole.compareTo("3") == 0) {
            return "BRoot";
        } else
        {
            return "Normal";
        }
    }

    /**
     * "1" and "2" give the translated Init and Slave labels; every other code, such as "3" or "",
     * gives Master.
     */
    private String DrpBackPortRole(String backPort) // 主菜右边表格备份端口状态
    {
        if (backPort.compareTo("1") == 0) {
            return Messages.getString("Drp.Init");
        } else if (backPort.compareTo("2") == 0) {
            return Messages.getString("Drp.Slave");
        } else
        {
            return Messages.getString("Drp.Master");
        }
    }

    /**
     * "1" gives Open, "2" gives Close, and anything else shows "-".
     */
    private String DrpState(String CfgRole)// 主菜单右边表格DRP部分
    {
        if (CfgRole.compareTo("1") == 0) {
            return "Open";
        } else if (CfgRole.compareTo("2") == 0) {
            return "Close";
        } else {
            return "-";
        }
    }

    /**
     * Only "1" means True; e.g. "2" or "" shows False.
     */
    private String DrpLinkState(String CfgRole)// 主菜单右边表格DRP部分
    {
        if (CfgRole.compareTo("1") == 0) {
            return "True";
        } else
        {
            return "False";
        }

    }

    /**
     * Only "1" gives the FORWARD label; any other code, including an empty one, shows BLOCK.
     */
    private String DrpStpState(String CfgRole)// 主菜单右边表格DRP部分
    {
        if (CfgRole.compareTo("1") == 0) {
            return Messages.getString("Drp.FORWARD");
        } else
        {
            return Messages.getString("Drp.BLOCK");
        }
    }

}
