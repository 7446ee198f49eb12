/*
 * Builds a search strip where the user picks an OLT from a combo box, can narrow that combo with a
 * name filter, and can jump to the chosen node. initTopSearchBox loads every OLT from the DesOlt
 * singleton into vBox, and refresh pushes the list into the OLT combo through BeanSearchBoxData.
 * doFilter swaps in a filtered copy when Enter is pressed in the text field. A single
 * MyActionListener instance serves the combos and the Locate button, telling them apart by event
 * source, and it resolves the selected slot or OLT to a graph NE that is then shown in the
 * topology panel and the tree.
 */
package rallevik.ems.gui.view.common;

import com.rallevik.graph.network.DefaultNE;
import com.rallevik.graph.ui.GlobalContext;
import com.rallevik.graph.util.GraphUtil;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JPanel;

import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.rminfo.install.olt.OLTEquipRMInfo;
import rallevik.ems.common.rminfo.install.olt.PhyPortRMInfo;
import rallevik.ems.common.rminfo.install.olt.SlotRMInfo;
import rallevik.ems.common.utility.DNHelper;
import rallevik.ems.gui.addon.EmsDrillDown;
import rallevik.ems.gui.draw.optlistener.OptActionListener;
import rallevik.ems.gui.draw.optswing.OptButton;
import rallevik.ems.gui.draw.optswing.OptComboBox;
import rallevik.ems.gui.draw.optswing.OptLabelCompInf;
import rallevik.ems.gui.draw.optswing.OptTextField;
import rallevik.ems.gui.draw.utility.LayoutHelper;
import rallevik.ems.gui.mainFrame.background.treeMap.searchBox.BeanSearchBoxData;
import rallevik.ems.gui.model.install.equipNe.oltEquip.DesOlt;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.model.install.port.PortObject;
import rallevik.ems.gui.model.install.slot.DesSlot;
import rallevik.ems.gui.model.install.slot.SlotObject;
import rallevik.ems.gui.view.top.item.NodeInfoIf;
import rallevik.ems.gui.view.top.mainTop.neMap.NETopologyPanel;

public class LocateNESearchBoxPanel extends JPanel {
	private MyActionListener       m_actionListener = new MyActionListener();
	private final OptTextField     m_TextOlt        = new OptTextField(Messages.getString("LocateNe.OltName"), 6, 50);
	private final OptComboBox      m_CmbOlt         = new OptComboBox(Messages.getString("LocateNe.OLT"), m_actionListener, 250, true);
	private final OptComboBox      m_CmbSlot        = new OptComboBox("Slot", m_actionListener);
	private final OptComboBox      m_CmbPort        = new OptComboBox("Port", m_actionListener);
	private final OptComboBox      m_CmbOnu         = new OptComboBox("ONU", m_actionListener);
	OptButton loca = new OptButton(Messages.getString("LocateNe.Locate"));
	/**
	 * A one-element array because BeanSearchBoxData takes an array of collections whose index i
	 * fills comBoxArray[i]; element 0 holds every OLT loaded by initTopSearchBox.
	 */
	Vector[] vBox = new Vector[1];
	/**
	 * Holds the name-filtered subset built by doFilter, kept apart so vBox still has the full list
	 * when the filter is cleared.
	 */
	Vector[] vBoxFiltered = new Vector[1];
	BeanSearchBoxData boxdata=null;
	
	/**
	 * Index order here must match the content array handed to refresh; only entry 0, the OLT
	 * combo, is mapped.
	 */
	private final OptComboBox[] comBoxArray =
    {
  	       m_CmbOlt,
    };

	private void drawSearchPanel(){
		add(LayoutHelper.createTitlePanel(getContentPanel(), ""), BorderLayout.WEST);
		add(loca); 
		loca.addActionListener(m_actionListener);
		// Loading runs on the constructor path, so the OLT combo is already filled when
		// construction finishes.
		initTopSearchBox();
		m_TextOlt.addKeyListener(new KeyAdapter(){

			public void keyPressed(KeyEvent e) {
				int key=e.getKeyCode();
				// Filtering runs only on Enter, not on each keystroke; the other two key handlers
				// do nothing.
				if (key==KeyEvent.VK_ENTER)
					doFilter();
			}

			public void keyTyped(KeyEvent e) {
			}

			public void keyReleased(KeyEvent e) {
			}});
	}
	
