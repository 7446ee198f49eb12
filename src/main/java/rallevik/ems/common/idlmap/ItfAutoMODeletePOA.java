/*
 * Dispatcher for auto_mo_delete requests. dispatch decodes an InvokeId and a RelatedMO_Index,
 * calls the subclass's auto_mo_delete, and, when the request's ENV asks for a reply, answers with
 * the int result alone. Any other operation id, or any Exception, is answered with an ExceptionIOR
 * carrying code 260.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.imtp.shared.orb.base.ORBObject;
import com.rallevik.imtp.shared.orb.env.ENV;
import com.rallevik.imtp.shared.orb.ior.DispatchIOR;
import com.rallevik.imtp.shared.orb.ior.ExceptionIOR;
import com.rallevik.imtp.shared.orb.ior.RequestIOR;
import com.rallevik.imtp.shared.orb.ior.ResponseIOR;

public abstract class ItfAutoMODeletePOA extends ORBObject
	implements ItfAutoMODelete{

	public ItfAutoMODeletePOA(){
		super("ItfAutoMODelete");
	}

	public void dispatch(RequestIOR IT_ior){
		try{
			Debugger.getLogger().logDebug("Enter " + "ItfAutoMODeletePOA::dispatch: " + "ior[reqId = " + IT_ior.getReqId() + " OprId = " + IT_ior.getOprId() + "]");
			switch(IT_ior.getOprId()){
				case ItfAutoMODelete.ItfAutoMODelete_ACTION_auto_mo_delete:
					{
						InvokeId invokeId = (InvokeId)IT_ior.in.decodeORBType(InvokeId.class);
						RelatedMO_Index mo_Index = (RelatedMO_Index)IT_ior.in.decodeORBType(RelatedMO_Index.class);
						// ENV is read only after both arguments, matching its position at the end
						// of the request.
						ENV IT_env = (ENV)IT_ior.in.decodeORBType(ENV.class);
						int result = auto_mo_delete(invokeId, mo_Index);

						// The deletion has already run; when no reply is wanted, dispatch returns
						// without logging its Exit line.
						if (!IT_env.isResponse()) return;

						ResponseIOR IT_respIOR = new ResponseIOR(IT_ior.getReqId(),IT_ior.getCommId());
						// The reply carries only the int result, since this operation has no out
						// parameter.
						IT_respIOR.out.encodeORBLong(result);
						IT_respIOR.answer();
					}
					break;
				default:
					{
						ExceptionIOR IT_expIOR = new ExceptionIOR(IT_ior.getReqId(), (short) 260,IT_ior.getCommId());
						DispatchIOR.handleSendIOR(IT_expIOR);
					}
					break;
			}
		}catch(Exception exp){
			Debugger.getLogger().logExcept("ItfAutoMODeletePOA::dispatch: " + "ior[reqId = " + IT_ior.getReqId() + " OprId = " + IT_ior.getOprId() + "]",exp);
			ExceptionIOR IT_expIOR = new ExceptionIOR(IT_ior.getReqId(), (short) 260,IT_ior.getCommId());
			DispatchIOR.handleSendIOR(IT_expIOR);
		}
		Debugger.getLogger().logDebug("Exit ItfAutoMODeletePOA::dispatch: " + "ior[reqId = " + IT_ior.getReqId() + " OprId = " + IT_ior.getOprId() + "]");
	}
}
