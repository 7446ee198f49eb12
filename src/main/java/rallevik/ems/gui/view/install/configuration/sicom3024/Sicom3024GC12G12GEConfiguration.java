/*
 * Describes one device model's face and keeps its port icons in step with the device. While the
 * node is offline, refresh shows every port as alarmed. Otherwise it bulk-reads the interface
 * table over SNMP and sets each matching port's icon from its status. Failed reads are counted in
 * flag across calls, and all ports are alarmed only after more than three failures in a row.
 */
package rallevik.ems.gui.view.install.configuration.sicom3024;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.io.FileHelper;
import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.ShelfItem;

import java.awt.Point;
import java.util.Collection;
import java.util.Iterator;

import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.common.idlmap.StrNameValueType_ListHolder;
import rallevik.ems.gui.model.install.DesSnmpBasic;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.view.install.configuration.AbstractConfiguration;
import rallevik.ems.gui.view.snmp.SNMPRMId;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;

public class Sicom3024GC12G12GEConfiguration extends AbstractConfiguration{
	
	/**
	 * The group ignores this count of 16 and always lays out 24 ports, numbered from 1.
	 */
	private AbstractPortGroup portGroup = new Sicom3024GC12G12GEPortGroup("port group",16,35,24,1,new Point(21,22));
	
	private int X_DIMENSION = 1018;
	private int Y_DIMENSION = 132;
	
	
	private String bkImagePath = getImagePath()+FileHelper.getPathSeparator()
	+"background"+FileHelper.getPathSeparator()
	+"3024G_12G12GE.png";
	
    /**
     * Counts consecutive failed reads; any successful read resets it to 0.
     */
    private int flag=0;

	public Sicom3024GC12G12GEConfiguration(OltNode olt) {
		super(olt);
	}
	
	public void refresh()
	{
		if(!((OltObject)getOlt().getNodeInfo()).isOnlined()  )//if offline, mark all ports as alarmed
		{
			Collection col = getPortGroup().ports.values();
			Iterator it = col.iterator();
			while(it.hasNext())
			{
				ShelfItem port=(ShelfItem)it.next();
				port.setAlarmIcon();
				port.setShowWithParent(true);
			}
		}
		else  //refresh
		{
			// snmpGetBulk fills getData and returns 0 on success; any other result counts as a
			// failed read.
			StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder() ;
			int result =1;
			result =DesSnmpBasic.snmpGetBulk(getOlt().getNodeInfo().getId(), SNMPRMId.IfTable, 
					new StrNameValueType(new String[0],new String[0]),
					new String[] {"ifIndex", "ifOperStatus", "ifType"},getData);
			if (result == 0){
				flag=0;
				Debugger
				.getLogger()
				.logDebug(
						"AbstractConfiguration::refresh:DesSnmpBasic.snmpGetBulk receive OK! ");
				// Each row's values are read by position in the order the columns were requested:
				// index at 0, status at 1, type at 2.
				StrNameValueType data[] = getData.value;
				for (int i = 0; i < data.length; i++) {
					int type = new Integer(data[i].values[2]).intValue();
					if (type == 6) {// is port 6
						// The port key is the interface index minus 1000000, so index 1000005 maps
						// to port 5. Keys with no port are skipped, and a non-numeric value throws
						// NumberFormatException out of refresh.
						int num=new Integer(data[i].values[0]).intValue()-1000000;
						ShelfItem port = getPortGroup().ports.get(num);
						if(port!=null) {
						// Status 1 sets the normal icon and status 2 the alarm icon; any other
						// status leaves the icon as it was.
						if(Integer.valueOf(data[i].values[1]).intValue() == 1) {
								port.setNormalIcon();
								port.setShowWithParent(true);
							
						}
						else if(Integer.valueOf(data[i].values[1]).intValue() == 2)
						{
							port.setAlarmIcon();
							port.setShowWithParent(true);
						}
							}
					}
				}
			}
			else //cannot receive data
			{
				flag=flag+1;
				// Failures one to three leave the icons untouched; the fourth failure in a row,
				// and each one after it, alarms every port.
				if(flag>3)
				{
					Collection col = getPortGroup().ports.values();
					Iterator it = col.iterator();
					while(it.hasNext())
					{
						ShelfItem port=(ShelfItem)it.next();
						port.setAlarmIcon();
						port.setShowWithParent(true);
					}
				}
			}
		}
	}

	public AbstractPortGroup getPortGroup() {
		return portGroup;
	}
	public int getWide() {
		return X_DIMENSION;
	}
	public int getHigh() {
		return Y_DIMENSION;
	}
	public String getBkImagePath() {
		// Prints the path to standard output on each call.
		System.out.println("image:"+bkImagePath);
		return bkImagePath;
	}
}
