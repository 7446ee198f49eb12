/*
 * Supplies the panel description for this model: a port group of 9 ports, 24 by 35, numbered from
 * 1, starting at point (-3,100); a background image; and a size. All getters return stored fields.
 */
package rallevik.ems.gui.view.install.configuration.sicom3000;

import com.rallevik.commons.utility.io.FileHelper;
import com.rallevik.graph.network.AbstractPortGroup;

import java.awt.Point;

import rallevik.ems.gui.view.install.configuration.AbstractConfiguration;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;

public class Sicom33068T1GConfiguration extends AbstractConfiguration {
	
	private AbstractPortGroup portGroup = new Sicom33068T1GPortGroup("port group",9, 24, 35, 1,
			new Point(-3, 100));
	/**
	 * The panel is 135 wide by 400 high; these are returned as is by getWide and getHigh.
	 */
	private int X_DIMENSION = 135;
	private int Y_DIMENSION = 400;
	/**
	 * The image path is built from getImagePath, the separator, a background folder and the file
	 * name. It is evaluated after the super constructor has run.
	 */
	private String bkImagePath = getImagePath() + FileHelper.getPathSeparator() + "background"+ FileHelper.getPathSeparator()
	+"SICOM3306-1GXGE-2GE-6T.jpg";
	
	public Sicom33068T1GConfiguration(OltNode olt){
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
