/*
 * Picks the background image, canvas size and port-group layout for a switch node. The constructor
 * reads the node's hardware-version text to get a rail flag and the sysObjectID through
 * getRailflag, and counts ports with an SNMP walk in getPortnum. It then chooses one layout by
 * flag, sysObjectID and count. The getters only return what the constructor stored. getRailflag
 * must run before the branches, because it is what sets typeoid.
 */
package rallevik.ems.gui.view.install.configuration.ThirdSwitch;

import com.rallevik.commons.utility.io.FileHelper;
import com.rallevik.graph.network.AbstractPortGroup;

import java.awt.Point;

import rallevik.ems.common.idlmap.ServerWalk_Info;
import rallevik.ems.common.idlmap.ServerWalk_Info_ListHolder;
import rallevik.ems.gui.common.utility.InvokeIDHelper;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.view.install.configuration.AbstractConfiguration;
import rallevik.ems.gui.view.top.autoTopo.DesAutotopBasic;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;
import rallevik.ems.gui.view.top.mainTop.neMap.AMNETopology;

public class ThirdSwitchConfiguration extends AbstractConfiguration {
	private AbstractPortGroup portGroup;
	
	private int X_DIMENSION;
	private int Y_DIMENSION;
	public OltObject obj;
	private String bkImagePath;
	
	public ThirdSwitchConfiguration(OltNode olt) 
	{
		super(olt);
		obj=(OltObject)olt.getNodeInfo();
		// Flag 1 selects the rail layouts. Any other value, including 0 when the device model is
		// not found, takes the size-based layouts below.
		int flag=getRailflag();
		if( flag==1)
		{
			portnum=16;
		
			portnum=this.getPortnum();
			if(typeoid.equals("1.3.6.1.4.1.15004.2.1"))
			{
				X_DIMENSION = 280;
				Y_DIMENSION=440;
				// The counts match the port groups: 10 is eight TL/TR ports plus two MV ports, and
				// 8 is six plus two. A count below 8, or of 9, matches no branch here, so
				// portGroup and bkImagePath stay null.
				if( portnum==10)
				{			
					bkImagePath=this.getImagePath()+FileHelper.getPathSeparator()+"background"+
					FileHelper.getPathSeparator()+"SWITCH2FX8T.png";
					portGroup = new ThirdSwitch2FX8TPortGroup("port group",portnum, 24,35,1,new Point(40,110) );
				}
				else if( portnum==8)
				{
					bkImagePath=this.getImagePath()+FileHelper.getPathSeparator()+"background"+
					FileHelper.getPathSeparator()+"SWITCH2FX6T.png";
					portGroup = new ThirdSwitch2FX6TPortGroup("port group",portnum, 24,35,1,new Point(40,110) );
				}
				else if( portnum>10)
				{	
					X_DIMENSION = 280;
					Y_DIMENSION=440;
					bkImagePath=this.getImagePath()+FileHelper.getPathSeparator()+"background"+
					FileHelper.getPathSeparator()+"RAILSWITCH.png";
					portGroup = new ThirdSwitchRailPortGroup("port group",portnum, 24,35,1,new Point(40,110) );
				}
			}
			else if( typeoid.equals("1.3.6.1.4.1.8691.7.7"))
			{
				X_DIMENSION = 142;
				Y_DIMENSION=375;
				bkImagePath=this.getImagePath()+FileHelper.getPathSeparator()+"background"+
				FileHelper.getPathSeparator()+"408A.png";
				portGroup = new Moxa408A2FX6TPortGroup("port group",8, 24,35,1,new Point(20,75) );
			}
			else
			{
				X_DIMENSION = 280;
				Y_DIMENSION=440;
				bkImagePath=this.getImagePath()+FileHelper.getPathSeparator()+"background"+
				FileHelper.getPathSeparator()+"RAILSWITCH.png";
				portGroup = new ThirdSwitchRailPortGroup("port group",portnum, 24,35,1,new Point(40,110) );
			}
		}
		else{
			// Up to 28 ports gives a 684 px wide face, 29 to 48 gives a 1200 px face, and more
			// than 48 gives a 260 px tall face. All of these pass 35 as port width and 24 as port
			// height, the reverse of the rail groups.
			portnum = this.getPortnum();
			if( portnum<=28)
			{
				X_DIMENSION = 684;
				Y_DIMENSION=145;	
				bkImagePath= this.getImagePath()+FileHelper.getPathSeparator()+"background"+
				FileHelper.getPathSeparator()+"thirdswitch_48.gif";
				this.portGroup = new ThirdSwitchPortGroup("port group",portnum, 35, 24,1,new Point(-5,-5) );
			}
			else if( portnum>28&& portnum<=48)
			{
				X_DIMENSION = 1200;
				Y_DIMENSION=145;	
				bkImagePath= this.getImagePath()+FileHelper.getPathSeparator()+"background"+
				FileHelper.getPathSeparator()+"thirdswitch_48.gif";
				this.portGroup = new ThirdSwitchPortGroup("port group",portnum, 35, 24,1,new Point(-5,-5) );
			}
			else if( portnum>48)
			{
				X_DIMENSION = 1200;
				Y_DIMENSION=260;	
				bkImagePath= this.getImagePath()+FileHelper.getPathSeparator()+"background"+
				FileHelper.getPathSeparator()+"thirdswitch_96.gif";
				this.portGroup = new ThirdSwitchPortGroup("port group",portnum, 35, 24,1,new Point(-5,-5) );
			}
		}
		
	}

