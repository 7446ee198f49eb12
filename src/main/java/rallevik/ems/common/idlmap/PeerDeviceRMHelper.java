/*
 * narrow ignores its argument, and each call binds the one shared static stub and returns it.
 */
package rallevik.ems.common.idlmap;


public  abstract class PeerDeviceRMHelper 
{
	public static _PeerDeviceRMStub value = new _PeerDeviceRMStub();

	public static PeerDeviceRM narrow(org.omg.CORBA.Object objcetRef){
		value.bind();
      	return value;
	}

}
