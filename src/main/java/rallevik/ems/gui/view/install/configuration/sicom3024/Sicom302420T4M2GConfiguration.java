/*
 * Supplies the drawing setup for one panel variant: a port group built with fixed sizes and start
 * point, a 1018 by 144 canvas and a background image path. Each is returned by its getter.
 */
package rallevik.ems.gui.view.install.configuration.sicom3024;

import com.rallevik.commons.utility.io.FileHelper;
import com.rallevik.graph.network.AbstractPortGroup;

import java.awt.Point;

import rallevik.ems.gui.view.install.configuration.AbstractConfiguration;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;

/** 
 *
 * Sicom3024 20口T4口MH2口G
 */
public class Sicom302420T4M2GConfiguration extends AbstractConfiguration {

	/**
	 * These fields are assigned only after super(olt) returns, so getImagePath() is called from
	 * that point on.
	 */
	private AbstractPortGroup portGroup = new Sicom302420T4M2GPortGroup("port group", 16,
			35, 24, 1, new Point(-6, 23));

	private int X_DIMENSION = 1018;// 画布宽度
	
	private int Y_DIMENSION = 144;// 画布高度	
	
	private String bkImagePath = getImagePath() + FileHelper.getPathSeparator()
		+ "background" + FileHelper.getPathSeparator() + "3024mt16Tcbg.gif";

	public Sicom302420T4M2GConfiguration(OltNode olt) {
		super(olt);
	}

	@Override
	public String getBkImagePath() {
		return bkImagePath;		
	}		
	
	@Override
	public AbstractPortGroup getPortGroup() {
		return portGroup;
	}

	@Override
	public int getHigh() {
		return Y_DIMENSION;
	}
	
	@Override
	public int getWide() {
		return X_DIMENSION;
	}	
}
