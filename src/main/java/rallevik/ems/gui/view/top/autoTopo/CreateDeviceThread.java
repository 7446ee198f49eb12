/*
 * Runs the automatic topology pass for one or more queued IP ranges. Once the ping thread reports
 * that the current range has been fully probed, it creates a placeholder device for each
 * responding address that is not yet known. It then identifies each new device over SNMP and
 * rewrites its type, name, MAC and hardware text. Finally it records every device's interface
 * addresses, refreshes MAC data, reloads the device list, and lays out and refreshes the topology.
 * Shared instance fields carry state between steps: DESCINFO and qxMacAddr pass SNMP values into
 * the next create call, curOltId hands out ids, and finishIpSet marks addresses to skip. The
 * constructor or setIp must run before run(), because they fix segmentSize and subNetId.
 */
package rallevik.ems.gui.view.top.autoTopo;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.lang.UInteger;
import com.rallevik.commons.utility.net.IpAddressConverter;
import com.rallevik.graph.network.DefaultNE;
import com.rallevik.graph.network.GraphPanel;
import com.rallevik.graph.plugin.basic.PluginUtilFactory;
import com.rallevik.graph.ui.GlobalContext;
import com.rallevik.graph.util.BalloonOnLine;
import com.rallevik.imtp.shared.orb.error.ORBException;

import java.util.Calendar;
import java.util.Collection;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import rallevik.ems.common.idlmap.OLTEquip_SetSysInfo;
import rallevik.ems.common.idlmap.OrbSeqStringHolder;
import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.common.idlmap.StrNameValueTypeHolder;
import rallevik.ems.common.idlmap.StrNameValueType_ListHolder;
import rallevik.ems.common.idlmap._QueryAllDevicesStub;
import rallevik.ems.common.macro.DeviceType;
import rallevik.ems.common.rminfo.topo.SubnetRMInfo;
import rallevik.ems.common.template.topo.AutoTopoProperties;
import rallevik.ems.common.utility.EmsServerCfgInfo;
import rallevik.ems.gui.common.enumerus.OLTLogState;
import rallevik.ems.gui.common.snmp.SNMP_NameValueType;
import rallevik.ems.gui.common.snmp.SnmpDataTypeHelper;
import rallevik.ems.gui.model.install.DesSnmpBasic;
import rallevik.ems.gui.model.install.equipNe.oltEquip.DesOlt;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.model.install.odnlink.DesODNLink;
import rallevik.ems.gui.model.install.odnlink.ODNLinkObject;
import rallevik.ems.gui.model.user.userAccountMgr.UserAccountMgr_m;
import rallevik.ems.gui.view.snmp.SNMPRMId;
import rallevik.ems.gui.view.top.item.link.Link;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;
import rallevik.ems.gui.view.top.mainTop.neMap.AMNETopology;
import rallevik.ems.gui.view.top.mainTop.neMap.Messages;
import rallevik.ems.gui.view.top.mainTop.neMap.NETopologyPanel;

/**
 * 搜索到设备建立异步线程
 */
public class CreateDeviceThread implements Runnable {

    private HashSet LinkedOltIp;
    /**
     * Bounds of the range set through the constructor or setIp. For every later queued range,
     * run() reads the bounds from the queue head instead and only recomputes segmentSize from
     * them.
     */
    private String strStartIp;
    private String strEndIp;
    /**
     * Number of addresses in the current range, counting both ends. run() waits until the ping
     * thread's flag reaches this value, and recomputes it whenever it moves on to the next queued
     * range.
     */
    private int segmentSize;
    /**
     * Array snapshots of the responding addresses and of the addresses created in this range.
     * Taking them as arrays lets the loops index a fixed list while the underlying sets keep
     * changing.
     */
    private Object[] linkedOlts, newlinkedOlt;
    /**
     * CONNWAY and LOCATION are copied unchanged into every device built by the three create
     * methods.
     */
    private final String CONNWAY = ""; // 连接方式
    private final String LOCATION = ""; // 指定设备位置信息
    /**
     * Carries the SNMP description from the read that sets it to the create or update that uses
     * it. Each create method resets it to empty after createOLT, and changeOltDisplay clears it
     * before reading the next device.
     */
    private String DESCINFO = ""; // 设备描述信息
    /**
     * Set from the SNMP name by changeOltDisplay, and reset to empty for each device it handles.
     */
    private String NAME = "";
    /**
     * Fixed mask given to every device created here, whatever range is being searched.
     */
    private final String IPMASK = "255.255.255.0"; // IP Mask信息
    /**
     * A non-empty value is used as the new device's MAC, and the SNMP walk that would otherwise
     * fill it is skipped. A leading 0x is dropped before the value is stored. Each create method
     * clears the field after createOLT.
     */
    private String qxMacAddr = ""; // 设备MAC可以从网络获得，也可以用户自己指定

    /**
     * Id for the next device created. run() seeds it from the highest existing id, and each create
     * method increments it after createOLT, so devices created one after another get consecutive
     * ids.
     */
    private int curOltId; // 设备ID号
    /**
     * Subnet key in comma-wrapped form, with "," for the main net. It is written into each created
     * device's subnet list, and run() compares it with "," to pick which panel to lay out.
     */
    private String subNetId;

    /**
     * Devices keyed by IP address string. run() fetches it again at several points, because
     * devices created or retyped in between must be visible to the later lookups by address.
     */
    private Hashtable allOltTable; // 设备集合
    /**
     * Devices of allOltTable as a set. getFoundNewOltSet rebuilds it before the address refresh,
     * and run() clears it at the end of each range.
     */
    private HashSet allOltSet;

    // 所有端口DN以ODNLink方式连接
    private HashSet allOltDnHasLinkSet = new HashSet();
    /**
     * Addresses already deleted, recreated or registered during this range. run() skips
     * changeOltDisplay for any address in this set. It is cleared together with the other
     * per-range sets when a range finishes.
     */
    private HashSet<String> finishIpSet = new HashSet<String>();
    /**
     * Addresses for which this thread created a placeholder device in the current range; the
     * identify step walks only these.
     */
    private HashSet newlinkedOltSet = new HashSet();

    /**
     * Leaves the range, segmentSize and subNetId unset, so setIp must be called before run().
     */
    public CreateDeviceThread() {

    }

    /**
     * Stores the range, computes segmentSize, resolves the subnet key from the panel currently
     * shown, and saves the range as that subnet's last auto-topology setting. getCurSubNetId has
     * to run before the properties lookup, because it is what fills subNetId.
     */
    public CreateDeviceThread(String startIp, String endIp) {
        this.strStartIp = startIp;
        this.strEndIp = endIp;
        long longStartIp = IpAddressConver.getLongIpByStr(strStartIp);
        long longEndIp = IpAddressConver.getLongIpByStr(strEndIp);
        // Inclusive count: numeric ends that differ by 9 give a segmentSize of 10.
        segmentSize = (int) (longEndIp - longStartIp + 1);

        // The subnet comes from whichever subnet the topology panel shows at this moment, not from
        // the range.
        String subNetDn = NETopologyPanel.getInstance().getCurrentSubnetDn();
        getCurSubNetId(subNetDn);

        AutoTopoProperties atp = UserAccountMgr_m.autotopoHelper.getAutoTopoProperties(subNetId);
        atp.setAutoTopoLast(subNetId);
        // The range is saved in "start:end" form.
        atp.setTopoProperties(startIp + ":" + endIp);
        UserAccountMgr_m.autotopoHelper.save(atp);
    }

    /**
     * Does the same steps as the two-argument constructor, so an instance built with the default
     * constructor can be given a range before run().
     */
    public void setIp(String startIp, String endIp) {

        this.strStartIp = startIp;
        this.strEndIp = endIp;
        long longStartIp = IpAddressConver.getLongIpByStr(strStartIp);
        long longEndIp = IpAddressConver.getLongIpByStr(strEndIp);
        segmentSize = (int) (longEndIp - longStartIp + 1);

        String subNetDn = NETopologyPanel.getInstance().getCurrentSubnetDn();
        getCurSubNetId(subNetDn);

        AutoTopoProperties atp = UserAccountMgr_m.autotopoHelper.getAutoTopoProperties(subNetId);
        atp.setAutoTopoLast(subNetId);
        atp.setTopoProperties(startIp + ":" + endIp);

        UserAccountMgr_m.autotopoHelper.save(atp);
    }

    /**
     * One stub is shared by every instance and bound once, when the class loads.
     */
    private final static _QueryAllDevicesStub queryDevices = new _QueryAllDevicesStub();

    static {
        try {
            // A bind failure is only logged; class loading still completes.
            queryDevices.bind();
        } catch (ORBException ex) {
            Debugger.getLogger().logExcept("CreateDeviceThread: ", ex);
        }
    }

    /**
     * Asks the server to reload its device list from the database. Any exception is logged rather
     * than thrown.
     */
    public void handleStopTopo() {
        try {
            queryDevices.QueryAllDeviceFromDB();
        } catch (Exception e) {
            Debugger.getLogger().logError("Syn serche device alarm fail");
        }

    }

