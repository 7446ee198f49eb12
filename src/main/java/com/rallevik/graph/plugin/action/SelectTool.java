/*
 * Returns the graph to its default interaction mode. If the panel's line button is selected it is
 * clicked to turn it off, and then the marquee handler saved at construction is restored.
 */
package com.rallevik.graph.plugin.action;

import com.rallevik.graph.plugin.basic.AbstractToolbuttonAction;
import com.rallevik.graph.ui.view.MyGraph;

import java.awt.event.ActionEvent;

import javax.swing.JToggleButton;

import rallevik.ems.gui.view.top.mainTop.neMap.AbstractTopoPanel;

import org.jgraph.graph.BasicMarqueeHandler;

/**
 * 缺省模式   
 * @see    com.rallevik.graph.plugin.basic.AbstractToolbuttonAction
 * @see    org.jgraph.graph.BasicMarqueeHandler
 */
public class SelectTool extends AbstractToolbuttonAction {
    private BasicMarqueeHandler oldHandle = null;
    private AbstractTopoPanel graphPanel = null;
    /**
     * @param graph
     */
    public SelectTool(MyGraph graph , AbstractTopoPanel graphPanel) {
        super(graph);
        this.graphPanel = graphPanel;
        // Captured once here from the panel's graph, so every later action restores whatever
        // handler was installed when this action was built.
        this.oldHandle = graphPanel.getGraph().getMarqueeHandler();
    }

    /* (non-Javadoc)
     * @see com.rallevik.graph.plugin.basic.AbstractToolbuttonAction#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent actionEvent) {
        JToggleButton jtb = this.graphPanel.getLineButton();
        // doClick fires the button's own listeners, so leaving line mode runs the same code as a
        // user's click.
        if(jtb.getModel().isSelected())jtb.doClick();
        graph.setMarqueeHandler(oldHandle);
    }

}
