/*
 * Draws and refreshes the shelf panel of one node: a fixed 753 by 555 background with an
 * Aquam8112PortGroup of twelve traffic items plus power, alarm and run items laid over it. The
 * constructor looks up the node's device type and paints every item as alarmed. Each refresh call
 * then either keeps everything alarmed for an offline node, or asks the device over SNMP for its
 * two power states, reads the node's alarm counts and walks the interface table to set each
 * traffic item. The flag counter carries over between refresh calls, so a lasting loss of the
 * interface table paints the whole panel alarmed.
 */
package rallevik.ems.gui.view.install.configuration.sicom8000;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.io.FileHelper;
import com.rallevik.commons.utility.lang.UInteger;
import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.ShelfItem;

import java.awt.Point;
import java.util.Collection;
import java.util.Iterator;

import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.common.idlmap.StrNameValueTypeHolder;
import rallevik.ems.common.idlmap.StrNameValueType_ListHolder;
import rallevik.ems.gui.common.snmp.SNMP_NameValueType;
import rallevik.ems.gui.common.snmp.SnmpDataTypeHelper;
import rallevik.ems.gui.model.alarm.DesAlarmMonitor;
import rallevik.ems.gui.model.install.DesSnmpBasic;
import rallevik.ems.gui.model.install.equipNe.oltEquip.DesOlt;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.view.install.configuration.AbstractConfiguration;
import rallevik.ems.gui.view.snmp.SNMPRMId;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;

/**
 * 
 * Shelf view of the Aquam8112 device.
 *
 */
public class Aquam8112Configuration extends AbstractConfiguration {
	/**
	 * The port group of this device, combining all of its ports.
	 */
	private Aquam8112PortGroup portGroup = new Aquam8112PortGroup("port group", 12, 24, 35, 1, new Point(0, 0));
	
	/**
	 * Specify the width of background picture
	 */
	private  int X_DIMENSION=753;
	
	/**
	 * Specify the high of background picture.
	 */
	private  int Y_DIMENSION=555;
	
	/**
	 * Set the path of background picture to 'background/Aquam8612.png' under the image path
	 */
	private String bkImagePath = getImagePath() + FileHelper.getPathSeparator() + "background" + FileHelper.getPathSeparator() + "Aquam8612.png";
	
	/**
	 * Counts consecutive failed port status reads; reset when the power status read succeeds.
	 */
	private int flag = 0;
	
