/*
 * Shows the properties of the network element selected in a graph or a tree. As a listener for
 * both selection kinds, it takes the selected cell's or node's user object and refills the
 * PropertyTable when that object is a DefaultNE. init must run before display, since it places the
 * table in the scroll pane and the scroll pane in the panel. Selections without a DefaultNE leave
 * the previous element shown.
 */
package com.rallevik.graph.plugin.panel;

import com.rallevik.graph.network.DefaultNE;
import com.rallevik.graph.network.PropertyTable;
import com.rallevik.graph.ui.view.MyGraph;

import java.awt.BorderLayout;

import javax.swing.JScrollPane;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;

import org.jgraph.event.GraphSelectionEvent;
import org.jgraph.event.GraphSelectionListener;
import org.jgraph.graph.DefaultGraphCell;

public class PropertyTablePanel extends AbstractPanel implements GraphSelectionListener, TreeSelectionListener
{
  JScrollPane jScrollPane_main = new JScrollPane();
  PropertyTable table = new PropertyTable();

  public PropertyTablePanel()
  {
  }

  public void init()
  {
    jScrollPane_main.getViewport().add(table, null);
    setLayout(new BorderLayout());
    add(jScrollPane_main, BorderLayout.CENTER);
  }

    public void valueChanged(GraphSelectionEvent e)
    {
        // Events from other JGraph instances are ignored; only MyGraph sources update the table.
        if(!(e.getSource()instanceof MyGraph)){
            return;
        }

       Object cell=e.getCell();
       if(!(cell instanceof DefaultGraphCell)){
           return;
       }
       Object obj=((DefaultGraphCell)cell).getUserObject();

       if(obj instanceof DefaultNE){
           table.initTable((DefaultNE)obj);
       }
    }

    public void valueChanged(TreeSelectionEvent e)
    {

        // The path's last component is unwrapped when it is a tree node, so the table
        // updates when it or the node's user object is a DefaultNE.
        Object obj= e.getPath().getLastPathComponent();
        if(obj instanceof DefaultMutableTreeNode){
            obj=((DefaultMutableTreeNode)obj).getUserObject();
        }
        if(obj instanceof  DefaultNE){
            table.initTable((DefaultNE)obj);
        }
    }

}
