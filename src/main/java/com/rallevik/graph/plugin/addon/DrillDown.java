/*
 * Drills down into a network element. On a marquee event it finds the graph cell under the mouse.
 * If that cell's user object is a DefaultNE that allows drilling, it replaces the graph's model
 * with the element's lower-level model.
 */
package com.rallevik.graph.plugin.addon;

import com.rallevik.graph.model.MyGraphModel;
import com.rallevik.graph.network.DefaultNE;
import com.rallevik.graph.plugin.basic.AbstractCellAction;
import com.rallevik.graph.ui.GlobalContext;
import com.rallevik.graph.util.GraphUtil;

import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;

import org.jgraph.graph.DefaultGraphCell;

/*
 * 双击钻取事件的动作实现 
 */
public class DrillDown extends AbstractCellAction {

    public DrillDown() {
    }

    public void handleMarqueeEvent(MouseEvent event, Rectangle2D bounds) {
        Object obj = graph.getFirstCellForLocation(event.getX(), event.getY());

        if (obj == null)
            return;
        DefaultGraphCell cell = (DefaultGraphCell) obj;
        Object tmp = cell.getUserObject();
        if (tmp == null || !(tmp instanceof DefaultNE))
            return;
        final DefaultNE userObj = (DefaultNE) tmp;
        if (!userObj.canDrillDown())
            return;

        // A model the graph already keeps for this cell is reused, and only when none is found is
        // one built through GraphUtil; a null result leaves the current model in place.
        tmp = graph.getDrillModel(cell);
        MyGraphModel model = null;
        if (tmp != null && tmp instanceof MyGraphModel) {
            model = (MyGraphModel) tmp;
        } else {
            model = GraphUtil.getDrillDownModel(userObj, false);
        }
        if (model != null) {
            graph.setModel(model);
        }
    }

    public boolean accept(MouseEvent event) {
        return true;
    }

    public String getType() {
        return GlobalContext.DOUBLECLICK;
    }

}
