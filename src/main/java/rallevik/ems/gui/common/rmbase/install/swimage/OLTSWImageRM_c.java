/*
 * Client for the OLT software image RM: getProxy feeds the path from OLTSWImageRMInfo to the base
 * lookup, and narrow casts the resolved object with OLTSWImageRMHelper.
 */
package rallevik.ems.gui.common.rmbase.install.swimage;

import rallevik.ems.common.idlmap.OLTSWImageRMHelper;
import rallevik.ems.common.rminfo.install.olt.OLTSWImageRMInfo;
import rallevik.ems.gui.common.rmbase.common.base.AbstractRM_c;

/**
 * OLTSWImageRM客户端实现类
 */
public class OLTSWImageRM_c extends AbstractRM_c {

    @Override
    public Object getProxy() throws Exception {
        return getProxy(OLTSWImageRMInfo.getInstance().getNSPath());
    }

    @Override
    protected Object narrow(org.omg.CORBA.Object obj) throws Exception {
        return OLTSWImageRMHelper.narrow(obj);
    }

}
