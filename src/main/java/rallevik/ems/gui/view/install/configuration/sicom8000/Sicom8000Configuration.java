/*
 * Fixed shelf view for the sicom8000 model: a 280 by 460 view over the sicom8000.gif background,
 * with a 24-port group starting at (22,100). It has no polling of its own. The field initializers
 * run after the superclass constructor returns, so getImagePath is called on the finished
 * superclass state.
 */
package rallevik.ems.gui.view.install.configuration.sicom8000;

import com.rallevik.commons.utility.io.FileHelper;
import com.rallevik.graph.network.AbstractPortGroup;

import java.awt.Point;

import rallevik.ems.gui.view.install.configuration.AbstractConfiguration;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;

public class Sicom8000Configuration extends AbstractConfiguration {
	private AbstractPortGroup portGroup = new Sicom8000PortGroup("port group", 24, 35,
			24, 1, new Point(22, 100));

	private int X_DIMENSION = 280;

	private int Y_DIMENSION = 460;

	private String bkImagePath = getImagePath() + FileHelper.getPathSeparator()
			+ "background" + FileHelper.getPathSeparator() + "sicom8000.gif";

	public Sicom8000Configuration(OltNode olt) {
		super(olt);
	}

	public String getBkImagePath() {
		return this.bkImagePath;
	}

	public AbstractPortGroup getPortGroup() {
		return this.portGroup;
	}

	public int getHigh() {
		return this.Y_DIMENSION;
	}

	public int getWide() {
		return this.X_DIMENSION;
	}
}
