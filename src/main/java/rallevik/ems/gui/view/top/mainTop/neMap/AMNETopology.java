/*
 * Keeps the shared NE model and the main topology view in step with the subnet, device and link
 * models. init registers the observers and the link listener once, loads the saved view positions,
 * and calls refreshNeMap. Every later data event, subnet change and refreshTopo call also goes
 * through refreshNeMap, which adds and removes nodes through NETopologyPanel and ends with
 * refreshMainGraph. refreshMainGraph inserts node cells before link cells so that each link has
 * both ends. The other methods lay out, relabel and save whichever panel is shown, and fill
 * concurrent address tables for the auto topology from a background thread.
 */
package rallevik.ems.gui.view.top.mainTop.neMap;

import com.ibm.jtc.AbstractApplicationMediator;
import com.ibm.jtc.ViewEvent;
import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.graph.network.DefaultNE;
import com.rallevik.graph.network.GraphPanel;
import com.rallevik.graph.network.NeCellFactory;
import com.rallevik.graph.model.MyGraphModel;
import com.rallevik.graph.ui.GlobalContext;
import com.rallevik.graph.ui.view.DefaultLinkCell;
import com.rallevik.graph.ui.view.DefaultNECell;
import com.rallevik.graph.ui.view.MyGraph;

import java.awt.Point;
import java.awt.geom.Rectangle2D;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import rallevik.ems.common.idlmap.CreateNeViewInfo;
import rallevik.ems.common.idlmap.EventInfo;
import rallevik.ems.common.idlmap.OLTEquip_SetSysInfo;
import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.common.idlmap.StrNameValueType_ListHolder;
import rallevik.ems.common.idlmap.SubnetViewInfo;
import rallevik.ems.common.rminfo.install.ODNLinkRMInfo;
import rallevik.ems.common.rminfo.install.olt.OLTEquipRMInfo;
import rallevik.ems.common.rminfo.install.olt.SubrackRMInfo;
import rallevik.ems.common.template.EquipTypeHelper;
import rallevik.ems.common.utility.DNHelper;
import rallevik.ems.gui.addon.SaveTopo;
import rallevik.ems.gui.common.config.OptGUIConfig;
import rallevik.ems.gui.mainFrame.MainFrame;
import rallevik.ems.gui.model.DataEvent;
import rallevik.ems.gui.model.DataObserver;
import rallevik.ems.gui.model.alarm.AlarmObject;
import rallevik.ems.gui.model.event.efdManager.EFDEventNotifyInf;
import rallevik.ems.gui.model.event.efdManager.EFDManager_m;
import rallevik.ems.gui.model.event.efdManager.IndexType;
import rallevik.ems.gui.model.install.DesSnmpBasic;
import rallevik.ems.gui.model.install.equipNe.ShelfObject;
import rallevik.ems.gui.model.install.equipNe.oltEquip.DesOlt;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.model.install.odnlink.DesODNLink;
import rallevik.ems.gui.model.install.odnlink.ODNLinkObject;
import rallevik.ems.gui.model.install.slot.DesSlot;
import rallevik.ems.gui.model.security.NeView_m;
import rallevik.ems.gui.model.topo.DesSubnet;
import rallevik.ems.gui.model.topo.DesSubnetView;
import rallevik.ems.gui.model.topo.SubnetObject;
import rallevik.ems.gui.model.user.userAccountMgr.UserAccountMgr_m;
import rallevik.ems.gui.view.snmp.SNMPRMId;
import rallevik.ems.gui.view.top.autoTopo.IpAddressConver;
import rallevik.ems.gui.view.top.item.IfNode;
import rallevik.ems.gui.view.top.item.Shelf;
import rallevik.ems.gui.view.top.item.link.Link;
import rallevik.ems.gui.view.top.item.node.SubnetNode;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;

import org.jgraph.graph.ConnectionSet;
import org.jgraph.graph.DefaultGraphCell;
import org.jgraph.graph.GraphConstants;

/**
 * Mediator of the topology panel (NETopologyPanel). It builds the topology from the client's
 * models: one SubnetNode per subnet and one OltNode per device in the global NE model (a device of
 * a subnet hangs under its subnet in the tree), one Link per ODN link, placed where the user's
 * saved NE and subnet views put them. The main view shows the subnets and the devices of no
 * subnet; a subnet's own view is built by EmsDrillDown. It also keeps the address tables of the
 * auto topology and lays out, saves and refreshes the views.
 */
public class AMNETopology extends AbstractApplicationMediator implements DataObserver {

    /**
     * Created lazily by the synchronized getInstance; the private constructor keeps this the only
     * instance.
     */
    private static AMNETopology instance = null;

    /**
     * Model of the graph shown now; the main (subnet) view's model unless a subnet is open.
     */
    private MyGraphModel graphModel;

    /**
     * Key: the aimDn of a device, value: its CreateNeViewInfo (position in the view).
     */
    private HashMap neViewMap = new HashMap();

    /**
     * Key: the aimDn of a subnet, value: its SubnetViewInfo.
     */
    private HashMap subnetViewMap = new HashMap();

