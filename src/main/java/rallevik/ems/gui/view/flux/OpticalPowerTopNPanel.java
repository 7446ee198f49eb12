/*
 * Builds a Swing panel that charts the top three ports by optical power for one OLT or for all of
 * them. The top condition panel holds a device combo box, two mutually exclusive radio buttons
 * ("same day" and "select days"), date pickers, and Query and Export buttons. A radio click or the
 * Query button sets the shared mode field `current` and calls queryTask. queryTask clears the
 * result panel and runs MainPanel.addPanel, which fetches four datasets (high/low received and
 * transmitted power) and adds four 3D bar charts in a grid. Export later reads those four charts
 * back out of the chart panel by position and writes each to a PNG file.
 */
package rallevik.ems.gui.view.flux;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;

import rallevik.ems.common.idlmap.StrNameValueType_ListHolder;
import rallevik.ems.common.idlmap.StrRtnRowValueListHolder;
import rallevik.ems.common.idlmap._FluxAnalyseRMStub;
import rallevik.ems.gui.component.snmp.SNMPStrTextField;
import rallevik.ems.gui.draw.optswing.DatePicker;
import rallevik.ems.gui.draw.optswing.OptComboBox;
import rallevik.ems.gui.draw.optswing.OptLabel;
import rallevik.ems.gui.draw.optswing.OptOptionPane;
import rallevik.ems.gui.draw.optswing.OptPanel;
import rallevik.ems.gui.draw.optswing.OptRadioButton;
import rallevik.ems.gui.draw.utility.LayoutHelper;
import rallevik.ems.gui.draw.utility.ProgressTask_New;
import rallevik.ems.gui.model.alarm.AlarmGuidanceRM_m;
import rallevik.ems.gui.model.common.GetResultData;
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

/**
 * Lays out the condition panel at NORTH and the titled result area in the centre, and keeps the
 * state that both inner panels read and write: the selected OLT, the all-OLTs flag and the query
 * mode.
 */
public class OpticalPowerTopNPanel extends OptPanel {

	/**
	 * Set by the device combo box listener; OltObject.ALL or null both lead addPanel to query
	 * every OLT.
	 */
	private OltObject oltObject;
	/**
	 * Date-only formatter used by addPanel to build the start and end strings of the current day.
	 */
	private static final SimpleDateFormat shortsimple = new SimpleDateFormat(
	"yyyy-MM-dd");
	private static final SimpleDateFormat simple = new SimpleDateFormat(
	"yyyy-MM-dd HH:mm:ss");
	
	/**
	 * Timestamp prefix for exported file names; it uses dashes instead of colons so the result can
	 * be used as a file name.
	 */
	private static final SimpleDateFormat simple1 = new SimpleDateFormat(
	"yyyy-MM-dd-HH-mm-ss");

	/**
	 * Parses the day-mode bounds built from shortsimple, so its pattern must match the "-00:00:00"
	 * and "-23:59:59" suffixes appended there.
	 */
	SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss");
	
	private static final SimpleDateFormat shortformat = new SimpleDateFormat(
		    "HH:mm:ss");
	
	private ConditionQueryPanel conditionQueryPanel;
	/**
	 * Reassigned by every DrawTopNBar call, so it ends up holding the last chart built.
	 */
	ChartPanel  topNPanel;

	private DatePicker m_cmbStartTime;
	private DatePicker m_cmbEndTime;

	/**
	 * Created lazily, so the condition panel and addPanel share the same picker whichever touches
	 * it first.
	 */
	public DatePicker getStartTime() {
		if (m_cmbStartTime == null) {
			m_cmbStartTime = new DatePicker(Messages.getString("StartTime"),182, 4);
		}
		return m_cmbStartTime;
	}

	public DatePicker getEndTime() {
		if (m_cmbEndTime == null) {
			m_cmbEndTime = new DatePicker(Messages.getString("EndTime"), 242);
		}
		return m_cmbEndTime;
	}

	private OptPanel conditionDetailPanel;
	private OptPanel exportModePanel;

	private OptPanel mainPanel;

