/*
 * Models the 6448G shelf view: a Sicom6448GPortGroup starting at index 193 from origin (0,0), a
 * 1016x657 panel, a 6448G.png background, and a refresh that sets port icons from the device's
 * interface table. refresh checks the OLT's online flag, reads ifIndex and ifOperStatus with one
 * SNMP bulk get, and matches each row to a port by ifIndex. Being offline or a failed read marks
 * every port alarmed.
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

/**
 * 
 * @desc    SICOM6448GSHELF背板信息
 */
public class Sicom6448GConfiguration extends AbstractConfiguration {
    private AbstractPortGroup portGroup = new Sicom6448GPortGroup(
            "port group",24,35,24,193,new Point(0,0));
    
    private int X_DIMENSION = 1016;
    private int Y_DIMENSION = 657;

    private String bkImagePath = getImagePath() + FileHelper.getPathSeparator()
            + "background" + FileHelper.getPathSeparator()+"6448G.png";
    
    public Sicom6448GConfiguration(OltNode olt) {
        super(olt);
    }

    public String getBkImagePath() {
        return bkImagePath;
    }

    public AbstractPortGroup getPortGroup() {
        return portGroup;
    }
    public int getHigh(){
        return Y_DIMENSION;
    }
    
    public int getWide(){
        return X_DIMENSION;
    }
    /**
     *更新端口状态
     */
    @Override
    public void refresh() {
        OltObject olt=(OltObject)this.getOlt().getNodeInfo();
        // Offline nodes are not queried: all ports get the alarm icon and the method returns.
        if(!olt.isOnlined()){
            Collection col = getPortGroup().ports.values();
            Iterator it=col.iterator();
            while (it.hasNext()) {
                ShelfItem port=(ShelfItem)it.next();
                port.setAlarmIcon();
                port.setShowWithParent(true);
            }
            return;
        }
        //获取所有端口状态信息，更新所有端口状态
        StrNameValueType_ListHolder getData=new StrNameValueType_ListHolder();
        int result=1;
        // The empty name/value filter asks for the whole IfTable. A result of 0 means success,
        // with each row's values[0] holding ifIndex and values[1] holding ifOperStatus, in the
        // order the columns are named.
        result=DesSnmpBasic.snmpGetBulk(getOlt().getNodeInfo().getId(), SNMPRMId.IfTable, new StrNameValueType(new String[0],new String[0]), new String[]{"ifIndex", "ifOperStatus"}, getData);
        if(result==0){
            Debugger.getLogger().logDebug("AbstractConfiguration::refresh:DesSnmpBasic.snmpGetBulk receive OK! ");
            StrNameValueType[] data=getData.value;
            for(int i=0;i<data.length;i++){
                // Rows whose ifIndex has no port are skipped; a non-numeric value makes the
                // Integer conversion throw NumberFormatException.
                ShelfItem port=getPortGroup().ports.get(new Integer(data[i].values[0]));
                if(port!=null){
                    // In IF-MIB, status 1 is up and 2 is down; any other status, such as 5, leaves
                    // that port's icon as it was.
                    if(Integer.valueOf(data[i].values[1]).intValue()==1){
                        port.setNormalIcon();
                        port.setShowWithParent(true);
                    }
                   else if(Integer.valueOf(data[i].values[1]).intValue()==2){
                        port.setAlarmIcon();
                        port.setShowWithParent(true);
                    }
                }
            }
        }else{
            // Any non-zero result is handled like an offline node.
            Collection col = getPortGroup().ports.values();
            Iterator it=col.iterator();
            while (it.hasNext()) {
                ShelfItem port=(ShelfItem)it.next();
                port.setAlarmIcon();
                port.setShowWithParent(true);
            }
        }
    }
}
