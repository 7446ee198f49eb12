/*
 * Supplies the JGraph edge view for link cells, all painted by one static DefaultLinkRenderer. At
 * construction it keeps the AttachManager of a DefaultLinkCell, and it places the hot point at the
 * centre of the edge's bounding box.
 */
package com.rallevik.graph.ui.view;

import com.rallevik.graph.network.AttachManager;
import com.rallevik.graph.ui.render.DefaultLinkRenderer;

import java.awt.Point;
import java.awt.Rectangle;

import org.jgraph.graph.CellViewRenderer;
import org.jgraph.graph.EdgeView;

/**
 * DefaultLinkView is used to display ne link.
 */
public class DefaultLinkView extends EdgeView {
    AttachManager  attachManager = null ;
    Point hotPoint = null;
    /** Shared renderer for all link views */
    public static transient   DefaultLinkRenderer renderer = new DefaultLinkRenderer();

    public DefaultLinkView(Object cell) {
        super(cell);
        if(cell instanceof DefaultLinkCell){
          // Any other cell type leaves attachManager null.
          attachManager = ((DefaultLinkCell)cell).getAttachManager() ;
        }

    }

  public AttachManager  getAttachManager(){
     return  attachManager ;
  }

  public Point getHotPoint(){
        Rectangle rect =this.getBounds().getBounds() ;
        // Recomputed and stored on every call: bounds (10,10,100,40) give the point (60,30).
        hotPoint = new Point((int)rect.getCenterX(),(int)rect.getCenterY());
        return hotPoint;
     }
    public CellViewRenderer getRenderer() {
        return renderer;
    }

    /** Returns the renderer as a DefaultLinkRenderer */
    DefaultLinkRenderer getEdgeRenderer() {
         // The cast succeeds as long as getRenderer returns the shared DefaultLinkRenderer.
         return (DefaultLinkRenderer)getRenderer();
    }
}
