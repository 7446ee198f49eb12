/*
 * Carries one string field, ip, and encodes or decodes it as a single ORB string, so encode and
 * decode are symmetric.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.commons.utility.io.BufInputStream;
import com.rallevik.commons.utility.io.BufOutputStream;
import com.rallevik.imtp.shared.orb.type.ORBString;
import com.rallevik.imtp.shared.orb.type.ORBType;

public class ServerPingGroup_Info implements ORBType
{
    public String ip;
    
    public ServerPingGroup_Info(){;}
    
    public ServerPingGroup_Info
    (
        String _ip
    )
    {
        this.ip = _ip;
    }
    
    public String getTypeName()
    {
        return "ServerPingGroup_Info";
    }
    
    public void decode(BufInputStream dataInput)
    {
        // Overwrites ip with whatever string the stream yields; no format check is made.
        ip = ORBString._decode(dataInput);
    }
    
    public void encode(BufOutputStream out)
    {
        ORBString._encode(out, ip);
    }

}
