/*
 * Client for the system log RM, resolved by the name-service path from SysLogRMInfo.
 */
package rallevik.ems.gui.common.rmbase.event;

import rallevik.ems.common.idlmap.SysLogRMHelper;
import rallevik.ems.common.rminfo.event.SysLogRMInfo;
import rallevik.ems.gui.common.rmbase.common.base.AbstractRM_c;

/**
 * SysLogRM客户端实现类
 */

public class SysLogRM_c extends AbstractRM_c {
    /**
     * Keeps the base default of remote service, so each getProxy call repeats the name-service
     * lookup until setLocal(true) turns on caching.
     */
    public SysLogRM_c() {
    }


    public Object getProxy() throws Exception {
        return getProxy(SysLogRMInfo.getInstance().getNSPath());
    }

    /*
     * (non-Javadoc)
     * @see
     * rallevik.ems.gui.common.rmbase.common.base.AbstractRM_c#narrow(org.omg.CORBA.Object
     * )
     */
    protected Object narrow(org.omg.CORBA.Object obj) throws Exception {
        return SysLogRMHelper.narrow(obj);
    }
}
