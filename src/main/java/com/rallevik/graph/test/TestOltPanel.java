/*
 * Builds a small PON topology of one OLT, one splitter and three ONTs joined by "FIBLE" links,
 * then animates it by changing properties on a background thread. Icons are registered in the
 * static block, so they are in place before any node is created. test(boolean) either makes its
 * own model and TopoPanel or takes the shared model and the "PONPANEL" plugin panel. It then
 * places the nodes, binds PropertyDisplayEnum mappings to the OLT, ONT and FIBLE class names
 * through the ClassManager singleton, and adds the nodes to the model. Last, it starts a thread
 * that rewrites Severity and alarmcount on the OLT, the OLT–splitter link and the first ONT.
 */
package com.rallevik.graph.test;

import com.rallevik.graph.model.DefaultNEModel;
import com.rallevik.graph.network.AbstractLegend;
import com.rallevik.graph.network.ClassManager;
import com.rallevik.graph.network.DefaultLink;
import com.rallevik.graph.network.DefaultNE;
import com.rallevik.graph.network.TopoPanel;
import com.rallevik.graph.plugin.addon.EchoValue;
import com.rallevik.graph.plugin.basic.PluginUtilFactory;
import com.rallevik.graph.ui.GlobalContext;
import com.rallevik.graph.util.PropertyDisplayEnum;

