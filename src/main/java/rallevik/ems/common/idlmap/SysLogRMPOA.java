/*
 * Receives a request for the SysLogRM interface, picks the operation by its id, reads that
 * operation's arguments from the request stream, calls the abstract implementation a subclass
 * supplies, and writes the return code and out-values into a reply. The order in which arguments
 * are read and results are written is the wire contract with the matching client stub, so both
 * sides must change together. An unknown operation id, or any exception along the way, ends in an
 * exception reply that carries the request and communication ids.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.imtp.shared.orb.base.ORBObject;
import com.rallevik.imtp.shared.orb.env.ENV;
import com.rallevik.imtp.shared.orb.ior.DispatchIOR;
import com.rallevik.imtp.shared.orb.ior.ExceptionIOR;
import com.rallevik.imtp.shared.orb.ior.RequestIOR;
import com.rallevik.imtp.shared.orb.ior.ResponseIOR;

import org.omg.CORBA.IntHolder;

/**
 * Server-side skeleton for SysLogRM, laid out like GenericRMPOA for its two operations.
 */
public abstract class SysLogRMPOA extends ORBObject
	implements SysLogRM{

	public SysLogRMPOA(){
		super("SysLogRM");
	}

	public void dispatch(RequestIOR IT_ior){
		try{
			Debugger.getLogger().logDebug("Enter " + "SysLogRMPOA::dispatch: " + "ior[reqId = " + IT_ior.getReqId() + " OprId = " + IT_ior.getOprId() + "]");
			switch(IT_ior.getOprId()){
				case SysLogRM.SysLogRM_ACTION_getSomeRecords:
					{
						InvokeId invokeId = (InvokeId)IT_ior.in.decodeORBType(InvokeId.class);
						NameComponent[] dn = (NameComponent[])IT_ior.in.decodeORBArray(NameComponent.class);
						RMFilter filter = (RMFilter)IT_ior.in.decodeORBType(RMFilter.class);
						String[] attrNameList = (String[])IT_ior.in.decodeORBArray(String.class);
						int startPos = IT_ior.in.decodeORBLong();
						int length = IT_ior.in.decodeORBLong();
						// The holder starts empty and the implementation fills it; only its value
						// goes on the wire.
						StrRtnRowValueListHolder returnValue_holder = new StrRtnRowValueListHolder();
						// The ENV value comes after every argument in the request, so it is
						// decoded only once all arguments have been read; reading it earlier would
						// misalign the stream.
						ENV IT_env = (ENV)IT_ior.in.decodeORBType(ENV.class);
						int result = getSomeRecords(invokeId, dn, filter, attrNameList, startPos, length, returnValue_holder);

						// When the caller's ENV asks for no response, the method returns at once,
						// so no reply is sent and the Exit debug line at the end is not logged.
						if (!IT_env.isResponse()) return;

						ResponseIOR IT_respIOR = new ResponseIOR(IT_ior.getReqId(),IT_ior.getCommId());
						IT_respIOR.out.encodeORBLong(result);
						IT_respIOR.out.encodeORBArray( returnValue_holder.value );
						IT_respIOR.answer();
					}
					break;
				case SysLogRM.SysLogRM_ACTION_getCount:
					{
						InvokeId invokeId = (InvokeId)IT_ior.in.decodeORBType(InvokeId.class);
						NameComponent[] dn = (NameComponent[])IT_ior.in.decodeORBArray(NameComponent.class);
						RMFilter filter = (RMFilter)IT_ior.in.decodeORBType(RMFilter.class);
						IntHolder count_holder = new IntHolder();
						ENV IT_env = (ENV)IT_ior.in.decodeORBType(ENV.class);
						int result = getCount(invokeId, dn, filter, count_holder);

						if (!IT_env.isResponse()) return;

						ResponseIOR IT_respIOR = new ResponseIOR(IT_ior.getReqId(),IT_ior.getCommId());
						IT_respIOR.out.encodeORBLong(result);
						IT_respIOR.out.encodeORBLong(count_holder.value);
						IT_respIOR.answer();
					}
					break;
				default:
					{
						// Unknown operation ids get the same exception reply, with the same code,
						// as the catch block below.
						ExceptionIOR IT_expIOR = new ExceptionIOR(IT_ior.getReqId(), (short) 260,IT_ior.getCommId());
						DispatchIOR.handleSendIOR(IT_expIOR);
					}
					break;
			}
		}catch(Exception exp){
			Debugger.getLogger().logExcept("SysLogRMPOA::dispatch: " + "ior[reqId = " + IT_ior.getReqId() + " OprId = " + IT_ior.getOprId() + "]",exp);
			ExceptionIOR IT_expIOR = new ExceptionIOR(IT_ior.getReqId(), (short) 260,IT_ior.getCommId());
			DispatchIOR.handleSendIOR(IT_expIOR);
		}
		Debugger.getLogger().logDebug("Exit SysLogRMPOA::dispatch: " + "ior[reqId = " + IT_ior.getReqId() + " OprId = " + IT_ior.getOprId() + "]");
	}
}
