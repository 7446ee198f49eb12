/*
 * Supplies the JGraph vertex view for group cells, painted by one JGraphGroupRenderer shared by
 * every instance. At construction the view keeps the AttachManager of a DefaultGroupCell. It
 * places a hot point from the renderer's icon bounds. Leaf and opaque views are hit-tested against
 * those icon bounds only; other views defer to their child views.
 */
package com.rallevik.graph.ui.view;

import com.rallevik.graph.network.AttachManager;
import com.rallevik.graph.ui.render.JGraphGroupRenderer;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import java.util.Iterator;

import org.jgraph.JGraph;
import org.jgraph.graph.CellView;
import org.jgraph.graph.CellViewRenderer;
import org.jgraph.graph.GraphConstants;
import org.jgraph.graph.VertexView;

public class DefaultGroupView extends VertexView {
        AttachManager  attachManager = null ;
        /**
         * Static, so every group view passes itself to this same renderer; any state the renderer
         * holds is shared by all of them.
         */
        public static transient JGraphGroupRenderer renderer = new JGraphGroupRenderer();

    /** Constructs a rectangle view for the specified object. */
    public DefaultGroupView(Object cell) {
        super(cell);
        // For any other cell type attachManager stays null.
        if(cell instanceof DefaultGroupCell)
             attachManager = ((DefaultGroupCell)cell).getAttachManager() ;
    }
    /**获取热点*/
    public Point getHotPoint(){
        Point hotPoint = null;

        Rectangle2D iconBounds = renderer.getIconBounds(this);
        // Without icon bounds there is no hot point, and callers receive null.
        if(iconBounds == null )  return null;
        Rectangle rect =  iconBounds.getBounds();
        Object   objcell = getCell();
        // For a group cell the point sits on the icon's right edge, 4 pixels below its top: an
        // icon at (10,20) sized 32x32 gives (42,24); any other cell uses the icon's top-left
        // corner (10,20).
        if(objcell instanceof DefaultGroupCell)
            hotPoint = new Point((int)(rect.x + rect.getWidth()), rect.y +4 );
        else
            hotPoint = new Point(rect.x, rect.y);
        return hotPoint;
     }
      public AttachManager  getAttachManager(){
         return  attachManager ;
      }
    /** Returns the renderer to paint the cell. */
    public CellViewRenderer getRenderer() {

             return renderer;
    }

    /** Returns true if this view intersects the given rectangle r. */
    public boolean intersects(JGraph graph, Rectangle2D r) {
        // Hits count only inside the icon bounds, so parts of the vertex outside them do not
        // select it.
        if (isLeaf() || GraphConstants.isOpaque(getAllAttributes())) {
            Rectangle2D bounds = renderer.getIconBounds(this);
            return bounds != null && bounds.intersects(r);
        }
        else {
            // Iterate over all children and check intersection
            Iterator it = childViews.iterator();
            // Stops at the first child that intersects; a view with no children returns false.
            while (it.hasNext())
                if (((CellView) it.next()).intersects(graph, r))
                    return true;
            return false;
        }
    }

 }
