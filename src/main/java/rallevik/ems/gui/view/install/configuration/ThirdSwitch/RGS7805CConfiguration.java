/*
 * Builds the shelf view of a modular switch and keeps its port icons in step with the device. The
 * constructor asks the node over SNMP for an interface count and for module descriptions, and from
 * the number and mix of modules picks a background image, a port group and a height. refresh reads
 * that same state: ifnumber decides how many interface rows it reads and which key offsets it
 * uses. The chosen port group decides which keys exist to be coloured. Icons come from the node's
 * alarm counts and from a bulk read of the interface table, and every port turns to alarm when the
 * node is offline or the read fails.
 */
package rallevik.ems.gui.view.install.configuration.ThirdSwitch;

import com.rallevik.commons.utility.io.FileHelper;
import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.ShelfItem;

import java.awt.Point;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.common.idlmap.StrNameValueType_ListHolder;
import rallevik.ems.gui.model.alarm.DesAlarmMonitor;
import rallevik.ems.gui.model.install.DesSnmpBasic;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.view.install.configuration.AbstractConfiguration;
import rallevik.ems.gui.view.snmp.SNMPRMId;
import rallevik.ems.gui.view.top.autoTopo.DesAutotopBasic;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;

public class RGS7805CConfiguration extends AbstractConfiguration {

    /**
     * Default 52-port layout, kept only when two or more modules are found and none of the
     * branches for that count matches.
     */
    private AbstractPortGroup portGroup = new RGS7805CPortGroup("port group", 52, 35, 32, 1, new Point(42, 154));
    private int X_DIMENSION = 1380;
    /**
     * Height stays 528 except for the two four-module layouts, which set 798; the width never
     * changes.
     */
    private int Y_DIMENSION = 528;
    private String bkImagePath = getImagePath() + FileHelper.getPathSeparator() + "background" + FileHelper.getPathSeparator() + "SICOM6896G-S-1.png";
    /**
     * Interface count that picks the refresh loop; 156 stands when the node is offline, and module
     * branches may overwrite it with the size of their layout.
     */
    int ifnumber = 156;

