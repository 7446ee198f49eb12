/*
 * Describes the display of one OLT node of this model: it supplies a port group of eight ports, a
 * background image and a 135 by 395 size, and it defines no refresh override of its own.
 */
package rallevik.ems.gui.view.install.configuration.sicom3000;

import com.rallevik.commons.utility.io.FileHelper;
import com.rallevik.graph.network.AbstractPortGroup;

import java.awt.Point;

import rallevik.ems.gui.view.install.configuration.AbstractConfiguration;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;

public class Sicom3009A7T1MConfiguration extends AbstractConfiguration {
	/**
	 * Built with txPortCount 9, 24 by 35 ports, first id 1 and start (-3, 100); the group's layout
	 * uses the count to place ports 1 to 8.
	 */
	private AbstractPortGroup portGroup = new Sicom3009A7T1MPortGroup("port group", 9, 24, 35, 1, new Point(-3, 100));

	private int X_DIMENSION = 135;

	private int Y_DIMENSION = 395;

	/**
	 * Resolved once, while the object is built, from the inherited image directory plus a
	 * background subfolder.
	 */
	private String bkImagePath = getImagePath() + FileHelper.getPathSeparator() + "background" + FileHelper.getPathSeparator() + "SICOM3009A-1S-7T.jpg";

	/**
	 * Constructor.
	 */
	public Sicom3009A7T1MConfiguration(OltNode olt) {
		super(olt);
	}

	/**
	 * @see rallevik.ems.gui.view.install.configuration.AbstractConfiguration#getBkImagePath()
	 */
	@Override
	public String getBkImagePath() {
		return bkImagePath;
	}

	/**
	 * @see rallevik.ems.gui.view.install.configuration.AbstractConfiguration#getPortGroup()
	 */
	@Override
	public AbstractPortGroup getPortGroup() {
		return portGroup;
	}

	@Override
	public int getHigh() {
		return Y_DIMENSION;
	}

	/**
	 * @see rallevik.ems.gui.view.install.configuration.AbstractConfiguration#getWide()
	 */
	@Override
	public int getWide() {
		return X_DIMENSION;
	}

}
