/*
 * Mediates the equipment manager background by lazily building a tree-map panel, a page panel and
 * an alarm table for the element given at construction, and handing them to placement listeners
 * with position tags. After the owner adds its placement listener, init must run once. It
 * initializes both panels, makes this object their view listener, subscribes to EFD, alarm and
 * agent events, and fires the three placements. Alarm data for the frame's current node is
 * appended to the table, and refresh calls forward a new element to the panels.
 */
package rallevik.ems.gui.view.install.equipmentMgr.background;

import com.ibm.jtc.AbstractApplicationMediator;
import com.ibm.jtc.PlacementEvent;
import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.graph.network.DefaultNE;

import rallevik.ems.common.idlmap.EventInfo;
import rallevik.ems.gui.mainFrame.background.alarmInfo.AlarmInfoTablePanel;
import rallevik.ems.gui.model.AlarmDataEvent;
import rallevik.ems.gui.model.DataEvent;
import rallevik.ems.gui.model.DataObserver;
import rallevik.ems.gui.model.alarm.AlarmObject;
import rallevik.ems.gui.model.alarm.DesAlarmMonitor;
import rallevik.ems.gui.model.event.agentevent.DesAgentEventLog;
import rallevik.ems.gui.model.event.efdManager.EFDEventNotifyInf;
import rallevik.ems.gui.model.event.efdManager.EFDManager_m;
import rallevik.ems.gui.model.event.efdManager.IndexType;
import rallevik.ems.gui.view.install.equipmentMgr.background.page.EquMgrPagePanel;
import rallevik.ems.gui.view.install.equipmentMgr.background.treeMap.EquMgrTreeMapPanel;
import rallevik.ems.gui.view.install.equipmentMgr.mainFrame.EquMgrMainFrame;

public class EquMgrBackgroundHandler extends AbstractApplicationMediator implements EFDEventNotifyInf, DataObserver
{
	/**
     * @return Returns the vcEquTreeMapPanel.
     */
    public EquMgrTreeMapPanel getVcEquTreeMapPanel()
    {
        if (null == vcEquTreeMapPanel)
        {
        	vcEquTreeMapPanel  = new EquMgrTreeMapPanel(ne);
        }
        return vcEquTreeMapPanel;
    }
	private EquMgrTreeMapPanel vcEquTreeMapPanel = null;
	
	
	/**
     * @return Returns the vcEquMgrPagePanel.
     */
    public EquMgrPagePanel getVcEquMgrPagePanel()
    {
        if (vcEquMgrPagePanel == null) 
        {
            vcEquMgrPagePanel = new EquMgrPagePanel(ne);
        }
        return vcEquMgrPagePanel;
    }
    
    public void refresh(DefaultNE ne)
    {
    	// Reads the fields directly, so init must already have created both panels and the alarm
    	// table through their getters; the table's earlier rows are cleared once the panels switch
    	// element.
    	vcEquMgrPagePanel.refresh(ne);
    	vcEquTreeMapPanel.refresh(ne);
    	vcAlarmPanel.clearAllRecordes();
    }
    
    private EquMgrPagePanel vcEquMgrPagePanel = null;
    
    
    
    AlarmInfoTablePanel vcAlarmPanel;
    
    
    private AlarmInfoTablePanel getVcAlarmPanel()
    {
        if (null == vcAlarmPanel)
        {
            vcAlarmPanel = new AlarmInfoTablePanel();
        } 	
        return vcAlarmPanel;
    }
    
    private AlarmInfoTablePanel InfoPanel;

    private AlarmInfoTablePanel getInfoPanel()
    {
        if (null == InfoPanel)
        {
            // The info panel is the very alarm table object, so rows added by dealAlarm appear in
            // the panel placed at the bottom.
            InfoPanel = getVcAlarmPanel();
        }
        return InfoPanel;
    }


    DefaultNE ne = null;
	
	public EquMgrBackgroundHandler(DefaultNE ne)
	{
		this.ne = ne;
    }
	
	private void registForObserve()
	{
	    // remove first so the listeners are never registered twice
	    EFDManager_m.getInstance().removeEFDEventListener(this);
	    DesAlarmMonitor.getInstance().removeObserver(this);
	    DesAgentEventLog.getInstance().removeObserver(this);
	    EFDManager_m.getInstance().addEFDEventListener(IndexType.EMSEVENT, this);
	    
	    DesAlarmMonitor.getInstance().addObserver(this);
	    DesAgentEventLog.getInstance().addObserver(this);
	}
	
	public void init()
	{
	    getVcEquMgrPagePanel().init();
	    getVcEquTreeMapPanel().init();
	    
	    getVcEquTreeMapPanel().addViewListener(this);
	    getVcEquMgrPagePanel().addViewListener(this);
	    
	    registForObserve();
	    
		PlacementEvent pe = new PlacementEvent(this, getVcEquTreeMapPanel(), 1);
		pe.setData("left");
		firePlacementEvent(pe);
		
		// One event object is reused: it carries the page panel tagged right, then its component
		// and tag are swapped to place the alarm table at the bottom, so placements arrive left,
		// right, bottom.
		pe = new PlacementEvent(this, getVcEquMgrPagePanel(), 1);
		pe.setData("right");
		firePlacementEvent(pe);
		pe.setComponent(getInfoPanel());
		pe.setMajor(1);
		pe.setData("bottom");
		firePlacementEvent(pe);
	}
	
	public void refresh(Object obj)
	{
		getVcEquTreeMapPanel().refresh(obj);
	}
	
	public void doDataEvent(DataEvent e)
	{
		// Data events flagged as events are ignored; the rest are handled as alarms.
		if (!e.isEvent()) {
			dealAlarm(e);
		}
	}
	
	private boolean isNeedDisplay(String sourceInstance)
	{
		if (sourceInstance == null)
			return false;
		String oltdn = EquMgrMainFrame.getFrame().getNodeInfo().getDn();
		// Matches the DN itself or anything under it after a colon, e.g. with DN abc, 'abc' and
		// 'abc:7' are shown but 'abcd' is not; a null source is never shown.
		if (sourceInstance.startsWith(oltdn + ":") || sourceInstance.equals(oltdn))
			return true;
		else
			return false;
	}
	
	public int eventNotify(EventInfo eventInfo)
	{
		Debugger.getLogger().logDebug("[EquMgrBackgroundHandler.eventNotify] : --- Going into eventNotify ---");
		try
		{
			if ( eventInfo.isEvent ) 
			{
			}
		}
		catch (Exception ex)
		{
			Debugger.getLogger().logExcept("", ex);
		}
		return 0;
	}
	
	private void dealAlarm(DataEvent e)
	{
		// The cast expects every non-event DataEvent here to be an AlarmDataEvent; non-AlarmObject
		// data and other nodes' alarms are dropped before the type switch.
		AlarmDataEvent alarm = (AlarmDataEvent) e;
		Object data = e.getData();
		if ( ! (data instanceof AlarmObject) )
			return;
		AlarmObject alarmobj = (AlarmObject) data;
		if ( ! isNeedDisplay(alarm.getSourceInstance()) )
			return;
		switch ( e.getType() )
		{
		    // Only these four type codes add a row; other types are ignored.
		    case 11: 
		    case 12:
		    case 13: 
		    case 15:
		    {
		    	getVcAlarmPanel().addNewAlarmEvent((AlarmDataEvent) e);
		    	return;
		    }
		}
	}
}
