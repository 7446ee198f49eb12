/*
 * Shows the slot table of an OLT and drives per-slot card actions from it. getTableFieldData turns
 * each raw row of strings into typed values, mapping card type 0 to the CardTypeObject.NULL
 * marker. resetButtons then enables create only for rows holding that marker, and enables set,
 * delete and reboot only for the others. One shared listener routes clicks on the selected row to
 * doCreate, doDelete, doReboot, doSetPortInfo or doRefresh. Create opens the install process view,
 * delete and reboot ask for confirmation before calling DesSlot, and a successful delete fires a
 * data-changed event.
 */
package rallevik.gui.view.config.slot;

import com.rallevik.commons.authority.AuthorityConfigFactory;
import com.rallevik.commons.utility.lang.UShort;

import java.awt.event.ActionEvent;

import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.common.template.CardTypeHelper;
import rallevik.ems.common.template.CardTypeObject;
import rallevik.ems.gui.common.event.DataChangeEvent;
import rallevik.ems.gui.common.snmp.SNMP_NameValueType;
import rallevik.ems.gui.common.snmp.SnmpDataTypeHelper;
import rallevik.ems.gui.draw.optlistener.OptActionListener;
import rallevik.ems.gui.draw.optswing.OptButton;
import rallevik.ems.gui.draw.optswing.OptOptionPane;
import rallevik.ems.gui.mainFrame.MainFrame;
import rallevik.ems.gui.model.install.slot.DesSlot;
import rallevik.ems.gui.view.frameskelecton.IProcessView;
import rallevik.ems.gui.view.snmp.Messages;
import rallevik.ems.gui.view.snmp.SNMPRMId;
import rallevik.ems.gui.view.snmp.SNMPSetPanel;
import rallevik.ems.gui.view.snmp.SNMP_DataChangedEvent;
import rallevik.gui.common.enumerus.common.AdState;
import rallevik.gui.common.enumerus.slot.SlotOptState;
import rallevik.gui.view.config.SNMPTablePanelWithSlot;
import rallevik.gui.view.config.port.RallevikPortConfigBrowser;

public class RallevikSlotBrowser extends SNMPTablePanelWithSlot
{
	public RallevikSlotBrowser()
	{
		super();

		// The buttons are fields whose initialisers run before this constructor body, so they
		// already exist here; getBtnSet is not declared in this class and is inherited.
		super.getToolBar().add(this.getBtnSet());
		super.getToolBar().addSeparator();
		super.getToolBar().add(this.getBtnCreate());
		super.getToolBar().add(this.getBtnDelete());
		super.getToolBar().add(this.getBtnReboot());
		super.getToolBar().addSeparator();

		// Create, delete and reboot stay disabled until a row is selected and resetButtons runs.
		this.getBtnCreate().setEnabled(false);
		this.getBtnDelete().setEnabled(false);
		this.getBtnReboot().setEnabled(false);

		super.filterSlotField(RallevikSlotFieldsIf.RALLEVIK_SLOT_INDEX);
	}

	public void dataChanged(DataChangeEvent event)
	{
		super.dataChanged(event);
		// Button states are recomputed after every data change because the selected row's expected
		// card type may have changed, for example to NULL after a delete.
		resetButtons();
	}

	protected void resetButtons()
	{
		int i_row = getTable().getSelectedRow();
		// With no selection every per-row action is disabled, while the set button keeps whatever
		// state it had.
		if (i_row == -1)
		{
			getBtnCreate().setEnabled(false);
			getBtnDelete().setEnabled(false);
			getBtnReboot().setEnabled(false);
			return;
		}
		Object expCard = getFieldValue(i_row, RallevikSlotFieldsIf.RALLEVIK_SLOT_EXPCARD);

		// Identity comparison works because getTableFieldData stores the single
		// CardTypeObject.NULL instance for empty slots. A row with card type 0 enables only
		// create; any other type enables set, delete and reboot.
		this.getBtnSet().setEnabled((expCard != CardTypeObject.NULL));
		this.getBtnCreate().setEnabled(expCard == CardTypeObject.NULL);
		this.getBtnDelete().setEnabled(expCard != CardTypeObject.NULL);
		this.getBtnReboot().setEnabled(expCard != CardTypeObject.NULL);
	}

	private String getAuthorityLevel(String str_option)
	{
		return AuthorityConfigFactory.getAuthority(RallevikSlotBrowser.class, str_option);
	}

