/*
 * Describes the trunk SNMP table: a member port list for each slot and trunk index, with rows
 * governed by a status column.
 */
package rallevik.ems.qxadapter.snmp.mib;

import com.rallevik.protocol.snmp.AbstractSnmpTable;

/**
 * Table of rmId 6: trunk table.
 */
public class RallevikPortTrunckTable extends AbstractSnmpTable
{
    public RallevikPortTrunckTable()
    {
        // The index names mix the spellings Trunk and Trunck and must be used exactly as written.
        // Column 4 is passed as the row-status column.
        super("1.3.6.1.4.1.26067.1.6.1", new String[] { "rallevikTrunkSlotIndex", "rallevikTrunckIndex" }, "rallevikTrunckStatus", new String[][] {
        { "rallevikTrunkSlotIndex", "1", INTEGER },
        { "rallevikTrunckIndex", "2", INTEGER },
        { "rallevikTrunckPortList", "3", OCTETS },
        { "rallevikTrunckStatus", "4", INTEGER } });
    }
}
