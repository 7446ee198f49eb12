/*
 * Describes one panel variant for an OltNode. It holds a Sicom302418T6M2GPortGroup started with 16
 * TX ports sized 35 by 24, numbered from 1 at (-6, 23), and a 1018 by 144 area. It shares its
 * background file with the 18T6M configuration rather than the 16T ones.
 */
package rallevik.ems.gui.view.install.configuration.sicom3024;

import com.rallevik.commons.utility.io.FileHelper;
import com.rallevik.graph.network.AbstractPortGroup;

import java.awt.Point;

import rallevik.ems.gui.view.install.configuration.AbstractConfiguration;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;

/**
 * 网元18T光6M2G需要配置的端口.
 */
public class Sicom302418T6M2GConfiguration extends AbstractConfiguration {
	
	/**
	 * Instance field initializers run after super(olt) returns, so the group and bkImagePath are
	 * set only once AbstractConfiguration's constructor is done.
	 */
	private AbstractPortGroup portGroup = new Sicom302418T6M2GPortGroup("port group", 16, 35, 24, 1, new Point(-6, 23));
	private int X_DIMENSION =1018;
	private int Y_DIMENSION = 144;
	private String bkImagePath = getImagePath() + FileHelper.getPathSeparator() + "background" + FileHelper.getPathSeparator() + "3024mt16Tcbg.gif";
	
	public Sicom302418T6M2GConfiguration(OltNode olt) {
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