    public RGS7805CConfiguration(OltNode olt) {

        super(olt);



        // The node info is cast to OltObject, so any other type of node info throws
        // ClassCastException here.
        OltObject oltObj = (OltObject) this.getOlt().getNodeInfo();

        // Only an online node is asked for its count; an offline one keeps 156 unless a module
        // branch below replaces it, although getModules still queries the node.
        if (oltObj.isOnlined()) {
            ifnumber = getPortnum();
        }



        // The order of this list is the order of the walk, and the branches below compare
        // positions, so the same modules in another order can pick a different layout.
        LinkedList<String> list = getModules();

        if (list.size() >= 4) {

            // All of the first four entries must contain the same text; entries past the fourth
            // are ignored, and a mixed set keeps the default layout and the current ifnumber.
            if (list.get(0).contains("M7800C-24GT24SFP4XS-EA") && list.get(1).contains("M7800C-24GT24SFP4XS-EA") && list.get(2).contains("M7800C-24GT24SFP4XS-EA") && list.get(3).contains("M7800C-24GT24SFP4XS-EA")) {

                this.bkImagePath = getImagePath() + "background" + FileHelper.getPathSeparator() + "SICOM6896G-S-4.png";
                this.portGroup = new SICOM6896G16X96GX96GEPortGroup("port group", 208, 35, 32, 1, new Point(42, 154));//四个槽位 
                this.Y_DIMENSION = 798;
                ifnumber = 208;

            } else if (list.get(0).contains("M7800C-24SFP/12GT4XS-EA") && list.get(1).contains("M7800C-24SFP/12GT4XS-EA") && list.get(2).contains("M7800C-24SFP/12GT4XS-EA") && list.get(3).contains("M7800C-24SFP/12GT4XS-EA")) {

                this.bkImagePath = getImagePath() + "background" + FileHelper.getPathSeparator() + "SICOM6896G-S-5.png";
                this.portGroup = new SICOM6896G16X48GX48GEGXPortGroup("port group", 112, 35, 32, 1, new Point(42, 154));//四个槽位 
                this.Y_DIMENSION = 798;
                ifnumber = 112;

            }

        } else if (list.size() == 3) {

            // Three matching modules give the 156-port layouts or the 84-port one, all at the
            // default height.
            if (list.get(0).contains("M7800C-24GT24SFP4XS-EA") && list.get(1).contains("M7800C-24GT24SFP4XS-EA") && list.get(2).contains("M7800C-24GT24SFP4XS-EA")) {

                this.bkImagePath = getImagePath() + "background" + FileHelper.getPathSeparator() + "SICOM6896G-S-3.png";
                this.portGroup = new SICOM6896G12X72GX72GEPortGroup("port group", 156, 35, 32, 1, new Point(42, 154));//三个槽位 
                ifnumber = 156;

            } else if (list.get(0).contains("M7800C-36GT12SFP4XS-EA") && list.get(1).contains("M7800C-36GT12SFP4XS-EA") && list.get(2).contains("M7800C-36GT12SFP4XS-EA")) {

                this.bkImagePath = getImagePath() + "background" + FileHelper.getPathSeparator() + "SICOM6896G-S-31.png";
                this.portGroup = new RGS7805CPortGroup("port group", 156, 35, 32, 1, new Point(42, 154));//三个槽位 
                ifnumber = 156;

            } else if (list.get(0).contains("M7800C-24SFP/12GT4XS-EA") && list.get(1).contains("M7800C-24SFP/12GT4XS-EA") && list.get(2).contains("M7800C-24SFP/12GT4XS-EA")) {

                this.bkImagePath = getImagePath() + "background" + FileHelper.getPathSeparator() + "SICOM6896G-S-7.png";
                this.portGroup = new SICOM6896G16X48GX48GEGXPortGroup("port group", 84, 35, 32, 1, new Point(42, 154));//三个槽位 
                ifnumber = 84;
            }


        } else if (list.size() == 2) {

            // This mixed pair matches only in this order, with the 48GT4XS module first; reversed,
            // it falls through to the checks that follow.
            if (list.get(0).contains("M7800C-48GT4XS-EA") && list.get(1).contains("M7800C-24GT24SFP4XS-EA")) {

                this.bkImagePath = getImagePath() + "background" + FileHelper.getPathSeparator() + "SICOM6896G-8X24GX72GE.png";
                this.portGroup = new SICOM6896G8X24GX72GEPortGroup("port group", 104, 35, 32, 1, new Point(42, 154));//二个槽位 
                ifnumber = 104;

            } else if (list.get(0).contains("M7800C-24GT24SFP4XS-EA") && list.get(1).contains("M7800C-24GT24SFP4XS-EA")) {

                this.bkImagePath = getImagePath() + "background" + FileHelper.getPathSeparator() + "SICOM6896G-S-2.png";
                this.portGroup = new SICOM6896G8X48GX48GEPortGroup("port group", 104, 35, 32, 1, new Point(42, 154));//二个槽位 
                ifnumber = 104;

            } else if (list.get(0).contains("M7800C-36GT12SFP4XS-EA") && list.get(1).contains("M7800C-36GT12SFP4XS-EA")) {

                this.bkImagePath = getImagePath() + "background" + FileHelper.getPathSeparator() + "SICOM6896G-S-21.png";
                this.portGroup = new RGS7805CPortGroup("port group", 104, 35, 32, 1, new Point(42, 154));//二个槽位 
                ifnumber = 104;

            } else if (list.get(0).contains("M7800C-24SFP/12GT4XS-EA") && list.get(1).contains("M7800C-24SFP/12GT4XS-EA")) {

                this.bkImagePath = getImagePath() + "background" + FileHelper.getPathSeparator() + "SICOM6896G-S-6.png";
                this.portGroup = new SICOM6896G16X48GX48GEGXPortGroup("port group", 56, 35, 32, 1, new Point(42, 154));//二个槽位 
                ifnumber = 56;

            }

        } else if (list.size() == 1) {

            // The three single-module groups get 53, 54 and 52 ports, yet ifnumber is 52 in each,
            // so refresh takes the loop that reads every row.
            if (list.get(0).contains("M7800C-36GT12SFP4XS-EA")) {

                this.bkImagePath = getImagePath() + "background" + FileHelper.getPathSeparator() + "SICOM6896G-S-11.png";
                this.portGroup = new RGS7805CPortGroup("M7800C-36GT12SFP4XS-EA", 53, 35, 32, 1, new Point(42, 154));//单个槽位  
                ifnumber = 52;

            } else if (list.get(0).contains("M7800C-48GT4XS-EA")) {

                this.bkImagePath = getImagePath() + "background" + FileHelper.getPathSeparator() + "SICOM6896G-S-12.png";
                this.portGroup = new RGS7805CPortGroup("M7800C-48GT4XS-EA", 54, 35, 32, 1, new Point(42, 154));//单个槽位 
                ifnumber = 52;

            } else {

                this.bkImagePath = getImagePath() + "background" + FileHelper.getPathSeparator() + "SICOM6896G-S-1.png";
                this.portGroup = new RGS7805CPortGroup("M7800C-24GT24SFP4XS-EA", 52, 35, 32, 1, new Point(42, 154));//没按真实交换机 
                ifnumber = 52;
            }

        } else if (list.isEmpty()) {

            // With no modules listed, the layout follows the interface count alone; ifnumber is
            // not changed, so a reported 130 gives the 104-port layout while refresh still reads
            // up to 112 rows.
            if (ifnumber >= 156) {

                this.bkImagePath = getImagePath() + "background" + FileHelper.getPathSeparator() + "SICOM6896G-S-31.png";
                this.portGroup = new RGS7805CPortGroup("port group", 156, 35, 32, 1, new Point(42, 154));//三个槽位 

            } else if (ifnumber >= 104) {

                this.bkImagePath = getImagePath() + "background" + FileHelper.getPathSeparator() + "SICOM6896G-S-21.png";
                this.portGroup = new RGS7805CPortGroup("port group", 104, 35, 32, 1, new Point(42, 154));//二个槽位 

            } else {

                this.bkImagePath = getImagePath() + "background" + FileHelper.getPathSeparator() + "SICOM6896G-S-1.png";
                this.portGroup = new RGS7805CPortGroup("M7800C-24GT24SFP4XS-EA", 52, 35, 32, 1, new Point(42, 154));//没按真实交换机 


            }

        }
    }

