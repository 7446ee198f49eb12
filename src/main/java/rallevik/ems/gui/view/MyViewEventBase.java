/*
 * Two shared int base codes for event numbering, MENU 2000 and TOP 3000.
 */
package rallevik.ems.gui.view;

public class MyViewEventBase {
	
	public static final int MENU = 2000;//所有菜单事件
	public static final int TOP = 3000;//所有topMiddle即单元的所有GUI事件
	

}
