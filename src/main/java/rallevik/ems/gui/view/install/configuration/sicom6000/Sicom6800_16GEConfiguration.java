/*
 * Shows a shelf whose port group is built from the device's card inventory, and colours the ports
 * from the SNMP interface table. The constructor reads the card table once, and only while the
 * device is online. It turns the card ids and types into a digit string that names the group and,
 * as an int, fills its txPortCount argument. refresh checks the online state on each call. When
 * offline it marks every port alarmed without a request. When online it reads ifIndex and
 * ifOperStatus, lights the ports keyed 101 to 104 and sets each matched port by its status.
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

public class Sicom6800_16GEConfiguration extends AbstractConfiguration {

	
	private AbstractPortGroup portGroup = null;
	
	private int X_DIMENSION = 1200;
	private int Y_DIMENSION = 248;
	
	
	private String bkImagePath = getImagePath() + FileHelper.getPathSeparator()
									+ "background" + FileHelper.getPathSeparator()
									+ "6800-16GE.png";
	
	public Sicom6800_16GEConfiguration(OltNode olt){
		super(olt);
		// Kept when the device is offline, the card read fails or it gives fewer than four card
		// rows.
		String cardv = "20304050";
		if(((OltObject)getOlt().getNodeInfo()).isOnlined() ){
	        				//get the card type
			String[] fieldnames  = { "rallevikCardId", "rallevikCardType" , "rallevikCardAdState"};
	        				
			StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
			boolean flag = false;
			int result = DesSnmpBasic.snmpGetBulk(getOlt().getNodeInfo().getId(), SNMPRMId.rallevikCardInfoTable,
	  						new StrNameValueType(new String[] {}, new String[] {}), fieldnames, 
	  						getData);
			// At least five rows are needed, and row 0 is skipped. Each later row adds its id and
			// then its type; for example, rows 1 to 4 holding id/type pairs 1/7, 2/8, 3/9 and 4/6
			// give "17283946".
			if (  result == 0 && getData.value != null && getData.value.length > 4 ){
				cardv = "";
				for (int j = 1 ; j < getData.value.length; j++){
					String strcardId = getData.value[j].values[0];
					String strcardType = getData.value[j].values[1];
					if ( cardv.equals("") ){
						cardv = strcardId + strcardType;
					}else {
						cardv += strcardId + strcardType;
					}
				}
			}
		}
        // If cardv is not all digits or does not fit an int, the offline default is used. Its int
        // form goes in the txPortCount slot and the string names the group.
        int intcardvalue;
        try {
        	intcardvalue = Integer.valueOf(cardv);
        } catch (NumberFormatException e) {
        	cardv = "20304050";
        	intcardvalue = Integer.valueOf(cardv);
        }
		// The group is anchored at the origin, with 35 by 24 ports numbered from 1.
		this.portGroup = new Sicom6800_16GEPortGroup(cardv, intcardvalue, 35, 24, 1, new Point(0,0));		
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
		if(!((OltObject)getOlt().getNodeInfo()).isOnlined() ){
			Collection col = this.getPortGroup().ports.values();
			Iterator it = col.iterator();
			while(it.hasNext()) {
				ShelfItem port = (ShelfItem)it.next();
				port.setAlarmIcon();
				port.setShowWithParent(true);
			}			
			return;
		}
		StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
		int result = 1;
		result = DesSnmpBasic.snmpGetBulk(getOlt().getNodeInfo().getId(), SNMPRMId.IfTable, 
				new StrNameValueType(new String[]{}, new String[]{}), new String[]{"ifIndex", "ifOperStatus"}, getData);
		if(result == 0) {
			Debugger.getLogger().logDebug("AbstractConfiguration::refresh:DesSnmpBasic.snmpGetBulk receive OK! ");
			StrNameValueType[] data = getData.value;
			
            // i takes 0, 8, 16 and 24, so this loop looks up keys 101 to 104 and shows as normal
            // any that exist, whatever the table holds.
            for (int i = 0 ; i < 32 ; i++ ){
            	if (i % 8 == 0){
            		ShelfItem  fakePort = getPortGroup().ports.get((i/8+1)+100);
            		if ( fakePort != null ){
            			fakePort.setNormalIcon();
            			fakePort.setShowWithParent(true);
            		}
            	}
            }
			for(int i = 0; i < data.length; i++) {
				ShelfItem port = getPortGroup().ports.get(new Integer(data[i].values[0]));
				
				if(port != null) {
					if ( new Integer(data[i].values[0]).intValue() > 24  ){
						// Indices 25, 33, 41 and 49 map to keys 101 to 104. For ifIndex 33, 33-25
						// is 8, which is divisible by 8 and gives 1, so the key is 102. Indices
						// below 25, or from 57 up, fail these checks, and the check runs only when
						// ifIndex itself has a port.
						if ( (new Integer(data[i].values[0]).intValue()-24-1) % 8 == 0 && (new Integer(data[i].values[0]).intValue()-24-1)/8 < 4 ){	            		
	            			ShelfItem  fakePort = getPortGroup().ports.get(((new Integer(data[i].values[0]).intValue()-24-1)/8+1)+100);
	            			if ( fakePort != null ){
	            				fakePort.setNormalIcon();
	            				fakePort.setShowWithParent(true);
	            			}
	            		}
					}
					// Status 1 gives the normal icon and 2 the alarm icon. Any other status leaves
					// the port as it was.
					if(Integer.valueOf(data[i].values[1]).intValue() == 1) {
						port.setNormalIcon();
						port.setShowWithParent(true);
					}else if(Integer.valueOf(data[i].values[1]).intValue() == 2) {
						port.setAlarmIcon();
						port.setShowWithParent(true);
					}
				}
			}
		}else {			
			// A failed read marks every port alarmed, the same as the offline case.
			Collection col = this.getPortGroup().ports.values();
			Iterator it = col.iterator();
			while(it.hasNext()) {
				ShelfItem port = (ShelfItem)it.next();
				port.setAlarmIcon();
				port.setShowWithParent(true);
			}			
		}
	}

}
