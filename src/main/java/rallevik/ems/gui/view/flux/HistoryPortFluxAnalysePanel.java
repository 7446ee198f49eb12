/*
 * Builds a Swing view that plots the stored traffic history of one chosen OLT's ports as time
 * series. The top query panel picks the device and a period: today, the last week, the last month
 * or a chosen day range. It also stamps the query time. The lower MainPanel lists the device's
 * ports as checkboxes, holds the analysis-item combo and draws the chart. Both inner panels share
 * the outer fields oltObject, current (period code 1–4), currentUnit and the two date pickers. A
 * plot request goes to MainPanel.addPanel(), which remembers the plotted ports in lines, rebuilds
 * the chart for the current period and fetches each port's data one day at a time through the flux
 * stub.
 */
package rallevik.ems.gui.view.flux;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;

import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.common.idlmap.StrNameValueType_ListHolder;
import rallevik.ems.common.idlmap._FluxAnalyseRMStub;
import rallevik.ems.common.macro.DeviceType;
import rallevik.ems.gui.component.snmp.SNMPStrTextField;
import rallevik.ems.gui.draw.optswing.DatePicker;
import rallevik.ems.gui.draw.optswing.OptComboBox;
import rallevik.ems.gui.draw.optswing.OptLabel;
import rallevik.ems.gui.draw.optswing.OptList;
import rallevik.ems.gui.draw.optswing.OptPanel;
import rallevik.ems.gui.draw.optswing.OptRadioButton;
import rallevik.ems.gui.draw.utility.LayoutHelper;
import rallevik.ems.gui.model.common.GetResultData;
import rallevik.ems.gui.model.install.DesSnmpBasic;
import rallevik.ems.gui.model.install.equipNe.oltEquip.DesOlt;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.model.topo.SubnetObject;
import rallevik.ems.gui.view.flux.object.AnalyseItem;
import rallevik.ems.gui.view.flux.object.TimeSeriesPanel;
import rallevik.ems.gui.view.flux.object.TimeSeriesPoint;
import rallevik.ems.gui.view.flux.object.swing.PortCheckBox;

/**
 * 历史端口流量分析view
 */
public class HistoryPortFluxAnalysePanel extends OptPanel {
	/**
	 * Device whose ports are listed and plotted. The device combo listener replaces it, and every
	 * fetch reads it. It stays null if the panel is built without a device, and the radio-button
	 * listeners and initPortListPanel check for that.
	 */
	private OltObject oltObject = null;
	/**
	 * Day-key format used for the date passed to getDayPortFlux and for matching the end day in
	 * the chosen-range loop.
	 */
	private static final SimpleDateFormat shortsimple = new SimpleDateFormat("yyyy-MM-dd");

	private ConditionQueryPanel conditionQueryPanel;
	private OptPanel conditionDetailPanel;
	private OptPanel exportModePanel;
	private OptPanel mainPanel;

	/**
	 * Device chooser, filled in initConditionDetailPanel with the online OLTs that pass the type
	 * filter.
	 */
	private final OptComboBox m_cmbDeviceList = new OptComboBox(Messages.getString("Device"), 240);

	private MainPanel reslutPanel;
	private int oltid;
	/**
	 * Period code shared by both inner panels: 1 today, 2 last week, 3 last month, 4 chosen range.
	 * It matches the branches of MainPanel.addPanel(int) and is passed to each new
	 * TimeSeriesPanel.
	 */
	private int current = 0;
	/**
	 * Stays empty here and is passed as the third argument of every TimeSeriesPanel that is built.
	 */
	private String currentUnit = "";
	
    private DatePicker				m_cmbStartTime;
    private DatePicker				m_cmbEndTime;
    
    /**
     * Lazily creates the start picker so the query panel layout and the chosen-range fetch use the
     * same instance. It is enabled only while select-days is chosen.
     */
    public DatePicker getStartTime()
    {
        if (m_cmbStartTime == null)
        {
        	m_cmbStartTime = new DatePicker(Messages.getString("StartTime"),182,2);
        }
        return m_cmbStartTime;
    }
    
    /**
     * Lazily created end picker, shared in the same way as the start picker.
     */
    public DatePicker getEndTime()
    {
        if (m_cmbEndTime == null)
        {
        	m_cmbEndTime = new DatePicker(Messages.getString("EndTime"),242,2);
        }
        return m_cmbEndTime;
    }
    

