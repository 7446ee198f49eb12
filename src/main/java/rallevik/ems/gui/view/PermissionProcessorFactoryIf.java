/*
 * Declares the single call that maps a user level to a PermissionProcessorIf.
 */
package rallevik.ems.gui.view;

import rallevik.ems.common.idlmap.UserLevelEnum;

/**
 * 不同权限的安全管理的代理
 */
public interface PermissionProcessorFactoryIf {

	public PermissionProcessorIf createProcessor(UserLevelEnum level );
	
}
