/*
 * Supplies the fixed layout for the SICOM3009A-3S-6T shelf: a 135 by 395 view, its background
 * image under getImagePath()'s background folder and a Kien70096T3MPortGroup.
 */
package rallevik.ems.gui.view.install.configuration.sicom3000;

import com.rallevik.commons.utility.io.FileHelper;
import com.rallevik.graph.network.AbstractPortGroup;

import java.awt.Point;

import rallevik.ems.gui.view.install.configuration.AbstractConfiguration;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;

public class Kien70096T3MConfiguration extends AbstractConfiguration
{
	/**
	 * A count of 9 gives six transmit ports and three MV ports, logical indexes 1 to 9.
	 */
	private AbstractPortGroup portGroup = new Kien70096T3MPortGroup("port group", 9, 24, 35, 1, new Point(-1, 100));
	private int X_DIMENSION = 135;
	private int Y_DIMENSION = 395;
	private String bkImagePath;

	public Kien70096T3MConfiguration(OltNode olt)
	{
		super(olt);
		bkImagePath = this.getImagePath() + FileHelper.getPathSeparator() + "background" + FileHelper.getPathSeparator() + "SICOM3009A-3S-6T.jpg";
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
