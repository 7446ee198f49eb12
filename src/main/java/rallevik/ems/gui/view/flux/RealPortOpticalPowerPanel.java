/*
 * Shows live optical power for one port of one selected OLT as two time series in a JFreeChart
 * chart, next to a device chooser, a port description box and a list of port labels. The
 * constructor builds the chart before starting the polling thread, so the series exist by the time
 * run() touches them. Each PortLabel is given descrPanel, and RealDescrPanel.action stores the
 * chosen port in currIndex and clears the old points. The polling thread stays idle while
 * currIndex is 0; otherwise it appends one light and one luminous reading every clotime seconds.
 * Choosing another device in the combo sets currIndex back to 0 and rebuilds the port list through
 * changeOlt, and setFlag(false) ends the loop.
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
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import rallevik.ems.common.error.EmsError;
import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.common.idlmap.StrNameValueType_ListHolder;
import rallevik.ems.common.macro.DeviceType;
import rallevik.ems.gui.common.template.AlarmTypeHelper;
import rallevik.ems.gui.draw.optlistener.OptActionListener;
import rallevik.ems.gui.draw.optswing.OptComboBox;
import rallevik.ems.gui.draw.optswing.OptLabel;
import rallevik.ems.gui.draw.optswing.OptList;
import rallevik.ems.gui.draw.optswing.OptOptionPane;
import rallevik.ems.gui.draw.optswing.OptPanel;
import rallevik.ems.gui.draw.utility.LayoutHelper;
import rallevik.ems.gui.model.alarm.AlarmConditionObject;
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
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.category.DefaultCategoryDataset;
import org.jfree.data.time.Millisecond;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.data.xy.XYDataset;
import org.jfree.ui.RectangleInsets;

/**
 * The Swing event thread and the polling thread started in the constructor share oltObject,
 * currIndex and both TimeSeries objects.
 */
