/*
 * Lists port traffic counters for the PortPerf resource, filtered by slot, and opens
 * RallevikPortPerfProcessor for a selected row. Each row keeps the slot text as it is and formats
 * the port index through RallevikPortIdHelper. Every further column becomes a decimal string
 * through getNumberString. That method accepts either a "0x" hex string or raw text, and converts
 * the bytes, most significant first, from base 256 to base 10 in an int array of decimal digits.
 */
package rallevik.gui.view.config.port;

import com.rallevik.commons.utility.lang.StringHelper;
import com.rallevik.commons.utility.lang.UByte;
import com.rallevik.commons.utility.lang.UInteger;

import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.gui.common.snmp.SNMP_NameValueType;
import rallevik.ems.gui.view.snmp.Messages;
import rallevik.ems.gui.view.snmp.SNMPRMId;
import rallevik.gui.view.config.RallevikPortIdHelper;
import rallevik.gui.view.config.SNMPTablePanelWithSlot;

/**
 * <p>Description: 端口流量</p>
 */

public class RallevikPortPerfBrowser extends SNMPTablePanelWithSlot {
    public RallevikPortPerfBrowser() {
        super();
        // Only a separator is added here, with no set button, and doSet below does nothing.
        super.getToolBar().addSeparator();
        super.addSlotFilter(RallevikPortPerfFieldsIf.RALLEVIK_SLOT_INDEX);
    }

    public String[] getProcessViewClass() {
        return new String[] {
                RallevikPortPerfProcessor.class.getName()};
    }

    protected int getRmId() {
        return SNMPRMId.PortPerf;
    }

    protected SNMP_NameValueType[] getTableFieldData(StrNameValueType[] data) {
        SNMP_NameValueType[] snmpData = new SNMP_NameValueType[data.length];
        String[] field = getFieldNames();
        for(int i=0;i<data.length;i++){
            // The output row is as long as the input row; every column from index 2 on is treated
            // as a counter.
            snmpData[i]=new SNMP_NameValueType(field,new Object[data[i].values.length]);
            snmpData[i].values[0]=data[i].values[0];
            snmpData[i].values[1]=RallevikPortIdHelper.toString(
                    UInteger.parseUInteger(data[i].values[1]));
            System.out.println(snmpData[i].values[1]);
            for(int j=2;j<data[i].values.length;j++){
                snmpData[i].values[j] = getNumberString(data[i].values[j]);
                System.out.println(snmpData[i].values[j]);
            }
        }

        return snmpData;
    }

    public String getName() {
        return Messages.getString("PortPerf.BrowserName");
    }


    protected String[] getFieldNames() {
        return RallevikPortPerfFieldsIf.FIELDNAMES;
     }

     protected String[] getIndexNames() {
         return RallevikPortPerfFieldsIf.INDEXNAMES;
     }

    protected void doSet() {
    }


    /**
     * 将以"0x"开头的十六进制字符串或原始字符串的字节转换成10进制字符串
         * @param text String
         * @return String
         */
        private String getNumberString(String text) {
            byte[] data ;
            // Text without the prefix is converted from its own bytes, not the digits it spells.
            // For example, "12" gives 49*256+50 = 12594 in an ASCII-compatible charset. Empty text
            // yields "0".
            if(text.startsWith("0x")){
                data = StringHelper.hexString2ByteArray(text,':');
            }else{
                data = text.getBytes();
            }
            return getNumberString(data);
        }

        /**
         * byte[]转换成10进制字符串
         *
         * @param data byte[]
         * @return String
         */
        private String getNumberString(byte[] data) {
            if (data.length == 0) {
                return "0";
            }

            // Ten entries per byte is far more than the at most three digits each byte adds, so
            // the top entries stay zero. The zero check then skips them, which keeps the j+1..j+3
            // carry writes inside the array.
            int[] temp = new int[data.length * 10]; // 每个元素存放一位十进制数字,低位在前
            // Horner's scheme, most significant byte first. For {0x01, 0x00}: 1 is added and
            // multiplied by 256, so entry 0 holds 256; the carries leave digits 6, 5, 2. Adding 0
            // for the last byte, which skips the multiply, gives "256".
            for (int i = 0; i < data.length; i++) {
                temp[0] += UByte.byteToUByte(data[i]);
                if (i != data.length - 1) {
                    for (int j = 0; j < temp.length; j++) {
                        temp[j] *= 256;
                    }
                }

                for (int j = 0; j < temp.length; j++) {
                    if(temp[j]==0) continue;

                    temp[j + 3] += temp[j] / 1000;
                    temp[j] %= 1000;
                    temp[j + 2] += temp[j] / 100;
                    temp[j] %= 100;
                    temp[j + 1] += temp[j] / 10;
                    temp[j] %= 10;
                }
            }
            int i;
            // Skips leading zero digits; if every entry is zero, it returns "0" on reaching index
            // 0.
            for (i = temp.length - 1; i >= 0; i--) {
                if (temp[i] != 0) {
                    break;
                }

                if (i == 0) {
                    return String.valueOf(temp[i]);
                }
            }

            StringBuffer buf = new StringBuffer();
            for (; i >= 0; i--) {
                buf.append(String.valueOf(temp[i]));
            }

            return buf.toString();
        }



}
