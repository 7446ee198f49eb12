/*
 * Starts the equipment server's servants together with the SNMP adapter and its link check thread,
 * against a SwitchSim on 127.0.0.1. serve creates one OLT for this run through OLTEquipRM, and
 * every test works on it. The tests read its row back, wait until the adapter has logged it in,
 * get and set values through SNMPBasic, list port ids, log an image activation and move the OLT in
 * and out of subnets. cleanUp deletes the OLT by DN, user and name and stops the switch.
 */
package rallevik.ems.server.emssrv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.rallevik.commons.db.DBConnectionHelper;
import com.rallevik.imtp.shared.orb.OptORB;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Arrays;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.OctetString;

import rallevik.ems.common.idlmap.InvokeId;
import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.idlmap.OLTEquip_CreateInfo;
import rallevik.ems.common.idlmap.OltObject_ListHolder;
import rallevik.ems.common.idlmap.RMFilter;
import rallevik.ems.common.idlmap.SnmpOltObject;
import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.common.idlmap.StrNameValueTypeHolder;
import rallevik.ems.common.idlmap.StrNameValueType_ListHolder;
import rallevik.ems.common.idlmap.StrRtnRowValueListHolder;
import rallevik.ems.common.idlmap.SubnetInfo;
import rallevik.ems.common.idlmap.SubnetInfoListHolder;
import rallevik.ems.common.idlmap._OLTEquipRMStub;
import rallevik.ems.common.idlmap._SNMPBasicStub;
import rallevik.ems.common.idlmap._SnmpAdapterStub;
import rallevik.ems.common.idlmap._SubnetRMStub;
import rallevik.ems.common.macro.DeviceType;
import rallevik.ems.common.rminfo.install.olt.OLTEquipRMInfo;
import rallevik.ems.common.rminfo.install.olt.OLTSWImageRMInfo;
import rallevik.ems.common.rminfo.install.olt.SlotRMInfo;
import rallevik.ems.common.rminfo.topo.SubnetRMInfo;
import rallevik.ems.common.utility.DNHelper;
import rallevik.ems.qxadapter.QxAdapter_i;
import rallevik.ems.qxadapter.data.QxCfgInfo;
import rallevik.ems.qxadapter.snmp.SnmpAdapter_i;
import rallevik.ems.qxadapter.thread.CheckNeStatusThd;
import rallevik.ems.server.dbagent.DBAgentRM_i;
import rallevik.ems.server.emssrv.install.PortRM_i;
import rallevik.ems.server.emssrv.install.SubnetRM_i;
import rallevik.ems.server.emssrv.install.olt.OLTEquipRM_i;
import rallevik.ems.server.emssrv.install.olt.OLTSWImageRM_i;
import rallevik.ems.server.emssrv.snmp.SnmpCommon_i;
import rallevik.ems.server.user.EMSEventLogRM_i;
import rallevik.ems.server.user.EventPushIf_i;
import rallevik.ems.server.user.NeViewRM_I;
import rallevik.ems.server.user.SubnetViewRM_i;
import rallevik.switchsim.SwitchSim;

/**
 * The equipment server with the SNMP adapter, as QxAdapterSrv starts it (its link check thread
 * included), and the stand-in switch on 127.0.0.1: an OLT created through OLTEquipRM, logged in
 * by the adapter, read and written through SNMPBasic; a subnet holding it.
 */
public class EquipmentServerChainTest {

    /**
     * Lies in 50000 to 59999: a clock ending in 4321 ms gives 54321.
     */
    private static final int OLT = 50000 + (int) (System.currentTimeMillis() % 10000);

    private static final int LOOPBACK = 0x7F000001;

    /**
     * An empty index, for reading scalar values such as sysObjectID.
     */
    private static final StrNameValueType NO_INDEX = new StrNameValueType(new String[0], new String[0]);

    private static SwitchSim sim;

    private static _OLTEquipRMStub olts;

    private static _SnmpAdapterStub adapter;

    @BeforeClass
    public static void serve() throws Exception {
        sim = new SwitchSim(8347, 8);
        sim.start(0);
        // The adapter's configuration must load before the adapter servants register.
        assertTrue(QxCfgInfo.loadDatas());
        OptORB.initial("Kyemssrv.exe", "localhost");
        DBAgentRM_i.getInstance().registerService();
        EventPushIf_i.getInstance().registerService();
        EMSEventLogRM_i.getInstance().registerService();
        NeViewRM_I.getInstance().registerService();
        SubnetViewRM_i.getInstance().registerService();
        OLTEquipRM_i.getInstance().registerService();
        SubnetRM_i.getInstance().registerService();
        SnmpCommon_i.getInstance().registerService();
        QxAdapter_i.getInstance().registerService();
        SnmpAdapter_i.getInstance().registerService();
        // Logs the OLT in on its own after creation, which loggedIn waits for.
        new CheckNeStatusThd().start();
        olts = new _OLTEquipRMStub();
        olts.bind();
        adapter = new _SnmpAdapterStub();
        adapter.bind();

        OLTEquip_CreateInfo info = new OLTEquip_CreateInfo();
        info.name = "chain" + OLT;
        info.deviceType = 8347;
        info.startTime = "";
        info.description = "stand-in switch";
        info.qxIpAddr = LOOPBACK;
        info.qxIpMask = 0xFFFFFF00;
        // The switch's port, so the adapter reaches the simulated switch rather than a default
        // SNMP port.
        info.snmpPort = sim.getPort();
        info.hWVersion = "";
        info.subnetIdList = "0";
        info.qxMacAddr = "";
        info.EquipmentId = "0";
        // Every test relies on this OLT, so setup fails here if creation does not return 0.
        assertEquals(0, olts.createOLTEquip(new InvokeId(), OLTEquipRMInfo.getDN(OLT), info, "admin"));
    }

