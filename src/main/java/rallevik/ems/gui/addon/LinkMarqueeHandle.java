/*
 * Lets the user draw a link between two OLT nodes on the topology graph, and colours existing
 * links by alarm state. A first press on an OLT cell records it as the start, and mouseMoved then
 * rubber-bands an XOR line from it. A second press on an OLT cell opens a port-selection dialog,
 * creates the link through the link service and resets the selection. A press anywhere else, or a
 * right-button release without Shift, clears the selection. Every press then walks all live alarms
 * to recolour the links.
 */
package rallevik.ems.gui.addon;

import com.rallevik.graph.base.ILegend;
import com.rallevik.graph.model.DefaultNEModel;
import com.rallevik.graph.network.DefaultNE;
import com.rallevik.graph.ui.GlobalContext;
import com.rallevik.graph.ui.view.DefaultNECell;
import com.rallevik.graph.ui.view.MyGraph;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;

import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.rminfo.install.olt.OLTEquipRMInfo;
import rallevik.ems.common.rminfo.install.olt.PhyPortRMInfo;
import rallevik.ems.common.utility.DNHelper;
import rallevik.ems.gui.draw.utility.OptionPaneHelper;
import rallevik.ems.gui.mainFrame.MainFrame;
import rallevik.ems.gui.model.alarm.AlarmEventHelper;
import rallevik.ems.gui.model.alarm.AlarmObject;
import rallevik.ems.gui.model.alarm.DesAlarmMonitor;
import rallevik.ems.gui.model.install.odnlink.DesODNLink;
import rallevik.ems.gui.model.install.odnlink.ODNLinkObject;
import rallevik.ems.gui.view.top.item.link.Link;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;
import rallevik.ems.gui.view.top.mainTop.neMap.NETopologyPanel;

import org.jgraph.graph.BasicMarqueeHandler;

public class LinkMarqueeHandle extends BasicMarqueeHandler
{   
    protected transient JToggleButton buttonEdge = null;
    
	/**
	 * start is the press point on the first cell, oldp the previous pointer position and current
	 * the latest one; overlay draws from start to both, so under XOR the old segment is erased and
	 * the new one drawn.
	 */
	protected Point start, oldp, current;
	
	/**
	 * firstCell is set by the first press on an OLT cell and lastCell by the next one; both are
	 * cleared once a link attempt is made.
	 */
	protected DefaultNECell firstCell, lastCell;

	DefaultNEModel nemodel = null;
	
	MyGraph graph = null;

	public LinkMarqueeHandle(MyGraph graph)
	{
		this.graph = graph;
		nemodel = GlobalContext.getNeModel();
	}
	
	public void setLineButton(JToggleButton buttonEdge)
	{
		this.buttonEdge =  buttonEdge;
	}
	
	protected boolean isPopupTrigger(MouseEvent e)
    {
        if (e == null)
        {
            return false;
        }
        return SwingUtilities.isRightMouseButton(e) && !e.isShiftDown();
    }
	
	public void mousePressed(MouseEvent event)
	{
		double startx=graph.fromScreen(event.getPoint()).getX();
		double starty=graph.fromScreen(event.getPoint()).getY();
				
		Object cell = graph.getFirstCellForLocation(event.getPoint().getX(), event.getPoint().getY());
		current = event.getPoint();
		
		//已经有首节点，并且本次选中的节点与首节点不同才选择为末节点，否则取消选择
		if (cell != null && cell instanceof DefaultNECell && ((DefaultNECell)cell).getNE() instanceof OltNode){
	    	if ( firstCell == null)
	    	{
	    		firstCell = (DefaultNECell)cell;

				start = event.getPoint();
		    	oldp = event.getPoint();
	    	}
	    	else
	    	{
	    		lastCell = (DefaultNECell)cell;
	    	}
		    	
	    	if (firstCell != null && lastCell != null)
	    	{
		    	DefaultNE firstne = firstCell.getNE();
		    	DefaultNE lastne = lastCell.getNE();
		    	
		    	// The second-pressed node becomes the west end and the first-pressed node the east
		    	// end.
		    	addOLTLink((rallevik.ems.gui.view.top.item.node.ne.OltNode)lastne,
		    			(rallevik.ems.gui.view.top.item.node.ne.OltNode)firstne);
		    	
		    	// The selection is cleared whether the link was created, cancelled or failed.
		    	cleanAll();
	    	}
		}
		else
		{
			cleanAll();
		}
		
		//设置链路颜色
		initLinkLine();
	}
	
