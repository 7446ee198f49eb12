/*
 * Skeleton for DeleteAffirmAlarm: dispatch matches operation id 0, reads the user id as an ORB
 * long, reads the ENV record, and calls the abstract DeleteAlarmByUserID that a subclass supplies.
 * If the ENV requests a reply, the int result is sent back under the original request and
 * communication ids; any other id, or any exception, produces an exception reply with code 260.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.imtp.shared.orb.base.ORBObject;
import com.rallevik.imtp.shared.orb.env.ENV;
import com.rallevik.imtp.shared.orb.ior.DispatchIOR;
import com.rallevik.imtp.shared.orb.ior.ExceptionIOR;
import com.rallevik.imtp.shared.orb.ior.RequestIOR;
import com.rallevik.imtp.shared.orb.ior.ResponseIOR;

public abstract class DeleteAffirmAlarmPOA extends ORBObject implements DeleteAffirmAlarm
{

    /**
     * DeleteAffirmAlarmPOA constructor
     */
    public DeleteAffirmAlarmPOA()
    {
        super("DeleteAffirmAlarm");
    }

    /**
     * Perform an operation request
     */
    public void dispatch(RequestIOR ior)
    {
        try {
            Debugger.getLogger().logDebug("Enter DeleteAffirmAlarmPOA::dispatch: ior[reqId = " + ior.getReqId() + " OprId = " + ior.getOprId() + "]");

            switch (ior.getOprId()) {
            case DeleteAffirmAlarm_ACTION_DeleteAlarmByUserID:
                {
                    // The user id precedes the ENV record on the stream, so it has to be read
                    // first.
                    int UserId = ior.in.decodeORBLong();

                    ENV IT_env = (ENV)ior.in.decodeORBType(ENV.class);
                    // Runs whether or not a reply is wanted; the flag is only checked afterwards.
                    int result = DeleteAlarmByUserID(UserId);
                    // This early return also skips the exit debug log.
                    if (!IT_env.isResponse()) return;

                    ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
                    respIOR.out.encodeORBLong(result);
                    respIOR.answer();
                    break;
                }
            default:
                {
                    ExceptionIOR expIOR = new ExceptionIOR(ior.getReqId(), (short) 260, ior.getCommId());

                    DispatchIOR.handleSendIOR(expIOR);
                    break;
                }
            }
        } catch(Exception exp) {

            // Failures are logged with the request ids, then reported with the same code as an
            // unknown operation.
            Debugger.getLogger().logExcept("DeleteAffirmAlarmPOA::dispatch: ior[reqId = " + ior.getReqId() + " OprId = " + ior.getOprId() + "]", exp);

            ExceptionIOR expIOR = new ExceptionIOR(ior.getReqId(), (short) 260, ior.getCommId());
            DispatchIOR.handleSendIOR(expIOR);
        }

        Debugger.getLogger().logDebug("Exit DeleteAffirmAlarmPOA::dispatch: ior[reqId = " + ior.getReqId() + " OprId = " + ior.getOprId() + "]");
    }

}