    /**
     * Its first entry is always OltObject.ALL, followed by the filtered device list built in
     * initConditionDetailPanel.
     */
    private final OptComboBox m_cmbDeviceList = new OptComboBox(Messages
    		.getString("Device"));
    /**
     * Collects the same OLTs placed in the combo box, without the ALL entry.
     */
    private List<OltObject> oltlist = new ArrayList<OltObject>();
    /**
     * When true, addPanel passes OLT id 0, which the dataset methods treat as all OLTs.
     */
    private boolean showallolts = false;
    private MainPanel reslutPanel;

	ProgressTask_New task;
	
	private OptLabel startlable;
	
	private OptLabel endlable;
	private int oltid;
	/**
	 * Query mode read by addPanel: 1 selects the current day and 4 selects the picker range; any
	 * other value adds no charts.
	 */
	private int current;
	private String currentUnit = "";
	

	public OpticalPowerTopNPanel() {

		// These labels must exist before ConditionQueryPanel is built, because
		// initConditionDetailPanel adds them to its row.
		startlable = new OptLabel(Messages.getString("QueryStartTime"));

		endlable = new OptLabel(Messages.getString("QueryEndTime"));
		conditionQueryPanel = new ConditionQueryPanel();
		// mainPanel must be created here, before the title panel below wraps it.
		initmainPanel();
		JPanel panel0 = LayoutHelper.createTitlePanel(conditionQueryPanel,
				Messages.getString("HistoryPortFluxAnalysePanel.RequestCondition"));
		panel0.setBackground(Color.white);
		setLayout(new BorderLayout());
		setBackground(Color.white);
		add(panel0, BorderLayout.NORTH);
		JPanel panel1 = LayoutHelper.createTitlePanel(mainPanel,
				Messages.getString("HistoryPortFluxAnalysePanel.MainPanel"));

		// The result panel is added to the titled wrapper panel1, not to mainPanel itself.
		reslutPanel = new MainPanel();
		
		panel1.add(reslutPanel);
		panel1.setBackground(Color.white);
		
		add(panel1);
	}

	/**
	 * Holds the query controls. Its constructor must run initExportModePanel before
	 * initConditionDetailPanel, because the second adds the radio buttons created by the first.
	 */
	private class ConditionQueryPanel extends OptPanel {

		private OptPanel detailPanel;

		private OptPanel exportModePanel;
		private OptPanel mainPanel;

		private OptLabel deviceSel;

		private OptLabel labelIP;

		private SNMPStrTextField ipAddr;

		private OptLabel LabelTime;
		
		private OptLabel StartTime;

		
		private SNMPStrTextField QueryTime;


		private JButton btnQuery;

		private JButton btnExport;

		private OptRadioButton orbDaily;

		private OptRadioButton orbSelectDays;
		
		/**
		 * Mode codes copied into `current`; addPanel compares against the literals 1 and 4, so day
		 * and selectdays must keep those values.
		 */
		private int day = 1;
		private int weekly = 2;
		private int month = 3;
		private int selectdays = 4;
		
		/**
		 * Syncs the name/IP field and showallolts with the newly chosen device, then clears both
		 * radio buttons. No query is started, so the user has to pick a mode again to refresh the
		 * charts.
		 */
		public void changeOlt() {
			if (oltObject != null) {
				if (oltObject != OltObject.ALL) {
					ipAddr.setText(oltObject.getName() + "    "
							+ oltObject.getIpAddr());
					OpticalPowerTopNPanel.this.showallolts = false;
				}else{
					ipAddr.setText("");
					OpticalPowerTopNPanel.this.showallolts = true;
				}
			}
			// The two radio buttons are not in a ButtonGroup, so exclusivity is kept by hand here
			// and in their listeners.
			orbDaily.setSelected(false);
			orbSelectDays.setSelected(false);
			reslutPanel.updateUI();
		}

		/**
		 * Called from both radio listeners and once at construction, when this code has not yet
		 * selected either radio button.
		 */
		private void refreshCmbTime() {
			// 时间选择和查询按钮只在"选择日期"模式下可用
			getStartTime().setEnabled(orbSelectDays.isSelected());
         getEndTime().setEnabled(orbSelectDays.isSelected());
         btnQuery.setEnabled(orbSelectDays.isSelected());  
		}

