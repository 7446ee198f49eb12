/*
 * Declares the user-account manager operations as an interface extending GenericRM, and pairs each
 * operation with a short action code. Every operation except writeLog takes an InvokeId and a
 * NameComponent[] path first. Each returns an int, and extra values come back through ShortHolder
 * out-parameters.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.imtp.shared.orb.env.ENV;

/**
 * UserAccountMgr:GenericRM
 */
public interface UserAccountMgr extends GenericRM
{

    /**
     * The action codes run from 0 to 23 with no gaps. Codes 6 through 23 follow the order of the
     * methods declared below, so CreateUAM is 6 and writeLog is 23. Adding a method in the middle
     * shifts that pairing.
     */
    final short UserAccountMgr_ACTION_getSomeRecords = 0;
    final short UserAccountMgr_ACTION_get = 1;
    final short UserAccountMgr_ACTION_getMaxValue = 2;
    final short UserAccountMgr_ACTION_getMinValue = 3;
    final short UserAccountMgr_ACTION_getCount = 4;
    final short UserAccountMgr_ACTION_getCountByGroup = 5;
    final short UserAccountMgr_ACTION_CreateUAM = 6;
    final short UserAccountMgr_ACTION_DeleteUAM = 7;
    final short UserAccountMgr_ACTION_SetUAM = 8;
    final short UserAccountMgr_ACTION_Login = 9;
    final short UserAccountMgr_ACTION_Logout = 10;
    final short UserAccountMgr_ACTION_GetMaxActiveUsers = 11;
    final short UserAccountMgr_ACTION_SetMaxActiveUsers = 12;
    final short UserAccountMgr_ACTION_VerifyPassword = 13;
    final short UserAccountMgr_ACTION_DeActiveUser = 14;
    final short UserAccountMgr_ACTION_SetUserName = 15;
    final short UserAccountMgr_ACTION_SetPassword = 16;
    final short UserAccountMgr_ACTION_SetPSExpiry = 17;
    final short UserAccountMgr_ACTION_SetLoginTimeout = 18;
    final short UserAccountMgr_ACTION_SetUserStatus = 19;
    final short UserAccountMgr_ACTION_SetDescription = 20;
    final short UserAccountMgr_ACTION_SetDomainId = 21;
    final short UserAccountMgr_ACTION_StartEfd = 22;
    final short UserAccountMgr_ACTION_writeLog = 23;

    /**
     * The password is passed separately from the UserAccountInfo record.
     */
    int CreateUAM(InvokeId invokeId, NameComponent[] nc, UserAccountInfo ui, String password);
    int DeleteUAM(InvokeId invokeId, NameComponent[] nc, String userName);
    int SetUAM(InvokeId invokeId, NameComponent[] nc, UserAccountInfo ui, String[] revokeGs, String revokeGsPassword);
    /**
     * Login writes its outcome into result.value, separately from the int it returns. env is the
     * only ENV parameter in the interface.
     */
    int Login(InvokeId invokeId, NameComponent[] nc, LoginInfo loginInfo, org.omg.CORBA.ShortHolder result, ENV env);
    int Logout(InvokeId invokeId, NameComponent[] nc);
    /**
     * The current limit comes back in maxActiveUsers.value, while SetMaxActiveUsers takes the new
     * limit as a plain short.
     */
    int GetMaxActiveUsers(InvokeId invokeId, NameComponent[] nc, org.omg.CORBA.ShortHolder maxActiveUsers);
    int SetMaxActiveUsers(InvokeId invokeId, NameComponent[] nc, short maxActiveUsers);
    int VerifyPassword(InvokeId invokeId, NameComponent[] nc, String pwd);
    int DeActiveUser(InvokeId invokeId, NameComponent[] nc, short sessionId);
    int SetUserName(InvokeId invokeId, NameComponent[] nc, String userName);
    int SetPassword(InvokeId invokeId, NameComponent[] nc, String oldPwd, String newPwd);
    int SetPSExpiry(InvokeId invokeId, NameComponent[] nc, int psExpiry);
    int SetLoginTimeout(InvokeId invokeId, NameComponent[] nc, int loginTimeOut);
    int SetUserStatus(InvokeId invokeId, NameComponent[] nc, AccountStatusEnum status);
    int SetDescription(InvokeId invokeId, NameComponent[] nc, String description);
    int SetDomainId(InvokeId invokeId, NameComponent[] nc, int[] domainIds);
    int StartEfd(InvokeId invokeId, NameComponent[] nc);
    /**
     * This is the one operation without an InvokeId or NameComponent path; it takes only the
     * message.
     */
    int writeLog(String msg);

}
