/*
 * Supplies the panel description for this model: a port group constructed with 6 ports of 24 by
 * 35, numbered from 1, starting at (7,15); a fixed background image; and a size of 163 by 372.
 */
package rallevik.ems.gui.view.install.configuration.sicom3005;

import com.rallevik.commons.utility.io.FileHelper;
import com.rallevik.graph.network.AbstractPortGroup;

import java.awt.Point;

import rallevik.ems.gui.view.install.configuration.AbstractConfiguration;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;

public class Sicom3005_4T_2MConfiguration extends AbstractConfiguration {

	private AbstractPortGroup portGroup = new Sicom3005_4T_2MPortGroup("port group", 6,24, 35, 1, new Point(7, 15));
	
	private int X_DIMENSION  = 163;
	private int Y_DIMENSION = 372;
	/**
	 * Built after the super constructor has run; no constructor code changes it.
	 */
	private String bkImagePath = getImagePath() + FileHelper.getPathSeparator()
									+"background"+FileHelper.getPathSeparator()+"3005_4T_2M.gif";

	public Sicom3005_4T_2MConfiguration(OltNode olt){
		super(olt);
	}
	
	public String getBkImagePath() {
		// Prints the working directory to standard output on every call, then returns the stored
		// path.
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
