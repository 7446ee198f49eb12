/*
 * Server-side skeleton for EFDCallback: dispatch picks EventNotify or HealthCheck by operation
 * code and decodes the InvokeId, that operation's argument and then the ENV. It calls the
 * subclass's method and replies with the int result only when ENV asks for a response. Unknown
 * codes and exceptions produce an exception reply with code 260.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.imtp.shared.orb.base.ORBObject;
import com.rallevik.imtp.shared.orb.env.ENV;
import com.rallevik.imtp.shared.orb.ior.DispatchIOR;
import com.rallevik.imtp.shared.orb.ior.ExceptionIOR;
import com.rallevik.imtp.shared.orb.ior.RequestIOR;
import com.rallevik.imtp.shared.orb.ior.ResponseIOR;

public abstract class EFDCallbackPOA extends ORBObject implements EFDCallback
{
	public EFDCallbackPOA()
	{
		super("EFDCallback");
	}

	public void dispatch(RequestIOR ior)
	{
		try
		{
			Debugger.getLogger().logDebug("Enter EFDCallbackPOA::dispatch: ior[reqId = " + ior.getReqId() + " OprId = " + ior.getOprId() + "]");
			switch(ior.getOprId())
			{
			// The whole event array is decoded before EventNotify runs; the reply carries only the
			// int result.
			case EFDCallback_ACTION_EventNotify:
				{
					InvokeId invokeId = (InvokeId)ior.in.decodeORBType(InvokeId.class);
					EventInfo eventInfo[] = (EventInfo[])ior.in.decodeORBArray(EventInfo.class);
					ENV IT_env = (ENV)ior.in.decodeORBType(ENV.class);
					int result = EventNotify(invokeId, eventInfo);
					if(!IT_env.isResponse())
						return;
					ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
					respIOR.out.encodeORBLong(result);
					respIOR.answer();
				}
				break;

			// number is read as a long after the InvokeId and passed through unchanged.
			case EFDCallback_ACTION_HealthCheck:
				{
					InvokeId invokeId = (InvokeId)ior.in.decodeORBType(InvokeId.class);
					int number = ior.in.decodeORBLong();
					ENV IT_env = (ENV)ior.in.decodeORBType(ENV.class);
					int result = HealthCheck(invokeId, number);
					if(!IT_env.isResponse())
						return;
					ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
					respIOR.out.encodeORBLong(result);
					respIOR.answer();
				}
				break;

			// Codes other than 0 and 1 end here without reading ENV, so they always get an
			// exception reply.
			default:
				{
					ExceptionIOR expIOR = new ExceptionIOR(ior.getReqId(), (short)260, ior.getCommId());
					DispatchIOR.handleSendIOR(expIOR);
				}
				break;
			}
		}
		catch(Exception exp)
		{
			Debugger.getLogger().logExcept("EFDCallbackPOA::dispatch: ior[reqId = " + ior.getReqId() + " OprId = " + ior.getOprId() + "]", exp);
			ExceptionIOR expIOR = new ExceptionIOR(ior.getReqId(), (short)260, ior.getCommId());
			DispatchIOR.handleSendIOR(expIOR);
		}
		Debugger.getLogger().logDebug("Exit EFDCallbackPOA::dispatch: ior[reqId = " + ior.getReqId() + " OprId = " + ior.getOprId() + "]");
	}
}
