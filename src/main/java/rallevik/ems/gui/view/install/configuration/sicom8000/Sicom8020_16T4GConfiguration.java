/*
 * Shows the front panel of an 8020-16T4G OLT and keeps its port icons in step with the device. The
 * constructor paints every port of the Sicom8020_16T4GPortGroup with the alarm icon. Each refresh
 * then reads the two power states over SNMP, the node's alarm counts and the interface operational
 * status table, and switches single port icons between normal and alarm. Ports are looked up by
 * the logical indexes the port group assigns: with the first index of 1 passed here the traffic
 * ports are keyed 1 to 20, and the run, power and alarm ports are keyed 200 to 203. The flag field
 * carries a failure count from one refresh to the next.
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
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.view.install.configuration.AbstractConfiguration;
import rallevik.ems.gui.view.snmp.SNMPRMId;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;

/**
 *
 * <p>8020-16T4G面板视图</p>
 */
public class Sicom8020_16T4GConfiguration extends AbstractConfiguration {
    /** The port group */
    private AbstractPortGroup portGroup = new Sicom8020_16T4GPortGroup("port group", 24, 35,24,1,new Point(22,21));

    /** X_DIMENSION */
    private int X_DIMENSION = 850;

    /** Y_DIMENSION */
    private int Y_DIMENSION = 445;

    /** bkImagePath */
    private String bkImagePath = getImagePath() + FileHelper.getPathSeparator() + "background" + FileHelper.getPathSeparator() + "8020-16T4G.png";
    /**
     * Counts failed interface-table reads since the last successful power-state read; refresh
     * resets it to 0 only on that success and turns every port to alarm once it exceeds 2.
     */
    private int flag = 0;


    /**
     * Field initialisers, including portGroup, run after super(olt) returns, so the port group
     * exists here; every port starts with the alarm icon until a refresh sets it otherwise.
     */
    public Sicom8020_16T4GConfiguration(OltNode olt) {
		super(olt);

		Collection col = getPortGroup().ports.values();
		for (Iterator it = col.iterator();it.hasNext();) {
			ShelfItem sItem = (ShelfItem)it.next();
			sItem.setAlarmIcon();
			sItem.setShowWithParent(true);
		}
	}

	/** Get the bkImagePath */
	@Override
	public String getBkImagePath()
    {
        return bkImagePath;
    }

    /**
	 * Get the portGroup
	 * @return the port group
	 */
	@Override
	public AbstractPortGroup getPortGroup() {
		return portGroup;
	}

    /** Get the high */
    @Override
    public int getHigh()
    {
    	int high = Y_DIMENSION;
        return high;
    }

    /** Get the wide */
    @Override
    public int getWide()
    {
        int wide = X_DIMENSION;

        return wide;
    }

    /**
     * Builds the one-column SNMP index that selects this node's row of the equipment table:
     * rallevikDevNEId set to the node id wrapped as a UInteger.
     */
    private SNMP_NameValueType getIndex()
	{
		SNMP_NameValueType index = new SNMP_NameValueType(
						new String[] {"rallevikDevNEId"},
						new Object[] {new UInteger(getOlt().getNodeInfo().getId())});

		return index;
	}

