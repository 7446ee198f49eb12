package rallevik.ems.common.idlmap;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.io.BufInputStream;
import com.rallevik.commons.utility.io.BufOutputStream;
import com.rallevik.commons.utility.lang.QxDataType;

/**
 * class-Type ORBStream
 * Note: All members MUST be public.
 * */
public class OLT_Port_Idx implements QxDataType {

    /**	槽位号	*/
    public byte bSlotId;

    /**	OLT PON口 带内带外标识	0 - 带内	1 – 带外LAN	2 - 带外WAN	*/
    public byte bBackup;

    /**	OLT PON口 子卡号，无子卡设为0	*/
    public short wBackup;

    /**	端口类型	*/
    public short wPortType;

    /**	端口号，从0开始	*/
    public short wPortId;

    /**
     * Default constructor.
     */
    public OLT_Port_Idx() {
    }

    /**
     * Constructor.
     * 
     *    @param _bSlotId 
     *    槽位号
     * 
     *    @param _bBackup 
     *    OLT PON口 带内带外标识	0 - 带内	1 – 带外LAN	2 - 带外WAN
     * 
     *    @param _wBackup 
     *    OLT PON口 子卡号，无子卡设为0
     * 
     *    @param _wPortType 
     *    端口类型
     * 
     *    @param _wPortId 
     *    端口号，从0开始
     */
    public OLT_Port_Idx(
            byte _bSlotId
            , byte _bBackup
            , short _wBackup
            , short _wPortType
            , short _wPortId) {
        // Values are stored without range checks. wPortId counts from 0, and wBackup is 0 when
        // there is no daughter card.
        this.bSlotId = _bSlotId;
        this.bBackup = _bBackup;
        this.wBackup = _wBackup;
        this.wPortType = _wPortType;
        this.wPortId = _wPortId;
    }

    /**
     * This method returns the IDL module name of this type.
     */
    public String getTypeName() {
        // A literal type name, also printed as the header by logDetail.
        return "OLT_Port_Idx";
    }  // end of getTypeName

    /**
     * This method returns the TCP stream size.
     */
    public static int size() {
        // Fixed size, summed in wire order from the codec sizes. With a 1-byte ORBByte and a
        // 2-byte ORBShort this is 1+1+2+2+2 = 8.
        int totalLength = 0;
        totalLength += com.rallevik.imtp.shared.orb.type.ORBByte.size();
        totalLength += com.rallevik.imtp.shared.orb.type.ORBByte.size();
        totalLength += com.rallevik.imtp.shared.orb.type.ORBShort.size();
        totalLength += com.rallevik.imtp.shared.orb.type.ORBShort.size();
        totalLength += com.rallevik.imtp.shared.orb.type.ORBShort.size();
        return totalLength;
    }  // end of size

    /**
     * This method convert to the corresponding TCP stream.
     */
    public byte[] convToTcpStream() {
        // Writes into a fresh stream and returns its buffer. The layout comes from the stream
        // overload below.
        BufOutputStream output = new BufOutputStream();
        convToTcpStream(output);
        return output.getBuf();
    }  // end of convToTcpStream

    /**
     * This method convert to the corresponding TCP stream.
     */
    public void convToTcpStream(BufOutputStream output) {
        // The wire layout is bSlotId, bBackup, wBackup, wPortType, wPortId. size, both read
        // methods and logDetail follow this same order.
        com.rallevik.imtp.shared.orb.type.ORBByte.convToTcpStream(output, this.bSlotId);  // 槽位号
        com.rallevik.imtp.shared.orb.type.ORBByte.convToTcpStream(output, this.bBackup);  // OLT PON口 带内带外标识	0 - 带内	1 – 带外LAN	2 - 带外WAN
        com.rallevik.imtp.shared.orb.type.ORBShort.convToTcpStream(output, this.wBackup);  // OLT PON口 子卡号，无子卡设为0
        com.rallevik.imtp.shared.orb.type.ORBShort.convToTcpStream(output, this.wPortType);  // 端口类型
        com.rallevik.imtp.shared.orb.type.ORBShort.convToTcpStream(output, this.wPortId);  // 端口号，从0开始
    }  // end of convToTcpStream

    /**
     * This method creates from the corresponding TCP stream.
     */
    public void convFromTcpStream(byte[] buffer) {
        // Reads from the start of the given array. Bytes past the fixed size are ignored.
        BufInputStream input = new BufInputStream(buffer);
        convFromTcpStream(input);
    }  // end of convFromTcpStream

