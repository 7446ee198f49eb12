/*
 * Shows a 3D pie chart inside a ChartPanel, fed by running packet counters. updatePie1 takes three
 * inbound counters and updatePie2 three outbound ones; each keeps its own previous readings and
 * writes only the difference since the last call into one shared dataset. Each method's first call
 * stores a baseline and draws nothing. Until a second call arrives, the plot shows the localized
 * no-data message.
 */
package rallevik.ems.gui.view.flux.object;

import java.awt.Color;
import java.awt.Font;
import java.awt.RenderingHints;
import java.math.BigInteger;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import rallevik.ems.gui.view.flux.ILineEventManager;
import rallevik.ems.gui.view.flux.Messages;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.labels.StandardPieSectionLabelGenerator;
import org.jfree.chart.plot.PiePlot3D;
import org.jfree.data.general.DefaultPieDataset;
import org.jfree.data.general.PieDataset;

public class PiePanel {
	private ChartPanel panel;
	
	private int index;
	private int type;
	private String descr;
	private String panelName;
	private ILineEventManager lineEventManager;
	
	/**
	 * Created as a DefaultPieDataset; both update methods cast it back, so it must keep that type.
	 */
	private PieDataset dataset;
	
	/**
	 * Separate flags because the inbound and outbound baselines start independently.
	 */
	private boolean first1 = true;
	private boolean first2 = true;
	/**
	 * oldvalue1 to 3 hold the last inbound readings and oldvalue4 to 6 the last outbound readings.
	 */
	private BigInteger oldvalue1;
	private BigInteger oldvalue2;
	private BigInteger oldvalue3;
	private BigInteger oldvalue4;
	private BigInteger oldvalue5;
	private BigInteger oldvalue6;
	
    public String unit = "Unit: %";
	
	public PiePanel(String panelName, String descr, int index, int type, ILineEventManager lineEventManager) {
		super();
		this.index = index;
		this.type = type;
		this.descr = descr;
		this.panelName = panelName;
		this.lineEventManager = lineEventManager;
		// The dataset must exist before getChart runs, because getChart passes the field straight
		// to createPieChart3D.
		dataset = getDateSet();
		panel = new ChartPanel(getChart());
	}
	
	
	private JFreeChart getChart() {
		// The three booleans turn on the legend and tooltips and turn off URL generation.
		JFreeChart chart = ChartFactory.createPieChart3D(panelName, dataset, true, true,
				false);

		chart.getRenderingHints().put(RenderingHints.KEY_TEXT_ANTIALIASING,
				RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
		chart.setTextAntiAlias(false);
		chart.setBackgroundPaint(Color.white);
		chart.getTitle().setFont(new Font("Dialog", Font.PLAIN, 12));
		chart.getLegend().setItemFont(new Font("Dialog", Font.PLAIN, 12));

		PiePlot3D plot = (PiePlot3D) chart.getPlot();
		plot.setBaseSectionOutlinePaint(Color.BLACK);
		plot.setBackgroundPaint(Color.white);
		plot.setBaseSectionPaint(Color.BLACK);
		plot.setNoDataMessage(Messages.getString("NoData"));
		plot.setNoDataMessagePaint(Color.red);
		// {0} is the slice key, {1} its value and {2} its share. A slice valued 30 out of a total
		// of 120 is labelled "key=30(25.00%)".
		plot.setLabelGenerator(new StandardPieSectionLabelGenerator("{0}={1}({2})",NumberFormat.getNumberInstance(),new DecimalFormat("0.00%")));
		plot.setLegendLabelGenerator(new StandardPieSectionLabelGenerator("{0}({2})",NumberFormat.getNumberInstance(),new DecimalFormat("0.00%")));
		plot.setLabelFont(new Font("Dialog", Font.PLAIN, 12));
		plot.setForegroundAlpha(0.65f);
		// The first argument lets the pie stretch to fit the panel instead of staying round; the
		// second tells listeners to redraw.
		plot.setCircular(false, true);
		plot.setStartAngle(90);

		return chart;
	}


	private static DefaultPieDataset getDateSet() {
		DefaultPieDataset dataset = new DefaultPieDataset();
		return dataset;
	}

	public ChartPanel getPanel() {
		return panel;
	}
	
	

	
	/**
	 * The first call only stores baselines. If a later call gets num1 = 150 after 100, the unicast
	 * slice becomes 50. BigInteger subtraction has no wrap handling, so a smaller new reading
	 * gives a negative slice value.
	 */
	public void updatePie1(BigInteger num1,BigInteger num2,BigInteger num3) {
		if (first1) {
			first1 = false;
		} else {
			((DefaultPieDataset) dataset).setValue(Messages.getString("ifHCInUcastPkts"), num1.subtract(oldvalue1));
			((DefaultPieDataset) dataset).setValue(Messages.getString("ifHCInMulticastPkts"), num2.subtract(oldvalue2));
			((DefaultPieDataset) dataset).setValue(Messages.getString("ifHCInBroadcastPkts"), num3.subtract(oldvalue3));
		}
		// Baselines are replaced on every call, including the first, so each slice shows only the
		// change since the previous call.
		oldvalue1 = num1;
		oldvalue2 = num2;
		oldvalue3 = num3;
	}

	/**
	 * Same steps as updatePie1, using the outbound counters and the second baseline set.
	 */
	public void updatePie2(BigInteger num4,BigInteger num5,BigInteger num6) {
		if (first2) {
			first2 = false;
		} else {
			((DefaultPieDataset) dataset).setValue(Messages.getString("ifHCOutUcastPkts"), num4.subtract(oldvalue4));
			((DefaultPieDataset) dataset).setValue(Messages.getString("ifHCOutMulticastPkts"), num5.subtract(oldvalue5));
			((DefaultPieDataset) dataset).setValue(Messages.getString("ifHCOutBroadcastPkts"), num6.subtract(oldvalue6));
		}
		oldvalue4 = num4;
		oldvalue5 = num5;
		oldvalue6 = num6;
	}

}
