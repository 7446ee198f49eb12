/*
 * Marquee handler for a MyGraph that passes every marquee event to a list of registered cell-click
 * actions. The constructor registers a right-click action and a double-click action.
 * isForceMarqueeEvent claims right clicks and double clicks, so those events reach
 * handleMarqueeEvent. jgraph's default marquee handling then runs only for clicks that are not
 * right clicks.
 */
package com.rallevik.graph.ui.view;

import com.rallevik.graph.base.ICellClickAction;
import com.rallevik.graph.plugin.addon.DoubleClickCellAction;
import com.rallevik.graph.plugin.addon.RightClickCellAction;
import com.rallevik.graph.plugin.basic.AbstractCellAction;

import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.jgraph.JGraph;
import org.jgraph.graph.BasicMarqueeHandler;

public class MyBasicMarqueeHandler extends BasicMarqueeHandler
{
	List list = new ArrayList();
	MyGraph graph = null;
	
	public MyBasicMarqueeHandler(MyGraph graph)
	{
		this.graph = graph;		
		addMouseHandle();
	}
	
	
	// 鼠标动作注册,后续增加的新动作也在此注册
		private void addMouseHandle()
		{
			AbstractCellAction r_action= new RightClickCellAction();
				r_action.setGraph(this.graph);
				
			AbstractCellAction d_action  = new DoubleClickCellAction();
				d_action.setGraph(this.graph);
				
			registerMouseAction(r_action);
			registerMouseAction(d_action);
		}
	 
		/**
		 * Accepts any Object, but handleMarqueeEvent casts each entry to ICellClickAction; the
		 * ClassCastException for any other type is caught and printed there.
		 */
		public void registerMouseAction(Object action)
		{
			list.add(action);
		}
		public void removeMouseAction(ICellClickAction action)
		{
			list.remove(action);
		}
	
	public void handleMarqueeEvent(MouseEvent event, JGraph jgraph, Rectangle2D bounds)
	{
		int i = 0;
		for (; i < list.size(); i++)
		{
			try
			{
				// Errors are handled per action, so one failing action does not stop the actions
				// after it.
				ICellClickAction action = (ICellClickAction) list.get(i);
				// Each action is rebound to the graph the event came from, which must be a MyGraph
				// for this cast.
				action.setGraph((MyGraph)jgraph);
				action.handleMarqueeEvent(event, bounds);
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
		}
		
		// For right clicks the default selection marquee is skipped; the registered actions have
		// already seen the event.
		if (isPopupTrigger(event))
		{

		}
		else
			super.handleMarqueeEvent(event, graph, bounds);
	}
	
	public boolean isForceMarqueeEvent(MouseEvent e)
	{
		return isPopupTrigger(e) || super.isForceMarqueeEvent(e)
				|| e.getClickCount() == 2;
	}	
	
	protected boolean isPopupTrigger(MouseEvent e)
	{
		if (e == null)
		{
			return false;
		}
		return SwingUtilities.isRightMouseButton(e);
	}	
}
