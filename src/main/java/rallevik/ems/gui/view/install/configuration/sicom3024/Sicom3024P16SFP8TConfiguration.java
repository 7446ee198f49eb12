/*
 * Device view for one switch model, with one fixed image and port layout. Each refresh walks the
 * interface table. For each row whose ifIndex names a port, it lights any matching group marker,
 * then sets normal or alarm from the operational status. The module text in ifDescr picks an icon
 * variant and a shift of the port rectangle so the module picture lines up. A counter kept across
 * calls turns the whole panel to alarm after repeated failed walks; an offline node goes to alarm
 * with no query.
 */
package rallevik.ems.gui.view.install.configuration.sicom3024;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.io.FileHelper;
import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.ShelfItem;

import java.awt.Point;
import java.awt.geom.Rectangle2D;
import java.util.Collection;
import java.util.Iterator;

import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.common.idlmap.StrNameValueType_ListHolder;
import rallevik.ems.gui.model.install.DesSnmpBasic;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.view.install.configuration.AbstractConfiguration;
import rallevik.ems.gui.view.snmp.SNMPRMId;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;

/**
 * <p>Title: 3024PConfiguation </p>
 *
 *
 */
public class Sicom3024P16SFP8TConfiguration extends AbstractConfiguration {



	/**
	 * Built once per instance with 24 as its count argument and a start point above the image's
	 * top edge (y -14).
	 */
	private AbstractPortGroup portGroup =
		new Sicom3024P16SFP8TPortGroup(
			"port group",
			24,
			35,
			24,
			1,
			new Point(39, -14));
	// 前导点坐标
	private int X_DIMENSION = 1018;
	// X维尺寸
	private int Y_DIMENSION = 172;
	// Y维尺寸
	private String bkImagePath =
		getImagePath()
			+ FileHelper.getPathSeparator()
			+ "background"
			+ FileHelper.getPathSeparator()
			+ "3024PV31"
			+ ".jpg";
	// 背景图形路径
	private int flag = 0;

