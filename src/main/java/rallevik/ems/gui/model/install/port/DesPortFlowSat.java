/*
 * Reads a device's port performance table over SNMP and turns it into per-port traffic counters
 * and rates. getExistedPortData fetches the raw rows, and getTableFieldData turns each row into a
 * port-name string plus decimal counter strings. getPortsNames and getRunTimeFlow build on those
 * rows. getRunTimeFlow takes a snapshot of counters keyed by port name, with the device run time
 * from getDeviceRunTime at index 0. getResultFlow combines two such snapshots into per-interval
 * differences or, with a zero interval, averages over run time. Port names are read again from the
 * device inside getResultFlow, so the snapshots must be keyed by those same names.
 */
package rallevik.ems.gui.model.install.port;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.lang.StringHelper;
import com.rallevik.commons.utility.lang.UByte;
import com.rallevik.commons.utility.lang.UInteger;

import java.util.Hashtable;

import rallevik.ems.common.error.EmsError;
import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.common.idlmap.StrNameValueTypeHolder;
import rallevik.ems.common.idlmap.StrNameValueType_ListHolder;
import rallevik.ems.gui.common.snmp.SNMP_NameValueType;
import rallevik.ems.gui.common.snmp.SnmpDataTypeHelper;
import rallevik.ems.gui.model.install.DesSnmpBasic;
import rallevik.ems.gui.view.snmp.SNMPRMId;
import rallevik.gui.view.config.RallevikPortIdHelper;
import rallevik.gui.view.config.device.RallevikDeviceFieldsIf;
import rallevik.gui.view.config.port.RallevikPortPerfFieldsIf;

public class DesPortFlowSat {
    /**
     * Created on the first getInstance call and reused after that; the class keeps no other state.
     */
    private static DesPortFlowSat instance = null;

    private DesPortFlowSat() {
    }

    public static DesPortFlowSat getInstance() {
        if (null == instance)
            instance = new DesPortFlowSat();
        return instance;
    }

    /**
     * Reads the port performance table of the device.
     *
     * @param oltId
     * @return the table rows, or null on error
     */
    public StrNameValueType_ListHolder getExistedPortData(int oltId) {
        StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
        try {
            // Empty index arrays ask for the whole table. The order of the eight columns sets the
            // value positions used later: 0 is the slot index, 1 the port id, and 2 to 7 the six
            // counters.
            int result = DesSnmpBasic.snmpGetBulk(oltId,
                    SNMPRMId.PortPerf,
                    new StrNameValueType(new String[] {}, new String[] {}),
                    new String[] { "rallevikPortPerfSlotIndex",
                            "rallevikPortPerfIndex", "rallevikPortSndBytes",
                            "rallevikPortRcvBytes", "rallevikPortSndPkts",
                            "rallevikPortRcvPkts", "rallevikPortCrcPkts",
                            "rallevikPortUnSizePkts" }, getData);
            // A nonzero SNMP result is logged and gives null, and so does an exception, so callers
            // need only test for null.
            if (result != 0) {
                Debugger.getLogger().logError("", result,
                        EmsError.getError(result));
                return null;
            }
        } catch (Exception ex) {
            Debugger.getLogger().logExcept("", ex);
            return null;
        }

        return getData;
    }

    public SNMP_NameValueType[] getTableFieldData(StrNameValueType[] data) {
        // There is one output row per input row, named by getFieldNames. Index 0 is never filled
        // and stays null; only the port id and the counters are converted.
        SNMP_NameValueType[] snmpData = new SNMP_NameValueType[data.length];
        String[] field = getFieldNames();
        for (int i = 0; i < data.length; i++) {
            snmpData[i] = new SNMP_NameValueType(field,
                    new Object[data[i].values.length]);

            // The unsigned port id is rendered as a port-name string. That string is the key used
            // by getPortsNames, getRunTimeFlow and getResultFlow.
            snmpData[i].values[1] = RallevikPortIdHelper.toString(UInteger
                    .parseUInteger(data[i].values[1]));
            System.out.println(snmpData[i].values[1]);
            for (int j = 2; j < data[i].values.length; j++) {
                // Each counter arrives as raw bytes or "0x" hex and becomes a decimal string,
                // which lets it exceed int range.
                snmpData[i].values[j] = getNumberString(data[i].values[j]);
                System.out.println(snmpData[i].values[j]);
            }
        }

        return snmpData;
    }

