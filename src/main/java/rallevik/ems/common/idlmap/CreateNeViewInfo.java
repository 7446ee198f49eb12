/*
 * Carries the fields for creating an NE view and reads or writes them as an ORB struct. encode
 * emits neFlag as a long, then two strings, a byte and two longs, and decode reads them back in
 * the same order. That order is the wire format, so encode and decode must change together.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.commons.utility.io.BufInputStream;
import com.rallevik.commons.utility.io.BufOutputStream;
import com.rallevik.imtp.shared.orb.type.ORBType;

public class CreateNeViewInfo implements ORBType 
{
    public rallevik.ems.common.idlmap.NeFlag neFlag;
    public java.lang.String aimDn;
    public java.lang.String icon;
    public byte viewAttr;
    public int x_dimension;
    public int y_dimension;
    
    //
    // Constructors
    //
    public CreateNeViewInfo() {
    }
    
    public CreateNeViewInfo(rallevik.ems.common.idlmap.NeFlag _neFlag, java.lang.String _aimDn, java.lang.String _icon, byte _viewAttr, int _x_dimension, int _y_dimension) {
        neFlag = _neFlag;
        aimDn = _aimDn;
        icon = _icon;
        viewAttr = _viewAttr;
        x_dimension = _x_dimension;
        y_dimension = _y_dimension;
    }
    
    public String getTypeName() {
        return "CreateNeViewInfo";
    }
    
    /**
     * Overwrites every field from the stream. neFlag is rebuilt through NeFlag.from_int from the
     * first decoded long.
     */
    public void decode(BufInputStream dataInput) {
        neFlag = rallevik.ems.common.idlmap.NeFlag.from_int(com.rallevik.imtp.shared.orb.type.ORBLong._decode(dataInput));
        aimDn = com.rallevik.imtp.shared.orb.type.ORBString._decode(dataInput);
        icon = com.rallevik.imtp.shared.orb.type.ORBString._decode(dataInput);
        // viewAttr is a single byte on the wire, between icon and the two dimension longs.
        viewAttr = com.rallevik.imtp.shared.orb.type.ORBByte._decode(dataInput);
        x_dimension = com.rallevik.imtp.shared.orb.type.ORBLong._decode(dataInput);
        y_dimension = com.rallevik.imtp.shared.orb.type.ORBLong._decode(dataInput);
    }
    public void encode(BufOutputStream out) {
        // neFlag must be set before encoding, because its value() is what is written. A null
        // neFlag throws NullPointerException here.
        com.rallevik.imtp.shared.orb.type.ORBLong._encode(out, neFlag.value());
        com.rallevik.imtp.shared.orb.type.ORBString._encode(out, aimDn);
        com.rallevik.imtp.shared.orb.type.ORBString._encode(out, icon);
        com.rallevik.imtp.shared.orb.type.ORBByte._encode(out, viewAttr);
        com.rallevik.imtp.shared.orb.type.ORBLong._encode(out, x_dimension);
        com.rallevik.imtp.shared.orb.type.ORBLong._encode(out, y_dimension);
    }
    
}
