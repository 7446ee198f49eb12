/*
 * Called by SnmpTrapListener once for each trap it decodes.
 */
package com.rallevik.protocol.snmp;

import uk.co.westhawk.snmp.event.TrapEvent;

/**
 * Receives the decoded traps of an SnmpTrapListener.
 */
public interface SnmpTrapHandler
{
    void handleTrapEvent(TrapEvent trapEvent);
}
