/*
 * Server-side dispatcher that turns each incoming request into a call on the abstract SNMPTest
 * operations a subclass implements. dispatch switches on the request's operation id, decodes the
 * arguments from ior.in in wire order, and in every case reads the ENV record last before invoking
 * the matching method. Out-parameters travel in holders created locally before the call. When ENV
 * asks for a response, a ResponseIOR carrying the int result, followed by any holder value, is
 * sent back under the same request and communication ids. Unknown ids, and any Exception raised
 * while decoding, executing or replying, are answered with an ExceptionIOR carrying code 260.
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
 * Subclasses supply the SNMPTest operations; this base only unpacks requests and packs replies
 * around them.
 */
public abstract class SNMPTestPOA extends ORBObject implements SNMPTest {
	
	public SNMPTestPOA() {
		super("SNMPTest");
	}
	
	/**
	 * Handles one request from decode to reply, and the reply or exception is sent from inside
	 * this method, so it returns nothing to its caller.
	 */
	public void dispatch(RequestIOR ior) {
		try {
			Debugger.getLogger().logDebug("Enter SNMPTestPOA::dispatch: ior[reqId = " + 
					ior.getReqId() + " OprId = " + ior.getOprId() + "]");
			
			// Each case must read its arguments in exactly the order and types the client wrote
			// them; reading one field out of step shifts every later decode, including the ENV
			// record.
			switch (ior.getOprId()) {
			
			case SNMPTest_ACTION_writeLog: {
				// The only payload is a single string, and the ENV record follows it on the wire.
				String eventInfo = ior.in.decodeORBString();
				ENV IT_env = (ENV)ior.in.decodeORBType(ENV.class);
				// The operation runs even for one-way calls; only afterwards does the ENV flag
				// decide whether a reply is built, and the early return for one-way calls skips
				// the exit debug log at the end of dispatch.
				int result = this.writeLog(eventInfo);
			   
				// blocking call, need reply
				if (!IT_env.isResponse())
					return;
			    // The reply reuses the request and communication ids so the caller can match it to
			    // the request that produced it.
			    ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
				// writeLog has no out-parameters, so the int status is the whole reply body.
				respIOR.out.encodeORBLong(result);
				respIOR.answer();
				break;
			}
			
			case SNMPTest_ACTION_snmpSet: {
				// Arguments arrive as invoke id, olt id, rm id, the index record and then the set
				// record, in that order.
				InvokeId invokeId = (InvokeId)ior.in.decodeORBType(InvokeId.class);
				int oltId = ior.in.decodeORBLong();
				int rmid = ior.in.decodeORBLong();
				StrNameValueType index = (StrNameValueType)ior.in.decodeORBType(StrNameValueType.class);
				StrNameValueType setInfo = (StrNameValueType)ior.in.decodeORBType(StrNameValueType.class);
				ENV IT_env = (ENV)ior.in.decodeORBType(ENV.class);
				int result = this.snmpSet(invokeId, oltId, rmid, index, setInfo);
			   
				// blocking call, need reply
				if (!IT_env.isResponse())
					return;
			    ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
				respIOR.out.encodeORBLong(result);
				respIOR.answer();
				break;
			}

			// Same request layout and reply as snmpSet; only the target method differs.
			case SNMPTest_ACTION_snmpSetAndExport: {
				InvokeId invokeId = (InvokeId)ior.in.decodeORBType(InvokeId.class);
				int oltId = ior.in.decodeORBLong();
				int rmid = ior.in.decodeORBLong();
				StrNameValueType index = (StrNameValueType)ior.in.decodeORBType(StrNameValueType.class);
				StrNameValueType setInfo = (StrNameValueType)ior.in.decodeORBType(StrNameValueType.class);
				ENV IT_env = (ENV)ior.in.decodeORBType(ENV.class);
				int result = this.snmpSetAndExport(invokeId, oltId, rmid, index, setInfo);
			   
				// blocking call, need reply
				if (!IT_env.isResponse())
					return;
			    ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
				respIOR.out.encodeORBLong(result);
				respIOR.answer();
				break;
			}

			// Unlike snmpSet, the index here is a plain string, so decodeORBString replaces the
			// StrNameValueType decode for that field.
			case SNMPTest_ACTION_snmpSetTwoTables: {
				InvokeId invokeId = (InvokeId)ior.in.decodeORBType(InvokeId.class);
				int oltId = ior.in.decodeORBLong();
				int rmid = ior.in.decodeORBLong();
				String index = ior.in.decodeORBString();
				StrNameValueType setInfo = (StrNameValueType)ior.in.decodeORBType(StrNameValueType.class);
				ENV IT_env = (ENV)ior.in.decodeORBType(ENV.class);
				int result = this.snmpSetTwoTables(invokeId, oltId, rmid, index, setInfo);
			   
				// blocking call, need reply
				if (!IT_env.isResponse())
					return;
			    ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
				respIOR.out.encodeORBLong(result);
				respIOR.answer();
				break;
			}

			// Delete carries only the index record, so one struct fewer is read before ENV than in
			// snmpSet.
			case SNMPTest_ACTION_snmpDelete: {
				InvokeId invokeId = (InvokeId)ior.in.decodeORBType(InvokeId.class);
				int oltId = ior.in.decodeORBLong();
				int rmid = ior.in.decodeORBLong();
				StrNameValueType index = (StrNameValueType)ior.in.decodeORBType(StrNameValueType.class);
				ENV IT_env = (ENV)ior.in.decodeORBType(ENV.class);
				int result = this.snmpDelete(invokeId, oltId, rmid, index);
			   
				// blocking call, need reply
				if (!IT_env.isResponse())
					return;
			    ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
				respIOR.out.encodeORBLong(result);
				respIOR.answer();
				break;
			}

			// Same layout as snmpSet, with the second record holding what is to be deleted.
			case SNMPTest_ACTION_snmpDeletePara: {
				InvokeId invokeId = (InvokeId)ior.in.decodeORBType(InvokeId.class);
				int oltId = ior.in.decodeORBLong();
				int rmid = ior.in.decodeORBLong();
				StrNameValueType index = (StrNameValueType)ior.in.decodeORBType(StrNameValueType.class);
				StrNameValueType deleteInfo = (StrNameValueType)ior.in.decodeORBType(StrNameValueType.class);
				ENV IT_env = (ENV)ior.in.decodeORBType(ENV.class);
				int result = this.snmpDeletePara(invokeId, oltId, rmid, index, deleteInfo);
			   
				// blocking call, need reply
				if (!IT_env.isResponse())
					return;
			    ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
				respIOR.out.encodeORBLong(result);
				respIOR.answer();
				break;
			}

			// Same layout as snmpSet, with the second record holding the values for the new entry.
			case SNMPTest_ACTION_snmpCreate: {
				InvokeId invokeId = (InvokeId)ior.in.decodeORBType(InvokeId.class);
				int oltId = ior.in.decodeORBLong();
				int rmid = ior.in.decodeORBLong();
				StrNameValueType index = (StrNameValueType)ior.in.decodeORBType(StrNameValueType.class);
				StrNameValueType createInfo = (StrNameValueType)ior.in.decodeORBType(StrNameValueType.class);
				ENV IT_env = (ENV)ior.in.decodeORBType(ENV.class);
				int result = this.snmpCreate(invokeId, oltId, rmid, index, createInfo);
			   
				// blocking call, need reply
				if (!IT_env.isResponse())
					return;
			    ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
				respIOR.out.encodeORBLong(result);
				respIOR.answer();
				break;
			}

			// fieldnames is decoded as a String array. getAckData is an out-parameter, so its
			// holder is created here rather than read from the request, and snmpGet fills it.
			case SNMPTest_ACTION_snmpGet: {
				InvokeId invokeId = (InvokeId)ior.in.decodeORBType(InvokeId.class);
				int oltId = ior.in.decodeORBLong();
				int rmid = ior.in.decodeORBLong();
				StrNameValueType index = (StrNameValueType)ior.in.decodeORBType(StrNameValueType.class);
				String[] fieldnames = (String[])ior.in.decodeORBArray(String.class);
				StrNameValueTypeHolder getAckData_holder = new StrNameValueTypeHolder();
				ENV IT_env = (ENV)ior.in.decodeORBType(ENV.class);
				int result = this.snmpGet(invokeId, oltId, rmid, index, fieldnames, getAckData_holder);
			   
				// blocking call, need reply
				if (!IT_env.isResponse())
					return;
			    ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
				respIOR.out.encodeORBLong(result);
				// Reply order is status first, then the single record left in the holder; the
				// client must decode in that same order.
				respIOR.out.encodeORBType(getAckData_holder.value);
				respIOR.answer();
				break;
			}

			// Same request layout as snmpGet, but the out-parameter is a list holder whose value
			// is written with encodeORBArray.
			case SNMPTest_ACTION_snmpGetBulk: {
				InvokeId invokeId = (InvokeId)ior.in.decodeORBType(InvokeId.class);
				int oltId = ior.in.decodeORBLong();
				int rmid = ior.in.decodeORBLong();
				StrNameValueType index = (StrNameValueType)ior.in.decodeORBType(StrNameValueType.class);
				String[] fieldnames = (String[])ior.in.decodeORBArray(String.class);
				StrNameValueType_ListHolder getAckData_holder = new StrNameValueType_ListHolder();
				ENV IT_env = (ENV)ior.in.decodeORBType(ENV.class);
				int result = this.snmpGetBulk(invokeId, oltId, rmid, index, fieldnames, getAckData_holder);
			   
				// blocking call, need reply
				if (!IT_env.isResponse())
					return;
			    ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
				respIOR.out.encodeORBLong(result);
				respIOR.out.encodeORBArray(getAckData_holder.value);
				respIOR.answer();
				break;
			}

			// Identical request and reply shapes to snmpGetBulk; only the target method differs.
			case SNMPTest_ACTION_snmpGetBulkofDescr4Sicom6000: {
				InvokeId invokeId = (InvokeId)ior.in.decodeORBType(InvokeId.class);
				int oltId = ior.in.decodeORBLong();
				int rmid = ior.in.decodeORBLong();
				StrNameValueType index = (StrNameValueType)ior.in.decodeORBType(StrNameValueType.class);
				String[] fieldnames = (String[])ior.in.decodeORBArray(String.class);
				StrNameValueType_ListHolder getAckData_holder = new StrNameValueType_ListHolder();
				ENV IT_env = (ENV)ior.in.decodeORBType(ENV.class);
				int result = this.snmpGetBulkofDescr4Sicom6000(invokeId, oltId, rmid, index, fieldnames, getAckData_holder);
			   
				// blocking call, need reply
				if (!IT_env.isResponse())
					return;
			    ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
				respIOR.out.encodeORBLong(result);
				respIOR.out.encodeORBArray(getAckData_holder.value);
				respIOR.answer();
				break;
			}

			// Identical request and reply shapes to snmpGetBulk; only the target method differs.
			case SNMPTest_ACTION_snmpV1GetBulk: {
				InvokeId invokeId = (InvokeId)ior.in.decodeORBType(InvokeId.class);
				int oltId = ior.in.decodeORBLong();
				int rmid = ior.in.decodeORBLong();
				StrNameValueType index = (StrNameValueType)ior.in.decodeORBType(StrNameValueType.class);
				String[] fieldnames = (String[])ior.in.decodeORBArray(String.class);
				StrNameValueType_ListHolder getAckData_holder = new StrNameValueType_ListHolder();
				ENV IT_env = (ENV)ior.in.decodeORBType(ENV.class);
				int result = this.snmpV1GetBulk(invokeId, oltId, rmid, index, fieldnames, getAckData_holder);
			   
				// blocking call, need reply
				if (!IT_env.isResponse())
					return;
			    ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
				respIOR.out.encodeORBLong(result);
				respIOR.out.encodeORBArray(getAckData_holder.value);
				respIOR.answer();
				break;
			}

			// Identical request and reply shapes to snmpGetBulk; only the target method differs.
			case SNMPTest_ACTION_snmpGetBulkofLLDP: {
				InvokeId invokeId = (InvokeId)ior.in.decodeORBType(InvokeId.class);
				int oltId = ior.in.decodeORBLong();
				int rmid = ior.in.decodeORBLong();
				StrNameValueType index = (StrNameValueType)ior.in.decodeORBType(StrNameValueType.class);
				String[] fieldnames = (String[])ior.in.decodeORBArray(String.class);
				StrNameValueType_ListHolder getAckData_holder = new StrNameValueType_ListHolder();
				ENV IT_env = (ENV)ior.in.decodeORBType(ENV.class);
				int result = this.snmpGetBulkofLLDP(invokeId, oltId, rmid, index, fieldnames, getAckData_holder);
			   
				// blocking call, need reply
				if (!IT_env.isResponse())
					return;
			    ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
				respIOR.out.encodeORBLong(result);
				respIOR.out.encodeORBArray(getAckData_holder.value);
				respIOR.answer();
				break;
			}

			// The fourth argument is a String array of oids instead of an index record; the field
			// names, list holder and reply match the bulk operations.
			case SNMPTest_ACTION_snmpGetNext: {
				InvokeId invokeId = (InvokeId)ior.in.decodeORBType(InvokeId.class);
				int oltId = ior.in.decodeORBLong();
				int rmid = ior.in.decodeORBLong();
				String[] oids = (String[])ior.in.decodeORBArray(String.class);
				String[] fieldnames = (String[])ior.in.decodeORBArray(String.class);
				StrNameValueType_ListHolder getAckData_holder = new StrNameValueType_ListHolder();
				ENV IT_env = (ENV)ior.in.decodeORBType(ENV.class);
				int result = this.snmpGetNext(invokeId, oltId, rmid, oids, fieldnames, getAckData_holder);
			   
				// blocking call, need reply
				if (!IT_env.isResponse())
					return;
			    ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
				respIOR.out.encodeORBLong(result);
				respIOR.out.encodeORBArray(getAckData_holder.value);
				respIOR.answer();
				break;
			}

			// Addressed by ip, community and walk oid strings plus an int type rather than by olt
			// and rm ids. The single string result comes back through a StringHolder after the
			// status.
			case SNMPTest_ACTION_snmpGetOneValue: {
				InvokeId invokeId = (InvokeId)ior.in.decodeORBType(InvokeId.class);
				String ip = ior.in.decodeORBString();
				String community = ior.in.decodeORBString();
				String walkoid = ior.in.decodeORBString();
				int type = ior.in.decodeORBLong();
				StringHolder getAckData_holder = new StringHolder();
				ENV IT_env = (ENV)ior.in.decodeORBType(ENV.class);
				int result = this.snmpGetOneValue(invokeId, ip, community, walkoid, type, getAckData_holder);
			   
				// blocking call, need reply
				if (!IT_env.isResponse())
					return;
			    ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
				respIOR.out.encodeORBLong(result);
				respIOR.out.encodeORBString(getAckData_holder.value);
				respIOR.answer();
				break;
			}

			// Reads a NameComponent array as dn, an RMFilter, the attribute names, then two ints,
			// startPos and length, which pass unchanged to getSomeRecords; the row list left in
			// the holder follows the status in the reply.
			case SNMPTest_ACTION_getSomeRecords: {
				InvokeId invokeId = (InvokeId)ior.in.decodeORBType(InvokeId.class);
				NameComponent[] dn = (NameComponent[])ior.in.decodeORBArray(NameComponent.class);
				RMFilter filter = (RMFilter)ior.in.decodeORBType(RMFilter.class);
				String[] attrNameList = (String[])ior.in.decodeORBArray(String.class);
				int startPos = ior.in.decodeORBLong();
				int length = ior.in.decodeORBLong();
				StrRtnRowValueListHolder returnValue_holder = new StrRtnRowValueListHolder();
				ENV IT_env = (ENV)ior.in.decodeORBType(ENV.class);
				int result = this.getSomeRecords(invokeId, dn, filter, attrNameList, startPos, length, returnValue_holder);
			   
				// blocking call, need reply
				if (!IT_env.isResponse())
					return;
			    ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
				respIOR.out.encodeORBLong(result);
				respIOR.out.encodeORBArray(returnValue_holder.value);
				respIOR.answer();
				break;
			}

			// Same as getSomeRecords without the startPos and length ints, so the full matching
			// row list is requested.
			case SNMPTest_ACTION_get: {
				InvokeId invokeId = (InvokeId)ior.in.decodeORBType(InvokeId.class);
				NameComponent[] dn = (NameComponent[])ior.in.decodeORBArray(NameComponent.class);
				RMFilter filter = (RMFilter)ior.in.decodeORBType(RMFilter.class);
				String[] attrNameList = (String[])ior.in.decodeORBArray(String.class);
				StrRtnRowValueListHolder returnValue_holder = new StrRtnRowValueListHolder();
				ENV IT_env = (ENV)ior.in.decodeORBType(ENV.class);
				int result = this.get(invokeId, dn, filter, attrNameList, returnValue_holder);
			   
				// blocking call, need reply
				if (!IT_env.isResponse())
					return;
			    ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
				respIOR.out.encodeORBLong(result);
				respIOR.out.encodeORBArray(returnValue_holder.value);
				respIOR.answer();
				break;
			}

			// Takes one attribute name rather than a list, and returns the maximum as a string
			// through max_holder.
			case SNMPTest_ACTION_getMaxValue: {
				InvokeId invokeId = (InvokeId)ior.in.decodeORBType(InvokeId.class);
				NameComponent[] dn = (NameComponent[])ior.in.decodeORBArray(NameComponent.class);
				RMFilter filter = (RMFilter)ior.in.decodeORBType(RMFilter.class);
				String attrName = ior.in.decodeORBString();
				StringHolder max_holder = new StringHolder();
				ENV IT_env = (ENV)ior.in.decodeORBType(ENV.class);
				int result = this.getMaxValue(invokeId, dn, filter, attrName, max_holder);
			   
				// blocking call, need reply
				if (!IT_env.isResponse())
					return;
			    ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
				respIOR.out.encodeORBLong(result);
				respIOR.out.encodeORBString(max_holder.value);
				respIOR.answer();
				break;
			}

			// Mirror of getMaxValue: same arguments, with the minimum returned as a string through
			// min_holder.
			case SNMPTest_ACTION_getMinValue: {
				InvokeId invokeId = (InvokeId)ior.in.decodeORBType(InvokeId.class);
				NameComponent[] dn = (NameComponent[])ior.in.decodeORBArray(NameComponent.class);
				RMFilter filter = (RMFilter)ior.in.decodeORBType(RMFilter.class);
				String attrName = ior.in.decodeORBString();
				StringHolder min_holder = new StringHolder();
				ENV IT_env = (ENV)ior.in.decodeORBType(ENV.class);
				int result = this.getMinValue(invokeId, dn, filter, attrName, min_holder);
			   
				// blocking call, need reply
				if (!IT_env.isResponse())
					return;
			    ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
				respIOR.out.encodeORBLong(result);
				respIOR.out.encodeORBString(min_holder.value);
				respIOR.answer();
				break;
			}

			// No attribute names are sent; the count comes back as a second encodeORBLong after
			// the status, taken from the IntHolder.
			case SNMPTest_ACTION_getCount: {
				InvokeId invokeId = (InvokeId)ior.in.decodeORBType(InvokeId.class);
				NameComponent[] dn = (NameComponent[])ior.in.decodeORBArray(NameComponent.class);
				RMFilter filter = (RMFilter)ior.in.decodeORBType(RMFilter.class);
				IntHolder count_holder = new IntHolder();
				ENV IT_env = (ENV)ior.in.decodeORBType(ENV.class);
				int result = this.getCount(invokeId, dn, filter, count_holder);
			   
				// blocking call, need reply
				if (!IT_env.isResponse())
					return;
			    ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
				respIOR.out.encodeORBLong(result);
				respIOR.out.encodeORBLong(count_holder.value);
				respIOR.answer();
				break;
			}

			// Grouped counts come back as a row list, so count_holder here is a
			// StrRtnRowValueListHolder written with encodeORBArray rather than an int.
			case SNMPTest_ACTION_getCountByGroup: {
				InvokeId invokeId = (InvokeId)ior.in.decodeORBType(InvokeId.class);
				NameComponent[] dn = (NameComponent[])ior.in.decodeORBArray(NameComponent.class);
				RMFilter filter = (RMFilter)ior.in.decodeORBType(RMFilter.class);
				String[] attrNameList = (String[])ior.in.decodeORBArray(String.class);
				StrRtnRowValueListHolder count_holder = new StrRtnRowValueListHolder();
				ENV IT_env = (ENV)ior.in.decodeORBType(ENV.class);
				int result = this.getCountByGroup(invokeId, dn, filter, attrNameList, count_holder);
			   
				// blocking call, need reply
				if (!IT_env.isResponse())
					return;
			    ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
				respIOR.out.encodeORBLong(result);
				respIOR.out.encodeORBArray(count_holder.value);
				respIOR.answer();
				break;
			}

			// An operation id with no case reads nothing from the request body and is answered
			// with an ExceptionIOR coded 260. That reply is sent through DispatchIOR.handleSendIOR
			// rather than ResponseIOR.answer.
			default: {
				ExceptionIOR expIOR = new ExceptionIOR(ior.getReqId(), (short) 260, ior.getCommId());
				DispatchIOR.handleSendIOR(expIOR);
				break;
			}

			}
		} catch (Exception exp) {
			// Any Exception from decoding, from the operation itself or from building the reply
			// lands here. It is logged with the request and operation ids and answered with the
			// same code 260 used for unknown operations, whatever the ENV flag says.
			Debugger.getLogger().logExcept("SNMPTestPOA::dispatch: ior[reqId = " + 
					ior.getReqId() + " OprId = " + ior.getOprId() + "]", exp);
			ExceptionIOR expIOR = new ExceptionIOR(ior.getReqId(), (short) 260, ior.getCommId());
			DispatchIOR.handleSendIOR(expIOR);
		}
			
		// Reached after a reply, after the default case or after the exception path, but not after
		// the early return of a one-way call.
		Debugger.getLogger().logDebug("Exit SNMPTestPOA::dispatch: ior[reqId = " + 
				ior.getReqId() + " OprId = " + ior.getOprId() + "]");
	}
}
