/*
 * Describes one device picture for the install view. The constructor creates its port group with
 * 18-by-35 ports numbered from 1 starting at (7, 255), and sets the picture to 241 wide and 400
 * high. It also builds the background image path. The overridden getters just return these values.
 */
package rallevik.ems.gui.view.install.configuration.sicom3216;

import com.rallevik.commons.utility.io.FileHelper;
import com.rallevik.graph.network.AbstractPortGroup;

import java.awt.Point;

import rallevik.ems.gui.view.install.configuration.AbstractConfiguration;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;

public class Sicom3216_16T2GConfiguration extends AbstractConfiguration
{

	/**
	 * 端口组描述
	 */
	private AbstractPortGroup portGroup;

	/**
	 * 整张图片长、宽尺寸
	 */
	private int X_DIMENSION;

	private int Y_DIMENSION;

	/**
	 * 背景图路径
	 */
	private String bkImagePath;

	public Sicom3216_16T2GConfiguration(OltNode olt)
	{
		super(olt);
		// Each configuration hands over a new Point, since the port group translates the point it
		// is given while placing ports.
		portGroup = new Sicom3216_16T2GPortGroup("port group", 6, 18, 35, 1, new Point(7, 255));
		X_DIMENSION  = 241;
		Y_DIMENSION = 400;
		// The path joins the base image path, the background folder and the file name, separated
		// by the separator FileHelper reports.
		bkImagePath = getImagePath() + FileHelper.getPathSeparator() + "background" + FileHelper.getPathSeparator()
				+ "SICOM3216-2GX.GE-16T.jpg";
	}

	@Override
	public String getBkImagePath()
	{
		return bkImagePath;
	}

	@Override
	public AbstractPortGroup getPortGroup()
	{
		return portGroup;
	}

	@Override
	public int getHigh()
	{
		return Y_DIMENSION;
	}

	@Override
	public int getWide()
	{
		return X_DIMENSION;
	}

}
