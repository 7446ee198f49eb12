/*
 * Carries a subnet id and an email-user string as two ORB strings, with subnetid written and read
 * first.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.commons.utility.io.BufInputStream;
import com.rallevik.commons.utility.io.BufOutputStream;
import com.rallevik.imtp.shared.orb.type.ORBString;
import com.rallevik.imtp.shared.orb.type.ORBType;

public class EmailUser_info implements ORBType
{
    public String subnetid;
    public String emailusers;
    
    public EmailUser_info()
    {
    }
    
    public EmailUser_info(String _subnetid, String _emailusers)
    {
        subnetid = _subnetid;
        emailusers = _emailusers;
    }
    
    public String getTypeName()
    {
        return "EmailUser_info";
    }
    /**
     * The fields are read in the same order encode writes them; reversing either method would swap
     * the two values.
     */
    public void decode(BufInputStream dataInput)
    {
        this.subnetid = ORBString._decode(dataInput);
        this.emailusers = ORBString._decode(dataInput);
    }
    public void encode(BufOutputStream out)
    {
        ORBString._encode(out, this.subnetid);
        ORBString._encode(out, this.emailusers);
    }
}
