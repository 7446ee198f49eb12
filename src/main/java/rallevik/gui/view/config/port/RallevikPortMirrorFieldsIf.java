/*
 * Names the columns of the port mirror table: FIELDNAMES gives their positional order, and
 * INDEXNAMES gives the slot and mirror ID that identify a row.
 */
package rallevik.gui.view.config.port;

/**
 * <p>Description:端口镜像 </p>
 */

public interface RallevikPortMirrorFieldsIf {

    public static final String RALLEVIK_SLOT_INDEX = "rallevikMirrorSlotIndex";
    static final String RALLEVIK_MIRROR_ID = "rallevikMirrorID";
    final static String RALLEVIK_MIRROR_STATUS = "rallevikMirrorStatus";
    final static String RALLEVIK_MIRROR_PORT = "rallevikMirrorPort";
    final static String RALLEVIK_MIRROR_INP = "rallevikMirrorIngressPortList";
    final static String RALLEVIK_MIRROR_EP = "rallevikMirrorEgressPortList";
    /**
     * Order matters: the browser fills cells by index, and the processor reads values[3] as the
     * mirror port.
     */
    public static final String[] FIELDNAMES = {
            RALLEVIK_SLOT_INDEX,RALLEVIK_MIRROR_ID, RALLEVIK_MIRROR_STATUS,
            RALLEVIK_MIRROR_PORT,RALLEVIK_MIRROR_INP,RALLEVIK_MIRROR_EP};

    public static final String[] INDEXNAMES = {RALLEVIK_SLOT_INDEX,RALLEVIK_MIRROR_ID};

}
