/*
 * Client for the EMS event log RM: getProxy resolves the path from EMSEventLogRMInfo through the
 * base class, which calls narrow to cast the result.
 */
package rallevik.ems.gui.common.rmbase.event;

import rallevik.ems.common.idlmap.EMSEventLogRMHelper;
import rallevik.ems.common.rminfo.event.EMSEventLogRMInfo;
import rallevik.ems.gui.common.rmbase.common.base.AbstractRM_c;

public class EmsEventLogRM_c extends AbstractRM_c {

    public EmsEventLogRM_c() {
    }

    public Object getProxy() throws Exception {
        return getProxy(EMSEventLogRMInfo.getInstance().getNSPath());
    }

    protected Object narrow(org.omg.CORBA.Object obj) throws Exception {
        return EMSEventLogRMHelper.narrow(obj);
    }

}
