/*
 * Hands out one shared static stub and binds it on every narrow call.
 */
package rallevik.ems.common.idlmap;

public abstract class SubnetRMHelper {
	public static _SubnetRMStub value = new _SubnetRMStub();

	public static SubnetRM narrow(org.omg.CORBA.Object obj) {
		value.bind();
		return value;
	}

}
