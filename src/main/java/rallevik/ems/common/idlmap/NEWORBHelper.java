/*
 * narrow ignores its argument, calls bind on the one shared static stub and returns that same
 * stub, so every caller gets one object.
 */
package rallevik.ems.common.idlmap;

public abstract class NEWORBHelper {
    public static _NEWORBStub value = new _NEWORBStub();

    public static NEWORB narrow ( org.omg.CORBA.Object obj ) {
        value.bind();
        return value;
    }
}
