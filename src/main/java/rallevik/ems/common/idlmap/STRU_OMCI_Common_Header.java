/*
 * Carries an entity index and a two-byte attribute mask and reads or writes them as one wire
 * record: the index first, then the high mask byte, then the low one.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.commons.utility.io.BufInputStream;
import com.rallevik.commons.utility.io.BufOutputStream;
import com.rallevik.imtp.shared.orb.type.ORBByte;
import com.rallevik.imtp.shared.orb.type.ORBType;

public class STRU_OMCI_Common_Header implements ORBType
{
    public STRU_Entity_Idx Idx;
    public byte AttrMaskMSB;
    public byte AttrMaskLSB;
    
    public STRU_OMCI_Common_Header(){;}
    
    public STRU_OMCI_Common_Header
    (
        STRU_Entity_Idx _Idx
        ,byte _AttrMaskMSB
        ,byte _AttrMaskLSB
    )
    {
        this.Idx = _Idx;
        this.AttrMaskMSB = _AttrMaskMSB;
        this.AttrMaskLSB = _AttrMaskLSB;
    }
    
    public String getTypeName()
    {
        return "STRU_OMCI_Common_Header";
    }
    
    public void decode(BufInputStream dataInput)
    {
        // Decode replaces Idx with a new instance instead of filling the existing one.
        Idx = new STRU_Entity_Idx();
        Idx.decode(dataInput);
        AttrMaskMSB = ORBByte._decode(dataInput);
        AttrMaskLSB = ORBByte._decode(dataInput);
    }
    
    public void encode(BufOutputStream out)
    {
        // Idx must be set before encoding, and the write order has to match decode.
        Idx.encode(out);
        ORBByte._encode(out, AttrMaskMSB);
        ORBByte._encode(out, AttrMaskLSB);
    }

}
