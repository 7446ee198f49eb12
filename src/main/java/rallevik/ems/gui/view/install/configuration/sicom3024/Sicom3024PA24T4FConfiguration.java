/*
 * Gives the panel view its port group, canvas size and background image path for this panel
 * variant; the values are fixed per instance and are returned by simple getters.
 */
package rallevik.ems.gui.view.install.configuration.sicom3024;

import com.rallevik.commons.utility.io.FileHelper;
import com.rallevik.graph.network.AbstractPortGroup;

import java.awt.Point;

import rallevik.ems.gui.view.install.configuration.AbstractConfiguration;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;

public class Sicom3024PA24T4FConfiguration extends AbstractConfiguration {
	/**
	 * 24 ports of 35×24 pixels are numbered from logical index 1 and laid out from (8, 28). The
	 * count passed here is 26, but the port group's initPorts uses its own fixed loop counts.
	 */
	private AbstractPortGroup portGroup = new Sicom3024PA24T4FPortGroup("port group", 26,
			35, 24, 1, new Point(8, 28));

	private int X_DIMENSION = 1018;
	private int Y_DIMENSION = 150;

	/**
	 * As a field initializer, this runs after the superclass constructor returns, so
	 * getImagePath() is called on an instance whose superclass is already set up.
	 */
	private String bkImagePath = this.getImagePath() + FileHelper.getPathSeparator()
			+ "background" + FileHelper.getPathSeparator() + "P24T4F.jpg";

	public Sicom3024PA24T4FConfiguration(OltNode olt) {
		super(olt);
	}

	/**
	 * @return Returns the bkImagePath.
	 */
	public String getBkImagePath() {
		return bkImagePath;
	}

	/**
	 * @return Returns the portGroup.
	 */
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
