/*
 * Assigns integer device-type codes to switch models and sorts any code into model families and
 * feature support through static boolean predicates. Each predicate is a pure test on one int, so
 * there is no shared state and calls may come in any order. None of the predicates refers to the
 * named constants. They compare raw decimal or hex literals, even where those values equal a
 * constant, so a new constant joins a family only when its value is added to the matching
 * predicate. Composite tests such as isKynet7Plat, isIpvalue and islldp8802 build on the family
 * tests. ifSupportDTRing alone works as a deny list and answers true for any code it does not
 * name.
 */
package rallevik.ems.common.macro;

/**
 * 设备类型
 * 因为设备型号分为很多种，而且仅通过设备型号号无法直接判断设备的类型。因此定义了设备类型。
 */
public class DeviceType {
    
    /**
     * 十七、系列设备
     * 
     */
    public static final int SICOM3028GPT = 0x3000; // 十七系设备
	/**
	 * The block 0x3000–0x3003 (12288–12291) is exactly the low range isSICOM3028GPT accepts, and
	 * it opens the wider 12288–12353 range that isLayer3DeviceType and isSupportDRP accept.
	 */
	public static final int SICOM3424PT = 0x3001;
	public static final int SICOM3028G = 0x3002;
	public static final int SICOM3424P = 0x3003;
    /**
     * 0x6000–0x6003 equal 24576–24579, the second range tested by isSICOM3028GPT,
     * isLayer3DeviceType and isSupportDRP.
     */
    public static final int SICOM6028GPT = 0x6000; // 十八系设备
	public static final int SICOM6424PT = 0x6001;
	public static final int SICOM6028G = 0x6002;
	public static final int SICOM6424P = 0x6003;
	
    /**
     * 6295040 is the first of the six values isSicom6000A matches; isLayer3DeviceType lists the
     * same six.
     */
    public static final int SICOM6000A = 6295040;
    /**
     * Both values are matched by isSICOM3024GS, which also accepts 6294029, 6294030 and the range
     * 8735–8746.
     */
    public static final int SICOM3024GS_4GX24GP = 6294026;
    public static final int SICOM3024GS_4X24GP = 6294027;
    /**
     * All five SICOM6800 codes here are matched by isSICOM6800; the two _MB codes are also listed
     * in isReltek.
     */
    public static final int SICOM6800_8X16GE_MB = 6295055;
    public static final int SICOM6800_16GE_MB = 6295056;
    public static final int SICOM6800_16GE_HV_HV = 6295054;
    public static final int SICOM6800_4GX16SFP_HV_HV = 6295065;
    public static final int SICOM6800_4GX24GE_HV_HV = 6295066;
    /**
     * 8347 and 8719 belong to the set isSICOM6432Gor3432G tests. The three hex variants below
     * (486, 2076, 490) are not in that set, but they are exactly the values is3320 matches.
     */
    public static final int SICOM6432G = 8347;
    public static final int SICOM3432G =8719;
    public static final int SICOM6432G_4GX24GE = 0x1E6;
    public static final int SICOM6432G_4X8G16GE = 0x81C;
    public static final int SICOM6432G_4X8G16GX = 0x1EA;
    /**
     * 8721 and 8722 fall inside 0x2210–0x2213, the range isSICOM6416Gor3416G accepts.
     */
    public static final int SICOM6416G = 8721;
    public static final int SICOM3416G = 8722;
    
    /**
     * Both values are listed directly in isKynet7Plat and islldp8802.
     */
    public static final int AQUAM8612_1U = 8350;
    public static final int AQUAM8112_1U = 8351;
    
    /**
     * 0x6005 is 24581, listed in isLayer3DeviceType.
     */
    public static final int AQUAM8512_4T8P = 0x6005;
    /**
     * 0x600802 is 6293506, one of the ten codes shared by isAquam8512A, isSupportDRP and
     * isLayer3DeviceType. The three 1U codes below are 6293760–6293762, which only isAquam8512A
     * accepts.
     */
    public static final int AQUAM8512A = 0x600802;
    public static final int AQUAM8512A_1U_10T = 0x600900;
    public static final int AQUAM8512A_1U_2GE8T = 0x600901;
    public static final int AQUAM8512A_1U_4GE8T = 0x600902;

    /**
     * isAquam8012A matches 0x2001–0x200A plus 0x2101 and 0x2102. isSupportTFTP accepts the same
     * values written as 8193–8202, 8449 and 8450, while isSupportDRP takes only 8193–8202.
     */
    public static final int AQUAM8012A = 0x2001;
    public static final int AQUAM8012A_3GE9T_B = 0x2007;
    public static final int AQUAM8012A_4GE8T_B = 0x2008;
    public static final int AQUAM8012A_3GE9T_POE_B = 0x2009;
    public static final int AQUAM8012A_4GE8T_POE_B = 0x200A;
    public static final int AQUAM8012A_1U_10T = 0x2101;
    public static final int AQUAM8012A_1U_2GE8T = 0x2102;
    /**
     * 内置第三方交换机
     */
    public static final int ThirdSwitch = 3333;
    
    /**
     * 内置6500交换机
     */
    public static final int HKPower = 2222;
    
    /**
     * 内置6500背板交换机
     */
    public static final int HKPowerBA = 2223;
    
    /**
     * 内置 华为
     */
    public static final int S12700E_8 = 2231;
    
    /**
     * 新添加的三系交换机
     */
    public static final int SICOM3024G_C_12G12GE = 6001;   // 三系交换机SICOM3024G
    /**
     * These equal 20481–20483 and are matched by isSicom3448G and isSupportTFTP. The 6001 above is
     * 0x1771, the only value isSicom3024G accepts.
     */
    public static final int SICOM3448G_C_4X8G16GE = 0x5001;//20481
    public static final int SICOM3448G_C_4X8G24GX16GE = 0x5002;//20482
    public static final int SICOM3448G_C_4X20G28GE = 0x5003;//20483
    
