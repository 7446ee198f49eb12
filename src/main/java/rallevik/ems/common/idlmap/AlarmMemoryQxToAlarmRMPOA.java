/*
 * Server-side dispatcher for the alarm memory interface: dispatch switches on the request's
 * operation id, decodes the arguments and then an ENV from ior.in, and calls the subclass's
 * implementation. It replies with the int result plus any out values only when the ENV requests a
 * response. Unknown ids and exceptions are answered with an ExceptionIOR.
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

public abstract class AlarmMemoryQxToAlarmRMPOA extends ORBObject implements
		AlarmMemoryQxToAlarmRM {
	public AlarmMemoryQxToAlarmRMPOA() {
		super("AlarmMemoryQxToAlarmRM");
	}

	public void dispatch(RequestIOR ior) {
		try {
			Debugger
					.getLogger()
					.logDebug(
							"Enter AlarmMemoryQxToAlarmRMPOA::dispatch: ior[reqId = "
									+ ior.getReqId() + " OprId = "
									+ ior.getOprId() + "]");
			switch (ior.getOprId()) {
			// PushAlarmObject, id 0, reads one AlarmObjectQxToAlarm and the ENV, and its reply
			// holds only the result.
			case AlarmMemoryQxToAlarmRM.AlarmMemoryQxToAlarmRM_ACTION_PushAlarmObject: {
				AlarmObjectQxToAlarm alarmObject = (AlarmObjectQxToAlarm) ior.in
						.decodeORBType(AlarmObjectQxToAlarm.class);
				ENV IT_env = (ENV) ior.in.decodeORBType(ENV.class);
				int result = this.PushAlarmObject(alarmObject);
				// 无需应答时直接返回
				if (!IT_env.isResponse()) {
					// Returning here also skips the exit debug log.
					return;
				}
				ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior
						.getCommId());
				respIOR.out.encodeORBLong(result);
				respIOR.answer();
				break;
			}
			case AlarmMemoryQxToAlarmRM.AlarmMemoryQxToAlarmRM_ACTION_PushAlarmObjects: {
				// The batch form reads an array with decodeORBArray rather than a single object;
				// otherwise it matches the single-object case.
				AlarmObjectQxToAlarm[] alarmObjects = (AlarmObjectQxToAlarm[]) ior.in
						.decodeORBArray(AlarmObjectQxToAlarm.class);
				ENV IT_env = (ENV) ior.in.decodeORBType(ENV.class);
				int result = this.PushAlarmObjects(alarmObjects);
				if (!IT_env.isResponse()) {
					return;
				}
				ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior
						.getCommId());
				respIOR.out.encodeORBLong(result);
				respIOR.answer();
				break;
			}
			case AlarmMemoryQxToAlarmRM.AlarmMemoryQxToAlarmRM_ACTION_DeleteAlarmObject: {
				AlarmObjectQxToAlarm alarmObject = (AlarmObjectQxToAlarm) ior.in
						.decodeORBType(AlarmObjectQxToAlarm.class);
				ENV IT_env = (ENV) ior.in.decodeORBType(ENV.class);
				int result = this.DeleteAlarmObject(alarmObject);
				if (!IT_env.isResponse()) {
					return;
				}
				ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior
						.getCommId());
				respIOR.out.encodeORBLong(result);
				respIOR.answer();
				break;
			}
			case AlarmMemoryQxToAlarmRM.AlarmMemoryQxToAlarmRM_ACTION_QueryAlarmObject: {
				AlarmObjectQxToAlarm alarmObject = (AlarmObjectQxToAlarm) ior.in
						.decodeORBType(AlarmObjectQxToAlarm.class);
				// Both output holders start empty; the reply writes the result, then the object
				// from alarmObject1_holder, then the int from repeatAlarm_holder, so the reader
				// must decode them in that same order.
				AlarmObjectQxToAlarmHolder alarmObject1_holder = new AlarmObjectQxToAlarmHolder();
				IntHolder repeatAlarm_holder = new IntHolder();
				ENV IT_env = (ENV) ior.in.decodeORBType(ENV.class);
				int result = this.QueryAlarmObject(alarmObject,
						alarmObject1_holder, repeatAlarm_holder);
				if (!IT_env.isResponse()) {
					return;
				}
				ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior
						.getCommId());
				respIOR.out.encodeORBLong(result);
				respIOR.out.encodeORBType(alarmObject1_holder.value);
				respIOR.out.encodeORBLong(repeatAlarm_holder.value);
				respIOR.answer();
				break;
			}
			case AlarmMemoryQxToAlarmRM.AlarmMemoryQxToAlarmRM_ACTION_GetAlarmID: {
				// GetAlarmID takes no input, so only the ENV is read; the reply is the result then
				// the id.
				IntHolder alarmId_holder = new IntHolder();
				ENV IT_env = (ENV) ior.in.decodeORBType(ENV.class);
				int result = this.GetAlarmID(alarmId_holder);
				if (!IT_env.isResponse()) {
					return;
				}
				ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior
						.getCommId());
				respIOR.out.encodeORBLong(result);
				respIOR.out.encodeORBLong(alarmId_holder.value);
				respIOR.answer();
				break;
			}
			case AlarmMemoryQxToAlarmRM.AlarmMemoryQxToAlarmRM_ACTION_SetAlarmID: {
				// The new id is read with decodeORBLong into a Java int, and the reply carries
				// only the result.
				int alarmId = ior.in.decodeORBLong();
				ENV IT_env = (ENV) ior.in.decodeORBType(ENV.class);
				int result = this.SetAlarmID(alarmId);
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
				// Ids outside 0 to 5 call no method and get the same exception code as the catch
				// path.
				ExceptionIOR expIOR = new ExceptionIOR(ior.getReqId(),
						(short) 260,
						ior.getCommId());
				DispatchIOR.handleSendIOR(expIOR);
				break;
			}
			}

		} catch (Exception exp) {
			// Covers decode, servant and encode failures alike; the exception reply goes out even
			// for calls that asked for no response.
			Debugger.getLogger().logExcept(
					"AlarmMemoryQxToAlarmRMPOA::dispatch: ior[reqId = "
							+ ior.getReqId() + " OprId = " + ior.getOprId()
							+ "]", exp);
			ExceptionIOR expIOR = new ExceptionIOR(ior.getReqId(),
					(short) 260,
					ior.getCommId());
			DispatchIOR.handleSendIOR(expIOR);
		}
		// Not reached after the early returns above.
		Debugger
				.getLogger()
				.logDebug(
						"Exit AlarmMemoryQxToAlarmRMPOA::dispatch: ior[reqId = "
								+ ior.getReqId() + " OprId = " + ior.getOprId()
								+ "]");
	}

}
