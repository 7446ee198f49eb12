/*
 * Holds the graph a mouse handler works on and fans one accepted event out to the configured
 * actions. setGraph must be called first, because handleMarqueeEvent does nothing while the graph
 * is null.
 */
package com.rallevik.graph.plugin.basic;

import com.rallevik.graph.base.ICellClickAction;
import com.rallevik.graph.base.IFTObject;
import com.rallevik.graph.ui.view.MyGraph;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.util.List;

import org.jgraph.graph.DefaultGraphCell;

/**
 * Base of the mouse actions run by MyBasicMarqueeHandler. An accepted event on a cell runs the
 * actions configured for the cell's class and this action's click kind (getType) in the plugin
 * file, with the arguments {graph, user object, panel}.
 */
public abstract class AbstractCellAction extends AbstractActionDefault implements ICellClickAction {

    protected MyGraph graph = null;

    public AbstractCellAction() {
    }

    public void setGraph(MyGraph graph) {
        this.graph = graph;
    }

    public MyGraph getGraph() {
        return this.graph;
    }

    public abstract boolean accept(MouseEvent event);

    public abstract String getType();

    /**
     * The user object of the top cell under the pointer, or null.
     */
    private Object getUserObject(MouseEvent event) {
        // Only DefaultGraphCell cells yield a user object here; any other cell, or empty space,
        // gives null and stops the dispatch.
        Object cell = graph.getFirstCellForLocation(event.getX(), event.getY());
        if (cell instanceof DefaultGraphCell)
            return ((DefaultGraphCell) cell).getUserObject();
        return null;
    }

    public void handleMarqueeEvent(MouseEvent event, Rectangle2D bounds) {
        if (graph == null || !accept(event))
            return;
        Object userObj = getUserObject(event);
        if (!(userObj instanceof IFTObject))
            return;
        // The lookup key is the class name plus getType, so the same cell class can have different
        // action lists for different click kinds.
        List actions = PluginUtilFactory.getInstance().getCellAction(
                ((IFTObject) userObj).getClassName(), getType());
        if (actions == null)
            return;
        Object[] args = new Object[] { graph, userObj, graph.getPanel() };
        for (int i = 0; i < actions.size(); i++) {
            Object action = actions.get(i);
            // ICellClickAction is tested first because cell actions also extend
            // AbstractActionDefault; such actions get the graph and the original event instead of
            // the argument array.
            if (action instanceof ICellClickAction) {
                ((ICellClickAction) action).setGraph(graph);
                ((ICellClickAction) action).handleMarqueeEvent(event, bounds);
            } else if (action instanceof AbstractActionDefault) {
                ((AbstractActionDefault) action).setArgs(args);
                ((AbstractActionDefault) action).actionPerformed(new ActionEvent(graph,
                        ActionEvent.ACTION_PERFORMED, getType()));
            }
        }
        // The event is marked consumed whenever a list was found, even an empty one.
        event.consume();
    }

    /**
     * Running this as a plain action does nothing; the work happens in handleMarqueeEvent.
     */
    public void actionPerformed(ActionEvent e) {
    }
}
