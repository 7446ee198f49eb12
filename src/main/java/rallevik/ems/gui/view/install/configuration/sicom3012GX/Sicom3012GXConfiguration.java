/*
 * Sizes and skins the 3012GX panel. getWide and getHigh report 1018 by 144, and getBkImagePath
 * points at 3012.gif in the background folder under getImagePath(). getPortGroup returns one port
 * group whose initPorts lays its ports out from (38,20). No refresh is defined here.
 */
package rallevik.ems.gui.view.install.configuration.sicom3012GX;

import com.rallevik.commons.utility.io.FileHelper;
import com.rallevik.graph.network.AbstractPortGroup;

import java.awt.Point;

import rallevik.ems.gui.view.install.configuration.AbstractConfiguration;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;

public class Sicom3012GXConfiguration extends AbstractConfiguration {

	/**
	 * Each port is 35 wide and 24 high, and logical numbering starts at 1.
	 */
	private AbstractPortGroup portGroup = new Sicom3012GXPortGroup(
			"port group", 16, 35, 24, 1, new Point(38,20)); 
	
	private int X_DIMENSION = 1018;
	private int Y_DIMENSION = 144;
	
	private String bkImagePath = getImagePath() + FileHelper.getPathSeparator()
			+ "background" + FileHelper.getPathSeparator() + "3012.gif";

	public Sicom3012GXConfiguration(OltNode olt) {
		super(olt);
	}

	public String getBkImagePath() {
		return this.bkImagePath;
	}

	/**
	 * 该对象中保存的是AbstractPortGroup对象的属性值
	 */
	public AbstractPortGroup getPortGroup() {
		return portGroup;
	}
	
	public int getHigh()
	{
		return Y_DIMENSION;
	}
	public int getWide()
	{
		return X_DIMENSION;
	}
}
