/*
 * Cell action of the double-click type that accepts a mouse event only when its click count is
 * exactly 2.
 */
package com.rallevik.graph.plugin.addon;

import com.rallevik.graph.plugin.basic.AbstractCellAction;
import com.rallevik.graph.ui.GlobalContext;

import java.awt.event.MouseEvent;

public class DoubleClickCellAction extends AbstractCellAction {

    public boolean accept(MouseEvent event) {
        if (event.getClickCount() == 2)
            return true;
        return false;
    }

    public String getType() {
        return GlobalContext.DOUBLECLICK;
    }

}