		public ConditionQueryPanel() {
			
			// Order matters: refreshCmbTime below needs btnQuery, created in
			// initConditionDetailPanel, and both radio buttons, created in initExportModePanel.
			initExportModePanel();
			initConditionDetailPanel();
			setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
			add(detailPanel);
			add(Box.createRigidArea(new Dimension(1, 1)));
			this.setBackground(Color.white);

			this.refreshCmbTime();
		}

		/**
		 * Builds one horizontal row: device combo, name/IP field, query-time field, mode radios,
		 * date pickers, and Query and Export buttons. It also fills the device list.
		 */
		private void initConditionDetailPanel() {

			detailPanel = new OptPanel();

			detailPanel.setLayout(new BoxLayout(detailPanel, BoxLayout.X_AXIS));

			labelIP = new OptLabel(Messages
					.getString("HistoryPortFluxAnalysePanel.DeviceName"));
			labelIP.setBackground(Color.white);
			// Read-only field (last argument false) that changeOlt fills with "name    ip", or
			// clears for ALL.
			ipAddr = new SNMPStrTextField("IP地址", "IP地址", "IP地址",
					false);
			ipAddr.setBackground(Color.white);
			if (oltObject != null) {
				ipAddr.setText(oltObject.getName() + "    "
						+ oltObject.getIpAddr());
			}
			LabelTime = new OptLabel(Messages
					.getString("HistoryPortFluxAnalysePanel.RequestTime"));
			LabelTime.setBackground(Color.white);
			StartTime = new OptLabel(Messages.getString("StartTime"));
			StartTime.setBackground(Color.white);
			QueryTime = new SNMPStrTextField("查询时间","查询时间","查询时间",false);
			QueryTime.setBackground(Color.white);
			btnQuery = new JButton(Messages
					.getString("HistoryPortFluxAnalysePanel.Request"));
			btnQuery.setBackground(Color.white);
			btnQuery.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent actionEvent) {
					doBtnOk();
				}
			});

			btnExport = new JButton(Messages
					.getString("HistoryPortFluxAnalysePanel.Export"));
			btnExport.setBackground(Color.white);
			btnExport.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent actionEvent) {
					doBtnExport();
				}
			});

			deviceSel = new OptLabel(Messages.getString("Device"));

			// Loads all OLTs in every subnet; a null data vector leaves the combo box with only
			// the ALL entry.
			GetResultData result = DesOlt.createSingleton().getOltObjects(SubnetObject.ALL);
			Vector v = (Vector) result.getData();
			Vector v_device = new Vector();
			v_device.add(OltObject.ALL);
			if (v != null) {
				for (int i = 0; i < v.size(); i++) {
					OltObject olt = (OltObject) v.elementAt(i);
					// Devices whose type is one of these listed codes are left out of both the
					// combo box and oltlist.
					if (olt.getDeviceType() != 1000
							&& olt.getDeviceType() != 1001
							&& olt.getDeviceType() != 1002
							&& olt.getDeviceType() != 1003
							&& olt.getDeviceType() != 1004
							&& olt.getDeviceType() != 1005
							&& olt.getDeviceType() != 5000
							&& olt.getDeviceType() != 999) {
						v_device.add(olt);
						oltlist.add(olt);
					}
				}
			}
			// The initial selection is ALL, matched by showallolts = true. The listener is
			// registered only after this selection is made.
			m_cmbDeviceList.clearAndAddItems(v_device);
			m_cmbDeviceList.setSelectedIndex(0);
			showallolts = true;
			   // Each selection copies the chosen item into oltObject and hands off to changeOlt.
			   m_cmbDeviceList.addActionListener(new ActionListener() {
			    	 public void actionPerformed(ActionEvent e) {
		            	oltObject =null;
			            oltObject = (OltObject) m_cmbDeviceList.getSelectedItem();
			            changeOlt();
			         }
			    });
			detailPanel.add(deviceSel);
			detailPanel.add(Box.createRigidArea(new Dimension(5, 5)));
			detailPanel.add(m_cmbDeviceList);

			detailPanel.add(Box.createRigidArea(new Dimension(10, 10)));
			detailPanel.add(labelIP);
			detailPanel.add(Box.createRigidArea(new Dimension(5, 5)));
			detailPanel.add(ipAddr);
			detailPanel.add(Box.createRigidArea(new Dimension(10, 10)));
			detailPanel.add(LabelTime);
			detailPanel.add(Box.createRigidArea(new Dimension(5, 5)));
			detailPanel.add(QueryTime);
			detailPanel.add(Box.createRigidArea(new Dimension(10, 10)));
				// orbDaily and orbSelectDays already exist here because the constructor calls
				// initExportModePanel first.
				detailPanel.add(orbDaily);
			detailPanel.add(orbSelectDays);
			
			
			detailPanel.add(startlable);
			detailPanel.add(getStartTime());
			detailPanel.add(endlable);
			detailPanel.add(getEndTime());
			
			detailPanel.add(btnQuery);
			detailPanel.add(btnExport);
			detailPanel.setBackground(Color.white);

			// Requires QueryTime, which is created earlier in this method.
			refreshTime();
		}


		/**
		 * Query button handler: forces the picker-range mode, stamps the query time, then reruns
		 * the charts.
		 */
		public void doBtnOk() {

			current = selectdays;
			refreshTime();
			queryTask();
		}
		/**
		 * Clears the old charts first so that addPanel appends exactly one new grid. The drawing
		 * work is handed to a ProgressTask_New anchored on the result panel's parent.
		 */
		public void queryTask() {
			reslutPanel.removeAll();
			task = new ProgressTask_New((Component)reslutPanel.getParent()) {
				// 耗时的工作
				public void work() {
					reslutPanel.addPanel();

				}
			};
			task.doWork();
		}
		/**
		 * Writes the four displayed charts as 680x420 PNG files into a chosen directory. Each name
		 * is the current timestamp followed by the localized chart title.
		 */
		public void doBtnExport() {
			JFileChooser jd = new JFileChooser();
			jd.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY); // 设定只能选择到文件夹
			jd.setDialogType(JFileChooser.SAVE_DIALOG);
			String filePath = "";
			int returnVal = jd.showDialog(this, null);
			if (returnVal == JFileChooser.APPROVE_OPTION) {
				try {
					filePath = jd.getSelectedFile().getAbsolutePath(); // 文件的绝对路径 
					
					//保存四个图表
					
					Date now = new Date();
					// All four names share one timestamp taken from the same `now`, so a single
					// export produces a matching set.
					String defaultFileName1 =  simple1.format(now)+ Messages.getString("rxHighTOP3") ;
					String defaultFileName2  =  simple1.format(now) + Messages.getString("rxLowTOP3") ;
					String defaultFileName3  =  simple1.format(now) + Messages.getString("txHighTOP3") ;
					String defaultFileName4  =  simple1.format(now) + Messages.getString("txLowTOP3") ;
					
					// Assumes a query has already run: component 0 of the chart panel is the grid
					// added by addPanel. Its children are, in order, the rx-high, rx-low, tx-high
					// and tx-low charts.
					JPanel jp = (JPanel) reslutPanel.getChartPanel().getComponent(0);
					Component[] cpts = jp.getComponents();
					
					ChartPanel p1 = (ChartPanel) cpts[0];
					OutputStream png1 = new FileOutputStream(filePath + File.separator + defaultFileName1 + ".png");
					try {
						// Each stream is closed in its finally block, even if PNG encoding throws.
						ChartUtilities.writeChartAsPNG(png1, p1.getChart(), 680, 420);
					} finally {
						png1.close();
					}

				    ChartPanel p2 = (ChartPanel) cpts[1];
					OutputStream png2 = new FileOutputStream(filePath + File.separator + defaultFileName2 + ".png");
					try {
						ChartUtilities.writeChartAsPNG(png2, p2.getChart(), 680, 420);
					} finally {
						png2.close();
					}
					
					ChartPanel p3 = (ChartPanel) cpts[2];
					OutputStream png3 = new FileOutputStream(filePath + File.separator + defaultFileName3 + ".png");
					try {
						ChartUtilities.writeChartAsPNG(png3, p3.getChart(), 680, 420);
					} finally {
						png3.close();
					}
					
					ChartPanel p4 = (ChartPanel) cpts[3];
					OutputStream png4 = new FileOutputStream(filePath + File.separator + defaultFileName4 + ".png");
					try {
						ChartUtilities.writeChartAsPNG(png4, p4.getChart(), 680, 420);
					} finally {
						png4.close();
					}
					
					// Only reached if all four files were written; any exception skips this
					// message and is printed to the console instead.
					OptOptionPane.showMessageDialog(this,
							rallevik.ems.gui.view.alarm.faultMgr.event.Messages
									.getString("EventQueryForm.ExportSuccess")
									+ "-->" + filePath,
							rallevik.ems.gui.view.alarm.faultMgr.event.Messages
									.getString("Notice"),
							OptOptionPane.INFORMATION_MESSAGE);
					
				}
				catch (Exception ex) {
					ex.printStackTrace();
				}
			}

		}

	/**
	 * Stamps QueryTime with the moment the query was issued, not with the queried range.
	 */
	public void refreshTime() {
			SimpleDateFormat sdf = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			QueryTime.setText(sdf.format(new Date()));
	}
		
		/**
		 * Creates the two mode radio buttons and their listeners, and sets the default mode to
		 * day. It also builds toolbars and titled panels that stay local to this method.
		 */
		private void initExportModePanel() {
			this.exportModePanel = new OptPanel();

			this.exportModePanel.setLayout(new BoxLayout(exportModePanel,
					BoxLayout.X_AXIS));
			JToolBar jtbPeriod = new JToolBar("gogo");
			 jtbPeriod.setFloatable(false);
			jtbPeriod.setBackground(Color.LIGHT_GRAY);
			this.orbDaily = new OptRadioButton(Messages.getString("thesameday"));
			this.orbDaily.setBackground(Color.gray);
	
			this.orbSelectDays =  new OptRadioButton(Messages.getString("HistoryPortFluxAnalysePanel.SelectDaysTable1"));
			this.orbSelectDays.setBackground(Color.gray);
			
			 // Same-day mode runs the query at once, with no need for the Query button.
			 orbDaily.addActionListener(new ActionListener() {
				     public void actionPerformed(ActionEvent e) {
			            	current = day;
			            	orbSelectDays.setSelected(false);
			            	refreshCmbTime();
				     		refreshTime();
				             queryTask();
				         }
				    });
				   
				   // Select-days mode only enables the pickers and the Query button; the query
				   // itself waits for doBtnOk.
				   orbSelectDays.addActionListener(new ActionListener() {
				    	    public void actionPerformed(ActionEvent e) {
			            	 current = selectdays;
			            	 orbDaily.setSelected(false);
			            	refreshCmbTime();
				         }
				    }); 
					
			current = day;

			OptPanel PanelPeriod = new OptPanel();
			PanelPeriod.setBackground(Color.white);

			JPanel PanelPeriod1 = LayoutHelper.createTitlePanel(PanelPeriod, Messages
					.getString(""));

			PanelPeriod1.setBackground(Color.white);

			// 选择返回显示的格局
			JToolBar jtbData = new JToolBar("gogo");
			jtbData.setBackground(Color.white);
		
			OptRadioButton orbTableMode = new OptRadioButton(Messages
					.getString("HistoryPortFluxAnalysePanel.Weekly")); 
			orbTableMode.setBackground(Color.white);
		

			OptRadioButton orbGrahpicMode = new OptRadioButton(Messages
					.getString("HistoryPortFluxAnalysePanel.Weekly"));
			orbGrahpicMode.setBackground(Color.white);
			jtbData.add(orbTableMode);
			jtbData.add(orbGrahpicMode);
			jtbData.setFloatable(false);
			OptPanel PanelData = new OptPanel();
			PanelData.setBackground(Color.white);
			PanelData.add(orbTableMode);
			PanelData.add(orbGrahpicMode);

			JPanel PanelData1 = LayoutHelper.createTitlePanel(PanelData, Messages
					.getString(""));
			
			PanelData1.setBackground(Color.white);
		}
	}

	private void initmainPanel() {
		
		mainPanel = new OptPanel();
		mainPanel.setBackground(Color.white);
	}

	/**
	 * Owns the scrollable chart area and the four-chart query. The event-manager methods that have
	 * empty bodies do nothing here.
	 */
	private class MainPanel extends OptPanel implements IPanelEventManager,
		ILineEventManager {

		private OptPanel chartPanel;

		private _FluxAnalyseRMStub stub;


		/**
		 * The constructor calls initChartPanel first, so chartPanel already exists with a vertical
		 * BoxLayout; the horizontal branch here only runs if it is null.
		 */
		public OptPanel getChartPanel() {
			if (chartPanel == null) {
				chartPanel = new OptPanel();
				chartPanel.setBackground(Color.white);
				chartPanel.setLayout(new BoxLayout(chartPanel, BoxLayout.X_AXIS));
			}
			return this.chartPanel;
		}

		public MainPanel() {
			stub = new _FluxAnalyseRMStub();

			initChartPanel();

			JScrollPane scrollPane0 = new JScrollPane(getChartPanel());
			scrollPane0.setBackground(Color.white);
			JPanel panel0 = LayoutHelper.createTitlePanel(scrollPane0,
					Messages.getString("RealPortFluxAnalysePanel.Chart"));
			panel0.setBackground(Color.white);
			add(panel0);
		}

		public Hashtable lines = new Hashtable(96);

		/**
		 * Fetches received-power rows and turns each into its own bar. Both the row key and the
		 * column key are the same label, so each bar gets its own series and category.
		 */
		private CategoryDataset getRxDataSet(int loworhigh,long time1,long time2,int number,int oltid) {

			
			DefaultCategoryDataset dataset = new DefaultCategoryDataset();
			StrRtnRowValueListHolder info = new StrRtnRowValueListHolder();
			int result = 0;

		// Comma-separated filter whose leading 1 marks received power. For example, loworhigh 2,
		// time1 1000, time2 2000, number 3 and oltid 0 give "1,2,1000,2000,3,0".
		String sqlFilter ="1"+","+loworhigh+","+time1+","+time2+","+number+","+oltid;
			

		result = AlarmGuidanceRM_m.getInstance().getOpticalPowerData("powerdata",sqlFilter,info);
		

			// A nonzero return leaves the dataset empty, and the chart is drawn with no bars.
			if (result == 0) {
				String [][] value = info.value;
				for(int i=0;i<value.length;i++){
					// Row columns are read as 0 = device dn, 1 = ip, 2 = port, 3 = rx value, 4 =
					// tx value, 5 = time.
					String dn = value[i][0];
					int oltId = DesOlt.createSingleton().getOltId(dn);
					OltObject olt = DesOlt.createSingleton().getOltById(
							oltId);
					String name = olt.getName();
					String ip = value[i][1];
					String portId = value[i][2];
					double rx = Double.valueOf(value[i][3]);
					String datetime =value[i][5];
					// Keeps only the text before the first colon, so "A:B" becomes "A".
					if(name.contains(":")){
						name = name.split(":")[0];
					}
					// For all OLTs the label also carries the device name, since ports from
					// different OLTs may share an id. A repeated label replaces the earlier bar's
					// value.
					if(oltid==0){
						dataset.addValue(rx, name+"-"+portId+"-"+datetime, name+"-"+portId+"-"+datetime); 
					}
					else
					{
						dataset.addValue(rx, portId+"-"+datetime, portId+"-"+datetime);
					}
					
				}
			}
			

			return dataset;
		}
		
		/**
		 * 查询发送光功率数据
		 * @param loworhigh 1表示高, 2表示低
		 * @param time1 开始时间
		 * @param time2 结束时间
		 * @param number 显示前几名
		 * @param oltid 0表示所有olt
		 * @return
		 */
		private CategoryDataset getTxDataSet(int loworhigh,long time1,long time2,int number,int oltid) {

			
			DefaultCategoryDataset dataset = new DefaultCategoryDataset();
			StrRtnRowValueListHolder info = new StrRtnRowValueListHolder();
			int result = 0;

		// Same as getRxDataSet, except the leading 2 selects transmitted power and the value is
		// read from column 4.
		String sqlFilter ="2"+","+loworhigh+","+time1+","+time2+","+number+","+oltid;

		result = AlarmGuidanceRM_m.getInstance().getOpticalPowerData("powerdata",sqlFilter,info);
			

			if (result == 0) {
				String [][] value = info.value;
				for(int i=0;i<value.length;i++){
					String dn = value[i][0];
					int oltId = DesOlt.createSingleton().getOltId(dn);
					OltObject olt = DesOlt.createSingleton().getOltById(
							oltId);
					String name = olt.getName();
					String ip = value[i][1];
					String portId = value[i][2];
					double tx = Double.valueOf(value[i][4]);
					String datetime = value[i][5];
					if(name.contains(":")){
						name = name.split(":")[0];
					}
					if(oltid==0){
						dataset.addValue(tx, name+"-"+portId+"-"+datetime, name+"-"+portId+"-"+datetime); 
					}
					else
					{
						dataset.addValue(tx, portId+"-"+datetime, portId+"-"+datetime);
					}
					
				}
			}
			

			return dataset;
		}

		public void addPanel(int neid) {
		}
		
		/**
		 * Works out the OLT id and time range, fetches the four datasets, and appends one 2x4 grid
		 * of four charts. The charts go in the order rx-high, rx-low, tx-high, tx-low, which
		 * doBtnExport relies on.
		 */
		public void addPanel() {

			StrNameValueType_ListHolder queryListHolder = new StrNameValueType_ListHolder();
			
			// Id 0 means every OLT: it is used when ALL is chosen or when no device has been set.
			int neid =-1;
			if (showallolts) {
				neid = 0;
			} else {
				if (oltObject != null) {
					neid = oltObject.getId();
				} else {
					neid = 0;
				}
			}
			if(current==1){
				Date now = new Date();

				// For a date string D, the range runs from D-00:00:00 to D-23:59:59, parsed in
				// local time into milliseconds.
				String date = shortsimple.format(now);
				String date1 = date + "-00:00:00";
				String date2 = date + "-23:59:59";

				long time1 = 0;
				long time2 = 0;
				// If parsing fails, both bounds stay 0 and the query still runs with that range.
				try {
					Date temp = df.parse(date1);
					 time1 = temp.getTime();

					 Date temp1 = df.parse(date2);
					 time2 = temp1.getTime();
				} catch (Exception pe) {
					System.out.println(pe.getMessage());
				}
				// The literal 3 is the top-N count, which matches the "TOP3" chart titles.
				CategoryDataset rxHighDataSet =getRxDataSet (1,time1,time2,3,neid);

				CategoryDataset rxLowDataSet = getRxDataSet(2,time1,time2,3,neid);

				CategoryDataset txHighDataSet =getTxDataSet  (1,time1,time2,3,neid);

				CategoryDataset txLowDataSet = getTxDataSet (2,time1,time2,3,neid);

				 ChartPanel p1= DrawTopNBar(rxHighDataSet,Messages.getString("rxHighTOP3"),Messages.getString("Port"),"dBm");
				 ChartPanel p2= DrawTopNBar(rxLowDataSet,Messages.getString("rxLowTOP3"),Messages.getString("Port"),"dBm"); 
				 ChartPanel p3= DrawTopNBar(txHighDataSet,Messages.getString("txHighTOP3"),Messages.getString("Port"),"dBm");
				 ChartPanel p4= DrawTopNBar(txLowDataSet,Messages.getString("txLowTOP3"),Messages.getString("Port"),"dBm"); 
				 Component[] components1 = { p1, p2, p3, p4 };
				 // The grid is added to the chart panel, which doBtnExport later reads as
				 // component 0.
				 JPanel gpanel1 = LayoutHelper.createEvenGrid(components1, 2, 4); 
				 getChartPanel().add(gpanel1);
				 updateUI();
			}
			else if(current==4){
					// Pickers return seconds, while the datasets take milliseconds.
					long starttime =getStartTime().getSelectedDate_Seconds();
					
					long	endtime =getEndTime().getSelectedDate_Seconds();
			          
					// Swaps reversed bounds, so start 200 and end 100 become 100 and 200.
					if(endtime<starttime){
							long tmp =starttime;
							starttime = endtime;
							endtime = tmp;
						}
					Date startday = new Date();
					// Converts seconds to milliseconds: 100 becomes 100000, and getTime returns
					// that same value.
					startday.setTime(starttime*1000);
					Date endday = new Date();
					endday.setTime(endtime*1000);
					CategoryDataset rxHighDataSet =getRxDataSet (1,startday.getTime(),endday.getTime(),3,neid);

					CategoryDataset rxLowDataSet = getRxDataSet(2,startday.getTime(),endday.getTime(),3,neid);

					CategoryDataset txHighDataSet =getTxDataSet  (1,startday.getTime(),endday.getTime(),3,neid);

					CategoryDataset txLowDataSet = getTxDataSet (2,startday.getTime(),endday.getTime(),3,neid);
					 ChartPanel p1= DrawTopNBar(rxHighDataSet,Messages.getString("rxHighTOP3"),Messages.getString("Port"),"dBm");
					 ChartPanel p2= DrawTopNBar(rxLowDataSet,Messages.getString("rxLowTOP3"),Messages.getString("Port"),"dBm"); 
					 ChartPanel p3= DrawTopNBar(txHighDataSet,Messages.getString("txHighTOP3"),Messages.getString("Port"),"dBm");
					 ChartPanel p4= DrawTopNBar(txLowDataSet,Messages.getString("txLowTOP3"),Messages.getString("Port"),"dBm"); 
					 Component[] components1 = { p1, p2, p3, p4 };
					 JPanel gpanel1 = LayoutHelper.createEvenGrid(components1, 2, 4); 
					 getChartPanel().add(gpanel1);
					 updateUI();
				}
					
				
		}

		
		/**
		 * Builds a vertical 3D bar chart with no legend, tooltips or URLs. It also stores the new
		 * ChartPanel in the outer topNPanel field.
		 */
		public ChartPanel DrawTopNBar(CategoryDataset dataset,String title,String port,String unit)
		{
		JFreeChart chart = ChartFactory.createBarChart3D(title,port,unit,dataset,
				PlotOrientation.VERTICAL,false,false,false);
		CategoryPlot plot = chart.getCategoryPlot();

		// X轴设置
		CategoryAxis domainAxis = plot.getDomainAxis();
		domainAxis.setLabelFont(new Font("黑体",Font.BOLD,10));  //轴标题
		domainAxis.setTickLabelFont(new Font("黑体",Font.BOLD,10));  //轴数值
		// Tilts the category labels 45 degrees so the long name-port-time labels fit under the
		// bars.
		domainAxis.setCategoryLabelPositions(CategoryLabelPositions.UP_45 );

		// Y轴设置
		ValueAxis rangeAxis = plot.getRangeAxis();
		rangeAxis.setLabelFont(new Font("黑体",Font.BOLD,12));
			
		//设置标题字体 
		chart.getTitle().setFont(new Font("黑体",Font.BOLD,14)); 

		// The true argument turns on ChartPanel's off-screen buffer.
		topNPanel = new ChartPanel(chart,true); 

		return  topNPanel;
		}

		public void removePanel(int index) {
		}

		/**
		 * Clears the charts from a previous query before queryTask adds a new grid.
		 */
		public void removeAll() {
			getChartPanel().removeAll();
			updateUI();
		}

		public void removeAllLines() {
		}

		public void refreshUI() {
			updateUI();
		}

		public void addLine() {
		}

		public void removeLine() {
		}

	    /**
	     * Replaces chartPanel with a vertical BoxLayout, so grids added by successive queries
	     * stack top to bottom.
	     */
	    public void initChartPanel() {
			chartPanel = new OptPanel();
			chartPanel.setBackground(Color.white);
			chartPanel.setLayout(new BoxLayout(chartPanel, BoxLayout.Y_AXIS));
		}

	}
	
}
