/*
 * Gives out one static AlarmMemoryQxToAlarmRM stub, calling bind on it before every return from
 * narrow.
 */
package rallevik.ems.common.idlmap;

public abstract class AlarmMemoryQxToAlarmRMHelper {
	public static _AlarmMemoryQxToAlarmRMStub value = new _AlarmMemoryQxToAlarmRMStub();

	public static AlarmMemoryQxToAlarmRM narrow(org.omg.CORBA.Object obj) {
		AlarmMemoryQxToAlarmRMHelper.value.bind();
		return AlarmMemoryQxToAlarmRMHelper.value;
	}
}
