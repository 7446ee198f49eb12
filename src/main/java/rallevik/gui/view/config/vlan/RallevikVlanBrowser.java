/*
 * Shows the device's VLANs as a table, with create, delete and set buttons. getTableFieldData
 * turns each raw record into a row: it decodes the hex-encoded name as GBK and expands both port
 * lists through trunk data into PortList cells. resetButtons disables delete and set while the
 * default VLAN row is selected. Any data change reloads the whole view. Create opens
 * KylanVlanCreateProcessView; main shows the browser alone in a dialog.
 */
package rallevik.gui.view.config.vlan;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.nio.charset.Charset;

import javax.swing.JDialog;

import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.gui.common.config.OptGUIConfig;
import rallevik.ems.gui.common.event.DataChangeEvent;
import rallevik.ems.gui.common.snmp.SNMP_NameValueType;
import rallevik.ems.gui.common.snmp.SnmpDataTypeHelper;
import rallevik.ems.gui.draw.UI.OptUI;
import rallevik.ems.gui.model.install.trunk.DesTrunk;
import rallevik.ems.gui.view.frameskelecton.PlaneButton;
import rallevik.ems.gui.view.snmp.Messages;
import rallevik.ems.gui.view.snmp.SNMPRMId;
import rallevik.gui.common.rallevikPortList.PortList;
import rallevik.gui.view.config.RallevikFrame;
import rallevik.gui.view.config.RallevikPortIdHelper;
import rallevik.gui.view.config.SNMPTablePanelWithSlot;

public class RallevikVlanBrowser extends SNMPTablePanelWithSlot
{
    private PlaneButton btn_create;
	private PlaneButton btn_delete;
	
	public RallevikVlanBrowser()
	{

        getToolBar().add(getBtnCreate());
        getToolBar().add(getBtnDel());
        getToolBar().add(getBtnSet());
        
        // Gives the parent the slot-index field name used for slot filtering.
        filterSlotField(RallevikVlanFieldsIf.RALLEVIK_SLOT_INDEX);

	}

