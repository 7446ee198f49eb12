/*
 * Holds the fixed drawing setup for the 3416F-16M-4G view: a 215 by 530 canvas, a 3416F.png
 * background under the background folder, and a port group of twenty ports placed from (2, 163).
 * Each getter returns a field set at construction, so getPortGroup always yields the same group.
 */
package rallevik.ems.gui.view.install.configuration.sicom3416;

import com.rallevik.commons.utility.io.FileHelper;
import com.rallevik.graph.network.AbstractPortGroup;

import java.awt.Point;

import rallevik.ems.gui.view.install.configuration.AbstractConfiguration;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;

/**
 * 3416F-16M-4G
 * 
 */
public class Sicom3416F16M4GConfiguration  extends AbstractConfiguration{
	/**
	 * The arguments are txPortCount 9, width 24, height 35 and first index 1. The group's
	 * initPorts adds (10, 202) to the start point before placing anything.
	 */
	private AbstractPortGroup portGroup = new Sicom3416F16M4GPortGroup("port group", 9, 24, 35, 1,
			new Point(2, 163));

	private int X_DIMENSION = 215;
	private int Y_DIMENSION = 530;
	private String bkImagePath = getImagePath() + FileHelper.getPathSeparator()
			+ "background" + FileHelper.getPathSeparator()
			+ "3416F.png";

	public Sicom3416F16M4GConfiguration(OltNode olt) {
		super(olt);
	}

	/**
	* 背景图片的路径
	* 
	* @return
	*/
	@Override
	public String getBkImagePath() {
		return bkImagePath;
	}

	/**
	 * 用于产生端口，需要对每一种具体网元进行编码，生产出的端口放入端口组
	 * 
	 * @return
	 */
	@Override
	public AbstractPortGroup getPortGroup() {
		return portGroup;
	}

	/**
	 * 需要针对不同的网元进行设定的配置项目，高度
	 * 
	 * @return
	 */
	@Override
	public int getHigh() {
		return Y_DIMENSION;
	}

	/**
	 * 需要针对不同的网元进行设定的配置项目，宽度
	 * 
	 * @return
	 */
	@Override
	public int getWide() {
		return X_DIMENSION;
	}
}
