/*
 * Builds the 3016BA 3G panel, 539 by 196 with background 3016BA12T3G.jpg, and keeps its port icons
 * in line with the device. When the node is online, refresh fetches ifIndex, ifOperStatus and
 * ifDescr for the interfaces in one SNMP bulk get and looks up each row's port in the port group's
 * map by ifIndex. It colours each port by operational status and description. When the node is
 * offline or the get fails, every port is set to alarm.
 */
package rallevik.ems.gui.view.install.configuration.sicom3016;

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

public class Sicom3016BA3GConfiguration extends AbstractConfiguration {

	private AbstractPortGroup portGroup = new Sicom3016BA3GPortGroup(
			"port group", 16, 24, 35, 1, new Point(7,105)); 
	
	private int X_DIMENSION = 539;
	private int Y_DIMENSION = 196;
	
	private String bkImagePath = getImagePath() + FileHelper.getPathSeparator()
			+ "background" + FileHelper.getPathSeparator() + "3016BA12T3G.jpg";

	public Sicom3016BA3GConfiguration(OltNode olt) {
		super(olt);
	}

	public String getBkImagePath() {
		return this.bkImagePath;
	}

	/**
	 * 该对象中保存的是AbstractPortGroup对象的属性值
	 */
	public AbstractPortGroup getPortGroup() {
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
	
	/**
	 * Every branch that changes a port also sets it to show with its parent.
	 */
	public void refresh(){
		//先判断是否在线,如果不在线就所有端口报警
		if(!((OltObject)getOlt().getNodeInfo()).isOnlined())
		{
			// The offline case returns here, so no SNMP request is made for a node known to be
			// down.
			Collection col =this.getPortGroup().ports.values();
			for(Iterator it=col.iterator();it.hasNext();)
			{
				ShelfItem port=(ShelfItem)it.next();
				port.setAlarmIcon();
				port.setShowWithParent(true);
			}
			return ;
		}
	    StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
	    int result = 1;
		// A return of 0 means success. Each row's values are ifIndex, ifOperStatus and ifDescr, in
		// the order of the column names.
		result = DesSnmpBasic.snmpGetBulk(getOlt().getNodeInfo().getId(), SNMPRMId.IfTable, new StrNameValueType(new String[]{}, new String[]{}), new String[]{"ifIndex", "ifOperStatus","ifDescr" }, getData);
		//Get成功,直接依照返回值改变彩色
		if ( result == 0 ) {
			Debugger.getLogger().logDebug("AbstractConfiguration::refresh:DesSnmpBasic.snmpGetBulk receive OK! " );
   			StrNameValueType data[] = getData.value;
   			for ( int i=0; i<data.length; i++ ) {
				// A row whose ifIndex has no matching port is ignored. A non-numeric ifIndex
				// throws NumberFormatException.
				ShelfItem port = getPortGroup().ports.get(new Integer(data[i].values[0]));
				if ( port != null ) {
					//此处根据不同型号的端口型号来该改变不同的报警图标
					if(Integer.valueOf(data[i].values[1]).intValue()==1)
					{
						// For an up port (status 1) the description is tested in order. FX, S-S or
						// M-S sets the "FX" normal icon, then GX or GE sets "GX", then FE sets the
						// default. For example, "FX2" gets "FX" even if it also contains GE. An
						// unmatched description leaves the icon as it was.
						if(data[i].values[2].contains("FX")||data[i].values[2].contains("S-S")
								||data[i].values[2].contains("M-S"))
							port.setNormalIcon("FX");
						else if(data[i].values[2].contains("GX")||data[i].values[2].contains("GE"))
							port.setNormalIcon("GX");
						else if(data[i].values[2].contains("FE"))
						{
							port.setNormalIcon();
						}
						
						port.setShowWithParent(true);
					}else if(Integer.valueOf(data[i].values[1]).intValue()==2)
					{
						// For a down port (status 2) the same order chooses the alarm icon, with
						// the default alarm icon for any other description. Other status values
						// change nothing.
						if(data[i].values[2].contains("FX")||data[i].values[2].contains("S-S")
								||data[i].values[2].contains("M-S"))
							port.setAlarmIcon("FX");
						else if(data[i].values[2].contains("GX")||data[i].values[2].contains("GE"))
							port.setAlarmIcon("GX");
						else 
							port.setAlarmIcon();
						port.setShowWithParent(true);
					}
				}
			}
		}// 否则全部置成报警图标
		else {
			Collection col =this.getPortGroup().ports.values();
			for(Iterator it=col.iterator();it.hasNext();)
			{
				ShelfItem port=(ShelfItem)it.next();
				port.setAlarmIcon();
				port.setShowWithParent(true);
			}
		}
	}
}