    /**
     * Key: an IP address of a device (any of its interfaces), value: the device.
     */
    private final Map<String, OltObject> layer3_switch_table = new ConcurrentHashMap<String, OltObject>();

    /**
     * The IP addresses of the devices already known, so that the auto topology creates no device
     * twice.
     */
    private final Set<String> hasExistedIPAddrSet = ConcurrentHashMap.<String> newKeySet();

    /**
     * Key: the sysObjectID of a third-party switch, value: "model:...:railflag".
     */
    public final Map<String, String> thirdswitchMap = new ConcurrentHashMap<String, String>();

    /**
     * Key: the IP address of a third-party switch, value: its rail flag.
     */
    public final Map<String, Integer> thirdRailValueMap = new ConcurrentHashMap<String, Integer>();

    /**
     * False while getAllOlts reads the address tables of the devices.
     */
    public volatile boolean getAlloltsfinished = true;

    /**
     * Guards the registrations in init, so repeated init calls do not add this observer or the
     * link listener a second time.
     */
    private boolean observing = false;

    private AMNETopology() {
    }

    public static synchronized AMNETopology getInstance() {
        if (instance == null) {
            instance = new AMNETopology();
        }
        return instance;
    }

    public void processViewEvent(ViewEvent e) {
        Debugger.getLogger().logDebug("[AMNETopology.processViewEvent] : major = " + e.getMajor());
    }

    public void setGraphModel(MyGraphModel model) {
        this.graphModel = model;
    }

    public MyGraphModel getGraphModel() {
        return graphModel;
    }

    public HashMap getNeViewMap() {
        return neViewMap;
    }

    public void setNeViewMap(HashMap neViewMap) {
        // A null map becomes an empty one, so the lookups in addSubnetNode and addOltNode always
        // have a map. The map given is kept as the live field.
        this.neViewMap = neViewMap == null ? new HashMap() : neViewMap;
    }

    public HashMap getSubnetViewMap() {
        return subnetViewMap;
    }

    public void setSubnetViewMap(HashMap subnetViewMap) {
        this.subnetViewMap = subnetViewMap == null ? new HashMap() : subnetViewMap;
    }

    public Map<String, OltObject> getLayer3_switch_table() {
        return layer3_switch_table;
    }

    public Set<String> getHasExistedIPAddrSet() {
        return hasExistedIPAddrSet;
    }

    /**
     * The addresses of the server the client logged in to (for the devices' FTP transfers): all
     * IPv4 addresses of this machine when the server runs here, else the server's address.
     */
    public static String[] getServerIpAddress() {
        String serverIp = MainFrame.getFrame().getServerIp();
        List local = new ArrayList();
        List loopback = new ArrayList();
        // An empty or unknown server address counts as this machine.
        boolean sameMachine = serverIp == null || serverIp.equals("");
        try {
            // A loopback server address also means the server runs here. If the lookup or the
            // interface scan throws, sameMachine stays as found so far and the collected lists are
            // used as they are.
            if (!sameMachine && InetAddress.getByName(serverIp).isLoopbackAddress()) {
                sameMachine = true;
            }
            Enumeration nets = NetworkInterface.getNetworkInterfaces();
            while (nets != null && nets.hasMoreElements()) {
                Enumeration addrs = ((NetworkInterface) nets.nextElement()).getInetAddresses();
                while (addrs.hasMoreElements()) {
                    InetAddress addr = (InetAddress) addrs.nextElement();
                    // Only IPv4 addresses are collected or compared with serverIp.
                    if (!(addr instanceof Inet4Address)) {
                        continue;
                    }
                    if (addr.getHostAddress().equals(serverIp)) {
                        sameMachine = true;
                    }
                    (addr.isLoopbackAddress() ? loopback : local).add(addr.getHostAddress());
                }
            }
        } catch (Exception ex) {
            Debugger.getLogger().logExcept("[AMNETopology.getServerIpAddress]", ex);
        }
        if (!sameMachine) {
            return new String[] { serverIp };
        }
        local.addAll(loopback);
        return (String[]) local.toArray(new String[0]);
    }

    /**
     * Delegates to IpAddressConver, which throws NumberFormatException for a non-hex character;
     * e.g. 'B' gives 11.
     */
    public static int converCharToInt(char c) {
        return IpAddressConver.converCharToInt(c);
    }

    /**
     * The auto topology address range kept for a subnet (key ",id,", "," for the main view):
     * "start:end" or one address; null when none is kept.
     */
    public String getDataValue(String subNetId) {
        // With no helper set, no range is known and null is returned instead of failing.
        if (UserAccountMgr_m.autotopoHelper == null) {
            return null;
        }
        return UserAccountMgr_m.autotopoHelper.getAutoTopoProperties(subNetId).getTopoProperties();
    }

