/*
 * Builds a Swing panel that lists stored per-port traffic counters for one device or for all
 * devices, read day by day from a flux-analysis service stub. The condition panel at the top holds
 * the device choice, four period radio buttons, a date-range picker, a query button and Excel
 * export. The result panel holds a port checkbox list and the shared table. The condition side
 * sets the shared fields oltObject, current and showallolts, then runs a ProgressTask_New whose
 * work() calls the result panel's loaders. Those loaders fetch each day, parse each record into a
 * seven-column row, append it to m_table and update the count label.
 */
package rallevik.ems.gui.view.flux;

import com.rallevik.commons.i18n.TranslatorElement;
import com.rallevik.graph.util.FileChooserFilter;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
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
import javax.swing.table.TableColumnModel;

import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.common.idlmap.StrNameValueType_ListHolder;
import rallevik.ems.common.idlmap._FluxAnalyseRMStub;
import rallevik.ems.common.macro.DeviceType;
import rallevik.ems.gui.component.snmp.SNMPStrTextField;
import rallevik.ems.gui.component.tablecelleidtor.SNMPTableHeaderCellRenderer;
import rallevik.ems.gui.component.tablecelleidtor.SNMPTableRenderer;
import rallevik.ems.gui.draw.optswing.DatePicker;
import rallevik.ems.gui.draw.optswing.LocaleOptTable;
import rallevik.ems.gui.draw.optswing.OptComboBox;
import rallevik.ems.gui.draw.optswing.OptLabel;
import rallevik.ems.gui.draw.optswing.OptList;
import rallevik.ems.gui.draw.optswing.OptPanel;
import rallevik.ems.gui.draw.optswing.OptRadioButton;
import rallevik.ems.gui.draw.utility.LayoutHelper;
import rallevik.ems.gui.draw.utility.ProgressTask_New;
import rallevik.ems.gui.model.common.GetResultData;
import rallevik.ems.gui.model.install.DesSnmpBasic;
import rallevik.ems.gui.model.install.equipNe.oltEquip.DesOlt;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.model.topo.SubnetObject;
import rallevik.ems.gui.view.flux.object.AnalyseItem;
import rallevik.ems.gui.view.flux.object.swing.PortCheckBox;
import rallevik.ems.gui.view.snmp.SNMPRMId;

/**
 * 历史端口流量分析
 */
public class HistoryPortFluxTablePanel extends OptPanel {
	private static final long serialVersionUID = -909371038207953049L;
	/**
	 * Device whose history is shown. It is null or OltObject.ALL when no single device applies.
	 * The device combo listener replaces it, and every loader reads its id.
	 */
	private OltObject oltObject;
	// ****************************************************************************************************
	// static field
	// ****************************************************************************************************
	private static final SimpleDateFormat shortsimple = new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * Formats the collect-time column of each row.
	 */
	private static final SimpleDateFormat simple = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	/**
	 * Prefix for the default export file name; dashes replace the spaces and colons used by the
	 * display format.
	 */
	private static final SimpleDateFormat simple1 = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");

	private ConditionQueryPanel conditionQueryPanel;
	/**
	 * Shared result counter: the condition panel creates it and places it in the period row;
	 * MainPanel writes either a table row count or a sum of service lengths into it.
	 */
	private OptLabel countValue;
	private OptLabel labelCount;

	private OptPanel mainPanel;

	/**
	 * Built at field-initialisation time, so the condition panel can fill and place it during the
	 * outer constructor.
	 */
	private final OptComboBox m_cmbDeviceList = new OptComboBox(Messages.getString("Device"), 240);

	private List<OltObject> oltlist = new ArrayList<OltObject>();

	/**
	 * True when the "all devices" entry is chosen; queryTask uses it to pick addAllOltsPanel over
	 * the per-port addPanel.
	 */
	private boolean showallolts = false;

	/**
	 * Result side; ConditionQueryPanel reaches it only from listeners and changeOlt, which run
	 * after the outer constructor has assigned it.
	 */
	private MainPanel reslutPanel;

	/**
	 * Most recent query task; each query replaces it with a new one.
	 */
	ProgressTask_New task;

	/**
	 * Header texts in display order; they must stay aligned with Table_Column, whose ordinals
	 * index both the column model and each row array. Declared above m_table because field
	 * initialisers run in text order.
	 */
	private final TranslatorElement[] m_colNames = {
			Messages.getString("Device", 0),
			Messages.getString("ifIndex", 0),
			Messages.getString("ifInOctets", 0),
			Messages.getString("ifInErrors", 0),
			Messages.getString("ifOutOctets", 0),
			Messages.getString("ifOutErrors", 0),
			Messages.getString("collectTime", 0)
	};

	/**
	 * Ordinals 0 to 6 double as column indexes, for example collectTime.ordinal() is 6, the last
	 * of the seven row slots.
	 */
	private enum Table_Column {
		device, ifIndex, ifInOctets, ifInErrors, ifOutOctets, ifOutErrors, collectTime
	}

	/**
	 * Empties the table by swapping in a zero-row data vector; columns and renderers stay as they
	 * are.
	 */
	public void removeAllElement() {
		m_table.getTableModel().setDataVector(new Object[0][]);
	}

	/**
	 * One table instance shared by the loaders, the export and createTablePanel; its initial row
	 * count is 0.
	 */
	public final LocaleOptTable m_table = new LocaleOptTable(m_colNames, 0, true);

	private int oltid;

	/**
	 * Selected period code, matching ConditionQueryPanel's day=1, weekly=2, month=3, selectdays=4;
	 * the loaders branch on these literals and export names the file from it. It is 0 until
	 * initExportModePanel sets it to day.
	 */
	private int current;

	private DatePicker m_cmbStartTime;

	private DatePicker m_cmbEndTime;

	/**
	 * Lazy so that the period row and the custom-range loaders share a single picker instance.
	 */
	public DatePicker getStartTime() {
		if (m_cmbStartTime == null) {
			m_cmbStartTime = new DatePicker(Messages.getString("StartTime"), 182, 2);
		}
		return m_cmbStartTime;
	}

	/**
	 * Same lazy pattern as the start picker, for the range end.
	 */
	public DatePicker getEndTime() {
		if (m_cmbEndTime == null) {
			m_cmbEndTime = new DatePicker(Messages.getString("EndTime"), 242, 2);
		}
		return m_cmbEndTime;
	}

