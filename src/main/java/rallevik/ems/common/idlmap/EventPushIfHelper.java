/*
 * narrow ignores its target, calls bind() on one shared static stub, and returns that same stub to
 * every caller.
 */
package rallevik.ems.common.idlmap;

public abstract class EventPushIfHelper
{
    public static _EventPushIfStub value = new _EventPushIfStub();

    public static EventPushIf narrow(org.omg.CORBA.Object target)
    {
        value.bind();
        return value;
    }
}
