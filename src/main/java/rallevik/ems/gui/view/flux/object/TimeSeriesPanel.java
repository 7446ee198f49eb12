/*
 * Wraps a JFreeChart time series chart in a Swing ChartPanel, with every line it shows kept in one
 * TimeSeriesCollection. The constructor builds a current line and the chart around it. The
 * addPoint variants and removeAgedData act on that current line, and refresh replaces it. Extra
 * lines come from addTimeSeries or createTimeSeriesLine, and only createTimeSeriesLine records its
 * line in lines by port, so only those lines can be removed through removeTimeSeries(int).
 */
package rallevik.ems.gui.view.flux.object;

import java.awt.Color;
import java.awt.Font;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Hashtable;

import rallevik.ems.gui.view.flux.ILineEventManager;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.axis.DateTickUnit;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.data.xy.XYDataset;
import org.jfree.ui.RectangleInsets;

/**
 * Panel showing traffic as a time series chart.
 */


public class TimeSeriesPanel
{

	/**
	 * Affects only lines built later by refresh and createTimeSeriesLine; the time axis format was
	 * chosen from the constructor's type and is not rebuilt.
	 */
	public void setType(int type) {
		this.type = type;
	}

	public String unit = "Unit: Kbit/s";

	/** Line event manager */
    private  ILineEventManager lineEventManager;

    /** Chart panel */
    private  ChartPanel timeSeriesPanel;

    /** Current time series line */
    private  TimeSeriesLine timeSeriesLine;

    /** Collection of the displayed lines */
    private  TimeSeriesCollection tsCollection;

    private int index; // port index

    private int type; // panel type, selects the time axis format

    private String descr;

    private String panelName;

    static Class class$org$jfree$data$time$Millisecond;
	// lines keyed by port index
    private Hashtable lines = new Hashtable(96);

    /** Creates the panel with one initial line. */
	public TimeSeriesPanel(String name, String descr, String unit, int portIndex,
			int panelType, ILineEventManager manager)
	{
		// Every field must be set before creatChart runs, because it reads panelName, unit and
		// type to build the title, axis label and time axis.
		this.index = portIndex;
		this.type = panelType;
        this.descr = descr;
        this.unit = unit;
        this.panelName = name;
        this.lineEventManager = manager;

        // The first line is named by descr and becomes the target of the addPoint calls; it is not
        // recorded in lines.
        timeSeriesLine = new TimeSeriesLine(descr, portIndex, panelType);
        tsCollection = new TimeSeriesCollection(timeSeriesLine);

        timeSeriesPanel = new ChartPanel(creatChart(tsCollection));
	}

	/** Returns the chart panel. */
	public  ChartPanel getPanel()
	{
		return timeSeriesPanel;
	}
	public int getPanelSerial(){
		return type;
	}
	/**
	 * The extra line is not recorded in lines and does not become the current line, so only
	 * removeTimeSeris or clearing the collection takes it off the chart.
	 */
	public void addTimeSeries(String descr, int port, int portType)
	{
		TimeSeriesLine timeSeriesLine = new TimeSeriesLine(descr, port, portType);
		tsCollection.addSeries(timeSeriesLine);
	}
    /* Removes a series from the chart */
    public void removeTimeSeris(TimeSeries timeSeries)
    {
    	// Only the collection changes; any entry in lines that points to this series stays.
    	tsCollection.removeSeries(timeSeries);
    }
    /* Removes the line of the given port */
    public void removeTimeSeries( int port)
    {
         // The int port is boxed to an Integer key, matching the keys put by createTimeSeriesLine;
         // an unknown port gives null and the chart is left unchanged.
         TimeSeries series = (TimeSeries) lines.get(port);
         if (series != null)
         {
             removeTimeSeris(series);
         }
         lines.remove(port);
    }

    /* Removes all lines */
    public void removeAllTimeSeries()
    {
    	// The current line is dropped from the chart too, but timeSeriesLine still refers to it,
    	// so points added before the next refresh are not drawn.
    	tsCollection.removeAllSeries();
    	lines.clear();
    }
    /* Clears the chart and starts a new line for the port */
    public void refresh(int port)
    {
    	tsCollection.removeAllSeries();
    	lines.clear();
		// For port 3 the new line is named "port_3" and uses the field type; it is not recorded in
		// lines.
		timeSeriesLine = new TimeSeriesLine("port_" + port, port, type);
		tsCollection.addSeries(timeSeriesLine);
    }

    /** Adds a point to the current line. */
    public void addPoint(TimeSeriesPoint tsPoint)
    {
         timeSeriesLine.addTimeSeriesPoint(tsPoint);
    }