	// ****************************************************************************************************
	// constructor
	// ****************************************************************************************************
	public HistoryPortFluxTablePanel(OltObject oltObject) {
		this.oltObject = oltObject;
		// The condition panel is built before reslutPanel exists; this works because nothing in
		// its constructor touches reslutPanel, and the combo listener is registered only after the
		// initial selection is set.
		conditionQueryPanel = new ConditionQueryPanel();
		// Monitor Target panel
		initmainPanel();

		JPanel panel0 = LayoutHelper.createTitlePanel(conditionQueryPanel, Messages.getString("HistoryPortFluxAnalysePanel.RequestCondition"));
		panel0.setBackground(Color.white);
		setLayout(new BorderLayout());
		setBackground(Color.white);
		// Conditions sit on top; the results wrapper added below goes to CENTER, BorderLayout's
		// default, so it takes the remaining space.
		add(panel0, BorderLayout.NORTH);
		JPanel panel1 = LayoutHelper.createTitlePanel(mainPanel, Messages.getString("HistoryPortFluxAnalysePanel.MainPanel"));
		reslutPanel = new MainPanel();
		panel1.add(reslutPanel);
		panel1.setBackground(Color.white);
		add(panel1);
	}

	/**
	 * Condition panel
	 * 
	 */
	private class ConditionQueryPanel extends OptPanel {
		// ****************************************************************************************************
		// field
		// ****************************************************************************************************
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
		private JButton btnExport;

		private OptRadioButton orbDaily;
		private OptRadioButton orbWeekly;
		private OptRadioButton orbMensal;
		private OptRadioButton orbYearly;
		private OptRadioButton orbSelectDays;

		/**
		 * Period codes written to the outer current field; MainPanel compares against the same
		 * numbers 1 to 4.
		 */
		private int day = 1, weekly = 2, month = 3, selectdays = 4;

		/**
		 * 修改olt
		 */
		public void changeOlt() {
			// Clears the old device's rows first, so nothing from the previous selection survives
			// the switch.
			removeAllElement();
			// A null device leaves the label text and showallolts as they were.
			if (oltObject != null) {
				if (oltObject != OltObject.ALL) {
					ipAddr.setText(oltObject.getName() + "    " + oltObject.getIpAddr());
					showallolts = false;
				} else {
					ipAddr.setText("");
					showallolts = true;
				}
			}
			// Forget the selected ports, then rebuild the table holder and the port checkboxes for
			// the new device; MainPanel.removeAll only empties the chart side.
			reslutPanel.lines.clear();
			reslutPanel.removeAll();
			reslutPanel.initChartPanel();
			reslutPanel.initPortListPanel();
			// Re-clicking the active period fires its listener, which re-runs the query for the
			// new device. The following setSelected(true) leaves that button selected whatever the
			// click did to it. In custom-range mode the listener does not query, so the table
			// stays empty until Query is pressed.
			if (orbDaily.isSelected()) {
				orbDaily.doClick();
				orbDaily.setSelected(true);
			} else if (orbWeekly.isSelected()) {
				orbWeekly.doClick();
				orbWeekly.setSelected(true);
			} else if (orbMensal.isSelected()) {
				orbMensal.doClick();
				orbMensal.setSelected(true);
			} else if (orbSelectDays.isSelected()) {
				orbSelectDays.doClick();
				orbSelectDays.setSelected(true);
				refreshCmbTime();
			}
			reslutPanel.updateUI();
		}

		/**
		 * date pickers and query button are only enabled for a custom day range
		 */
		private void refreshCmbTime() {
			// All three controls follow the custom-days button: enabled only in that mode,
			// disabled for the daily, weekly and monthly periods, which compute their own ranges.
			getStartTime().setEnabled(orbSelectDays.isSelected());
			getEndTime().setEnabled(orbSelectDays.isSelected());
			btnQuery.setEnabled(orbSelectDays.isSelected());
		}

		/**
		 * constructor
		 */
		public ConditionQueryPanel() {
			// Order matters: the detail row creates btnQuery, labelCount and countValue, which
			// initExportModePanel then places, and refreshCmbTime needs btnQuery and orbSelectDays
			// to exist.
			initConditionDetailPanel();
			initExportModePanel();
			setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
			add(detailPanel);
			add(Box.createRigidArea(new Dimension(20, 20)));
			add(exportModePanel);
			setBackground(Color.white);
			refreshCmbTime();
		}

