/*
 * A stress demo for a TopoPanel. A background thread fills a DefaultNEModel with a 20 by 20 grid
 * of 400 elements and builds links from the middle element to each of the others, collecting them
 * in a local list. Meanwhile the main thread registers PropertyDisplayEnum mappings that tie
 * values of the "Severity" property to colours and balloon text for the element class and for
 * "LINK". After optionally showing the panel and waiting five seconds, a second thread sets the
 * Severity of a random element once a second for 300 rounds, so the registered mappings can be
 * watched changing the view.
 */
package com.rallevik.graph.test;

import com.rallevik.graph.model.DefaultNEModel;
import com.rallevik.graph.network.ClassManager;
import com.rallevik.graph.network.DefaultLink;
import com.rallevik.graph.network.DefaultNE;
import com.rallevik.graph.network.TopoPanel;
import com.rallevik.graph.plugin.addon.CalculateValue_Count;
import com.rallevik.graph.util.PropertyDisplayEnum;

import java.awt.Color;
import java.awt.Point;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

public class TestBigNumNeTopo
{
    public TestBigNumNeTopo()
    {
    }

    /**
     * Runs with independ true, which opens a TestFrame around the panel.
     */
    public static void main(String args[])
    {
        (new TestBigNumNeTopo()).test(true);
    }

    /**
     * The same run without opening a window.
     */
    public void test()
    {
        test(false);
    }

