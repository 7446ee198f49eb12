package rallevik.ems.common.idlmap;

/**
 * helper class to provide a prototype for later use
 *
 */

public abstract class EmailMaintainHelper {

    /**
     * prototype instance of matching stub
     */
    public static _EmailMaintainStub value = new _EmailMaintainStub();

    /**
     * narrow to the correctly typed proxy.
     */
    public static rallevik.ems.common.idlmap.EmailMaintain narrow(org.omg.CORBA.Object o) {
        // The argument o is ignored. Every caller gets the one shared static stub after bind.
        value.bind();
        return (rallevik.ems.common.idlmap.EmailMaintain)value;
    }
}
