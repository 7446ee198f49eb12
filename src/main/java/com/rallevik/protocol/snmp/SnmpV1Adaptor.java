/*
 * Gives AbstractSnmpAdaptor v1 context pools. The class is package-private, so SnmpFactory creates
 * it for version 0.
 */
package com.rallevik.protocol.snmp;

import java.io.IOException;

import uk.co.westhawk.snmp.stack.SnmpContextPool;

/**
 * SNMP v1 access to one device.
 */
class SnmpV1Adaptor extends AbstractSnmpAdaptor
{
    SnmpV1Adaptor(String host, int port, int timeout)
    {
        super(host, port, timeout);
    }

    protected SnmpContextPool createContext(String host, int port, String community) throws IOException
    {
        // Uses the plain pool, which speaks SNMP v1.
        return new SnmpContextPool(host, port, community);
    }
}
