/*
 * Describes one panel variant for an OltNode. It builds a Sicom302416T7MPortGroup of 16 TX ports
 * sized 35 by 24, numbered from 1 and laid out from (-6, 23). It reports a 1018 by 144 area
 * through getWide and getHigh, plus a background image path.
 */
package rallevik.ems.gui.view.install.configuration.sicom3024;

import com.rallevik.commons.utility.io.FileHelper;
import com.rallevik.graph.network.AbstractPortGroup;

import java.awt.Point;

import rallevik.ems.gui.view.install.configuration.AbstractConfiguration;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;

/**
 * 网元16T光7M需要配置的端口.
 */
public class Sicom302416T7MConfiguration extends AbstractConfiguration {
	/**
	 * Instance field initializers run only after super(olt) returns, so this group and the path
	 * below are set once the AbstractConfiguration constructor is done.
	 */
	private AbstractPortGroup portGroup = new Sicom302416T7MPortGroup("port group", 16, 35, 24, 1, new Point(-6, 23));
	private int X_DIMENSION =1018;
	private int Y_DIMENSION = 144;
	private String bkImagePath = getImagePath() + FileHelper.getPathSeparator() + "background" + FileHelper.getPathSeparator() + "302416Tcbg.gif";
	
	public Sicom302416T7MConfiguration(OltNode olt) {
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
