/*
 * Shares one static _AlarmCfgRMStub: narrow ignores its argument, binds that stub and returns it
 * to every caller.
 */
package rallevik.ems.common.idlmap;

public abstract class AlarmCfgRMHelper
{
    public static _AlarmCfgRMStub value = new _AlarmCfgRMStub();

    public static AlarmCfgRM narrow(org.omg.CORBA.Object obj) {
         value.bind();
        return value;
    }
}
