/*
 * A Swing panel that shows optical power readings for the ports of one chosen online device. The
 * constructor builds a device selector, a port description area, a port list filled over SNMP in a
 * different way for each device type, and a line chart drawn from the shared category dataset
 * mDataset. When RealDescrPanel.action is called with a port, it stores that port's index in
 * currIndex, reloads mDataset from stored power history and refreshes the registered charts.
 * Picking another device runs changeOlt, which clears that state and rebuilds the port list. A
 * background thread started by the constructor loops on flag and currIndex but only sleeps.
 */
package rallevik.ems.gui.view.flux;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.NumberFormat;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import rallevik.ems.common.error.EmsError;
import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.common.idlmap.StrNameValueType_ListHolder;
import rallevik.ems.common.idlmap.StrRtnRowValueListHolder;
import rallevik.ems.common.macro.DeviceType;
import rallevik.ems.gui.common.template.AlarmTypeHelper;
import rallevik.ems.gui.draw.optlistener.OptActionListener;
import rallevik.ems.gui.draw.optswing.OptBigButton;
import rallevik.ems.gui.draw.optswing.OptComboBox;
import rallevik.ems.gui.draw.optswing.OptLabel;
import rallevik.ems.gui.draw.optswing.OptList;
import rallevik.ems.gui.draw.optswing.OptOptionPane;
import rallevik.ems.gui.draw.optswing.OptPanel;
import rallevik.ems.gui.draw.utility.LayoutHelper;
import rallevik.ems.gui.model.alarm.AlarmConditionObject;
import rallevik.ems.gui.model.alarm.AlarmGuidanceRM_m;
import rallevik.ems.gui.model.alarm.AlarmObject;
import rallevik.ems.gui.model.alarm.DesAlarmMgr;
import rallevik.ems.gui.model.common.GetResultData;
import rallevik.ems.gui.model.install.DesSnmpBasic;
import rallevik.ems.gui.model.install.equipNe.oltEquip.DesOlt;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.model.topo.SubnetObject;
import rallevik.ems.gui.view.flux.object.TimeSeriesPanel;
import rallevik.ems.gui.view.flux.object.swing.PortLabel;
import rallevik.ems.gui.view.snmp.SNMPRMId;
import rallevik.ems.gui.view.top.autoTopo.DesAutotopBasic;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.category.DefaultCategoryDataset;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.data.xy.XYDataset;
import org.jfree.ui.RectangleInsets;

public class MultiPortOpticalPower extends OptPanel implements Runnable, ILineEventManager {
	private OltObject oltObject;

	static Class millisecondClass;
	static Thread thread1;
	private String panelName = Messages.getString("RealPortOpticalPowerPanel.Optical");
	public String unit = "Unit: dBm";                                 // chart单位
	String lumPower = Messages.getString("RealPortOpticalPowerPanel.Lum");
	String ligPower = Messages.getString("RealPortOpticalPowerPanel.Ligh");
	private final OptComboBox m_cmbDeviceList = new OptComboBox(
			Messages.getString("Device"), 240);
	private RealDescrPanel descrPanel;                                    // 端口描述面板
	private OptPanel portListPanel;                                    // 端口列表面板
	private OptList portList;                                         // 端口列表
	private OptPanel leftPanel;
	private OptPanel chartPanel;                                        // 图表列表面板

	/**
	 * Seconds the run loop sleeps per pass once a port is selected, e.g. 1 gives
	 * Thread.sleep(1000); it is static, so every instance shares it.
	 */
	public static int clotime = 1;
	private final OptActionListener m_actionListener = new MyActionListener();
	private OptBigButton m_butset;

	{ // 设置定时按钮
		m_butset = new OptBigButton(Messages
				.getString("RealPortOpticalPowerPanel.set"), m_actionListener);
	}

	TimeSeriesCollection timecollection = new TimeSeriesCollection();
	/**
	 * Backs the line chart created in getDataset; initData refills it and changeOlt clears it, and
	 * the chart redraws from these changes without being rebuilt.
	 */
	DefaultCategoryDataset mDataset = new DefaultCategoryDataset();
	OpticalPowerData opticaldata = new OpticalPowerData();

