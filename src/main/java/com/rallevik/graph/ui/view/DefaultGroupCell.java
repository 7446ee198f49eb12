/*
 * Wraps an ExpandableGroup as a JGraph vertex cell whose user object is that group. During
 * construction the legend is fetched from the ClassManager singleton by passing this cell, then
 * stored on the group, so the cell and the group hold the same legend. changeLocation keeps the
 * current size and sends new bounds to ClassManager.notifyObjectChanged in a separate attribute
 * map; the cell's own attributes are not edited here. compareTo orders cells by group name,
 * ignoring case.
 */
package com.rallevik.graph.ui.view;

import com.rallevik.graph.base.ILegend;
import com.rallevik.graph.base.ILegended;
import com.rallevik.graph.network.AttachManager;
import com.rallevik.graph.network.ClassManager;
import com.rallevik.graph.network.ExpandableGroup;

import java.awt.Point;
import java.awt.geom.Rectangle2D;
import java.util.HashMap;
import java.util.Map;

import org.jgraph.graph.DefaultGraphCell;
import org.jgraph.graph.GraphConstants;

public class DefaultGroupCell extends DefaultGraphCell implements ILegended,Comparable{
    ExpandableGroup ne = null;
    ILegend legend = null;

    public DefaultGroupCell(ExpandableGroup ne) {
        super(ne);
        this.ne = ne;
        init();
    }

    /**
     * Must run after ne is assigned, because the legend is written onto ne.
     */
    private void init() {
        legend = ClassManager.getInstance().getLegend(this);
        ne.setLegend(legend);
     }
     public ExpandableGroup getNE() {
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
      // Bounds must already be in the attributes, since width and height come from them; with
      // bounds (10,10,40,30) and locate (50,80) the map gets (50,80,40,30).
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
         ExpandableGroup thisNe = this.getNE();
         // The cast means comparing with anything but a DefaultGroupCell throws
         // ClassCastException; names "Core" and "core" compare as 0.
         ExpandableGroup anotherNe = ((DefaultGroupCell)obj).getNE();

         return thisNe.getName().compareToIgnoreCase(anotherNe.getName());
     }
}
