/*
 * Holds the SNMP column names for the port view as package-level static fields.
 * RallevikRstpPortBrowser reads the arrays, and RallevikRstpPortProcessor reads single constants
 * for its input components. FIELDNAMES is FIELDNAMES1 followed by FIELDNAMES2, so any change to
 * either list must be carried into FIELDNAMES to keep positions aligned.
 */
package rallevik.gui.view.config.rstp;

/**
 * Column names by position. RallevikRstpPortBrowser.getTableFieldData reads indices 0-9 and
 * RallevikRstpPortProcessor.initComponents reads 0, 1, 3 and 9, so reordering this array breaks
 * both.
 */
public class RallevikRstpPortFieldIf
{
    static String RALLEVIK_RSTP_PORT_PORT    = "dot1dStpPort";
    static String RALLEVIK_RSTP_PORT_PRIORITY    = "dot1dStpPortPriority";
    static String RALLEVIK_RSTP_PORT_STATE   = "dot1dStpPortState";
    static String RALLEVIK_RSTP_PORT_ENABLE  = "dot1dStpPortEnable";
    static String RALLEVIK_RSTP_PORT_ROOT    = "dot1dStpPortDesignatedRoot";
    static String RALLEVIK_RSTP_PORT_DESICOST = "dot1dStpPortDesignatedCost";
    static String RALLEVIK_RSTP_PORT_DESIGRI = "dot1dStpPortDesignatedBridge";
    static String RALLEVIK_RSTP_PORT_DESIPORT= "dot1dStpPortDesignatedPort";
    
    static String RALLEVIK_RSTP_EXPORT_EDGEPORT  = "dot1dStpPortAdminEdgePort";
    static String RALLEVIK_RSTP_EXPORT_POINTTOPOINT = "dot1dStpPortAdminPointToPoint";
    static String RALLEVIK_RSTP_EXPORT_PATHCOST = "dot1dStpPortAdminPathCost";
    /**
     * The arrays take the String references when the class initializes, so later reassigning one
     * of these non-final fields changes no array.
     */
    static String[] FIELDNAMES = { RALLEVIK_RSTP_PORT_PORT, RALLEVIK_RSTP_PORT_PRIORITY,
            RALLEVIK_RSTP_PORT_STATE, RALLEVIK_RSTP_PORT_ENABLE,
            RALLEVIK_RSTP_PORT_ROOT, RALLEVIK_RSTP_PORT_DESICOST,
            RALLEVIK_RSTP_PORT_DESIGRI, RALLEVIK_RSTP_PORT_DESIPORT,
            RALLEVIK_RSTP_EXPORT_POINTTOPOINT, RALLEVIK_RSTP_EXPORT_PATHCOST };
    /**
     * The first eight FIELDNAMES entries. FIELDNAMES2 holds the last two.
     * RALLEVIK_RSTP_EXPORT_EDGEPORT is in none of the arrays.
     */
    static String[] FIELDNAMES1 = { RALLEVIK_RSTP_PORT_PORT, RALLEVIK_RSTP_PORT_PRIORITY,
        RALLEVIK_RSTP_PORT_STATE, RALLEVIK_RSTP_PORT_ENABLE,
        RALLEVIK_RSTP_PORT_ROOT, RALLEVIK_RSTP_PORT_DESICOST,
        RALLEVIK_RSTP_PORT_DESIGRI, RALLEVIK_RSTP_PORT_DESIPORT
    };
    /**
     * Returned by RallevikRstpPortBrowser.getOids; it has two entries, as many as FIELDNAMES2.
     */
    static String[] OIDS = { "1.3.6.1.2.1.17.2.19.1.4", "1.3.6.1.2.1.17.2.19.1.6"};
    
    static String[] FIELDNAMES2 = { RALLEVIK_RSTP_EXPORT_POINTTOPOINT, 
        RALLEVIK_RSTP_EXPORT_PATHCOST
        };
    /**
     * Repeats the literal text of RALLEVIK_RSTP_PORT_PORT instead of referring to it, so changing
     * that constant's value leaves this index name as it is.
     */
    static String[] INDEXNAMES = { "dot1dStpPort" };
}
