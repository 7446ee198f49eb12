/*
 * Draws a shelf view with 104 port positions over a fixed background image and colours them from
 * the interface table. The constructor builds a Sicom649648FE4GPortGroup anchored at (166,434),
 * with 35 by 24 ports numbered from 1. refresh reads ifIndex, ifOperStatus and ifDescr by SNMP
 * bulk get and matches each row to a port through its ifIndex key. The flag field carries state
 * between refresh calls.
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
import rallevik.ems.gui.view.install.configuration.AbstractConfiguration;
import rallevik.ems.gui.view.snmp.SNMPRMId;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;

public class Sicom649648FE4GConfiguration extends AbstractConfiguration {

	private AbstractPortGroup portGroup;
	
	private int X_DIMENSION = 872;
	
	private int Y_DIMENSION = 674;
	
	private String bkImagePath = getImagePath() + FileHelper.getPathSeparator()
									+ "background" + FileHelper.getPathSeparator()
									+ "6496_48FE.gif";
	
	/**
	 * Counts consecutive failed reads and is reset to 0 by a successful one. Ports turn to alarm
	 * only once it exceeds 5: the first five failures in a row leave the icons as they were, and
	 * the sixth and every later one marks every port.
	 */
	private int flag = 0;
	
	public Sicom649648FE4GConfiguration(OltNode olt){
		super(olt);
		this.portGroup = new Sicom649648FE4GPortGroup("port group", 24, 35, 24, 1, new Point(166,434));		
	}

	public String getBkImagePath() {
		
		return bkImagePath;
	}

	public AbstractPortGroup getPortGroup() {
		
		return portGroup;
	}
	
	public int getHigh() {		
		return Y_DIMENSION;
	}
	
	public int getWide() {
		
		return X_DIMENSION;
	}

	public void refresh() {
		StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
		int result = 1;
		result = DesSnmpBasic.snmpGetBulk(getOlt().getNodeInfo().getId(), SNMPRMId.IfTable, 
				new StrNameValueType(new String[]{}, new String[]{}), new String[]{"ifIndex", "ifOperStatus", "ifDescr"}, getData);
		if(result == 0) {
			flag = 0;
			Debugger.getLogger().logDebug("AbstractConfiguration::refresh:DesSnmpBasic.snmpGetBulk receive OK! ");
			StrNameValueType[] data = getData.value;
			for(int i = 0; i < data.length; i++) {
				ShelfItem port = getPortGroup().ports.get(new Integer(data[i].values[0]));
				if(port != null) {
					// The description picks the icon set. FX, S-S or M-S is tested first, then GX,
					// and both use the "GX" icon variant; TX uses the default icons. Status 1
					// means normal and 2 means alarm. Any other status or description leaves the
					// icon alone but still shows the port.
					if (data[i].values[2].contains("FX") || data[i].values[2].contains("S-S") || data[i].values[2].contains("M-S")){
						if(Integer.valueOf(data[i].values[1]).intValue() == 1) {
							port.setNormalIcon("GX");
						}else if(Integer.valueOf(data[i].values[1]).intValue() == 2) {
							port.setAlarmIcon("GX");
						}
					}else if (data[i].values[2].contains("GX")){
						if(Integer.valueOf(data[i].values[1]).intValue() == 1) {
							port.setNormalIcon("GX");
						}else if(Integer.valueOf(data[i].values[1]).intValue() == 2) {
							port.setAlarmIcon("GX");
						}
					}else if (data[i].values[2].contains("TX")){
						if(Integer.valueOf(data[i].values[1]).intValue() == 1) {
							port.setNormalIcon();
						}else if(Integer.valueOf(data[i].values[1]).intValue() == 2) {
							port.setAlarmIcon();
						}
					}
					port.setShowWithParent(true);
				}
			}
		}else {			
			flag++;
			if (flag > 5){
				Collection col = this.getPortGroup().ports.values();
				Iterator it = col.iterator();
				while(it.hasNext()) {
					ShelfItem port = (ShelfItem)it.next();
					port.setAlarmIcon();
					port.setShowWithParent(true);
				}		
				return;
			}
		}
		
	}

}
