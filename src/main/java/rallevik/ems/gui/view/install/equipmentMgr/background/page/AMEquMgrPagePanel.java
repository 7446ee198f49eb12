/*
 * Mediates the equipment manager's device page. It chooses between a topology-map panel for device
 * type 6000 and a simple page for other types, places the chosen one as a tab through placement
 * events, and routes slot actions raised on the map to card operations. The current element is
 * held in tne and is cast to OltNode. The constructor needs a non-null element so the simple page
 * exists; init then places the first page, and refresh(DefaultNE) swaps the page when the device
 * type changes.
 */
package rallevik.ems.gui.view.install.equipmentMgr.background.page;

import com.ibm.jtc.AbstractApplicationMediator;
import com.ibm.jtc.PlacementEvent;
import com.ibm.jtc.ViewEvent;
import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.graph.network.DefaultNE;

import java.util.Vector;

import javax.swing.JTree;

import rallevik.ems.gui.model.AlarmDataEvent;
import rallevik.ems.gui.model.DataEvent;
import rallevik.ems.gui.model.DataObserver;
import rallevik.ems.gui.model.alarm.AlarmObject;
import rallevik.ems.gui.model.alarm.DesAlarmMonitor;
import rallevik.ems.gui.model.install.slot.DesSlot;
import rallevik.ems.gui.model.install.slot.SlotObject;
import rallevik.ems.gui.view.EmsGuiViewEvent;
import rallevik.ems.gui.view.common.AlarmEventInfoHelper;
import rallevik.ems.gui.view.install.equipmentMgr.background.treeMap.SlotPopMenu;
import rallevik.ems.gui.view.install.equipmentMgr.mainFrame.EquMgrMainFrame;
import rallevik.ems.gui.view.install.equipmentMgr.slot.AMSlotHelper;
import rallevik.ems.gui.view.top.equMgrTop.BeanSlotProperty;
import rallevik.ems.gui.view.top.item.NodeInfoIf;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;

public class AMEquMgrPagePanel extends AbstractApplicationMediator implements DataObserver
{
    private DefaultNE tne = null;
    private SimplePage vcSimplePanel;

    private SimplePage getVcSimplePanel(DefaultNE dNe)
    {
        // Builds a new page sized to the device type on each call with a non-null element; a null
        // call returns whatever page the last non-null call built, or null if none has.
        if (dNe != null)
        {
            OltNode oltNode = (OltNode) dNe;
            int deviceType = oltNode.getDeviceType();
            vcSimplePanel = new SimplePage(deviceType);

        }
        return vcSimplePanel;
    }

    /**
     * @return Returns the vcEquMgrTopMapPanel.
     */
    public EquMgrTopologyMapPanel getVcEquMgrTopMapPanel()
    {
        if (null == vcEquMgrTopMapPanel)
        {
            vcEquMgrTopMapPanel = new EquMgrTopologyMapPanel(tne);
        }
        return vcEquMgrTopMapPanel;
    }

    private EquMgrTopologyMapPanel vcEquMgrTopMapPanel;

    public void refresh(DefaultNE ne)
    {
        OltNode old = (OltNode) tne;
        int oldDeviceType = old.getDeviceType();
        int newDeviceType = ((OltNode) ne).getDeviceType();
        // Example: moving from type 6000 to another type fires major 3 so the listener clears all
        // tabs, then places a newly built simple page for the new element; moving between two
        // non-6000 types also rebuilds it. Equal types re-place nothing.
        if (oldDeviceType != newDeviceType) // device type changed: replace the displayed page
        {
            PlacementEvent pe = new PlacementEvent(this, null, 3);
            firePlacementEvent(pe);

            if (newDeviceType == 6000)
            {
                pe = new PlacementEvent(this, getVcEquMgrTopMapPanel(), 1);
            }
            else
            {
                pe = new PlacementEvent(this, getVcSimplePanel(ne), 1);
            }
            pe.setData(Messages.getString("EquMgrTopologyMapPanel.DeviceIllustration"));
            firePlacementEvent(pe);
        }
        // Updated only after the old type was read, so the comparison above sees the previous
        // element.
        tne = ne;
        // refresh the page matching the device type
        if (newDeviceType == 6000)
        {
            getVcEquMgrTopMapPanel().refresh(ne);
        }
        else
        {
            // Null reuses the page already built instead of making another.
            getVcSimplePanel(null).refresh(ne);
        }

    }

