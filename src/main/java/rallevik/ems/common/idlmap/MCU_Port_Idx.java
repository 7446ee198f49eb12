/*
 * Port index made of two shorts, a port type and a port id, with its own TCP byte layout. The
 * layout is wPortType followed by wPortId. The convFromTcpStream and convToTcpStream overloads
 * that take a byte array wrap one in a stream and delegate to the stream versions. Equality and
 * ordering are both delegated to ObjectHelper.recursiveCompare.
 */
package rallevik.ems.common.idlmap;

public class MCU_Port_Idx implements com.rallevik.commons.utility.lang.QxDataType {
    public short wPortType;
    public short wPortId;

    public MCU_Port_Idx() {}

    public MCU_Port_Idx ( short _wPortType, short _wPortId ) {
        this.wPortType = _wPortType;
        this.wPortId = _wPortId;
    }

    public String getTypeName() {
        return "MCU_Port_Idx";
    }

    /**
     * The fixed encoded length is the sum of two ORBShort sizes, one for each field.
     */
    public static int size() {
        int totalSize = 0;
        totalSize += com.rallevik.imtp.shared.orb.type.ORBShort.size();
        totalSize += com.rallevik.imtp.shared.orb.type.ORBShort.size();
        return totalSize;
    }

    /**
     * Writes into a fresh buffer and returns its bytes.
     */
    public byte[] convToTcpStream() {
        com.rallevik.commons.utility.io.BufOutputStream output = new com.rallevik.commons.utility.io.BufOutputStream();
        convToTcpStream ( output );
        return output.getBuf();
    }

    public void convToTcpStream ( com.rallevik.commons.utility.io.BufOutputStream output) {
        com.rallevik.imtp.shared.orb.type.ORBShort.convToTcpStream ( output, wPortType);
        com.rallevik.imtp.shared.orb.type.ORBShort.convToTcpStream ( output, wPortId);
    }

    public void convFromTcpStream ( byte[] buffer) {
        com.rallevik.commons.utility.io.BufInputStream input = new com.rallevik.commons.utility.io.BufInputStream ( buffer );
        convFromTcpStream ( input );
    }

    public void convFromTcpStream ( com.rallevik.commons.utility.io.BufInputStream input ) {
        wPortType = com.rallevik.imtp.shared.orb.type.ORBShort.convFromTcpStream ( input );
        wPortId = com.rallevik.imtp.shared.orb.type.ORBShort.convFromTcpStream ( input );
    }

    /**
     * Ordering is delegated to recursiveCompare, and equals tests this same result against zero,
     * so the two methods agree.
     */
    public int compareTo(Object obj) {
        return com.rallevik.commons.utility.lang.ObjectHelper.recursiveCompare(this, obj);
    }

    @Override
    public boolean equals(Object obj) {
        return (com.rallevik.commons.utility.lang.ObjectHelper.recursiveCompare(this, obj) == 0);
    }

    @Override
    public int hashCode() {
        // Combines both fields. For example, wPortType 2 and wPortId 5 give 31 * 2 + 5 = 67.
        return 31 * wPortType + wPortId;
    }

    public void convFromTcpStreamBySize ( byte[] buffer, short size ) {
        com.rallevik.commons.utility.io.BufInputStream input = new com.rallevik.commons.utility.io.BufInputStream ( buffer );
        convFromTcpStreamBySize ( input, size );
    }

    // Reads fields in order until the given byte count is consumed
    public void convFromTcpStreamBySize ( com.rallevik.commons.utility.io.BufInputStream input, short size ) {
        // The size check comes after each read, so the first field is always read, even when size
        // is zero or negative. With size at most one ORBShort.size(), only wPortType is read and
        // wPortId keeps its previous value.
        int totalSize = 0;
        wPortType = com.rallevik.imtp.shared.orb.type.ORBShort.convFromTcpStream ( input );
        totalSize += com.rallevik.imtp.shared.orb.type.ORBShort.size();
        if (totalSize >= size) return;
        wPortId = com.rallevik.imtp.shared.orb.type.ORBShort.convFromTcpStream ( input );
        totalSize += com.rallevik.imtp.shared.orb.type.ORBShort.size();
        if (totalSize >= size) return;
    }

    /**
     * Logs the type name, then each field with its position and wire type, on separate info lines.
     */
    public void logDetail() {
        com.rallevik.commons.utility.debug.Debugger.getLogger().logInfo("[" + getTypeName() + "]");
        com.rallevik.commons.utility.debug.Debugger.getLogger().logInfo("0: " + "wPortType" + " = " + wPortType + " [short]");
        com.rallevik.commons.utility.debug.Debugger.getLogger().logInfo("1: " + "wPortId" + " = " + wPortId + " [short]");
    }
}
