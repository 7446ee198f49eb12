/*
 * Shows the 28-port device variant with a fixed layout and background; unlike
 * SICOM6432GConfiguration, it does not probe the device. The port group is built in a field
 * initializer with its first port keyed 165. refresh paints each Ethernet port from an ifTable
 * bulk read, using the ifIndex directly as the port key, and tracks failed reads in flag from one
 * call to the next. This layout has no power, run or alarm lamps.
 */
package rallevik.ems.gui.view.install.configuration.sicom6432g;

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

public class SICOM6432G_4GX24GEConfiguration extends AbstractConfiguration
{

    /**
     * Ports are 24 wide and 35 high and keyed 165 to 192; initPorts overwrites the (0, 0) start
     * point.
     */
    private AbstractPortGroup portGroup =new SICOM6432G_4GX24GEPortGroup("port group", 28, 24, 35, 165, new Point(0,0));

    private int X_DIMENSION = 1280;

    private int Y_DIMENSION = 150;

    private String bkImagePath = getImagePath()+FileHelper.getPathSeparator()+"background"+FileHelper.getPathSeparator()+"6432G-4GX24GE.jpg";
    /**
     * Failed bulk-read count since the last good read. From the third failure in a row on,
     * each failed refresh marks every port in alarm.
     */
    private int flag =0;

	public SICOM6432G_4GX24GEConfiguration(OltNode olt) {
		super(olt);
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

    @Override
    public void refresh() {
    	// An offline device shows every port in alarm and skips the SNMP read.
    	if(!((OltObject)getOlt().getNodeInfo()).isOnlined()){
    		Collection col=getPortGroup().ports.values();
			Iterator it =col.iterator();
			while(it.hasNext()){
				ShelfItem port=(ShelfItem)it.next();
				port.setAlarmIcon();
				port.setShowWithParent(true);
			}
			return;
    	}
    	
    	int result0 = 1;
    	StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
    	// 刷新端口状态
        int result = 1;
        result =DesSnmpBasic.snmpGetBulk(getOlt().getNodeInfo().getId(), SNMPRMId.IfTable,
                 new StrNameValueType(new String[]{},new String[]{}),
                 new String[]{"ifIndex","ifOperStatus","ifType"}, getData);
        if(result==0) {
        	// A good read zeroes the failure count, so alarms from failed reads need three
        	// failures in a row.
        	flag = 0;
        	Debugger.getLogger().logDebug(
					"AbstractConfiguration::refresh:DesSnmpBasic.snmpGetBulk receive OK! ");
            StrNameValueType[] data = getData.value;
            for(int i=0;i<data.length;i++) {
            	int type =(new Integer(data[i].values[2])).intValue();
            	// Only ethernetCsmacd rows (ifType 6) count; the ifIndex is used unchanged as the
            	// port key, so only indices 165 to 192 find a port and the others are skipped.
            	if(type== 6 ) {
	            	int ifindex = (new Integer(data[i].values[0])).intValue();
	            	ShelfItem port=this.getPortGroup().ports.get(ifindex);
					if(port != null) {
						// ifOperStatus 1 shows normal, 2 shows alarm, and any other status keeps
						// the current icon.
						if((Integer.valueOf(data[i].values[1])).intValue()==1){
							port.setNormalIcon();
						}else if((Integer.valueOf(data[i].values[1])).intValue()==2){
							port.setAlarmIcon();
						}
						port.setShowWithParent(true);
	            	}
            	}
            }
        } else {
        	flag++;
        	if(flag>2){
	    		Collection col=getPortGroup().ports.values();
				Iterator it =col.iterator();
				while(it.hasNext()){
					ShelfItem port=(ShelfItem)it.next();
					port.setAlarmIcon();
					port.setShowWithParent(true);
				}
				return;
	    	}
        }
    }
}
