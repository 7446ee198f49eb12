/*
 * Describes the Kom300M panel: a 150 by 334 background image and a three-port group. This class
 * holds no refresh logic of its own.
 */
package rallevik.ems.gui.view.install.configuration.Kom300;

import com.rallevik.commons.utility.io.FileHelper;
import com.rallevik.graph.network.AbstractPortGroup;

import java.awt.Point;

import rallevik.ems.gui.view.install.configuration.AbstractConfiguration;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;

public class Kom300MConfiguration extends AbstractConfiguration {
	/**
	 * Three ports of 24 by 45 pixels, starting at (4,36) and numbered from 1.
	 */
	private AbstractPortGroup portGroup = new Kom300MPortGroup("port group", 3, 24, 45, 1, new Point(4, 36));

	private int X_DIMENSION  = 150;
	private int Y_DIMENSION  = 334;
	private String bkImagePath =  getImagePath() + FileHelper.getPathSeparator() 
								+ "background" + FileHelper.getPathSeparator() 
								+ "Kom300M.gif";

	public Kom300MConfiguration(OltNode olt) {
		super(olt);
	}

	public String getBkImagePath() {
		// Prints the JVM working directory to standard output on every call, before returning the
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