    /**
     * 新添加的6系交换机
     */
    public static final int SICOM6024G_12G12GE = 6294272; // 6系交换机SICOM6024G++6X24XG
    /**
     * 6294272 is the single isSicom6024G code and the four 62940xx codes make up isSicom6448G. All
     * five are accepted by isSicom6024G6448G, isLayer3DeviceType and isSupportDRP.
     */
    public static final int SICOM6448G_4X20G28GE = 6294017; // 6系交换机SICOM6448G--48ge
    public static final int SICOM6448G_4X8G24GX16GE = 6294021; // 6系交换机SICOM6448G-40ge+8xg
    public static final int SICOM6448G_20G28GE = 6294016;
    public static final int SICOM6448G_8G24GX16GE = 6294020;
    
    /**
     * 新添加的RGS7000交换机
     */
    public static final int RGS7808C = 199;
    /**
     * 199, 604 and the 698 below are the three codes of isSicom6896G. ifSupportDTRing rejects all
     * three, and isLayer3DeviceType lists only 199 and 604.
     */
    public static final int RGS7805C = 604;
    public static final int SICOM6448G_X_48XS8CQ = 698;
    
    /**
     * 新添加的RUBY3A交换机
     */
    public static final int RUBY3A = 0x6004;
    
    /**
     * HSR/PRP 环网检测设备，返回的设备类型
     */
    public static final int HSR_PRP = 0x6009;
    
    /**
     * 新添加的Aquam系列交换机
     */
    public static final int Aquam8112_8T 		= 0x2054;
    /**
     * The even codes 0x2054–0x2076 here and in the two blocks below all lie inside 0x200C–0x2077,
     * the range isKynet7 accepts. Through isKynet7Plat they also count for isSupportTFTP,
     * isIpvalue and islldp8802.
     */
    public static final int Aquam8112_4GE8T 	= 0x2056;
    public static final int Aquam8112_B_4GE8T 	= 0x2058;
    public static final int Aquam8112_8P 		= 0x205a;
    public static final int Aquam8112_4GE8P 	= 0x205c;
    public static final int Aquam8112_B_4GE8P 	= 0x205e;
    public static final int Aquam8120_16T 		= 0x2060;
    public static final int Aquam8120_4GE16T 	= 0x2062;
    public static final int Aquam8120_B_4GE16T 	= 0x2064;
    public static final int Aquam8120_16P 		= 0x2066;
    public static final int Aquam8120_4GE16P 	= 0x2068;
    public static final int Aquam8120_B_4GE16P 	= 0x206a;
    public static final int Aquam8128_24T 		= 0x206c;
    public static final int Aquam8128_4GE24T 	= 0x206e;
    public static final int Aquam8128_B_4GE24T 	= 0x2070;
    public static final int Aquam8128_24P 		= 0x2072;
    public static final int Aquam8128_4GE24P 	= 0x2074;
    public static final int Aquam8128_B_4GE24P 	= 0x2076;
    
    public static final int Aquam8612_8T 		= 0x2030;
    public static final int Aquam8612_4GE8T 	= 0x2032;
    public static final int Aquam8612_B_4GE8T 	= 0x2034;
    public static final int Aquam8612_8P 		= 0x2036;
    public static final int Aquam8612_4GE8P 	= 0x2038;
    public static final int Aquam8612_B_4GE8P 	= 0x203a;
    public static final int Aquam8620_16T 		= 0x203c;
    public static final int Aquam8620_4GE16T 	= 0x203e;
    public static final int Aquam8620_B_4GE16T 	= 0x2040;
    public static final int Aquam8620_16P 		= 0x2042;
    public static final int Aquam8620_4GE16P 	= 0x2044;
    public static final int Aquam8620_B_4GE16P 	= 0x2046;
    public static final int Aquam8628_24T 		= 0x2048;
    public static final int Aquam8628_4GE24T 	= 0x204a;
    public static final int Aquam8628_B_4GE24T 	= 0x204c;
    public static final int Aquam8628_24P 		= 0x204e;
    public static final int Aquam8628_4GE24P 	= 0x2050;
    public static final int Aquam8628_B_4GE24P 	= 0x2052;
    
    /**
     * 0x200c is the lower bound of the isKynet7 range, just above the 0x2001–0x200A codes of
     * isAquam8012A, so the two families do not overlap.
     */
    public static final int Aquam8612_NAT_8T 		    = 0x200c;
    public static final int Aquam8612_NAT_4GE8T 	    = 0x200e;
    public static final int Aquam8612_NAT_B_4GE8T 	    = 0x2010;
    public static final int Aquam8612_NAT_8P 		    = 0x2012;
    public static final int Aquam8612_NAT_4GE8P 	    = 0x2014;
    public static final int Aquam8612_NAT_B_4GE8P 	    = 0x2016;
    public static final int Aquam8620_NAT_16T 		    = 0x2018;
    public static final int Aquam8620_NAT_4GE16T 	    = 0x201a;
    public static final int Aquam8620_NAT_B_4GE16T 	    = 0x201c;
    public static final int Aquam8620_NAT_16P 		    = 0x201e;
    public static final int Aquam8620_NAT_4GE16P 	    = 0x2020;
    public static final int Aquam8620_NAT_B_4GE16P 	    = 0x2022;
    public static final int Aquam8628_NAT_24T 		    = 0x2024;
    public static final int Aquam8628_NAT_4GE24T 	    = 0x2026;
    public static final int Aquam8628_NAT_B_4GE24T 	    = 0x2028;
    public static final int Aquam8628_NAT_24P 		    = 0x202a;
    public static final int Aquam8628_NAT_4GE24P 	    = 0x202c;
    public static final int Aquam8628_NAT_B_4GE24P 	    = 0x202e;
    
