/*
 * Server-side dispatcher for the alarm guidance operations: dispatch picks a case by the request's
 * operation id, decodes that operation's arguments and then an ENV from the request stream, and
 * calls the matching abstract method that a subclass implements. If the ENV asks for a response,
 * it sends the int result followed by any out values in a ResponseIOR. Unknown ids and any
 * exception produce an ExceptionIOR instead. Each call is logged on entry and, unless it returned
 * early, on exit.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.imtp.shared.orb.base.ORBObject;
import com.rallevik.imtp.shared.orb.env.ENV;
import com.rallevik.imtp.shared.orb.ior.DispatchIOR;
import com.rallevik.imtp.shared.orb.ior.ExceptionIOR;
import com.rallevik.imtp.shared.orb.ior.RequestIOR;
import com.rallevik.imtp.shared.orb.ior.ResponseIOR;

import org.omg.CORBA.StringHolder;

/**
 * 告警指导
 */
public abstract class AlarmGuidanceRMPOA extends ORBObject implements
		AlarmGuidanceRM {
	public AlarmGuidanceRMPOA() {
		super("AlarmGuidanceRM");
	}

	/**
	 * Handles one RequestIOR per call, and any reply carries that request's reqId and commId.
	 */
	public void dispatch(RequestIOR ior) {
		try {
			Debugger
					.getLogger()
					.logDebug(
							"Enter AlarmGuidanceRMPOA::dispatch: ior[reqId = "
									+ ior.getReqId() + " OprId = "
									+ ior.getOprId() + "]");
			// Fields in ior.in are read in the order the caller wrote them, so in every case the
			// arguments come first and the ENV last; reading the ENV earlier would misread the
			// stream.
			switch (ior.getOprId()) {
			case AlarmGuidanceRM_ACTION_setAlarmGuidanceInfo: {
				// setAlarmGuidanceInfo reads an InvokeId, then an AlarmGuidanceInfo, then the ENV,
				// and its reply holds only the int result.
				InvokeId invokeId = (InvokeId) ior.in
						.decodeORBType(InvokeId.class);
				// 告警指导信息
				AlarmGuidanceInfo param = (AlarmGuidanceInfo) ior.in
						.decodeORBType(AlarmGuidanceInfo.class);
				ENV IT_env = (ENV) ior.in.decodeORBType(ENV.class);
				// The servant method runs before the response flag is checked, so a call that
				// wants no reply still performs the operation.
				int result = this.setAlarmGuidanceInfo(invokeId, param);
				// 无需应答时直接返回
				if (!IT_env.isResponse()) {
					// Returning here skips the exit debug log at the end of the method.
					return;
				}
				ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior
						.getCommId());
				respIOR.out.encodeORBLong(result);
				respIOR.answer();
				break;
			}
			case AlarmGuidanceRM_ACTION_getAlarmGuidanceInfos: {
				// The holder starts empty, and whatever the subclass leaves in value is encoded
				// after the result.
				AlarmGuidanceInfo_ListHolder list_holder = new AlarmGuidanceInfo_ListHolder();
				// This operation takes no arguments, so the ENV is the only field read.
				ENV IT_env = (ENV) ior.in.decodeORBType(ENV.class);
				int result = this.getAlarmGuidanceInfos(list_holder);
				if (!IT_env.isResponse()) {
					return;
				}
				ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior
						.getCommId());
				respIOR.out.encodeORBLong(result);
				// 返回告警指导信息
				respIOR.out.encodeORBArray(list_holder.value);
				respIOR.answer();
				break;
			}
			case AlarmGuidanceRM_ACTION_getByTable: {
				// Table and filter are read in that order before the ENV; the reply is the result
				// followed by the row array from valueList_holder.
				String table = ior.in.decodeORBString();
				String filter = ior.in.decodeORBString();
				StrRtnRowValueListHolder valueList_holder = new StrRtnRowValueListHolder();
				ENV IT_env = (ENV) ior.in.decodeORBType(ENV.class);
				int result = this.getByTable(table, filter, valueList_holder);
				if (!IT_env.isResponse()) {
					return;
				}
				ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior
						.getCommId());
				respIOR.out.encodeORBLong(result);
				respIOR.out.encodeORBArray(valueList_holder.value);
				respIOR.answer();
				break;
			}
			case AlarmGuidanceRM_ACTION_getHKPowerInfo: {
				// IP
				String ip = ior.in.decodeORBString();
				StringHolder info_holder = new StringHolder();
				ENV IT_env = (ENV) ior.in.decodeORBType(ENV.class);
				int result = this.getHKPowerInfo(ip, info_holder);
				if (!IT_env.isResponse()) {
					return;
				}
				ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior
						.getCommId());
				respIOR.out.encodeORBLong(result);
				respIOR.out.encodeORBString(info_holder.value);
				respIOR.answer();
				break;
			}
			case AlarmGuidanceRM_ACTION_cutOffHKPowerInput: {
				String ip = ior.in.decodeORBString();
				ENV IT_env = (ENV) ior.in.decodeORBType(ENV.class);
				// 下电
				int result = this.cutOffHKPowerInput(ip);
				if (!IT_env.isResponse()) {
					return;
				}
				ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior
						.getCommId());
				respIOR.out.encodeORBLong(result);
				respIOR.answer();
				break;
			}
			case AlarmGuidanceRM_ACTION_resumeHKPowerInput: {
				String ip = ior.in.decodeORBString();
				ENV IT_env = (ENV) ior.in.decodeORBType(ENV.class);
				int result = this.resumeHKPowerInput(ip);
				if (!IT_env.isResponse()) {
					return;
				}
				ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior
						.getCommId());
				respIOR.out.encodeORBLong(result);
				respIOR.answer();
				break;
			}
			case AlarmGuidanceRM_ACTION_getHKPowerBAInfo: {
				// Reads ip then addr; the reply is the result then the info string the subclass
				// placed in info_holder.
				String ip = ior.in.decodeORBString();
				String addr = ior.in.decodeORBString();
				StringHolder info_holder = new StringHolder();
				ENV IT_env = (ENV) ior.in.decodeORBType(ENV.class);
				int result = this.getHKPowerBAInfo(ip, addr, info_holder);
				if (!IT_env.isResponse()) {
					return;
				}
				ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior
						.getCommId());
				respIOR.out.encodeORBLong(result);
				respIOR.out.encodeORBString(info_holder.value);
				respIOR.answer();
				break;
			}
			case AlarmGuidanceRM_ACTION_getHKPowerBAAddr: {
				String ip = ior.in.decodeORBString();
				StringHolder info_holder = new StringHolder();
				ENV IT_env = (ENV) ior.in.decodeORBType(ENV.class);
				int result = this.getHKPowerBAAddr(ip, info_holder);
				if (!IT_env.isResponse()) {
					return;
				}
				ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior
						.getCommId());
				respIOR.out.encodeORBLong(result);
				respIOR.out.encodeORBString(info_holder.value);
				respIOR.answer();
				break;
			}
			case AlarmGuidanceRM_ACTION_forcedDischarge: {
				String ip = ior.in.decodeORBString();
				String addr = ior.in.decodeORBString();
				ENV IT_env = (ENV) ior.in.decodeORBType(ENV.class);
				// 强制放电
				int result = this.forcedDischarge(ip, addr);
				if (!IT_env.isResponse()) {
					return;
				}
				ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior
						.getCommId());
				respIOR.out.encodeORBLong(result);
				respIOR.answer();
				break;
			}
			case AlarmGuidanceRM_ACTION_removeForcedDischarge: {
				String ip = ior.in.decodeORBString();
				String location = ior.in.decodeORBString();
				ENV IT_env = (ENV) ior.in.decodeORBType(ENV.class);
				// 强制放电解除
				int result = this.removeForcedDischarge(ip, location);
				if (!IT_env.isResponse()) {
					return;
				}
				ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior
						.getCommId());
				respIOR.out.encodeORBLong(result);
				respIOR.answer();
				break;
			}
			default: {
				// An operation id outside the listed cases calls no servant method and gets an
				// exception reply with the same code the catch block uses.
				ExceptionIOR expIOR = new ExceptionIOR(ior.getReqId(),
						(short) 260,
						ior.getCommId());
				DispatchIOR.handleSendIOR(expIOR);
				break;
			}
			}

		} catch (Exception exp) {
			// Any failure while decoding, calling the subclass or encoding lands here; the
			// exception reply is sent without consulting the ENV flag, which may not have been
			// decoded yet.
			Debugger.getLogger().logExcept(
					"AlarmGuidanceRMPOA::dispatch: ior[reqId = "
							+ ior.getReqId() + " OprId = " + ior.getOprId()
							+ "]", exp);
			ExceptionIOR expIOR = new ExceptionIOR(ior.getReqId(),
					(short) 260,
					ior.getCommId());
			DispatchIOR.handleSendIOR(expIOR);
		}
		// Reached after a normal break or after the catch block, but not after the early returns
		// for calls that need no reply.
		Debugger
				.getLogger()
				.logDebug(
						"Exit AlarmGuidanceRMPOA::dispatch: ior[reqId = "
								+ ior.getReqId() + " OprId = " + ior.getOprId()
								+ "]");
	}

}
