/*
 * Server-side skeleton for UAMCallback. For HealthCheck, dispatch reads the InvokeId, the port and
 * the ENV, then calls the subclass's HealthCheck. When ENV asks for a response, it returns the int
 * result alone. Unknown ids and any exception produce an ExceptionIOR with code 260.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.imtp.shared.orb.base.ORBObject;
import com.rallevik.imtp.shared.orb.env.ENV;
import com.rallevik.imtp.shared.orb.ior.DispatchIOR;
import com.rallevik.imtp.shared.orb.ior.ExceptionIOR;
import com.rallevik.imtp.shared.orb.ior.RequestIOR;
import com.rallevik.imtp.shared.orb.ior.ResponseIOR;

public abstract class UAMCallbackPOA 
	extends ORBObject
	implements UAMCallback
{
	
	public UAMCallbackPOA()
	{
		super("UAMCallback");
	}
	
	//Method
	public void dispatch( RequestIOR ior)
	{
		try 
		{
 
			Debugger.getLogger().logDebug("Enter UAMCallbackPOA::dispatch: ior[reqId = " 
				+ ior.getReqId() + " OprId = " 
				+ ior.getOprId() + "]");
			switch ( ior.getOprId() )
			{
				case UAMCallback_ACTION_HealthCheck:
				{
					InvokeId invokeId = (InvokeId)ior.in.decodeORBType(InvokeId.class);
					// The port is read as an ORB long after the InvokeId and before the ENV, and
					// that read order fixes the request layout.
					int port = ior.in.decodeORBLong();
			
					//call server
					ENV IT_env=(ENV)ior.in.decodeORBType(ENV.class);
					int result = HealthCheck( invokeId, port);
					
					// Returning here, after the call has run, means no reply and no exit log for
					// requests that ask for none.
					if(!IT_env.isResponse())
						return;
				
					ResponseIOR respIOR = new ResponseIOR(ior.getReqId() , ior.getCommId() );
					respIOR.out.encodeORBLong(result);

					respIOR.answer();
					
					break;
				}	
				default: 
				{
					// Unknown operation. Send back exception IOR

					ExceptionIOR expIOR = new ExceptionIOR( ior.getReqId() ,
															(short) 260,
															ior.getCommId() );
					DispatchIOR.handleSendIOR( expIOR );	
					break;
				}
			}				
		}
		catch (Exception exp) 
		{
			// Any failure from decoding through answer lands here. It is logged with both ids and
			// turned into an exception reply instead of propagating.
			Debugger.getLogger().logExcept("UAMCallbackPOA::dispatch: ior[reqId = " + ior.getReqId() + 
											" OprId = " + ior.getOprId() + 
											"]",exp); 				
			ExceptionIOR expIOR = new ExceptionIOR( ior.getReqId(), 
														(short) 260,
														ior.getCommId() );	
			DispatchIOR.handleSendIOR( expIOR );
		}

		Debugger.getLogger().logDebug("Exit UAMCallbackPOA::dispatch: ior[reqId = " 
			+ ior.getReqId() + " OprId = " 
			+ ior.getOprId() + "]");
	}
}