    /**
     * rstp
     */
    public static final int SICOM6300 = 0x600D;
    /**
     * These three values are exactly the set isDGCOM3000 tests.
     */
    public static final int DGCOM3000_2GX6T = 0x2201;
    public static final int DGCOM3000_2SFP6T = 0x2202;
    public static final int DGCOM3000_3GX6T = 0x2203;
    public static final int SICOM8000 = 0xa0003;
    public static final int SICOM8020_16T_4G = 0x1C0001;
    public static final int SICOM8020_16T = 0x1C0002;
    public static final int SICOM8020_16T_2G = 0x1C0003;
    public static final int SICOM8020_16T_8P = 0x1C0004;
    public static final int SICOM8020_16T_8P_2G = 0x1C0005;
    public static final int SICOM8020_16T_8P_4G = 0x1C0006;
    public static final int SICOM6424XG = 0x600A08;
    /**
     * 0x1060108 is 17170696 and 0x1060103 is 17170691. Both appear in isLayer3DeviceType and in
     * isLayer3NotSupportUpdate.
     */
    public static final int SICOM6448G = 0x1060108;
    public static final int SICOM6448G_24GE = 0x1060103;
    
    /**
     * 感知
     */
    public static final int SMAR5000 = 37; // 0x25
    
    /**
     * 存在未知设备
     */
    public static final int others = 1000;
    
	/**
	 * 三系列交换机
	 */
	public static final int SICOM3000 = 0x10004;  
	public static final int SICOM3024 = 0x20000;
	public static final int SICOM3024V3 = 0x1b0001;
	public static final int SICOM3024M = 0x170001;
	public static final int SICOM2024M = 0x160001;
	public static final int SICOM2024M_24T = 0xf0001;
	public static final int sicom2024M_24T_1M = 0xf0002;
	public static final int sicom2024M_24T_2M = 0xf0003;
	public static final int sicomnew2024M_24T_2M = 0x160002;
	public static final int sicomnew2024M_24T_1M = 0x160003;
	public static final int sicomnew2024M_24T = 0x160004;
	public static final int sicomnew2024M_16T = 0x160005;
	public static final int SICOM5424R4G_24T = 0x1a0001;
	public static final int SICOM5424R4G_16T = 0x1a0002;
	public static final int SICOM5424R2G_24T = 0x1a0003;
	public static final int SICOM5424R2G_16T = 0x1a0004;
	public static final int SICOM5424R_24T = 0x1a0005;
	public static final int SICOM5424R_16T = 0x1a0006;

	public static final int Aquam8010_2GE8T = 0x130001;
	public static final int Aquam8010_2GE4T4P = 0x130002;
	public static final int Aquam8010_2GE8P = 0x130003;
	public static final int Aquam8010_8T = 0x130004;
	public static final int Aquam8010_4T4P = 0x130005;
	public static final int Aquam8010_8P = 0x130006;
	
	
	/**
	 * 三系列交换机
	 */
	public static final int SICOM3008GV = 0x700001;
	
	/**
	 * Together with 0x700001 above, this falls in the 0x700001–0x700005 clause of isSICOM3000A.
	 */
	public static final int SICOM3014GV = 0x700002;
	
	/**
	 * 三系列交换机
	 */
	public static final int SICOM3008BA_2M_6T = 0x40008; // 六口背板交换机（带2口U）
	public static final int SICOM3009 = 0x40005; // 八口上链
	public static final int Sicom3009_6T_2S = 0x40007;
	public static final int SICOM3009A_6T_3M = 0x230004;
	public static final int SICOM3009A_6T_2M = 0x230003;
	public static final int SICOM3009A_7T_1M = 0x230002;
	public static final int SICOM3009A_6T_3S = 0x230007;
	public static final int SICOM3009A_6T_2S = 0x230006;
	public static final int SICOM3009A_7T_1S = 0x230005;
	public static final int SICOM3009A8T = 0x230001;
	/**
	 * The four named codes lie in 0x125D–0x1262, the range isSicom3009AV2 lists. 0x1260 is also
	 * the only code isSupportDDM accepts.
	 */
	public static final int SICOM3009AV2_6T = 0x125D;
	public static final int SICOM3009AV2_8T = 0x125E;
	public static final int SICOM3009AV2_1FX4T = 0x125F;
	public static final int SICOM3009AV2_2GX8T = 0x1260;
	
	/**
	 * 0x1206 and 0x1207 fall inside the 0x1201–0x122A span of isSICOM3000A.
	 */
	public static final int SICOM3012G_4GX8GE = 0x1206;
	public static final int SICOM3012G_2GX8GE = 0x1207;
	
	/**
	 * isSICOM3000A covers 0x1001 and 0x122D through its ranges. The four SICOM3000S codes are the
	 * values of isSicom3000s, which isSICOM3000A also calls.
	 */
	public static final int SICOM3000A = 0x1001;
	public static final int SICOM3000A_B = 0x122D;
	public static final int SICOM3000S_4GX8GP = 0x1233;
	public static final int SICOM3000S_2GX4P = 0x1236;
	public static final int SICOM3000S_2GX4GP  = 0x1237;
	public static final int SICOM3000S_4GX8P = 0x1238;
	
	/**
	 *  SICOM3005 交换机
	 */
	public static final int SICOM3005A = 0x290011;	
	
