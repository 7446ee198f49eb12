/*
 * narrow ignores its argument, binds the shared static stub, and returns that same stub.
 */
package rallevik.ems.common.idlmap;

public abstract class ProcessRegeditRMHelper {
    public static _ProcessRegeditRMStub value = new _ProcessRegeditRMStub();

    public ProcessRegeditRMHelper() {
    }

    public static ProcessRegeditRM narrow(org.omg.CORBA.Object obj) {
        value.bind();
        return value;
    }
}
