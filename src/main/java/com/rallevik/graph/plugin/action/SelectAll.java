/*
 * Selects every top-level cell of the graph, replacing each DefaultGroupCell root with its direct
 * children so that the group's members are selected instead of the group.
 */
package com.rallevik.graph.plugin.action;

import com.rallevik.graph.plugin.basic.AbstractToolbuttonAction;
import com.rallevik.graph.ui.view.DefaultGroupCell;
import com.rallevik.graph.ui.view.MyGraph;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

/**
 * 全选单元
 */
public class SelectAll extends AbstractToolbuttonAction {

	/**
	 * @param graph
	 */
	public SelectAll(MyGraph graph) {
        super(graph);
	}

	/* (non-Javadoc)
	 * @see com.rallevik.graph.plugin.basic.AbstractToolbuttonAction#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent e) {
        Object[] cells=graph.getRoots();
        if (cells.length > 0) {
            List list = new ArrayList();
            for (int i=0; i<cells.length; i++) {
                // Only one level is expanded: a group with no children contributes nothing, and
                // any nested group inside it is added as it is.
                if (cells[i] instanceof DefaultGroupCell) {
                    int childnum = getGraph().getModel().getChildCount(cells[i]);
                    if (childnum > 0) {
                        for (int j=0; j < childnum; j++)
                            list.add(getGraph().getModel().getChild(cells[i], j));
                    }
                }
                else {
                    list.add(cells[i]);
                }
            }
            cells = list.toArray();
        }
        // With no roots, the empty array passes through unchanged; addSelectionCells adds to the
        // current selection rather than replacing it.
        getGraph().addSelectionCells(cells);
	}

}
