/*
 * Server-side skeleton for DomainMgr: dispatch switches on the operation code, decodes that
 * operation's arguments from ior.in in wire order, and calls the matching abstract method, which a
 * subclass implements. If the request's ENV asks for a response, it writes the int result, then
 * any out value, to a ResponseIOR. An unknown code, or any exception while decoding, calling or
 * replying, produces an ExceptionIOR with code 260 sent through DispatchIOR. Every case follows
 * the same order: decode, call, check, encode, answer.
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

public abstract class DomainMgrPOA extends ORBObject implements DomainMgr
{
	public DomainMgrPOA()
	{
		super("DomainMgr");
	}

	/**
	 * ior.in must hold the arguments in exactly the order each case reads them, ending with the
	 * ENV; otherwise later reads decode the wrong fields.
	 */
	public void dispatch(RequestIOR ior)
	{
		try
		{
			Debugger.getLogger().logDebug("Enter DomainMgrPOA::dispatch: ior[reqId = " + ior.getReqId() + " OprId = " + ior.getOprId() + "]");
			switch(ior.getOprId())
			{
			// startPos and length are passed unchanged to getSomeRecords; the rows it puts in
			// returnValue_holder are encoded after the result code.
			case DomainMgr_ACTION_getSomeRecords:
				{
					InvokeId invokeId = (InvokeId)ior.in.decodeORBType(InvokeId.class);
					NameComponent dn[] = (NameComponent[])ior.in.decodeORBArray(NameComponent.class);
					RMFilter filter = (RMFilter)ior.in.decodeORBType(RMFilter.class);
					String attrNameList[] = (String[])ior.in.decodeORBArray(String.class);
					int startPos = ior.in.decodeORBLong();
					int length = ior.in.decodeORBLong();
					// The holder is created empty before the call so getSomeRecords can fill its
					// value as an out parameter.
					StrRtnRowValueListHolder returnValue_holder = new StrRtnRowValueListHolder();
					// ENV is the last item in the stream and is read only after all arguments.
					ENV IT_env = (ENV)ior.in.decodeORBType(ENV.class);
					int result = getSomeRecords(invokeId, dn, filter, attrNameList, startPos, length, returnValue_holder);
					// When no response is wanted the call still runs, but nothing is sent and the
					// exit log is skipped.
					if(!IT_env.isResponse())
						return;
					// The reply reuses the request's id and comm id; the result goes first, then
					// the holder's value.
					ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
					respIOR.out.encodeORBLong(result);
					respIOR.out.encodeORBArray(returnValue_holder.value);
					respIOR.answer();
				}
				break;

			// Same layout as getSomeRecords, minus startPos and length.
			case DomainMgr_ACTION_get:
				{
					InvokeId invokeId = (InvokeId)ior.in.decodeORBType(InvokeId.class);
					NameComponent dn[] = (NameComponent[])ior.in.decodeORBArray(NameComponent.class);
					RMFilter filter = (RMFilter)ior.in.decodeORBType(RMFilter.class);
					String attrNameList[] = (String[])ior.in.decodeORBArray(String.class);
					StrRtnRowValueListHolder returnValue_holder = new StrRtnRowValueListHolder();
					ENV IT_env = (ENV)ior.in.decodeORBType(ENV.class);
					int result = get(invokeId, dn, filter, attrNameList, returnValue_holder);
					if(!IT_env.isResponse())
						return;
					ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
					respIOR.out.encodeORBLong(result);
					respIOR.out.encodeORBArray(returnValue_holder.value);
					respIOR.answer();
				}
				break;

			// Reads one attribute name as a string rather than a list, and returns one string
			// through max_holder.
			case DomainMgr_ACTION_getMaxValue:
				{
					InvokeId invokeId = (InvokeId)ior.in.decodeORBType(InvokeId.class);
					NameComponent dn[] = (NameComponent[])ior.in.decodeORBArray(NameComponent.class);
					RMFilter filter = (RMFilter)ior.in.decodeORBType(RMFilter.class);
					String attrName = ior.in.decodeORBString();
					StringHolder max_holder = new StringHolder();
					ENV IT_env = (ENV)ior.in.decodeORBType(ENV.class);
					int result = getMaxValue(invokeId, dn, filter, attrName, max_holder);
					if(!IT_env.isResponse())
						return;
					ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
					respIOR.out.encodeORBLong(result);
					respIOR.out.encodeORBString(max_holder.value);
					respIOR.answer();
				}
				break;

			case DomainMgr_ACTION_getMinValue:
				{
					InvokeId invokeId = (InvokeId)ior.in.decodeORBType(InvokeId.class);
					NameComponent dn[] = (NameComponent[])ior.in.decodeORBArray(NameComponent.class);
					RMFilter filter = (RMFilter)ior.in.decodeORBType(RMFilter.class);
					String attrName = ior.in.decodeORBString();
					StringHolder min_holder = new StringHolder();
					ENV IT_env = (ENV)ior.in.decodeORBType(ENV.class);
					int result = getMinValue(invokeId, dn, filter, attrName, min_holder);
					if(!IT_env.isResponse())
						return;
					ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
					respIOR.out.encodeORBLong(result);
					respIOR.out.encodeORBString(min_holder.value);
					respIOR.answer();
				}
				break;

			case DomainMgr_ACTION_getCount:
				{
					InvokeId invokeId = (InvokeId)ior.in.decodeORBType(InvokeId.class);
					NameComponent dn[] = (NameComponent[])ior.in.decodeORBArray(NameComponent.class);
					RMFilter filter = (RMFilter)ior.in.decodeORBType(RMFilter.class);
					// IntHolder starts at 0, so if getCount never sets it the reply carries 0; a
					// result of 0 with a count of 42 is sent as two longs, 0 then 42.
					IntHolder count_holder = new IntHolder();
					ENV IT_env = (ENV)ior.in.decodeORBType(ENV.class);
					int result = getCount(invokeId, dn, filter, count_holder);
					if(!IT_env.isResponse())
						return;
					ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
					respIOR.out.encodeORBLong(result);
					respIOR.out.encodeORBLong(count_holder.value);
					respIOR.answer();
				}
				break;

			case DomainMgr_ACTION_getCountByGroup:
				{
					InvokeId invokeId = (InvokeId)ior.in.decodeORBType(InvokeId.class);
					NameComponent dn[] = (NameComponent[])ior.in.decodeORBArray(NameComponent.class);
					RMFilter filter = (RMFilter)ior.in.decodeORBType(RMFilter.class);
					String attrNameList[] = (String[])ior.in.decodeORBArray(String.class);
					// Named count_holder but typed like the row lists of get, so the reply encodes
					// it as an array.
					StrRtnRowValueListHolder count_holder = new StrRtnRowValueListHolder();
					ENV IT_env = (ENV)ior.in.decodeORBType(ENV.class);
					int result = getCountByGroup(invokeId, dn, filter, attrNameList, count_holder);
					if(!IT_env.isResponse())
						return;
					ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
					respIOR.out.encodeORBLong(result);
					respIOR.out.encodeORBArray(count_holder.value);
					respIOR.answer();
				}
				break;

			// Only the InvokeId and dn travel for domain create and delete; the reply is the
			// result code alone.
			case DomainMgr_ACTION_createDomain:
				{
					InvokeId invokeId = (InvokeId)ior.in.decodeORBType(InvokeId.class);
					NameComponent dn[] = (NameComponent[])ior.in.decodeORBArray(NameComponent.class);
					ENV IT_env = (ENV)ior.in.decodeORBType(ENV.class);
					int result = createDomain(invokeId, dn);
					if(!IT_env.isResponse())
						return;
					ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
					respIOR.out.encodeORBLong(result);
					respIOR.answer();
				}
				break;

			case DomainMgr_ACTION_deleteDomain:
				{
					InvokeId invokeId = (InvokeId)ior.in.decodeORBType(InvokeId.class);
					NameComponent dn[] = (NameComponent[])ior.in.decodeORBArray(NameComponent.class);
					ENV IT_env = (ENV)ior.in.decodeORBType(ENV.class);
					int result = deleteDomain(invokeId, dn);
					if(!IT_env.isResponse())
						return;
					ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
					respIOR.out.encodeORBLong(result);
					respIOR.answer();
				}
				break;

			// Codes outside 0–7 end here and always get an exception reply, because ENV is never
			// read on this path.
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
			// Exceptions from decoding, from the subclass method or from encoding land here; this
			// reply is sent without checking ENV.
			Debugger.getLogger().logExcept("DomainMgrPOA::dispatch: ior[reqId = " + ior.getReqId() + " OprId = " + ior.getOprId() + "]", exp);
			ExceptionIOR expIOR = new ExceptionIOR(ior.getReqId(), (short)260, ior.getCommId());
			DispatchIOR.handleSendIOR(expIOR);
		}
		// Reached after a break or after the catch, but not after the no-response returns.
		Debugger.getLogger().logDebug("Exit DomainMgrPOA::dispatch: ior[reqId = " + ior.getReqId() + " OprId = " + ior.getOprId() + "]");
	}
}
