/*
 * Login name and password pair that reads itself from and writes itself to an ORB byte stream as
 * two consecutive ORB strings.
 */
package rallevik.ems.common.idlmap;

public class LoginInfo implements com.rallevik.imtp.shared.orb.type.ORBType {
    public String userLoginName;
    public String userPassword;

    public LoginInfo() {}

    public LoginInfo ( String _userLoginName, String _userPassword ) {
        this.userLoginName = _userLoginName;
        this.userPassword = _userPassword;
    }

    public String getTypeName() {
        return "LoginInfo";
    }

    /**
     * Reads in the same order that encode writes, login name first, so both sides of the wire must
     * keep this field order.
     */
    public void decode ( com.rallevik.commons.utility.io.BufInputStream dataInput ) {
        userLoginName = com.rallevik.imtp.shared.orb.type.ORBString._decode(dataInput);
        userPassword = com.rallevik.imtp.shared.orb.type.ORBString._decode(dataInput);
    }

    public void encode ( com.rallevik.commons.utility.io.BufOutputStream out ) {
        com.rallevik.imtp.shared.orb.type.ORBString._encode(out, userLoginName);
        com.rallevik.imtp.shared.orb.type.ORBString._encode(out, userPassword);
    }
}