		/**
		 * builds the device selection and query time row
		 */
		private void initConditionDetailPanel() {
			// Horizontal row: device combo, device label text, query time stamp.
			detailPanel = new OptPanel();
			detailPanel.setLayout(new BoxLayout(detailPanel, BoxLayout.X_AXIS));
			labelIP = new OptLabel(Messages.getString("HistoryPortFluxAnalysePanel.DeviceName"));
			labelIP.setBackground(Color.white);
			// Read-only text field showing "name    ip" of the chosen device.
			ipAddr = new SNMPStrTextField("IP地址", "IP地址", "IP地址",false);
			ipAddr.setBackground(Color.white);
			if (oltObject != null) {
				ipAddr.setText(oltObject.getName() + "    " + oltObject.getIpAddr());
			}

			LabelTime = new OptLabel(Messages.getString("HistoryPortFluxAnalysePanel.RequestTime"));
			LabelTime.setBackground(Color.white);

			StartTime = new OptLabel(Messages.getString("StartTime"));
			StartTime.setBackground(Color.white);
			EndTime = new OptLabel(Messages.getString("EndTime"));
			EndTime.setBackground(Color.white);
			QueryTime = new SNMPStrTextField("查询时间", "查询时间", "查询时间",false);
			QueryTime.setBackground(Color.white);
			btnQuery = new JButton(Messages.getString("HistoryPortFluxAnalysePanel.Request"));
			btnQuery.setBackground(Color.white);
			btnQuery.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent actionEvent) {
					doBtnOk();
				}
			});

			btnExport = new JButton(Messages.getString("HistoryPortFluxAnalysePanel.Export"));
			btnExport.setBackground(Color.white);
			btnExport.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent actionEvent) {
					doBtnExport();
				}
			});

			// initialize SelectDeviceListPanel
			deviceSel = new OptLabel(Messages.getString("Device"));
			// Loads every known device across all subnets; the data is expected to be a Vector of
			// OltObject.
			GetResultData result = DesOlt.createSingleton().getOltObjects(SubnetObject.ALL);
			Vector v = (Vector) result.getData();
			Vector v_device = new Vector();
			// The "all devices" entry always comes first, ahead of the listed devices.
			v_device.add(OltObject.ALL);
			if (v != null) {
				for (int i = 0; i < v.size(); i++) {
					OltObject olt = (OltObject) v.elementAt(i);
					// skip device types without port flux data
					if (olt.getDeviceType() == 1000 || olt.getDeviceType() == 1001 || olt.getDeviceType() == 1002
							|| olt.getDeviceType() == 1003 || olt.getDeviceType() == 1004
							|| olt.getDeviceType() == 1005 || olt.getDeviceType() == 5000
							|| olt.getDeviceType() == 999) {
						continue;
					}
					// Each accepted device goes both into the combo list and into oltlist.
					v_device.add(olt);
					HistoryPortFluxTablePanel.this.oltlist.add(olt);
				}
			}
			// 设备列表可选
			m_cmbDeviceList.clearAndAddItems(v_device);
			// Selected before the listener is attached, so this initial selection does not call
			// changeOlt while reslutPanel is still null.
			m_cmbDeviceList.setSelectedItem(oltObject);
			m_cmbDeviceList.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Takes the chosen entry, including OltObject.ALL, as the new device and
					// rebuilds the view around it.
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
			// item count
			labelCount = new OptLabel(Messages.getString("Count"));
			// Created here but added to the period row in initExportModePanel.
			countValue = new OptLabel("");

			detailPanel.setBackground(Color.white);
			// Stamps the current time into the query time field when the row is first built.
			refreshTime();
		}

		/**
		 * 点击查询并更新流量表
		 */
		public void doBtnOk() {
			// The Query button is the only path that loads a custom range: it fixes the period to
			// custom days, clears old rows, stamps the time and starts loading.
			current = selectdays;
			removeAllElement();
			refreshTime();
			queryTask();
		}

		/**
		 * queryTask
		 */
		public void queryTask() {
			// Wraps the load in a ProgressTask_New parented to the result panel's container;
			// work() picks the all-devices or the per-port loader from showallolts.
			task = new ProgressTask_New((Component) reslutPanel.getParent()) {
				@Override
				public void work() {
					if (showallolts) {
						reslutPanel.addAllOltsPanel();
					} else {
						reslutPanel.addPanel();
					}
				}
			};
			task.doWork();
		}

		/**
		 * export excel file
		 */
		public void doBtnExport() {
			// Save dialog limited by the filter to .xlsx files.
			JFileChooser fileChooser = new JFileChooser();
			fileChooser.setDialogType(JFileChooser.SAVE_DIALOG);
			FileChooserFilter fileFilter = new FileChooserFilter();
			fileFilter.addExtension("xlsx");
			fileFilter.setDescription("Excel File");
			fileChooser.setFileFilter(fileFilter);

			// Sheet label follows the last period run; with current at 0 it stays empty.
			String tablename = "";
			if (current == day) {
				tablename = Messages.getString("HistoryPortFluxAnalysePanel.DailyTable");
			} else if (current == weekly) {
				tablename = Messages.getString("HistoryPortFluxAnalysePanel.WeeklyTable");
			} else if (current == month) {
				tablename = Messages.getString("HistoryPortFluxAnalysePanel.MensalTable");
			} else if (current == selectdays) {
				tablename = Messages.getString("HistoryPortFluxAnalysePanel.SelectDays");
			}

			Date now = new Date();
			// Default name is the yyyy-MM-dd-HH-mm-ss timestamp, the localized panel title, a dash
			// and the period label.
			String defaultFileName = simple1.format(now) + Messages.getString("FluxAnalysisFrame.HistoryPortFluxTablePanel") + "-" + tablename;
			fileChooser.setSelectedFile(new File(defaultFileName));
			int returnVal = fileChooser.showDialog(HistoryPortFluxTablePanel.this, null);
			if (returnVal == JFileChooser.APPROVE_OPTION) {
				// The chosen folder and bare name are passed separately; the export receives the
				// name with ".xlsx" appended.
				String parentPath = fileChooser.getSelectedFile().getParent().toString();
				String fileName = fileChooser.getSelectedFile().getName().toString();
				String ext = "xlsx";
				ExportFluxDataThread exportToCVS = new ExportFluxDataThread("exportToCVS", m_table, parentPath, fileName + "." + ext);
				// run() is called directly, so the export of m_table finishes before this method
				// returns.
				exportToCVS.run();
			}
		}

		/**
		 * refreshTime()
		 */
		public void refreshTime() {
			// Uses the same pattern as the shared simple format to show when the query was issued.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			QueryTime.setText(sdf.format(new Date()));
		}

		/**
		 * export mode pannel
		 */
		private void initExportModePanel() {
			exportModePanel = new OptPanel();
			exportModePanel.setLayout(new BoxLayout(exportModePanel, BoxLayout.X_AXIS));

			// A Swing component has only one parent, so adding the radio buttons to PanelPeriod
			// below moves them out of this toolbar; they appear in PanelPeriod.
			JToolBar jtbPeriod = new JToolBar("gogo");
			jtbPeriod.setFloatable(false);
			jtbPeriod.setBackground(Color.LIGHT_GRAY);
			orbDaily = new OptRadioButton(Messages.getString("HistoryPortFluxAnalysePanel.DailyTable"));
			orbDaily.setBackground(Color.gray);
			orbWeekly = new OptRadioButton(Messages.getString("HistoryPortFluxAnalysePanel.WeeklyTable"));
			orbWeekly.setBackground(Color.gray);
			orbMensal = new OptRadioButton(Messages.getString("HistoryPortFluxAnalysePanel.MensalTable"));
			orbMensal.setBackground(Color.gray);
			orbSelectDays = new OptRadioButton(Messages.getString("HistoryPortFluxAnalysePanel.SelectDaysTable"));
			orbSelectDays.setBackground(Color.gray);

			// The four period listeners share one pattern: clear the table, set current, unselect
			// the other three buttons by hand, stop if no device is chosen, then refresh controls
			// and query.
			orbDaily.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					removeAllElement();
					current = day;
					orbWeekly.setSelected(false);
					orbMensal.setSelected(false);
					orbSelectDays.setSelected(false);
					// With no device chosen, the period changes but nothing is loaded.
					if (oltObject == null) {
						return;
					}
					// Disables the range pickers and Query, since this period computes its own
					// days.
					refreshCmbTime();
					refreshTime();
					queryTask();
				}
			});

			orbWeekly.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					removeAllElement();
					current = weekly;
					orbDaily.setSelected(false);
					orbMensal.setSelected(false);
					orbSelectDays.setSelected(false);
					if (oltObject == null) {
						return;
					}
					refreshCmbTime();
					refreshTime();
					queryTask();
				}
			});

			orbMensal.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					removeAllElement();
					current = month;
					orbDaily.setSelected(false);
					orbWeekly.setSelected(false);
					orbSelectDays.setSelected(false);
					if (oltObject == null) {
						return;
					}
					refreshCmbTime();
					refreshTime();
					queryTask();
				}
			});

			// Custom-range mode only enables the pickers and Query; the data loads when Query is
			// pressed through doBtnOk.
			orbSelectDays.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					removeAllElement();
					current = selectdays;
					orbDaily.setSelected(false);
					orbWeekly.setSelected(false);
					orbMensal.setSelected(false);
					if (oltObject == null) {
						return;
					}
					refreshCmbTime();
					// Right after removeAllElement this shows 0 rows.
					countValue.setText(m_table.getTableModel().getRowCount() + "");
				}
			});

			// setSelected does not fire an ActionEvent, so building the panel selects daily
			// without running a query.
			orbDaily.setSelected(true);
			current = day;

			jtbPeriod.add(orbDaily);
			jtbPeriod.add(orbWeekly);
			jtbPeriod.add(orbMensal);
			jtbPeriod.add(orbSelectDays);

			OptPanel PanelPeriod = new OptPanel();
			PanelPeriod.setBackground(Color.white);
			// The period row holds the four periods, both pickers, Query and the count label with
			// its value.
			PanelPeriod.add(orbDaily);
			PanelPeriod.add(orbWeekly);
			PanelPeriod.add(orbMensal);
			PanelPeriod.add(orbSelectDays);
			PanelPeriod.add(getStartTime());
			PanelPeriod.add(getEndTime());
			PanelPeriod.add(btnQuery);
			PanelPeriod.add(labelCount);
			PanelPeriod.add(countValue);
			JPanel PanelPeriod1 = LayoutHelper.createTitlePanel(PanelPeriod, Messages.getString(""));
			PanelPeriod1.setBackground(Color.white);

			JToolBar jtbData = new JToolBar("gogo");
			jtbData.setBackground(Color.white);
			OptRadioButton orbTableMode = new OptRadioButton(Messages.getString("HistoryPortFluxAnalysePanel.Weekly"));
			orbTableMode.setBackground(Color.white);
			OptRadioButton orbGrahpicMode = new OptRadioButton(Messages.getString("HistoryPortFluxAnalysePanel.Weekly"));
			orbGrahpicMode.setBackground(Color.white);
			jtbData.add(orbTableMode);
			jtbData.add(orbGrahpicMode);
			jtbData.setFloatable(false);

			OptPanel PanelData = new OptPanel();
			PanelData.setBackground(Color.white);
			PanelData.add(orbTableMode);
			PanelData.add(orbGrahpicMode);
			JPanel PanelData1 = LayoutHelper.createTitlePanel(PanelData, Messages.getString(""));
			PanelData1.setBackground(Color.white);

			btnExport.setBackground(Color.white);

			// The two rigid areas add 230 pixels of horizontal gap before the export button.
			exportModePanel.add(PanelPeriod1);
			exportModePanel.add(Box.createRigidArea(new Dimension(140, 0)));
			exportModePanel.add(Box.createRigidArea(new Dimension(90, 0)));
			exportModePanel.add(btnExport);

			exportModePanel.setBackground(Color.white);
		}

	}

	private void initmainPanel() {
		// Plain white panel used as the content of the results title frame.
		mainPanel = new OptPanel();
		mainPanel.setBackground(Color.white);
	}

	/**
	 * result panel with the port list and the flux table
	 * 
	 */
	private class MainPanel extends OptPanel implements IPanelEventManager, ILineEventManager {

		private AnalyseItem analyseItem;
		private OptPanel AnalyseItemPanel;
		private OptComboBox analyseComboBox;
		private OptPanel portListPanel;
		private OptPanel leftPanel;
		private OptPanel chartPanel;
		private OptList portList;
		/**
		 * Stub to the flux-analysis service; bind() is called before each batch of day queries.
		 */
		private _FluxAnalyseRMStub stub = new _FluxAnalyseRMStub();

		/**
		 * Port ifIndex values currently chosen, stored as key and value; port 0 is never stored.
		 * Its keys decide which ports addPanel() and removePanel() query.
		 */
		public Hashtable lines = new Hashtable(96);

		public OptPanel getPortListPanel() {
			// Caps the maximum width at the preferred width so the horizontal BoxLayout in
			// MainPanel does not widen the port list; extra width goes to the chart side.
			if (portListPanel == null) {
				portListPanel = new OptPanel() {
					public Dimension getMaximumSize() {
						return new Dimension(getPreferredSize().width, super.getMaximumSize().height);
					}
				};
				portListPanel.setLayout(new BoxLayout(portListPanel, BoxLayout.Y_AXIS));
				portListPanel.setBackground(Color.white);
			}
			return portListPanel;
		}

		public OptPanel getLeftPanel() {
			if (leftPanel == null) {
				// Same width cap as the port list, applied to the column that wraps it.
				leftPanel = new OptPanel() {
					public Dimension getMaximumSize() {
						return new Dimension(getPreferredSize().width, super.getMaximumSize().height);
					}
				};
				leftPanel.setLayout(new BoxLayout(leftPanel, BoxLayout.Y_AXIS));
				leftPanel.setBackground(Color.white);
			}
			return leftPanel;
		}

		private JPanel createTablePanel() {
			JPanel panel = new JPanel(new BorderLayout());

			// Sets widths and renderers on the shared table. It runs again each time
			// initChartPanel rebuilds the holder, and each run wraps m_table in a new scroll pane,
			// which moves the table out of the old one.
			m_table.setSingleSelectionMode(true);
			m_table.getColumnModel().getColumn(Table_Column.device.ordinal()).setPreferredWidth(140);
			m_table.getColumnModel().getColumn(Table_Column.ifIndex.ordinal()).setPreferredWidth(80);
			m_table.getColumnModel().getColumn(Table_Column.ifInOctets.ordinal()).setPreferredWidth(80);
			m_table.getColumnModel().getColumn(Table_Column.ifInErrors.ordinal()).setPreferredWidth(80);
			m_table.getColumnModel().getColumn(Table_Column.ifOutOctets.ordinal()).setPreferredWidth(80);
			m_table.getColumnModel().getColumn(Table_Column.ifOutErrors.ordinal()).setPreferredWidth(80);
			m_table.getColumnModel().getColumn(Table_Column.collectTime.ordinal()).setPreferredWidth(140);

			final TableColumnModel colModel = m_table.getColumnModel();
			final SNMPTableHeaderCellRenderer snmpHeaderRender = new SNMPTableHeaderCellRenderer();
			final SNMPTableRenderer tableRender = new SNMPTableRenderer();
			// Every column, header and body, gets the same header and cell renderer instances.
			for (int i = 0; i < colModel.getColumnCount(); i++) {
				colModel.getColumn(i).setHeaderRenderer(snmpHeaderRender);
				colModel.getColumn(i).setCellRenderer(tableRender);
			}
			m_table.setShowHorizontalLines(false);
			m_table.setGridColor(new Color(221, 221, 221));

			panel.add(LayoutHelper.createScrollPanel(m_table), BorderLayout.CENTER);

			return panel;
		}

		public OptPanel getChartPanel() {
			// Lazily created vertical holder for the table; removeAll and initChartPanel empty and
			// refill it.
			if (chartPanel == null) {
				chartPanel = new OptPanel();
				chartPanel.setBackground(Color.white);
				chartPanel.setLayout(new BoxLayout(chartPanel, BoxLayout.Y_AXIS));
			}
			return chartPanel;
		}

		/**
		 * add panel
		 */
		public void addPanel(int index) {
			// Appends the rows of one port (or index 0 when no port is chosen) for the current
			// period. It clears the table only when no port is stored, so successive calls for
			// several ports accumulate into one table.
			Object[] indexs = lines.keySet().toArray();

			if (indexs.length == 0) {
				HistoryPortFluxTablePanel.this.removeAllElement();
			}
			// One holder is reused for every day; each getDayPortFlux call overwrites its value
			// before it is read.
			stub.bind();
			StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
			int length = 0;
			// Daily: queries only today's day key and reads the holder without checking the
			// returned length.
			if (current == 1) {
				Date now = new Date();
				String date = shortsimple.format(now);
				length = stub.getDayPortFlux(date, index, oltObject.getId(), getData);
				System.out.println("==========length===========" + length);
				StrNameValueType[] data = getData.value;
				for (int i = 0; i < data.length; i++) {
					Object[] rowData = new Object[7];
					// Record layout: values 0 to 3 are the four counters, 4 the device id, 5 the
					// ifIndex and 6 a millisecond timestamp, handed to new Date(long). A value
					// that is not a number throws here.
					long value1 = Long.parseLong(data[i].values[0]);
					long value2 = Long.parseLong(data[i].values[1]);
					long value3 = Long.parseLong(data[i].values[2]);
					long value4 = Long.parseLong(data[i].values[3]);
					int oltid = Integer.parseInt(data[i].values[4]);
					int inifindex = Integer.parseInt(data[i].values[5]);
					long time = Long.parseLong(data[i].values[6]);
					Date thedate = new Date(time);

					// The device name comes from the locally loaded device list, looked up per row
					// by the id in the record.
					OltObject olt = DesOlt.createSingleton().getOltById(oltid);
					String name = olt.getName();
					rowData[Table_Column.device.ordinal()] = name;
					rowData[Table_Column.ifIndex.ordinal()] = inifindex;
					rowData[Table_Column.ifInOctets.ordinal()] = value1;
					rowData[Table_Column.ifInErrors.ordinal()] = value2;
					rowData[Table_Column.ifOutOctets.ordinal()] = value3;
					rowData[Table_Column.ifOutErrors.ordinal()] = value4;
					rowData[Table_Column.collectTime.ordinal()] = simple.format(thedate);
					m_table.getTableModel().addRow(rowData);
				}
				// The queried index is remembered as a selected port unless it is the whole-device
				// index 0.
				if (index != 0) {
					lines.put(index, index);
				}
				// The count is the table's total row count, covering every port loaded so far.
				countValue.setText(m_table.getTableModel().getRowCount() + "");
				updateUI();
			} else if (current == 2) {
				Date now = new Date();
				Calendar c = Calendar.getInstance();
				c.setTime(now);
				// Weekly: starts seven days back and the loop runs j = 0 through 7, so eight day
				// keys ending today are queried.
				c.add(Calendar.DAY_OF_MONTH, -7);
				int totalsize = 0;
				for (int j = 0; j <= 7; j++) {
					Date theday = c.getTime();
					String date = shortsimple.format(theday);
					length = stub.getDayPortFlux(date, index, oltObject.getId(), getData);
					System.out.println("==========length===========" + length);
					// A length of 0 or -1 skips the day, but the calendar still moves one day
					// forward so the range stays aligned.
					if (length == 0 || length == -1) {
						c.add(Calendar.DAY_OF_MONTH, 1);
						continue;
					}
					StrNameValueType[] data = getData.value;
					int n = 0;
					for (int i = 0; i < data.length; i++) {
						Object[] rowData = new Object[7];
						long value1 = Long.parseLong(data[i].values[0]);
						long value2 = Long.parseLong(data[i].values[1]);
						long value3 = Long.parseLong(data[i].values[2]);
						long value4 = Long.parseLong(data[i].values[3]);
						int oltid = Integer.parseInt(data[i].values[4]);
						int inifindex = Integer.parseInt(data[i].values[5]);
						long time = Long.parseLong(data[i].values[6]);
						Date thedate = new Date(time);

						OltObject olt = DesOlt.createSingleton().getOltById(oltid);
						String name = olt.getName();
						rowData[Table_Column.device.ordinal()] = name;
						rowData[Table_Column.ifIndex.ordinal()] = inifindex;
						rowData[Table_Column.ifInOctets.ordinal()] = value1;
						rowData[Table_Column.ifInErrors.ordinal()] = value2;
						rowData[Table_Column.ifOutOctets.ordinal()] = value3;
						rowData[Table_Column.ifOutErrors.ordinal()] = value4;
						rowData[Table_Column.collectTime.ordinal()] = simple.format(thedate);
						m_table.getTableModel().addRow(rowData);
					}
					// totalsize sums the service lengths; the label below shows the table row
					// count instead.
					totalsize += length;
					c.add(Calendar.DAY_OF_MONTH, 1);
				}
				if (index != 0) {
					lines.put(index, index);
				}
				countValue.setText(m_table.getTableModel().getRowCount() + "");
				updateUI();
			} else if (current == 3) {
				Date now = new Date();
				Calendar c = Calendar.getInstance();
				c.setTime(now);
				// Monthly: starts 30 days back and runs j = 0 through 30, so 31 day keys ending
				// today.
				c.add(Calendar.DAY_OF_MONTH, -30);
				int totalsize = 0;
				for (int j = 0; j <= 30; j++) {
					Date theday = c.getTime();
					String date = shortsimple.format(theday);
					length = stub.getDayPortFlux(date, index, oltObject.getId(), getData);
					System.out.println("==========length===========" + length);
					if (length == 0 || length == -1) {
						c.add(Calendar.DAY_OF_MONTH, 1);
						continue;
					}
					StrNameValueType[] data = getData.value;
					int n = 0;
					for (int i = 0; i < data.length; i++) {
						Object[] rowData = new Object[7];
						long value1 = Long.parseLong(data[i].values[0]);
						long value2 = Long.parseLong(data[i].values[1]);
						long value3 = Long.parseLong(data[i].values[2]);
						long value4 = Long.parseLong(data[i].values[3]);
						int oltid = Integer.parseInt(data[i].values[4]);
						int inifindex = Integer.parseInt(data[i].values[5]);
						long time = Long.parseLong(data[i].values[6]);
						Date thedate = new Date(time);

						OltObject olt = DesOlt.createSingleton().getOltById(oltid);
						String name = olt.getName();
						rowData[Table_Column.device.ordinal()] = name;
						rowData[Table_Column.ifIndex.ordinal()] = inifindex;
						rowData[Table_Column.ifInOctets.ordinal()] = value1;
						rowData[Table_Column.ifInErrors.ordinal()] = value2;
						rowData[Table_Column.ifOutOctets.ordinal()] = value3;
						rowData[Table_Column.ifOutErrors.ordinal()] = value4;
						rowData[Table_Column.collectTime.ordinal()] = simple.format(thedate);
						m_table.getTableModel().addRow(rowData);
					}
					totalsize += length;
					c.add(Calendar.DAY_OF_MONTH, 1);
				}
				if (index != 0) {
					lines.put(index, index);
				}
				countValue.setText(m_table.getTableModel().getRowCount() + "");
				updateUI();
			} else if (current == 4) {
				// Custom: both pickers give seconds, multiplied by 1000 below for Date. If the end
				// is earlier than the start, the two values are swapped, so either order of
				// picking works.
				long starttime = getStartTime().getSelectedDate_Seconds();
				long endtime = getEndTime().getSelectedDate_Seconds();
				if (endtime < starttime) {
					long tmp = starttime;
					starttime = endtime;
					endtime = tmp;
				}
				Date startday = new Date();
				startday.setTime(starttime * 1000L);
				Date endday = new Date();
				endday.setTime(endtime * 1000L);
				// The loop stops once the formatted day equals this end-day key; times within the
				// day do not matter.
				String strenddate = shortsimple.format(endday);
				Calendar c = Calendar.getInstance();
				c.setTime(startday);
				int totalsize = 0;
				// At most 31 day keys are queried from the start day; for a range from day 3 to
				// day 5 of a month it queries days 3, 4 and 5, then breaks on the match.
				for (int j = 0; j <= 30; j++) {
					Date theday = c.getTime();
					String date = shortsimple.format(theday);
					length = stub.getDayPortFlux(date, index, oltObject.getId(), getData);
					System.out.println("==========length===========" + length);
					if (length == 0 || length == -1) {
						// The end-day check also runs on empty days, so an empty last day still
						// ends the loop.
						if (strenddate.equalsIgnoreCase(date)) {
							break;
						}
						c.add(Calendar.DAY_OF_MONTH, 1);
						continue;
					}
					StrNameValueType[] data = getData.value;
					for (int i = 0; i < data.length; i++) {
						Object[] rowData = new Object[7];
						long value1 = Long.parseLong(data[i].values[0]);
						long value2 = Long.parseLong(data[i].values[1]);
						long value3 = Long.parseLong(data[i].values[2]);
						long value4 = Long.parseLong(data[i].values[3]);
						int oltid = Integer.parseInt(data[i].values[4]);
						int inifindex = Integer.parseInt(data[i].values[5]);
						long time = Long.parseLong(data[i].values[6]);
						Date thedate = new Date(time);

						OltObject olt = DesOlt.createSingleton().getOltById(oltid);
						String name = olt.getName();
						rowData[Table_Column.device.ordinal()] = name;
						rowData[Table_Column.ifIndex.ordinal()] = inifindex;
						rowData[Table_Column.ifInOctets.ordinal()] = value1;
						rowData[Table_Column.ifInErrors.ordinal()] = value2;
						rowData[Table_Column.ifOutOctets.ordinal()] = value3;
						rowData[Table_Column.ifOutErrors.ordinal()] = value4;
						rowData[Table_Column.collectTime.ordinal()] = simple.format(thedate);
						m_table.getTableModel().addRow(rowData);
					}
					totalsize += length;
					// The break comes after the day's rows are added, so the end day itself is
					// included.
					if (strenddate.equalsIgnoreCase(date)) {
						break;
					} else {
						c.add(Calendar.DAY_OF_MONTH, 1);
					}
				}
				if (index != 0) {
					lines.put(index, index);
				}
				countValue.setText(m_table.getTableModel().getRowCount() + "");
				updateUI();
			}
		}

		// add all olts
		public void addAllOltsPanel() {
			// Loads every device at once: index 0 and device id 0 go to the same service call.
			// Selected ports are forgotten, and the table is not cleared here; callers clear it
			// first.
			lines.clear();
			stub.bind();
			StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
			int length = 0;
			countValue.setText("");
			if (current == 1) {
				Date now = new Date();
				String date = shortsimple.format(now);
				// The daily branch reads the holder directly, like the per-port loader.
				length = stub.getDayPortFlux(date, 0, 0, getData);
				System.out.println("==========length===========" + length);
				StrNameValueType[] data = getData.value;
				for (int i = 0; i < data.length; i++) {
					Object[] rowData = new Object[7];
					long value1 = Long.parseLong(data[i].values[0]);
					long value2 = Long.parseLong(data[i].values[1]);
					long value3 = Long.parseLong(data[i].values[2]);
					long value4 = Long.parseLong(data[i].values[3]);
					int oltid = Integer.parseInt(data[i].values[4]);
					int inifindex = Integer.parseInt(data[i].values[5]);
					long time = Long.parseLong(data[i].values[6]);
					Date thedate = new Date(time);

					OltObject olt = DesOlt.createSingleton().getOltById(oltid);
					String name = olt.getName();
					rowData[Table_Column.device.ordinal()] = name;
					rowData[Table_Column.ifIndex.ordinal()] = inifindex;
					rowData[Table_Column.ifInOctets.ordinal()] = value1;
					rowData[Table_Column.ifInErrors.ordinal()] = value2;
					rowData[Table_Column.ifOutOctets.ordinal()] = value3;
					rowData[Table_Column.ifOutErrors.ordinal()] = value4;
					rowData[Table_Column.collectTime.ordinal()] = simple.format(thedate);
					m_table.getTableModel().addRow(rowData);
				}
				// Here the count is the number of records from today's call rather than the
				// table's row count.
				countValue.setText(data.length + "");
				updateUI();
			} else if (current == 2) {
				Date now = new Date();
				Calendar c = Calendar.getInstance();
				c.setTime(now);
				c.add(Calendar.DAY_OF_MONTH, -7);
				int totalsize = 0;
				for (int j = 0; j <= 7; j++) {
					Date theday = c.getTime();
					String date = shortsimple.format(theday);
					length = stub.getDayPortFlux(date, 0, 0, getData);
					System.out.println("==========length===========" + length);
					if (length == 0 || length == -1) {
						c.add(Calendar.DAY_OF_MONTH, 1);
						continue;
					}
					StrNameValueType[] data = getData.value;
					int n = 0;
					for (int i = 0; i < data.length; i++) {
						Object[] rowData = new Object[7];
						long value1 = Long.parseLong(data[i].values[0]);
						long value2 = Long.parseLong(data[i].values[1]);
						long value3 = Long.parseLong(data[i].values[2]);
						long value4 = Long.parseLong(data[i].values[3]);
						int oltid = Integer.parseInt(data[i].values[4]);
						int inifindex = Integer.parseInt(data[i].values[5]);
						long time = Long.parseLong(data[i].values[6]);
						Date thedate = new Date(time);

						OltObject olt = DesOlt.createSingleton().getOltById(oltid);
						String name = olt.getName();
						rowData[Table_Column.device.ordinal()] = name;
						rowData[Table_Column.ifIndex.ordinal()] = inifindex;
						rowData[Table_Column.ifInOctets.ordinal()] = value1;
						rowData[Table_Column.ifInErrors.ordinal()] = value2;
						rowData[Table_Column.ifOutOctets.ordinal()] = value3;
						rowData[Table_Column.ifOutErrors.ordinal()] = value4;
						rowData[Table_Column.collectTime.ordinal()] = simple.format(thedate);
						m_table.getTableModel().addRow(rowData);
					}
					totalsize += length;
					c.add(Calendar.DAY_OF_MONTH, 1);
				}
				// For multi-day periods the count is the sum of non-empty lengths returned by the
				// service.
				countValue.setText(totalsize + "");
				updateUI();
			} else if (current == 3) {
				Date now = new Date();
				Calendar c = Calendar.getInstance();
				c.setTime(now);
				c.add(Calendar.DAY_OF_MONTH, -30);
				int totalsize = 0;
				for (int j = 0; j <= 30; j++) {
					Date theday = c.getTime();
					String date = shortsimple.format(theday);
					length = stub.getDayPortFlux(date, 0, 0, getData);
					System.out.println("==========length===========" + length);
					if (length == 0 || length == -1) {
						c.add(Calendar.DAY_OF_MONTH, 1);
						continue;
					}
					StrNameValueType[] data = getData.value;
					int n = 0;
					for (int i = 0; i < data.length; i++) {
						Object[] rowData = new Object[7];
						long value1 = Long.parseLong(data[i].values[0]);
						long value2 = Long.parseLong(data[i].values[1]);
						long value3 = Long.parseLong(data[i].values[2]);
						long value4 = Long.parseLong(data[i].values[3]);
						int oltid = Integer.parseInt(data[i].values[4]);
						int inifindex = Integer.parseInt(data[i].values[5]);
						long time = Long.parseLong(data[i].values[6]);
						Date thedate = new Date(time);

						OltObject olt = DesOlt.createSingleton().getOltById(oltid);
						String name = olt.getName();
						rowData[Table_Column.device.ordinal()] = name;
						rowData[Table_Column.ifIndex.ordinal()] = inifindex;
						rowData[Table_Column.ifInOctets.ordinal()] = value1;
						rowData[Table_Column.ifInErrors.ordinal()] = value2;
						rowData[Table_Column.ifOutOctets.ordinal()] = value3;
						rowData[Table_Column.ifOutErrors.ordinal()] = value4;
						rowData[Table_Column.collectTime.ordinal()] = simple.format(thedate);
						m_table.getTableModel().addRow(rowData);
					}
					totalsize += length;
					c.add(Calendar.DAY_OF_MONTH, 1);
				}
				countValue.setText(totalsize + "");
				updateUI();
			} else if (current == 4) {
				long starttime = getStartTime().getSelectedDate_Seconds();
				long endtime = getEndTime().getSelectedDate_Seconds();
				if (endtime < starttime) {
					long tmp = starttime;
					starttime = endtime;
					endtime = tmp;
				}
				Date startday = new Date();
				startday.setTime(starttime * 1000L);
				Date endday = new Date();
				endday.setTime(endtime * 1000L);
				String strenddate = shortsimple.format(endday);
				Calendar c = Calendar.getInstance();
				c.setTime(startday);
				int totalsize = 0;
				for (int j = 0; j <= 30; j++) {
					Date theday = c.getTime();
					String date = shortsimple.format(theday);
					length = stub.getDayPortFlux(date, 0, 0, getData);
					System.out.println("==========length===========" + length);
					if (length == 0 || length == -1) {
						if (strenddate.equalsIgnoreCase(date)) {
							break;
						}
						c.add(Calendar.DAY_OF_MONTH, 1);
						continue;
					}
					StrNameValueType[] data = getData.value;
					int n = 0;
					for (int i = 0; i < data.length; i++) {
						Object[] rowData = new Object[7];
						long value1 = Long.parseLong(data[i].values[0]);
						long value2 = Long.parseLong(data[i].values[1]);
						long value3 = Long.parseLong(data[i].values[2]);
						long value4 = Long.parseLong(data[i].values[3]);
						int oltid = Integer.parseInt(data[i].values[4]);
						int inifindex = Integer.parseInt(data[i].values[5]);
						long time = Long.parseLong(data[i].values[6]);
						Date thedate = new Date(time);

						OltObject olt = DesOlt.createSingleton().getOltById(oltid);
						String name = olt.getName();
						rowData[Table_Column.device.ordinal()] = name;
						rowData[Table_Column.ifIndex.ordinal()] = inifindex;
						rowData[Table_Column.ifInOctets.ordinal()] = value1;
						rowData[Table_Column.ifInErrors.ordinal()] = value2;
						rowData[Table_Column.ifOutOctets.ordinal()] = value3;
						rowData[Table_Column.ifOutErrors.ordinal()] = value4;
						rowData[Table_Column.collectTime.ordinal()] = simple.format(thedate);
						m_table.getTableModel().addRow(rowData);
					}
					totalsize += length;
					if (strenddate.equalsIgnoreCase(date)) {
						break;
					} else {
						c.add(Calendar.DAY_OF_MONTH, 1);
					}
				}
				countValue.setText(totalsize + "");
				updateUI();
			}
		}

		public void addPanel() {
			// Rebuilds the view from the stored ports in ascending ifIndex order, so rows come out
			// grouped by port. With no stored port, the whole device is loaded through index 0.
			Object[] indexs = lines.keySet().toArray();
			// Keys are Integer, so the natural sort gives numeric order, for example 3, 12, 40.
			Arrays.sort(indexs);
			refreshUI();
			if (indexs.length == 0) {
				addPanel(0);
			} else {
				for (int i = 0; i < indexs.length; i++) {
					int index = Integer.parseInt(indexs[i].toString());
					addPanel(index);
				}
			}
			// Shows the total rows after all ports have been appended.
			countValue.setText(m_table.getTableModel().getRowCount() + "");
			updateUI();
		}

		/**
		 * remove Panel
		 * 
		 * @param index
		 */
		public void removePanel(int index) {
			// Drops one port and reloads the rest: after the table is cleared, every remaining
			// port is queried again, or the whole device if none is left. Any exception is printed
			// and the view is left as far as it got.
			try {
				lines.remove(new Integer(index));
				Object[] indexs = lines.keySet().toArray();
				Arrays.sort(indexs);
				// Clearing first matters because addPanel(int) clears only when no port is stored,
				// and rows from the removed port would otherwise remain.
				removeAllElement();
				refreshUI();
				if (indexs.length == 0) {
					addPanel(0);
				} else {
					for (int i = 0; i < indexs.length; i++) {
						int tmpindex = Integer.parseInt(indexs[i].toString());
						addPanel(tmpindex);
					}
				}
				countValue.setText(m_table.getTableModel().getRowCount() + "");
				updateUI();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		/**
		 * Overrides Container.removeAll to empty only the chart holder, so the left port column
		 * and the framing of MainPanel survive a device change.
		 */
		public void removeAll() {
			getChartPanel().removeAll();
			updateUI();
		}

		public void removeAllLines() {
		}

		/**
		 * Repaint hook used by the loaders before they rebuild rows.
		 */
		public void refreshUI() {
			updateUI();
		}

		/**
		 * add Line
		 */
		public void addLine() {
		}

		/**
		 * remove line
		 */
		public void removeLine() {
		}

		public void initPortListPanel() {

			// There is no single device to read ports from, so the list stays empty.
			if (oltObject == null || oltObject == OltObject.ALL) {
				getPortListPanel().removeAll();
				return;
			}
			getPortListPanel().removeAll();

			// 先初始化端口复选框
			StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
			int result = 1;
			// Bulk SNMP read of the interface table columns ifIndex, ifDescr, ifOperStatus and
			// ifType; a result of 0 is treated as success, and anything else leaves the list
			// empty.
			result = DesSnmpBasic.snmpGetBulk(oltObject.getId(), SNMPRMId.IfTable, new StrNameValueType(new String[] {}, new String[] {}), new String[] { "ifIndex",
					"ifDescr", "ifOperStatus", "ifType" }, getData);
			StrNameValueType[] data = getData.value;
			if (result == 0) {
				for (int i = 0; i < data.length; i++) {
					int index = Integer.parseInt(data[i].values[0]);
					int type = Integer.parseInt(data[i].values[3]);
					// Only rows with ifType 6 get a checkbox; the IF-MIB type list assigns 6 to
					// Ethernet-like interfaces.
					if (type == 6) {
						// For these device types, and for type codes 4701 to 4704 below, an index
						// of at most 500 or at least 1000000 is accepted; 500 itself is kept, and
						// so is 1000001.
						if (DeviceType.isAquam8012A(oltObject.getDeviceType()) || DeviceType.isSICOM3024GS(oltObject.getDeviceType()) || DeviceType.isKynet7Plat(oltObject.getDeviceType())
								|| DeviceType.isSICOM3000A(oltObject.getDeviceType())) {
							if (index >= 1000000 || index <= 500) {
								String speed = data[i].values[1];
								int status = Integer.parseInt(data[i].values[2]);
								// Each box gets the ifIndex, the ifDescr text, the numeric oper
								// status and this panel as its event manager.
								PortCheckBox checkBox1 = new PortCheckBox(index, speed, status, this);
								getPortListPanel().add(checkBox1);
							}
						} else {
							if (oltObject.getDeviceType() >= 4701 && oltObject.getDeviceType() <= 4704) {
								if (index >= 1000000 || index <= 500) {
									String speed = data[i].values[1];
									int status = Integer.parseInt(data[i].values[2]);
									PortCheckBox checkBox1 = new PortCheckBox(index, speed, status, this);
									getPortListPanel().add(checkBox1);
								}
							} else {
								// For other devices only indexes strictly under 500 are listed, so
								// 500 and 1000001 are both dropped.
								if (index < 500) {
									String speed = data[i].values[1];
									int status = Integer.parseInt(data[i].values[2]);
									PortCheckBox checkBox1 = new PortCheckBox(index, speed, status, this);
									getPortListPanel().add(checkBox1);
								}
							}

						}
					}
				}
			}
		}

		/**
		 * Puts a freshly wrapped table into the chart holder; changeOlt calls it after removeAll
		 * so that exactly one table panel is present.
		 */
		public void initChartPanel() {
			getChartPanel().add(createTablePanel());
		}

		public MainPanel() {
			// The chart holder is filled before it is wrapped, and the port list is built once
			// here for the starting device.
			initChartPanel();
			JScrollPane scrollPane0 = new JScrollPane(getChartPanel());
			scrollPane0.setBackground(Color.white);
			JPanel panel0 = LayoutHelper.createTitlePanel(scrollPane0, Messages.getString("RealPortFluxAnalysePanel.Chart"));
			panel0.setBackground(Color.white);

			initPortListPanel();
			JScrollPane scrollPane = new JScrollPane(getPortListPanel());
			scrollPane.setBackground(Color.white);
			JPanel Panel0 = LayoutHelper.createTitlePanel(scrollPane,Messages.getString("RealPortFluxAnalysePanel.Port_Index"));
			Panel0.setBackground(Color.white);

			getLeftPanel().add(Panel0);

			// Horizontal layout: the width-capped port column on the left, the table frame taking
			// the rest.
			setLayout(new BoxLayout(this, BoxLayout.X_AXIS));

			add(getLeftPanel());
			add(panel0);

		}

	}
}