	/**
	 * 构造函数
	 * @param olt OltNode olt对象
	 */
	public Sicom3024P16SFP8TConfiguration(OltNode olt) {
		// No device-type lookup here: the image and layout never change.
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
	// 根据 ifDescr 中的模块类型(FX、S-S、M-S、GX、MX)设置图标并校正位置
	@Override
	public void refresh() {

		//设备离线时所有端口显示告警
		if (!((OltObject) this.getOlt().getNodeInfo()).isOnlined()) {
			// Offline: every entry in the port map turns to alarm and no SNMP walk is made.
			Collection col = getPortGroup().ports.values();
			for (Iterator it = col.iterator(); it.hasNext();) {
				ShelfItem port = (ShelfItem) it.next();
				port.setAlarmIcon();
				port.setShowWithParent(true);
			}
			return;
		}
		StrNameValueType_ListHolder getData =
			new StrNameValueType_ListHolder();
		int result = 1;
		// Rows carry ifIndex, ifOperStatus and ifDescr in that order; ports are then looked up by
		// the raw ifIndex with no offset.
		result =
			DesSnmpBasic.snmpGetBulk(
				this.getOlt().getNodeInfo().getId(),
				SNMPRMId.IfTable,
				new StrNameValueType(new String[] {}, new String[] {}),
				new String[] { "ifIndex", "ifOperStatus", "ifDescr"},
				getData);

		if (result == 0) {
			flag = 0;

			Debugger.getLogger().logDebug(
				"AbstractConfiguration::refresh:DesSnmpBasic.snmpGetBulk receive OK! ");

			StrNameValueType[] data = getData.value;

			for (int i = 0; i < data.length; i++) {

				ShelfItem port =
					getPortGroup().ports.get(new Integer(data[i].values[0]));

				if(port != null){
					
					// Group markers: ifIndex 1, 5, 9, 13, 17 and 21 map to keys 101 to 106 by
					// (n-1)/4+1+100, e.g. ifIndex 9 gives 8/4+1+100 = 103; ifIndex 25 and 27 map
					// to 107 and 108. Markers are only ever set to normal, whatever the port's
					// status.
					if ((new Integer(data[i].values[0]).intValue() - 1) % 4 == 0
									&& (new Integer(data[i].values[0]).intValue() - 1) / 4 < 6) {  //四个端口一组
						ShelfItem fakePort = getPortGroup().ports.get(new Integer((new Integer(data[i].values[0]).intValue() - 1) / 4 + 1 + 100));
						fakePort.setNormalIcon();
						fakePort.setShowWithParent(true);
					} else if (new Integer(data[i].values[0]).intValue() == 25) {
						//设置第一组即RJ45第一组连接端口
						ShelfItem fakePort = getPortGroup().ports.get(new Integer(107));
						fakePort.setNormalIcon();
						fakePort.setShowWithParent(true);
					} else if (new Integer(data[i].values[0]).intValue() == 27) {
						//设置第二组即RJ45第二组连接端口
						ShelfItem fakePort = getPortGroup().ports.get(new Integer(108));
						fakePort.setNormalIcon();
						fakePort.setShowWithParent(true);
					}
					
					
					// Status 1 is up and 2 is down; any other value leaves the port untouched.
					if (new Integer(data[i].values[1]).intValue() == 1) {
						
						// SFP模块端口位置校正
						// 需根据 i % 4 校正图片位置
						
						if(data[i].values[2].contains("FX") || data[i].values[2].contains("S-S") || data[i].values[2].contains("M-S")   ){
							// FX, S-S and M-S share the FX icon and are tested before GX and MX,
							// so a description containing both FX and GX takes this branch. The
							// shift depends on i % 4, the row's position in the reply, not on the
							// ifIndex: row 5 gives case 1, left 23 and up 4.
							Rectangle2D bound = originalBound(port);
							switch(i % 4){
							case 0:
								port.setBound(new Rectangle2D.Double(bound.getX()-40, bound.getY()-4, bound.getWidth(), bound.getHeight()));
								break;
							case 1:
								port.setBound(new Rectangle2D.Double(bound.getX()-23, bound.getY()-4, bound.getWidth(), bound.getHeight()));
								break;
							case 2:
								port.setBound(new Rectangle2D.Double(bound.getX()-6, bound.getY()-4, bound.getWidth(), bound.getHeight()));
								break;
							case 3:
								port.setBound(new Rectangle2D.Double(bound.getX() + 11, bound.getY()-4, bound.getWidth(), bound.getHeight()));
								break;
							}
							port.setNormalIcon("FX");
						}else if(data[i].values[2].contains("GX")){
							// GX moves 5 left and MX 14 left, both 4 up; any other description
							// keeps the current bound and gets the plain icon.
							Rectangle2D bound = originalBound(port);
							port.setBound(new Rectangle2D.Double(bound.getX()-5, bound.getY()-4, bound.getWidth(), bound.getHeight()));
							port.setNormalIcon("GX");
						}else if(data[i].values[2].contains("MX")){
							Rectangle2D bound = originalBound(port);
							port.setBound(new Rectangle2D.Double(bound.getX()-14, bound.getY()-4, bound.getWidth(), bound.getHeight()));
							port.setNormalIcon("MX");
						}else{
							port.setNormalIcon();
						}					
						
						port.setShowWithParent(true);
	
					} else if (new Integer(data[i].values[1]).intValue() == 2) { //down
						// SFP模块端口位置校正  
						if(data[i].values[2].contains("FX") || data[i].values[2].contains("S-S") || data[i].values[2].contains("M-S")   ){
							// 需根据 i % 4 校正图片位置
							Rectangle2D bound = originalBound(port);
							// Same offsets as for an up port, so a port keeps its position when
							// its status flips and only the icon changes.
							switch(i % 4){
							case 0:
								port.setBound(new Rectangle2D.Double(bound.getX()-40, bound.getY()-4, bound.getWidth(), bound.getHeight()));
								break;
							case 1:
								port.setBound(new Rectangle2D.Double(bound.getX()-23, bound.getY()-4, bound.getWidth(), bound.getHeight()));  
								break;
							case 2:
								port.setBound(new Rectangle2D.Double(bound.getX()-6, bound.getY()-4, bound.getWidth(), bound.getHeight()));  
								break;
							case 3:
								port.setBound(new Rectangle2D.Double(bound.getX() + 11, bound.getY()-4, bound.getWidth(), bound.getHeight()));
								break;
							}
							port.setAlarmIcon("FX");
						}else if(data[i].values[2].contains("GX")){
							Rectangle2D bound = originalBound(port);
							port.setBound(new Rectangle2D.Double(bound.getX()-5, bound.getY()-4, bound.getWidth(), bound.getHeight()));
							port.setAlarmIcon("GX");
						}else if(data[i].values[2].contains("MX")){
							Rectangle2D bound = originalBound(port);
							port.setBound(new Rectangle2D.Double(bound.getX()-14, bound.getY()-4, bound.getWidth(), bound.getHeight()));
							port.setAlarmIcon("MX");
						}else{
							port.setAlarmIcon();
						}
						port.setShowWithParent(true);
	
					}

				}
			}

		} else {
			// flag counts the failed walks since the last good one. From the sixth failure in a
			// row on, each failure turns all ports to alarm.
			flag++;
			if (flag > 5) {
				Collection col = getPortGroup().ports.values();
				for (Iterator it = col.iterator(); it.hasNext();) {
					ShelfItem port = (ShelfItem) it.next();
					port.setAlarmIcon();
					port.setShowWithParent(true);
				}
				return;
			}
		}

	}

}
