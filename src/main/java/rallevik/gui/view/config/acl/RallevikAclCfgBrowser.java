/*
 * Shows the ACL table for a slot, where each row is a slot, a port, an ACL model and a MAC list,
 * with Add and Delete buttons on the toolbar. Raw SNMP rows go through refreshTable, which builds
 * the slot/port index for each row and converts the field values through getTableFieldData and
 * getValue before the superclass shows them. Add stores the selected row and its index in the
 * static fields and then opens RallevikAclCfgCreateProcessor, whose constructor reads them. That
 * makes doCreate's order binding: the statics are set before the view is opened.
 */
package rallevik.gui.view.config.acl;

import com.rallevik.commons.utility.lang.UInteger;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.StringTokenizer;

import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.gui.common.snmp.SNMP_NameValueType;
import rallevik.ems.gui.draw.utility.OptionPaneHelper;
import rallevik.ems.gui.mainFrame.MainFrame;
import rallevik.ems.gui.view.frameskelecton.PlaneButton;
import rallevik.ems.gui.view.snmp.Messages;
import rallevik.ems.gui.view.snmp.SNMPRMId;
import rallevik.gui.common.enumerus.port.ACLModel;
import rallevik.gui.view.config.RallevikPortIdHelper;
import rallevik.gui.view.config.SNMPTablePanelWithSlot;

public class RallevikAclCfgBrowser extends SNMPTablePanelWithSlot
{
    private PlaneButton btn_create;
    private PlaneButton btn_delete;

    /**
     * Hand-off to the create view. doCreate stores the selected row in dataCreateProcessorInit and
     * the row's index in index. The create view reads the row in its constructor and the index
     * when it sends the create. Because these are static, the last stored values stay until the
     * next Add replaces them.
     */
    public static SNMP_NameValueType dataCreateProcessorInit = null;
    public static SNMP_NameValueType index = null;
    public static SNMP_NameValueType data = null;

    public RallevikAclCfgBrowser()
    {
        super();

        // Add comes first on the toolbar, then Delete, then a separator; rows are filtered by the
        // slot field.
        super.getToolBar().add(getBtnCreate());
        super.getToolBar().add(getBtnDel());
        super.getToolBar().addSeparator();
        super.addSlotFilter(RallevikAclCfgFieldsIF.RALLEVIK_SLOT_INDEX);
    }

