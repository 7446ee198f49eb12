/*
 * Gives the configuration view this device model's background image, its 135 by 395 panel size and
 * its port group.
 */
package rallevik.ems.gui.view.install.configuration.sicom3000;

import com.rallevik.commons.utility.io.FileHelper;
import com.rallevik.graph.network.AbstractPortGroup;

import java.awt.Point;

import rallevik.ems.gui.view.install.configuration.AbstractConfiguration;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;

/**
 * Uses a Sicom3008BA_2M_6TPortGroup of two MV and six copper ports and does not override refresh.
 */
public class Sicom3008BA_2M_6TConfiguration extends AbstractConfiguration
{
	/**
	 * A count of 9 gives six copper ports, since the group lays out txPortCount - 3 of them after
	 * its two stacked ports.
	 */
	private AbstractPortGroup portGroup = new Sicom3008BA_2M_6TPortGroup(
			"port group", 9, 24, 35, 1, new Point(-3, 100));
	private int X_DIMENSION = 135;
	private int Y_DIMENSION = 395;
	
	private String bkImagePath = getImagePath() + FileHelper.getPathSeparator()
			+ "background" + FileHelper.getPathSeparator()
			+ "3008BA_2M_6T.jpg";
	
	
	public Sicom3008BA_2M_6TConfiguration(OltNode olt) {
		super(olt);
	}
	

	/**
	 * Prints the working directory to standard output on each call, then returns the path.
	 */
	public String getBkImagePath() {
		System.out.println(System.getProperty("user.dir"));
		return bkImagePath;
	}


	public AbstractPortGroup getPortGroup() {
		return portGroup;
	}


	public int getHigh() {
		return Y_DIMENSION;
	}

	public int getWide() {
		return X_DIMENSION;
	}
}
