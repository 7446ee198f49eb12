/*
 * As in the other helpers, narrow binds and returns one shared static _SysMonitorRMStub, leaving
 * ref unread.
 */
package rallevik.ems.common.idlmap;

public abstract class SysMonitorRMHelper
{

    public SysMonitorRMHelper()
    {
    }

    public static SysMonitorRM narrow(org.omg.CORBA.Object ref)
    {
        value.bind();
        return value;
    }

    public static _SysMonitorRMStub value = new _SysMonitorRMStub();

}