    /** Creates a line for the port from the given points. */
    public void createTimeSeriesLine( int port, TimeSeriesPoint[] tsPoints)
    {
        TimeSeriesLine timeSeries = new TimeSeriesLine("port_" + port, port, type);
        for (int i = 0; i < tsPoints.length; i++)
        {
            // Points go in through the same call as addPointNew. An empty array still adds an
            // empty line.
            timeSeries.addTimeSeriesPointNew(tsPoints[i]);
        }
        tsCollection.addSeries(timeSeries);
        // A second call for the same port replaces the map entry, while the earlier line stays in
        // the chart.
        lines.put(port, timeSeries);
    }
    /*-- adding point --*/
    public void addPointNew(TimeSeriesPoint tsPoint) {
        timeSeriesLine.addTimeSeriesPointNew(tsPoint);
   }
    public void addPoint(TimeSeriesPoint tsPoint, int portType)
    {
        timeSeriesLine.addTimeSeriesPoint(tsPoint, portType);
    }

    public void addPoint(TimeSeriesPoint tsPoint, boolean isNewLine)
    {
         timeSeriesLine.addTimeSeriesPoint(tsPoint, isNewLine);
    }

    /** Removes aged data from the current line. */
    public void removeAgedData()
    {
    	timeSeriesLine.removeAgedData();
    }

    /**
     * Builds the chart with a legend and tooltips, a white plot, light grey horizontal grid lines
     * and filled point markers, then picks the time axis format from type.
     */
    private  JFreeChart creatChart(XYDataset dataset)
    {
        JFreeChart jfreechart = ChartFactory.createTimeSeriesChart(panelName, "", this.unit,
              dataset, true, true, false);

        jfreechart.getTitle().setFont(new java.awt.Font("Serif",Font.PLAIN, 20));
        XYPlot xyplot = jfreechart.getXYPlot();
        xyplot.setBackgroundPaint(Color.white);
        xyplot.setDomainGridlinePaint(Color.white);
        xyplot.setRangeGridlinePaint(Color.LIGHT_GRAY);
        xyplot.setAxisOffset(new RectangleInsets(5D ,5D ,5D, 5D));
        XYLineAndShapeRenderer xylineandshaperenderer = (XYLineAndShapeRenderer)xyplot.getRenderer();
        xylineandshaperenderer.setBaseShapesVisible(true);
        xylineandshaperenderer.setBaseShapesFilled(true);
        // Type 1 labels the time axis in hours and minutes, with one tick every 60 minutes, e.g.
        // 13:00, 14:00.
        if(type==1)
        {
            DateAxis dateaxis = (DateAxis)xyplot.getDomainAxis();
			SimpleDateFormat df = new SimpleDateFormat("HH:mm");
			dateaxis.setAutoTickUnitSelection(true);
		    DateTickUnit dr=new DateTickUnit(DateTickUnit.MINUTE,60,df);
			dateaxis.setTickUnit(dr);
            dateaxis.setDateFormatOverride(df);
        }
        else if(type==2)
        {
            // Types 2, 3 and 4 all label the axis by month and day, with one tick per day, e.g.
            // 03-14.
            DateAxis dateaxis = (DateAxis)xyplot.getDomainAxis();
            SimpleDateFormat df = new SimpleDateFormat("MM-dd");
            dateaxis.setAutoTickUnitSelection(true);
            DateTickUnit dr=new DateTickUnit(DateTickUnit.DAY,1, df);
            dateaxis.setTickUnit(dr);
            dateaxis.setDateFormatOverride(df);
        }
        else if(type==3)
        {
        	DateAxis dateaxis = (DateAxis)xyplot.getDomainAxis();
            SimpleDateFormat df = new SimpleDateFormat("MM-dd");
            dateaxis.setAutoTickUnitSelection(true);

            DateTickUnit dr=new DateTickUnit(DateTickUnit.DAY,1, df);
            dateaxis.setTickUnit(dr);
            dateaxis.setDateFormatOverride(df);
        }
        else if(type==4)
        {
        	DateAxis dateaxis = (DateAxis)xyplot.getDomainAxis();
            SimpleDateFormat df = new SimpleDateFormat("MM-dd");
            dateaxis.setAutoTickUnitSelection(true);

            DateTickUnit dr=new DateTickUnit(DateTickUnit.DAY,1, df);
            dateaxis.setTickUnit(dr);
            dateaxis.setDateFormatOverride(df);
        }
        else
        {

        	// Any other type shows a sliding window of the latest 60000 ms, that is 60 seconds of
        	// data.
        	ValueAxis va=xyplot.getDomainAxis();
        	va.setAutoRange(true);
        	va.setFixedAutoRange(60000D);
        }

        // Range values show at least two decimals, so 1234.5 appears as 1,234.50 in an English
        // locale.
        NumberAxis numberAx = (NumberAxis)xyplot.getRangeAxis();
        NumberFormat numFormater = NumberFormat.getNumberInstance();
        numFormater.setMinimumFractionDigits(2);
        numberAx.setNumberFormatOverride(numFormater);
        return jfreechart;
    }

    /**
     * Loads a class by name and turns a ClassNotFoundException into a NoClassDefFoundError that
     * carries the same message.
     */
    static  Class getClass(String s)
    {
        Class cls = null;
        try
        {
        	cls = Class.forName(s);
        	return cls;
        }
        catch (ClassNotFoundException classnotfoundexception)
        {
        	throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }
}