	/**
	 * Order matters here. The query panel is built before reslutPanel exists, which works only
	 * because its device listener is attached after the initial selection is set. mainPanel must
	 * also exist before it is wrapped in its titled panel.
	 */
	public HistoryPortFluxAnalysePanel(OltObject oltObject) {

		this.oltObject = oltObject;

		/* ConditionQueryPanel */
		conditionQueryPanel = new ConditionQueryPanel();
		
		initmainPanel();

		JPanel panel0 = LayoutHelper
				.createTitlePanel(
						conditionQueryPanel,
						Messages
								.getString("HistoryPortFluxAnalysePanel.RequestCondition"));
		  panel0.setBackground(Color.white);
		setLayout(new BorderLayout());
		  setBackground(Color.white);
		add(panel0, BorderLayout.NORTH);

		/* MainPanel */
		JPanel panel1 = LayoutHelper.createTitlePanel(mainPanel, Messages
				.getString("HistoryPortFluxAnalysePanel.MainPanel"));
		
		reslutPanel = new MainPanel();
		
		
		panel1.add(reslutPanel);
		  panel1.setBackground(Color.white);
		// Added without a constraint, so BorderLayout places the result area in the centre, under
		// the query panel.
		add(panel1);
	}

	/* 查询条件设置面板 */
	private class ConditionQueryPanel extends OptPanel {

		private OptPanel detailPanel;
		private OptPanel exportModePanel;
		private OptPanel mainPanel;
		private OptLabel deviceSel;

		private OptLabel labelIP;
		private SNMPStrTextField ipAddr;

		private OptLabel LabelTime;
		private OptLabel StartTime;
		private OptLabel EndTime;
		private SNMPStrTextField QueryTime;
		
		private JButton btnQuery;

		private OptRadioButton orbDaily;
		private OptRadioButton orbWeekly;
		private OptRadioButton orbMensal;
		private OptRadioButton orbYearly;
		private OptRadioButton orbSelectDays;

		/**
		 * Period codes written into the outer current field; addPanel(int) branches on these same
		 * values.
		 */
		private int day = 1;
		private int weekly = 2;
		private int month = 3;
		private int selectdays = 4;

		/**
		 * Shows the new device's name and IP, then rebuilds the chart and port list for it.
		 */
		public void changeOlt() {
			if (oltObject != null) {
				ipAddr.setText(oltObject.getName() + "    "
						+ oltObject.getIpAddr());
			}
			// MainPanel.removeAll() is overridden to clear only the chart area and the
			// plotted-port map, so the left column survives while the chart and port checkboxes
			// are recreated.
			reslutPanel.removeAll();
			reslutPanel.initChartPanel();
			reslutPanel.initPortListPanel();
			reslutPanel.updateUI();
		}

		/**
		 * The pickers and query button are enabled only while select-days is chosen, so a fixed
		 * period never reads stale picker values.
		 */
		private void refreshCmbTime() {
			getStartTime().setEnabled(orbSelectDays.isSelected());
			getEndTime().setEnabled(orbSelectDays.isSelected());
			btnQuery.setEnabled(orbSelectDays.isSelected());
		}

		public ConditionQueryPanel() {
			// initConditionDetailPanel must run first because it creates btnQuery, which
			// initExportModePanel places beside the date pickers. refreshCmbTime then needs both
			// btnQuery and orbSelectDays.
			initConditionDetailPanel();
			initExportModePanel();
			setLayout(new javax.swing.BoxLayout(this, 1));
			add(detailPanel);
			add(Box.createRigidArea(new Dimension(20, 20)));
			add(exportModePanel);
			  setBackground(Color.white);
			// Daily is selected at this point, so the pickers and query button start disabled.
			refreshCmbTime();

		}