    public void test(boolean independ)
    {

        DefaultNEModel neMode=new DefaultNEModel();
        TopoPanel topoPanel=null;
        topoPanel = new TopoPanel(neMode);
        // Final because the anonymous builder thread below adds to it.
        final List list=new ArrayList();
        // jgraph's cell views build a Swing editor when their class first loads. Loading it here,
        // before the builder thread starts, keeps that from deadlocking with the window shown below.
        Object cellEditor = org.jgraph.graph.AbstractCellView.cellEditor;

        (new Thread()
        {

            public void run()
            {
                // Top-left corner of the first element; each row starts at x 10.
                Point pp=new Point(10, 40);
                int xStep = 0;
                int xCount = 20;
                int yCount = 20;

                // Trace: each inner step places a 40x40 element and moves 50 px right, leaving a
                // 10 px gap. After 20 steps xStep is 1000, so translate(-1000, 50) returns to x 10
                // one row lower; the second row starts at (10, 90).
                for (int i = 0; i < xCount; i++)
                {
                    for (int y = 0; y < yCount; y++)
                    {
                        DefaultNE ne = new DefaultNE();

                        ne.setBound(new Rectangle2D.Float((float)pp.getX(), (float)
                                                          pp.getY(), 40f, 40f));
                        pp.translate(50, 0);
                        xStep += 50;
                        neMode.addNEObj(ne);
                    }
                    pp.translate( -xStep, 50);
                    xStep = 0;
                }

                Object[] objs = neMode.getAllObjs().toArray();

                // The hub is the element at index length/2, which is 200 when the model holds the
                // 400 elements built here.
                DefaultNE from = (DefaultNE)objs[objs.length / 2];

                // Links the hub to every other element and skips the hub itself, giving 399 links
                // for 400 elements.
                for (int i = 0; i < objs.length; i++)
                {
                    if (i != objs.length / 2)
                    {
                        DefaultNE to = (DefaultNE)objs[i];
                        DefaultLink link = new DefaultLink(from, to, true);
                        list.add(link);
                    }
                }
            }
        }

        ).start();
        // Each enum names a property and a display attribute, and each addValueDisplay pairs one
        // property value with what to show for it; here Severity values 1 to 4 pick the background
        // colour.
        PropertyDisplayEnum severityEnum=new PropertyDisplayEnum("Severity","backgroundColor");
          severityEnum.addValueDisplay("1",Color.red);
          severityEnum.addValueDisplay("2",Color.BLUE);
          severityEnum.addValueDisplay("3",Color.yellow);
          severityEnum.addValueDisplay("4",Color.orange);
         PropertyDisplayEnum boundEnum=new PropertyDisplayEnum("Severity","bounds");
           boundEnum.addValueDisplay("1",new Rectangle2D.Float(0,0,40,40));
           boundEnum.addValueDisplay("2",new Rectangle2D.Float(20,20,40,40));
           boundEnum.addValueDisplay("3",new Rectangle2D.Float(50,50,40,40));
           boundEnum.addValueDisplay("4",new Rectangle2D.Float(70,70,40,40));

         PropertyDisplayEnum childEnum=new PropertyDisplayEnum("child","bordercolor");
           childEnum.addValueDisplay("4",Color.red);
           childEnum.addValueDisplay("3",Color.BLUE);
           childEnum.addValueDisplay("1",Color.yellow);
           childEnum.addValueDisplay("2",Color.orange);


        PropertyDisplayEnum bollanEnum=new PropertyDisplayEnum("Severity","ALARM_BALLOON_COLOR");
          bollanEnum.addValueDisplay("4",Color.red);
          bollanEnum.addValueDisplay("3",Color.BLUE);
          bollanEnum.addValueDisplay("2",Color.orange);
        PropertyDisplayEnum lineColorEnum=new PropertyDisplayEnum("Severity","linecolor");
         lineColorEnum.addValueDisplay("4",Color.red);
         lineColorEnum.addValueDisplay("3",Color.BLUE);
         lineColorEnum.addValueDisplay("1",Color.yellow);
         lineColorEnum.addValueDisplay("2",Color.orange);
        PropertyDisplayEnum treeBackcolor=new PropertyDisplayEnum("Severity","TreeTextColor");
         treeBackcolor.addValueDisplay("4",Color.red);
         treeBackcolor.addValueDisplay("3",Color.BLUE);
         treeBackcolor.addValueDisplay("1",Color.yellow);
         treeBackcolor.addValueDisplay("2",Color.orange);
        PropertyDisplayEnum treeBordercolor=new PropertyDisplayEnum("Severity","TreeIconColor");
         treeBordercolor.addValueDisplay("4",Color.red);
         treeBordercolor.addValueDisplay("3",Color.BLUE);
         treeBordercolor.addValueDisplay("1",Color.yellow);
         treeBordercolor.addValueDisplay("2",Color.orange);


        // Built with the calculator from CalculateValue_Count.getInstance() instead of a table of
        // value pairs.
        PropertyDisplayEnum bollTextEnum=new PropertyDisplayEnum("Severity","ALARM_BALLOON_TEXT",CalculateValue_Count.getInstance());

       // The class name comes from a fresh DefaultNE, so the mappings apply to the elements built
       // above.
       String className=new DefaultNE().getClassName();
       ClassManager.getInstance().addClassEnum(className,treeBordercolor);
       ClassManager.getInstance().addClassEnum(className,bollTextEnum);
       ClassManager.getInstance().addClassEnum(className,bollanEnum);
       ClassManager.getInstance().addClassEnum(className,severityEnum);
       // Links get their own line colour mapping plus the same balloon colour and balloon text
       // enums the elements use.
       ClassManager.getInstance().addClassEnum("LINK",lineColorEnum);
       ClassManager.getInstance().addClassEnum("LINK",bollanEnum);
       ClassManager.getInstance().addClassEnum("LINK",bollTextEnum);

        topoPanel.setBkImage("./ne/trans2.jpg",true);
        // Holds four values, but the updater indexes it with i%3, so only "1", "2" and "3" are
        // ever set.
        final String[] se={"1","2","3","4"};

        if(independ)
            TestFrame.ShowFrame(topoPanel);

        try
        {
            // Blocks the calling thread for five seconds before the updater starts, giving the
            // grid thread time to fill the model it picks from.
            Thread.sleep(5000);
        }
        catch (InterruptedException ex)
        {
        }

        (new Thread()
        {

            public void run()
            {
                for(int i=0;i<300;i++){

                    try
                    {
                        Thread.sleep(1000);
                    }
                    catch (InterruptedException ex)
                    {
                    }
                    // Math.random() is in [0, 1), so the index falls in 0 to size-1; with 400
                    // elements, 0.5 picks index 200.
                    DefaultNE ne = (DefaultNE) neMode.getAllObjs().toArray()[(int) (Math.random() *       neMode.getAllObjs().size())];
                  // Cycles "1", "2", "3", "1", … over the 300 rounds.
                  ne.setProperty("Severity",se[i%3]);

                }
            }
        }

        ).start();

        // Prints "null", "11" and "0" to standard output; these lines do not touch the topology.
        System.out.println((Color)null);
String bunndelValue="11";
System.out.println(bunndelValue==null?null:bunndelValue.toString());
System.out.println(0);

    }
}