	/**
	 * Replaced in the constructor by the device type that DesOlt reports for this node.
	 */
	int intdevicetype=8278;

	
	/**
	 * The constructor of the class.
	 * Setting which contain this panel.
	 * 
	 * @param olt
	 *            : the olt which this panel contained.
	 */
	public Aquam8112Configuration(OltNode olt) {
		super(olt);
		
		// The node id, as a string, is the key into DesOlt; the lookup has to return an object for
		// this id, because getDeviceType is called on it without a check.
		int oltid = olt.getNodeInfo().getId();
		OltObject  obj =DesOlt.createSingleton().getOltObject(oltid +"");
		int devicetype=obj.getDeviceType();
		System.out.println("devicetype ="+devicetype);
		intdevicetype=devicetype;
		
		// Every item, including the power, alarm and run items, starts alarmed, so the panel shows
		// no healthy state until a refresh has confirmed one.
		Collection col = this.getPortGroup().ports.values();
		Iterator it = col.iterator();
		while (it.hasNext()) {
			ShelfItem port = (ShelfItem) it.next();
			port.setAlarmIcon();
			port.setShowWithParent(true);
		}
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
	 * Index for the device-level power read: the node id as an unsigned integer under
	 * rallevikDevNEId.
	 */
	private SNMP_NameValueType getIndex() {

		// The same node id is the SNMP target in refresh, so the index and the target always name
		// the same node.
		return new SNMP_NameValueType(new String[]{"rallevikDevNEId"}, new Object[]{new UInteger(this.getOlt().getNodeInfo().getId())});
	}
	
	@Override
	public void refresh() {
		// An offline node gets no SNMP traffic at all: every item is painted alarmed and the flag
		// counter is left as it was.
		if (!((OltObject) this.getOlt().getNodeInfo()).isOnlined()) {
			Collection col = this.getPortGroup().ports.values();
			Iterator it = col.iterator();
			while (it.hasNext()) {
				ShelfItem port = (ShelfItem) it.next();
				port.setAlarmIcon();
				port.setShowWithParent(true);
			}
			return;
		}

		int powerResult = 1;
		// set power status
		StrNameValueTypeHolder devgetData = new StrNameValueTypeHolder();
		
		String[] fieldnames = {"rallevikDevMasterPowerState", "rallevikDevBackupPowerState"};// dc power1 and power2 status
		// A return of 0 means success; devgetData then holds one value per name in fieldnames, in
		// the same order, and the power branch below reads them by position.
		powerResult = DesSnmpBasic.snmpGet(this.getOlt().getNodeInfo().getId(), SNMPRMId.OLTEquip, SnmpDataTypeHelper.convertSNMPDataType(this.getIndex()),
				fieldnames, devgetData);
		// These are the fixed keys that Aquam8112PortGroup registers for the two power items, the
		// run item and the alarm item.
		ShelfItem powerPort1 = this.getPortGroup().ports.get(201);
		ShelfItem powerPort2 = this.getPortGroup().ports.get(202);
		ShelfItem runPort = this.getPortGroup().ports.get(200);
		ShelfItem alarmPort = this.getPortGroup().ports.get(203);
		
		int[] alarmSum = null;
		// Only the counts at positions 1 to 4 mark the alarm item; position 0 is not read, so a
		// result of {5,0,0,0,0} still shows it normal.
		alarmSum = DesAlarmMonitor.getInstance().getAlarmCount(this.getOlt().getNodeInfo().getId(), -1);
		if (alarmSum[4] > 0 || alarmSum[3] > 0 || alarmSum[2] > 0 || alarmSum[1] > 0) {
			alarmPort.setAlarmIcon();
			alarmPort.setShowWithParent(true);
		} else {
			alarmPort.setNormalIcon();
			alarmPort.setShowWithParent(true);
		}

		// The run item is set to normal only here, once the device has answered the power read;
		// only the literal state "2" marks a power item as faulty.
		if (powerResult == 0) {
			flag = 0;
			// set power0; a state of "2" is shown as fault
			runPort.setNormalIcon();
			runPort.setShowWithParent(true);
			if (devgetData.value.values[0].equals("2")) {
				powerPort1.setAlarmIcon();
			} else {
				powerPort1.setNormalIcon();
			}
			powerPort1.setShowWithParent(true);
			// set power1
			if (devgetData.value.values[1].equals("2")) {
				powerPort2.setAlarmIcon();
			} else {
				powerPort2.setNormalIcon();
			}
			powerPort2.setShowWithParent(true);

		} else {
			// A failed power read marks both power items alarmed but leaves the run item as the
			// constructor or an earlier refresh set it.
			powerPort1.setAlarmIcon();
			powerPort1.setShowWithParent(true);
			powerPort2.setAlarmIcon();
			powerPort2.setShowWithParent(true);
		}

		// read the interface table to set the port status
		StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
		int result = 1;
		// The empty index walks the whole interface table; each returned row holds ifIndex,
		// ifOperStatus and ifType at positions 0, 1 and 2, which the loop below reads.
		result = DesSnmpBasic.snmpGetBulk(this.getOlt().getNodeInfo().getId(), SNMPRMId.IfTable, new StrNameValueType(new String[0], new String[0]), new String[] {
				"ifIndex", "ifOperStatus","ifType" }, getData);
		if (result == 0) {
			Debugger.getLogger().logDebug("AbstractConfiguration::refresh:DesSnmpBasic.snmpGetBulk receive OK! ");
			StrNameValueType[] data = getData.value;
			
			for (int i = 0; i < data.length; i++) {
				// Only rows of ifType 6, the IF-MIB code for ethernetCsmacd, are mapped onto
				// items; rows of any other type are ignored.
				int type=new Integer(data[i].values[2]);
				if (type==6){
					int num=new Integer(data[i].values[0]);
					// Interface indexes of 1000000 and above are shifted down to the item key, so
					// 1000003 sets item 3, while an index of 3 is used unchanged.
					if (num >= 1000000){
							num=num-1000000;
					}
					ShelfItem port = this.getPortGroup().ports.get(num);	
					// Indexes with no registered item, such as 13 or 1000020, are skipped.
					if(port==null) {
						continue;
					}
					// ifOperStatus 1 (up) shows normal and 2 (down) shows alarmed; any other
					// status keeps the item's current icon.
					if(Integer.valueOf(data[i].values[1]) == 1){
						port.setNormalIcon();			
					}else if(Integer.valueOf(data[i].values[1]) == 2){
						port.setAlarmIcon();
					}						
				}			
			}
		} else {
			
			// A successful power read sets flag to 0 earlier in the same call, so this counter
			// only passes 2 after three refreshes in a row in which both reads failed: 1, 2, then
			// 3 paints every item alarmed. While the power read keeps succeeding, flag never goes
			// above 1.
			flag++;
			if(flag>2){
				Collection col = this.getPortGroup().ports.values();
				Iterator it = col.iterator();
				while (it.hasNext()) {
					ShelfItem port = (ShelfItem) it.next();
					port.setAlarmIcon();
					port.setShowWithParent(true);
				}
			}
			
		}
	}


}
