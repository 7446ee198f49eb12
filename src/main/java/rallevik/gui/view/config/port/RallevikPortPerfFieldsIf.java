/*
 * Names the port traffic table columns: FIELDNAMES fixes their positional order, and INDEXNAMES
 * gives the slot and port index that identify a row.
 */
package rallevik.gui.view.config.port;

/**
 * <p>Description: 端口流量字段 </p>
 */

public interface RallevikPortPerfFieldsIf {
    public static final String RALLEVIK_SLOT_INDEX ="rallevikPortPerfSlotIndex";
    public static final String RALLEVIK_PORT_INDEX ="rallevikPortPerfIndex";
    public static final String RALLEVIK_PORT_SndBytes ="rallevikPortSndBytes";
    public static final String RALLEVIK_PORT_SndPkts ="rallevikPortSndPkts";
    public static final String RALLEVIK_PORT_RcvBytes ="rallevikPortRcvBytes";
    public static final String RALLEVIK_PORT_RcvPkts ="rallevikPortRcvPkts";
    public static final String RALLEVIK_PORT_CrcPkts ="rallevikPortCrcPkts";
    public static final String RALLEVIK_PORT_UnSizePkts ="rallevikPortUnSizePkts";

    /**
     * The positional order differs from the declaration order, with byte counters before packet
     * counters. The browser converts every column from index 2 on as a counter.
     */
    public static final String[] FIELDNAMES = {
            RALLEVIK_SLOT_INDEX,RALLEVIK_PORT_INDEX,
            RALLEVIK_PORT_SndBytes, RALLEVIK_PORT_RcvBytes,
            RALLEVIK_PORT_SndPkts,RALLEVIK_PORT_RcvPkts,
            RALLEVIK_PORT_CrcPkts,RALLEVIK_PORT_UnSizePkts};

    public static final String[] INDEXNAMES = {RALLEVIK_SLOT_INDEX,RALLEVIK_PORT_INDEX};

}
