/*
 * Shows the current alarms as two 3D bar charts: the three OLTs with the most alarms and the three
 * alarm types with the most alarms. Both charts can be exported as PNG files. The inner MainPanel
 * fetches all current alarms from DesAlarmMgr, counts them per OLT id and per alarm type, and
 * sorts the counts from high to low. It then draws one chart from the first three entries of each
 * count. The outer panel registers with DesAlarmMonitor, so each data event, like the query
 * button, runs refreshPanel, which clears the chart area and redraws it. Export reads the charts
 * back out of the layout that addCurrentAlarmChart builds.
 */
package rallevik.ems.gui.view.flux;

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
import javax.swing.JToolBar;

import rallevik.ems.gui.common.template.AlarmTypeHelper;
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
 * 当前告警Top3
 */
@SuppressWarnings({"serial", "unused"})
public class CurrentAlarmTopNPanel extends OptPanel implements DataObserver {
    private static final SimpleDateFormat shortsimple = new SimpleDateFormat("yyyy-MM-dd");
    private static final SimpleDateFormat simple = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");
    // Hyphens stand in for spaces and colons so that the timestamp can be part of the PNG file
    // names built in doBtnExport.
    private static final SimpleDateFormat simple1 = new SimpleDateFormat(
            "yyyy-MM-dd-HH-mm-ss");
    private static final SimpleDateFormat shortformat = new SimpleDateFormat(
            "HH:mm:ss");

    // DrawTopNBar sets this to the chart panel it has just built, so after addCurrentAlarmChart it
    // holds the alarm-type chart, the second one drawn.
    ChartPanel topNPanel;

    // Starts disabled and is enabled by addCurrentAlarmChart only after a draw whose alarm query
    // returned a non-null array.
    private JButton btnExport;// 导出按钮

    private JButton btnQuery;// 查询按钮


    private OptPanel mainPanel;

    private List<OltObject> oltlist = new ArrayList<OltObject>();
    private boolean showallolts = false;
    private MainPanel reslutPanel;

    /**
     * 任务构造
     */
    ProgressTask_New task;

