/*
 * narrow binds and returns one shared static stub, identical for every caller.
 */
package rallevik.ems.common.idlmap;

public abstract class ItfAutoMODeleteHelper{
	public static _ItfAutoMODeleteStub value = new _ItfAutoMODeleteStub();

	public static ItfAutoMODelete narrow(org.omg.CORBA.Object obj){
			value.bind();
		return value;
	}
}
