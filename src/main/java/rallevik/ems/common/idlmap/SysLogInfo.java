/*
 * Carries one system log entry across the ORB: an int id followed by five strings, time, level,
 * ip, message and code. decode overwrites the public fields of this instance from a
 * BufInputStream. encode writes them in the same order, with id first as an ORBLong.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.commons.utility.io.BufInputStream;
import com.rallevik.commons.utility.io.BufOutputStream;
import com.rallevik.imtp.shared.orb.type.ORBLong;
import com.rallevik.imtp.shared.orb.type.ORBString;
import com.rallevik.imtp.shared.orb.type.ORBType;

public class SysLogInfo
    implements ORBType
{

    public SysLogInfo()
    {
    }

    public SysLogInfo(int _id, String _time, String _level, String _ip, String _message, String _code)
    {
        id = _id;
        time = _time;
        level = _level;
        ip = _ip;
        message = _message;
        code = _code;
    }

    public String getTypeName()
    {
        return "SysLogInfo";
    }

    /**
     * This field order is the wire format; encode must list the fields identically, or a peer
     * would read the id's bytes as the start of time.
     */
    public void decode(BufInputStream dataInput)
    {
        id = ORBLong._decode(dataInput);
        time = ORBString._decode(dataInput);
        level = ORBString._decode(dataInput);
        ip = ORBString._decode(dataInput);
        message = ORBString._decode(dataInput);
        code = ORBString._decode(dataInput);
    }

    public void encode(BufOutputStream out)
    {
        ORBLong._encode(out, id);
        ORBString._encode(out, time);
        ORBString._encode(out, level);
        ORBString._encode(out, ip);
        ORBString._encode(out, message);
        ORBString._encode(out, code);
    }

    public int id;
    public String time;
    public String level;
    public String ip;
    public String message;
    public String code;
}
