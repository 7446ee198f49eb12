/*
 * Collects two optical power readings per port from a device by SNMP table walks and batch-inserts
 * them as PowerData rows into the powerdata table. getPowerData takes a model whose OID string
 * holds two table OIDs joined by '-' and walks both tables through snmpwalkmap. It joins the two
 * results on the last index component, scales the values by a rule chosen from which known OID
 * pair the string equals, and adds port descriptions from a third walk. The single instance and
 * the OLT equipment stub are created at class load. snmpwalkmapValue fetches one port's raw value
 * through the static snmpwalkddmmap.
 */
package rallevik.ems.server.common.opticalPowerServiceimpl;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.io.FileHelper;
import com.rallevik.imtp.shared.orb.error.ORBException;

import java.net.InetAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;

import rallevik.ems.common.idlmap.InvokeId;
import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.idlmap.RMFilter;
import rallevik.ems.common.idlmap.StrRtnRowValueListHolder;
import rallevik.ems.common.idlmap._OLTEquipRMStub;
import rallevik.ems.common.model.OpticalPowerOidModel;
import rallevik.ems.common.model.PowerData;
import rallevik.ems.common.rminfo.install.olt.OLTEquipRMInfo;
import rallevik.ems.common.utility.DNHelper;
import rallevik.ems.server.common.ProcessInterFace;
import rallevik.ems.server.emssrv.flux.MyiBoxDBHelper;
import rallevik.ems.sysmonitor.Messages;

import org.omg.CORBA.StringHolder;

import snmp.SNMPObject;
import snmp.SNMPSequence;
import snmp.SNMPVarBindList;
import snmp.SNMPv1CommunicationInterface;

public class OpticalPowerImpl implements ProcessInterFace {

    private static final SimpleDateFormat simple = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private static final SimpleDateFormat shortsimple = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * The process working directory followed by FileHelper's path separator, so a file name can be
     * appended directly.
     */
    public static final String CURRENTDIR = System.getProperty("user.dir") + FileHelper.getPathSeparator();


    /**
     * Labels read once from the Messages bundle when the class loads.
     */
    private static String deviceName = Messages.getString("OLTName");
    private static String ipaddress = Messages.getString("IPAddress");


    private static String rxpower = Messages.getString("RxPower");
    private static String txpower = Messages.getString("TxPower");
    private static String portid = Messages.getString("Port");

    /**
     * Stub used by getAllOltMaps; the static block below binds it once.
     */
    private final static _OLTEquipRMStub oltEquipRMStub = new _OLTEquipRMStub();

    /**
     * Holds the connection of the snmpwalkmap call in progress. That method sets it and clears it,
     * and it is shared by every caller of the single instance.
     */
    SNMPv1CommunicationInterface comInterface = null;

    /**
     * Created during static initialisation, before the static block binds oltEquipRMStub;
     * getInstance returns this object.
     */
    private static OpticalPowerImpl INSTANCE = new OpticalPowerImpl();

    static {
        // Runs once at class load. A failed bind is only logged, so the class still loads with an
        // unbound stub.
        try {
            oltEquipRMStub.bind();
        } catch (ORBException ex) {
            Debugger.getLogger().logExcept("OLTEquipRMStub.bind: ", ex);
        }
    }

    public static OpticalPowerImpl getInstance() {
        return INSTANCE;
    }

