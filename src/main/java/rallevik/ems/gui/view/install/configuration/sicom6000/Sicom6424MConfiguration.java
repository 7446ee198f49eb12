/*
 * Builds the front-panel view of one OLT from a Sicom6424MPortGroup layout on a 1018 by 169
 * background, and refresh() recolours the ports from the device's SNMP interface table. In each
 * row, ifIndex picks the port, ifOperStatus picks normal or alarm, and ifDescr picks the icon
 * variant and offset. The flag field counts consecutive failed reads, so short SNMP outages leave
 * the last drawn state in place.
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

public class Sicom6424MConfiguration extends AbstractConfiguration{
	/**
	 * Arguments to Sicom6424MPortGroup: 24 grouped ports, 35 by 24 port boxes, first logical index
	 * 1 and start point (44,-8).
	 */
	private AbstractPortGroup portGroup = new Sicom6424MPortGroup("port group", 24, 35, 24,1,new Point(44,-8));
	private int X_DIMENSION=1018;
	private int Y_DIMENSION=169;
	private String bkImagePath = getImagePath()+FileHelper.getPathSeparator()+"background"+
										FileHelper.getPathSeparator()+"6424smp.gif";
	/**
	 * Consecutive failed snmpGetBulk calls; every successful read resets it to 0.
	 */
	private int flag = 0;
	public Sicom6424MConfiguration(OltNode olt) {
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
		// For an offline node no SNMP request is sent, and every port in the map is forced to the
		// alarm icon.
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
		// The code reads each returned row's values as values[0] = ifIndex, values[1] =
		// ifOperStatus and values[2] = ifDescr.
		result = DesSnmpBasic.snmpGetBulk(getOlt().getNodeInfo().getId(),SNMPRMId.IfTable,new StrNameValueType(new String[]{},new String[]{}),new String[]{"ifIndex","ifOperStatus","ifDescr"},getData);
		if(result==0){   //OBJ_SNMP_DEV_RECV_SUCC
			flag=0;
			Debugger.getLogger().logDebug( "AbstractConfiguration::refresh:DesSnmpBasic.snmpGetBulk receive OK! " );
			StrNameValueType[] data = getData.value;
			for(int i = 0; i <data.length; i++ ){
				// ifIndex is parsed into the map key. Rows with no matching port are skipped, and
				// a non-numeric index throws NumberFormatException.
				ShelfItem port =getPortGroup().ports.get(new Integer(data[i].values[0]));
				//不在无板端口列表中,对板进行反映
				if(port!=null){
					// The first port of each group of four (ifIndex 1, 5, 9, 13, 17 or 21) also
					// refreshes that group's fake port. For example, ifIndex 9 gives (9-1)/4+1+100
					// = key 103. The fake port gets the alarm icon whatever the row's status.
					if(((new Integer(data[i].values[0])).intValue()-1)%4==0&&((new Integer(data[i].values[0])).intValue()-1)/4<6){
						ShelfItem fakePort = getPortGroup().ports.get(((new Integer(data[i].values[0])).intValue()-1)/4+1+100);
						fakePort.setAlarmIcon();
						fakePort.setShowWithParent(true);
					}
					// Status 1 means normal and status 2 means alarm. Any other status keeps the
					// current icon and only calls setShowWithParent.
					if(Integer.valueOf(data[i].values[1]).intValue()==1){  
						// FX, S-S, M-S and GX descriptions use the GX icon drawn 5 left and 4 up
						// of originalBound(port). MX uses 14 left. Any other description uses the
						// default icon at the current bound.
						if (data[i].values[2].contains("FX")||data[i].values[2].contains("S-S")||data[i].values[2].contains("M-S")) {
							java.awt.geom.Rectangle2D bound = originalBound(port);
							port.setBound(new java.awt.geom.Rectangle2D.Double(bound.getX()-5,bound.getY()-4,bound.getWidth(),bound.getHeight()));
							port.setNormalIcon("GX");
						}else if(data[i].values[2].contains("GX")){
							java.awt.geom.Rectangle2D bound = originalBound(port);
							port.setBound(new java.awt.geom.Rectangle2D.Double(bound.getX()-5,bound.getY()-4,bound.getWidth(),bound.getHeight()));
							port.setNormalIcon("GX");
						}else if(data[i].values[2].contains("MX")){
							java.awt.geom.Rectangle2D bound = originalBound(port);
							port.setBound(new java.awt.geom.Rectangle2D.Double(bound.getX()-14,bound.getY()-4,bound.getWidth(),bound.getHeight()));
							port.setNormalIcon("GX");
						}else {
							port.setNormalIcon();
						}	
					}else if(Integer.valueOf(data[i].values[1]).intValue()==2){
						//刷叹号
						if (data[i].values[2].contains("FX")||data[i].values[2].contains("S-S")||data[i].values[2].contains("M-S")) {
							java.awt.geom.Rectangle2D bound = originalBound(port);
							port.setBound(new java.awt.geom.Rectangle2D.Double(bound.getX()-5,bound.getY()-4,bound.getWidth(),bound.getHeight()));
							port.setAlarmIcon("GX");
						}else if(data[i].values[2].contains("GX")){
							java.awt.geom.Rectangle2D bound = originalBound(port);
							port.setBound(new java.awt.geom.Rectangle2D.Double(bound.getX()-5,bound.getY()-4,bound.getWidth(),bound.getHeight()));
							port.setAlarmIcon("GX");
						}else if(data[i].values[2].contains("MX")){
							java.awt.geom.Rectangle2D bound = originalBound(port);
							port.setBound(new java.awt.geom.Rectangle2D.Double(bound.getX()-14,bound.getY()-4,bound.getWidth(),bound.getHeight()));
							port.setAlarmIcon("GX");
						}else {
							port.setAlarmIcon();
						}
					}
					port.setShowWithParent(true);
				}
			}			
		}else{
			// A failure only raises the counter until the sixth in a row (flag reaches 6). From
			// then on, each failure marks every port alarmed.
			flag++;
			if (flag>5){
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
}
