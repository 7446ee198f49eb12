/*
 * Loads per-port CoS rows into a table and opens the matching set panel for the selected row.
 * getTableFieldData converts each raw string row for display: the slot is kept, the port number is
 * formatted by RallevikPortIdHelper, the policy code becomes text through getPortPolicy, and the
 * untagged priority becomes an int. doSet works in the other direction: it turns the policy text
 * back into three Support/NoSupport flags and packs them with slot, port and priority into a
 * six-entry record. It then passes that record to each processor view through initComponents,
 * setIndex and setData, in that order.
 */
package rallevik.gui.view.config.port;

import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.gui.common.snmp.SNMP_NameValueType;
import rallevik.ems.gui.view.frameskelecton.IProcessView;
import rallevik.ems.gui.view.snmp.Messages;
import rallevik.ems.gui.view.snmp.SNMPRMId;
import rallevik.ems.gui.view.snmp.SNMPSetPanel;
import rallevik.gui.view.config.RallevikPortIdHelper;
import rallevik.gui.view.config.SNMPTablePanelWithSlot;

/**
 * Table of per-port CoS policy and untagged default priority. Set opens RallevikPortCosProcessor
 * with the selected row translated into its three support flags.
 */
public class RallevikPortCosBrowser extends SNMPTablePanelWithSlot
{
	 /**
     * Constructor.
     */
    public RallevikPortCosBrowser()
    {
        // The toolbar gets the Set button and a separator, and rows can be filtered on the slot
        // index column.
        super();
                      
        super
                .getToolBar()
                .add(getBtnSet());
		super.getToolBar().addSeparator();
		
        super
                .addSlotFilter(RallevikPortCosFieldsIf.RALLEVIK_SLOT_INDEX);
    }

    /**
     *
     * @return The information interface of the manager object class.
     */
    @Override
    public String[] getProcessViewClass()
    {
        // Single entry, and doSet opens a view for every class listed here.
        return new String[] { RallevikPortCosProcessor.class
                .getName() };
    }

    /**
      * Gets RMID.
      * @return The RM ID.
          */
    @Override
    protected int getRmId()
    {
        return SNMPRMId.PortCos;
    }
    
    @Override
    protected SNMP_NameValueType[] getTableFieldData(
            StrNameValueType[] data) {
      
        // Each output row has one cell per FIELDNAMES entry (four). Example: raw values
        // "1","3","2","5" become slot "1", the helper's text for port 3, the 802.1P policy text
        // and the int 5.
        SNMP_NameValueType[] snmpData = new SNMP_NameValueType[data.length];
        String[] field = this.getFieldNames();
        
        for (int i = 0; i < data.length; i++)
        {
            Object[] obj = new Object[field.length];
            obj[0] = data[i].values[0];
            // Integer.parseInt throws NumberFormatException if the port, policy or priority text
            // is not a whole number, which ends the whole conversion.
            obj[1] = RallevikPortIdHelper.toString(Integer.parseInt(data[i].values[1]));
            System.out.println("======PortNum====="+data[i].values[1]);
		    // A policy code of 0 leaves this cell null, and doSet treats a null cell as no support
		    // at all.
		    obj[2] = getPortPolicy(Integer.parseInt(data[i].values[2].toString()));
		    obj[3] = Integer.parseInt(data[i].values[3].toString()); 	
		    snmpData[i] = new SNMP_NameValueType(field, obj);     
        }
        return snmpData;
    }
    /**
     * Policy code to display text: 0 gives null, 1 port based, 2 802.1P, 3 Tos/Dscp, and any other
     * code, 4 included, gives Tos/Dscp plus 802.1P. This is the inverse of the encoding in
     * RallevikPortCosProcessor.process.
     */
    private String getPortPolicy( int intPolicy)
    {
    	if(intPolicy==0)
    		return null;
    	else if(intPolicy ==1)
    		return Messages.getString("PortCosBrowser.SupportPortBase");
    	else if(intPolicy ==2)
    		return Messages.getString("PortCosBrowser.Support802.1P");
    	else if(intPolicy ==3)
    		return Messages.getString("PortCosBrowser.SupportTosOrDscp");
    	else
    		return Messages.getString("PortCosBrowser.SupportTosOrDscpAnd802.1P");		
    }  
    /**
     *
     * @return The name of the managed object class.
     */
    @Override
    public String getName()
    {

        return Messages.getString("PortCos.BrowserName");
    }
    /**
     *
     * @return The field names of the table.
     */
    @Override
    protected String[] getFieldNames()
    {
        return RallevikPortCosFieldsIf.FIELDNAMES;
    }