    /**
     * Returns false when the light walk fails or is empty, when the luminous walk fails, or when
     * any exception occurs. It also returns false after a successful insert, because bool is never
     * changed. Rows are inserted only when at least one was built.
     */
    @Override
    public Boolean getPowerData(int period, OpticalPowerOidModel model) {
        LinkedList<PowerData> list = new LinkedList<PowerData>();
        //光功率的OID
        String oids = "1.3.6.1.4.1.248.14.1.1.13.1.34-1.3.6.1.4.1.248.14.1.1.13.1.35";
        // Known OID pairs, each written as first OID, '-', second OID. The model's OID string is
        // compared with these by exact equality to choose the scaling rule below.
        String oids1 = "1.3.6.1.4.1.248.11.10.1.7.2.1.5-1.3.6.1.4.1.248.11.10.1.7.2.1.6";
        String oids2 = "1.3.6.1.4.1.16177.2.1.2.2.1.1.6-1.3.6.1.4.1.16177.2.1.2.2.1.1.7";
        String oids3 = "1.3.6.1.4.1.8691.7.13.1.10.7.1.5-1.3.6.1.4.1.8691.7.13.1.10.7.1.6";
        String oids4 = "1.3.6.1.4.1.8691.7.14.1.10.7.1.5-1.3.6.1.4.1.8691.7.14.1.10.7.1.6";
        String oids5 = "1.3.6.1.4.1.8691.7.10.1.10.7.1.5-1.3.6.1.4.1.8691.7.10.1.10.7.1.6";
        String oids6 = "1.3.6.1.4.1.8691.7.84.1.10.11.1.7-1.3.6.1.4.1.8691.7.84.1.10.11.1.9";
        String oids7 = "1.3.6.1.4.1.8691.7.42.1.10.8.1.5-1.3.6.1.4.1.8691.7.42.1.10.8.1.6";
        String oids8 = "1.3.6.1.4.1.2011.5.25.31.1.1.3.1.9-1.3.6.1.4.1.2011.5.25.31.1.1.3.1.8";
        String oids9 = "1.3.6.1.4.1.3320.9.63.1.7.1.2-1.3.6.1.4.1.3320.9.63.1.7.1.3";

        try {

                String ip = model.getIp();
                String community = model.getCommunity();
                String oidStr = model.getOid();
                // oid[1] is walked into mapLightPower and oid[0] into mapLuminousPower. A string
                // without '-' makes oid[1] throw, and the outer catch turns that into false.
                String oid[] = oidStr.split("-");
                DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                // The second table is walked first. A null result (timeout or error) or an empty
                // one ends the method with false before any other walk.
                Map<String, String> mapLightPower = snmpwalkmap(ip, community, oid[1]);
                if (mapLightPower == null) {
                    return false;
                }
                if (mapLightPower.isEmpty()) {
                    return false;
                }
                try {
                    // Pauses 200 ms before the next walk of the same device; an interruption is
                    // ignored.
                    Thread.currentThread().sleep(200);
                } catch (Exception ex) {
                }
                // A null result here also returns false, but an empty map passes and simply
                // produces no rows.
                Map<String, String> mapLuminousPower = snmpwalkmap(ip, community, oid[0]);
                if (mapLuminousPower == null) {
                    return false;
                }
                // Both the day string and the epoch milliseconds come from this one instant, so
                // every row from one call shares them.
                Date now = new Date();

                String time = df.format(now); // new Date()为获取当前系统时间
                long ltime = now.getTime();
                // A model whose string equals oids8 takes its own path: raw integers are converted
                // to dBm, and keys missing either reading are skipped.
                if (oidStr.equals(oids8)) {
                    try {
                        Thread.currentThread().sleep(200);
                    } catch (Exception ex) {
                    }
                    // A third walk supplies port descriptions under the same keys. A failed walk
                    // becomes an empty map, so rows fall back to the bare key.
                    Map<String, String> map = snmpwalkmap(ip, community, "1.3.6.1.2.1.47.1.1.1.1.7");
                    if (map == null) {
                        map = new HashMap<String, String>();
                    }
                    if (mapLightPower != null && mapLightPower.size() > 0) {
                        if (mapLuminousPower != null && mapLuminousPower.size() > 0) {
                            Set<String> keySet = mapLightPower.keySet();
                            Iterator<String> iterator = keySet.iterator();
                            while (iterator.hasNext()) {
                                String key = iterator.next();
                                String lightP = mapLightPower.get(key);
                                System.out.println("lightP=" + lightP);
                                String luminousP = "";
                                if (mapLuminousPower.containsKey(key)) {
                                    luminousP = mapLuminousPower.get(key);
                                    System.out.println("luminousP=" + luminousP);
                                }
                                // Skips a key whose reading is empty or "-1"; a key absent from
                                // mapLuminousPower counts as empty, because luminousP stays "".
                                if (lightP == null || lightP.equals("") || lightP.equals("-1")) {
                                    continue;
                                } else {
                                    if (luminousP == null || luminousP.equals("") || luminousP.equals("-1")) {
                                        continue;
                                    } else {
                                        double lightPower = -999;
                                        if (lightP != null && !lightP.equals("") && !lightP.equals("-1")) {
                                            int i = Integer.valueOf(lightP);
                                            // The watt-to-dBm formula applied to i * 1e-6 watts: i
                                            // = 1000 gives 10*log10(0.001)+30 = 0.00, and i = 500
                                            // gives -3.01. The result is rounded to two decimals
                                            // by formatting and reparsing. A non-integer string
                                            // throws and ends in the outer catch.
                                            lightPower = 10 * Math.log10((double) i * 1e-06) + 30;
                                            String st = String.format("%.2f", lightPower);
                                            lightPower = Double.parseDouble(st);
                                        }
                                        double luminousPower = -999;
                                        if (luminousP != null && !luminousP.equals("") && !luminousP.equals("-1")) {
                                            int j = Integer.valueOf(luminousP);
                                            luminousPower = 10 * Math.log10((double) j * 1e-06) + 30;
                                            String st = String.format("%.2f", luminousPower);
                                            luminousPower = Double.parseDouble(st);
                                            PowerData spd = new PowerData();
                                            spd.setIpAddress(ip);
                                            spd.setDn(model.getDn());
                                            String descr = map.get(key);
                                            if (descr != null) {
                                                spd.setPortId(key + " " + descr);
                                            } else {
                                                spd.setPortId(key);
                                            }
                                            spd.setLightPower(lightPower);
                                            spd.setLuminousPower(luminousPower);
                                            spd.setCollectTime(time);
                                            spd.setLcollecttime(ltime);
                                            spd.setTimeSpan(String.valueOf(period));
                                            // The OLT id is the DN component at depth
                                            // getDNDepth()-1, parsed as an int. A non-numeric
                                            // component throws and discards the whole batch
                                            // through the outer catch.
                                            int oltId = Integer.valueOf(DNHelper.getKind(model.getDn(), OLTEquipRMInfo.getInstance().getDNDepth() - 1));
                                            spd.setOltid(oltId);
                                            list.add(spd);
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    if (mapLightPower != null && mapLightPower.size() > 0) {
                        if (mapLuminousPower != null && mapLuminousPower.size() > 0) {
                            // For the other pairs, descriptions come from a different table; a
                            // null result becomes an empty map.
                            Map<String, String> map = snmpwalkmap(ip, community, "1.3.6.1.2.1.2.2.1.2");
                            if (map == null) {
                                map = new HashMap<String, String>();
                            }
                            Set<String> keySet = mapLightPower.keySet();
                            Iterator<String> iterator = keySet.iterator();
                            while (iterator.hasNext()) {
                                String key = iterator.next();
                                String lightP = mapLightPower.get(key);
                                // A key missing from mapLuminousPower keeps luminousP as "". Its
                                // luminous value then stays -999, but the row is still stored.
                                String luminousP = "";
                                if (mapLuminousPower.containsKey(key)) {
                                    luminousP = mapLuminousPower.get(key);
                                }
                                double lightPower = -999;
                                if (lightP != null && !lightP.equals("")) {
                                    // Scaling by pair: oids2, oids8 and oids9 are divided by 100
                                    // ("-1234" gives -12.34). oids, oids1 and oids3 to oids7 are
                                    // used as read, except that a value containing 'N' becomes
                                    // -999. Any other pair is divided by 10 ("-123" gives -12.3).
                                    if (oidStr.equals(oids2) || oidStr.equals(oids8) || oidStr.equals(oids9)) {
                                        lightPower = (Double.valueOf(lightP)) / 100;
                                        // For oids9, a reading of "-65535" drops the whole row,
                                        // even when the other reading is valid.
                                        if (oidStr.equals(oids9) && lightP.equals("-65535")) {
                                            continue;
                                        }
                                    } else if (oidStr.equals(oids1) || oidStr.equals(oids) || oidStr.equals(oids3) || oidStr.equals(oids4) || oidStr.equals(oids5) || oidStr.equals(oids6) || oidStr.equals(oids7)) {
                                        if (lightP.contains("N")) {
                                            lightP = "-999";
                                        }

                                        lightPower = Double.valueOf(lightP);
                                    } else {
                                        lightPower = (Double.valueOf(lightP)) / 10;

                                    }
                                }
                                double luminousPower = -999;
                                if (luminousP != null && !luminousP.equals("")) {
                                    if (oidStr.equals(oids2) || oidStr.equals(oids8) || oidStr.equals(oids9)) {
                                        luminousPower = (Double.valueOf(luminousP)) / 100;
                                        // The same drop rule checks the luminous reading, so
                                        // either reading alone can remove the row.
                                        if (oidStr.equals(oids9) && luminousP.equals("-65535")) {
                                            continue;
                                        }
                                    } else if (oidStr.equals(oids1) || oidStr.equals(oids) || oidStr.equals(oids3) || oidStr.equals(oids4) || oidStr.equals(oids5) || oidStr.equals(oids6) || oidStr.equals(oids7)) {
                                        if (luminousP.contains("N")) {
                                            luminousP = "-999";
                                        }

                                        luminousPower = Double.valueOf(luminousP);
                                    } else {
                                        luminousPower = (Double.valueOf(luminousP)) / 10;
                                    }
                                }
                                PowerData spd = new PowerData();
                                spd.setIpAddress(ip);
                                spd.setDn(model.getDn());
                                String descr = map.get(key);
                                if (descr != null) {
                                    spd.setPortId(key + " " + descr);
                                } else {
                                    spd.setPortId(key);
                                }
                                spd.setLightPower(lightPower);
                                spd.setLuminousPower(luminousPower);
                                spd.setCollectTime(time);
                                spd.setLcollecttime(ltime);
                                spd.setTimeSpan(String.valueOf(period));
                                int oltId = Integer.valueOf(DNHelper.getKind(model.getDn(), OLTEquipRMInfo.getInstance().getDNDepth() - 1));
                                spd.setOltid(oltId);
                                list.add(spd);
                            }
                        }
                    }
                }
                // Both maps are non-null here, because a null result returned earlier.
                mapLightPower.clear();
                mapLightPower = null;
                mapLuminousPower.clear();
                mapLuminousPower = null;
        } catch (Exception ex) {
            System.out.println("定时任务获取设备测光功率失败:IP-" + model.getIp());
            return false;
        }
        Boolean bool = false;
        // Calls init() on the helper before every batch insert into powerdata, then prints the
        // elapsed seconds through getDou.
        if (list != null && list.size() > 0) {
            long begin = System.currentTimeMillis();
            MyiBoxOpticalPowerHelper.getInstance().init();
            MyiBoxOpticalPowerHelper.getInstance().InsertMulti("powerdata", list);
            double sec = (System.currentTimeMillis() - begin) / 1000.0;
            System.out.println("Multi Insert Elapsed " + MyiBoxDBHelper.helper.getDou(sec) + "s");
        }
         return bool;
    }

    /**
     * Maps each OLT DN to its Name by reading those two fields of every record through
     * oltEquipRMStub with an empty RMFilter. Any exception, or a result with no records, gives
     * null. The stub's return code is stored in result, but the map is built from records alone.
     */
    private Map<String, String> getAllOltMaps() {
        //DN    oltName
        String[] fields = new String[2];
        fields[0] = "dn";
        fields[1] = "Name";

        NameComponent[] dn = OLTEquipRMInfo.getInstance().getDN();
        StrRtnRowValueListHolder records = new StrRtnRowValueListHolder();

        int result = -1;

        try {
            result = oltEquipRMStub.get(new InvokeId(), dn, new RMFilter("", ""), fields, records);

        }
        catch (ORBException e) {
            return null;
        } catch (Exception e) {
            return null;
        }
        int length = records.value.length;
        if (length == 0) {
            return null;
        }
        Map<String, String> map = new HashMap<String, String>();
        for (int i = 0; i < length; i++) {
            String oltdn = records.value[i][0];
            String name = records.value[i][1];
            map.put(oltdn, name);
        }
        return map;
    }

    /**
     * Walks one MIB table and maps the last dotted component of each row's index to the value's
     * string form; an index ending in ".12" gives key "12". When two rows share that last
     * component, only the later value is kept. Returns null on a timeout (3000 ms socket timeout)
     * or any other error, and an empty map for an empty table.
     */
    public Map<String, String> snmpwalkmap(String ipAddress, String community, String oid) {
        int version = 1;
        Map<String, String> map = new HashMap<String, String>();
        try {
            java.net.InetAddress hostAddress = java.net.InetAddress.getByName(ipAddress);
            comInterface = new SNMPv1CommunicationInterface(version, hostAddress, community);
            comInterface.setSocketTimeout(3000);
            SNMPVarBindList tableVars = comInterface.retrieveMIBTable(oid);
            SNMPSequence pair;
            for (int i = 0; i < tableVars.size(); i++) {
                pair = (SNMPSequence) tableVars.getSNMPObjectAt(i);
                SNMPObject snmpIndex = pair.getSNMPObjectAt(0);//index
                SNMPObject snmpValue = pair.getSNMPObjectAt(1);//value
                String snmpIndextype = snmpIndex.getClass().getName();
                String Oidstring = snmpIndex.toString();
                String[] array = Oidstring.split("\\.");
                String index = array[array.length - 1];
                String snmpvaluetype = snmpValue.getClass().getName();
                map.put(index, snmpValue.toString());

            }

            pair = null;
            tableVars = null;
        } catch (SocketTimeoutException ex) {//请求超时
            System.out.println("查询IP为" + ipAddress + ",OID为" + oid + "时超时!");
            map = null;
        } catch (Exception ex) {//请求出错
            System.out.println("SNMP查询节点时发生错误");
            map = null;
        } finally {
            // Closing is attempted whenever a connection was created, even after an error. A
            // SocketException on close only clears the field.
            if (comInterface != null) {
                try {
                    comInterface.closeConnection();
                    comInterface = null;
                } catch (java.net.SocketException exc) {
                    comInterface = null;
                }
            }
        }
        return map;
    }

    /**
     * Joins the second and third '-'-separated fields with '.', removing zeros from a field that
     * starts with 0: fields "05" and "10" give "5.10". replaceAll removes every 0 in such a field,
     * so "00" becomes empty. Fewer than three fields throws ArrayIndexOutOfBoundsException.
     */
    public String getTimeStr(String str) {
        String[] strs = str.split("-");
        String mouth = strs[1];
        if (mouth.startsWith("0")) {
            mouth = mouth.replaceAll("0", "");
        }
        String days = strs[2];
        if (days.startsWith("0")) {
            days = days.replaceAll("0", "");
        }
        return mouth + "." + days;
    }

    /**
     * Static form of snmpwalkmap that uses its own local connection, so calls share no state.
     * Unlike snmpwalkmap, it keeps only rows whose index object is an SNMPObjectIdentifier. It
     * returns null on a timeout or error, and an empty map when no row qualifies.
     */
    public static Map<String, String> snmpwalkddmmap(String ipAddress, String community, String oid) {
        int version = 1;
        Map<String, String> map = new HashMap<String, String>();
        SNMPv1CommunicationInterface comInterface2 = null;
        try {
            InetAddress hostAddress = InetAddress.getByName(ipAddress);
            comInterface2 = new SNMPv1CommunicationInterface(version, hostAddress, community);
            comInterface2.setSocketTimeout(3000);
            SNMPVarBindList tableVars = comInterface2.retrieveMIBTable(oid);
            SNMPSequence pair;
            for (int i = 0; i < tableVars.size(); i++) {
                pair = (SNMPSequence) tableVars.getSNMPObjectAt(i);
                SNMPObject snmpIndex = pair.getSNMPObjectAt(0);//index
                SNMPObject snmpValue = pair.getSNMPObjectAt(1);//value
                String snmpIndextype = snmpIndex.getClass().getName();
                // only entries indexed by an object identifier are taken
                if (snmpIndextype.equals("snmp.SNMPObjectIdentifier")) {
                    String Oidstring = snmpIndex.toString();
                    String[] array = Oidstring.split("\\.");
                    String index = array[array.length - 1];
                    String snmpvaluetype = snmpValue.getClass().getName();
                    map.put(index, snmpValue.toString());
                }
            }

            pair = null;
            tableVars = null;
        } catch (SocketTimeoutException ex) {//请求超时
            System.out.println("查询IP为" + ipAddress + ",OID为" + oid + "时超时!");
            map = null;
        } catch (Exception ex) {//请求出错
            System.out.println("SNMP查询节点时发生错误");
            map = null;
        } finally {
            if (comInterface2 != null) {
                try {
                    comInterface2.closeConnection();
                    comInterface2 = null;
                } catch (SocketException exc) {
                    comInterface2 = null;
                }
            }
        }
        return map;
    }

    /**
     * Walks the table with snmpwalkddmmap and copies into data.value the entry whose key equals
     * the port number as text; port 7 matches key "7". Returns 1 when data.value is non-null
     * afterwards and 0 otherwise, so a value already in the holder before the call also gives 1.
     */
    @Override
    public int snmpwalkmapValue(String ipAddress, String community, String oid, int port, StringHolder data) {
        Map<String, String> map = snmpwalkddmmap(ipAddress, community, oid);
        if (map != null && map.size() > 0) {
            Set<String> kSet = map.keySet();
            Iterator<String> kIterator = kSet.iterator();
            while (kIterator.hasNext()) {
                String key = kIterator.next();
                if (key.equals(String.valueOf(port))) {
                    data.value = map.get(key);
                }
            }
        }

        if (null == data.value) {
            return 0;
        }
        return 1;
    }
}
