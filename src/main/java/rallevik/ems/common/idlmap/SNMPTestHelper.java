/*
 * Hands out one shared stub, binding it on every narrow call whatever object is passed.
 */
package rallevik.ems.common.idlmap;

public abstract class SNMPTestHelper {
	
	static public _SNMPTestStub value = new _SNMPTestStub();
	
	static public SNMPTest narrow(org.omg.CORBA.Object obj) {
		value.bind();
		return value;
	}
}
