/*
 * Supplies the panel description for one device model: its port group, its background image path
 * and its width and height. The view reads these through the getters. The port group gets 9 ports
 * of 24 by 35, numbered from 1, starting at point (-3,100).
 */
package rallevik.ems.gui.view.install.configuration.sicom3000;

import com.rallevik.commons.utility.io.FileHelper;
import com.rallevik.graph.network.AbstractPortGroup;

import java.awt.Point;

import rallevik.ems.gui.view.install.configuration.AbstractConfiguration;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;

public class Sicom33066T3GConfiguration extends AbstractConfiguration {
	
	private AbstractPortGroup portGroup = new Sicom33066T3GPortGroup("port group",9, 24, 35, 1,
			new Point(-3, 100));
	/**
	 * The panel size is 135 wide by 400 high; getWide and getHigh return these values unchanged.
	 */
	private int X_DIMENSION = 135;
	private int Y_DIMENSION = 400;
	/**
	 * Field initializers run after super(olt) returns, so getImagePath is called once the base
	 * constructor has finished.
	 */
	private String bkImagePath = getImagePath() + FileHelper.getPathSeparator() +"background"+ FileHelper.getPathSeparator() 
	+ "SICOM3306-3GX-6T.jpg";
	
	public Sicom33066T3GConfiguration(OltNode olt){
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
