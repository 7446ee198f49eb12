/*
 * Describes one device model's face for drawing: a fixed size of 1018 by 144, a background image
 * path, and a port group starting at (-6,23).
 */
package rallevik.ems.gui.view.install.configuration.sicom3024;

import com.rallevik.commons.utility.io.FileHelper;
import com.rallevik.graph.network.AbstractPortGroup;

import java.awt.Point;

import rallevik.ems.gui.view.install.configuration.AbstractConfiguration;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;

public class Sicom3024EXConfiguration extends AbstractConfiguration{

	/**
	 * Passes 24 two-row ports of 35 by 24, numbered from 1; the EX layout places four more ports
	 * after them.
	 */
	private AbstractPortGroup portGroup = new Sicom3024EXPortGroup("port group",24,35,24,1,new Point(-6,23));
	
	private int X_DIMENSION = 1018;
	private int Y_DIMENSION = 144;
	
	
	private String bkImagePath = getImagePath()+FileHelper.getPathSeparator()
	+"background"+FileHelper.getPathSeparator()
	+"3024EXcbg.gif";
	
	public Sicom3024EXConfiguration(OltNode olt) {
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
