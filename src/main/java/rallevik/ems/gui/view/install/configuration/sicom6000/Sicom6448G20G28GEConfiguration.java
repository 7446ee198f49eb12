/*
 * Supplies the fixed 6448G panel layout: a Sicom6448G20G28GEPortGroup starting at (23,13) with 35
 * by 24 port boxes, a 1018 by 210 size and a background image path. It keeps the inherited
 * refresh.
 */
package rallevik.ems.gui.view.install.configuration.sicom6000;

import com.rallevik.commons.utility.io.FileHelper;
import com.rallevik.graph.network.AbstractPortGroup;

import java.awt.Point;

import rallevik.ems.gui.view.install.configuration.AbstractConfiguration;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;

public class Sicom6448G20G28GEConfiguration extends AbstractConfiguration{
	private AbstractPortGroup portGroup = new Sicom6448G20G28GEPortGroup("port group", 24, 35, 24,1,new Point(23,13));
	private int X_DIMENSION=1018;
	private int Y_DIMENSION=210;
	private String bkImagePath = getImagePath()+FileHelper.getPathSeparator()+"background"+
										FileHelper.getPathSeparator()+"6448G_20G28GE.png";
	private int flag = 0;
	public Sicom6448G20G28GEConfiguration(OltNode olt) {
		super(olt);
	}

	@Override
	public String getBkImagePath() {
		return this.bkImagePath;
	}

	@Override
	public AbstractPortGroup getPortGroup() {
		return this.portGroup;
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
