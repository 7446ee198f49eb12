/*
 * Supplies the fixed layout for the KIEN7009-2S-4T shelf: a 135 by 395 view, a background image
 * under getImagePath()'s background folder and a Kien70094T2MPortGroup, with no SNMP state of its
 * own.
 */
package rallevik.ems.gui.view.install.configuration.sicom3000;

import com.rallevik.commons.utility.io.FileHelper;
import com.rallevik.graph.network.AbstractPortGroup;

import java.awt.Point;

import rallevik.ems.gui.view.install.configuration.AbstractConfiguration;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;

public class Kien70094T2MConfiguration extends AbstractConfiguration
{
	/**
	 * The count of 9 is passed on, but this port group's loop runs a fixed four times, giving four
	 * transmit ports and two MV ports.
	 */
	private AbstractPortGroup portGroup = new Kien70094T2MPortGroup("port group", 9, 24, 35, 1, new Point(-1, 100));
	private int X_DIMENSION = 135;
	private int Y_DIMENSION = 395;
	private String bkImagePath;
	
	public Kien70094T2MConfiguration(OltNode olt)
	{
		super(olt);
		bkImagePath = this.getImagePath() + FileHelper.getPathSeparator() + "background" + FileHelper.getPathSeparator() + "KIEN7009-2S-4T.jpg";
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