	@Override
	public String getBkImagePath() {
		// Prints the working directory on every call before returning the stored path.
		System.out.println(System.getProperty("user.dir"));
		return bkImagePath;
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
	
	private  int flag=0;
	private  String typeoid="";
	
	// Reads the rail flag from the third field of the device model mapped to the sysObjectID
	public  int getRailflag()
	{
		int railflag=0;
		String hwVersion=obj.getHwVersion();
		// Takes the text after the first sysObjectID marker. If the marker is missing, index 1 is
		// out of bounds and an exception is thrown.
		String sysobjoid=hwVersion.split("sysObjectID")[1];
		String devicemodel=AMNETopology.getInstance().thirdswitchMap.get(sysobjoid);
		if(devicemodel!=null&&devicemodel.contains(":"))
		{
			// The mapped model needs at least three colon-separated fields with a number in the
			// third, so "a:b:1" gives 1. typeoid is set only here, so an unmapped device keeps the
			// empty string.
			railflag=Integer.valueOf(devicemodel.split(":")[2]);
			typeoid=sysobjoid;
		}
		return railflag;
	}
	
	private int portnum=28;
	// Walks ifIndex and takes the highest index below 100 as the port count
	public int getPortnum()
	{
		int num=28;
		// An offline node, a failed walk, or a walk with no value below 100 all give the default
		// of 28.
		if(obj.isOnlined())
		{
			String oid="1.3.6.1.2.1.2.2.1.1";
			ServerWalk_Info_ListHolder data = new ServerWalk_Info_ListHolder();
			int result = DesAutotopBasic.ServerWalk(InvokeIDHelper.createInvokeId(),
					obj.getIpAddr(),
					obj.getSnmpGetCommunity(),
					oid,data);
			if(result == 0 && data!=null)
			{				
				ServerWalk_Info[] numvalue=data.value;
				int size=numvalue.length;
				// Scans from the last entry down to index 2, so the first two entries are never
				// read, and the first value under 100 wins. A walk of 1 to 28 followed by 1000 and
				// 1001 gives 28. A non-numeric value throws NumberFormatException.
				for(int i=size-1;i>1;i--)
				{
					if(Integer.valueOf(numvalue[i].value)<100)
					{
						num=Integer.valueOf(numvalue[i].value);
						break;
					}
				}
				System.out.println("num="+num);
		
				return num;
			}
		}
		return num;
	}

}
