/*
 * Finds a free UDP port, passes it in a system property, and creates one listener of each version
 * through SnmpFactory. Each listener gets a handler that collects its events into its own list.
 * SwitchSim then sends one trap of each kind. The handlers run on listener threads, so the lists
 * are guarded and notified, and the test waits up to 5 seconds per list before asserting.
 */
package com.rallevik.protocol.snmp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.DatagramSocket;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import rallevik.switchsim.SwitchSim;
import uk.co.westhawk.snmp.event.TrapEvent;
import uk.co.westhawk.snmp.stack.TrapPduv1;
import uk.co.westhawk.snmp.stack.varbind;

/**
 * Traps of the switch stand-in reaching the listeners that SnmpTrapRecieveServer starts.
 */
public class SnmpTrapListenerTest
{
    /**
     * Raw lists that also serve as the monitors for handing events to the test thread.
     */
    private final List v1Traps = new ArrayList();

    private final List v2Traps = new ArrayList();

    private SnmpTrapHandler collect(final List into)
    {
        return new SnmpTrapHandler()
        {
            public void handleTrapEvent(TrapEvent trapEvent)
            {
                // Adding and notifying under the list's lock wakes await as soon as an event
                // arrives.
                synchronized (into)
                {
                    into.add(trapEvent);
                    into.notifyAll();
                }
            }
        };
    }

    /**
     * Returns on timeout without failing; the size assertions afterwards report the shortfall.
     */
    private static void await(List list, int size) throws InterruptedException
    {
        long end = System.currentTimeMillis() + 5000;
        synchronized (list)
        {
            // wait(100) rechecks the clock at least every 100 ms, so a notify sent before waiting
            // began costs at most 100 ms.
            while (list.size() < size && System.currentTimeMillis() < end)
                list.wait(100);
        }
    }

    @Test
    public void eachListenerGetsTheTrapsOfItsVersion() throws Exception
    {
        // Binding to port 0 picks a free port, which is released at once so a listener can bind
        // it.
        DatagramSocket free = new DatagramSocket();
        int trapPort = free.getLocalPort();
        free.close();
        // Set before the listeners are created and started, and cleared in finally so later tests
        // do not inherit it.
        System.setProperty("snmp.trap.port", String.valueOf(trapPort));
        SnmpTrapListener v2 = SnmpFactory.createSnmpTrapListener((byte) 1);
        SnmpTrapListener v1 = SnmpFactory.createSnmpTrapListener((byte) 0);
        v2.processTrapEvent(collect(v2Traps));
        v1.processTrapEvent(collect(v1Traps));
        v1.start();
        v2.start();
        SwitchSim sim = new SwitchSim(8347, 8);
        try
        {
            // The trap sent with true and 3 is the one whose varbind ends in interface index 3,
            // which lands in the v2 list.
            sim.sendTrap(trapPort, true, 3);
            sim.sendTrap(trapPort, false, 0);
            await(v2Traps, 1);
            await(v1Traps, 1);
        }
        finally
        {
            // Stopped in finally, so the listeners close even when waiting throws.
            v1.stop();
            v2.stop();
            System.clearProperty("snmp.trap.port");
        }
        assertEquals(1, v2Traps.size());
        varbind[] vars = ((TrapEvent) v2Traps.get(0)).getPdu().getResponseVarbinds();
        // the alarm server finds the device by the sender's address
        assertEquals("127.0.0.1", ((TrapEvent) v2Traps.get(0)).getPdu().getContext().getHost());
        // vars[1] carries the trap OID as its value, and vars[3] is ifOperStatus of interface 3.
        assertEquals("1.3.6.1.6.3.1.1.5.3", vars[1].getValue().toString()); // linkDown
        assertEquals("1.3.6.1.2.1.2.2.1.8.3", vars[3].getOid().toString());

        assertEquals(1, v1Traps.size());
        TrapPduv1 cold = (TrapPduv1) ((TrapEvent) v1Traps.get(0)).getPdu();
        // Generic trap 0 is coldStart in SNMPv1, and the enterprise OID carries the 8347 given to
        // SwitchSim.
        assertEquals(0, cold.getGenericTrap());
        assertTrue(cold.getEnterprise().startsWith("1.3.6.1.4.1.26067.2.8347"));
    }
}
