/*
 * Supplies the shelf view for one OLT node: a background image, a fixed 1200 by 248 size, a port
 * group built from the node's card table, and a refresh that sets port icons from interface
 * status. The constructor reads cards over SNMP once, so the port set stays fixed and refresh only
 * changes icons of existing ports. When the node is offline, the constructor falls back to a
 * default card string and refresh alarms every port.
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

public class Sicom6800_4GX16SFPConfiguration extends AbstractConfiguration {

	private AbstractPortGroup portGroup = null;
	private int X_DIMENSION = 1200 ;
	private int Y_DIMENSION = 248 ;
	/**
	 * Field initializers run after the parent constructor, so getImagePath() is called once the
	 * parent has been set up.
	 */
	private String bkImagePath = getImagePath() + FileHelper.getPathSeparator() + "background" 
									+ FileHelper.getPathSeparator() + "6800-4GX16SFP.png";
	
	public Sicom6800_4GX16SFPConfiguration(OltNode olt)
	{
		super(olt);
		// This value is kept when the node is offline, the query fails or the reply has fewer than
		// four card rows. The pairs 20, 30, 40 and 50 mean cards 2 to 5, all of type 0.
		String cardv="20304050";
		//查询板卡号与板卡类型
		if (((OltObject)getOlt().getNodeInfo()).isOnlined()
		){
			String[] fieldnames = {"rallevikCardId","rallevikCardType", "rallevikCardAdState"};
			StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
			boolean flag = false;
			int result =  DesSnmpBasic.snmpGetBulk(getOlt().getNodeInfo().getId(),SNMPRMId.rallevikCardInfoTable,new StrNameValueType(new String[0],new String[0]), fieldnames, getData);
			if(result == 0 && getData.value != null && getData.value.length > 4){
			    cardv = "";
				// Row 0 of the reply is skipped, and each later row appends its card id and type.
				// Rows with ids 2, 3, 4, 5 and types 2, 1, 0, 2 give 23314052.
				for (int j = 1; j < getData.value.length; j++)
				{
	   				String strcardId = getData.value[j].values[0];
	   				String strcardType = getData.value[j].values[1];
	   				if (cardv.equals(""))
					{
						cardv = strcardId + strcardType;
					}
					else
					{
						cardv = cardv +  strcardId + strcardType;
					}
				}	
			}
		}
		// cardv must be decimal digits within int range, or NumberFormatException is thrown. A
		// reply with fewer than four card rows keeps the default value.
		int intcardvalue = Integer.valueOf(cardv);
		// The card layout is passed both as the string and as its int value; ports are 35 by 24
		// and numbering starts at 1.
		portGroup =  new Sicom6800_4GX16SFPPortGroup(cardv,intcardvalue,35, 24, 1, new Point(0,0));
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
		if (!((OltObject)getOlt().getNodeInfo()).isOnlined()){
			 Collection col = getPortGroup().ports.values();
		        Iterator it = col.iterator();
		        while(it.hasNext()){
		        	ShelfItem port = (ShelfItem)it.next();
		        	port.setAlarmIcon();
		        	port.setShowWithParent(true);
		        }
		        return ;
		}
		StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
        int result = 1;
        // Each ifTable row supplies an ifIndex and its ifOperStatus.
        result = DesSnmpBasic.snmpGetBulk(getOlt().getNodeInfo()
						.getId(), SNMPRMId.IfTable,
						new StrNameValueType(new String[0], new String[0]),
						new String[] { "ifIndex", "ifOperStatus" }, getData);
		if (result == 0) {
            Debugger.getLogger().logDebug("AbstractConfiguration::refresh:DesSnmpBasic.snmpGetBulk receive OK! ");
            StrNameValueType[] data = getData.value;	
            // Only i values 0, 8, 16 and 24 do anything, resetting the markers at keys 101 to 104
            // to normal before the rows are read.
            for (int i = 0; i < 32; i++){
				if(i % 8 == 0){
					ShelfItem fakePort = getPortGroup().ports.get(i / 8 + 1 + 100);
					if(fakePort != null){
						fakePort.setNormalIcon(); 
						fakePort.setShowWithParent(true);                
					}
				}
			}
			
            for (int i = 0; i < data.length; i++) 
            {
				ShelfItem port = getPortGroup().ports.get(new Integer(data[i].values[0]));
                if(port != null){
                    		// An ifIndex of 25, 33, 41 or 49 also resets marker 101 + (ifIndex -
                    		// 25) / 8; for 33 that is (33 - 25) / 8 = 1, giving key 102.
                    		if(new Integer(data[i].values[0]).intValue()>24&&(new Integer(data[i].values[0]).intValue()-24-1)%8==0
                    				&&(new Integer(data[i].values[0]).intValue()-24-1)/8<4){
                    			ShelfItem fakePort = getPortGroup().ports.get((new Integer(data[i].values[0]).intValue()-24-1)/8+1+100);
                    			fakePort.setNormalIcon(); 
	    						fakePort.setShowWithParent(true);    	
                    		}
                  // Status 1 (IF-MIB up) gives the normal icon and 2 (down) gives the alarm icon;
                  // any other status leaves the icon unchanged. A non-numeric ifIndex or status
                  // throws NumberFormatException.
                  if(Integer.valueOf(data[i].values[1]).intValue() == 1){ 
						port.setNormalIcon();
						port.setShowWithParent(true); 
					}else if(Integer.valueOf(data[i].values[1]).intValue() == 2){ 
						port.setAlarmIcon();
						port.setShowWithParent(true);
					}
                }
			}
			return;
		} else {
            // A failed query alarms every port, as in the offline case.
            Collection col = getPortGroup().ports.values();
            Iterator it = col.iterator();
            while(it.hasNext()){
            	ShelfItem port = (ShelfItem)it.next();
            	port.setAlarmIcon();
            	port.setShowWithParent(true);
            } 
		}
	}
}
