/*
 * Turns each incoming EFDManager request into a call on an abstract interface method and, when
 * asked, into a reply. dispatch switches on the request's operation id and reads that operation's
 * arguments from ior.in in a fixed order, always ending with an ENV. It then calls the
 * implementation that a subclass supplies. If ENV.isResponse() is true, it builds a ResponseIOR on
 * the request's own reqId and commId, holding the integer result and then any output holder's
 * value; otherwise it sends nothing. An unmatched operation id, or any exception while decoding,
 * invoking or answering, gets an ExceptionIOR with code 260 instead.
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

/**
 * Abstract because it supplies only the request-to-call mapping in dispatch; every EFDManager
 * operation that dispatch invokes must be implemented by a subclass.
 */
public abstract class EFDManagerPOA extends ORBObject implements rallevik.ems.common.idlmap.EFDManager {
	public EFDManagerPOA() {
		// The interface name is handed to the ORBObject base; nothing in this class reads it back.
		super("EFDManager");
	}

	/**
	 * One try block covers decoding, the call and the reply, so a malformed request or a throwing
	 * implementation still produces an ExceptionIOR rather than silence.
	 */
	public void dispatch(RequestIOR ior) {
		try {
			Debugger.getLogger().logDebug(
					"Enter EFDManagerPOA::dispatch: ior[reqId = "
							+ ior.getReqId() + " OprId = " + ior.getOprId()
							+ "]");
			// Each case is keyed by an EFDManager_ACTION_* constant from the implemented
			// interface. Each case body is braced so that its locals can reuse the same names
			// across cases.
			switch (ior.getOprId()) {
			case EFDManager_ACTION_getSomeRecords: {
				// Input Parameters
				InvokeId invokeId = (InvokeId) ior.in
						.decodeORBType(InvokeId.class);
				// Arguments are read one after another from ior.in, so these calls must keep the
				// exact encoded order: invokeId, dn, filter, attrNameList, startPos, length, then
				// ENV. Swapping any two would misread every later field.
				NameComponent[] dn = (NameComponent[]) ior.in.decodeORBArray(NameComponent.class);
				RMFilter filter = (RMFilter) ior.in.decodeORBType(RMFilter.class);
				String[] attrNameList = (String[]) ior.in.decodeORBArray(String.class);
				// decodeORBLong yields a Java int, matching the 32-bit CORBA long, so startPos and
				// length reach getSomeRecords as plain ints.
				int startPos = ior.in.decodeORBLong();
				int length = ior.in.decodeORBLong();
				// Ouput Parameters
				StrRtnRowValueListHolder returnValue_holder = new StrRtnRowValueListHolder();
				// ENV trails the arguments on the wire, so it is decoded last. The holder above is
				// only an output slot and is not read from the stream.
				ENV IT_env = (ENV) ior.in.decodeORBType(ENV.class);
				// invoke the specified method
				int result = getSomeRecords(invokeId, dn, filter,
						attrNameList, startPos, length, returnValue_holder);
				// For a call that wants no response, the implementation still runs for its effects
				// but no reply is built. This return also skips the exit debug log at the end of
				// dispatch.
				if (!IT_env.isResponse()) {
					return;
				}
				ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior
						.getCommId());
				// The reply layout is the result code first and then the holder's row array; a
				// reader must take them in that order.
				respIOR.out.encodeORBLong(result);
				respIOR.out.encodeORBArray(returnValue_holder.value);
				respIOR.answer();
				break;
			}
			// Same input order as getSomeRecords, minus startPos and length.
			case EFDManager_ACTION_get: {
				// Input Parameters
				InvokeId invokeId = (InvokeId) ior.in
						.decodeORBType(InvokeId.class);
				NameComponent[] dn = (NameComponent[]) ior.in.decodeORBArray(NameComponent.class);
				RMFilter filter = (RMFilter) ior.in.decodeORBType(RMFilter.class);
				String[] attrNameList = (String[]) ior.in.decodeORBArray(String.class);
				// Ouput Parameters
				StrRtnRowValueListHolder returnValue_holder = new StrRtnRowValueListHolder();
				ENV IT_env = (ENV) ior.in.decodeORBType(ENV.class);
				// invoke the specified method
				int result = get(invokeId, dn, filter, attrNameList,
						returnValue_holder);
				if (!IT_env.isResponse()) {
					return;
				}
				ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior
						.getCommId());
				respIOR.out.encodeORBLong(result);
				respIOR.out.encodeORBArray(returnValue_holder.value);
				respIOR.answer();
				break;
			}
			// getMaxValue takes a single attribute name string, and its answer travels back as a
			// string in max_holder after the result code.
			case EFDManager_ACTION_getMaxValue: {
				// Input Parameters
				InvokeId invokeId = (InvokeId) ior.in
						.decodeORBType(InvokeId.class);
				NameComponent[] dn = (NameComponent[]) ior.in.decodeORBArray(NameComponent.class);
				RMFilter filter = (RMFilter) ior.in.decodeORBType(RMFilter.class);
				String attrName = ior.in.decodeORBString();
				// Ouput Parameters
				StringHolder max_holder = new StringHolder();
				ENV IT_env = (ENV) ior.in.decodeORBType(ENV.class);
				// invoke the specified method
				int result = getMaxValue(invokeId, dn, filter, attrName,
						max_holder);
				if (!IT_env.isResponse()) {
					return;
				}
				ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior
						.getCommId());
				respIOR.out.encodeORBLong(result);
				respIOR.out.encodeORBString(max_holder.value);
				respIOR.answer();
				break;
			}
			// Mirrors getMaxValue, with min_holder carrying the string answer.
			case EFDManager_ACTION_getMinValue: {
				// Input Parameters
				InvokeId invokeId = (InvokeId) ior.in
						.decodeORBType(InvokeId.class);
				NameComponent[] dn = (NameComponent[]) ior.in.decodeORBArray(NameComponent.class);
				RMFilter filter = (RMFilter) ior.in.decodeORBType(RMFilter.class);
				String attrName = ior.in.decodeORBString();
				// Ouput Parameters
				StringHolder min_holder = new StringHolder();
				ENV IT_env = (ENV) ior.in.decodeORBType(ENV.class);
				// invoke the specified method
				int result = getMinValue(invokeId, dn, filter, attrName,
						min_holder);
				if (!IT_env.isResponse()) {
					return;
				}
				ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior
						.getCommId());
				respIOR.out.encodeORBLong(result);
				respIOR.out.encodeORBString(min_holder.value);
				respIOR.answer();
				break;
			}
			case EFDManager_ACTION_getCount: {
				// Input Parameters
				InvokeId invokeId = (InvokeId) ior.in
						.decodeORBType(InvokeId.class);
				NameComponent[] dn = (NameComponent[]) ior.in.decodeORBArray(NameComponent.class);
				RMFilter filter = (RMFilter) ior.in.decodeORBType(RMFilter.class);
				// Ouput Parameters
				IntHolder count_holder = new IntHolder();
				ENV IT_env = (ENV) ior.in.decodeORBType(ENV.class);
				// invoke the specified method
				int result = getCount(invokeId, dn, filter, count_holder);
				if (!IT_env.isResponse()) {
					return;
				}
				ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior
						.getCommId());
				respIOR.out.encodeORBLong(result);
				// getCount replies with two ints: the result code, then the count that the
				// implementation stored in count_holder.
				respIOR.out.encodeORBLong(count_holder.value);
				respIOR.answer();
				break;
			}
			// The output here is a StrRtnRowValueListHolder, encoded as an array after the result
			// code in the same way as get.
			case EFDManager_ACTION_getCountByGroup: {
				// Input Parameters
				InvokeId invokeId = (InvokeId) ior.in
						.decodeORBType(InvokeId.class);
				NameComponent[] dn = (NameComponent[]) ior.in.decodeORBArray(NameComponent.class);
				RMFilter filter = (RMFilter) ior.in.decodeORBType(RMFilter.class);
				String[] attrNameList = (String[]) ior.in.decodeORBArray(String.class);
				// Ouput Parameters
				StrRtnRowValueListHolder count_holder = new StrRtnRowValueListHolder();
				ENV IT_env = (ENV) ior.in.decodeORBType(ENV.class);
				// invoke the specified method
				int result = getCountByGroup(invokeId, dn, filter,
						attrNameList, count_holder);
				if (!IT_env.isResponse()) {
					return;
				}
				ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior
						.getCommId());
				respIOR.out.encodeORBLong(result);
				respIOR.out.encodeORBArray(count_holder.value);
				respIOR.answer();
				break;
			}
			// CreateEFD, DeleteEFD and Deactivate take only invokeId and dn, and reply with only
			// the result code.
			case EFDManager_ACTION_CreateEFD: {
				// Input Parameters
				InvokeId invokeId = (InvokeId) ior.in
						.decodeORBType(InvokeId.class);
				NameComponent[] dn = (NameComponent[]) ior.in.decodeORBArray(NameComponent.class);
				ENV IT_env = (ENV) ior.in.decodeORBType(ENV.class);
				// invoke the specified method
				int result = CreateEFD(invokeId, dn);
				if (!IT_env.isResponse()) {
					return;
				}
				ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior
						.getCommId());
				respIOR.out.encodeORBLong(result);
				respIOR.answer();
				break;
			}
			case EFDManager_ACTION_DeleteEFD: {
				// Input Parameters
				InvokeId invokeId = (InvokeId) ior.in
						.decodeORBType(InvokeId.class);
				NameComponent[] dn = (NameComponent[]) ior.in.decodeORBArray(NameComponent.class);
				ENV IT_env = (ENV) ior.in.decodeORBType(ENV.class);
				// invoke the specified method
				int result = DeleteEFD(invokeId, dn);
				if (!IT_env.isResponse()) {
					return;
				}
				ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior
						.getCommId());
				respIOR.out.encodeORBLong(result);
				respIOR.answer();
				break;
			}
			case EFDManager_ACTION_Activate: {
				// Input Parameters
				InvokeId invokeId = (InvokeId) ior.in
						.decodeORBType(InvokeId.class);
				NameComponent[] dn = (NameComponent[]) ior.in.decodeORBArray(NameComponent.class);
				// This is the only branch that hands ENV to the implementation, after its commId
				// has been replaced by the request's. The isResponse check below reads that same
				// object, so it sees any change Activate makes to it.
				ENV IT_env = (ENV) ior.in.decodeORBType(ENV.class);
				// pass the caller's communication id on to Activate
				IT_env.commId = ior.getCommId();

				// invoke the specified method
				int result = Activate(invokeId, dn, IT_env);
				if (!IT_env.isResponse()) {
					return;
				}
				ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior
						.getCommId());
				respIOR.out.encodeORBLong(result);
				respIOR.answer();
				break;
			}
			case EFDManager_ACTION_Deactivate: {
				// Input Parameters
				InvokeId invokeId = (InvokeId) ior.in
						.decodeORBType(InvokeId.class);
				NameComponent[] dn = (NameComponent[]) ior.in.decodeORBArray(NameComponent.class);
				ENV IT_env = (ENV) ior.in.decodeORBType(ENV.class);
				// invoke the specified method
				int result = Deactivate(invokeId, dn);
				if (!IT_env.isResponse()) {
					return;
				}
				ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior
						.getCommId());
				respIOR.out.encodeORBLong(result);
				respIOR.answer();
				break;
			}
			case EFDManager_ACTION_SetFloodRate: {
				// Input Parameters
				InvokeId invokeId = (InvokeId) ior.in
						.decodeORBType(InvokeId.class);
				NameComponent[] dn = (NameComponent[]) ior.in.decodeORBArray(NameComponent.class);
				// eventFloodRate sits between dn and ENV on the wire and is passed through as an
				// int.
				int eventFloodRate = ior.in.decodeORBLong();
				ENV IT_env = (ENV) ior.in.decodeORBType(ENV.class);
				// invoke the specified method
				int result = SetFloodRate(invokeId, dn, eventFloodRate);
				if (!IT_env.isResponse()) {
					return;
				}
				ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior
						.getCommId());
				respIOR.out.encodeORBLong(result);
				respIOR.answer();
				break;
			}
			// An operation id without a case runs no implementation method. It is refused with an
			// ExceptionIOR sent through DispatchIOR.handleSendIOR rather than answer().
			default: {
				ExceptionIOR expIOR = new ExceptionIOR(ior.getReqId(),
						(short) 260,
						ior.getCommId());
				DispatchIOR.handleSendIOR(expIOR);
				break;
			}
			}
		} catch (Exception exp) {
			// Logs the request and operation ids with the exception, then sends the same code 260
			// used for an unknown operation.
			Debugger.getLogger().logExcept(
					"EFDManagerPOA::dispatch: ior[reqId = " + ior.getReqId()
							+ " OprId = " + ior.getOprId() + "]", exp);
			ExceptionIOR expIOR = new ExceptionIOR(ior.getReqId(),
					(short) 260, ior
							.getCommId());
			DispatchIOR.handleSendIOR(expIOR);
		}
		// Reached after a completed reply, an unknown-operation refusal or a caught exception, but
		// not after a one-way early return.
		Debugger.getLogger().logDebug(
				"Exit EFDManagerPOA::dispatch: ior[reqId = " + ior.getReqId()
						+ " OprId = " + ior.getOprId() + "]");
	}
}
