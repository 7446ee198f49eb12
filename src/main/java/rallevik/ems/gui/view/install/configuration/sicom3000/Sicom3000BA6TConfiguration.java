/*
 * Keeps a fixed 193 by 372 device picture and its six port indicators in step with the device. The
 * configuration supplies the size, the background image path and a port group laid out by
 * Sicom3000BA6TPortGroup, while refresh does the updating. Each refresh either paints all ports as
 * alarm for an offline node, or reads the interface table in one bulk SNMP request and sets each
 * matching port's icon and position from its status and description. The flag field carries the
 * failed-read count from one refresh to the next.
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

public class Sicom3000BA6TConfiguration extends AbstractConfiguration {

    /**
     * Six 24 by 35 ports numbered from 1, the first at (43, 255); initPorts moves the Point it is
     * given, so a new one is built here.
     */
    private AbstractPortGroup portGroup = new Sicom3000BA6TPortGroup("port group", 6, 24, 35, 1, new Point(
            43, 255));

    private int X_DIMENSION = 193;

    private int Y_DIMENSION = 372;

    private String bkImagePath = getImagePath() + FileHelper.getPathSeparator() + "background"
            + FileHelper.getPathSeparator() + "3000BA6T.gif";

    public Sicom3000BA6TConfiguration(OltNode olt) {
        super(olt);
    }

    public String getBkImagePath() {
        System.out.println(System.getProperty("user.dir"));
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
	
	/**
	 * Counts failed bulk reads since the last good one. Once it passes 5, every later failure paints
	 * all ports as alarm.
	 */
	private int flag=0;

    /*
     * 刷新该OLT设备图，包括刷新该olt所有的port的indicator
     */
    public void refresh() {

        // An offline node gets no SNMP query: every port is shown as alarm and refresh stops here.
        if (!((OltObject) getOlt().getNodeInfo()).isOnlined()) {
            Collection col = getPortGroup().ports.values();
            Iterator it = col.iterator();
            while (it.hasNext()) {
                ShelfItem port = (ShelfItem) it.next();
                port.setAlarmIcon();
                port.setShowWithParent(true);
            }
            return;
        }

        // 获取接口的ifEntry
        StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
        int result = 1;
        // Each returned row holds its values in the requested order, so values[0] is ifIndex,
        // values[1] ifOperStatus and values[2] ifDescr. The code treats a result of 0 as success
        // and anything else as a failed read.
        result = DesSnmpBasic.snmpGetBulk(getOlt().getNodeInfo().getId(), SNMPRMId.IfTable,
                new StrNameValueType(new String[] {}, new String[] {}), new String[] { "ifIndex",
                        "ifOperStatus", "ifDescr" }, getData);
        if (result == 0) {
            // A good read clears the count, so the fallback below needs more than five failures in
            // a row.
            flag = 0;
            Debugger.getLogger().logDebug("AbstractConfiguration::refresh:DesSnmpBasic.snmpGetBulk receive OK! ");
            StrNameValueType data[] = getData.value;
            for (int i = 0; i < data.length; i++) {
                // The parsed ifIndex is the key into the ports map; interfaces with no port under
                // that key are skipped.
                ShelfItem port = getPortGroup().ports.get(new Integer(data[i].values[0]));
                if (port != null) {
                    // Status 1 (up in IF-MIB) picks the normal icon; the description is tested for
                    // FX, then GX, then MX, so the first match wins.
                    if (Integer.valueOf(data[i].values[1]).intValue() == 1) {
                    	if (data[i].values[2].contains("FX")) {
                    		Rectangle2D bound = originalBound(port);
                    		// Moves the port 5 left and 4 up from originalBound while keeping its
                    		// size, e.g. (43, 255) becomes (38, 251).
                    		port.setBound(new Rectangle2D.Double(bound.getX()-5, bound.getY()-4, bound.getWidth(), bound.getHeight()));
                    		port.setNormalIcon("FX");
                    	} else if (data[i].values[2].contains("GX")) {
                    		Rectangle2D bound = originalBound(port);
                    		port.setBound(new Rectangle2D.Double(bound.getX()-5, bound.getY()-4, bound.getWidth(), bound.getHeight()));
                    		port.setNormalIcon("GX");
                    	} else if (data[i].values[2].contains("MX")) {
                    		Rectangle2D bound = originalBound(port);
                    		// MX ports shift 14 left instead of 5 and take the GX icon variant.
                    		port.setBound(new Rectangle2D.Double(bound.getX()-14, bound.getY()-4, bound.getWidth(), bound.getHeight()));
                    		port.setNormalIcon("GX");
                    	} else {
                    		port.setNormalIcon();
                    	}
                    } else if (Integer.valueOf(data[i].values[1]).intValue() == 2) {
                       	if (data[i].values[2].contains("FX")) {
                    		Rectangle2D bound = originalBound(port);
                    		port.setBound(new Rectangle2D.Double(bound.getX()-5, bound.getY()-4, bound.getWidth(), bound.getHeight()));
                    		port.setAlarmIcon("FX");
                    	} else if (data[i].values[2].contains("GX")) {
                    		Rectangle2D bound = originalBound(port);
                    		port.setBound(new Rectangle2D.Double(bound.getX()-5, bound.getY()-4, bound.getWidth(), bound.getHeight()));
                    		port.setAlarmIcon("GX");
                    	} else if (data[i].values[2].contains("MX")) {
                    		Rectangle2D bound = originalBound(port);
                    		port.setBound(new Rectangle2D.Double(bound.getX()-14, bound.getY()-4, bound.getWidth(), bound.getHeight()));
                    		port.setAlarmIcon("GX");
                    	} else {
                    		port.setAlarmIcon();
                    	}
                    }
                    port.setShowWithParent(true);
                }                              
            }
        } else {
        	// Failures one to five leave the icons from the last good read in place.
        	flag++;
        	if(flag>5){
	            Collection col = getPortGroup().ports.values();
	            Iterator it = col.iterator();
	            while (it.hasNext()) {
	                ShelfItem port = (ShelfItem) it.next();
	                port.setAlarmIcon();
	                port.setShowWithParent(true);
	            }
	            return;
        	}
        }


    }

}
