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
import rallevik.gui.common.enumerus.port.RouteProtoType;
import rallevik.gui.common.enumerus.port.RouteType;

/**
 * Shows a device's SNMP IP routing table in a single-selection Swing table. The constructor calls
 * createPanel, which widens the interface column and installs the shared SNMP renderers. refresh
 * clears the rows and bulk-reads seven route fields for the given OLT. It maps the route type and
 * protocol numbers to RouteType and RouteProtoType values and leaves the other fields as trimmed
 * strings.
 */
public class SnmpRouterTablePanel extends OptPanel
{
	public SnmpRouterTablePanel()
	{
		setLayout(new BorderLayout());
		createPanel();
	}

	/**
	 * Header labels in Table_Column order. This field must stay above m_table, whose initializer
	 * reads it.
	 */
	private final TranslatorElement[] m_colNames = {
		Messages.getString("Router.PortId", 0),//$NON-NLS-1$
		Messages.getString("Router.AimIP", 0),//$NON-NLS-1$
		Messages.getString("Router.SubnetMask", 0),//$NON-NLS-1$
		Messages.getString("Router.NextAddress", 0),//$NON-NLS-1$
		Messages.getString("Router.RouterType", 0),//$NON-NLS-1$
		Messages.getString("Router.RouterProtocol", 0),//$NON-NLS-1$
		Messages.getString("Router.UpdateTime", 0),//$NON-NLS-1$
	};

	// ----------------------------------------------------------------------------
	private enum Table_Column
	{
		/**
		 * Ordinals set the row slots, and they follow the fieldnames order used in refresh, so
		 * values[i] goes to ordinal i.
		 */
		COL_ipRouteIfIndex,
		COL_ipRouteDest,
		COL_ipRouteMask,
		COL_ipRouteNextHop,
		COL_ipRouteType,
		COL_ipRouteProto,
		COL_ipRouteAge
	}

	// ----------------------------------------------------------------------------

	private final LocaleOptTable m_table = new LocaleOptTable(m_colNames, 0, true);

	@SuppressWarnings("deprecation")
	public void createPanel()
	{
		m_table.setSingleSelectionMode(true);

		// Sets the preferred width of the interface-index column only. The other columns keep the
		// table's default widths.
		m_table.getColumnModel().getColumn(Table_Column.COL_ipRouteIfIndex.ordinal()).setPreferredWidth(120);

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
		// Clearing first means each refresh replaces the previous rows. A failed or empty read
		// leaves the table empty.
		removeAllElement();

		String[] fieldnames = {"ipRouteIfIndex", "ipRouteDest", "ipRouteMask", "ipRouteNextHop", "ipRouteType", "ipRouteProto", "ipRouteAge",};

		// 获取表中信息
		StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
		// Passes empty name and value arrays as the third argument and fills getData.value with
		// one entry per row. Each entry's values[] follows the fieldnames order.
		int result = DesSnmpBasic.snmpGetBulk(oltObject.getId(), SNMPRMId.ipRouteTable, new StrNameValueType(new String[0], new String[0]), fieldnames, getData);

		// A non-zero status is treated as failure and ends the refresh silently.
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
			String ipRouteIfIndex = getData.value[i].values[0].trim();
			String ipRouteDest = getData.value[i].values[1].trim();
			String ipRouteMask = getData.value[i].values[2].trim();
			String ipRouteNextHop = getData.value[i].values[3].trim();
			String ipRouteType = getData.value[i].values[4].trim();
			String ipRouteProto = getData.value[i].values[5].trim();
			String ipRouteAge = getData.value[i].values[6].trim();

			Object[] rowData = new Object[7];
			rowData[Table_Column.COL_ipRouteIfIndex.ordinal()] = (Object) (ipRouteIfIndex);
			rowData[Table_Column.COL_ipRouteDest.ordinal()] = (Object) (ipRouteDest);
			rowData[Table_Column.COL_ipRouteMask.ordinal()] = (Object) (ipRouteMask);
			rowData[Table_Column.COL_ipRouteNextHop.ordinal()] = (Object) (ipRouteNextHop);
			// The type and protocol are parsed with Integer.parseInt without a try, so non-numeric
			// text throws out of refresh and keeps the rows already added.
			rowData[Table_Column.COL_ipRouteType.ordinal()] = (Object) (RouteType.from_int(Integer.parseInt(ipRouteType)));
			rowData[Table_Column.COL_ipRouteProto.ordinal()] = (Object) (RouteProtoType.from_int(Integer.parseInt(ipRouteProto)));
			// The route age is shown exactly as the device returned it, after trimming.
			rowData[Table_Column.COL_ipRouteAge.ordinal()] = (Object) (ipRouteAge);

			m_table.getTableModel().addRow(rowData);
		}
	}

	public void removeAllElement()
	{
		m_table.getTableModel().setDataVector(new Object[][] {});
	}
}
