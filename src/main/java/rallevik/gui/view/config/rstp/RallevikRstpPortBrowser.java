/*
 * Lists each bridge port's RSTP status using two resource ids (getRmId1, getRmId2) and two
 * field-name lists (getFieldNames1 with eight names, getFieldNames2 with two). getTableFieldData
 * turns each row of raw strings into display values: it maps codes to enumeration objects and
 * regroups root and bridge identifiers. Column positions therefore must match
 * RallevikRstpPortFieldIf.FIELDNAMES.
 */
package rallevik.gui.view.config.rstp;

import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.gui.common.snmp.SNMP_NameValueType;
import rallevik.ems.gui.view.snmp.Messages;
import rallevik.ems.gui.view.snmp.SNMPRMId;
import rallevik.gui.common.enumerus.rstp.PortAdminPointToPoint;
import rallevik.gui.common.enumerus.rstp.PortState;
import rallevik.gui.common.enumerus.rstp.RstpPortEnable;
import rallevik.gui.view.config.SNMPTablePanelProcessorTwoTables;

/**
 * Port table view whose rows are split across two tables; the set button opens
 * RallevikRstpPortProcessor.
 */
public class RallevikRstpPortBrowser extends SNMPTablePanelProcessorTwoTables
{

    public RallevikRstpPortBrowser()
    {
        super();
        super.getToolBar().add(getBtnSet());
        super.getToolBar().addSeparator();
        super.addSlotFilter("rallevikMirrorSlotIndex");
    }

    public String[] getProcessViewClass()
    {
        return new String[] { RallevikRstpPortProcessor.class.getName() };
    }

    protected int getRmId1()
    {
        return SNMPRMId.RstpPORT;
    }

    /**
     * getRmId and getRmId1 both return the port resource; only getRmId2 returns a different one.
     */
    protected int getRmId()
    {
        return SNMPRMId.RstpPORT;
    }
    protected int getRmId2() {
    	return SNMPRMId.RstpEXPORT;
    }

    /**
     * Builds each display row from the first ten raw values of data[i], in FIELDNAMES order, so
     * each row needs at least ten values. Positions 2, 3 and 8 go through Integer.parseInt, so
     * non-integer text throws NumberFormatException. Positions 4, 6 and 7 go through
     * ConvertRootValue. An empty data array gives an empty result.
     */
    protected SNMP_NameValueType[] getTableFieldData(StrNameValueType[] data)
    {
        SNMP_NameValueType[] snmpData = new SNMP_NameValueType[data.length];
        String[] field = getFieldNames();

        for (int i = 0; i < data.length; i++)
        {
            Object[] obj = new Object[field.length];

            obj[0] = data[i].values[0];
            obj[1] = data[i].values[1];
            obj[2] = PortState.from_int(Integer.parseInt(data[i].values[2]));
            obj[3] = RstpPortEnable.from_int(Integer
                    .parseInt(data[i].values[3]));
            obj[4] = ConvertRootValue(data[i].values[4]);
            obj[5] = data[i].values[5];
            obj[6] = ConvertRootValue(data[i].values[6]);
            obj[7] = ConvertRootValue(data[i].values[7]);
            obj[8] = PortAdminPointToPoint.from_int(Integer.parseInt(data[i].values[8]));
            obj[9] = data[i].values[9];
            snmpData[i] = new SNMP_NameValueType(field, obj);
        }

        return snmpData;
    }

    public String getName()
    {
        return Messages.getString("RSTPPort"); //$NON-NLS-1$
    }

    protected String[] getFieldNames()
    {
        return RallevikRstpPortFieldIf.FIELDNAMES;
    }

    protected String[] getFieldNames1() {
    	return RallevikRstpPortFieldIf.FIELDNAMES1;
    }
    protected String[] getFieldNames2() {
    	return RallevikRstpPortFieldIf.FIELDNAMES2;
    }
    protected String[] getOids() {
		return RallevikRstpPortFieldIf.OIDS;
	}
    
    protected String[] getIndexNames()
    {
        return RallevikRstpPortFieldIf.INDEXNAMES;
    }

    protected void dispearSlot()
    {
    }

    /**
     * If no ':' follows the first two characters, the input comes back unchanged. Otherwise those
     * two characters are skipped, the rest is split at each ':' and every piece is parsed as a
     * hexadecimal byte. For "0x41:42" one colon is counted, the array gets two slots, and bytes
     * 0x41 and 0x42 are turned into text by new String(byte[]) with the platform default charset.
     * An empty piece, as in "0x41::42", makes Integer.parseInt throw NumberFormatException.
     */
    public static String GbkHexStr2UnicodeStr(String strHexGbk)
    {
        String strUnicode = null;
        int byteLength = 0; // Mark number of field

        for (int i = 2; i < strHexGbk.length(); i++)
        {
            if (strHexGbk.charAt(i) == ':') // Get number of field
            {
                byteLength++;
            }
        }

        if (byteLength == 0) // Judge whether already translate, no need deal
                                // again
            return strHexGbk;

        byte[] byteUnicode = new byte[byteLength + 1];
        String str = "";
        int num = 0;

        // The appended ':' closes the last piece so it gets parsed too, which is why the array has
        // byteLength + 1 slots.
        strHexGbk = strHexGbk + ':'; // Append a ':'
        for (int i = 2; i < strHexGbk.length(); i++) // Jump "0x"
        {
            char c = strHexGbk.charAt(i);
            // Get hex, and then translate to bin
            if (c == ':')
            {
                byteUnicode[num++] = (byte) Integer.parseInt(str, 16);
                str = "";
            }
            else
                str = str + c;
        }

        // The bytes of GBK, to string
        strUnicode = new String(byteUnicode);
        return strUnicode;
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
}
