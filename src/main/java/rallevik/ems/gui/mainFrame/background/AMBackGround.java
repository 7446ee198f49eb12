/*
 * Runs the main window's background area: it places a tree map, the network topology panel and a
 * bottom tab set of alarm and event tables, then turns incoming alarms and events into table rows,
 * counters, sounds and topology drawing. init subscribes this object to the EMS event log, the
 * alarm monitor and the agent event log, so doDataEvent becomes the entry point for every later
 * notification. Alarms pass through dealAlarm to doAlarm for the tables and alerts, and then to
 * the link and ring routines. Those routines read ring state from the OLTs by SNMP bulk queries
 * and restyle Link and OltNode objects held in GlobalContext.getNeModel(). The panels are created
 * lazily and kept in fields, so each getter returns the same instance until clear drops the tree
 * map.
 */
package rallevik.ems.gui.mainFrame.background;

import com.ibm.jtc.AbstractApplicationMediator;
import com.ibm.jtc.PlacementEvent;
import com.ibm.jtc.ViewEvent;
import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.lang.NumberHelper;
import com.rallevik.commons.utility.lang.UInteger;
import com.rallevik.graph.base.ILegend;
import com.rallevik.graph.model.MyGraphModel;
import com.rallevik.graph.network.DefaultNE;
import com.rallevik.graph.network.NeCellFactory;
import com.rallevik.graph.ui.GlobalContext;
import com.rallevik.graph.ui.view.MyGraph;
import com.rallevik.graph.util.BalloonOnLine;
import com.rallevik.graph.util.RoleBalloon;
import com.rallevik.graph.util.RoleColorText;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;

import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import rallevik.ems.common.error.EmsError;
import rallevik.ems.common.idlmap.EventInfo;
import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.common.idlmap.StrNameValueType_ListHolder;
import rallevik.ems.common.rminfo.install.olt.OLTEquipRMInfo;
import rallevik.ems.common.utility.DNHelper;
import rallevik.ems.gui.common.config.OptGUIConfig;
import rallevik.ems.gui.common.template.AlarmTypeHelper;
import rallevik.ems.gui.draw.optswing.OptTabbedPane;
import rallevik.ems.gui.draw.utility.SplashWindow;
import rallevik.ems.gui.mainFrame.MainToolBar;
import rallevik.ems.gui.mainFrame.background.alarmInfo.AlarmInfoTablePanel;
import rallevik.ems.gui.mainFrame.background.deviceeventinfo.DeviceEventInfoTablePanel;
import rallevik.ems.gui.mainFrame.background.eventInfo.EventInfoTablePanel;
import rallevik.ems.gui.mainFrame.background.treeMap.TreeMapPanel;
import rallevik.ems.gui.model.AlarmDataEvent;
import rallevik.ems.gui.model.DataEvent;
import rallevik.ems.gui.model.DataObserver;
import rallevik.ems.gui.model.alarm.AlarmEventHelper;
import rallevik.ems.gui.model.alarm.AlarmObject;
import rallevik.ems.gui.model.alarm.DesAlarmMonitor;
import rallevik.ems.gui.model.common.SourceInstanceHelper;
import rallevik.ems.gui.model.event.agentevent.AgentEventObject;
import rallevik.ems.gui.model.event.agentevent.DesAgentEventLog;
import rallevik.ems.gui.model.event.efdManager.EFDEventNotifyInf;
import rallevik.ems.gui.model.event.emsevent.DesEmsEventLog;
import rallevik.ems.gui.model.install.DesSnmpBasic;
import rallevik.ems.gui.model.install.equipNe.oltEquip.DesOlt;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.model.install.odnlink.DesODNLink;
import rallevik.ems.gui.model.install.odnlink.ODNLinkObject;
import rallevik.ems.gui.model.install.port.DesPort;
import rallevik.ems.gui.model.topo.DesSubnet;
import rallevik.ems.gui.model.topo.SubnetObject;
import rallevik.ems.gui.view.alarm.faultMgr.alarmbell.AlarmBellPlayer;
import rallevik.ems.gui.view.common.AlarmEventInfoHelper;
import rallevik.ems.gui.view.snmp.SNMPRMId;
import rallevik.ems.gui.view.top.item.card.SlotNode;
import rallevik.ems.gui.view.top.item.link.Link;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;
import rallevik.ems.gui.view.top.mainTop.neMap.AMNETopology;
import rallevik.ems.gui.view.top.mainTop.neMap.NETopologyPanel;
import rallevik.gui.view.config.RallevikPortIdHelper;

import org.jgraph.graph.DefaultGraphCell;

/**
 * Mediator that observes the three data sources and repaints the shared topology model; it holds
 * no alarm state of its own beyond the lazily built panels.
 */
