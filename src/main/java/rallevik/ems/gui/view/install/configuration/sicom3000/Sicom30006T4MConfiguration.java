/*
 * Describes the panel for the six-transmit-port family whose layout depends on the device type.
 * The constructor reads the type from the DesOlt singleton's record for this node. It then picks
 * the background image from the type and rebuilds the port group with that type. Width and height
 * stay fixed at 150x390.
 */
package rallevik.ems.gui.view.install.configuration.sicom3000;

import com.rallevik.commons.utility.io.FileHelper;
import com.rallevik.graph.network.AbstractPortGroup;

import java.awt.Point;

import rallevik.ems.gui.model.install.equipNe.oltEquip.DesOlt;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.view.install.configuration.AbstractConfiguration;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;

public class Sicom30006T4MConfiguration extends AbstractConfiguration {
	
	private AbstractPortGroup portGroup = new Sicom30006T4MPortGroup("port group", 6, 24, 35,
			1, new Point(18, 270));
	
	private int X_DIMENSION = 150;
	
	private int Y_DIMENSION = 390;
	
	/**
	 * This default, like the field-initialised port group, is replaced in the constructor body for
	 * every device type.
	 */
	private String bkImagePath = getImagePath()+FileHelper.getPathSeparator()+"background"+FileHelper.getPathSeparator()+"3000-4S6T.png";

	public Sicom30006T4MConfiguration(OltNode olt) {
		
		super(olt);
		int oltid = olt.getNodeInfo().getId();
		DesOlt desolt = DesOlt.createSingleton();
		
		
		// The node's numeric id is turned into a string to key the lookup.
		OltObject obj = desolt.getOltObject(oltid+"");
		int devicetype = obj.getDeviceType();
		// 8812 and 8814 pick their own images, and every other type falls to the third image.
		if( devicetype == 8812)
		{
			bkImagePath = getImagePath()+FileHelper.getPathSeparator()+"background"+FileHelper.getPathSeparator()+"3000-4S6T.png";
		}
		else if( devicetype == 8814)
		{
			bkImagePath = getImagePath()+FileHelper.getPathSeparator()+"background"+FileHelper.getPathSeparator()+"3000-2S6T.png";
		}
		else 
		{
			bkImagePath = getImagePath()+FileHelper.getPathSeparator()+"background"+FileHelper.getPathSeparator()+"3000-2G2S6T.png";
		}
		// The device type goes into the slot the port group reads as txPortCount, and the group
		// branches on it. A fresh Point is needed because initPorts moves it.
		portGroup =  new Sicom30006T4MPortGroup("port group", devicetype, 24, 35,
				1, new Point(18, 270));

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
