/*
 * Receives requests for the single alarm trap operation and decodes the SnmpAlarmTrapStruct
 * argument. It passes that argument to the alarmTrap method a subclass supplies. If the caller's
 * ENV asks for a reply, the integer result is sent back. An unknown operation id, or any
 * exception, becomes an exception reply with code 260.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.imtp.shared.orb.base.ORBObject;
import com.rallevik.imtp.shared.orb.env.ENV;
import com.rallevik.imtp.shared.orb.ior.DispatchIOR;
import com.rallevik.imtp.shared.orb.ior.ExceptionIOR;
import com.rallevik.imtp.shared.orb.ior.RequestIOR;
import com.rallevik.imtp.shared.orb.ior.ResponseIOR;

/**
 * Servant base-class for OPCAdapter.
 * */
public abstract class OPCAdapterPOA extends ORBObject implements OPCAdapter {

    /** Constructor */
    public OPCAdapterPOA() {
        super("OPCAdapter");
    } // end of OPCAdapterPOA

    /** Overrider abstract dispatch */
    public void dispatch(RequestIOR ior) {
        try {
            Debugger.getLogger().logDebug("Enter " + "OPCAdapterPOA" + "::dispatch: ior[reqId = " + ior.getReqId() + " OprId = " + ior.getOprId()  + "]");
            switch (ior.getOprId()) {
                case OPCAdapter.OPCAdapter_ACTION_alarmTrap:
                {
	// The alarm struct is read before the ENV trailer, matching the order the sender wrote them.
	rallevik.ems.common.idlmap.SnmpAlarmTrapStruct alarmTrap = (rallevik.ems.common.idlmap.SnmpAlarmTrapStruct)ior.in.decodeORBType(rallevik.ems.common.idlmap.SnmpAlarmTrapStruct.class);
	ENV IT_env = (ENV)ior.in.decodeORBType(ENV.class);
	int ret = alarmTrap(
                                    alarmTrap 
                                    ); 
	// A trap sent without the response flag ends here, after alarmTrap has already run.
	if (!IT_env.isResponse())
		return;
	ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
	respIOR.out.encodeORBLong(ret); // return
	respIOR.answer();
                } // end of case OPCAdapter_ACTION_alarmTrap
		        break;
                default:
                {
					// Only id 0 is handled; any other id gets an exception reply tied to the same
					// request and communication ids.
					ExceptionIOR expIOR = new ExceptionIOR(
							ior.getReqId()
							, (short) 260
							, ior.getCommId());
                    DispatchIOR.handleSendIOR(expIOR);
                }
            }
        } catch (Exception exp) {
            // Any failure in decoding or in the handler is logged with the request and operation
            // ids, then reported back instead of being lost.
            Debugger.getLogger().logExcept("" + "OPCAdapterPOA" + "::dispatch: ior[reqId = " + ior.getReqId() + " OprId = " + ior.getOprId() + "]", exp);
			ExceptionIOR expIOR = new ExceptionIOR(
				ior.getReqId()
				, (short) 260
				, ior.getCommId());
            DispatchIOR.handleSendIOR(expIOR);
        }
        Debugger.getLogger().logDebug("Exit " + "OPCAdapterPOA" + "::dispatch: ior[reqId = " + ior.getReqId() + " OprId = " + ior.getOprId()  + "]");
    } // end of dispatch
} // end of OPCAdapterPOA