    /**
     * The first row's second column of the walk is parsed as the count; a null or empty walk gives
     * 52, and text that is not a number throws NumberFormatException.
     */
    public int getPortnum() {

        OltObject oltObj = (OltObject) this.getOlt().getNodeInfo();

        String[][] ifnumber_array = DesAutotopBasic.getwalkarray(oltObj.getIpAddr(), oltObj.getSnmpGetCommunity(), "1.3.6.1.2.1.2.1");

        if (ifnumber_array != null && ifnumber_array.length > 0) {

            return Integer.valueOf(ifnumber_array[0][1]);
        }

        return 52;
    }

    /**
     * Keeps, in walk order, each description that contains "M7800C-" but not "M7800C-CM"; a null
     * or empty walk yields an empty list, which sends the constructor to its count-based layouts.
     */
    public LinkedList<String> getModules() {
        OltObject oltObj = (OltObject) this.getOlt().getNodeInfo();

        String[][] entitiy_array = DesAutotopBasic.getwalkarray(oltObj.getIpAddr(), oltObj.getSnmpGetCommunity(), "1.3.6.1.2.1.47.1.1.1.1.2");

        String descr;

        LinkedList<String> list = new LinkedList<String>();

        if (entitiy_array != null && entitiy_array.length > 0) {

            for (int i = 0; i < entitiy_array.length; i++) {
                descr = entitiy_array[i][1];
                if (descr.contains("M7800C-") && !descr.contains("M7800C-CM")) {
                    list.add(descr);
                }
            }
        }
        return list;
    }

    /**
     * Returns the path chosen by the constructor, or the default when no branch replaced it.
     */
    @Override
    public String getBkImagePath() {

        return bkImagePath;
    }

    @Override
    public AbstractPortGroup getPortGroup() {

        return portGroup;
    }

    /**
     * Returns 798 for the two four-module layouts and 528 for all others.
     */
    @Override
    public int getHigh() {

        return Y_DIMENSION;

    }

    @Override
    public int getWide() {

        return X_DIMENSION;
    }