    /**
     * Loads the user's NE and subnet views and builds the topology from the subnet, device and
     * link models.
     */
    public synchronized void init() {
        Debugger.getLogger().logDebug("[AMNETopology.init] : Entering");
        if (!observing) {
            DesOlt.createSingleton().addObserver(this);
            DesSubnet.getInstance().addObserver(this);
            // a link created (event 1101: east and west port DN, line type, line length) joins the links,
            // a link deleted (event 1103) leaves them
            EFDManager_m.getInstance().addEFDEventListener(IndexType.EMSEVENT, ODNLinkRMInfo.getInstance().getSourceClass(),
                    new EFDEventNotifyInf() {
                        public int eventNotify(EventInfo e) {
                            if (e.eventType == 5) {
                                // Entries 0 to 3 of attrList are read by position, and entries 2
                                // and 3 must parse as ints, or the listener throws before the link
                                // is added.
                                DesODNLink.getInstance().addLinkObjToDes(new ODNLinkObject(e.sourceObjectInstance, e.attrList[0].attrNewValue,
                                        e.attrList[1].attrNewValue, Integer.parseInt(e.attrList[2].attrNewValue),
                                        Integer.parseInt(e.attrList[3].attrNewValue)));
                                // Both branches change DesODNLink first, so refreshNeMap then adds
                                // the new link to the NE model and main view, or drops the removed
                                // one.
                                refreshNeMap();
                            } else if (e.eventType == 6) {
                                Debugger.getLogger().logDebug("[AMNETopology.eventNotify] : link deleted " + e.sourceObjectInstance);
                                DesODNLink.getInstance().removeLinkFromLocal(e.sourceObjectInstance);
                                refreshNeMap();
                            }
                            return 0;
                        }
                    });
            observing = true;
        }
        try {
            // If the first load throws, both maps keep their old contents. If the second throws,
            // only the NE map is replaced. The build goes on in either case.
            setNeViewMap(NeView_m.getInstance().loadDatasFromDB("*"));
            setSubnetViewMap(DesSubnetView.getInstance().loadDatasFromDB("*"));
        } catch (Exception ex) {
            Debugger.getLogger().logExcept("[AMNETopology.init] : load views failed", ex);
        }
        // Only the first init sets the model; a model chosen later with setGraphModel is kept.
        if (graphModel == null) {
            graphModel = getMainGraph().getOrigModel();
        }
        // Nodes must exist before refreshNeAlarm can update their alarm state.
        refreshNeMap();
        refreshNeAlarm();
        Debugger.getLogger().logDebug("[AMNETopology.init] : Leaving");
    }

    private static MyGraph getMainGraph() {
        return NETopologyPanel.getInstance().getSubnetTopoPanel().getGraph();
    }

    private static boolean isMainDevice(OltObject olt) {
        // A device belongs on the main view only when its subnet id list is empty.
        return olt.getSubnetIdListArray().length == 0;
    }

    private static DefaultNE getNe(String dn) {
        return (DefaultNE) GlobalContext.getNeModel().getNEObj(dn);
    }

    /**
     * The subnet node a device hangs under: that of its first subnet, or null for none.
     */
    private static SubnetNode getParentSubnetNode(OltObject olt) {
        // Ids are parsed as ints in list order. The first one naming a subnet whose node is
        // already in the NE model wins, so subnet nodes must be added before their devices, as
        // refreshNeMap does.
        String[] ids = olt.getSubnetIdListArray();
        for (int i = 0; i < ids.length; i++) {
            SubnetObject subnet = DesSubnet.getInstance().getSubnetById(Integer.parseInt(ids[i]));
            if (subnet != null) {
                DefaultNE ne = getNe(subnet.getDn());
                if (ne instanceof SubnetNode) {
                    return (SubnetNode) ne;
                }
            }
        }
        return null;
    }

    private void addSubnetNode(SubnetObject subnet) {
        // The saved SubnetViewInfo is passed as found; it is null when the user's view has no
        // entry for this subnet.
        SubnetNode node = DesSubnet.getInstance().createSubnetNodeBySubnetObject(subnet,
                (SubnetViewInfo) subnetViewMap.get(subnet.getDn()));
        NETopologyPanel.getInstance().fillNodeIntoMap(node);
    }

    private void addOltNode(OltObject olt) {
        // As for subnets, the device's saved CreateNeViewInfo is passed as found; it is null for a
        // device never placed.
        OltNode node = DesOlt.createOltByOltObject(olt, (CreateNeViewInfo) neViewMap.get(olt.getDn()));
        // the device's shelf (subrack 1, as the slot DNs have it) holds its slots; slot size as the graph library's shelf test has it
        String shelfDn = DNHelper.DNToString(SubrackRMInfo.getInstance().getDN(String.valueOf(olt.getId()), "1"));
        Shelf shelf = new Shelf(shelfDn, olt.getName(), EquipTypeHelper.getSlotNum(olt.getDeviceType()), 29, 410);
        shelf.setNodeInfo(new ShelfObject(shelfDn, 1, olt.getName(), olt.getDeviceType()));
        shelf.addCardS(DesSlot.createSingleton().getSlotsByOltDn(olt.getDn()));
        node.add(shelf);
        node.setShelf(shelf);
        SubnetNode parent = getParentSubnetNode(olt);
        if (parent != null) {
            // the NE model puts a node under its parent when the parent holds it already
            parent.add(node);
        }
        NETopologyPanel.getInstance().fillNodeIntoMap(node);
    }

