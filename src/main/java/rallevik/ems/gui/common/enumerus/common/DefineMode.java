/*
 * Tells, for the interface, whether a node belongs to monitor mode (1) or system mode (2); each
 * constant carries a localized label and is registered in a private map used by from_int and
 * getALL.
 */
package rallevik.ems.gui.common.enumerus.common;

import java.util.HashMap;
import java.util.Map;

import rallevik.ems.gui.common.enumerus.AbstractEnum;

/**
 * 节点的模式（界面上的概念，用于区别该节点是属于监视模式还是系统模式）
 * 
 */
public class DefineMode extends AbstractEnum
{
	private static Map map = new HashMap();
	private DefineMode(int value, String name)
	{
		super(value,name,map); 
	}
	public static AbstractEnum from_int(int num)
	{
		return from_int(num,map);
	}
	
	public static AbstractEnum[] getALL()
	{
		return getALL(map);
	}
	
	public static DefineMode MONITORMODE = new DefineMode(1, Messages.getString("DefineMode.MonitorMode"));
	public static DefineMode SYSTEMMODE = new DefineMode(2, Messages.getString("DefineMode.SystemMode"));
}
