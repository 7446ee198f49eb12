/*
 * Server-side dispatcher for the single process-registration operation. dispatch reads the
 * operation id, and for id 0 it decodes the process name and then a trailing ENV. It then calls
 * regeditToMonitor on the subclass, and answers with the int result only when ENV requests a
 * response. Any other id, or any exception raised along the way, is logged as needed and reported
 * back as an ExceptionIOR with code 0x104.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.imtp.shared.orb.base.ORBObject;
import com.rallevik.imtp.shared.orb.env.ENV;
import com.rallevik.imtp.shared.orb.ior.DispatchIOR;
import com.rallevik.imtp.shared.orb.ior.ExceptionIOR;
import com.rallevik.imtp.shared.orb.ior.RequestIOR;
import com.rallevik.imtp.shared.orb.ior.ResponseIOR;

public abstract class ProcessRegeditRMPOA extends ORBObject implements
        ProcessRegeditRM {
    public ProcessRegeditRMPOA() {
        super("ProcessRegeditRM");
    }

    // 分发函数
    public void dispatch(RequestIOR ior) {
        // A single try covers decoding, the call and the reply, so every failure ends in the catch
        // below.
        try {
            Debugger.getLogger().logDebug(
                    "Enter ProcessRegeditRMPOA::dispatch: ior[reqId = "
                            + ior.getReqId() + " OprId = " + ior.getOprId()
                            + "]");
            switch (ior.getOprId()) {
                case ProcessRegeditRM.ProcessRegeditRM_ACTION_regeditToMonitor: {
                    // The name must be read before ENV, because the caller writes it first.
                    String procName = ior.in.decodeORBString();
                    ENV IT_env = (ENV) ior.in.decodeORBType(ENV.class);
                    int result = this.regeditToMonitor(procName);

                    // When no response is wanted, dispatch returns here without replying, and it
                    // also skips the exit debug log.
                    if (!IT_env.isResponse()) {
                        return;
                    }
                    // The reply carries the request and comm ids so the caller can match it to its
                    // request.
                    ResponseIOR respIOR = new ResponseIOR(ior.getReqId(),
                            ior.getCommId());
                    respIOR.out.encodeORBLong(result);
                    respIOR.answer();
                    break;
                }
                // Any id other than 0 gets the exception reply.
                default: {
                    ExceptionIOR expIOR = new ExceptionIOR(ior.getReqId(),
                            (short) 0x104, ior.getCommId());
                    DispatchIOR.handleSendIOR(expIOR);
                    break;
                }
            }
        } catch (Exception exp) {
            // The request and operation ids are logged with the exception, then the same exception
            // reply as for unknown ids is sent.
            Debugger.getLogger().logExcept(
                    "ProcessRegeditRMPOA::dispatch: ior[reqId = "
                            + ior.getReqId() + " OprId = " + ior.getOprId()
                            + "]", exp);
            ExceptionIOR expIOR = new ExceptionIOR(ior.getReqId(),
                    (short) 0x104, ior.getCommId());
            DispatchIOR.handleSendIOR(expIOR);
        }
        Debugger.getLogger().logDebug(
                "Exit ProcessRegeditRMPOA::dispatch: ior[reqId = "
                        + ior.getReqId() + " OprId = " + ior.getOprId() + "]");
    }
}
