/*
 * Builds an empty six-column DT-Ring port table inside a scroll pane with SNMP-styled headers and
 * cells; nothing here fills its rows.
 */
package rallevik.gui.view.config.device.querysnmp;

import com.rallevik.commons.i18n.TranslatorElement;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.table.TableColumnModel;

import rallevik.ems.gui.component.tablecelleidtor.SNMPTableHeaderCellRenderer;
import rallevik.ems.gui.component.tablecelleidtor.SNMPTableRenderer;
import rallevik.ems.gui.draw.optswing.LocaleOptTable;
import rallevik.ems.gui.draw.optswing.OptPanel;
import rallevik.ems.gui.draw.utility.LayoutHelper;
import rallevik.ems.gui.view.install.neConfig.olt.Messages;

public class SnmpDTRingPortTablePanel extends OptPanel {

    /**
     * Field initialisers run before this body, so the table already exists when createPanel is
     * called.
     */
    public SnmpDTRingPortTablePanel() {
        this.setLayout(new BorderLayout());
        createPanel();
    }

    private final TranslatorElement[] m_colNames = {
        Messages.getString("域", 0), Messages.getString("站类型", 0), Messages.getString("端口(1,2)", 0), Messages.getString("DTRing状态", 0), Messages.getString("备份端口", 0), Messages.getString("倒换次数", 0)
    };
    /**
     * Public column indexes matching the order of m_colNames, e.g. COL_BACKUP_PHYPORT is 4, the
     * fifth header; they must move together with the names.
     */
    public static final int COL_DOMAINID = 0;
    public static final int COL_STATION_TYPE = 1;
    public static final int COL_PHYPORT = 2;
    public static final int COL_DTRING_STATUS = 3;
    public static final int COL_BACKUP_PHYPORT = 4;
    public static final int COL_ROLL_TIMES = 5;
    private final LocaleOptTable m_table = new LocaleOptTable(m_colNames,
            0, true);

    public void createPanel() {
        m_table.setSingleSelectionMode(true);
        // Only the domain column gets a preferred width of 120; the others keep the table's
        // default widths.
        m_table.getColumnModel().getColumn(COL_DOMAINID).setPreferredWidth(120);
         TableColumnModel colModel = m_table.getColumnModel();
        SNMPTableHeaderCellRenderer snmpHeaderRender = new SNMPTableHeaderCellRenderer();
        SNMPTableRenderer tableRender = new SNMPTableRenderer();
        // One header renderer and one cell renderer object are shared by all six columns.
        for (int i = 0; i < colModel.getColumnCount(); i++) {
            colModel.getColumn(i).setHeaderRenderer(snmpHeaderRender);
            colModel.getColumn(i).setCellRenderer(tableRender);
        }
        m_table.setShowHorizontalLines(false); //设置不显示网格线
        m_table.setGridColor(new Color(221,221,221));
        this.add(LayoutHelper.createScrollPanel(m_table), BorderLayout.CENTER);
    }
}
