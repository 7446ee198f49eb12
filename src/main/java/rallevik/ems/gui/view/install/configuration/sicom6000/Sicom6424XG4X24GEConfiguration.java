/*
 * Builds the Sicom6424XG panel from a Sicom6424XG4X24GEPortGroup layout on a 1018 by 144
 * background, and refresh() sets each port's icon from SNMP. An offline node or a failed bulk read
 * puts every port into the alarm state at once. A successful read updates only ports whose ifIndex
 * matches a map key and whose ifOperStatus is 1 or 2.
 */
package rallevik.ems.gui.view.install.configuration.sicom6000;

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

public class Sicom6424XG4X24GEConfiguration extends AbstractConfiguration{
	private AbstractPortGroup portGroup = new Sicom6424XG4X24GEPortGroup("port group", 24, 35, 24,1,new Point(42,-8));
	private int X_DIMENSION=1018;
	private int Y_DIMENSION=144;
	private String bkImagePath = getImagePath()+FileHelper.getPathSeparator()+"background"+
										FileHelper.getPathSeparator()+"SICOM6424XG.jpg";
	public Sicom6424XG4X24GEConfiguration(OltNode olt) {
		super(olt);
	}

	@Override
	public String getBkImagePath() {
		return this.bkImagePath;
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
	/**
	 * 刷新接口板
	 */
	@Override
	public void refresh() {
		// For an offline node no SNMP request is sent, and all ports get the alarm icon.
		if(!((OltObject)getOlt().getNodeInfo()).isOnlined()){
			//对设备的端口进行刷新
			Collection col = getPortGroup().ports.values();
			Iterator it = col.iterator();
			while(it.hasNext()){
				ShelfItem port  = (ShelfItem)it.next();
				//刷叹号
				port.setAlarmIcon();
				port.setShowWithParent(true);
			}
			return;	
		}
		StrNameValueType_ListHolder getData=new StrNameValueType_ListHolder();
		int result = 1;
		// Only ifIndex and ifOperStatus are requested, read as values[0] and values[1], so icons
		// do not depend on the port description here.
		result = DesSnmpBasic.snmpGetBulk(getOlt().getNodeInfo().getId(),SNMPRMId.IfTable,new StrNameValueType(new String[]{},new String[]{}),new String[]{"ifIndex","ifOperStatus"},getData);
		if(result==0){   //OBJ_SNMP_DEV_RECV_SUCC
			Debugger.getLogger().logDebug( "AbstractConfiguration::refresh:DesSnmpBasic.snmpGetBulk receive OK! " );
			StrNameValueType[] data = getData.value;
			for(int i = 0; i <data.length; i++ ){
				ShelfItem port =getPortGroup().ports.get(new Integer(data[i].values[0]));
				//不在无板端口列表中,对板进行反映
				if(port!=null){
					// Status 1 gives the normal icon and 2 the alarm icon. Any other status, or an
					// ifIndex with no port, leaves the port untouched.
					if(Integer.valueOf(data[i].values[1]).intValue()==1){  
						//如果是告警灯，清理告警
						port.setNormalIcon();
						port.setShowWithParent(true);
					}else if(Integer.valueOf(data[i].values[1]).intValue()==2){
						//刷叹号
						port.setAlarmIcon();
						port.setShowWithParent(true);
					}
				}
			}			
		}else{
			// There is no failure counter: a single failed read marks all ports alarmed.
			Collection col = getPortGroup().ports.values();
			Iterator it = col.iterator();
			while(it.hasNext()){
				ShelfItem port  = (ShelfItem)it.next();
				//刷叹号
				port.setAlarmIcon();
				port.setShowWithParent(true);
			}
			return;					
		}
	}
}