    /**
     * @param oltId
     * @return the port names of the device, or null
     */
    public String[] getPortsNames(int oltId) {
        StrNameValueType_ListHolder getData = getExistedPortData(oltId);
        if (getData == null)
            return null;

        SNMP_NameValueType[] flowSnmpData = getTableFieldData(getData.value);
        // An empty table also gives null, the same as a read error.
        if (flowSnmpData.length <= 0)
            return null;

        String[] portNames = new String[flowSnmpData.length];

        for (int i = 0; i < flowSnmpData.length; i++) {
            String strPortName = (String) flowSnmpData[i].values[1];
            portNames[i] = strPortName;
        }//.for

        return portNames;
    }

    /**
     * Computes the per-port flow rates from two samples.
     *
     * @param flow1
     * @param flow2
     * @param sleepTime
     * @return Hashtable<String, UInteger[]> rates per port name
     */
    public Hashtable<String, UInteger[]> getResultFlow(
            Hashtable<String, UInteger[]> flow1,
            Hashtable<String, UInteger[]> flow2, int sleepTime, int oltId) {

        Hashtable<String, UInteger[]> runTimeFlow = new Hashtable<String, UInteger[]>();
        // If either snapshot is missing, the result is null.
        if (flow1 == null || flow2 == null)
            return null;

        // No interval: average over the device run time
        if (0 == sleepTime) {
            // With a zero interval, both the port names and the run time are read live from the
            // device. The loop stops at whichever is smaller, flow2's size or the number of names.
            String[] portNames1 = getPortsNames(oltId);
            UInteger runTime = getDeviceRunTime(oltId);
            if (portNames1 == null || runTime == null)
                return null;
            for (int i = 0; i < flow2.size() && i < portNames1.length; i++) {
                UInteger[] flow2Int = flow2.get(portNames1[i]);
                int flowIntSize = flow2Int.length;
                UInteger[] flow1Int = flow1.get(portNames1[i]);
                UInteger[] flowResult = new UInteger[flowIntSize];
                flowResult[0] = new UInteger(UInteger.parseUInteger(flow2Int[0]
                        .toString()));
                for (int j = 1; j < flowIntSize; j++) {

                    // Integer division of the first snapshot's counter by the run time; for
                    // example, 3600 over a run time of 60 gives 60, and 100 over 30 gives 3. Index
                    // 0 instead takes flow2's run time.
                    int result = (UInteger.parseUInteger(flow1Int[j].toString()) / UInteger
                            .parseUInteger(runTime.toString()));

                    flowResult[j] = new UInteger(result);

                }// .for

                runTimeFlow.put(portNames1[i], flowResult);
            }// .for(i)

            return runTimeFlow;
        }// .if(0 == sleepTime)

        // Only as many ports as the smaller snapshot holds are processed, and each one is looked
        // up by position in the port names read from the device.
        int flowSize = (flow1.size() <= flow2.size()) ? flow1.size() : flow2
                .size();

        String[] portNames = getPortsNames(oltId);
        if (portNames == null)
            return null;

        for (int i = 0; i < flowSize; i++) {
            UInteger[] flow1Int = flow1.get(portNames[i]);
            UInteger[] flow2Int = flow2.get(portNames[i]);
            // Each port gets as many entries as the shorter of its two counter arrays.
            int flowIntSize = (flow1Int.length <= flow2Int.length) ? flow1Int.length
                    : flow2Int.length;

            UInteger[] flowResult = new UInteger[flowIntSize];
            flowResult[0] = new UInteger(UInteger.parseUInteger(flow2Int[0]
                    .toString()));

            for (int j = 1; j < flowIntSize; j++) {

                // Rate is the second sample minus the first, divided by sleepTime with truncation;
                // for example, from 5000 to 8000 with sleepTime 10 gives 300. Entry 0 keeps
                // flow2's run time.
                int result = (UInteger.parseUInteger(flow2Int[j].toString()) - UInteger
                        .parseUInteger(flow1Int[j].toString()))
                        / sleepTime;

                flowResult[j] = new UInteger(result);
            }// .for

            runTimeFlow.put(portNames[i], flowResult);
        }// .for(i)

        return runTimeFlow;
    }// .getResultFlow()

