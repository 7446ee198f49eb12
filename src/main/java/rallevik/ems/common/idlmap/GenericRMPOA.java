/*
 * Turns incoming generic record queries into calls on abstract query methods that a subclass
 * implements. dispatch switches on the request's operation id, decodes that operation's arguments
 * and then an ENV, and calls the method with a fresh out holder. Only if the ENV asks for a reply
 * does it send a ResponseIOR holding the int result followed by the holder's value. The holder
 * type varies: row lists for record and grouped-count queries, a StringHolder for max and min, and
 * an IntHolder for count. Unknown ids and any Exception both yield an ExceptionIOR with code 260.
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
import org.omg.CORBA.StringHolder;

public abstract class GenericRMPOA extends ORBObject
	implements GenericRM{

	public GenericRMPOA(){
		super("GenericRM");
	}

	public void dispatch(RequestIOR IT_ior){
		try{
			Debugger.getLogger().logDebug("Enter " + "GenericRMPOA::dispatch: " + "ior[reqId = " + IT_ior.getReqId() + " OprId = " + IT_ior.getOprId() + "]");
			switch(IT_ior.getOprId()){
				case GenericRM.GenericRM_ACTION_getSomeRecords:
					{
						// Every GenericRM operation opens with the same three reads, in this
						// order: an InvokeId, the dn as a NameComponent array, and an RMFilter.
						InvokeId invokeId = (InvokeId)IT_ior.in.decodeORBType(InvokeId.class);
						NameComponent[] dn = (NameComponent[])IT_ior.in.decodeORBArray(NameComponent.class);
						RMFilter filter = (RMFilter)IT_ior.in.decodeORBType(RMFilter.class);
						String[] attrNameList = (String[])IT_ior.in.decodeORBArray(String.class);
						// These are two ints read after the attribute name list and handed
						// unchanged to getSomeRecords along with the other arguments.
						int startPos = IT_ior.in.decodeORBLong();
						int length = IT_ior.in.decodeORBLong();
						StrRtnRowValueListHolder returnValue_holder = new StrRtnRowValueListHolder();
						// ENV comes after all arguments, so it is read last. It decides only
						// whether a reply is sent, not whether the operation runs.
						ENV IT_env = (ENV)IT_ior.in.decodeORBType(ENV.class);
						int result = getSomeRecords(invokeId, dn, filter, attrNameList, startPos, length, returnValue_holder);

						// For a one-way call the operation has already run, and returning here
						// also skips the Exit debug log.
						if (!IT_env.isResponse()) return;

						ResponseIOR IT_respIOR = new ResponseIOR(IT_ior.getReqId(),IT_ior.getCommId());
						// The int result is written first, followed by the out value, whose type
						// depends on the operation.
						IT_respIOR.out.encodeORBLong(result);
						IT_respIOR.out.encodeORBArray( returnValue_holder.value );
						IT_respIOR.answer();
					}
					break;
				// get decodes like getSomeRecords, minus the two trailing ints.
				case GenericRM.GenericRM_ACTION_get:
					{
						InvokeId invokeId = (InvokeId)IT_ior.in.decodeORBType(InvokeId.class);
						NameComponent[] dn = (NameComponent[])IT_ior.in.decodeORBArray(NameComponent.class);
						RMFilter filter = (RMFilter)IT_ior.in.decodeORBType(RMFilter.class);
						String[] attrNameList = (String[])IT_ior.in.decodeORBArray(String.class);
						StrRtnRowValueListHolder returnValue_holder = new StrRtnRowValueListHolder();
						ENV IT_env = (ENV)IT_ior.in.decodeORBType(ENV.class);
						int result = get(invokeId, dn, filter, attrNameList, returnValue_holder);

						if (!IT_env.isResponse()) return;

						ResponseIOR IT_respIOR = new ResponseIOR(IT_ior.getReqId(),IT_ior.getCommId());
						IT_respIOR.out.encodeORBLong(result);
						IT_respIOR.out.encodeORBArray( returnValue_holder.value );
						IT_respIOR.answer();
					}
					break;
				case GenericRM.GenericRM_ACTION_getMaxValue:
					{
						InvokeId invokeId = (InvokeId)IT_ior.in.decodeORBType(InvokeId.class);
						NameComponent[] dn = (NameComponent[])IT_ior.in.decodeORBArray(NameComponent.class);
						RMFilter filter = (RMFilter)IT_ior.in.decodeORBType(RMFilter.class);
						// Max and min take a single attribute name string rather than a list, and
						// return their value as a string through a CORBA StringHolder.
						String attrName = IT_ior.in.decodeORBString();
						// StringHolder starts with a null value, and whatever the implementation
						// leaves there is what encodeORBString receives.
						StringHolder max_holder = new StringHolder();
						ENV IT_env = (ENV)IT_ior.in.decodeORBType(ENV.class);
						int result = getMaxValue(invokeId, dn, filter, attrName, max_holder);

						if (!IT_env.isResponse()) return;

						ResponseIOR IT_respIOR = new ResponseIOR(IT_ior.getReqId(),IT_ior.getCommId());
						IT_respIOR.out.encodeORBLong(result);
						IT_respIOR.out.encodeORBString(max_holder.value);
						IT_respIOR.answer();
					}
					break;
				case GenericRM.GenericRM_ACTION_getMinValue:
					{
						InvokeId invokeId = (InvokeId)IT_ior.in.decodeORBType(InvokeId.class);
						NameComponent[] dn = (NameComponent[])IT_ior.in.decodeORBArray(NameComponent.class);
						RMFilter filter = (RMFilter)IT_ior.in.decodeORBType(RMFilter.class);
						String attrName = IT_ior.in.decodeORBString();
						StringHolder min_holder = new StringHolder();
						ENV IT_env = (ENV)IT_ior.in.decodeORBType(ENV.class);
						int result = getMinValue(invokeId, dn, filter, attrName, min_holder);

						if (!IT_env.isResponse()) return;

						ResponseIOR IT_respIOR = new ResponseIOR(IT_ior.getReqId(),IT_ior.getCommId());
						IT_respIOR.out.encodeORBLong(result);
						IT_respIOR.out.encodeORBString(min_holder.value);
						IT_respIOR.answer();
					}
					break;
				case GenericRM.GenericRM_ACTION_getCount:
					{
						InvokeId invokeId = (InvokeId)IT_ior.in.decodeORBType(InvokeId.class);
						NameComponent[] dn = (NameComponent[])IT_ior.in.decodeORBArray(NameComponent.class);
						RMFilter filter = (RMFilter)IT_ior.in.decodeORBType(RMFilter.class);
						// IntHolder's value starts at 0, so if getCount never sets it the reply
						// carries a count of 0.
						IntHolder count_holder = new IntHolder();
						ENV IT_env = (ENV)IT_ior.in.decodeORBType(ENV.class);
						int result = getCount(invokeId, dn, filter, count_holder);

						if (!IT_env.isResponse()) return;

						ResponseIOR IT_respIOR = new ResponseIOR(IT_ior.getReqId(),IT_ior.getCommId());
						IT_respIOR.out.encodeORBLong(result);
						// The count goes out as a second ORB long after the result.
						IT_respIOR.out.encodeORBLong(count_holder.value);
						IT_respIOR.answer();
					}
					break;
				case GenericRM.GenericRM_ACTION_getCountByGroup:
					{
						InvokeId invokeId = (InvokeId)IT_ior.in.decodeORBType(InvokeId.class);
						NameComponent[] dn = (NameComponent[])IT_ior.in.decodeORBArray(NameComponent.class);
						RMFilter filter = (RMFilter)IT_ior.in.decodeORBType(RMFilter.class);
						String[] attrNameList = (String[])IT_ior.in.decodeORBArray(String.class);
						// Grouped counts come back as rows in a StrRtnRowValueListHolder, not as a
						// single int as with getCount.
						StrRtnRowValueListHolder count_holder = new StrRtnRowValueListHolder();
						ENV IT_env = (ENV)IT_ior.in.decodeORBType(ENV.class);
						int result = getCountByGroup(invokeId, dn, filter, attrNameList, count_holder);

						if (!IT_env.isResponse()) return;

						ResponseIOR IT_respIOR = new ResponseIOR(IT_ior.getReqId(),IT_ior.getCommId());
						IT_respIOR.out.encodeORBLong(result);
						IT_respIOR.out.encodeORBArray( count_holder.value );
						IT_respIOR.answer();
					}
					break;
				default:
					{
						// For an unmatched operation id, the code answers with an ExceptionIOR
						// with code 260 through DispatchIOR; nothing is invoked.
						ExceptionIOR IT_expIOR = new ExceptionIOR(IT_ior.getReqId(), (short) 260,IT_ior.getCommId());
						DispatchIOR.handleSendIOR(IT_expIOR);
					}
					break;
			}
		}catch(Exception exp){
			// Decoding or implementation failures are logged with the request ids and answered
			// with the same code 260, so unknown ids and failures look alike to the caller.
			Debugger.getLogger().logExcept("GenericRMPOA::dispatch: " + "ior[reqId = " + IT_ior.getReqId() + " OprId = " + IT_ior.getOprId() + "]",exp);
			ExceptionIOR IT_expIOR = new ExceptionIOR(IT_ior.getReqId(), (short) 260,IT_ior.getCommId());
			DispatchIOR.handleSendIOR(IT_expIOR);
		}
		Debugger.getLogger().logDebug("Exit GenericRMPOA::dispatch: " + "ior[reqId = " + IT_ior.getReqId() + " OprId = " + IT_ior.getOprId() + "]");
	}
}
