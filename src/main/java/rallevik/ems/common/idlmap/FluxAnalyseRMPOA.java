/*
 * Turns incoming flux-analysis requests into calls on abstract methods that a subclass implements.
 * dispatch reads the operation id from a RequestIOR, decodes that operation's arguments and then
 * an ENV from the request stream, and calls the matching method with a fresh
 * StrNameValueType_ListHolder. If the ENV wants a reply, it writes the int result and the holder's
 * list into a ResponseIOR. An unknown id, or any Exception along the way, is answered with an
 * ExceptionIOR carrying code 260.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.imtp.shared.orb.base.ORBObject;
import com.rallevik.imtp.shared.orb.env.ENV;
import com.rallevik.imtp.shared.orb.ior.DispatchIOR;
import com.rallevik.imtp.shared.orb.ior.ExceptionIOR;
import com.rallevik.imtp.shared.orb.ior.RequestIOR;
import com.rallevik.imtp.shared.orb.ior.ResponseIOR;

public abstract class FluxAnalyseRMPOA extends ORBObject
	implements FluxAnalyseRM{

	public FluxAnalyseRMPOA(){
		super("FluxAnalyseRM");
	}

	public void dispatch(RequestIOR IT_ior){
		try{
			// Request id and operation id are logged on entry and again on exit, so a missing Exit
			// line marks a call that returned early without a reply.
			Debugger.getLogger().logDebug("Enter " + "FluxAnalyseRMPOA::dispatch: " + "ior[reqId = " + IT_ior.getReqId() + " OprId = " + IT_ior.getOprId() + "]");
			switch(IT_ior.getOprId()){
				case FluxAnalyseRM_ACTION_daily:
					{
						// Arguments are read strictly in wire order: index, then oltid, both as
						// 32-bit ORB longs mapped to Java int. Swapping the two reads would
						// silently exchange their values.
						int index = IT_ior.in.decodeORBLong();
						int oltid = IT_ior.in.decodeORBLong();
						StrNameValueType_ListHolder getAckData_holder = new StrNameValueType_ListHolder();
						// ENV follows the operation's arguments in the request, so it must be
						// decoded last. It carries the flag that decides whether a reply is sent.
						ENV IT_env = (ENV)IT_ior.in.decodeORBType(ENV.class);
						// The implementation runs before the reply flag is checked, so it executes
						// for one-way calls too.
						int result = daily(index, oltid, getAckData_holder);

						// When no reply is wanted, returning here leaves dispatch at once, so the
						// Exit debug line at the end is not logged for such calls.
						if (!IT_env.isResponse()) return;

						ResponseIOR IT_respIOR = new ResponseIOR(IT_ior.getReqId(),IT_ior.getCommId());
						// The reply body holds the int result first, then the holder's list, and
						// the caller has to decode in that same order.
						IT_respIOR.out.encodeORBLong(result);
						IT_respIOR.out.encodeORBArray( getAckData_holder.value );
						IT_respIOR.answer();
					}
					break;
				// day, weekly and month decode and reply exactly like daily; only the
				// implementation method called differs.
				case FluxAnalyseRM_ACTION_day:
					{
						int index = IT_ior.in.decodeORBLong();
						int oltid = IT_ior.in.decodeORBLong();
						StrNameValueType_ListHolder getAckData_holder = new StrNameValueType_ListHolder();
						ENV IT_env = (ENV)IT_ior.in.decodeORBType(ENV.class);
						int result = day(index, oltid, getAckData_holder);

						if (!IT_env.isResponse()) return;

						ResponseIOR IT_respIOR = new ResponseIOR(IT_ior.getReqId(),IT_ior.getCommId());
						IT_respIOR.out.encodeORBLong(result);
						IT_respIOR.out.encodeORBArray( getAckData_holder.value );
						IT_respIOR.answer();
					}
					break;
				case FluxAnalyseRM_ACTION_weekly:
					{
						int index = IT_ior.in.decodeORBLong();
						int oltid = IT_ior.in.decodeORBLong();
						StrNameValueType_ListHolder getAckData_holder = new StrNameValueType_ListHolder();
						ENV IT_env = (ENV)IT_ior.in.decodeORBType(ENV.class);
						int result = weekly(index, oltid, getAckData_holder);

						if (!IT_env.isResponse()) return;

						ResponseIOR IT_respIOR = new ResponseIOR(IT_ior.getReqId(),IT_ior.getCommId());
						IT_respIOR.out.encodeORBLong(result);
						IT_respIOR.out.encodeORBArray( getAckData_holder.value );
						IT_respIOR.answer();
					}
					break;
				case FluxAnalyseRM_ACTION_month:
					{
						int index = IT_ior.in.decodeORBLong();
						int oltid = IT_ior.in.decodeORBLong();
						StrNameValueType_ListHolder getAckData_holder = new StrNameValueType_ListHolder();
						ENV IT_env = (ENV)IT_ior.in.decodeORBType(ENV.class);
						int result = month(index, oltid, getAckData_holder);

						if (!IT_env.isResponse()) return;

						ResponseIOR IT_respIOR = new ResponseIOR(IT_ior.getReqId(),IT_ior.getCommId());
						IT_respIOR.out.encodeORBLong(result);
						IT_respIOR.out.encodeORBArray( getAckData_holder.value );
						IT_respIOR.answer();
					}
					break;
				case FluxAnalyseRM_ACTION_getPortFluxifInOutOctetsGap:
					{
						int index = IT_ior.in.decodeORBLong();
						int oltid = IT_ior.in.decodeORBLong();
						StrNameValueType_ListHolder getAckData_holder = new StrNameValueType_ListHolder();
						ENV IT_env = (ENV)IT_ior.in.decodeORBType(ENV.class);
						int result = getPortFluxifInOutOctetsGap(index, oltid, getAckData_holder);

						if (!IT_env.isResponse()) return;

						ResponseIOR IT_respIOR = new ResponseIOR(IT_ior.getReqId(),IT_ior.getCommId());
						IT_respIOR.out.encodeORBLong(result);
						IT_respIOR.out.encodeORBArray( getAckData_holder.value );
						IT_respIOR.answer();
					}
					break;
				case FluxAnalyseRM_ACTION_getDayPortFlux:
					{
						// Here a date string comes before index and oltid in the request, so it is
						// decoded first.
						String date = IT_ior.in.decodeORBString();
						int index = IT_ior.in.decodeORBLong();
						int oltid = IT_ior.in.decodeORBLong();
						StrNameValueType_ListHolder getAckData_holder = new StrNameValueType_ListHolder();
						ENV IT_env = (ENV)IT_ior.in.decodeORBType(ENV.class);
						int result = getDayPortFlux(date, index, oltid, getAckData_holder);

						if (!IT_env.isResponse()) return;

						ResponseIOR IT_respIOR = new ResponseIOR(IT_ior.getReqId(),IT_ior.getCommId());
						IT_respIOR.out.encodeORBLong(result);
						IT_respIOR.out.encodeORBArray( getAckData_holder.value );
						IT_respIOR.answer();
					}
					break;
				case FluxAnalyseRM_ACTION_getDayTopPortFlux:
					{
						// Five arguments arrive in wire order: date, ifindex, oltid, fluxindex,
						// topnum. A client sending them in another order would shift every value.
						String date = IT_ior.in.decodeORBString();
						int ifindex = IT_ior.in.decodeORBLong();
						int oltid = IT_ior.in.decodeORBLong();
						int fluxindex = IT_ior.in.decodeORBLong();
						int topnum = IT_ior.in.decodeORBLong();
						StrNameValueType_ListHolder getAckData_holder = new StrNameValueType_ListHolder();
						ENV IT_env = (ENV)IT_ior.in.decodeORBType(ENV.class);
						int result = getDayTopPortFlux(date, ifindex, oltid, fluxindex, topnum, getAckData_holder);

						if (!IT_env.isResponse()) return;

						ResponseIOR IT_respIOR = new ResponseIOR(IT_ior.getReqId(),IT_ior.getCommId());
						IT_respIOR.out.encodeORBLong(result);
						IT_respIOR.out.encodeORBArray( getAckData_holder.value );
						IT_respIOR.answer();
					}
					break;
				default:
					{
						// An operation id that no case matches gets an ExceptionIOR with code 260,
						// sent through DispatchIOR in place of a ResponseIOR. No implementation
						// method is called.
						ExceptionIOR IT_expIOR = new ExceptionIOR(IT_ior.getReqId(), (short) 260,IT_ior.getCommId());
						DispatchIOR.handleSendIOR(IT_expIOR);
					}
					break;
			}
		}catch(Exception exp){
			// Any Exception from decoding, from the implementation or from building the reply is
			// logged and answered with the same code 260 as an unknown id, so the caller cannot
			// tell the two apart by code.
			Debugger.getLogger().logExcept("FluxAnalyseRMPOA::dispatch: " + "ior[reqId = " + IT_ior.getReqId() + " OprId = " + IT_ior.getOprId() + "]",exp);
			ExceptionIOR IT_expIOR = new ExceptionIOR(IT_ior.getReqId(), (short) 260,IT_ior.getCommId());
			DispatchIOR.handleSendIOR(IT_expIOR);
		}
		Debugger.getLogger().logDebug("Exit FluxAnalyseRMPOA::dispatch: " + "ior[reqId = " + IT_ior.getReqId() + " OprId = " + IT_ior.getOprId() + "]");
	}
}