	public static final int SICOM3006_4FX2T = 0xd0004;
	public static final int SICOM3006_2FX4T = 0xd0002;
	public static final int SICOM3006 = 0xd0001;
	
	/**
	 * These three are the set isSICOM3000TSN tests, which isKynet7Plat includes.
	 */
	public static final int SICOM3000TSN_12GE = 0x222B;
	public static final int SICOM3000TSN_2GX8GE = 0x222C;
	public static final int SICOM3000TSN_2X4GX8GE = 0x2214;

	//0x240005
	public static final int SICOM3306_8T_1G = 0x240005;
	//KIEN系列
	public static final int KIEN2006_4T_2M = 0x210001;
	public static final int KIEN2006_4T_2S = 0x210002;
	/**
	 * 0x2090 is one of the codes ifSupportDTRing rejects.
	 */
	public static final int KIEN2006M = 0x2090;
	
	public static final int KIEN7009_8T = 0x220001;
	public static final int KIEN7009_7T_1M = 0x220002;
	public static final int KIEN7009_6T_2M = 0x220003;
	public static final int KIEN7009_6T_3M = 0x220004;
	public static final int KIEN7009_4T_2M = 0x220005;
	
	public static final int SICOM3306_6T_2G = 0x240001;
	public static final int SICOM3306_6T_2M_1G = 0x240003;
	public static final int SICOM3306_6T_3G = 0x240002;
	public static final int SICOM3306_6T_2S_1G = 0x240004;
	/**
	 * 0x3011 is 12305: it lies inside 12288–12353 of isLayer3DeviceType and is listed in
	 * isLayer3NotSupportUpdate.
	 */
	public static final int SICOM3306PT_3GX_6T_A = 0x3011;
	
	public static final int SICOM3216_16T = 0x250001;
	public static final int SICOM3216_14T_2M = 0x250002;
	public static final int SICOM3216_14T_2S = 0x250003;
	public static final int SICOM3216_16T_2G = 0x250004;
	public static final int SICOM3216_14T_2M_2G = 0x250005;
    public static final int SICOM3216_14T_2S_2G = 0x250006;
	
	public static final int SICOM3416H = 0x2a0001;
	
	public static final int SICOM3024PE = 0x1e0001;
	
	public static final int SICOM3416F_8M = 0x1d0001;
	public static final int SICOM3416F_8M_4G = 0x1d0002;
	public static final int SICOM3416F_16M = 0x1d0003;
	public static final int SICOM3416F_16M_4G = 0x1d0004;
	
	public static final int SICOM3010G_8T = 0x260002;
	public static final int SICOM3010G_8T_2G = 0x260001;
	
	public static final int SICOM3024_EX = 0x30001;
	
	public static final int SICOM3024P = 0xe0001;
	public static final int NEW_SICOM3024P = 0xe0013;
	public static final int SICOM3024PV4 = 0xe0022;
	public static final int SICOM3024PT = 0xe0003;
	public static final int SICOM3024PTV2_24F_4G = 0xe0004;
	
	public static final int SICOM3024NEWPT_8GX_16M = 0xe0005;
	public static final int SICOM3024NEWPT_2GX_22M = 0xe0006;
	
	public static final int PTC1000_1T = 0xe0011;

	public static final int SICOM3000_BA = 0x40002;
	public static final int SICOM3009_BA = 0x40003;
	public static final int SICOM3170 = 0x40004;
	
	public static final int SICOM3172 = 0x290001;
	/**
	 *  SICOM3307S 交换机
	 */
	public static final int SICOM3307S = 0x270001;	  
	
	/**
	 * 8个光口的交换机
	 */
	public static final int SICOM3008S = 0x280001;
	  
    /**
     * 0x80001 is one of the codes isSlotFromZeroDeviceType accepts.
     */
    public static final int SICOM3048 = 0x80001;
	/**
	 * SICOM3024_SM SM卡的设备
	 */
	public static final int SICOM3024_SM = 0xC0000;
	
	/**
	 * 四系交换机 SICOM4000
	 */
	public static final int SICOM4000 = 0x2000000;
	
	/**
	 * 六系列交换机
	 */
	public static final int SICOM6000 = 0xfc;
	/**
	 * 0x6000B is 393227, and several neighbours here (0xfc = 252, 0x6000A, 0x6000C, 0x60009)
	 * appear in decimal in both layer-3 predicates.
	 */
	public static final int SICOMnew6000 = 0x6000B;
	/**
	 * 0x0f00 is 3840, listed in both layer-3 predicates.
	 */
	public static final int SICOM6424M8T16S = 0x0f00;
	/**
	 * The short constants widen to int when compared or passed to the int predicates. 6000 is one
	 * of the layer-3 codes.
	 */
	public static final short SICOM6000_BD = 6000;
	public static final int SICOM6496 = 0x6000A;
	public static final int SICOM6496_24GE_4GX = 0x6000f;

	public static final int SICOM649648FE4G = 0x6000C;
	public static final int SICOM6224M = 62240;
	public static final int SICOM6224 = 0x1850;
	public static final int SICOM6424 = 0x1918;
	public static final int SICOM6248 = 0x1868;
	public static final int SICOM6424M = 3880;
	public static final int SICOM6448SM = 0x60009;

	public static final short SICOM6596 = 0x19C4;
	public static final short SICOM3012GX = 0xBC4;

	/**
	 * 5000 is 0x1388, a code ifSupportDTRing rejects.
	 */
	public static final short OtherSwitch = 5000;
	public static final short KIEN3016M = 3016;
	public static final short KIEN3024M = 3024;

	public static final short FSAP5000 = 1050;
	public static final short FSAP6000 = 288;
	public static final short KIEN6000 = 2000;
	public static final short KIEN2032 = 2032;

