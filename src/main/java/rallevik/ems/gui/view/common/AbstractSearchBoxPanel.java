/*
 * Shows four combo boxes for OLT, slot, port and ONU on one panel, so a user can narrow a
 * selection one equipment level at a time. refresh accepts three kinds of input: BeanSearchBoxData
 * replaces the item lists box by box, a DN string selects the OLT, slot and port for a tree node,
 * and SearchBoxSelectedData selects given items. One inner listener is shared by all four boxes.
 * When a level is chosen, the listener clears every lower level's list, fires a view event
 * carrying the choice, and then runs again for the ONU box. All events go out through one
 * inherited viewEvent object, which is created in the constructor and reused by connToAM.
 */
package rallevik.ems.gui.view.common;

import com.ibm.jtc.AbstractViewController;
import com.ibm.jtc.ViewEvent;
import com.rallevik.commons.utility.debug.Debugger;

import java.awt.event.ActionEvent;
import java.util.Collection;

import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.rminfo.install.olt.OLTEquipRMInfo;
import rallevik.ems.common.rminfo.install.olt.PhyPortRMInfo;
import rallevik.ems.common.rminfo.install.olt.SlotRMInfo;
import rallevik.ems.common.utility.DNHelper;
import rallevik.ems.gui.draw.optlistener.OptActionListener;
import rallevik.ems.gui.draw.optswing.OptComboBox;
import rallevik.ems.gui.draw.utility.LayoutHelper;
import rallevik.ems.gui.mainFrame.background.treeMap.searchBox.BeanSearchBoxData;
import rallevik.ems.gui.mainFrame.background.treeMap.searchBox.SearchBoxSelectedData;
import rallevik.ems.gui.model.install.equipNe.oltEquip.DesOlt;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.model.install.port.PortObject;
import rallevik.ems.gui.model.install.slot.DesSlot;
import rallevik.ems.gui.model.install.slot.SlotObject;
import rallevik.ems.gui.view.EmsGuiViewEvent;

public class AbstractSearchBoxPanel extends AbstractViewController{

    /**
     * Field initializers run in declaration order, so the listener must exist before the combo
     * boxes that receive it at construction.
     */
    private MyActionListener m_actionListener=new MyActionListener();

    private final OptComboBox m_CmbOlt=new OptComboBox("OLT",m_actionListener);

    private final OptComboBox m_CmbSlot=new OptComboBox("Slot",m_actionListener);

    private final OptComboBox m_CmbPort=new OptComboBox("Port",m_actionListener);

    private final OptComboBox m_CmbOnu=new OptComboBox("ONU",m_actionListener);

    /**
     * Index order here is the contract for refresh: slot i of BeanSearchBoxData or
     * SearchBoxSelectedData content goes to box i, with 0 = OLT, 1 = slot, 2 = port and 3 = ONU.
     */
    private final OptComboBox[] comBoxArray=new OptComboBox[] { m_CmbOlt,m_CmbSlot,
                                                                m_CmbPort,m_CmbOnu };

    public AbstractSearchBoxPanel() {
        super();
        // The single ViewEvent built here is reused for every event that connToAM fires.
        viewEvent=new ViewEvent(this);
        drawSearchPanel();
    }

    private void drawSearchPanel(){
       LayoutHelper.createXBoxGrid(this, comBoxArray, 2, 2, 0);
    }

    public void addOltNode(OltObject obj){
        // Skips an OLT that is already listed; insertOltNode has no such guard and always appends.
        if(!m_CmbOlt.isInBox(obj)) m_CmbOlt.addItem(obj);
    }
    public void insertOltNode(OltObject obj){
    	// Passing the current item count as the index puts the OLT at the end of the list.
    	m_CmbOlt.insertItemAt(obj,m_CmbOlt.getItemCount());
    }
    
    public void removeOltNode(OltObject obj){
    	m_CmbOlt.removeItem(obj);
    }

    public void addSlotNode(SlotObject obj){
        if(!m_CmbSlot.isInBox(obj)) m_CmbSlot.addItem(obj);
    }

    public void removeSlotNode(SlotObject obj){
    	Debugger.getLogger().logDebug("[AbstractSearchBoxPanel.removeSlotNode()] :"+obj.getDn());
        m_CmbSlot.removeItem(obj);
    }

    public OltObject getSelectedOlt(){
        return(OltObject)m_CmbOlt.getSelectedItem();
    }

    public SlotObject getSelectedSlot(){
        return(SlotObject)m_CmbSlot.getSelectedItem();
    }

    public PortObject getSelectedPort(){
        return(PortObject)m_CmbPort.getSelectedItem();
    }

