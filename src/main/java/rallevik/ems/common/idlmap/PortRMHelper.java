/*
 * narrow ignores its argument, binds the one shared static stub and returns it.
 */
package rallevik.ems.common.idlmap;

public abstract class PortRMHelper {
	public static _PortRMStub value = new _PortRMStub();

	public PortRMHelper() {
	}

	public static PortRM narrow(org.omg.CORBA.Object obj) {
		value.bind();
		return value;
	}
}
