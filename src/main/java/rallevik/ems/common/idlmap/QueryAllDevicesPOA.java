/*
 * Server-side skeleton that takes a RequestIOR, picks the operation by its id, runs the abstract
 * QueryAllDeviceFromDB that a subclass supplies, and sends the int result back in a ResponseIOR.
 * Unknown operation ids, and any exception thrown while decoding or running the call, both send an
 * ExceptionIOR with code 260 for the same request id.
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
 *<P>
 * The skeleton of interface QueryAllDevices.
 */
public abstract class QueryAllDevicesPOA extends ORBObject implements QueryAllDevices
{
	/** the constructor of POA class */
	public QueryAllDevicesPOA()
	{
		super("QueryAllDevices");
	}
	
	/** the implement of service method dispatch */
	public void dispatch(RequestIOR ior)
	{
		try
		{
			Debugger.getLogger().logDebug("Enter QueryAllDevicesPOA::dispatch: "
				+ "ior[reqId = " + ior.getReqId() + " OprId = " + ior.getOprId() + "]");
			switch(ior.getOprId())
			{
				case QueryAllDevices_ACTION_QueryAllDeviceFromDB:
				{
					// The ENV trailer is read before the call. When it asks for no response, the
					// method returns at once, so no reply is built and the exit debug line is not
					// logged.
					ENV IT_env = (ENV)ior.in.decodeORBType(com.rallevik.imtp.shared.orb.env.ENV.class);
					int result = QueryAllDeviceFromDB();
					if(!IT_env.isResponse()) return;
					ResponseIOR respIOR = new ResponseIOR(ior.getReqId(),ior.getCommId());
					// encode the parameters
					respIOR.out.encodeORBLong(result);
					respIOR.answer();
				}
				break;
				default:
				{
					ExceptionIOR expIOR = new ExceptionIOR
						(ior.getReqId(), (short) 260,ior.getCommId());
					DispatchIOR.handleSendIOR(expIOR);
				}
				break;
			}
		}
		catch(Exception exp)
		{
			Debugger.getLogger().logExcept("QueryAllDevicesPOA::dispatch: "
				+ "ior[reqId = " + ior.getReqId() + " OprId = " + ior.getOprId() + "]", exp);
			// A failure from decoding or from the subclass implementation is logged with the
			// request and operation ids. It gets the same code-260 exception as an unknown
			// operation.
			ExceptionIOR expIOR = new ExceptionIOR
				(ior.getReqId(), (short) 260,ior.getCommId());
			DispatchIOR.handleSendIOR(expIOR);
		}
		Debugger.getLogger().logDebug("Exit QueryAllDevicesPOA::dispatch: "
			+ "ior[reqId = " + ior.getReqId() + " OprId = " + ior.getOprId() + "]");
	}
}
