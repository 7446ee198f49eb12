/*
 * Wraps blocking SNMP get, get-next and set for one host and port. Each request builds a BlockPdu
 * on a lazily created context, sends it under a per-device lock, and turns westhawk failures into
 * SnmpException codes. Subclasses pick the SNMP version through createContext. Each answer, and
 * each agent error reply, also refreshes the device's link counter when a device id was set, so a
 * device that rejects a request still counts as reachable.
 */
package com.rallevik.protocol.snmp;

import com.rallevik.commons.utility.debug.Debugger;

import java.io.IOException;
import java.util.HashMap;

import uk.co.westhawk.snmp.pdu.BlockPdu;
import uk.co.westhawk.snmp.qxstruct.NeLinkCountObject;
import uk.co.westhawk.snmp.qxstruct.NeLinkCountQue;
import uk.co.westhawk.snmp.stack.AgentException;
import uk.co.westhawk.snmp.stack.AsnObject;
import uk.co.westhawk.snmp.stack.PduException;
import uk.co.westhawk.snmp.stack.SnmpContextPool;
import uk.co.westhawk.snmp.stack.varbind;

/**
 * SNMP access to one device over the westhawk stack: blocking get, get-next and set, reads with
 * the get community and writes with the set community. The context comes from westhawk's pool, so
 * adaptors of one device share a socket. free() gives it back; the adaptor takes a new one on its
 * next request.
 */
public abstract class AbstractSnmpAdaptor
{
    /**
     * Maps "host:port" to a lock object; entries are added on first use, never removed, and the
     * map is touched only by lockOf.
     */
    private static final HashMap LOCKS = new HashMap();

    private String targetHost;

    private int targetPort;

    /**
     * The only retry interval set on each PDU.
     */
    private int timeout;

    /**
     * The defaults are the common SNMP communities; the get community is also the one used to open
     * the context.
     */
    private String communityGet = "public";

    private String communitySet = "private";

    /** device id given by SnmpFactory.createSnmpAdaptorwithid, else null */
    private String deviceId;

    private SnmpContextPool context;

    protected AbstractSnmpAdaptor(String host, int port, int timeout)
    {
        this.targetHost = host;
        this.targetPort = port;
        this.timeout = timeout;
    }

    /**
     * A context of this adaptor's SNMP version.
     */
    protected abstract SnmpContextPool createContext(String host, int port, String community) throws IOException;

    void setDeviceId(String deviceId)
    {
        this.deviceId = deviceId;
    }

    public String getTargetHost()
    {
        return targetHost;
    }

    public String getCommunityGet()
    {
        return communityGet;
    }

    public void setCommunityGet(String communityGet)
    {
        this.communityGet = communityGet;
    }

    public String getCommunitySet()
    {
        return communitySet;
    }

    public void setCommunitySet(String communitySet)
    {
        this.communitySet = communitySet;
    }

    public varbind snmpGet(String oid) throws SnmpException
    {
        // Wrapper for a single OID; index 0 of the answer belongs to that OID.
        return snmpGetes(new String[] { oid })[0];
    }

    public varbind[] snmpGetes(String[] oids) throws SnmpException
    {
        BlockPdu pdu = newPdu(BlockPdu.GET);
        pdu.addOid(oids);
        return send(pdu, false);
    }

    public varbind snmpGetNext(String oid) throws SnmpException
    {
        BlockPdu pdu = newPdu(BlockPdu.GETNEXT);
        pdu.addOid(oid);
        // Returns the variable that follows oid in the agent's order, so walking a table means
        // feeding each returned OID back in.
        return send(pdu, false)[0];
    }

    public void snmpSet(String oid, AsnObject value) throws SnmpException
    {
        snmpSetes(new String[] { oid }, new AsnObject[] { value });
    }

