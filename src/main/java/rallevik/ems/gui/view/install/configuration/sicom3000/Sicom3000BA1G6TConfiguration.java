/*
 * Renders this model's shelf as a fixed-size background image and recolors its ports from the
 * device's interface table on each refresh call. When the node is offline, every port is painted
 * as alarmed. Otherwise a bulk SNMP read returns ifIndex, ifOperStatus and ifDescr for each
 * interface, and each row is matched to a port by its index. The description picks both an icon
 * variant and a position shift. The flag field counts consecutive failed reads across calls.
 */
package rallevik.ems.gui.view.install.configuration.sicom3000;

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

public class Sicom3000BA1G6TConfiguration extends AbstractConfiguration {
	/**
	 * Six ports keyed 1 to 6 plus one more keyed 7, laid out by Sicom3000BA1G6TPortGroup from the
	 * point (43, 255); refresh looks ports up by these keys.
	 */
	private AbstractPortGroup portGroup =  new Sicom3000BA1G6TPortGroup(
		"port group", 
		6, 
		24, 
		35, 
		1, 
		new Point(43, 255));
	
	private int X_DIMENSION = 193;
	
	private int Y_DIMENSION = 372;
	
	private String bkImagePath = getImagePath() + 
		FileHelper.getPathSeparator() + "background" + 
		FileHelper.getPathSeparator() + "3000BA1GX6T.gif";

	/**
	 * Number of consecutive failed bulk reads, reset to 0 by every successful read.
	 */
	private int flag = 0;
	
	public Sicom3000BA1G6TConfiguration (OltNode olt) {
		super(olt);
	}

	public String getBkImagePath () {
		// Writes the working directory to standard output on every call before returning the path.
		System.out.println(System.getProperty("user.dir"));
		return bkImagePath;
	}	
	
	public AbstractPortGroup getPortGroup () {
		return portGroup;
	}

	public int getHigh() {
		return Y_DIMENSION;
	}
	
	public int getWide() {
		return X_DIMENSION;
	}
	
	public void refresh () {
		if (!((OltObject)getOlt().getNodeInfo()).isOnlined()) {
			Collection col = getPortGroup().ports.values();
			Iterator it = col.iterator();
			while (it.hasNext()) {
				ShelfItem port = (ShelfItem)it.next();
				port.setAlarmIcon();
				port.setShowWithParent(true);
			}
			return;
		} 
		StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
		int result = 1;
		result = DesSnmpBasic.snmpGetBulk(
						getOlt().getNodeInfo().getId(),
						SNMPRMId.IfTable,
		new StrNameValueType(new String[]{},new String[]{}),
		new String[]{"ifIndex","ifOperStatus","ifDescr"},
		        getData); 
	
	if (result == 0) {
		flag = 0;
		Debugger.getLogger().logDebug(	"AbstractConfiguration::refresh:" +
										"DesSnmpBasic.snmpGetBulk receive OK! ");
		StrNameValueType[] data = getData.value;            
		for (int i=0;i<data.length;i++) {
			// ifIndex is used directly as the port key, with no offset. Rows whose index has no
			// port, such as any index outside 1 to 7, are skipped.
			ShelfItem port = getPortGroup().ports.get(
									new Integer(data[i].values[0]));
			if (port!=null) {
				// Each refresh starts again from a copy of the original bound, so the shifts below
				// are applied once rather than added up. Without this reset a port would move
				// another 5 or 14 units left on every call.
				port.setBound((Rectangle2D)originalBound(port).clone());
				if(Integer.valueOf(data[i].values[1]).intValue()==1){
			   // The description picks the icon variant. FX is tested before GX and MX, so a
			   // description holding several tags takes the first match. FX and GX ports move 5
			   // left and 4 up from their original bound.
			   if(data[i].values[2].contains("FX")){
				   Rectangle2D bound = port.getBound();			   
				   port.setBound(new Rectangle2D.Double(
			        				bound.getX()-5,
			        				bound.getY()-4,
			        				bound.getWidth(), 
			        				bound.getHeight()));
				port.setNormalIcon("FX");

			} 	
			   else if(data[i].values[2].contains("GX")){
				   Rectangle2D bound = port.getBound();			   
				   port.setBound(new Rectangle2D.Double(
			        				bound.getX()-5,
			        				bound.getY()-4,
			        				bound.getWidth(), 
			        				bound.getHeight()));
				port.setNormalIcon("GX");

			} 	
			   else if(data[i].values[2].contains("MX")){
				   // MX ports shift further, 14 left and 4 up, and use the GX icon variant. For
				   // example, an original x of 100 becomes 86.
				   Rectangle2D bound = port.getBound();			   
				   port.setBound(new Rectangle2D.Double(
			        				bound.getX()-14,
			        				bound.getY()-4,
			        				bound.getWidth(), 
			        				bound.getHeight()));
				port.setNormalIcon("GX");

			} 	
			else{
				port.setNormalIcon();
			}
				}else if(Integer.valueOf(data[i].values[1]).intValue()==2){
			   if(data[i].values[2].contains("FX")){
				   Rectangle2D bound = port.getBound();			   
				   port.setBound(new Rectangle2D.Double(
			        				bound.getX()-5,
			        				bound.getY()-4,
			        				bound.getWidth(), 
			        				bound.getHeight()));
				port.setAlarmIcon("FX");
			}	
			   else if(data[i].values[2].contains("GX")){
				   Rectangle2D bound = port.getBound();			   
				   port.setBound(new Rectangle2D.Double(
			        				bound.getX()-5,
			        				bound.getY()-4,
			        				bound.getWidth(), 
			        				bound.getHeight()));
				port.setAlarmIcon("GX");
			}
			   else if(data[i].values[2].contains("MX")){
				   Rectangle2D bound = port.getBound();			   
				   port.setBound(new Rectangle2D.Double(
			        				bound.getX()-14,
			        				bound.getY()-4,
			        				bound.getWidth(), 
			        				bound.getHeight()));
				port.setAlarmIcon("GX");
			}
			    else{
				port.setAlarmIcon();
			}		
				}		        		                                           				
				// Runs for every row that matched a port, whatever its status.
				port.setShowWithParent(true);
			}
		}
	}
	else {
		// Every failed read raises the count. The sixth failure in a row, and each one after it,
		// paints all ports as alarmed; earlier failures leave the last icons in place.
		flag++;
		if (flag > 5) {
			Collection col = getPortGroup().ports.values();
			Iterator it = col.iterator();
			while (it.hasNext()) {
				ShelfItem port = (ShelfItem)it.next();
				port.setAlarmIcon();
				port.setShowWithParent(true);
			}
			return;
		}
		}
		 
	}
}
