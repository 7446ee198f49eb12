/*
 * Client-side handle for the user account manager remote service. getProxy resolves a CORBA
 * reference at the naming path given by UserAccountMgrInfo through the base class, which calls
 * narrow to give it the UserAccountMgrHelper type.
 */
package rallevik.ems.gui.common.rmbase.user.userAccountMgr;

import rallevik.ems.common.idlmap.UserAccountMgrHelper;
import rallevik.ems.common.rminfo.user.UserAccountMgrInfo;
import rallevik.ems.gui.common.rmbase.common.base.AbstractRM_c;

public class UserAccountMgr_c extends AbstractRM_c
{

	public UserAccountMgr_c(boolean isLocalService)
	{
		super(isLocalService);
	}

	public UserAccountMgr_c()
	{
		// The no-argument form treats the service as not local.
		this(false);
	}

	public Object getProxy() throws Exception
	{
		return super.getProxy(UserAccountMgrInfo.getInstance().getNSPath());
	}

	protected Object narrow(org.omg.CORBA.Object ref) throws Exception
	{
		return UserAccountMgrHelper.narrow(ref);
	}
}
