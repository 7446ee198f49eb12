/*
 * Shows DT-Ring status per ring domain as a read-only Swing table filled from two SNMP bulk
 * queries. createPanel runs once from the constructor to set up the renderers and the scroll pane.
 * refresh clears the rows, reads the ring state table and the ring configuration table, and builds
 * one row per configuration entry. Domain, ports and station role come from the configuration row,
 * while the conversion count and state columns come from the state row at the same position. Slave
 * stations get "-" in every state column, and column positions follow the Table_Column ordinals,
 * kept in the same order as m_colNames.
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
import rallevik.gui.common.enumerus.ring.DTRingPort1State;
import rallevik.gui.common.enumerus.ring.DTRingPort2State;
import rallevik.gui.common.enumerus.ring.DTRingState;

public class SnmpDTRingTablePanel extends OptPanel {

    public SnmpDTRingTablePanel() {
        this.setLayout(new BorderLayout());
        createPanel();
    }

    /**
     * Eight header labels; label k heads the column for Table_Column ordinal k, so both lists must
     * change together.
     */
    private final TranslatorElement[] m_colNames = {
            Messages.getString("DTring.DomainID", 0), // 表格首列
            Messages.getString("DTring.MasterPort", 0), Messages.getString("DTring.SlavePort", 0),
            Messages.getString("DTring.StationType", 0),
            Messages.getString("DTring.Changetimes", 0),
            Messages.getString("DTring.DT-RingStatus", 0), Messages.getString("DTring.MasterPortStatus", 0),
            Messages.getString("DTring.SlavePortStatus", 0)
    };

    /**
     * Ordinals index rowData; e.g. COL_rallevikDTRingCfgRole is 3, which puts the role under the
     * DTring.StationType header.
     */
    private static enum Table_Column {
        COL_rallevikDTRingFsmDomainIndex, COL_rallevikDTRingFsmPriPortId, COL_rallevikDTRingFsmSecPortId, COL_rallevikDTRingCfgRole, COL_rallevikDTRingFsmConverTimes, COL_rallevikDTRingFsmState, COL_rallevikDTRingPriPortState, COL_rallevikDTRingSecPortState
    }

    private final LocaleOptTable m_table = new LocaleOptTable(m_colNames,
            0, true);

    /**
     * Every column gets the same header and cell renderer objects before the table is wrapped in a
     * scroll pane that fills the panel.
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
     * Clears the table first, so an SNMP error, a null result or an exception leaves it empty.
     * Each query's non-zero code is printed to standard error and ends the refresh. An exception
     * in the row loop is caught at the end, keeping the rows already added.
     */
    public void refresh(OltObject oltObject) {
        try {
            // 表格清除,重新讲结果返回表格中
            removeAllElement();
            // State rows start with the slot index, so values[4] to values[7] are the conversion
            // times, the FSM state and the two port states.
            String[] fieldnames = { "rallevikDTRingStateSlotIndex",
                    "rallevikDTRingFsmDomainIndex", "rallevikDTRingFsmPriPortId",
                    "rallevikDTRingFsmSecPortId", "rallevikDTRingFsmConverTimes",
                    "rallevikDTRingFsmState",
                    "rallevikDTRingPriPortState", "rallevikDTRingSecPortState" };

            StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
            int result = DesSnmpBasic.snmpGetBulk(oltObject.getId(), SNMPRMId.DTRingState,
                    new StrNameValueType(new String[0], new String[0]),
                    fieldnames, getData);

            if (result != 0) {
                System.err.print(EmsError.getError(result));
                return;
            }
            if (null == getData.value) { // 如果狀態為空則不需要继续查询
                return;
            }
            // 再snmp获取表格中的kylandDTRingCfgDomainIndex，rallevikDTRingCfgRole
            // 的值
            String[] FieldNamesDTRing = { "rallevikDTRingCfgDomainIndex",
                    "rallevikDTRingCfgRole", "kylandDTRingCfgRingPort1",
                    "kylandDTRingCfgRingPort2" };
            // Configuration rows carry values[0] domain index, [1] role, [2] ring port 1 and [3]
            // ring port 2.
            StrNameValueType_ListHolder getDataDTRing = new StrNameValueType_ListHolder();

            int ResultDTRing = DesSnmpBasic.snmpGetBulk(oltObject.getId(), SNMPRMId.DTRing,
                    new StrNameValueType(new String[0], new String[0]),
                    FieldNamesDTRing, getDataDTRing);

            if (ResultDTRing != 0) {
                System.err.print(EmsError.getError(ResultDTRing));
                return;
            }
            if (null == getDataDTRing.value) { // 如果返回為空则说明无数据
                return;
            }

            // Rows follow the configuration result, not the state result; state row i is paired
            // with configuration row i by position only, without comparing domain indexes.
            for (int i = 0; i < getDataDTRing.value.length; i++) // 遍歷表格
            {
                String rallevikDTRingFsmDomainIndex = getDataDTRing.value[i].values[0]
                        .trim();
                // 端口号显示为 槽位-端口
                String rallevikDTRingFsmPriPortId = getDataDTRing.value[i].values[2]
                        .trim();
                    // A numeric id prints as high byte, hyphen, low byte: 515 (0x0203) gives 2-3.
                    // Both parts are cast to byte, so a byte of 128 or more prints negative, e.g.
                    // 0x0181 gives 1--127. A non-numeric id is shown as received.
                    if (NumberHelper.isValidInt(rallevikDTRingFsmPriPortId)) {
                       int tempPortId = Integer.parseInt(rallevikDTRingFsmPriPortId);
                       try {
                            rallevikDTRingFsmPriPortId = (byte) ((tempPortId & 0xFF00) >> 8) + "-" + (byte) (tempPortId & 0xFFFFFFFF);
                        } catch (Exception ex) {
                            rallevikDTRingFsmPriPortId = "" + (byte) (tempPortId & 0xFFFFFFFF);
                        }
                    }
                String rallevikDTRingFsmSecPortId = getDataDTRing.value[i].values[3]
                        .trim();
                    // Same slot-port formatting as the primary port above.
                    if (NumberHelper.isValidInt(rallevikDTRingFsmSecPortId)) {
                       int tempPortId = Integer.parseInt(rallevikDTRingFsmSecPortId);
                   try {
                            rallevikDTRingFsmSecPortId = (byte) ((tempPortId & 0xFF00) >> 8) + "-" + (byte) (tempPortId & 0xFFFFFFFF);
                        } catch (Exception ex) {
                            rallevikDTRingFsmSecPortId = "" + (byte) (tempPortId & 0xFFFFFFFF);
                        }
                    }

                // The role is not trimmed, so "2" with surrounding spaces counts as a master
                // station both here and in DTRingCfgRole.
                String rallevikDTRingCfgRole = getDataDTRing.value[i].values[1];
                // Writes the raw domain index to standard output for every row.
                System.out.print("getDataDTRing.value[i].values[0] =" + getDataDTRing.value[i].values[0]+"\r\n");
                Object[] rowData = new Object[9];
                rowData[Table_Column.COL_rallevikDTRingFsmDomainIndex.ordinal()] = rallevikDTRingFsmDomainIndex;
                rowData[Table_Column.COL_rallevikDTRingFsmPriPortId.ordinal()] = rallevikDTRingFsmPriPortId;
                rowData[Table_Column.COL_rallevikDTRingFsmSecPortId.ordinal()] = rallevikDTRingFsmSecPortId;
                rowData[Table_Column.COL_rallevikDTRingCfgRole.ordinal()] = DTRingCfgRole(rallevikDTRingCfgRole);
                if(rallevikDTRingCfgRole.compareTo("2") == 0){ // 如果是从站，则状态等删除，统一显示‘-’
                    rowData[Table_Column.COL_rallevikDTRingFsmConverTimes.ordinal()] = "-";
                    rowData[Table_Column.COL_rallevikDTRingFsmState.ordinal()] = "-";
                    rowData[Table_Column.COL_rallevikDTRingPriPortState.ordinal()] = "-";
                    rowData[Table_Column.COL_rallevikDTRingSecPortState.ordinal()] = "-";
                } else{    // 主站的情况下给出状态结果
                    // These reads sit outside the inner try, so a state result shorter than the
                    // configuration result throws here, and the outer catch ends the loop.
                    String rallevikDTRingFsmConverTimes = getData.value[i].values[4].trim();
                    String rallevikDTRingFsmState = getData.value[i].values[5].trim();
                    String rallevikDTRingPriPortState = getData.value[i].values[6].trim();
                    String rallevikDTRingSecPortState = getData.value[i].values[7].trim();
                    // A non-numeric state string makes parseInt throw and all four state cells
                    // fall back to "-"; the same happens if a from_int call throws.
                    try{
                        rowData[Table_Column.COL_rallevikDTRingFsmConverTimes.ordinal()] = rallevikDTRingFsmConverTimes;
                        rowData[Table_Column.COL_rallevikDTRingFsmState.ordinal()] = DTRingState.from_int(Integer.parseInt(rallevikDTRingFsmState));
                        rowData[Table_Column.COL_rallevikDTRingPriPortState.ordinal()] = DTRingPort1State.from_int(Integer.parseInt(rallevikDTRingPriPortState));
                        rowData[Table_Column.COL_rallevikDTRingSecPortState.ordinal()] = DTRingPort2State.from_int(Integer.parseInt(rallevikDTRingSecPortState));
                    }catch(Exception ex){
                        rowData[Table_Column.COL_rallevikDTRingFsmConverTimes.ordinal()] = "-";
                        rowData[Table_Column.COL_rallevikDTRingFsmState.ordinal()] = "-";
                        rowData[Table_Column.COL_rallevikDTRingPriPortState.ordinal()] = "-";
                        rowData[Table_Column.COL_rallevikDTRingSecPortState.ordinal()] = "-";
                    }
                }

                // Each row is appended in configuration order.
                m_table.getTableModel().addRow(rowData);
            }
        } catch (Exception ex) {

            ex.printStackTrace();
        }
    }

    /**
     * refresh calls this first; setting an empty data vector drops all rows while keeping the
     * columns.
     */
    public void removeAllElement() // 清除表格所有内容
    {
        m_table.getTableModel().setDataVector(new Object[0][]);
    }

    /**
     * Only "2" maps to the slave label; any other role, including an empty string, is shown as
     * master, matching the master branch in refresh.
     */
    private String DTRingCfgRole(String CfgRole)// 主菜单右边表格DT-Ring部分
    {
        if (CfgRole.compareTo("2") == 0) {
            return Messages.getString("DTring.SlaveStation");
        } else
        {
            return Messages.getString("DTring.MasterStation");
        }
    }
}
