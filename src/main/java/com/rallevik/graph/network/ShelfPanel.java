/*
 * GraphPanel that fills its center with graphPane1 and locks the graph against editing, resizing
 * and moving. init stores the accepted class names (Slot, Shelf, Card) and the rejected ones under
 * SHELFPANEL in GlobalContext and applies both lists to the graph.
 */
package com.rallevik.graph.network;

import com.rallevik.graph.model.DefaultNEModel;
import com.rallevik.graph.ui.GlobalContext;

import java.awt.BorderLayout;
import java.util.HashMap;
import java.util.Map;

/**
 * 支持多级图示的Panel
 */
public class ShelfPanel extends GraphPanel{
  BorderLayout borderLayout1 = new BorderLayout();
  public ShelfPanel() {
    this(null);
  }
  public ShelfPanel(DefaultNEModel neMode){
    super(neMode);
    try {
      this.jbInit();
    }
    catch (Exception ex) {
    	ex.printStackTrace();
    }
  }
  private void jbInit() throws Exception {
    this.setLayout(borderLayout1);
    this.add(graphPane1, BorderLayout.CENTER);
    getGraph().setEditable(false);
    getGraph().setSizeable(false);
    getGraph().setMoveable(false);
  }
  /**
   * Not called by the constructors, so the accept and reject lists exist only after a caller runs
   * it.
   */
  public void init(){
	  String[] accept={Slot.className,Shelf.className,Card.className};
	  String[] reject={"OLT","SPLITTER"};
	  Map map=new HashMap();
	  map.put(ACCEPTCLASSES, accept);
	  map.put(REJECTCLASSES, reject);
	  GlobalContext.put("SHELFPANEL", map);
	    getGraph().setRejectClass(reject);
	    getGraph().setAcceptClass(accept);
	  
  }
}
