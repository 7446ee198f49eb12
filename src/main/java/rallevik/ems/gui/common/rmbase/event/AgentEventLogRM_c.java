/*
 * Client for the agent event log RM: getProxy hands its name-service path to the inherited lookup,
 * and narrow casts the resolved CORBA object with AgentEventLogRMHelper.
 */
package rallevik.ems.gui.common.rmbase.event;

import rallevik.ems.common.idlmap.AgentEventLogRMHelper;
import rallevik.ems.common.rminfo.event.AgentEventLogRMInfo;
import rallevik.ems.gui.common.rmbase.common.base.AbstractRM_c;

/**
 * AgentEventLogRM客户端实现类
 */
public class AgentEventLogRM_c extends AbstractRM_c {
    public AgentEventLogRM_c() {

    }

    public Object getProxy() throws Exception {
        return getProxy(AgentEventLogRMInfo.getInstance().getNSPath());
    }

    protected Object narrow(org.omg.CORBA.Object obj) throws Exception {
        return AgentEventLogRMHelper.narrow(obj);
    }
}
