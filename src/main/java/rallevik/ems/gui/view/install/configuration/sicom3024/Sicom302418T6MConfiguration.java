/*
 * Describes one panel variant for an OltNode. It holds a Sicom302418T6MPortGroup built with 16,
 * 35, 24, 1 and (-6, 23), and a 1018 by 144 area from getWide and getHigh. Its background file is
 * the same one the 18T6M2G configuration uses.
 */
package rallevik.ems.gui.view.install.configuration.sicom3024;

import com.rallevik.commons.utility.io.FileHelper;
import com.rallevik.graph.network.AbstractPortGroup;

import java.awt.Point;

import rallevik.ems.gui.view.install.configuration.AbstractConfiguration;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;

/**
 * 网元18T光6M需要配置的端口.
 */
public class Sicom302418T6MConfiguration extends AbstractConfiguration {
	/**
	 * Instance field initializers run after super(olt) returns, so portGroup and bkImagePath exist
	 * only once the AbstractConfiguration constructor is finished.
	 */
	private AbstractPortGroup portGroup = new Sicom302418T6MPortGroup("port group", 16, 35, 24, 1, new Point(-6, 23));
	private int X_DIMENSION =1018;
	private int Y_DIMENSION = 144;
	private String bkImagePath = getImagePath() + FileHelper.getPathSeparator() + "background" + FileHelper.getPathSeparator() + "3024mt16Tcbg.gif";
	
	public Sicom302418T6MConfiguration(OltNode olt) {
		super(olt);
	}

	public String getBkImagePath() {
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
