/*
 * Receives one request at a time, picks the operation by its id, reads that operation's arguments
 * from the request stream, and calls the matching AlarmAttrRM method. This class is abstract and
 * does not define those methods, so a concrete subclass must supply them. Each branch then reads a
 * trailing ENV value, and only when it asks for a response is a ResponseIOR built, carrying the
 * int result followed by any out-parameter taken from its holder. An unknown operation id, or any
 * exception raised while decoding, calling or encoding, ends in an ExceptionIOR with code 260 sent
 * through DispatchIOR.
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
 * Skeleton base: subclasses implement the AlarmAttrRM operations and inherit dispatch, which turns
 * incoming requests into calls on them.
 */
public abstract class AlarmAttrRMPOA extends ORBObject implements AlarmAttrRM {
	/**
	 * Hands the literal interface name to the ORBObject constructor, so every subclass shares it.
	 */
	public AlarmAttrRMPOA() {
		super("AlarmAttrRM");
	}

	/**
	 * Runs one request to completion in the calling thread: log entry, decode, invoke, optional
	 * reply, log exit. In every branch the ENV is read only after all arguments, so the argument
	 * decodes must follow the exact order the sender encoded them in; reading one out of order
	 * shifts every later value, including the ENV.
	 */
	public void dispatch(RequestIOR ior) {
		try {
			Debugger.getLogger().logDebug(
				"Enter AlarmAttrRMPOA::dispatch: ior[reqId = "
					+ ior.getReqId()
					+ " OprId = "
					+ ior.getOprId()
					+ "]");
			// Operation ids are the AlarmAttrRM_ACTION_ constants, and every case follows the same
			// pattern, so a new operation needs its own case with its own decode list and reply
			// encoding.
			switch (ior.getOprId()) {
				case AlarmAttrRM_ACTION_getSomeRecords : {
					// The wire order for getSomeRecords is invokeId, dn, filter, attrNameList,
					// startPos, length, then ENV. startPos and length are passed through without
					// checks.
					InvokeId invokeId = (InvokeId)ior.in.decodeORBType(InvokeId.class);
					NameComponent[] dn = (NameComponent[])ior.in.decodeORBArray(NameComponent.class);
					RMFilter filter = (RMFilter)ior.in.decodeORBType(RMFilter.class);
					String[] attrNameList = (String[])ior.in.decodeORBArray(String.class);
					int startPos = ior.in.decodeORBLong();
					int length = ior.in.decodeORBLong();
					// Out-parameter: its value field starts null, and whatever the implementation
					// leaves there is what gets encoded in the reply.
					StrRtnRowValueListHolder returnValue_holder = new StrRtnRowValueListHolder();
					// The ENV trails the arguments and only tells whether the caller waits for a
					// reply.
					ENV IT_env = (ENV) ior.in.decodeORBType(ENV.class);
					// The operation runs whether or not a reply is wanted; the flag only decides
					// whether results are sent back.
					int result =
						getSomeRecords(invokeId, dn, filter, attrNameList, startPos, length, returnValue_holder);
					// One-way call: results are dropped, and returning here also skips the exit
					// debug log at the end of dispatch.
					if (!IT_env.isResponse()) {
						return;
					}
					// The reply reuses the request id and comm id of the incoming request.
					ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
					// The reply layout is the int result first, then the out-parameter, and the
					// receiving side must read them in this order.
					respIOR.out.encodeORBLong(result);
					respIOR.out.encodeORBArray(returnValue_holder.value);
					respIOR.answer();
					break;
				}
				// Same layout as getSomeRecords, without the startPos and length values.
				case AlarmAttrRM_ACTION_get : {
					InvokeId invokeId = (InvokeId)ior.in.decodeORBType(InvokeId.class);
					NameComponent[] dn = (NameComponent[])ior.in.decodeORBArray(NameComponent.class);
					RMFilter filter = (RMFilter)ior.in.decodeORBType(RMFilter.class);
					String[] attrNameList = (String[])ior.in.decodeORBArray(String.class);
					StrRtnRowValueListHolder returnValue_holder = new StrRtnRowValueListHolder();
					ENV IT_env = (ENV) ior.in.decodeORBType(ENV.class);
					int result = get(invokeId, dn, filter, attrNameList, returnValue_holder);
					if (!IT_env.isResponse()) {
						return;
					}
					ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
					respIOR.out.encodeORBLong(result);
					respIOR.out.encodeORBArray(returnValue_holder.value);
					respIOR.answer();
					break;
				}
				// attrName is a single string here, and the maximum comes back as a string in
				// max_holder, not as a row list.
				case AlarmAttrRM_ACTION_getMaxValue : {
					InvokeId invokeId = (InvokeId)ior.in.decodeORBType(InvokeId.class);
					NameComponent[] dn = (NameComponent[])ior.in.decodeORBArray(NameComponent.class);
					RMFilter filter = (RMFilter)ior.in.decodeORBType(RMFilter.class);
					String attrName = ior.in.decodeORBString();
					StringHolder max_holder = new StringHolder();
					ENV IT_env = (ENV) ior.in.decodeORBType(ENV.class);
					int result = getMaxValue(invokeId, dn, filter, attrName, max_holder);
					if (!IT_env.isResponse()) {
						return;
					}
					ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
					respIOR.out.encodeORBLong(result);
					respIOR.out.encodeORBString(max_holder.value);
					respIOR.answer();
					break;
				}
				// Mirror of getMaxValue, with the minimum returned through min_holder.
				case AlarmAttrRM_ACTION_getMinValue : {
					InvokeId invokeId = (InvokeId)ior.in.decodeORBType(InvokeId.class);
					NameComponent[] dn = (NameComponent[])ior.in.decodeORBArray(NameComponent.class);
					RMFilter filter = (RMFilter)ior.in.decodeORBType(RMFilter.class);
					String attrName = ior.in.decodeORBString();
					StringHolder min_holder = new StringHolder();
					ENV IT_env = (ENV) ior.in.decodeORBType(ENV.class);
					int result = getMinValue(invokeId, dn, filter, attrName, min_holder);
					if (!IT_env.isResponse()) {
						return;
					}
					ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
					respIOR.out.encodeORBLong(result);
					respIOR.out.encodeORBString(min_holder.value);
					respIOR.answer();
					break;
				}
				// No attribute list is read; the count is an IntHolder and is encoded as a second
				// long after the result.
				case AlarmAttrRM_ACTION_getCount : {
					InvokeId invokeId = (InvokeId)ior.in.decodeORBType(InvokeId.class);
					NameComponent[] dn = (NameComponent[])ior.in.decodeORBArray(NameComponent.class);
					RMFilter filter = (RMFilter)ior.in.decodeORBType(RMFilter.class);
					IntHolder count_holder = new IntHolder();
					ENV IT_env = (ENV) ior.in.decodeORBType(ENV.class);
					int result = getCount(invokeId, dn, filter, count_holder);
					if (!IT_env.isResponse()) {
						return;
					}
					ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
					respIOR.out.encodeORBLong(result);
					respIOR.out.encodeORBLong(count_holder.value);
					respIOR.answer();
					break;
				}
				// Despite its name, count_holder is a row-value list holder and is encoded as an
				// array.
				case AlarmAttrRM_ACTION_getCountByGroup : {
					InvokeId invokeId = (InvokeId)ior.in.decodeORBType(InvokeId.class);
					NameComponent[] dn = (NameComponent[])ior.in.decodeORBArray(NameComponent.class);
					RMFilter filter = (RMFilter)ior.in.decodeORBType(RMFilter.class);
					String[] attrNameList = (String[])ior.in.decodeORBArray(String.class);
					StrRtnRowValueListHolder count_holder = new StrRtnRowValueListHolder();
					ENV IT_env = (ENV) ior.in.decodeORBType(ENV.class);
					int result =
						getCountByGroup(invokeId, dn, filter, attrNameList, count_holder);
					if (!IT_env.isResponse()) {
						return;
					}
					ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
					respIOR.out.encodeORBLong(result);
					respIOR.out.encodeORBArray(count_holder.value);
					respIOR.answer();
					break;
				}
				// Only invokeId and a RelatedMO_Index are read, and the reply carries just the
				// result code.
				case AlarmAttrRM_ACTION_auto_mo_delete : {
					InvokeId invokeId = (InvokeId)ior.in.decodeORBType(InvokeId.class);
					RelatedMO_Index index = (RelatedMO_Index)ior.in.decodeORBType(RelatedMO_Index.class);
					ENV IT_env = (ENV) ior.in.decodeORBType(ENV.class);
					int result = auto_mo_delete(invokeId, index);
					if (!IT_env.isResponse()) {
						return;
					}
					ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
					respIOR.out.encodeORBLong(result);
					respIOR.answer();
					break;
				}
				// A whole array of create records arrives in one request, and the reply has only
				// the result code, with no per-record outcome.
				case AlarmAttrRM_ACTION_createAlarmAttr : {
					InvokeId invokeId = (InvokeId)ior.in.decodeORBType(InvokeId.class);
					AlarmAttr_CreateInfo[] createInfo = (AlarmAttr_CreateInfo[])ior.in.decodeORBArray(AlarmAttr_CreateInfo.class);
					ENV IT_env = (ENV) ior.in.decodeORBType(ENV.class);
					int result = createAlarmAttr(invokeId, createInfo);
					if (!IT_env.isResponse()) {
						return;
					}
					ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
					respIOR.out.encodeORBLong(result);
					respIOR.answer();
					break;
				}
				// Unlike create, the reply adds the array left in sucessInfo_holder after the
				// result.
				case AlarmAttrRM_ACTION_deleteAlarmAttr : {
					InvokeId invokeId = (InvokeId)ior.in.decodeORBType(InvokeId.class);
					AlarmAttr_DeleteInfo[] deleteInfo = (AlarmAttr_DeleteInfo[])ior.in.decodeORBArray(AlarmAttr_DeleteInfo.class);
					AlarmAttr_DeleteInfo_ListHolder sucessInfo_holder = new AlarmAttr_DeleteInfo_ListHolder();
					ENV IT_env = (ENV) ior.in.decodeORBType(ENV.class);
					int result = deleteAlarmAttr(invokeId, deleteInfo, sucessInfo_holder);
					if (!IT_env.isResponse()) {
						return;
					}
					ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
					respIOR.out.encodeORBLong(result);
					respIOR.out.encodeORBArray(sucessInfo_holder.value);
					respIOR.answer();
					break;
				}
				// A single AlarmAttr_DeleteByRM_Info record, not an array, selects what to delete.
				case AlarmAttrRM_ACTION_deleteAlarmAttrByRMId : {
					InvokeId invokeId = (InvokeId)ior.in.decodeORBType(InvokeId.class);
					AlarmAttr_DeleteByRM_Info deleteInfo = (AlarmAttr_DeleteByRM_Info)ior.in.decodeORBType(AlarmAttr_DeleteByRM_Info.class);
					ENV IT_env = (ENV) ior.in.decodeORBType(ENV.class);
					int result = deleteAlarmAttrByRMId(invokeId, deleteInfo);
					if (!IT_env.isResponse()) {
						return;
					}
					ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
					respIOR.out.encodeORBLong(result);
					respIOR.answer();
					break;
				}
				// setShieldFlag and setAlarmLevel share the shape of createAlarmAttr: an array in,
				// a result code out.
				case AlarmAttrRM_ACTION_setShieldFlag : {
					InvokeId invokeId = (InvokeId)ior.in.decodeORBType(InvokeId.class);
					AlarmAttr_SetShieldFlag_Info[] setShieldFlagInfo = (AlarmAttr_SetShieldFlag_Info[])ior.in.decodeORBArray(AlarmAttr_SetShieldFlag_Info.class);
					ENV IT_env = (ENV) ior.in.decodeORBType(ENV.class);
					int result = setShieldFlag(invokeId, setShieldFlagInfo);
					if (!IT_env.isResponse()) {
						return;
					}
					ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
					respIOR.out.encodeORBLong(result);
					respIOR.answer();
					break;
				}
				case AlarmAttrRM_ACTION_setAlarmLevel : {
					InvokeId invokeId = (InvokeId)ior.in.decodeORBType(InvokeId.class);
					AlarmAttr_SetAlarmLevel_Info[] setAlarmLevelInfo = (AlarmAttr_SetAlarmLevel_Info[])ior.in.decodeORBArray(AlarmAttr_SetAlarmLevel_Info.class);
					ENV IT_env = (ENV) ior.in.decodeORBType(ENV.class);
					int result = setAlarmLevel(invokeId, setAlarmLevelInfo);
					if (!IT_env.isResponse()) {
						return;
					}
					ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
					respIOR.out.encodeORBLong(result);
					respIOR.answer();
					break;
				}
				// An unknown operation id gets an exception reply with code 260 instead of a
				// response. The ENV is never read, so this reply is sent even for one-way calls.
				default : 
					ExceptionIOR expIOR = new ExceptionIOR(ior.getReqId(), (short) 260,ior.getCommId());
					DispatchIOR.handleSendIOR(expIOR);
			}
		} catch (Exception exp) {
			// Any failure in decoding, in the call or in reply encoding lands here, and the
			// exception is logged with the request and operation ids.
			Debugger.getLogger().logExcept(
				"AlarmAttrRMPOA::dispatch: ior[reqId = "
					+ ior.getReqId()
					+ " OprId = "
					+ ior.getOprId()
					+ "]",
				exp);
			// The same code 260 as for an unknown operation is sent whether or not the caller
			// asked for a reply. A half-built ResponseIOR is simply dropped.
			ExceptionIOR expIOR = new ExceptionIOR(ior.getReqId(), (short) 260,ior.getCommId());
			DispatchIOR.handleSendIOR(expIOR);
		}
		// Reached after break, after the default case and after the catch block, but not after a
		// one-way return.
		Debugger.getLogger().logDebug(
			"Exit AlarmAttrRMPOA::dispatch: ior[reqId = "
				+ ior.getReqId()
				+ " OprId = "
				+ ior.getOprId()
				+ "]");
	}
}
