package rallevik.ems.gui.model.user.userAccountMgr;

/**
 * Callbacks for user-account events. kickout and logout also carry a short type code.
 */
public interface UAMNotifyInf
{
    //User kick out
    public void kickout(String userLoginName,short type);
    //User logout
    public void logout(String userLoginName,short type);
    //User Login
    public void login(String userName);
    //create User
    public void createUser(String userName);
    //delete User
    public void deleteUAM(String userName);
    //User state change
    public void stateChange(UserObject uo);
}
