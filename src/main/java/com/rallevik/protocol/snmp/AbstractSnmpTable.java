/*
 * Extends the field table with a row index. Column OIDs sit directly below the entry OID with no
 * instance suffix, and getIndex turns named index values into the OID suffix of a row. Values are
 * checked against the index fields, placed in table order and encoded by field type. The result is
 * an AbstractTableIndex that is either full or, when trailing index fields are left out, partial
 * for a get-bulk walk.
 */
package com.rallevik.protocol.snmp;

/**
 * MIB definition of an SNMP table: the columns below the entry OID, the index fields and the row
 * status column, if any.
 */
public abstract class AbstractSnmpTable extends AbstractSnmpObject
{
    private String[] indexFields;

    private String rowStatusColumn;

    protected AbstractSnmpTable(String entryOid, String[] indexFields, String rowStatusColumn, String[][] fieldDefs)
    {
        // Columns get no ".0" suffix, since the instance of a table cell is its row index.
        super(entryOid, fieldDefs, "");
        this.indexFields = indexFields;
        this.rowStatusColumn = rowStatusColumn;
    }

    public String[] getIndex_fields()
    {
        return indexFields;
    }

    public String getRowStatusColumn()
    {
        return rowStatusColumn;
    }

    /**
     * The index given by these names and values. They must be index fields of the table and
     * cover its leading index fields, in any order; else INDEX_INVALID.
     */
    public AbstractTableIndex getIndex(String[] names, String[] values) throws SnmpException
    {
        return getIndexWithout(names, values, true);
    }

    /**
     * As getIndex; with strict false, names that are no index field are left out instead of
     * refused.
     */
    public AbstractTableIndex getIndexWithout(String[] names, String[] values, boolean strict) throws SnmpException
    {
        // Slot i receives the encoded value of index field i, whatever order the names come in.
        String[] found = new String[indexFields.length];
        int given = 0;
        for (int i = 0; i < names.length; i++)
        {
            int pos = indexOf(names[i]);
            if (pos < 0)
            {
                if (strict)
                    throw new SnmpException(SnmpException.INDEX_INVALID, names[i] + " is no index of " + getClass().getName());
                continue;
            }
            found[pos] = encode(indexFields[pos], values[i]);
            given++;
        }
        // The first given slots must all be filled. For index fields {slot, port, onu}, the names
        // {port, slot} pass, while {slot, onu} fail because port is missing.
        for (int i = 0; i < given; i++)
        {
            if (found[i] == null)
                throw new SnmpException(SnmpException.INDEX_INVALID, "index " + indexFields[i] + " missing");
        }
        String[] usedNames = new String[given];
        String[] usedValues = new String[given];
        // The names are taken in the table's own order, not in the caller's.
        System.arraycopy(indexFields, 0, usedNames, 0, given);
        System.arraycopy(found, 0, usedValues, 0, given);
        return new AbstractTableIndex(indexFields, usedNames, usedValues);
    }

    private int indexOf(String name)
    {
        for (int i = 0; i < indexFields.length; i++)
        {
            if (indexFields[i].equals(name))
                return i;
        }
        return -1;
    }

    /**
     * A value as OID sub-identifiers: numbers and addresses as they are, "0x" hex and MAC
     * addresses as one sub-identifier per byte, other strings as length and characters.
     */
    private String encode(String field, String value) throws SnmpException
    {
        String type = getFieldType(field);
        String v = value == null ? "" : value.trim();
        if (v.matches("\\d+(\\.\\d+)*"))
            return v;
        byte[] bytes;
        boolean implied = true;
        // Hex with "0x" and six-byte MAC text such as 00:1a:2b:3c:4d:5e become one sub-identifier
        // per byte with no length, giving 0.26.43.60.77.94. Other text is allowed only for
        // octet-string fields.
        if (v.startsWith("0x"))
            bytes = hexToBytes(v);
        else if (v.matches("([0-9a-fA-F]{2}[:\\-]){5}[0-9a-fA-F]{2}"))
            bytes = hexToBytes("0x" + v);
        else if (OCTETS.equals(type))
        {
            // Octet strings are length-prefixed: "ab" becomes 2.97.98, using the platform's
            // default charset.
            bytes = v.getBytes();
            implied = false;
        }
        else
            throw new SnmpException(SnmpException.INDEX_INVALID, field + "=" + value + " is no valid index");
        StringBuffer buf = new StringBuffer();
        if (!implied)
            buf.append(bytes.length);
        for (int i = 0; i < bytes.length; i++)
        {
            if (buf.length() > 0)
                buf.append('.');
            // The mask gives 0 to 255 instead of negative values for bytes above 127.
            buf.append(bytes[i] & 0xff);
        }
        return buf.toString();
    }
}
