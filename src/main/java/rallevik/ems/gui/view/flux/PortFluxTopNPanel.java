/*
 * Shows top-3 port traffic rankings for one day, either for one selected OLT device or for all of
 * them, as four 3D bar charts. ConditionQueryPanel builds the condition row: a device combo, a
 * "today" radio, a "select day" radio with a start-date picker, and query and export buttons. A
 * query clears the chart area of MainPanel, then runs a ProgressTask_New whose work calls addPanel
 * or addAllOltsPanel. Each of those fetches four datasets from the flux-analysis stub and lays the
 * charts out in a grid. The outer fields oltObject, showallolts and current are shared state: the
 * condition handlers write them and MainPanel reads them when it builds the charts.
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
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;

import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.common.idlmap.StrNameValueType_ListHolder;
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

public class PortFluxTopNPanel extends OptPanel {

	/**
	 * Device chosen in the combo; holds OltObject.ALL when "all devices" is chosen, and its id
	 * becomes the neid of a single-device query.
	 */
	private OltObject oltObject;

	/**
	 * Formats the day string sent to the server query, so only the calendar day of the chosen time
	 * matters.
	 */
	private static final SimpleDateFormat shortsimple = new SimpleDateFormat(
			"yyyy-MM-dd");
	private static final SimpleDateFormat simple = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");
	/**
	 * Timestamp used in exported file names, with dashes instead of spaces and colons so it is
	 * valid in a file name.
	 */
	private static final SimpleDateFormat simple1 = new SimpleDateFormat(
			"yyyy-MM-dd-HH-mm-ss");
	/**
	 * Time of day of each ranked sample, appended to the bar labels.
	 */
	private static final SimpleDateFormat shortformat = new SimpleDateFormat(
			"HH:mm:ss");
	private ConditionQueryPanel conditionQueryPanel;
	/**
	 * Holds the chart panel built most recently by DrawTopNBar; each call overwrites it, so after
	 * a query it refers to the fourth chart.
	 */
	ChartPanel topNPanel;
	private OptPanel conditionDetailPanel;
	private OptPanel exportModePanel;
	private OptPanel mainPanel;
	/**
	 * Device list; index 0 is OltObject.ALL, followed by the OLTs that pass the device-type filter
	 * in initConditionDetailPanel.
	 */
	private final OptComboBox m_cmbDeviceList = new OptComboBox(Messages
			.getString("Device"));

	/**
	 * Same filtered OLTs as the combo, without the ALL entry.
	 */
	private List<OltObject> oltlist = new ArrayList<OltObject>();

	/**
	 * Chooses the query path: true calls addAllOltsPanel with neid 0, false calls addPanel with
	 * the selected device id. It is set true at startup to match the ALL entry at combo index 0.
	 */
	private boolean showallolts = false;

	private MainPanel reslutPanel;
	
	ProgressTask_New task;

	private int oltid;
	/**
	 * Query mode read by MainPanel: 1 means today and 4 means the picked day. The handlers here
	 * set only those two values; any other value makes addPanel and addAllOltsPanel draw nothing.
	 */
	private int current;
	private String currentUnit = "";// 当前Unit

	private DatePicker m_cmbStartTime;

	/**
	 * Creates the start-date picker lazily on first call, so the condition row and refreshCmbTime
	 * share one instance. The first call comes from initConditionDetailPanel when it adds the
	 * picker to the row.
	 */
	public DatePicker getStartTime() {
		if (m_cmbStartTime == null) {
			m_cmbStartTime = new DatePicker(Messages.getString("StartTime"),
					182, 2);
		}
		return m_cmbStartTime;
	}

	private DatePicker m_cmbEndTime;

	/**
	 * Creates the end-date picker lazily and returns the same instance on every later call.
	 */
	public DatePicker getEndTime() {
		if (m_cmbEndTime == null) {
			m_cmbEndTime = new DatePicker(Messages.getString("EndTime"), 242, 2);
		}
		return m_cmbEndTime;
	}

	/**
	 * conditionQueryPanel is built first, and its handlers reach reslutPanel only when fired.
	 * initmainPanel must run before the result title panel is created around mainPanel. The result
	 * panel is then added into that titled wrapper.
	 */
	public PortFluxTopNPanel() {
		this.conditionQueryPanel = new ConditionQueryPanel();
		initmainPanel();
		JPanel panel0 = LayoutHelper
				.createTitlePanel(
						conditionQueryPanel,
						Messages
								.getString("HistoryPortFluxAnalysePanel.RequestCondition"));// 查询条件
		panel0.setBackground(Color.white);
		setLayout(new BorderLayout());
		setBackground(Color.white);
		add(panel0, BorderLayout.NORTH);

		JPanel panel1 = LayoutHelper
				.createTitlePanel(mainPanel, Messages
						.getString("HistoryPortFluxAnalysePanel.MainPanel"));// 结果显示
		reslutPanel = new MainPanel();
		panel1.add(reslutPanel);
		panel1.setBackground(Color.white);
		add(panel1);
	}

	/**
	 * 查询参数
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

		private JButton btnQuery; // 查询按钮

		private JButton btnExport; // 导出按钮

		private OptRadioButton orbDaily; // 单选按钮

		private OptRadioButton orbSelectDays; // 单选按钮

		/**
		 * Mode codes copied into the outer current field; MainPanel tests for 1 (day) and 4
		 * (selectdays).
		 */
		private int day = 1;

		private int weekly = 2;

		private int month = 3;

		private int selectdays = 4;

		/**
		 * Runs on every combo selection. A null selection leaves the device text and showallolts
		 * unchanged. Both radios are cleared, so the user must pick a mode again before a new
		 * query. The charts already shown are only repainted, not removed.
		 */
		public void changeOlt() {
			if (oltObject != null) {
				if (oltObject != OltObject.ALL) {
					ipAddr.setText(oltObject.getName() + "    "
							+ oltObject.getIpAddr());
					showallolts = false;
				} else {
					ipAddr.setText("");
					showallolts = true;
				}
			}
			orbDaily.setSelected(false);
			orbSelectDays.setSelected(false);
			PortFluxTopNPanel.this.reslutPanel.updateUI();
		}

		/**
		 * 引入时间插件，根据选择来改变picker对象的状态. 当天排名的时候不允许选择时间
		 */
		private void refreshCmbTime() {
			// The picker and the query button are usable only while "select day" is on. "Today"
			// runs its query straight from its own handler, so it needs neither.
			PortFluxTopNPanel.this
					.getStartTime()
					.setEnabled(orbSelectDays.isSelected() == true);
			btnQuery.setEnabled(orbSelectDays.isSelected() == true);
		}

		/**
		 * 
		 * <p>
		 * Title: ConditionQueryPanel
		 * </p>
		 * <p>
		 * Description: 构造查询参数
		 * </p>
		 */
		public ConditionQueryPanel() {
			// initExportModePanel creates orbDaily and orbSelectDays, which
			// initConditionDetailPanel then adds to the row, so this order is required.
			// refreshCmbTime runs last because it needs btnQuery; with neither radio selected, it
			// starts the picker and the query button disabled.
			initExportModePanel();
			initConditionDetailPanel();

			setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
			add(detailPanel);
			add(Box.createRigidArea(new Dimension(1, 1)));
			setBackground(Color.white);
			refreshCmbTime();
		}

		/**
		 * 入参具体细节
		 */
		@SuppressWarnings("unchecked")
		private void initConditionDetailPanel() {
			detailPanel = new OptPanel();
			detailPanel.setLayout(new BoxLayout(detailPanel, BoxLayout.X_AXIS));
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
			StartTime = new OptLabel(Messages.getString("StartTime"));
			StartTime.setBackground(Color.white);

			QueryTime = new SNMPStrTextField("查询时间", "查询时间", "查询时间", false);
			QueryTime.setBackground(Color.white);

			btnQuery = new JButton(Messages
					.getString("HistoryPortFluxAnalysePanel.Request")); // 查询
			btnQuery.setBackground(Color.white);
			btnQuery.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent actionEvent) {
					doBtnOk();
				}
			});

			btnExport = new JButton(Messages
					.getString("HistoryPortFluxAnalysePanel.Export")); // 导出
			btnExport.setBackground(Color.white);
			btnExport.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent actionEvent) {
					doBtnExport();
				}
			});

			deviceSel = new OptLabel(Messages.getString("Device"));
			// Loads every OLT in all subnets from the DesOlt singleton; the data is cast unchecked
			// to a Vector, which is why the method suppresses warnings.
			GetResultData result = DesOlt.createSingleton().getOltObjects(
					SubnetObject.ALL);
			Vector<OltObject> olts = (Vector<OltObject>) result.getData();
			Vector deviceItems = new Vector();
			// ALL goes first so that index 0 means all devices, in line with showallolts being set
			// true below.
			deviceItems.add(OltObject.ALL);
			if (olts != null) {
				for (int i = 0; i < olts.size(); i++) {
					OltObject olt = olts.elementAt(i);
					// OLTs whose device type matches one of the listed codes are left out of both
					// the combo and oltlist.
					if (olt.getDeviceType() != 1000
							&& olt.getDeviceType() != 1001
							&& olt.getDeviceType() != 1002
							&& olt.getDeviceType() != 1003
							&& olt.getDeviceType() != 1004
							&& olt.getDeviceType() != 1005
							&& olt.getDeviceType() != 5000
							&& olt.getDeviceType() != 999) {
						deviceItems.add(olt);
						oltlist.add(olt);
					}
				}
			}
			m_cmbDeviceList.clearAndAddItems(deviceItems);
			// Index 0 is selected before the listener is registered, so this initial selection
			// does not fire changeOlt.
			m_cmbDeviceList.setSelectedIndex(0);

			showallolts = true;

			m_cmbDeviceList.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// The chosen device is stored before changeOlt, so its device-name text
					// reflects the new selection.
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
			detailPanel.add(orbDaily); // 当天
			detailPanel.add(orbSelectDays); // 选择天
			detailPanel.add(getStartTime());
			// 查询
			detailPanel.add(btnQuery);
			// 导出
			detailPanel.add(btnExport);

			detailPanel.setBackground(Color.white);
			// Fills the read-only query-time field with the current system time.
			refreshTime();
		}

		/**
		 * Reachable only while the button is enabled, that is, with "select day" on. It forces
		 * mode 4 so the start picker's day is used, stamps the query time, then queries.
		 */
		public void doBtnOk() {
			current = selectdays;
			refreshTime();
			 queryTask();
		}

		/**
		 * Clears the old charts before the task runs, so each query shows exactly one grid. The
		 * task decides at run time between all devices (neid 0) and the selected device's id.
		 */
		public void queryTask() {
			reslutPanel.removeAll();
			task = new ProgressTask_New(reslutPanel.getParent()) {
				public void work() {
					if (showallolts) {
						reslutPanel.addAllOltsPanel();
					} else {
						reslutPanel.addPanel(oltObject.getId());
					}
				}
			};
			task.doWork();
		}

		/**
		 * 导出图表
		 */
		public void doBtnExport() {
		      // Lets the user pick a target directory only. showDialog gets null approve text, so
		      // the chooser keeps its default button label.
		      JFileChooser fileChooser1 = new JFileChooser();
		      fileChooser1.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		      fileChooser1.setDialogType(JFileChooser.SAVE_DIALOG);
		      String currentFile = "";
		      int returnVal = fileChooser1.showDialog(this, null);
		      if (returnVal == JFileChooser.APPROVE_OPTION) {             
			      try {      	  
					  currentFile = fileChooser1.getSelectedFile().getAbsolutePath();
					  // One timestamp is shared by all four file names, so the files from one
					  // export sort together.
					  Date now = new Date();
					  String fileName1 = simple1.format(now) + Messages.getString("InOctetsTOP3");
					  String fileName2 = simple1.format(now) + Messages.getString("InErrorsTOP3");
					  String fileName3 = simple1.format(now) + Messages.getString("OutOctetsTOP3");
					  String fileName4 = simple1.format(now) + Messages.getString("OutErrorsTOP3");
		              // Takes the first child of the chart area, which is the grid added by the
		              // last query. If no query has filled the area, getComponent throws, the
		              // catch below prints the trace, and no dialog appears.
		              JPanel jp = (JPanel) reslutPanel.getChartPanel().getComponent(0);
		              // Relies on the grid keeping the order in which addPanel listed the charts
		              // (in-octets, in-errors, out-octets, out-errors), so each image gets the
		              // matching file name.
		              Component[] cpts = jp.getComponents();
		              ChartPanel p1 = (ChartPanel)cpts[0];
		              // Path is directory + separator + timestamp + localized title + ".png"; each
		              // chart is written at 680 by 420 pixels.
		              OutputStream png1 = new FileOutputStream(currentFile + File.separator + fileName1 + ".png");
		              try {
		                  ChartUtilities.writeChartAsPNG(png1, p1.getChart(), 680, 420);
		              } finally {
		                  // Each stream is closed in its own finally block, so a failed write
		                  // still releases the file before the exception reaches the catch.
		                  png1.close();
		              }
		              ChartPanel p2 = (ChartPanel)cpts[1];
		              OutputStream png2 = new FileOutputStream(currentFile + File.separator + fileName2 + ".png");
		              try {
		                  ChartUtilities.writeChartAsPNG(png2, p2.getChart(), 680, 420);
		              } finally {
		                  png2.close();
		              }
		              ChartPanel p3 = (ChartPanel)cpts[2];
		              OutputStream png3 = new FileOutputStream(currentFile + File.separator + fileName3 + ".png");
		              try {
		                  ChartUtilities.writeChartAsPNG(png3, p3.getChart(), 680, 420);
		              } finally {
		                  png3.close();
		              }
		              ChartPanel p4 = (ChartPanel)cpts[3];
		              OutputStream png4 = new FileOutputStream(currentFile + File.separator + fileName4 + ".png");
		              try {
		                  ChartUtilities.writeChartAsPNG(png4, p4.getChart(), 680, 420);
		              } finally {
		                  png4.close();
		              }
			          OptOptionPane.showMessageDialog(this,
			              rallevik.ems.gui.view.alarm.faultMgr.event.Messages
			              .getString("EventQueryForm.ExportSuccess")
			              + "-->" + currentFile,
			              rallevik.ems.gui.view.alarm.faultMgr.event.Messages
			              .getString("Notice"),
			              JOptionPane.INFORMATION_MESSAGE);
			      } catch (Exception ex) {
			          ex.printStackTrace();
		          }}
		}

		/**
		 * 拟合系统时间
		 */
		public void refreshTime() {
			// Uses a fresh formatter with the same pattern as the shared simple field.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			QueryTime.setText(sdf.format(new Date()));
		}

		/**
		 * 引入时间插件
		 */
		@SuppressWarnings("unchecked")
		private void initExportModePanel() {
			exportModePanel = new OptPanel();
			exportModePanel
					.setLayout(new BoxLayout(exportModePanel, BoxLayout.X_AXIS));

			JToolBar jtbPeriod;
			jtbPeriod = new JToolBar("gogo");
			jtbPeriod.setFloatable(false);
			jtbPeriod.setBackground(Color.LIGHT_GRAY);

			orbDaily = new OptRadioButton(Messages.getString("thesameday"));
			orbDaily.setBackground(Color.gray);
			orbSelectDays = new OptRadioButton(Messages
					.getString("HistoryPortFluxAnalysePanel.SelectDaysTable"));
			orbSelectDays.setBackground(Color.gray);

			// "Today" acts at once: it sets mode 1, clears the other radio, disables the picker
			// and the query button, stamps the time and runs the query.
			orbDaily.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					current = day;
					orbSelectDays.setSelected(false);
					refreshCmbTime();
					refreshTime();
					queryTask();
				}
			});
			// "Select day" only switches mode and enables the picker and the query button; the
			// query waits for the button.
			orbSelectDays.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					current = selectdays;
					orbDaily.setSelected(false);
					refreshCmbTime();
				}
			});
			// Default mode is today; it takes effect if a query runs before either radio is
			// clicked.
			current = day;
			OptPanel PanelPeriod = new OptPanel();
			PanelPeriod.setBackground(Color.white);
			JPanel PanelPeriod1 = LayoutHelper.createTitlePanel(PanelPeriod,
					Messages.getString(""));
			PanelPeriod1.setBackground(Color.white);

			JToolBar jtbData;
			jtbData = new JToolBar("gogo");
			jtbData.setBackground(Color.white);
			OptRadioButton orbTableMode = new OptRadioButton(Messages
					.getString("HistoryPortFluxAnalysePanel.Weekly")); // 表格模式
			orbTableMode.setBackground(Color.white);
			OptRadioButton orbGrahpicMode = new OptRadioButton(Messages
					.getString("HistoryPortFluxAnalysePanel.Weekly")); // 曲线图模式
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

		}
	}

	private void initmainPanel() {
		mainPanel = new OptPanel();
		mainPanel.setBackground(Color.white);
	}

	/**
	 * 主面板
	 */
	private class MainPanel extends OptPanel implements IPanelEventManager,
			ILineEventManager {

		private OptPanel chartPanel;

		/**
		 * Remote stub for flux analysis, bound once in the constructor before any query.
		 */
		private _FluxAnalyseRMStub stub = new _FluxAnalyseRMStub();

		public Hashtable lines;

		/**
		 * 显示图表的面板
		 */
		public OptPanel getChartPanel() {
			// The constructor calls initChartPanel first, so this branch is skipped there and the
			// chart area keeps the vertical layout that initChartPanel sets.
			if (chartPanel == null) {
				chartPanel = new OptPanel();
				chartPanel.setBackground(Color.white);
				chartPanel.setLayout(new BoxLayout(chartPanel, BoxLayout.X_AXIS));
			}
			return chartPanel;
		}

		/**
		 * Draws top-3 charts for one device. Mode 1 queries today's date. Mode 4 converts the
		 * picker's seconds to milliseconds before formatting: 86400 seconds becomes new
		 * Date(86400000). Only the yyyy-MM-dd part of that date is sent.
		 */
		public void addPanel(int neid) {
			// 1: 当天, 4: 选择天
			if (current == 1) {
				Date now = new Date(); // 当前时间
				String date = shortsimple.format(now);
				// The four fetches use different metric codes and result columns; each asks for
				// the top 3 entries.
				CategoryDataset inOctetsDataSet = getInOctetsDataSet(date, neid, 3);
				CategoryDataset inErrorsDataSet = getInErrorsDataSet(date, neid, 3);
				CategoryDataset outOctetsDataSet = getOutOctetsDataSet(date, neid, 3);
				CategoryDataset outErrorsDataSet = getOutErrorsDataSet(date, neid, 3);
				ChartPanel p1 = DrawTopNBar(inOctetsDataSet, Messages.getString("InOctetsTOP3"), Messages.getString("Port"),  "Kbps");
				ChartPanel p2 = DrawTopNBar(inErrorsDataSet, Messages.getString("InErrorsTOP3"), Messages.getString("Port"),  "Packet");
				ChartPanel p3 = DrawTopNBar(outOctetsDataSet, Messages.getString("OutOctetsTOP3"), Messages.getString("Port"),  "Kbps");
				ChartPanel p4 = DrawTopNBar(outErrorsDataSet, Messages.getString("OutErrorsTOP3"), Messages.getString("Port"),  "Packet");
				Component[] components1 = { p1, p2 , p3, p4};
				// The four charts are placed in one grid that becomes the chart area's only child,
				// which doBtnExport depends on.
				JPanel gpanel1 = LayoutHelper.createEvenGrid(components1, 2, 4);
				getChartPanel().add(gpanel1);
				updateUI();
			} else if (current == 4) {
				long starttime = getStartTime().getSelectedDate_Seconds();
				Date startday = new Date(starttime * 1000);
				String date = shortsimple.format(startday);
				CategoryDataset inOctetsDataSet = getInOctetsDataSet(date, neid, 3);
				CategoryDataset inErrorsDataSet = getInErrorsDataSet(date, neid, 3);
				CategoryDataset outOctetsDataSet = getOutOctetsDataSet(date, neid, 3);
				CategoryDataset outErrorsDataSet = getOutErrorsDataSet(date, neid, 3);
				ChartPanel p1 = DrawTopNBar(inOctetsDataSet, Messages.getString("InOctetsTOP3"), Messages.getString("Port"),  "Kbps");
				ChartPanel p2 = DrawTopNBar(inErrorsDataSet, Messages.getString("InErrorsTOP3"), Messages.getString("Port"),  "Packet");
				ChartPanel p3 = DrawTopNBar(outOctetsDataSet, Messages.getString("OutOctetsTOP3"), Messages.getString("Port"),  "Kbps");
				ChartPanel p4 = DrawTopNBar(outErrorsDataSet, Messages.getString("OutErrorsTOP3"), Messages.getString("Port"),  "Packet");
				Component[] components1 = { p1, p2 , p3, p4};
				JPanel gpanel1 = LayoutHelper.createEvenGrid(components1, 2, 4);
				getChartPanel().add(gpanel1);
				updateUI();
			}
		}

		/**
		 * 全部
		 */
		public void addAllOltsPanel() {
			StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
			int length = 0;
			// 1: 当天, 4: 选择天
			if (current == 1) {
				Date now = new Date(); // 当前时间
				String date = shortsimple.format(now);
				CategoryDataset inOctetsDataSet = getInOctetsDataSet(date, 0, 3);
				CategoryDataset inErrorsDataSet = getInErrorsDataSet(date, 0, 3);
				CategoryDataset outOctetsDataSet = getOutOctetsDataSet(date, 0, 3);
				CategoryDataset outErrorsDataSet = getOutErrorsDataSet(date, 0, 3);
				ChartPanel p1 = DrawTopNBar(inOctetsDataSet, Messages.getString("InOctetsTOP3"), Messages.getString("Port"),  "Kbps");
				ChartPanel p2 = DrawTopNBar(inErrorsDataSet, Messages.getString("InErrorsTOP3"), Messages.getString("Port"),  "Packet");
				ChartPanel p3 = DrawTopNBar(outOctetsDataSet, Messages.getString("OutOctetsTOP3"), Messages.getString("Port"),  "Kbps");
				ChartPanel p4 = DrawTopNBar(outErrorsDataSet, Messages.getString("OutErrorsTOP3"), Messages.getString("Port"),  "Packet");
				Component[] components1 = { p1, p2 , p3, p4};
				JPanel gpanel1 = LayoutHelper.createEvenGrid(components1, 2, 4);
				getChartPanel().add(gpanel1);
				updateUI();
			} else if (current == 4) {
				long starttime = getStartTime().getSelectedDate_Seconds();
				Date startday = new Date(starttime * 1000);
				String date = shortsimple.format(startday);
				CategoryDataset inOctetsDataSet = getInOctetsDataSet(date, 0, 3);
				CategoryDataset inErrorsDataSet = getInErrorsDataSet(date, 0, 3);
				CategoryDataset outOctetsDataSet = getOutOctetsDataSet(date, 0, 3);
				CategoryDataset outErrorsDataSet = getOutErrorsDataSet(date, 0, 3);
				ChartPanel p1 = DrawTopNBar(inOctetsDataSet, Messages.getString("InOctetsTOP3"), Messages.getString("Port"),  "Kbps");
				ChartPanel p2 = DrawTopNBar(inErrorsDataSet, Messages.getString("InErrorsTOP3"), Messages.getString("Port"),  "Packet");
				ChartPanel p3 = DrawTopNBar(outOctetsDataSet, Messages.getString("OutOctetsTOP3"), Messages.getString("Port"),  "Kbps");
				ChartPanel p4 = DrawTopNBar(outErrorsDataSet, Messages.getString("OutErrorsTOP3"), Messages.getString("Port"),  "Packet");
				Component[] components1 = { p1, p2 , p3, p4};
				JPanel gpanel1 = LayoutHelper.createEvenGrid(components1, 2, 4);
				getChartPanel().add(gpanel1);
				updateUI();
			}
		}
		
		/**
		 * Vertical 3D bar chart with no legend, tooltips or URLs. Category labels are rotated 45
		 * degrees so that long labels such as "name-port-time" fit. Fonts are fixed bold at 10 for
		 * the axis, 12 for the value label and 14 for the title.
		 */
		public ChartPanel DrawTopNBar(CategoryDataset dataset,String title, String port, String unit) {
		JFreeChart chart = ChartFactory.createBarChart3D(title, // 图表标题
				port, // 目录轴的显示标签
				unit, // 数值轴的显示标签
				dataset, // 数据集
				PlotOrientation.VERTICAL, // 图表方向：水平、垂直
				false, // 是否显示图例(对于简单的柱状图必须是false)
				false, // 是否生成工具
				false // 是否生成URL链接
				);
		CategoryPlot plot = chart.getCategoryPlot();// 获取图表区域对象
		CategoryAxis domainAxis = plot.getDomainAxis(); // 横坐标
		domainAxis.setLabelFont(new Font("黑体", Font.BOLD, 10));
		domainAxis.setTickLabelFont(new Font("黑体", Font.BOLD, 10));
		domainAxis.setCategoryLabelPositions(CategoryLabelPositions.UP_45); // 横轴标签倾斜45度显示

		ValueAxis rangeAxis = plot.getRangeAxis();// 获得坐标轴
		rangeAxis.setLabelFont(new Font("黑体", Font.BOLD, 12));

		chart.getTitle().setFont(new Font("黑体", Font.BOLD, 14));// 设置标题字体
		topNPanel = new ChartPanel(chart, true);
		return topNPanel;
	}

		public void removePanel(int index) {
		}

		/**
		 * Empties the chart area and repaints; queryTask calls it before each new query.
		 */
		public void removeAll() {
			this.getChartPanel().removeAll();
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
		 * Replaces any existing chart area with a new vertical one; the constructor calls it
		 * before wrapping the area in the scroll pane.
		 */
		public void initChartPanel() {
			chartPanel = new OptPanel();
			chartPanel.setBackground(Color.white);
			chartPanel.setLayout(new BoxLayout(chartPanel, BoxLayout.Y_AXIS));

		}

		public MainPanel() {
			// Table starts with capacity 96.
			lines = new Hashtable(96);
			stub.bind();
			initChartPanel();
			JScrollPane scrollPane0 = new JScrollPane(getChartPanel());
			scrollPane0.setBackground(Color.white);

			JPanel panel0 = LayoutHelper.createTitlePanel(scrollPane0, Messages
					.getString("RealPortFluxAnalysePanel.Chart"));
			panel0.setBackground(Color.white);

			add(panel0);
		}

		/**
		 * Fetches in-octets rankings with metric code 5 and result column 0. The stub fills
		 * getData, and the rows are read from its value array. Each row carries the device id in
		 * column 4, the port index in column 5 and the sample time in milliseconds in column 6.
		 */
		private CategoryDataset getInOctetsDataSet(String date,
				int neid, int topnum) {
			DefaultCategoryDataset dataset = new DefaultCategoryDataset();
			StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
			int length = 0;
			length = stub.getDayTopPortFlux(date, 0, neid, 5,
					topnum, getData); // 5
			StrNameValueType[] data = getData.value;
			for (int i = 0; i < data.length; i++) {
				Object rowData[] = new Object[7];
				long value1 = Long.parseLong(data[i].values[0]);
				int oltid = Integer.parseInt(data[i].values[4]);
				int ifindex = Integer.parseInt(data[i].values[5]);
				long time = Long.parseLong(data[i].values[6]);
				Date thedate = new Date(time);
				String timestr = shortformat.format(thedate);
				OltObject olt = DesOlt.createSingleton().getOltById(oltid);
				String name = olt.getName();
				// A device name is cut at its first colon, so "OLT-A:rack2" becomes "OLT-A".
				if (name.contains(":")) {
					name = name.split(":")[0];
				}
				// The row and column keys are identical, so each entry gets its own bar. For neid
				// 0 and port 3 at 14:05:10, the key is "OLT-A-3-14:05:10"; for a single device it
				// is "3-14:05:10". Two entries with the same key keep only the later value.
				if (neid == 0) {
					dataset.addValue(value1, name + "-" + ifindex + "-"
							+ timestr, name + "-" + ifindex + "-" + timestr);
				} else {
					dataset.addValue(value1, ifindex + "-" + timestr
							, ifindex + "-" + timestr);
				}
			}
			return dataset;
		}

		/**
		 * Same as getInOctetsDataSet, using metric code 7 and reading the value from column 2.
		 */
		private CategoryDataset getOutOctetsDataSet(String date,
				int neid, int topnum) {
			DefaultCategoryDataset dataset = new DefaultCategoryDataset();
			StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
			int length = 0;
			length = stub.getDayTopPortFlux(date, 0, neid, 7,
					topnum, getData); // 7
			StrNameValueType[] data = getData.value;
			for (int i = 0; i < data.length; i++) {
				Object rowData[] = new Object[7];
				long value3 = Long.parseLong(data[i].values[2]);
				int oltid = Integer.parseInt(data[i].values[4]);
				int ifindex = Integer.parseInt(data[i].values[5]);
				long time = Long.parseLong(data[i].values[6]);
				Date thedate = new Date(time);
				String timestr = shortformat.format(thedate);
				OltObject olt = DesOlt.createSingleton().getOltById(oltid);
				String name = olt.getName();
				if (name.contains(":")) {
					name = name.split(":")[0];
				}
				if (neid == 0) {
					dataset.addValue(value3, name + "-" + ifindex + "-"
							+ timestr, name + "-" + ifindex + "-" + timestr);
				} else {
					dataset.addValue(value3, ifindex + "-" + timestr
							, ifindex + "-" + timestr);
				}
			}
			return dataset;
		}

		/**
		 * In-errors ranking with metric code 8, reading the value from column 1. A returned length
		 * of 0 or -1 makes this return null instead of an empty dataset.
		 */
		private CategoryDataset getInErrorsDataSet(String date,
				int neid, int topnum) {
			DefaultCategoryDataset dataset = new DefaultCategoryDataset();
			StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
			int length = 0;
			length = stub.getDayTopPortFlux(date, 0, neid, 8,
					topnum, getData); // 8
			if (length == 0 || length == -1) {
				return null;
			} else {
				StrNameValueType[] data = getData.value;
				for (int i = 0; i < data.length; i++) {
					Object rowData[] = new Object[7];
					long value2 = Long.parseLong(data[i].values[1]);
					int oltid = Integer.parseInt(data[i].values[4]);
					int ifindex = Integer.parseInt(data[i].values[5]);
					long time = Long.parseLong(data[i].values[6]);
					Date thedate = new Date(time);
					String timestr = shortformat.format(thedate);
					OltObject olt = DesOlt.createSingleton().getOltById(oltid);
					String name = olt.getName();
					if (name.contains(":")) {
						name = name.split(":")[0];
					}
					if (neid == 0) {
						dataset.addValue(value2, name + "-" + ifindex + "-"
								+ timestr, name + "-" + ifindex + "-" + timestr);
					} else {
						dataset.addValue(value2, ifindex + ""
								, ifindex + "-" + timestr);
					}
				}
				return dataset;
			}
		}

		/**
		 * Out-errors ranking with metric code 10, reading the value from column 3. A returned
		 * length of 0 or -1 makes this return null; otherwise labels are built as in
		 * getInOctetsDataSet.
		 */
		private CategoryDataset getOutErrorsDataSet(String date,
				int neid, int topnum) {
			DefaultCategoryDataset dataset = new DefaultCategoryDataset();
			StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
			int length = 0;
			length = stub.getDayTopPortFlux(date, 0, neid, 10,
					topnum, getData); // 10
			if (length == 0 || length == -1) {
				return null;
			} else {
				StrNameValueType[] data = getData.value;
				for (int i = 0; i < data.length; i++) {
					Object rowData[] = new Object[7];
					long value4 = Long.parseLong(data[i].values[3]);
					int oltid = Integer.parseInt(data[i].values[4]);
					int ifindex = Integer.parseInt(data[i].values[5]);
					long time = Long.parseLong(data[i].values[6]);
					Date thedate = new Date(time);
					String timestr = shortformat.format(thedate);
					OltObject olt = DesOlt.createSingleton().getOltById(oltid);
					String name = olt.getName();
					if (name.contains(":")) {
						name = name.split(":")[0];
					}
					if (neid == 0) {
						dataset.addValue(value4, name + "-" + ifindex + "-"
								+ timestr, name + "-" + ifindex + "-" + timestr);
					} else {
						dataset.addValue(value4, ifindex + "-" + timestr
								, ifindex + "-" + timestr);
					}
				}
				return dataset;
			}
		}
		
	}

}