	/**
	 * Every value must be a TimeSeriesPanel, because removeAgedData casts each element to that
	 * type.
	 */
	public Hashtable charts = new Hashtable(96);
	/**
	 * Keeps the run loop going; setFlag(false) ends the loop after its current sleep finishes.
	 */
	public boolean flag = true;

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

	private Object lock = new Object();
	/**
	 * Thread that runs this panel's run loop; it is created and started at the end of the
	 * constructor.
	 */
	private Thread me;
	double lighpower;
	double lumpower;

	// 线程主过程

	public void run() {
		while (flag) {
			if (currIndex == 0) {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				continue;
			} else {
				try {
					Thread.sleep(clotime * 1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Thread.start throws IllegalThreadStateException on a second call, and the constructor
	 * already calls this once.
	 */
	public void startThread() {
		me.start();
	}

	/**
	 * The order of steps matters: oltObject is set before createControlInfoPanel selects it in the
	 * combo, chartPanel exists before getDataset adds the chart into it, and descrPanel exists
	 * before portListPanelInit hands it to each PortLabel.
	 */
	public MultiPortOpticalPower(OltObject oltObject) {
		this.oltObject=oltObject;
		JPanel controlInfoPanel = createControlInfoPanel();
		controlInfoPanel.setBackground(Color.white);
		
		descrPanel = new RealDescrPanel();
		portListPanel = new OptPanel();
		portListPanel.setBackground(Color.white);
		portListPanel.setLayout(new BoxLayout(portListPanel, BoxLayout.Y_AXIS));
		chartPanel = new OptPanel();
		chartPanel.setBackground(Color.white);
		chartPanel.setLayout(new BoxLayout(chartPanel, BoxLayout.Y_AXIS));
		getDataset();
		thread1 = new Thread((Runnable) this);
		JScrollPane scrollPane0 = new JScrollPane(chartPanel);
		scrollPane0.setBackground(Color.white);
		JPanel panel0 = LayoutHelper.createTitlePanel(scrollPane0,
				Messages.getString("RealPortFluxAnalysePanel.Chart"));

		panel0.setBackground(Color.white);
		// Pins the left column to its preferred width, so the horizontal BoxLayout gives any extra
		// width to the chart panel.
		leftPanel = new OptPanel() {
			public Dimension getMaximumSize() {
				return new Dimension(getPreferredSize().width, super
						.getMaximumSize().height);
			}
		};
		leftPanel.setLayout(new BoxLayout(leftPanel, BoxLayout.Y_AXIS));

		portListPanelInit();

		JPanel panel1 = LayoutHelper.createTitlePanel(descrPanel,
				Messages.getString("RealPortFluxAnalysePanel.Port_Descr"));
		panel1.setBackground(Color.white);
		JScrollPane scrollPane = new JScrollPane(portListPanel);
		scrollPane.setBackground(Color.white);
		JPanel panel = LayoutHelper.createTitlePanel(scrollPane, "DDM"+Messages
				.getString("RealPortFluxAnalysePanel.PortList"));
		panel.setBackground(Color.white);
		
		// Caps both panels at descrPanel's maximum height so the vertical BoxLayout does not
		// stretch them; the port list panel takes the leftover height.
		panel1.setMaximumSize(new Dimension(panel.getMaximumSize().width, descrPanel
				.getMaximumSize().height));
		controlInfoPanel.setMaximumSize(new Dimension(panel.getMaximumSize().width, descrPanel
				.getMaximumSize().height));
		leftPanel.add(controlInfoPanel);
		leftPanel.add(Box.createRigidArea(new Dimension(1, 5)));
		leftPanel.add(panel1); 
		leftPanel.add(Box.createRigidArea(new Dimension(1, 5)));
		leftPanel.add(panel);
		
		leftPanel.setBackground(Color.white);

		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		add(leftPanel);
		add(panel0);
		// The thread starts while currIndex is still 0, so it begins in one-second polling.
		me = new Thread(this);
		startThread();
	}

	private JPanel createControlInfoPanel() {
		OptPanel panel = new OptPanel() {
			public Dimension getMaximumSize() {
				return new Dimension(getPreferredSize().width, super.getMaximumSize().height);
			}
		};
		panel.setLayout( new BoxLayout(panel, BoxLayout.Y_AXIS));
		// Fetches devices from all subnets, then drops the listed device type codes, any type
		// matched by isSICOM6416Gor3416G, and any device that is offline. A null data vector
		// leaves the combo empty.
		GetResultData result = DesOlt.createSingleton().getOltObjects(SubnetObject.ALL);
		Vector v = (Vector)result.getData();
		Vector v_device = new Vector();
		if(v!=null){
			for(int i=0;i<v.size();i++){
				OltObject olt = (OltObject)v.elementAt(i);
				if(olt.getDeviceType()==1000
						||olt.getDeviceType()==1001
						||olt.getDeviceType()==1002
						||olt.getDeviceType()==1003
						||olt.getDeviceType()==1004
						||olt.getDeviceType()==1005
					    ||olt.getDeviceType()==5000
					    ||olt.getDeviceType()==999
					    ||DeviceType.isSICOM6416Gor3416G(olt.getDeviceType())
					    )
				continue;
				if(!olt.isOnlined())continue;
				v_device.add(olt);
			}
		}
		m_cmbDeviceList.clearAndAddItems(v_device);
		// The listener is added after this call, so this first selection does not trigger
		// changeOlt.
		m_cmbDeviceList.setSelectedItem(oltObject);
		m_cmbDeviceList.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				// Resets currIndex before changeOlt, so removeAgedData refreshes the charts with
				// index 0 and the run loop falls back to one-second polling.
				oltObject = null; 
				currIndex=0;
				oltObject = (OltObject)m_cmbDeviceList.getSelectedItem(); 
				changeOlt(); 
			}

		}
		);
		
		panel.setBackground(Color.white);
		
		panel.add(m_cmbDeviceList);
		JPanel conditionPanel = LayoutHelper.createTitlePanel(panel, Messages
				.getString("Device"));
	 
		return conditionPanel;
	} 
	public void changeOlt(){
		 // Refreshes the charts, clears the chart data, resets the description labels, then
		 // empties the port list and rebuilds it for the newly selected oltObject.
		 removeAgedData();
		 mDataset.clear();
		 descrPanel.reset();
		 portListPanel.removeAll();
		 portListPanel.updateUI();
		 portListPanelInit();
		 
	}
	/**
	 * Returns without listing ports when oltObject is null or offline. It also returns when a
	 * current alarm of type code 102 exists for the device, after showing an error dialog.
	 * Otherwise it picks one of three SNMP strategies by device type.
	 */
	private void portListPanelInit() {
		if(oltObject==null)return;

		StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
		int result = 1;
		if (oltObject.isOnlined()) {
			AlarmConditionObject condition = new AlarmConditionObject();
			condition.getLocation().setOltObject(oltObject);
			condition.setCurrentAlarm(true);
			condition.setAlarmName(AlarmTypeHelper.getAlarmTypeByTypeCode(102));
			GetResultData adata = DesAlarmMgr.getInstance()
					.getCurAlarm(condition);
			AlarmObject alarms[] = (AlarmObject[]) adata.getData();
			if (alarms != null && alarms.length > 0) {
				OptOptionPane
						.showMessageDialog(
								this,
								EmsError.getError(7022),
								rallevik.ems.gui.addon.Messages
										.getString("Tips"),
								0);
				return;
			}
			// Type 2231: bulk-reads ifDescr and ifOperStatus and keeps only names with the two
			// prefixes whose status is 1. It then walks the entity table and adds a label for each
			// walked name whose map status is 1.
			if (oltObject.getDeviceType() == 2231) {
				StrNameValueType_ListHolder getDatap = new StrNameValueType_ListHolder();
				int resultp = 1;
				Map<String, Integer> map = new HashMap<>();
				resultp = DesSnmpBasic.snmpGetBulk(oltObject.getId(), SNMPRMId.IfTable,
						new StrNameValueType(new String[0], new String[0]),
						new String[] { "ifDescr", "ifOperStatus" }, getDatap);
				StrNameValueType[] datap = getDatap.value;
				// If the bulk read fails, the map stays empty; every walked name then defaults to
				// status 2 and no label is added.
				if (resultp == 0)
					for (int i = 0; i < datap.length; i++) {
						int status = Integer.parseInt(datap[i].values[1]);
						String descr = datap[i].values[0];

						if (!descr
								.startsWith("XGigabitEthernet1/0/")
								&& !descr
										.startsWith("GigabitEthernet1/1/"))
							continue;
						System.out.println("descr=" + descr + "，status="
								+ status);
						if (status == 1)
							map.put(descr, status);
					}
				// Pauses two seconds between the bulk read and the walk; an interrupt is ignored.
				try {
					Thread.sleep(2000);
				} catch (Exception ex) {
				}
				String array1[][] = DesAutotopBasic.getwalkarray(oltObject
						.getIpAddr(), oltObject.getSnmpGetCommunity(),
						"1.3.6.1.2.1.47.1.1.1.1.7");
				if (array1 != null && array1.length > 0) {
					for (int i = 0; i < array1.length; i++) {
						// The part of the OID after its last dot is taken as the interface index.
						// For example,
						// "1.3.6.1.2.1.47.1.1.1.1.7.67108865" yields 67108865.
						String oid = array1[i][0].substring(array1[i][0]
								.lastIndexOf('.') + 1);
						int indexif = Integer.valueOf(oid).intValue();
						String descr = array1[i][1];

						if (descr
								.startsWith("XGigabitEthernet1/0/")
								|| descr
										.startsWith("GigabitEthernet1/1/")) {
							int status = 2;
							// A name absent from the map keeps status 2 and so gets no label.
							if (map.get(descr) != null)
								status = map.get(descr).intValue();
							if (status == 1) {
								PortLabel port = new PortLabel(indexif, descr,
										status, descrPanel);
								portListPanel.add(port);
							}
						}
					}

				}
			} else if (DeviceType.is3320(oltObject.getDeviceType())) {
				StrNameValueType_ListHolder getDatap = new StrNameValueType_ListHolder();
				int resultp = 1;
				Map<String, Integer> map = new HashMap<>();
				Map<Integer, String> map1= new HashMap<Integer, String>();
				resultp = DesSnmpBasic.snmpGetBulk(oltObject.getId(), SNMPRMId.IfTable,
						new StrNameValueType(new String[0], new String[0]),
						new String[] { "ifDescr", "ifOperStatus" ,"ifIndex"}, getDatap);
				StrNameValueType[] datap = getDatap.value;
				if (resultp == 0)
					for (int i = 0; i < datap.length; i++) {
						int status = Integer.parseInt(datap[i].values[1]);
						int index  = Integer.parseInt(datap[i].values[2]);
						String descr = datap[i].values[0];

						if (!descr.startsWith("GigaEthernet") )
							continue;
						System.out.println("descr=" + descr + "，status="
								+ status);
						map.put(descr, status);
						map1.put(index, descr);
					}
				try {
					Thread.sleep(1000);
				} catch (Exception ex) {
				}
				 
				String array1[][] = DesAutotopBasic.getwalkarray(oltObject
						.getIpAddr(), oltObject.getSnmpGetCommunity(),
						"1.3.6.1.4.1.3320.9.63.1.7.1.2");
				if (array1 != null && array1.length > 0) {
					for (int i = 0; i < array1.length; i++) {
						// Drops the first 30 characters, which is the walked OID text plus its
						// trailing dot. For example, "1.3.6.1.4.1.3320.9.63.1.7.1.2.5" gives "5".
						String oid = array1[i][0].substring(30);
						String valuestr = array1[i][1];
						// Rows with this value are skipped before their index is parsed.
						if(valuestr.equals("-65535")){
							continue;
						}
						int indexif = Integer.valueOf(oid).intValue();
						String descr = map1.get(indexif);
						if (descr == null)
							continue;

							int status = 2;
							// Both maps are filled from the same rows, so a name found in map1
							// also has a key in map and the unboxing gets a value.
							status=map.get(descr);
								PortLabel port = new PortLabel(indexif, descr,
										status, descrPanel);
								portListPanel.add(port);
					}

				}
			} else {
				// Other types: reads slot and port indexes from the DDM table. Each label uses the
				// port as its index, "slot-port" as its text and status 1, e.g. slot 1, port 3
				// gives index 3 and text "1-3".
				result = DesSnmpBasic
						.snmpGetBulk(
								oltObject.getId(),
								SNMPRMId.DDMTable,
								new StrNameValueType(new String[0],
										new String[0]),
								new String[] {
										"rallevikTransceiverDdmSlotIndex",
										"rallevikTransceiverDdmPortIndex" },

								getData);

				StrNameValueType data[] = getData.value;
				for (int i = 0; i < data.length; i++) {
					int intslot = Integer.parseInt(data[i].values[0]);
					int intport = Integer.parseInt(data[i].values[1]);
					PortLabel port = new PortLabel(intport, intslot + "-"
							+ intport, 1, descrPanel);
					portListPanel.add(port);
				}
			}
		}

	}

	/**
	 * Adds one label with values[1] as its text and status 1 under the given index.
	 */
	public void isHSDevice(int index, StrNameValueType da) {
        
        String speed = da.values[1];
        int status = 1;
        PortLabel port = new PortLabel(index, speed, status, descrPanel);
        portListPanel.add(port);
      
        
	}

	/**
	 * 0 means no port is selected. It is set by RealDescrPanel.action, reset to 0 by the device
	 * selector, and read by run and removeAgedData.
	 */
	public int currIndex;

	public void setCurrIndex(int index) {
		currIndex = index;
	}
	public void addLine() { 
	}

	public void removeLine() {
	}

	/**
	 * Calls refresh with the current port index on each registered chart, then updateUI repaints
	 * the panel.
	 */
	public void removeAgedData() {

		Enumeration enume = charts.elements(); 
		while (enume.hasMoreElements()) {
			TimeSeriesPanel timeseries = (TimeSeriesPanel) enume.nextElement();
			timeseries.refresh(currIndex);
		}
		updateUI();
	}

	/**
	 * Builds a vertical line chart over mDataset with legend and tooltips, sets bold fonts, and
	 * adds it to chartPanel. It must run after chartPanel is created.
	 */
	public void getDataset() {
		JFreeChart jfree = ChartFactory.createLineChart(panelName, " ", unit,
				mDataset, PlotOrientation.VERTICAL,// 图表方向：水平、垂直
				true, // 是否显示图注
				true, // 是否生成工具
				true); // 是否生成URL链接
		jfree.getLegend().setItemFont(new java.awt.Font("黑体", java.awt.Font.BOLD, 11));
		jfree.getTitle().setFont(new java.awt.Font("黑体",java.awt.Font.BOLD, 15));
		chartPanel.add(new ChartPanel(jfree, true)); 
	}

	/**
	 * Clears the chart data, then asks for stored rows with filter "<device id>=<port>", e.g.
	 * device 12 and port 3 give "12=3". If the call returns non-zero, the chart stays empty.
	 */
	public void initData(int portid) { 
		mDataset.clear(); 
		StrRtnRowValueListHolder info = new StrRtnRowValueListHolder();
		String sqlFilter = oltObject.getId() + "=" + portid;
		int result = AlarmGuidanceRM_m.getInstance().getOpticalPowerData(
				"powerdata", sqlFilter, info); 
		if (result == 0) {
			String value[][] = info.value; 
			System.out.println("getHistoryPowers value.length="+value.length);
			// Row columns are dn, ip, port, rx, tx and time. rx feeds the ligPower series and tx
			// the lumPower series, keyed by the time string, so a repeated time in one series
			// replaces the earlier point.
			for (int i = 0; i < value.length; ++i) {
				String dn = value[i][0];
				int oltId = DesOlt.createSingleton().getOltId(dn);
				OltObject olt = DesOlt.createSingleton().getOltById(oltId);
				String oltName = olt.getName();
				String ip = value[i][1];
				String portId = value[i][2]; 
				String tx = value[i][3];  
				String rx = value[i][4];  
				final String datetime = value[i][5];
				// A non-numeric power value throws NumberFormatException here and stops the loop,
				// leaving the rows added so far. A value of -999 is left out of its series.
				final double ligPowerdata = Double.valueOf(value[i][3])
						.doubleValue();
				final double lumPowerdata = Double.valueOf(value[i][4])
						.doubleValue(); 
				if (ligPowerdata != -999)
					mDataset.addValue(ligPowerdata, ligPower, datetime);
				if (lumPowerdata != -999)
					mDataset.addValue(lumPowerdata, lumPower, datetime);
			}
		}
	}

	/**
	 * Turns ClassNotFoundException into NoClassDefFoundError, so callers need no checked-exception
	 * handling.
	 */
	static Class getClass(String s) {
		Class cls = null;
		try {
			cls = Class.forName(s);
		} catch (ClassNotFoundException cnfe) {
			throw new NoClassDefFoundError(cnfe.getMessage());
		}
		return cls;
	}

	/**
	 * Receives the chosen PortLabel as its Executor and shows that port's index and description.
	 */
	private class RealDescrPanel extends OptPanel implements Executor {
		private OptLabel index;
		private OptLabel Descr;
		private OptLabel type;
		private OptLabel status;

		public RealDescrPanel() {
			setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
			index = new OptLabel(Messages
					.getString("RealPortFluxAnalysePanel.PortIndex"));
			Descr = new OptLabel(Messages
					.getString("RealPortFluxAnalysePanel.PortDescr"));
			status = new OptLabel(Messages
					.getString("RealPortOpticalPowerPanel.Timer"));
			add(index);
			add(new OptLabel("                 \t           \t\t\t\t\t                        "));
			add(Descr);
			add(new OptLabel("                              "));
			add(status);
			add(new OptLabel("                              "));
			setBackground(Color.white);
		}

		/**
		 * The timer label always shows "6 (h)". currIndex is set before initData and
		 * removeAgedData, so the charts refresh with the new port's index.
		 */
		public void action(PortLabel port) {
			index.setText(Messages.getString("RealPortFluxAnalysePanel.PortIndex")
					+ " " + String.valueOf(port.getIndex()));
			Descr.setText(Messages.getString("RealPortFluxAnalysePanel.PortDescr")
					+ " " + String.valueOf(port.getDescr()));
			
			status.setText(Messages.getString("RealPortOpticalPowerPanel.Timer")
					+ " " + "6" + " (h)");
			setCurrIndex(port.getIndex());
			initData(port.getIndex());
			removeAgedData();
		} 

		/**
		 * Restores only the index and description headings; the timer label keeps its last text.
		 */
		public void reset() { 
			index.setText(Messages.getString("RealPortFluxAnalysePanel.PortIndex"));
			Descr.setText(Messages.getString("RealPortFluxAnalysePanel.PortDescr"));
		}
	}

	private class MyActionListener extends OptActionListener {

		public MyActionListener() {
			super();
		}

		public void actionPerformed(ActionEvent event) { 
		}

		private Component getParentFrame() {
			return null;
		}

	} // END MyActionListener

	/**
	 * Builds a time-series chart whose domain axis auto-ranges over a fixed 60000 ms window. Range
	 * values are shown with at least two decimals, e.g. -3.5 shows as "-3.50", and each point is
	 * drawn as a filled shape.
	 */
	private JFreeChart creatChart(XYDataset xydataset) {

		JFreeChart jfreechart = ChartFactory.createTimeSeriesChart(panelName,
				"", unit, xydataset, true, true, false);
		jfreechart.getTitle().setFont(new Font("Serif", Font.PLAIN, 20)); // 设置标题字体属性 大小
																			// 字体名称
		XYPlot xyplot = jfreechart.getXYPlot(); // 获得图表样式
		xyplot.setBackgroundPaint(Color.white); // 设置背景颜色
		xyplot.setDomainGridlinePaint(Color.white); // 设置网格竖线颜色
		xyplot.setRangeGridlinePaint(Color.LIGHT_GRAY); // 设置网格横线颜色
		xyplot.setAxisOffset(new RectangleInsets(5D, 5D, 5D, 5D)); // 设置坐标轴与面板之间的距离
		// The cast depends on createTimeSeriesChart having installed an XYLineAndShapeRenderer as
		// the plot's renderer.
		XYLineAndShapeRenderer xylineandshaperenderer = (XYLineAndShapeRenderer) xyplot.getRenderer();
		xylineandshaperenderer.setBaseShapesVisible(true); // 显示点
		xylineandshaperenderer.setBaseShapesFilled(true); // 显示点是否填充
		ValueAxis valueaxis = xyplot.getDomainAxis();
		valueaxis.setAutoRange(true);
		valueaxis.setFixedAutoRange(60000D); // 60 秒
		NumberAxis numberaxis = (NumberAxis) xyplot.getRangeAxis();
		NumberFormat numFormater = NumberFormat.getNumberInstance();
		numFormater.setMinimumFractionDigits(2);
		numberaxis.setNumberFormatOverride(numFormater);
		return jfreechart;
	}

}
