/*
 * Shows an OLT shelf in an internal frame on the main desktop and colors each port by its live
 * state. A subclass supplies the port group, frame size and background image. show first calls
 * refresh, then init to build the panel, then places and centers the frame and starts a thread
 * that calls refresh every two seconds until the frame closes. refresh reads the interface table
 * over SNMP and switches each port between normal and alarm icons.
 */
package rallevik.ems.gui.view.install.configuration;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.io.FileHelper;
import com.rallevik.graph.configuration.IConfigurationProduce;
import com.rallevik.graph.model.DefaultNEModel;
import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.ShelfItem;
import com.rallevik.graph.network.ShelfPanel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.geom.Rectangle2D;
import java.beans.PropertyVetoException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JInternalFrame;
import javax.swing.ScrollPaneConstants;

import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.common.idlmap.StrNameValueType_ListHolder;
import rallevik.ems.gui.addon.PortMarqueeHandle;
import rallevik.ems.gui.draw.optswing.OptDesktopPane;
import rallevik.ems.gui.mainFrame.MainFrame;
import rallevik.ems.gui.model.install.DesSnmpBasic;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.view.snmp.SNMPRMId;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;

abstract public class AbstractConfiguration implements IConfigurationProduce{
	
	/**
	 * Null until init builds it; show then adds it to the frame.
	 */
	private ShelfPanel topoPanel = null;
	private OltNode olt;
	private JInternalFrame jif;
	public OltNode getOlt() {
		return olt;
	}
	public AbstractConfiguration(final OltNode olt){
		this.olt = olt;
		// Closing the frame clears the node's configuration reference before the usual dispose.
		jif = new JZuTaiInternalFrame(olt, true, true,
			      true, true){
			@Override
			public void dispose() {
				olt.setConfiguration(null);
				super.dispose();
			}
		};
	}
	
	
	
	
	/**
	 * Bound of each port as first seen, so the offsets that refresh applies are taken from the
	 * layout position and not from the bound left by an earlier refresh.
	 */
	private Map originalBounds = new HashMap();

	/**
	 * The clone is made on the first request only, so later moves of the port leave the cached
	 * bound unchanged.
	 */
	protected Rectangle2D originalBound(ShelfItem port) {
		Rectangle2D bound = (Rectangle2D) originalBounds.get(port);
		if (bound == null) {
			bound = (Rectangle2D) port.getBound().clone();
			originalBounds.put(port, bound);
		}
		return bound;
	}

	abstract public AbstractPortGroup getPortGroup();
	abstract public int getWide();
	abstract public int getHigh();
	abstract public String getBkImagePath(); 
	public String getImagePath() {
		String imagePath = System.getProperty("user.dir")+FileHelper.getPathSeparator()+
				"resources"+FileHelper.getPathSeparator()+"image"+FileHelper.getPathSeparator();
		return imagePath;
	}
	/**
	 * 初始化设备，由panel生成相应的图
	 */
	@Override
	public void init() {
		// Each call makes a new model and panel; the port group gets the OLT id before it is
		// added.
		DefaultNEModel neMode = new DefaultNEModel();
		topoPanel = new ShelfPanel(neMode);
		getPortGroup().setOltid(((OltObject)olt.getNodeInfo()).getId());
	    neMode.addNEObj(getPortGroup());
		topoPanel.getGraph().setDrawNeLable(false);;
	    topoPanel.getGraph().setBkImage(getBkImagePath(), false, true);;
	    System.out.println(getBkImagePath());
	    topoPanel.getGraph().setBackground(new  Color(31,30,31));
	    topoPanel.getGraph().setDrawBk(true);	
	    // With both scroll bars off, only what fits in the getWide by getHigh frame is visible.
	    topoPanel.getGraphPanel().setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
	    topoPanel.getGraphPanel().setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
	    topoPanel.getGraph().setMarqueeHandler(new PortMarqueeHandle(topoPanel.getGraph(),this));	

	}
	
