/*
 * Gives AbstractSnmpAdaptor v2c context pools and adds snmpGetBulk. That method repeats get-bulk
 * requests, each continuing from the last row received, until the first column leaves its table.
 */
package com.rallevik.protocol.snmp;

import java.io.IOException;
import java.util.ArrayList;

import uk.co.westhawk.snmp.pdu.BlockPdu;
import uk.co.westhawk.snmp.stack.SnmpContextPool;
import uk.co.westhawk.snmp.stack.SnmpContextv2cPool;
import uk.co.westhawk.snmp.stack.varbind;

/**
 * SNMP v2c access to one device, with table walks by get-bulk.
 */
public class SnmpV2cAdaptor extends AbstractSnmpAdaptor
{
    public SnmpV2cAdaptor(String host, int port, int timeout)
    {
        super(host, port, timeout);
    }

    protected SnmpContextPool createContext(String host, int port, String community) throws IOException
    {
        return new SnmpContextv2cPool(host, port, community);
    }

    /**
     * Walks the columns below the given OIDs with get-bulk requests of maxRepetitions rows each
     * and returns one row of varbinds per table row, in the order of oids. The walk ends where the
     * first column leaves its subtree.
     */
    public varbind[][] snmpGetBulk(String[] oids, int maxRepetitions) throws SnmpException
    {
        ArrayList rows = new ArrayList();
        // Holds the last OID seen for each column; the walk starts at the column roots.
        String[] next = oids.clone();
        int width = oids.length;
        int rep = Math.max(1, maxRepetitions);
        while (true)
        {
            BlockPdu pdu = newPdu(BlockPdu.GETBULK);
            // There are no non-repeaters, so every OID is repeated up to rep times.
            pdu.setBulkParameters(0, rep);
            pdu.addOid(next);
            varbind[] vars = send(pdu, false);
            // Varbinds arrive row by row: 3 columns and 10 repetitions give 30 varbinds and 10
            // rows. An incomplete trailing row is dropped by the division.
            int got = vars.length / width;
            if (got == 0)
            {
                break;
            }
            for (int r = 0; r < got; r++)
            {
                varbind[] row = new varbind[width];
                System.arraycopy(vars, r * width, row, 0, width);
                String first = row[0].getOid().toString();
                // The walk ends when the first column leaves its subtree or repeats the OID just
                // requested, which stops an agent with no further rows from looping forever.
                if (!first.startsWith(oids[0] + ".") || first.equals(next[0]))
                {
                    return (varbind[][]) rows.toArray(new varbind[0][]);
                }
                rows.add(row);
                for (int c = 0; c < width; c++)
                {
                    next[c] = row[c].getOid().toString();
                }
            }
        }
        return (varbind[][]) rows.toArray(new varbind[0][]);
    }
}
