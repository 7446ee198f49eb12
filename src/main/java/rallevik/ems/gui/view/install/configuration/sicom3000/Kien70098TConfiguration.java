/*
 * Supplies the fixed layout for the SICOM3009A-8T shelf: a 135 by 395 view, a background image
 * under getImagePath()'s background folder and a Kien70098TPortGroup built with count 9, first
 * index 1 and start (-1, 100), which this class only stores and returns.
 */
package rallevik.ems.gui.view.install.configuration.sicom3000;

import com.rallevik.commons.utility.io.FileHelper;
import com.rallevik.graph.network.AbstractPortGroup;

import java.awt.Point;

import rallevik.ems.gui.view.install.configuration.AbstractConfiguration;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;

public class Kien70098TConfiguration extends AbstractConfiguration
{
	private AbstractPortGroup portGroup = new Kien70098TPortGroup("port group", 9, 24, 35, 1, new Point(-1, 100));
	private int X_DIMENSION = 135;
	private int Y_DIMENSION = 395;
	private String bkImagePath;

	public Kien70098TConfiguration(OltNode olt)
	{
		super(olt);
		bkImagePath = this.getImagePath() + FileHelper.getPathSeparator() + "background" + FileHelper.getPathSeparator() + "SICOM3009A-8T.jpg";
	}
	public String getBkImagePath()
	{
		return bkImagePath;
	}
	public AbstractPortGroup getPortGroup()
	{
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
