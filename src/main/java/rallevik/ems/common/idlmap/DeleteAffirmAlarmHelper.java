/*
 * narrow does not read its argument: it binds the one static stub shared by all callers and
 * returns that same instance each time.
 */
package rallevik.ems.common.idlmap;

abstract public class DeleteAffirmAlarmHelper
{
    public static _DeleteAffirmAlarmStub value = new _DeleteAffirmAlarmStub();
    
    public static DeleteAffirmAlarm narrow(org.omg.CORBA.Object obj)
    {
        value.bind();
        return value;
    }
}