    private void addLink(ODNLinkObject linkObj) {
        // Each port DN is cut to the depth of a device DN, which gives the DN of the device owning
        // the port. A link whose device nodes are not in the NE model yet is skipped, and a later
        // refreshNeMap picks it up.
        DefaultNE east = getNe(DNHelper.DNToString(DNHelper.copyDN(linkObj.getEastPortDn(),
                OLTEquipRMInfo.getInstance().getDNDepth())));
        DefaultNE west = getNe(DNHelper.DNToString(DNHelper.copyDN(linkObj.getWestPortDn(),
                OLTEquipRMInfo.getInstance().getDNDepth())));
        if (east == null || west == null) {
            return;
        }
        Link link = DesODNLink.createLinkByObj(linkObj, east, west, linkObj.getEastPortDn(),
                linkObj.getWestPortDn(), linkObj.getDeviceType(), 0);
        NETopologyPanel.getInstance().fillNodeIntoMap(link);
    }

    /**
     * Brings the NE model in line with the subnet, device and link models (adds what is missing,
     * removes what is gone, moves a device whose subnet changed), then the main view.
     */
    public synchronized void refreshNeMap() {
        try {
            // Copies of the entity collections are walked, and the DN maps built from them answer
            // the existence checks below.
            Collection subnets = new ArrayList(DesSubnet.getInstance().getAllEntity());
            Collection olts = new ArrayList(DesOlt.createSingleton().getAllEntity());
            Map subnetDns = new HashMap();
            Map oltDns = new HashMap();
            for (Iterator it = subnets.iterator(); it.hasNext();) {
                SubnetObject subnet = (SubnetObject) it.next();
                subnetDns.put(subnet.getDn(), subnet);
            }
            for (Iterator it = olts.iterator(); it.hasNext();) {
                OltObject olt = (OltObject) it.next();
                oltDns.put(olt.getDn(), olt);
            }

            // 删除已不存在的设备、子网和链路
            List stale = new ArrayList();
            // Stale nodes are collected first and removed in a second pass, so the NE model is not
            // changed while it is being walked.
            for (Iterator it = new ArrayList(GlobalContext.getNeModel().getAllObjs()).iterator(); it.hasNext();) {
                Object obj = it.next();
                if (obj instanceof OltNode && !oltDns.containsKey(((OltNode) obj).getID())) {
                    stale.add(obj);
                } else if (obj instanceof SubnetNode && !subnetDns.containsKey(((SubnetNode) obj).getID())) {
                    stale.add(obj);
                } else if (obj instanceof Link && DesODNLink.getInstance().getLinkByDn(((Link) obj).getID().toString()) == null) {
                    stale.add(obj);
                }
            }
            for (Iterator it = stale.iterator(); it.hasNext();) {
                DefaultNE ne = (DefaultNE) it.next();
                if (ne instanceof OltNode) {
                    NETopologyPanel.getInstance().deleteOlt(ne.getID().toString());
                } else {
                    // the devices under the subnet stay: move them out before it goes
                    for (int i = ne.getChildCount() - 1; i >= 0; i--) {
                        Object child = ne.getChildAt(i);
                        if (child instanceof OltNode) {
                            GlobalContext.getNeModel().removeNEObj((DefaultNE) child);
                        }
                    }
                    GlobalContext.getNeModel().removeNEObj(ne);
                }
                // The node's cell on the main view goes too, whatever kind of node it was.
                removeFromMainGraph(ne);
            }

            // 加入子网
            for (Iterator it = subnets.iterator(); it.hasNext();) {
                SubnetObject subnet = (SubnetObject) it.next();
                // Subnets are added before devices so getParentSubnetNode can find them. A failing
                // subnet is logged without stopping the others.
                if (getNe(subnet.getDn()) == null) {
                    try {
                        addSubnetNode(subnet);
                    } catch (Exception ex) {
                        Debugger.getLogger().logExcept("[AMNETopology.refreshNeMap] subnet " + subnet.getDn(), ex);
                    }
                }
            }

            // 加入设备，子网改变的设备移到新的子网下
            for (Iterator it = olts.iterator(); it.hasNext();) {
                OltObject olt = (OltObject) it.next();
                DefaultNE node = getNe(olt.getDn());
                if (node == null) {
                    try {
                        addOltNode(olt);
                    } catch (Exception ex) {
                        Debugger.getLogger().logExcept("[AMNETopology.refreshNeMap] device " + olt.getDn(), ex);
                    }
                } else if (node.getParent() != getParentSubnetNode(olt)
                        && !(node.getParent() == GlobalContext.getNeModel().getRootNe() && getParentSubnetNode(olt) == null)) {
                    // Reached when the node's parent differs from its subnet's node. A root-level
                    // node whose device has no subnet counts as matching. E.g. a device moved out
                    // of all subnets has its old subnet node as parent and null as target, so it
                    // is rebuilt at root. Its old location is carried over to the new node.
                    Point location = node.getLocation();
                    removeFromMainGraph(node);
                    NETopologyPanel.getInstance().deleteOlt(olt.getDn());
                    // This add has no inner try, so a failure here ends the whole refresh in the
                    // outer catch, skipping the link pass and the main view.
                    addOltNode(olt);
                    if (location != null) {
                        getNe(olt.getDn()).setLocation(location);
                    }
                }
            }

            // 加入链路
            ODNLinkObject[] links = DesODNLink.getInstance().getAllLinks();
            for (int i = 0; i < links.length; i++) {
                // A link is added only when its DN is not in the NE model yet; addLink may still
                // skip it if an end device is missing.
                if (getNe(links[i].getDn()) == null) {
                    addLink(links[i]);
                }
            }
            // Runs after every NE model change above so the main view matches the model.
            refreshMainGraph();
        } catch (Exception ex) {
            // Any other failure is only logged, and the changes made before it stay.
            Debugger.getLogger().logExcept("[AMNETopology.refreshNeMap]", ex);
        }
    }

