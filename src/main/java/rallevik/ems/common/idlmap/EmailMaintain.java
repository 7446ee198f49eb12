package rallevik.ems.common.idlmap;

/**
 * The action ids 0 to 3 follow the method order below and must match both ends.
 */
public interface EmailMaintain {
	public final static short EmailMaintain_ACTION_setNcInfo = 0;
	public final static short EmailMaintain_ACTION_getNcInfo = 1;
	public final static short EmailMaintain_ACTION_setEmailUserInfo = 2;
	public final static short EmailMaintain_ACTION_getEmailUserInfo = 3;

	// set network configure information
	//		held is the sender's password and network configure
	public int setNcInfo(InvokeId invokeId, NcCfg_info ncInfo);

	/**
	 * Unlike setNcInfo, this takes no InvokeId. The configuration comes back only through the
	 * holder.
	 */
	public int getNcInfo(NcCfg_infoHolder ncInfoHolder);

	// set information of e-mail address that user need to Received e-mail from server
	// and information of level that user need to Received.
	//		maybe only one user to one object instance
	public int setEmailUserInfo(InvokeId invokeId, EmailUser_info emailUserInfo);

	/**
	 * The holder comes before userName here, which is the reverse of the usual input-then-output
	 * order.
	 */
	public int getEmailUserInfo(EmailUser_infoHolder emailUserInfoHolder, String userName);
}
