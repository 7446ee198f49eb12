package rallevik.ems.common.idlmap;

/**
 * Stub helper-class for OPCAdapter
 * */
public abstract class OPCAdapterHelper {

    /** _narrow() function */
    public static OPCAdapter narrow(org.omg.CORBA.Object object) {
        /** binding IORAddress */
        value.bind();
        // Every narrow call binds and returns the same shared stub instance.
        return value;
    }

    /** proxy object */
    public static _OPCAdapterStub value = new _OPCAdapterStub();
}