    public AMEquMgrPagePanel()
    {
        this(null);
    }

    public AMEquMgrPagePanel(DefaultNE ne)
    {
        // Set before the map panel is first requested, because its getter builds it from tne.
        tne = ne;
        getVcEquMgrTopMapPanel().addViewListener(this);
        if (ne != null)
        {
            getVcSimplePanel(ne).addViewListener(this);
        }
        // Besides its own panels, this object listens to the main frame's tree panel, and the map
        // panel follows the tree's selection; the frame must exist when this is constructed.
        EquMgrMainFrame.getFrame().getTreePanel().addViewListener(this);
        
        
        JTree tree = EquMgrMainFrame.getFrame().getTreePanel().getTree();
        if (tree != null)
        {
            tree.addTreeSelectionListener(vcEquMgrTopMapPanel);       
        }
    }

    private void refreshSlots(String oltDn)
    {
        try
        {
            // Refreshes the map with null, then with a Vector of the slots in array order; a null
            // lookup leaves it after the null refresh, and exceptions are logged, not thrown.
            getVcEquMgrTopMapPanel().refresh(null);
            SlotObject[] v = DesSlot.createSingleton().getSlotsByOltDn(oltDn);
            if (v == null)
            {
                return;
            }
            Vector vMaps = new Vector(v.length);
            for (int i = 0; i < v.length; i++)
            {
                
                vMaps.add(v[i]);
            }
            getVcEquMgrTopMapPanel().refresh(vMaps);
        }
        catch (Exception ex)
        {
            Debugger.getLogger().logExcept("", ex);
        }
    }

    public void init()
    {
        getVcEquMgrTopMapPanel().init();
        // Calls with null, so this relies on the constructor having built the simple page from a
        // non-null element.
        getVcSimplePanel(null).init();

        PlacementEvent pe;
        OltNode olt = (OltNode) tne;
        if (olt.getDeviceType() == 6000)
        {
            pe = new PlacementEvent(this, getVcEquMgrTopMapPanel(), 1);
        }
        else
        {
            pe = new PlacementEvent(this, getVcSimplePanel(null), 1);
        }
        pe.setData(Messages.getString("EquMgrTopologyMapPanel.DeviceIllustration"));
        firePlacementEvent(pe);
    }

    public void refresh(Object obj)
    {
        // Non-NodeInfoIf objects are ignored; a 6000 node reloads the map from the slots under its
        // DN, any other node refreshes the existing simple page.
        if (obj instanceof NodeInfoIf)
        {
            NodeInfoIf node = (NodeInfoIf) obj;
            PlacementEvent pe;
            if (node.getDeviceType() == 6000)
            {
                pe = new PlacementEvent(this, getVcEquMgrTopMapPanel(),
                        1);
            }
            else
            {
                pe = new PlacementEvent(this, getVcSimplePanel(null),
                        1);
            }
            if (node.getDeviceType() == 6000)
            {
                refreshSlots(node.getDn());
            }
            else
            {
                getVcSimplePanel(null).refresh(node);
            }
        }
    }

    /**
     * @param ve
     */
    private void doPropertyForm(ViewEvent ve)
    {
        switch (ve.getMajor())
        {
            // Only major 324 is accepted; any other major throws.
            case 324 :
            {
                BeanSlotProperty property = (BeanSlotProperty) ve.getData();
                break;
            }

            default :
                throw new RuntimeException("Error Major");
        }

    }

