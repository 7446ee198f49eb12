/*
 * narrow binds and returns one shared static stub, the same instance on every call.
 */
package rallevik.ems.common.idlmap;

public abstract class GenericRMHelper{
	public static _GenericRMStub value = new _GenericRMStub();

	public static GenericRM narrow(org.omg.CORBA.Object obj){
			value.bind();
		return value;
	}
}
