/*
 * Adds a graph to the argument handling of the base class: getGraph and getParentFrame prefer the
 * graph set here and fall back to what the arguments provide.
 */
package com.rallevik.graph.plugin.basic;

import com.rallevik.graph.ui.view.MyGraph;

import java.awt.Window;

import javax.swing.SwingUtilities;

/**
 * Base of the tool-bar actions: each works on one graph, given at construction, later by the
 * panel that owns the button, or by the pop-up menu that runs it.
 */
public abstract class AbstractToolbuttonAction extends AbstractActionDefault {

    protected MyGraph graph = null;

    public AbstractToolbuttonAction() {
        super();
    }

    public AbstractToolbuttonAction(MyGraph graph) {
        super();
        this.graph = graph;
    }

    /**
     * The graph given to the action, else the one a pop-up menu hands on as its first argument.
     */
    public MyGraph getGraph() {
        // The field wins when it is set; otherwise the first argument is used only if it is a
        // MyGraph, and the result is null when it is not.
        if (graph == null && getArgs() != null && getArgs().length > 0
                && getArgs()[0] instanceof MyGraph)
            return (MyGraph) getArgs()[0];
        return graph;
    }

    public void setGraph(MyGraph graph) {
        this.graph = graph;
    }

    /**
     * The window of the graph when it is shown, else the one found from the arguments.
     */
    public Window getParentFrame() {
        if (graph != null) {
            // A graph not yet shown in a window gives null here, so the argument scan and the main
            // frame in the parent class are tried next.
            Window w = SwingUtilities.getWindowAncestor(graph);
            if (w != null)
                return w;
        }
        return super.getParentFrame();
    }
}
