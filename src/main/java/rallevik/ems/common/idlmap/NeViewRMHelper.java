/*
 * Hands out one shared NeViewRM client stub, binding it on every narrow call.
 */
package rallevik.ems.common.idlmap;

public abstract class NeViewRMHelper {

    public static _NeViewRMStub value = new _NeViewRMStub();

    public static NeViewRM narrow(org.omg.CORBA.Object obj) {
        value.bind();
        return value;
    }
}
