/*
 * Form that shows both ends of a link: device name, slot and port for the east and west sides. The
 * constructor derives each device DN and slot DN from the port DN, using the DN depths of the OLT
 * and slot resource infos. It then looks the devices up in the global NE model, fills the fields,
 * and applies overrides that depend on the device type before drawing. A side whose device type is
 * 1000 loses its slot and port rows, and the window is made shorter. The single OK button closes
 * the form.
 */
package rallevik.ems.gui.addon;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.graph.network.AbstractLegend;
import com.rallevik.graph.ui.GlobalContext;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.JPanel;

import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.rminfo.install.olt.OLTEquipRMInfo;
import rallevik.ems.common.rminfo.install.olt.SlotRMInfo;
import rallevik.ems.common.utility.DNHelper;
import rallevik.ems.gui.common.utility.EmsTool;
import rallevik.ems.gui.component.BasicSimpleForm;
import rallevik.ems.gui.component.snmp.SNMPStrTextField;
import rallevik.ems.gui.draw.optlistener.OptActionListener;
import rallevik.ems.gui.draw.optswing.OptButton;
import rallevik.ems.gui.draw.optswing.OptLabelCompInf;
import rallevik.ems.gui.draw.optswing.OptPanelFactory;
import rallevik.ems.gui.draw.utility.ActionPanelHelper;
import rallevik.ems.gui.draw.utility.LayoutHelper;
import rallevik.ems.gui.model.install.port.DesPort;
import rallevik.ems.gui.model.install.port.PortObject;
import rallevik.ems.gui.view.top.item.node.Node;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;
import rallevik.gui.view.config.RallevikPortIdHelper;

/**
 * 
 * This class is used to display the link property
 */
public class ViewLinkPropertyPanel extends BasicSimpleForm
{
	/**
	 * Declared before m_butOK because field initializers run in textual order, so the listener is
	 * already built when the button receives it.
	 */
	private final OptActionListener m_actionListener = new MyActionListener();

	/**
	 * The six text fields are ordered for display by getComps, not by their declaration here.
	 */
	private SNMPStrTextField m_txtOltNameEast = new SNMPStrTextField(
	        "OltNameEast", Messages
	                .getString("ViewLinkPropertyPanel.StartDeviceName"), 50,
	        false);

	private SNMPStrTextField m_txtSlotEast = new SNMPStrTextField(
	        "SlotEast", Messages
	                .getString("ViewLinkPropertyPanel.StartDeviceSlot"), 100,
	        false);

	private SNMPStrTextField m_txtPortEast = new SNMPStrTextField(
	        "PortEast", Messages
	                .getString("ViewLinkPropertyPanel.StartDevicePort"), 100,
	        false);

	private SNMPStrTextField m_txtOltNameWest = new SNMPStrTextField(
	        "OltNameWest", Messages
	                .getString("ViewLinkPropertyPanel.EndDeviceName"), 50,
	        false);

	private SNMPStrTextField m_txtSlotWest = new SNMPStrTextField(
	        "SlotWest", Messages
	                .getString("ViewLinkPropertyPanel.EndDeviceSlot"), 100,
	        false);

	private SNMPStrTextField m_txtPortWest = new SNMPStrTextField(
	        "PortWest", Messages
	                .getString("ViewLinkPropertyPanel.EndDevicePort"), 100,
	        false);

	private String eastPortDn = null; // port dn
	
	private String westPortDn = null; // port dn

	/**
	 * Set as a side effect of GetSlotNameByDn; stays -1 when a '*' is met before any ':' in the
	 * slot DN, which makes GetPortNameByOlt return "".
	 */
	private int eastSlotId = -1; // slot id

	private int westSlotId = -1; // slot id

	/**
	 * Looked up in the constructor; sizing and layout dereference both nodes, so they must be set
	 * before drawPanel runs.
	 */
	private OltNode westOltNode = null; // west device

	private OltNode eastOltNode = null; // east device

	/**
	 * Created with the shared listener, so pressing it reaches MyActionListener.
	 */
	private final OptButton m_butOK = new OptButton(Messages
	        .getString("ViewLinkPropertyPanel.Confirm"), AbstractLegend
	        .getClassIcon("login.confirm"), m_actionListener);