    public Hashtable<String, UInteger[]> getRunTimeFlow(int oltId) {
        StrNameValueType_ListHolder getData = getExistedPortData(oltId);
        if (getData == null)
            return null;

        SNMP_NameValueType[] flowSnmpData = getTableFieldData(getData.value);
        if (flowSnmpData.length <= 0)
            return null;

        UInteger runTime = getDeviceRunTime(oltId);
        if (runTime == null)
            return null;

        Hashtable<String, UInteger[]> runTimeFlow = new Hashtable<String, UInteger[]>();
        String[] portNames = new String[flowSnmpData.length];

        for (int i = 0; i < flowSnmpData.length; i++) {
            String strPortName = (String) flowSnmpData[i].values[1];
            portNames[i] = strPortName;

            // Slot 0 holds the device run time. With the eight requested columns, j runs from 2 to
            // 7 and fills slots 1 to 6 with the counters.
            UInteger[] runTimeAndFlow = new UInteger[7];
            runTimeAndFlow[0] = runTime;

            for (int j = 2; j < flowSnmpData[i].values.length; j++) {

                String data = (String) flowSnmpData[i].values[j];
                // Parses the decimal string that getNumberString produced for this counter.
                runTimeAndFlow[j - 1] = UInteger.valueOf(data);
            }// .for

            runTimeFlow.put(strPortName, runTimeAndFlow);
        }// .for(i)

        return runTimeFlow;

    }// .getRunTimeFlow()

    /**
     * Protected so a subclass can supply other field names for the converted rows.
     */
    protected String[] getFieldNames() {
        return RallevikPortPerfFieldsIf.FIELDNAMES;
    }

    private String getNumberString(final String text) {
        byte[] data;
        // A "0x" prefix marks colon-separated hex bytes. Any other text is turned into bytes with
        // the platform's default charset.
        if (text.startsWith("0x")) {
            data = StringHelper.hexString2ByteArray(text, ':');
        } else {
            data = text.getBytes();
        }
        return getNumberString(data);
    }

    /**
     * Converts big-endian unsigned bytes to a decimal string, keeping one
     * decimal digit per array element.
     */
    private String getNumberString(final byte[] data) {
        if (data.length == 0) {
            return "0";
        }

        // Each element is one decimal digit, least significant first, with ten digits allowed per
        // input byte. For each byte, the value is added to digit 0; every digit is multiplied by
        // 256 unless this is the last byte; then carries are pushed up by thousands, hundreds and
        // tens. For {0x01, 0x02}: the first pass leaves 1, which becomes 256 and is split into
        // digits 6,5,2; the second pass adds 2 to give 258.
        int[] temp = new int[data.length * 10];
        for (int i = 0; i < data.length; i++) {
            temp[0] += UByte.byteToUByte(data[i]);

            if (i != data.length - 1) {
                for (int j = 0; j < temp.length; j++) {
                    temp[j] *= 256;
                }
            }

            for (int j = 0; j < temp.length; j++) {
                if (temp[j] == 0) {
                    continue;
                }
                temp[j + 3] += temp[j] / 1000;
                temp[j] = (temp[j] % 1000);
                temp[j + 2] += temp[j] / 100;
                temp[j] = (temp[j] % 100);
                temp[j + 1] += temp[j] / 10;
                temp[j] = (temp[j] % 10);
            }
        }

        int i;
        // Leading zeros are skipped from the top. If every digit is 0, for example when all input
        // bytes are zero, "0" is returned.
        for (i = temp.length - 1; i >= 0 && temp[i] == 0; i--) {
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

    /**
     * Reads the run time of the device.
     *
     * @param oltId
     * @return the device run time, or null on error
     */
    public UInteger getDeviceRunTime(int oltId) {
        // The run time is read as a single scalar from the equipment table, not from the port
        // table.
        String[] fieldnames = { RallevikDeviceFieldsIf.rallevikDevRunTime };
        StrNameValueTypeHolder getData = new StrNameValueTypeHolder();
        // Reads rallevikDevRunTime indexed by the device's NE id; null unless the result is 0 and a
        // value came back.
        int result = DesSnmpBasic.snmpGet(oltId,
                SNMPRMId.OLTEquip, SnmpDataTypeHelper
                        .convertSNMPDataType(getIndex(oltId)), fieldnames,
                getData);
        if (result == 0 && getData.value != null)
            return new UInteger(getData.value.values[0]);
        else
            return null;
    }

    /**
     * The row index is the device's NE id, given as oltId wrapped as an unsigned integer.
     */
    private SNMP_NameValueType getIndex(int oltId) {
        return new SNMP_NameValueType(new String[] { RallevikDeviceFieldsIf.rallevikDevNEId },
                new Object[] { new UInteger(oltId) });
    }

    public static void main(String[] args) {

    }
}