	//清除当前选择状态
	private void cleanAll()
	{
		// Repainting redraws the graph over the XOR rubber-band line before the anchor points are
		// dropped.
		graph.repaint();
    	firstCell = null;
    	lastCell = null;
		start = null;
    	oldp = null;
	}
	
	/**
	 * These hold the port DNs and end nodes chosen by the last addOLTLink call; setLinkLineColor
	 * declares locals with the same port names, which shadow these fields.
	 */
	private String eastPortDn;
 	private String westPortDn;
	private OltNode eastNode;
	private OltNode westNode;
 
	/**
	 * Returns -1 when the dialog is not applicable or is not confirmed; otherwise it returns the
	 * link service result, where 0 means success and any other value is shown in an error dialog.
	 * The branches follow the dialog's existing-other flags. With none set, both chosen port DNs
	 * are used; with both set, the two node DNs are used. With only the east flag set, the east
	 * node DN is paired with the chosen west port; otherwise the west node DN is paired with the
	 * chosen east port.
	 */
	private int addOLTLink(OltNode westNode, OltNode destEastNode) { 
		SetSlotAndPortTopoLine setPanel = new SetSlotAndPortTopoLine(westNode, destEastNode);
		if(!setPanel.isEnable())
			return -1;
  		
		setPanel.showSimpleForm(MainFrame.getFrame(),Messages.getString("LinkMarqueeHandle.SetTopLinkProperty"),true);
		if(!setPanel.GetOkStatus())
			return -1;
		
		if(!setPanel.GetExistOther())
		{
			westPortDn = setPanel.GetSelWestPortDn();
			eastPortDn = setPanel.GetSelEastPortDn();
		}
		else if(setPanel.GetExistBoth())
		{
			westPortDn = westNode.getNodeInfo().getDn();
			eastPortDn = destEastNode.getNodeInfo().getDn();
		}
		else if(setPanel.GetIsEastOther())
		{
			eastPortDn = destEastNode.getNodeInfo().getDn();
			westPortDn = setPanel.GetSelWestPortDn();
		}else
		{
			westPortDn = westNode.getNodeInfo().getDn();
			eastPortDn = setPanel.GetSelEastPortDn();
		}
		this.eastNode = destEastNode;
		this.westNode = westNode;
		
		int result = DesODNLink.getInstance().createODNLink(eastPortDn, westPortDn);

		if (result != 0)
			OptionPaneHelper.showErrorDialog(NETopologyPanel.getInstance(), Messages.getString("LinkMarqueeHandle.CreateLink_Failure"), result);
		
		graph.repaint();
		return result;
	}
	//初始化网元拓扑链路颜色
	public void initLinkLine()
	{
		// The colour a link ends with depends only on whether a live alarm sits on one of its end
		// ports, so repeated matches from different alarms write the same value. The cost grows
		// with alarms times links times alarms.
		Collection alarmAll = DesAlarmMonitor.getInstance().getAllLiveAlarm();
		Iterator iterator=alarmAll.iterator();
		while(iterator.hasNext())
		{
			AlarmObject alarm = (AlarmObject)iterator.next();
			setLinkLineColor(alarm);
		}
	}
	
