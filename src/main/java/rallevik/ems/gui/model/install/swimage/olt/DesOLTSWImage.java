/*
 * Gives the GUI access to the software images stored on each OLT slot through one shared instance.
 * getSWImage bulk-reads a slot's image table over SNMP and turns each row into an OLTSWImageObject
 * whose DN getDn builds from the slot DN and the image id. setUpdataTime and commitSWImage write
 * one column of one row, addressed by the slot index and image id that the getIndex overloads
 * derive from a DN. getAllSWImageVersion goes through the ORB proxy instead, and activeSWImage
 * asks DesSlot to reboot a card. Public methods log failures and return 0 on success, an SNMP or
 * ORB error code, or -1 for any other exception.
 */
package rallevik.ems.gui.model.install.swimage.olt;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.lang.StringHelper;
import com.rallevik.commons.utility.lang.UByte;
import com.rallevik.imtp.shared.orb.error.ORBException;

import java.util.Calendar;

import rallevik.ems.common.error.EmsError;
import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.idlmap.OLTSWImageRM;
import rallevik.ems.common.idlmap.OLTSWImage_AvailableVersion_ListHolder;
import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.common.idlmap.StrNameValueType_ListHolder;
import rallevik.ems.common.rminfo.install.olt.OLTEquipRMInfo;
import rallevik.ems.common.rminfo.install.olt.OLTSWImageRMInfo;
import rallevik.ems.common.rminfo.install.olt.SlotRMInfo;
import rallevik.ems.common.utility.DNHelper;
import rallevik.ems.gui.common.enumerus.swimage.SWImage_CommitState;
import rallevik.ems.gui.common.rmbase.install.swimage.OLTSWImageRM_c;
import rallevik.ems.gui.common.utility.InvokeIDHelper;
import rallevik.ems.gui.model.AbstractModelDestination;
import rallevik.ems.gui.model.common.GetResultData;
import rallevik.ems.gui.model.install.DesSnmpBasic;
import rallevik.ems.gui.model.install.slot.DesSlot;
import rallevik.ems.gui.view.snmp.SNMPRMId;

