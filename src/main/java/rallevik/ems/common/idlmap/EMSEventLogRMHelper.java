package rallevik.ems.common.idlmap;

/**
 * helper class to provide a prototype for later use
 *
 */

public abstract class EMSEventLogRMHelper {

    /**
     * prototype instance of matching stub
     */
    public static _EMSEventLogRMStub value = new _EMSEventLogRMStub();

    /**
     * narrow to the correctly typed proxy.
     */
    public static rallevik.ems.common.idlmap.EMSEventLogRM narrow(org.omg.CORBA.Object o) {
        // The argument o is never used. Every call binds and returns the same shared static stub.
        value.bind();
        return (rallevik.ems.common.idlmap.EMSEventLogRM)value;
    }
}