    /**
     * Offline nodes show every port alarmed; online nodes have their fixed indicator keys (400 to
     * 407) set first, then the per-interface icons from a bulk read. The return at the end of the
     * success path keeps the final loop for a failed read only.
     */
    @Override
    public void refresh() {

        OltObject oltObj = (OltObject) this.getOlt().getNodeInfo();
        // The offline check comes before any SNMP traffic, so an offline node is never queried
        // here.
        if (!oltObj.isOnlined()) {

            Collection col = this.getPortGroup().ports.values();
            Iterator it = col.iterator();
            while (it.hasNext()) {
                ShelfItem port = (ShelfItem) it.next();
                port.setAlarmIcon();
                port.setShowWithParent(true);
            }
            return;
        }


        /**
         * 电源
         */
        ShelfItem pmPort1 = getPortGroup().ports.get(401);
        ShelfItem pmPort2 = getPortGroup().ports.get(405);
        ShelfItem rsPort1 = getPortGroup().ports.get(403);
        ShelfItem rsPort2 = getPortGroup().ports.get(407);

        // On every online refresh, keys 401, 403, 405 and 407 show the alarm icon whatever the
        // device reports; a null lookup means the chosen group has no such key and it is skipped.
        if (pmPort1 != null) {
            pmPort1.setAlarmIcon();
            pmPort1.setShowWithParent(true);
        }

        if (pmPort2 != null) {
            pmPort2.setAlarmIcon();
            pmPort2.setShowWithParent(true);
        }

        if (rsPort1 != null) {
            rsPort1.setAlarmIcon();
            rsPort1.setShowWithParent(true);
        }

        if (rsPort2 != null) {
            rsPort2.setAlarmIcon();
            rsPort2.setShowWithParent(true);
        }



        /**
         * 系统运行指示灯
         */
        ShelfItem runPort1 = getPortGroup().ports.get(400);
        // Keys 402 and 406 light when any count at indexes 1 to 4 of the node's alarm summary is
        // above zero and show the normal icon otherwise; keys 400 and 404 are set only after the
        // bulk read.
        ShelfItem alarmPort1 = getPortGroup().ports.get(402);
        ShelfItem runPort2 = getPortGroup().ports.get(404);
        ShelfItem alarmPort2 = getPortGroup().ports.get(406);

        /**
         * 如果存在告警点，则对应的告警灯也点亮
         */
        int[] alarmSum = DesAlarmMonitor.getInstance().getAlarmCount(getOlt().getNodeInfo().getId(), -1);
        /**
         * alarmSum[4] 严重告警
         * alarmSum[3] 主要告警
         * alarmSum[2] 次要告警
         * alarmSum[1] 提示告警
         */
        if (alarmSum[4] > 0 || alarmSum[3] > 0 || alarmSum[2] > 0 || alarmSum[1] > 0) {
            /**
             * 告警灯亮起
             */
            if (alarmPort1 != null) {
                alarmPort1.setAlarmIcon();
                alarmPort1.setShowWithParent(true);
            }

            if (alarmPort2 != null) {
                alarmPort2.setAlarmIcon();
                alarmPort2.setShowWithParent(true);
            }
        } else {

            /**
             * 告警等熄灭
             */
            if (alarmPort1 != null) {
                alarmPort1.setNormalIcon();
                alarmPort1.setShowWithParent(true);
            }
            if (alarmPort2 != null) {
                alarmPort2.setNormalIcon();
                alarmPort2.setShowWithParent(true);
            }
        }


        // Starting at 1 means only an explicit 0 from snmpGetBulk counts as success.
        int result = 1;

        StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();

        // The four requested columns are read below by position: 0 interface index, 1 operational
        // status, 2 type, 3 description.
        result = DesSnmpBasic.snmpGetBulk(getOlt().getNodeInfo().getId(), SNMPRMId.IfTable, new StrNameValueType(new String[]{}, new String[]{}), new String[]{"ifIndex", "ifOperStatus", "ifType", "ifDescr"}, getData);

        /**
         * 运行指示灯
         */
        if (result == 0) {

            // Keys 400 and 404 turn normal only on a successful read; on failure the final loop
            // marks them alarmed with every other port.
            if (runPort1 != null) {
                runPort1.setNormalIcon();
                runPort1.setShowWithParent(true);
            }
            if (runPort2 != null) {
                runPort2.setNormalIcon();
                runPort2.setShowWithParent(true);
            }



            // The first row's description decides the numbering scheme: "1/1/1" style uses the
            // interface index as the key, and any other style goes through the remapping in the
            // else branch.
            StrNameValueType[] data = getData.value;

            /**
             * 端口
             */
            if (data[0].values[3].contains("1/1/1")) {

                // For "1/1/1" style descriptions, the interface count decides how many rows are
                // read: 208, 112, 84 or 56, or fewer when the result holds fewer rows. Below
                // 56, every row is read.
                if (ifnumber >= 208) {

                    for (int i = 0; i < Math.min(208, data.length); i++) {

                        // Type and index are parsed from text, so a non-numeric value throws
                        // NumberFormatException and ends the refresh.
                        int type = new Integer(data[i].values[2]);
                        String descr = data[i].values[3];

                        if (type == 6 && descr.contains("Ethernet")) {


                            int index = new Integer(data[i].values[0]);

                            ShelfItem port = getPortGroup().ports.get(index);

                            if (port != null) {
                                // The twin key 300 above the index, when the group has it, gets
                                // the same icon; interface 5 also updates key 305. A status other
                                // than 1 or 2 leaves both icons as they were.
                                ShelfItem portx = getPortGroup().ports.get(index + 300);
                                if (Integer.valueOf(data[i].values[1]) == 1) {
                                    port.setNormalIcon();
                                    port.setShowWithParent(true);
                                    if (portx != null) {
                                        portx.setNormalIcon();
                                        portx.setShowWithParent(true);
                                    }
                                } else if (Integer.valueOf(data[i].values[1]) == 2) {
                                    port.setAlarmIcon();
                                    port.setShowWithParent(true);
                                    if (portx != null) {
                                        portx.setAlarmIcon();
                                        portx.setShowWithParent(true);
                                    }
                                }
                            }
                        }
                    }

                } else if (ifnumber >= 112) {

                    // Same handling as the 208-row loop, capped at 112 rows.
                    for (int i = 0; i < Math.min(112, data.length); i++) {

                        int type = new Integer(data[i].values[2]);
                        String descr = data[i].values[3];

                        if (type == 6 && descr.contains("Ethernet")) {


                            int index = new Integer(data[i].values[0]);

                            ShelfItem port = getPortGroup().ports.get(index);

                            if (port != null) {
                                ShelfItem portx = getPortGroup().ports.get(index + 300);
                                if (Integer.valueOf(data[i].values[1]) == 1) {
                                    port.setNormalIcon();
                                    port.setShowWithParent(true);
                                    if (portx != null) {
                                        portx.setNormalIcon();
                                        portx.setShowWithParent(true);
                                    }
                                } else if (Integer.valueOf(data[i].values[1]) == 2) {
                                    port.setAlarmIcon();
                                    port.setShowWithParent(true);
                                    if (portx != null) {
                                        portx.setAlarmIcon();
                                        portx.setShowWithParent(true);
                                    }
                                }
                            }
                        }
                    }

                } else if (ifnumber >= 84) {

                    // Same handling, capped at 84 rows.
                    for (int i = 0; i < Math.min(84, data.length); i++) {

                        int type = new Integer(data[i].values[2]);
                        String descr = data[i].values[3];

                        if (type == 6 && descr.contains("Ethernet")) {


                            int index = new Integer(data[i].values[0]);

                            ShelfItem port = getPortGroup().ports.get(index);

                            if (port != null) {
                                ShelfItem portx = getPortGroup().ports.get(index + 300);
                                if (Integer.valueOf(data[i].values[1]) == 1) {
                                    port.setNormalIcon();
                                    port.setShowWithParent(true);
                                    if (portx != null) {
                                        portx.setNormalIcon();
                                        portx.setShowWithParent(true);
                                    }
                                } else if (Integer.valueOf(data[i].values[1]) == 2) {
                                    port.setAlarmIcon();
                                    port.setShowWithParent(true);
                                    if (portx != null) {
                                        portx.setAlarmIcon();
                                        portx.setShowWithParent(true);
                                    }
                                }
                            }
                        }
                    }

                } else if (ifnumber >= 56) {

                    // Same handling, capped at 56 rows.
                    for (int i = 0; i < Math.min(56, data.length); i++) {

                        int type = new Integer(data[i].values[2]);
                        String descr = data[i].values[3];

                        if (type == 6 && descr.contains("Ethernet")) {


                            int index = new Integer(data[i].values[0]);

                            ShelfItem port = getPortGroup().ports.get(index);

                            if (port != null) {
                                ShelfItem portx = getPortGroup().ports.get(index + 300);
                                if (Integer.valueOf(data[i].values[1]) == 1) {
                                    port.setNormalIcon();
                                    port.setShowWithParent(true);
                                    if (portx != null) {
                                        portx.setNormalIcon();
                                        portx.setShowWithParent(true);
                                    }
                                } else if (Integer.valueOf(data[i].values[1]) == 2) {
                                    port.setAlarmIcon();
                                    port.setShowWithParent(true);
                                    if (portx != null) {
                                        portx.setAlarmIcon();
                                        portx.setShowWithParent(true);
                                    }
                                }
                            }
                        }
                    }

                } else {

                    // Below 56 interfaces no twin at 300 above the index is touched; only the key
                    // equal to the interface index changes.
                    for (int i = 0; i < data.length; i++) {

                        int type = new Integer(data[i].values[2]);
                        String descr = data[i].values[3];

                        if (type == 6 && descr.contains("Ethernet")) { // getifType 返回值  "ethernetCsmacd"(6)


                            int index = new Integer(data[i].values[0]);

                            ShelfItem port = getPortGroup().ports.get(index);

                            if (port != null) {
                                if (Integer.valueOf(data[i].values[1]) == 1) { // getifOper 返回值  "up"(1)
                                    port.setNormalIcon();
                                    port.setShowWithParent(true);
                                } else if (Integer.valueOf(data[i].values[1]) == 2) { //getifOper 返回值  "down"(2) 
                                    port.setAlarmIcon();
                                    port.setShowWithParent(true);
                                }
                            }

                        }
                    }

                }

            } else {

                // Here the index is remapped by description prefix so that each of the three
                // 52-port banks lands on its own key range; descriptions with none of the three
                // prefixes keep their index.
                for (int i = 0; i < data.length; i++) {

                    int type = new Integer(data[i].values[2]);
                    String descr = data[i].values[3];

                    if (type == 6 && descr.contains("Ethernet")) {


                        int index = new Integer(data[i].values[0]);

                        // Bank 3: 1 to 52 move up by 104 (5 gives 109), 53 to 104 move up by 52
                        // (60 gives 112), and any other index stays.
                        if (descr.startsWith("GigabitEthernet 3")) {

                            if (index >= 1 && index <= 52) {

                                index = index + 104;

                            } else if (index >= 53 && index <= 104) {
                                index = index + 52;
                            }

                        } else if (descr.startsWith("GigabitEthernet 1")) {

                            // Bank 1: 1 to 52 stay, 53 to 104 move down by 52 (60 gives 8), and
                            // any other index moves down by 104 (110 gives 6).
                            if (index < 1 || index > 52) {

                                if (index >= 53 && index <= 104) {
                                    index = index - 52;
                                } else {
                                    index = index - 104;
                                }

                            }

                        } else if (descr.startsWith("GigabitEthernet 2")) {

                            // Bank 2: 1 to 52 move up by 52 (5 gives 57), 53 to 104 stay, and any
                            // other index moves down by 52 (110 gives 58).
                            if (index >= 1 && index <= 52) {

                                index = index + 52;

                            } else if (index < 53 || index > 104) {
                                index = index - 52;
                            }
                        }

                        // An index with no matching key in the port group is skipped without
                        // error.
                        ShelfItem port = getPortGroup().ports.get(index);

                        if (port != null) {
                            if (Integer.valueOf(data[i].values[1]) == 1) {
                                port.setNormalIcon();
                                port.setShowWithParent(true);
                            } else if (Integer.valueOf(data[i].values[1]) == 2) {
                                port.setAlarmIcon();
                                port.setShowWithParent(true);
                            }
                        }


                    }
                }

            }
            return;
        }

        // SNMP query failed: mark every port as alarmed
        Collection col = this.getPortGroup().ports.values();
        Iterator it = col.iterator();
        while (it.hasNext()) {
            ShelfItem port = (ShelfItem) it.next();
            port.setAlarmIcon();
            port.setShowWithParent(true);
        }
    }
}
