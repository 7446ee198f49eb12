/*
 * Collapses the tree of the ITreePanel given as the first argument.
 */
package com.rallevik.graph.plugin.addon;

import com.rallevik.graph.base.ITreePanel;
import com.rallevik.graph.plugin.basic.AbstractActionDefault;

import java.awt.event.ActionEvent;

import javax.swing.JTree;

/*
 * 该动作实现JTree的收起全部功能 
 */
public class CollapseAll extends AbstractActionDefault {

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
            // Only row 0, the topmost visible row, is collapsed, which hides the rows nested under
            // it; null or empty arguments, or another panel type, do nothing.
            JTree tree = ((ITreePanel) arg).getTree();
            // 收起全部代码
            tree.collapseRow(0);
        }
    }

}
