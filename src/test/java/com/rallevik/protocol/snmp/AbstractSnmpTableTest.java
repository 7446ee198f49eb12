/*
 * getIndex builds a table index from column names and values. The values go in the table's index
 * order whatever order the arguments use. isFull and isGetBulk tell a complete index from a
 * leading part of one, and leaving out an earlier part throws SnmpException. getIndexWithout drops
 * names that are not index columns.
 */
package com.rallevik.protocol.snmp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import rallevik.ems.qxadapter.snmp.mib.Dot1qTpFdbTable;
import rallevik.ems.qxadapter.snmp.mib.RallevikPortCfgTable;
import rallevik.ems.qxadapter.snmp.mib.RallevikVlanPropTable;

/**
 * Index rules of the MIB tables: order, partial indexes and the encoding of the values.
 */
public class AbstractSnmpTableTest
{
    @Test
    public void indexFollowsTheTableOrderAndKnowsWhenItIsPartial() throws Exception
    {
        AbstractSnmpTable ports = new RallevikPortCfgTable();
        // The names are given as ifindex then slot, yet the result is 2.5, so the table's order
        // puts the slot first.
        AbstractTableIndex full = ports.getIndex(new String[] { "rallevikPortIfindex", "rallevikPortSlotIndex" }, new String[] { "5", "2" });
        assertTrue(full.isFull());
        assertEquals("2.5", full.toString());

        // Only the leading slot part is given: a prefix, which isGetBulk reports.
        AbstractTableIndex slot = ports.getIndex(new String[] { "rallevikPortSlotIndex" }, new String[] { "2" });
        assertTrue(slot.isGetBulk());
        assertEquals("2", slot.toString());
    }

    @Test
    public void addressesAndStringsAreEncodedAsSubIdentifiers() throws Exception
    {
        // The MAC 00:11:22:aa:bb:cc becomes one sub-identifier per octet in decimal,
        // 0.17.34.170.187.204, after the id 1.
        AbstractTableIndex fdb = new Dot1qTpFdbTable().getIndex(new String[] { "dot1qFdbId", "dot1qTpFdbAddress" },
            new String[] { "1", "00:11:22:aa:bb:cc" });
        assertEquals("1.0.17.34.170.187.204", fdb.toString());
    }

    @Test(expected = SnmpException.class)
    public void aGapInTheIndexIsRefused() throws Exception
    {
        new RallevikVlanPropTable().getIndex(new String[] { "rallevikVlanIndex" }, new String[] { "10" });
    }

    @Test
    public void lenientIndexLeavesOtherNamesOut() throws Exception
    {
        // ifName is not an index column and is dropped; the slot alone gives the partial index 1.
        AbstractTableIndex index = new RallevikVlanPropTable().getIndexWithout(new String[] { "rallevikVlanSlotIndex", "ifName" },
            new String[] { "1", "x" }, false);
        assertFalse(index.isFull());
        assertEquals("1", index.toString());
    }
}
