package com.rallevik.graph.plugin.addon;

import com.rallevik.graph.base.ITreePanel;
import com.rallevik.graph.plugin.basic.AbstractActionDefault;

import java.awt.event.ActionEvent;

import javax.swing.JTree;

/*
 * 该动作实现JTree的展开全部功能 
 */
public class ExpandAll extends AbstractActionDefault {

    /*
     * (non-Javadoc)
     * 
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent e) {

        Object[] args = getArgs();
        if (args == null || args.length < 1)
            return;
        Object arg = args[0];
        if (arg instanceof ITreePanel) {
            // Every row is expanded in turn; rows revealed by an expansion are visited as the count grows.
            JTree tree = ((ITreePanel) arg).getTree();
            // 展开全部代码
            for (int i = 0; i < tree.getRowCount(); i++)
                tree.expandRow(i);
        }
    }

}
