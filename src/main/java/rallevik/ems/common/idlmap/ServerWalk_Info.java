/*
 * Pairs the stroid string with a value string and serialises them as two consecutive ORB strings,
 * stroid first.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.commons.utility.io.BufInputStream;
import com.rallevik.commons.utility.io.BufOutputStream;
import com.rallevik.imtp.shared.orb.type.ORBString;
import com.rallevik.imtp.shared.orb.type.ORBType;

public class ServerWalk_Info implements ORBType
{
    public String stroid;
    public String value;
    
    public ServerWalk_Info(){;}
    
    public ServerWalk_Info
    (
        String _stroid
        ,String _value
    )
    {
        this.stroid = _stroid;
        this.value = _value;
    }
    
    public String getTypeName()
    {
        return "ServerWalk_Info";
    }
    
    public void decode(BufInputStream dataInput)
    {
        // Fields are read in the same order that encode writes them; swapping either side would
        // cross the two strings.
        stroid = ORBString._decode(dataInput);
        value = ORBString._decode(dataInput);
    }
    
    public void encode(BufOutputStream out)
    {
        ORBString._encode(out, stroid);
        ORBString._encode(out, value);
    }

}