    /**
     * @param ve
     */
    private void doTopMap(ViewEvent ve)
    {

        // Maps each view major to a card action on the slot carried as data: 15 configure, 303
        // delete, 305 install, REBOOT reboot, 321 nothing. Other majors throw, which
        // processViewEvent catches and logs.
        switch (ve.getMajor())
        {
            case 15 :
            {
                SlotObject slot = (SlotObject) ve.getData();

                AMSlotHelper.doConfigCard(EquMgrMainFrame.getFrame(), slot);

                break;

            }
            case 303 :
            {
                SlotObject slot = (SlotObject) ve.getData();

                AMSlotHelper.doDeleteCard(EquMgrMainFrame.getFrame(), slot);

                break;
            }
            case 305 :
            {
                SlotObject slot = (SlotObject) ve.getData();

                AMSlotHelper.doInstallCard(EquMgrMainFrame.getFrame(), slot);

                break;
            }
            case 321 :
                break;

            case EmsGuiViewEvent.REBOOT :
            {
                SlotObject slot = (SlotObject) ve.getData();

                AMSlotHelper.doRebootCard(EquMgrMainFrame.getFrame(), slot);
                break;

            }
            case 326 : // slot property
            {
                SlotObject slot = (SlotObject) ve.getData();
                
                // A new event from this mediator carries just the slot's DN, so listeners of this
                // object receive the property request.
                ViewEvent e = new ViewEvent(this);
                e.setMajor(326);
                e.setData(slot.getDn());
                fireViewEvent(e);
                break;
            }
            default :
                throw new RuntimeException("Error Major of ViewEvent");
        }

    }

    public void processViewEvent(ViewEvent ve)
    {
        try
        {
            Object source = ve.getSource();
            // Compares with the field, so only map-panel events are acted on; popup-menu events
            // pass without action and other sources are logged as errors.
            if (source.equals(vcEquMgrTopMapPanel)) //top map view event
            {
                doTopMap(ve);
            }
            else if (source instanceof SlotPopMenu) // SLOT Popup Menu Event
            {

            }
            else
            // unknown source
            {
                Debugger.getLogger().logError("[AMEquipMgrPagePanel.processViewEvent] : Eorror Source : " + ve.getSource());
            }
        }
        catch (Exception ex)
        {
            Debugger.getLogger().logExcept("", ex);
        }

    }

    private void doSlotEvent(DataEvent e)
    {
        switch (e.getType())
        {
        }
    }

    public void doDataEvent(DataEvent e)
    {
        // Dispatch is by the event's source; slot events go to doSlotEvent, alarm-monitor events
        // go no further here.
        if (e.getSource() instanceof DesSlot)
        {
            doSlotEvent(e);
        }
        else if (e.getSource() instanceof DesAlarmMonitor)
        {
        }
    }

    private void doAlarmEvent(DataEvent e)
    {
        if (!(e instanceof AlarmDataEvent))
        {
            return;
        }
        if (!isOwnAlarmDataEvent((AlarmDataEvent) e))
        {
            return;
        }
        switch (e.getType())
        {
            case 11 :
            case 12 :
            case 13 :
            case 15 :
            {
                AlarmObject alarm = (AlarmObject) e.getData();
               
                // Alarms with slot id 0 are skipped; otherwise the map's card with that id, if
                // any, gets its alarm display refreshed.
                if (alarm.getSlotId() == 0)
                {
                    return;
                }

                DefaultNE node = getVcEquMgrTopMapPanel().getCard(
                        alarm.getSlotId());
                if (node != null)
                {
                    AlarmEventInfoHelper.refreshNodeAlarm((AlarmDataEvent) e, node);
                }
                break;
            }
        }
    }

    private boolean isOwnAlarmDataEvent(AlarmDataEvent e)
    {
        String sourceInstance = e.getSourceInstance();
        // A plain prefix test against the frame's current node DN, so DN abc accepts both 'abc:7'
        // and 'abcd'.
        return sourceInstance.startsWith(EquMgrMainFrame.getFrame().getNodeInfo().getDn());
    }

}
