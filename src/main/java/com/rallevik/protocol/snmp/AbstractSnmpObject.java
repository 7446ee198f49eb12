/*
 * Builds a name-to-OID table for one group of SNMP objects from {name, oid, type[, length]} rows
 * and turns field text into the stack's ASN values. The constructors resolve every OID once and
 * keep the fields in definition order. The getters then answer by field name, and getAsnVar
 * converts a value string according to the field's type. Subclasses pass their definitions to a
 * constructor; AbstractSnmpTable uses an empty instance suffix instead of ".0".
 */
package com.rallevik.protocol.snmp;

import java.math.BigInteger;
import java.net.InetAddress;
import java.util.LinkedHashMap;

import uk.co.westhawk.snmp.stack.AsnInteger;
import uk.co.westhawk.snmp.stack.AsnObject;
import uk.co.westhawk.snmp.stack.AsnObjectId;
import uk.co.westhawk.snmp.stack.AsnOctets;
import uk.co.westhawk.snmp.stack.AsnUnsInteger;

/**
 * MIB definition of one group of SNMP objects: field name to OID and type. Each field is given
 * as {name, oid, type} or {name, oid, type, value length}; oid is the sub-identifier below the
 * group's OID, or a full OID when it holds a dot. type is one of INTEGER, OCTETS, IPADDR, OID,
 * GAUGE (also counters and time ticks) and COUNTER64. The fields of a scalar group end in ".0".
 */
public abstract class AbstractSnmpObject
{
    public static final String INTEGER = "INTEGER";

    public static final String OCTETS = "OCTETS";

    public static final String IPADDR = "IPADDR";

    public static final String OID = "OID";

    public static final String GAUGE = "GAUGE";

    public static final String COUNTER64 = "COUNTER64";

    /**
     * Maps each field name to {full OID, type, length text or null}. Insertion order is kept, so
     * getFields lists the fields as defined. A name defined twice keeps its first position but
     * takes the later definition.
     */
    private final LinkedHashMap fields = new LinkedHashMap();

    /**
     * A scalar group.
     */
    protected AbstractSnmpObject(String groupOid, String[][] fieldDefs)
    {
        // Scalar objects have the single instance 0, so sub-identifier 5 under group 1.3.6.1.2.1.1
        // becomes 1.3.6.1.2.1.1.5.0.
        this(groupOid, fieldDefs, ".0");
    }

    protected AbstractSnmpObject(String groupOid, String[][] fieldDefs, String instance)
    {
        for (int i = 0; i < fieldDefs.length; i++)
        {
            String sub = fieldDefs[i][1];
            // A dot after the first character marks a full OID, which is used unchanged and gets
            // no instance suffix. Otherwise the group OID, the sub-identifier and the instance are
            // joined.
            String oid = sub.indexOf('.') > 0 ? sub : groupOid + "." + sub + instance;
            fields.put(fieldDefs[i][0], new String[] { oid, fieldDefs[i][2], fieldDefs[i].length > 3 ? fieldDefs[i][3] : null });
        }
    }

    /**
     * null for a name this group does not define.
     */
    public String getOidByFieldName(String fieldName)
    {
        String[] def = (String[]) fields.get(fieldName);
        return def == null ? null : def[0];
    }

    /**
     * The row status field; null for groups that have none.
     */
    public String getRowStatusColumn()
    {
        return null;
    }

    public String[] getFields()
    {
        return (String[]) fields.keySet().toArray(new String[0]);
    }

    protected String getFieldType(String fieldName)
    {
        String[] def = (String[]) fields.get(fieldName);
        return def == null ? null : def[1];
    }

    /**
     * The Java type of the field's values: String for octet strings, Integer, Long for the
     * unsigned types, BigInteger for 64-bit counters, InetAddress and AsnObjectId.
     */
    public Class getVarTypeByFieldName(String fieldName)
    {
        String type = getFieldType(fieldName);
        if (type == null)
            return null;
        if (type.equals(OCTETS))
            return String.class;
        if (type.equals(IPADDR))
            return InetAddress.class;
        if (type.equals(OID))
            return AsnObjectId.class;
        if (type.equals(GAUGE))
            return Long.class;
        if (type.equals(COUNTER64))
            return BigInteger.class;
        // INTEGER and any type name not listed above map to Integer.
        return Integer.class;
    }

    /**
     * The bytes a value of this field takes in a reply: the length given with the field, else 4
     * for numbers and addresses, 8 for 64-bit counters and 32 for strings and OIDs.
     */
    public int getFieldValueLength(String fieldName)
    {
        String[] def = (String[]) fields.get(fieldName);
        if (def == null)
            return 0;
        if (def[2] != null)
            return Integer.parseInt(def[2]);
        if (def[1].equals(OCTETS) || def[1].equals(OID))
            return 32;
        return def[1].equals(COUNTER64) ? 8 : 4;
    }

    /**
     * The value text as the SNMP value of the field. Octet strings given as "0x" hex (colons
     * allowed) are sent as those bytes. null for an unknown field.
     */
    public AsnObject getAsnVar(String fieldName, String value)
    {
        String type = getFieldType(fieldName);
        if (type == null)
            return null;
        try
        {
            if (type.equals(OCTETS))
                return value.startsWith("0x") ? new AsnOctets(hexToBytes(value)) : new AsnOctets(value);
            if (type.equals(IPADDR))
                return new AsnOctets(InetAddress.getByName(value));
            if (type.equals(OID))
                return new AsnObjectId(value);
            if (type.equals(GAUGE))
                return new AsnUnsInteger(Long.parseLong(value.trim()));
            // The value is parsed as a long and then cast, so only the low 32 bits are sent:
            // "4294967295" goes out as -1. Malformed numbers throw NumberFormatException to the
            // caller.
            return new AsnInteger((int) Long.parseLong(value.trim()));
        }
        catch (java.net.UnknownHostException ex)
        {
            // An address that cannot be resolved is reported as an argument error naming the
            // field.
            throw new IllegalArgumentException(fieldName + ": bad address " + value);
        }
    }

    static byte[] hexToBytes(String value)
    {
        // Drops the "0x" and any colons, dashes or whitespace, so "0x00:1A-2b" yields the digits
        // 001A2b and the bytes 0, 26 and 43. An odd last digit is left out by the halving below.
        String hex = value.substring(2).replaceAll("[:\\-\\s]", "");
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++)
        {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
