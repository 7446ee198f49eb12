/*
 * Builds the shelf view for one OLT node. It asks the device for its card table, encodes the cards
 * as a digit string and passes that string to the port group. After that, refresh colours the
 * group's existing ports from each interface's operational status. The port group is built only
 * once, in the constructor. refresh only changes icons and visibility on the ports it already has.
 * The getters return the fixed background image and the view size to the surrounding view code.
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

public class Sicom6800_4GX24GEConfiguration extends AbstractConfiguration {

    /**
     * Set only in the constructor. refresh never rebuilds it, so a change of cards on the device
     * does not change the ports this object holds.
     */
    private AbstractPortGroup portGroup = null;

    private int X_DIMENSION = 1200;

    private int Y_DIMENSION = 248;

    private String bkImagePath = getImagePath() + FileHelper.getPathSeparator() + "background"
            + FileHelper.getPathSeparator() + "6800-4GX24GE.png";

    public Sicom6800_4GX24GEConfiguration(OltNode olt) {
        super(olt);
        // This default is used when the device is offline or the card query fails. It encodes the
        // id and type pairs 2-0, 3-0, 4-0 and 5-0, so all four slots have type 0.
        String cardv = "20304050";
        if(((OltObject)getOlt().getNodeInfo()).isOnlined()) {
        	String[] fieldnames = {"rallevikCardId","rallevikCardType","rallevikCardAdState"};
            StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
 	        boolean flag=false;
            // Each returned row holds its values in fieldnames order, so values[0] is the card id
            // and values[1] is the card type.
            int result = DesSnmpBasic.snmpGetBulk(getOlt().getNodeInfo().getId(), SNMPRMId.rallevikCardInfoTable, new StrNameValueType(new String[0], new String[0]), fieldnames, getData);
            if (result == 0 && getData.value!=null && getData.value.length > 4) {
            	cardv = "";
         	    // Row 0 is skipped, and each later row appends its id and then its type. Rows with
         	    // ids 2 to 5 and types 1,0,2,0 give "21304250".
         	    for(int j=1;j<getData.value.length;j++){
	        	       String strcardId = getData.value[j].values[0];
	        	       String strcardType = getData.value[j].values[1];
	        	      
	        	       if(cardv.equals("")){
	                       cardv = strcardId+strcardType;
	        	       }else {
	        	    	   cardv += strcardId + strcardType;
	        	       }
         	    }
         	}
        }

        // If the reply has fewer than four card rows past the first, cardv keeps the default above.
        int intcardvalue = Integer.valueOf(cardv);
        // cardv must parse as an int, or Integer.valueOf throws NumberFormatException before the
        // group exists. The string becomes the group name and its value the count argument, with
        // 35x24 ports numbered from 1 at origin (0,0).
        portGroup = new Sicom6800_4GX24GEPortGroup(cardv, intcardvalue, 35, 24, 1, new Point(0, 0));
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
        // 判断子网是否在线
        if (!((OltObject)getOlt().getNodeInfo()).isOnlined()) {//子网如果是不通的话
            Collection col = getPortGroup().ports.values();
            Iterator it = col.iterator();
            while (it.hasNext()) {
                ShelfItem port = (ShelfItem) it.next();
                port.setAlarmIcon();
                port.setShowWithParent(true);
            }
            return;
        }

        StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
        int result = 1;
        // Each row gives an ifIndex and an ifOperStatus. The ifIndex is looked up directly as a
        // key in ports, so a row whose index has no port is skipped.
        result = DesSnmpBasic.snmpGetBulk(getOlt().getNodeInfo().getId(), SNMPRMId.IfTable, new StrNameValueType(new String[0], new String[0]), new String[] { "ifIndex", "ifOperStatus" }, getData);
        if (result == 0) {
            Debugger.getLogger().logDebug("AbstractConfiguration::refresh:DesSnmpBasic.snmpGetBulk receive OK! ");

            StrNameValueType[] data = getData.value;
            // 每块卡一个假端口（编号101~104），先全部显示为正常
            for(int i=0;i<32;i++){
            	if(i%8 == 0){
                    // 只显示一个icon
                    ShelfItem fakePort = getPortGroup().ports.get(i/8+1+100);
                    if (fakePort != null) {
                        fakePort.setNormalIcon();
                        fakePort.setShowWithParent(true);
                    }
                }
            }
                 
            for (int i = 0; i < data.length; i++) {
    	            ShelfItem port = getPortGroup().ports.get(new Integer(data[i].values[0]));            
    	            if (port != null) {
    		            // This matches ifIndex 25, 33, 41 and 49, the first port of each card
    		            // block after the first 24. For example, 33 gives (33-24-1)/8=1, so marker
    		            // 102 is set to normal again. This happens only when that ifIndex itself
    		            // has a port.
    		            if(new Integer(data[i].values[0])>24 && (new Integer(data[i].values[0])-24-1)%8 == 0 && (new Integer(data[i].values[0])-24-1)/8 <4 ){
    		            	 // 只显示一个icon
                            ShelfItem fakePort = getPortGroup().ports.get((new Integer(data[i].values[0])-24-1)/8+1+100);
                            if (fakePort != null) {
                                fakePort.setNormalIcon();
                                fakePort.setShowWithParent(true);
                            }
    	                }
    	                // Status 1 shows the normal icon and status 2 the alarm icon. Any other
    	                // status leaves the port's icon as it was.
    	                if (Integer.valueOf(data[i].values[1]).intValue() == 1) {
    	                    port.setNormalIcon();
    	                    port.setShowWithParent(true);
    	                } else if (Integer.valueOf(data[i].values[1]).intValue() == 2) {
    	                    port.setAlarmIcon();
    	                    port.setShowWithParent(true);
    	                }
    	            }            
            }
        } else {// get data error then set all ports alarmicon.
            // A failed read marks every port and marker as alarmed, just as the offline case does.
            Collection col = getPortGroup().ports.values();
            Iterator it = col.iterator();
            while (it.hasNext()) {
                ShelfItem port = (ShelfItem) it.next();
                port.setAlarmIcon();
                port.setShowWithParent(true);
            }
        }

    }
}
