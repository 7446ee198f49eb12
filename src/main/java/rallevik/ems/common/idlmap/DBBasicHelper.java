/*
 * narrow ignores its argument, binds the one shared stub on every call, and returns that same
 * instance.
 */
package rallevik.ems.common.idlmap;

public abstract class DBBasicHelper {

    public static _DBBasicStub value = new _DBBasicStub();

        public static DBBasic narrow(org.omg.CORBA.Object obj) {
                value.bind();
                return value;
        }
}