public class RealPortOpticalPowerPanel extends OptPanel implements
        Runnable, ILineEventManager {
    /**
     * Device whose ports are listed and polled; it starts as the constructor argument and is
     * replaced on each combo selection, and when it is null portListPanelInit lists nothing.
     */
    private OltObject oltObject;

    /**
     * Fed from getLuminousPower in run() and emptied by removeAgedData.
     */
    private TimeSeries lumtimeserise;

    /**
     * Fed from getLightPower in run() and emptied by removeAgedData.
     */
    private TimeSeries lightimeserise1;

    private TimeSeries timeseries2;

    private double lastValue;

    static Class millisecondClass;

    static Thread thread1;

    private String panelName = Messages
            .getString("RealPortOpticalPowerPanel.Optical");

    public String unit = "Unit: dBm";

    String lumPower = Messages.getString("RealPortOpticalPowerPanel.Lum");

    String ligPower = Messages.getString("RealPortOpticalPowerPanel.Ligh");

    private RealDescrPanel descrPanel;

    private OptPanel portListPanel;

    private OptList portList;

    private OptPanel leftPanel;

    private OptPanel chartPanel;

    /**
     * Polling period in seconds, shared by all instances and also shown in the timer label; 10
     * gives a sleep of 10000 ms between readings.
     */
    public static int clotime = 10; // s

    /* initialize the variables **************************************************/
    private final OptActionListener m_actionListener = new MyActionListener();

    private final OptComboBox m_cmbDeviceList = new OptComboBox(Messages
            .getString("Device"), // $NON-NLS-1$
            240);

    TimeSeriesCollection timecollection = new TimeSeriesCollection();

    DefaultCategoryDataset mDataset = new DefaultCategoryDataset();

    OpticalPowerData opticaldata = new OpticalPowerData();

    public Hashtable charts = new Hashtable(96);

    /**
     * Loop condition of run(); it is checked only at the top of each pass.
     */
    public boolean flag = true;

    public int currIndex; // 口号 0可以理解为没有选口号

    /**
     * method to stop the thread
     */
    public void setFlag(boolean flag) {
        // Setting false does not interrupt the thread, so the loop ends only after the current
        // sleep, which can last up to clotime seconds.
        this.flag = flag;
    }

    private Object lock = new Object();

    private Thread me;

    double lighpower;

    double lumpower;

    /**
     * Poll loop: it sleeps 1 s at a time while no port is selected, otherwise it reads both powers
     * for currIndex on oltObject, plots them and waits clotime seconds.
     */
    public void run() {
        for (; flag;) {
            // currIndex 0 means no port is chosen, so nothing is queried and the thread checks
            // again after one second.
            if (currIndex == 0) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                continue;
            }

            try {
                // Both values are read in one pass, so the two curves get points at nearly the
                // same timestamps.
                lighpower = opticaldata.getLightPower(currIndex, oltObject);
                lumpower = opticaldata.getLuminousPower(currIndex, oltObject);
                System.out.println("lighpower=" + lighpower);
                System.out.println("lumpower=" + lumpower);
            } catch (Exception e) {
                // If either read throws, both values become 0, and because 0 is not -999 a 0 dBm
                // point is plotted on both curves.
                lighpower = 0;
                lumpower = 0;
            }

            // A reading equal to -999 is left out of its series, so that curve shows a gap while
            // the other may still get a point.
            if (lighpower != -999) {
                lightimeserise1.add(new Millisecond(), lighpower);
            }
            if (lumpower != -999) {
                lumtimeserise.add(new Millisecond(), lumpower);
            }

            try {
                // An interrupt only cuts this sleep short and prints a trace; the loop goes on
                // while flag is true.
                Thread.sleep(clotime * 1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * startThread method comment.
     */
    public void startThread() {

        // Thread.start may be called only once, and the constructor already calls this method, so
        // a second call throws IllegalThreadStateException.
        me.start();
    }

    /**
     * @return Container
     */
    private JPanel createControlInfoPanel() {
        // Caps the width at the preferred width and leaves the height free, so the box layout does
        // not widen the chooser.
        OptPanel panel = new OptPanel() {
            public Dimension getMaximumSize() {
                return new Dimension(getPreferredSize().width, super
                        .getMaximumSize().height);
            }
        };
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

        // 刷新OLT列表
        GetResultData result = DesOlt.createSingleton().getOltObjects(
                SubnetObject.ALL); // $NON-NLS-1$
        // Builds the combo list from all OLTs, keeping only online devices whose type is neither
        // one of the listed codes nor matched by isSICOM6416Gor3416G.
        Vector v = (Vector) result.getData();
        Vector v_device = new Vector();
        if (v != null) {
            for (int i = 0; i < v.size(); i++) {
                OltObject olt = (OltObject) v.elementAt(i);
                // 只添加在线且类型未被排除的设备
                if (olt.getDeviceType() != 1000
                        && olt.getDeviceType() != 1001
                        && olt.getDeviceType() != 1002
                        && olt.getDeviceType() != 1003
                        && olt.getDeviceType() != 1004
                        && olt.getDeviceType() != 1005
                        && olt.getDeviceType() != 5000
                        && olt.getDeviceType() != 999
                        && !DeviceType.isSICOM6416Gor3416G(olt.getDeviceType())
                        && olt.isOnlined()) {
                    v_device.add(olt);
                }
            }
        }
        // The selection is set before the listener is added, so the first selection does not call
        // changeOlt while descrPanel and portListPanel are still null during construction.
        m_cmbDeviceList.clearAndAddItems(v_device);
        m_cmbDeviceList.setSelectedItem(oltObject);
        m_cmbDeviceList.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // currIndex is reset before the new device is taken, so the polling thread goes
                // idle instead of querying the old port number on the new device.
                oltObject = null;
                currIndex = 0;
                oltObject = (OltObject) m_cmbDeviceList.getSelectedItem();
                changeOlt();
            }
        });
        panel.setBackground(Color.white);
        panel.add(m_cmbDeviceList);

        JPanel conditionPanel = LayoutHelper.createTitlePanel(panel, Messages
                .getString("Device"));
        return conditionPanel;
    }

    /**
     * 更改olt,所有显示的动态数据对象,都需要刷新
     * 
     */
    public void changeOlt() {
        // 删除数据

        removeAgedData();
        // 重置描述面板
        descrPanel.reset();

        // Drops the old device's port labels and revalidates before the list is filled again.
        portListPanel.removeAll();
        portListPanel.updateUI();
        // 初始化端口列表面板
        portListPanelInit();
    }

    /**
     * Constructor
     */
    public RealPortOpticalPowerPanel(OltObject oltObject) {

        // Order matters: the combo panel is built first, descrPanel must exist before
        // portListPanelInit hands it to each PortLabel, and chartPanelInit must run before the
        // thread starts.
        this.oltObject = oltObject;

        JPanel controlInfoPanel = createControlInfoPanel();
        controlInfoPanel.setBackground(Color.white);
        descrPanel = new RealDescrPanel();

        portListPanel = new OptPanel();
        portListPanel.setBackground(Color.white);
        portListPanel.setLayout(new BoxLayout(portListPanel, BoxLayout.Y_AXIS));

        // chart面板
        chartPanel = new OptPanel();
        chartPanel.setBackground(Color.white);
        chartPanel.setLayout(new BoxLayout(chartPanel, BoxLayout.Y_AXIS));
        // Creates both series, which run() and removeAgedData dereference.
        chartPanelInit();
        thread1 = new Thread(this);

        JScrollPane scrollPane0 = new JScrollPane(chartPanel);
        scrollPane0.setBackground(Color.white);
        JPanel panel0 = LayoutHelper.createTitlePanel(scrollPane0, Messages
                .getString("RealPortFluxAnalysePanel.Chart"));
        panel0.setBackground(Color.white);

        leftPanel = new OptPanel() {
            public Dimension getMaximumSize() {
                return new Dimension(getPreferredSize().width, super
                        .getMaximumSize().height);
            }
        };

        // With a Y_AXIS layout, the device chooser, the description box and the scrollable port
        // list are stacked top to bottom.
        leftPanel.setLayout(new BoxLayout(leftPanel, BoxLayout.Y_AXIS));

        // 端口列表面板
        portListPanelInit();

        JPanel panel1 = LayoutHelper
                .createTitlePanel(
                        descrPanel,
                        Messages
                                .getString("RealPortFluxAnalysePanel.Port_Descr"));
        panel1.setBackground(Color.white);
        JScrollPane scrollPane = new JScrollPane(portListPanel);
        scrollPane.setBackground(Color.white);
        // Panel表面板
        JPanel panel = LayoutHelper
                .createTitlePanel(
                        scrollPane,
                        "DDM" + Messages.getString("RealPortFluxAnalysePanel.PortList")); // $NON-NLS-1$

        panel.setBackground(Color.white);
        // The description and device boxes get the port list's maximum width but only the
        // description panel's maximum height, so the port list takes the extra vertical space.
        panel1.setMaximumSize(new Dimension(panel.getMaximumSize().width,
                descrPanel.getMaximumSize().height));
        controlInfoPanel.setMaximumSize(new Dimension(panel.getMaximumSize().width,
                descrPanel.getMaximumSize().height));
        leftPanel.add(controlInfoPanel);
        leftPanel.add(Box.createRigidArea(new Dimension(1, 5)));
        leftPanel.add(panel1);
        leftPanel.add(Box.createRigidArea(new Dimension(1, 5)));
        leftPanel.add(panel);

        leftPanel.setBackground(Color.white);
        // With an X_AXIS layout the left column sits beside the chart, and the chart takes the
        // remaining width.
        this.setLayout(new BoxLayout(this, BoxLayout.X_AXIS));

        this.add(leftPanel);

        this.add(panel0);

        // This is the thread that runs the poll loop; it is started at the end of construction.
        me = new Thread(this);
        startThread();
    }

    /**
     * 端口列表面板,初始化
     */

    public void portListPanelInit() {
        // With no device selected the port list stays empty.
        if (oltObject == null) {
            return;
        }
        StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
        int result = 1;
        // For an offline device nothing is queried, so the list stays empty.
        if (oltObject.isOnlined()) {
            // 检查当前主机的告警信息,若有告警,显示错误提示
            AlarmConditionObject condition = new AlarmConditionObject();
            condition.getLocation().setOltObject(oltObject);
            condition.setCurrentAlarm(true);
            condition.setAlarmName(AlarmTypeHelper
                    .getAlarmTypeByTypeCode(102));
            GetResultData adata = DesAlarmMgr.getInstance().getCurAlarm(
                    condition);
            // If any current alarm of type code 102 exists for this device, an error dialog is
            // shown and no ports are listed.
            AlarmObject[] alarms = ((AlarmObject[]) adata.getData());
            if ((alarms != null) && (alarms.length > 0)) {
                OptOptionPane.showMessageDialog(this, EmsError
                        .getError(7022),
                        rallevik.ems.gui.addon.Messages.getString("Tips"),
                        JOptionPane.ERROR_MESSAGE);
                return;
            }

            // For device type 2231, ports come from two queries: first ifDescr and ifOperStatus
            // from the interface table, then a walk whose last OID component is the port index.
            if (oltObject.getDeviceType() == 2231) {
                StrNameValueType_ListHolder getDatap = new StrNameValueType_ListHolder();
                int resultp = 1;
                Map<String, Integer> map = new HashMap<String, Integer>();
                resultp = DesSnmpBasic
                        .snmpGetBulk(oltObject.getId(), SNMPRMId.IfTable, // 39
                                new StrNameValueType(new String[0],
                                        new String[0]),
                                new String[] { "ifDescr", "ifOperStatus" },
                                getDatap);

                StrNameValueType[] datap = getDatap.value;
                // Only a zero result is treated as success; otherwise the map stays empty, and in
                // the second step every port defaults to status 2 and is skipped.
                if (resultp == 0) {
                    for (int i = 0; i < datap.length; i++) {
                        // A non-numeric status string throws NumberFormatException, which leaves
                        // the method and stops the listing.
                        int status = Integer.parseInt(datap[i].values[1]);
                        String descr = datap[i].values[0];
                        if (descr.startsWith("XGigabitEthernet1/0/")
                                || (descr.startsWith("GigabitEthernet1/1/"))) {
                            System.out.println("descr=" + descr + ""
                                    + "，status=" + status);
                            // ifOperStatus 1 means up in IF-MIB, so only up ports with the two
                            // name prefixes go into the map.
                            if (status == 1) {
                                map.put(descr, status);
                            }
                        }
                    }
                }
                // A one-second pause separates the bulk get from the walk, and an interrupt during
                // it is ignored.
                try {
                    Thread.sleep(1000);
                } catch (Exception ex) {

                }
                String[][] array1;
                // Each row of the walk result holds the full OID in column 0 and the value, here
                // compared as a port name, in column 1.
                array1 = DesAutotopBasic.getwalkarray(oltObject.getIpAddr(),
                        oltObject.getSnmpGetCommunity(),
                        "1.3.6.1.2.1.47.1.1.1.1.7");
                if (array1 != null && array1.length > 0) {
                    for (int i = 0; i < array1.length; i++) {
                        // OID最后一个点之后为端口索引
                        String oid = array1[i][0].substring(array1[i][0]
                                .lastIndexOf('.') + 1);
                        // The index is the text after the last dot, so an OID ending in ".26"
                        // gives index 26.
                        int indexif = Integer.valueOf(oid);
                        String descr = array1[i][1];

                        if (descr.startsWith("XGigabitEthernet1/0/")
                                || (descr.startsWith("GigabitEthernet1/1/"))) {
                            int status = 2;
                            // Names missing from the map keep status 2, so only ports found up in
                            // the first query get a label.
                            if (map.get(descr) != null) {
                                status = map.get(descr);
                            }
                            if (status == 1) {
                                PortLabel port = new PortLabel(indexif, descr,
                                        status, descrPanel); // descrPanel,监听
                                portListPanel.add(port);
                            }
                        }
                    }
                }

            }
            else if (DeviceType.is3320(oltObject.getDeviceType())) {
                // For 3320-type devices, ifIndex is also read, so the walk's index can be mapped
                // back to a port name and status.
                StrNameValueType_ListHolder getDatap = new StrNameValueType_ListHolder();
                int resultp = 1;
                Map<String, Integer> map = new HashMap<String, Integer>();
                Map<Integer, String> map1 = new HashMap<Integer, String>();
                resultp = DesSnmpBasic
                        .snmpGetBulk(oltObject.getId(), SNMPRMId.IfTable, // 39
                                new StrNameValueType(new String[0],
                                        new String[0]),
                                new String[] { "ifDescr", "ifOperStatus",
                                        "ifIndex" },
                                getDatap);

                StrNameValueType[] datap = getDatap.value;
                if (resultp == 0) {
                    for (int i = 0; i < datap.length; i++) {
                        int status = Integer.parseInt(datap[i].values[1]);
                        int index = Integer.parseInt(datap[i].values[2]);
                        String descr = datap[i].values[0];
                        // Every GigaEthernet port is recorded whatever its status, in both the
                        // name-to-status and index-to-name maps.
                        if (descr.startsWith("GigaEthernet")) {
                            System.out.println("descr=" + descr + ""
                                    + "，status=" + status);
                            map.put(descr, status);
                            map1.put(index, descr);
                        }
                    }
                }

                try {
                    Thread.sleep(1000);
                } catch (Exception ex) {

                }
                String[][] array1;
                array1 = DesAutotopBasic.getwalkarray(oltObject.getIpAddr(),
                        oltObject.getSnmpGetCommunity(),
                        "1.3.6.1.4.1.3320.9.63.1.7.1.2");
                if (array1 != null && array1.length > 0) {
                    for (int i = 0; i < array1.length; i++) {
                        // OID第30位之后为端口索引
                        String oid = array1[i][0].substring(30);

                        // Rows whose value is the string "-65535" are skipped and get no label.
                        String valuestr = array1[i][1];
                        if (!valuestr.equals("-65535")) {
                            // The index is the text from character offset 30 onward, which is
                            // exactly the walked OID plus one dot, so
                            // "1.3.6.1.4.1.3320.9.63.1.7.1.2.17" gives 17.
                            int indexif = Integer.valueOf(oid);
                            String descr = map1.get(indexif);
                            int status = 2;
                            // An index with no matching GigaEthernet name from the first query is
                            // skipped.
                            if (descr == null || map.get(descr) == null) {
                                continue;
                            }
                            // Unlike the 2231 branch, the status is not filtered here, so ports
                            // that are not up are listed too.
                            status = (int) map.get(descr);
                            PortLabel port = new PortLabel(indexif, descr,
                                    status, descrPanel); // descrPanel,监听
                            portListPanel.add(port);
                        }

                    }
                }

            }
            else {
                // Other devices list one label per row of the DDM table, taken from its slot and
                // port index columns.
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
                StrNameValueType[] data = getData.value;
                for (int i = 0; i < data.length; i++) {
                    int intslot = Integer.parseInt(data[i].values[0]);
                    int intport = Integer.parseInt(data[i].values[1]);
                    // The label's index is the port number alone and its text is "slot-port"; slot
                    // "2", port "5" gives index 5 and text "2-5", always with status 1.
                    PortLabel port = new PortLabel(intport, intslot + "-"
                            + intport, 1, descrPanel); // descrPanel,监听

                    portListPanel.add(port);
                }
            }

        }
    }

    /**
     * Called from RealDescrPanel.action; the next pass of run() then polls this port.
     */
    public void setCurrIndex(int index) {
        currIndex = index;
    }

    /**
     * 根据端口数据生成端口标签并添加到面板
     */
    public void isHSDevice(int index, StrNameValueType da) {
        // 处理面板数据
        String speed = da.values[1];
        // Builds one label from a row, using values[1] as its text and values[2] parsed as status,
        // and appends it to the port list.
        int status = Integer.parseInt(da.values[2]);
        PortLabel port = new PortLabel(index, speed, status, descrPanel); // descrPanel,监听
        // 添加到面板
        portListPanel.add(port);
    }

    public void addLine() {
    }

    public void removeLine() {
    }

    /**
     * 清空当前端口的光功率数据
     * 
     */
    public void removeAgedData() {
        // Each chart held in charts is refreshed with the current port index, then both plotted
        // series are emptied.
        Enumeration enume = charts.elements();
        while (enume.hasMoreElements()) {
            ((TimeSeriesPanel) enume.nextElement()).refresh(currIndex);
        }
        // Clearing both series means a newly chosen port's curve starts empty, without points from
        // the previous port.
        lightimeserise1.clear();
        lumtimeserise.clear();
        updateUI();

    }

    public void chartPanelInit() {
        // The luminous series is added first and the light series second, which fixes their order
        // in the collection and the legend.
        lumtimeserise = new TimeSeries(lumPower, Millisecond.class);

        lightimeserise1 = new TimeSeries(ligPower, Millisecond.class);
        timecollection.addSeries(lumtimeserise);
        timecollection.addSeries(lightimeserise1);
        // The chart draws straight from timecollection, so every add or clear in run() or
        // removeAgedData shows up in it.
        JFreeChart jfree = ChartFactory.createTimeSeriesChart(panelName, // 图形的标题
                " ", // x轴标题
                unit,// y轴标题
                timecollection, // 数据集
                true, // Include legend// 是否包括标注
                true, // Tooltips
                true); // Urls
        jfree.getLegend().setItemFont(new Font("黑体", Font.BOLD, 15));
        jfree.getTitle().setFont(new Font("黑体", Font.BOLD, 20));
        chartPanel.add(new ChartPanel(jfree, true));
    }

    /**
     * Loads a class by name and turns a ClassNotFoundException into a NoClassDefFoundError, so
     * callers need no checked-exception handling.
     */
    static Class getClass(String s) {
        Class cls = null;
        try {
            cls = Class.forName(s);
            return cls;
        } catch (ClassNotFoundException cnfe) {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }

    /** **************************内部类** */

    /**
     * this class is to show the descriptor of the showed Port
     */
    private class RealDescrPanel extends OptPanel implements Executor {

        private OptLabel index;

        // 端口号

        private OptLabel Descr;

        // 端口描述

        private OptLabel type;

        // 端口状态

        private OptLabel status; // 定时器

        /**
         * Holds the labels that action fills in for the chosen port; the blank labels placed
         * between them only add vertical spacing.
         */
        public RealDescrPanel() {
            setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
            index = new OptLabel(Messages
                    .getString("RealPortFluxAnalysePanel.PortIndex"));
            Descr = new OptLabel(Messages
                    .getString("RealPortFluxAnalysePanel.PortDescr"));
            status = new OptLabel(Messages
                    .getString("RealPortOpticalPowerPanel.Timer"));

            this.add(index);
            this
                    .add(new OptLabel(
                            "                 \t           \t\t\t\t\t                        "));
            this.add(Descr);
            this.add(new OptLabel("                              "));
            this.add(status);
            this.add(new OptLabel("                              "));
            this.setBackground(Color.white);
        }

        /**
         * act according to sending port id
         */
        public void action(PortLabel port) {
            // 端口号
            index.setText(Messages
                    .getString("RealPortFluxAnalysePanel.PortIndex")
                    + " "
                    + String.valueOf(port.getIndex()));

            // 端口描述
            Descr.setText(Messages
                    .getString("RealPortFluxAnalysePanel.PortDescr")
                    + " "
                    + String.valueOf(port.getDescr()));
            
            // The timer line shows the poll period, for example "… 10 (s)" when clotime is 10.
            status.setText(Messages
            //定时器秒是s
                    .getString("RealPortOpticalPowerPanel.Timer")
                    + " "
                    + String.valueOf(clotime) + " (s)");

            // The index is stored before the old data is cleared, so the refresh in removeAgedData
            // sees the new port number.
            setCurrIndex(port.getIndex());

            // 更新map及图形，绘制新的图形
            removeAgedData();
        }

        /**
         * reset 清空面板
         */
        public void reset() {
            // Restores the plain index and description captions; the timer label keeps its last
            // text.
            index.setText(Messages
                    .getString("RealPortFluxAnalysePanel.PortIndex"));
            Descr
                    .setText(Messages
                            .getString("RealPortFluxAnalysePanel.PortDescr"));
        }
    }

    private class MyActionListener extends OptActionListener {
        public void actionPerformed(java.awt.event.ActionEvent event) {
        }

        private Component getParentFrame() {
            return null;
        }
    }

    /**
     * Builds a time-series chart with a white plot and light-gray range gridlines, filled point
     * shapes on the lines and two-decimal value labels.
     */
    private JFreeChart creatChart(XYDataset xydataset) {
        JFreeChart jfreechart = ChartFactory.createTimeSeriesChart(panelName,
                "", unit, xydataset, true, true, false); // $NON-NLS-1$
        jfreechart.getTitle().setFont(new Font("Serif", Font.PLAIN, 20)); // $NON-NLS-1$
        XYPlot xyplot = jfreechart.getXYPlot();
        xyplot.setBackgroundPaint(Color.white);
        xyplot.setDomainGridlinePaint(Color.white);
        xyplot.setRangeGridlinePaint(Color.LIGHT_GRAY);
        xyplot.setAxisOffset(new RectangleInsets(5D, 5D, 5D, 5D));
        XYLineAndShapeRenderer xylineandshaperenderer = (XYLineAndShapeRenderer) xyplot
                .getRenderer();
        xylineandshaperenderer.setBaseShapesVisible(true);
        xylineandshaperenderer.setBaseShapesFilled(true);
        ValueAxis valueaxis = xyplot.getDomainAxis();
        valueaxis.setAutoRange(true);
        // The domain axis shows a sliding window of 60000 ms, which is the last minute of points.
        valueaxis.setFixedAutoRange(60000D);
        NumberAxis numberaxis = (NumberAxis) xyplot.getRangeAxis();
        // At least two fraction digits are shown, so a value of -3 appears as -3.00.
        NumberFormat format = NumberFormat.getNumberInstance();
        format.setMinimumFractionDigits(2);
        numberaxis.setNumberFormatOverride(format);
        return jfreechart;
    }

}