    /**
     * After the online check the work runs in three stages, power states, alarm summary, then
     * interface status; a failed SNMP call in one stage does not stop the next.
     */
    @Override
    public void refresh() {
		// An offline node gets no SNMP queries; every port is shown as alarm and the method
		// returns early.
		if (!((OltObject)getOlt().getNodeInfo()).isOnlined()) {
			Collection col = getPortGroup().ports.values();
			for (Iterator it = col.iterator();it.hasNext();) {
				ShelfItem sItem = (ShelfItem)it.next();
				sItem.setAlarmIcon();
				sItem.setShowWithParent(true);
			}
			return;
		}

		int result0 = 1;
		StrNameValueTypeHolder devgetData = new StrNameValueTypeHolder();
		String fieldnames[] = new String[]{"rallevikDevMasterPowerState", "rallevikDevBackupPowerState"};

		// Reads both power-state columns of the node's row in one get; a result of 0 means
		// success, and the values are read back by position in the order of fieldnames.
		result0 = DesSnmpBasic.snmpGet(getOlt().getNodeInfo().getId(),
			SNMPRMId.OLTEquip,
			SnmpDataTypeHelper.convertSNMPDataType(getIndex()), fieldnames, devgetData);

		ShelfItem powerPort1,powerPort2,alarmPort,runPort;

		// The fixed keys 200 to 203 are the run, first power, second power and alarm ports that
		// Sicom8020_16T4GPortGroup adds after its traffic ports.
		powerPort1 = getPortGroup().ports.get(201);
		powerPort2 = getPortGroup().ports.get(202);
		alarmPort = getPortGroup().ports.get(203);
		runPort = getPortGroup().ports.get(200);

	   	// Success resets the failure counter and shows the run port as normal; a power value of
	   	// exactly "2" shows alarm and any other value shows normal.
	   	if (result0 == 0) {
			flag = 0;
			runPort.setNormalIcon();
			runPort.setShowWithParent(true);

			if (devgetData.value.values[0].equals("2")) { //内部电源1
				powerPort1.setAlarmIcon();
			} else {
				powerPort1.setNormalIcon();
			}
			powerPort1.setShowWithParent(true);

			if (devgetData.value.values[1].equals("2")) { //内部电源2
				powerPort2.setAlarmIcon();
			} else {
				powerPort2.setNormalIcon();
			}
			powerPort2.setShowWithParent(true);
		} else { //电源状态查询失败
			// When the power query fails both power ports show alarm, the run port keeps its
			// previous icon and flag is left unchanged.
			powerPort1.setAlarmIcon();
			powerPort1.setShowWithParent(true);

			powerPort2.setAlarmIcon();
			powerPort2.setShowWithParent(true);
		}
	   	// Only entries 1 to 4 of the returned counts are checked: the alarm port is normal only
	   	// when all four are zero or below, so a count of 1 in any of them turns it to alarm, while
	   	// entry 0 has no effect.
	   	int[] alarmSum = DesAlarmMonitor.getInstance().getAlarmCount(getOlt().getNodeInfo().getId(), -1);
	   	if (alarmSum[4] <= 0
	   	&& alarmSum[3] <= 0
	   	&& alarmSum[2] <= 0
	   	&& alarmSum[1] <= 0) {
	   		alarmPort.setNormalIcon();
	   		alarmPort.setShowWithParent(true);
	   	} else {
	   		alarmPort.setAlarmIcon();
	   		alarmPort.setShowWithParent(true);
	   	}
		StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
		int result2 = 1;

		// Walks the whole interface table with an empty index, reading ifIndex and ifOperStatus;
		// each entry of getData.value holds those two values in that order.
		result2 = DesSnmpBasic.snmpGetBulk(getOlt().getNodeInfo().getId(),SNMPRMId.IfTable,
					new StrNameValueType(new String[0],new String[0]),
					new String[]{"ifIndex","ifOperStatus"},getData);

		if (result2 == 0) {
				Debugger.getLogger().logDebug("AbstractConfiguration::refresh:DesSnmpBasic.snmpGetBulk receive OK! ");

				StrNameValueType data[] = getData.value;

				for ( int i = 0; i < data.length; i++) {
					// ifIndex is parsed as a decimal integer and used as the port key, so
					// interface 5 updates traffic port 5; rows with no matching port are skipped.
					ShelfItem sItem = getPortGroup().ports.get(new Integer(data[i].values[0]));

					if (sItem != null) {
						// ifOperStatus 1 (up) shows normal and 2 (down) shows alarm; any other
						// status leaves the port's icon as it was.
						if (Integer.valueOf(data[i].values[1]).intValue()==1) {
							sItem.setNormalIcon();
							sItem.setShowWithParent(true);
						} else if (Integer.valueOf(data[i].values[1]).intValue()==2) {
							sItem.setAlarmIcon();
							sItem.setShowWithParent(true);
						}
					}
				}
		} else {
			// Example: if the power reads also fail, flag goes 1, 2, 3 over three refreshes and
			// only the third turns every port to alarm; a successful power read in between resets
			// the count.
			flag += 1;
			if (flag > 2) {
				Collection col = getPortGroup().ports.values();

				for (Iterator it = col.iterator(); it.hasNext(); ) {
					ShelfItem sItem = (ShelfItem) it.next();
					sItem.setAlarmIcon();
					sItem.setShowWithParent(true);
				}
				return;
			}

		}
	}

}
