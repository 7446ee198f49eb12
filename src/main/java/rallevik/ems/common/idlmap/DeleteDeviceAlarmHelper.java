package rallevik.ems.common.idlmap;

abstract public class DeleteDeviceAlarmHelper
{
    public static _DeleteDeviceAlarmStub value = new _DeleteDeviceAlarmStub();
    
    /**
     * Ignores obj; binds and returns the one shared static stub.
     */
    public static DeleteDeviceAlarm narrow(org.omg.CORBA.Object obj)
    {
        value.bind();
        return value;
    }
}
