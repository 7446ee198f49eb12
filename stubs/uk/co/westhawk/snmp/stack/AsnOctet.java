/*
 * Stand-in for the AsnOctet class of the westhawk SNMP stack, which the served westhawk 4_13 lacks.
 * SnmpAdapterImpl tests a value for it before AsnOctets and shows it through toString. The 4_13
 * decoder never makes one, so such values arrive as AsnOctets.
 */
package uk.co.westhawk.snmp.stack;

/**
 * An OCTET STRING of a single octet, shown as its unsigned number.
 */
public class AsnOctet extends AsnOctets
{
    public AsnOctet(byte value)
    {
        super(new byte[] { value });
    }

    public String toString()
    {
        return String.valueOf(getBytes()[0] & 0xff);
    }
}
