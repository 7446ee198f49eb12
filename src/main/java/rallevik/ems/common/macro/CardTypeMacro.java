package rallevik.ems.common.macro;

/**
 * 单板类型.
 */
public class CardTypeMacro {

    /**
     * 芯基板(MCC)
     */
    public static final int MCC = 2110;

    /**
     * 交叉板(SCC)
     */
    public static final int SCC = 2120;

    /**
     * 机顶盒
     */
    public static final short SMC = 2121;

    /**
     * 电源板
     */
    public static final short BLK = (short) 2802;

    /**
     * 业务单板(2口)(Gpon模块)
     */
    public static final int BPON_1 = 2201;

    /**
     * 业务单板(4口)(Gpon模块)
     */
    public static final int BPON_2 = 2202;

    /**
     * 业务单板(8口)(Gpon模块)
     */
    public static final int BPON_3 = 2203;

    /**
     * 业务单板(16口)(Gpon模块)
     */
    public static final int BPON_4 = 2204;
    
    /**
     * 时钟板
     */
    public static final int CLK = 0x407;


    /**
     * V5接口板(2口)(V5模块)
     */
    public static final int V5GW = 2301;

    /**
     * Numbered one above V5GW.
     */
    public static final int V5GW_II = 2302;

    /**
     * E1接口板(4口)(tdm模块)
     */
    public static final int E1Itf = 2311;
    
    /**
     * PBX卡
     */
    public static final int DT = 2312;
    

    /**
     * Gpon ONU
     */
    public static final int B_ONU = 2401;
    
    /**
     * Gpon ONU  TW-510
     */
    public static final int B_ONU_TW510 = 2402;
    
    /**
     * Gpon ONU  TW-530
     */
    public static final int B_ONU_TW530 = 2403;
    
    /**
     * Gpon ONU  TW-560
     */
    public static final int B_ONU_TW560 = 2404;
    
    /**
     * Gpon ONU  TW-561
     */
    public static final int B_ONU_TW561 = 2405;
    
    /**
     * Gpon ONU  TW-562
     */
    public static final int B_ONU_TW562 = 2406;

    /**
     * Gpon ONT
     */
    public static final int B_ONT = 2410;
    
    /**
     * Gpon ONT TW-110
     */
    public static final int B_ONT_TW110 = 2411;

    /**
     * 空板卡
     */
    public static final int EMPTY_CARD = 0;

    /**
     * No instances. The codes mix int and short fields (SMC, BLK); CLK is written in hex, 0x407 =
     * 1031, outside the 2xxx range of the other boards, and 0 marks an empty slot.
     */
    private CardTypeMacro() {}
}
