/*
 * Asks an ObjectManager how many objects match a DN and a database filter, and maps the result to
 * 0, the manager's own nonzero error code, or OBJECTALREADYEXISTED.
 */
package rallevik.ems.server.common;

import rallevik.ems.common.idlmap.InvokeId;
import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.idlmap.RMFilter;

import org.omg.CORBA.IntHolder;

public class IntegrityChecker {
    /**
     * Returned when any matching object is found.
     */
    public static final int OBJECTALREADYEXISTED = -1;

    private IntegrityChecker() {
    }

    public static int checkIntegrity(ObjectManager obj, InvokeId invokeId,
                                     NameComponent[] dn) {
        return checkIntegrity(obj, invokeId, dn, "");
    }

    public static int checkIntegrity(ObjectManager obj, InvokeId invokeId,
                                     NameComponent[] dn, String dbFilter) {
        IntHolder count = new IntHolder();
        int result = obj.getCount(invokeId, dn, new RMFilter(dbFilter, ""),
                                  count);

        // Nonzero manager results pass through unchanged and take priority over the count.
        if (result != 0) {
            return result;
        }

        if (count.value!=0) {
            return IntegrityChecker.OBJECTALREADYEXISTED;
        }

        return 0; //NO ERROR
    }
}
