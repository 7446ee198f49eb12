/*
 * Adds no behavior to a raw HashMap; the values are whatever the login form puts under those keys.
 */
package rallevik.ems.gui.mainFrame;

import java.util.HashMap;

/**
 * 登录界面与登录处理之间传递的数据 (keys "guest", "password", "serverName")
 */
public class Data extends HashMap
{
	public Data()
	{
		super();
	}
}
