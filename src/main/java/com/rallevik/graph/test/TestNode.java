/*
 * Adds two named elements joined by a link in each direction to a model. With independ true it
 * creates its own model and TopoPanel and shows them in a TestFrame. Otherwise it reuses the model
 * stored under GlobalContext.MAINNEMODEL and the plugin panel registered as "MAINGRAPHPANEL".
 */
package com.rallevik.graph.test;

import com.rallevik.graph.model.DefaultNEModel;
import com.rallevik.graph.network.DefaultLink;
import com.rallevik.graph.network.DefaultNE;
import com.rallevik.graph.network.TopoPanel;
import com.rallevik.graph.plugin.basic.PluginUtilFactory;
import com.rallevik.graph.ui.GlobalContext;

import java.awt.Point;

public class TestNode {
    public TestNode() {
    }
    public static void main(String args[]) {
      (new TestNode()).test(true);
    }

    public void test() {
      test(false);
    }

    public void test(boolean independ) {
      DefaultNEModel neMode=null;
      TopoPanel topoPanel=null;
      if(independ){
        neMode=new DefaultNEModel();
        topoPanel=new TopoPanel(neMode);
      }else{
        // The shared run expects GlobalContext to hold a DefaultNEModel and the factory a
        // TopoPanel under these keys; the casts fail with ClassCastException for other types.
        neMode=(DefaultNEModel)GlobalContext.get(GlobalContext.MAINNEMODEL);
        topoPanel=(TopoPanel)PluginUtilFactory.getInstance().getPluginPanel("MAINGRAPHPANEL");
      }

      Point pp=new Point(10, 40);

      DefaultNE ne1=new DefaultNE("test1");
      DefaultNE ne2=new DefaultNE("test2");
      DefaultLink link1=new DefaultLink(ne1,ne2);
      DefaultLink link2=new DefaultLink(ne2,ne1);
      neMode.addNEObj(ne1);
     neMode.addNEObj(ne2);
      // Only the independent run opens a window; the shared run just adds to the existing model.
      if(independ){
        TestFrame.ShowFrame(topoPanel);

      }
    }
}
