/*
 * Client for the subnet resource manager, located by the name-service path that the SubnetRMInfo
 * singleton gives.
 */
package rallevik.ems.gui.common.rmbase.topo;

import rallevik.ems.common.idlmap.SubnetRMHelper;
import rallevik.ems.common.rminfo.topo.SubnetRMInfo;
import rallevik.ems.gui.common.rmbase.common.base.AbstractRM_c;

public class SubnetRM_c extends AbstractRM_c
{

    public Object getProxy() throws Exception
	{
		return getProxy(SubnetRMInfo.getInstance().getNSPath());
	}

    @Override
	protected Object narrow(org.omg.CORBA.Object ref) throws Exception {
		// Converts the raw CORBA reference to the typed SubnetRM stub.
		return SubnetRMHelper.narrow(ref);
	}
}