	/**
	 * Constructor
	 * @param eastPortDn
	 * @param westPortDn
	 */
	public ViewLinkPropertyPanel(String eastPortDn,String westPortDn)
	{
		// Both DNs must be non-null and end in ":<number>"; the port parsing below relies on that.
		this.eastPortDn = eastPortDn;
		this.westPortDn = westPortDn;
		// get object dn
		NameComponent[] eastOlt = DNHelper.copyDN(eastPortDn, OLTEquipRMInfo
		        .getInstance().getDNDepth());
        String eastOltdn = DNHelper.DNToString(eastOlt);
        NameComponent[] westOlt = DNHelper.copyDN(westPortDn, OLTEquipRMInfo
		        .getInstance().getDNDepth());
        String westOltdn = DNHelper.DNToString(westOlt);
		NameComponent[] eastSlot = DNHelper.copyDN(eastPortDn, SlotRMInfo
		        .getInstance().getDNDepth());
		String eastSlotdn = DNHelper.DNToString(eastSlot);
		NameComponent[] westSlot = DNHelper.copyDN(westPortDn, SlotRMInfo
		        .getInstance().getDNDepth());
		String westSlotdn = DNHelper.DNToString(westSlot);

		// get olt object
		eastOltNode = (OltNode)GlobalContext.getNeModel().getNEObj(eastOltdn);
		westOltNode = (OltNode)GlobalContext.getNeModel().getNEObj(westOltdn);
		m_txtOltNameEast.setText(eastOltNode.getName());
		m_txtOltNameWest.setText(westOltNode.getName());
		// The boolean tells GetSlotNameByDn which slot id field to store the parsed id in.
		m_txtSlotEast.setText(GetSlotNameByDn(eastSlotdn,true));
		m_txtSlotWest.setText(GetSlotNameByDn(westSlotdn,false));
		Node eastPort = (Node)GlobalContext.getNeModel().getNEObj(eastPortDn);
		Node westPort = (Node)GlobalContext.getNeModel().getNEObj(westPortDn);
		String portEast =null;
		String portWest = null;
		// The port number is the text after the last ':', e.g. a DN ending in ":515" gives 515;
		// text that is not a decimal integer makes parseInt throw NumberFormatException.
		portEast = eastPortDn.substring(eastPortDn.lastIndexOf(":")+1);
		portWest = westPortDn.substring(westPortDn.lastIndexOf(":")+1);
		// This is the general port text; the type checks below may replace or clear it.
		m_txtPortEast.setText(RallevikPortIdHelper.toString(Integer.parseInt(portEast)));
		m_txtPortWest.setText(RallevikPortIdHelper.toString(Integer.parseInt(portWest)));
		// This runs after the RallevikPortIdHelper text and overrides it with the low byte only,
		// e.g. 515 (0x0203) shows as 3. For 2032 the slot label is replaced and ports below 2000
		// are blanked.
		if(eastOltNode.getDeviceType() == 5000 || eastOltNode.getDeviceType()==2032) {
			m_txtPortEast.setText(String.valueOf(Integer.parseInt(portEast) & 0x00FF));
			if(eastOltNode.getDeviceType()==2032) {
				m_txtSlotEast.setText(Messages.getString("ViewLinkPropertyPanel.Slot2032"));
				if(Integer.parseInt(portEast) < 2000) {
					m_txtPortEast.setText("");
				}
			}
		}
		// Same override as the east side, applied to the west port and slot.
		if(westOltNode.getDeviceType() == 5000 || westOltNode.getDeviceType()==2032) {
			m_txtPortWest.setText(String.valueOf(Integer.parseInt(portWest) & 0x00FF));
			if(westOltNode.getDeviceType()==2032) {
				m_txtSlotWest.setText(Messages.getString("ViewLinkPropertyPanel.Slot2032"));
				if(Integer.parseInt(portWest) < 2000) {
					m_txtPortWest.setText("");
				}
			}
		}
		// Type 1000 clears the port text after all other overrides; getComps also leaves that
		// side's slot and port out of the layout.
		if(eastOltNode.getDeviceType()==1000) {
			m_txtPortEast.setText("");
		}
		if(westOltNode.getDeviceType()==1000) {
			m_txtPortWest.setText("");
		}
		// drawPanel reads the device types of both nodes, so it has to follow the lookups above.
		drawPanel();
		EmsTool tc = new EmsTool();
		tc.addKeyEventPostProcessor(this);
	}
	
	/**
	 * Scans the slot DN backwards from the last character. At the first ':' it parses the rest as
	 * the slot id, stores it in the east or west field, and returns the localized slot label plus
	 * that text, e.g. "...:7" sets id 7. If a '*' is found first it returns "" and leaves the id
	 * at -1. With neither character present, the index reaches zero and charAt throws
	 * StringIndexOutOfBoundsException.
	 */
	public String GetSlotNameByDn(String slotDn, boolean isEast)
	{
        int i = slotDn.length();
        for (;;)
        {
        	char ch = slotDn.charAt(i - 1);
        	String charText = new String();
        	charText = String.valueOf(ch);
        	
          if (charText.equals(":"))
          {
        	String strSlotId = slotDn.substring(i);
        	int slotId = Integer.parseInt(strSlotId);
        	if(isEast)
        	{
        		eastSlotId=slotId;
        	}
        	else
        	{
        		westSlotId=slotId;
        	}
           return Messages.getString("ViewLinkPropertyPanel.Slot") + strSlotId;
          }
          else if (charText.equals("*"))
          {
           return "";
          }
          i--;
        }
	}

