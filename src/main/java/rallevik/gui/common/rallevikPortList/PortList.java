/*
 * Keeps physical port ids grouped into rows and turns them into display text or an SNMP string.
 * The int[] and String constructors pass ids through sort, which groups them into rows, and then
 * reach the int[][] constructor, which stores the given array itself as data; getData hands out
 * that same array. toString builds one labelled segment per row, while convertToSNMPStr flattens
 * the rows back into one id list through getPortList before encoding it.
 */
package rallevik.gui.common.rallevikPortList;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.lang.StringHelper;

import java.util.Vector;

import rallevik.ems.common.template.PortTypeHelper;
import rallevik.ems.common.utility.PhyPortIdHelper;
import rallevik.ems.gui.common.snmp.SnmpDataTypeItf;
import rallevik.ems.gui.model.install.trunk.DesTrunk;
import rallevik.gui.view.config.RallevikFrame;
import rallevik.gui.view.config.RallevikPortIdHelper;

public class PortList implements SnmpDataTypeItf {
    private boolean showSlot;
    private int data[][];

    public PortList(int[] data, boolean showSlot) {
        this(sort(data), showSlot);
    }

    /**
     * Groups runs of adjacent ids that share the bits above the low byte; it does not reorder
     * them, so matching ids that are not adjacent land in separate rows. Example: 0x02020201,
     * 0x02020205, 0x03030301 give rows {0x02020201, 0x02020205} and {0x03030301}. Empty input
     * gives zero rows.
     */
    private static int[][] sort(int[] data) {
        Vector v = new Vector();
        Vector temp = new Vector();
        int tempPort = 0;
        for (int i = 0; i < data.length; i++) {
            // The mask drops the sign bits that >> copies in for negative ids, so the key stays a
            // 24-bit value.
            if (tempPort != (data[i] >> 8 & 0x00FFFFFF)) {
                if (!temp.isEmpty()) {
                    int value[] = new int[temp.size()];
                    for (int j = 0; j < value.length; j++) {
                        value[j] = ((Integer) temp.get(j)).intValue();
                    }
                    v.add(value);
                    temp.clear();
                }
                tempPort = data[i] >> 8 & 0x00FFFFFF;
            }
            temp.add(new Integer(data[i]));
        }
        // Saves the last run, which the loop leaves unsaved because it only saves a row when the
        // key changes.
        if (!temp.isEmpty()) {
            int value[] = new int[temp.size()];
            for (int j = 0; j < value.length; j++) {
                value[j] = ((Integer) temp.get(j)).intValue();
            }
            v.add(value);
        }
        return (int[][]) v.toArray(new int[0][]);
    }

    public PortList(int[][] data, boolean showSlot) {
        this.data = data;
        this.showSlot = showSlot;
    }

    public PortList(String data, boolean showSlot) {
        this(sort(PhyPortIdHelper.decodePortList(data)), showSlot);
    }


    public int[][] getData() {
        return data;
    }

    public String getSlotInfo(int portId) {
        return "槽位_" + RallevikPortIdHelper.getSlotNo(portId) + ":";
    }

    public String getPortTypeInfo(int portId) {
        // Work type 1 is labelled as a trunk group and never gets the slot prefix.
        if (PhyPortIdHelper.dePortWorkTypeFromPortId(portId) == 1) {
            return "TRUNK组";
        } else {
            StringBuffer buff = new StringBuffer();
            if (showSlot) {
                buff.append(getSlotInfo(portId));
            }
            buff.append(PortTypeHelper.getPortTypeObject(RallevikPortIdHelper.getPortType(portId)));
            return buff.toString();
        }
    }

    public String toString() {
        StringBuffer buff = new StringBuffer();
        for (int i = 0; i < data.length; i++) {
            if (buff.length() != 0) {
                buff.append("; ");
            }
            buff.append(getPortTypeInfo(getData()[i][0]));
            // A single-port row prints as title_port and a longer one as title:port,port,...; rows
            // are joined with "; ".
            if (getData()[i].length == 1) {
                buff.append("_").append(RallevikPortIdHelper.getPortNo(getData()[i][0]));
            } else {
                buff.append(":").append(RallevikPortIdHelper.getPortNo(getData()[i][0]));
                for (int j = 1; j < getData()[i].length; j++) {
                    buff.append(',');
                    buff.append(RallevikPortIdHelper.getPortNo(getData()[i][j]));
                }
            }
        }
        return buff.toString();
    }

    private int[] getPortList() {
        int length = 0;
        for (int i = 0; i < data.length; i++) {
            length += data[i].length;
        }
        int port[] = new int[length];
        for (int i = 0, j = 0; i < data.length; i++) {
            System.arraycopy(data[i], 0, port, j, data[i].length);
            j += data[i].length;
        }
        return port;
    }

    public String convertToSNMPStr() {
        int port[] = getPortList();
        // Only the first id decides: when it has work type 1, the whole list is replaced by what
        // DesTrunk.getOriginalPort returns for the current frame's OLT id.
        if (port.length >= 1 && PhyPortIdHelper.dePortWorkTypeFromPortId(port[0]) == 1) {
            port = DesTrunk.getInstance().getOriginalPort(RallevikFrame.getFrame().getOltId(), port);
        }
        // An empty list, like any encoding failure below, yields the bare 0xFF:FF:FF:FF form.
        if (port.length == 0) {
            return "0xFF:FF:FF:FF";
        }
        try {
            return "0x" + StringHelper.intArray2HexString(port) + ":FF:FF:FF:FF";
        } catch (Exception ex) {
            Debugger.getLogger().logExcept("", ex);
            return "0xFF:FF:FF:FF";
        }
    }
}