	//设置链路颜色
	public boolean setLinkLineColor(AlarmObject alarmObject)
	{
		if(alarmObject == null)
		{
			return false;
		}
		
		DesODNLink instance = DesODNLink.getInstance();
		ODNLinkObject[] linkObjects = instance.getAllLinks();
		String linkDn = null;
		for(int i=0; i<linkObjects.length; i++)
		{
		  	 String eastPortDn = linkObjects[i].getEastPortDn();
		  	 String westPortDn = linkObjects[i].getWestPortDn();
	    	 
		  	 NameComponent []eastOlt = DNHelper.copyDN(eastPortDn, OLTEquipRMInfo.getInstance().getDNDepth());
			 String eastOltdn =  DNHelper.DNToString(eastOlt);
			 
			 NameComponent []westOlt = DNHelper.copyDN(westPortDn, OLTEquipRMInfo.getInstance().getDNDepth());
			 String westOltdn = DNHelper.DNToString(westOlt);
			 
			 OltNode eastOltNode = (OltNode)GlobalContext.getNeModel().getNEObj(eastOltdn);
			 OltNode westOltNode = (OltNode)GlobalContext.getNeModel().getNEObj(westOltdn); 
			 
	       //仅处理属于该链路东西两端olt的告警
			if( alarmObject.getOltId() == westOltNode.getNodeInfo().getId()
				|| alarmObject.getOltId() == eastOltNode.getNodeInfo().getId())
			{	 
				int alarmType = alarmObject.getAlarmType();
				
				//链路相关告警类型
				if( (alarmType >= 0x8001&&alarmType <= 0x800c)
						|| (alarmType >= 0x8101&&alarmType <= 0x810a) 
						||  alarmType == 0xe005)
				{
					linkDn = linkObjects[i].getDn();
					Link link=(Link)GlobalContext.getNeModel().getNEObj(linkDn);
					 
					// The exception colour is used if either end port has a live alarm in the
					// narrower type range that IsExistedAlarm checks; otherwise the regular colour
					// is used.
					if(GetLinkDNAlarm(eastOltNode,westOltNode,eastPortDn,westPortDn,alarmObject))
						link.setProperty("FOREGROUND", ILegend.EXCEPTION_LINECOLOR);
					else
						link.setProperty("FOREGROUND", ILegend.REGULAR_LINECOLOR);
				}
			}
		}
		return true;
	}
     
