package rallevik.ems.common.idlmap;

/**
 * Stub helper-class for OLTSWImageRM
 * */
public abstract class OLTSWImageRMHelper {

    /** _narrow() function */
    public static OLTSWImageRM narrow(org.omg.CORBA.Object object) {
        /** binding IORAddress */
        value.bind();
        // Every narrow call binds and returns the same shared stub instance.
        return value;
    }

    /** proxy object */
    public static _OLTSWImageRMStub value = new _OLTSWImageRMStub();
}
