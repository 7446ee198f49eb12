/*
 * Eagerly created singleton that observes the alarm monitor. For each handled event whose payload
 * is an AlarmObject, it finds the OLT node named by the alarm DN's prefix in the shared NE model
 * and tells that node its info changed. Only events whose isEvent() is false are handled.
 */
package rallevik.ems.gui.view.top.mainTop.neMap;

import com.rallevik.graph.ui.GlobalContext;

import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.utility.DNHelper;
import rallevik.ems.gui.model.AlarmDataEvent;
import rallevik.ems.gui.model.DataEvent;
import rallevik.ems.gui.model.DataObserver;
import rallevik.ems.gui.model.alarm.AlarmEventHelper;
import rallevik.ems.gui.model.alarm.AlarmObject;
import rallevik.ems.gui.model.alarm.DesAlarmMonitor;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;

public class OltTopoStatusManager implements  DataObserver {

    private static OltTopoStatusManager instance = new OltTopoStatusManager();

    private OltTopoStatusManager() {
        DesAlarmMonitor.getInstance().removeObserver( this );
        DesAlarmMonitor.getInstance().addObserver( this );
    }

    public static OltTopoStatusManager getInstance() {
        return instance;
    }

    public void doDataEvent( DataEvent e ){
        // Other events are ignored; the cast assumes every event with isEvent() false is an
        // AlarmDataEvent.
        if (!e.isEvent()) {
            dealAlarm( (AlarmDataEvent) e );
        }

    }


    private void dealAlarm(AlarmDataEvent alarmDataEvent) {
    	Object data = alarmDataEvent.getData();
        if (!( data instanceof AlarmObject ) ){
            return;
        }

        AlarmObject alarmObject=(AlarmObject)data;
        changeNodeStatus(alarmObject);
    }

    private void changeNodeStatus( AlarmObject alarmObject ){
    	// the node is looked up by the first three components of the alarm DN
    	NameComponent[] dn0=AlarmEventHelper.getDN( alarmObject );
    	// The alarm DN needs at least three components or arraycopy throws; the element found must
    	// be an OltNode for the cast, and a missing node is simply skipped.
    	NameComponent[] dn1=new NameComponent[3];
    	System.arraycopy(dn0, 0, dn1, 0, 3);
        OltNode node=(OltNode)GlobalContext.getNeModel().getNEObj( DNHelper.DNToString(dn1) );
        if(node!=null){
        	node.nodeInfoChanged();
        }
    }
}