	/**
	 * 750214 and 753020 below are accepted by isSlotFromZeroDeviceType and rejected by
	 * ifSupportDTRing.
	 */
	public static final int H3C_S7502E = 750214;
	
	public static final int MSR30_20 = 753020;

	/*
	 * 0x100001 SICOM3005
	 */
	public static final int SICOM3005 = 0x100001;
	public static final int SICOM3016 = 0xB0000;
	public static final int SICOM3016B = 0x150001;
	
	/**
	 * 0x221D and 0x220c below are listed by value in islldp8802.
	 */
	public static final int KIEN2010M = 0x221D;
	public static final int SICOM3012BA_6GX6GE = 0x220c;
	
	public static final int SICOM3016BA_4GX = 0x180001;
	public static final int SICOM3016BA_2GX = 0x180005;
	public static final int SICOM3016BA_3GX = 0x180009;
	public static final int SICOM3016BA = 0x18000D;
	
	public static final int SICOM3016DH_4GX = 0x190001;
	public static final int SICOM3016DH_2GX = 0x190005;
	public static final int SICOM3016DH_2GX_6M = 0x190008;
	public static final int SICOM3016DH_3GX = 0x190009;
	public static final int SICOM3016DH = 0x19000d;
	
	
	public static final int KOM300M = 0x200002;
	public static final short THRUWAY5800= 1058;

	public static final short FSAP100 = 1110;
	public static final short FSAP500 = 1101;
	public static final short FSAP510 = 1102;
	public static final short FSAP530 = 1103;
	public static final short FSAP560 = 1104;
	public static final short FSAP561 = 1105;
	public static final short FSAP562 = 1106;

	
	/**
	 * Holds String model names, separate from the numeric codes that the outer class's predicates
	 * test.
	 */
	public static class SerialType
	{
		public final static String TW100_S = "TW100";
		public final static String TW500_S = "TW500";
		public final static String TW560_S = "TW560";
	}
	
	/**
	 * 判断设备型号的类型是不是三层以上的交换机 设备类型
	 * 
	 * @param type 设备型号类型
	 * @return 如果是三层交换机，则返回true，否则返回false
	 */
    public static boolean isLayer3DeviceType(int type) {
        // Returns true for any listed code or range. 12288–12353 and 24576–24579 start at
        // SICOM3028GPT and SICOM6028GPT, and 1012288–1012353 and 1024576–1024579 are those ranges
        // plus 1,000,000. Because it defers to isSICOM3000A and isSICOM6432Gor3432G, codes added
        // to those tests become layer 3 here as well. Example: 0x3011 = 12305 hits the first
        // range, while 0x2001 = 8193 hits no range, literal or delegated test, so it returns
        // false.
        if ((252 == type) || (393227 == type) || (6000 == type) || (6596 == type) || (393226 == type) || (62240 == type)
                 || (6224 == type) || (6424 == type) || (6248 == type) || (3880 == type) || (393225 == type) || (17170696 == type)
                 || (17170691 == type) || (37 == type)
                 || (12288<=type && type<=12353) || (24576<=type && type<=24579) || (1012288<=type && type<=1012353) || (1024576<=type && type<=1024579)
                 || (12305 == type) || (393228 == type) || (24581 == type) || (24589 == type) || (24580 == type) || (24585 == type)
				|| (6294272 == type) || (6294017 == type) || (6294021 == type) || (6294016 == type) || (6294020 == type)
				|| isSICOM3000A(type) || isSICOM6432Gor3432G(type)
				|| type == 6293504 || type == 6293505 || type == 6293506 || type == 6293514 || type == 6293516 || type == 6293517
				|| type == 6293521 || type == 6293522 || type == 6293533 || type == 6293530 || type == 199 || type == 604
				|| type == 6295040 || type == 6295041 || type == 6295044 || type == 6295045 || type == 6295048 || type == 6295049
				|| type == 2231 || type == 3840
		) {
            return true;
        }

        return false;
    }
    
	public static boolean isLayer3NotSupportUpdate(int type) {
        // Every value accepted here is also accepted by isLayer3DeviceType, so this picks out a
        // subset of layer-3 codes. It has no ranges: 12288 is layer 3 but returns false here,
        // while 12305 returns true.
        if ((252 == type) || (393227 == type) || (6000 == type) || (6596 == type) || (393226 == type) || (62240 == type)
                || (6224 == type) || (6424 == type) || (6248 == type) || (3880 == type) || (393225 == type) || (17170696 == type)
                || (17170691 == type) || (37 == type) || (12305 == type) || (393228 == type) || (3840 == type)
		) {
            return true;
        }

        return false;
    }
    
    public static boolean isSlotFromZeroDeviceType(int type)
    {
    	// Exact-match set only. The literals are 0x80001–0x80003, 0xc0001–0xc0003, 0x60001,
    	// 0x70001 and the two six-digit codes. 0xC0000, the SICOM3024_SM value, is not among them.
    	if(0x80001 == type || 0x80002 == type || 0x80003 == type || 0xc0001 == type ||0xc0002 == type || 0xc0003 == type ||0x60001 == type || 0x70001 == type
    		|| 753020 == type  || 750214 == type) return true;
    	
    	return false;
    }
    
