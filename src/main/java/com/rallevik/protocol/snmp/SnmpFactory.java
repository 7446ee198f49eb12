/*
 * Static factory that picks the adaptor class from the version byte and hands host, port and
 * timeout straight through. The id variant builds the same adaptor and then tags it, and trap
 * listeners are created for the configured trap port.
 */
package com.rallevik.protocol.snmp;

/**
 * Makes the SNMP adaptors and trap listeners. Version 0 is SNMP v1, any other version v2c.
 */
public class SnmpFactory
{
    /**
     * No instances are made; every method is static.
     */
    private SnmpFactory()
    {
    }

    public static AbstractSnmpAdaptor createSnmpAdaptor(byte version, String host, int port, int timeout)
    {
        if (version == 0)
        {
            return new SnmpV1Adaptor(host, port, timeout);
        }
        return new SnmpV2cAdaptor(host, port, timeout);
    }

    /**
     * As createSnmpAdaptor; every answer of the device also restores its link counter in
     * NeLinkCountQue.
     */
    public static AbstractSnmpAdaptor createSnmpAdaptorwithid(byte version, String host, int port, int timeout, String deviceId)
    {
        AbstractSnmpAdaptor adaptor = createSnmpAdaptor(version, host, port, timeout);
        adaptor.setDeviceId(deviceId);
        return adaptor;
    }

    /**
     * A listener for the traps of this version on the trap port, SnmpTrapListener.getTrapPort().
     */
    public static SnmpTrapListener createSnmpTrapListener(byte version)
    {
        // The port is read from the system property on every call, so a change affects only
        // listeners created afterwards.
        return new SnmpTrapListener(version, SnmpTrapListener.getTrapPort());
    }
}