	private void doFilter(){
		// Blank or whitespace-only text restores the full list from vBox.
		if (m_TextOlt.getText().trim().equals("")){
			boxdata = new BeanSearchBoxData(vBox);
			refresh(boxdata);
		}
		else{
			String filtertxt=m_TextOlt.getText().trim();
			Iterator it = vBox[0].iterator();
			ArrayList<OltObject> list = new ArrayList<OltObject>();
			while (it.hasNext()){
				OltObject olt = (OltObject)it.next();
				// This is a case-sensitive substring match through indexOf, so the filter "OLT1"
				// keeps "OLT12" and "MyOLT1" but not "olt1".
				if (olt.getName().indexOf(filtertxt)>-1){
					list.add(olt);
				}
			}
			// A fresh Vector is built on every call, so a previous filter result never mixes into
			// the new one.
			vBoxFiltered[0] = new Vector<OltObject>(list.size());
			vBoxFiltered[0].addAll(list);
			boxdata = new BeanSearchBoxData(vBoxFiltered);
			refresh(boxdata);
		}
	}
	
	private JPanel getContentPanel() {

        OptLabelCompInf[] compCons = new OptLabelCompInf[2];
        compCons[0] = m_TextOlt;
        compCons[1] = m_CmbOlt;
        JPanel contentPanel = LayoutHelper.createLabCompFirmGrid(compCons, 2);
        contentPanel = LayoutHelper.createSpacePanel(contentPanel, 5, 5, 5, 5);
        return contentPanel;
    }
   
	public LocateNESearchBoxPanel() {
            drawSearchPanel();
    }
    
    public void initTopSearchBox(){
    	// Takes a snapshot of all OLTs; if the singleton returns null, vBox[0] keeps its old value
    	// and refresh skips that null entry.
    	Collection v = DesOlt.createSingleton().getAllEntity();
    	if(v != null) {
    		vBox[0] = new Vector(v.size());
    		vBox[0].addAll(v);
    	}
		
		boxdata = new BeanSearchBoxData(vBox);
		refresh(boxdata);
    }

    public void addOltNode(OltObject obj){
    	m_CmbOlt.addItem(obj);
    }
    
    public void insertOltNode(OltObject obj){
    	// Inserting at index getItemCount() places the item after all current entries.
    	m_CmbOlt.insertItemAt(obj, m_CmbOlt.getItemCount());
    }

    public void removeOltNode(OltObject obj){
    	m_CmbOlt.removeItem(obj);
    }
    
    public void addSlotNode(SlotObject obj){
    	m_CmbSlot.addItem(obj);
    }
    
    public void removeSlotNode(SlotObject obj){
    	m_CmbSlot.removeItem(obj);
    }

    public OltObject getSelectedOlt(){
    	return (OltObject)m_CmbOlt.getSelectedItem();
    }
    
    public SlotObject getSelectedSlot(){
    	return (SlotObject)m_CmbSlot.getSelectedItem();
    }

    public PortObject getSelectedPort(){
    	return (PortObject)m_CmbPort.getSelectedItem();
    }
    
    /**
     * Accepts any object but acts only on BeanSearchBoxData. Each non-null collection i replaces
     * every item of comBoxArray[i], and a null entry leaves its combo unchanged.
     */
    public void refresh(Object data){
    	if(data instanceof BeanSearchBoxData) {
    		BeanSearchBoxData boxData = (BeanSearchBoxData)data;
    		Collection[] vectors = boxData.getContent();
    		for(int i = 0; i < vectors.length; ++i)
    			if(vectors[i] != null)
    				comBoxArray[i].clearAndAddItems(vectors[i].toArray());
    	}
    }

