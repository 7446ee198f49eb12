/*
 * Shows the three OLTs and the three alarm types with the most history alarms in a chosen period
 * as two 3D bar charts, and saves both charts as PNG files. The query button and every data event
 * from the alarm monitor call refreshPanel. That clears the inner MainPanel and has it fetch all
 * history alarms matching the shared condition, count them per OLT id and per alarm type, sort the
 * counts in descending order and draw the top three of each. The export button stays disabled
 * until a chart has been drawn, because export reads the chart panels back out of the component
 * tree.
 */
package rallevik.ems.gui.view.flux;

import com.rallevik.commons.utility.db.DBFilter;
import com.rallevik.commons.utility.db.RelationType;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import rallevik.ems.gui.common.enumerus.alarm.AlarmAffirmStateEnum;
import rallevik.ems.gui.common.enumerus.alarm.AlarmLevelEnum;
import rallevik.ems.gui.common.template.AlarmTypeHelper;
import rallevik.ems.gui.draw.optswing.DatePicker;
import rallevik.ems.gui.draw.optswing.OptLabel;
import rallevik.ems.gui.draw.optswing.OptOptionPane;
import rallevik.ems.gui.draw.optswing.OptPanel;
import rallevik.ems.gui.draw.utility.LayoutHelper;
import rallevik.ems.gui.draw.utility.ProgressTask_New;
import rallevik.ems.gui.model.DataEvent;
import rallevik.ems.gui.model.DataObserver;
import rallevik.ems.gui.model.alarm.AlarmConditionObject;
import rallevik.ems.gui.model.alarm.AlarmObject;
import rallevik.ems.gui.model.alarm.DesAlarmMgr;
import rallevik.ems.gui.model.alarm.DesAlarmMonitor;
import rallevik.ems.gui.model.install.equipNe.oltEquip.DesOlt;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.model.topo.SubnetObject;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.ChartUtilities;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.CategoryAxis;
import org.jfree.chart.axis.CategoryLabelPositions;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.data.category.CategoryDataset;
import org.jfree.data.category.DefaultCategoryDataset;
import org.omg.CORBA.IntHolder;

public class HistoryAlarmTopNPanel extends OptPanel implements DataObserver{

	
	
    private static final SimpleDateFormat shortsimple = new SimpleDateFormat(
    "yyyy-MM-dd");
    private static final SimpleDateFormat simple = new SimpleDateFormat(
    "yyyy-MM-dd HH:mm:ss");
    private static final SimpleDateFormat simple1 = new SimpleDateFormat(
    "yyyy-MM-dd-HH-mm-ss");
    private static final SimpleDateFormat shortformat = new SimpleDateFormat(
    "HH:mm:ss");
    /**
     * Holds the chart panel created by the most recent DrawTopNBar call; after a full redraw that
     * is the alarm-type chart.
     */
    ChartPanel topNPanel;
    
    private JButton btnExport;
    private JButton btnQuery;

	private long startTime;

	private long endTime;

	

	private OptLabel startlable;

	private OptLabel endlable;
	private OptPanel mainPanel;
	private List<OltObject> oltlist = new ArrayList<OltObject>();
	private boolean showallolts = false;
	private MainPanel reslutPanel;
	
	ProgressTask_New task;
	
	/**
	 * Reused across queries; addCurrentAlarmChart sets its level, affirm state, location and time
	 * range again before each fetch.
	 */
	AlarmConditionObject condition = new AlarmConditionObject();
	
	
	private DatePicker m_cmbStartTime;

	private DatePicker m_cmbEndTime;

	//----------------------------------------------------------------------
	/**
	 * 开始时间选择器
	 */
	public DatePicker getStartTime()
	{
		if (m_cmbStartTime == null)
		{
			// Created lazily, so the constructor and the query both use the same picker; the query
			// reads its selected date in seconds.
			m_cmbStartTime = new DatePicker(Messages.getString("StartTime"),242, 4);
		}
		return m_cmbStartTime;
	}