    public static boolean isSupportDRP(int deviceId)
    {
    	// Accepts the two SICOM3028GPT-style ranges and their +1,000,000 copies, the 8193–8202
    	// block of isAquam8012A, the first ten isAquam8512A codes and the five 6024G/6448G codes.
    	// Unlike isSupportTFTP, it does not take 8449 and 8450.
    	if((deviceId >= 12288&&deviceId <= 12353)|| (deviceId>=24576&&deviceId<=24579)||(deviceId >= 8193 && deviceId <= 8202 )||(deviceId==6293504 ||deviceId ==6293505 ||deviceId==6293506||deviceId==6293514||deviceId==6293516||deviceId==6293517||deviceId==6293521||deviceId==6293522||deviceId==6293533||deviceId==6293530 ) || (deviceId ==6294272)||(deviceId ==6294017)||(deviceId ==6294021)||(deviceId ==6294016)||(deviceId ==6294020)
    			||(deviceId >= 1012288 && deviceId <= 1012353) || (deviceId >= 1024576 && deviceId <= 1024579)) return true;
    	
    	return false;
    }
    
    public static boolean isSupportTFTP(int deviceId)
    {
    	// Combines literal values with four family tests. isKynet7Plat already brings in the
    	// Kynet7, 6416G/3416G, 6432G/3432G and TSN families, and isReltek adds its own ranges.
    	// Example: 0x2060 passes through isKynet7 inside isKynet7Plat.
    	if((deviceId >= 8193 && deviceId <= 8202 ) || (deviceId == 8449 ) || (deviceId == 8450 ) || (deviceId==6001) || (deviceId==20481) || (isSICOM3000A(deviceId)) ||(deviceId==20482) ||(deviceId==20483) || isSICOM6432Gor3432G(deviceId) || isKynet7Plat(deviceId) || isReltek(deviceId))
    		return true;
    	
    	return false;
    }

    public static boolean isSICOM3028GPT(int deviceId)
    {
    	// The last range has no parentheses of its own, but && binds tighter than ||, so it is
    	// still tested as 1012288–1012291. Example: 12291 returns true and 12292 returns false.
    	if(( deviceId >= 12288 && deviceId <= 12291 ) || ( deviceId >= 24576 && deviceId <= 24579) 
    			|| (deviceId >= 1024576 && deviceId <= 1024579) || deviceId >= 1012288 && deviceId <= 1012291)
    		return true;
    	return false;
    }
    
    public static boolean isSICOM6432Gor3432G(int deviceId)
    {
    	// Exact-match set of eleven codes; 8347 and 8719 are the two that have constants here.
    	if(deviceId == 8347 || deviceId == 8719 || deviceId == 8816 || deviceId == 8817 || deviceId == 8830 
    			|| deviceId == 8831 || deviceId == 8832  || deviceId == 8833|| deviceId == 8834|| 
    				deviceId == 8835 || deviceId == 8836)
    		return true;
    	
    	return false;
    }

    public static boolean isSICOM3000TSN(int deviceId) {
    	// 0x2214 is 8724, one past the top of the isSICOM6416Gor3416G range 0x2210–0x2213.
    	if(deviceId == 0x2214 || deviceId == 0x222B || deviceId == 0x222C)
    		return true;
    	
    	return false;
    }
    
    public static boolean isAquam8512A(int deviceId)
    {
    	// The ten codes in parentheses are those isSupportDRP and isLayer3DeviceType also list.
    	// 6293760–6293762 are the three 1U constants, accepted only here.
    	if((deviceId==6293504 ||deviceId ==6293505 ||deviceId==6293506||deviceId==6293514||deviceId==6293516||deviceId==6293517||deviceId==6293521||deviceId==6293522||deviceId==6293533||deviceId==6293530)|| deviceId == 6293761 || deviceId == 6293760 || deviceId == 6293762  )
    		return true;
    	
    	return false;
    }
    public static boolean isAquam8012A(int deviceId)
    {
    	// Covers 0x2001–0x200A without a gap, plus the two 1U codes 0x2101 and 0x2102.
    	if((deviceId == 0x2001 ) || (deviceId == 0x2002 ) || (deviceId == 0x2003 ) || (deviceId == 0x2004 ) || (deviceId == 0x2005 ) || (deviceId == 0x2006 ) || (deviceId == 0x2007 ) || (deviceId == 0x2008 ) || (deviceId == 0x2009 )|| (deviceId == 0x200A )|| (deviceId == 0x2102)|| (deviceId == 0x2101))
    		return true;
    	
    	return false;
    }
    
    public static boolean isDGCOM3000(int deviceId)
    {
    	if((deviceId ==0x2201 ) ||(deviceId == 0x2202 ) ||(deviceId ==0x2203 ))
    		return true;
    	
    	return false;
    }
    
    public static boolean isSICOM3000A(int deviceId)
    {
    	// The 0x1201–0x120D and 0x120E–0x122A clauses join into 0x1201–0x122A. 0x1233 and
    	// 0x1236–0x1238 arrive through isSicom3000s and 0x1234 and 0x1239 are listed, so 0x122B,
    	// 0x122C and 0x1235 stay outside. The unparenthesized final clause still reads as the
    	// range 0x700001–0x700005, because && binds before ||.
    	if((deviceId >= 0x1001 && deviceId <= 0x100A) 
    			|| (deviceId >= 0x1101 && deviceId <= 0x110A)
    			|| (deviceId >= 0x1201 && deviceId <= 0x120D)
    			|| (deviceId >= 0x120E && deviceId <= 0x122A) 
    			|| (deviceId >= 0x122D && deviceId <= 0x1232) 
    			|| (deviceId >= 0x223C && deviceId <= 0x2241) 
    			|| deviceId == 0x1234 || deviceId == 0x1239
    			|| isSicom3000s(deviceId)
    			|| deviceId >= 0x700001 && deviceId <=0x700005)
    		return	 true;
    	
    	return false;
    }

	public static boolean isSupportDDM(int deviceId) {
		// Only 0x1260, the SICOM3009AV2_2GX8T code, returns true.
		if (deviceId == 0x1260 )
			return true;
		return false;
	}
    public static boolean isSicom3024G(int deviceId) {
		// 0x1771 equals 6001, the SICOM3024G_C_12G12GE value.
		if(deviceId == 0x1771 )
			return true;
		return false;
	}
	
