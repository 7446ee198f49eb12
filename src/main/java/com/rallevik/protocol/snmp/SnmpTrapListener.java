/*
 * A listener is created with its version and port, gets its handler through processTrapEvent and
 * joins the port's shared trap context in start; stop removes it again. Each raw trap arrives in
 * trapReceived, where it is filtered by version and decoded in a one-off passive context. The
 * resulting PDU is wrapped in a new TrapEvent, with this listener as source, for the handler. The
 * handler should be set before start, since traps that arrive without one are dropped.
 */
package com.rallevik.protocol.snmp;

import com.rallevik.commons.utility.debug.Debugger;

import java.io.IOException;

import uk.co.westhawk.snmp.event.TrapEvent;
import uk.co.westhawk.snmp.event.TrapListener;
import uk.co.westhawk.snmp.stack.DefaultTrapContext;
import uk.co.westhawk.snmp.stack.PassiveSnmpContext;
import uk.co.westhawk.snmp.stack.PassiveSnmpContextv2c;
import uk.co.westhawk.snmp.stack.Pdu;
import uk.co.westhawk.snmp.stack.SnmpContext;

/**
 * Listens on the trap port for the traps of one SNMP version (0 v1, else v2c), decodes them with
 * the trap community and hands each one to the handler. Listeners of both versions share the
 * port. The port is 162 unless the system property snmp.trap.port names another.
 */
public class SnmpTrapListener implements TrapListener
{
    public static final String TRAP_COMMUNITY = "public";

    private final byte version;

    private final int port;

    private SnmpTrapHandler handler;

    private DefaultTrapContext trapContext;

    public SnmpTrapListener(byte version, int port)
    {
        this.version = version;
        this.port = port;
    }

    public static int getTrapPort()
    {
        // Falls back to the stack's default port when the property is missing or not a number.
        return Integer.getInteger("snmp.trap.port", DefaultTrapContext.DEFAULT_TRAP_PORT).intValue();
    }

    public void processTrapEvent(SnmpTrapHandler handler)
    {
        this.handler = handler;
    }

    public synchronized void start()
    {
        try
        {
            // If the port cannot be opened, the failure is only logged and trapContext stays null,
            // so stop then does nothing.
            trapContext = DefaultTrapContext.getInstance(port);
            trapContext.addTrapListener(this);
        }
        catch (IOException ex)
        {
            Debugger.getLogger().logExcept("[SnmpTrapListener] : cannot listen on trap port " + port, ex);
        }
    }

    public synchronized void stop()
    {
        if (trapContext != null)
        {
            trapContext.removeTrapListener(this);
            trapContext = null;
        }
    }

    public void trapReceived(TrapEvent evt)
    {
        int evtVersion = evt.getVersion();
        // A v1 listener takes only version 0 traps and a v2c listener takes all others, so both
        // can share one port without handling a trap twice.
        if ((version == 0) != (evtVersion == 0) || handler == null)
        {
            return;
        }
        try
        {
            SnmpContext context = (version == 0) ? new PassiveSnmpContext(evt.getHostAddress(), port)
                : new PassiveSnmpContextv2c(evt.getHostAddress(), port);
            context.setCommunity(TRAP_COMMUNITY);
            Pdu pdu = context.processIncomingTrap(evt.getMessage());
            // The context serves only this one trap and is released before the handler runs.
            context.destroy();
            if (pdu != null)
            {
                handler.handleTrapEvent(new TrapEvent(this, pdu));
            }
        }
        catch (Exception ex)
        {
            // Any failure while decoding or handling is logged and not rethrown.
            Debugger.getLogger().logExcept("[SnmpTrapListener] : trap from " + evt.getHostAddress() + " not decoded", ex);
        }
    }
}
