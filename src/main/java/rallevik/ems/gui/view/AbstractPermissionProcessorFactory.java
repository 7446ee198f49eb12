/*
 * Turns a user level into a permission processor. Subclasses supply one processor per level, and
 * createProcessor selects among them by the level's int value.
 */
package rallevik.ems.gui.view;

import rallevik.ems.common.idlmap.UserLevelEnum;

/**
 * 不同权限的安全管理的代理
 */
public abstract class AbstractPermissionProcessorFactory {

	protected abstract PermissionProcessorIf createAdminPermissionProcessor();
	protected abstract PermissionProcessorIf createMaintancePermissionProcessor();
	protected abstract PermissionProcessorIf createMonitorPermissionProcessor();
	protected abstract PermissionProcessorIf createOperatorPermissionProcessor();
		
	public PermissionProcessorIf createProcessor(UserLevelEnum level )
	{
		// 0 gives admin, 1 maintance, 2 operator and 3 monitor, so monitor is 3, not 2; any other
		// value throws.
		switch(level.value())
		{
			case 0 :
				return createAdminPermissionProcessor();
			case 1 :
				return createMaintancePermissionProcessor();
			case 2 :
				return createOperatorPermissionProcessor();
			case 3 :
				return createMonitorPermissionProcessor();
			default:
				throw new RuntimeException("[AbstractPermissionProcessorFactory.createProcessor]: unkown User Level");
		}
		
	}
	
}