	/**
	 * The OLT id test repeats the caller's test. After it, the result depends only on whether
	 * either end's port has a live alarm, not on curAlarm's own DN.
	 */
	public boolean GetLinkDNAlarm(OltNode eastOltNode,OltNode westOltNode,String eastPortDn,String westPortDn,
			                      AlarmObject curAlarm)
	{
	
		if( curAlarm.getOltId() != eastOltNode.getNodeInfo().getId()
			&& curAlarm.getOltId() != westOltNode.getNodeInfo().getId())
			return false;
					
		if(IsExistedAlarm(eastOltNode,eastPortDn)
			|| IsExistedAlarm(westOltNode,westPortDn))
			return true;
			
		return false;
		
	}
	/**
	 * Scans all live alarms for one on this OLT whose type lies in 0x8001 to 0x800a and whose DN
	 * string equals portDn exactly.
	 */
	public boolean IsExistedAlarm(OltNode oltNode,String portDn)
	{
		Collection alarmAll = DesAlarmMonitor.getInstance().getAllLiveAlarm();
		Iterator iterator=alarmAll.iterator();
		while(iterator.hasNext())
		{
			AlarmObject alarm = (AlarmObject)iterator.next();
			
			//可以根据告警当前id进行比较
			if( alarm.getOltId() == oltNode.getNodeInfo().getId()
				&&(alarm.getAlarmType() >=0x8001&&alarm.getAlarmType() <=0x800a))
			{
				String dn = AlarmEventHelper.getDNString(alarm);
				if(dn.equals(portDn))
				{
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Returns true when eastNodeDn can be reached from westNodeDn by following links backward from
	 * target to source. Equal DNs return true at once. Otherwise every component from the OLT
	 * level up to the shorter DN length, capped at the physical port depth, must have the same
	 * kind, or the answer is false.
	 */
	public boolean hasPath(NameComponent []eastNodeDn,
			NameComponent []westNodeDn)
	{
		if (DNHelper.DNToString(eastNodeDn).equals(DNHelper.DNToString(westNodeDn)))
			return true;
		
		//两者都相同的部分不考虑
		int length = eastNodeDn.length;
		if (length > westNodeDn.length) 
			length = westNodeDn.length;
		if (length > PhyPortRMInfo.getInstance().getDNDepth())
			length = PhyPortRMInfo.getInstance().getDNDepth();
		//从olt节点开始计数
		for (int i = OLTEquipRMInfo.getInstance().getDNDepth() - 1; i < length; i++)
			if (!eastNodeDn[i].kind.equals(westNodeDn[i].kind))
				return false;
		
		// Only links whose target shares the west DN's OLT component enter the target-to-source
		// map; a target with several incoming links keeps only the last source seen.
		Iterator em = nemodel.getAllConnectObjs().iterator();
		HashMap linksMap = new HashMap();
		while (em.hasNext())
		{
			Link link = (Link)em.next();
			String westDn = ((DefaultNE)link.getTarget()).getID().toString();	
			NameComponent[] tmpDn = DNHelper.stringToDN(westDn);
			if (tmpDn[OLTEquipRMInfo.getInstance().getDNDepth() - 1].kind.equals(
					westNodeDn[OLTEquipRMInfo.getInstance().getDNDepth() - 1].kind))
				linksMap.put(westDn, ((DefaultNE)link.getSource()).getID().toString());
		}
		
		String westDn = DNHelper.DNToString(westNodeDn);
		HashSet visited = new HashSet();
		// For example, with links A→B and B→C (source→target), a walk starting at C visits C, then
		// B, then A. It stops with false when the map has no entry, leaving westDn null, or when a
		// DN repeats, which prevents looping on a cycle.
		while (westDn != null && 
				!westDn.equals(DNHelper.DNToString(eastNodeDn)))
		{
			if (!visited.add(westDn))
				return false;
			String eastDn = (String)linksMap.get(westDn);
			westDn = eastDn;
		}
		
		if (westDn == null)
			return false;

		return true;
	}
	
	public void mouseReleased(MouseEvent event)
	{
 		// A right-button release without Shift cancels the pending link instead of going to the
 		// default marquee handling.
 		if (isPopupTrigger(event))
        {
 			cleanAll();        
            return;
        }
        super.mouseReleased(event);
	}

	public void mouseMoved(MouseEvent event)
	{
		// Marks the event consumed, then draws the rubber band only while a first cell is chosen
		// and the pointer has actually moved.
		graph.setCursor(new Cursor(Cursor.CROSSHAIR_CURSOR));
		event.consume();
		current = event.getPoint();
		if (oldp != null && !current.equals(oldp) && firstCell != null)
		{
			Graphics g = graph.getGraphics();
			Color bg = graph.getBackground();
			Color fg = graph.getMarqueeColor();
	
			g.setColor(fg);
			// XOR against the background means drawing the same line twice restores the pixels,
			// which overlay relies on to erase the old segment.
			g.setXORMode(bg);
	
			overlay(g, true);
		}
		oldp = current;
	}
	
	/**
	 * Draws the line currently being created.
	 */
	public void overlay(Graphics g, boolean clear)
	{
		if (firstCell != null)
		{
			// The first line, from start to oldp, erases the previous segment under XOR; the
			// second draws the new one to current.
			g.drawLine((int)start.getX(), (int)start.getY(), (int)oldp.getX(), (int)oldp.getY());
			g.drawLine((int)start.getX(), (int)start.getY(), (int)current.getX(), (int)current.getY());
		}
		super.overlay(graph, g, clear);
	}
	
	public boolean isForceMarqueeEvent(MouseEvent e)
	{
		// Returning true for every single click makes the graph route those presses to this
		// handler.
		return e.getClickCount() == 1 || super.isForceMarqueeEvent(e);		
	}
}
