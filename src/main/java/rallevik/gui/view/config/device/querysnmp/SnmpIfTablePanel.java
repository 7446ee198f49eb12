/*
 * Shows a device's SNMP interface table in a single-selection Swing table. The constructor calls
 * createPanel, which puts the same SNMP header and cell renderers on every column and wraps the
 * table in a scroll pane. refresh(OltObject) clears the rows, bulk-reads seven interface fields
 * for the device, filters the rows, converts type, speed, MAC and status values, and adds one
 * table row for each row it keeps. convertToHexStr is the helper refresh uses for MAC values that
 * are not already in 0x form.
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
import rallevik.gui.common.enumerus.port.Iftable_ifOperStatus_Enum;
import rallevik.gui.common.enumerus.port.Iftable_ifType_Enum;

public class SnmpIfTablePanel extends OptPanel
{
	public SnmpIfTablePanel()
	{
		setLayout(new BorderLayout());
		createPanel();
	}

	/**
	 * Header labels in display order. This field must stay declared above m_table, because
	 * m_table's initializer reads it and a field declared later would still be null at that point.
	 */
	private final TranslatorElement[] m_colNames = {
		Messages.getString("Interface.Id", 0),//$NON-NLS-1$
		Messages.getString("Interface.PortTypes", 0),//$NON-NLS-1$
		Messages.getString("Interface.Describe", 0),//$NON-NLS-1$
		Messages.getString("Interface.Speed", 0),//$NON-NLS-1$
		Messages.getString("Interface.MACAdd", 0),//$NON-NLS-1$
		Messages.getString("Interface.AdministrationStatus", 0),//$NON-NLS-1$
		Messages.getString("Interface.RunStatus", 0)//$NON-NLS-1$
	};

	// ----------------------------------------------------------------------------
	private enum Table_Column
	{
		/**
		 * Each ordinal is a value's slot in a row, so this order must match m_colNames. It differs
		 * from the fetch order in refresh, where the MAC address comes before the speed.
		 */
		COL_ifIndex,
		COL_ifType,
		COL_ifDescr,
		COL_ifSpeed,
		COL_ifPhysAddress,
		COL_ifAdminStatus,
		COL_ifOperStatus,
	}

	// ----------------------------------------------------------------------------

	private final LocaleOptTable m_table = new LocaleOptTable(m_colNames, 0, true);

	/**
	 * Runs from the constructor after the field initializers, so m_table already exists when this
	 * is called.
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
		// Clearing first makes each refresh replace the old rows, and a failed or empty read
		// leaves the table empty.
		removeAllElement();

		// The position of each name here is the index read from values[] below, so 3 is
		// ifPhysAddress and 4 is ifSpeed.
		String[] fieldnames = {"ifIndex", "ifType", "ifDescr", "ifPhysAddress", "ifSpeed", "ifAdminStatus", "ifOperStatus",};

		// 获取表中信息
		StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
		int result = DesSnmpBasic.snmpGetBulk(oltObj.getId(), SNMPRMId.IfTable, new StrNameValueType(new String[0], new String[0]), fieldnames, getData);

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
			String ifIndex = getData.value[i].values[0].trim();
			String ifType = getData.value[i].values[1].trim();
			// Only rows whose ifType is "6" become table rows.
			if (ifType.equals("6"))
			{
				// 跳过索引在 500 与 1000000 之间的接口
				int intifIndex = Integer.valueOf(ifIndex);
				// Keeps indexes up to 500 or from 1000000 up: 12 and 1000001 pass, while 600 is
				// dropped. A non-numeric index makes Integer.valueOf throw a NumberFormatException
				// that is not caught here.
				if (intifIndex <= 500 || intifIndex >= 1000000)
				{
					String ifDescr = getData.value[i].values[2].trim();
					// Device type 17170691 also drops interfaces whose description contains
					// "Ethernet1".
					if (oltObj.getDeviceType() == 17170691 && ifDescr.contains("Ethernet1"))
					{
						continue;
					}

					String ifPhysAddress = getData.value[i].values[3].trim();
					String ifSpeed = getData.value[i].values[4].trim();
					String ifAdminStatus = getData.value[i].values[5].trim();
					String ifOperStatus = getData.value[i].values[6].trim();

					String temp = "";
					// A value already in 0x form loses the prefix and is upper-cased, so
					// "0x00a0b1" shows as "00A0B1". Other values go through convertToHexStr, which
					// adds its own 0x prefix.
					if (ifPhysAddress.startsWith("0x"))
					{ // 已是十六进制字符串
						temp = ifPhysAddress.substring(2).toUpperCase();
					}
					else
					{
						temp = convertToHexStr(ifPhysAddress);
					}

					Object[] rowData = new Object[7];
					rowData[Table_Column.COL_ifIndex.ordinal()] = (Object) (ifIndex);
					rowData[Table_Column.COL_ifType.ordinal()] = (Object) (Iftable_ifType_Enum.from_int((Integer.parseInt(ifType))));
					rowData[Table_Column.COL_ifDescr.ordinal()] = (Object) (ifDescr);
					rowData[Table_Column.COL_ifPhysAddress.ordinal()] = (Object) (temp);
					try
					{
						// 4294967295, the largest unsigned 32-bit value, is stored as the Integer
						// 10000. Device type 8336 keeps the raw number. Other devices divide by
						// 1000000.0, so "100000000" becomes 100.0. Text that Integer.parseInt
						// rejects, such as "3000000000", lands in the catch and becomes the Double
						// 10000.0.
						if (ifSpeed.equals("4294967295"))
						{
							rowData[Table_Column.COL_ifSpeed.ordinal()] = 10000;
						}
						else
						{
							if (oltObj.getDeviceType() == 8336)
							{
								rowData[Table_Column.COL_ifSpeed.ordinal()] = (Object) (Integer.parseInt(ifSpeed));
							}
							else
							{
								rowData[Table_Column.COL_ifSpeed.ordinal()] = (Object) (Integer.parseInt(ifSpeed) / 1000000.0);
							}
						}
					}
					catch (Exception e)
					{
						rowData[Table_Column.COL_ifSpeed.ordinal()] = (Object) (10000.0);
						e.printStackTrace();
					}
					// The status values are parsed outside the try, so non-numeric text here ends
					// refresh with an exception and keeps the rows added before it.
					rowData[Table_Column.COL_ifAdminStatus.ordinal()] = (Object) (Iftable_ifOperStatus_Enum.from_int(Integer.parseInt(ifAdminStatus)));
					rowData[Table_Column.COL_ifOperStatus.ordinal()] = (Object) (Iftable_ifOperStatus_Enum.from_int(Integer.parseInt(ifOperStatus)));
					
					m_table.getTableModel().addRow(rowData);
				}
			}
		}
	}
	
	/**
	 * Writes each character's upper-case hex code and joins the codes with colons. Strings shorter
	 * than six characters get "00:" groups in front, so "AB" returns "0x00:00:00:00:41:42" and an
	 * empty string returns "0x00:00:00:00:00:00". Strings longer than six get no padding, and
	 * codes below 0x10 come out as a single digit.
	 */
	public static String convertToHexStr(String s)
	{
		String str = "";
		String head = "";
		switch (s.length())
		{
			case 6:
				head = "";
				break;
			case 5:
				head = "00:";
				break;
			case 4:
				head = "00:00:";
				break;
			case 3:
				head = "00:00:00:";
				break;
			case 2:
				head = "00:00:00:00:";
				break;
			case 1:
				head = "00:00:00:00:00:";
				break;
			case 0:
				head = "00:00:00:00:00:00";
				break;
			default:
				head = "";
				break;
		}
		
		for (int i = 0; i < s.length(); i++)
		{
			int ch = (int) s.charAt(i); // 取出ASCII码
			String s4 = Integer.toHexString(ch).toUpperCase(); // 转换为16进制字符串
			if (i != s.length() - 1)
			{
				str += s4 + ":";
			}
			else
			{
				str += s4;
			}
		}
		return "0x" + head + str;
	}

	public void removeAllElement()
	{
		m_table.getTableModel().setDataVector(new Object[][] {});
	}
}