public class AMBackGround extends AbstractApplicationMediator implements
        EFDEventNotifyInf, DataObserver {

    /**
     * Table for EMS-side events. It is created on first use by its getter and fed by dealEmsEvent.
     */
    private EventInfoTablePanel vcEventInfoTablePanel;
    /**
     * Table for events reported by devices. It is created on first use and fed by dealAgentEvent.
     */
    private DeviceEventInfoTablePanel vcDeviceEventInfoTablePanel;

    /**
     * Delay in milliseconds for the Swing Timer declared near the end of the class, which trims
     * the alarm table on each tick.
     */
    public static final int INTERVAL = 600000;  //10分钟
    /**
     * java.util.TimerTask whose run refreshes the OLT topology links through timerWork. It only
     * runs when it has been scheduled on a java.util.Timer.
     */
    private TimerTask timerTask = new TimerTask() {

        @Override
        public void run() {
            timerWork();
        }
    };

    /**
     * Row count the alarm table may hold before getNumber asks for any rows to be deleted.
     */
    public static final int MAXROW = 500;
    /**
     * Smallest batch of rows getNumber returns once a table has reached MAXROW, so trimming
     * happens in chunks instead of one row at a time.
     */
    public static final int ROWONCEDELETE = 100;
    /**
     * Tree map taken from TreeMapPanel.getTreeMap(). clear() sets it back to null so the next
     * getter call fetches it again.
     */
    private TreeMapPanel vcTreeMapPanel;
    /**
     * Alarm table shown in the first tab. It is also the only table that check() trims.
     */
    private AlarmInfoTablePanel vcAlarmPanel;

    /**
     * Drops only the tree map reference. The alarm and event tables and the tabbed pane keep their
     * instances.
     */
    public void clear() {
        vcTreeMapPanel = null;
    }

    /**
     * Lazy getter. After clear() it asks TreeMapPanel for the tree map again instead of keeping
     * the old reference.
     */
    public TreeMapPanel getVcTreeMapPanel() {
        if (vcTreeMapPanel == null) {
            vcTreeMapPanel = TreeMapPanel.getTreeMap();
        }
        return vcTreeMapPanel;
    }

    /**
     * Creates the alarm table on first call. init, doAlarm and checkAlarm all reach the same
     * instance through here.
     */
    private AlarmInfoTablePanel getVcAlarmPanel() {
        if (vcAlarmPanel == null) {
            vcAlarmPanel = new AlarmInfoTablePanel();
        }
        return vcAlarmPanel;
    }

    /**
     * Creates the EMS event table on first call. Both the tab and dealEmsEvent use this single
     * instance.
     */
    private EventInfoTablePanel getVcEventInfoTablePanel() {
        if (vcEventInfoTablePanel == null) {
            vcEventInfoTablePanel = new EventInfoTablePanel();
        }
        return vcEventInfoTablePanel;
    }

    /**
     * Creates the device event table on first call. Both the tab and dealAgentEvent use this
     * single instance.
     */
    private DeviceEventInfoTablePanel getVcDeviceEventInfoTablePanel() {
        if (vcDeviceEventInfoTablePanel == null) {
            vcDeviceEventInfoTablePanel = new DeviceEventInfoTablePanel();
        }
        return vcDeviceEventInfoTablePanel;
    }

    /**
     * Tabbed pane placed at the bottom of the window by init. It is built once by getInfoPanel.
     */
    private OptTabbedPane InfoPanel;

    /**
     * Builds the pane only on the first call. The tab order is alarms, EMS events, agent events,
     * and the labels come from Messages keys.
     */
    private OptTabbedPane getInfoPanel() {
        if (null == InfoPanel) {
            InfoPanel = new OptTabbedPane();
            // The tabs sit along the bottom edge of this pane.
            InfoPanel.setTabPlacement(SwingConstants.BOTTOM);
            InfoPanel.add(Messages.getString("AMBackGround.Alarm"), getVcAlarmPanel());
            InfoPanel.add(Messages.getString("AMBackGround.EmsEvent"), getVcEventInfoTablePanel());
            InfoPanel.add(Messages.getString("AMBackGround.AgentEvent"), getVcDeviceEventInfoTablePanel());

            // 200x200 is a preferred size, so the layout manager of the receiving container
            // decides the final size.
            InfoPanel.setPreferredSize(new Dimension(200, 200));
        }
        return InfoPanel;

    }

    /**
     * Removing this observer from each source before adding it again keeps a repeated init from
     * registering the same object twice on a source.
     */
    private void attatchEFD() {
        DesEmsEventLog.getInstance().removeObserver(this);
        DesAlarmMonitor.getInstance().removeObserver(this);
        DesAgentEventLog.getInstance().removeObserver(this);

        // From here on doDataEvent is called for EMS events, alarms and agent events.
        DesEmsEventLog.getInstance().addObserver(this);
        DesAlarmMonitor.getInstance().addObserver(this);
        DesAgentEventLog.getInstance().addObserver(this);
    }

    /**
     * Order matters here: the observers are attached first, the tree map and alarm table are
     * initialised, view listeners are rewired, the three placement events are fired, and only then
     * is the topology panel initialised.
     */
    public void init() {
        attatchEFD();

        // Progress text shown on the splash window while start-up runs.
        SplashWindow.getSplashWindow().setProgressString("AMBackGround init");
        getVcTreeMapPanel().init();
        getVcAlarmPanel().init();
        // Each listener is removed before being added so repeated init calls do not stack
        // listeners. The alarm panel is only removed and is not added back as a listener.
        getVcTreeMapPanel().removeViewListener(this);
        NETopologyPanel.getInstance().removeViewListener(this);
        getVcAlarmPanel().removeViewListener(this);

        // View events from the tree map and the topology panel now reach processViewEvent.
        getVcTreeMapPanel().addViewListener(this);
        NETopologyPanel.getInstance().addViewListener(this);

        // A single PlacementEvent is reused for all three placements. Component, major value and
        // data are reset before each firePlacementEvent, and the data string names the target
        // area: "left", "right" or "bottom".
        PlacementEvent pe = new PlacementEvent(this, getVcTreeMapPanel(),
                1);
        pe.setData("left");
        firePlacementEvent(pe);
        // Second placement puts the topology panel on the right. The major value is set again to 1
        // so every placement carries the same major code.
        pe.setComponent(NETopologyPanel.getInstance());
        pe.setMajor(1);
        pe.setData("right");
        firePlacementEvent(pe);
        // Third placement puts the tabbed pane with the three tables at the bottom.
        pe.setComponent(getInfoPanel());
        pe.setMajor(1);
        pe.setData("bottom");
        firePlacementEvent(pe);
        SplashWindow.getSplashWindow().setProgressString("NETopologyPanel init");
        // The topology panel is initialised after it has been placed.
        NETopologyPanel.getInstance().init();
    }

    private void doVcEventInfoPanel(ViewEvent e) {
        switch (e.getMajor()) {
        }
    }

    /**
     * View listener callback for the tree map and topology panel. It only prints the event to
     * standard output.
     */
    public void processViewEvent(ViewEvent e) {
        System.out.println("AMBackGround.processViewEvent" + e.toString());
    }

    private void dealEvent(EventInfo eventInfo) {
    }

    /**
     * Returns the part of dn before its sixth ':'. The counter is raised on each colon and the
     * loop stops before appending the sixth one, so "a:b:c:d:e:f:g" gives "a:b:c:d:e:f". A dn with
     * fewer than six colons comes back whole. A null dn throws at dn.length().
     */
    private String getKienDeviceDn(String dn) {
        StringBuffer dnBuffer = new StringBuffer();
        int flag = 0;
        for (int i = 0; i < dn.length(); i++) {
            char c = dn.charAt(i);
            if (c == ':') {
                flag++;
            }
            // The check runs after the counter is raised, so the sixth colon itself is never
            // appended.
            if (flag == 6) {
                break;
            }
            dnBuffer.append(c);
        }
        return dnBuffer.toString();
    }

    /**
     * Main alarm path. Card alarms hide or show slot nodes, doAlarm updates the tables and alerts,
     * then ring, link and address handling redraws the topology. Any exception from the topology
     * part is logged and does not reach the observer caller.
     */
    private void dealAlarm(AlarmDataEvent alarmDataEvent) {
        Object data = alarmDataEvent.getData();
        // Events whose data is not an AlarmObject are ignored completely, so they never reach the
        // tables either.
        if (!(data instanceof AlarmObject)) {
            return;
        }

        AlarmObject alarmObject = (AlarmObject) data;

        // Only NEW_ALARM, DELETE_ALARM, AFFIRM_ALARM and ALARM_LEVEL_CHANGED go to doAlarm. Any
        // other type skips the tables, bell and speech, but still reaches the topology steps
        // below.
        switch (alarmDataEvent.getType()) {
            case AlarmDataEvent.NEW_ALARM:
                // For alarm type 0x1029 the node at the alarm DN is hidden, but only when the
                // model holds a SlotNode there. The DefaultNE cast comes first, so the model must
                // hold a DefaultNE or null at that DN.
                if (alarmObject.getAlarmType() == 0x1029) {//卡不在位告警
                    String dn = AlarmEventHelper.getDNString(alarmObject);
                    // getNEObj may return null. The instanceof test below then fails and nothing
                    // is hidden.
                    DefaultNE node = (DefaultNE) GlobalContext.getNeModel().getNEObj(dn);
                    if (node instanceof SlotNode) {
                        node.setVisible(false);
                    }
                }
                // doAlarm runs after the slot visibility change, so the node already has its new
                // visibility when its alarm display is refreshed.
                doAlarm(alarmDataEvent);
                break;
            case AlarmDataEvent.DELETE_ALARM:
                // Clearing the same 0x1029 alarm makes the slot node visible again, the reverse of
                // the NEW_ALARM branch.
                if (alarmObject.getAlarmType() == 0x1029) {//卡不在位告警恢复
                    String dn = AlarmEventHelper.getDNString(alarmObject);
                    DefaultNE node = (DefaultNE) GlobalContext.getNeModel().getNEObj(dn);
                    if (node instanceof SlotNode) {
                        node.setVisible(true);
                    }
                }
                doAlarm(alarmDataEvent);
                break;
            // Acknowledged alarms and severity changes update only the tables and alerts. They
            // also skip the ring and link block below because of the type test that follows.
            case AlarmDataEvent.AFFIRM_ALARM:
                doAlarm(alarmDataEvent);
                break;
            case AlarmDataEvent.ALARM_LEVEL_CHANGED:
                doAlarm(alarmDataEvent);
                break;
            // Unknown types fall through without table updates.
            default:
                break;
        }

        try {
            // Ring and link work is skipped for AFFIRM_ALARM and for event type value 2. Every
            // other type, including unknown ones, goes through it.
            if (alarmDataEvent.getType() != AlarmDataEvent.AFFIRM_ALARM && alarmDataEvent.getType() != 2) {
                try {

                    // setLinkDtRing does its own SNMP reads. The 200 ms sleep blocks the calling
                    // thread before the line styles are refreshed. Exceptions from either step are
                    // swallowed here, so ring styling failures never stop the steps below.
                    setLinkDtRing(alarmDataEvent);
                    Thread.sleep(200);
                } catch (Exception exception) {
                }
                // For ring-related alarm types, the OLT id is taken from the ring DN and the line
                // style of that OLT's subnets is refreshed. Integer.valueOf throws on a
                // non-numeric id, and the outer catch logs it.
                if (alarmObject.getAlarmType() == 0xb007 || //主环侧倒换
                        alarmObject.getAlarmType() == 0x9001 || //单环
                        alarmObject.getAlarmType() == 0x9002 || //相交环
                        alarmObject.getAlarmType() == 0x9003 || //主子环
                        alarmObject.getAlarmType() == 0x9004 //匹配环
                        ) {
                    //修改成环的样式
                    String dn = AlarmEventHelper.getRingDNString(alarmObject);
                    // getOLTIdStr extracts the OLT id text from the DN. It must be numeric for the
                    // valueOf call on the next line.
                    String id = OLTEquipRMInfo.getOLTIdStr(dn);
                    // An unknown OLT id yields null, and then no subnet is refreshed.
                    OltObject oltobj = DesOlt.createSingleton().getOltById(Integer.valueOf(id));
                    if (oltobj != null) {
                        String subnetid = oltobj.getSubnetIdList();
                        // getSubnetIdList returns one string that may hold several subnet ids, and
                        // refreshLineType receives it unchanged.
                        AMNETopology.getInstance().refreshLineType(subnetid);
                    }

                } else if (alarmObject.getAlarmType() == 0x64 || //链路DTRING
                        alarmObject.getAlarmType() == 0x9005 || //检测匹配不一致
                        alarmObject.getAlarmType() == 0x9006// 检测匹配一致
                        ) {

                    // For link-level ring alarms the links are rebuilt from the OLT topology
                    // panel. Then only the graph currently on screen is repainted: the subnet view
                    // when "mainNet" is selected, otherwise the OLT view.
                    AMNETopology.getInstance().refreshTopoLink(NETopologyPanel.getInstance().getOltTopoPanel());
                    // getCurrentSubnetDn must not be null, because equals is called on it.
                    if (NETopologyPanel.getInstance().getCurrentSubnetDn().equals("mainNet")) {
                        NETopologyPanel.getInstance().getSubnetTopoPanel().getGraph().updateUI(); // 画图的要重画
                    } else {
                        NETopologyPanel.getInstance().getOltTopoPanel().getGraph().updateUI();
                    }
                }

                // Address or name switching only applies when getTtdpip is configured: it must not
                // be blank after trimming and must not be the literal text "null".
                if (OptGUIConfig.getTtdpip().trim().length() > 0 && !OptGUIConfig.getTtdpip().equals("null")) {
                    // The OLT for this step comes from alarmObject.getOltId(), not from the ring
                    // DN used above.
                    OltObject oltobj = DesOlt.createSingleton().getOltById(Integer.valueOf(alarmObject.getOltId()));
                    if (oltobj != null) {
                        String ip = oltobj.getIpAddr();
                        // contains is a substring test, so a configured value listing several
                        // addresses matches any OLT whose address appears inside it.
                        if (OptGUIConfig.getTtdpip().contains(ip)) {
                            // Only the clearing of alarm type 0x64 triggers the change. A new 0x64
                            // alarm changes nothing here.
                            if (alarmObject.getAlarmType() == 0x64 && alarmDataEvent.getType() == AlarmDataEvent.DELETE_ALARM) {

                                if (NETopologyPanel.getInstance().getCurrentSubnetDn().equals("mainNet")) {
                                    // A configuration value of exactly "1" switches the displayed
                                    // IP with mode 0. Any other value switches the displayed name
                                    // instead. The panel chosen follows the same mainNet test as
                                    // above.
                                    if (OptGUIConfig.getChangeIporName().equals("1")) {
                                        AMNETopology.getInstance().changeIp(NETopologyPanel.getInstance().getSubnetTopoPanel(), 0, alarmObject);
                                    } else {
                                        AMNETopology.getInstance().changeName(NETopologyPanel.getInstance().getSubnetTopoPanel(), alarmObject);
                                    }

                                } else {
                                    if (OptGUIConfig.getChangeIporName().equals("1")) {
                                        AMNETopology.getInstance().changeIp(NETopologyPanel.getInstance().getOltTopoPanel(), 0, alarmObject);
                                    } else {
                                        AMNETopology.getInstance().changeName(NETopologyPanel.getInstance().getOltTopoPanel(), alarmObject);
                                    }
                                }
                            }
                        }
                    }
                }

            }

            //判断告警类型，看　是否以下告警，是下面告警就需要改变链路颜色
            setLinkLineColor(alarmDataEvent);
        } catch (Exception exp) {
            // This catch covers every topology step of the method, not only the link colour call
            // named in the log text.
            Debugger.getLogger().logExcept("[AMBackGround.setLinkLineColor(alarmDataEvent)]", exp);

        }
    }

    /**
     * For link alarm type 0x64 it finds every OLT at either end of the links on the alarmed DN.
     * For each OLT it reads ring configuration and state by SNMP, rewrites the OLT's role balloon,
     * and restyles each link that touches a ring port: green ports get a solid pattern, red ports
     * a dashed one. It returns false only when the data is not an AlarmObject, and true in every
     * other case.
     */
    private boolean setLinkDRP(AlarmDataEvent alarmDataEvent) throws Exception {
        Object data = alarmDataEvent.getData();
        if (!(data instanceof AlarmObject)) {
            return false;
        }
        AlarmObject alarmObject = (AlarmObject) data;

        // Link registry queried by port or OLT DN. It supplies the ODNLinkObject arrays walked
        // below.
        DesODNLink instance = DesODNLink.getInstance();
        String linkDn = null;
        Link link = null;

        // 输入alarmObject，得到链路dn
        if (alarmObject.getAlarmType() == 0x64) {//链路异常

            // The ring DN of the alarm selects the first set of links. id is reassigned per OLT in
            // the loop further down.
            String dn = AlarmEventHelper.getRingDNString(alarmObject);
            String id = OLTEquipRMInfo.getOLTIdStr(dn);
            // Keyed by OLT id text, so an OLT that ends several of these links is queried only
            // once. HashMap iteration order decides which OLT is processed first.
            Map<String, String> map = new HashMap<String, String>();
            Map<String, Integer> memap = new HashMap<String, Integer>();
            ODNLinkObject[] linkObjects = instance.getLinksByPort(dn);
            // Collects link DNs marked red during this call across all OLTs, so a later green
            // match on the same link keeps it flagged as faulty and leaves its dashed pattern
            // alone.
            List<String> redline = new ArrayList<String>();
            for (int m = 0; m < linkObjects.length; m++) {
                String teastPortDn = linkObjects[m].getEastPortDn();
                String twestPortDn = linkObjects[m].getWestPortDn();
                String teastoltidstr = OLTEquipRMInfo.getOLTIdStr(teastPortDn);
                String twestoltidstr = OLTEquipRMInfo.getOLTIdStr(twestPortDn);
                // The OLT DN is rebuilt from its numeric id. A non-numeric id text throws here,
                // before any SNMP work.
                String eastdn = OLTEquipRMInfo.getDNStr(Integer.valueOf(teastoltidstr));
                String westdn = OLTEquipRMInfo.getDNStr(Integer.valueOf(twestoltidstr));
                map.put(teastoltidstr, eastdn);
                map.put(twestoltidstr, westdn);
            }

            // One pass per distinct OLT: read its ring tables, update its balloon, then restyle
            // its links.
            Iterator it = map.entrySet().iterator();
            while (it.hasNext()) {

                Map.Entry entry = (Map.Entry) it.next();
                // id and dn now name the OLT of this entry. They are no longer the alarm's own
                // values.
                id = (String) entry.getKey();
                dn = (String) entry.getValue();

                // The link list is fetched again for this OLT, so the restyling below covers its
                // links and not only the alarmed one.
                linkObjects = instance.getLinksByPort(dn);

                List<String> redportlist = new ArrayList<String>();
                List<String> greenportlist = new ArrayList<String>();
                Map<String, String> backportmap = new HashMap<String, String>();//backportdnstring,value-"ringid:backstate"
                //告警状态设置为红色，一般状态设置为绿色，如下获取状态信息
                try {
                    // Each returned row's values array follows this name order. Index 0 is the
                    // admin state, 1 the back port, 3 the ring domain index, and 5 and 6 the two
                    // ring ports.
                    String[] FieldNamesDRPConfig = {
                        "rallevikDrpAdState",
                        "rallevikDrpBackPort",
                        "rallevikDrpCRCThreshold",
                        "rallevikDrpDomainIndex",
                        "rallevikDrpName",
                        "kylandDrpPort1",
                        "kylandDrpPort2",
                        "rallevikDrpPriority",};

                    StrNameValueType_ListHolder getDataDRP = new StrNameValueType_ListHolder();
                    // Bulk read of the ring configuration table for this OLT. The empty name and
                    // value arrays act as an empty filter. A non-zero result is logged and
                    // continue moves to the next OLT, skipping its balloon and link styling.
                    int ResultDRP = DesSnmpBasic.snmpGetBulk(Integer.valueOf(id), SNMPRMId.DrpCfg, new StrNameValueType(new String[0], new String[0]), FieldNamesDRPConfig, getDataDRP);
                    // Zero is the only success code. Anything else is turned into an error text by
                    // EmsError.
                    if (ResultDRP != 0) {
                        Debugger.getLogger().logError(EmsError.getError(ResultDRP));
                        continue;
                    }
                    // A successful read with no rows also skips this OLT entirely.
                    if (getDataDRP.value == null) {
                        continue;
                    }

                    // Keyed by the numeric ring id, so the Arrays.sort below orders rings
                    // numerically. A later row with the same id overwrites the role text.
                    Map<Integer, String> ringidandrolemap = new HashMap<Integer, String>();//此map用于判断是否设置OLT图标

                    for (int i = 0; i < getDataDRP.value.length; i++) {

                        String rallevikDrpAdState = getDataDRP.value[i].values[0];
                        // Only rows whose admin state is exactly "1" are examined. Other rows add
                        // no ports and no role.
                        if (rallevikDrpAdState.equals("1")) { //单环管理状态设置有效
                            String rallevikDrpBackPort = getDataDRP.value[i].values[1];
                            String rallevikDrpCRCThreshold = getDataDRP.value[i].values[2];
                            String rallevikDrpDomainIndex = getDataDRP.value[i].values[3];
                            String rallevikDrpName = getDataDRP.value[i].values[4];
                            String rallevikDrpPort1 = getDataDRP.value[i].values[5];
                            String rallevikDrpPort2 = getDataDRP.value[i].values[6];
                            String rallevikDrpPriority = getDataDRP.value[i].values[7];

                            // State columns, read by position: 2 is the back-port role, 3, 8 and
                            // 11 are the STP states of the back port, port 1 and port 2, 12 is the
                            // ring role and 14 is the ring domain index used for matching.
                            String[] fieldnames = {
                                "rallevikDrpBackPortCRCRate",
                                "rallevikDrpBackPortLinkCheckState",
                                "rallevikDrpBackPortRoleState",
                                "rallevikDrpBackPortStpState",
                                "rallevikDrpChannelConvertTimes",
                                "rallevikDrpConvertTimes",
                                "kylandDrpPort1CRCRate",
                                "kylandDrpPort1LinkCheckState",
                                "kylandDrpPort1StpState",
                                "kylandDrpPort2CRCRate",
                                "kylandDrpPort2LinkCheckState",
                                "kylandDrpPort2StpState",
                                "rallevikDrpRoleState",
                                "rallevikDrpState",
                                "rallevikDrpStateDomainIndex",};
                            int idint = Integer.valueOf(id);

                            StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
                            // The full state table is fetched once per enabled configuration row.
                            // A failed read is logged but does not skip the other rings of this
                            // OLT.
                            int result = DesSnmpBasic.snmpGetBulk(idint, SNMPRMId.DrpState, new StrNameValueType(new String[0], new String[0]), fieldnames, getData);
                            if (result != 0) {
                                Debugger.getLogger().logError(EmsError.getError(result));
                            } else if (getData.value == null) {
                            } else {
                                for (int j = 0; j < getData.value.length; j++) {

                                    // The state domain index is trimmed but the configuration
                                    // value is not, so a configuration value with surrounding
                                    // spaces never matches.
                                    String rallevikDrpStateDomainIndex = getData.value[j].values[14].trim();
                                    if (rallevikDrpStateDomainIndex.equals(rallevikDrpDomainIndex)) { //判断单环ID唯一标识一致
                                        String rallevikDrpBackPortCRCRate = getData.value[j].values[0].trim();
                                        String rallevikDrpBackPortLinkCheckState = getData.value[j].values[1].trim();
                                        //背端口角色
                                        String rallevikDrpBackPortRoleState = getData.value[j].values[2].trim();
                                        //背端口状态
                                        String rallevikDrpBackPortStpState = getData.value[j].values[3].trim();
                                        String rallevikDrpChannelConvertTimes = getData.value[j].values[4].trim();
                                        String rallevikDrpConvertTimes = getData.value[j].values[5].trim();
                                        String rallevikDrpPort1CRCRate = getData.value[j].values[6].trim();
                                        String rallevikDrpPort1LinkCheckState = getData.value[j].values[7].trim();
                                        //端口1转发状态
                                        String rallevikDrpPort1StpState = getData.value[j].values[8].trim();
                                        String rallevikDrpPort2CRCRate = getData.value[j].values[9].trim();
                                        String rallevikDrpPort2LinkCheckState = getData.value[j].values[10].trim();
                                        //端口2转发状态
                                        String rallevikDrpPort2StpState = getData.value[j].values[11].trim();
                                        //单环的角色
                                        String rallevikDrpRoleState = getData.value[j].values[12].trim();
                                        String rallevikDrpState = getData.value[j].values[13].trim();

                                        // An empty role is skipped. A non-numeric role makes
                                        // parseInt throw into the catch below, which skips the
                                        // balloon update for this OLT. The link styling after the
                                        // catch still runs with whatever ports were collected.
                                        if (!rallevikDrpRoleState.equals("")) {
                                            RoleColorText rct = RoleColorText.getRoleSeverity(Integer.parseInt(rallevikDrpRoleState));
                                            if (rct != null) {
                                                // getRoleSeverity may return null for an unknown
                                                // role code, and then the ring adds nothing to the
                                                // balloon text.
                                                ringidandrolemap.put(Integer.valueOf(rallevikDrpStateDomainIndex), rct.text);
                                            }
                                        }

                                        //设置以下接口为对应告警状态 port1,port2,backport
                                        int tempPortId1;
                                        String port1slot;
                                        // The slot is bits 8 to 15 of the port id: 515 is 0x0203,
                                        // so (515 & 0xFF00) >> 8 gives slot 2. The byte cast makes
                                        // values of 128 and above negative, so 0x8105 gives slot
                                        // -127. A non-numeric port falls back to slot "1", but
                                        // building its DN below still parses the port text and
                                        // throws into the catch.
                                        if (NumberHelper.isValidInt(rallevikDrpPort1)) {
                                            tempPortId1 = Integer.parseInt(rallevikDrpPort1);
                                            // The slot number is kept as text and parsed back with
                                            // Integer.valueOf when the DN is built.
                                            port1slot = "" + (byte) ((tempPortId1 & 0xFF00) >> 8);
                                        } else {
                                            port1slot = "1";
                                        }

                                        int tempPortId2;
                                        String port2slot;
                                        if (NumberHelper.isValidInt(rallevikDrpPort2)) {
                                            tempPortId2 = Integer.parseInt(rallevikDrpPort2);
                                            port2slot = "" + (byte) ((tempPortId2 & 0xFF00) >> 8);
                                        } else {
                                            port2slot = "1";
                                        }

                                        int tempBackPortId;
                                        String backportslot;
                                        if (NumberHelper.isValidInt(rallevikDrpBackPort)) {
                                            tempBackPortId = Integer.parseInt(rallevikDrpBackPort);
                                            backportslot = "" + (byte) ((tempBackPortId & 0xFF00) >> 8);
                                        } else {
                                            backportslot = "1";
                                        }


                                        // STP state "2" puts a port in the red list and "1" puts
                                        // it in the green list. Any other state puts it in
                                        // neither. The DN is built from OLT id, slot, the full
                                        // port id and 0.
                                        if (rallevikDrpPort1StpState.equals("2")) {//红色
                                            redportlist.add(DNHelper.DNToString(DNHelper.getDN(Integer.parseInt(id), Integer.valueOf(port1slot).intValue(), Integer.valueOf(rallevikDrpPort1).intValue(), 0)));
                                        } else if (rallevikDrpPort1StpState.equals("1")) {//绿色
                                            greenportlist.add(DNHelper.DNToString(DNHelper.getDN(Integer.parseInt(id), Integer.valueOf(port1slot).intValue(), Integer.valueOf(rallevikDrpPort1).intValue(), 0)));
                                        }
                                        if (rallevikDrpPort2StpState.equals("2")) {//红色
                                            redportlist.add(DNHelper.DNToString(DNHelper.getDN(Integer.parseInt(id), Integer.valueOf(port2slot).intValue(), Integer.valueOf(rallevikDrpPort2).intValue(), 0)));
                                        } else if (rallevikDrpPort2StpState.equals("1")) {//绿色
                                            greenportlist.add(DNHelper.DNToString(DNHelper.getDN(Integer.parseInt(id), Integer.valueOf(port2slot).intValue(), Integer.valueOf(rallevikDrpPort2).intValue(), 0)));
                                        }
                                        if (rallevikDrpBackPortStpState.equals("2")) {//红色

                                            redportlist.add(DNHelper.DNToString(DNHelper.getDN(Integer.parseInt(id), Integer.valueOf(backportslot).intValue(), Integer.valueOf(rallevikDrpBackPort).intValue(), 0)));//string
                                        } else if (rallevikDrpBackPortStpState.equals("1")) {//绿色

                                            greenportlist.add(DNHelper.DNToString(DNHelper.getDN(Integer.parseInt(id), Integer.valueOf(backportslot).intValue(), Integer.valueOf(rallevikDrpBackPort).intValue(), 0)));
                                        }
                                        // The back-port DN is recorded whenever the ring matches,
                                        // whatever its STP state. The value is
                                        // "ringId:backPortRole", for example "3:2".
                                        String backportdnstr = DNHelper.DNToString(DNHelper.getDN(Integer.parseInt(id), Integer.valueOf(backportslot).intValue(), Integer.valueOf(rallevikDrpBackPort).intValue(), 0));
                                        backportmap.put(backportdnstr, "" + rallevikDrpStateDomainIndex + ":" + rallevikDrpBackPortRoleState);//string ， 告警角色
                                    }
                                }
                            }
                        }
                    }
                    // Builds "ring-role" pairs in ascending ring order and leaves out roles equal
                    // to "0". With {3:"X", 1:"0", 2:"Y"} the text becomes "2-Y,3-X". When every
                    // role is "0", or no ring matched, allzero stays true and the balloon is
                    // removed.
                    Object[] idarray = ringidandrolemap.keySet().toArray();//id排序后的角色状态，设置olt图标
                    Arrays.sort(idarray);//升序
                    String newtext = "";
                    boolean allzero = true;
                    for (int k = 0; k < idarray.length; k++) {
                        String value = ringidandrolemap.get(idarray[k]);
                        if (!value.equals("0")) {
                            allzero = false;
                            if (newtext.equals("")) {
                                newtext = "" + idarray[k] + "-" + value;
                            } else {
                                newtext = newtext + "," + idarray[k] + "-" + value;
                            }
                        }
                    }

                    // getOltById may return null. olt.getDn() then throws into the catch, and this
                    // OLT's balloon is left as it was.
                    OltObject olt = DesOlt.createSingleton().getOltById(Integer.valueOf(id));
                    //设置oltnode 告警显示
                    OltNode node = (OltNode) GlobalContext.getNeModel().getNEObj(olt.getDn());
                    // Removing all attachments also removes any other balloons on the node, not
                    // only the role balloon.
                    if (allzero) {//清空所有的告警
                        node.removeAllAttachment();
                    } else {
                        boolean hasdrpring = false;
                        //有文字
                        if (node.getAttachments().size() > 0) {
                            // A RoleBalloon with non-null text counts as present. The text is then
                            // written to attachment 0, so the role balloon must be the first
                            // attachment or the cast below fails.
                            for (int i = 0; i < node.getAttachments().size(); i++) {
                                Object object = node.getAttachments().get(i);
                                if (object instanceof RoleBalloon) {
                                    RoleBalloon balloon = (RoleBalloon) object;
                                    if (balloon.getText() != null) {

                                        hasdrpring = true;
                                        break;
                                    }
                                }
                            }
                        }
                        // Any text containing "-R" turns the balloon magenta, otherwise pink. For
                        // example "2-R" is magenta and "2-Y" is pink.
                        if (hasdrpring) {//已经存在则直接修改
                            RoleBalloon roleballoon = (RoleBalloon) node.getAttachments().get(0);
                            roleballoon.setText(newtext);

                            if (newtext.indexOf("-R") > -1) {
                                roleballoon.setColor(Color.magenta);
                            } else {
                                roleballoon.setColor(Color.pink);
                            }
                        } else {
                            // The attachments are cleared before the new balloon is added, so
                            // get(0) below returns that new balloon.
                            node.removeAllAttachment();
                            RoleBalloon ball = new RoleBalloon();
                            node.addAttachment(ball);
                            RoleBalloon roleballoon = (RoleBalloon) node.getAttachments().get(0);
                            roleballoon.setText(newtext);

                            if (newtext.indexOf("-R") > -1) {

                                roleballoon.setColor(Color.magenta);
                            } else {
                                roleballoon.setColor(Color.pink);
                            }
                        }
                    }
                } catch (Exception ex) {
                    Debugger.getLogger().logError(ex.getMessage());
                }

                // backportmap is never null at this point. An empty map gives an empty array, and
                // then every back-state stays "".
                Object[] backportarray = null;
                if (backportmap != null && backportmap.keySet() != null) {
                    backportarray = backportmap.keySet().toArray();
                }

                // Each link of this OLT is tested first against the green ports and then against
                // the red ports. A red match runs last, so its dashed pattern wins within one
                // pass.
                for (int i = 0; i < linkObjects.length; i++) {

                    String eastPortDn = linkObjects[i].getEastPortDn();
                    String westPortDn = linkObjects[i].getWestPortDn();
                    NameComponent[] eastOlt = DNHelper.copyDN(eastPortDn, OLTEquipRMInfo.getInstance().getDNDepth());
                    String eastOltdn = DNHelper.DNToString(eastOlt);

                    NameComponent[] westOlt = DNHelper.copyDN(westPortDn, OLTEquipRMInfo.getInstance().getDNDepth());
                    String westOltdn = DNHelper.DNToString(westOlt);

                    boolean hasfinded = false;
                    String eastoltidstr = OLTEquipRMInfo.getOLTIdStr(eastPortDn);//东olt id
                    String westoltidstr = OLTEquipRMInfo.getOLTIdStr(westPortDn);

                    // Port DNs are turned into integer port ids, then split into slot and port by
                    // RallevikPortIdHelper, so a link matches by OLT, slot and port even when the
                    // DN text differs.
                    int intEastportNum = DesPort.createSingleton().getIntPortByDn(eastPortDn);
                    int intWestportNum = DesPort.createSingleton().getIntPortByDn(westPortDn);
                    int intEastSlotNo = RallevikPortIdHelper.getSlotNo(intEastportNum);
                    int intWestSlotNo = RallevikPortIdHelper.getSlotNo(intWestportNum);
                    int intEastPortNo = RallevikPortIdHelper.getPortNo(intEastportNum);
                    int intWestPortNo = RallevikPortIdHelper.getPortNo(intWestportNum);


                    // A link matches a green port when either end DN is identical, or when the OLT
                    // id and the slot and port agree on one end. Only the first matching green
                    // port is used.
                    if (greenportlist != null && greenportlist.size() > 0) {
                        //判断东西端口是否与greenportlist有交集
                        for (int jj = 0; jj < greenportlist.size(); jj++) {
                            String portstrdn = greenportlist.get(jj);//string 类型

                            String oltidstr = OLTEquipRMInfo.getOLTIdStr(portstrdn);

                            int intPortNum = DesPort.createSingleton().getIntPortByDn(portstrdn);
                            int intPortNo = 0, intSlotNo = 0;

                            intPortNo = RallevikPortIdHelper.getPortNo(intPortNum);
                            intSlotNo = RallevikPortIdHelper.getSlotNo(intPortNum);

                            // Both tests are needed because ring ports are rebuilt from SNMP
                            // values and may not produce the same DN text as the stored link end.
                            if (eastPortDn.equals(portstrdn) || westPortDn.equals(portstrdn) || ((oltidstr.equals(eastoltidstr)) && intPortNo == intEastPortNo && intSlotNo == intEastSlotNo)
                                    || ((oltidstr.equals(westoltidstr)) && intPortNo == intWestPortNo && intSlotNo == intWestSlotNo)) {

                                linkDn = linkObjects[i].getDn();
                                //刷新link对象
                                link = (Link) GlobalContext.getNeModel().getNEObj(linkDn);
                                if (link != null) {
                                    String backstate = "";
                                    // Searches the back ports for one on the same OLT, slot and
                                    // port as the matched port. Its value is prefixed with "east:"
                                    // or "west:" depending on which end's OLT owns it, so
                                    // "east:3:2" means ring 3 with back-port role 2 on the east
                                    // balloon. The search stops at the first port match even if
                                    // neither end's OLT equals it.
                                    if (backportarray != null) {

                                        for (int m = 0; m < backportarray.length; m++) {
                                            String pd = (String) backportarray[m];
                                            if (backportmap.get(pd) != null) {//判断backport

                                                String tmpoltidstr = OLTEquipRMInfo.getOLTIdStr(pd);
                                                int tmpintPortNum = DesPort.createSingleton().getIntPortByDn(pd);
                                                int tmpintPortNo = 0, tmpintSlotNo = 0;

                                                tmpintPortNo = RallevikPortIdHelper.getPortNo(tmpintPortNum);
                                                tmpintSlotNo = RallevikPortIdHelper.getSlotNo(tmpintPortNum);
                                                if (oltidstr.equals(tmpoltidstr) && intSlotNo == tmpintSlotNo && tmpintPortNo == intPortNo) {

                                                    // When both ends are on the same OLT, the east side
                                                    // is chosen.
                                                    if (eastoltidstr.equals(tmpoltidstr)) {
                                                        backstate = "east:" + backportmap.get(pd);
                                                        break;
                                                    } else if (westoltidstr.equals(tmpoltidstr)) {
                                                        backstate = "west:" + backportmap.get(pd);
                                                    }
                                                    break;
                                                }
                                            }

                                        }
                                    }

                                    // A link already turned red earlier in this call keeps its
                                    // dashed pattern. Otherwise it is drawn solid with {2, 0}.
                                    // updataAlarmDisPlay1 only uses the back-state text; the DN
                                    // and flag do not change what it draws.
                                    if (!redline.contains(linkDn)) {
                                        link.setLineDashPattern(new float[]{2, 0});
                                        updataAlarmDisPlay1(link, dn, 0, backstate);
                                    } else {

                                        updataAlarmDisPlay1(link, dn, 1, backstate);
                                    }
                                    link = null;
                                    hasfinded = true;
                                    break;
                                }
                            }
                        }
                    }

                    //设置红颜色虚线
                    if (redportlist != null && redportlist.size() > 0) {
                        //判断东西端口是否与redportlist有交集
                        for (int jj = 0; jj < redportlist.size(); jj++) {//多个异常端口
                            // Each red port is matched with the same OLT, slot and port rules as
                            // the green ones. Several red ports can exist, but only the first
                            // match per link is applied.
                            String portstrdn = redportlist.get(jj);//string 类型
                            String oltidstr = OLTEquipRMInfo.getOLTIdStr(portstrdn);
                            int intPortNum = DesPort.createSingleton().getIntPortByDn(portstrdn);
                            int intPortNo = 0, intSlotNo = 0;
                            intPortNo = RallevikPortIdHelper.getPortNo(intPortNum);
                            intSlotNo = RallevikPortIdHelper.getSlotNo(intPortNum);
                            // Exact DN equality on either end is tested first, then the OLT plus
                            // slot and port comparison.
                            if ((eastPortDn.equals(portstrdn) || westPortDn.equals(portstrdn)) || ((oltidstr.equals(eastoltidstr)) && intPortNo == intEastPortNo && intSlotNo == intEastSlotNo)
                                    || ((oltidstr.equals(westoltidstr)) && intPortNo == intWestPortNo && intSlotNo == intWestSlotNo)) {
                                linkDn = linkObjects[i].getDn();
                                link = (Link) GlobalContext.getNeModel().getNEObj(linkDn);
                                if (link != null) {
                                    String backstate = "";

                                    if (backportarray != null) {
                                        for (int m = 0; m < backportarray.length; m++) {
                                            String pd = (String) backportarray[m];
                                            if (backportmap.get(pd) != null) {
                                                String tmpoltidstr = OLTEquipRMInfo.getOLTIdStr(pd);
                                                int tmpintPortNum = DesPort.createSingleton().getIntPortByDn(pd);
                                                int tmpintPortNo = 0, tmpintSlotNo = 0;
                                                tmpintPortNo = RallevikPortIdHelper.getPortNo(tmpintPortNum);
                                                tmpintSlotNo = RallevikPortIdHelper.getSlotNo(tmpintPortNum);
                                                if (oltidstr.equals(tmpoltidstr) && intSlotNo == tmpintSlotNo && tmpintPortNo == intPortNo) {
                                                    if (eastoltidstr.equals(tmpoltidstr)) {
                                                        backstate = "east:" + backportmap.get(pd);
                                                        break;
                                                    } else if (westoltidstr.equals(tmpoltidstr)) {
                                                        backstate = "west:" + backportmap.get(pd);
                                                    }
                                                    break;
                                                }
                                            }

                                        }
                                    }

                                    //之后设置link对应的告警级别
                                    link.setLineDashPattern(new float[]{5, 2});
                                    // The link is recorded in redline so that green matches later
                                    // in this call do not restore the solid pattern.
                                    updataAlarmDisPlay1(link, dn, 1, backstate);
                                    redline.add(linkDn);
                                    link = null;
                                    break;
                                }
                            }
                        }
                    }

                }
            }
        }
        // true is returned even when every SNMP read failed and nothing was restyled.
        return true;
    }

    /**
     * Writes the back-port text onto one of the link's two BalloonOnLine attachments: index 0 is
     * the east side and index 1 the west side. bk "east:3:2" splits into ["east","3","2"], and the
     * east balloon gets "3:" followed by the Messages text for key "BackPortState.2". An empty bk,
     * or one with fewer than three parts, leaves both balloons as they are.
     */
    private void updataAlarmDisPlay1(Link link, String portDn, int flag, String bk) {
        // Both balloons are read before bk is checked, so any link passed here must carry at least
        // two attachments, each a BalloonOnLine.
        BalloonOnLine ballOne = (BalloonOnLine) link.getAttachments().get(0);
        BalloonOnLine ballTwo = (BalloonOnLine) link.getAttachments().get(1);

        // bk 格式: "east:环号:背端口角色" 或 "west:环号:背端口角色"
        String[] temp;
        // portDn and flag are not used by this method. Only bk changes the display.
        if (!bk.equals("")) {
            temp = bk.split(":");
            // The "east" test runs first, so a string containing both words is treated as east.
            if (bk.indexOf("east") > -1) {
                if (temp.length > 2) {
                    ballOne.setText(temp[1] + ":" + Messages.getString("BackPortState." + temp[2]));
                }

            } else if (bk.indexOf("west") > -1) {
                if (temp.length > 2) {
                    ballTwo.setText(temp[1] + ":" + Messages.getString("BackPortState." + temp[2]));
                }
            }
        }
    }

    /**
     * Handles only the four ring configuration alarm types. For the alarm's OLT it reads the ring
     * configuration, collects the ids of main rings, and collects each ring's primary and
     * secondary port states. It replaces the OLT balloon with "ids-M" or clears it, stores the
     * same text, or "0", as equipment info, and then restyles the OLT's links from the port
     * states. Other alarm types return true with no effect. Non-AlarmObject data returns false.
     */
    public boolean setLinkDtRing(AlarmDataEvent alarmDataEvent) throws Exception {

        Object data = alarmDataEvent.getData();
        if (!(data instanceof AlarmObject)) {
            return false;
        }
        AlarmObject alarmObject = (AlarmObject) data;

        DesODNLink instance = DesODNLink.getInstance();
        String linkDn = null;
        Link link = null;

        // 输入alarmObject，得到链路dn
        String[] FieldNamesDTRing = {
            "rallevikDTRingCfgRole",
            "rallevikDTRingCfgSlotIndex",
            "rallevikDTRingCfgDomainIndex",};
        // State columns read by position: 0 slot, 1 ring domain, 2 and 3 primary and secondary
        // port ids, 6 and 7 their states.
        String[] fieldnames = {
            "rallevikDTRingStateSlotIndex",
            "rallevikDTRingFsmDomainIndex",
            "rallevikDTRingFsmPriPortId",
            "rallevikDTRingFsmSecPortId",
            "rallevikDTRingFsmConverTimes",
            "rallevikDTRingFsmState",
            "rallevikDTRingPriPortState",
            "rallevikDTRingSecPortState",};

        // Any other alarm type goes to the final else and returns true without touching the
        // topology.
        if (alarmObject.getAlarmType() == 0x9001 //单环
                || alarmObject.getAlarmType() == 0x9002 //相交环
                || alarmObject.getAlarmType() == 0x9003 //主子环
                || alarmObject.getAlarmType() == 0x9004 //匹配环
                ) {
            //查询所有链路，设置对应的主环，匹配环，子环链路宽度
            String dn = AlarmEventHelper.getRingDNString(alarmObject);
            // The OLT comes from the ring DN. An unknown id yields null and the method returns
            // true having drawn nothing.
            String id = OLTEquipRMInfo.getOLTIdStr(dn);
            OltObject oltobj = DesOlt.createSingleton().getOltById(Integer.valueOf(id));
            if (oltobj != null) {

                List list = new LinkedList();
                List portlist = new LinkedList();

                try {
                    //获得主环
                    StrNameValueType_ListHolder getDataDTRing = new StrNameValueType_ListHolder();
                    // A failed configuration read, or one with no rows, returns false before the
                    // balloon and the links are touched.
                    int ResultDTRing = DesSnmpBasic.snmpGetBulk(oltobj.getId(), SNMPRMId.DTRing, new StrNameValueType(new String[0], new String[0]),
                            FieldNamesDTRing, getDataDTRing);
                    if (ResultDTRing != 0) {
                        System.err.print(EmsError.getError(ResultDTRing));
                        return false;
                    } else if (getDataDTRing.value == null) {
                        return false;
                    }

                    // Configuration columns follow FieldNamesDTRing: 0 is the role, 1 the slot
                    // index, 2 the ring domain.
                    for (int ii = 0; ii < getDataDTRing.value.length; ii++) {

                        String rallevikDTRingCfgRole = getDataDTRing.value[ii].values[0];
                        String rallevikDTRingStateSlotIndex0 = getDataDTRing.value[ii].values[1];
                        String rallevikDTRingFsmDomainIndex0 = getDataDTRing.value[ii].values[2];

                        // A non-numeric role throws into the catch, which prints the stack trace.
                        // Drawing then continues with the rings and ports gathered so far.
                        RoleColorText rct = RoleColorText.getRoleSeverity(Integer.parseInt(rallevikDTRingCfgRole));
                        if (rallevikDTRingCfgRole.equals("1")) {//主环
                            list.add(rallevikDTRingFsmDomainIndex0);//设置主环id
                        }

                        // The whole state table is fetched again for every configuration row. Only
                        // state rows whose slot and domain equal this row's values are kept.
                        StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
                        int result = DesSnmpBasic.snmpGetBulk(oltobj.getId(), SNMPRMId.DTRingState, new StrNameValueType(new String[0], new String[0]),
                                fieldnames, getData);
                        if (result != 0) {
                            System.err.print(EmsError.getError(result));
                        } else if (getData.value == null) {
                            //无DTRing协议状态信息
                        } else {
                            // Slot and domain are trimmed on the state side but compared against
                            // untrimmed configuration values.
                            for (int i = 0; i < getData.value.length; i++) {
                                String rallevikDTRingStateSlotIndex = getData.value[i].values[0].trim();
                                //环号
                                String rallevikDTRingFsmDomainIndex = getData.value[i].values[1].trim();
                                // Slot and domain must both match, since the same domain id may
                                // appear on different slots.
                                if (rallevikDTRingStateSlotIndex.equals(rallevikDTRingStateSlotIndex0) && rallevikDTRingFsmDomainIndex.equals(rallevikDTRingFsmDomainIndex0)) {

                                    //主环主用端口
                                    String rallevikDTRingFsmPriPortId = getData.value[i].values[2].trim();
                                    //主环备用端口
                                    String rallevikDTRingFsmSecPortId = getData.value[i].values[3].trim();
                                    //主用端口状态
                                    String rallevikDTRingPriPortState = getData.value[i].values[6].trim();
                                    //备用端口状态
                                    String rallevikDTRingSecPortState = getData.value[i].values[7].trim();
                                    // Entries look like "oltId-portId,state". For OLT 7, port 515
                                    // and state 5 the entry is "7-515,5", which the link loop
                                    // below splits again.
                                    portlist.add(oltobj.getId() + "-" + rallevikDTRingFsmPriPortId + "," + rallevikDTRingPriPortState);
                                    portlist.add(oltobj.getId() + "-" + rallevikDTRingFsmSecPortId + "," + rallevikDTRingSecPortState);
                                }
                            }
                        }
                    }
                    //获取完主环信息
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                // The node lookup is outside the try. A missing OltNode throws out of this method,
                // and dealAlarm swallows it.
                OltNode node = (OltNode) GlobalContext.getNeModel().getNEObj(oltobj.getDn());
                // All attachments are removed before any new balloon is added, so an earlier ring
                // role balloon on this OLT disappears.
                node.removeAllAttachment();
                if (list.size() > 0) {
                    String newtext = "";
                    for (int i = 0; i < list.size(); i++) {
                        if (i == 0) {
                            newtext = "" + list.get(i);
                        } else {
                            newtext = newtext + "," + list.get(i);
                        }
                    }
                    // The ids are joined by commas and "-M" is appended once at the end: main
                    // rings 1 and 4 give "1,4-M".
                    newtext = newtext + "-M";

                    RoleBalloon ball = new RoleBalloon();
                    node.addAttachment(ball);
                    RoleBalloon roleballoon = (RoleBalloon) node.getAttachments().get(0);

                    roleballoon.setText(newtext);

                    if (newtext.indexOf("-M") > -1) {
                        roleballoon.setColor(Color.magenta);
                    } else {
                        roleballoon.setColor(Color.pink);
                    }
                    // The same text is saved on the OLT object through setEquipmentInfo.
                    DesOlt.createSingleton().setEquipmentInfo(oltobj, newtext);

                } else {
                    oltobj.getEquipmentId();
                    // With no main ring the stored equipment info becomes "0".
                    DesOlt.createSingleton().setEquipmentInfo(oltobj, "0");
                }

                DesODNLink linkinstance = DesODNLink.getInstance();
                // All links of this OLT, found by the OLT DN built from its id.
                ODNLinkObject[] linkObjects = linkinstance.getLinksByPort(OLTEquipRMInfo.getDNStr(oltobj.getId()));//通过节点查询所有链路,主环链路

                //之后设置link对应的告警级别
                for (int i = 0; i < linkObjects.length; i++) {

                    String eastPortDn = linkObjects[i].getEastPortDn();
                    String westPortDn = linkObjects[i].getWestPortDn();
                    String eastoltidstr = OLTEquipRMInfo.getOLTIdStr(eastPortDn);
                    int eastoltid = Integer.parseInt(eastoltidstr);
                    String westoltidstr = OLTEquipRMInfo.getOLTIdStr(westPortDn);
                    int westoltid = Integer.parseInt(westoltidstr);
                    int intEastportNum = DesPort.createSingleton().getIntPortByDn(eastPortDn);
                    int intWestportNum = DesPort.createSingleton().getIntPortByDn(westPortDn);

                    for (int l = 0; l < portlist.size(); l++) {
                        // Each entry is split at '-' and then at ',': "7-515,5" gives OLT 7, port
                        // 515 and state "5".
                        String portdesc = (String) portlist.get(l);//string
                        String oltidstr = portdesc.split("-")[0];

                        String tmp = ((String) portlist.get(l)).split("-")[1];
                        String[] tmparray = tmp.split(",");

                        String tmpportstr = tmparray[0];
                        String state = tmparray[1];
                        int tempport = Integer.parseInt(tmpportstr);
                        int oltid = Integer.parseInt(oltidstr);
                        // A link matches when its east or west integer port and OLT id equal the
                        // entry. The first matching entry ends the search for that link, whether
                        // or not the Link exists in the model.
                        if ((intEastportNum == tempport && eastoltid == oltid) || (tempport == intWestportNum && westoltid == oltid)) {

                            linkDn = linkObjects[i].getDn();
                            link = (Link) GlobalContext.getNeModel().getNEObj(linkDn);
                            if (link != null) {
                                //是主用
                                if (state.equals("5")) {
                                    // State "5" restores the regular colour and default dash
                                    // pattern and stores line type "2" in the link registry.
                                    link.setProperty("FOREGROUND", ILegend.REGULAR_LINECOLOR);
                                    link.setLineDashPattern(ILegend.DEFAULT_DASHPATTERN);
                                    instance.changeLineType(DNHelper.stringToDN(linkDn), "2");
                                } else if (state.equals("6")) {//备用
                                    // State "6" draws the link solid in the regular colour and
                                    // stores line type "0". Other states leave the link unchanged.
                                    link.setLineDashPattern(new float[]{2, 0});
                                    link.setProperty("FOREGROUND", ILegend.REGULAR_LINECOLOR);
                                    instance.changeLineType(DNHelper.stringToDN(linkDn), "0");
                                }
                            }
                            // The break runs even when the model has no Link for this DN.
                            break;
                        }
                    }
                }
            }

            // true is returned for ring alarms whether or not the OLT was found.
            return true;

        } else {
            return true;
        }
    }

    /**
     * Recolours links for two alarm families. For the two port ranges it keeps a per-link alarm
     * count and paints the link in the exception or regular colour as the count rises and falls.
     * For types 0x64 and 0xe005 it paints every link of the OLT, and on clearing replays the
     * still-live port alarms through the overload. It returns false only for non-AlarmObject data.
     */
    public boolean setLinkLineColor(AlarmDataEvent alarmDataEvent) throws Exception {

        Object data = alarmDataEvent.getData();
        if (!(data instanceof AlarmObject)) {
            return false;
        }
        AlarmObject alarmObject = (AlarmObject) data;

        DesODNLink instance = DesODNLink.getInstance();
        String linkDn = null;
        Link link = null;
        int alarmType = alarmObject.getAlarmType();
        // The port ranges are 0x8001 to 0x800c and 0x8101 to 0x810a, with both ends included.
        if ((alarmType >= 0x8001 && alarmType <= 0x800c) || (alarmType >= 0x8101 && alarmType <= 0x810a)) {

            //取出对应端口的各类告警数量、获得告警设备、板卡、端口号
            String dn = AlarmEventHelper.getDNString(alarmObject);
            String oltidstr = OLTEquipRMInfo.getOLTIdStr(dn);

            // The alarm DN is turned into an integer port through DesPort before the slot and port
            // split below.
            int intPortNum = DesPort.createSingleton().getIntPortByDn(dn);
            int intPortNo = 0, intSlotNo = 0;
            // Port numbers above 10000 are split into slot and port by RallevikPortIdHelper. Smaller
            // values are taken as a plain port on slot 1, so 773 becomes slot 1, port 773.
            if (intPortNum > 10000) {
                intPortNo = RallevikPortIdHelper.getPortNo(intPortNum);
                intSlotNo = RallevikPortIdHelper.getSlotNo(intPortNum);
            } else {
                intPortNo = intPortNum;
                intSlotNo = 1;
            }

            // 查询所有链路得数据
            ODNLinkObject[] linkObjects = instance.getAllLinks();

            //之后设置link对应的告警级别
            for (int i = 0; i < linkObjects.length; i++) {

                // Every link in the registry is examined. The Link may be null when the model has
                // no view object for this DN.
                linkDn = linkObjects[i].getDn();
                link = (Link) GlobalContext.getNeModel().getNEObj(linkDn);

                String eastPortDn = linkObjects[i].getEastPortDn();
                String westPortDn = linkObjects[i].getWestPortDn();
                //父节点DN，如olt:130,2
                NameComponent[] eastOlt = DNHelper.copyDN(eastPortDn, OLTEquipRMInfo.getInstance().getDNDepth());
                String eastOltdn = DNHelper.DNToString(eastOlt);

                NameComponent[] westOlt = DNHelper.copyDN(westPortDn, OLTEquipRMInfo.getInstance().getDNDepth());
                String westOltdn = DNHelper.DNToString(westOlt);


                String eastoltidstr = OLTEquipRMInfo.getOLTIdStr(eastPortDn);//东olt id
                String westoltidstr = OLTEquipRMInfo.getOLTIdStr(westPortDn);//西olt id

                int intEastportNum = DesPort.createSingleton().getIntPortByDn(eastPortDn);
                int intWestportNum = DesPort.createSingleton().getIntPortByDn(westPortDn);
                int intEastSlotNo = RallevikPortIdHelper.getSlotNo(intEastportNum);
                int intWestSlotNo = RallevikPortIdHelper.getSlotNo(intWestportNum);
                int intEastPortNo = RallevikPortIdHelper.getPortNo(intEastportNum);
                int intWestPortNo = RallevikPortIdHelper.getPortNo(intWestportNum);


                // The alarm matches a link end when the OLT id text, slot and port all agree. Both
                // ends are tested, so a link is counted once even when both ends match.
                if (((oltidstr.equals(eastoltidstr)) && intPortNo == intEastPortNo && intSlotNo == intEastSlotNo)
                        || ((oltidstr.equals(westoltidstr)) && intPortNo == intWestPortNo && intSlotNo == intWestSlotNo)) {

                    // Both ends must be OltNodes in the model, because getNodeInfo() is called on
                    // each without a null check.
                    OltNode eastOltNode = (OltNode) GlobalContext.getNeModel().getNEObj(eastOltdn);
                    OltNode westOltNode = (OltNode) GlobalContext.getNeModel().getNEObj(westOltdn);
                    OltObject eastOltO = DesOlt.createSingleton().getOltById(eastOltNode.getNodeInfo().getId());
                    OltObject westOltO = DesOlt.createSingleton().getOltById(westOltNode.getNodeInfo().getId());
                    // Only NEW_ALARM and DELETE_ALARM change anything. Other event types leave the
                    // count and the colour as they are.
                    switch (alarmDataEvent.getType()) {
                        case AlarmDataEvent.NEW_ALARM:
                            //获得了需要告警的链路
                            linkObjects[i].setAlarmCountAdd(1);
                            // A subnet list other than "," means the OLT sits in a subnet, so the
                            // drill-down model is recoloured too. updataAlarmDisPlay then receives
                            // flag 1 but changes nothing visible.
                            if (!eastOltO.getSubnetIdList().equals(",")) {//需要更新的子网
                                refreshSubnetLinkColor(eastOltO, link, dn, ILegend.EXCEPTION_LINECOLOR);
                                updataAlarmDisPlay(link, dn, 1);
                            } else if (link != null) {
                                if ((alarmType >= 0x8101 && alarmType <= 0x810a)) { //业务光载波告警
                                    link.setProperty("FOREGROUND", ILegend.EXCEPTION_LINECOLOR);
                                } else {//ODN光载波告警
                                    link.setProperty("FOREGROUND", ILegend.EXCEPTION_LINECOLOR);
                                }

                                updataAlarmDisPlay(link, dn, 1);
                            }
                            break;
                        // The count is decremented first, so the link stays in the exception
                        // colour while other matching alarms remain. For example a count of 2
                        // drops to 1 and the link stays red.
                        case AlarmDataEvent.DELETE_ALARM:
                            //获得了需要消除告警的链路
                            linkObjects[i].setAlarmCountAbstact(1);
                            // Only when the count reaches 0 or below does the link return to the
                            // regular colour.
                            if (linkObjects[i].getAlarmCount() > 0) {//还有告警

                                if (eastOltO != null && !eastOltO.getSubnetIdList().equals(",")) {//需要更新的子网
                                    refreshSubnetLinkColor(eastOltO, link, dn, ILegend.EXCEPTION_LINECOLOR);
                                    updataAlarmDisPlay(link, dn, 1);
                                } else {
                                    updataAlarmDisPlay(link, dn, 1);
                                    link.setProperty("FOREGROUND", ILegend.EXCEPTION_LINECOLOR);

                                    Debugger.getLogger().logDebug(
                                            "ID:" + i + " 告警数:" + linkObjects[i].getAlarmCount() + " "
                                            + linkObjects[i].getEastPortDn() + " TO " + linkObjects[i].getWestPortDn() + "　　告警情况---" + "－－－－告警不消失");
                                }

                            } else {
                                // When the subnet branch applies, the regular colour is also
                                // pushed into the drill-down model.
                                if (eastOltO != null && !eastOltO.getSubnetIdList().equals(",")) {//需要更新的子网
                                    refreshSubnetLinkColor(eastOltO, link, dn, ILegend.REGULAR_LINECOLOR);
                                    updataAlarmDisPlay(link, dn, 0);
                                } else {
                                    link.setProperty("FOREGROUND", ILegend.REGULAR_LINECOLOR);
                                    updataAlarmDisPlay(link, dn, 0);
                                    Debugger.getLogger().logDebug(
                                            "ID:" + i + " 告警数:" + linkObjects[i].getAlarmCount() + " "
                                            + linkObjects[i].getEastPortDn() + " TO " + linkObjects[i].getWestPortDn() + "　　告警情况---" + "告警消失");
                                }
                            }
                            break;
                    }
                }
            }
        } else if (alarmObject.getAlarmType() == 0x64 || alarmType == 0xe005) {//链路异常
            // 输入alarmObject，获得olt的dn

            String dn = AlarmEventHelper.getRingDNString(alarmObject);
            // The OLT id comes from the ring DN. A non-numeric id throws NumberFormatException to
            // the caller.
            String id = OLTEquipRMInfo.getOLTIdStr(dn);
            int idint = Integer.valueOf(id);

            // An unknown OLT returns true without painting anything.
            OltObject alarmolt = DesOlt.createSingleton().getOltById(idint);
            if (alarmolt == null) {
                return true;
            }
            //查询链路，设置颜色和dash
            DesODNLink linkinstance = DesODNLink.getInstance();
            String ddd = AlarmEventHelper.getRingDNString(alarmObject);
            // Links are selected by OLT id here, not by port.
            ODNLinkObject[] linkObjects = linkinstance.getLinksByOltID(id);
            //设置告警和清除告警逻辑不一样
            if (alarmDataEvent.getType() == AlarmDataEvent.NEW_ALARM) {
                // A new alarm paints every link of the OLT solid in the exception colour. putNEObj
                // is called for every entry, including when the Link is null.
                for (int i = 0; i < linkObjects.length; i++) {
                    linkDn = linkObjects[i].getDn();
                    link = (Link) GlobalContext.getNeModel().getNEObj(linkDn);
                    if (link != null) {
                        //设置link颜色和纹理
                        link.setLineDashPattern(new float[]{2, 0});
                        link.setProperty("FOREGROUND", ILegend.EXCEPTION_LINECOLOR);
                    }
                    // putNEObj writes the Link back into the shared model after its properties
                    // were changed.
                    GlobalContext.getNeModel().putNEObj(link);
                }
            } else if (alarmDataEvent.getType() == AlarmDataEvent.DELETE_ALARM) {
                // On clearing, the links return to the regular colour, and the set gathers the OLT
                // ids at both ends of every link of this OLT.
                HashSet<String> set = new HashSet<String>();
                for (int i = 0; i < linkObjects.length; i++) {
                    linkDn = linkObjects[i].getDn();
                    link = (Link) GlobalContext.getNeModel().getNEObj(linkDn);
                    if (link != null) {
                        //设置link颜色和纹理
                        link.setLineDashPattern(new float[]{2, 0});

                        link.setProperty("FOREGROUND", ILegend.REGULAR_LINECOLOR);
                    }
                    GlobalContext.getNeModel().putNEObj(link);
                    String eastPortDn = linkObjects[i].getEastPortDn();
                    String westPortDn = linkObjects[i].getWestPortDn();
                    String eastoltidstr = OLTEquipRMInfo.getOLTIdStr(eastPortDn);
                    String westoltidstr = OLTEquipRMInfo.getOLTIdStr(westPortDn);
                    set.add(eastoltidstr);
                    set.add(westoltidstr);
                }
                // Live alarms of the two port ranges are replayed through the overload with this
                // OLT id, so links with port alarms still active turn red again after the reset.
                // The set test uses the OLT id taken from the DN of the event's own alarm.
                Collection coll = DesAlarmMonitor.getInstance().getAllLiveAlarm();
                Iterator itre = coll.iterator();
                while (itre.hasNext()) {
                    AlarmObject obj = (AlarmObject) itre.next();

                    int objalarmType = obj.getAlarmType();

                    if ((objalarmType >= 0x8001 && objalarmType <= 0x800c) || (objalarmType >= 0x8101 && objalarmType <= 0x810a)) {

                        String portdn = AlarmEventHelper.getDNString(alarmObject);
                        String oltidstr = OLTEquipRMInfo.getOLTIdStr(portdn);
                        if (set.contains(oltidstr)) {
                            setLinkLineColor(obj, id);
                        }
                    }
                }
            }
        }

        // true is returned for any alarm type outside the handled ones as well.
        return true;
    }

    /**
     * Parses the digits after the last ':' of a port DN. The first loop reads backwards into a
     * buffer and the second loop reverses it back, so "olt:7:515" gives "515" and then 515. A DN
     * without ':' is parsed whole. An empty or non-numeric tail throws NumberFormatException.
     */
    private int getIntPortByDn(String portDn) {
        int flag = portDn.length() - 1;
        StringBuffer bufPortNum = new StringBuffer();
        // Walks from the last character towards the front. The break at the first ':' from the end
        // keeps only the final field.
        for (int i = 0; i < portDn.length(); i++) {
            char numBit = portDn.charAt(flag);
            if (numBit == ':') {
                break;
            }
            bufPortNum.append(numBit);
            flag--;
        }

        // The buffer now holds the digits in reverse: "515" reads "515" and "123" reads "321".
        String strPortNum = bufPortNum.toString();
        flag = strPortNum.length() - 1;
        StringBuffer intPortNum = new StringBuffer();
        // Reads the reversed text from its end back to index 0, which restores the original order.
        for (int i = 0; i < strPortNum.length(); i++) {
            char numBit = strPortNum.toString().charAt(flag);
            if (flag == -1) {
                break;
            }
            intPortNum.append(numBit);
            flag--;
        }

        // Leading zeros are allowed, so "0515" parses to 515.
        return Integer.parseInt(intPortNum.toString());
    }

    /**
     * Repaints links for one live alarm and only ever adds the exception colour. It is used to
     * restore port alarms after the OLT-wide reset in setLinkLineColor. Links with neither end on
     * oltid are skipped. It returns false only for a null alarm.
     */
    public boolean setLinkLineColor(AlarmObject alarmObject, String oltid) {

        if (alarmObject == null) {
            return false;
        }

        int alarmType = alarmObject.getAlarmType();
        // 0xe005 is accepted here in addition to the two port ranges.
        if ((alarmType >= 0x8001 && alarmType <= 0x800c) || (alarmType >= 0x8101 && alarmType <= 0x810a) || alarmType == 0xe005) {

            //取出对应端口的各类告警数量、获得告警设备、板卡、端口号
            String dn = AlarmEventHelper.getDNString(alarmObject);
            String stroltdn = AlarmEventHelper.getRingDNString(alarmObject);
            String oltidstr = OLTEquipRMInfo.getOLTIdStr(dn);
            // Uses the text-parsing getIntPortByDn of this class, not the DesPort lookup used
            // elsewhere. Ports above 10000 are split into slot and port; smaller ones count as
            // slot 1.
            int intPortNum = getIntPortByDn(dn);
            int intPortNo = 0, intSlotNo = 0;
            if (intPortNum > 10000) {
                intPortNo = RallevikPortIdHelper.getPortNo(intPortNum);
                intSlotNo = RallevikPortIdHelper.getSlotNo(intPortNum);
            } else {
                intPortNo = intPortNum;
                intSlotNo = 1;
            }

            // 查询所有链路得数据
            DesODNLink instance = DesODNLink.getInstance();
            // Links are taken by the ring DN of the alarm.
            ODNLinkObject[] linkObjects = instance.getLinksByPort(stroltdn);

            //之后设置link对应的告警级别
            String linkDn1 = "";
            for (int i = 0; i < linkObjects.length; i++) {
                String eastPortDn = linkObjects[i].getEastPortDn();
                String westPortDn = linkObjects[i].getWestPortDn();

                String eastoltidstr = OLTEquipRMInfo.getOLTIdStr(eastPortDn);//东olt id
                String westoltidstr = OLTEquipRMInfo.getOLTIdStr(westPortDn);//西olt id
                // Only links with an end on the OLT passed in by the caller are considered.
                if (!(eastoltidstr.equals(oltid) || westoltidstr.equals(oltid))) {
                    continue;
                }
                int intEastportNum = getIntPortByDn(eastPortDn);
                int intWestportNum = getIntPortByDn(westPortDn);
                int intEastSlotNo = RallevikPortIdHelper.getSlotNo(intEastportNum);
                int intWestSlotNo = RallevikPortIdHelper.getSlotNo(intWestportNum);
                int intEastPortNo = RallevikPortIdHelper.getPortNo(intEastportNum);
                int intWestPortNo = RallevikPortIdHelper.getPortNo(intWestportNum);
                // For 0xe005 every such link touching the alarm's OLT is counted and painted,
                // without any port comparison.
                if (alarmType == 0xe005) {
                    if (oltidstr.equals(westoltidstr) || oltidstr.equals(eastoltidstr)) {
                        linkDn1 = linkObjects[i].getDn();
                        // This raises the link's alarm count, which DELETE_ALARM handling later
                        // lowers again.
                        linkObjects[i].setAlarmCountAdd(1);
                        //刷新link对象

                        Link link1 = (Link) GlobalContext.getNeModel().getNEObj(linkDn1);
                        if (link1 != null) {
                            link1.setProperty("FOREGROUND", ILegend.EXCEPTION_LINECOLOR);
                            updataAlarmDisPlay(link1, dn, 1);
                        }
                    }
                } else {
                    // Port-range alarms paint a link only when OLT id, slot and port agree on one
                    // of its ends. The alarm count is not changed on this path.
                    if (((oltidstr.equals(eastoltidstr)) && intPortNo == intEastPortNo && intSlotNo == intEastSlotNo)
                            || ((oltidstr.equals(westoltidstr)) && intPortNo == intWestPortNo && intSlotNo == intWestSlotNo)) {
                        linkDn1 = linkObjects[i].getDn();
                        //刷新link对象
                        Link link1 = (Link) GlobalContext.getNeModel().getNEObj(linkDn1);
                        if (link1 != null) {
                            link1.setProperty("FOREGROUND", ILegend.EXCEPTION_LINECOLOR);
                            updataAlarmDisPlay(link1, dn, 1);
                        }
                    }
                }
            }
        }
        // true is returned for unhandled types as well as after painting.
        return true;
    }

    /**
     * 刷新子网内链路的颜色，子网钻取模型中的链路单元一起更新
     */
    private void refreshSubnetLinkColor(OltObject olt, Link link, String dn, Color color) {
        try {
            // Sets the link colour and, when the subnet of the OLT has a drill-down model open,
            // the matching cell's "linecolor" attribute, so both views agree. A missing subnet or
            // node throws into the catch, which prints the trace and leaves the link colour
            // unchanged.
            MyGraph graph = NETopologyPanel.getInstance().getOltTopoPanel().getGraph();
            SubnetObject subnet = DesSubnet.getInstance().getSubnetObject(olt);
            DefaultNE ne = (DefaultNE) GlobalContext.getNeModel().getNEObj(subnet.getDn());
            // getDrillModel returns null when no drill-down model exists for the subnet node. Then
            // only the link property is set.
            Object tmp = graph.getDrillModel(ne);
            // The lookups run before this null check, so a null link still needs a valid subnet.
            if (link == null) {
                return;
            }
            // With no drill-down model only the Link's own FOREGROUND is set.
            if (tmp == null) {
                link.setProperty("FOREGROUND", color);
            } else if (tmp instanceof MyGraphModel) {
                link.setProperty("FOREGROUND", color);
                // getNeCell may find no cell for this link, and then only the link property
                // changes.
                DefaultGraphCell linkCell = NeCellFactory.getNeCell((MyGraphModel) tmp, link);
                if (linkCell != null) {
                    linkCell.getAttributes().put("linecolor", color);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新olt节点上的DRP环角色显示，文本格式为 "环号-角色,环号-角色"
     */
    public boolean updateDRPRole(String oltid, String drpid, RoleColorText rc) {
        // Merges one ring's role into the OLT balloon. Existing texts of the form
        // "ring-role,ring-role" are parsed into a map, the given ring is overwritten, and the text
        // is rebuilt in sorted order without "0" roles. Returns false only when no node is found.
        String role = rc.text;
        Color color = rc.color;
        // olt.getDn() runs before the node null check, so an unknown OLT id throws a
        // NullPointerException instead of returning false.
        OltObject olt = DesOlt.createSingleton().getOltById(Integer.valueOf(oltid));
        OltNode node = (OltNode) GlobalContext.getNeModel().getNEObj(olt.getDn());
        Map<String, String> map = new HashMap<String, String>();
        // A missing node returns false before any balloon is touched.
        if (node == null) {
            return false;
        }
        String text = "";
        boolean hasdrpring = false;
        // Every RoleBalloon with non-empty text is merged into the map, so a later balloon's entry
        // overrides an earlier one for the same ring.
        if (node.getAttachments().size() > 0) {
            for (int i = 0; i < node.getAttachments().size(); i++) {
                Object object = node.getAttachments().get(i);
                if (object instanceof RoleBalloon) {
                    RoleBalloon balloon = (RoleBalloon) object;
                    if (balloon.getText() != null && balloon.getText().length() > 0) {
                        // Each comma-separated piece must contain '-', otherwise array2[1] throws
                        // ArrayIndexOutOfBoundsException.
                        String[] array1 = balloon.getText().split(",");
                        for (int j = 0; j < array1.length; j++) {
                            String rolestr = array1[j];
                            String[] array2 = rolestr.split("-");
                            // hasdrpring is set once at least one pair has been parsed.
                            map.put(array2[0], array2[1]);
                            hasdrpring = true;
                        }
                    }
                }
            }
        }
        RoleBalloon ball = new RoleBalloon();
        // The new role overwrites any earlier role for the same ring id.
        if (hasdrpring) {//已经存在则合并后修改
            map.put(drpid, role);
            Object[] idarray = map.keySet().toArray();
            // The keys are strings, so the sort is lexical: "10" comes before "2". Existing
            // "1-X,3-Y" updated with ring "3" role "0" becomes "1-X".
            Arrays.sort(idarray);//升序
            boolean allzero = true;
            String newtext = "";
            for (int k = 0; k < idarray.length; k++) {
                String value = map.get(idarray[k]);
                if (!value.equals("0")) {
                    allzero = false;
                    if (newtext.equals("")) {
                        newtext = "" + idarray[k] + "-" + value;
                    } else {
                        newtext = newtext + "," + idarray[k] + "-" + value;
                    }
                }
            }
            // When every remaining role is "0", all attachments are removed, not only the balloon.
            if (allzero) {
                node.removeAllAttachment();
            } else {
                // The merged text replaces attachment 0. Its colour follows the "-R" rule, not
                // rc.color.
                RoleBalloon roleballoon = (RoleBalloon) node.getAttachments().get(0);
                roleballoon.setText(newtext);
                if (newtext.indexOf("-R") > -1) {
                    roleballoon.setColor(Color.magenta);
                } else {
                    roleballoon.setColor(Color.pink);
                }
            }
        } else if (!role.equals("0")) {
            // With no balloon yet, a role of "0" adds nothing. Any other role adds a balloon
            // "ring-role" in rc.color, so ring 3 with role "R" shows "3-R".
            node.addAttachment(ball);
            RoleBalloon roleballoon = (RoleBalloon) node.getAttachments().get(0);
            roleballoon.setText(drpid + "-" + role);
            roleballoon.setColor(color);
        }
        return true;
    }

    /**
     * Converts the numeric status to a RoleColorText and merges it into the OLT balloon. An
     * unknown code changes nothing, and a non-numeric status throws NumberFormatException to the
     * caller.
     */
    private void directUpdateRole(String oid, String ringid, String status) {
        // getRoleSeverity returns null for codes it does not know, which the test below catches.
        RoleColorText rct = RoleColorText.getRoleSeverity(Integer.parseInt(status));
        if (rct != null) {
            updateDRPRole(oid, ringid, rct);
        }
    }

    /**
     * Handles agent events 0xa035 and 0xa036. For 0xa035 the reported ring role is merged into the
     * balloon, then the same ring refresh as setLinkDRP runs for every OLT at the ends of this
     * OLT's links. For 0xa036 the single link on the reported back port is restyled. It returns
     * false for a null event and true otherwise.
     */
    private boolean drpChange(EventInfo agentDataEvent) throws Exception {
        if (agentDataEvent == null) {
            return false;
        }
        AgentEventObject obj = new AgentEventObject(agentDataEvent);
        if (obj == null) {
            return false;
        }

        DesODNLink instance = DesODNLink.getInstance();
        String linkDn = null;
        Link link = null;

        // Only events 0xa035 and 0xa036 are handled. Any other code returns true without changes.
        if (obj.getEventCode() == 0xa035) {//DRP环角色变化
            // The event fields carry the data: the source instance is the OLT DN, descInfo holds
            // the ring id and alarmContent holds the role code.
            String dn = agentDataEvent.sourceObjectInstance;
            String ringid = agentDataEvent.descInfo;
            String drpstatus = agentDataEvent.alarmContent;
            // The balloon is updated from the event first. The SNMP-based refresh below then
            // rebuilds it from the device tables.
            String id = OLTEquipRMInfo.getOLTIdStr(dn);
            // A non-numeric role code throws from here, and no link is restyled.
            directUpdateRole(id, ringid, drpstatus);

            Map<String, String> map = new HashMap<String, String>();
            Map<String, Integer> memap = new HashMap<String, Integer>();
            // The OLT ids at both ends of these links are gathered into a map, which removes
            // duplicates before the per-OLT pass.
            ODNLinkObject[] linkObjects = instance.getLinksByPort(dn);
            List<String> redline = new ArrayList<String>();
            for (int m = 0; m < linkObjects.length; m++) {
                String teastPortDn = linkObjects[m].getEastPortDn();
                String twestPortDn = linkObjects[m].getWestPortDn();
                String teastoltidstr = OLTEquipRMInfo.getOLTIdStr(teastPortDn);
                String twestoltidstr = OLTEquipRMInfo.getOLTIdStr(twestPortDn);
                String eastdn = OLTEquipRMInfo.getDNStr(Integer.valueOf(teastoltidstr));
                String westdn = OLTEquipRMInfo.getDNStr(Integer.valueOf(twestoltidstr));
                map.put(teastoltidstr, eastdn);
                map.put(twestoltidstr, westdn);
            }

            // From here on the steps match setLinkDRP: configuration read, state read, balloon
            // text, then green and red link styling with redline protecting red links.
            Iterator it = map.entrySet().iterator();
            while (it.hasNext()) {

                Map.Entry entry = (Map.Entry) it.next();
                id = (String) entry.getKey();
                dn = (String) entry.getValue();

                linkObjects = instance.getLinksByPort(dn);

                List<String> redportlist = new ArrayList<String>();
                List<String> greenportlist = new ArrayList<String>();
                Map<String, String> backportmap = new HashMap<String, String>();//backportdnstring,value-"ringid:backstate"
                //告警状态设置为红色，一般状态设置为绿色，如下获取状态信息
                try {
                    String[] FieldNamesDRPConfig = {
                        "rallevikDrpAdState",
                        "rallevikDrpBackPort",
                        "rallevikDrpCRCThreshold",
                        "rallevikDrpDomainIndex",
                        "rallevikDrpName",
                        "kylandDrpPort1",
                        "kylandDrpPort2",
                        "rallevikDrpPriority",};

                    StrNameValueType_ListHolder getDataDRP = new StrNameValueType_ListHolder();
                    // A failed configuration read, or one with no rows, moves on to the next OLT
                    // without restyling its links.
                    int ResultDRP = DesSnmpBasic.snmpGetBulk(Integer.valueOf(id), SNMPRMId.DrpCfg, new StrNameValueType(new String[0], new String[0]), FieldNamesDRPConfig, getDataDRP);
                    if (ResultDRP != 0) {
                        Debugger.getLogger().logError(EmsError.getError(ResultDRP));
                        continue;
                    }
                    if (getDataDRP.value == null) {
                        continue;
                    }

                    // Role texts keyed by numeric ring id, sorted before the balloon text is
                    // built.
                    Map<Integer, String> ringidandrolemap = new HashMap<Integer, String>();//此map用于判断是否设置OLT图标

                    for (int i = 0; i < getDataDRP.value.length; i++) {

                        String rallevikDrpAdState = getDataDRP.value[i].values[0];
                        if (rallevikDrpAdState.equals("1")) { //单环管理状态设置有效
                            String rallevikDrpBackPort = getDataDRP.value[i].values[1];
                            String rallevikDrpCRCThreshold = getDataDRP.value[i].values[2];
                            String rallevikDrpDomainIndex = getDataDRP.value[i].values[3];
                            String rallevikDrpName = getDataDRP.value[i].values[4];
                            String rallevikDrpPort1 = getDataDRP.value[i].values[5];
                            String rallevikDrpPort2 = getDataDRP.value[i].values[6];
                            String rallevikDrpPriority = getDataDRP.value[i].values[7];

                            String[] fieldnames = {
                                "rallevikDrpBackPortCRCRate",
                                "rallevikDrpBackPortLinkCheckState",
                                "rallevikDrpBackPortRoleState",
                                "rallevikDrpBackPortStpState",
                                "rallevikDrpChannelConvertTimes",
                                "rallevikDrpConvertTimes",
                                "kylandDrpPort1CRCRate",
                                "kylandDrpPort1LinkCheckState",
                                "kylandDrpPort1StpState",
                                "kylandDrpPort2CRCRate",
                                "kylandDrpPort2LinkCheckState",
                                "kylandDrpPort2StpState",
                                "rallevikDrpRoleState",
                                "rallevikDrpState",
                                "rallevikDrpStateDomainIndex",};
                            int idint = Integer.valueOf(id);

                            StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
                            int result = DesSnmpBasic.snmpGetBulk(idint, SNMPRMId.DrpState, new StrNameValueType(new String[0], new String[0]), fieldnames, getData);
                            if (result != 0) {
                                Debugger.getLogger().logError(EmsError.getError(result));
                            } else if (getData.value != null) {
                                // A state read with no rows is skipped silently. Only failed reads
                                // are logged.
                                for (int j = 0; j < getData.value.length; j++) {

                                    String rallevikDrpStateDomainIndex = getData.value[j].values[14].trim();
                                    if (rallevikDrpStateDomainIndex.equals(rallevikDrpDomainIndex)) { //判断单环ID唯一标识一致
                                        String rallevikDrpBackPortCRCRate = getData.value[j].values[0].trim();
                                        String rallevikDrpBackPortLinkCheckState = getData.value[j].values[1].trim();
                                        //背端口角色
                                        String rallevikDrpBackPortRoleState = getData.value[j].values[2].trim();
                                        //背端口状态
                                        String rallevikDrpBackPortStpState = getData.value[j].values[3].trim();
                                        String rallevikDrpChannelConvertTimes = getData.value[j].values[4].trim();
                                        String rallevikDrpConvertTimes = getData.value[j].values[5].trim();
                                        String rallevikDrpPort1CRCRate = getData.value[j].values[6].trim();
                                        String rallevikDrpPort1LinkCheckState = getData.value[j].values[7].trim();
                                        //端口1转发状态
                                        String rallevikDrpPort1StpState = getData.value[j].values[8].trim();
                                        String rallevikDrpPort2CRCRate = getData.value[j].values[9].trim();
                                        String rallevikDrpPort2LinkCheckState = getData.value[j].values[10].trim();
                                        //端口2转发状态
                                        String rallevikDrpPort2StpState = getData.value[j].values[11].trim();
                                        //单环的角色
                                        String rallevikDrpRoleState = getData.value[j].values[12].trim();
                                        String rallevikDrpState = getData.value[j].values[13].trim();

                                        if (!rallevikDrpRoleState.equals("")) {
                                            RoleColorText rct = RoleColorText.getRoleSeverity(Integer.parseInt(rallevikDrpRoleState));
                                            if (rct != null) {
                                                ringidandrolemap.put(Integer.valueOf(rallevikDrpStateDomainIndex), rct.text);
                                            }
                                        }

                                        //设置以下接口为对应告警状态 port1,port2,backport
                                        int tempPortId1;
                                        String port1slot;
                                        if (NumberHelper.isValidInt(rallevikDrpPort1)) {
                                            tempPortId1 = Integer.parseInt(rallevikDrpPort1);
                                            // Same slot rule as before: 0x0203 gives slot 2, and a
                                            // non-numeric port falls back to slot "1".
                                            port1slot = "" + (byte) ((tempPortId1 & 0xFF00) >> 8);
                                        } else {
                                            port1slot = "1";
                                        }

                                        int tempPortId2;
                                        String port2slot;
                                        if (NumberHelper.isValidInt(rallevikDrpPort2)) {
                                            tempPortId2 = Integer.parseInt(rallevikDrpPort2);
                                            port2slot = "" + (byte) ((tempPortId2 & 0xFF00) >> 8);
                                        } else {
                                            port2slot = "1";
                                        }

                                        int tempBackPortId;
                                        String backportslot;
                                        if (NumberHelper.isValidInt(rallevikDrpBackPort)) {
                                            tempBackPortId = Integer.parseInt(rallevikDrpBackPort);
                                            backportslot = "" + (byte) ((tempBackPortId & 0xFF00) >> 8);
                                        } else {
                                            backportslot = "1";
                                        }

                                        if (rallevikDrpPort1StpState.equals("2")) {//红色
                                            redportlist.add(DNHelper.DNToString(DNHelper.getDN(Integer.parseInt(id), Integer.valueOf(port1slot).intValue(), Integer.valueOf(rallevikDrpPort1).intValue(), 0)));
                                        } else if (rallevikDrpPort1StpState.equals("1")) {//绿色
                                            greenportlist.add(DNHelper.DNToString(DNHelper.getDN(Integer.parseInt(id), Integer.valueOf(port1slot).intValue(), Integer.valueOf(rallevikDrpPort1).intValue(), 0)));
                                        }
                                        if (rallevikDrpPort2StpState.equals("2")) {//红色
                                            redportlist.add(DNHelper.DNToString(DNHelper.getDN(Integer.parseInt(id), Integer.valueOf(port2slot).intValue(), Integer.valueOf(rallevikDrpPort2).intValue(), 0)));
                                        } else if (rallevikDrpPort2StpState.equals("1")) {//绿色
                                            greenportlist.add(DNHelper.DNToString(DNHelper.getDN(Integer.parseInt(id), Integer.valueOf(port2slot).intValue(), Integer.valueOf(rallevikDrpPort2).intValue(), 0)));
                                        }
                                        if (rallevikDrpBackPortStpState.equals("2")) {//红色
                                            redportlist.add(DNHelper.DNToString(DNHelper.getDN(Integer.parseInt(id), Integer.valueOf(backportslot).intValue(), Integer.valueOf(rallevikDrpBackPort).intValue(), 0)));
                                        } else if (rallevikDrpBackPortStpState.equals("1")) {//绿色
                                            greenportlist.add(DNHelper.DNToString(DNHelper.getDN(Integer.parseInt(id), Integer.valueOf(backportslot).intValue(), Integer.valueOf(rallevikDrpBackPort).intValue(), 0)));
                                        }
                                        String backportdnstr = DNHelper.DNToString(DNHelper.getDN(Integer.parseInt(id), Integer.valueOf(backportslot).intValue(), Integer.valueOf(rallevikDrpBackPort).intValue(), 0));
                                        backportmap.put(backportdnstr, "" + rallevikDrpStateDomainIndex + ":" + rallevikDrpBackPortRoleState);
                                    }
                                }
                            }
                        }
                    }
                    // Rings are ordered ascending and "0" roles are dropped, so {2:"Y", 1:"0"}
                    // gives "2-Y".
                    Object[] idarray = ringidandrolemap.keySet().toArray();//id排序后的角色状态，设置olt图标
                    Arrays.sort(idarray);//升序
                    String newtext = "";
                    boolean allzero = true;
                    for (int k = 0; k < idarray.length; k++) {
                        String value = ringidandrolemap.get(idarray[k]);
                        if (!value.equals("0")) {
                            allzero = false;
                            if (newtext.equals("")) {
                                newtext = "" + idarray[k] + "-" + value;
                            } else {
                                newtext = newtext + "," + idarray[k] + "-" + value;
                            }
                        }
                    }

                    OltObject olt = DesOlt.createSingleton().getOltById(Integer.valueOf(id));
                    //设置oltnode 告警显示
                    OltNode node = (OltNode) GlobalContext.getNeModel().getNEObj(olt.getDn());
                    // If no ring reports a non-zero role, all attachments of the OLT node are
                    // removed.
                    if (allzero) {
                        node.removeAllAttachment();
                    } else {
                        boolean hasdrpring = false;
                        if (node.getAttachments().size() > 0) {
                            for (int i = 0; i < node.getAttachments().size(); i++) {
                                Object object = node.getAttachments().get(i);
                                if (object instanceof RoleBalloon) {
                                    RoleBalloon balloon = (RoleBalloon) object;
                                    if (balloon.getText() != null) {
                                        hasdrpring = true;
                                        break;
                                    }
                                }
                            }
                        }
                        if (hasdrpring) {//已经存在则直接修改
                            RoleBalloon roleballoon = (RoleBalloon) node.getAttachments().get(0);
                            roleballoon.setText(newtext);

                            if (newtext.indexOf("-R") > -1) {
                                roleballoon.setColor(Color.magenta);
                            } else {
                                roleballoon.setColor(Color.pink);
                            }
                        } else {
                            node.removeAllAttachment();
                            RoleBalloon ball = new RoleBalloon();
                            node.addAttachment(ball);
                            RoleBalloon roleballoon = (RoleBalloon) node.getAttachments().get(0);
                            roleballoon.setText(newtext);

                            if (newtext.indexOf("-R") > -1) {
                                roleballoon.setColor(Color.magenta);
                            } else {
                                roleballoon.setColor(Color.pink);
                            }
                        }
                    }
                } catch (Exception ex) {
                    Debugger.getLogger().logError(ex.getMessage());
                }

                Object[] backportarray = null;
                if (backportmap != null && backportmap.keySet() != null) {
                    backportarray = backportmap.keySet().toArray();
                }

                // Green matches are applied before red ones, and links recorded in redline stay
                // flagged.
                for (int i = 0; i < linkObjects.length; i++) {

                    String eastPortDn = linkObjects[i].getEastPortDn();
                    String westPortDn = linkObjects[i].getWestPortDn();
                    NameComponent[] eastOlt = DNHelper.copyDN(eastPortDn, OLTEquipRMInfo.getInstance().getDNDepth());
                    String eastOltdn = DNHelper.DNToString(eastOlt);

                    NameComponent[] westOlt = DNHelper.copyDN(westPortDn, OLTEquipRMInfo.getInstance().getDNDepth());
                    String westOltdn = DNHelper.DNToString(westOlt);

                    boolean hasfinded = false;
                    String eastoltidstr = OLTEquipRMInfo.getOLTIdStr(eastPortDn);//东olt id
                    String westoltidstr = OLTEquipRMInfo.getOLTIdStr(westPortDn);

                    int intEastportNum = DesPort.createSingleton().getIntPortByDn(eastPortDn);
                    int intWestportNum = DesPort.createSingleton().getIntPortByDn(westPortDn);
                    int intEastSlotNo = RallevikPortIdHelper.getSlotNo(intEastportNum);
                    int intWestSlotNo = RallevikPortIdHelper.getSlotNo(intWestportNum);
                    int intEastPortNo = RallevikPortIdHelper.getPortNo(intEastportNum);
                    int intWestPortNo = RallevikPortIdHelper.getPortNo(intWestportNum);

                    if (greenportlist != null && greenportlist.size() > 0) {
                        //判断东西端口是否与greenportlist有交集
                        for (int jj = 0; jj < greenportlist.size(); jj++) {
                            String portstrdn = greenportlist.get(jj);
                            String oltidstr = OLTEquipRMInfo.getOLTIdStr(portstrdn);
                            int intPortNum = DesPort.createSingleton().getIntPortByDn(portstrdn);
                            int intPortNo = 0, intSlotNo = 0;
                            intPortNo = RallevikPortIdHelper.getPortNo(intPortNum);
                            intSlotNo = RallevikPortIdHelper.getSlotNo(intPortNum);

                            if (eastPortDn.equals(portstrdn) || westPortDn.equals(portstrdn) || ((oltidstr.equals(eastoltidstr)) && intPortNo == intEastPortNo && intSlotNo == intEastSlotNo)
                                    || ((oltidstr.equals(westoltidstr)) && intPortNo == intWestPortNo && intSlotNo == intWestSlotNo)) {

                                linkDn = linkObjects[i].getDn();
                                //刷新link对象
                                link = (Link) GlobalContext.getNeModel().getNEObj(linkDn);
                                if (link != null) {
                                    String backstate = "";
                                    if (backportarray != null) {
                                        for (int m = 0; m < backportarray.length; m++) {
                                            String pd = (String) backportarray[m];
                                            if (backportmap.get(pd) != null) {//判断backport
                                                String tmpoltidstr = OLTEquipRMInfo.getOLTIdStr(pd);
                                                int tmpintPortNum = DesPort.createSingleton().getIntPortByDn(pd);
                                                int tmpintPortNo = 0, tmpintSlotNo = 0;
                                                tmpintPortNo = RallevikPortIdHelper.getPortNo(tmpintPortNum);
                                                tmpintSlotNo = RallevikPortIdHelper.getSlotNo(tmpintPortNum);
                                                if (oltidstr.equals(tmpoltidstr) && intSlotNo == tmpintSlotNo && tmpintPortNo == intPortNo) {
                                                    if (eastoltidstr.equals(tmpoltidstr)) {
                                                        backstate = "east:" + backportmap.get(pd);
                                                        break;
                                                    } else if (westoltidstr.equals(tmpoltidstr)) {
                                                        backstate = "west:" + backportmap.get(pd);
                                                    }
                                                    break;
                                                }
                                            }
                                        }
                                    }

                                    // A link already red in this pass keeps its dash and gets flag
                                    // 1. Otherwise it is drawn solid with flag 0.
                                    if (!redline.contains(linkDn)) {
                                        link.setLineDashPattern(new float[]{2, 0});
                                        updataAlarmDisPlay1(link, dn, 0, backstate);
                                    } else {
                                        updataAlarmDisPlay1(link, dn, 1, backstate);
                                    }
                                    link = null;
                                    hasfinded = true;
                                    break;
                                }
                            }
                        }
                    }

                    //设置红颜色虚线
                    if (redportlist != null && redportlist.size() > 0) {
                        //判断东西端口是否与redportlist有交集
                        for (int jj = 0; jj < redportlist.size(); jj++) {//多个异常端口
                            String portstrdn = redportlist.get(jj);
                            String oltidstr = OLTEquipRMInfo.getOLTIdStr(portstrdn);
                            int intPortNum = DesPort.createSingleton().getIntPortByDn(portstrdn);
                            int intPortNo = 0, intSlotNo = 0;
                            intPortNo = RallevikPortIdHelper.getPortNo(intPortNum);
                            intSlotNo = RallevikPortIdHelper.getSlotNo(intPortNum);
                            if ((eastPortDn.equals(portstrdn) || westPortDn.equals(portstrdn)) || ((oltidstr.equals(eastoltidstr)) && intPortNo == intEastPortNo && intSlotNo == intEastSlotNo)
                                    || ((oltidstr.equals(westoltidstr)) && intPortNo == intWestPortNo && intSlotNo == intWestSlotNo)) {
                                linkDn = linkObjects[i].getDn();
                                link = (Link) GlobalContext.getNeModel().getNEObj(linkDn);
                                if (link != null) {
                                    String backstate = "";
                                    if (backportarray != null) {
                                        for (int m = 0; m < backportarray.length; m++) {
                                            String pd = (String) backportarray[m];
                                            if (backportmap.get(pd) != null) {
                                                String tmpoltidstr = OLTEquipRMInfo.getOLTIdStr(pd);
                                                int tmpintPortNum = DesPort.createSingleton().getIntPortByDn(pd);
                                                int tmpintPortNo = 0, tmpintSlotNo = 0;
                                                tmpintPortNo = RallevikPortIdHelper.getPortNo(tmpintPortNum);
                                                tmpintSlotNo = RallevikPortIdHelper.getSlotNo(tmpintPortNum);
                                                if (oltidstr.equals(tmpoltidstr) && intSlotNo == tmpintSlotNo && tmpintPortNo == intPortNo) {
                                                    if (eastoltidstr.equals(tmpoltidstr)) {
                                                        backstate = "east:" + backportmap.get(pd);
                                                        break;
                                                    } else if (westoltidstr.equals(tmpoltidstr)) {
                                                        backstate = "west:" + backportmap.get(pd);
                                                    }
                                                    break;
                                                }
                                            }
                                        }
                                    }

                                    //之后设置link对应的告警级别
                                    link.setLineDashPattern(new float[]{5, 2});
                                    // The link is added to redline after the dashed pattern is
                                    // set.
                                    updataAlarmDisPlay1(link, dn, 1, backstate);
                                    redline.add(linkDn);
                                    link = null;
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        } else if (obj.getEventCode() == 0xa036) {//DRP背端口角色变化
            // Back-port role change. The OLT id comes from the source DN, the ring id from the
            // description, and the content "portId:role" gives the back port. Any parse failure
            // lands in the empty catch, and true is still returned.
            try {
                String dn = agentDataEvent.sourceObjectInstance;
                String id = OLTEquipRMInfo.getOLTIdStr(dn);
                // parseUInteger reads the id text into an int.
                int oltId = UInteger.parseUInteger(id);
                // The ring id taken from the event description is only used in the balloon text.
                int wringId = UInteger.parseUInteger(obj.getEventDescription());
                // 事件内容格式: "背端口id:背端口角色"
                String context = obj.getEventContent();
                // The content must contain ':', otherwise array[1] throws and the change is
                // dropped.
                String[] array = context.split(":");
                int bportId = UInteger.parseUInteger(array[0]);
                int bPortRoleState = UInteger.parseUInteger(array[1]);
                int intPortNo = 0, intSlotNo = 0;
                // The back-port id is split into slot and port the same way as link ports, so the
                // two can be compared directly.
                intPortNo = RallevikPortIdHelper.getPortNo(bportId);
                intSlotNo = RallevikPortIdHelper.getSlotNo(bportId);

                // Links are found from the event's source DN.
                ODNLinkObject[] linkObjects = instance.getLinksByPort(dn);
                for (int i = 0; i < linkObjects.length; i++) {
                    String eastPortDn = linkObjects[i].getEastPortDn();
                    String westPortDn = linkObjects[i].getWestPortDn();
                    DNHelper.copyDN(eastPortDn, OLTEquipRMInfo.getInstance().getDNDepth());
                    DNHelper.copyDN(westPortDn, OLTEquipRMInfo.getInstance().getDNDepth());

                    boolean hasfinded = false;
                    String eastoltidstr = OLTEquipRMInfo.getOLTIdStr(eastPortDn);//东olt id
                    String westoltidstr = OLTEquipRMInfo.getOLTIdStr(westPortDn);

                    int intEastportNum = DesPort.createSingleton().getIntPortByDn(eastPortDn);
                    int intWestportNum = DesPort.createSingleton().getIntPortByDn(westPortDn);
                    int intEastSlotNo = RallevikPortIdHelper.getSlotNo(intEastportNum);
                    int intWestSlotNo = RallevikPortIdHelper.getSlotNo(intWestportNum);
                    int intEastPortNo = RallevikPortIdHelper.getPortNo(intEastportNum);
                    int intWestPortNo = RallevikPortIdHelper.getPortNo(intWestportNum);

                    // When the east end is on this OLT, only the east port is compared and the
                    // west end of that link is not examined.
                    if (eastoltidstr.equals(String.valueOf(oltId))) {
                        if (intSlotNo == intEastSlotNo && intPortNo == intEastPortNo) {
                            linkDn = linkObjects[i].getDn();
                            link = (Link) GlobalContext.getNeModel().getNEObj(linkDn);
                            if (link != null) {
                                // Role 3 draws the link solid with flag 0. Any other role draws
                                // the east side dashed with {5, 2}. Either way the method returns
                                // at the first matching link.
                                if (bPortRoleState == 3) {
                                    link.setLineDashPattern(new float[]{2, 0});
                                    updataAlarmDisPlay1(link, eastPortDn, 0, "east:" + wringId + ":" + bPortRoleState);
                                    return true;
                                }
                                // The east balloon text becomes "ring:" followed by the Messages
                                // text for this role.
                                link.setLineDashPattern(new float[]{5, 2});
                                updataAlarmDisPlay1(link, eastPortDn, 1, "east:" + wringId + ":" + bPortRoleState);
                            }
                            return true;
                        }
                    } else if (westoltidstr.equals(String.valueOf(oltId)) && intSlotNo == intWestSlotNo && intPortNo == intWestPortNo) {
                        // The west side is tested only when the east end belongs to another OLT.
                        // Its port must also match.
                        linkDn = linkObjects[i].getDn();
                        link = (Link) GlobalContext.getNeModel().getNEObj(linkDn);
                        if (link != null) {
                            if (bPortRoleState == 3) {
                                link.setLineDashPattern(new float[]{2, 0});
                                updataAlarmDisPlay1(link, westPortDn, 0, "west:" + wringId + ":" + bPortRoleState);
                                return true;
                            }
                            // For a non-3 role the west branch uses ILegend.DEFAULT_DASHPATTERN,
                            // while the east branch uses {5, 2}.
                            link.setLineDashPattern(ILegend.DEFAULT_DASHPATTERN);
                            updataAlarmDisPlay1(link, westPortDn, 1, "west:" + wringId + ":" + bPortRoleState);
                        }
                        return true;
                    }
                }
            } catch (Exception ex) {
            }
        }
        // Reached when no link matched, when the code was 0xa035, or when the 0xa036 parsing
        // failed.
        return true;
    }

    /**
     * @param link
     * @param portDn
     * @param flag   1:故障   0:正常
     */
    private void updataAlarmDisPlay(Link link, String portDn, int flag) {

        // Reads the link's two BalloonOnLine attachments and changes nothing. Every caller's link
        // must still carry at least two attachments, each a BalloonOnLine, because both are cast.
        BalloonOnLine ballOne = (BalloonOnLine) link.getAttachments().get(0);
        BalloonOnLine ballTwo = (BalloonOnLine) link.getAttachments().get(1);
    }

    /**
     * Only the flag reaches the balloon. link and portDn do not affect the result.
     */
    private void setBallColor(Link link, BalloonOnLine ball, String portDn, int flag) {

        ball.setFlag(flag);
    }

    /**
     * For each end whose DN starts with OltDn and has no live alarm at exactly that DN, calls
     * updataAlarmDisPlay with the given flag.
     */
    private void updataCommunicateFaultDisplay(Link link, String OltDn, String eastPortDn, String westPortDn, int flag) {
        // startsWith is a prefix test on the DN text, not a comparison of DN components.
        if (eastPortDn.startsWith(OltDn)) {
            if (!isExistLinkDown(eastPortDn)) {
                updataAlarmDisPlay(link, eastPortDn, flag);
            }
        }
        if (westPortDn.startsWith(OltDn)) {
            if (!isExistLinkDown(westPortDn)) {
                updataAlarmDisPlay(link, westPortDn, flag);
            }
        }
    }

    /**
     * 判断该端口是否存在活动告警,如果存在返回true
     */
    private boolean isExistLinkDown(String portDn) {

        // Scans every live alarm and returns true at the first one whose DN string equals portDn
        // exactly. The cost grows with the number of live alarms.
        Collection alarmAll = DesAlarmMonitor.getInstance().getAllLiveAlarm();
        Iterator iterator = alarmAll.iterator();
        while (iterator.hasNext()) {
            AlarmObject alarm = (AlarmObject) iterator.next();
            String alarmDn = AlarmEventHelper.getDNString(alarm);
            if (alarmDn.equals(portDn)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 由类型分析判断,两个里面只要有个链路就认为可以
     */
    public boolean GetLinkDNAlarm(OltNode eastOltNode, OltNode westOltNode, String eastPortDn, String westPortDn, AlarmObject curAlarm)
            throws Exception {
        // curAlarm must be on one of the two OLTs, otherwise the answer is false without scanning.
        // Then true if either end port has a live port-range alarm.
        if (!((curAlarm.getOltId() == eastOltNode.getNodeInfo().getId())
                || (curAlarm.getOltId() == westOltNode.getNodeInfo().getId()))) {
            return false;
        }

        if (IsExistedAlarm(eastOltNode, eastPortDn)
                || IsExistedAlarm(westOltNode, westPortDn)) {
            return true;
        }
        return false;
    }

    /**
     * 由类型分析判断
     */
    public boolean IsExistedAlarm(OltNode oltNode, String portDn)
            throws Exception {
        // Looks for a live alarm in the two port ranges on this OLT whose slot and port equal
        // those of portDn. The OLT is compared by numeric id, not by DN.
        Collection alarmAll = DesAlarmMonitor.getInstance().getAllLiveAlarm();
        Iterator iterator = alarmAll.iterator();
        while (iterator.hasNext()) {
            AlarmObject alarm = (AlarmObject) iterator.next();

            // Alarms on other OLTs are skipped before any port parsing.
            if (alarm.getOltId() == oltNode.getNodeInfo().getId()) {
                if ((alarm.getAlarmType() >= 0x8001 && alarm.getAlarmType() <= 0x800c) || (alarm.getAlarmType() >= 0x8101 && alarm.getAlarmType() <= 0x810a)) {
                    String dn = AlarmEventHelper.getDNString(alarm);
                    int intPortNum = DesPort.createSingleton().getIntPortByDn(dn);
                    int intPortNo = 0;
                    int intSlotNo = 0;
                    intPortNo = RallevikPortIdHelper.getPortNo(intPortNum);
                    intSlotNo = RallevikPortIdHelper.getSlotNo(intPortNum);

                    // The port of portDn is parsed again for each candidate alarm, and only slot
                    // and port are compared.
                    intPortNum = DesPort.createSingleton().getIntPortByDn(portDn);
                    int intPortNo1 = 0;
                    int intSlotNo1 = 0;
                    intPortNo1 = RallevikPortIdHelper.getPortNo(intPortNum);
                    intSlotNo1 = RallevikPortIdHelper.getSlotNo(intPortNum);
                    if (intSlotNo1 == intSlotNo && intPortNo1 == intPortNo) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Feeds one alarm to every alert channel, in this order: the alarm table, the toolbar count
     * bar, the bell, speech, and the node's alarm display. A null data field stops before any of
     * them.
     */
    private void doAlarm(AlarmDataEvent eventInfo) {
        final AlarmObject alarmObject = (AlarmObject) eventInfo.getData();
        if (alarmObject == null) {
            return;
        }

        // The table receives the whole event, so it can tell additions from deletions.
        getVcAlarmPanel().addNewAlarmEvent(eventInfo);

        AlarmEventInfoHelper.refreshAlarmCountBarByAlarm(eventInfo,
                MainToolBar.getMainToolBar().getAlarmCountBar());

        // The bell player gets every event type passed here. Speech below handles only new and
        // cleared alarms.
        AlarmBellPlayer.getInstance().processAlarmEvent(eventInfo);
        handleSpeakAlarm(alarmObject, eventInfo.getType());

        // A null DN stops here, after the tables and alerts have already been updated.
        String dn = AlarmEventHelper.getDNString(alarmObject);
        if (dn == null) {
            return;
        }
        DefaultNE node = (DefaultNE) GlobalContext.getNeModel().getNEObj(dn);
        if (node != null) {
            AlarmEventInfoHelper.refreshNodeAlarm(eventInfo, node);
        } else {
            Debugger.getLogger().logDebug(
                    "AMBackGround:doAlarm()收到dn=" + dn
                    + "网元告警，但该网元不存在 eventinfo.getSourceInstance="
                    + eventInfo.getSourceInstance());
        }

    }

    /**
     * Builds speech text "source,type" from the OLT, slot, port and alarm type. Cleared alarms get
     * the Messages "Resume" text appended. Any event type other than NEW_ALARM or DELETE_ALARM
     * returns before anything is queued.
     */
    public void handleSpeakAlarm(AlarmObject alarmObject, int eventstate) {
        int type = alarmObject.getAlarmType();
        byte slotid = alarmObject.getSlotId();
        int portid = alarmObject.getPortId();
        int oltid = alarmObject.getOltId();
        String alarmsource = SourceInstanceHelper.getSourcetoSpeak(oltid, slotid, portid, type);
        String alarmtype = "" + AlarmTypeHelper.from_int(type);
        String alarmtext = alarmsource + "," + alarmtype;
        // Only new and cleared alarms are spoken.
        switch (eventstate) {
            case AlarmDataEvent.NEW_ALARM:
                break;
            case AlarmDataEvent.DELETE_ALARM:
                alarmtext = alarmtext + "," + Messages.getString("Resume");
                break;
            default:
                return;//不是上面那两个值就不用处理
        }
        System.out.println("alarmtext=" + alarmtext);
        // The text is printed to standard output and sent to the sound queue.
        SoundReceiveQue.getInstance().getSoundReceiveQue().send(alarmtext);
    }

    /**
     * Callback of the event notify interface. Only entries with isEvent set go to dealEvent,
     * exceptions are logged, and 0 is always returned.
     */
    public int eventNotify(EventInfo eventInfo) {

        Debugger.getLogger().logDebug(
                "[AMBackGround.eventNotify] : --- Going into eventNotify ---");

        try {

            // isEvent is a public field of EventInfo, not a method.
            if (eventInfo.isEvent) {

                dealEvent(eventInfo);
            }
        } catch (Exception ex) {

            Debugger.getLogger().logExcept("", ex);
        }

        // The return value is 0 even when handling threw.
        return 0;
    }

    /**
     * DataObserver callback for all three sources. Non-event data goes to dealAlarm. Events are
     * routed by comparing the source with the two log singletons by identity, and events from any
     * other source are ignored.
     */
    public void doDataEvent(DataEvent e) {

        // A non-event DataEvent must be an AlarmDataEvent, or the cast throws.
        if (!e.isEvent()) {// alarm
            dealAlarm((AlarmDataEvent) e);
        } else if (e.isEvent()) {// event

            // Source identity decides the table. The payload must be an EventInfo.
            if (e.getSource() == DesEmsEventLog.getInstance()) {
                dealEmsEvent((EventInfo) e.getData());
            }

            if (e.getSource() == DesAgentEventLog.getInstance()) {

                dealAgentEvent((EventInfo) e.getData());
            }
        }
    }

    /**
     * Runs drpChange on a new thread for each event and swallows any exception, so the caller
     * never waits on the SNMP reads.
     */
    private void dealAgentEventTopo(final EventInfo eventInfo) {
        // Each call starts a fresh thread, with no pooling or ordering between events.
        Thread th = new Thread(new Runnable() {

            public void run() {
                try {
                    drpChange(eventInfo);
                } catch (Exception ex) {

                }
            }
        });

        th.start();
    }

    /**
     * EMS events are only added to their table.
     */
    private void dealEmsEvent(EventInfo eventInfo) {
        getVcEventInfoTablePanel().addNewEvent(eventInfo);
    }

    /**
     * Every agent event becomes a table row. Code 0xa035 also refreshes the OLT node's master flag
     * using alarmContent.
     */
    private void dealAgentEvent(EventInfo eventInfo) {
        getVcDeviceEventInfoTablePanel().addNewEvent(eventInfo);
        // 事件触发olt的主备状态刷新
        if (eventInfo.alarmCode == 0xa035) {
            // The OLT id of the source DN must parse as an int, or NumberFormatException leaves
            // this method after the row was already added to the table.
            int oltid = Integer.valueOf(OLTEquipRMInfo.getOLTIdStr(eventInfo.sourceObjectInstance));
            AMNETopology.getInstance().refreshOltNodeMasterFlag(oltid, eventInfo.alarmContent);
        }
    }

    /**
     * Returns how many rows to delete: 0 below MAXROW, ROWONCEDELETE from MAXROW up to MAXROW +
     * ROWONCEDELETE, and the excess over MAXROW above that. For example 499 gives 0, 550 gives
     * 100, 600 gives 100, and 650 gives 150.
     */
    private int getNumber(int row) {
        if (row < MAXROW) {
            return 0;
        } else if (row > MAXROW + ROWONCEDELETE) {
            row = row - (MAXROW);
        } else {
            row = ROWONCEDELETE;
        }
        return row;
    }

    /**
     * The count is taken on the calling thread, and the removal is posted to the Swing event
     * thread. Rows added in between are not counted.
     */
    private void check(final AbstractTablePanel panel) {
        final int rowDelete = getNumber(panel.getRowCount());
        if (rowDelete == 0) {
            return;
        }
        // invokeLater queues the removal and returns at once.
        SwingUtilities.invokeLater(new Runnable() {

            public void run() {
                panel.removeRows(rowDelete);
            }
        });
    }

    /**
     * Only the alarm table is trimmed. The two event tables are not checked here.
     */
    private void checkAlarm() {
        check(getVcAlarmPanel());
    }

    /**
     * Timer hook; it currently does only the alarm check.
     */
    private void dealTimer() {
        checkAlarm();
    }

    /**
     * javax.swing.Timer fires on the Swing event thread every INTERVAL milliseconds once started,
     * and each tick trims the alarm table.
     */
    private Timer timer = new Timer(INTERVAL, new ActionListener() {

        public void actionPerformed(ActionEvent actionEvent) {
            dealTimer();
        }
    });

    /**
     * Rebuilds the topology links shown in the OLT panel. It is called from timerTask.run.
     */
    private void timerWork() {
        AMNETopology.getInstance().refreshTopoLink(NETopologyPanel.getInstance().getOltTopoPanel());
    }
}