    /**
     * 构造方法
     */
    public CurrentAlarmTopNPanel() {
        btnExport = new JButton(Messages.getString("HistoryPortFluxAnalysePanel.Export"));
        btnExport.setBackground(Color.white);
        btnExport.setEnabled(false);
        btnExport.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent actionEvent) {
                doBtnExport();
            }
        });

        // Query takes no conditions; it repeats the full clear and redraw of refreshPanel.
        btnQuery = new JButton(Messages.getString("HistoryPortFluxAnalysePanel.Request"));
        btnQuery.setBackground(Color.white);
        btnQuery.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent actionEvent) {
                refreshPanel();
            }
        });
        JToolBar jtbData = new JToolBar("gogo");
        jtbData.setBackground(Color.white);
        jtbData.add(btnExport);
        this.setLayout(new BorderLayout());
        this.setBackground(Color.white);
        this.add(jtbData, BorderLayout.NORTH);
        mainPanel = new OptPanel();
        mainPanel.setBackground(Color.white);
        JPanel panel1 = LayoutHelper.createTitlePanel(mainPanel,
                Messages.getString("HistoryPortFluxAnalysePanel.MainPanel"));
        // MainPanel must be built after btnExport exists, because its constructor already draws
        // the charts and calls btnExport.setEnabled through the outer instance.
        reslutPanel = new MainPanel();
        panel1.add(reslutPanel);
        panel1.setBackground(Color.white);
        // No constraint is given, so BorderLayout places the titled panel in the center, below the
        // toolbar.
        add(panel1);
        DesAlarmMonitor.getInstance().removeObserver(this);
        // Registration makes doDataEvent run for each alarm data event the monitor sends to this
        // panel.
        DesAlarmMonitor.getInstance().addObserver(this);
    }

    /**
     * 刷新面板
     */
    public void refreshPanel() {
        try {
            // Clearing comes first because addCurrentAlarmChart appends a new chart grid instead
            // of replacing the old one; an exception here is swallowed so that the redraw still
            // runs.
            reslutPanel.removeAll();
        } catch (Exception ex) {
        }
        reslutPanel.refreshUI();
    }

    /**
     * 点击导出按钮,使面板图片输出.
     */
    public void doBtnExport() {
        // 获取目的存放路径
        JFileChooser fileChooser = new JFileChooser();
        fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        fileChooser.setDialogType(JFileChooser.SAVE_DIALOG);
        String filePath = "";
        int returnVal = fileChooser.showDialog(this, null);
        // Only an approved directory choice leads to export; cancelling writes nothing.
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            try {
                filePath = fileChooser.getSelectedFile().getAbsolutePath();
                // 产生默认文件名
                Date now = new Date();
                // Both names take their timestamp from the same Date, so the two files of one
                // export share a prefix and differ only in the localized chart title.
                String defaultFileName1 = simple1.format(now)
                        + Messages.getString("CurrentAlarm")
                        + "-"
                        + Messages.getString("AlarmsNumOfNeTOP3");
                String defaultFileName2 = simple1.format(now)
                        + Messages.getString("CurrentAlarm")
                        + "-"
                        + Messages.getString("AlarmsNumofAlarmTypeTOP3");
                // Relies on the chart area's first child being the grid from addCurrentAlarmChart,
                // with the OLT chart first and the alarm-type chart second; if the area is empty,
                // the lookup throws and the catch below only prints the exception.
                JPanel jp = (JPanel) reslutPanel.getChartPanel()
                        .getComponent(0);
                Component[] cpts = jp.getComponents();
                ChartPanel p1 = (ChartPanel) cpts[0];
                OutputStream png1 = new FileOutputStream(filePath
                        + File.separator + defaultFileName1 + ".png");
                try {
                    // Each chart is rendered again at a fixed 680 by 420 pixels, whatever its size
                    // on screen, and the finally block closes the file even when writing fails.
                    org.jfree.chart.ChartUtilities.writeChartAsPNG(png1,
                            p1.getChart(), 680, 420);
                } finally {
                    png1.close();
                }

                ChartPanel p2 = (ChartPanel) cpts[1];
                OutputStream png2 = new FileOutputStream(filePath
                        + File.separator + defaultFileName2 + ".png");
                try {
                    org.jfree.chart.ChartUtilities.writeChartAsPNG(png2,
                            p2.getChart(), 680, 420);
                } finally {
                    png2.close();
                }
                OptOptionPane
                        .showMessageDialog(
                                this,
                                rallevik.ems.gui.view.alarm.faultMgr.event.Messages
                                        .getString("EventQueryForm.ExportSuccess")
                                        + "-->" + filePath,
                                rallevik.ems.gui.view.alarm.faultMgr.event.Messages
                                        .getString("Notice"),
                                JOptionPane.INFORMATION_MESSAGE);
            } catch (Exception ex) {
                // Any failure, such as an empty chart area or an unwritable directory, is only
                // printed: no dialog is shown, and the first PNG may already have been written.
                ex.printStackTrace();
            }
        }
    }

    private class MainPanel extends OptPanel {
        private OptPanel chartPanel;

        /**
         * The null branch, with its horizontal layout, runs only while chartPanel is unset; the
         * constructor sets it through initChartPanel before any call here, so the vertical layout
         * is the one in use.
         */
        public OptPanel getChartPanel() {
            if (chartPanel == null) {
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
                // Sorts counts from high to low: for m with 5 and n with 2 it returns -3, so 5
                // comes first. Counts are positive tallies, so the subtraction cannot overflow.
                return n.getValue() - m.getValue();
            }
        }

        /**
         * 画告警TopN柱状图
         */
        public void addCurrentAlarmChart() {
            // A newly constructed AlarmConditionObject is passed as the query condition. A null
            // data array ends the draw without touching the chart area or the export button.
            AlarmConditionObject almMgrObject = new AlarmConditionObject();
            AlarmObject[] alarms = (AlarmObject[]) DesAlarmMgr.getInstance()
                    .getCurAlarm(almMgrObject).getData();
            if (alarms == null)
                return;
            System.out.println("alarms.length=" + alarms.length);
            int alarmlevel1num = 0;
            int alarmlevel2num = 0;
            int alarmlevel3num = 0;
            HashMap<Integer, Integer> oltidnummap = new HashMap<Integer, Integer>();
            HashMap<Integer, Integer> alarmtypenummap = new HashMap<Integer, Integer>();
            // Each alarm is counted once for its OLT id and once for its alarm type; for example,
            // OLT ids 7, 7, 3, 9, 7, 3 give 7 a count of 3, 3 a count of 2 and 9 a count of 1.
            for (int i = 0; i < alarms.length; i++) {
                // 当前设备i的告警所属的oltid
                int oltid = new Integer(alarms[i].getOltId());
                if (oltidnummap.get(oltid) != null) {
                    int num = oltidnummap.get(oltid);
                    oltidnummap.put(oltid, ++num);
                } else
                    oltidnummap.put(oltid, 1);

                // 告警源
                alarms[i].getSource();

                // 告警类型
                int alarmtype = alarms[i].getAlarmType();
                if (alarmtypenummap.get(alarmtype) != null) {
                    int anum = alarmtypenummap.get(alarmtype);
                    alarmtypenummap.put(alarmtype, ++anum);
                } else
                    alarmtypenummap.put(alarmtype, 1);
            }

            // 按告警数量由高到低排序
            ValueComparator vc = new ValueComparator();
            List<Map.Entry<Integer, Integer>> oltidnumlist = new ArrayList<Map.Entry<Integer, Integer>>();
            oltidnumlist.addAll(oltidnummap.entrySet());
            // After sorting, the first three entries are the top three. Ties keep the HashMap's
            // iteration order, which is unspecified, because the sort is stable.
            Collections.sort(oltidnumlist, vc);
            List<Map.Entry<Integer, Integer>> alarmtypenumlist = new ArrayList<Map.Entry<Integer, Integer>>();
            alarmtypenumlist.addAll(alarmtypenummap.entrySet());
            Collections.sort(alarmtypenumlist, vc);
            CategoryDataset DataSet1 = getDataSet1(oltidnumlist);
            CategoryDataset DataSet2 = getDataSet2(alarmtypenumlist);
            ChartPanel p1 = DrawTopNBar(DataSet1,
                    Messages.getString("CurrentAlarm")
                            + "-"
                            + Messages.getString("AlarmsNumOfNeTOP3"),
                    Messages.getString("Device"),
                    "Count");

            ChartPanel p2 = DrawTopNBar(DataSet2,
                    Messages.getString("CurrentAlarm")
                            + "-"
                            + Messages.getString("AlarmsNumofAlarmTypeTOP3"),
                    Messages.getString("AlarmType"),
                    "Count");
            // The two charts are placed side by side in one grid with the OLT chart first;
            // doBtnExport reads them back in that order.
            Component[] components1 = new Component[2];
            components1[0] = p1;
            components1[1] = p2;

            JPanel gpanel1 = LayoutHelper.createEvenGrid(components1, 2, 4);
            // The grid is appended, not swapped in, so calling this without clearing first stacks
            // a second grid in the vertical chart area.
            getChartPanel().add(gpanel1);
            btnExport.setEnabled(true);
            this.updateUI();
        }

        public ChartPanel DrawTopNBar(CategoryDataset dataset, String title,
                                      String port, String unit) {
            // Builds a vertical 3D bar chart with no legend, tooltips or URLs; the port argument
            // becomes the category axis label.
            JFreeChart chart = ChartFactory.createBarChart3D(title, port, unit,
                    dataset, PlotOrientation.VERTICAL, false, false, false);
            CategoryPlot plot = chart.getCategoryPlot();

            CategoryAxis domainAxis = plot.getDomainAxis();
            // 设置坐标轴标题的字体
            domainAxis.setLabelFont(new Font("黑体", Font.BOLD, 10));
            // 设置坐标轴标尺值的字体
            domainAxis.setTickLabelFont(new Font("黑体", Font.BOLD, 10));
            // 设置坐标轴标题的字体倾斜角度
            domainAxis
                    .setCategoryLabelPositions(CategoryLabelPositions.UP_45);

            ValueAxis rangeAxis = plot.getRangeAxis();
            rangeAxis.setLabelFont(new Font("黑体", Font.BOLD, 12));
            // 设置标题字体属性
            chart.getTitle().setFont(new Font("黑体", Font.BOLD, 14));

            // The second argument turns on the chart panel's offscreen buffer.
            topNPanel = new ChartPanel(chart, true);
            return topNPanel;
        }

        /**
         * Overrides Container.removeAll so that only the chart area is cleared, and the titled
         * scroll pane around it stays in place.
         */
        public void removeAll() {
            getChartPanel().removeAll();
            updateUI();
        }

        /**
         * Redraws from a new alarm query; a caller must clear the chart area first, as
         * refreshPanel does.
         */
        public void refreshUI() {
            addCurrentAlarmChart();
            updateUI();
        }

        public void initChartPanel() {
            chartPanel = new OptPanel();
            chartPanel.setBackground(Color.white);
            chartPanel.setLayout(new BoxLayout(chartPanel, BoxLayout.Y_AXIS));

        }

        public MainPanel() {
            initChartPanel();
            // The chart area sits in a scroll pane inside a titled panel, and the first draw
            // happens during construction.
            JScrollPane scrollPane0 = new JScrollPane(getChartPanel());
            scrollPane0.setBackground(Color.white);
            JPanel panel0 = LayoutHelper.createTitlePanel(scrollPane0,
                    Messages.getString("RealPortFluxAnalysePanel.Chart"));
            panel0.setBackground(Color.white);
            add(panel0);
            addCurrentAlarmChart();
        }


        private CategoryDataset getDataSet1(List<Map.Entry<Integer, Integer>> oltidnumlist) {
            DefaultCategoryDataset dataset = new DefaultCategoryDataset();
            int num = 0;
            Iterator<Map.Entry<Integer, Integer>> it = oltidnumlist.iterator();
            while (it.hasNext()) {
                Map.Entry<Integer, Integer> entry = it.next();
                int oltid = entry.getKey();
                // The OLT name is both the row key and the column key, so each OLT becomes its own
                // series. Two OLTs with the same name would share one cell, and the later value
                // replaces the earlier one. The loop stops after three entries, so there are at
                // most three bars.
                OltObject olt = DesOlt.createSingleton().getOltById(oltid);
                String name = olt.getName();
                int count = entry.getValue();
                dataset.addValue(count, name, name);
                num++;
                if (num >= 3)
                    break;
            }
            return dataset;
        }

        private CategoryDataset getDataSet2(List<Map.Entry<Integer, Integer>> alarmtypenumlist) {
            DefaultCategoryDataset dataset = new DefaultCategoryDataset();
            int num = 0;
            Iterator<Map.Entry<Integer, Integer>> it = alarmtypenumlist.iterator();
            while (it.hasNext()) {
                Map.Entry<Integer, Integer> entry = it.next();
                int type = entry.getKey();
                // Concatenating with an empty string turns whatever from_int returns into text, so
                // a null result shows as the word null.
                String alarmtype = "" + AlarmTypeHelper.from_int(type);// 告警类型
                int count = entry.getValue();
                dataset.addValue(count, alarmtype, alarmtype);
                num++;
                if (num >= 3)
                    break;
            }
            return dataset;
        }
    }


    // Every data event from DesAlarmMonitor causes a full re-query and redraw.
    public void doDataEvent(DataEvent e) {
        System.out.println("-------------doDataEvent");
        refreshPanel();
    }
}
