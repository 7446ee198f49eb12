/*
 * Shows numeric buffers as lines on a JFreeChart XY line chart wrapped in a Swing ChartPanel. The
 * constructor sets the axis labels and builds the chart over an empty XYSeriesCollection.
 * createXYLine turns each port's array into a series, adds it to that collection and records it in
 * lines, where removeXYLine finds it again. The chart reads the collection directly, so adding or
 * removing series changes what is drawn.
 */
package rallevik.ems.gui.view.flux.object;

import java.awt.Color;
import java.util.Hashtable;

import rallevik.ems.gui.view.flux.ILineEventManager;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.xy.XYDataset;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

/**
 * Panel showing values as XY line chart.
 *
 */
public class XYLinePanel
{
    /** The chart */
	private  JFreeChart jfreechart = null;
    /**
     * The constructor replaces both label defaults with its unit1 and unit2 before the chart is
     * built.
     */
    public String packetunit="Packet Unit: Kbit/s";
    public String timeunit="Time Unit: s";


    /** Line event manager */
    private ILineEventManager lineEventManager;

    /** Chart panel */
    private  ChartPanel XYLinePanel;

    private XYSeriesCollection xySeriesLineCollection;

    private int index; // port index
    private int type; // panel type
    private String descr;
    private String panelName;
	// lines keyed by port index
    private Hashtable lines = new Hashtable(96);
    /** Creates the panel with an empty collection. */
    public XYLinePanel(String name, String descr, String unit1,String unit2,int portIndex,int panelType,
    		ILineEventManager manager)
    {
       // The labels must be set before createChart, which reads timeunit for the x axis and
       // packetunit for the y axis.
       this.index = portIndex;
       this.type = panelType;
       this.descr = descr;
       this.packetunit = unit1;
       this.timeunit=unit2;
       this.panelName = name;
       this.lineEventManager = manager;

       xySeriesLineCollection = new XYSeriesCollection();
        XYLinePanel = new ChartPanel(createChart(xySeriesLineCollection));

    }

    /** Returns the chart panel. */
    public  ChartPanel getPanel()
    {
        return XYLinePanel;
    }

    /** Creates a line for the port from the given values, x starting at 1. */
    public void createXYLine( int port, long[] buffer)
    {
         // Values go in at x = i + 1, so buffer {5, 9} gives points (1, 5) and (2, 9). An empty
         // buffer still adds an empty line.
         XYSeries tsPoints = new XYSeries("port_" + port);

         for (int i = 0; i < buffer.length; i++)
         {
        	 tsPoints.add(i+1, Long.valueOf(buffer[i]));

         }
         xySeriesLineCollection.addSeries(tsPoints);
         // A second call for the same port replaces the map entry, while the earlier series stays
         // in the chart.
         lines.put(port, tsPoints);

    }

    /*--remove all lines--*/
    public void removeAllLines()
    {
    	// Only the chart is cleared; entries in lines stay until removeXYLine is called for their
    	// port.
    	xySeriesLineCollection.removeAllSeries();

    }
    /* Removes the line of the given port */
    public void removeXYLine(int port)
    {
    	// The port is boxed to the same Integer key that createXYLine used, so the lookup finds
    	// that port's series.
    	xySeriesLineCollection.removeSeries((XYSeries)lines.get(port));        
        lines.remove(port);
    }


    // sample dataset
    private static XYDataset createDataset()
    {
        // Builds a fixed sample of four series. Two run over x 1 to 8 and two over x 3 to 10, and
        // the last one is flat at 20.
        XYSeries s = new XYSeries("Send");
        s.add(1D, 1D);
        s.add(2D, 4D);
        s.add(3D, 3D);
        s.add(4D, 5D);
        s.add(5D, 5D);
        s.add(6D, 7D);
        s.add(7D, 7D);
        s.add(8D, 8D);

        XYSeries s1 = new XYSeries("Receive");
        s1.add(1D, 5D);
        s1.add(2D, 7D);
        s1.add(3D, 6D);
        s1.add(4D, 8D);
        s1.add(5D, 4D);
        s1.add(6D, 4D);
        s1.add(7D, 2D);
        s1.add(8D, 1D);
        
        XYSeries s2 = new XYSeries("Third");
        s2.add(3D, 4D);
        s2.add(4D, 3D);
        s2.add(5D, 2D);
        s2.add(6D, 3D);
        s2.add(7D, 6D);
        s2.add(8D, 3D);
        s2.add(9D, 4D);
        s2.add(10D, 3D);
        
        
        XYSeries s3 = new XYSeries("Third1");
        s3.add(3D, 20D);
        s3.add(4D, 20D);
        s3.add(5D, 20D);
        s3.add(6D, 20D);
        s3.add(7D, 20D);
        s3.add(8D, 20D);
        s3.add(9D, 20D);
        s3.add(10D, 20D);
        
        XYSeriesCollection xyseriescollection = new XYSeriesCollection();
        xyseriescollection.addSeries(s);
        xyseriescollection.addSeries(s1); 
        xyseriescollection.addSeries(s2) ;
        xyseriescollection.addSeries(s3);
        return xyseriescollection;
    }

    private JFreeChart createChart(XYDataset xydataset)
    {
    	// Charts the xySeriesLineCollection field, which the constructor also passes as the
    	// argument. The chart has no title, a legend and tooltips.
    	jfreechart=ChartFactory.createXYLineChart("",timeunit,packetunit,xySeriesLineCollection,PlotOrientation.VERTICAL,true, true, false);
        jfreechart.setBackgroundPaint(Color.white);
        XYPlot xyplot = (XYPlot)jfreechart.getPlot(); 
        xyplot.setBackgroundPaint(Color.white);
        xyplot.setDomainGridlinePaint(Color.white);
        xyplot.setRangeGridlinePaint(Color.LIGHT_GRAY);
        XYLineAndShapeRenderer xylineandshaperenderer = (XYLineAndShapeRenderer)xyplot.getRenderer();
        // Points are marked with unfilled shapes.
        xylineandshaperenderer.setShapesVisible(true);
        xylineandshaperenderer.setShapesFilled(false);
        XYLineAndShapeRenderer xylineandshaperenderer1 = (XYLineAndShapeRenderer)xyplot.getRenderer(0);
        NumberAxis numberAx = (NumberAxis)xyplot.getRangeAxis();
        // The y axis fits the data without being stretched to zero, and its ticks fall only on
        // whole numbers.
        numberAx.setAutoRangeIncludesZero(false);
    	numberAx.setStandardTickUnits(NumberAxis.createIntegerTickUnits());
        
        return jfreechart;
    }

}
