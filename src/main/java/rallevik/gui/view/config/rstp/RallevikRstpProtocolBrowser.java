/*
 * Shows bridge-wide RSTP values from the RstpProtocol resource, indexed by the priority field and
 * filtered by slot. getTableFieldData converts each row's ten raw strings into display values in
 * RallevikRstpProtocolFielsIf.FIELDNAMES order. The root identifier is regrouped, the root port is
 * shown in hexadecimal and the six timer values are scaled down.
 */
package rallevik.gui.view.config.rstp;

import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.gui.common.snmp.SNMP_NameValueType;
import rallevik.ems.gui.view.snmp.Messages;
import rallevik.ems.gui.view.snmp.SNMPRMId;
import rallevik.gui.view.config.SNMPTablePanelWithSlot;

/**
 * Table of bridge-wide RSTP values; the set button opens rallevikRstpProtocolProcessor.
 */
public class RallevikRstpProtocolBrowser extends SNMPTablePanelWithSlot
{

    public RallevikRstpProtocolBrowser()
    {
        super();
        super.getToolBar().add(getBtnSet());
        super.getToolBar().addSeparator();
        super.addSlotFilter("rallevikMirrorSlotIndex");
    }

    public String[] getProcessViewClass()
    {
        return new String[] { rallevikRstpProtocolProcessor.class.getName() };
    }

    protected int getRmId()
    {
        return SNMPRMId.RstpProtocol;
    }

    /**
     * obj positions follow RallevikRstpProtocolFielsIf.FIELDNAMES. Values 3 to 9 must be integer
     * text.
     */
    protected SNMP_NameValueType[] getTableFieldData(StrNameValueType[] data)
    {

        SNMP_NameValueType[] snmpData = new SNMP_NameValueType[data.length];
        String[] field = getFieldNames();

        for (int i = 0; i < data.length; i++)
        {
            Object[] obj = new Object[field.length];

            obj[0] = data[i].values[0];
            obj[1] = ConvertRootValue(data[i].values[1]);
            obj[2] = data[i].values[2];
            obj[3] = ConvertIntergerToHexString(data[i].values[3]);         
            // Timer values are divided by 100 for display
            obj[4] = Integer.parseInt(data[i].values[4].toString()) / 100;
            // Integer division truncates: 2000 shows as 20, 150 as 1 and 99 as 0.
            obj[5] = Integer.parseInt(data[i].values[5].toString()) / 100;
            obj[6] = Integer.parseInt(data[i].values[6].toString()) / 100;
            obj[7] = Integer.parseInt(data[i].values[7].toString()) / 100;
            obj[8] = Integer.parseInt(data[i].values[8].toString()) / 100;
            obj[9] = Integer.parseInt(data[i].values[9].toString()) / 100;

            snmpData[i] = new SNMP_NameValueType(field, obj);
        }

        return snmpData;
    }

    public String getName()
    {
        return Messages.getString("RSTPProtocol"); //$NON-NLS-1$
    }

    protected String[] getFieldNames()
    {
        return RallevikRstpProtocolFielsIf.FIELDNAMES;
    }

    protected String[] getIndexNames()
    {
        return RallevikRstpProtocolFielsIf.INDEXNAMES;
    }

    protected void dispearSlot()
    {
    }

    // Removes the colons and puts a single ':' after the first six characters
    private String ConvertRootValue(Object obj)
    {
        String oldString = obj.toString();
        String newString = null;
        newString = oldString.replaceAll(":", "");
        StringBuffer strTemp = new StringBuffer(newString);

        if (strTemp.toString().length() > 6)
        {
            strTemp.insert(6, ":");
        }

        return strTemp.toString();
    }
    
    /**
     * Exactly "0" becomes an empty string. Any other integer text is parsed and prefixed with
     * "0x", so "255" gives "0xff" and "00" gives "0x0". Negative values show their 32-bit
     * two's-complement form, such as "0xffffffff" for "-1".
     */
    private String ConvertIntergerToHexString(Object obj)
    {
    	if("0".equals(obj.toString()))
    	{
    		return "";
    	}
        return "0x"+Integer.toHexString(Integer.parseInt(obj.toString()));
    }
}
