/*
 * narrow disregards its argument, binds the single static stub and returns that instance.
 */
package rallevik.ems.common.idlmap;

public abstract class QueryAllDevicesHelper {
	public static _QueryAllDevicesStub value = new _QueryAllDevicesStub();

	public QueryAllDevicesHelper() {
	}

	public static QueryAllDevices narrow(org.omg.CORBA.Object obj) {
		value.bind();
		return value;
	}
}