		private void initConditionDetailPanel() {
			detailPanel = new OptPanel();
			detailPanel.setLayout(new BoxLayout(detailPanel, 0));

			labelIP = new OptLabel(Messages
					.getString("HistoryPortFluxAnalysePanel.DeviceName"));
			labelIP.setBackground(Color.white);
			ipAddr = new SNMPStrTextField("IP地址", "IP地址", "IP地址", false);
			ipAddr.setBackground(Color.white);
			if (oltObject != null) {
				ipAddr.setText(oltObject.getName() + "    "
						+ oltObject.getIpAddr());
			}

			LabelTime = new OptLabel(Messages
					.getString("HistoryPortFluxAnalysePanel.RequestTime"));
			LabelTime.setBackground(Color.white);
			StartTime = new OptLabel(Messages
					.getString("StartTime"));
			StartTime.setBackground(Color.white);

			EndTime = new OptLabel(Messages
					.getString("EndTime"));
			EndTime.setBackground(Color.white);

			// Shows the time of the last plot request; refreshTime fills it.
			QueryTime = new SNMPStrTextField("查询时间", "查询时间", "查询时间", false);
			QueryTime.setBackground(Color.white);
			
			btnQuery = new JButton(Messages
					.getString("HistoryPortFluxAnalysePanel.Request"));
			btnQuery.setBackground(Color.white);
			// Only this button triggers a chosen-range fetch.
			btnQuery.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent actionEvent) {
					doBtnOk();
				}
			});

			deviceSel = new OptLabel(Messages.getString("Device"));

			Vector v;
			// Loads the OLTs of all subnets. The data is cast to a Vector of OltObject, and null
			// data leaves the combo empty.
			GetResultData result = DesOlt.createSingleton().getOltObjects(
					SubnetObject.ALL);
			v = (Vector) result.getData();

			Vector v_device = new Vector();
			if (v != null) {
				for (int i = 0; i < v.size(); i++) {
					OltObject olt = (OltObject) v.elementAt(i);
					// Keeps only online devices whose type code is none of the listed excluded
					// codes.
					if (olt.getDeviceType() != 1000 && olt.getDeviceType() != 1001&& olt.getDeviceType() != 1002
							&& olt.getDeviceType() != 1003 && olt.getDeviceType() != 1004&& olt.getDeviceType() != 1005
							&& olt.getDeviceType() != 5000 && olt.getDeviceType() != 999 && olt.isOnlined()) {
						v_device.add(olt);
					}
				}
			}
			m_cmbDeviceList.clearAndAddItems(v_device);
			// The listener is added after this selection, so setting the initial device does not
			// call changeOlt while reslutPanel is still unset.
			m_cmbDeviceList.setSelectedItem(oltObject);
			
			m_cmbDeviceList.addActionListener(new ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Makes the chosen device current for every later fetch, then rebuilds the
					// result area.
					oltObject = null;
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
			
			detailPanel.setBackground(Color.white);
			// Shows the build time until the first query replaces it.
			refreshTime();
		}
		
		/**
		 * Plots the chosen day range. It forces the period code to 4, stamps the query time and
		 * rebuilds the chart for every port already plotted.
		 */
		public void doBtnOk()
		{
			current = selectdays;
			refreshTime();
			reslutPanel.addPanel();
		}
		
		/**
		 * Uses a fresh formatter with seconds, separate from the shared day-only format.
		 */
		public void refreshTime()
		{
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			QueryTime.setText(sdf.format(new Date()));
		}
		
		
		private void initExportModePanel() {
			exportModePanel = new OptPanel();
			exportModePanel.setLayout(new javax.swing.BoxLayout(
					exportModePanel, 0));
			JToolBar jtbPeriod = new JToolBar("gogo");
			jtbPeriod.setFloatable(false);
			jtbPeriod.setBackground(Color.LIGHT_GRAY);

			orbDaily = new OptRadioButton(Messages
					.getString("HistoryPortFluxAnalysePanel.Daily"));
			  orbDaily.setBackground(Color.gray);
			orbWeekly = new OptRadioButton(Messages
					.getString("HistoryPortFluxAnalysePanel.Weekly"));
			  orbWeekly.setBackground(Color.gray);
			orbMensal = new OptRadioButton(Messages
					.getString("HistoryPortFluxAnalysePanel.Mensal"));
			  orbMensal.setBackground(Color.gray);
			orbSelectDays = new OptRadioButton(Messages
					.getString("HistoryPortFluxAnalysePanel.SelectDays"));
			  orbSelectDays.setBackground(Color.gray);
			// The radio buttons are not in a ButtonGroup, so each listener clears the other three
			// to keep a single choice. The period code is stored before the device check, so a
			// choice made with no device still applies to the next plot.
			orbDaily.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {
					current = day;
					orbWeekly.setSelected(false);
					orbMensal.setSelected(false);
					orbSelectDays.setSelected(false);
					if(oltObject==null)
					{
						return;
					}
					// Leaving select-days disables the pickers and query button, and the chart is
					// rebuilt at once for the new period.
					refreshCmbTime();
					refreshTime();
					reslutPanel.addPanel();
				}
			});

			orbWeekly.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {
					current = weekly;
					orbDaily.setSelected(false);
					orbMensal.setSelected(false);
					orbSelectDays.setSelected(false);
					if(oltObject==null)
					{
						return;
					}
					refreshCmbTime();
					refreshTime();
					reslutPanel.addPanel();
				}
			});

			orbMensal.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {
					current = month;
					orbDaily.setSelected(false);
					orbWeekly.setSelected(false);
					orbSelectDays.setSelected(false);
					if(oltObject==null)
					{
						return;
					}
					refreshCmbTime();
					refreshTime();
					reslutPanel.addPanel();
				}
			});

			orbSelectDays.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {
					current = selectdays;
					orbDaily.setSelected(false);
					orbWeekly.setSelected(false);
					orbMensal.setSelected(false);
					if(oltObject==null)
					{
						return;
					}
					// Choosing select-days only enables the pickers and query button; nothing is
					// fetched until doBtnOk.
					refreshCmbTime();
				}
			});

			// Daily is the initial period, and current is set directly to match it.
			orbDaily.setSelected(true);
			current = day;
			jtbPeriod.add(orbDaily);
			jtbPeriod.add(orbWeekly);
			jtbPeriod.add(orbMensal);
			jtbPeriod.add(orbSelectDays);

			// A component has only one parent, so adding the radio buttons here moves them out of
			// jtbPeriod. This panel holds the period controls shown, with the shared pickers and
			// the query button.
			OptPanel PanelPeriod = new OptPanel();
			  PanelPeriod.setBackground(Color.white);
			PanelPeriod.add(orbDaily);
			PanelPeriod.add(orbWeekly);
			PanelPeriod.add(orbMensal);
			PanelPeriod.add(orbSelectDays);
			PanelPeriod.add(getStartTime());
			PanelPeriod.add(getEndTime());
			PanelPeriod.add(btnQuery);

			JPanel PanelPeriod1 = LayoutHelper.createTitlePanel(PanelPeriod,
					Messages.getString(""));
			PanelPeriod1.setBackground(Color.white);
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
			JPanel PanelData1 = LayoutHelper.createTitlePanel(PanelData,
					Messages.getString(""));
			PanelData1.setBackground(Color.white);
			JButton btnExport = new JButton(Messages
					.getString("HistoryPortFluxAnalysePanel.Export"));
			  btnExport.setBackground(Color.white);

			exportModePanel.add(PanelPeriod1);
			exportModePanel.add(Box.createRigidArea(new Dimension(140, 0)));
			exportModePanel.add(Box.createRigidArea(new Dimension(90, 0)));
			exportModePanel.setBackground(Color.white);
		}

	}

	/**
	 * Creates the plain panel that the outer constructor wraps with a title; it must run before
	 * that wrapping.
	 */
	private void initmainPanel() {

		mainPanel = new OptPanel();
		mainPanel.setBackground(Color.white);
	}

	/**
	 * Result area, with the analysis-item combo and port checkboxes on the left and the chart on
	 * the right. Each PortCheckBox is given this panel. addPanel(int) and removePanel(int) add or
	 * drop one port's series and keep lines in step with what is drawn.
	 */
	private class MainPanel extends OptPanel implements IPanelEventManager,
			ILineEventManager {
		/**
		 * Selected analysis item. Its position in AnalyseItem.getAllItems1() picks the value
		 * column of each fetched row, and its packet unit labels the chart.
		 */
		private AnalyseItem analyseItem ;
		private OptPanel AnalyseItemPanel;
		private OptComboBox analyseComboBox;
		private OptPanel portListPanel;
		private OptPanel leftPanel;
		private OptPanel chartPanel;

		private OptList portList;

		/**
		 * Replaced with a new chart on every rebuild, because the period code is fixed when it is
		 * constructed.
		 */
		private TimeSeriesPanel xylinePanel;

		/**
		 * Flux service stub; addPanel(int) binds it before every fetch.
		 */
		private _FluxAnalyseRMStub stub = new _FluxAnalyseRMStub();

		/**
		 * Set of plotted port indexes, stored as both key and value. addPanel() reads its keys to
		 * plot the same ports again after a rebuild.
		 */
		public Hashtable lines = new Hashtable(96);

		public OptPanel getAnalyseItemPanel() {

			if (AnalyseItemPanel == null) {
				AnalyseItemPanel = new OptPanel() {
					// Caps the width at the preferred width so the BoxLayout column does not
					// stretch it sideways, while still allowing full height.
					public Dimension getMaximumSize() {
						return new Dimension(getPreferredSize().width,
								super.getMaximumSize().height);
					}
				};
				AnalyseItemPanel.setLayout(new javax.swing.BoxLayout(
						AnalyseItemPanel, 1));
				AnalyseItemPanel.add(new JLabel("对比分析项：                               "));
				// Makes sure the combo exists before it is added below the label.
				this.getAnalyseComboBox();
				AnalyseItemPanel.add(analyseComboBox);
				AnalyseItemPanel.setBackground(Color.white);
			}
			return AnalyseItemPanel;
		}

		public OptComboBox getAnalyseComboBox() {
			if (analyseComboBox == null) {
				analyseComboBox = new OptComboBox("analyseItem", 15);
				analyseComboBox.addItems(AnalyseItem.getAllItems1());
				// Sets analyseItem here so initChartPanel and initPortListPanel in the MainPanel
				// constructor have an item to read.
				analyseItem  = (AnalyseItem)analyseComboBox.getSelectedItem();
				analyseComboBox.addActionListener(new ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent e) {
						// Takes a snapshot of the plotted ports before removeAll clears lines. The
						// rest repeats addPanel() and then stamps the query time.
						Object[] indexs = lines.keySet().toArray();
						removeAll();
						refreshUI();
						analyseItem = (AnalyseItem)analyseComboBox.getSelectedItem();
						System.out.println(analyseItem.getPacketUnit());
				    	xylinePanel = new TimeSeriesPanel(analyseItem.getPacketUnit()
				    			,  " ",currentUnit, 1,current,null);
				    	xylinePanel.removeAllTimeSeries();
						getChartPanel().add(xylinePanel.getPanel());
						for (int i = 0; i < indexs.length ; i++)
				        {
				        	int index = Integer.parseInt(indexs[i].toString());
				        	addPanel(index);
				        }
						conditionQueryPanel.refreshTime();
					}
				});
				analyseComboBox.setBackGround(Color.white);
			}
			return analyseComboBox;
		}

		public OptPanel getPortListPanel() {
			if (portListPanel == null) {

				portListPanel = new OptPanel() {
					// Same width cap as the analysis-item panel.
					public Dimension getMaximumSize() {
						return new Dimension(getPreferredSize().width,
								super.getMaximumSize().height);
					}
				};
				portListPanel.setLayout(new javax.swing.BoxLayout(
						portListPanel, 1));
				portListPanel.setBackground(Color.white);
			}
			return portListPanel;
		}

		public OptPanel getLeftPanel() {
			if (leftPanel == null) {

				leftPanel = new OptPanel() {
					// Same width cap, so the left column keeps its preferred width next to the
					// chart.
					public Dimension getMaximumSize() {
						return new Dimension(getPreferredSize().width,
								super.getMaximumSize().height);
					}
				};
				leftPanel.setLayout(new javax.swing.BoxLayout(leftPanel, 1));
				leftPanel.setBackground(Color.white);
			}
			return leftPanel;
		}

		public OptPanel getChartPanel() {
			if (chartPanel == null) {
				chartPanel = new OptPanel();
				chartPanel.setBackground(Color.white);
				chartPanel.setLayout(new javax.swing.BoxLayout(
						chartPanel, 1));
			}
			return chartPanel;
		}

		/* 获得选中端口的数据，分时画出曲线*/
		public void addPanel(int index) {
			// Binds on every call, once per port and per rebuild.
			stub.bind();
			StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
			int length = 0;
			// Today: a single getDayPortFlux call for today's date string.
			if (current == 1) {

				Date now = new Date();
				String date = shortsimple.format(now);
				length = stub.getDayPortFlux(date, index, oltObject.getId(),
						getData);
				System.out.println("==========length===========" + length);
				StrNameValueType[] data = getData.value;
				// Finds the selected item's column by a case-insensitive name match against
				// getAllItems1(). If no name matches, column 0 is used.
				int n = 0;
				AnalyseItem[] items = AnalyseItem.getAllItems1();
				for(int i=0;i<items.length;i++)
				{
					if(items[i].getItemName().equalsIgnoreCase(analyseItem.getItemName()))
					{
						n = i;
						break;
					}
				}
				// The arrays are sized from the rows returned, not from length. Column 6 of each
				// row is a timestamp in milliseconds, turned into a JFreeChart Millisecond.
				long[] values = new long[data.length];
				TimeSeriesPoint[] points = new TimeSeriesPoint[data.length];
				for (int i = 0; i < values.length; i++) {
					values[i] = Long.parseLong(data[i].values[n]);
		
					long time = Long.parseLong(data[i].values[6]);			
					Date theday = new Date(time);
					org.jfree.data.time.Millisecond sec = new org.jfree.data.time.Millisecond(theday);
					points[i] = new TimeSeriesPoint(sec, values[i]);
				}
			
				// In this branch the port is always recorded in lines, even when no rows came
				// back.
				xylinePanel.createTimeSeriesLine(index, points);
				lines.put(index, index);
				this.updateUI();
				return;
			}
			else if (current == 2) {
				// Last week: starts at now minus 7 days and loops j = 0..7, so 8 daily calls
				// ending today.
				Date now = new Date();
				Calendar c = Calendar.getInstance();
				c.setTime(now);
				c.add(Calendar.DATE, -7);
				int totalsize = 0;
				LinkedList<Long> valuesList = new LinkedList<Long>();
				LinkedList<Long> timesList = new LinkedList<Long>();
				for (int j = 0; j <= 7; j++) {
					Date theday = c.getTime();
					String date = shortsimple.format(theday);
					length = stub.getDayPortFlux(date, index,
							oltObject.getId(), getData);
					System.out.println("==========length===========" + length);
					// A return of 0 or -1 skips that day. Any other day's rows are appended, and
					// length is added to totalsize. The day advances either way.
					if (length != 0 && length != -1) {
						StrNameValueType[] data = getData.value;
						int n = 0;
						AnalyseItem[] items = AnalyseItem.getAllItems1();
						for(int i=0;i<items.length;i++)
						{
							if(items[i].getItemName().equalsIgnoreCase(analyseItem.getItemName()))
							{
								n = i;
								break;
							}
						}
						for (int i = 0; i < data.length; i++) {
							valuesList.add(Long.parseLong(data[i].values[n]));
							timesList.add(Long.parseLong(data[i].values[6]));
						}
						totalsize += length;
						c.add(Calendar.DATE, 1);
					} else {
						c.add(Calendar.DATE, 1);
					}
				}

				// Copies the lists into arrays sized by totalsize, which relies on each day's
				// length matching its row count.
				long[] totalvalues = new long[totalsize];
				long[] totaltimes = new long[totalsize];
				for (int l = 0; l < totalsize; l++) {
					totalvalues[l] = valuesList.get(l);
					totaltimes[l] = timesList.get(l);
				}
				// If the whole range has no rows, nothing is drawn and the port is not put back
				// into lines, so later rebuilds leave it out.
				if(totalsize>0)
				{
					TimeSeriesPoint[] points = new TimeSeriesPoint[totalsize];
					for (int i = 0; i < totalsize; i++) {
						Date theday = new Date(totaltimes[i]);
						org.jfree.data.time.Millisecond sec = new org.jfree.data.time.Millisecond(theday);
						points[i] = new TimeSeriesPoint(sec, totalvalues[i]);
					}
					
					xylinePanel.createTimeSeriesLine(index, points);
					lines.put(index, index);
					this.updateUI();
				}
			}
			else if (current == 3) {
				// Last month: starts at now minus 30 days and loops j = 0..30, so 31 daily calls
				// ending today. Days are skipped and merged as in the weekly branch.
				Date now = new Date();
				Calendar c = Calendar.getInstance();
				c.setTime(now);
				c.add(Calendar.DATE, -30);
				int totalsize = 0;
				LinkedList<Long> valuesList = new LinkedList<Long>();
				LinkedList<Long> timesList = new LinkedList<Long>();
				for (int j = 0; j <= 30; j++) {
					Date theday = c.getTime();
					String date = shortsimple.format(theday);
					length = stub.getDayPortFlux(date, index,
							oltObject.getId(), getData);
					System.out.println("==========length===========" + length);
					if (length != 0 && length != -1) {
						StrNameValueType[] data = getData.value;
						int n = 0;
						AnalyseItem[] items = AnalyseItem.getAllItems1();
						for(int i=0;i<items.length;i++)
						{
							if(items[i].getItemName().equalsIgnoreCase(analyseItem.getItemName()))
							{
								n = i;
								break;
							}
						}
						for (int i = 0; i < data.length; i++) {
							valuesList.add(Long.parseLong(data[i].values[n]));
							timesList.add(Long.parseLong(data[i].values[6]));
						}
						totalsize += length;
						c.add(Calendar.DATE, 1);
					} else {
						c.add(Calendar.DATE, 1);
					}
				}

				long[] totalvalues = new long[totalsize];
				long[] totaltimes = new long[totalsize];
				for (int l = 0; l < totalsize; l++) {
					totalvalues[l] = valuesList.get(l);
					totaltimes[l] = timesList.get(l);
				}
				if(totalsize>0)
				{
					TimeSeriesPoint[] points = new TimeSeriesPoint[totalsize];
					for (int i = 0; i < totalsize; i++) {
						Date theday = new Date(totaltimes[i]);
						org.jfree.data.time.Millisecond sec = new org.jfree.data.time.Millisecond(theday);
						points[i] = new TimeSeriesPoint(sec, totalvalues[i]);
					}
					
					xylinePanel.createTimeSeriesLine(index, points);
					lines.put(index, index);
					this.updateUI();
				}
			}
			else if (current == 4) {
				// Chosen range: the picker values are treated as seconds and multiplied by 1000
				// below. They are swapped when the end comes before the start.
				long starttime = getStartTime().getSelectedDate_Seconds();
				long endtime = getEndTime().getSelectedDate_Seconds();
				if (endtime<starttime) {
					long tmp = starttime;
					starttime = endtime;
					endtime = tmp;
				}
				
				Date startday = new Date();
				startday.setTime(starttime*1000);
				
				Date endday =  new Date();
				endday.setTime(endtime*1000);
				// Only the end day's string is kept; the loop stops after the day whose formatted
				// date equals it.
				String strenddate = shortsimple.format(endday);
				
				Calendar c = Calendar.getInstance();
				c.setTime(startday);
				int totalsize = 0;
				LinkedList<Long> valuesList = new LinkedList<Long>();
				LinkedList<Long> timesList = new LinkedList<Long>();
				// Fetches at most 31 days from the start day. Example: a start on day 1 and an end
				// on day 3 gives three calls, and a 40-day range stops after its first 31 days.
				for (int j = 0; j <= 30; j++) {
					Date theday = c.getTime();
					String date = shortsimple.format(theday);
					length = stub.getDayPortFlux(date, index,
							oltObject.getId(), getData);
					System.out.println("==========length===========" + length);
					if (length != 0 && length != -1) {
						StrNameValueType[] data = getData.value;
						int n = 0;
						AnalyseItem[] items = AnalyseItem.getAllItems1();
						for(int i=0;i<items.length;i++)
						{
							if(items[i].getItemName().equalsIgnoreCase(analyseItem.getItemName()))
							{
								n = i;
								break;
							}
						}
						for (int i = 0; i < data.length; i++) {
							valuesList.add(Long.parseLong(data[i].values[n]));
							timesList.add(Long.parseLong(data[i].values[6]));
						}
						totalsize += length;
					}else
					{
						// A skipped day still ends the loop when it is the end day.
						if(strenddate.equalsIgnoreCase(date)) {
							break;
						}
						c.add(Calendar.DATE, 1);
						continue;
					}
					if(strenddate.equalsIgnoreCase(date)) {
						break;
					}else{
						c.add(Calendar.DATE, 1);
					}
				}
				
				long[] totalvalues = new long[totalsize];
				long[] totaltimes = new long[totalsize];
				for (int l = 0; l < totalsize; l++) {
					totalvalues[l] = valuesList.get(l);
					totaltimes[l] = timesList.get(l);
				}
				if(totalsize>0)
				{
					TimeSeriesPoint[] points = new TimeSeriesPoint[totalsize];
					for (int i = 0; i < totalsize; i++) {
						Date theday = new Date(totaltimes[i]);
						org.jfree.data.time.Millisecond sec = new org.jfree.data.time.Millisecond(theday);
						points[i] = new TimeSeriesPoint(sec, totalvalues[i]);
					}
					
					xylinePanel.createTimeSeriesLine(index, points);
					lines.put(index, index);
					this.updateUI();
				}
			}
		}

		/**
		 * Rebuilds the chart for the current period and item. It takes a snapshot of the plotted
		 * ports, clears the chart and lines, and builds a new TimeSeriesPanel, since the period is
		 * a constructor argument. It then fetches each port again. In the week, month and range
		 * branches, ports with no rows drop out of lines.
		 */
		public void addPanel() {
			Object[] indexs = lines.keySet().toArray();
			removeAll();
			refreshUI();
			analyseItem = (AnalyseItem)analyseComboBox.getSelectedItem();
			System.out.println(analyseItem.getPacketUnit());
	    	xylinePanel = new TimeSeriesPanel(analyseItem.getPacketUnit()
	    			,  " ",currentUnit, 1,current,null);
	    	xylinePanel.removeAllTimeSeries();
			getChartPanel().add(xylinePanel.getPanel());
			for (int i = 0; i < indexs.length ; i++)
	        {
	        	int index = Integer.parseInt(indexs[i].toString());
	        	addPanel(index);
	        }
		}
		
		/**
		 * new Integer(index) equals the autoboxed key stored by addPanel(int), so the matching
		 * entry is removed.
		 */
		public void removePanel(int index) {
			xylinePanel.removeTimeSeries(index);
			lines.remove(new Integer(index));
		    this.updateUI();
		}

		/**
		 * Overrides Container.removeAll to clear only the chart area and the plotted-port map;
		 * this panel's own children stay.
		 */
		public void removeAll() {
			getChartPanel().removeAll();
			lines.clear();
			this.updateUI();
		}

		public void removeAllLines() {
			xylinePanel.removeAllTimeSeries();
		}

		public void refreshUI() {
			this.updateUI();

		}

		public void addLine() {

		}

		public void removeLine() {

		}
		
		/**
		 * Refills the port checkboxes for the current device, and does nothing when no device is
		 * set.
		 */
		public void initPortListPanel()
		{
			if (oltObject == null) {
				return;
			}
			getPortListPanel().removeAll();
			StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
			int result = 1;
			// Bulk-reads the interface columns ifIndex, ifDescr, ifOperStatus and ifType. Only a
			// result of 0 fills the list; any other result leaves it empty.
			result = DesSnmpBasic.snmpGetBulk(oltObject.getId(), analyseItem.getRMId(), new StrNameValueType(new String[0],new String[0]),
					new String[] { "ifIndex", "ifDescr", "ifOperStatus",
							"ifType" }, getData);
			StrNameValueType[] data = getData.value;
			if (result == 0) {
				for (int i = 0; i < data.length; i++) {
					int index = Integer.parseInt(data[i].values[0]);
					int type = Integer.parseInt(data[i].values[3]);
					// Only rows whose ifType is 6 become checkboxes.
					if (type == 6) {
						// For these device families and for type codes 4701–4704, indexes 501 to
						// 999999 are skipped. For all other devices every index of 500 or more is
						// skipped. Example: index 1000001 stays listed in the first group but not
						// for other devices.
						if (DeviceType.isAquam8012A(oltObject.getDeviceType()) || DeviceType.isSICOM3024GS(oltObject.getDeviceType())
								|| DeviceType.isKynet7Plat(oltObject.getDeviceType()) || DeviceType.isSICOM3000A(oltObject.getDeviceType())) {
							if (index < 1000000 && index > 500)
								continue;
							// ifDescr is passed as the checkbox's speed argument and ifOperStatus
							// as its status.
							String speed = data[i].values[1];
							int status = Integer.parseInt(data[i].values[2]);
							PortCheckBox checkBox = new PortCheckBox(index,speed,
										status, this);
							
							getPortListPanel().add(checkBox);
						} else if(oltObject.getDeviceType()>=4701 && oltObject.getDeviceType()<=4704){
							if (index < 1000000&&index>500)
								continue;
							String speed = data[i].values[1];
							int status = Integer.parseInt(data[i].values[2]);
							PortCheckBox checkBox1 = new PortCheckBox(index,speed,
										status, this);
							getPortListPanel().add(checkBox1);
						}else {
							
							if (index >= 500)
								continue;
							String speed = data[i].values[1];
							int status = Integer.parseInt(data[i].values[2]);
							PortCheckBox checkBox = new PortCheckBox(index,speed,
										status, this);
							
							getPortListPanel().add(checkBox);
					
						}
					}
				}
			}
			
		}

		/**
		 * Adds a fresh, empty chart for the current period and item. Callers clear the chart area
		 * first when they replace one.
		 */
		public void initChartPanel()
		{
			 xylinePanel = new TimeSeriesPanel(analyseItem.getPacketUnit()
		    			,  " ",currentUnit, 1,current,null);
			xylinePanel.removeAllTimeSeries();
			getChartPanel().add(xylinePanel.getPanel());
		}
		/**
		 * getAnalyseItemPanel runs first so analyseItem is set before initChartPanel and
		 * initPortListPanel read it.
		 */
		public MainPanel() {

			JPanel panel1 = LayoutHelper.createTitlePanel(getAnalyseItemPanel()
					, Messages.getString("MultiPortFluxAnalyse.CompAnalysis"));
			 panel1.setBackground(Color.white);
			
			this.initChartPanel();
			/* 端口流量展现及分析图 */
			JScrollPane scrollPane0 = new JScrollPane(getChartPanel());
			scrollPane0.setBackground(Color.white);
			JPanel panel0 = LayoutHelper.createTitlePanel(scrollPane0, Messages
					.getString("RealPortFluxAnalysePanel.Chart"));
			  panel0.setBackground(Color.white);

			// Limits the titled analysis-item panel to the inner panel's maximum size, so it does
			// not grow past the capped width in the left column.
			panel1
					.setMaximumSize(new Dimension(getAnalyseItemPanel()
							.getMaximumSize().width, getAnalyseItemPanel()
						
							.getMaximumSize().height));

			this.initPortListPanel();
			
			JScrollPane scrollPane = new JScrollPane(getPortListPanel());
			scrollPane.setBackground(Color.white);
			JPanel Panel0 = LayoutHelper.createTitlePanel(scrollPane, Messages
						.getString("RealPortFluxAnalysePanel.Port_Index"));
			Panel0.setBackground(Color.white);

			getLeftPanel().add(panel1);
			getLeftPanel().add(Box.createRigidArea(new Dimension(1, 5)));
			getLeftPanel().add(Panel0);
			// Lays out the left column and the chart side by side.
			this.setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
			this.add(getLeftPanel());
			this.add(panel0);

		}

	}

}
