/*
 * Shows the software images reported by a device over SNMP in a single-selection Swing table. The
 * table holds the slot, image id, version, update time and active flag. The constructor calls
 * createPanel to set up the renderers and the scroll pane. refresh clears the rows, bulk-reads the
 * five fields for the given OLT and adds each returned row as trimmed strings. When the read
 * fails, refresh writes the error text to standard error.
 */
package rallevik.gui.view.config.device.querysnmp;

import com.rallevik.commons.i18n.TranslatorElement;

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

public class SnmpSoftwareTablePanel extends OptPanel
{
	public SnmpSoftwareTablePanel()
	{
		setLayout(new BorderLayout());
		createPanel();
	}

	/**
	 * Header labels in Table_Column order. This field must stay declared above m_table, whose
	 * initializer reads it.
	 */
	private final TranslatorElement[] m_colNames = {
		Messages.getString("槽位ID", 0),//$NON-NLS-1$
		Messages.getString("软件ID", 0),//$NON-NLS-1$
		Messages.getString("版本", 0),//$NON-NLS-1$
		Messages.getString("日期", 0),//$NON-NLS-1$
		Messages.getString("是否在用", 0),//$NON-NLS-1$
	};

	// ----------------------------------------------------------------------------
	private enum Table_Column
	{
		/**
		 * Ordinals are the row slots. They line up with the fieldnames requested in refresh, so
		 * values[i] fills ordinal i.
		 */
		COL_rallevikSoftSlotIndex,
		COL_rallevikSoftSWImageId,
		COL_rallevikSoftVersion,
		COL_rallevikSoftUpdateTime,
		COL_rallevikSoftIsActive,
	}

	// ----------------------------------------------------------------------------

	private final LocaleOptTable m_table = new LocaleOptTable(m_colNames, 0, true);

	/**
	 * Every column gets the same header renderer instance and the same cell renderer instance.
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

	public void refresh(OltObject oltObject)
	{
		// Rows are cleared before the read, so a failure or an empty result leaves an empty table.
		removeAllElement();

		String[] fieldnames = {"rallevikSoftSlotIndex", "rallevikSoftSWImageId", "rallevikSoftVersion", "rallevikSoftUpdateTime", "rallevikSoftIsActive",};

		// 获取表中信息
		StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
		// getData.value receives one entry per row, and each entry's values[] is ordered like
		// fieldnames.
		int result = DesSnmpBasic.snmpGetBulk(oltObject.getId(), SNMPRMId.SFIMAGE, new StrNameValueType(new String[0], new String[0]), fieldnames, getData);

		if (result != 0)
		{
			// EmsError turns the status code into a message, which is printed to standard error
			// without a trailing newline.
			System.err.print(EmsError.getError(result));
			return;
		}

		if (getData.value == null)
		{
			return;
		}

		// No field is converted or filtered. The update time and the active flag stay in the text
		// form the device sent.
		for (int i = 0; i < getData.value.length; i++)
		{
			String rallevikSoftSlotIndex = getData.value[i].values[0].trim();
			String rallevikSoftSWImageId = getData.value[i].values[1].trim();
			String rallevikSoftVersion = getData.value[i].values[2].trim();
			String rallevikSoftUpdateTime = getData.value[i].values[3].trim();
			String rallevikSoftIsActive = getData.value[i].values[4].trim();

			// Five slots, one for each column.
			Object[] rowData = new Object[5];
			rowData[Table_Column.COL_rallevikSoftSlotIndex.ordinal()] = (Object) (rallevikSoftSlotIndex);
			rowData[Table_Column.COL_rallevikSoftSWImageId.ordinal()] = (Object) (rallevikSoftSWImageId);
			rowData[Table_Column.COL_rallevikSoftVersion.ordinal()] = (Object) (rallevikSoftVersion);
			rowData[Table_Column.COL_rallevikSoftUpdateTime.ordinal()] = (Object) (rallevikSoftUpdateTime);
			rowData[Table_Column.COL_rallevikSoftIsActive.ordinal()] = (Object) (rallevikSoftIsActive);

			m_table.getTableModel().addRow(rowData);
		}
	}

	public void removeAllElement()
	{
		m_table.getTableModel().setDataVector(new Object[][] {});
	}
}
