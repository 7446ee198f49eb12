/*
 * Supplies the shelf picture for a device drawn over a fixed background. Its 48 single-point ports
 * come from a Sicom6596PortGroup anchored at (80,220), 35 by 24 pixels, numbered from 1. Its
 * refresh makes no request and changes no port icon.
 */
package rallevik.ems.gui.view.install.configuration.sicom6000;

import com.rallevik.commons.utility.io.FileHelper;
import com.rallevik.graph.network.AbstractPortGroup;

import java.awt.Point;

import rallevik.ems.gui.view.install.configuration.AbstractConfiguration;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;

public class Sicom6596Configuration extends AbstractConfiguration {

	
	private AbstractPortGroup portGroup;
	
	private int X_DIMENSION = 1018;
	
	private int Y_DIMENSION = 428;
	
	private String bkImagePath = getImagePath() + FileHelper.getPathSeparator()
									+ "background" + FileHelper.getPathSeparator()
									+ "6596.gif";
	
	public Sicom6596Configuration(OltNode olt){
		super(olt);
		this.portGroup = new Sicom6596PortGroup("port group", 24, 35, 24, 1, new Point(80,220));		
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

	public void refresh() {
		
	}

}
