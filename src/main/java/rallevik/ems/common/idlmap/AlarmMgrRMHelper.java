/*
 * Returns a single static AlarmMgrRM stub from narrow, binding it on each call.
 */
package rallevik.ems.common.idlmap;

public abstract class AlarmMgrRMHelper {
	public static _AlarmMgrRMStub value = new _AlarmMgrRMStub();

	public static AlarmMgrRM narrow(org.omg.CORBA.Object obj) {
		AlarmMgrRMHelper.value.bind();
		return AlarmMgrRMHelper.value;
	}
}
