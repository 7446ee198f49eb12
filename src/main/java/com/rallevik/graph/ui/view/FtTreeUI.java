/*
 * Tree UI that always shows root handles and draws no connecting lines, by overriding the hooks
 * BasicTreeUI calls to paint them.
 */
package com.rallevik.graph.ui.view;

import javax.swing.plaf.basic.BasicTreeUI;

/**
 * Tree look of FtTree: no connecting lines between the nodes; the icons carry the alarm state.
 */
public class FtTreeUI extends BasicTreeUI {

    /**
     * Returning true ignores the tree's own root-handle setting.
     */
    protected boolean getShowsRootHandles() {
        return true;
    }

    protected void paintHorizontalLine(java.awt.Graphics g, javax.swing.JComponent c, int y, int left,
            int right) {
    }

    protected void paintVerticalLine(java.awt.Graphics g, javax.swing.JComponent c, int x, int top,
            int bottom) {
    }
}
