/*
 * narrow ignores its argument, calls bind on the one shared _DBMaintainStub each time, and returns
 * that same instance.
 */
package rallevik.ems.common.idlmap;

public abstract class DBMaintainHelper {

    public static _DBMaintainStub value = new _DBMaintainStub();

        public static DBMaintain narrow(org.omg.CORBA.Object obj) {
                value.bind();
                return value;
        }
}
