/*
 * Toolbar action bound to a graph. Its actionPerformed reads the graph through getGraph and
 * returns when it is null, and it makes no change to the graph.
 */
package com.rallevik.graph.plugin.action;

import com.rallevik.graph.plugin.basic.AbstractToolbuttonAction;
import com.rallevik.graph.ui.view.MyGraph;

import java.awt.event.ActionEvent;

/**
 * 后退
 */
public class BackwardTopo extends AbstractToolbuttonAction {

    /**
     * @param graph
     */
    public BackwardTopo(MyGraph graph) {
        super(graph);
    }

    public BackwardTopo() {
        super();
    }

    public void actionPerformed(ActionEvent e) {
        MyGraph graph = getGraph();
        if (graph == null) {
            return;
        }
    }
}
