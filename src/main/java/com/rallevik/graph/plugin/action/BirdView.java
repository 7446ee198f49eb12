/*
 * Shows an overview panel of the graph in one dialog that every instance shares through a static
 * field. The action builds the panel from the graph and a GraphPanel passed as its third argument,
 * creates the dialog on first use, then centers and shows it. changeBirdView swaps the panel
 * inside an existing dialog, and changeLocale, reached through the locale observer registered in
 * the constructor, retitles it.
 */
package com.rallevik.graph.plugin.action;

import com.rallevik.commons.i18n.LocaleObserver;
import com.rallevik.graph.Messages;
import com.rallevik.graph.network.GraphPanel;
import com.rallevik.graph.plugin.basic.AbstractToolbuttonAction;
import com.rallevik.graph.ui.view.GraphOverViewPanel;
import com.rallevik.graph.ui.view.MyGraph;
import com.rallevik.graph.util.GraphUtil;
import com.rallevik.graph.util.NormalDialog;

import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.JDialog;
import javax.swing.JPanel;

import rallevik.ems.gui.draw.UI.OptUI;

/**
 * 鸟瞰视图   
 * @see    com.rallevik.graph.ui.view.GraphOverViewPanel
 * @see    com.rallevik.graph.plugin.basic.AbstractToolbuttonAction
 */
public class BirdView extends AbstractToolbuttonAction implements LocaleObserver{
   /**
    * Shared by every BirdView and by the static changeBirdView; it stays null until the first
    * action that passes the argument check.
    */
   private static JDialog dlg = null;
    /**
     * @param graph
     */
    public BirdView(MyGraph graph) {
        super(graph);
        OptUI.addObserver(this);
    }

    /* (non-Javadoc)
     * @see com.rallevik.graph.plugin.basic.AbstractToolbuttonAction#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent actionEvent) {
        Object[] objs=getArgs();
        // Needs at least three arguments with a GraphPanel at index 2; otherwise nothing is shown.
        if(objs==null||objs.length<3||!(objs[2] instanceof GraphPanel)) return;
        JPanel panel=GraphOverViewPanel.createOverviewPanel(getGraph(),(GraphPanel)objs[2]);
        // The dialog is built once, around the first panel; changeBirdView is the path that
        // replaces its content afterwards.
        if(dlg==null){
            dlg=NormalDialog.ShowDialog(getParentFrame(),panel,Messages.getString("BirdView.title"),new Dimension(200,200));
        }
        GraphUtil.CenterWindow(dlg);
        dlg.setVisible(true);
    }
    
    public static void changeBirdView(MyGraph graph,GraphPanel graphPanel){
        // Before the dialog exists there is nothing to update.
        if(dlg==null)
            return;
        JPanel panel=GraphOverViewPanel.createOverviewPanel(graph,graphPanel);
        dlg.getContentPane().removeAll();
        dlg.getContentPane().add(panel);
        // Refreshes the newly added panel after the content pane has been emptied and refilled.
        panel.updateUI();
    }
	public void changeLocale() {
		if (dlg != null) {
			dlg.setTitle(Messages.getString("BirdView.title"));
		}
	}
}
