/*
 * Sends user-account requests to a remote UserAccountMgr: account create, delete and update, login
 * and logout, password checks and single-field setters. Each method encodes invokeId, then the nc
 * array, then its own arguments, hands the stream to the inherited invoke and decodes the int
 * status. Every call uses ENV.DEFAULT_ENV except Login, which passes the caller's ENV through.
 * When invoke returns no stream the method returns 0, and Login and GetMaxActiveUsers then leave
 * their ShortHolder unchanged.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.imtp.shared.orb.env.ENV;
import com.rallevik.imtp.shared.orb.ior.IORInputStream;
import com.rallevik.imtp.shared.orb.ior.IOROutputStream;

import org.omg.CORBA.ShortHolder;

/**
 * Client stub of UserAccountMgr. A call writes the arguments in the order
 * UserAccountMgrPOA reads them, then ENV, and reads the result and the out-values
 * in the order it writes them.
 */
public class _UserAccountMgrStub extends _GenericRMStub implements UserAccountMgr
{
    public _UserAccountMgrStub()
    {
        // Passes "UserAccountMgr" to the _GenericRMStub constructor.
        super("UserAccountMgr");
    }

    /**
     * ui is encoded as a whole struct with encodeORBType, then password as a string; the receiver
     * reads them in that order.
     */
    public int CreateUAM(InvokeId invokeId, NameComponent[] nc, UserAccountInfo ui, String password)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBArray(nc);
        out.encodeORBType(ui);
        out.encodeORBString(password);
        IORInputStream in = invoke(UserAccountMgr_ACTION_CreateUAM, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    public int DeleteUAM(InvokeId invokeId, NameComponent[] nc, String userName)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBArray(nc);
        out.encodeORBString(userName);
        IORInputStream in = invoke(UserAccountMgr_ACTION_DeleteUAM, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    /**
     * The struct, the string array revokeGs and the string revokeGsPassword follow nc in this
     * order, matching the receiver's read order.
     */
    public int SetUAM(InvokeId invokeId, NameComponent[] nc, UserAccountInfo ui, String[] revokeGs, String revokeGsPassword)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBArray(nc);
        out.encodeORBType(ui);
        out.encodeORBArray(revokeGs);
        out.encodeORBString(revokeGsPassword);
        IORInputStream in = invoke(UserAccountMgr_ACTION_SetUAM, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    /**
     * The only method here that takes an ENV parameter; it is passed to invoke unchanged instead
     * of ENV.DEFAULT_ENV.
     */
    public int Login(InvokeId invokeId, NameComponent[] nc, LoginInfo loginInfo, ShortHolder result, ENV env)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBArray(nc);
        out.encodeORBType(loginInfo);
        IORInputStream in = invoke(UserAccountMgr_ACTION_Login, out, env);
        if (in == null)
        {
            return 0;
        }
        int _result = in.decodeORBLong();
        // decodeORBShort is used here because the reply carries a short after the int status.
        result.value = in.decodeORBShort();
        return _result;
    }

    public int Logout(InvokeId invokeId, NameComponent[] nc)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBArray(nc);
        IORInputStream in = invoke(UserAccountMgr_ACTION_Logout, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    /**
     * Reads the int status and then a short, the same reply shape as Login.
     */
    public int GetMaxActiveUsers(InvokeId invokeId, NameComponent[] nc, ShortHolder maxActiveUsers)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBArray(nc);
        IORInputStream in = invoke(UserAccountMgr_ACTION_GetMaxActiveUsers, out, ENV.DEFAULT_ENV);
        if (in == null)
        {
            return 0;
        }
        int _result = in.decodeORBLong();
        maxActiveUsers.value = in.decodeORBShort();
        return _result;
    }

    /**
     * maxActiveUsers is sent as an ORB short, matching the short that GetMaxActiveUsers reads
     * back.
     */
    public int SetMaxActiveUsers(InvokeId invokeId, NameComponent[] nc, short maxActiveUsers)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBArray(nc);
        out.encodeORBShort(maxActiveUsers);
        IORInputStream in = invoke(UserAccountMgr_ACTION_SetMaxActiveUsers, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    public int VerifyPassword(InvokeId invokeId, NameComponent[] nc, String pwd)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBArray(nc);
        out.encodeORBString(pwd);
        IORInputStream in = invoke(UserAccountMgr_ACTION_VerifyPassword, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    /**
     * sessionId is a short and goes out with encodeORBShort, while the int setters in this class
     * use encodeORBLong.
     */
    public int DeActiveUser(InvokeId invokeId, NameComponent[] nc, short sessionId)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBArray(nc);
        out.encodeORBShort(sessionId);
        IORInputStream in = invoke(UserAccountMgr_ACTION_DeActiveUser, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    /**
     * SetUserName and SetDescription have the same layout: a single string after nc.
     */
    public int SetUserName(InvokeId invokeId, NameComponent[] nc, String userName)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBArray(nc);
        out.encodeORBString(userName);
        IORInputStream in = invoke(UserAccountMgr_ACTION_SetUserName, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    /**
     * The receiver reads two strings in this order, so swapping the encode calls swaps which value
     * fills each of its parameters.
     */
    public int SetPassword(InvokeId invokeId, NameComponent[] nc, String oldPwd, String newPwd)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBArray(nc);
        out.encodeORBString(oldPwd);
        out.encodeORBString(newPwd);
        IORInputStream in = invoke(UserAccountMgr_ACTION_SetPassword, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    /**
     * SetPSExpiry and SetLoginTimeout send one int as an ORB long after nc; no range check is made
     * before sending.
     */
    public int SetPSExpiry(InvokeId invokeId, NameComponent[] nc, int psExpiry)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBArray(nc);
        out.encodeORBLong(psExpiry);
        IORInputStream in = invoke(UserAccountMgr_ACTION_SetPSExpiry, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    public int SetLoginTimeout(InvokeId invokeId, NameComponent[] nc, int loginTimeOut)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBArray(nc);
        out.encodeORBLong(loginTimeOut);
        IORInputStream in = invoke(UserAccountMgr_ACTION_SetLoginTimeout, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    public int SetUserStatus(InvokeId invokeId, NameComponent[] nc, AccountStatusEnum status)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBArray(nc);
        // The enum crosses the wire as the int from value(), not as a struct; a null status throws
        // NullPointerException here, before invoke is reached.
        out.encodeORBLong(status.value());
        IORInputStream in = invoke(UserAccountMgr_ACTION_SetUserStatus, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    public int SetDescription(InvokeId invokeId, NameComponent[] nc, String description)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBArray(nc);
        out.encodeORBString(description);
        IORInputStream in = invoke(UserAccountMgr_ACTION_SetDescription, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    /**
     * domainIds is an int array, written with encodeORBArray after nc.
     */
    public int SetDomainId(InvokeId invokeId, NameComponent[] nc, int[] domainIds)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBArray(nc);
        out.encodeORBArray(domainIds);
        IORInputStream in = invoke(UserAccountMgr_ACTION_SetDomainId, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    /**
     * Sends just invokeId and nc; the action constant is the only thing that tells the receiver
     * which request this is.
     */
    public int StartEfd(InvokeId invokeId, NameComponent[] nc)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBArray(nc);
        IORInputStream in = invoke(UserAccountMgr_ACTION_StartEfd, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    /**
     * writeLog sends only the message, with neither invokeId nor nc, and returns the int status
     * like the other calls.
     */
    public int writeLog(String msg)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBString(msg);
        IORInputStream in = invoke(UserAccountMgr_ACTION_writeLog, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }
}
