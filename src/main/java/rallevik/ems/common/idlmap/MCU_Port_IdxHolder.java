/*
 * Holder for one MCU_Port_Idx that can also fill itself from, or serialise itself to, TCP bytes.
 */
package rallevik.ems.common.idlmap;

public final class MCU_Port_IdxHolder {
    public MCU_Port_Idx value = null;

    public MCU_Port_IdxHolder() {}

    public MCU_Port_IdxHolder ( MCU_Port_Idx _value ) {
        value = _value;
    }

    /**
     * Always builds a new MCU_Port_Idx before decoding, so any previously held object is replaced
     * rather than overwritten in place.
     */
    public void convFromTcpStream ( byte[] buffer) {
        value = new MCU_Port_Idx();
        value.convFromTcpStream(buffer);
    }

    /**
     * Requires value to be set first; with the default null value this call throws.
     */
    public byte[] convToTcpStream () {
        return value.convToTcpStream();
    }
}
