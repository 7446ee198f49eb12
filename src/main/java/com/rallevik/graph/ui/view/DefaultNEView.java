/*
 * Supplies the JGraph vertex view for element cells, painted by one DefaultNERenderer shared by
 * every instance. At construction the view keeps the AttachManager of a DefaultNECell. It places
 * its hot point from the renderer's icon bounds, differently for Card elements and for other
 * elements. Leaf and opaque views are hit-tested against the icon only, and other views ask their
 * children.
 */
package com.rallevik.graph.ui.view;

import com.rallevik.graph.network.AttachManager;
import com.rallevik.graph.network.Card;
import com.rallevik.graph.ui.render.DefaultNERenderer;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import java.util.Iterator;

import org.jgraph.JGraph;
import org.jgraph.graph.CellView;
import org.jgraph.graph.CellViewRenderer;
import org.jgraph.graph.GraphConstants;
import org.jgraph.graph.VertexView;

public class DefaultNEView extends VertexView {
        AttachManager  attachManager = null ;
        /**
         * Static, so all element views share this renderer and pass themselves to getIconBounds on
         * each call.
         */
        public static transient DefaultNERenderer renderer = new DefaultNERenderer();

    /** Constructs a rectangle view for the specified object. */
    public DefaultNEView(Object cell) {
        super(cell);
        // Any other cell type leaves attachManager null.
        if(cell instanceof DefaultNECell)
             attachManager = ((DefaultNECell)cell).getAttachManager() ;
    }
    /**获取热点*/
    public Point getHotPoint(){
        Point hotPoint = null;

        Rectangle2D iconBounds = renderer.getIconBounds(this);
        // No icon bounds means no hot point; callers get null.
        if(iconBounds == null )  return null;
        Rectangle rect =  iconBounds.getBounds();
        Object   objcell = this.getCell();
        // For an icon at (10,20) sized 32x32: a Card gets the centre (26,36), any other element
        // gets the right edge 4 pixels down (42,24), and a non-element cell gets the corner
        // (10,20).
        if(objcell instanceof DefaultNECell)
           if( ((DefaultNECell)objcell).getNE() instanceof Card)
              hotPoint = new Point((int)(rect.getCenterX()), (int)(rect.getCenterY()));
           else
               hotPoint = new Point((int)(rect.x + rect.getWidth()), rect.y +4);
         else
            hotPoint = new Point(rect.x, rect.y);
        return hotPoint;
     }


      public AttachManager  getAttachManager(){
         return  attachManager ;
      }
    /** Returns the renderer to paint the cell  */
    public CellViewRenderer getRenderer() {
             return renderer;
    }

    /** Returns true if this view intersects the given rectangle r. */
    public boolean intersects(JGraph graph, Rectangle2D r) {
        // Only the icon area counts as a hit, so the rest of the vertex bounds cannot select a
        // leaf or opaque view.
        if (isLeaf() || GraphConstants.isOpaque(getAllAttributes())) {
            Rectangle2D bounds = renderer.getIconBounds(this);
            return bounds != null && bounds.intersects(r);
        }
        else {
            // Iterate over all children and check intersection
            Iterator it = childViews.iterator();
            // Returns true at the first intersecting child; a view with no children returns false.
            while (it.hasNext())
                if (((CellView) it.next()).intersects(graph, r))
                    return true;
            return false;
        }
    }

 }
