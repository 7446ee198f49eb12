/*
 * narrow binds and returns the single shared static stub, whatever object is passed in.
 */
package rallevik.ems.common.idlmap;

abstract public class DeviceAliveHelper
{
    public static _DeviceAliveStub value = new _DeviceAliveStub();
    
    public static DeviceAlive narrow(org.omg.CORBA.Object obj)
    {
        value.bind();
        return value;
    }
}
