/*
 * Supplies the view data for an OLT of this model: a fixed 1018 by 144 drawing area, a background
 * image path, and a Sicom302416T3M2GPortGroup whose ports are drawn over it.
 */
package rallevik.ems.gui.view.install.configuration.sicom3024;

import com.rallevik.commons.utility.io.FileHelper;
import com.rallevik.graph.network.AbstractPortGroup;

import java.awt.Point;

import rallevik.ems.gui.view.install.configuration.AbstractConfiguration;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;

public class Sicom302416T3M2GConfiguration extends AbstractConfiguration {
	
	/**
	 * Field initializers run only after super(olt) returns, so these values are unset during the
	 * superclass constructor.
	 */
	private AbstractPortGroup portGroup = new Sicom302416T3M2GPortGroup("port group", 16, 35, 24, 1, new Point(-6, 23));
	private int X_DIMENSION = 1018;
	private int Y_DIMENSION = 144;
	/**
	 * The path joins getImagePath() and a background folder using the platform separator.
	 */
	private String bkImagePath = getImagePath()+FileHelper.getPathSeparator()+"background"+
							FileHelper.getPathSeparator()+"302416Tcbg.gif";
	
	public Sicom302416T3M2GConfiguration(OltNode olt) {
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
