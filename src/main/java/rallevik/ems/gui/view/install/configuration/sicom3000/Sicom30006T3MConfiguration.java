/*
 * Describes the panel for the six-transmit-port model with three MV ports. It pairs a fixed
 * 150x390 canvas and one background image with a port group. That group starts six 24x35 transmit
 * ports, numbered from 1, at (18, 270).
 */
package rallevik.ems.gui.view.install.configuration.sicom3000;

import com.rallevik.commons.utility.io.FileHelper;
import com.rallevik.graph.network.AbstractPortGroup;

import java.awt.Point;

import rallevik.ems.gui.view.install.configuration.AbstractConfiguration;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;

public class Sicom30006T3MConfiguration extends AbstractConfiguration {
	
	/**
	 * A fresh Point is passed because initPorts moves the point it is given.
	 */
	private AbstractPortGroup portGroup = new Sicom30006T3MPortGroup("port group", 6, 24, 35,
			1, new Point(18, 270));
	
	private int X_DIMENSION = 150;
	
	private int Y_DIMENSION = 390;
	
	private String bkImagePath = getImagePath()+FileHelper.getPathSeparator()+"background"+FileHelper.getPathSeparator()+"3000-3S6T.png";;

	public Sicom30006T3MConfiguration(OltNode olt) {
		
		super(olt);
	}

	public String getBkImagePath() {
		System.out.println(System.getProperty("user.dir"));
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