	protected StrNameValueType getIndex()
	{
		return new StrNameValueType(new String[0], new String[0]);
	}

	public String[] getProcessViewClass()
	{
		return new String[] { RallevikSlotProcessor.class.getName() };
	}

	/**
	 * RallevikSlotInstallProcessor and RallevikSlotProcessor return the same value from getRMId.
	 */
	protected int getRmId()
	{
		return SNMPRMId.Slot;
	}

	/**
	 * Builds one SNMP_NameValueType per raw row by pairing FIELDNAMES with typed values by
	 * position: 0 slot index, 1 admin state, 2 operational state, 3 expected card type, 4 actual
	 * card type, and 5 and 6 kept as strings. Each row must carry at least seven values, and a
	 * non-numeric state throws NumberFormatException.
	 */
	protected SNMP_NameValueType[] getTableFieldData(StrNameValueType[] values)
	{
		SNMP_NameValueType[] snmpData = new SNMP_NameValueType[values.length];
		String[] fNames = getFieldNames();
		for (int i = 0; i < values.length; i++)
		{
			Object[] obj = new Object[fNames.length];
			obj[0] = values[i].values[0];
			obj[1] = AdState.from_int(Integer.parseInt(values[i].values[1]));
			obj[2] = SlotOptState.from_int(Integer.parseInt(values[i].values[2]));

			// a card type of 0 means no card
			short expCardType = UShort.parseUShort(values[i].values[3]);
			// Example: "0" yields CardTypeObject.NULL, which resetButtons reads as an empty slot,
			// while "5" is looked up through CardTypeHelper.
			if (expCardType == (short) 0)
				obj[3] = CardTypeObject.NULL;
			else
				obj[3] = CardTypeHelper.getCardTypeObject(expCardType);
			short actCardType = UShort.parseUShort(values[i].values[4]);
			if (actCardType == (short) 0)
				obj[4] = CardTypeObject.NULL;
			else
				obj[4] = CardTypeHelper.getCardTypeObject(actCardType);

			obj[5] = values[i].values[5];
			obj[6] = values[i].values[6];

			snmpData[i] = new SNMP_NameValueType(fNames, obj);
		}
		return snmpData;
	}

	public String getName()
	{
		return "\u5355\u677f\u914d\u7f6e";
	}

	protected String[] getFieldNames()
	{
		return RallevikSlotFieldsIf.FIELDNAMES;
	}

	protected String[] getIndexNames()
	{
		return RallevikSlotFieldsIf.INDEXNAMES;
	}

	/**
	 * Declared before the buttons, so it is already assigned when their initialisers pass it in.
	 * Every action, refresh included, is ignored while no row is selected.
	 */
	OptActionListener m_actionListener = new OptActionListener()
	{
		public void actionPerformed(ActionEvent e)
		{
			int i_row = getTable().getSelectedRow();
			if (i_row == -1)
				return;

			if (e.getSource() == btnRefresh)
			{
				doRefresh();
				return;
			}

			// The index identifies the selected row by slot index, the only entry in INDEXNAMES.
			SNMP_NameValueType index = getRowIndex(i_row);
			getRowData(i_row);
			if (e.getSource() == btnCreate)
			{
				doCreate(index);
			}
			if (e.getSource() == btnDelete)
			{
				doDelete(index);
			}
			if (e.getSource() == btnReboot)
			{
				doReboot(index);
			}

			if (e.getSource() == btnPortInfo)
				doSetPortInfo(index);
		}
	};

	/**
	 * Each button's authority level comes from AuthorityConfigFactory, keyed by this class and the
	 * given option name.
	 */
	private OptButton btnCreate = new OptButton(Messages.getString("installCard"), m_actionListener,
			getAuthorityLevel("m_btnCreate"));

	private OptButton btnDelete = new OptButton(Messages.getString("unInstallCard"), m_actionListener,
			getAuthorityLevel("m_btnDelete"));

	private OptButton btnPortInfo = new OptButton(Messages.getString("SlotConfigTablePanel.PortInfo"),
			m_actionListener, getAuthorityLevel("m_btnPortInfo"));

	private OptButton btnReboot = new OptButton(Messages.getString("rebootCard"), m_actionListener,
			getAuthorityLevel("m_btnReboot"));

