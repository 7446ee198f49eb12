/*
 * Client for the subnet-view resource manager, located by the name-service path that the
 * SubnetViewRMInfo singleton gives.
 */
package rallevik.ems.gui.common.rmbase.topo;

import rallevik.ems.common.idlmap.SubnetViewRMHelper;
import rallevik.ems.common.rminfo.security.SubnetViewRMInfo;
import rallevik.ems.gui.common.rmbase.common.base.AbstractRM_c;

public class SubnetView_c extends AbstractRM_c
{
	public Object getProxy() throws Exception
	{
		return getProxy(SubnetViewRMInfo.getInstance().getNSPath());
	}

	@Override
	protected Object narrow(org.omg.CORBA.Object ref) throws Exception {
		// Converts the raw reference to the typed SubnetViewRM stub.
		return SubnetViewRMHelper.narrow(ref);
	}
}