    /**
     * Puts the subnets and the devices of no subnet, and the links between them, on the main view.
     */
    private void refreshMainGraph() {
        MyGraph graph = getMainGraph();
        MyGraphModel model = graph.getOrigModel();
        List cells = new ArrayList();
        Collection objs = new ArrayList(GlobalContext.getNeModel().getAllObjs());
        for (Iterator it = objs.iterator(); it.hasNext();) {
            Object obj = it.next();
            // Subnets always belong on the main view; a device only when its node info has no
            // subnet ids. A node that already has a cell is not inserted again.
            boolean onMain = obj instanceof SubnetNode
                    || (obj instanceof OltNode && isMainDevice((OltObject) ((OltNode) obj).getNodeInfo()));
            if (onMain && model.getCellOfNE(obj) == null) {
                cells.add(NeCellFactory.getNeCell(model, obj));
            }
        }
        if (!cells.isEmpty()) {
            // Node cells go in as one batch before any link, so each link can connect to cells
            // that exist.
            model.insert(cells.toArray(), null, null, null, null);
        }
        for (Iterator it = objs.iterator(); it.hasNext();) {
            Object obj = it.next();
            if (obj instanceof Link && model.getCellOfNE(obj) == null) {
                DefaultGraphCell cell = NeCellFactory.getNeCell(model, obj);
                if (cell instanceof DefaultLinkCell) {
                    DefaultLinkCell linkCell = (DefaultLinkCell) cell;
                    ConnectionSet cs = new ConnectionSet();
                    // The link is connected to its own source and target through a ConnectionSet,
                    // and its attributes are passed as the nested map so its line settings apply
                    // on insert.
                    cs.connect(linkCell, linkCell.getSource(), linkCell.getTarget());
                    Map nested = new Hashtable();
                    nested.put(linkCell, linkCell.getAttributes());
                    model.insert(new Object[] { linkCell }, nested, cs, null, null);
                    DesODNLink.getInstance().initLinkLine((Link) obj);
                }
            }
        }
        graph.repaint();
    }

    private void removeFromMainGraph(DefaultNE ne) {
        MyGraph graph = getMainGraph();
        // Only the main view's original model is searched; a node with no cell there is left
        // alone.
        Object cell = graph.getOrigModel().getCellOfNE(ne);
        if (cell != null) {
            graph.removeCell(graph.getOrigModel(), new Object[] { cell });
        }
    }

    public void doDataEvent(DataEvent e) {
        // Only events with isEvent true and type 1 or 2 trigger a refresh; all others are ignored.
        if (e.isEvent() && (e.getType() == 1 || e.getType() == 2)) {
            refreshNeMap();
        }
    }

    /**
     * Called when the subnets of a device change (DesOlt, event 109).
     */
    public void doOltSubnetChang(int oltId, String oldSubnetIdList, String newSubnetIdList, int type) {
        // The new subnet lists are read from the device model by refreshNeMap, not from these
        // arguments.
        Debugger.getLogger().logDebug("[AMNETopology.doOltSubnetChang] : olt " + oltId + " " + oldSubnetIdList + " -> " + newSubnetIdList);
        refreshNeMap();
    }

    /**
     * Re-reads the NE model from the models and redraws the links of the panel.
     */
    public void refreshTopo(GraphPanel panel) {
        // Order matters: nodes must exist before their alarms are refreshed, and links before they
        // are redrawn.
        refreshNeMap();
        refreshNeAlarm();
        refreshTopoLink(panel);
    }

    /**
     * Re-applies the live alarms to the links shown on the panel.
     */
    public void refreshTopoLink(GraphPanel panel) {
        if (panel == null) {
            return;
        }
        // Only root cells are scanned, and a link cell whose NE is not a Link is skipped.
        Object[] roots = panel.getGraph().getRoots();
        for (int i = 0; i < roots.length; i++) {
            if (roots[i] instanceof DefaultLinkCell) {
                Object link = ((DefaultLinkCell) roots[i]).getNE();
                if (link instanceof Link) {
                    DesODNLink.getInstance().initLinkLine((Link) link);
                }
            }
        }
        panel.getGraph().repaint();
    }

