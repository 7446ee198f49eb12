/*
 * Routes mouse events on the graph to registered click actions, and falls back to the default
 * marquee selection for everything but right-clicks.
 */
package rallevik.ems.gui.addon;

import com.rallevik.graph.base.ICellClickAction;
import com.rallevik.graph.configuration.IConfigurationProduce;
import com.rallevik.graph.ui.view.MyGraph;

import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.jgraph.JGraph;
import org.jgraph.graph.BasicMarqueeHandler;

/**
 * 
 * 图形右键菜单事件处理
 */

public class PortMarqueeHandle extends BasicMarqueeHandler {

	MyGraph graph = null;

	List list = new ArrayList();

	/**
	 * Registers a PortAction during construction, so port popups work as soon as the handler is
	 * installed.
	 */
	public PortMarqueeHandle(MyGraph graph, IConfigurationProduce configuration) {
		super();
		this.graph = graph;
		addMouseHandle(configuration);
	}

	private void addMouseHandle(IConfigurationProduce configuration) {
		PortAction r_action = new PortAction();
		r_action.setGraph(graph);
		r_action.setConfiguration(configuration);
		this.registerMouseAction(r_action);
	}

	/**
	 * The list accepts any Object. An entry that is not an ICellClickAction fails its cast at
	 * dispatch, and that failure is caught and printed like any other error.
	 */
	public void registerMouseAction(Object action) {
		list.add(action);
	}

	public void removeMouseAction(ICellClickAction action) {
		list.remove(action);
	}

	public void handleMarqueeEvent(MouseEvent event, JGraph graph1,
			Rectangle2D bounds) {
		// Each action is given the graph that raised the event before it runs. An exception from
		// one action is printed and does not stop the actions after it.
		for (int i = 0; i < list.size(); i++) {
			try {
				ICellClickAction action = (ICellClickAction) list.get(i);
				action.setGraph((MyGraph) graph1);
				action.handleMarqueeEvent(event, bounds);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		// marquee selection
		if (!isPopupTrigger(event)) {
			super.handleMarqueeEvent(event, graph, bounds);
		}
	}

	/**
	 * Right-clicks and double-clicks are forced into marquee handling, so they reach
	 * handleMarqueeEvent instead of the graph's default handling.
	 */
	public boolean isForceMarqueeEvent(MouseEvent e) {
		return isPopupTrigger(e) || super.isForceMarqueeEvent(e)
				|| e.getClickCount() == 2;
	}

	protected boolean isPopupTrigger(MouseEvent e) {
		if (e == null) {
			return false;
		} else {
			return SwingUtilities.isRightMouseButton(e);
		}
	}

}
