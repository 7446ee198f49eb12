/*
 * Hands out one shared ODNLinkRM client stub, binding it each time narrow is called.
 */
package rallevik.ems.common.idlmap;

public abstract class ODNLinkRMHelper {

    public static _ODNLinkRMStub value = new _ODNLinkRMStub();

    public static ODNLinkRM narrow(org.omg.CORBA.Object obj) {
        value.bind();
        return value;
    }
}
