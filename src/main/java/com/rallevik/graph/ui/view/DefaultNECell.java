/*
 * Wraps a DefaultNE as a JGraph vertex cell whose user object is that element. Construction asks
 * the ClassManager singleton for a legend by passing this cell and stores the result on the
 * element as well, so both report the same legend. changeLocation moves the cell by sending new
 * bounds of the same width and height to ClassManager.notifyObjectChanged rather than by editing
 * its attributes. compareTo sorts cells by element name, ignoring case.
 */
package com.rallevik.graph.ui.view;

import com.rallevik.graph.base.ILegend;
import com.rallevik.graph.base.ILegended;
import com.rallevik.graph.network.AttachManager;
import com.rallevik.graph.network.ClassManager;
import com.rallevik.graph.network.DefaultNE;

import java.awt.Point;
import java.awt.geom.Rectangle2D;
import java.util.HashMap;
import java.util.Map;

import org.jgraph.graph.DefaultGraphCell;
import org.jgraph.graph.GraphConstants;

/**
 * used to <code>ne</code> as Vertex
 */
public class DefaultNECell extends DefaultGraphCell implements ILegended,Comparable{
    DefaultNE ne = null;
    ILegend legend = null;

    public DefaultNECell(DefaultNE ne) {
        super(ne);
        this.ne = ne;
        init();
    }

    /**
     * Called after ne is assigned, because the legend is written onto ne.
     */
    private void init() {
        legend = ClassManager.getInstance().getLegend(this);
        ne.setLegend(legend);
     }
     public DefaultNE getNE() {
        return ne;
     }
     public ILegend getLegend(){
        return legend ;
     }
     public AttachManager getAttachManager(){
        return ne.getAttachManager() ;
     }
     public void changeLocation(Point locate){
      Map map = new HashMap();
      Rectangle2D bound = null;
      // Bounds must already be present, since the size is taken from them: bounds (0,0,60,20)
      // moved to (100,40) give (100,40,60,20).
      bound=GraphConstants.getBounds(this.getAttributes());
        Rectangle2D     newbound = new Rectangle2D.Double(locate.getX(),locate.getY(),
                                                                                                                            bound.getWidth(),bound.getHeight()) ;

          GraphConstants.setBounds(map,newbound);

           ClassManager.getInstance().notifyObjectChanged(this,map);
     }
     public Rectangle2D getBound(){
        return GraphConstants.getBounds(this.getAttributes());
     }
     public int compareTo(Object obj) {
         DefaultNE thisNe = this.getNE();
         // Comparing with an object that is not a DefaultNECell throws ClassCastException; "Olt"
         // and "OLT" compare as 0.
         DefaultNE anotherNe = ((DefaultNECell)obj).getNE();

         return thisNe.getName().compareToIgnoreCase(anotherNe.getName());
     }
}
