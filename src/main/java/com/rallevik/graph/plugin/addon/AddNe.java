/*
 * Creates a new SUBNET network element, links it to a parent and registers it with the global NE
 * model. With exactly one argument the parent is the root element of the MyGraph in that argument.
 * With more arguments the parent is the DefaultNE in the second argument.
 */
package com.rallevik.graph.plugin.addon;

import com.rallevik.graph.network.DefaultNE;
import com.rallevik.graph.plugin.basic.AbstractActionDefault;
import com.rallevik.graph.ui.GlobalContext;
import com.rallevik.graph.ui.view.MyGraph;

import java.awt.event.ActionEvent;

/*
 * 该动作完成添加网元的功能 
 */
public class AddNe extends AbstractActionDefault {

    /*
     * (non-Javadoc)
     * 
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent e) {
        Object[] args = getArgs();
        if (args.length <= 0)
            return;

        if (args.length == 1) {

            MyGraph graph = (MyGraph) args[0];
            DefaultNE ne = new DefaultNE("SUBNET", "");

            DefaultNE parent = graph.getRootNe();
            // Without a root element the new element is registered with no parent and keeps
            // whatever name its constructor set.
            if (parent != null) {
                parent.add(ne);
                ne.setParent(parent);
                // The count is read after the add, so it includes the new child: a parent named
                // Net that had two children names the new one Net--3.
                ne.setName(parent.getName() + "--" + parent.getChildCount());
            }
            // 加入网元模型
            GlobalContext.getNeModel().addNEObj(ne);
        } else {
            if (args.length <= 1)
                return;
            if (!(args[1] instanceof DefaultNE))
                return;
            DefaultNE ne = new DefaultNE("SUBNET", "");
            try {
                DefaultNE parent = (DefaultNE) args[1];
                parent.add(ne);
                ne.setParent(parent);
                ne.setName(parent.getName() + "--" + parent.getChildCount());
            } catch (Exception ex) {
                // An exception while linking is only printed; the element is still added to the
                // model below.
                ex.printStackTrace();
            }
            // 加入网元模型
            GlobalContext.getNeModel().addNEObj(ne);
        }

    }

}