    /**
     * Re-applies the live alarms to the links of a subnet (",id,") and redraws the view.
     */
    public void refreshLineType(String subnetId) {
        // Only links already in the NE model are updated. The repaint picks the panel with the
        // same "mainNet" test as shownPanel.
        ODNLinkObject[] links = DesODNLink.getInstance().getAllLinksBySubnetId(subnetId);
        for (int i = 0; i < links.length; i++) {
            DefaultNE link = getNe(links[i].getDn());
            if (link instanceof Link) {
                DesODNLink.getInstance().initLinkLine((Link) link);
            }
        }
        if (NETopologyPanel.getInstance().getCurrentSubnetDn().equals("mainNet")) {
            NETopologyPanel.getInstance().getSubnetTopoPanel().getGraph().repaint();
        } else {
            NETopologyPanel.getInstance().getOltTopoPanel().getGraph().repaint();
        }
    }

    /**
     * Refreshes the alarm state shown by a device, card or port node.
     */
    public void refreshNodeAlarm(Object node) {
        // Other objects, and nodes without node info, are skipped, so callers may pass any graph
        // object.
        if (node instanceof IfNode && ((IfNode) node).getNodeInfo() != null) {
            ((IfNode) node).nodeInfoChanged();
        }
    }

    /**
     * Refreshes the alarm state of every device and subnet node.
     */
    public void refreshNeAlarm() {
        // Each node's failure is logged and the loop goes on, so one bad node does not stop the
        // rest.
        for (Iterator it = new ArrayList(GlobalContext.getNeModel().getAllObjs()).iterator(); it.hasNext();) {
            Object obj = it.next();
            if (obj instanceof OltNode || obj instanceof SubnetNode) {
                try {
                    refreshNodeAlarm((IfNode) obj);
                } catch (Exception ex) {
                    Debugger.getLogger().logExcept("[AMNETopology.refreshNeAlarm]", ex);
                }
            }
        }
    }

    /**
     * Refreshes the device of a master/standby state event when the view shows that state.
     */
    public void refreshOltNodeMasterFlag(int oltId, String content) {
        // Nothing is refreshed when the master flag option is off, or when the device or its node
        // is unknown.
        if (!OptGUIConfig.isMasterFlag()) {
            return;
        }
        OltObject olt = DesOlt.createSingleton().getOltById(oltId);
        if (olt == null) {
            return;
        }
        DefaultNE node = getNe(olt.getDn());
        if (node instanceof OltNode) {
            refreshNodeAlarm((OltNode) node);
        }
    }

    private OltNode getAlarmOltNode(AlarmObject alarmObject) {
        // Null when the alarm's device is not in the device model or its node is not an OltNode.
        OltObject olt = DesOlt.createSingleton().getOltById(Integer.valueOf(alarmObject.getOltId()));
        if (olt == null) {
            return null;
        }
        DefaultNE node = getNe(olt.getDn());
        return node instanceof OltNode ? (OltNode) node : null;
    }

    /**
     * Labels the device of the alarm on the panel with its IP address.
     */
    public void changeIp(GraphPanel panel, int type, AlarmObject alarmObject) {
        OltNode node = getAlarmOltNode(alarmObject);
        if (node != null) {
            // Only the node's label changes; the device object keeps its name.
            node.setName(((OltObject) node.getNodeInfo()).getIpAddr());
            updateCell(panel, node);
        }
    }

    /**
     * Labels the device of the alarm on the panel with its name.
     */
    public void changeName(GraphPanel panel, AlarmObject alarmObject) {
        OltNode node = getAlarmOltNode(alarmObject);
        if (node != null) {
            node.setName(((OltObject) node.getNodeInfo()).getName());
            updateCell(panel, node);
        }
    }

    private void updateCell(GraphPanel panel, DefaultNE ne) {
        // The cell is looked up in the panel graph's own model, and its view is updated so the new
        // label is drawn. Without a cell, only a repaint happens.
        Object cell = panel.getGraph().getFtGraphModel().getCellOfNE(ne);
        if (cell != null) {
            panel.getGraph().getGraphLayoutCache().update(panel.getGraph().getGraphLayoutCache().getMapping(cell, false));
        }
        panel.getGraph().repaint();
    }

    /**
     * Renames the selected devices of the panel: oldName in a device's name becomes newName.
     */
    public void modifySelectedDevicesName(GraphPanel panel, String oldName, String newName) {
        Object[] cells = panel.getGraph().getSelectionCells();
        for (int i = 0; i < cells.length; i++) {
            if (!(cells[i] instanceof DefaultNECell) || !(((DefaultNECell) cells[i]).getNE() instanceof OltNode)) {
                continue;
            }
            OltNode node = (OltNode) ((DefaultNECell) cells[i]).getNE();
            OltObject olt = (OltObject) node.getNodeInfo();
            // Devices whose name is null or lacks oldName are skipped. replace changes every
            // occurrence; e.g. "OLT-A-A" with A to B gives "OLT-B-B".
            if (olt.getName() == null || olt.getName().indexOf(oldName) < 0) {
                continue;
            }
            String name = olt.getName().replace(oldName, newName);
            OLTEquip_SetSysInfo setInfo = olt.getSetInfo();
            setInfo.name = name;
            // The new name goes to the device first. The local object, node and cell are renamed
            // only when setSysInfo returns 0, so a refused rename leaves the view as it was.
            int result = DesOlt.createSingleton().setSysInfo(olt, setInfo);
            if (result == 0) {
                olt.setName(name);
                node.setName(name);
                updateCell(panel, node);
            } else {
                Debugger.getLogger().logError("[AMNETopology.modifySelectedDevicesName] : " + olt.getName() + " failed, result = " + result);
            }
        }
    }

