/*
 * Client for the AutotopBasic service, looked up by the service name that AutotopBasicHelper gives
 * instead of an Info singleton's path.
 */
package rallevik.ems.gui.common.rmbase.topo;

import rallevik.ems.common.idlmap.AutotopBasicHelper;
import rallevik.ems.gui.common.rmbase.common.base.AbstractRM_c;

public class AutotopBasic_c extends AbstractRM_c
{
	public AutotopBasic_c(boolean isLocalService)
    {
        super(isLocalService);
    }

    /**
     * Defaults isLocalService to false.
     */
    public AutotopBasic_c()
    {
        this(false);
    }
	
	@Override
    public Object getProxy() throws Exception
    {
        return getProxy(AutotopBasicHelper.value.getServiceName());
    }
	
	@Override
    protected Object narrow(org.omg.CORBA.Object ref) throws Exception
    {
        // Converts the raw reference to the typed AutotopBasic stub.
        return AutotopBasicHelper.narrow(ref);
    }

}
