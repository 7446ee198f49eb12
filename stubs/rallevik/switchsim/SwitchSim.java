package rallevik.switchsim;

import com.rallevik.protocol.snmp.AbstractSnmpObject;
import com.rallevik.protocol.snmp.AbstractSnmpTable;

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
 * keeps what is set. The tree holds the MIB-II system group and ifTable of a switch with a few
 * ports, and one or more rows of every object of the MIB classes that
 * resources/config/RallevikRMId.xml names, with plain values by type. Reads need the get
 * community, sets the set community. It can send a v1 or v2c trap to a port on 127.0.0.1.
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

    private final String getCommunity = "public";

    private final String setCommunity = "private";

    private Snmp snmp;

    private int port;

    public SwitchSim(int deviceType, int ports)
    {
        loadMibClasses(ports);
        initSystem(deviceType, ports);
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
                vb.setVariable(value);
            }
            else if (v1)
            {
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
                vb.setOid(next);
                vb.setVariable(current(next));
            }
            else if (v1)
            {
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

    private void initSystem(int deviceType, int ports)
    {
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
            put(ifEntry + "7." + i, new Integer32(1));
            readOnly(ifEntry + "8." + i, new Integer32(i <= 2 ? 1 : 2));
            readOnly(ifEntry + "9." + i, new TimeTicks(0));
            readOnly(ifEntry + "10." + i, new Counter32(1000L * i));
            readOnly(ifEntry + "16." + i, new Counter32(2000L * i));
            readOnly("1.3.6.1.2.1.47.1.1.1.1.7." + i, new OctetString("port " + i)); // entPhysicalName
        }
        readOnly("1.3.6.1.2.1.17.1.1.0", new OctetString(new byte[] { 0, 0x11, 0x22, 0x33, 0x44, 0 })); // dot1dBaseBridgeAddress
        readOnly("1.3.6.1.2.1.17.1.2.0", new Integer32(ports)); // dot1dBaseNumPorts
        put("1.3.6.1.2.1.4.20.1.3.127.0.0.1", new IpAddress("255.0.0.0")); // ipAdEntNetMask
        setField("rallevikDevType", new Integer32(deviceType));
        setField("rallevikDevName", new OctetString("switchsim"));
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
     * One row of every scalar group and up to 16 rows of every table of the MIB classes that
     * RallevikRMId.xml names.
     */
    private void loadMibClasses(int ports)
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
                    addObject((AbstractSnmpObject) Class.forName(className).newInstance(), ports);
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

    private void addObject(AbstractSnmpObject obj, int ports)
    {
        String[] fields = obj.getFields();
        if (!(obj instanceof AbstractSnmpTable))
        {
            for (int i = 0; i < fields.length; i++)
            {
                String oid = obj.getOidByFieldName(fields[i]);
                fieldOids.put(fields[i], oid);
                if (get(oid) == null)
                    put(oid, defaultValue(obj.getVarTypeByFieldName(fields[i]), fields[i], 1));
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
            Variable[] values = indexValues(index[k], obj.getVarTypeByFieldName(index[k]), ports);
            for (int r = 0; r < rows.size() && next.size() < 16; r++)
            {
                for (int v = 0; v < values.length && next.size() < 16; v++)
                {
                    Variable[] old = (Variable[]) rows.get(r);
                    Variable[] row = new Variable[old.length + 1];
                    System.arraycopy(old, 0, row, 0, old.length);
                    row[old.length] = values[v];
                    next.add(row);
                }
            }
            rows = next;
        }
        for (int r = 0; r < rows.size(); r++)
        {
            Variable[] row = (Variable[]) rows.get(r);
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
                Variable value = k >= 0 ? row[k] : defaultValue(obj.getVarTypeByFieldName(fields[i]), fields[i], r + 1);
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

    private static Variable[] indexValues(String name, Class type, int ports)
    {
        String n = name.toLowerCase();
        if (type == InetAddress.class)
            return new Variable[] { new IpAddress("127.0.0.1") };
        if (type == String.class)
            return new Variable[] { new OctetString(new byte[] { 0, 0x11, 0x22, 0x33, 0x44, 0x55 }) };
        int[] values;
        if (n.startsWith("lldp"))
            values = new int[0]; // no neighbours
        else if (n.indexOf("timemark") >= 0)
            values = new int[] { 0 };
        else if (n.indexOf("slot") >= 0 || n.indexOf("ring") >= 0)
            values = new int[] { 1, 2 };
        else if (n.indexOf("vlan") >= 0 || n.indexOf("vid") >= 0)
            values = new int[] { 1, 10 };
        else
        {
            values = new int[ports];
            for (int i = 0; i < ports; i++)
                values[i] = i + 1;
        }
        Variable[] result = new Variable[values.length];
        for (int i = 0; i < values.length; i++)
            result[i] = new Integer32(values[i]);
        return result;
    }

    private static Variable defaultValue(Class type, String field, int row)
    {
        if (type == String.class)
            return new OctetString(field.indexOf("Power") >= 0 ? "-3.50" : field + row);
        if (type == InetAddress.class)
            return new IpAddress("127.0.0.1");
        if (type == Long.class)
            return new Gauge32(0);
        if (type == BigInteger.class)
            return new Counter64(0);
        if (type != null && type.getName().endsWith("AsnObjectId"))
            return new OID("0.0");
        return new Integer32(1);
    }
}
