/*
 * Shows the dynamic IGMP group table as a read-only browser filtered by slot. getRmId names the
 * SNMP resource, and getFieldNames and getIndexNames name the columns from
 * RallevikIgspGroupFieldsIf. getTableFieldData turns each raw row into display values: the group
 * address becomes dashed hex text and the member ports become a PortList. getProcessViewClass
 * names RallevikIgspGroupProcessor as the view opened for a row.
 */
package rallevik.gui.view.config.igmp;

import com.rallevik.commons.utility.lang.UInteger;

import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.gui.common.snmp.SNMP_NameValueType;
import rallevik.ems.gui.view.snmp.Messages;
import rallevik.ems.gui.view.snmp.SNMPRMId;
import rallevik.gui.common.rallevikPortList.PortList;
import rallevik.gui.view.config.RallevikPortIdHelper;
import rallevik.gui.view.config.SNMPTablePanelWithSlot;

/**
 * IGMP：动态组播表浏览
 */
public class RallevikIgspGroupBrowser extends SNMPTablePanelWithSlot
{
    public RallevikIgspGroupBrowser()
    {
        super();
        
        super.getToolBar().addSeparator();
        // Rows are filtered by the slot index column named in RallevikIgspGroupFieldsIf.
        super.addSlotFilter(RallevikIgspGroupFieldsIf.RALLEVIK_SLOT_INDEX);
    }
    
    /**
     * Names the processor view for this table; that processor binds its fields to the same
     * RallevikIgspGroupFieldsIf constants.
     */
    public String[] getProcessViewClass()
    {
        return new String[]{RallevikIgspGroupProcessor.class.getName()};
    }

    protected int getRmId()
    {
        // Matches getRMId in RallevikIgspGroupProcessor, which also returns 16.
        return SNMPRMId.IgspDyGroup;
    }
    
    /**
     * Builds one display row per input row by position: values[0] is the slot, values[1] the group
     * address, values[2] the VLAN and values[3] the member ports. Each input row needs at least
     * four values. The output has the same length as the input, so empty input gives an empty
     * table.
     */
    protected SNMP_NameValueType[] getTableFieldData(StrNameValueType[] data)
    {
        SNMP_NameValueType[] snmpData = new SNMP_NameValueType[data.length];
        String[] field = getFieldNames();
        for (int i = 0; i < data.length; i++)
        {
            Object[] obj = new Object[field.length];
            obj[0] = data[i].values[0];
            // The int is formatted with %08x, which prints a negative int as its eight
            // two's-complement hex digits, so the high bit still shows in the text.
            int groupaddr = UInteger.parseUInteger(data[i].values[1]);
            obj[1] = convertIntToHexStr(groupaddr);
            obj[2] = data[i].values[2];
            // RallevikPortIdHelper turns the port text into port ids, which are wrapped together
            // with the panel's show-slot setting.
            obj[3] = new PortList(RallevikPortIdHelper.getPortList(data[i].values[3]), super.isShowSlotInPortInfo());
            snmpData[i] = new SNMP_NameValueType(field, obj);
        }
        return snmpData;
    }
    
    /**
     * Formats a group address as "01-00-" plus four two-digit hex groups, e.g. 0x12345678 gives
     * "01-00-12-34-56-78". The split expects eight hex digits, so the value is padded with
     * leading zeros.
     */
    private String convertIntToHexStr(int i)
    {
        // For i = 0x1a2b, %08x gives "00001a2b", so the four groups are 00, 00, 1a and 2b.
        String strTemp = String.format("%08x", i);
        StringBuffer strMacFormat = new StringBuffer("01-00-");
        
        String str1 = strTemp.substring(0, 2);
        String str2 = strTemp.substring( 2, 4);
        String str3 = strTemp.substring( 4, 2+4);
        String str4 = strTemp.substring( 6, 2+6);
        
        strMacFormat.append(str1);
        strMacFormat.append("-");
        strMacFormat.append(str2);
        strMacFormat.append("-");
        strMacFormat.append(str3);
        strMacFormat.append("-");
        strMacFormat.append(str4);
        
        return strMacFormat.toString();
    }
    
    public String getName()
    {
        return Messages.getString("rallevikIgspDyGroup.BrowserName");
    }

    protected String[] getFieldNames()
    {
        return RallevikIgspGroupFieldsIf.FIELDNAMES;
    }

    /**
     * Leaves out the port list, so slot, group address and VLAN together identify a row.
     */
    protected String[] getIndexNames()
    {
        return RallevikIgspGroupFieldsIf.INDEXNAMES;
    }
}
