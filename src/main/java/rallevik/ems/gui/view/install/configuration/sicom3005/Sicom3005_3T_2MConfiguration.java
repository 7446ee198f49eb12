/*
 * Supplies the panel description for this model: a port group constructed with 6 ports of 24 by
 * 35, numbered from 1, starting at (7,15); a background image; and a panel size. All are returned
 * unchanged by the getters.
 */
package rallevik.ems.gui.view.install.configuration.sicom3005;

import com.rallevik.commons.utility.io.FileHelper;
import com.rallevik.graph.network.AbstractPortGroup;

import java.awt.Point;

import rallevik.ems.gui.view.install.configuration.AbstractConfiguration;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;

public class Sicom3005_3T_2MConfiguration extends AbstractConfiguration {

	/**
	 * The group's initPorts places a fixed five ports and does not read the count of 6 passed
	 * here.
	 */
	private AbstractPortGroup portGroup = new Sicom3005_3T_2MPortGroup("port group", 6,24, 35, 1, new Point(7, 15));
	
	/**
	 * The panel is 163 wide by 372 high.
	 */
	private int X_DIMENSION  = 163;
	private int Y_DIMENSION = 372;
	private String bkImagePath = getImagePath() + FileHelper.getPathSeparator()
									+"background"+FileHelper.getPathSeparator()+"3005_3T_2M.gif";

	public Sicom3005_3T_2MConfiguration(OltNode olt){
		super(olt);
	}
	
	public String getBkImagePath() {
		// Every call writes the working directory to standard output before returning the path.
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