    // ************************* 布局 *************************

    /**
     * The device and subnet cells to lay out: the selected ones, or all of the panel when none is
     * selected.
     */
    private static List getLayoutCells(GraphPanel panel) {
        MyGraph graph = shownPanel(panel).getGraph();
        Object[] cells = graph.getSelectionCells();
        // An empty or null selection means every root cell of the panel.
        if (cells == null || cells.length == 0) {
            cells = graph.getRoots();
        }
        List list = new ArrayList();
        for (int i = 0; i < cells.length; i++) {
            // Only node cells are kept, so links never move during a layout.
            if (cells[i] instanceof DefaultNECell) {
                list.add(cells[i]);
            }
        }
        return list;
    }

    /**
     * The panel given, or the topology shown now when none is (the actions of the pop-up menus are
     * made without a panel).
     */
    private static GraphPanel shownPanel(GraphPanel panel) {
        if (panel != null) {
            return panel;
        }
        if (NETopologyPanel.getInstance().getCurrentSubnetDn().equals("mainNet")) {
            return NETopologyPanel.getInstance().getSubnetTopoPanel();
        }
        return NETopologyPanel.getInstance().getOltTopoPanel();
    }

    private static void moveCells(GraphPanel panel, List cells, Point[] points) {
        MyGraph graph = shownPanel(panel).getGraph();
        Map nested = new Hashtable();
        for (int i = 0; i < cells.size(); i++) {
            DefaultNECell cell = (DefaultNECell) cells.get(i);
            Rectangle2D bounds = graph.getCellBounds(cell);
            // A cell without bounds gets a 40 by 40 box; otherwise its size is kept and only its
            // position changes.
            double w = bounds == null ? 40 : bounds.getWidth();
            double h = bounds == null ? 40 : bounds.getHeight();
            Map attr = new Hashtable();
            GraphConstants.setBounds(attr, new Rectangle2D.Double(points[i].x, points[i].y, w, h));
            nested.put(cell, attr);
            if (cell.getNE() instanceof DefaultNE) {
                // The NE gets the same point as its cell; this is the location refreshNeMap
                // carries over when it rebuilds a device.
                cell.getNE().setLocation(new Point(points[i]));
            }
        }
        if (!nested.isEmpty()) {
            // All moves are applied in one edit, and nothing is edited when there are no cells.
            graph.getGraphLayoutCache().edit(nested, null, null, null);
        }
        graph.repaint();
    }

    /**
     * Rows and columns, spaced by the configured distance.
     */
    public void doLayout(GraphPanel panel) {
        List cells = getLayoutCells(panel);
        // There are ceil(sqrt(2n)) columns, so the grid is wider than tall. E.g. 8 cells give 4
        // columns and 2 rows, with the first cell at (50,50) and the fifth at (50, 50+d).
        int cols = (int) Math.ceil(Math.sqrt(cells.size() * 2.0));
        Point[] points = new Point[cells.size()];
        int d = OptGUIConfig.getDistance();
        for (int i = 0; i < points.length; i++) {
            points[i] = new Point(50 + (i % Math.max(cols, 1)) * d, 50 + (i / Math.max(cols, 1)) * d);
        }
        moveCells(panel, cells, points);
    }

    /**
     * A square: the cells go round its edges.
     */
    public void doSquar(GraphPanel panel) {
        List cells = getLayoutCells(panel);
        int n = cells.size();
        Point[] points = new Point[n];
        // perSide is ceil(n/4), at least 1. Cells fill the top edge left to right, the right edge
        // downward, the bottom edge right to left, then the left edge upward. E.g. 6 cells:
        // perSide 2 and side 2d; cell 2 is at (50+2d, 50) and cell 5 at (50+d, 50+2d).
        int perSide = Math.max(1, (int) Math.ceil(n / 4.0));
        int d = OptGUIConfig.getDistance();
        int side = perSide * d;
        for (int i = 0; i < n; i++) {
            int edge = i / perSide;
            int pos = (i % perSide) * d;
            switch (edge) {
            case 0:
                points[i] = new Point(50 + pos, 50);
                break;
            case 1:
                points[i] = new Point(50 + side, 50 + pos);
                break;
            case 2:
                points[i] = new Point(50 + side - pos, 50 + side);
                break;
            default:
                points[i] = new Point(50, 50 + side - pos);
                break;
            }
        }
        moveCells(panel, cells, points);
    }

