package rallevik.switchsim;

import com.rallevik.protocol.snmp.AbstractSnmpObject;
import com.rallevik.protocol.snmp.AbstractSnmpTable;

import rallevik.ems.common.template.CardTypeHelper;
import rallevik.ems.common.template.CardTypeObject;
import rallevik.ems.common.template.EquipTypeHelper;
import rallevik.ems.common.template.SlotTypeObject;

import java.io.File;
import java.math.BigInteger;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.snmp4j.CommandResponder;
import org.snmp4j.CommandResponderEvent;
import org.snmp4j.CommunityTarget;
import org.snmp4j.PDU;
import org.snmp4j.PDUv1;
import org.snmp4j.Snmp;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.mp.StatusInformation;
import org.snmp4j.smi.Counter32;
import org.snmp4j.smi.Counter64;
import org.snmp4j.smi.Gauge32;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.IpAddress;
import org.snmp4j.smi.Null;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.TimeTicks;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * STAND-IN for a network switch (a device, not part of the EMS): a small SNMP v1/v2c agent on
 * 127.0.0.1 that serves get, get-next, get-bulk and set over an object tree held in memory and
 * keeps what is set. Its slots hold the cards that the templates (EquipType.xml, CardType.xml)
 * give its device type, filled in slot order with up to the given number of ports; a port's id
 * packs its type, slot and number (type << 16 | slot << 8 | number). The tree holds the MIB-II
 * system group and ifTable of those ports, and the rows of every object of the MIB classes that
 * resources/config/RallevikRMId.xml names: one per slot, port, or other index value, each value in
 * the form the EMS reads it. The octet counters of the up ports grow with time. Reads need the
 * get community, sets the set community. It can send a v1 or v2c trap to a port on 127.0.0.1.
 *
 * Start (from the repository root, on the build's classpath):
 * java rallevik.switchsim.SwitchSim PORT [-type DEVICETYPE] [-ports N] [-trap TRAPPORT]
 * -trap sends a v2c linkDown trap and a v1 coldStart trap to TRAPPORT once started.
 */
public class SwitchSim implements CommandResponder
{
    public static final String ENTERPRISE = "1.3.6.1.4.1.26067";

    private final TreeMap tree = new TreeMap();

    /** OIDs a set may not change */
    private final Set readOnly = new HashSet();

    /** column OID prefixes of the tables, by which a set may create a row */
    private final Map columnToEntry = new HashMap();

    /** row status column OID to its entry OID */
    private final Map rowStatusToEntry = new HashMap();

    /** entry OID to its index columns' OIDs and value types, to fill a created row's index */
    private final Map entryIndex = new HashMap();

    private final long start = System.currentTimeMillis();

    /** slot id to the card type it holds (0: empty), in slot order */
    private final TreeMap cards = new TreeMap();

    /** the port ids, in ifIndex order */
    private final List portIds = new ArrayList();

    /** the time up to which the octet counters have grown */
    private long counted = start;

    private final String getCommunity = "public";

    private final String setCommunity = "private";

    private Snmp snmp;

    private int port;

    public SwitchSim(int deviceType, int ports)
    {
        layOut(deviceType, ports);
        initSystem(deviceType);
        loadMibClasses();
        setField("rallevikDevType", new Integer32(deviceType));
        setField("rallevikDevName", new OctetString("switchsim"));
        setField("rallevikDevIpMask", new Gauge32(0xFF000000L));
        setField("rallevikDevIpAddr", new Gauge32(0x7F000001L));
        setField("rallevikDevSnmpTrapPort", new Integer32(162));
        // the memory of this process in KB, a fixed CPU load, the limits' factory 85 %
        setField("devMemoryTotalNum", new Gauge32(Runtime.getRuntime().totalMemory() / 1024));
        setField("devMemoryFreeNum", new Gauge32(Runtime.getRuntime().freeMemory() / 1024));
        setField("cpuLongTimeUtilRate", new Integer32(12));
        setField("cpuUtilRateLimit", new Integer32(85));
        setField("memUtilRateLimit", new Integer32(85));
        setField("rallevikDevSlotNum", new Integer32(cards.size()));
    }

    public static void main(String[] args) throws Exception
    {
        int type = 8347;
        int ports = 8;
        int trapPort = -1;
        for (int i = 1; i < args.length; i++)
        {
            if (args[i].equals("-type"))
                type = Integer.parseInt(args[++i]);
            else if (args[i].equals("-ports"))
                ports = Integer.parseInt(args[++i]);
            else if (args[i].equals("-trap"))
                trapPort = Integer.parseInt(args[++i]);
        }
        if (args.length < 1)
        {
            System.out.println("usage: SwitchSim PORT [-type DEVICETYPE] [-ports N] [-trap TRAPPORT]");
            return;
        }
        SwitchSim sim = new SwitchSim(type, ports);
        sim.start(Integer.parseInt(args[0]));
        System.out.println("switch stand-in (type " + type + ", " + ports + " ports) answers SNMP on 127.0.0.1:" + args[0]);
        if (trapPort > 0)
        {
            sim.sendTrap(trapPort, true, 3);
            sim.sendTrap(trapPort, false, 0);
        }
        Thread.currentThread().join(); // snmp4j listens on a daemon thread: serve until killed
    }

    public synchronized void start(int port) throws Exception
    {
        DefaultUdpTransportMapping transport = new DefaultUdpTransportMapping(new UdpAddress("127.0.0.1/" + port));
        snmp = new Snmp(transport);
        snmp.addCommandResponder(this);
        transport.listen();
        this.port = transport.getListenAddress().getPort();
        setField("rallevikDevSnmpRespPort", new Integer32(this.port));
    }

    /** the UDP port the agent listens on */
    public int getPort()
    {
        return port;
    }

    /** not synchronized: closing waits for the listener, which may be waiting for this object */
    public void stop() throws Exception
    {
        Snmp open;
        synchronized (this)
        {
            open = snmp;
            snmp = null;
        }
        if (open != null)
            open.close();
    }

    /** the value now held at this OID, or null */
    public synchronized Variable get(String oid)
    {
        return (Variable) tree.get(new OID(oid));
    }

    public synchronized void put(String oid, Variable value)
    {
        tree.put(new OID(oid), value);
    }

    /**
     * Sends a trap to 127.0.0.1:trapPort. v2c: linkDown (or linkUp) of ifIndex port, with sysUpTime
     * and snmpTrapOID first. v1: generic trap coldStart with enterprise sysObjectID.
     */
    public void sendTrap(int trapPort, boolean v2c, int ifIndex) throws Exception
    {
        CommunityTarget target = new CommunityTarget(new UdpAddress("127.0.0.1/" + trapPort), new OctetString("public"));
        PDU pdu;
        if (v2c)
        {
            target.setVersion(SnmpConstants.version2c);
            pdu = new PDU();
            pdu.setType(PDU.TRAP);
            pdu.add(new VariableBinding(SnmpConstants.sysUpTime, upTime()));
            pdu.add(new VariableBinding(SnmpConstants.snmpTrapOID, SnmpConstants.linkDown));
            pdu.add(new VariableBinding(new OID("1.3.6.1.2.1.2.2.1.1." + ifIndex), new Integer32(ifIndex)));
            // The v2c linkDown carries ifIndex and ifOperStatus down (2) but not ifAdminStatus,
            // which the IF-MIB linkDown notification also includes. Sending it does not change the
            // port's ifOperStatus held in the tree, so later reads still show the value set by
            // initSystem.
            pdu.add(new VariableBinding(new OID("1.3.6.1.2.1.2.2.1.8." + ifIndex), new Integer32(2)));
        }
        else
        {
            target.setVersion(SnmpConstants.version1);
            PDUv1 v1 = new PDUv1();
            v1.setType(PDU.V1TRAP);
            v1.setEnterprise((OID) get("1.3.6.1.2.1.1.2.0"));
            v1.setAgentAddress(new IpAddress("127.0.0.1"));
            v1.setGenericTrap(PDUv1.COLDSTART);
            v1.setTimestamp(upTime().getValue());
            pdu = v1;
        }
        Snmp sender = snmp;
        if (sender == null)
        {
            sender = new Snmp(new DefaultUdpTransportMapping());
        }
        sender.send(pdu, target);
        if (sender != snmp)
        {
            sender.close();
        }
    }

    private TimeTicks upTime()
    {
        return new TimeTicks((System.currentTimeMillis() - start) / 10);
    }

    // ---------------------------------------------------------------- agent

    public <A extends org.snmp4j.smi.Address> void processPdu(CommandResponderEvent<A> event)
    {
        PDU request = event.getPDU();
        if (request == null)
            return;
        String community = new String(event.getSecurityName());
        boolean isSet = request.getType() == PDU.SET;
        // A read sent with the set community gets no answer here, whereas an SNMPv1 community with
        // READ-WRITE access allows get and get-next as well as set. A refused request also raises
        // no authenticationFailure trap, which an SNMPv1 agent sends when authentication traps are
        // enabled.
        if (!community.equals(isSet ? setCommunity : getCommunity))
        {
            return; // a wrong community gets no answer
        }
        boolean v1 = event.getMessageProcessingModel() == org.snmp4j.mp.MessageProcessingModel.MPv1;
        PDU response = (PDU) request.clone();
        response.setType(PDU.RESPONSE);
        response.setErrorStatus(0);
        response.setErrorIndex(0);
        synchronized (this)
        {
            count();
            switch (request.getType())
            {
            case PDU.GET:
                doGet(response, v1);
                break;
            case PDU.GETNEXT:
                doGetNext(response, v1);
                break;
            case PDU.GETBULK:
                if (v1)
                    return;
                doGetBulk(request, response);
                break;
            case PDU.SET:
                doSet(response, v1);
                break;
            default:
                return;
            }
        }
        try
        {
            event.getMessageDispatcher().returnResponsePdu(event.getMessageProcessingModel(), event.getSecurityModel(),
                event.getSecurityName(), event.getSecurityLevel(), response, event.getMaxSizeResponsePDU(),
                event.getStateReference(), new StatusInformation());
            event.setProcessed(true);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    private Variable current(OID oid)
    {
        if (oid.equals(SnmpConstants.sysUpTime))
            return upTime();
        return (Variable) tree.get(oid);
    }

    private void doGet(PDU response, boolean v1)
    {
        for (int i = 0; i < response.size(); i++)
        {
            VariableBinding vb = response.get(i);
            Variable value = current(vb.getOid());
            if (value != null)
            {
                // A Counter64 value goes out unchanged in a v1 response too, whereas SNMP's v1/v2c
                // coexistence rules have a v1 get of a Counter64 object answer noSuchName, since
                // v1 cannot carry that type.
                vb.setVariable(value);
            }
            else if (v1)
            {
                // The bindings before index i already hold their fetched values when this error
                // goes back, whereas an SNMP error response carries the request's bindings
                // unchanged.
                fail(response, PDU.noSuchName, i);
                return;
            }
            else
            {
                // noSuchObject when nothing is held below the object's column either
                OID column = new OID(vb.getOid().getValue(), 0, vb.getOid().size() - 1);
                OID next = (OID) tree.ceilingKey(column);
                vb.setVariable(next != null && next.startsWith(column) ? Null.noSuchInstance : Null.noSuchObject);
            }
        }
    }

    private void doGetNext(PDU response, boolean v1)
    {
        for (int i = 0; i < response.size(); i++)
        {
            VariableBinding vb = response.get(i);
            OID next = (OID) tree.higherKey(vb.getOid());
            if (next != null)
            {
                // In v1 this takes the next object even when its value is a Counter64, whereas the
                // coexistence rules have a v1 get-next skip such objects and move on to the next
                // one.
                vb.setOid(next);
                vb.setVariable(current(next));
            }
            else if (v1)
            {
                // As with get, the bindings before i have already moved on to their next OIDs and
                // values in this error response, rather than staying as the request sent them.
                fail(response, PDU.noSuchName, i);
                return;
            }
            else
            {
                vb.setVariable(Null.endOfMibView);
            }
        }
    }

    private void doGetBulk(PDU request, PDU response)
    {
        int nonRepeaters = Math.max(0, Math.min(request.getNonRepeaters(), request.size()));
        int maxRep = Math.max(0, request.getMaxRepetitions());
        List out = new ArrayList();
        for (int i = 0; i < nonRepeaters; i++)
        {
            out.add(nextOf(request.get(i).getOid()));
        }
        OID[] cursor = new OID[request.size() - nonRepeaters];
        for (int i = 0; i < cursor.length; i++)
        {
            cursor[i] = request.get(nonRepeaters + i).getOid();
        }
        // Repetitions stop once 1000 or more bindings are collected, and this is tested only
        // between rounds, so one round can go past that count. The encoded size is not weighed
        // here, whereas the get-bulk rules have the agent drop the trailing bindings that would
        // overflow the maximum message size.
        for (int r = 0; r < maxRep && cursor.length > 0 && out.size() < 1000; r++)
        {
            for (int i = 0; i < cursor.length; i++)
            {
                VariableBinding vb = nextOf(cursor[i]);
                cursor[i] = vb.getOid();
                out.add(vb);
            }
        }
        response.clear();
        response.setRequestID(request.getRequestID());
        response.setNonRepeaters(0);
        response.setMaxRepetitions(0);
        response.addAll((VariableBinding[]) out.toArray(new VariableBinding[0]));
    }

    private VariableBinding nextOf(OID oid)
    {
        OID next = (OID) tree.higherKey(oid);
        if (next == null)
            return new VariableBinding(oid, Null.endOfMibView);
        return new VariableBinding(next, current(next));
    }

    /**
     * All or nothing: every varbind is checked before any is written. A row status 6 destroys
     * its row, a new OID below a known table column creates it.
     */
    private void doSet(PDU response, boolean v1)
    {
        for (int i = 0; i < response.size(); i++)
        {
            VariableBinding vb = response.get(i);
            OID oid = vb.getOid();
            Variable old = (Variable) tree.get(oid);
            if (readOnly.contains(oid))
            {
                fail(response, v1 ? PDU.noSuchName : PDU.notWritable, i);
                return;
            }
            if (old == null && entryOfColumn(oid) == null)
            {
                fail(response, v1 ? PDU.noSuchName : PDU.noCreation, i);
                return;
            }
            // Only the syntax of a value already held is compared. No range or enumeration is
            // checked, so a value that an agent would refuse with wrongValue or inconsistentValue
            // is stored, and an instance being created takes any syntax.
            if (old != null && old.getSyntax() != vb.getVariable().getSyntax())
            {
                fail(response, v1 ? PDU.badValue : PDU.wrongType, i);
                return;
            }
        }
        for (int i = 0; i < response.size(); i++)
        {
            VariableBinding vb = response.get(i);
            OID column = entryOfColumn(vb.getOid());
            OID entry = column == null ? null : (OID) rowStatusToEntry.get(column);
            if (entry != null && vb.getVariable().toInt() == 6)
            {
                destroyRow(entry, vb.getOid().getSuffix(column));
            }
            else
            {
                // createAndGo (4) and createAndWait (5) are stored as the row status itself, and
                // an existing row is simply overwritten. A RowStatus agent instead shows a created
                // row as active (1) or notInService/notReady (3), and refuses to create a row that
                // exists with inconsistentValue.
                tree.put(vb.getOid(), vb.getVariable());
                if (entry != null && (vb.getVariable().toInt() == 4 || vb.getVariable().toInt() == 5))
                    fillIndex(entry, vb.getOid().getSuffix(column));
            }
        }
    }

    /** a created row's index columns take their values from the row's index, as an agent's do */
    private void fillIndex(OID entry, OID index)
    {
        Object[] columns = (Object[]) entryIndex.get(entry);
        int at = 0;
        for (int k = 0; k < ((OID[]) columns[0]).length && at < index.size(); k++)
        {
            Class type = ((Class[]) columns[1])[k];
            Variable value;
            if (type == InetAddress.class && at + 4 <= index.size())
            {
                value = new IpAddress(new OID(index.getValue(), at, 4).toDottedString());
                at += 4;
            }
            else if (type == String.class)
            {
                byte[] b = new byte[index.size() - at];
                for (int i = 0; i < b.length; i++)
                    b[i] = (byte) index.get(at + i);
                value = new OctetString(b);
                at = index.size();
            }
            else
            {
                value = new Integer32(index.get(at++));
            }
            if (((OID[]) columns[0])[k] == null)
                continue; // an index that is no column of the table
            OID instance = new OID(((OID[]) columns[0])[k]);
            instance.append(index);
            if (!tree.containsKey(instance))
                tree.put(instance, value);
        }
    }

    /** the table column this instance OID lies in, or null */
    private OID entryOfColumn(OID oid)
    {
        for (int len = oid.size() - 1; len > 0; len--)
        {
            OID prefix = new OID(oid.getValue(), 0, len);
            if (columnToEntry.containsKey(prefix))
                return prefix;
        }
        return null;
    }

    private void destroyRow(OID entry, OID index)
    {
        Iterator it = columnToEntry.entrySet().iterator();
        while (it.hasNext())
        {
            Map.Entry e = (Map.Entry) it.next();
            if (entry.equals(e.getValue()))
            {
                OID instance = new OID((OID) e.getKey());
                instance.append(index);
                tree.remove(instance);
            }
        }
    }

    private static void fail(PDU response, int status, int index)
    {
        response.setErrorStatus(status);
        response.setErrorIndex(index + 1);
    }

    // ---------------------------------------------------------------- the device's objects

    private void initSystem(int deviceType)
    {
        int ports = portIds.size();
        String sys = "1.3.6.1.2.1.1.";
        readOnly(sys + "1.0", new OctetString("Rallevik switch stand-in, type " + deviceType));
        readOnly(sys + "2.0", new OID(ENTERPRISE + ".2." + deviceType));
        readOnly(sys + "3.0", new TimeTicks(0));
        put(sys + "4.0", new OctetString("ems"));
        put(sys + "5.0", new OctetString("switchsim"));
        put(sys + "6.0", new OctetString("lab"));
        readOnly(sys + "7.0", new Integer32(6));
        readOnly("1.3.6.1.2.1.2.1.0", new Integer32(ports));
        String ifEntry = "1.3.6.1.2.1.2.2.1.";
        for (int i = 1; i <= ports; i++)
        {
            readOnly(ifEntry + "1." + i, new Integer32(i));
            readOnly(ifEntry + "2." + i, new OctetString("Ethernet port " + i));
            readOnly(ifEntry + "3." + i, new Integer32(6));
            readOnly(ifEntry + "4." + i, new Integer32(1500));
            readOnly(ifEntry + "5." + i, new Gauge32(100000000L));
            readOnly(ifEntry + "6." + i, new OctetString(new byte[] { 0, 0x11, 0x22, 0x33, 0x44, (byte) i }));
            // A set of ifAdminStatus is only stored: ifOperStatus keeps the value held here, and
            // so does count(), which grows counters by it. On a real interface, setting down (2)
            // takes ifOperStatus down too.
            put(ifEntry + "7." + i, new Integer32(1));
            readOnly(ifEntry + "8." + i, new Integer32(i <= 2 ? 1 : 2));
            readOnly(ifEntry + "9." + i, new TimeTicks(0));
            // Of ifTable only columns 1 to 10 and 16 get values here, while the MIB-II table has
            // 22, so reads of the other columns find nothing unless a loaded MIB class puts them.
            // Likewise the ifHC counters that count() grows exist only if such a class adds them.
            readOnly(ifEntry + "10." + i, new Counter32(1000L * i));
            readOnly(ifEntry + "16." + i, new Counter32(2000L * i));
            readOnly("1.3.6.1.2.1.47.1.1.1.1.7." + i, new OctetString("port " + i)); // entPhysicalName
        }
        readOnly("1.3.6.1.2.1.17.1.1.0", new OctetString(new byte[] { 0, 0x11, 0x22, 0x33, 0x44, 0 })); // dot1dBaseBridgeAddress
        readOnly("1.3.6.1.2.1.17.1.2.0", new Integer32(ports)); // dot1dBaseNumPorts
        // ipAddrTable holds only the netmask column of this address's row, whereas the MIB-II
        // table also has ipAdEntAddr, ipAdEntIfIndex and further columns.
        put("1.3.6.1.2.1.4.20.1.3.127.0.0.1", new IpAddress("255.0.0.0")); // ipAdEntNetMask
    }

    /**
     * The slots of the device type's template, each holding its first card type while ports are
     * left to place; a type without template has one slot of 1000BaseTx ports.
     */
    private void layOut(int deviceType, int ports)
    {
        SlotTypeObject[] slots = EquipTypeHelper.getSlotTypeObjs(deviceType);
        for (int s = 0; s < slots.length; s++)
        {
            short[] types = slots[s].getCardTypes();
            CardTypeObject card = types.length == 0 ? null : CardTypeHelper.getCardTypeObject(types[0]);
            CardTypeObject.PortInfo[] info = card == null ? null : card.getPortInfo();
            int before = portIds.size();
            for (int p = 0; info != null && p < info.length; p++)
                for (int n = 1; n <= info[p].getDefaultPortCount() && portIds.size() < ports; n++)
                    portIds.add(new Integer(info[p].getPortType() << 16 | slots[s].getSlotId() << 8 | n));
            cards.put(new Integer(slots[s].getSlotId()), new Integer(portIds.size() > before ? types[0] : 0));
        }
        if (cards.isEmpty())
        {
            cards.put(new Integer(1), new Integer(0));
            for (int n = 1; n <= ports; n++)
                portIds.add(new Integer(771 << 16 | 1 << 8 | n));
        }
    }

    /** the octet counters of the up ports grow by their port's rate for the seconds gone by */
    private void count()
    {
        long seconds = (System.currentTimeMillis() - counted) / 1000;
        counted += seconds * 1000;
        for (int i = 1; i <= portIds.size() && seconds > 0; i++)
        {
            if (!isUp(i))
                continue;
            grow("1.3.6.1.2.1.2.2.1.10." + i, 12500L * i * seconds); // ifInOctets
            grow("1.3.6.1.2.1.2.2.1.16." + i, 25000L * i * seconds); // ifOutOctets
            grow("1.3.6.1.2.1.31.1.1.1.6." + i, 12500L * i * seconds); // ifHCInOctets
            grow("1.3.6.1.2.1.31.1.1.1.10." + i, 25000L * i * seconds); // ifHCOutOctets
            int id = ((Integer) portIds.get(i - 1)).intValue();
            grow(ENTERPRISE + ".1.4.1.3." + (id >> 8 & 0xFF) + "." + id, 25000L * i * seconds); // rallevikPortSndBytes
            grow(ENTERPRISE + ".1.4.1.4." + (id >> 8 & 0xFF) + "." + id, 12500L * i * seconds); // rallevikPortRcvBytes
        }
    }

    private void grow(String oid, long octets)
    {
        Variable value = get(oid);
        if (value instanceof Counter32)
            put(oid, new Counter32((((Counter32) value).getValue() + octets) & 0xFFFFFFFFL));
        else if (value instanceof Counter64)
            put(oid, new Counter64(((Counter64) value).getValue() + octets));
        else if (value instanceof OctetString)
            put(oid, perfCount(java.nio.ByteBuffer.wrap(((OctetString) value).getValue()).getLong() + octets));
    }

    /** a port statistics count: 8 bytes, high byte first */
    private static OctetString perfCount(long value)
    {
        return new OctetString(java.nio.ByteBuffer.allocate(8).putLong(value).array());
    }

    /** ifOperStatus of ifIndex i is up */
    private boolean isUp(int i)
    {
        Variable status = get("1.3.6.1.2.1.2.2.1.8." + i);
        return status != null && status.toInt() == 1;
    }

    private void readOnly(String oid, Variable value)
    {
        put(oid, value);
        readOnly.add(new OID(oid));
    }

    /** fields by name, as the MIB classes define them, for setField */
    private final Map fieldOids = new HashMap();

    private void setField(String name, Variable value)
    {
        String oid = (String) fieldOids.get(name);
        if (oid != null)
            put(oid, value);
    }

    /**
     * One row of every scalar group and up to 64 rows of every table of the MIB classes that
     * RallevikRMId.xml names.
     */
    private void loadMibClasses()
    {
        try
        {
            File file = new File("resources/config/RallevikRMId.xml");
            NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getElementsByTagName("rallevik");
            for (int i = 0; i < nodes.getLength(); i++)
            {
                String className = ((Element) nodes.item(i)).getAttribute("mibClassName");
                try
                {
                    addObject((AbstractSnmpObject) Class.forName(className).newInstance());
                }
                catch (Exception ex)
                {
                    System.err.println("SwitchSim: " + className + ": " + ex);
                }
            }
        }
        catch (Exception ex)
        {
            System.err.println("SwitchSim: resources/config/RallevikRMId.xml not read: " + ex);
        }
    }

    private void addObject(AbstractSnmpObject obj)
    {
        String[] fields = obj.getFields();
        if (!(obj instanceof AbstractSnmpTable))
        {
            for (int i = 0; i < fields.length; i++)
            {
                String oid = obj.getOidByFieldName(fields[i]);
                fieldOids.put(fields[i], oid);
                if (get(oid) == null)
                    put(oid, columnValue(fields[i], obj.getVarTypeByFieldName(fields[i]), new String[0], new Variable[0]));
            }
            return;
        }
        AbstractSnmpTable table = (AbstractSnmpTable) obj;
        String[] index = table.getIndex_fields();
        OID entry = null;
        for (int i = 0; i < fields.length; i++)
        {
            OID column = new OID(obj.getOidByFieldName(fields[i]));
            if (entry == null)
                entry = new OID(column.getValue(), 0, column.size() - 1);
            columnToEntry.put(column, entry);
        }
        if (table.getRowStatusColumn() != null)
            rowStatusToEntry.put(new OID(obj.getOidByFieldName(table.getRowStatusColumn())), entry);
        OID[] indexColumns = new OID[index.length];
        Class[] indexTypes = new Class[index.length];
        for (int k = 0; k < index.length; k++)
        {
            String column = obj.getOidByFieldName(index[k]);
            indexColumns[k] = column == null ? null : new OID(column);
            indexTypes[k] = obj.getVarTypeByFieldName(index[k]);
        }
        entryIndex.put(entry, new Object[] { indexColumns, indexTypes });
        List rows = new ArrayList();
        rows.add(new Variable[0]);
        for (int k = 0; k < index.length; k++)
        {
            List next = new ArrayList();
            Variable[] values = indexValues(index[k], obj.getVarTypeByFieldName(index[k]));
            for (int r = 0; r < rows.size() && next.size() < 64; r++)
            {
                for (int v = 0; v < values.length && next.size() < 64; v++)
                {
                    Variable[] old = (Variable[]) rows.get(r);
                    Variable[] row = new Variable[old.length + 1];
                    System.arraycopy(old, 0, row, 0, old.length);
                    row[old.length] = values[v];
                    if (portOf(index, row) == 0 || slotOf(index, row) == (portOf(index, row) >> 8 & 0xFF))
                        next.add(row); // a port's row lies in the port's slot
                }
            }
            rows = next;
        }
        for (int r = 0; r < rows.size(); r++)
        {
            Variable[] row = (Variable[]) rows.get(r);
            // of the rows that a manager creates, a switch starts with its ports', VLAN 1's and
            // those of the rings whose state it reports
            if (table.getRowStatusColumn() != null && portOf(index, row) == 0 && valueOf(index, row, "vlanindex") != 1
                && valueOf(index, row, "domain") == 0)
                continue;
            // an empty slot has a row in the slot table only
            if (!index[0].equals("rallevikSlotIndex") && cards.get(new Integer(slotOf(index, row))) != null
                && ((Integer) cards.get(new Integer(slotOf(index, row)))).intValue() == 0)
                continue;
            OID suffix = new OID();
            for (int k = 0; k < row.length; k++)
                suffix.append(indexOid(row[k]));
            for (int i = 0; i < fields.length; i++)
            {
                OID oid = new OID(obj.getOidByFieldName(fields[i]));
                oid.append(suffix);
                if (tree.containsKey(oid))
                    continue;
                int k = indexPosition(index, fields[i]);
                Variable value = k >= 0 ? row[k] : columnValue(fields[i], obj.getVarTypeByFieldName(fields[i]), index, row);
                if (fields[i].equals(table.getRowStatusColumn()))
                    value = new Integer32(1);
                tree.put(oid, value);
            }
        }
    }

    private static int indexPosition(String[] index, String field)
    {
        for (int i = 0; i < index.length; i++)
            if (index[i].equals(field))
                return i;
        return -1;
    }

    private static OID indexOid(Variable value)
    {
        if (value instanceof IpAddress)
            return ((IpAddress) value).toSubIndex(true);
        if (value instanceof OctetString)
            return new OID(((OctetString) value).toSubIndex(true).getValue());
        return new OID(new int[] { value.toInt() });
    }

    /** a rallevik column that holds a port id */
    private static boolean isPortColumn(String name)
    {
        String n = name.toLowerCase();
        return (n.matches("(rallevik|kyland|kop).*port(1|2|id|index)?") || n.matches("rallevikport.*index")) && n.indexOf("slot") < 0;
    }

    /** the row's value of its slot index, else 1 */
    private static int slotOf(String[] index, Variable[] row)
    {
        for (int k = 0; k < row.length; k++)
            if (index[k].toLowerCase().indexOf("slot") >= 0)
                return row[k].toInt();
        return 1;
    }

    /** the row's value of its port index, else 0 */
    private static int portOf(String[] index, Variable[] row)
    {
        for (int k = 0; k < row.length; k++)
            if (isPortColumn(index[k]))
                return row[k].toInt();
        return 0;
    }

    /** the row's value of the index whose name holds part, else 0 */
    private static int valueOf(String[] index, Variable[] row, String part)
    {
        for (int k = 0; k < row.length; k++)
            if (index[k].toLowerCase().indexOf(part) >= 0 && row[k] instanceof Integer32)
                return row[k].toInt();
        return 0;
    }

    private Variable[] indexValues(String name, Class type)
    {
        String n = name.toLowerCase();
        if (type == InetAddress.class)
            return new Variable[] { new IpAddress("127.0.0.1") };
        if (type == String.class)
            return new Variable[] { new OctetString(new byte[] { 0, 0x11, 0x22, 0x33, 0x44, 0x55 }) };
        List values = new ArrayList();
        if (n.startsWith("lldp"))
        {
            // no neighbours
        }
        else if (n.indexOf("timemark") >= 0 || n.endsWith("type"))
            values.add(new Integer(0));
        else if (n.indexOf("slot") >= 0)
            values.addAll(cards.keySet());
        else if (isPortColumn(name))
            values.addAll(portIds);
        else if (n.indexOf("mac") >= 0) // multicast groups 01-00-5e-00-00-01 and -02, by their last four bytes
            values.addAll(java.util.Arrays.asList(new Integer[] { new Integer(0x5E000001), new Integer(0x5E000002) }));
        else if (n.indexOf("ring") >= 0 || n.indexOf("image") >= 0 || n.indexOf("domain") >= 0)
            values.addAll(java.util.Arrays.asList(new Integer[] { new Integer(1), new Integer(2) }));
        else if (n.indexOf("vlan") >= 0 || n.indexOf("vid") >= 0 || n.indexOf("vlid") >= 0)
            values.addAll(java.util.Arrays.asList(new Integer[] { new Integer(1), new Integer(10) }));
        else
            for (int i = 1; i <= portIds.size(); i++)
                values.add(new Integer(i));
        Variable[] result = new Variable[values.size()];
        for (int i = 0; i < result.length; i++)
            result[i] = new Integer32(((Integer) values.get(i)).intValue());
        return result;
    }

    /** the port ids of a slot (all ports for slot 0), as a port list: four bytes a port */
    private OctetString portList(int slot)
    {
        java.io.ByteArrayOutputStream list = new java.io.ByteArrayOutputStream();
        for (int i = 0; i < portIds.size(); i++)
        {
            int id = ((Integer) portIds.get(i)).intValue();
            if (slot == 0 || (id >> 8 & 0xFF) == slot)
                list.write(new byte[] { (byte) (id >> 24), (byte) (id >> 16), (byte) (id >> 8), (byte) id }, 0, 4);
        }
        return new OctetString(list.toByteArray());
    }

    /** the k-th port id of a slot (its last when it has fewer), 0 for a slot without ports */
    private int portOfSlot(int slot, int k)
    {
        int found = 0;
        for (int i = 0; i < portIds.size() && k > 0; i++)
        {
            int id = ((Integer) portIds.get(i)).intValue();
            if ((id >> 8 & 0xFF) == slot)
            {
                found = id;
                k--;
            }
        }
        return found;
    }

    /**
     * A column's value in a row given by its index values, in the form the EMS reads it: card
     * types from the slot, port states from ifTable, port lists as four bytes a port id, optical
     * power in tenths of a dBm as text, an empty ACL MAC list as FF:FF:FF:FF, queue weights as one
     * byte a queue, times as 8 bytes (year as two, month, day, hour and minute as two each), port
     * statistics as 8 bytes a count.
     */
    private Variable columnValue(String field, Class type, String[] index, Variable[] row)
    {
        String n = field.toLowerCase();
        int slot = slotOf(index, row);
        int port = portOf(index, row);
        int ifIndex = portIds.indexOf(new Integer(port)) + 1;
        byte[] mac = { 0, 0x11, 0x22, 0x33, 0x44, 0 };
        if (n.endsWith("cardtype"))
            return new Integer32(cards.containsKey(new Integer(slot)) ? ((Integer) cards.get(new Integer(slot))).intValue() : 0);
        if (n.indexOf("power") >= 0 && !n.endsWith("powerstate")) // power states: 1 normal
            return new OctetString(String.valueOf(n.indexOf("tx") >= 0 ? -50 - (port & 0xFF)
                : n.indexOf("thresh") >= 0 ? -300 : isUp(ifIndex) ? -80 - (port & 0xFF) : -400));
        if (type == String.class)
        {
            if (n.matches("rallevikport(snd|rcv)(bytes|pkts)")) // from where ifOutOctets and ifInOctets start
                return perfCount((n.indexOf("snd") >= 0 ? 2000L : 1000L) * ifIndex / (n.endsWith("pkts") ? 100 : 1));
            if (n.matches("rallevikport(crc|unsize)pkts"))
                return perfCount(0);
            if (n.endsWith("portlist") || n.endsWith("ports"))
                return n.indexOf("igsp") >= 0 || n.indexOf("untagged") >= 0 && valueOf(index, row, "vlanindex") == 1
                    ? portList(slot) : new OctetString(new byte[0]);
            if (n.indexOf("weig") >= 0)
                return new OctetString(new byte[] { 1, 2, 4, 8 });
            if (n.equals("rallevikaclmac"))
                return new OctetString(new byte[] { -1, -1, -1, -1 });
            if (n.endsWith("time"))
            {
                java.util.Calendar t = java.util.Calendar.getInstance();
                t.setTimeInMillis(start);
                return new OctetString(new byte[] { (byte) (t.get(java.util.Calendar.YEAR) >> 8), (byte) t.get(java.util.Calendar.YEAR),
                    (byte) (t.get(java.util.Calendar.MONTH) + 1), (byte) t.get(java.util.Calendar.DAY_OF_MONTH), 0,
                    (byte) t.get(java.util.Calendar.HOUR_OF_DAY), 0, (byte) t.get(java.util.Calendar.MINUTE) });
            }
            if (n.endsWith("mac") || n.endsWith("address"))
                return new OctetString(mac);
            if (n.endsWith("designatedroot") || n.endsWith("designatedbridge"))
                return new OctetString(new byte[] { (byte) 0x80, 0, 0, 0x11, 0x22, 0x33, 0x44, 0 });
            if (n.endsWith("designatedport"))
                return new OctetString(new byte[] { (byte) 0x80, (byte) row[0].toInt() });
            if (n.endsWith("ipaddrlist"))
                return new OctetString(new byte[] { 127, 0, 0, 1 });
            if (n.endsWith("version"))
                return new OctetString("V1.0");
            if (n.endsWith("serialnumber"))
                return new OctetString("SIM" + slot + "0011223344");
            if (n.indexOf("community") >= 0)
                return new OctetString(n.indexOf("rw") >= 0 ? setCommunity : getCommunity);
            return new OctetString(field.substring(field.length() > 8 && field.startsWith("rallevik") ? 8 : 0) + (row.length > 0 ? row[row.length - 1].toString() : ""));
        }
        if (type == InetAddress.class)
            return new IpAddress("127.0.0.1");
        if (n.endsWith("masterdevip"))
            return new Gauge32(0x7F000001L);
        if (type == Long.class)
            return new Gauge32(0);
        if (type == BigInteger.class)
            return new Counter64(0);
        if (type != null && type.getName().endsWith("AsnObjectId"))
            return new OID("0.0");
        if (n.equals("rallevikportopstatus"))
            return new Integer32(isUp(ifIndex) ? 1 : 0);
        if (n.equals("rallevikporttype"))
            return new Integer32(port >>> 16);
        if (n.endsWith("softversion")) // 1.0.image
            return new Integer32(1 << 16 | valueOf(index, row, "image"));
        if (isPortColumn(field))
            return new Integer32(portOfSlot(slot, n.endsWith("2") || n.indexOf("sec") >= 0 ? 2 : 1));
        return new Integer32(1);
    }
}
