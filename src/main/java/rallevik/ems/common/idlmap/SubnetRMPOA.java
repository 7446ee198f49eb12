/*
 * Works as the server-side skeleton for SubnetRM. dispatch takes one request, chooses a branch by
 * its operation id, and unmarshals the arguments from ior.in. It then calls the operation that a
 * concrete subclass supplies and writes back a reply. Each branch reads the ENV record last and
 * replies with an int result code followed by any holder output. An unknown id or a thrown
 * exception becomes an ExceptionIOR with code 260, sent through DispatchIOR.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.imtp.shared.orb.base.ORBObject;
import com.rallevik.imtp.shared.orb.env.ENV;
import com.rallevik.imtp.shared.orb.ior.DispatchIOR;
import com.rallevik.imtp.shared.orb.ior.ExceptionIOR;
import com.rallevik.imtp.shared.orb.ior.RequestIOR;
import com.rallevik.imtp.shared.orb.ior.ResponseIOR;
import com.rallevik.imtp.shared.orb.type.ORBString;

import org.omg.CORBA.IntHolder;
import org.omg.CORBA.StringHolder;

public abstract class SubnetRMPOA extends ORBObject implements SubnetRM {
	public SubnetRMPOA() {
		super("SubnetRM");
	}

	/**
	 * Handles one request from start to finish on the calling thread: decode, invoke, reply. A
	 * branch returns early, and skips the exit debug log, when the caller's ENV asks for no
	 * response.
	 */
	public void dispatch(RequestIOR ior) {
		try {
			Debugger
					.getLogger()
					.logDebug(
							"Enter SubnetRMPOA::dispatch: ior[reqId = " + ior.getReqId() + " OprId = " + ior.getOprId()
									+ "]");
			// Each case must read exactly the values the caller encoded for that id, in the same
			// order, because each decode call takes the next value from ior.in; one extra or
			// missing read shifts every later value.
			switch (ior.getOprId()) {
			case SubnetRM_ACTION_getSomeRecords: {
				InvokeId invokeId = (InvokeId) ior.in.decodeORBType(InvokeId.class);
				NameComponent[] dn = (NameComponent[])
						ior.in.decodeORBArray(NameComponent.class);
				RMFilter filter = (RMFilter) ior.in.decodeORBType(RMFilter.class);
				String[] attrNameList = (String[])
						ior.in.decodeORBArray(String.class);
				// startPos and length are read as ORB longs into Java ints and passed on as read,
				// so any range handling happens inside getSomeRecords.
				int startPos = ior.in.decodeORBLong();
				int length = ior.in.decodeORBLong();
				// The holder starts empty and the implementation fills it; its value is encoded
				// after the result code.
				StrRtnRowValueListHolder returnValue_holder = new StrRtnRowValueListHolder();
				// ENV is read after all the arguments. Its isResponse flag decides whether any
				// reply is sent.
				ENV IT_env = (ENV) ior.in.decodeORBType(ENV.class);
				int result = this.getSomeRecords(invokeId, dn, filter, attrNameList, startPos,
						length, returnValue_holder);
				// The operation has already run, so returning here drops its result and holder
				// output without writing anything back.
				if (!IT_env.isResponse()) {
					return;
				}
				// The reply is built only after the operation returns, using the request's reqId
				// and commId; if the operation throws, control goes to the catch block and no
				// normal reply is built.
				ResponseIOR respIOR = new ResponseIOR(ior.getReqId(),
						ior.getCommId());

				// The reply for this branch is the int result followed by the row array from the
				// holder.
				respIOR.out.encodeORBLong(result);
				respIOR.out.encodeORBArray(returnValue_holder.value);
				// answer sends the reply; break then leaves the switch so that the exit log below
				// runs.
				respIOR.answer();
				break;
			}
			// Same layout as getSomeRecords, but without the startPos and length pair.
			case SubnetRM_ACTION_get: {
				InvokeId invokeId = (InvokeId) ior.in.decodeORBType(InvokeId.class);
				NameComponent[] dn = (NameComponent[])
						ior.in.decodeORBArray(NameComponent.class);
				RMFilter filter = (RMFilter) ior.in.decodeORBType(RMFilter.class);
				String[] attrNameList = (String[])
						ior.in.decodeORBArray(String.class);
				StrRtnRowValueListHolder returnValue_holder = new StrRtnRowValueListHolder();
				ENV IT_env = (ENV) ior.in.decodeORBType(ENV.class);
				int result = this.get(invokeId, dn, filter, attrNameList, returnValue_holder);
				if (!IT_env.isResponse()) {
					return;
				}
				ResponseIOR respIOR = new ResponseIOR(ior.getReqId(),ior.getCommId());

				respIOR.out.encodeORBLong(result);
				respIOR.out.encodeORBArray(returnValue_holder.value);
				respIOR.answer();
				break;
			}
			case SubnetRM_ACTION_getMaxValue: {
				InvokeId invokeId = (InvokeId) ior.in.decodeORBType(InvokeId.class);
				NameComponent[] dn = (NameComponent[])
						ior.in.decodeORBArray(NameComponent.class);
				RMFilter filter = (RMFilter) ior.in.decodeORBType(RMFilter.class);
				// Reads a single attribute name rather than a list; the maximum comes back as a
				// string through a StringHolder.
				String attrName = ior.in.decodeORBString();
				StringHolder max_holder = new StringHolder();
				ENV IT_env = (ENV) ior.in.decodeORBType(ENV.class);
				int result = this.getMaxValue(invokeId, dn, filter, attrName, max_holder);
				if (!IT_env.isResponse()) {
					return;
				}
				ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());

				respIOR.out.encodeORBLong(result);
				respIOR.out.encodeORBString(max_holder.value);
				respIOR.answer();
				break;
			}
			// Mirrors getMaxValue: min_holder.value is written as a string after the result code.
			case SubnetRM_ACTION_getMinValue: {
				InvokeId invokeId = (InvokeId) ior.in.decodeORBType(InvokeId.class);
				NameComponent[] dn = (NameComponent[])
						ior.in.decodeORBArray(NameComponent.class);
				RMFilter filter = (RMFilter) ior.in.decodeORBType(RMFilter.class);
				String attrName = ior.in.decodeORBString();
				StringHolder min_holder = new StringHolder();
				ENV IT_env = (ENV) ior.in.decodeORBType(ENV.class);
				int result = this.getMinValue(invokeId, dn, filter, attrName, min_holder);
				if (!IT_env.isResponse()) {
					return;
				}
				ResponseIOR respIOR = new ResponseIOR(ior.getReqId(),ior.getCommId());

				respIOR.out.encodeORBLong(result);
				respIOR.out.encodeORBString(min_holder.value);
				respIOR.answer();
				break;
			}
			// Example: if getCount sets count_holder.value to 7 and returns 0, the reply holds two
			// ORB longs, 0 and then 7.
			case SubnetRM_ACTION_getCount: {
				InvokeId invokeId = (InvokeId) ior.in.decodeORBType(InvokeId.class);
				NameComponent[] dn = (NameComponent[])
						ior.in.decodeORBArray(NameComponent.class);
				RMFilter filter = (RMFilter) ior.in.decodeORBType(RMFilter.class);
				IntHolder count_holder = new IntHolder();
				ENV IT_env = (ENV) ior.in.decodeORBType(ENV.class);
				int result = this.getCount(invokeId, dn, filter, count_holder);
				if (!IT_env.isResponse()) {
					return;
				}
				ResponseIOR respIOR = new ResponseIOR(ior.getReqId(),ior.getCommId());

				respIOR.out.encodeORBLong(result);
				respIOR.out.encodeORBLong(count_holder.value);
				respIOR.answer();
				break;
			}
			// Here count_holder is a row list holder, so the grouped counts are encoded as an
			// array, not as a single long.
			case SubnetRM_ACTION_getCountByGroup: {
				InvokeId invokeId = (InvokeId) ior.in.decodeORBType(InvokeId.class);
				NameComponent[] dn = (NameComponent[])
						ior.in.decodeORBArray(NameComponent.class);
				RMFilter filter = (RMFilter) ior.in.decodeORBType(RMFilter.class);
				String[] attrNameList = (String[]) ior.in
						.decodeORBArray(String.class);
				StrRtnRowValueListHolder count_holder = new StrRtnRowValueListHolder();
				ENV IT_env = (ENV) ior.in.decodeORBType(ENV.class);
				int result = this.getCountByGroup(invokeId, dn, filter, attrNameList, count_holder);
				if (!IT_env.isResponse()) {
					return;
				}
				ResponseIOR respIOR = new ResponseIOR(ior.getReqId(),ior.getCommId());

				respIOR.out.encodeORBLong(result);
				respIOR.out.encodeORBArray(count_holder.value);
				respIOR.answer();
				break;
			}
			// SubnetInfo decodes itself as four strings, so the sender must write all four before
			// roleName.
			case SubnetRM_ACTION_createSubnet: {
				InvokeId invokeId = (InvokeId) ior.in.decodeORBType(InvokeId.class);
				NameComponent[] dn = (NameComponent[])
						ior.in.decodeORBArray(NameComponent.class);
				SubnetInfo subnetInfo = (SubnetInfo) ior.in.decodeORBType(SubnetInfo.class);
				String roleName = ior.in.decodeORBString();
				ENV IT_env = (ENV) ior.in.decodeORBType(ENV.class);
				int result = this.createSubnet(invokeId, dn, subnetInfo, roleName);
				if (!IT_env.isResponse()) {
					return;
				}
				ResponseIOR respIOR = new ResponseIOR(ior.getReqId(),ior.getCommId());

				respIOR.out.encodeORBLong(result);
				respIOR.answer();
				break;
			}
			// roleName is read before subnetName, matching the parameter order of deleteSubnet;
			// swapping these reads would put each value into the other's parameter.
			case SubnetRM_ACTION_deleteSubnet: {
				InvokeId invokeId = (InvokeId) ior.in.decodeORBType(InvokeId.class);
				NameComponent[] dn = (NameComponent[])
						ior.in.decodeORBArray(NameComponent.class);
				String roleName = ior.in.decodeORBString();
				String subnetName = ior.in.decodeORBString();
				ENV IT_env = (ENV) ior.in.decodeORBType(ENV.class);
				int result = this.deleteSubnet(invokeId, dn, roleName, subnetName);
				if (!IT_env.isResponse()) {
					return;
				}
				ResponseIOR respIOR = new ResponseIOR(ior.getReqId(),ior.getCommId());

				respIOR.out.encodeORBLong(result);
				respIOR.answer();
				break;
			}
			// Same wire shape as createSubnet; only the called operation differs, and the reply is
			// the result code alone.
			case SubnetRM_ACTION_setSubnet: {
				InvokeId invokeId = (InvokeId) ior.in.decodeORBType(InvokeId.class);
				NameComponent[] dn = (NameComponent[])
						ior.in.decodeORBArray(NameComponent.class);
				SubnetInfo subnetInfo = (SubnetInfo) ior.in.decodeORBType(SubnetInfo.class);
				String roleName = ior.in.decodeORBString();
				ENV IT_env = (ENV) ior.in.decodeORBType(ENV.class);
				int result = this.setSubnet(invokeId, dn, subnetInfo, roleName);
				if (!IT_env.isResponse()) {
					return;
				}
				ResponseIOR respIOR = new ResponseIOR(ior.getReqId(),ior.getCommId());

				respIOR.out.encodeORBLong(result);
				respIOR.answer();
				break;
			}
			// Takes no input beyond InvokeId and dn. The record comes back through the holder and
			// is encoded as an ORB type after the result.
			case SubnetRM_ACTION_getSubnet: {
				InvokeId invokeId = (InvokeId) ior.in.decodeORBType(InvokeId.class);
				NameComponent[] dn = (NameComponent[])
						ior.in.decodeORBArray(NameComponent.class);
				SubnetInfoHolder subnetInfo_holder = new SubnetInfoHolder();
				ENV IT_env = (ENV) ior.in.decodeORBType(ENV.class);
				int result = this.getSubnet(invokeId, dn, subnetInfo_holder);
				if (!IT_env.isResponse()) {
					return;
				}
				ResponseIOR respIOR = new ResponseIOR(ior.getReqId(),ior.getCommId());

				respIOR.out.encodeORBLong(result);
				respIOR.out.encodeORBType(subnetInfo_holder.value);
				respIOR.answer();
				break;
			}
			case SubnetRM_ACTION_getAllSubnetsByDomains: {
				InvokeId invokeId = (InvokeId) ior.in.decodeORBType(InvokeId.class);
				NameComponent[] dn = (NameComponent[])
						ior.in.decodeORBArray(NameComponent.class);
				// domainIds is decoded as an ORBString object rather than through decodeORBString,
				// and is passed on in that form.
				ORBString domainIds = (ORBString) ior.in.decodeORBType(ORBString.class);
				SubnetInfoListHolder subnets_holder = new SubnetInfoListHolder();
				ENV IT_env = (ENV) ior.in.decodeORBType(ENV.class);
				int result = this.getAllSubnetsByDomains(invokeId, dn, domainIds, subnets_holder);
				if (!IT_env.isResponse()) {
					return;
				}
				ResponseIOR respIOR = new ResponseIOR(ior.getReqId(),ior.getCommId());

				respIOR.out.encodeORBLong(result);
				respIOR.out.encodeORBArray(subnets_holder.value);
				respIOR.answer();
				break;
			}
			// Like getAllSubnetsByDomains but with no domain argument; the reply array comes from
			// subnets_holder.value.
			case SubnetRM_ACTION_getAllSubnets: {
				InvokeId invokeId = (InvokeId) ior.in.decodeORBType(InvokeId.class);
				NameComponent[] dn = (NameComponent[])
						ior.in.decodeORBArray(NameComponent.class);
				SubnetInfoListHolder subnets_holder = new SubnetInfoListHolder();
				ENV IT_env = (ENV) ior.in.decodeORBType(ENV.class);
				int result = this.getAllSubnets(invokeId, dn, subnets_holder);
				if (!IT_env.isResponse()) {
					return;
				}
				ResponseIOR respIOR = new ResponseIOR(ior.getReqId(),ior.getCommId());

				respIOR.out.encodeORBLong(result);
				respIOR.out.encodeORBArray(subnets_holder.value);
				respIOR.answer();
				break;
			}
			// OLT ids arrive as an int array, and the reply carries only the result code.
			case SubnetRM_ACTION_removeOlt: {
				InvokeId invokeId = (InvokeId) ior.in.decodeORBType(InvokeId.class);
				NameComponent[] dn = (NameComponent[])
						ior.in.decodeORBArray(NameComponent.class);
				int[] oltIdList = (int[]) ior.in.decodeORBArray(int.class);
				ENV IT_env = (ENV) ior.in.decodeORBType(ENV.class);
				int result = this.removeOlt(invokeId, dn, oltIdList);
				if (!IT_env.isResponse()) {
					return;
				}
				ResponseIOR respIOR = new ResponseIOR(ior.getReqId(),ior.getCommId());

				respIOR.out.encodeORBLong(result);
				respIOR.answer();
				break;
			}
			// Same wire shape as removeOlt.
			case SubnetRM_ACTION_addOlt: {
				InvokeId invokeId = (InvokeId) ior.in.decodeORBType(InvokeId.class);
				NameComponent[] dn = (NameComponent[])
						ior.in.decodeORBArray(NameComponent.class);
				int[] oltIdlist = (int[]) ior.in.decodeORBArray(int.class);
				ENV IT_env = (ENV) ior.in.decodeORBType(ENV.class);
				int result = this.addOlt(invokeId, dn, oltIdlist);
				if (!IT_env.isResponse()) {
					return;
				}
				ResponseIOR respIOR = new ResponseIOR(ior.getReqId(),ior.getCommId());

				respIOR.out.encodeORBLong(result);
				respIOR.answer();
				break;
			}
			// SubnetManagerInfo decodes itself as three strings between dn and ENV.
			case SubnetRM_ACTION_addSubnetManager: {
				InvokeId invokeId = (InvokeId) ior.in.decodeORBType(InvokeId.class);
				NameComponent[] dn = (NameComponent[])
						ior.in.decodeORBArray(NameComponent.class);
				SubnetManagerInfo subnetManagerInfo = (SubnetManagerInfo) ior.in.decodeORBType(SubnetManagerInfo.class);
				ENV IT_env = (ENV) ior.in.decodeORBType(ENV.class);
				int result = this.addSubnetManager(invokeId, dn, subnetManagerInfo);
				if (!IT_env.isResponse()) {
					return;
				}
				ResponseIOR respIOR = new ResponseIOR(ior.getReqId(),ior.getCommId());

				respIOR.out.encodeORBLong(result);
				respIOR.answer();
				break;
			}
			// Only a subnetName follows dn, and the reply is the result code alone.
			case SubnetRM_ACTION_deleteSubnetManager: {
				InvokeId invokeId = (InvokeId) ior.in.decodeORBType(InvokeId.class);
				NameComponent[] dn = (NameComponent[])
						ior.in.decodeORBArray(NameComponent.class);
				String subnetName = ior.in.decodeORBString();
				ENV IT_env = (ENV) ior.in.decodeORBType(ENV.class);
				int result = this.deleteSubnetManager(invokeId, dn, subnetName);
				if (!IT_env.isResponse()) {
					return;
				}
				ResponseIOR respIOR = new ResponseIOR(ior.getReqId(),ior.getCommId());

				respIOR.out.encodeORBLong(result);
				respIOR.answer();
				break;
			}
			// The smallest request shape: just InvokeId, dn and ENV.
			case SubnetRM_ACTION_deleteSubnetRight: {
				InvokeId invokeId = (InvokeId) ior.in.decodeORBType(InvokeId.class);
				NameComponent[] dn = (NameComponent[])
						ior.in.decodeORBArray(NameComponent.class);
				ENV IT_env = (ENV) ior.in.decodeORBType(ENV.class);
				int result = this.deleteSubnetRight(invokeId, dn);
				if (!IT_env.isResponse()) {
					return;
				}
				ResponseIOR respIOR = new ResponseIOR(ior.getReqId(),ior.getCommId());

				respIOR.out.encodeORBLong(result);
				respIOR.answer();
				break;
			}
			// An operation id with no matching case gets an ExceptionIOR carrying code 260 instead
			// of a normal reply.
			default:
				ExceptionIOR expIOR = new ExceptionIOR(ior.getReqId(),
						(short) 260, ior.getCommId());
				DispatchIOR.handleSendIOR(expIOR);
				break;
			}
		} catch (Exception exp) {
			// Any exception from decoding, from the operation or from encoding ends up here. It is
			// logged with reqId and OprId, then reported with the same code 260 used for an
			// unknown id. This block does not consult ENV, so it sends the ExceptionIOR whatever
			// the request asked for.
			Debugger.getLogger().logExcept("SubnetRMPOA::dispatch: ior[reqId = " + ior.getReqId() + " OprId = "
					+ ior.getOprId() + "]", exp);
			ExceptionIOR expIOR = new ExceptionIOR(ior.getReqId(),
					(short) 260, ior.getCommId());
			DispatchIOR.handleSendIOR(expIOR);
		}
		// Runs after a normal reply, an unknown id or a caught exception, but not after the early
		// returns for requests that want no response.
		Debugger
				.getLogger()
				.logDebug(
						"Exit SubnetRMPOA::dispatch: ior[reqId = " + ior.getReqId() + " OprId = " + ior.getOprId()
								+ "]");
	}

}