    @AfterClass
    public static void cleanUp() throws Exception {
        olts.deleteOLTEquip(new InvokeId(), OLTEquipRMInfo.getDN(OLT), "admin", "chain" + OLT);
        sim.stop();
    }

    /**
     * Reads the given columns of this OLT's single row and returns them in the order asked.
     */
    private static String[] oltRow(String[] fields) {
        StrRtnRowValueListHolder rows = new StrRtnRowValueListHolder();
        assertEquals(0, olts.get(new InvokeId(), OLTEquipRMInfo.getDN(OLT), new RMFilter("", ""), fields, rows));
        assertEquals(1, rows.value.length);
        return rows.value[0];
    }

    /** the adapter's entry of the OLT, once its link check has logged it in */
    private static SnmpOltObject loggedIn() throws Exception {
        // Polls up to 300 times, 100 ms apart (about 30 s), for an entry with this id and login
        // fail reason 0, otherwise fails with AssertionError.
        for (int i = 0; i < 300; i++) {
            OltObject_ListHolder list = new OltObject_ListHolder();
            adapter.getAllOlts(list);
            for (int j = 0; j < list.value.length; j++) {
                if (list.value[j].id == OLT && list.value[j].loginFailReason == 0) {
                    return list.value[j];
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("OLT " + OLT + " not logged in");
    }

    @Test
    public void oltCreatedReadBackAndLoggedInThenReadAndWrittenThroughSnmpBasic() throws Exception {
        // The communities public and private are not set in serve's create info, yet the row is
        // expected to hold them.
        assertEquals(
            "[chain" + OLT + ", 2130706433, " + sim.getPort() + ", public, private, 8347]",
            Arrays.toString(oltRow(new String[] { "Name", "QxIpAddr", "QxTCPPort", "SnmpGetCommunity", "SnmpSetCommunity",
                "DeviceType" })));

        SnmpOltObject olt = loggedIn();
        assertEquals(LOOPBACK, olt.ipAddr);
        assertEquals(sim.getPort(), olt.snmpPort);
        assertEquals("public", olt.snmpGetCommunity);
        // A login on an OLT the thread already logged in is expected to return 0, and OpState to
        // read "0".
        assertEquals(0, adapter.loginOlt(OLT));
        assertEquals("0", oltRow(new String[] { "OpState" })[0]);

        _SNMPBasicStub snmp = new _SNMPBasicStub();
        snmp.bind();
        StrNameValueTypeHolder data = new StrNameValueTypeHolder();
        assertEquals(0, snmp.snmpGet(new InvokeId(), OLT, 43, NO_INDEX, new String[] { "sysObjectID" }, data));
        // The object id the simulated switch reports for device type 8347.
        assertEquals("1.3.6.1.4.1.26067.2.8347", data.value.values[0]);

        StrNameValueType port5 = new StrNameValueType(new String[] { "ifIndex" }, new String[] { "5" });
        // Sets ifAdminStatus of ifIndex 5 to 2, checked once in the switch itself and once read
        // back through snmpGet.
        assertEquals(0, snmp.snmpSet(new InvokeId(), OLT, 39, port5,
            new StrNameValueType(new String[] { "ifAdminStatus" }, new String[] { "2" })));
        assertEquals(new Integer32(2), sim.get("1.3.6.1.2.1.2.2.1.7.5"));
        assertEquals(0, snmp.snmpGet(new InvokeId(), OLT, 39, port5, new String[] { "ifAdminStatus" }, data));
        assertEquals("2", data.value.values[0]);
    }

    @Test
    public void gigabitPortsOfAnS7502eOnDifferentSlotsKeepTheirOwnIds() throws Exception {
        String[] names = { "GigabitEthernet1/0/1", "GigabitEthernet2/0/1", "GigabitEthernet10/0/1" };
        for (int i = 0; i < names.length; i++) {
            // Renames interfaces 1 to 3 on the switch so the port status list sees these three
            // names.
            sim.put("1.3.6.1.2.1.2.2.1.2." + (i + 1), new OctetString(names[i]));
        }
        loggedIn();
        StrNameValueType_ListHolder rows = new StrNameValueType_ListHolder();
        assertEquals(0, PortRM_i.getInstance().getAllPortStatus(OLT, DeviceType.H3C_S7502E, rows));
        // slot and port id of each: type 0x0305, the slot plus 1, the port (0x03050201 and so on)
        StringBuilder ports = new StringBuilder();
        for (int i = 0; i < rows.value.length; i++) {
            ports.append(rows.value[i].values[0]).append(' ').append(rows.value[i].values[1]).append(';');
        }
        // GigabitEthernet1/0/1 gives slot 2 and 0x03050201 = 50659841; slot 2 gives 0x03050301 =
        // 50660097; slot 10 gives 0x03050B01 = 50662145.
        assertEquals("2 50659841;3 50660097;11 50662145;", ports.toString());
    }

    @Test
    public void anActivatedImageIsLoggedUnderItsOwnDn() throws Exception {
        // image 2 of slot 1, as the client's software image table names it
        NameComponent[] image = DNHelper.copyDN(SlotRMInfo.getInstance().getDN(OLT, 1), OLTSWImageRMInfo.getInstance().getDNDepth());
        image[image.length - 1].id = OLTSWImageRMInfo.getInstance().getRMName();
        image[image.length - 1].kind = "2";
        assertEquals(0, OLTSWImageRM_i.getInstance().activateImage(new InvokeId(), image));

        Connection conn = DBConnectionHelper.getInstance().getConnection();
        try {
            // Counts log rows with event code 508 whose source DN is the image's DN string.
            PreparedStatement st = conn.prepareStatement(
                "SELECT COUNT(*) FROM EMSEventLogRM WHERE eventCode = 508 AND sourceObjectInstan = ?");
            st.setString(1, DNHelper.DNToString(image));
            int logged = 0;
            // Sleeps before each query and stops on a nonzero count or after 100 tries; exactly
            // one row is expected.
            for (int i = 0; i < 100 && logged == 0; i++) {
                Thread.sleep(100);
                ResultSet rs = st.executeQuery();
                rs.next();
                logged = rs.getInt(1);
                rs.close();
            }
            st.close();
            assertEquals(1, logged);
            // The logged rows are deleted so another run counts from zero.
            st = conn.prepareStatement("DELETE FROM EMSEventLogRM WHERE eventCode = 508 AND sourceObjectInstan = ?");
            st.setString(1, DNHelper.DNToString(image));
            st.executeUpdate();
            st.close();
        } finally {
            conn.close();
        }
    }

    @Test
    public void subnetHoldsTheOltAndIsNotDeletedWhileItDoes() {
        _SubnetRMStub subnets = new _SubnetRMStub();
        subnets.bind();
        String name = "subnet" + OLT;
        // Created with an empty id; the subnet is then found by name in the full list, and its id
        // is the kind of its DN's last component.
        assertEquals(0, subnets.createSubnet(new InvokeId(), SubnetRMInfo.getInstance().getDN(), new SubnetInfo("", name, "lab", "0"), "admin"));
        SubnetInfoListHolder all = new SubnetInfoListHolder();
        assertEquals(0, subnets.getAllSubnets(new InvokeId(), SubnetRMInfo.getInstance().getDN(), all));
        String dn = null;
        for (int i = 0; i < all.value.length; i++) {
            if (all.value[i].subnetName.equals(name)) {
                dn = all.value[i].dn;
            }
        }
        NameComponent[] subnetDn = DNHelper.stringToDN(dn);
        String subnetId = subnetDn[subnetDn.length - 1].kind;

        // the subnet screen moves an OLT in with ",id," and out with ","
        NameComponent[] oltDn = OLTEquipRMInfo.getDN(OLT);
        assertEquals(0, olts.setSubnet(new InvokeId(), oltDn, "," + subnetId + ","));
        assertEquals("," + subnetId + ",", oltRow(new String[] { "subnetIdList" })[0]);
        // While the OLT's list names the subnet, deletion returns 3802 instead of 0; once the OLT
        // is moved out, it returns 0.
        assertEquals(3802, subnets.deleteSubnet(new InvokeId(), subnetDn, "admin", name));

        assertEquals(0, olts.setSubnet(new InvokeId(), oltDn, ","));
        assertEquals(0, subnets.deleteSubnet(new InvokeId(), subnetDn, "admin", name));
    }

    @Test
    public void oltAddedToAndRemovedFromTheFirstSubnetThroughSubnetRM() {
        _SubnetRMStub subnets = new _SubnetRMStub();
        subnets.bind();
        // Subnet "0" is the one named in the OLT's create info, and after addOlt the OLT's
        // subnetIdList reads "0".
        NameComponent[] subnetDn = SubnetRMInfo.getInstance().getDN("0");
        assertEquals(0, subnets.addOlt(new InvokeId(), subnetDn, new int[] { OLT }));
        assertEquals("0", oltRow(new String[] { "subnetIdList" })[0]);
        assertEquals(0, subnets.removeOlt(new InvokeId(), subnetDn, new int[] { OLT }));
    }
}
