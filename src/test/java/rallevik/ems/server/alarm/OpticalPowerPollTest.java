package rallevik.ems.server.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.rallevik.imtp.shared.orb.OptORB;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.junit.Test;

import rallevik.ems.common.idlmap.AttrNTVStringPair;
import rallevik.ems.common.idlmap.AttrTypeEnum;
import rallevik.ems.common.idlmap.InvokeId;
import rallevik.ems.common.idlmap.RMFilter;
import rallevik.ems.common.idlmap._DBAgentRMStub;
import rallevik.ems.common.model.OpticalPowerOidModel;
import rallevik.ems.common.model.PowerData;
import rallevik.ems.common.rminfo.install.olt.OLTEquipRMInfo;
import rallevik.ems.server.common.opticalPowerServiceimpl.MyiBoxOpticalPowerHelper;
import rallevik.ems.server.common.opticalPowerServiceimpl.OpticalPowerImpl;
import rallevik.ems.server.dbagent.DBAgentRM_i;
import rallevik.ems.server.emssrv.install.olt.OLTEquipRM_i;
import rallevik.switchsim.SwitchSim;

/**
 * One poll of the optical-power thread that alarmsrv starts, as its run() makes it after the first
 * wait: the devices of OLTEquipRM become OID models, each is read over SNMP from the stand-in
 * switch (as SICOM3028GPT: the thread leaves SICOM6432G and the other Kynet7 platforms out), and
 * the readings land in the powerdata store under perfdata/opticaldata that the history table
 * reads. The stand-in answers the default power columns (26067.1.33.1.2.1.3/4) with numbers in
 * tenths of a dBm, the form OpticalPowerImpl and the client's OpticalPowerData divide by 10.
 */
public class OpticalPowerPollTest {

    /**
     * Draws a per-run id between 70000 and 79999 from the clock, so rows left by an earlier run
     * are unlikely to clash; a clock ending in ...12345 ms gives 72345.
     */
    private static final int OLT = 70000 + (int) (System.currentTimeMillis() % 10000);

    @Test
    public void aPollStoresTheStandInsReadings() throws Exception {
        SwitchSim sim = new SwitchSim(12288, 4);
        sim.start(0);
        System.setProperty("snmp.port", String.valueOf(sim.getPort()));
        OptORB.initial("Kyalarmsrv.exe", "localhost");
        DBAgentRM_i.getInstance().registerService();
        OLTEquipRM_i.getInstance().registerService();
        _DBAgentRMStub db = new _DBAgentRMStub();
        db.bind();
        assertEquals(0, db.create(new InvokeId(), OLTEquipRMInfo.getDN(OLT), new AttrNTVStringPair[] {
            new AttrNTVStringPair("dn", AttrTypeEnum.ATTR_TYPE_STRING, OLTEquipRMInfo.getDNStr(OLT)),
            new AttrNTVStringPair("Name", AttrTypeEnum.ATTR_TYPE_STRING, "power test"),
            new AttrNTVStringPair("QxIpAddr", AttrTypeEnum.ATTR_TYPE_ULONG, "2130706433"),
            new AttrNTVStringPair("DeviceType", AttrTypeEnum.ATTR_TYPE_ULONG, "12288"),
            new AttrNTVStringPair("SnmpGetCommunity", AttrTypeEnum.ATTR_TYPE_STRING, "public") }));
        List<PowerData> rows = null;
        try {
            // The models come from every stored device, so the list can hold other OLTs; only the
            // one whose DN string equals this OLT's is polled.
            List<OpticalPowerOidModel> models = QuerySwitchOpticalPowerThread.getInstance().getOidModels();
            boolean polled = false;
            for (OpticalPowerOidModel model : models) {
                if (model.getDn().equals(OLTEquipRMInfo.getDNStr(OLT))) {
                    OpticalPowerImpl.getInstance().getPowerData(1, model);
                    polled = true;
                }
            }
            // Fails if no model carried this OLT's DN, that is, if the stored row did not become a
            // model.
            assertTrue(polled);

            // Queries the store by today's date as yyyy-MM-dd together with the OLT id; an empty
            // result means the poll stored nothing.
            rows = MyiBoxOpticalPowerHelper.getInstance().QueryData(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), OLT);
            assertFalse(rows.isEmpty());
            for (PowerData row : rows) {
                assertEquals("127.0.0.1", row.getIpAddress());
                // The address comes from the stored QxIpAddr, and both power values must differ
                // from -999.
                assertTrue(row.getLightPower() != -999 && row.getLuminousPower() != -999);
            }
        } finally {
            // rows stays null when the test fails before the query, and the null check then skips
            // row deletion while the OLT row and the switch are still cleaned up.
            for (int i = 0; rows != null && i < rows.size(); i++) {
                MyiBoxOpticalPowerHelper.getInstance().Delete("powerdata", String.valueOf(rows.get(i).getID()));
            }
            db.delete(new InvokeId(), OLTEquipRMInfo.getDN(OLT), new RMFilter());
            sim.stop();
        }
    }
}