    /**
     * A circle whose radius grows with the number of cells (BasicRadius + AddRadius per cell over
     * four).
     */
    public void doCircular(GraphPanel panel) {
        List cells = getLayoutCells(panel);
        int n = cells.size();
        Point[] points = new Point[n];
        // E.g. 10 cells give a radius of BasicRadius + 6 * AddRadius. The circle's left and top
        // edges sit at 50, and cell 0 is at angle 0 on the right.
        int radius = OptGUIConfig.getBasicRadius() + Math.max(0, n - 4) * OptGUIConfig.getAddRadius();
        for (int i = 0; i < n; i++) {
            double a = 2 * Math.PI * i / Math.max(n, 1);
            points[i] = new Point(50 + radius + (int) (radius * Math.cos(a)), 50 + radius + (int) (radius * Math.sin(a)));
        }
        moveCells(panel, cells, points);
    }

    // ************************* 保存 *************************

    /**
     * Saves the positions of the panel's view without a message.
     */
    public int autoSaveTopoNoMessage(GraphPanel panel) {
        try {
            // A failure is logged and reported as -1; otherwise the result of saveNoMessage is
            // returned unchanged.
            return new SaveTopo(shownPanel(panel)).saveNoMessage();
        } catch (Exception ex) {
            Debugger.getLogger().logExcept("[AMNETopology.autoSaveTopoNoMessage]", ex);
            return -1;
        }
    }

    /**
     * Saves the main view and the open subnet's view.
     */
    public void saveAllTopo() {
        autoSaveTopoNoMessage(NETopologyPanel.getInstance().getSubnetTopoPanel());
        // The subnet view is saved only while a subnet is open, that is, while the shown view is
        // not "mainNet".
        if (!NETopologyPanel.getInstance().getCurrentSubnetDn().equals("mainNet")) {
            autoSaveTopoNoMessage(NETopologyPanel.getInstance().getOltTopoPanel());
        }
    }

    // ************************* 自动拓扑的地址表 *************************

    /**
     * Records the IP addresses of the device (ipAdEntAddr) in the layer 3 table and the known
     * addresses; only its management address when the device gives none.
     */
    public void findmac(OltObject olt) {
        if (olt == null) {
            return;
        }
        boolean found = false;
        try {
            StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
            // Bulk-reads the ipAdEntAddr column of the device's ipAddrTable, taking each row's
            // first value as an address.
            int result = DesSnmpBasic.snmpGetBulk(olt.getId(), SNMPRMId.ipAddrTable, new StrNameValueType(new String[0], new String[0]),
                    new String[] { "ipAdEntAddr" }, getData);
            if (result == 0 && getData.value != null) {
                for (int i = 0; i < getData.value.length; i++) {
                    String ip = getData.value[i].values[0].trim();
                    // Addresses starting with "127" are skipped, so a device that reports only
                    // such addresses counts as having none.
                    if (!ip.startsWith("127")) {
                        layer3_switch_table.put(ip, olt);
                        hasExistedIPAddrSet.add(ip);
                        found = true;
                    }
                }
            }
        } catch (Exception ex) {
            Debugger.getLogger().logExcept("[AMNETopology.findmac]", ex);
        }
        // The management address is recorded instead when the read failed, returned nothing, or
        // gave only skipped addresses.
        if (!found && olt.getIpAddr() != null) {
            layer3_switch_table.put(olt.getIpAddr(), olt);
            hasExistedIPAddrSet.add(olt.getIpAddr());
        }
    }

    /**
     * Forgets the addresses of a deleted device.
     */
    public void deletemac(OltObject olt) {
        if (olt == null) {
            return;
        }
        Iterator<Map.Entry<String, OltObject>> it = layer3_switch_table.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, OltObject> entry = it.next();
            // Entries are matched by device id, not by object, so a fresh OltObject for the same
            // device also clears them. Removing through the iterator is allowed on a
            // ConcurrentHashMap entry set.
            if (entry.getValue().getId() == olt.getId()) {
                hasExistedIPAddrSet.remove(entry.getKey());
                it.remove();
            }
        }
        if (olt.getIpAddr() != null) {
            // The management address is dropped even if the table never held it, matching what
            // getAllOlts adds for every device.
            hasExistedIPAddrSet.remove(olt.getIpAddr());
        }
    }

    /**
     * Reads the addresses of every device in the background; getAlloltsfinished turns true when
     * done.
     */
    public void getAllOlts() {
        // Set before the thread starts, so a caller that checks right after this call sees false
        // until the scan ends.
        getAlloltsfinished = false;
        new Thread("AMNETopology.getAllOlts") {
            public void run() {
                try {
                    // Works on an array copy of the device list, so devices added meanwhile wait
                    // for the next call.
                    Object[] olts = DesOlt.createSingleton().getAllEntity().toArray();
                    for (int i = 0; i < olts.length; i++) {
                        OltObject olt = (OltObject) olts[i];
                        if (olt.getIpAddr() != null) {
                            // Every device's management address is marked known, but only online
                            // devices are queried through findmac.
                            hasExistedIPAddrSet.add(olt.getIpAddr());
                        }
                        if (olt.isOnlined()) {
                            findmac(olt);
                        }
                    }
                } catch (Exception ex) {
                    Debugger.getLogger().logExcept("[AMNETopology.getAllOlts]", ex);
                } finally {
                    // Reset in finally so that a failed scan still reports finished.
                    getAlloltsfinished = true;
                }
            }
        }.start();
    }
}
