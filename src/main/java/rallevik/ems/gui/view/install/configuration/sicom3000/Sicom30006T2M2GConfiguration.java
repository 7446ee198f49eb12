/*
 * Sets up the panel for a node with six electrical ports and two gigabit ports. It builds the port
 * group and chooses the background image from the node's sysDescr, read over SNMP once in the
 * constructor. getWide, getHigh and getBkImagePath return the fixed size and the chosen path.
 */
package rallevik.ems.gui.view.install.configuration.sicom3000;

import com.rallevik.commons.utility.io.FileHelper;
import com.rallevik.graph.network.AbstractPortGroup;

import java.awt.Point;

import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.common.idlmap.StrNameValueTypeHolder;
import rallevik.ems.gui.model.install.DesSnmpBasic;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.view.install.configuration.AbstractConfiguration;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;

public class Sicom30006T2M2GConfiguration extends AbstractConfiguration
{
	private AbstractPortGroup portGroup;
	
	private int X_DIMENSION = 193;
	private int Y_DIMENSION = 372;
	
	private String bkImagePath;
	
	public Sicom30006T2M2GConfiguration(OltNode olt)
	{
		super(olt);
		portGroup = new Sicom30006T2M2GPortGroup("port group",
				6, 24, 35, 1, new Point(7,255));
		bkImagePath = getImagePath() + FileHelper.getPathSeparator() + "background" 
		+ FileHelper.getPathSeparator() + "S3000-2GX-2F-6T.gif";
		
		OltObject oltobj = (OltObject)olt.getNodeInfo();
		
		String[] fieldnames = {
				 "sysDescr"
				};
		
		//根据硬件版本选择背景图片
		StrNameValueTypeHolder getData = new StrNameValueTypeHolder();
		// Reads sysDescr with an empty index, passing 43 as the second argument. A nonzero result
		// returns early and leaves the default image in place.
		int result = DesSnmpBasic.snmpGet(oltobj.getId(), 
				            43, 				            
				            new StrNameValueType( new String[]{}, new String[]{}), 
				            fieldnames,
				            getData);
		if(result != 0)
		{
			return;
		}
		// A null value also keeps the default. A description that contains "Hardware Version V2"
		// keeps the same image, and any other description switches to the alternate image.
		if(getData.value != null)
		{
			String tmp = getData.value.values[0];
			if(tmp.contains("Hardware Version V2"))
			{
				bkImagePath = getImagePath() + FileHelper.getPathSeparator() + "background" 
			    + FileHelper.getPathSeparator() + "S3000-2GX-2F-6T.gif";
			}
			else
			{
				bkImagePath = getImagePath() + FileHelper.getPathSeparator() + "background" 
			    + FileHelper.getPathSeparator() + "30006T2G.gif";
			}
		}
	}
	
	@Override
	public String getBkImagePath()
	{
		System.out.println(System.getProperty("user.dir"));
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