	private Component getBtnCreate()
	{
		if (btn_create == null)
		{
			btn_create = new PlaneButton(Messages.getString("Common.CreateButton"));
			btn_create.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					doCreate();
				}
			});
		}
		return btn_create;
	}
	
	private Component getBtnDel()
	{
		if (btn_delete == null)
		{
			btn_delete = new PlaneButton(Messages.getString("Common.DeleteButton"));
			// The initial enabled state follows the table selection; resetButtons updates it when
			// the selection changes.
			btn_delete.setEnabled(super.getTable().getSelectedRow() != -1);
			btn_delete.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					doDelete(Messages.getString("Vlan.ProcessInformation"));
				}
			});

		}
		return btn_delete;
	}

	private void doDelete(String desc)
	{
		doDeleteOneRecord(desc);
	}

	/**
	 * Returns an index with no names or values.
	 */
	protected StrNameValueType getIndex()
	{
		return new StrNameValueType(new String[] {},new String[] {});
	}

	public String[] getProcessViewClass()
	{
		return new String[] { RallevikVlanProcessor.class.getName() };
	}

	protected int getRmId()
	{
		return SNMPRMId.Vlan;
	}

    /**
     * Reads record values by position, so each record must carry at least five values in
     * FIELDNAMES order.
     */
    protected SNMP_NameValueType[] getTableFieldData(StrNameValueType[] data)
    {
        SNMP_NameValueType[] snmpData = new SNMP_NameValueType[data.length];
        String[] field = getFieldNames();
        for (int i = 0; i < data.length; i++)
        {
            Object[] obj = new Object[field.length];
            // Positions 0 to 4 follow the order of RallevikVlanFieldsIf.FIELDNAMES: slot, VLAN
            // index, name, tagged ports, untagged ports.
            obj[0] = data[i].values[0];
            obj[1] = data[i].values[1];

            String strHexGbk = data[i].values[2];
            obj[2] = GbkHexStr2UnicodeStr(strHexGbk);

            
            // Both port cells are built the same way: parse the list string, adjust it with the
            // current OLT's trunk data, and wrap it with the slot-display setting.
            int[] port = RallevikPortIdHelper.getPortList(data[i].values[3]);
       	 port = DesTrunk.getInstance().getPortWithTrunk(RallevikFrame.getFrame().getOltId(), port);			
            obj[3] = new PortList(port, super.isShowSlotInPortInfo());
            
            port = RallevikPortIdHelper.getPortList(data[i].values[4]);
   	     port = DesTrunk.getInstance().getPortWithTrunk(RallevikFrame.getFrame().getOltId(), port);			
            obj[4] = new PortList(port, super.isShowSlotInPortInfo());
            snmpData[i] = new SNMP_NameValueType(field, obj);
        }
        return snmpData;
    }
	
	/**
	 * Decodes text sent as colon-separated hex bytes after a two-character prefix. For example,
	 * "0x41:42:43:44" has three colons, so four byte tokens are parsed and decoded as GBK.
	 */
	public static String GbkHexStr2UnicodeStr(String strHexGbk)
	{
		//strHexGbk = "0x41:42:43:44"
		String strUnicode = null;
		int byteLength = 0;
		// Counting starts at index 2 to skip the prefix; each colon separates two bytes.
		for(int i=2; i<strHexGbk.length(); i++)
		{
			if(strHexGbk.charAt(i) == ':')
				byteLength++;

		}
		// Text with no colon is returned unchanged, so plain names pass through.
		if(byteLength == 0)
		{
			return strHexGbk;
		}
		// n colons mean n + 1 bytes.
		byte[] byteUnicode = new byte[byteLength + 1];

		String hexToken = "";
		int byteIndex = 0;
		// A trailing colon is appended so the last token is flushed by the same branch as the
		// others.
		strHexGbk += ':';
		for(int i=2; i<strHexGbk.length(); i++)
		{
			char ch = strHexGbk.charAt(i);
			if(ch == ':')
			{
				// Each token is parsed as base-16. The cast keeps the low 8 bits, so values above
				// 7F become negative bytes with the same bit pattern.
				byteUnicode[byteIndex++] = (byte)Integer.parseInt(hexToken, 16);
				hexToken = "";
			}
			else
			{
				hexToken += ch;
			}
		}

		// Bytes are decoded with an explicit GBK charset.
		strUnicode = new String( byteUnicode, Charset.forName("GBK") );
		return strUnicode;
	}

	public String getName()
	{
		return Messages.getString("Vlan.BrowserName");
	}

	 protected String[] getFieldNames()
	 {
	 return RallevikVlanFieldsIf.FIELDNAMES;
	 }

	 protected String[] getIndexNames()
	 {
	 return RallevikVlanFieldsIf.INDEXNAMES;
	 }

	protected String[] getRefreshNames()
	{
		return RallevikVlanFieldsIf.FIELDNAME_FRESH;
	}

    protected void resetButtons()
    {
        // With no row selected, only delete is disabled; the set button is left as it was.
        if (super.getTable().getSelectedRow() == -1)
        {
            getBtnDel().setEnabled(false);
            return;
        }
        //默认vlan（0001）不允许删除和修改
        SNMP_NameValueType index = super.getRowIndex(super.getTable().getSelectedRow());
        boolean selectDefaultVlan = "1".equals(SnmpDataTypeHelper.getValueByName(index, RallevikVlanFieldsIf.RALLEVIK_VLAN_INDEX));
        super.getBtnSet().setEnabled(!selectDefaultVlan);
        getBtnDel().setEnabled(!selectDefaultVlan);
    }

	/**
	 * Any data change reloads the whole table, not just the changed row.
	 */
	public void dataChanged(DataChangeEvent event)
	{
		super.initViewData();
	}

	/**
	 * Opens the create form as the only process view.
	 */
	private void doCreate()
    {
        openOnlyProcessView(KylanVlanCreateProcessView.class.getName());
    }

    /**
     * Runs the browser standalone in a 1000x650 dialog after loading the GUI config and look and
     * feel.
     */
    public static void main(String[] args)
    {
        try
        {
            OptGUIConfig.load();
        }
        catch (IOException ex)
        {
            ex.printStackTrace();
            // Stops here if the config cannot be loaded, so no window is created.
            return;
        }
        OptUI.setUI();

        JDialog dialog = new JDialog();
        dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        dialog.setSize(new Dimension(1000, 650));

        RallevikVlanBrowser mgr = new RallevikVlanBrowser();
        dialog.getContentPane().add(mgr);

        dialog.setVisible(true);
    }

}
