/*
 * Names the ten bridge-wide RSTP columns that RallevikRstpProtocolBrowser reads, with FIELDNAMES
 * as its columns and INDEXNAMES as its index.
 */
package rallevik.gui.view.config.rstp;

/**
 * Column names by position. RallevikRstpProtocolBrowser.getTableFieldData reads indices 0-9, so the
 * order must not change.
 */
public class RallevikRstpProtocolFielsIf
{
    static String RALLEVIK_RSTP_PRIORITY         = "dot1dStpPriority"; 
    static String RALLEVIK_RSTP_ROOT             = "dot1dStpDesignatedRoot"; 
    static String RALLEVIK_RSTP_COST             = "dot1dStpRootCost"; 
    static String RALLEVIK_RSTP_PORT             = "dot1dStpRootPort"; 
    static String RALLEVIK_RSTP_MAXAGE           = "dot1dStpMaxAge"; 
    static String RALLEVIK_RSTP_HELLOTIME        = "dot1dStpHelloTime";
    static String RALLEVIK_RSTP_FORWARDDELAY     = "dot1dStpForwardDelay";
    static String RALLEVIK_RSTP_BRI_MAXAGE       = "dot1dStpBridgeMaxAge";
    static String RALLEVIK_RSTP_BRI_HELLOTIME    = "dot1dStpBridgeHelloTime";
    static String RALLEVIK_RSTP_BRI_FORWARDDELAY = "dot1dStpBridgeForwardDelay";
    static String[] FIELDNAMES = { RALLEVIK_RSTP_PRIORITY,
            RALLEVIK_RSTP_ROOT, RALLEVIK_RSTP_COST, RALLEVIK_RSTP_PORT,
            RALLEVIK_RSTP_MAXAGE, RALLEVIK_RSTP_HELLOTIME, RALLEVIK_RSTP_FORWARDDELAY,
            RALLEVIK_RSTP_BRI_MAXAGE, RALLEVIK_RSTP_BRI_HELLOTIME,
            RALLEVIK_RSTP_BRI_FORWARDDELAY };

    /**
     * The index refers to RALLEVIK_RSTP_PRIORITY, the first FIELDNAMES entry, through the constant
     * itself, so both hold the same text when the class initializes. Like the other fields it is
     * static but not final.
     */
    static String[] INDEXNAMES = { RALLEVIK_RSTP_PRIORITY };
}
