/*
 * Client for the user-view resource manager, located by the name-service path that the
 * UserViewInfo singleton gives.
 */
package rallevik.ems.gui.common.rmbase.security;

import rallevik.ems.common.idlmap.UserViewRMHelper;
import rallevik.ems.gui.common.rmbase.common.base.AbstractRM_c;

public class UserView_c extends AbstractRM_c
{
	
	@Override
    public Object getProxy() throws Exception
    {
        return  getProxy(UserViewInfo.getInstance().getNSPath());
    }

	@Override
	protected Object narrow(org.omg.CORBA.Object ref) throws Exception {
		// Converts the raw CORBA reference to the typed UserViewRM stub.
		return UserViewRMHelper.narrow(ref);
	}

}
