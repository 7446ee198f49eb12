/*
 * Holds the fixed drawing setup for this wide panel: a 1018 by 120 canvas, a background image
 * under the background folder, and a port group of 28 ports placed from (20, -5). Each getter
 * returns a field set at construction, so getPortGroup always yields the same group.
 */
package rallevik.ems.gui.view.install.configuration.sicom3416;

import com.rallevik.commons.utility.io.FileHelper;
import com.rallevik.graph.network.AbstractPortGroup;

import java.awt.Point;

import rallevik.ems.gui.view.install.configuration.AbstractConfiguration;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;

public class Sicom3416H4GX16TConfiguration extends AbstractConfiguration{
	/**
	 * Here the width is 35 and the height is 24. The negative start y becomes 13 after the group's
	 * initPorts adds (505, 18).
	 */
	private AbstractPortGroup portGroup = new Sicom3416H4GX16TPortGroup("port group", 28, 35, 24, 1,
			new Point(20, -5));

	private int X_DIMENSION = 1018;
	private int Y_DIMENSION = 120;
	/**
	 * This runs as a field initializer, after the AbstractConfiguration constructor has returned,
	 * so getImagePath() is called on a constructed base.
	 */
	private String bkImagePath = getImagePath() + FileHelper.getPathSeparator()
			+ "background" + FileHelper.getPathSeparator()
			+ "3416H-4GX-16T.jpg";
	private int flag = 0;
	

	public Sicom3416H4GX16TConfiguration(OltNode olt) {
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