	@Override
	public void show() {
        // refresh runs before init, so port icons are set before the panel showing them exists.
        refresh();
		init();
		jif.getContentPane().add(topoPanel);
	    jif.setSize(new Dimension(getWide(),getHigh()));
	    jif.setMaximizable(false);
	    jif.setResizable(false);
	    jif.setBorder(BorderFactory.createEmptyBorder());
	    OptDesktopPane desktop = MainFrame.getFrame().getAM().getDesktop();
		desktop.add(jif, new Integer(2));
		
		// Centering uses the size clamped to the desktop, so a 1010x120 frame on an 800x600
		// desktop is placed at (0, 240). Only this local copy is clamped, not the frame.
		Dimension desktopSize = desktop.getSize();
		Dimension iframeSize = jif.getSize();
		if(iframeSize.height > desktopSize.height) {
			iframeSize.height = desktopSize.height;
		}
		if(iframeSize.width > desktopSize.width) {
			iframeSize.width = desktopSize.width;
		}
		
		jif.setLocation((desktopSize.width - iframeSize.width)/2,
				(desktopSize.height - iframeSize.height)/2);
	
		try {
			jif.setSelected(true);
		} catch (PropertyVetoException e) {
			e.printStackTrace();
		}
		
		jif.setVisible(true);
		// refresh port states every two seconds until the frame is closed
		 new Thread(){
			   @Override
			   public void run(){
				 // The closed check comes before the sleep, so one more refresh can run after a
				 // close; refresh runs on this thread, not the Swing event thread.
				 while(!AbstractConfiguration.this.jif.isClosed()){
				  try{
					  sleep(2*1000);
				      refresh();
				  }catch(InterruptedException e){
					  e.printStackTrace();
				  }
				 }
			   }
		   }.start();
	}
	
	@Override
	public void refresh() {
		// An offline OLT is not queried and every port shows alarmed.
		if (!((OltObject)this.olt.getNodeInfo()).isOnlined()) {
			Collection col = getPortGroup().ports.values();
			Iterator it = col.iterator();
			while(it.hasNext()) {
				ShelfItem port = (ShelfItem)it.next();
				port.setAlarmIcon();
				port.setShowWithParent(true);
			}
			return;
		}
		StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
		int result = 1;
		
		result = DesSnmpBasic.snmpGetBulk(olt.getNodeInfo().getId(),
		   		SNMPRMId.IfTable,
		   new StrNameValueType(new String[]{},new String[]{}),
		   new String[]{"ifIndex","ifOperStatus"},
		   getData);
		// Result 0 means the bulk read succeeded.
		if (result == 0) {
		    Debugger.getLogger().logDebug("AbstractConfiguration::refresh:DesSnmpBasic.snmpGetBulk receive OK! ");
		    StrNameValueType[] data = getData.value;
		    for(int i=0;i<data.length;i++) {
		    	// values[0] is the ifIndex used as port key and values[1] the status: 1 shows
		    	// normal, 2 shows alarm; other statuses and indexes with no port leave the icon as
		    	// it was.
		    	ShelfItem port = getPortGroup().ports.get(new Integer(data[i].values[0]));
		    	if (port!=null) {
		    		if (Integer.valueOf(data[i].values[1]).intValue() == 1) {
		    			port.setNormalIcon();
		    			port.setShowWithParent(true);
		    		}else if (Integer.valueOf(data[i].values[1]).intValue() == 2) {
		    			port.setAlarmIcon();
		    			port.setShowWithParent(true);
		    		}
		    	}
		    }		
		}else {
			// A failed read marks every port alarmed.
			Collection col = getPortGroup().ports.values();
			Iterator it = col.iterator();
			while(it.hasNext()) {
				ShelfItem port = (ShelfItem)it.next();
				port.setAlarmIcon();
				port.setShowWithParent(true);
			}
		}
    }
	
	@Override
	public boolean isDisplay() {
		// Also the condition that keeps the polling thread running.
		return !this.jif.isClosed();
	}

	@Override
	public JInternalFrame getJif() {
		return jif;
	}
}