    private Object getOlt(NameComponent[] dn) {
		// The OLT id is the kind field of the DN component at the OLT depth minus one, parsed as
		// an integer, so a non-numeric kind throws NumberFormatException.
		String oltId = dn[OLTEquipRMInfo.getInstance().getDNDepth() - 1].kind;
		OltObject olt = DesOlt.createSingleton().getOltById(Integer.parseInt(oltId));
		return olt;
	}
    
    private Object getSlot(NameComponent[] dn) {
        // A DN shorter than the slot depth cannot name a slot, so the NULL placeholder is returned
        // instead of null.
        if (dn.length < SlotRMInfo.getInstance().getDNDepth()) {
            return SlotObject.NULL;
        }
        // Truncating to slot depth lets a deeper DN, such as a port's, resolve to its enclosing
        // slot.
        NameComponent[] slotDn = DNHelper.copyDN(dn,
            SlotRMInfo.getInstance().getDNDepth());
        String dnstr = DNHelper.DNToString(slotDn);
        SlotObject obj = DesSlot.createSingleton().getSlotInfoBySlotDn(dnstr);

        if (obj == null) {
            return SlotObject.NULL;
        }
        return obj;
    }
    
    private Object getPhyPort(NameComponent[] dn) {
        if (dn.length < PhyPortRMInfo.getInstance().getDNDepth()) 
            return PortObject.NULL;
        NameComponent[] portDn = DNHelper.copyDN(dn,
            PhyPortRMInfo.getInstance().getDNDepth());
        String refDn = DNHelper.DNToString(portDn);
        
        // Searches only the ports already in the port combo and compares DN strings; a port that
        // is not listed yields PortObject.NULL.
        for (int i=0; i<m_CmbPort.getItemCount(); i++)
        	if (((PortObject)m_CmbPort.getItemAt(i)).getDn().equals(refDn))
        		return m_CmbPort.getItemAt(i);
       return PortObject.NULL;
    }
    
    private class MyActionListener extends OptActionListener {

        public void actionPerformed(ActionEvent e) {
        	NodeInfoIf nodeInfo = null;
            if (e.getSource().equals(m_CmbOlt)) {
            	nodeInfo = (NodeInfoIf)m_CmbOlt.getSelectedItem();
            	// Choosing an OLT resets the slot combo to the single NULL placeholder, so a later
            	// Locate takes the OLT path until a real slot is chosen.
            	Vector v = new Vector();
                v.add(SlotObject.NULL);
                m_CmbSlot.clearAndAddItems(v);
            } else if (e.getSource().equals(m_CmbSlot)) {
            } else if (e.getSource().equals(loca)) {
            	DefaultNE ne = null;
            	SlotObject slot = getSelectedSlot();
            	OltObject oo = getSelectedOlt();
            	// Both checks are needed because the slot combo may hold the NULL placeholder or
            	// have no selection at all.
            	if(slot != SlotObject.NULL && slot != null) {				
                	ne = (DefaultNE)GlobalContext.getNeModel().getNEObj(slot.getDn());
                }else{
                	// With no OLT selected there is nothing to locate, so the handler returns
                	// without touching any view.
                	if (oo==null) return;
                	ne =(DefaultNE)GlobalContext.getNeModel().getNEObj(oo.getDn());			
  				// If the OLT's NE has no cell in the OLT topology graph, the view drills down into
  				// the NE's parent; otherwise the subnet topology button is clicked
  				// programmatically.
  				Object subnetCell = NETopologyPanel.getInstance().getOltTopoPanel().getGraph()
  						.getFtGraphModel().getCellOfNE(ne);
            	if(subnetCell==null)
            		new EmsDrillDown().drilldown((DefaultNE)ne.getParent());
  				else
  					NETopologyPanel.getInstance().getOltTopoPanel().getBtnsubnetTopu().doClick();				
                }
           
            	// Highlighting runs only when an NE was resolved, and the panel is searched before
            	// the tree.
            	if (ne != null) {
            		GraphUtil.FindNeInPanel(ne);
					GraphUtil.FindNeInTree(ne);
            	}
            }
        }
    }
}
