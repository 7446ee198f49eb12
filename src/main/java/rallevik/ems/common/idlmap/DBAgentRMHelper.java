/*
 * narrow ignores its argument, calls bind on one shared static stub and returns it, so every
 * caller gets the same instance.
 */
package rallevik.ems.common.idlmap;

public abstract class DBAgentRMHelper {
    public static rallevik.ems.common.idlmap._DBAgentRMStub value = new _DBAgentRMStub();

    public static rallevik.ems.common.idlmap.DBAgentRM narrow(final org.omg.CORBA.Object obj) {
        value.bind();
        return value;
    }
}
