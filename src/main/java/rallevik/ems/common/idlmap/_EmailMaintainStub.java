/*
 * Client-side proxy with two setter and getter pairs. Each setter sends an InvokeId and one
 * structure and returns the int reply. Each getter reads the int result first, then decodes one
 * structure into the caller's holder, leaving the holder unchanged when invoke returns no stream.
 * Every call uses ENV.DEFAULT_ENV, and a missing reply always yields 0.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.imtp.shared.orb.base.ORBStub;
import com.rallevik.imtp.shared.orb.env.ENV;
import com.rallevik.imtp.shared.orb.ior.IORInputStream;
import com.rallevik.imtp.shared.orb.ior.IOROutputStream;

/**
 * Client stub of EmailMaintain. A call writes the arguments in the order
 * EmailMaintainPOA reads them, then ENV, and reads the result and the out-values
 * in the order it writes them.
 */
public class _EmailMaintainStub extends ORBStub implements EmailMaintain
{
    public _EmailMaintainStub()
    {
        super("EmailMaintain");
    }

    public int setNcInfo(InvokeId invokeId, NcCfg_info ncInfo)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        // The structure is encoded whole with encodeORBType, after the InvokeId.
        out.encodeORBType(ncInfo);
        IORInputStream in = invoke(EmailMaintain_ACTION_setNcInfo, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    public int getNcInfo(NcCfg_infoHolder ncInfoHolder)
    {
        IOROutputStream out = new IOROutputStream();
        // getNcInfo sends an empty body; only the action constant selects what is read back.
        IORInputStream in = invoke(EmailMaintain_ACTION_getNcInfo, out, ENV.DEFAULT_ENV);
        if (in == null)
        {
            return 0;
        }
        int _result = in.decodeORBLong();
        // The class argument tells the decoder what to build; this read must come after the
        // result, which leads the reply.
        ncInfoHolder.value = (NcCfg_info) in.decodeORBType(NcCfg_info.class);
        return _result;
    }

    public int setEmailUserInfo(InvokeId invokeId, EmailUser_info emailUserInfo)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBType(emailUserInfo);
        IORInputStream in = invoke(EmailMaintain_ACTION_setEmailUserInfo, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    public int getEmailUserInfo(EmailUser_infoHolder emailUserInfoHolder, String userName)
    {
        IOROutputStream out = new IOROutputStream();
        // Only userName is encoded; the holder, although first in the parameter list, is purely an
        // out-value filled after the result.
        out.encodeORBString(userName);
        IORInputStream in = invoke(EmailMaintain_ACTION_getEmailUserInfo, out, ENV.DEFAULT_ENV);
        if (in == null)
        {
            return 0;
        }
        int _result = in.decodeORBLong();
        // Decoded the same way as in getNcInfo, with EmailUser_info as the target class.
        emailUserInfoHolder.value = (EmailUser_info) in.decodeORBType(EmailUser_info.class);
        return _result;
    }
}
