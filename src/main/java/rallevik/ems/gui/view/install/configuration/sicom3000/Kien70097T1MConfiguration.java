/*
 * Supplies the fixed layout for the SICOM3009A-1S-7T shelf: a 135 by 395 view, its background
 * image under getImagePath()'s background folder and a Kien70097T1MPortGroup.
 */
package rallevik.ems.gui.view.install.configuration.sicom3000;

import com.rallevik.commons.utility.io.FileHelper;
import com.rallevik.graph.network.AbstractPortGroup;

import java.awt.Point;

import rallevik.ems.gui.view.install.configuration.AbstractConfiguration;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;

/**
 * Kien70097T1M Configuration Class
 */

public class Kien70097T1MConfiguration extends AbstractConfiguration 
{
	/**
	 * The start x of -2 differs from the -1 used by the sibling layouts; a count of 9 gives seven
	 * TLPort/TRPort ports and one MVPort, logical indexes 1 to 8.
	 */
	private AbstractPortGroup portGroup = new Kien70097T1MPortGroup("port group", 9, 24, 35, 1, new Point(-2, 100));
	private int X_DIMENSION=135;   
	private int Y_DIMENSION=395;
	private String bkImagePath;
	
	public Kien70097T1MConfiguration(OltNode olt)
	{
		super(olt);
		bkImagePath = this.getImagePath() + FileHelper.getPathSeparator() + "background" + FileHelper.getPathSeparator() + "SICOM3009A-1S-7T.jpg";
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
