/*
 * Describes the SICOM6448G faceplate view: its fixed size, its background image and a 56-port
 * group. refresh colours the ports from the SNMP interface table. If the node is offline or the
 * bulk get fails, every port gets the alarm icon. Otherwise each ethernet row sets its port's icon
 * from the interface's operational status.
 */
package rallevik.ems.gui.view.install.configuration.ThirdSwitch;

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

public class SICOM6448GX48XS8CQConfiguration extends AbstractConfiguration {

	/**
	 * The arguments ask for 56 ports of 35 by 32, numbered from 1.
	 */
	private AbstractPortGroup portGroup = new SICOM6448GX48XS8CQPortGroup(
			"port group", 56, 35, 32, 1, new Point(0, 0));
    private int X_DIMENSION = 1198;
    private int Y_DIMENSION = 186;
	private String bkImagePath = getImagePath() + FileHelper.getPathSeparator() + "background"
	+ FileHelper.getPathSeparator() + "SICOM6448G48XS8CQ.png";
	
	
	public SICOM6448GX48XS8CQConfiguration(OltNode olt){
		super(olt);
	}
	
	@Override
	public String getBkImagePath() {
		return bkImagePath;
	}

	@Override
	public AbstractPortGroup getPortGroup() {
		
		return portGroup;
	}

	@Override
	public int getHigh() {
		return Y_DIMENSION;
	}

	@Override
	public int getWide() {
		return X_DIMENSION;
	}


	
	public void refresh(){
		OltObject nodeInfo = (OltObject)getOlt().getNodeInfo();
		// An offline node skips SNMP entirely; all ports are set to alarm and the method returns.
		if(nodeInfo.isOnlined() == false)//如果设备不在线，端口告警
		{
			Collection col = getPortGroup().ports.values();
			for(Iterator it = col.iterator(); it.hasNext();)
			{
				ShelfItem port = (ShelfItem)it.next();
				port.setAlarmIcon();
				port.setShowWithParent(true);
			}
			return;
		}
		StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();

        int result = 1;

		// The third column requested is ifType rather than ifDescr, so rows are filtered by a
		// numeric type instead of by text.
		result = DesSnmpBasic.snmpGetBulk(getOlt().getNodeInfo().getId(),
				SNMPRMId.IfTable, new StrNameValueType(new String[]{}, new String[]{}),
				new String[]{"ifIndex", "ifOperStatus", "ifType"}, getData);

		if(result == 0){
			Debugger.getLogger().logDebug("AbstractConfiguration::refresh:DesSnmpBasic.snmpGetBulk receive OK! ");
			StrNameValueType[] data = getData.value;
            for(int i=0; i<data.length; i++){
                // new Integer throws NumberFormatException on a non-numeric value. That ends
                // refresh, and only the ports handled before that row are updated.
                int type = new Integer(data[i].values[2]).intValue();
                // only ethernet interfaces (ifType 6)
                if(type != 6){
                    continue;
                }
                // ifIndex is used directly as the port key with no offset, so ifIndex 1 maps to
                // port 1 and ifIndex 56 maps to port 56.
                int index = new Integer(data[i].values[0]).intValue();
                ShelfItem port = getPortGroup().ports.get(index);
                if(port != null) {
                    // Status 1 (up) shows the normal icon and 2 (down) shows the alarm icon. Any
                    // other status, or a port missing from the reply, keeps its previous icon.
                    if (Integer.valueOf(data[i].values[1]).intValue() == 1) { //normal
                        port.setNormalIcon();
                        port.setShowWithParent(true);
                    }else if (Integer.valueOf(data[i].values[1]).intValue() == 2) { //alarm
                        port.setAlarmIcon();
                        port.setShowWithParent(true);
                    }
                }
            }
		}else {
			// A non-zero result from the bulk get marks every port as alarm.
			Collection col = getPortGroup().ports.values();
			for(Iterator it = col.iterator(); it.hasNext();)
			{
				ShelfItem port = (ShelfItem)it.next();
				port.setAlarmIcon();
				port.setShowWithParent(true);
			}
		}
	}
}
