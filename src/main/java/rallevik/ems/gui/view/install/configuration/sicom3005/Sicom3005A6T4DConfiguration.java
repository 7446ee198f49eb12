/*
 * Supplies the panel description for one device family: 6 ports of 24 by 35, numbered from 1,
 * starting at (7,0), on a panel 180 by 387. The background image depends on the node's device
 * type.
 */
package rallevik.ems.gui.view.install.configuration.sicom3005;

import com.rallevik.commons.utility.io.FileHelper;
import com.rallevik.graph.network.AbstractPortGroup;

import java.awt.Point;

import rallevik.ems.gui.view.install.configuration.AbstractConfiguration;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;

public class Sicom3005A6T4DConfiguration extends AbstractConfiguration {
	
	private AbstractPortGroup portGroup = new Sicom3005A6T4DPortGroup("port group",6, 24, 35, 1,
			new Point(7, 0));
	private int X_DIMENSION = 180;
	private int Y_DIMENSION = 387;
	/**
	 * Default image, kept for any device type other than the two tested in the constructor.
	 */
	private String bkImagePath = getImagePath() + FileHelper.getPathSeparator()
	+"background"+FileHelper.getPathSeparator() + "3005A_6T_4D.png";
	
	
	
	public Sicom3005A6T4DConfiguration(OltNode olt){
		super(olt);
		// Type 0x290012 sets the same image as the default, and 0x290014 selects the image without
		// the D part.
		if(olt.getDeviceType()==0x290012){
			bkImagePath = getImagePath() + FileHelper.getPathSeparator() + "background"+ FileHelper.getPathSeparator() + "3005A_6T_4D.png";
		}
		else if(olt.getDeviceType()==0x290014){
			bkImagePath = getImagePath() + FileHelper.getPathSeparator() + "background"+ FileHelper.getPathSeparator() + "3005A_6T.png";
		}
	}
	
	public String getBkImagePath() {
		// Prints the working directory to standard output on every call, then returns the stored
		// path.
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
