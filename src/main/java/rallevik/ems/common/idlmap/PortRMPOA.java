/*
 * Server-side dispatcher that turns each incoming request into a call on the PortRM implementation
 * that a subclass supplies. dispatch switches on the request's operation id and decodes that
 * operation's in-arguments from ior.in in a fixed order, then a trailing ENV. It calls the
 * matching method, passing fresh holders for any out-values. When ENV asks for a response, it
 * writes the int result and any holder value into a ResponseIOR and answers it. Unknown ids and
 * any exception both produce an ExceptionIOR with code 0x104, and no state is kept between
 * requests.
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
 * Left abstract, so a concrete subclass must provide every PortRM operation that dispatch calls.
 */
public abstract class PortRMPOA extends ORBObject implements PortRM {
	public PortRMPOA() {
		super("PortRM");
	}

	// 分发函数
	public void dispatch(RequestIOR ior) {
		// Everything runs inside one try, so a failure while decoding, in the implementation or
		// while encoding is turned into an exception reply.
		try {
			Debugger.getLogger().logDebug("Enter PortRMPOA::dispatch: ior[reqId = " + ior.getReqId() + " OprId = " + ior.getOprId() + "]");
			// For example, OprId 9 reaches the save case, which decodes an InvokeId, a name path,
			// a PORT_Info and then ENV, calls save, and replies with just the int result.
			switch (ior.getOprId()) {
			case PortRM.PortRM_ACTION_getSomeRecords: {
				// Fields are read in the order the caller wrote them, so the decode order in each
				// case must not change.
				InvokeId invokeId = (InvokeId) ior.in.decodeORBType(InvokeId.class);
				NameComponent[] dn = (NameComponent[]) ior.in.decodeORBArray(NameComponent.class);
				RMFilter filter = (RMFilter) ior.in.decodeORBType(RMFilter.class);
				String[] attrNameList = (String[]) ior.in.decodeORBArray(String.class);
				// Both paging values travel as ORB longs and are passed to getSomeRecords without
				// any checking here.
				int startPos = ior.in.decodeORBLong();
				int length = ior.in.decodeORBLong();
				// The holder is created empty and the implementation is expected to fill its value
				// before returning.
				final StrRtnRowValueListHolder returnValue_holder = new StrRtnRowValueListHolder();
				// ENV is always read after the in-arguments, because it follows them in the
				// request.
				ENV IT_env = (ENV) ior.in.decodeORBType(ENV.class);
				int result = this.getSomeRecords(invokeId, dn, filter, attrNameList, startPos, length, returnValue_holder);
				// A request that asks for no response ends here, and this early return also skips
				// the exit debug log at the end of dispatch.
				if (!IT_env.isResponse()) {
					return;
				}
				// The reply reuses the request id and comm id so the caller can match it to its
				// request.
				ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
				// The int result always comes first, then any out-value.
				respIOR.out.encodeORBLong(result);
				respIOR.out.encodeORBArray(returnValue_holder.value);
				respIOR.answer();
				break;
			}
			case PortRM.PortRM_ACTION_get: {
				InvokeId invokeId = (InvokeId) ior.in.decodeORBType(InvokeId.class);
				NameComponent[] dn = (NameComponent[]) ior.in.decodeORBArray(NameComponent.class);
				RMFilter filter = (RMFilter) ior.in.decodeORBType(RMFilter.class);
				String[] attrNameList = (String[]) ior.in.decodeORBArray(String.class);
				final StrRtnRowValueListHolder returnValue_holder = new StrRtnRowValueListHolder();
				ENV IT_env = (ENV) ior.in.decodeORBType(ENV.class);
				int result = this.get(invokeId, dn, filter, attrNameList, returnValue_holder);
				if (!IT_env.isResponse()) {
					return;
				}
				ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
				respIOR.out.encodeORBLong(result);
				respIOR.out.encodeORBArray(returnValue_holder.value);
				respIOR.answer();
				break;
			}
			case PortRM.PortRM_ACTION_getMaxValue: {
				InvokeId invokeId = (InvokeId) ior.in.decodeORBType(InvokeId.class);
				NameComponent[] dn = (NameComponent[]) ior.in.decodeORBArray(NameComponent.class);
				RMFilter filter = (RMFilter) ior.in.decodeORBType(RMFilter.class);
				// Unlike get, this takes a single attribute name, and the maximum comes back as a
				// string.
				String attrName = ior.in.decodeORBString();
				StringHolder max_holder = new StringHolder();
				ENV IT_env = (ENV) ior.in.decodeORBType(ENV.class);
				int result = this.getMaxValue(invokeId, dn, filter, attrName, max_holder);
				if (!IT_env.isResponse()) {
					return;
				}
				ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
				respIOR.out.encodeORBLong(result);
				// Whatever the implementation left in max_holder.value is encoded as is.
				respIOR.out.encodeORBString(max_holder.value);
				respIOR.answer();
				break;
			}
			case PortRM.PortRM_ACTION_getMinValue: {
				InvokeId invokeId = (InvokeId) ior.in.decodeORBType(InvokeId.class);
				NameComponent[] dn = (NameComponent[]) ior.in.decodeORBArray(NameComponent.class);
				RMFilter filter = (RMFilter) ior.in.decodeORBType(RMFilter.class);
				String attrName = ior.in.decodeORBString();
				StringHolder min_holder = new StringHolder();
				ENV IT_env = (ENV) ior.in.decodeORBType(ENV.class);
				int result = this.getMinValue(invokeId, dn, filter, attrName, min_holder);
				if (!IT_env.isResponse()) {
					return;
				}
				ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
				respIOR.out.encodeORBLong(result);
				respIOR.out.encodeORBString(min_holder.value);
				respIOR.answer();
				break;
			}
			case PortRM.PortRM_ACTION_getCount: {
				InvokeId invokeId = (InvokeId) ior.in.decodeORBType(InvokeId.class);
				NameComponent[] dn = (NameComponent[]) ior.in.decodeORBArray(NameComponent.class);
				RMFilter filter = (RMFilter) ior.in.decodeORBType(RMFilter.class);
				// IntHolder starts at 0, so 0 is sent if the implementation does not set a count.
				IntHolder count_holder = new IntHolder();
				ENV IT_env = (ENV) ior.in.decodeORBType(ENV.class);
				int result = this.getCount(invokeId, dn, filter, count_holder);
				if (!IT_env.isResponse()) {
					return;
				}
				ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
				respIOR.out.encodeORBLong(result);
				respIOR.out.encodeORBLong(count_holder.value);
				respIOR.answer();
				break;
			}
			case PortRM.PortRM_ACTION_getCountByGroup: {
				InvokeId invokeId = (InvokeId) ior.in.decodeORBType(InvokeId.class);
				NameComponent[] dn = (NameComponent[]) ior.in.decodeORBArray(NameComponent.class);
				RMFilter filter = (RMFilter) ior.in.decodeORBType(RMFilter.class);
				String[] attrNameList = (String[]) ior.in.decodeORBArray(String.class);
				// Grouped counts reuse the row-value holder type rather than a plain int.
				final StrRtnRowValueListHolder count_holder = new StrRtnRowValueListHolder();
				ENV IT_env = (ENV) ior.in.decodeORBType(ENV.class);
				int result = this.getCountByGroup(invokeId, dn, filter, attrNameList, count_holder);
				if (!IT_env.isResponse()) {
					return;
				}
				ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
				respIOR.out.encodeORBLong(result);
				respIOR.out.encodeORBArray(count_holder.value);
				respIOR.answer();
				break;
			}
			case PortRM.PortRM_ACTION_enable: {
				InvokeId invokeId = (InvokeId) ior.in.decodeORBType(InvokeId.class);
				NameComponent[] dn = (NameComponent[]) ior.in.decodeORBArray(NameComponent.class);
				// enable, disable, modify and save share this layout of InvokeId, name path and
				// PORT_Info, and they reply with only the result code.
				PORT_Info portInfo = (PORT_Info) ior.in.decodeORBType(PORT_Info.class);
				ENV IT_env = (ENV) ior.in.decodeORBType(ENV.class);
				int result = this.enable(invokeId, dn, portInfo);
				if (!IT_env.isResponse()) {
					return;
				}
				ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
				respIOR.out.encodeORBLong(result);
				respIOR.answer();
				break;
			}
			case PortRM.PortRM_ACTION_disable: {
				InvokeId invokeId = (InvokeId) ior.in.decodeORBType(InvokeId.class);
				NameComponent[] dn = (NameComponent[]) ior.in.decodeORBArray(NameComponent.class);
				PORT_Info portInfo = (PORT_Info) ior.in.decodeORBType(PORT_Info.class);
				ENV IT_env = (ENV) ior.in.decodeORBType(ENV.class);
				int result = this.disable(invokeId, dn, portInfo);
				if (!IT_env.isResponse()) {
					return;
				}
				ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
				respIOR.out.encodeORBLong(result);
				respIOR.answer();
				break;
			}
			case PortRM.PortRM_ACTION_modify: {
				InvokeId invokeId = (InvokeId) ior.in.decodeORBType(InvokeId.class);
				NameComponent[] dn = (NameComponent[]) ior.in.decodeORBArray(NameComponent.class);
				PORT_Info portInfo = (PORT_Info) ior.in.decodeORBType(PORT_Info.class);
				ENV IT_env = (ENV) ior.in.decodeORBType(ENV.class);
				int result = this.modify(invokeId, dn, portInfo);
				if (!IT_env.isResponse()) {
					return;
				}
				ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
				respIOR.out.encodeORBLong(result);
				respIOR.answer();
				break;
			}
			case PortRM.PortRM_ACTION_save: {
				InvokeId invokeId = (InvokeId) ior.in.decodeORBType(InvokeId.class);
				NameComponent[] dn = (NameComponent[]) ior.in.decodeORBArray(NameComponent.class);
				PORT_Info portInfo = (PORT_Info) ior.in.decodeORBType(PORT_Info.class);
				ENV IT_env = (ENV) ior.in.decodeORBType(ENV.class);
				int result = this.save(invokeId, dn, portInfo);
				if (!IT_env.isResponse()) {
					return;
				}
				ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
				respIOR.out.encodeORBLong(result);
				respIOR.answer();
				break;
			}
			case PortRM.PortRM_ACTION_getAllPortStatus: {
				// This call carries no InvokeId or name path, only two ints. The second is the
				// type parameter of getAllPortStatus.
				int oltId = ior.in.decodeORBLong();
				int paramType = ior.in.decodeORBLong();
				final StrNameValueType_ListHolder getAckData_holder = new StrNameValueType_ListHolder();
				ENV IT_env = (ENV) ior.in.decodeORBType(ENV.class);
				int result = this.getAllPortStatus(oltId, paramType, getAckData_holder);
				if (!IT_env.isResponse()) {
					return;
				}
				ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
				respIOR.out.encodeORBLong(result);
				respIOR.out.encodeORBArray(getAckData_holder.value);
				respIOR.answer();
				break;
			}
			case PortRM.PortRM_ACTION_deleteAllPort: {
				// deleteAllPort reads just the oltId before ENV.
				int oltId = ior.in.decodeORBLong();
				ENV IT_env = (ENV) ior.in.decodeORBType(ENV.class);
				int result = this.deleteAllPort(oltId);
				if (!IT_env.isResponse()) {
					return;
				}
				ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
				respIOR.out.encodeORBLong(result);
				respIOR.answer();
				break;
			}
			case PortRM.PortRM_ACTION_getPortStatus: {
				InvokeId invokeId = (InvokeId) ior.in.decodeORBType(InvokeId.class);
				NameComponent[] dn = (NameComponent[]) ior.in.decodeORBArray(NameComponent.class);
				// getPortStatus returns its status only through the int result, and it has no
				// out-holder.
				int paramType = ior.in.decodeORBLong();
				ENV IT_env = (ENV) ior.in.decodeORBType(ENV.class);
				int result = this.getPortStatus(invokeId, dn, paramType);
				if (!IT_env.isResponse()) {
					return;
				}
				ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
				respIOR.out.encodeORBLong(result);
				respIOR.answer();
				break;
			}
			case PortRM.PortRM_ACTION_getAdaptedAddress: {
				// No in-arguments precede ENV here, and the addresses come back through this
				// holder.
				OrbSeqStringHolder dests = new OrbSeqStringHolder();
				ENV IT_env = (ENV) ior.in.decodeORBType(ENV.class);
				int result = this.getAdaptedAddress(dests);
				if (!IT_env.isResponse()) {
					return;
				}
				ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
				respIOR.out.encodeORBLong(result);
				respIOR.out.encodeORBArray(dests.value);
				respIOR.answer();
				break;
			}
			default: {
				// Unknown ids are sent through DispatchIOR.handleSendIOR instead of a ResponseIOR.
				ExceptionIOR expIOR = new ExceptionIOR(ior.getReqId(), (short) 0x104, ior.getCommId());
				DispatchIOR.handleSendIOR(expIOR);
				break;
			}
			}
		} catch (Exception exp) {
			// The log line records the request and operation ids, then the same 0x104 exception
			// reply as for unknown ids is sent.
			Debugger.getLogger().logExcept("PortRMPOA::dispatch: ior[reqId = " + ior.getReqId() + " OprId = " + ior.getOprId() + "]", exp);
			ExceptionIOR expIOR = new ExceptionIOR(ior.getReqId(), (short) 0x104, ior.getCommId());
			DispatchIOR.handleSendIOR(expIOR);
		}
		// Reached after a break or after the catch, but not after any early return for no-response
		// requests.
		Debugger.getLogger().logDebug("Exit PortRMPOA::dispatch: ior[reqId = " + ior.getReqId() + " OprId = " + ior.getOprId() + "]");
	}
}