    /**
     *
     * @return The index names of the table.
     */
    @Override
    protected String[] getIndexNames()
    {
        return RallevikPortCosFieldsIf.INDEXNAMES;
    }

    /**
     * Executed when click set.
     *
     */
    @Override
    protected void doSet()
    {
        // -1 means no row is selected, so nothing is opened.
        int row = getTable().getSelectedRow();
        if (row == -1)
        {
            return;
        }

        // Open process views are closed first, so the processor opened below is the only one
        // showing.
        getOwner().getProcessViewContainer()
                .closeAllView();

        SNMP_NameValueType index = getRowIndex(row);
        SNMP_NameValueType data = getRowData(row);
        SNMP_NameValueType dataTo = new SNMP_NameValueType();
        // Six slots: the two index names from RallevikPortCosFieldsIf, then the same names given
        // to the processor's port base, Tos/Dscp, 802.1P and default priority combos.
        dataTo.names = new String[6];
        dataTo.values = new Object[6];
        dataTo.names[0] = RallevikPortCosFieldsIf.RALLEVIK_SLOT_INDEX;
        dataTo.names[1] = RallevikPortCosFieldsIf.RALLEVIK_PORT_INDEX;
        dataTo.names[2] = "portBase";
        dataTo.names[3] = "TosOrDscp";
        dataTo.names[4] = "802.1P";
        dataTo.names[5] = "defaultPri";
        Object obj = data.values[2];
        System.out.println(obj==null||obj.equals(null));
        dataTo.values[0] = data.values[0].toString();
        dataTo.values[1] = data.values[1];
        // For ordinary objects obj.equals(null) is false, so in practice this branch catches the
        // null cell from policy code 0, and all three flags become NoSupport.
        if (obj==null||obj.equals(null))
        {
        	dataTo.values[2] = Messages.getString("PortCosProcessor.NoSupport");
        	dataTo.values[3] = Messages.getString("PortCosProcessor.NoSupport");
        	dataTo.values[4] = Messages.getString("PortCosProcessor.NoSupport");
        }
        else
        {
        	// The comparisons use the same Messages texts that getPortPolicy returns, so each
        	// known text maps back to one flag set. Any text not matched here, the combined one
        	// included, sets both Tos/Dscp and 802.1P to Support.
        	if(obj.toString().equals(Messages.getString("PortCosBrowser.SupportPortBase")))
        	{
        		dataTo.values[2] = Messages.getString("PortCosProcessor.Support");
        		dataTo.values[3] = Messages.getString("PortCosProcessor.NoSupport");
        		dataTo.values[4] = Messages.getString("PortCosProcessor.NoSupport");		
        	}
        	else if(obj.toString().equals(Messages.getString("PortCosBrowser.Support802.1P")))
        	{
        		dataTo.values[2] = Messages.getString("PortCosProcessor.NoSupport");
        		dataTo.values[3] = Messages.getString("PortCosProcessor.NoSupport");
        		dataTo.values[4] = Messages.getString("PortCosProcessor.Support");		
        	}	
        	else if(obj.toString().equals(Messages.getString("PortCosBrowser.SupportTosOrDscp")))
        	{
        		dataTo.values[2] = Messages.getString("PortCosProcessor.NoSupport");
        		dataTo.values[3] = Messages.getString("PortCosProcessor.Support");
        		dataTo.values[4] = Messages.getString("PortCosProcessor.NoSupport");		
        	}
        	else 
        	{
        		dataTo.values[2] = Messages.getString("PortCosProcessor.NoSupport");
           		dataTo.values[3] = Messages.getString("PortCosProcessor.Support");
           		dataTo.values[4] = Messages.getString("PortCosProcessor.Support");		
        	}
        } 
        // The int priority is turned back into text so it can match the "0" to "7" items of the
        // processor's default priority combo.
        dataTo.values[5] = data.values[3].toString();  

        String[] processViewClass = getProcessViewClass();

        for (int i = 0; i < processViewClass.length; i++)
        {
            // For each view the order is initComponents, then setIndex with the OLT id and row
            // index, then setData. The processor's process reads that index back through getIndex.
            IProcessView view = openProcessView(processViewClass[i]);
            ((SNMPSetPanel) view).initComponents(index, dataTo);
            ((SNMPSetPanel) view).setIndex(getOltId(), index);
            view.setData(dataTo);
        }
    }
}
