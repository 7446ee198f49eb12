/*
 * Singleton ItfAutoMODelete whose auto_mo_delete deletes nothing and always reports success with
 * 0.
 */
package rallevik.ems.server.common.modelete;

import rallevik.ems.common.idlmap.InvokeId;
import rallevik.ems.common.idlmap.ItfAutoMODelete;
import rallevik.ems.common.idlmap.RelatedMO_Index;

public class AlarmMgrStubHelper implements ItfAutoMODelete {
    private AlarmMgrStubHelper() {
    }

    private static AlarmMgrStubHelper instance = null;

    /**
     * Creates the one instance on the first call and returns that same object on every later call.
     */
    public static AlarmMgrStubHelper getInstance() {
        if (instance == null) {
            instance = new AlarmMgrStubHelper();
        }
        return instance;
    }

    @Override
    public int auto_mo_delete(InvokeId invokeId, RelatedMO_Index index) {
        // Nothing to delete here.
        return 0;
    }

}