    //add
    private Component getBtnCreate()
    {
    // The button is built lazily, once, so repeated calls return the same instance.
    if (btn_create == null )
    {
        btn_create = new PlaneButton(Messages.getString("ACL.Add"));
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

    private void doCreate()
    {
    // Both steps run before the selection check. With no row selected, the row stored earlier
    // stays in dataCreateProcessorInit, and open views are still closed before the warning is
    // shown.
    setdataCreateProcessorInitVar();
    getOwner().getProcessViewContainer().closeAllView();

    int row = getTable().getSelectedRow();
    if (row == -1)
    {
        OptionPaneHelper.showMessageDialog(MainFrame.getFrame(),
                Messages.getString("ACL.AddRowWarning"));
        return;
    }

    index = getRowIndex(row);
    data  = getRowData(row);

    // The view is opened only after index and data are set, because the create view reads them
    // while it is being built.
    openOnlyProcessView(RallevikAclCfgCreateProcessor.class.getName());
    }

    //delete
    private Component getBtnDel()
    {
    if (btn_delete == null)
    {
        btn_delete = new PlaneButton(Messages.getString("ACL.Delete"));
        btn_delete.setEnabled(true);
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
    // Only a selection is checked here; the rest is left to the inherited doSet.
    int row = getTable().getSelectedRow();
    if (row == -1)
    {
        OptionPaneHelper.showMessageDialog(MainFrame.getFrame(),
                Messages.getString("ACL.DeleteRowWarning"));
        return;
    }
    super.doSet();
    }

    public String[] getProcessViewClass()
    {
        return new String[]{RallevikAclCfgProcessor.class.getName()};
    }

    protected int getRmId()
    {
        return SNMPRMId.AclCfg;
    }
    
    /**
     * Turns the device's MAC list into the table text. It drops the leading two characters and the
     * trailing ":FF:FF:FF:FF", then joins bytes with "-" and puts ";" before every seventh byte.
     * Example: "0xA1:B2:C3:D4:E5:F6:11:22:33:44:55:66:FF:FF:FF:FF" becomes
     * "A1-B2-C3-D4-E5-F6;11-22-33-44-55-66". An empty value or "0xFF:FF:FF:FF" gives "".
     */
    public String getValue(Object obj)
    {
       String str = obj.toString();
	   if(str.equals(""))
		   return "";
	   if(str.equals("0xFF:FF:FF:FF"))
		   return "";
	   // Any other value must end with ":FF:FF:FF:FF". Without it, index is -1 and substring
	   // throws StringIndexOutOfBoundsException.
	   int index = str.lastIndexOf(":FF:FF:FF:FF");
	   str = str.substring(2,index);
	   StringBuffer ret = new StringBuffer();
	   StringTokenizer strTemp = new StringTokenizer(str,":");
	   ret.append(strTemp.nextElement());
	   int i = 1;
	   while(strTemp.hasMoreElements())
	   {
		   // i counts the bytes after the first, so i = 6, 12, … are the starts of the second,
		   // third, … six-byte groups.
		   if(i % 6 == 0)
			   ret.append(";");
		   else
			   ret.append("-");
		   ret.append(strTemp.nextElement());
		   i++;
	   }
	   
	   return ret.toString();
	}



    /**
     * Column positions follow FIELDNAMES: 0 is the slot as is, 1 is the port read as an unsigned
     * int and rendered by RallevikPortIdHelper, 2 is the model number as an ACLModel, 3 is the MAC
     * list via getValue. Each raw row needs at least four values.
     */
    protected SNMP_NameValueType[] getTableFieldData(StrNameValueType[] data)
    {
        SNMP_NameValueType[] snmpData = new SNMP_NameValueType[data.length];

        String[] field = getFieldNames();
        for (int i = 0; i < data.length; i ++)
        {
            // The value array takes the raw row's length, so a row longer than four values keeps
            // nulls past position 3.
            snmpData[i] = new SNMP_NameValueType(field, new Object[data[i].values.length]);
            snmpData[i].values[0] = data[i].values[0];
            snmpData[i].values[1] = RallevikPortIdHelper.toString(UInteger.parseUInteger(data[i].values[1]));
            System.out.println(snmpData[i].values[1]);
            snmpData[i].values[2] = ACLModel.from_int(Integer.parseInt(data[i].values[2]));

            snmpData[i].values[3] = getValue(data[i].values[3]);
        }

        return snmpData;
    }

    protected void refreshTable(StrNameValueType[] strData) throws Exception
    {
        // This local array hides the static index field, which refreshTable leaves untouched.
        // Index entries and field entries are built from the same rows, in the same order, so
        // super.refreshTable receives two parallel arrays.
        SNMP_NameValueType[] index = new SNMP_NameValueType[strData.length];
        String[] index_names = getIndexNames();
        for (int i = 0; i < strData.length; i ++)
        {
            Object[] index_value = getFieldValues(index_names, strData[i]);
            index[i] = new SNMP_NameValueType(index_names, index_value);
        }

        SNMP_NameValueType[] fields = getTableFieldData(strData);
        super.refreshTable(index, fields);
    }

    public String getName()
    {
        return Messages.getString("ACL");
    }

        protected String[] getFieldNames()
    {
        return RallevikAclCfgFieldsIF.FIELDNAMES;
    }

    protected String[] getIndexNames()
    {
        return RallevikAclCfgFieldsIF.INDEXNAMES;
    }


    /**
     * With no selection this returns early, leaving whatever row was stored before.
     */
    private void setdataCreateProcessorInitVar()
    {
    int row = super.getTable().getSelectedRow();
    if(row == -1)
        return;
    dataCreateProcessorInit = super.getRowData(row);
    }

}