	/**
	 * Returns the name of the port whose DN equals portDn among the ports DesPort lists for the
	 * device id and slot. It returns "" when the slot id is still -1 or no port matches. The slot
	 * id is narrowed to short.
	 */
	public String GetPortNameByOlt(String portDn, OltNode oltNode, int slotId)
	{
		  if (slotId == -1)
			  return "";
		  PortObject[] portObjects = DesPort.createSingleton().getPerfPortBySlot(
				  oltNode.getNodeInfo().getId(), (short)slotId);
		  for (int i = 0; i < portObjects.length; i++)
		  {
			  if (portObjects[i].getDn().equals(portDn))
				  return portObjects[i].getName();
		  }
		  return "";
	}
	
	/**
	 * Draw the UI
	 */
	private void drawPanel()
	{
		OptPanelFactory
		        .createBorderPanel(this);
		add(LayoutHelper.createTitlePanel(createComponentPanel(), ""),
		        BorderLayout.NORTH);
		add(drawControlPane(), BorderLayout.SOUTH);

		// Sets Enter as the mnemonic key of the OK button.
		m_butOK.setMnemonic(KeyEvent.VK_ENTER);
		
		// Height follows the number of rows createComponentPanel lays out: 300 for six rows, 145
		// for two (both sides type 1000), and 220 for four (one side type 1000).
		if(eastOltNode.getDeviceType()!=1000 && westOltNode.getDeviceType()!=1000) {
			this.setSize(270,300);
		}
		else if(eastOltNode.getDeviceType()==1000 && westOltNode.getDeviceType()==1000){
			this.setSize(270,145);
		}
		else{
			this.setSize(270,220);
		}
	}
	/**
	 * Shared state that getComps reassigns on every call before returning it.
	 */
	private OptLabelCompInf[] comps = new OptLabelCompInf[] { m_txtOltNameEast,
	m_txtSlotEast, m_txtPortEast, m_txtOltNameWest, m_txtSlotWest, m_txtPortWest };
	/**
	 * A side of type 1000 keeps only its device name. For example, east 1000 with any other west
	 * type gives four fields: east name, west name, west slot, west port. Both sides of type 1000
	 * fall through to the final two-field list.
	 */
	private OptLabelCompInf[] getComps() {
		OptLabelCompInf[] getComps = null;
		if(eastOltNode.getDeviceType()==1000 && westOltNode.getDeviceType()!=1000) {
			comps = new OptLabelCompInf[] { m_txtOltNameEast,
			 m_txtOltNameWest,m_txtSlotWest,m_txtPortWest};
			getComps = comps;
			return getComps;
		}
		if(eastOltNode.getDeviceType()!=1000 && westOltNode.getDeviceType()==1000) {
			comps = new OptLabelCompInf[] { m_txtOltNameEast,
			 m_txtSlotEast, m_txtPortEast, m_txtOltNameWest};
			getComps = comps;
			return getComps;
		}
		if(eastOltNode.getDeviceType()!=1000 && westOltNode.getDeviceType()!=1000) {
			comps = new OptLabelCompInf[] { m_txtOltNameEast,
			m_txtSlotEast, m_txtPortEast, m_txtOltNameWest, m_txtSlotWest, m_txtPortWest };
			getComps = comps;
			return getComps;
		}
	
		comps = new OptLabelCompInf[] { m_txtOltNameEast,
		m_txtOltNameWest };
		getComps = comps;
		return getComps;
	}
	
	/**
	 * Create the panel
	 * @return
	 */
	private JPanel createComponentPanel()
	{
		// The count passed with getComps matches how many fields getComps returns in the same
		// case: 6, 2, or 4 for the mixed case.
		if(eastOltNode.getDeviceType()!=1000 && westOltNode.getDeviceType()!=1000) {
			JPanel proConPanel = LayoutHelper.createLabCompBoxGrid(getComps(), 6);
			return proConPanel;
		}
		
		else if(eastOltNode.getDeviceType()==1000 && westOltNode.getDeviceType()==1000)	{
			JPanel proConPanel = LayoutHelper.createLabCompBoxGrid(getComps(), 2);
			return proConPanel;
		}
		JPanel proConPanel = LayoutHelper.createLabCompBoxGrid(getComps(), 4);
		return proConPanel;
	}

	/**
	 * Declared after m_butOK, so the array holds the initialized button rather than null.
	 */
	private OptButton[] buttons = new OptButton[]
	{ m_butOK };

	/**
	 * Create the button panel
	 * @return
	 */
	private JPanel drawControlPane()
	{
		JPanel actionPanel = ActionPanelHelper
		        .createActionPanel(buttons);

		return actionPanel;
	}

	public static void main(String[] args)
	{


	}

	//	 action listener
	private class MyActionListener extends OptActionListener
	{
		public MyActionListener()
		{
		}

		/**
		 * Both branches close the form, so any event source closes it; the debug line is logged
		 * first on every event.
		 */
		public void actionPerformed(ActionEvent event)
		{
			Debugger.getLogger().logDebug(
			        "Set Slot And Port for Draw Topology Line");

			Object objSrc = event.getSource();

			if (objSrc == m_butOK)
			{
				closeSimpleForm();
			}
			else
			{
				closeSimpleForm();
			}
		}
	}
}