import java.awt.Color;
import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class TestOltPanel {
    static{
        // The registered keys "OLT", "ONT" and "SPLITTER" are the same class names passed as the
        // first DefaultNE constructor argument below.
        AbstractLegend.installDefaultIcon();
        AbstractLegend.registerIcon("OLT", "./ne/olt.gif");
        AbstractLegend.registerIcon("ONT", "./ne/onu.gif");
        AbstractLegend.registerIcon("SPLITTER", "./ne/Splitter.gif");
    }

    /**
     * Runs standalone: a fresh model and panel, shown in a TestFrame.
     */
    public static void main(String[] args) {
        new TestOltPanel().test(true);
    }

    /**
     * Uses the shared main model from GlobalContext, and no frame is opened.
     */
    public void test() {
        test(false);
    }

    public void test(boolean independ) {
        DefaultNEModel neMode = null;
        TopoPanel topoPanel = null;
        if (independ) {
            neMode = new DefaultNEModel();
            topoPanel = new TopoPanel(neMode);
        } else {
            neMode = (DefaultNEModel)GlobalContext.get(GlobalContext.MAINNEMODEL);
            topoPanel = (TopoPanel)PluginUtilFactory.getInstance().getPluginPanel("PONPANEL");
      }
      // pp is a cursor moved with translate, and each node gets a 50x50 bound at its current spot:
      // OLT (10,40), splitter (210,40), Ont1 (410,120), Ont2 (410,40), Ont3 (410,200).
      Point pp = new Point(10,40);
      DefaultNE olt = new DefaultNE("OLT", "olT");
      olt.setBound(new Rectangle2D.Float((float) pp.getX(),(float) pp.getY(), 50, 50));
      olt.setName("olt12");
      olt.setToolTipText("olt IP=10.1.1.1<BR>NAME=OLT12");

      pp.translate(200, 0);
      DefaultNE splitter = new DefaultNE("SPLITTER", "splitter");
      splitter.setBound(new Rectangle2D.Float((float) pp.getX(),(float) pp.getY(), 50, 50));

      pp.translate(200, 80);
      DefaultNE Ont1 = new DefaultNE("ONT", "ont1");
      Ont1.setBound(new Rectangle2D.Float((float) pp.getX(),(float) pp.getY(), 50, 50));

      DefaultNE Ont2 = new DefaultNE("ONT", "ont2");
      // Ont2 is built first and then moved up by 80, so it lands on y=40, the same row as the OLT
      // and the splitter.
      pp.translate(0, -80);
      Ont2.setBound(new Rectangle2D.Float((float) pp.getX(),(float) pp.getY(), 50, 50));

      DefaultNE Ont3 = new DefaultNE("ONT", "Ont3");
      pp.translate(0, 160);
      Ont3.setBound(new Rectangle2D.Float((float) pp.getX(),(float) pp.getY(), 50, 50));

     // Each enum pairs a watched property name with a display key and maps value strings to
     // colours, e.g. Severity "1" shows a red background.
     PropertyDisplayEnum severityEnum = new PropertyDisplayEnum("Severity",
         "backgroundColor");
     severityEnum.addValueDisplay("1",Color.red);
     severityEnum.addValueDisplay("2",Color.BLUE);
     severityEnum.addValueDisplay("3",Color.yellow);
     severityEnum.addValueDisplay("4",Color.orange);
     PropertyDisplayEnum childEnum = new PropertyDisplayEnum("child",
         "bordercolor");
     childEnum.addValueDisplay("4",Color.red);
     childEnum.addValueDisplay("3",Color.BLUE);
     childEnum.addValueDisplay("1",Color.yellow);
     childEnum.addValueDisplay("2",Color.orange);

     // This balloon-colour mapping has no entry for "1".
     PropertyDisplayEnum bollanEnum = new PropertyDisplayEnum("Severity",
         "ALARM_BALLOON_COLOR");
     bollanEnum.addValueDisplay("4",Color.red);
     bollanEnum.addValueDisplay("3",Color.BLUE);
     bollanEnum.addValueDisplay("2",Color.orange);
     PropertyDisplayEnum lineColorEnum = new PropertyDisplayEnum("Severity",
         "linecolor");
     lineColorEnum.addValueDisplay("4",Color.red);
     lineColorEnum.addValueDisplay("3",Color.BLUE);
     lineColorEnum.addValueDisplay("1",Color.yellow);
     lineColorEnum.addValueDisplay("2",Color.orange);
  PropertyDisplayEnum treeBackcolor1 = new PropertyDisplayEnum("Severity",
         "TreeTextColor");
     treeBackcolor1.addValueDisplay("1",Color.red);
     treeBackcolor1.addValueDisplay("2",Color.BLUE);
     treeBackcolor1.addValueDisplay("3",Color.yellow);
     treeBackcolor1.addValueDisplay("4",Color.orange);
     PropertyDisplayEnum treeBackcolor = new PropertyDisplayEnum("Severity",
         "TreeIconColor");
     treeBackcolor.addValueDisplay("1",Color.red);
     treeBackcolor.addValueDisplay("2",Color.BLUE);
     treeBackcolor.addValueDisplay("3",Color.yellow);
     treeBackcolor.addValueDisplay("4",Color.orange);
     // treeBordercolor uses the display key "TreeTextColor", with the colour order reversed from
     // treeBackcolor1.
     PropertyDisplayEnum treeBordercolor = new PropertyDisplayEnum("Severity",
         "TreeTextColor");
     treeBordercolor.addValueDisplay("4",Color.red);
     treeBordercolor.addValueDisplay("3",Color.BLUE);
     treeBordercolor.addValueDisplay("1",Color.yellow);
     treeBordercolor.addValueDisplay("2",Color.orange);
     // Takes an EchoValue instance in place of a value-to-colour table, so its values are not
     // listed here.
     PropertyDisplayEnum bollTextEnum = new PropertyDisplayEnum("alarmcount",
         "ALARM_BALLOON_TEXT",
         EchoValue.getInstance());
     // The same enum instances are registered for both ONT and OLT, so a change to one enum object
     // shows in both classes.
     ClassManager.getInstance().addClassEnum("ONT",treeBordercolor);
     ClassManager.getInstance().addClassEnum("ONT",treeBackcolor);
     ClassManager.getInstance().addClassEnum("ONT",bollTextEnum);
     ClassManager.getInstance().addClassEnum("ONT",bollanEnum);
     ClassManager.getInstance().addClassEnum("ONT",severityEnum);
     ClassManager.getInstance().addClassEnum("ONT",childEnum);
     ClassManager.getInstance().addClassEnum("OLT",treeBordercolor);
     ClassManager.getInstance().addClassEnum("OLT",treeBackcolor);
     ClassManager.getInstance().addClassEnum("OLT",bollTextEnum);
     ClassManager.getInstance().addClassEnum("OLT",bollanEnum);
     ClassManager.getInstance().addClassEnum("OLT",severityEnum);
     ClassManager.getInstance().addClassEnum("OLT",childEnum);
     // link1 is kept in a final variable because the thread below updates it; the other three
     // links are not stored.
     final DefaultLink link1 = new DefaultLink("FIBLE", olt, splitter, false);
      new DefaultLink("FIBLE", splitter, Ont1);
      new DefaultLink("FIBLE", splitter, Ont2);
      new DefaultLink("FIBLE", splitter, Ont3);
      // FIBLE is the only class given lineColorEnum, and it gets neither severityEnum nor
      // childEnum.
      ClassManager.getInstance().addClassEnum("FIBLE",treeBackcolor);
      ClassManager.getInstance().addClassEnum("FIBLE",treeBordercolor);
      ClassManager.getInstance().addClassEnum("FIBLE",bollanEnum);
      ClassManager.getInstance().addClassEnum("FIBLE",bollTextEnum);
      ClassManager.getInstance().addClassEnum("FIBLE",lineColorEnum);
      neMode.addNEObj(olt);
      neMode.addNEObj(splitter);
      neMode.addNEObj(Ont1);
      neMode.addNEObj(Ont2);
      neMode.addNEObj(Ont3);
      // The thread indexes this array with i % 3, which cycles 0,1,2, so only "1","2","3" are
      // written; e.g. i=4 gives se[1]="2".
      final String[] se = {
                          "1", "2", "3", "4"};
      // The frame is opened only when the panel was created in this method.
      if(independ){
          TestFrame.ShowFrame(topoPanel);
      }
      // 300 rounds, 2 seconds apart (about ten minutes); an interrupt is swallowed and the loop
      // goes on.
      new Thread(){
          public void run() {
              for (int i = 0; i < 300; i++) {
                  try {
                      sleep(2000);
                  }
                  catch (InterruptedException ex) {
                  }

                  olt.setProperty("Severity", se[i % 3]);
                  // alarmcount is the Integer parsed from the same string, so Severity "3" goes
                  // with alarmcount 3.
                  olt.setProperty("alarmcount", new Integer(se[i % 3]));
                  link1.setProperty("Severity", se[i % 3]);
                  link1.setProperty("alarmcount", new Integer(se[i % 3]));
                  Ont1.setProperty("Severity", se[i % 3]);
                  Ont1.setProperty("alarmcount", new Integer(se[i % 3]));
              }
          }
      }.start();
      // These prints go to standard output only ("null", "11", "0") and touch no model state.
      System.out.println((Color)null);
      String bunndelValue = "11";
      System.out.println(bunndelValue==null?null:bunndelValue.toString());
      System.out.println(0);
    }


}
