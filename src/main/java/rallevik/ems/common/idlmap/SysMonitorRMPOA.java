/*
 * Server-side skeleton for SysMonitorRM: subclasses supply the operations, and dispatch turns each
 * incoming RequestIOR into one call. For a known operation id it decodes the arguments from ior.in
 * in wire order, then a trailing ENV, then invokes the abstract method. Only when ENV asks for a
 * response does it write the int result, followed by any out value, into a ResponseIOR and send it
 * with answer. Unknown ids and any exception produce an ExceptionIOR with code 260 instead.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.imtp.shared.orb.base.ORBObject;
import com.rallevik.imtp.shared.orb.env.ENV;
import com.rallevik.imtp.shared.orb.ior.DispatchIOR;
import com.rallevik.imtp.shared.orb.ior.ExceptionIOR;
import com.rallevik.imtp.shared.orb.ior.RequestIOR;
import com.rallevik.imtp.shared.orb.ior.ResponseIOR;

import org.omg.CORBA.StringHolder;

public abstract class SysMonitorRMPOA 
	extends ORBObject
	implements SysMonitorRM
{		

	public SysMonitorRMPOA()
	{
		super("SysMonitorRM");
	}
	
	//Method
	public void dispatch( RequestIOR ior)
	{
		// Logging, decoding, the server call and answering all sit in one try, so a failure at any
		// step ends in the catch below and becomes an exception reply rather than propagating.
		try 
		{
 
			Debugger.getLogger().logDebug("Enter SysMonitorRMPOA::dispatch: ior[reqId = " 
				+ ior.getReqId() + " OprId = " 
				+ ior.getOprId() + "]");

			switch ( ior.getOprId() )
			{
				case SysMonitorRM_ACTION_getAllProcessesInfo:
				{	
					// The order of these reads defines the wire layout: the InvokeId, then any
					// further inputs, then the ENV. Reading in another order would misparse the
					// stream.
					InvokeId invokeId = (InvokeId)ior.in.decodeORBType(InvokeId.class);
				
					// Out-parameter: getAllProcessesInfo fills its value, which is then encoded as
					// an array.
					ProcessInfoListHolder processInfoList_holder = new ProcessInfoListHolder();
			
					//call server
					ENV IT_env=(ENV)ior.in.decodeORBType(ENV.class);
					// The ENV decoded just above is the last item of the request. The call runs
					// whatever it says; ENV only decides whether a reply goes back.
					int result = getAllProcessesInfo( invokeId, processInfoList_holder);
					
					// The server method has already run; returning here skips both the reply and
					// the exit debug log at the end of dispatch.
					if(!IT_env.isResponse())
						return;
				
					// The reply reuses the request and communication ids so it can be matched to
					// the request. The result is written first, then the out value.
					ResponseIOR respIOR = new ResponseIOR(ior.getReqId() , ior.getCommId() );
					respIOR.out.encodeORBLong(result);
					respIOR.out.encodeORBArray( processInfoList_holder.value);

					respIOR.answer();
					
					break;
				}
					
				case SysMonitorRM_ACTION_getProcessInfo:
				{	
					InvokeId invokeId = (InvokeId)ior.in.decodeORBType(InvokeId.class);
					String processName = ior.in.decodeORBString();
				
					ProcessInfoHolder processInfo_holder = new ProcessInfoHolder();
			
					//call server
					ENV IT_env=(ENV)ior.in.decodeORBType(ENV.class);
					int result = getProcessInfo( invokeId, processName, processInfo_holder);
					
					if(!IT_env.isResponse())
						return;
				
					ResponseIOR respIOR = new ResponseIOR(ior.getReqId() , ior.getCommId() );
					respIOR.out.encodeORBLong(result);
					// A single process record is encoded as one type, unlike the array sent by
					// getAllProcessesInfo.
					respIOR.out.encodeORBType( processInfo_holder.value);

					respIOR.answer();
					
					break;
				}
					
				case SysMonitorRM_ACTION_startProcess:
				{	
					InvokeId invokeId = (InvokeId)ior.in.decodeORBType(InvokeId.class);
					String processName = ior.in.decodeORBString();
				
					ProcessInfoHolder processInfo_holder = new ProcessInfoHolder();
			
					//call server
					ENV IT_env=(ENV)ior.in.decodeORBType(ENV.class);
					int result = startProcess( invokeId, processName, processInfo_holder);
					
					if(!IT_env.isResponse())
						return;
				
					ResponseIOR respIOR = new ResponseIOR(ior.getReqId() , ior.getCommId() );
					respIOR.out.encodeORBLong(result);
					respIOR.out.encodeORBType( processInfo_holder.value);

					respIOR.answer();
					
					break;
				}
					
				case SysMonitorRM_ACTION_stopProcess:
				{	
					InvokeId invokeId = (InvokeId)ior.in.decodeORBType(InvokeId.class);
					String processName = ior.in.decodeORBString();
				
					ProcessInfoHolder processInfo_holder = new ProcessInfoHolder();
			
					//call server
					ENV IT_env=(ENV)ior.in.decodeORBType(ENV.class);
					int result = stopProcess( invokeId, processName, processInfo_holder);
					
					if(!IT_env.isResponse())
						return;
				
					ResponseIOR respIOR = new ResponseIOR(ior.getReqId() , ior.getCommId() );
					respIOR.out.encodeORBLong(result);
					respIOR.out.encodeORBType( processInfo_holder.value);

					respIOR.answer();
					
					break;
				}
					
				case SysMonitorRM_ACTION_startSystem:
				{	
					// startSystem and shutDownSystem read only the InvokeId and reply with the
					// result alone.
					InvokeId invokeId = (InvokeId)ior.in.decodeORBType(InvokeId.class);
				
					//call server
					ENV IT_env=(ENV)ior.in.decodeORBType(ENV.class);
					int result = startSystem( invokeId);
					
					if(!IT_env.isResponse())
						return;
				
					ResponseIOR respIOR = new ResponseIOR(ior.getReqId() , ior.getCommId() );
					respIOR.out.encodeORBLong(result);

					respIOR.answer();
					
					break;
				}
					
				case SysMonitorRM_ACTION_shutDownSystem:
				{	
					InvokeId invokeId = (InvokeId)ior.in.decodeORBType(InvokeId.class);
				
					//call server
					ENV IT_env=(ENV)ior.in.decodeORBType(ENV.class);
					int result = shutDownSystem( invokeId);
					
					if(!IT_env.isResponse())
						return;
				
					ResponseIOR respIOR = new ResponseIOR(ior.getReqId() , ior.getCommId() );
					respIOR.out.encodeORBLong(result);

					respIOR.answer();
					
					break;
				}
					
				case SysMonitorRM_ACTION_getVersionType:
				{	
					// getVersionType and getDiskSN decode no InvokeId; their request carries only
					// the ENV.
					StringHolder versionType_holder = new StringHolder();
			
					//call server
					ENV IT_env=(ENV)ior.in.decodeORBType(ENV.class);
					int result = getVersionType( versionType_holder);
					
					if(!IT_env.isResponse())
						return;
				
					ResponseIOR respIOR = new ResponseIOR(ior.getReqId() , ior.getCommId() );
					respIOR.out.encodeORBLong(result);
					respIOR.out.encodeORBString( versionType_holder.value);

					respIOR.answer();
					
					break;
				}
					
				case SysMonitorRM_ACTION_getDiskSN:
				{	
					StringHolder diskSN_holder = new StringHolder();
			
					//call server
					ENV IT_env=(ENV)ior.in.decodeORBType(ENV.class);
					int result = getDiskSN( diskSN_holder);
					
					if(!IT_env.isResponse())
						return;
				
					ResponseIOR respIOR = new ResponseIOR(ior.getReqId() , ior.getCommId() );
					respIOR.out.encodeORBLong(result);
					respIOR.out.encodeORBString( diskSN_holder.value);

					respIOR.answer();
					
					break;
				}
					
				// An id not matched above gets an exception reply with code 260, sent directly
				// through DispatchIOR.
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
			// Logs the failure with both ids, then replies with the same code 260 as for an
			// unknown operation, so the two cases carry the same code.
			Debugger.getLogger().logExcept("SysMonitorRMPOA::dispatch: ior[reqId = " + ior.getReqId() + 
											" OprId = " + ior.getOprId() + 
											"]",exp); 				
				ExceptionIOR expIOR = new ExceptionIOR( ior.getReqId(), 
														(short) 260,
														ior.getCommId() );	
				DispatchIOR.handleSendIOR( expIOR );
		}

		// Reached after a normal reply, an unknown id or an exception, but not after the early
		// returns for requests that want no response.
		Debugger.getLogger().logDebug("Exit SysMonitorRMPOA::dispatch: ior[reqId = " 
			+ ior.getReqId() + " OprId = " 
			+ ior.getOprId() + "]");
	}
}
