/*
 * Server-side skeleton for DeviceAlive: dispatch reads the request's operation code, decodes the
 * arguments from the request stream, calls the subclass's SendDeviceID, and sends the int result
 * back only when the caller asked for a response. Unknown codes and any exception get an exception
 * reply carrying code 260 instead, sent through DispatchIOR. The constructor passes the name
 * DeviceAlive to the ORBObject base.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.imtp.shared.orb.base.ORBObject;
import com.rallevik.imtp.shared.orb.env.ENV;
import com.rallevik.imtp.shared.orb.ior.DispatchIOR;
import com.rallevik.imtp.shared.orb.ior.ExceptionIOR;
import com.rallevik.imtp.shared.orb.ior.RequestIOR;
import com.rallevik.imtp.shared.orb.ior.ResponseIOR;

public abstract class DeviceAlivePOA extends ORBObject implements DeviceAlive
{
	public DeviceAlivePOA()
	{
		super("DeviceAlive");
	}

	public void dispatch(RequestIOR ior)
	{
		try
		{
			Debugger.getLogger().logDebug("Enter DeviceAlivePOA::dispatch: ior[reqId = " + ior.getReqId() + " OprId = " + ior.getOprId() + "]");
			switch(ior.getOprId())
			{
			case DeviceAlive_ACTION_SendDeviceID:
				{
					int oltId = ior.in.decodeORBLong();
					// The ENV follows the arguments in the stream, so it must be decoded after
					// oltId.
					ENV IT_env = (ENV)ior.in.decodeORBType(ENV.class);
					int result = SendDeviceID(oltId);
					// Without a response flag the method returns here, sending nothing and
					// skipping the exit log.
					if(!IT_env.isResponse())
						return;
					ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
					respIOR.out.encodeORBLong(result);
					respIOR.answer();
				}
				break;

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
			Debugger.getLogger().logExcept("DeviceAlivePOA::dispatch: ior[reqId = " + ior.getReqId() + " OprId = " + ior.getOprId() + "]", exp);
			ExceptionIOR expIOR = new ExceptionIOR(ior.getReqId(), (short)260, ior.getCommId());
			DispatchIOR.handleSendIOR(expIOR);
		}
		Debugger.getLogger().logDebug("Exit DeviceAlivePOA::dispatch: ior[reqId = " + ior.getReqId() + " OprId = " + ior.getOprId() + "]");
	}
}
