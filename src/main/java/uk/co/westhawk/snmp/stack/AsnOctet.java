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