    /**
     * This method creates from the corresponding TCP stream.
     */
    public void convFromTcpStream(BufInputStream input) {
        // Must read the fields in the same order as convToTcpStream writes them, or every later
        // field shifts.
        this.bSlotId = com.rallevik.imtp.shared.orb.type.ORBByte.convFromTcpStream(input);  // 槽位号
        this.bBackup = com.rallevik.imtp.shared.orb.type.ORBByte.convFromTcpStream(input);  // OLT PON口 带内带外标识	0 - 带内	1 – 带外LAN	2 - 带外WAN
        this.wBackup = com.rallevik.imtp.shared.orb.type.ORBShort.convFromTcpStream(input);  // OLT PON口 子卡号，无子卡设为0
        this.wPortType = com.rallevik.imtp.shared.orb.type.ORBShort.convFromTcpStream(input);  // 端口类型
        this.wPortId = com.rallevik.imtp.shared.orb.type.ORBShort.convFromTcpStream(input);  // 端口号，从0开始
    }  // end of convFromTcpStream

    /**
     * This method compare this object with other.
     */
    public int compareTo(Object obj) {
        // Both compareTo and equals go through recursiveCompare, so equals is true exactly when
        // compareTo returns 0.
        return com.rallevik.commons.utility.lang.ObjectHelper.recursiveCompare(this, obj);
    }  // end of compareTo

    /**
     * This method check whether the object is identical with this.
     */
    @Override
    public boolean equals(Object obj) {
        return com.rallevik.commons.utility.lang.ObjectHelper.recursiveCompare(this, obj) == 0;
    }  // end of equals

    @Override
    public int hashCode() {
        int h = bSlotId;
        h = 31 * h + bBackup;
        h = 31 * h + wBackup;
        h = 31 * h + wPortType;
        h = 31 * h + wPortId;
        return h;
    }  // end of hashCode

    /**
     * This method creates from the corresponding TCP stream.
     */
    public void convFromTcpStreamBySize(byte[] buffer, short size) {
        BufInputStream input = new BufInputStream(buffer);
        convFromTcpStreamBySize(input, size);
    }  // end of convFromTcpStreamBySize

    /**
     * This method creates from the corresponding TCP stream.
     */
    public void convFromTcpStreamBySize(BufInputStream input, short size) {
        // Reads fields in wire order until at least size bytes are counted. A shorter record fills
        // only the leading fields and leaves the rest at their current values, for example size 4
        // reads bSlotId, bBackup and wBackup (1+1+2) and stops.
        int totalLength = 0;
        this.bSlotId = com.rallevik.imtp.shared.orb.type.ORBByte.convFromTcpStream(input);  // 槽位号
        totalLength += com.rallevik.imtp.shared.orb.type.ORBByte.size();
        // Each check comes after its field is read. So size 0 or less still reads bSlotId, and a
        // size ending inside a field, for example 3, still reads that whole field.
        if (totalLength >= size) {
            return;
        }
        this.bBackup = com.rallevik.imtp.shared.orb.type.ORBByte.convFromTcpStream(input);  // OLT PON口 带内带外标识	0 - 带内	1 – 带外LAN	2 - 带外WAN
        totalLength += com.rallevik.imtp.shared.orb.type.ORBByte.size();
        if (totalLength >= size) {
            return;
        }
        this.wBackup = com.rallevik.imtp.shared.orb.type.ORBShort.convFromTcpStream(input);  // OLT PON口 子卡号，无子卡设为0
        totalLength += com.rallevik.imtp.shared.orb.type.ORBShort.size();
        if (totalLength >= size) {
            return;
        }
        this.wPortType = com.rallevik.imtp.shared.orb.type.ORBShort.convFromTcpStream(input);  // 端口类型
        totalLength += com.rallevik.imtp.shared.orb.type.ORBShort.size();
        if (totalLength >= size) {
            return;
        }
        this.wPortId = com.rallevik.imtp.shared.orb.type.ORBShort.convFromTcpStream(input);  // 端口号，从0开始
        totalLength += com.rallevik.imtp.shared.orb.type.ORBShort.size();
        if (totalLength >= size) {
            return;
        }
    }  // end of convFromTcpStreamBySize

	/**
	 * logging the OLT_Port_Idx detail information.
	 */
	public void logDetail() {
		// Each line carries the field's wire position and Java type. Keep the numbering in step
		// with the wire order.
		Debugger.getLogger().logInfo("[" + getTypeName() + "]");
Debugger.getLogger().logInfo("0: bSlotId = " + this.bSlotId + " [byte]");
Debugger.getLogger().logInfo("1: bBackup = " + this.bBackup + " [byte]");
Debugger.getLogger().logInfo("2: wBackup = " + this.wBackup + " [short]");
Debugger.getLogger().logInfo("3: wPortType = " + this.wPortType + " [short]");
Debugger.getLogger().logInfo("4: wPortId = " + this.wPortId + " [short]");
	} // end of logDetail
} // end of OLT_Port_Idx
