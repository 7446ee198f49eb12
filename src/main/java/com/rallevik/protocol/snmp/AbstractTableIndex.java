/*
 * Holds a row index already encoded as OID text, built by AbstractSnmpTable.getIndexWithout.
 * isFull and isGetBulk tell a complete row from a partial one, and toString joins the values into
 * one suffix.
 */
package com.rallevik.protocol.snmp;

/**
 * The index of a table row as far as it is given: the values of the leading index fields, already
 * in OID form. Full when every index field has a value; a partial index selects the rows to walk
 * with get-bulk.
 */
public class AbstractTableIndex
{
    private String[] indexFields;

    private String[] names;

    private String[] values;

    /**
     * @param indexFields all index fields of the table
     * @param names the leading index fields that have a value
     * @param values their values as OID sub-identifiers, e.g. "3" or "192.168.1.1"
     */
    public AbstractTableIndex(String[] indexFields, String[] names, String[] values)
    {
        this.indexFields = indexFields;
        this.names = names;
        this.values = values;
    }

    public boolean isFull()
    {
        // The index is full only when every index field has a value, e.g. 2 of 2. An empty index
        // on a table with index fields is partial.
        return names.length == indexFields.length;
    }

    public boolean isGetBulk()
    {
        return !isFull();
    }

    /**
     * The values joined by dots, e.g. "1.5"; "" when none is given.
     */
    public String toString()
    {
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < values.length; i++)
        {
            if (i > 0)
                buf.append('.');
            buf.append(values[i]);
        }
        return buf.toString();
    }
}