	public static boolean isSicom3448G(int deviceId) {
		if (deviceId == 0x5001 || deviceId == 0x5002 || deviceId == 0x5003)
			return true;
		return false;
	}
	
	public static boolean isSicom6024G(int deviceId) {
		if (deviceId == 6294272 )
			return true;
		return false;
	}
	
	public static boolean isSicom6448G(int deviceId) {
		if (deviceId == 6294017 || deviceId == 6294021 || deviceId == 6294016 || deviceId == 6294020)
			return true;
		return false;
	}

	public static boolean isSicom6024G6448G(int deviceId) {
		// Returns true exactly when isSicom6024G or isSicom6448G would.
		if (deviceId == 6294272 || deviceId == 6294017 || deviceId == 6294021 || deviceId == 6294016 || deviceId == 6294020)
			return true;
		return false;
	}
	
	public static boolean isSicom6000A(int deviceId) {
		if (deviceId == 6295040 || deviceId == 6295041 || deviceId == 6295044 || deviceId == 6295045 || deviceId == 6295048 || deviceId == 6295049)
			return true;
		return false;
	}

	public static boolean isSicom3009AV2(int deviceId) {
		if (deviceId == 0x125D || deviceId == 0x125E || deviceId == 0x125F || deviceId == 0x1260 || deviceId == 0x1261 || deviceId == 0x1262)
			return true;
		return false;
	}
	
	public static boolean isVirtualDevice(int deviceId) {
		// 0x3E9–0x3ED is 1001–1005. The others code 1000 lies just below, but ifSupportDTRing's
		// 1000–1005 covers both.
		if (deviceId >= 0x3E9 && deviceId <= 0x3ED)
			return true;
		return false;
	}
	
    public static boolean isSICOM3024GS(int deviceId) {
		if(deviceId == 6294026 || deviceId == 6294027 || deviceId == 6294029 || deviceId == 6294030 || (deviceId >= 8735 && deviceId <= 8746) )
			return true;
		return false;
	}

	public static boolean isSICOM6416Gor3416G(int deviceId) {
		// Range 8720–8723, which holds the SICOM6416G and SICOM3416G values.
		if (deviceId >= 0x2210 && deviceId <= 0x2213)
			return true;
		return false;
	}
	public static boolean isHuaweiDevice(int deviceId) {
		// 0x8b7 is 2231, the S12700E_8 value, which isLayer3DeviceType and islldp8802 also list.
		if(deviceId == 0x8b7)
			return true;
		return false;
	}	

	public static boolean isHirschMannDevice(int deviceId) {
		// Inclusive range 0x38B–0x392, that is 907–914.
		if (deviceId <= 0x392 && deviceId >= 0x38B)
			return true;
		return false;
	}

    public static boolean isMoxaDevice(int deviceId) {
    	if (deviceId == 0xc31 || deviceId == 0xc32 )
    		return true;
    	return false;
    }
    
    public static boolean isWestermoDevice(int deviceId) {
    	if (deviceId >= 1617701 && deviceId <= 1617706 )
    		return true;
    	return false;
    }

	public static boolean isKynet7(int deviceId) {
		// 0x200C–0x2077 spans all three Aquam86xx/81xx blocks declared above, from the first NAT
		// code to one past the last 8128 code. Eight more codes from 0x2272 to 0x228E are listed
		// one by one.
		if ((deviceId >= 0x200C && deviceId <= 0x2077)
				|| deviceId == 0x2272 || deviceId == 0x2273 || deviceId == 0x2274 || deviceId == 0x2285 || deviceId == 0x2286
				|| deviceId == 0x228C || deviceId == 0x228D || deviceId == 0x228E
				)
			return true;

		return false;
	}

	public static boolean isSicom3000s(int deviceId){
		// && binds before ||, so this reads as the range 0x1236–0x1238 or the single code 0x1233.
		if( deviceId >= 0x1236 && deviceId <= 0x1238 || deviceId == 0x1233 )
			return true;
		return false;
	}

	public static boolean isSicom6896G(int deviceId) {
		
		// The same three codes, 604, 199 and 698, are rejected by ifSupportDTRing.
		if( deviceId == 604 || deviceId == 199 || deviceId == 698)
			return true;
		return false;
	}
	

	/**
	 * TRUE：Kynet7平台设备
	 * false：非Kynet7平台设备
	 * 
	 * @param deviceType
	 * @return
	 */
	public static boolean isKynet7Plat(int deviceType) {
		// Union of four family tests and a list of 87xx/88xx codes, including the two AQUAM 1U
		// codes 8350 and 8351. isSupportTFTP, isIpvalue and islldp8802 all call this, so a change
		// here widens or narrows all three.
		if(isKynet7(deviceType) || isSICOM6416Gor3416G(deviceType) ||  isSICOM6432Gor3432G(deviceType)  || isSICOM3000TSN(deviceType)||deviceType == 8733 || deviceType == 8350 || deviceType == 8351 || deviceType == 8755
				|| deviceType == 8749 || deviceType == 8748 || deviceType == 8747 || deviceType == 8734 || deviceType == 8756 ||deviceType == 8821  || deviceType == 8822 || deviceType == 8757
				|| deviceType == 8759 || deviceType == 8764
				|| deviceType == 8765 || deviceType == 8766 || deviceType == 8767
				|| deviceType == 8768 || deviceType == 8769 )
			return true;
		
		return false;
	}
    /**
     * TRUE：支持DTRing
     * false：不支持DTRing
     * 
     * @param deviceType
     * @return
     */
    public static boolean ifSupportDTRing(int deviceType) {
        // Works the other way round from the other predicates: the listed codes return false and
        // any other code, including an unknown one, returns true. 1000–1005 spans the others code
        // and the isVirtualDevice range. 0x1388 is the OtherSwitch value.
        if (deviceType >= 1000 && deviceType <= 1005 ||
                deviceType == 0x1388 ||
                deviceType == 0x0392 || deviceType == 0x038b ||
  				deviceType == 3333 || deviceType == 2222 || deviceType == 2223 || deviceType == 753020 ||
    				deviceType == 750214            || deviceType == 698 ||
    				 deviceType == 199 || deviceType == 604 ||
    				deviceType == 0x2090 || deviceType ==0x3E7
                )
            return false;

        return true;
    }
    
