package rallevik.ems.gui.view;

/**
 * 不同权限的安全管理的代理
 */
public interface PermissionProcessorIf {

	/**
	 * 开始执行权限设置
	 */
	public void doPermission();
	
	
}
