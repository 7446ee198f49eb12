/*
 * narrow binds and returns one shared static stub on every call.
 */
package rallevik.ems.common.idlmap;

public abstract class KienSPRMHelper{
	public static _KienSPRMStub value = new _KienSPRMStub();

	public static KienSPRM narrow(org.omg.CORBA.Object obj){
			value.bind();
		return value;
	}
}
