/*
 * Server-side skeleton for the EmailMaintain interface. dispatch takes an incoming RequestIOR and
 * switches on its operation id. It decodes that operation's arguments from the request stream,
 * with the ENV block last, and calls the matching abstract method a subclass implements. If ENV
 * asks for a reply, it writes the int result and any out-holder value into a ResponseIOR. An
 * unknown operation id, or any exception during the whole sequence, is logged and answered with an
 * ExceptionIOR carrying code 260.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.imtp.shared.orb.base.ORBObject;
import com.rallevik.imtp.shared.orb.env.ENV;
import com.rallevik.imtp.shared.orb.ior.DispatchIOR;
import com.rallevik.imtp.shared.orb.ior.ExceptionIOR;
import com.rallevik.imtp.shared.orb.ior.RequestIOR;
import com.rallevik.imtp.shared.orb.ior.ResponseIOR;

public abstract class EmailMaintainPOA extends ORBObject implements EmailMaintain
{
    public EmailMaintainPOA()
    {
        super("EmailMaintain");
    }

    /**
     * Decoding works only if each case reads fields in exactly the order the caller encoded them.
     * Reading one field too many or too few would shift every later read, including the ENV block.
     */
    public void dispatch(RequestIOR ior)
    {
        ExceptionIOR ior_ex = null;
        try
        {
            Debugger.getLogger().logDebug("Enter EmailMaintainPOA::dispatch: ior[reqId = " + ior.getReqId() + " OprId = " + ior.getOprId() + "]");
            switch (ior.getOprId())
            {
                case EmailMaintain_ACTION_setNcInfo:
                {
                    // The InvokeId comes first, then the config struct, then ENV; the caller must
                    // have written them in that order.
                    InvokeId para1 = (InvokeId)ior.in.decodeORBType(rallevik.ems.common.idlmap.InvokeId.class);
                    NcCfg_info para2 = (NcCfg_info)ior.in.decodeORBType(rallevik.ems.common.idlmap.NcCfg_info.class);
                    ENV IT_env = (ENV)ior.in.decodeORBType(ENV.class);
                    int _result = this.setNcInfo(para1, para2);
                    // A request that wants no reply returns straight from inside the try. That
                    // means the exit debug log at the end of dispatch is skipped too.
                    if (!IT_env.isResponse())
                    {
                        return;
                    }
                    ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
                    respIOR.out.encodeORBLong(_result);
                    respIOR.answer();
                    break;
                }
                case EmailMaintain_ACTION_getNcInfo:
                {
                    // There are no in-arguments besides ENV. The holder starts with a null value,
                    // and the implementation fills it so the value can be encoded after the
                    // result.
                    NcCfg_infoHolder para1 = new NcCfg_infoHolder();
                    ENV IT_env = (ENV)ior.in.decodeORBType(ENV.class);
                    int _result = this.getNcInfo(para1);
                    if (!IT_env.isResponse())
                    {
                        return;
                    }
                    ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
                    respIOR.out.encodeORBLong(_result);
                    // The out-value is written after the int result, so the caller must read the
                    // result first and then the struct.
                    respIOR.out.encodeORBType(para1.value);
                    respIOR.answer();
                    break;
                }
                case EmailMaintain_ACTION_setEmailUserInfo:
                {
                    InvokeId para1 = (InvokeId)ior.in.decodeORBType(rallevik.ems.common.idlmap.InvokeId.class);
                    EmailUser_info para2 = (EmailUser_info)ior.in.decodeORBType(rallevik.ems.common.idlmap.EmailUser_info.class);
                    ENV IT_env = (ENV)ior.in.decodeORBType(ENV.class);
                    int _result = this.setEmailUserInfo(para1, para2);
                    if (!IT_env.isResponse())
                    {
                        return;
                    }
                    ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
                    respIOR.out.encodeORBLong(_result);
                    respIOR.answer();
                    break;
                }
                case EmailMaintain_ACTION_getEmailUserInfo:
                {
                    EmailUser_infoHolder para1 = new EmailUser_infoHolder();
                    // The string argument sits between the holder-less start of the stream and the
                    // ENV block, so it is read before ENV.
                    String para2 = ior.in.decodeORBString();
                    ENV IT_env = (ENV)ior.in.decodeORBType(ENV.class);
                    int _result = this.getEmailUserInfo(para1, para2);
                    if (!IT_env.isResponse())
                    {
                        return;
                    }
                    ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
                    respIOR.out.encodeORBLong(_result);
                    respIOR.out.encodeORBType(para1.value);
                    respIOR.answer();
                    break;
                }
                default:
                {
                    // No ENV has been decoded on this path, so the exception reply is sent
                    // whatever response flag the caller set.
                    ior_ex = new ExceptionIOR(ior.getReqId(), (short)260, ior.getCommId());
                    DispatchIOR.handleSendIOR(ior_ex);
                    break;
                }
            }
        }
        catch (Exception e)
        {
            // Any exception from decoding, the implementation or sending the answer ends here. The
            // code-260 reply goes out even if ENV said no response was wanted.
            Debugger.getLogger().logExcept("EmailMaintainPOA::dispatch: ior[reqId = " + ior.getReqId() + " OprId = " + ior.getOprId() + "]", e);
            ior_ex = new ExceptionIOR(ior.getReqId(), (short)260, ior.getCommId());
            DispatchIOR.handleSendIOR(ior_ex);
        }
        Debugger.getLogger().logDebug("Exit EmailMaintainPOA::dispatch: ior[reqId = " + ior.getReqId() + " OprId = " + ior.getOprId() + "]");
    }
}
