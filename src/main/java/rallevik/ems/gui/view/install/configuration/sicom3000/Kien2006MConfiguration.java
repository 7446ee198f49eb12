/*
 * Describes the shelf view of one OLT node: a 136 by 395 size, a background image and a
 * Kien2006MPortGroup whose port icons follow SNMP data. The constructor reads the interface table
 * once. If an ifIndex of 1000006 is present, it swaps in a second image and a six-count port
 * group. refresh then polls ifIndex, ifOperStatus and ifType and sets each matching port's icon.
 * flag keeps the count of consecutive failed polls between calls.
 */
package rallevik.ems.gui.view.install.configuration.sicom3000;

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

public class Kien2006MConfiguration extends AbstractConfiguration
{
	/**
	 * Default kept when the node is offline, the query fails or no row has ifIndex 1000006; a
	 * count of 4 gives two transmit ports and any other count gives four, plus two MV ports either
	 * way.
	 */
	private AbstractPortGroup portGroup = new Kien2006MPortGroup("port group", 4, 24, 35, 1, new Point(-3, 100));
	private int X_DIMENSION = 136;
	private int Y_DIMENSION = 395;
	private String bkImagePath = this.getImagePath() + FileHelper.getPathSeparator() + "background" + FileHelper.getPathSeparator() + "Kien2006m.jpg";

	/**
	 * Number of failed SNMP polls in refresh
	 * */
	private int flag = 0;

	public Kien2006MConfiguration(OltNode olt)
	{
		super(olt);
		// Offline nodes make no SNMP query and keep the defaults from the field initializers.
		if(((OltObject)this.getOlt().getNodeInfo()).isOnlined())
		{
			StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
			int result = 1;
			// Only a return of 0 counts as success; with the empty filter and the single ifIndex
			// column, values[0] of each row is its ifIndex.
			result = DesSnmpBasic.snmpGetBulk(this.getOlt().getNodeInfo().getId(), SNMPRMId.IfTable, new StrNameValueType(new String[]{}, new String[]{}), new String[]{"ifIndex"}, getData);
			if (0 == result)
			{
				StrNameValueType[] data = getData.value;
				for (int i=0; i<data.length; i++)
				{
					int ifindex = (new Integer(data[i].values[0])).intValue();
					// The first matching row replaces image and port group together, and the break
					// ends the scan.
					if (ifindex == 1000006)
					{
						bkImagePath = this.getImagePath() + FileHelper.getPathSeparator() + "background" + FileHelper.getPathSeparator() + "Kien2006_4port.jpg";
						portGroup=new Kien2006MPortGroup("port group", 6, 24, 35, 1, new Point(-3, 100));
						break;
					}
				}
			}
		}
	}

	public String getBkImagePath()
	{
		return bkImagePath;
	}

	public AbstractPortGroup getPortGroup()
	{
		return portGroup;
	}

	public int getHigh()
	{
		return Y_DIMENSION;
	}

	public int getWide()
	{
		return X_DIMENSION;
	}
	
	public void refresh()
	{
		// When offline, every port gets the alarm icon without polling, and flag is left as it
		// was.
		if(!((OltObject)this.getOlt().getNodeInfo()).isOnlined())
		{
			Collection col = this.getPortGroup().ports.values();
			Iterator it = col.iterator();
			while(it.hasNext())
			{
				ShelfItem port = (ShelfItem)it.next();
				port.setAlarmIcon();
				port.setShowWithParent(true);
			}
		}
		else
		{
			StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
			int result = 1;
			// The column order fixes each row: values[0] is ifIndex, values[1] ifOperStatus and
			// values[2] ifType.
			result = DesSnmpBasic.snmpGetBulk(this.getOlt().getNodeInfo().getId(), SNMPRMId.IfTable, new StrNameValueType(new String[]{}, new String[]{}), new String[]{"ifIndex", "ifOperStatus", "ifType"}, getData);
			if (0 == result)
			{
				// Resetting here makes flag count consecutive failures only.
				flag = 0;
				Debugger.getLogger().logDebug("AbstractConfiguration::refresh:DesSnmpBasic.snmpGetBulk receive OK! ");
				StrNameValueType[] data = getData.value;
				for (int i=0; i<data.length; i++)
				{	
					int type = (new Integer(data[i].values[2])).intValue();
					if (type == 6)	
					{				
						int ifindex = (new Integer(data[i].values[0])).intValue();
						int num = 0;
						// Large indexes are shifted down, so ifIndex 1000003 maps to port 3 while
						// 3 stays 3; numbers with no port in the map are skipped by the null
						// check.
						if(ifindex > 1000000)
							num = (new Integer(data[i].values[0])).intValue() - 1000000;
						else
							num = ifindex;
						ShelfItem port = this.getPortGroup().ports.get(num);
						if(port != null)
						{
							// Status 1 shows normal and 2 shows alarm; any other status leaves the
							// port's current icon.
							if(Integer.valueOf(data[i].values[1]).intValue() == 1)                      ///>normal
							{	
								port.setNormalIcon();
								port.setShowWithParent(true);
							}
							else if(Integer.valueOf(data[i].values[1]).intValue() == 2)                 ///>link failure
							{
								port.setAlarmIcon();
								port.setShowWithParent(true);
							}
						}
					}
				}
			}
			else
			{
				// With the check flag > 2, the first two failed polls in a row change nothing; the
				// third and each later one mark every port alarmed until a poll succeeds.
				flag++;
				//>after repeated failures set alarm icon
				if(flag > 2)
				{
					Collection col = this.getPortGroup().ports.values();
					Iterator it = col.iterator();
					while(it.hasNext())
					{
						ShelfItem port = (ShelfItem)it.next();
						port.setAlarmIcon();
						port.setShowWithParent(true);
					}
				}
			}
		}
	}
}
