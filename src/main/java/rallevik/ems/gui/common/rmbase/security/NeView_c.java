/*
 * Client for the NeView resource manager, located through the path that the NeViewInfo singleton
 * gives.
 */
package rallevik.ems.gui.common.rmbase.security;

import rallevik.ems.common.idlmap.NeViewRMHelper;
import rallevik.ems.gui.common.rmbase.common.base.AbstractRM_c;

public class NeView_c extends AbstractRM_c
{
    /**
     * Converts a generic CORBA reference to the typed NeViewRM stub.
     */
    protected Object narrow(org.omg.CORBA.Object ref) throws Exception
    {
        return NeViewRMHelper.narrow(ref);
    }

    /**
     * Passes NeViewInfo's name-service path to the inherited lookup.
     */
    public Object getProxy() throws Exception
    {
        return getProxy(NeViewInfo.getInstance().getNSPath());
    }
}