public class DesOLTSWImage
    extends AbstractModelDestination {
    private DesOLTSWImage() {
    }

    /**
     * Created eagerly with the class; the private constructor keeps this the only instance.
     */
    private static DesOLTSWImage instance = new DesOLTSWImage();

    public static DesOLTSWImage getInstance(){
        return instance;
    }

    /**
     * Nothing is preloaded; every public method fetches its data on each call.
     */
    protected int initDatas() {
        return 0;
    }

    /**
     * Supplies the ORB stub for getAllSWImageVersion; getProxy casts what it returns to
     * OLTSWImageRM.
     */
    private OLTSWImageRM_c proxy = new OLTSWImageRM_c();

    /**
     * The column order fixes the positions read in getSWImage: values[1] is the image id,
     * values[2] the version, on through values[6], the update time; values[0], the slot index, is
     * not read there.
     */
    private static String[] fields = {
        "rallevikSoftSlotIndex",
        "rallevikSoftSWImageId",
        "rallevikSoftVersion",
        "rallevikSoftIsCommitted",
        "rallevikSoftIsActive",
        "rallevikSoftSWStatus",
        "rallevikSoftUpdateTime",
    };

    /**
     * The two index columns in the order a row is addressed; getIndex(OLTSWImageObject) puts this
     * same array into every index it builds.
     */
    private final static String[] INDEXES = {
        "rallevikSoftSlotIndex",
        "rallevikSoftSWImageId"
    };
    
    private OLTSWImageRM getProxy() throws Exception {
        return (OLTSWImageRM)this.proxy.getProxy();
    }

    /**
     * Same as getDn, but with "*" as the kind of the last component in place of a specific image
     * id.
     */
    private NameComponent[] getDnFromSlotDn(String slotDn) {
        int dnDepth = OLTSWImageRMInfo.getInstance().getDNDepth();

        NameComponent[] dn = DNHelper.copyDN(slotDn,
            OLTSWImageRMInfo.getInstance().getDNDepth());

        dn[dnDepth - 1].id = OLTSWImageRMInfo.getInstance().getRMName();
        dn[dnDepth - 1].kind = "*";

        return dn;
    }

    /**
     * Copies the slot DN out to the image RM's depth and overwrites the last component with the RM
     * name and the image id as text, so image id 2 gives kind "2".
     */
    public static NameComponent[] getDn(String slotDn, byte imageId) {
        int dnDepth = OLTSWImageRMInfo.getInstance().getDNDepth();
        NameComponent[] dn = DNHelper.copyDN(slotDn,
            OLTSWImageRMInfo.getInstance().getDNDepth());

        dn[dnDepth - 1].id = OLTSWImageRMInfo.getInstance().getRMName();
        dn[dnDepth - 1].kind = String.valueOf(imageId);
        return dn;
    }

    /**
     * 获得软件信息
     * @param slotDn String
     * @return GetResultData
     */
    public GetResultData getSWImage(String slotDn) {
        try {
            StrNameValueType_ListHolder returnV = new
                StrNameValueType_ListHolder();
            // The OLT number comes from the slot DN; a non-numeric value lands in the generic
            // catch and yields -1.
            int oltId = Integer.parseInt(OLTEquipRMInfo.getOLTIdStr(slotDn));
            // Only the slot index is given, so the bulk read returns every image row of that slot.
            int result = DesSnmpBasic.snmpGetBulk(oltId,
                                                  SNMPRMId.SFIMAGE,
                                                  getIndex(slotDn),
                                                  fields,
                                                  returnV);
            if (result != 0) {
                return new GetResultData(result, null);
            }

            rallevik.ems.gui.model.install.swimage.olt.OLTSWImageObject[] objs =
                new rallevik.ems.gui.model.install.swimage.olt.OLTSWImageObject[
                returnV.value.length];

            for (int i = 0; i < objs.length; i++) {
                // A row whose numeric column fails to parse aborts the whole read through the
                // generic catch instead of skipping that row.
                NameComponent[] dn = getDn(slotDn, Byte.parseByte(returnV.
                    value[i].values[1]));

                // The status column goes in as isValid; the two trailing constants fill image
                // length and run time, which the fields list does not read.
                objs[i] = new rallevik.ems.gui.model.install.swimage.olt.OLTSWImageObject(DNHelper.DNToString(dn), 
                		Byte.parseByte(returnV.value[i].values[1]), 
                		Integer.parseInt(returnV.value[i].values[2]), 
                		Byte.parseByte(returnV.value[i].values[3]),
                		Byte.parseByte(returnV.value[i].values[4]), 
                		Byte.parseByte(returnV.value[i].values[5]), 
                		ParsTime(returnV.value[i].values[6]),
                		10054000, 
                		23442);
            }
            return new GetResultData(0, objs);
        }
        catch (ORBException ex) {
            Debugger.getLogger().logExcept("", ex);
            // An ORB failure returns its own code with no objects, so callers must check the code
            // before reading the array.
            return new GetResultData(ex.getErroCode(), null);
        }
        catch (Exception ex) {
            Debugger.getLogger().logExcept("", ex);
            return new GetResultData(-1, null);
        }
    }

    public int setUpdataTime(String slotDn, byte imageId) {
        try {
            int oltId = Integer.parseInt(OLTEquipRMInfo.getOLTIdStr(slotDn));
            // Encodes the current local time as eight bytes in the layout ParsTime reads: year as
            // high then low byte, month (Calendar months start at 0, hence +1), day, then hour and
            // minute as two-byte values whose high bytes stay 0, so 13:05 puts 00 0D 00 05 in
            // bytes 4 to 7.
            Calendar cal = Calendar.getInstance();
            byte[] data = new byte[8];
            data[0] = (byte) (cal.get(Calendar.YEAR) >> 8);
            data[1] = (byte) (cal.get(Calendar.YEAR));
            data[2] = (byte) (cal.get(Calendar.MONTH) + 1);
            data[3] = (byte) (cal.get(Calendar.DAY_OF_MONTH));
            data[5] = (byte) (cal.get(Calendar.HOUR_OF_DAY));
            data[7] = (byte) (cal.get(Calendar.MINUTE));

            // The bytes travel as a hex string joined with ':' and prefixed with "0x".
            StrNameValueType setInfo = new StrNameValueType(new String[] {
                "rallevikSoftUpdateTime"},
                new String[] {
                "0x" + StringHelper.byteArray2HexString(data, ":")});
            int result = DesSnmpBasic.snmpSet(oltId,
                                              SNMPRMId.SFIMAGE,
                                              getIndex(slotDn, imageId),
                                              setInfo);
            if (result == 0) {
                return 0;
            }
            else {
                Debugger.getLogger().logError(
                    "[DesOLTSWImage.setUpdataTime] : snmpSet failed",
                    result, EmsError.getError(result));
                return result;
            }
        }
        catch (ORBException ex) {
            Debugger.getLogger().logExcept("", ex);
            return ex.getErroCode();
        }
        catch (Exception ex) {
            Debugger.getLogger().logExcept("", ex);
            return -1;
        }
    }

    /**
     * The all-0xff value means no time was set and becomes an empty string.
     */
    private String ParsTime(String time) {
        if ("0xff:ff:ff:ff:ff:ff:ff:ff".equalsIgnoreCase(time)) {
            return "";
        }

        // A "0x" string is parsed as colon-separated hex bytes; anything else is taken as its raw
        // character bytes.
        byte[] data;
        if (time.startsWith("0x")) {
            data = StringHelper.hexString2ByteArray(time, ':');
        }
        else {
            data = time.getBytes();
        }

        // Input that does not come to exactly eight bytes is returned unchanged.
        if (data.length != 8) {
            return time;
        }

        StringBuffer buffer = new StringBuffer();

        int year = UByte.byteToUByte(data[0]) * 256 + UByte.byteToUByte(data[1]);
        // Month and day are read as signed bytes, which covers their 1 to 31 range.
        int month = data[2];
        int day = data[3];

        // Hour and minute are rebuilt from two bytes each and written without zero padding, so
        // bytes 00 0D 00 05 give "13:5".
        int hour = UByte.byteToUByte(data[4]) * 256 + UByte.byteToUByte(data[5]);
        int minute = UByte.byteToUByte(data[6]) * 256 + UByte.byteToUByte(data[7]);

        buffer.append(year).append('-').append(month).append('-').append(day).
            append(' ').append(hour).append(':').append(minute);

        return buffer.toString();
    }

    /**
     * Passes -1 as the no-image marker, so the index addresses the whole slot.
     */
    private StrNameValueType getIndex(String slotDn) {
        return getIndex(slotDn, (byte) - 1);
    }

    /**
     * The slot number is the kind of the DN component at slot depth; imageId -1 gives a one-column
     * index, and any other value adds the image id as a second column, so an image whose id is -1
     * cannot be addressed alone.
     */
    private StrNameValueType getIndex(String slotDn, byte imageId) {
        String slotId = DNHelper.getKind(slotDn,
                                         SlotRMInfo.getInstance().getDNDepth() -
                                         1);
        if (imageId == - 1) {
            return new StrNameValueType(new String[] {
                                        "rallevikSoftSlotIndex"},
                                        new String[] {slotId});
        }
        else {
            return new StrNameValueType(new String[] {
                                        "rallevikSoftSlotIndex",
                                        "rallevikSoftSWImageId"
                                        },
                                        new String[] {
                                        slotId,
                                        Integer.toString(imageId)
                    });
        }
    }

    /**
     * Fills the holder through the ORB proxy with a fresh invoke id and returns the server's code.
     */
    public int getAllSWImageVersion(OLTSWImage_AvailableVersion_ListHolder
                                    getData) {
        try {
            return this.getProxy().getAllSWImageVersion(InvokeIDHelper.
                createInvokeId(), getData);
        }
        catch (ORBException ex) {
            Debugger.getLogger().logExcept("", ex);
            return ex.getErroCode();
        }
        catch (Exception ex) {
            Debugger.getLogger().logExcept("", ex);
            return -1;
        }
    }

    /**
     * 将OLT设备的指定软件激活
     * @param obj OLTSWImageObject 软件对象
     * @return int 0--成功 其他：错误码
     */
    public int activeSWImage(OLTSWImageObject obj) {
        StrNameValueType index = getIndex(obj);
        // Activation goes through DesSlot's card reboot, using the OLT number from the image DN,
        // and returns its result as is.
        try {
            //重启所在OLT的板卡
            int result = DesSlot.createSingleton().rebootCard(obj.getOltId(),
                1);
            return result;
        }
        catch (ORBException ex) {
            Debugger.getLogger().logExcept("", ex);
            return ex.getErroCode();
        }
        catch (Exception ex) {
            Debugger.getLogger().logExcept("", ex);
            return -1;
        }
    }

    /**
     * 对指定软件进行提交
     * @param obj OLTSWImageObject 软件对象
     * @return int 0--成功 其他：错误码
     */
    public int commitSWImage(OLTSWImageObject obj) {      
        // Sets rallevikSoftIsCommitted to COMMITTED on the row addressed by slot index and image id.
        StrNameValueType index = this.getIndex(obj);
        try {
            // 开始提交
            int result = DesSnmpBasic.snmpSet(obj.getOltId(),
                                              SNMPRMId.SFIMAGE,
                                              index,
                                              new StrNameValueType(new String[] {
                "rallevikSoftIsCommitted"},
                                                                   new String[] {
                                               
SWImage_CommitState.COMMITTED.getValue() +
                                               ""}));
            // The SNMP result is returned without logging, unlike setUpdataTime, which logs a
            // non-zero result.
            return result;
        }
        catch (ORBException ex) {
            Debugger.getLogger().logExcept("", ex);
            return ex.getErroCode();
        }
        catch (Exception ex) {
            Debugger.getLogger().logExcept("", ex);
            return -1;
        }
    }

    /**
     * 根据指定的软件对象获取Index
     * @param obj OLTSWImageObject
     * @return StrNameValueType
     */
    private StrNameValueType getIndex(OLTSWImageObject obj) {
        // Relies on the image DN carrying the slot DN as its prefix, as getDn builds it, so the
        // slot number sits at the same depth as in a slot DN.
        String imageDn = obj.getDn();
        String slotId = DNHelper.getKind(imageDn,
                                         SlotRMInfo.getInstance().getDNDepth() -
                                         1);

        StrNameValueType index = new StrNameValueType();

        index.names = INDEXES;
        // String concatenation writes the byte in decimal, matching the Integer.toString form used
        // by getIndex(String, byte).
        index.values = new String[] {
            slotId,
            obj.getImageId() + ""};

        return index;
    }
}
