/*
 * Shows a device's SNMP IP address table, with the interface index, address and netmask, in a
 * single-selection Swing table. The constructor calls createPanel to set up the renderers and the
 * scroll pane. refresh clears the rows, bulk-reads the three fields for the given OLT and adds
 * each returned row as trimmed strings, with no filtering or conversion.
 */
package rallevik.gui.view.config.device.querysnmp;

import com.rallevik.commons.i18n.TranslatorElement;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.table.TableColumnModel;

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

public class SnmpIpTablePanel extends OptPanel
{
	public SnmpIpTablePanel()
	{
		setLayout(new BorderLayout());
		createPanel();
	}

	/**
	 * This field must stay declared above m_table, whose initializer reads it. The label order has
	 * to match Table_Column.
	 */
	private final TranslatorElement[] m_colNames = {
		Messages.getString("IpAdd.PortId", 0),//$NON-NLS-1$
		Messages.getString("IpAdd.IpAddress", 0),//$NON-NLS-1$
		Messages.getString("IpAdd.SubnetMask", 0),//$NON-NLS-1$
	};

	// ----------------------------------------------------------------------------
	private enum Table_Column
	{
		/**
		 * Ordinals give the row slots and follow the same order as the fieldnames requested in
		 * refresh.
		 */
		COL_ipAdEntIfIndex,
		COL_ipAdEntAddr,
		COL_ipAdEntNetMask,
	}

	// ----------------------------------------------------------------------------

	private final LocaleOptTable m_table = new LocaleOptTable(m_colNames, 0, true);

	/**
	 * Every column shares one header renderer instance and one cell renderer instance.
	 */
	@SuppressWarnings("deprecation")
	public void createPanel()
	{
		m_table.setSingleSelectionMode(true);

		TableColumnModel colModel = m_table.getColumnModel();
		SNMPTableHeaderCellRenderer snmpHeaderRender = new SNMPTableHeaderCellRenderer();
		SNMPTableRenderer tableRender = new SNMPTableRenderer();

		for (int i = 0; i < colModel.getColumnCount(); i++)
		{
			colModel.getColumn(i).setHeaderRenderer(snmpHeaderRender);
			colModel.getColumn(i).setCellRenderer(tableRender);
		}

		m_table.setShowHorizontalLines(false);
		m_table.setGridColor(new Color(221, 221, 221));
		add(LayoutHelper.createScrollPanel(m_table), BorderLayout.CENTER);
	}

	public void refresh(OltObject oltObj)
	{
		// Clearing first means a refresh never appends to the old rows, and a failed read leaves
		// the table empty.
		removeAllElement();

		String[] fieldnames = {"ipAdEntIfIndex", "ipAdEntAddr", "ipAdEntNetMask",};

		// 获取表中信息
		StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
		int result = DesSnmpBasic.snmpGetBulk(oltObj.getId(), SNMPRMId.ipAddrTable, new StrNameValueType(new String[0], new String[0]), fieldnames, getData);

		// A non-zero result counts as failure and is not reported.
		if (result != 0)
		{
			return;
		}

		if (getData.value == null)
		{
			return;
		}

		for (int i = 0; i < getData.value.length; i++)
		{
			// values[] indexes follow the fieldnames order requested above.
			String ipAdEntIfIndex = getData.value[i].values[0].trim();
			String ipAdEntAddr = getData.value[i].values[1].trim();
			String ipAdEntNetMask = getData.value[i].values[2].trim();

			Object[] rowData = new Object[7];
			rowData[Table_Column.COL_ipAdEntIfIndex.ordinal()] = (Object) (ipAdEntIfIndex);
			rowData[Table_Column.COL_ipAdEntAddr.ordinal()] = (Object) (ipAdEntAddr);
			rowData[Table_Column.COL_ipAdEntNetMask.ordinal()] = (Object) (ipAdEntNetMask);

			m_table.getTableModel().addRow(rowData);
		}
	}

	public void removeAllElement()
	{
		m_table.getTableModel().setDataVector(new Object[][] {});
	}
}
