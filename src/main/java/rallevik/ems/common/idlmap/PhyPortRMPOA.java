/*
 * Server-side base that turns an incoming request into a call on the abstract PhyPortRM methods
 * that a subclass implements. dispatch picks a branch by operation id, decodes the arguments in
 * the exact order the caller encoded them, and reads the ENV record last. It then calls the method
 * and, when ENV asks for a response, writes the int result followed by any out value and answers.
 * An unknown id, or any exception during decoding, the call or the reply, sends an exception reply
 * with code 260 instead.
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

public abstract class PhyPortRMPOA extends ORBObject implements PhyPortRM {
	public PhyPortRMPOA() {
		super("PhyPortRM");
	}

	/**
	 * Decoding consumes ior.in in sequence, so in each branch the order of the decode calls is the
	 * wire contract; reordering them reads values into the wrong variables.
	 */
	public void dispatch(RequestIOR ior) {
		try {
			Debugger.getLogger().logDebug("Enter PhyPortRMPOA::dispatch: ior[reqId = " + ior.getReqId() + " OprId = " + ior.getOprId() + "]");
			// The case labels are the interface's action constants, reached through this class by
			// inheritance.
			switch(ior.getOprId()) {
			case PhyPortRMPOA.PhyPortRM_ACTION_getSomeRecords:
			{
				InvokeId invokeId = (InvokeId)ior.in.decodeORBType(InvokeId.class);
				NameComponent[] dn = (NameComponent[])ior.in.decodeORBArray(NameComponent.class);
				RMFilter filter = (RMFilter)ior.in.decodeORBType(RMFilter.class);
				String[] attrNameList = (String[])ior.in.decodeORBArray(String.class);
				// startPos and length arrive as two ORB longs after the attribute names.
				int startPos = ior.in.decodeORBLong();
				int length = ior.in.decodeORBLong();
				// The holder starts with a null value; the implementation fills it before the
				// reply encodes returnValue_holder.value.
				StrRtnRowValueListHolder returnValue_holder = new StrRtnRowValueListHolder();
				// ENV follows all arguments on the wire, so it is decoded after them, but before
				// the call so the branch knows whether to reply.
				ENV IT_env = (ENV)ior.in.decodeORBType(ENV.class);
				int IT_result = getSomeRecords(invokeId, dn, filter, attrNameList, startPos, length, returnValue_holder);
				// A one-way request gets no reply, but the method still runs for its effect.
				if(IT_env.isResponse()) {
					ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
					respIOR.out.encodeORBLong(IT_result);
					// Every reply puts the result code first, then the out value.
					respIOR.out.encodeORBArray(returnValue_holder.value);
					respIOR.answer();
				}
				else {
					// Returning here instead of breaking skips the exit debug log for one-way
					// requests.
					return;
				}
				break;
			}
			// Same layout as getSomeRecords without the startPos and length pair.
			case PhyPortRMPOA.PhyPortRM_ACTION_get:
			{
				InvokeId invokeId = (InvokeId)ior.in.decodeORBType(InvokeId.class);
				NameComponent[] dn = (NameComponent[])ior.in.decodeORBArray(NameComponent.class);
				RMFilter filter = (RMFilter)ior.in.decodeORBType(RMFilter.class);
				String[] attrNameList = (String[])ior.in.decodeORBArray(String.class);
				StrRtnRowValueListHolder returnValue_holder = new StrRtnRowValueListHolder();
				ENV IT_env = (ENV)ior.in.decodeORBType(ENV.class);
				int IT_result = get(invokeId, dn, filter, attrNameList, returnValue_holder);
				if(IT_env.isResponse()) {
					ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
					respIOR.out.encodeORBLong(IT_result);
					respIOR.out.encodeORBArray(returnValue_holder.value);
					respIOR.answer();
				}
				else {
					return;
				}
				break;
			}
			case PhyPortRMPOA.PhyPortRM_ACTION_getMaxValue:
			{
				InvokeId invokeId = (InvokeId)ior.in.decodeORBType(InvokeId.class);
				NameComponent[] dn = (NameComponent[])ior.in.decodeORBArray(NameComponent.class);
				RMFilter filter = (RMFilter)ior.in.decodeORBType(RMFilter.class);
				// Reads a single attribute name as a string, unlike the name lists in the branches
				// above.
				String attrName = ior.in.decodeORBString();
				StringHolder max_holder = new StringHolder();
				ENV IT_env = (ENV)ior.in.decodeORBType(ENV.class);
				int IT_result = getMaxValue(invokeId, dn, filter, attrName, max_holder);
				if(IT_env.isResponse()) {
					ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
					respIOR.out.encodeORBLong(IT_result);
					// The maximum travels back as a string.
					respIOR.out.encodeORBString(max_holder.value);
					respIOR.answer();
				}
				else {
					return;
				}
				break;
			}
			case PhyPortRMPOA.PhyPortRM_ACTION_getMinValue:
			{
				InvokeId invokeId = (InvokeId)ior.in.decodeORBType(InvokeId.class);
				NameComponent[] dn = (NameComponent[])ior.in.decodeORBArray(NameComponent.class);
				RMFilter filter = (RMFilter)ior.in.decodeORBType(RMFilter.class);
				String attrName = ior.in.decodeORBString();
				StringHolder min_holder = new StringHolder();
				ENV IT_env = (ENV)ior.in.decodeORBType(ENV.class);
				int IT_result = getMinValue(invokeId, dn, filter, attrName, min_holder);
				if(IT_env.isResponse()) {
					ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
					respIOR.out.encodeORBLong(IT_result);
					respIOR.out.encodeORBString(min_holder.value);
					respIOR.answer();
				}
				else {
					return;
				}
				break;
			}
			// Example: an OprId of 4 lands here. The stream holds InvokeId, dn, filter, then ENV,
			// and a reply holds the result code and then the count, both as ORB longs.
			case PhyPortRMPOA.PhyPortRM_ACTION_getCount:
			{
				InvokeId invokeId = (InvokeId)ior.in.decodeORBType(InvokeId.class);
				NameComponent[] dn = (NameComponent[])ior.in.decodeORBArray(NameComponent.class);
				RMFilter filter = (RMFilter)ior.in.decodeORBType(RMFilter.class);
				IntHolder count_holder = new IntHolder();
				ENV IT_env = (ENV)ior.in.decodeORBType(ENV.class);
				int IT_result = getCount(invokeId, dn, filter, count_holder);
				if(IT_env.isResponse()) {
					ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
					respIOR.out.encodeORBLong(IT_result);
					respIOR.out.encodeORBLong(count_holder.value);
					respIOR.answer();
				}
				else {
					return;
				}
				break;
			}
			case PhyPortRMPOA.PhyPortRM_ACTION_getCountByGroup:
			{
				InvokeId invokeId = (InvokeId)ior.in.decodeORBType(InvokeId.class);
				NameComponent[] dn = (NameComponent[])ior.in.decodeORBArray(NameComponent.class);
				RMFilter filter = (RMFilter)ior.in.decodeORBType(RMFilter.class);
				String[] attrNameList = (String[])ior.in.decodeORBArray(String.class);
				// Grouped counts come back as rows in a StrRtnRowValueListHolder, not as a single
				// int.
				StrRtnRowValueListHolder count_holder = new StrRtnRowValueListHolder();
				ENV IT_env = (ENV)ior.in.decodeORBType(ENV.class);
				int IT_result = getCountByGroup(invokeId, dn, filter, attrNameList, count_holder);
				if(IT_env.isResponse()) {
					ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
					respIOR.out.encodeORBLong(IT_result);
					respIOR.out.encodeORBArray(count_holder.value);
					respIOR.answer();
				}
				else {
					return;
				}
				break;
			}
			// Only branch without a dn; it reads an InvokeId, then a RelatedMO_Index.
			case PhyPortRMPOA.PhyPortRM_ACTION_auto_mo_delete:
			{
				InvokeId invokeId = (InvokeId)ior.in.decodeORBType(InvokeId.class);
				RelatedMO_Index index = (RelatedMO_Index)ior.in.decodeORBType(RelatedMO_Index.class);
				ENV IT_env = (ENV)ior.in.decodeORBType(ENV.class);
				int IT_result = auto_mo_delete(invokeId, index);
				if(IT_env.isResponse()) {
					ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
					respIOR.out.encodeORBLong(IT_result);
					respIOR.answer();
				}
				else {
					return;
				}
				break;
			}
			case PhyPortRMPOA.PhyPortRM_ACTION_createPhyPort:
			{
				InvokeId invokeId = (InvokeId)ior.in.decodeORBType(InvokeId.class);
				NameComponent[] dn = (NameComponent[])ior.in.decodeORBArray(NameComponent.class);
				// After dn comes a counted array, so several PhyPort_CreateInfo records may arrive
				// in one request.
				PhyPort_CreateInfo[] actionInfo = (PhyPort_CreateInfo[])ior.in.decodeORBArray(PhyPort_CreateInfo.class);
				ENV IT_env = (ENV)ior.in.decodeORBType(ENV.class);
				int IT_result = createPhyPort(invokeId, dn, actionInfo);
				if(IT_env.isResponse()) {
					ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
					// Create, delete and setAdState reply with the result code alone.
					respIOR.out.encodeORBLong(IT_result);
					respIOR.answer();
				}
				else {
					return;
				}
				break;
			}
			case PhyPortRMPOA.PhyPortRM_ACTION_deletePhyPort:
			{
				InvokeId invokeId = (InvokeId)ior.in.decodeORBType(InvokeId.class);
				NameComponent[] dn = (NameComponent[])ior.in.decodeORBArray(NameComponent.class);
				ENV IT_env = (ENV)ior.in.decodeORBType(ENV.class);
				int IT_result = deletePhyPort(invokeId, dn);
				if(IT_env.isResponse()) {
					ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
					respIOR.out.encodeORBLong(IT_result);
					respIOR.answer();
				}
				else {
					return;
				}
				break;
			}
			case PhyPortRMPOA.PhyPortRM_ACTION_setAdState:
			{
				InvokeId invokeId = (InvokeId)ior.in.decodeORBType(InvokeId.class);
				NameComponent[] dn = (NameComponent[])ior.in.decodeORBArray(NameComponent.class);
				// The new administrative state arrives wrapped in a one-byte
				// PhyPort_SetWorkTypeInfo.
				PhyPort_SetWorkTypeInfo actionInfo = (PhyPort_SetWorkTypeInfo)ior.in.decodeORBType(PhyPort_SetWorkTypeInfo.class);
				ENV IT_env = (ENV)ior.in.decodeORBType(ENV.class);
				int IT_result = setAdState(invokeId, dn, actionInfo);
				if(IT_env.isResponse()) {
					ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
					respIOR.out.encodeORBLong(IT_result);
					respIOR.answer();
				}
				else {
					return;
				}
				break;
			}
			case PhyPortRMPOA.PhyPortRM_ACTION_getAllAttr:
			{
				InvokeId invokeId = (InvokeId)ior.in.decodeORBType(InvokeId.class);
				NameComponent[] dn = (NameComponent[])ior.in.decodeORBArray(NameComponent.class);
				// portType_para is read as an ORB long between dn and ENV and passed through
				// unchanged.
				int portType_para = ior.in.decodeORBLong();
				PhyPort_Attr_ListHolder actionAckInfo_holder = new PhyPort_Attr_ListHolder();
				ENV IT_env = (ENV)ior.in.decodeORBType(ENV.class);
				int IT_result = getAllAttr(invokeId, dn, portType_para, actionAckInfo_holder);
				if(IT_env.isResponse()) {
					ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
					respIOR.out.encodeORBLong(IT_result);
					// The holder's value array, set by the implementation, is encoded after the
					// result.
					respIOR.out.encodeORBArray(actionAckInfo_holder.value);
					respIOR.answer();
				}
				else {
					return;
				}
				break;
			}
			// For unknown ids, an exception reply is sent; then the method logs its exit and
			// returns normally.
			default:
			{
				// Code 260 is the same value that the catch block sends.
				ExceptionIOR expIOR = new ExceptionIOR(ior.getReqId(), (short) 260, ior.getCommId());
				DispatchIOR.handleSendIOR(expIOR);
				break;
			}
			}
		}
		catch(Exception exp) {
			// Any exception lands here, including one thrown by the implementation or while
			// answering. ENV is not consulted here, so an exception reply is sent even when the
			// request asked for none.
			Debugger.getLogger().logExcept("PhyPortRMPOA::dispatch: ior[reqId = " + ior.getReqId() + " OprId = " + ior.getOprId() + "]", exp);
			ExceptionIOR expIOR = new ExceptionIOR(ior.getReqId(), (short) 260, ior.getCommId());
			DispatchIOR.handleSendIOR(expIOR);
		}
		// Reached after a break or after the catch; one-way branches return before it.
		Debugger.getLogger().logDebug("Exit PhyPortRMPOA::dispatch: ior[reqId = " + ior.getReqId() + " OprId = " + ior.getOprId() + "]");
	}
}
