/*
 * Marquee handler for a MyGraph that forwards each marquee event to an ordered list of click
 * actions. At construction it registers a right-click action wired to the given configuration.
 * Each action in turn gets the event's graph set on it and then handles the event; an exception
 * from one action is printed and the rest still run. Right-button events then skip the default
 * marquee behaviour, while other events fall through to it.
 */
package com.rallevik.graph.configuration;

import com.rallevik.graph.base.ICellClickAction;
import com.rallevik.graph.ui.view.MyGraph;

import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.jgraph.JGraph;
import org.jgraph.graph.BasicMarqueeHandler;

public class  ConfigurationBasicMarqueeHandler extends BasicMarqueeHandler 
{

	/**
	 * Entries must implement ICellClickAction; any other entry fails the cast in
	 * handleMarqueeEvent, which is caught and printed.
	 */
	List list = new ArrayList(); 
	
	MyGraph graph = null;
	public ConfigurationBasicMarqueeHandler(MyGraph graph,IConfigurationProduce configuration){
		super();
		this.graph = graph;
		
		addMouseHandle(configuration);			
	}

	private void addMouseHandle(IConfigurationProduce configuration){
		//right click
		ConfigurationRightClickCellAction r_action = new ConfigurationRightClickCellAction();
		r_action.setGraph(graph);
		r_action.setConfiguration(configuration);		
		registerMouseAction(r_action);
	}
	
	public void registerMouseAction(Object action){		
		list.add(action);
	}
	
	public void removeMouseAction(ICellClickAction action){
		list.remove(action);
	}
	
	
	public void handleMarqueeEvent(MouseEvent event,JGraph jGraph, Rectangle2D bounds)
	{				

		for(int i=0;i<list.size();i++){
			try{
				ICellClickAction action = (ICellClickAction)list.get(i);
				action.setGraph((MyGraph)jGraph);
				action.handleMarqueeEvent(event,bounds);
			}catch (Exception ex){
				ex.printStackTrace();
			}
		}
		if (!isPopupTrigger(event)) {
		   // The base handling uses the graph passed to the constructor, not the jGraph argument.
		   super.handleMarqueeEvent(event, graph, bounds);
		}
	}
	
	public boolean isForceMarqueeEvent(MouseEvent e) {
		// Claiming right clicks and double clicks here routes them to handleMarqueeEvent instead
		// of to the graph's normal cell handling.
		return isPopupTrigger(e) || super.isForceMarqueeEvent(e) || (e.getClickCount() == 2);
	}

	protected boolean isPopupTrigger(MouseEvent e) {
		if (e==null) {
			return false;
		}
		return SwingUtilities.isRightMouseButton(e);
		
	}
}
