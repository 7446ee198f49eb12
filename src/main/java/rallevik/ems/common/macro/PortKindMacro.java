/*
 * Numeric port codes grouped by port family. Byte fields are port kind codes (1 to 4, 17, 18), and
 * short fields are portType or workWay values for each family. The same number can appear in more
 * than one field, such as TRUNK_PORT and PON_PORT, both 1, so the field being compared decides the
 * meaning.
 */
package rallevik.ems.common.macro;

public class PortKindMacro {

    // EthernetTeraPort.portType=1284
    public static final short ETH_100000BaseFx = 1284;

    // EthernetPort.portType=1028 //固定
    public static final short ETH_10000BaseFx = 1028;

    // EthernetGigPort.portType=771/772/773
    public static final short ETH_1000BaseTx = 771;

    public static final short ETH_1000BaseSx = 772;

    public static final short ETH_1000BaseLx = 773;

    // EthernetFastPort.portType=514/519
    public static final short ETH_100BaseTx = 514;

    public static final short ETH_100BaseFx = 519; //只读

    // EthernetPortTp=257
    public static final short ETH_10BaseTx = 257;

    // E1Port portType=1
    public static final short TRUNK_PORT = 1;

    // 光网络终结器(ONT)
    // PonPort portType = 1
    // PonPort workWay =258
    public static final byte PON_PORT = 1;

    /**
     * Per the PonPort note, this is a workWay value rather than a portType, so it belongs against
     * that field.
     */
    public static final short PON_PORT_WORKTYPE = 258;

    // CesPort
    public static final byte CES_PORT = 2;

    public static final short CES_SRV_PORT = 513;

    // ATMPort
    public static final byte ATM_PORT = 3;

    // B-ONU
    // EthernetPort
    public static final byte ETH_PORT = 4;

    public static final short ETH_100BT_UTP = 1031;

     public static final short  MACBridgePortType=1041;


    /**
     * CLK_PORT (17) and ENV_PORT (18) are byte kinds. The short clock types below start at 4353
     * and the environment types at 4609.
     */
    public static final byte CLK_PORT = 17;

    public static final short CLK_2MB_IN_PORT = 4353;

    public static final short CLK_SYSCLK_PORT = 4355;

    public static final short CLK_INNER_PORT = 4362;

    /** 当前时钟源,查询具体时钟参数*/
    public static final short CLK_LINE_PORT = 4363;

    /** 环境监控板(ECC) 添加 */
    public static final byte ENV_PORT = 18;

    /** 环境监控板(ECC) 添加 幵出盒监控：3*/
    public static final short ENV_ALARM_PORT = 4609;

    /** 环境监控板(ECC)  电源监控：2 */
    public static final short ENV_POWER_PORT = 4610;

    /** 环境监控板(ECC)  风扇监控：1 */
    public static final short ENV_FAN_PORT = 4611;

    private PortKindMacro() {}
}