	/**
	 * 结束时间选择器
	 *  
	 */
	public DatePicker getEndTime()
	{
		if (m_cmbEndTime == null)
		{
			m_cmbEndTime = new DatePicker(Messages.getString("EndTime"), 242, 1);
		}
		return m_cmbEndTime;
	}
	/**
	 * 获取设定时间范围的过滤条件
	 * 
	 */
	private DBFilter getAlarmTimeFilter() 
	{
		// Both bounds are strict, so an alarm generated exactly at startTime or endTime is left
		// out; the two filters are joined with AND.
		DBFilter startTimeFilter = new DBFilter("GenTime",
				this.startTime, RelationType.MORETHAN);
		DBFilter endTimeFilter = new DBFilter("GenTime",
				this.endTime, RelationType.LESSTHAN);
		return new DBFilter(startTimeFilter, endTimeFilter, RelationType.AND);
	}
	
	public HistoryAlarmTopNPanel() {
		startlable = new OptLabel(
				Messages.getString("QueryStartTime"));
		endlable = new OptLabel(
				Messages.getString("QueryEndTime"));
		btnExport = new JButton(Messages.getString("HistoryPortFluxAnalysePanel.Export"));
		btnExport.setBackground(Color.white);
		btnExport.setEnabled(false);
		btnExport.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent actionEvent) {
				doBtnExport();
				
			}
		});
		btnQuery = new JButton(Messages.getString("HistoryPortFluxAnalysePanel.Request"));
		btnQuery.setBackground(Color.white);
		btnQuery.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent actionEvent) {
				refreshPanel();				
			}
		});

		OptPanel PanelPeriod = new OptPanel();
		PanelPeriod.setBackground(Color.white);
		PanelPeriod.add(startlable);
		PanelPeriod.add(getStartTime());	
		PanelPeriod.add(endlable);
		PanelPeriod.add(getEndTime());
		PanelPeriod.add(btnQuery);
		PanelPeriod.add(btnExport);
		this.setLayout(new BorderLayout());
		this.setBackground(Color.white);
		this.add(PanelPeriod, BorderLayout.NORTH);

		mainPanel = new OptPanel();
		mainPanel.setBackground(Color.white);
		JPanel panel1 = LayoutHelper.createTitlePanel(mainPanel,
				Messages.getString("HistoryPortFluxAnalysePanel.MainPanel"));
		reslutPanel = new MainPanel();
		panel1.add(reslutPanel);
		panel1.setBackground(Color.white);
		add(panel1);
		// Any earlier registration of this panel is removed before adding it; the monitor then
		// delivers data events to doDataEvent, and each one reruns the query.
		DesAlarmMonitor.getInstance().removeObserver(this);
		DesAlarmMonitor.getInstance().addObserver(this);
	}
	
	public void refreshPanel(){
		try {
			// Old charts must go first: addCurrentAlarmChart appends a new grid and export reads
			// only the first child, so without clearing, exports would keep showing the earliest
			// query. Exceptions from clearing are ignored so the redraw still runs.
			this.reslutPanel.removeAll();
		} catch (Exception ex) {
		}
		reslutPanel.refreshUI();
	}
	
	public void doBtnExport(){
		JFileChooser fileChooser = new JFileChooser();
		fileChooser.setFileSelectionMode(fileChooser.DIRECTORIES_ONLY);
		fileChooser.setDialogType(fileChooser.SAVE_DIALOG);
		String filePath = "";
		// Only APPROVE_OPTION leads to any writing; a cancel or an error return does nothing.
		int returnVal = fileChooser.showDialog(this, null);
		if (returnVal == fileChooser.APPROVE_OPTION){
			try{
				File chosenFile = fileChooser.getSelectedFile();
		     
				filePath = chosenFile.getAbsolutePath();
				Date now = new Date();
				// Both names start with the same current time in the hyphenated simple1 pattern,
				// so exports made in different seconds do not overwrite each other.
				String defaultFileName1 = simple1.format(now) + Messages.getString("HistoryAlarm")+ "-" + Messages.getString("AlarmsNumOfNeTOP3");
				String defaultFileName2 = simple1.format(now) + Messages.getString("HistoryAlarm") + "-" + Messages.getString("AlarmsNumofAlarmTypeTOP3");
				//导出网元告警数图
				JPanel jp = (JPanel) this.reslutPanel.getChartPanel().getComponent(0);
				// Relies on the grid added by addCurrentAlarmChart being child 0 of the chart
				// panel and holding the OLT chart, then the alarm-type chart, as its first two
				// children; if that layout differs, the casts throw and the exception is caught
				// below.
				Component[] cpts = jp.getComponents();
				ChartPanel p1 = (ChartPanel) cpts[0];
				OutputStream png1 = new FileOutputStream(filePath+File.separator+defaultFileName1+".png");
				try {
					// Rendered again at a fixed 680 by 420 pixels, independent of the on-screen
					// size; the stream is closed in finally even if writing fails.
					ChartUtilities.writeChartAsPNG(png1,p1.getChart(),680,420);
				} finally {
					png1.close();
				}

				//导出告警类型数图
				ChartPanel p2 = (ChartPanel) cpts[1];
				OutputStream png2 = new FileOutputStream(filePath+File.separator+defaultFileName2+".png");
				try {
					ChartUtilities.writeChartAsPNG(png2,p2.getChart(),680,420);
				} finally {
					png2.close();
				}
				
				OptOptionPane.showMessageDialog(
						this,
						rallevik.ems.gui.view.alarm.faultMgr.event.Messages.getString("EventQueryForm.ExportSuccess") + "-->" + filePath,
						rallevik.ems.gui.view.alarm.faultMgr.event.Messages.getString("Notice"),
						JOptionPane.INFORMATION_MESSAGE);
			}
			catch(Exception ex){
				// Any failure, including a failed cast or write, only prints the stack trace; the
				// success dialog is skipped, and the first PNG may already have been written.
				ex.printStackTrace();
			}
		}                                     
	}
	/**
	 * Owns the chart area: the constructor wraps chartPanel in a titled scroll pane, and each
	 * refresh adds a grid of two bar charts to chartPanel.
	 */
	private class MainPanel extends OptPanel
	{
		private OptPanel chartPanel;
		public OptPanel getChartPanel()
		{
			// Fallback only: the constructor calls initChartPanel first, so chartPanel is normally
			// the vertical box from there, not this horizontal one.
			if (chartPanel == null)
			{
				chartPanel = new OptPanel();
				chartPanel.setBackground(Color.white);
				chartPanel.setLayout(new BoxLayout(chartPanel,
						BoxLayout.X_AXIS));
			}
			return chartPanel;
		}

		
		private class ValueComparator implements
				Comparator<Map.Entry<Integer, Integer>> {

			public int compare(Map.Entry<Integer, Integer> m,
					Map.Entry<Integer, Integer> n) {
			    	// Sorts by count, largest first: for counts 2 and 5, n=5 minus m=2 gives 3,
			    	// which places the 5 first.
			    	return n.getValue() - m.getValue();
			}
		}
		
		
		

		public void addCurrentAlarmChart() {

			// Covers all levels, affirm states, subnets and OLTs, history alarms only, bounded by
			// the two pickers in seconds.
			condition.setAffirmState(AlarmAffirmStateEnum.ALL);
			condition.setAlarmLevel(AlarmLevelEnum.ALL);
			condition.setCurrentAlarm(false);
			condition.getLocation().setSubnet(SubnetObject.ALL);
			condition.getLocation().setOltObject(OltObject.ALL);
			condition.setStartTime(getStartTime().getSelectedDate_Seconds());
			condition.setEndTime(getEndTime().getSelectedDate_Seconds());	

			// First gets the matching count, then fetches exactly that many from offset 0, so
			// every matching alarm is loaded in one call; the cast expects the count reply to
			// carry an IntHolder.
			int resultCount = ((IntHolder) DesAlarmMgr.getInstance().getHisAlarmCount(condition).getData()).value;
			
		
			  AlarmObject alarms[] = (AlarmObject[])DesAlarmMgr.getInstance().getHisAlarm(
					 condition, 0, resultCount).getData();
			  // With no result nothing is drawn, and the export button keeps its current state.
			  if(alarms== null){
				  return;
			  }
			int alarmlevel1num = 0;
			int alarmlevel2num = 0;
			int alarmlevel3num = 0;
			// 故障次数最多的OLT
			Integer oltid = 0;
			Map<Integer, Integer> oltidnummap = new HashMap<Integer, Integer>();
			
			// 故障次数最多的ALARM原因
			int alarmtype = 0;
			
			Map<Integer, Integer> alarmtypenummap = new HashMap<Integer, Integer>();
			

			// Tallies per key: alarms on OLT ids 5, 5 and 7 yield {5=2, 7=1}, and alarm types are
			// tallied the same way. An empty array leaves both maps empty, and the charts then
			// show no bars.
			for (int i = 0; i < alarms.length; i++) {

				oltid = new Integer(alarms[i].getOltId());
					if (oltidnummap.get(oltid) != null) {
						int num = oltidnummap.get(oltid);
						oltidnummap.put(oltid,num + 1);
					} else {
						oltidnummap.put(oltid, 1);
					}
				alarms[i].getSource();
			

				// 故障次数最多的ALARMTYPE
				alarmtype = alarms[i].getAlarmType();
				if(alarmtypenummap.get(alarmtype)!= null){
					int anum = alarmtypenummap.get(alarmtype);
					alarmtypenummap.put(alarmtype, anum +1);
				}
				else {
					alarmtypenummap.put(alarmtype,1);
				}

			}
			
			 ValueComparator vc = new ValueComparator();
		     List<Map.Entry<Integer, Integer>> oltidnumlist = new ArrayList<Map.Entry<Integer, Integer>>();
		     oltidnumlist.addAll(oltidnummap.entrySet());
		     // Collections.sort is stable, but the entries come from a HashMap, so the order among
		     // equal counts is not defined and a tie at third place may pick either key.
		     Collections.sort(oltidnumlist, vc);
		     
		     List<Map.Entry<Integer, Integer>> alarmtypenumlist = new ArrayList<Map.Entry<Integer, Integer>>();
		     alarmtypenumlist.addAll(alarmtypenummap.entrySet());
		     Collections.sort(alarmtypenumlist, vc);
		 
		     CategoryDataset DataSet1= getDataSet1(oltidnumlist);
		     CategoryDataset DataSet2= getDataSet2(alarmtypenumlist);

		     // The chart titles match the export file names; p1 must come before p2 because
		     // doBtnExport reads them in this order.
		     ChartPanel p1 =  DrawTopNBar(DataSet1,Messages.getString("HistoryAlarm")+ "-" + Messages.getString("AlarmsNumOfNeTOP3"),Messages.getString("Device"),"Count");
		     ChartPanel p2 =  DrawTopNBar(DataSet2,Messages.getString("HistoryAlarm") + "-" + Messages.getString("AlarmsNumofAlarmTypeTOP3"),Messages.getString("AlarmType"),"Count");
		     Component[] components1 = {p1,p2};
		     JPanel gpanel1 = LayoutHelper.createEvenGrid(components1, 2, 4);
		     getChartPanel().add(gpanel1);
	         // Export is enabled only now, once the charts it reads exist.
	         btnExport.setEnabled(true);
	         updateUI();
			
		}
		
		 
		/**
		 * Builds a vertical 3D bar chart with no legend, tooltips or URLs; category labels are
		 * tilted 45 degrees so that long names fit.
		 */
		public ChartPanel DrawTopNBar(CategoryDataset dataset,String title,String port,String unit) {
		    	
		        JFreeChart chart = ChartFactory.createBarChart3D(title,
		        		port,
		        		unit, dataset, PlotOrientation.VERTICAL, false, false,
		                false);

		        CategoryPlot plot = chart.getCategoryPlot();

		        // 获得横坐标的轴，并改变标签位置
		        CategoryAxis domainAxis = plot.getDomainAxis();
		        domainAxis.setLabelFont(new Font("黑体", Font.BOLD, 10));

		        domainAxis.setTickLabelFont(new Font("黑体", Font.BOLD, 10));
		        domainAxis.setCategoryLabelPositions(CategoryLabelPositions.UP_45);
		        // 获得纵坐标的轴，并改变标签字体
		        ValueAxis rangeAxis = plot.getRangeAxis();
		        rangeAxis.setLabelFont(new Font("黑体", Font.BOLD, 12));

		        // 主标题是显示在最上边的标题
		        chart.getTitle().setFont(new Font("黑体", Font.BOLD, 14));

		        
		        // Buffered chart panel; it is also stored in topNPanel, replacing the previous
		        // one.
		        topNPanel = new ChartPanel(chart, true);
		        return topNPanel;
		        
			
		}

		/**
		 * Clears only chartPanel, so the scroll pane and title built by the constructor stay in
		 * place.
		 */
		public void removeAll() {
			getChartPanel().removeAll();
			this.updateUI();
		}

		public void refreshUI() {
			addCurrentAlarmChart();
			this.updateUI();
		}

		/**
		 * Vertical box layout; the constructor calls this before getChartPanel, so this is the
		 * layout in use.
		 */
		public void initChartPanel() {
			chartPanel = new OptPanel();
			chartPanel.setBackground(Color.white);
			chartPanel.setLayout(new BoxLayout(chartPanel, BoxLayout.Y_AXIS));
		}

		public MainPanel() {
			initChartPanel();
			JScrollPane scrollPane0 = new JScrollPane(this.getChartPanel());
			scrollPane0.setBackground(Color.white);
			JPanel panel0 = LayoutHelper.createTitlePanel(scrollPane0,
					Messages.getString("RealPortFluxAnalysePanel.Chart"));
			panel0.setBackground(Color.white);
			add(panel0);
		}
		
		 
	    /**
	     * Keeps at most the first three sorted entries. Each bar uses the OLT name from DesOlt as
	     * both row and column key, so each bar is its own series. Two OLTs with the same name
	     * share one cell, and the later addValue replaces the earlier count.
	     */
	    private CategoryDataset getDataSet1(List<Map.Entry<Integer, Integer>> oltidnumlist){
	        // 创建一个数据集。
	        DefaultCategoryDataset dataset = new DefaultCategoryDataset();
	        int num = 0;
	        Iterator<Map.Entry<Integer, Integer>> it = oltidnumlist.iterator();
	        while(it.hasNext()){
	        	Map.Entry<Integer, Integer> entry = it.next();
	        	int oltid = entry.getKey();
	        	OltObject olt = DesOlt.createSingleton().getOltById(oltid);
	        	String name = olt.getName();
	        	int count = entry.getValue();
	            dataset.addValue(count, name,name);
	            // 只显示前3个
	            if(++num>=3)
	            	break;
	        }
	        return dataset;
	    }

	    private CategoryDataset getDataSet2(List<Map.Entry<Integer, Integer>> alarmtypenumlist){
	        // 创建一个数据集。
	        DefaultCategoryDataset dataset = new DefaultCategoryDataset();
	        int num = 0;
	        Iterator<Map.Entry<Integer, Integer>> it = alarmtypenumlist.iterator();
	        while(it.hasNext()){
	        	Map.Entry<Integer, Integer> entry = it.next();
	        	int type = entry.getKey();
	        	// String concatenation turns whatever from_int returns into its text, or into
	        	// "null" for null.
	        	String alarmtype = "" + AlarmTypeHelper.from_int(type);
	        	int count = entry.getValue();
	            dataset.addValue(count, alarmtype,alarmtype);
	           // 只显示前3个
	           if(++num>=3)
	        	   break;
	        }
	        return dataset;
	    }
			 
	}


	/**
	 * Every data event from DesAlarmMonitor reruns the full history query and redraws both charts.
	 */
	@Override
	public void doDataEvent(DataEvent e) {
		 refreshPanel();
	}



}
