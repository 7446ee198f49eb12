/*
 * Describes the S12700E-8 faceplate view: its fixed size, its background image and its 48-port
 * GHPort group. refresh colours the ports from the device's SNMP interface table. If the node is
 * offline or the bulk get fails, every port gets the alarm icon. Otherwise each GigabitEthernet
 * row sets its port's icon from the interface's operational status.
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

public class S12700E_8SwitchConfiguration extends AbstractConfiguration {

	/**
	 * Each view gets its own port group built on a fresh Point. The arguments ask for 48 ports of
	 * 35 by 32, numbered from 1.
	 */
	private AbstractPortGroup portGroup = new S12700E_8PortGroup(
			"port group", 48, 35, 32, 1, new Point(0, 0));
    private int X_DIMENSION = 1206;
    private int Y_DIMENSION = 850;
	/**
	 * Field initializers run after the superclass constructor returns, so getImagePath is
	 * evaluated at that point, once per instance.
	 */
	private String bkImagePath = getImagePath() + FileHelper.getPathSeparator() + "background"
	+ FileHelper.getPathSeparator() + "S12700E-8.png";


	public S12700E_8SwitchConfiguration(OltNode olt){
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

	@Override
	public void refresh() {
		OltObject nodeInfo = (OltObject)getOlt().getNodeInfo();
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

		// Requests the ifIndex, ifOperStatus and ifDescr columns. The loop below reads each row's
		// values array in that order, as positions 0, 1 and 2.
		result = DesSnmpBasic.snmpGetBulk(getOlt().getNodeInfo().getId(),
				SNMPRMId.IfTable, new StrNameValueType(new String[]{}, new String[]{}),
				new String[]{"ifIndex", "ifOperStatus", "ifDescr"}, getData);

		// A result of 0 means success. Any other result is handled like an offline device, with
		// all ports set to alarm.
		if(result == 0){
			Debugger.getLogger().logDebug("AbstractConfiguration::refresh:DesSnmpBasic.snmpGetBulk receive OK! ");
			StrNameValueType[] data = getData.value;
            for(int i=0; i<data.length; i++){
            	
                String descr = data[i].values[2];
                if(descr.contains("GigabitEthernet") == false)
                {
                	continue;
                }
                // ifIndex is offset by 7 from the logical port index
            	int index = new Integer(data[i].values[0]).intValue()-7;
                // For example, ifIndex 8 maps to port 1 and ifIndex 55 maps to port 48. Rows whose
                // index has no port are ignored.
                ShelfItem port = getPortGroup().ports.get(index);
                if(port != null) {
                    // Status 1 (up) shows the normal icon and 2 (down) shows the alarm icon. Other
                    // values leave the port's previous icon unchanged, as do ports that are
                    // missing from the reply.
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