    public void refresh(Object data){
        if(data instanceof BeanSearchBoxData) {
            BeanSearchBoxData boxData=(BeanSearchBoxData)data;
            // Content may have at most four entries, one per box; a null entry leaves that box's
            // list unchanged.
            Collection[] vectors=boxData.getContent();
            for(int i=0;i<vectors.length;i++){
                if(vectors[i]!=null){
                  comBoxArray[i].clearAndAddItems(vectors[i].toArray());
                }
            }
        }else if(data instanceof String){//选择树某个节点刷新
            // The full DN is parsed once, and each lookup below keeps only as many leading
            // components as its own level needs.
            NameComponent[] dn=DNHelper.stringToDN((String)data);

            Object olt=getOlt(dn);
            m_CmbOlt.setSelectedItem(olt);

            Object slot=getSlot(dn);
            m_CmbSlot.setSelectedItem(slot);

            // Unlike the OLT and slot lookups, which query model singletons, the port is found
            // only among items already in the port box.
            Object portObj=getPhyPort(dn);
            m_CmbPort.setSelectedItem(portObj);
        }else if(data instanceof SearchBoxSelectedData){
            SearchBoxSelectedData sData=(SearchBoxSelectedData)data;
            Object[] obj=sData.getContent();
            for(int i=0;i<obj.length;i++){
                if(obj[i]!=null){
                    // Compared by identity: when this exact object is already selected, the box is
                    // repainted before it is selected again.
                    if(comBoxArray[i].getSelectedItem()==obj[i])
                        comBoxArray[i].repaint();
                    comBoxArray[i].setSelectedItem(obj[i]);
                }
            }
        }
    }

    private Object getOlt(NameComponent[] dn){
        // The OLT id is the kind of the component at OLT depth (depth minus one as a zero-based
        // index). The DN must reach that depth, and that kind must parse as an int, or this
        // throws.
        String oltId=dn[OLTEquipRMInfo.getInstance().getDNDepth()-1].kind;
        OltObject olt=DesOlt.createSingleton().getOltById(Integer.parseInt(oltId)); 
        return olt;
    }

    private Object getSlot(NameComponent[] dn){
        // A DN that stops above slot level yields the SlotObject.NULL marker instead of null; an
        // unknown slot DN does the same.
        if(dn.length<SlotRMInfo.getInstance().getDNDepth()) return SlotObject.NULL;
        // If slot depth were 3, a five-component port DN would be cut to its first three
        // components, so it resolves to the owning slot.
        String slotDn=DNHelper.DNToString(DNHelper.copyDN(dn,SlotRMInfo.getInstance().getDNDepth()));
        SlotObject obj=DesSlot.createSingleton().getSlotInfoBySlotDn(slotDn);
        if(obj==null) return SlotObject.NULL;
        return obj;
    }

    private Object getPhyPort(NameComponent[] dn){
        if(dn.length<PhyPortRMInfo.getInstance().getDNDepth()) return PortObject.NULL;
        String portDn=DNHelper.DNToString(DNHelper.copyDN(dn,PhyPortRMInfo.getInstance().getDNDepth()));
        // Linear scan that compares DN strings; it casts every item in the port box to PortObject.
        for(int i=0;i<m_CmbPort.getItemCount();i++){
            if(((PortObject)m_CmbPort.getItemAt(i)).getDn().equals(portDn))
                return m_CmbPort.getItemAt(i);
        }
        return PortObject.NULL;
    }

    private void connToAM(int major,Object data){
         // The shared event is locked so that setting its data, setting its major code and firing
         // it happen together; without the lock another call could overwrite the data before the
         // event fires.
         synchronized(viewEvent){
             viewEvent.setData(data);
             viewEvent.setMajor(major);
             fireViewEvent(viewEvent);
         }
    }

    private class MyActionListener extends OptActionListener{

        public void actionPerformed(ActionEvent e){
            if(e.getSource() instanceof OptComboBox){
               if(e.getSource()==m_CmbOlt){
                   // Each branch clears only the levels below the box that fired, so a choice
                   // never empties its own level or any level above it.
                   m_CmbSlot.removeAllItems();
                   m_CmbPort.removeAllItems();
                   Debugger.getLogger().logDebug("[AbstractSearchBoxPanel.actionPerformed()].m_CmbOnu.removeAllItems():m_CmbOlt: "+e.getActionCommand());
                   m_CmbOnu.removeAllItems();
                   connToAM(EmsGuiViewEvent.SEARCHBOX_CHOOSE_OLT,m_CmbOlt.getSelectedItem());
                   // Re-enters the listener with the ONU box as the source, which fires
                   // SEARCHBOX_CHOOSE_ONU with that box's selection as read after its list was
                   // cleared.
                   actionPerformed(new ActionEvent(m_CmbOnu,0,null));
               }else if(e.getSource()==m_CmbSlot){
                   m_CmbPort.removeAllItems();
                   Debugger.getLogger().logDebug("[AbstractSearchBoxPanel.actionPerformed()].m_CmbOnu.removeAllItems():m_CmbSlot: "+e.getActionCommand());
                   m_CmbOnu.removeAllItems();
                   connToAM(EmsGuiViewEvent.SEARCHBOX_CHOOSE_SLOT,m_CmbSlot.getSelectedItem());
                   actionPerformed(new ActionEvent(m_CmbOnu,0,null));
               }else if(e.getSource()==m_CmbPort){
                   Debugger.getLogger().logDebug("[AbstractSearchBoxPanel.actionPerformed()].m_CmbOnu.removeAllItems():m_CmbPort: "+e.getActionCommand());
                   m_CmbOnu.removeAllItems();
                   connToAM(EmsGuiViewEvent.SEARCHBOX_CHOOSE_PORT,m_CmbPort.getSelectedItem());
                   actionPerformed(new ActionEvent(m_CmbOnu,0,null));
               }else if(e.getSource()==m_CmbOnu){
                   // ONU is the lowest level, so there is nothing to clear and no further event to
                   // fire.
                   connToAM(EmsGuiViewEvent.SEARCHBOX_CHOOSE_ONU,m_CmbOnu.getSelectedItem());
               }
            }
        }
    }

}
