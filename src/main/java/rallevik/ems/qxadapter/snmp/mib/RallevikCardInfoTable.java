/*
 * Maps the card table keyed by rallevikCardId, which is also listed as column 1, and gives each
 * card's type and admin state.
 */
package rallevik.ems.qxadapter.snmp.mib;

import com.rallevik.protocol.snmp.AbstractSnmpTable;

/**
 * Table of rmId 55: card table.
 */
public class RallevikCardInfoTable extends AbstractSnmpTable
{
    public RallevikCardInfoTable()
    {
        super("1.3.6.1.4.1.26067.1.23.1", new String[] { "rallevikCardId" }, null, new String[][] {
        { "rallevikCardId", "1", INTEGER },
        { "rallevikCardType", "2", INTEGER },
        { "rallevikCardAdState", "3", INTEGER } });
    }
}