    public static boolean isReltek( int deviceType)
    {
    	// Accepts four ranges and several single codes, plus whatever isSICOM6800_D_RTK accepts.
    	// 8764–8769 overlaps the explicit list in isKynet7Plat.
    	if( deviceType >= 8801 && deviceType <= 8805 || deviceType >= 8808 && deviceType <= 8815 ||
    			deviceType >= 8751 && deviceType <= 8754 || deviceType >= 8764 && deviceType <= 8769 ||
    			deviceType == 8758 || deviceType == 8364 || deviceType == 8365 || deviceType == 6295055 || deviceType == 6295056 || isSICOM6800_D_RTK(deviceType)	)
    		return true;
    	return false;
    }
    
    /**
	 * true 能够使用IP值得标识的设备
	 * false 不使用IP值得标识的设备
	 *
	 * @param deviceType
	 * @return
	 */
	public static boolean isIpvalue(int deviceType) {
		// True for any isKynet7Plat or isReltek code, plus the listed literals. Of these,
		// 8760–8763 are reached only through this list, since the two delegated tests do not cover
		// them.
		if (
				isKynet7Plat(deviceType) ||
				deviceType == 8752 || deviceType == 8760 || deviceType == 8761 || deviceType == 8762 || deviceType == 8763 ||
				deviceType == 8801 || deviceType == 8802 || deviceType == 8803 || deviceType == 8804
				|| isReltek(deviceType)
				)
			return true;

		return false;
	}
	
	/**
	 * 判断是否是6800设备
	 * 
	 * @param deviceType 设备类型
	 * @return boolean 是6800，返回true；不是6800返回false
	 */
	public static boolean isSICOM6800(int deviceType)
	{
		// Five 62950xx codes plus 8828 and 8829. The 6800 RTK and VTS codes tested below are not
		// in this set.
		if(deviceType == 6295055 || deviceType == 6295056 || deviceType == 6295054 || deviceType == 6295065 || deviceType == 6295066
		   || deviceType == 8828 || deviceType == 8829)
			return true;
		return false;
	}
	
	/**
	 * 判断是否是6800的中文RTK设备
	 * 
	 * @param deviceType 设备类型
	 * @return boolean 是6800的中文RTK设备，返回true；不是返回false
	 */
	public static boolean isSICOM6800_D_RTK(int deviceType)
	{
		// 6295062–6295064, which isReltek picks up through this call.
		if(deviceType == 6295062 || deviceType == 6295063 || deviceType == 6295064)
			return true;
		return false;
	}
	
	/**
	 * 判断是否是6800的中文VTS设备
	 * 
	 * @param deviceType 设备类型
	 * @return boolean 是6800的中文VTS设备，返回true；不是返回false
	 */
	public static boolean isSICOM6800_D_VTS(int deviceType)
	{
		// 6295057–6295059. islldp8802 calls this directly.
		if(deviceType == 6295057 || deviceType == 6295058 || deviceType == 6295059)
			return true;
		return false;
	}
	/**
	 * 判断是否是3320设备，rtl8370系列
	 * 
	 * @param deviceType 设备类型
	 * @return boolean 是rtl8370设备，返回true；不是返回false
	 */
	public static boolean is3320(int deviceType)
	{
		// 486, 2076 and 490 are the values of SICOM6432G_4GX24GE, SICOM6432G_4X8G16GE and
		// SICOM6432G_4X8G16GX.
		if(deviceType == 486 || deviceType == 2076 || deviceType == 490)
			return true;
		return false;
	} 
	
	public static boolean islldp8802(int deviceType)
	{
		// Union of nine family tests and a list of literals. Through isReltek it covers the 6800
		// RTK and _MB codes, and through the direct call the VTS codes, but it does not call
		// isSICOM6800. The literals 0x220c, 0x221D and 0x6004 are the SICOM3012BA_6GX6GE,
		// KIEN2010M and RUBY3A values.
		if(isAquam8012A(deviceType)||
			     isSicom3448G(deviceType) ||
			     isSicom3024G(deviceType) ||
			     isSicom3009AV2(deviceType) ||
			     isSICOM3024GS(deviceType)||
			     isSICOM3000A(deviceType) ||
			     isKynet7Plat(deviceType)||
			     isSicom6896G(deviceType)||
			     deviceType == 3333 || 
			     deviceType == 8752 ||
                 deviceType == 8760 || deviceType == 8761 || deviceType == 8762 || deviceType == 8763 ||
                 deviceType == 8801 || deviceType == 8802 || deviceType == 8803 || deviceType == 8804 ||
			    isSICOM6800_D_VTS(deviceType) ||
			    isReltek(deviceType) || 
			    deviceType == 0x220c
			    || deviceType == 0x221D
			    || deviceType == 0x6004
			    || deviceType == 8350
			    || deviceType == 8351
				|| deviceType == 2231
		  )
			return true;
		return false;
	  
	}
}