    /**
     * Writes all values in one set request. An OID that the MIB class does not define (null, or a
     * text that is no dotted number such as "null.1") is left out; when none is left, nothing is
     * sent.
     */
    public void snmpSetes(String[] oids, AsnObject[] values) throws SnmpException
    {
        BlockPdu pdu = newPdu(BlockPdu.SET);
        int count = 0;
        // values is indexed in step with oids, so skipping an OID also drops its value, and values
        // must be at least as long as oids.
        for (int i = 0; i < oids.length; i++)
        {
            if (oids[i] == null || oids[i].length() == 0 || !Character.isDigit(oids[i].charAt(0)))
            {
                continue;
            }
            pdu.addOid(oids[i], values[i]);
            count++;
        }
        // When every OID was skipped, no request is sent and no link-counter refresh happens.
        if (count > 0)
        {
            send(pdu, true);
        }
    }

    /**
     * Gives the context back to westhawk's pool.
     */
    public synchronized void free()
    {
        if (context != null)
        {
            context.destroy();
            // Clearing the field makes the next newPdu obtain a context again, so free does not
            // disable the adaptor.
            context = null;
        }
    }

    protected synchronized BlockPdu newPdu(int type) throws SnmpException
    {
        try
        {
            if (context == null)
            {
                // The context is opened with the get community; send sets the right community
                // before every request, so this starting value does not decide between reads and
                // writes.
                context = createContext(targetHost, targetPort, communityGet);
            }
        }
        catch (IOException ex)
        {
            throw new SnmpException(SnmpException.TIMEOUT, "cannot open " + targetHost + ":" + targetPort + ", " + ex.getMessage());
        }
        BlockPdu pdu = new BlockPdu(context);
        pdu.setPduType(type);
        pdu.setRetryIntervals(new int[] { timeout });
        return pdu;
    }

    /**
     * Sends and waits. No answer gives TIMEOUT; an error status of the agent gives that status.
     * A device made with an id gets its link counter restored by every answer. The pooled
     * context is shared by the adaptors of the device, so the community is set on it and the
     * request sent under one lock per device.
     */
    protected varbind[] send(BlockPdu pdu, boolean set) throws SnmpException
    {
        varbind[] vars;
        try
        {
            // The lock key is host and port, so separately created adaptors of one device wait on
            // the same object.
            synchronized (lockOf(targetHost + ":" + targetPort))
            {
                context.setCommunity(set ? communitySet : communityGet);
                vars = pdu.getResponseVariableBindings();
            }
        }
        catch (PduException ex)
        {
            // westhawk reports a request that got no answer as an AgentException "Timed out"
            if (ex.getMessage() != null && ex.getMessage().indexOf("Timed out") >= 0)
            {
                throw new SnmpException(SnmpException.TIMEOUT, ex.getMessage());
            }
            // Any other AgentException is an error reply from the device, which proves it
            // reachable before the error is rethrown with the PDU's error status.
            if (ex instanceof AgentException)
            {
                markAlive();
            }
            throw new SnmpException(pdu.getErrorStatus(), ex.getMessage());
        }
        catch (IOException ex)
        {
            // I/O failures while sending or decoding map to DECODING_EXC, not TIMEOUT.
            throw new SnmpException(SnmpException.DECODING_EXC, ex.getMessage());
        }
        // A null binding list with no exception is also treated as no answer.
        if (vars == null)
        {
            Debugger.getLogger().logDebug("[SnmpAdaptor] : no answer from " + targetHost + ":" + targetPort);
            throw new SnmpException(SnmpException.TIMEOUT, "timeout " + targetHost + ":" + targetPort);
        }
        markAlive();
        return vars;
    }

    /**
     * Static and synchronized on the class, so two threads asking for the same new device get the
     * same lock object.
     */
    private static synchronized Object lockOf(String device)
    {
        Object lock = LOCKS.get(device);
        if (lock == null)
        {
            lock = new Object();
            LOCKS.put(device, lock);
        }
        return lock;
    }

    private void markAlive()
    {
        if (deviceId == null)
        {
            return;
        }
        // deviceId must be decimal text, or NumberFormatException escapes from send; a device not
        // found in the queue is ignored.
        NeLinkCountObject nco = NeLinkCountQue.get(Integer.parseInt(deviceId));
        if (nco != null)
        {
            nco.setCount();
        }
    }
}