	private OptButton btnRefresh = new OptButton(Messages.getString("SlotConfigTablePanel.Refresh"),
			m_actionListener, getAuthorityLevel("m_btnRefresh"));

	/**
	 * Closes any open process view, asks for confirmation, then deletes the card through DesSlot,
	 * treating a dialog result of 0 as confirmation. On a non-zero DesSlot result the code is
	 * shown and no event is fired. On success the event carries expected card type NULL for this
	 * slot, so listeners can show the slot as empty.
	 */
	private void doDelete(SNMP_NameValueType index)
	{
		getOwner().getProcessViewContainer().closeAllView();
		Object slotId = SnmpDataTypeHelper.getValueByName(index, RallevikSlotFieldsIf.RALLEVIK_SLOT_INDEX);
		int result = OptOptionPane.showYesNoConfirmDialog(MainFrame.getFrame(), "确认删除单板 " + slotId, "删除单板");
		if (0 == result)
		{
			openMessageView().setMessage("删除单板 开始...");
			SNMP_NameValueType setInfo = new SNMP_NameValueType(
					new String[] { RallevikSlotFieldsIf.RALLEVIK_SLOT_EXPCARD },
					new Object[] { CardTypeObject.NULL });
			// The slot index is parsed from its string form, so it must be an integer.
			result = DesSlot.createSingleton().deleteCard(getOltId(), Integer.parseInt(slotId.toString()));
			if (result != 0)
			{
				openMessageView().setMessage(result, "删除单板失败");
				return;
			}
			SNMP_DataChangedEvent event = new SNMP_DataChangedEvent(this, 2, getRmId(), index, setInfo);
			fireDataChanged(event);
			openMessageView().setMessage("删除单板成功");
		}
	}

	/**
	 * Opens the port configuration browser, brings it to the front and narrows it to this slot.
	 * The cast relies on openView returning that class for its name.
	 */
	private void doSetPortInfo(SNMP_NameValueType index)
	{
		getOwner().getProcessViewContainer().closeAllView();
		Object slotId = SnmpDataTypeHelper.getValueByName(index, RallevikSlotFieldsIf.RALLEVIK_SLOT_INDEX);
		RallevikPortConfigBrowser view = (RallevikPortConfigBrowser) getOwner().getBrowseViewContainer()
				.openView(RallevikPortConfigBrowser.class.getName());
		getOwner().getBrowseViewContainer().setSelectedView(RallevikPortConfigBrowser.class.getName());
		view.setSelectedSlot(slotId.toString());
	}

	/**
	 * Follows the same confirm-then-call sequence as doDelete but fires no event; the outcome is
	 * only reported in the message view.
	 */
	private void doReboot(SNMP_NameValueType index)
	{
		getOwner().getProcessViewContainer().closeAllView();
		Object slotId = SnmpDataTypeHelper.getValueByName(index, RallevikSlotFieldsIf.RALLEVIK_SLOT_INDEX);
		int result = OptOptionPane
				.showYesNoConfirmDialog(MainFrame.getFrame(), "确认重启单板 " + slotId, "重启单板");
		if (0 == result)
		{
			openMessageView().setMessage("重启单板 开始...");
			result = DesSlot.createSingleton().rebootCard(getOltId(), Integer.parseInt(slotId.toString()));
			if (result != 0)
			{
				openMessageView().setMessage(result, "重启单板失败");
				return;
			}
			openMessageView().setMessage("重启单板成功");
		}
	}

	private void doRefresh()
	{
		initViewData();
	}

	/**
	 * Opens the install process view for the selected slot, passing the same index object as both
	 * index and data. initComponents must run before the view is used, because it fills the card
	 * type choices from the slot index in index.values[0].
	 */
	private void doCreate(SNMP_NameValueType index)
	{
		getOwner().getProcessViewContainer().closeAllView();

		SNMP_NameValueType data = index;
		IProcessView view = openProcessView(RallevikSlotInstallProcessor.class.getName());
		((SNMPSetPanel) view).initComponents(index, data);
		((SNMPSetPanel) view).setIndex(getOltId(), index);
		view.setData(data);
	}

	private OptButton getBtnCreate()
	{
		return this.btnCreate;
	}

	public OptButton getBtnDelete()
	{
		return this.btnDelete;
	}

	public OptButton getBtnReboot()
	{
		return this.btnReboot;
	}

	public OptButton getBtnRefresh()
	{
		return this.btnRefresh;
	}

}
