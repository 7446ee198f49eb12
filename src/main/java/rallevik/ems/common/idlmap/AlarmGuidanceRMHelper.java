/*
 * Hands out one shared AlarmGuidanceRM stub, binding it each time narrow is called.
 */
package rallevik.ems.common.idlmap;

public abstract class AlarmGuidanceRMHelper {
	public static _AlarmGuidanceRMStub value = new _AlarmGuidanceRMStub();

	public static AlarmGuidanceRM narrow(org.omg.CORBA.Object obj) {
		AlarmGuidanceRMHelper.value.bind();
		return AlarmGuidanceRMHelper.value;
	}
}
