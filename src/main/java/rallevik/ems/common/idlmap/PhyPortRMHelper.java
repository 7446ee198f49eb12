/*
 * narrow ignores its argument, rebinds the one shared instance built when the class loads, and
 * returns it.
 */
package rallevik.ems.common.idlmap;

public abstract class PhyPortRMHelper {
	public static _PhyPortRMStub value;
	static {
		value = new _PhyPortRMStub();
	}

	public static PhyPortRM narrow(org.omg.CORBA.Object obj) {
		value.bind();
		return value;
	}
}