    /**
     * Polls every five seconds while the queue of IP ranges is not empty. When the ping count
     * reaches segmentSize, one full pass runs: create, identify, address refresh, MAC lookup and
     * database reload. It then finishes the job if this is the last range, or starts the next
     * queued range. The loop ends when the queue empties or through the break once no range is
     * left.
     */
    public void run() {

        // Seeded once per run rather than per range, so ids keep increasing across ranges.
        curOltId = AllRealOltCollection.getMaxOltId();

        // Device count taken before anything is created. Zero means the topology was empty, which
        // triggers the automatic layout at the end.
        int oltsnum = AllRealOltCollection.getAllOltTable().size();

        while (!AutoTopoProcessPanel.ipsegList.isEmpty()) {

            // 该线程判断搜索（ping）是否已经结束
            try {
                // An interruption is swallowed, so this wait cannot be used to stop the thread
                // early.
                Thread.sleep(5000);
            } catch (InterruptedException e) {
                // 可以抛出InterruptedException异常
            }

            // Number of addresses the ping thread has processed so far, compared with segmentSize
            // for the current range.
            int flag = RallevikPingThread.instance.getFlag();

            // 搜索线程执行结束，开始创建设备
            if (flag >= segmentSize) {

                AutoTopoProcessPanel.getInstance().setFoundIpTable(
                        new java.util.Date().toLocaleString() + "     "
                                + "***** Ping finished *****");

                // Addresses that answered the ping for this range; linkedOlts holds an array copy
                // of them.
                HashSet set = getLinkedOlt();
                // 获取已经linked的所有设备的IP地址
                linkedOlts = set.toArray();
                // 获取所有已经创建的设备的IP
                allOltTable = AllRealOltCollection.getAllOltTable();

                // 开始新增设备过程
                AutoTopoProcessPanel.getInstance().setFoundIpTable(
                        new java.util.Date().toLocaleString() + "     "
                                + "***** Create devices started *****");

                // For each responder, the code skips it if a device with that IP already exists,
                // or if the address is already recorded as one of a known device's interface
                // addresses. Otherwise it creates a placeholder of type 1000 and remembers the
                // address for the identify step.
                for (int i = 0; i < linkedOlts.length; i++) {
                    // 如果该设备已经存在于oltTable中，则跳过创建新设备步骤
                    OltObject specifyOlt = (OltObject) AllRealOltCollection.getAllOltTable().get(
                            linkedOlts[i].toString());

                    if (specifyOlt != null) {
                        AutoTopoProcessPanel.getInstance().setFoundIpTable(
                                new java.util.Date().toLocaleString() + "     "
                                        + linkedOlts[i].toString() + " has existed");

                    } else {
                        // The existed-address set also holds addresses found in other devices' IP
                        // tables, which have no device of their own, so those are not created as
                        // separate devices.
                        if (AMNETopology.getInstance().getHasExistedIPAddrSet().contains(
                                linkedOlts[i].toString())) {
                            AutoTopoProcessPanel.getInstance().setFoundIpTable(
                                    new java.util.Date().toLocaleString() + "     "
                                            + linkedOlts[i].toString() + " has existed");
                            continue;
                        }
                        // 支持静默创建，创建完成后默认同步状态 (IP地址和SNMP共同体)
                        createOlt(linkedOlts[i].toString(), 1000);

                        newlinkedOltSet.add(linkedOlts[i].toString());

                    }// end if
                }// end for

                // 创建同步 5秒后开始执行
                try {
                    // Pause before the table is fetched again below, so that fetch can include the
                    // devices just created.
                    Thread.sleep(5000);
                } catch (InterruptedException e) {
                    // 可以抛出InterruptedException异常
                    e.printStackTrace();
                }

                /**
                 * ***********************************------sysName与IP地址同步更新 ---刷新当前oltTable表
                 * 获取新增的设备IP集合
                 */

                newlinkedOlt = newlinkedOltSet.toArray();
                // Fetched again so that changeOltDisplay can find the new placeholders by their IP
                // address.
                allOltTable = AllRealOltCollection.getAllOltTable();

                AutoTopoProcessPanel.getInstance().setFoundIpTable(
                        new java.util.Date().toLocaleString() + "     "
                                + "***** Create devices finished *****");
                AutoTopoProcessPanel.getInstance().setFoundIpTable(
                        new java.util.Date().toLocaleString() + "     "
                                + "***** Identify devices started *****");

                // Each newly created address is identified once. Addresses already marked
                // finished, for example deleted earlier as another device's interface address, are
                // skipped. An exception for one device is printed and the loop continues with the
                // next.
                for (int i = 0; i < newlinkedOlt.length; i++) {
                    try {

                        AutoTopoProcessPanel.getInstance().setFoundIpTable(
                                new java.util.Date().toLocaleString() + "     "
                                        + "Identify device :" + newlinkedOlt[i].toString());

                        if (!finishIpSet.contains(newlinkedOlt[i].toString())) {
                            changeOltDisplay(newlinkedOlt[i].toString());
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                // 创建同步 5秒后开始执行
                try {
                    Thread.sleep(5000);
                } catch (InterruptedException e) {
                    // 可以抛出InterruptedException异常
                    e.printStackTrace();
                }

                // Guards the finish message in case the progress panel is gone by now.
                if (AutoTopoProcessPanel.getInstance() != null) {
                    AutoTopoProcessPanel.getInstance().setFoundIpTable(
                            new java.util.Date().toLocaleString() + "     "
                                    + "***** Identify devices finished *****");
                }

                // 获取更新后的所有设备表
                allOltTable = AllRealOltCollection.getAllOltTable(subNetId);

                // Rebuilds allOltSet from the subnet table just fetched, then collects both end
                // port DNs of every existing link.
                getFoundNewOltSet();
                getAllLinksPortDn();

                Object[] allOlts = allOltSet.toArray();

                /**
                 * IP地址追加刷新
                 */
                for (int i = 0; i < allOlts.length; i++) {

                    // For each online device whose type is not 1000, the code reads ipAddrTable
                    // and maps each reported address to the device. If nothing qualifies, the read
                    // fails, or the device is offline or still type 1000, only its own IP is
                    // mapped. Any error for one device is swallowed.
                    try {
                        OltObject olt = ((OltObject) allOlts[i]);

                        // 只有三层交换机才支持IpAddrTable
                        if ((olt.getDeviceType() != 1000) && olt.isOnlined()) {
                            String[] fieldnames = { "ipAdEntAddr" };
                            StrNameValueType_ListHolder tgetData = new StrNameValueType_ListHolder();

                            // Bulk read of the ipAdEntAddr column of the device's address table; a
                            // result of 0 means success.
                            int result = DesSnmpBasic.snmpGetBulk(olt.getId(),
                                    SNMPRMId.ipAddrTable,
                                    new StrNameValueType(new String[0], new String[0]), fieldnames,
                                    tgetData);
                            if (result == 0 && tgetData.value != null) {
                                // Counts the addresses that qualify; zero makes the device's own
                                // IP the fallback below.
                                int sum = 0;

                                for (int l = 0; l < tgetData.value.length; l++) {

                                    String ipAdEntAddr = tgetData.value[l].values[0].trim();
                                    if (!ipAdEntAddr.startsWith("127") && !ipAdEntAddr.equals("0.0.0.0")) {
    /*
     * 更新Layer3_switch_table
     */
                                        AutoTopoProcessPanel.getInstance().setFoundIpTable(
                                                new java.util.Date().toLocaleString() + "     "
                                                        + " Device " + olt.getIpAddr()
                                                        + " contains IP: " + ipAdEntAddr);
                                        AMNETopology.getInstance().getLayer3_switch_table().put(
                                                ipAdEntAddr, olt);
                                        AMNETopology.getInstance().getHasExistedIPAddrSet().add(
                                                ipAdEntAddr);

                                        sum++;
                                    } else {

                                        continue;

                                    }// end if

                                }
                                // With no usable address in the table, the device is still
                                // reachable by its management IP through the layer-3 table.
                                if (sum == 0) {
                                    AMNETopology.getInstance().getLayer3_switch_table().put(
                                            olt.getIpAddr(), olt);
                                    AMNETopology.getInstance().getHasExistedIPAddrSet().add(
                                            olt.getIpAddr());
                                }
                            } else {
                                AMNETopology.getInstance().getLayer3_switch_table().put(
                                        olt.getIpAddr(), olt);
                                AMNETopology.getInstance().getHasExistedIPAddrSet().add(
                                        olt.getIpAddr());
                            }
                        } else {
                            AMNETopology.getInstance().getLayer3_switch_table().put(olt.getIpAddr(),
                                    olt);
                            AMNETopology.getInstance().getHasExistedIPAddrSet().add(olt.getIpAddr());
                        }
                    } catch (Exception ex) {

                    }
                }
                /**
                 * 找出当前设备下的mac地址
                 */
                for (int i = 0; i < allOlts.length; i++) {
                    try {
                        // Errors are ignored per device, so one failing device does not stop the
                        // MAC lookup for the rest.
                        AMNETopology.getInstance().findmac((OltObject) allOlts[i]);
                    } catch (Exception e) {
                    }
                }
                // 创建同步 5秒后开始执行
                try {
                    Thread.sleep(5000);
                } catch (InterruptedException e) {
                    // 可以抛出InterruptedException异常
                    e.printStackTrace();
                }
                // 更新device表
                try {
                    // Reloads the server's device list after the creates and updates above; a
                    // failure is only logged.
                    queryDevices.QueryAllDeviceFromDB();
                } catch (Exception e) {
                    Debugger.getLogger().logError("Syn serche device alarm fail");
                }

                // 判断时候要进行下一个区间搜索
                if (AutoTopoProcessPanel.ipsegList.size() == 1) {
                    // 搜索完成，IP队列出队
                    AutoTopoProcessPanel.ipsegList.remove(0);

                    // Last range: the head of the queue has just been removed, and the end of auto
                    // topology is signalled. When more ranges are queued, only the head is
                    // removed, and layout and link refresh are skipped.
                    DesAutotopBasic.AutotopSetEnd(new OrbSeqStringHolder());

                    // 当搜索前没有设备时，开始执行拓扑布局
                    if (oltsnum == 0) {
                        // Layout runs only when there were no devices at the start of run().
                        AutoTopoProcessPanel.getInstance().setFoundIpTable(
                                new java.util.Date().toLocaleString() + "     "
                                        + "***** Topology Layout started *****");
                        // Only GraphPanel instances are considered. The panel's simple class name
                        // decides whether it is the main-net view or the subnet view. Only the
                        // view matching subNetId is laid out, and the loop stops after the first
                        // one handled.
                        Map panels = PluginUtilFactory.getInstance().getPluginPanels();

                        Collection collection = panels.values();
                        Iterator iter = collection.iterator();
                        while (iter.hasNext()) {
                            Object panel = iter.next();

                            if (!(panel instanceof GraphPanel)) {// 现在所有的TreePanel也都加入这个panels的导致。
                                continue;
                            }
                            GraphPanel objPanel = (GraphPanel) panel;
                            if (objPanel.getClass().getSimpleName().equals("SubnetTopoPanel")) // 设备拓扑面板
                            {
                                // The main-net panel is laid out only when the pass ran on the
                                // main net, whose key is ",".
                                if (!subNetId.equals(",")) {
                                    continue;
                                }
                                // With fewer than 70 devices, all roots are selected and arranged
                                // by doSquar; at 70 or more, doLayout is used. allOlts is the
                                // subnet device set gathered above.
                                if (allOlts.length < 70)
                                {
                                    objPanel.getGraph().addSelectionCells(
                                            objPanel.getGraph().getRoots());
                                    AMNETopology.getInstance().doSquar(objPanel);
                                } else {
                                    AMNETopology.getInstance().doLayout(objPanel);
                                }
                                // Saves the resulting positions through autoSaveTopoNoMessage.
                                AMNETopology.getInstance().autoSaveTopoNoMessage(objPanel);
                            } else if (objPanel.getClass().getSimpleName().equals("OltTopoPanel")) // 设备子拓扑面板
                            {
                                // The subnet panel is laid out only when the pass ran on a subnet
                                // other than the main net.
                                if (subNetId.equals(",")) {
                                    continue;
                                }
                                if (allOlts.length < 70)
                                {
                                    objPanel.getGraph().addSelectionCells(
                                            objPanel.getGraph().getRoots());
                                    AMNETopology.getInstance().doSquar(objPanel);
                                } else {
                                    AMNETopology.getInstance().doLayout(objPanel);
                                }
                                AMNETopology.getInstance().autoSaveTopoNoMessage(objPanel);
                            } else {
                                continue;
                            }
                            // Reached only after one of the two matching panels was handled, so at
                            // most one panel is laid out.
                            break;

                        }
                        try {
                            AutoTopoProcessPanel.getInstance().setFoundIpTable(
                                    new java.util.Date().toLocaleString() + "     "
                                            + "***** Topology Layout finished *****");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // 刷新当前面板所有link的告警显示
                    try {
                        AutoTopoProcessPanel.getInstance().setFoundIpTable(
                                new java.util.Date().toLocaleString() + "     "
                                        + "***** All Topo Refresh Link started *****");
                        // Pause before the link refresh; any exception here is only printed.
                        Thread.sleep(5000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Refreshes the panel of whichever view is current now, which is read again
                    // here rather than taken from subNetId.
                    if (NETopologyPanel.getInstance().getCurrentSubnetDn()
                            .equals("mainNet")) {
                        AMNETopology.getInstance().refreshTopo(
                                NETopologyPanel.getInstance().getSubnetTopoPanel());
                    } else {
                        AMNETopology.getInstance().refreshTopo(
                                NETopologyPanel.getInstance().getOltTopoPanel());
                    }
                    try {
                        AutoTopoProcessPanel.getInstance().setFoundIpTable(
                                new java.util.Date().toLocaleString() + "     "
                                        + "***** All Topo Refresh Link finished *****");
                        AutoTopoProcessPanel.getInstance().setFoundIpTable(
                                new java.util.Date().toLocaleString() + "     "
                                        + "***** AutoTopo finished *****");

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    // Not the last range: the finished head is dropped, and control falls through
                    // to start the next one.
                    if (!AutoTopoProcessPanel.ipsegList.isEmpty()) {
                        AutoTopoProcessPanel.ipsegList.remove(0);
                    }

                }
                try {
                    // Per-range state is emptied so the next range starts fresh. Any exception
                    // while clearing is ignored.
                    allOltDnHasLinkSet.clear();
                    finishIpSet.clear();

                    newlinkedOltSet.clear();
                    allOltSet.clear();
                    allOltTable.clear();

                } catch (Exception e) {
                }
                // 如果IP段搜索队列不为空，继续执行拓扑搜索
                if (!AutoTopoProcessPanel.ipsegList.isEmpty()) {

                    // Queue entries have the form "start-end". segmentSize is recomputed for the
                    // new head before AutoTopo is called with its bounds, so the next wait
                    // compares against that range's size.
                    String startIp = ((String) AutoTopoProcessPanel.getInstance().ipsegList.get(0)).split("-")[0];

                    String endIp = ((String) AutoTopoProcessPanel.getInstance().ipsegList.get(0)).split("-")[1];
                    long longStartIp = IpAddressConver.getLongIpByStr(startIp);
                    long longEndIp = IpAddressConver.getLongIpByStr(endIp);
                    segmentSize = (int) (longEndIp - longStartIp + 1);

                    // 开始重新布局
                    AutoTopoProcessPanel.getInstance().AutoTopo(startIp, endIp);
                } else {
                    // 所有搜索队列执行完成，手动置标志位

                    AutoTopoProcessPanel.topoflag = false;
                    // All ranges are done: the running flag is cleared and the polling loop ends.
                    break;
                }

            }// /end if判断flag值
        }
    }

    /**
     * 和其它方法不同，本方法是同步数据库
     *
     * @param olt
     */
    private void modifyOlt(OltObject olt) {
        // Reads the system OID, description and name from the device, then sends name, MAC,
        // hardware text, address, mask, SNMP port and communities to the server through
        // setSysInfo. The stored type is taken from the device object as it stands. Nothing is
        // sent when no OID was read.
        StrNameValueTypeHolder systemData = AutoTopoSnmp.getInstance().getSystemObjectIdandName(
                olt);

        String systemObjectId = ""; // 系统ObjectId
        String name = "";
        String oltmac = "";
        // The values hold the OID, description and name at indexes 0, 1 and 2.
        if (systemData != null && systemData.value.values.length > 1) {
            systemObjectId = systemData.value.values[0];
            this.DESCINFO = systemData.value.values[1];
            name = systemData.value.values[2];

        }

        if (!systemObjectId.equals("")) {
            OLTEquip_SetSysInfo setInfo = new OLTEquip_SetSysInfo();
            // Under this OID prefix a second query returns a row whose entries 2 to 6 are used as
            // MAC, model, serial number, hardware version and software version.
            if (systemObjectId.startsWith("1.3.6.1.4.1.26067")) {
                StrNameValueTypeHolder rallevikData = AutoTopoSnmp.getInstance().getOltDeviceType(
                        olt);

                if (rallevikData != null) {
                    oltmac = rallevikData.value.values[2];
                    // For type 8336, the MAC is replaced by the first ifPhysAddress from the
                    // interface table whenever that bulk read returns 0.
                    if (olt.getDeviceType() == 8336) {
                        StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
                        int result = 1;

                        result = DesSnmpBasic.snmpGetBulk(
                                olt.getId(),
                                SNMPRMId.IfTable,
                                new StrNameValueType(new String[0], new String[0]),
                                new String[] { "ifPhysAddress" }, getData);

                        if (result == 0) {
                            StrNameValueType[] data = getData.value;
                            oltmac = data[0].values[0];
                        }
                    }

                    // Builds "Model:a,SerialNumber:b,HwVersion:c,SwVersion:d", leaving out any
                    // part that is null, empty or "No such object". For example, with only model
                    // M1 and software S2 present the result is "Model:M1,SwVersion:S2".
                    String hwVersion = "";
                    if ((rallevikData.value.values[3] != null)
                            && !rallevikData.value.values[3].isEmpty()
                            && !rallevikData.value.values[3].equals("No such object")) {
                        hwVersion = "Model:" + rallevikData.value.values[3];
                    }
                    if ((rallevikData.value.values[4] != null)
                            && !rallevikData.value.values[4].isEmpty()
                            && !rallevikData.value.values[4].equals("No such object")) {
                        if (hwVersion.length() > 0) {
                            hwVersion = hwVersion + "," + "SerialNumber:"
                                    + rallevikData.value.values[4];
                        } else {
                            hwVersion = "SerialNumber:" + rallevikData.value.values[4];
                        }
                    }
                    if ((rallevikData.value.values[5] != null)
                            && !rallevikData.value.values[5].isEmpty()
                            && !rallevikData.value.values[5].equals("No such object")) {
                        if (hwVersion.length() > 0) {
                            hwVersion = hwVersion + "," + "HwVersion:"
                                    + rallevikData.value.values[5];
                        } else {
                            hwVersion = "HwVersion:" + rallevikData.value.values[5];
                        }
                    }
                    if ((rallevikData.value.values[6] != null)
                            && !rallevikData.value.values[6].isEmpty()
                            && !rallevikData.value.values[6].equals("No such object")) {
                        if (hwVersion.length() > 0) {
                            hwVersion = hwVersion + "," + "SwVersion:"
                                    + rallevikData.value.values[6];
                        } else {
                            hwVersion = "SwVersion:" + rallevikData.value.values[6];
                        }
                    }
                    System.out.println("hwVersion=" + hwVersion);
                    if (hwVersion.length() > 0) {
                        // A value over 255 characters keeps its first 254. An empty result falls
                        // back to the description, which is capped the same way.
                        if (hwVersion.length() > 255) {
                            setInfo.hWVersion = hwVersion.substring(0, 254);
                        } else {
                            setInfo.hWVersion = hwVersion;
                        }
                    } else if (this.DESCINFO.length() > 255) {
                        setInfo.hWVersion = this.DESCINFO.substring(0, 254);
                    } else {
                        setInfo.hWVersion = this.DESCINFO;
                    }
                }
            } else {
                // OIDs outside the prefix: the description becomes the hardware text, with the
                // same length cap.
                if (this.DESCINFO.length() > 255) {
                    setInfo.hWVersion = this.DESCINFO.substring(0, 254);
                } else {
                    setInfo.hWVersion = this.DESCINFO;
                }
            }

            // Strips a 0x or 0X prefix, so "0x001122334455" becomes "001122334455".
            if (oltmac.startsWith("0x") || oltmac.startsWith("0X")) {
                oltmac = oltmac.substring(2);
            }

            // The name becomes "sysName:ip" when the device reported a name; otherwise the current
            // name is kept.
            if (!name.equals("")) {
                setInfo.name = name + ":" + olt.getIpAddr();
            } else {
                setInfo.name = olt.getName();
            }

            setInfo.qxMacAddr = oltmac;
            // ipAddr为网络字节序,长度为4
            setInfo.ipAddress = IpAddressConverter.textToNumericFormat(olt.getIpAddr());
            setInfo.deviceType = olt.getDeviceType();
            // The mask is sent in the same numeric form as the address.
            setInfo.ipMask = IpAddressConverter.textToNumericFormat(olt.getIpMask());
            setInfo.snmpPort = olt.getSnmpPort();
            setInfo.snmpGetCommunity = olt.getSnmpGetCommunity();
            setInfo.snmpSetCommunity = olt.getSnmpSetCommunity();
            // 更新snmpservice
            DesOlt.createSingleton().setSysInfo(olt, setInfo);
        }
    }

    /**
     * 取出连接线两端点的告警球
     *
     * @param link
     * @param portDn
     * @param flag
     */
    private void updataAlarmDisPlay(Link link, String portDn, int flag) {

        // Casts the link's first two attachments to BalloonOnLine. A link with fewer than two
        // attachments raises IndexOutOfBoundsException.
        BalloonOnLine ballOne = (BalloonOnLine) link.getAttachments().get(0);
        BalloonOnLine ballTwo = (BalloonOnLine) link.getAttachments().get(1);

    }

    private void setBallColor(Link link, BalloonOnLine ball, String portDn, int flag) {

        // Only the flag reaches the balloon; the link and the port DN are not read.
        ball.setFlag(flag);

    }

    /**
     * 获取SNMP获取得到的所有实体集合
     *
     * @return
     */
    private HashSet getFoundNewOltSet() {
        // Replaces allOltSet with a new set of the current table's devices. It must follow the
        // fetch of allOltTable, so that it sees the devices of the subnet.
        allOltSet = new HashSet();
        allOltSet.addAll(allOltTable.values());

        return allOltSet;
    }

    /**
     * 已经连接的所有Link端口DN集合
     */
    private void getAllLinksPortDn() {
        // Adds both the east and the west port DN of every link. The set accumulates until run()
        // clears it after the range.
        DesODNLink instance = DesODNLink.getInstance();
        ODNLinkObject[] linkObjects = instance.getAllLinks();
        for (int i = 0; i < linkObjects.length; i++) {
            allOltDnHasLinkSet.add(linkObjects[i].getEastPortDn());
            allOltDnHasLinkSet.add(linkObjects[i].getWestPortDn());

        }

    }

    /**
     * 获取发现的设备集合
     *
     * @return
     */
    private HashSet getLinkedOlt() {
        // Returns the ping thread's own set; run() copies it to an array before iterating.
        return RallevikPingThread.instance.getIpSet();
    }

    /**
     * 创建第三方厂商设备，硬件版本中记录sysObjectID
     *
     * @param ipAddr
     * @param sysObjectID
     * @param name
     */
    private void createThirdOlt(String ipAddr, String sysObjectID, String name) {
        // Builds and creates a device of type 3333 while holding the lock on the shared entity
        // collection. Id assignment, creation and resetting the per-device fields all happen
        // inside that lock.
        synchronized (DesOlt.createSingleton().getAllEntity()) {
            OltObject Info = new OltObject();
            Info.setId(curOltId);
            Info.setConnAddr(CONNWAY);
            Info.setDesc(this.DESCINFO);
            Info.setLocation(LOCATION);

            Info.setIpAddr(ipAddr);
            Info.setIpMask(IPMASK);
            Info.setLogState((short) OLTLogState.LOGIN.getValue());
            // With a name the label becomes "name:ip"; otherwise it is a localized prefix plus "_"
            // and the id.
            if (!name.equals("")) {
                Info.setName(name + ":" + ipAddr);
            } else {
                Info.setName(Messages.getString("AutoTopo.Device") + "_" + curOltId); // 指定设备名称
            }
            Info.setDeviceType(3333);
            Info.setStartTime(getCurrTime());
            Info.setSubnetIdList(subNetId);

            // Without a preset MAC, the code walks an OID on the device with the read community
            // and reformats the first returned value.
            if (qxMacAddr.equals("")) {
                String[][] lldpLocChassId = DesAutotopBasic.getwalkarray(ipAddr,
                        EmsServerCfgInfo.getROCommunity(), "1.3.6.1.2.1.17.1.1");

                try {

                    if (lldpLocChassId != null) {
                        // The value needs at least 17 characters. The pairs at offsets 0, 3, 6, 9,
                        // 12 and 15 are joined with colons, so whatever separators lie in between
                        // are ignored; "00-1A-2B-3C-4D-5E" gives "00:1A:2B:3C:4D:5E". An
                        // exception, such as from an empty result, leaves qxMacAddr unchanged.
                        String tmp = lldpLocChassId[0][1].toUpperCase();

                        if (tmp.length() >= 17) {
                            if (tmp.startsWith("0X")) {
                                tmp = tmp.substring(2);
                            }
                            qxMacAddr = tmp.substring(0, 2) + ":" + tmp.substring(3, 5) + ":"
                                    + tmp.substring(6, 8) + ":" + tmp.substring(9, 11) + ":"
                                    + tmp.substring(12, 14) + ":" + tmp.substring(15, 17);
                        }

                    }
                } catch (Exception ex) {
                    // fillInStackTrace only resets the trace, so the error is not reported
                    // anywhere.
                    ex.fillInStackTrace();
                }
            }

            // A leading 0x or 0X is dropped before the MAC is stored.
            if (!qxMacAddr.equals("")) {
                if (qxMacAddr.toUpperCase().startsWith("0X")) {
                    Info.setQxMacAddr(qxMacAddr.substring(2)); // 指定设备mac地址
                } else {
                    Info.setQxMacAddr(qxMacAddr);
                }

            }
            // 描述过长时截断为200字符，再追加sysObjectID
            if (!this.DESCINFO.equals("")) {
                // A description over 200 characters is cut to 200, then "sysObjectID" and the OID
                // are appended. The description "Switch" with OID "1.2.3" gives
                // "SwitchsysObjectID1.2.3". Without a description, only "sysObjectID" and the OID
                // remain.
                if (this.DESCINFO.length() > 200) {
                    Info.setHwVersion(this.DESCINFO.substring(0, 200) + "sysObjectID"
                            + sysObjectID);
                } else {
                    Info.setHwVersion(this.DESCINFO + "sysObjectID" + sysObjectID);
                }
            } else {
                Info.setHwVersion("sysObjectID" + sysObjectID);
            }

            DesOlt.createSingleton().createOLT(Info);
            // The per-device inputs are reset and the id advanced only after createOLT returns.
            qxMacAddr = "";
            DESCINFO = "";
            curOltId++; // 设备ID号递增
            AutoTopoProcessPanel.getInstance().setFoundIpTable(
                    new java.util.Date().toLocaleString() + "     " + "Create device :"
                            + Info.getIpAddr());
        }
    }

    /**
     * Like createThirdOlt, but it uses the caller's type and stores the description as plain
     * hardware text. With no description, the hardware text is left unset.
     */
    private void createOlt(String ipAddr, int deviceType, String name) {
        synchronized (DesOlt.createSingleton().getAllEntity()) {
            OltObject Info = new OltObject();
            Info.setId(curOltId);
            Info.setConnAddr(CONNWAY);
            Info.setDesc(this.DESCINFO);
            Info.setLocation(LOCATION);

            Info.setIpAddr(ipAddr);
            Info.setIpMask(IPMASK);
            Info.setLogState((short) OLTLogState.LOGIN.getValue());
            // Same naming rule as createThirdOlt: "name:ip" when a name is given, else the
            // localized prefix with the id.
            if (!name.equals("")) {
                Info.setName(name + ":" + ipAddr);
            } else {
                Info.setName(Messages.getString("AutoTopo.Device") + "_" + curOltId); // 指定设备名称
            }
            Info.setDeviceType(deviceType);
            Info.setStartTime(getCurrTime());
            Info.setSubnetIdList(subNetId);

            // Same chassis walk and MAC formatting as createThirdOlt when no MAC was preset.
            if (qxMacAddr.equals("")) {
                String[][] lldpLocChassId = DesAutotopBasic.getwalkarray(ipAddr,
                        EmsServerCfgInfo.getROCommunity(), "1.3.6.1.2.1.17.1.1");
                System.out.println("lldpLocChassId=" + lldpLocChassId);
                try {

                    if (lldpLocChassId != null) {
                        String tmp = lldpLocChassId[0][1].toUpperCase();

                        if (tmp.length() >= 17) {
                            if (tmp.startsWith("0X")) {
                                tmp = tmp.substring(2);
                            }
                            qxMacAddr = tmp.substring(0, 2) + ":"
                                    + tmp.substring(3, 5) + ":"
                                    + tmp.substring(6, 8) + ":"
                                    + tmp.substring(9, 11) + ":"
                                    + tmp.substring(12, 14) + ":"
                                    + tmp.substring(15, 17);
                        }

                    }
                } catch (Exception ex) {
                    ex.fillInStackTrace();
                }
            }

            if (!qxMacAddr.equals("")) {
                if (qxMacAddr.toUpperCase().startsWith("0X")) {
                    Info.setQxMacAddr(qxMacAddr.substring(2)); // 指定设备mac地址
                } else {
                    Info.setQxMacAddr(qxMacAddr);
                }

            }

            // HwVersion长度有限制，过长时截断
            if (!this.DESCINFO.equals("")) {
                // A description over 255 characters keeps its first 254.
                if (this.DESCINFO.length() > 255) {
                    Info.setHwVersion(this.DESCINFO.substring(0, 254));
                } else {
                    Info.setHwVersion(this.DESCINFO);
                }
            }

            DesOlt.createSingleton().createOLT(Info);
            // Reset so the next device does not inherit this MAC or description.
            qxMacAddr = "";
            DESCINFO = "";
            curOltId++; // 设备ID号递增
            AutoTopoProcessPanel.getInstance().setFoundIpTable(
                    new java.util.Date().toLocaleString() + "     " + "Create device :"
                            + Info.getIpAddr());
        }
    }

    /**
     * 静默模式下创建
     *
     * @param ipAddr
     * @param deviceType
     */
    private void createOlt(String ipAddr, int deviceType) {
        // Silent variant: no SNMP walk, and the name is generated from the id. It uses whatever
        // qxMacAddr and DESCINFO were preset, then clears them.
        synchronized (DesOlt.createSingleton().getAllEntity()) {
            OltObject Info = new OltObject();
            Info.setId(curOltId);
            Info.setConnAddr(CONNWAY);
            Info.setDesc(this.DESCINFO);
            Info.setLocation(LOCATION);

            Info.setIpAddr(ipAddr);
            Info.setIpMask(IPMASK);
            Info.setLogState((short) OLTLogState.LOGIN.getValue());

            Info.setName(Messages.getString("AutoTopo.Device") + "_" + curOltId); // 指定设备名称

            Info.setDeviceType(deviceType);
            Info.setStartTime(getCurrTime());
            Info.setSubnetIdList(subNetId);

            if (!qxMacAddr.equals("")) {
                // A preset MAC may carry a 0x or 0X prefix, which is dropped.
                if (qxMacAddr.toUpperCase().startsWith("0X")) // 可能手工设置
                {
                    Info.setQxMacAddr(qxMacAddr.substring(2)); // 指定设备mac地址
                } else {
                    Info.setQxMacAddr(qxMacAddr);
                }

            }

            // DESCINFO可能手工设置
            if (!(this.DESCINFO.equals(""))) {
                // A description over 255 characters keeps its first 254 as the hardware text.
                if (this.DESCINFO.length() > 255) {
                    Info.setHwVersion(this.DESCINFO.substring(0, 254));
                } else {
                    Info.setHwVersion(this.DESCINFO);
                }
            }

            DesOlt.createSingleton().createOLT(Info);
            qxMacAddr = "";
            DESCINFO = "";
            curOltId++; // 设备ID号递增
            AutoTopoProcessPanel.getInstance().setFoundIpTable(
                    new java.util.Date().toLocaleString() + "     " + "Create device :"
                            + Info.getIpAddr());
        }
    }

    /**
     * 改变设备影像
     *
     * @param ipAddr
     * @throws Exception
     */

    private void changeOltDisplay(String ipAddr) throws Exception {
        // Clears the per-device inputs before the device is identified. Known system OIDs go
        // straight to modifysomedevices with a fixed type. Devices that answer the older type
        // query get their type decoded from it. A device that answers but lacks that object is
        // recreated as type 3333. An address missing from allOltTable is ignored.
        this.qxMacAddr = "";
        this.DESCINFO = "";

        OltObject olt = ((OltObject) allOltTable.get(ipAddr));
        if (olt == null) {
            return;
        }

        NAME = "";

        StrNameValueTypeHolder systemData = AutoTopoSnmp.getInstance().getSystemObjectIdandName(
                olt);

        String systemObjectId = "";
        // Index errors while copying are swallowed, keeping whatever was read before the failure.
        if (systemData != null && systemData.value.values.length > 1) {
            try {
                systemObjectId = systemData.value.values[0];
                this.DESCINFO = systemData.value.values[1];
                NAME = systemData.value.values[2];
            } catch (Exception ex) {

            }
        }

        boolean otherswitchflag = false;
        // 根据sysObjectID识别特定型号设备
        try {
            // Exact OID matches map to fixed type codes. The first three do not set
            // otherswitchflag, so those devices also continue to the type query below. Every other
            // match returns right after modifysomedevices.
            if (systemObjectId.equals("1.3.6.1.4.1.26067.6.9")) {
                modifysomedevices(olt, 393225, ipAddr);
            } else if (systemObjectId.equals("1.3.6.1.4.1.26067.6.10")) {
                modifysomedevices(olt, 393226, ipAddr);
            } else if (systemObjectId.equals("1.3.6.1.4.1.26067.6.12")) {
                modifysomedevices(olt, 393228, ipAddr);
            } else if (systemObjectId.equals("1.3.6.1.4.1.25506.1.207")) {
                modifysomedevices(olt, 750214, ipAddr);
                otherswitchflag = true;
            } else if (systemObjectId.equals("1.3.6.1.4.1.25506.1.73")) {
                modifysomedevices(olt, 753020, ipAddr);
                otherswitchflag = true;
            } else if (systemObjectId.equals("1.3.6.1.4.1.4881.1.1.10.1.199")) {
                modifysomedevices(olt, 199, ipAddr);
                otherswitchflag = true;
            } else if (systemObjectId.equals("1.3.6.1.4.1.4881.1.1.10.1.604")) {
                modifysomedevices(olt, 604, ipAddr);
                otherswitchflag = true;
            } else if (systemObjectId.equals("1.3.6.1.4.1.4881.1.1.10.1.741")) {
                modifysomedevices(olt, 698, ipAddr);
                otherswitchflag = true;
            } else if (systemObjectId.contains("1.3.6.1.4.1.4881.1")) {
                modifysomedevices(olt, 698, ipAddr);
                otherswitchflag = true;
            } else if (systemObjectId.contains("1.3.6.1.4.1.2011.2.279.7")) {
                modifysomedevices(olt, 2231, ipAddr);
                otherswitchflag = true;
            } else if (systemObjectId.equals("1.3.6.1.4.1.26067.2.8317")
                    || systemObjectId.equals("1.3.6.1.4.1.26067.2.8319")
                    || systemObjectId.equals("1.3.6.1.4.1.26067.2.8347")) {
                modifysomedevices(olt, 8347, ipAddr);
                otherswitchflag = true;
            } else if (systemObjectId.equals("1.3.6.1.4.1.26067.2.8719")
                    || systemObjectId.equals("1.3.6.1.4.1.26067.2.8342")
                    || systemObjectId.equals("1.3.6.1.4.1.26067.2.8340")) {
                modifysomedevices(olt, 8719, ipAddr);
                otherswitchflag = true;
            } else if (systemObjectId.equals("1.3.6.1.4.1.26067.2.8721")) {
                modifysomedevices(olt, 8721, ipAddr);
                otherswitchflag = true;
            } else if (systemObjectId.equals("1.3.6.1.4.1.26067.2.8720")) {
                modifysomedevices(olt, 8720, ipAddr);
                otherswitchflag = true;
            } else if (systemObjectId.equals("1.3.6.1.4.1.26067.2.8722")) {
                modifysomedevices(olt, 8722, ipAddr);
                otherswitchflag = true;
            } else if (systemObjectId.equals("1.3.6.1.4.1.26067.2.8723")) {
                modifysomedevices(olt, 8723, ipAddr);
                otherswitchflag = true;
            } else if (systemObjectId.equals("1.3.6.1.4.1.3320.1.486.0")) {
                modifysomedevices(olt, 486, ipAddr);
                otherswitchflag = true;
            } else if (systemObjectId.equals("1.3.6.1.4.1.3320.1.490.0")) {
                modifysomedevices(olt, 490, ipAddr);
                otherswitchflag = true;
            } else if (systemObjectId.equals("1.3.6.1.4.1.3320.1.2076.0")) {
                modifysomedevices(olt, 2076, ipAddr);
                otherswitchflag = true;
            }
        } catch (Exception ex) {

        }

        if (otherswitchflag) {
            return;
        }

        // 二层EPON设备，包括8215也包括17xx系列
        if (AutoTopoSnmp.getInstance().getOltDeviceTypeOld(olt) != null) {
            StrNameValueType Data = AutoTopoSnmp.getInstance().getOltDeviceTypeOld(olt).value;
            if (Data == null || (Data.values.length == 0) || Data.values[0].contains("No such")) {

                // The device answered but lacks the object. The placeholder is deleted, and after
                // a short pause the device is recreated as type 3333 with its sysName and OID. The
                // address is then marked existed and finished, so run() skips it in later steps.
                if (Data != null && Data.values.length > 0 && Data.values[0].contains("No such")) {// 访问过设备，但设备是第三方设备

                    StrNameValueType Data1 = AutoTopoSnmp.getInstance().getSystemObjectIdandName(
                            olt).value;
                    String name = Data1.values[2];
                    String sysObjectID = Data1.values[0];
                    DesOlt.createSingleton().deleteOLT(olt.getDn());
                    try {
                        Thread.sleep(300);

                    } catch (InterruptedException e) {

                        e.printStackTrace();
                    }
                    createThirdOlt(ipAddr, sysObjectID, name);
                    AMNETopology.getInstance().getHasExistedIPAddrSet().add(ipAddr);
                    finishIpSet.add(ipAddr);
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        // 可以抛出InterruptedException异常
                        e.printStackTrace();
                    }
                    return;
                }

                else {
                    // No usable answer: only the MAC data for the placeholder is removed, and the
                    // device itself stays as created.
                    AMNETopology.getInstance().deletemac(olt);
                    return;
                }
            }

            // 二层设备走这里
            else if (Integer.parseInt(Data.values[0]) >= 12288 && Integer.parseInt(Data.values[0]) <= 12353
                    || Integer.parseInt(Data.values[0]) >= 24576 && Integer.parseInt(Data.values[0]) <= 24579
                    || Integer.parseInt(Data.values[0]) == 12305 || Integer.parseInt(Data.values[0]) == 4614
                    || Integer.parseInt(Data.values[0]) == 24581 || Integer.parseInt(Data.values[0]) == 24589
                    || Integer.parseInt(Data.values[0]) == 24580 || Integer.parseInt(Data.values[0]) == 24585) {

                // Codes in 12288–12353, 24576–24579 or the listed single values take this path.
                // Here the type comes mostly from the last arc of the system OID rather than from
                // the code. A non-numeric code throws NumberFormatException, which the loop in
                // run() catches for that device.
                String name = Data.values[1];
                this.qxMacAddr = Data.values[2];

                if (systemData != null && systemData.value.values.length > 1) {

                    String[] oiditems = systemObjectId.split("\\.");

                    // Takes the last arc of the OID, so an OID ending in ".5" gives "5".
                    String oltDeviceType = oiditems[oiditems.length - 1];
                    if (oltDeviceType.length() >= 8) {
                        // Arcs of eight or more digits keep only their low 24 bits: 16777221 &
                        // 0xFFFFFF is 5.
                        int devicttype = Integer.parseInt(oltDeviceType) & 0xFFFFFF;
                        oltDeviceType = String.valueOf(devicttype);
                    } else {

                        if ((Integer.parseInt(Data.values[0]) >= 12288)
                                && (Integer.parseInt(Data.values[0]) <= 12353)
                                || (Integer.parseInt(Data.values[0]) >= 24576)
                                && (Integer.parseInt(Data.values[0]) <= 24579)) {
                            // For these code ranges, an arc outside the "26067.2." branch is
                            // offset by 1000000, so arc 8 becomes 1000008. Inside that branch,
                            // only arc 131100 is remapped, to 2012291; other arcs stay as read.
                            if (!systemObjectId.contains("26067.2.")) {
                                int devicttype = Integer.parseInt(oltDeviceType) + 1000000;
                                oltDeviceType = String.valueOf(devicttype);
                            } else {
                                if (systemObjectId.contains("26067.2.131100")) {
                                    oltDeviceType = String
                                            .valueOf(2012291);
                                }
                            }
                        } else if (Integer.parseInt(Data.values[0]) == 24589) {
                            // Code 24589 replaces the arc entirely.
                            oltDeviceType = String.valueOf(24589);
                        }
                    }

                    // The converted type is stored on the object before modifysomedevices pushes
                    // it and redraws the node.
                    olt.setDeviceType(converDeviceType(Integer.parseInt(oltDeviceType)));
                    olt.setName(name);
                    int deviceType = converDeviceType(Integer.parseInt(oltDeviceType));
                    modifysomedevices(olt, deviceType, ipAddr);

                    try {
                        Thread.sleep(5000);
                    } catch (InterruptedException e) {
                        // 可以抛出InterruptedException异常
                        e.printStackTrace();
                    }
                }
            } else {
                // Any other code is taken as the type itself. It is converted, stored and pushed
                // through modifysomedevices. After a pause, the device is looked up again by
                // address and modifyOlt sends its system info once more.
                String oltDeviceType = Data.values[0];
                String name = Data.values[1];
                this.qxMacAddr = Data.values[2];

                int deviceType = converDeviceType(Integer.parseInt(oltDeviceType));
                olt.setDeviceType(deviceType);

                olt.setName(name);
                modifysomedevices(olt, deviceType, ipAddr);
                try {
                    Thread.sleep(4000);
                } catch (InterruptedException e) {
                    // 可以抛出InterruptedException异常
                    e.printStackTrace();
                }
                olt = ((OltObject) allOltTable.get(ipAddr));
                modifyOlt(olt);
            }

        }
    }

    /**
     * 备老的设备
     *
     * @param olt
     * @param deviceType
     */
    private void oldDeviceipAddrTable(OltObject olt, int deviceType,String ipAddr)
    {
        // Reads the device's address table. Each non-loopback address that is the key of a known
        // device has that device deleted along with its MAC data, and is marked finished. If
        // ipAddr itself is listed, its own entry is deleted here too, before a fresh device with
        // the given type and name is created.
        String[] fieldnames = { "ipAdEntAddr" };
        StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
        String name = olt.getName();
        int result = DesSnmpBasic.snmpGetBulk(olt.getId(),
                SNMPRMId.ipAddrTable,
                new StrNameValueType(new String[0], new String[0]), fieldnames,
                getData);
        if (result == 0 && getData.value != null) {

            for (int i = 0; i < getData.value.length; i++) {
                String ipAdEntAddr = getData.value[i].values[0].trim();
                if  (!ipAdEntAddr.startsWith("127"))
                {
                    OltObject newolt = ((OltObject) allOltTable.get(ipAdEntAddr));
                    if(newolt!=null)
                    {
                        DesOlt.createSingleton().deleteOLT(newolt.getDn());
                        AMNETopology.getInstance().deletemac(newolt);
                        AutoTopoProcessPanel.getInstance().setFoundIpTable(
                                new java.util.Date().toLocaleString()+"     "+"Delete olt ipAddr="+newolt.getIpAddr());

                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        finishIpSet.add(ipAdEntAddr);

                    }
                }
            }
            // The new device reuses the name read before the deletions.
            createOlt(ipAddr, deviceType,name);
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // Looked up in allOltTable, which is not fetched again here, so neolt may be null. In
            // that case the addresses are only added to the existed-address set.
            OltObject neolt = ((OltObject) allOltTable.get(ipAddr));
            for (int i = 0; i < getData.value.length; i++) {
                String ipAdEntAddr1 = getData.value[i].values[0].trim();
                if (!ipAdEntAddr1.startsWith("127")) {
                    AMNETopology.getInstance().getHasExistedIPAddrSet().add(ipAdEntAddr1);

                    if (neolt != null) {
                        AMNETopology.getInstance().getLayer3_switch_table().put(ipAdEntAddr1,
                                neolt);
                    }
                }
            }
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }else {
            // The table read failed: the device is deleted and recreated directly, and its address
            // is marked existed and finished.
            DesOlt.createSingleton().deleteOLT(olt.getDn());
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            createOlt(ipAddr, deviceType,name);
            AMNETopology.getInstance().getHasExistedIPAddrSet().add(ipAddr);
            finishIpSet.add(ipAddr);
        }
    }

    /**
     * Index row for slot 1, used as the key for the serial number read.
     */
    private SNMP_NameValueType getIndexSerialNumber() {
        return new SNMP_NameValueType(new String[] { "rallevikSlotIndex" },
                new Object[] { new UInteger(1) });
    }

    /**
     * Returns null when the read fails or yields no value; otherwise the serial is at values[0].
     */
    private StrNameValueTypeHolder getSerialNumber(OltObject olt) {
        String[] fieldnames = { "rallevikSlotActCardSerialNumber" };
        StrNameValueTypeHolder getData = new StrNameValueTypeHolder();

        int result = DesSnmpBasic.snmpGet(olt.getId(),
                SNMPRMId.Slot,
                SnmpDataTypeHelper.convertSNMPDataType(getIndexSerialNumber()), fieldnames,
                getData);

        if (result != 0) {
            return null;
        } else {
            if (getData.value == null) {
                return null;
            } else {
                return getData;
            }
        }
    }

    /**
     * 修改个别设备
     *
     * @param olt
     * @param deviceType
     * @param ipAddr
     */
    public void modifysomedevices(OltObject olt, int deviceType, String ipAddr) {
        // Sends system info for one device under the caller's type, refreshes its map node, then
        // records its interface addresses. Unlike modifyOlt, it takes the type from the caller,
        // falls back to the slot serial number, and handles other OIDs with a chassis walk for the
        // MAC.
        StrNameValueTypeHolder systemData = AutoTopoSnmp.getInstance().getSystemObjectIdandName(
                olt);
        StrNameValueTypeHolder serialData = getSerialNumber(olt);
        String serial = "";
        if (serialData != null) {
            serial = serialData.value.values[0];
        }
        String systemObjectId = ""; // 系统ObjectId

        String name = "";
        String oltmac = "";
        if (systemData != null && systemData.value.values.length > 1) {
            systemObjectId = systemData.value.values[0];
            this.DESCINFO = systemData.value.values[1];
            name = systemData.value.values[2];

        }
        // Names containing this vendor string are replaced by "sw", which gives "sw:ip" below.
        if (name.contains("Ruijie")) {
            name = "sw";
        }

        if (!systemObjectId.equals("")) {
            OLTEquip_SetSysInfo setInfo = new OLTEquip_SetSysInfo();
            if (systemObjectId.startsWith("1.3.6.1.4.1.26067")) {
                StrNameValueTypeHolder rallevikData = AutoTopoSnmp.getInstance().getOltDeviceType(
                        olt);
                if (rallevikData != null) {
                    // The MAC comes from the product row when it holds a real value; otherwise the
                    // same chassis walk as in the create methods is used.
                    if ((rallevikData.value.values[2] != null)
                            && !rallevikData.value.values[2].isEmpty()
                            && !rallevikData.value.values[2].equals("No such object")) {
                        oltmac = rallevikData.value.values[2];

                    } else {
                        String[][] lldpLocChassId = DesAutotopBasic.getwalkarray(
                                olt.getIpAddr(), EmsServerCfgInfo.getROCommunity(),
                                "1.3.6.1.2.1.17.1.1");
                        System.out.println("lldpLocChassId=" + lldpLocChassId);
                        try {

                            if (lldpLocChassId != null) {
                                String tmp = lldpLocChassId[0][1].toUpperCase();

                                if (tmp.length() >= 17) {
                                    if (tmp.startsWith("0X")) {
                                        tmp = tmp.substring(2);
                                    }
                                    oltmac = tmp.substring(0, 2) + ":" + tmp.substring(3, 5)
                                            + ":" + tmp.substring(6, 8) + ":"
                                            + tmp.substring(9, 11) + ":"
                                            + tmp.substring(12, 14) + ":"
                                            + tmp.substring(15, 17);
                                }

                            }
                        } catch (Exception ex) {
                            ex.fillInStackTrace();
                        }
                    }
                    String hwVersion = "";
                    if ((rallevikData.value.values[3] != null)
                            && !rallevikData.value.values[3].isEmpty()
                            && !rallevikData.value.values[3].equals("No such object")) {
                        hwVersion = "Model:" + rallevikData.value.values[3];
                    }
                    // When the product row has no serial, the slot serial from getSerialNumber is
                    // used in its place.
                    if ((rallevikData.value.values[4] != null)
                            && !rallevikData.value.values[4].isEmpty()
                            && !rallevikData.value.values[4].equals("No such object")) {
                        if (hwVersion.length() > 0) {
                            hwVersion = hwVersion + "," + "SerialNumber:"
                                    + rallevikData.value.values[4];
                        } else {
                            hwVersion = "SerialNumber:" + rallevikData.value.values[4];
                        }
                    } else if (!serial.equals("")) {
                        if (hwVersion.length() > 0) {
                            hwVersion = hwVersion + "," + "SerialNumber:" + serial;
                        } else {
                            hwVersion = "SerialNumber:" + serial;
                        }
                    }
                    if ((rallevikData.value.values[5] != null)
                            && !rallevikData.value.values[5].isEmpty()
                            && !rallevikData.value.values[5].equals("No such object")) {
                        if (hwVersion.length() > 0) {
                            hwVersion = hwVersion + "," + "HwVersion:"
                                    + rallevikData.value.values[5];
                        } else {
                            hwVersion = "HwVersion:" + rallevikData.value.values[5];
                        }
                    }
                    if ((rallevikData.value.values[6] != null)
                            && !rallevikData.value.values[6].isEmpty()
                            && !rallevikData.value.values[6].equals("No such object")) {
                        if (hwVersion.length() > 0) {
                            hwVersion = hwVersion + "," + "SwVersion:"
                                    + rallevikData.value.values[6];
                        } else {
                            hwVersion = "SwVersion:" + rallevikData.value.values[6];
                        }
                    }
                    System.out.println("hwVersion=" + hwVersion);
                    if (hwVersion.length() > 0) {
                        if (hwVersion.length() > 255) {
                            setInfo.hWVersion = hwVersion.substring(0, 254);
                        } else {
                            setInfo.hWVersion = hwVersion;
                        }
                    } else if (this.DESCINFO.length() > 255) {
                        setInfo.hWVersion = this.DESCINFO.substring(0, 254);
                    } else {
                        setInfo.hWVersion = this.DESCINFO;
                    }

                }
            } else {
                // Other OIDs get the description capped at 200 characters plus "sysObjectID" and
                // the OID, the same form createThirdOlt builds.
                if (this.DESCINFO.length() > 200) {
                    setInfo.hWVersion = this.DESCINFO.substring(0, 200) + "sysObjectID"
                            + systemObjectId;
                } else {
                    setInfo.hWVersion = this.DESCINFO + "sysObjectID" + systemObjectId;
                }

                String[][] lldpLocChassId = DesAutotopBasic.getwalkarray(olt.getIpAddr(),
                        EmsServerCfgInfo.getROCommunity(), "1.3.6.1.2.1.17.1.1");
                System.out.println("lldpLocChassId=" + lldpLocChassId);
                try {

                    if (lldpLocChassId != null) {
                        String tmp = lldpLocChassId[0][1].toUpperCase();

                        if (tmp.length() >= 17) {
                            if (tmp.startsWith("0X")) {
                                tmp = tmp.substring(2);
                            }
                            oltmac = tmp.substring(0, 2) + ":" + tmp.substring(3, 5) + ":"
                                    + tmp.substring(6, 8) + ":" + tmp.substring(9, 11) + ":"
                                    + tmp.substring(12, 14) + ":" + tmp.substring(15, 17);
                        }

                    }
                } catch (Exception ex) {
                    ex.fillInStackTrace();
                }
            }

            if (oltmac.startsWith("0x") || oltmac.startsWith("0X")) {
                oltmac = oltmac.substring(2);
            }

            if (!name.equals("")) {
                setInfo.name = name + ":" + olt.getIpAddr();
            } else {
                setInfo.name = olt.getName();
            }

            setInfo.qxMacAddr = oltmac;
            // ipAddr为网络字节序,长度为4
            setInfo.ipAddress = IpAddressConverter.textToNumericFormat(olt.getIpAddr());
            setInfo.deviceType = deviceType;
            setInfo.ipMask = IpAddressConverter.textToNumericFormat(olt.getIpMask());
            setInfo.snmpPort = olt.getSnmpPort();
            setInfo.snmpGetCommunity = olt.getSnmpGetCommunity();
            setInfo.snmpSetCommunity = olt.getSnmpSetCommunity();
            // 更新snmpservice
            DesOlt.createSingleton().setSysInfo(olt, setInfo);
            // 刷新子视图
            DefaultNE oltNE = (DefaultNE) GlobalContext.getNeModel().getNEObj(olt.getDn());
            // The map node is retyped, given a fresh copy of the device fetched by id, and
            // redrawn. If no node exists for the DN, the call on node throws NullPointerException
            // to the caller.
            OltNode node = (OltNode) oltNE;
            node.setDeviceType(deviceType);
            OltObject newolt = DesOlt.createSingleton().getOltById(olt.getId());
            newolt.setDeviceType(deviceType);
            node.setNodeInfo(newolt);
            node.refreshPic();

        }

        // 三层交换设备
        String[] fieldnames = { "ipAdEntAddr" };
        StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
        // 只有三层交换机才支持IpAddrTable
        int result = DesSnmpBasic.snmpGetBulk(olt.getId(),
                SNMPRMId.ipAddrTable,
                new StrNameValueType(new String[0], new String[0]), fieldnames, getData);
        if (result == 0 && getData.value != null) {
            OltObject neolt = ((OltObject) allOltTable.get(ipAddr));
            int sum = 0;
            for (int i = 0; i < getData.value.length; i++) {

                String ipAdEntAddr1 = getData.value[i].values[0].trim();
                if (!ipAdEntAddr1.startsWith("127") && !ipAdEntAddr1.equals("0.0.0.0")) {
                    // 更新IpAddrTable
                    AMNETopology.getInstance().getHasExistedIPAddrSet().add(ipAdEntAddr1);
                    sum += 1;
                    if (neolt != null) {
                        AMNETopology.getInstance().getLayer3_switch_table().put(ipAdEntAddr1,
                                neolt);
                    }

                }
            }
            if (sum == 0) {
                AMNETopology.getInstance().getHasExistedIPAddrSet().add(ipAddr);
                if (neolt != null) {
                    AMNETopology.getInstance().getLayer3_switch_table().put(ipAddr, neolt);
                }

            }
        } else {
            AMNETopology.getInstance().getHasExistedIPAddrSet().add(ipAddr);
            // 更新IpAddrTable
            finishIpSet.add(ipAddr);
        }

    }

    private boolean isExistIPaddrBySnmpIpAddrTable(String ipAddr) {
        // Checks whether ipAddr already belongs to a known device. Every layer-3 device, and the
        // device at ipAddr itself, has its address table read. Each address is mapped to its
        // device and logged, and clashes with other devices' keys are reported. Returns true at
        // the first device not at ipAddr once the existed set holds ipAddr, so later devices are
        // not scanned.
        Iterator it = AllRealOltCollection.getAllOltTable().values().iterator();

        // 查找指定IP地址OLT根据指定ip地址
        while (it.hasNext()) {
            OltObject oltobj = (OltObject) it.next();
            if (DeviceType.isLayer3DeviceType(oltobj.getDeviceType())
                    || oltobj.getIpAddr().equals(ipAddr)) {

                // 支持IPV4
                String[] fieldnames = { "ipAdEntAddr" };
                StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
                // 只有三层交换机才支持IpAddrTable
                int result = DesSnmpBasic.snmpGetBulk(oltobj.getId(),
                        SNMPRMId.ipAddrTable,
                        new StrNameValueType(new String[0], new String[0]), fieldnames, getData);
                if (result == 0 && getData.value != null) {

                    for (int i = 0; i < getData.value.length; i++) {
                        String ipAdEntAddr = getData.value[i].values[0].trim();
                        if (!ipAdEntAddr.startsWith("127")) {
                            // 更新IpAddrTable
                            AutoTopoProcessPanel.getInstance().setFoundIpTable(
                                    new java.util.Date().toLocaleString() + "     "
                                            + " device " + oltobj.getIpAddr()
                                            + " contains IP: " + ipAdEntAddr);
                            // ipAddr itself is not added to the existed set here, so the check
                            // below depends on entries recorded earlier.
                            if (!ipAdEntAddr
                                    .equals(ipAddr)) {
                                AMNETopology.getInstance().getHasExistedIPAddrSet().add(
                                        ipAdEntAddr);
                            }
                            AMNETopology.getInstance().getLayer3_switch_table().put(ipAdEntAddr,
                                    oltobj);
                            // Reports an address that is also the key of a different device in the
                            // table.
                            if (AllRealOltCollection.getAllOltTable().containsKey(ipAdEntAddr)
                                    && AllRealOltCollection.getAllOltTable().get(ipAdEntAddr) != oltobj) {
                                AutoTopoProcessPanel.getInstance().setFoundIpTable(
                                        new java.util.Date().toLocaleString() + "     "
                                                + " IPAddress " + ipAdEntAddr + " has existed, (" + AllRealOltCollection.getAllOltTable().get(ipAdEntAddr) + ")");
                            }

                        }
                    }
                }
                // The device at ipAddr never triggers the true result; only other devices do.
                if (!oltobj.getIpAddr().equals(ipAddr)) {
                    if (AMNETopology.getInstance().getHasExistedIPAddrSet().contains(ipAddr)) {// 如果新增设备的ip地址被存在，返回ture
                        AutoTopoProcessPanel.getInstance().setFoundIpTable(
                                new java.util.Date().toLocaleString() + "     "
                                        + " device " + ipAddr
                                        + " has existed");
                        return true;
                    }
                }
            }
        }

        return false;

    }

    public static int converRemDeviceType(int deviceType)
    {
        // Maps a raw type code to the stored type code. Branches are tested top to bottom and the
        // first match wins, and the DeviceType tests return the code unchanged when they match. On
        // the explicit branches, 131080 gives 131072, 917540 gives 917538, 1572876 gives 1572873
        // while 1572874 stays, and 0 to 3 give 3880.
        int oltType = 0;
        if (deviceType >= 65537 && deviceType <= 65542) {
            oltType = deviceType;
        } else if (deviceType == 486) {
            oltType = deviceType;
        } else if (DeviceType.isKynet7(deviceType)) {
            oltType = deviceType;
        } else if (DeviceType.isAquam8012A(deviceType)) {
            oltType = deviceType;
        } else if (DeviceType.isSICOM3000A(deviceType)) {
            oltType = deviceType;
        } else if (DeviceType.isKynet7Plat(deviceType)) {
            oltType = deviceType;
        } else if (DeviceType.isSICOM3024GS(deviceType)) {
            oltType = deviceType;
        } else if (DeviceType.isAquam8512A(deviceType)) {
            oltType = deviceType;
        } else if (DeviceType.isSicom3024G(deviceType)) {
            oltType = deviceType;
        } else if (DeviceType.isSicom3448G(deviceType)) {
            oltType = deviceType;
        } else if (DeviceType.isSicom6024G6448G(deviceType)) {
            oltType = deviceType;
        } else if (DeviceType.isDGCOM3000(deviceType)) {
            oltType = deviceType;
        } else if (deviceType == 262148) {
            oltType = 262148;
        } else if (deviceType >= 2686977 && deviceType <= 2686980) {
            oltType = deviceType;
        } else if (deviceType >= 8810 && deviceType <= 8814) {
            oltType = deviceType;
        } else if (deviceType == 2555905) {
            oltType = 2555905;
        } else if (deviceType == 2621441) {
            oltType = 2621441;
        } else if (deviceType >= 131073 && deviceType <= 131099) {
            // The range 131073–131099 collapses to 131072.
            oltType = 131072;
        } else if (deviceType == 8754) {
            oltType = deviceType;
        } else if (deviceType == 1769473) {
            oltType = 1769473;
        } else if (deviceType >= 1048576 && deviceType <= 1048581) {
            oltType = deviceType;
        } else if (deviceType >= 720896 && deviceType <= 720906) {
            oltType = 720896;
        } else if (deviceType == 1376257 || deviceType == 1376258) {
            oltType = 1376257;
        } else if (deviceType == 1900548) {
            oltType = 1900548;
        } else if (deviceType == 8716) {
            oltType = 8716;
        } else if (deviceType == 8733) {
            oltType = 8733;
        } else if (deviceType >= 1572865 && deviceType <= 1572868) {
            oltType = 1572865;
        } else if (deviceType >= 1572869 && deviceType <= 1572872) {
            oltType = 1572869;
        } else if (deviceType >= 1572873 && deviceType <= 1572876) {
            // Within 1572873–1572876, codes 1572874 and 1572875 keep their own values; 1572873 and
            // 1572876 become 1572873.
            if (deviceType != 1572875 && deviceType != 1572874) {
                oltType = 1572873;
            } else {
                oltType = deviceType;
            }
        } else if (deviceType >= 1572877 && deviceType <= 1572880) {
            oltType = 1572877;
        } else if (deviceType >= 1638401 && deviceType <= 1638404) {
            oltType = 1638401;
        } else if (deviceType >= 1638405 && deviceType <= 1638408) {
            oltType = 1638405;
        } else if (deviceType >= 1638409 && deviceType <= 1638412) {
            oltType = 1638409;
        } else if (deviceType >= 1638413 && deviceType <= 1638416) {
            oltType = 1638413;
        } else if (deviceType >= 1703937 && deviceType <= 1703942) {
            oltType = deviceType;
        } else if (deviceType >= 1245185 && deviceType <= 1245190) {
            oltType = deviceType;
        } else if (deviceType == 196609) {
            oltType = 196609;
        } else if (deviceType == 1507329) {
            oltType = 1507329;
        } else if (deviceType == 8754) {
            oltType = deviceType;
        } else if (deviceType == 917510) {
            oltType = 917510;
        } else if (deviceType == 917509) {
            oltType = 917509;
        } else if (deviceType == 8805) {
            oltType = deviceType;
        } else if (deviceType == 8808 || deviceType == 8809 || deviceType == 8839) {
            oltType = deviceType;
        } else if (deviceType == 1441793) {
            oltType = 1441793;
        } else if (deviceType == 983041) {
            oltType = 983041;
        } else if (deviceType == 983042) {
            oltType = 983042;
        } else if (deviceType == 983043) {
            oltType = 983043;
        } else if (deviceType >= 7340033 && deviceType <= 7340037) {
            oltType = deviceType;
        } else if (deviceType == 1441794) {
            oltType = 1441794;
        } else if (deviceType == 1441795) {
            oltType = 1441795;
        } else if (deviceType == 1441796) {
            oltType = 1441796;
        } else if (deviceType == 1441797) {
            oltType = 1441797;
        } else if (deviceType == 1441798) {
            oltType = deviceType;
        } else if (deviceType >= 6295040 && deviceType <= 6295049) {
            oltType = deviceType;
        } else if (deviceType == 262149) {
            oltType = 262149;
        } else if (deviceType == 262151) {
            oltType = 262151;
        } else if (deviceType == 2424833) {
            oltType = 2424833;
        } else if (deviceType == 2424834) {
            oltType = 2424834;
        } else if (deviceType == 2424835) {
            oltType = 2424835;
        } else if (deviceType == 2424836) {
            oltType = 2424836;
        } else if (deviceType == 2424837) {
            oltType = 2424837;
        } else if (deviceType == 2424838) {
            oltType = 2424838;
        } else if (deviceType == 2359297) {
            oltType = 2359297;
        } else if (deviceType == 2359298) {
            oltType = 2359298;
        } else if (deviceType == 12305) {
            oltType = 12305;
        } else if (deviceType == 2359299) {
            oltType = 2359299;
        } else if (deviceType == 2359300) {
            oltType = 2359300;
        } else if (deviceType == 2293764) {
            oltType = 2293764;
        } else if (deviceType == 2293763) {
            oltType = 2293763;
        } else if (deviceType == 2293767) {
            oltType = 2293767;
        } else if (deviceType == 2293766) {
            oltType = 2293766;
        } else if (deviceType == 2293762) {
            oltType = 2293762;
        } else if (deviceType == 2293765) {
            oltType = 2293765;
        } else if (deviceType == 2162689) {
            oltType = 2162689;
        } else if (deviceType == 2162690) {
            oltType = 2162690;
        } else if (deviceType == 2228225) {
            oltType = 2228225;
        } else if (deviceType == 2228226) {
            oltType = 2228226;
        } else if (deviceType == 2228227) {
            oltType = 2228227;
        } else if (deviceType == 2228228) {
            oltType = 2228228;
        } else if (deviceType == 2228229) {
            oltType = 2228229;
        } else if (deviceType == 2293761) {
            oltType = 2293761;
        } else if (deviceType >= 4701 && deviceType <= 4706) {
            oltType = deviceType;
        } else if (deviceType == 2359301) {
            oltType = 2359301;
        } else if (deviceType == 2490370) {
            oltType = 2490370;
        } else if (deviceType == 2490369) {
            oltType = 2490369;
        } else if (deviceType == 393217 || deviceType == 458753 || deviceType == 33554432) {
            oltType = 33554432;
        } else if (deviceType >= 524289 && deviceType <= 524291) {
            oltType = deviceType;
        } else if (2686993 <= deviceType && 2686996 >= deviceType) {
            oltType = 2686993;
        } else if (deviceType == 8753) {
            oltType = deviceType;
        } else if (deviceType == 252) {
            oltType = 252;
        } else if (deviceType == 393227) {
            oltType = 393227;
        } else if (deviceType >= 786432 && deviceType <= 786435) {
            oltType = 786432;
        } else if (deviceType == 917505) {
            oltType = 917505;
        } else if (deviceType >= 8760 && deviceType <= 8763 || deviceType >= 8801 && deviceType <= 8804
                || deviceType == 8752 || deviceType == 8751) {
            oltType = deviceType;
        } else if (DeviceType.isReltek(deviceType)) {
            oltType = deviceType;
        } else if (deviceType == 1966081) {
            oltType = 1966081;
        } else if (deviceType == 917523) {
            oltType = 917523;
        } else if (deviceType >= 917537 && deviceType <= 917542) {
            // The range 917537–917542 maps to 917538, not to its lower end.
            oltType = 917538;
        } else if (deviceType >= 917507 && deviceType <= 917510) {
            oltType = deviceType;
        } else if (deviceType == 0 || deviceType == 1 || deviceType == 2 || deviceType == 3) {
            oltType = 3880;
        } else if (deviceType == 393225) {
            oltType = 393225;
        } else if (deviceType == 17170696) {
            // Here 17170696 and 17170691 keep their values, whereas converDeviceType produces them
            // from 17170689 and 17170690.
            oltType = 17170696;
        } else if (deviceType == 17170691) {
            oltType = 17170691;
        } else if (deviceType == 2097154) {
            oltType = 2097154;
        } else if (deviceType == 262146) {
            oltType = 262146;
        } else if (deviceType == 262147) {
            oltType = 262147;
        } else if (deviceType == 262154) {
            oltType = deviceType;
        } else if (deviceType == 262153) {
            oltType = deviceType;
        } else if (deviceType == 8724 || deviceType == 8747 || deviceType == 8748) {
            oltType = deviceType;
        } else if (deviceType == 262155 || deviceType == 262156 || deviceType == 262157
                || deviceType == 262145) {
            oltType = deviceType;
        } else if (deviceType == 393228 || deviceType == 393229) {
            oltType = 393228;
        } else if (deviceType == 393231 || deviceType == 393235 || deviceType == 393251) {
            oltType = 393231;
        } else if (deviceType == 655363) {
            oltType = 655363;
        } else if (deviceType >= 1835009 || deviceType <= 1835014) {
            oltType = deviceType;
        } else if (deviceType == 24581) {
            oltType = 24581;
        } else if (deviceType == 4614) {
            oltType = 4614;
        } else if (deviceType == 6293504 || deviceType == 6293505
                || deviceType == 6293506 || deviceType == 6293514
                || deviceType == 6293516 || deviceType == 6293517
                || deviceType == 6293521 || deviceType == 6293522
                || deviceType == 6293533 || deviceType == 6293530) {
            oltType = deviceType;
        } else if (deviceType >= 8193 && deviceType <= 8202) {
            oltType = deviceType;
        } else if (deviceType == 8350 || deviceType == 8351) {
            oltType = deviceType;
        } else if (deviceType == 12288) {
            oltType = 12288;
        } else if (deviceType == 12289) {
            oltType = 12289;
        } else if (deviceType == 12290) {
            oltType = 12290;
        } else if (deviceType == 12291) {
            oltType = 12291;
        } else if (deviceType == 24576) {
            oltType = 24576;
        } else if (deviceType == 24577) {
            oltType = 24577;
        } else if (deviceType == 24578) {
            oltType = 24578;
        } else if (deviceType == 24579) {
            oltType = 24579;
        } else if (deviceType == 24589) {
            oltType = deviceType;
        } else if (deviceType == 750214) {
            oltType = 750214;
        } else if (deviceType == 753020) {
            oltType = 753020;
        } else if (deviceType == 199) {
            oltType = 199;
        } else if (deviceType == 604) {
            oltType = 604;
        } else if (deviceType == 698) {
            oltType = 698;
        } else if (deviceType == 37) {
            oltType = 37;
        } else if (deviceType == 917521 || deviceType == 917520) {
            oltType = deviceType;
        } else if (deviceType == 851972 || deviceType == 851970 || deviceType == 851969) {
            oltType = deviceType;
        } else if (deviceType >= 1012288 && deviceType <= 1012291
                || deviceType >= 1024576 && deviceType <= 1024579) {
            oltType = deviceType;
        } else if (deviceType == 24580 || deviceType == 24585) {
            oltType = deviceType;
        } else if (deviceType == 8755 || deviceType == 8749) {
            oltType = deviceType;
        } else if (deviceType == 8828 || deviceType == 8829) {
            oltType = deviceType;
        } else if (DeviceType.isSICOM6800_D_VTS(deviceType)
                || DeviceType.isSICOM6800_D_RTK(deviceType)) {
            oltType = deviceType;
        } else if (deviceType == 2231) {
            oltType = deviceType;
        } else if (deviceType == 3333) {
            oltType = 3333;
        } else if (deviceType == 2012291) {
            oltType = deviceType;
        } else {
            oltType = 1000;
        }
        return oltType;
    }

    public static int converDeviceType(int deviceType)
    {
        // Same mapping scheme as converRemDeviceType with branches in a different order.
        // changeOltDisplay uses this one for codes read from devices. The explicit branches
        // translate 17170689 to 17170696 and 17170690 to 17170691; converRemDeviceType has no such
        // translation.
        int oltType = 0;
        if (deviceType >= 65537 && deviceType <= 65542) {
            oltType = deviceType;
        } else if (deviceType == 486) {
            oltType = deviceType;
        } else if (deviceType == 2012291) {
            oltType = deviceType;
        } else if (DeviceType.isReltek(deviceType)) {
            oltType = deviceType;
        } else if (deviceType == 8753) {
            oltType = deviceType;
        } else if (deviceType >= 8810 && deviceType <= 8814) {
            oltType = deviceType;
        } else if (deviceType == 8808 || deviceType == 8809 || deviceType == 8839) {
            oltType = deviceType;
        } else if (deviceType == 8805) {
            oltType = deviceType;
        } else if (DeviceType.isKynet7(deviceType)) {
            oltType = deviceType;
        } else if (deviceType == 262148) {
            oltType = 262148;
        } else if (DeviceType.isAquam8012A(deviceType)) {
            oltType = deviceType;
        } else if (DeviceType.isSICOM3024GS(deviceType)) {
            oltType = deviceType;
        } else if (DeviceType.isSICOM3000A(deviceType)) {
            oltType = deviceType;
        } else if (DeviceType.isKynet7Plat(deviceType)) {
            oltType = deviceType;
        } else if (DeviceType.isAquam8512A(deviceType)) {
            oltType = deviceType;
        } else if (DeviceType.isSicom3024G(deviceType)) {
            oltType = deviceType;
        } else if (DeviceType.isSicom3448G(deviceType)) {
            oltType = deviceType;
        } else if (DeviceType.isSicom6024G6448G(deviceType)) {
            oltType = deviceType;
        } else if (DeviceType.isDGCOM3000(deviceType)) {
            oltType = deviceType;
        } else if (deviceType >= 2686977 && deviceType <= 2686980) {
            oltType = deviceType;
        } else if (deviceType == 2555905) {
            oltType = 2555905;
        } else if (deviceType == 2621441) {
            oltType = 2621441;
        } else if (deviceType >= 7340033 && deviceType <= 7340037) {
            oltType = deviceType;
        } else if (deviceType >= 131073 && deviceType <= 131099) {
            // The range 131073–131099 collapses to 131072, as in converRemDeviceType.
            oltType = 131072;
        } else if (deviceType == 1769473) {
            oltType = 1769473;
        } else if (deviceType >= 1048576 && deviceType <= 1048581) {
            oltType = deviceType;
        } else if (2686993 <= deviceType && 2686996 >= deviceType) {
            oltType = 2686993;
        } else if (deviceType >= 1703937 && deviceType <= 1703942) {
            oltType = deviceType;
        } else if (deviceType >= 1245185 && deviceType <= 1245190) {
            oltType = deviceType;
        } else if (deviceType == 1703938) {
            oltType = 1703938;
        } else if (deviceType == 1703939) {
            oltType = 1703939;
        } else if (deviceType == 1703940) {
            oltType = 1703940;
        } else if (deviceType == 1703941) {
            oltType = 1703941;
        } else if (deviceType == 1703942) {
            oltType = 1703942;
        } else if (deviceType >= 720896 && deviceType <= 720906) {
            // The range 720896–720906 collapses to 720896.
            oltType = 720896;
        } else if (deviceType == 1376257 || deviceType == 1376258) {
            oltType = 1376257;
        } else if (deviceType == 1900548) {
            oltType = 1900548;
        } else if (deviceType >= 1572865 && deviceType <= 1572868) {
            oltType = 1572865;
        } else if (deviceType >= 1572869 && deviceType <= 1572872) {
            oltType = 1572869;
        } else if (deviceType >= 1572873 && deviceType <= 1572876) {
            // Within 1572873–1572876, codes 1572874 and 1572875 keep their own values; the other
            // two become 1572873.
            if (deviceType != 1572875 && deviceType != 1572874) {
                oltType = 1572873;
            } else {
                oltType = deviceType;
            }
        } else if (deviceType >= 1572877 && deviceType <= 1572880) {
            oltType = 1572877;
        } else if (deviceType >= 1638401 && deviceType <= 1638404) {
            oltType = 1638401;
        } else if (deviceType >= 1638405 && deviceType <= 1638408) {
            oltType = 1638405;
        } else if (deviceType >= 1638409 && deviceType <= 1638412) {
            oltType = 1638409;
        } else if (deviceType >= 1638413 && deviceType <= 1638416) {
            oltType = 1638413;
        } else if (deviceType == 24580 || deviceType == 24585) {
            oltType = deviceType;
        } else if (deviceType == 196609) {
            oltType = 196609;
        } else if (deviceType == 1507329) {
            oltType = 1507329;
        } else if (deviceType == 8754) {
            oltType = deviceType;
        } else if (deviceType == 8724 || deviceType == 8747 || deviceType == 8748) {
            oltType = deviceType;
        } else if (deviceType == 917510) {
            oltType = 917510;
        } else if (deviceType == 851972 || deviceType == 851970 || deviceType == 851969) {
            oltType = deviceType;
        } else if (deviceType == 917509) {
            oltType = 917509;
        } else if (deviceType == 1441793) {
            oltType = 1441793;
        } else if (deviceType == 983041) {
            oltType = 983041;
        } else if (deviceType == 983042) {
            oltType = 983042;
        } else if (deviceType == 983043) {
            oltType = 983043;
        } else if (deviceType == 1441794) {
            oltType = 1441794;
        } else if (deviceType == 1441795) {
            oltType = 1441795;
        } else if (deviceType == 1441796) {
            oltType = 1441796;
        } else if (deviceType == 1441797) {
            oltType = 1441797;
        } else if (deviceType == 1441798) {
            oltType = deviceType;
        } else if (deviceType == 262149) {
            oltType = 262149;
        } else if (deviceType == 262151) {
            oltType = 262151;
        } else if (deviceType == 2359298) {
            oltType = 2359298;
        } else if (deviceType == 12305) {
            oltType = 12305;
        } else if (deviceType == 2359299) {
            oltType = 2359299;
        } else if (deviceType == 2359300) {
            oltType = 2359300;
        } else if (deviceType == 2293764) {
            oltType = 2293764;
        } else if (deviceType == 2293763) {
            oltType = 2293763;
        } else if (deviceType == 2293767) {
            oltType = 2293767;
        } else if (deviceType == 2293766) {
            oltType = 2293766;
        } else if (deviceType == 2293762) {
            oltType = 2293762;
        } else if (deviceType == 2293765) {
            oltType = 2293765;
        } else if (deviceType == 2293761) {
            oltType = 2293761;
        } else if (deviceType >= 4701 && deviceType <= 4706) {
            oltType = deviceType;
        } else if (deviceType == 8350 || deviceType == 8351) {
            oltType = deviceType;
        } else if (deviceType == 2162689) {
            oltType = 2162689;
        } else if (deviceType == 2162690) {
            oltType = 2162690;
        } else if (deviceType == 2228225) {
            oltType = 2228225;
        } else if (deviceType == 2228226) {
            oltType = 2228226;
        } else if (deviceType == 2228227) {
            oltType = 2228227;
        } else if (deviceType == 2228228) {
            oltType = 2228228;
        } else if (deviceType == 2228229) {
            oltType = 2228229;
        } else if (deviceType == 2359301) {
            oltType = 2359301;
        } else if (deviceType == 2359297) {
            oltType = 2359297;
        } else if (deviceType == 2424833) {
            oltType = 2424833;
        } else if (deviceType == 2424834) {
            oltType = 2424834;
        } else if (deviceType == 2424835) {
            oltType = 2424835;
        } else if (deviceType == 2424836) {
            oltType = 2424836;
        } else if (deviceType == 2424837) {
            oltType = 2424837;
        } else if (deviceType == 2424838) {
            oltType = 2424838;
        } else if (deviceType == 2490370) {
            oltType = 2490370;
        } else if (deviceType == 2490369) {
            oltType = 2490369;
        } else if (deviceType == 393217 || deviceType == 458753 || deviceType == 33554432) {
            oltType = 33554432;
        } else if (deviceType >= 524289 && deviceType <= 524291) {
            oltType = deviceType;
        } else if (deviceType == 252) {
            oltType = 252;
        } else if (deviceType == 393227) {
            oltType = 393227;
        } else if (deviceType >= 786432 && deviceType <= 786435) {
            oltType = 786432;
        } else if (deviceType == 917505) {
            oltType = 917505;
        } else if (deviceType == 1966081) {
            oltType = 1966081;
        } else if (deviceType == 917523) {
            oltType = 917523;
        } else if (deviceType >= 917537 && deviceType <= 917542) {
            // The range 917537–917542 maps to 917538.
            oltType = 917538;
        } else if (deviceType >= 8760 && deviceType <= 8763
                || deviceType >= 8801 && deviceType <= 8804 || deviceType == 8752
                || deviceType == 8751) {
            oltType = deviceType;
        } else if (deviceType >= 917507 && deviceType <= 917510) {
            oltType = deviceType;
        } else if (deviceType == 0 || deviceType == 1 || deviceType == 2 || deviceType == 3) {
            // Codes 0 to 3 become 3880.
            oltType = 3880;
        } else if (deviceType == 393225) {
            oltType = 393225;
        } else if (deviceType == 17170689) {
            // Translation found only in this table: 17170689 is stored as 17170696.
            oltType = 17170696;
        } else if (deviceType == 17170690) {
            oltType = 17170691;
        } else if (deviceType == 2097154) {
            oltType = 2097154;
        } else if (deviceType == 262146) {
            oltType = 262146;
        } else if (deviceType == 262147) {
            oltType = 262147;
        } else if (deviceType == 262154) {
            oltType = deviceType;
        } else if (DeviceType.isSICOM6800_D_VTS(deviceType)
                || DeviceType.isSICOM6800_D_RTK(deviceType)) {
            oltType = deviceType;
        } else if (deviceType == 262153) {
            oltType = deviceType;
        } else if (deviceType == 262155 || deviceType == 262156
                || deviceType == 262157 || deviceType == 262145) {
            oltType = deviceType;
        } else if (deviceType == 393228 || deviceType == 393229) {
            oltType = 393228;
        } else if (deviceType == 393231 || deviceType == 393235
                || deviceType == 393251) {
            oltType = 393231;
        } else if (deviceType == 655363) {
            oltType = 655363;
        } else if (deviceType >= 1835009 || deviceType <= 1835014) {
            oltType = deviceType;
        } else if (deviceType == 24581) {
            oltType = 24581;
        } else if (deviceType == 24589) {
            oltType = deviceType;
        } else if (deviceType == 4614) {
            oltType = 4614;
        } else if (deviceType == 6293504 || deviceType == 6293505
                || deviceType == 6293506 || deviceType == 6293514
                || deviceType == 6293516 || deviceType == 6293517
                || deviceType == 6293521 || deviceType == 6293522
                || deviceType == 6293533 || deviceType == 6293530) {
            oltType = deviceType;
        } else if (deviceType >= 6295040 && deviceType <= 6295049) {
            oltType = deviceType;
        } else if (deviceType >= 8193 && deviceType <= 8202) {
            oltType = deviceType;
        } else if (deviceType == 12288) {
            oltType = 12288;
        } else if (deviceType == 12289) {
            oltType = 12289;
        } else if (deviceType == 12290) {
            oltType = 12290;
        } else if (deviceType == 12291) {
            oltType = 12291;
        } else if (deviceType == 24576) {
            oltType = 24576;
        } else if (deviceType == 24577) {
            oltType = 24577;
        } else if (deviceType == 24578) {
            oltType = 24578;
        } else if (deviceType == 24579) {
            oltType = 24579;
        } else if (deviceType == 750214) {
            oltType = 750214;
        } else if (deviceType == 753020) {
            oltType = 753020;
        } else if (deviceType == 199) {
            oltType = 199;
        } else if (deviceType == 604) {
            oltType = 604;
        } else if (deviceType == 698) {
            oltType = 698;
        } else if (deviceType == 37) {
            oltType = 37;
        } else if (deviceType == 917521 || deviceType == 917520) {
            oltType = deviceType;
        } else if (deviceType == 8755 || deviceType == 8749) {
            oltType = deviceType;
        } else if (deviceType == 8828 || deviceType == 8829) {
            oltType = deviceType;
        } else if (deviceType >= 1012288 && deviceType <= 1012291
                || deviceType >= 1024576 && deviceType <= 1024579) {
            oltType = deviceType;
        } else if (deviceType == 2231) {
            oltType = deviceType;
        } else if (deviceType == 3333) {
            oltType = 3333;
        } else {
            oltType = 1000;
        }
        return oltType;
    }


    private void getCurSubNetId(String subNetDn) {
        // The main net maps to ","; any other subnet DN maps to ",kind," with its kind from
        // SubnetRMInfo, so kind 7 gives ",7,". This is the form stored in each created device's
        // subnet list and the form run() compares with ",".
        if (subNetDn.equals("mainNet")) {
            subNetId = ",";
        } else {
            subNetId = "," + SubnetRMInfo.getInstance().getDNKind(subNetDn) + ",";
        }
    }

    /**
     * 当前系统时间，格式yyyyMMddHHmmss
     *
     * @return
     */
    private String getCurrTime() {
        // Builds yyyyMMddHHmmss from the local calendar. Calendar.MONTH starts at 0, so a value
        // under 9, meaning months one to nine, gets a leading zero before one is added. With MONTH
        // 2, day 5, hour 14, minute 3 and second 9, the appended parts are "03", "05", "14", "03"
        // and "09".
        Calendar calendar = new GregorianCalendar();

        StringBuffer currTime = new StringBuffer();

        currTime.append(calendar.get(Calendar.YEAR));
        currTime.append((calendar.get(Calendar.MONTH) < 9) ? "0" : "");
        currTime.append(calendar.get(Calendar.MONTH) + 1);
        currTime.append(calendar.get(Calendar.DAY_OF_MONTH) < 10 ? "0" : "");
        currTime.append(calendar.get(Calendar.DAY_OF_MONTH));

        currTime.append((calendar.get(Calendar.HOUR_OF_DAY) < 10) ? "0" : "");
        currTime.append(calendar.get(Calendar.HOUR_OF_DAY));
        currTime.append((calendar.get(Calendar.MINUTE) < 10) ? "0" : "");
        currTime.append(calendar.get(Calendar.MINUTE));
        currTime.append((calendar.get(Calendar.SECOND) < 10) ? "0" : "");
        currTime.append(calendar.get(Calendar.SECOND));

        return currTime.toString();
    }
}
