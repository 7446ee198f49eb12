/*
 * Describes the 8T1M shelf view: a fixed 193x388 panel, a background image path and a port group
 * built once with fixed geometry.
 */
package rallevik.ems.gui.view.install.configuration.sicom3016;

import com.rallevik.commons.utility.io.FileHelper;
import com.rallevik.graph.network.AbstractPortGroup;

import java.awt.Point;

import rallevik.ems.gui.view.install.configuration.AbstractConfiguration;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;

public class Sicom3016_8T1MConfiguration extends AbstractConfiguration {
	/**
	 * The group is built as this field is set, with 24x35 ports from (7,255) and logical index 1.
	 */
	private AbstractPortGroup portGroup=new Sicom3016_8T1MPortGroup("port group",6,24,35,1,new Point(7,255));
	/**
	 * These sizes are what getWide and getHigh return.
	 */
	private int  X_DIMENSION=193; 
	private int  Y_DIMENSION=388;
	// 背景图片的相对路径
	private String bkImagePath=this.getImagePath()+FileHelper.getPathSeparator()+"background"+FileHelper.getPathSeparator()+"3016_8T1M.gif";
	/**
	 * Field initializers run only after super(olt) returns, so the image path is built from a
	 * superclass that is already set up.
	 */
	public Sicom3016_8T1MConfiguration(OltNode olt)
	{
		super(olt);
	}
	public String getBkImagePath(){
		// Every call prints the working directory to standard output before returning the path.
		System.out.println(System.getProperty("user.dir"));
		return bkImagePath;
	}
	public AbstractPortGroup getPortGroup(){
		return portGroup;
	}
	public int getHigh(){
		return Y_DIMENSION;
	}
	public int getWide(){
		return X_DIMENSION;
	}
}
