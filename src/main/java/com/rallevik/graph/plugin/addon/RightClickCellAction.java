/*
 * Opens a right-click pop-up menu chosen by what lies under the pointer, taking the place of the
 * base class's run of configured cell actions. The menus are built by PluginUtilFactory and shown
 * at the click point.
 */
package com.rallevik.graph.plugin.addon;

import com.rallevik.graph.base.IFTObject;
import com.rallevik.graph.plugin.basic.AbstractCellAction;
import com.rallevik.graph.plugin.basic.PluginUtilFactory;
import com.rallevik.graph.ui.GlobalContext;

import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.util.List;

import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import org.jgraph.graph.DefaultGraphCell;

/*
 * 右键弹出菜单: 单个网元、多个网元或空白处的菜单均由插件配置生成
 */
public class RightClickCellAction extends AbstractCellAction {

    public boolean accept(MouseEvent event) {
        return SwingUtilities.isRightMouseButton(event);
    }

    public String getType() {
        return GlobalContext.RIGHTCLICK;
    }

    /**
     * Over a cell that is part of a selection of several cells, the multi-element menu gets the
     * selected user objects; over any other cell, that cell is selected and its class's menu is
     * shown; over empty space the empty-area menu is shown. Arguments are {graph, target, panel}.
     */
    public void handleMarqueeEvent(MouseEvent event, Rectangle2D bounds) {
        // Returns without doing anything when there is no graph or the button is not the right
        // one.
        if (graph == null || !accept(event))
            return;
        PluginUtilFactory factory = PluginUtilFactory.getInstance();
        Object cell = graph.getFirstCellForLocation(event.getX(), event.getY());
        Object[] selected = graph.getSelectionCells();
        JPopupMenu pop = null;
        // Clicking empty space clears the selection before the empty-area menu is built, with null
        // as its target.
        if (cell == null) {
            graph.clearSelection();
            pop = factory.createNonePopupMenu(new Object[] { graph, null, graph.getPanel() });
        } else if (selected != null && selected.length > 1 && graph.isCellSelected(cell)) {
            Object[] objs = new Object[selected.length];
            for (int i = 0; i < selected.length; i++) {
                // Cells that aren't DefaultGraphCell instances are passed in as they are.
                objs[i] = (selected[i] instanceof DefaultGraphCell) ? ((DefaultGraphCell) selected[i])
                        .getUserObject() : selected[i];
            }
            pop = factory.createMulityPopupMenu(new Object[] { graph, objs, graph.getPanel() });
        } else {
            graph.setSelectionCell(cell);
            Object userObj = ((DefaultGraphCell) cell).getUserObject();
            // The selection has already changed by this point, so a cell without an IFTObject ends
            // up selected but shows no menu.
            if (!(userObj instanceof IFTObject))
                return;
            pop = factory.createSinglePopupMenu(((IFTObject) userObj).getClassName(),
                    new Object[] { graph, userObj, graph.getPanel() });
        }
        // When the factory gives no menu, the event is left unconsumed.
        if (pop != null) {
            pop.show(event.getComponent(), event.getX(), event.getY());
            event.consume();
        }
    }
}
