/*
 * Maps numeric EMS event codes to display text. Each code is a group base plus a small offset: the
 * bases are constants of the outer class and the codes live in the nested EventCode class, except
 * the layer-two switch codes, which are plain literals. When the class is initialized, the static
 * block calls addEntity once for each registered code. Each call stores the text that
 * Messages.getString returns for a key of the form "EventCode." plus the constant's name, in one
 * shared static HashMap. from_int is the only public reader: it looks the code up in that map and
 * builds a fallback string when nothing was stored.
 */
package rallevik.ems.common.event;

import java.util.HashMap;

/**
 * EMS 事件定义
 */
public class EmsEvent {

    /**
     * Lookup table from a boxed event code (Integer) to its display text, filled by addEntity
     * during class initialization and read by from_int. It is a raw HashMap, so key and value
     * types are not checked at compile time. from_int casts each value to String, so anything
     * stored here must be a String or that cast throws ClassCastException. This field must stay
     * above the static block: static initializers run in textual order, so below it the field
     * would still be null when the first addEntity call runs, and class initialization would fail.
     */
    private static final HashMap map = new HashMap();

    /**
     * Holds the event code numbers as int constants computed from the outer class's base
     * constants. The bases are declared further down the file, which Java allows because each is a
     * compile-time constant. For the same reason every EventCode value is itself a compile-time
     * constant and is copied into any class that uses it, so a changed base or offset reaches such
     * a class only when that class is recompiled. Every value must be unique across all groups,
     * because addEntity keys the map by the number alone.
     */
    public static class EventCode {
        /**OLT_EQumentRELEVANT*/
        public static final int OLT_MIBRESET = OLTEquipRM_BASE + 1;
        /**
         * OLT equipment events use the 100 block: OLT_MIBRESET is 100 + 1 = 101, and this run
         * continues up to ALARM_DELETE at 100 + 12 = 112. The two alarm codes share the block with
         * the equipment codes, so alarm affirm and alarm delete resolve to 111 and 112.
         */
        public static final int OLT_IP_CHANGE = OLTEquipRM_BASE + 2;
        public static final int OLT_NAME_CHANGE = OLTEquipRM_BASE + 3;
        public static final int OLT_SYNC_TIME = OLTEquipRM_BASE + 4;
        public static final int OLT_MIB_UPLOAD = OLTEquipRM_BASE + 5;
        public static final int OLT_MIB_DOWNLOAD = OLTEquipRM_BASE + 6;
        public static final int OLT_CREATE = OLTEquipRM_BASE + 7;
        public static final int OLT_DELETE = OLTEquipRM_BASE + 8;
        public static final int OLT_SUBNET_CHANGE = OLTEquipRM_BASE + 9;
        public static final int OLT_ATTRIBUTE_CHANGE = OLTEquipRM_BASE + 10;
        public static final int ALARM_AFFIRM = OLTEquipRM_BASE + 11;
        public static final int ALARM_DELETE = OLTEquipRM_BASE + 12;

        /**OLT_CARD*/
        public static final int OLT_CARD_REBOOT = OLT_CARD_BASE + 1;
        /**
         * Card events occupy 201 to 205, from OLT_CARD_REBOOT at 201 to OLT_SLOT_BDGIND at 205.
         */
        public static final int OLT_CARD_CREATE = OLT_CARD_BASE + 2;
        public static final int OLT_CARD_DELETE = OLT_CARD_BASE + 3;
        public static final int OLT_CARD_CREATE_PORTCREAT = OLT_CARD_BASE + 4;
        public static final int OLT_SLOT_BDGIND = OLT_CARD_BASE + 5;

        /**OLT_CARDPRTGRP*/
        public static final int OLT_MANUL_SWICH = OLT_CARDPRTGRP_BASE + 4;
        /**
         * Offsets in this group are not contiguous. OLT_MANUL_SWICH is 300 + 4 = 304 and the next
         * value is 300 + 6 = 306, so no constant in this class takes 301 to 303 or 305. A new code
         * placed in one of those gaps must still not repeat a number used in another group.
         */
        public static final int OLT_FORCE_SWICH = OLT_CARDPRTGRP_BASE + 6;
        public static final int OLT_CARDPRTGRP_CREATE = OLT_CARDPRTGRP_BASE + 7;
        public static final int OLT_CARDPRTGRP_DELETE = OLT_CARDPRTGRP_BASE + 8;

        /**OLT_PHYPORT*/
        public static final int OLT_PHYPORT_DISABLE = OLT_PHYPORT_BASE + 1;
        /**
         * Physical port disable and enable resolve to 401 and 402.
         */
        public static final int OLT_PHYPORT_ENABLE = OLT_PHYPORT_BASE + 2;

        /**OLT_TOPOLOGY*/
        public static final int TOPOLOGY_ODNLINK_CREATE = OLT_TOPOLOGY_BASE + 1;
        /**
         * Topology codes sit in the 1100 block: ODN link create is 1101, splitter create 1102 and
         * ODN link delete 1103.
         */
        public static final int TOPOLOGY_SPLITTER_CREATE = OLT_TOPOLOGY_BASE + 2;
        public static final int TOPOLOGY_ODNLINK_DELETE = OLT_TOPOLOGY_BASE + 3;

        /**OLT_CLOCK事件*/
        public static final int OLT_CLOCK_FORCE_CANCEL = OLT_CLOCK_BASE + 1;
        /**
         * Clock codes run from OLT_CLOCK_FORCE_CANCEL at 601 to OLT_CLOCKUNSELECT_CREATE at 609,
         * which keeps them below OLT_SERVICE_BASE at 700.
         */
        public static final int OLT_CLOCK_FORCE_KEEP = OLT_CLOCK_BASE + 2;
        public static final int OLT_CLOCK_FORCE_FREE = OLT_CLOCK_BASE + 3;
        public static final int OLT_CLOCK_LOCKOUT = OLT_CLOCK_BASE + 4;
        public static final int OLT_CLOCKREF_FORCE_SWITCH = OLT_CLOCK_BASE + 5;
        public static final int OLT_CLOCKREF_MANUL_SWITCH = OLT_CLOCK_BASE + 6;
        public static final int OLT_CLOCKREF_DELETE = OLT_CLOCK_BASE + 7;
        public static final int OLT_CLOCKREF_MODIFY = OLT_CLOCK_BASE + 8;
        public static final int OLT_CLOCKUNSELECT_CREATE = OLT_CLOCK_BASE + 9;

        /**ONT_EQUIPMENTRELEVANT事件*/
        public static final int ONT_PASSWORD_CHANGE = ONTEquipRM_BASE + 1;
        /**
         * ONT equipment codes start at 2100: ONT_PASSWORD_CHANGE is 2101 and ONT_SERIALNUM is
         * 2111, eleven codes in all.
         */
        public static final int ONT_DISABLE = ONTEquipRM_BASE + 2;
        public static final int ONT_ENABLE = ONTEquipRM_BASE + 3;
        public static final int ONT_REBOOT = ONTEquipRM_BASE + 4;
        public static final int ONT_MIB_RESET = ONTEquipRM_BASE + 5;
        public static final int ONT_MIB_UPLOAD = ONTEquipRM_BASE + 6;
        public static final int ONT_POS_CHANGE = ONTEquipRM_BASE + 7;
        public static final int ONT_CREATE = ONTEquipRM_BASE + 8;
        public static final int ONT_DELETE = ONTEquipRM_BASE + 9;
        public static final int ONT_CATV = ONTEquipRM_BASE + 10;
        public static final int ONT_SERIALNUM = ONTEquipRM_BASE + 11;

        /**OLT_SERVICE*/
        public static final int OLT_SERVICE_MACBRIDAGEPORT_AGE_SET = OLT_SERVICE_BASE + 5;  //MAC绑定端口老化
        /**
         * OLT service codes begin at offset 5, so the first one,
         * OLT_SERVICE_MACBRIDAGEPORT_AGE_SET, is 705 and OLT_SERVICE_VP_CREATE is 706. The group
         * ends with OLT_PONPPTP_ACTION_SET at 710.
         */
        public static final int OLT_SERVICE_VP_CREATE = OLT_SERVICE_BASE + 6;  //创建虚拟通道
        public static final int OLT_SERVICE_VP_DELETE = OLT_SERVICE_BASE + 7;  //删除虚拟通道
        public static final int OLT_SERVICE_BANDWIDTH_SET = OLT_SERVICE_BASE + 8;  //设置虚拟通道带宽
        public static final int OLT_SERVICE_TRAFFICDESC_SET = OLT_SERVICE_BASE + 9;  //设置虚拟通道信元流控
        public static final int OLT_PONPPTP_ACTION_SET = OLT_SERVICE_BASE + 10;  //PON口复位/强制倒换

        /**ONT_SERVICE*/
        public static final int ONT_SERVICE_ATMPORTBRIDGE_CHANGE = ONT_SERVICE_BASE + 1;  //桥终端口ATM/以太网桥设置
        /**
         * ONT service codes run without gaps from 2401 up to ONT_SERVICE_MAC_FILTER_CLEAR at 2400
         * + 37 = 2437. Enable and disable, create and delete, and on and off each get their own
         * code, so a consumer tells the two directions of one action apart by number alone.
         */
        public static final int ONT_SERVICE_CREATE = ONT_SERVICE_BASE + 2;  //新建业务
        public static final int ONT_SERVICE_DELETE = ONT_SERVICE_BASE + 3;  //删除业务
        public static final int ONT_SERVICE_ETHUNI_ENABLE = ONT_SERVICE_BASE + 4;  //设置以太网端口可用
        public static final int ONT_SERVICE_ETHUNI_DISABLE = ONT_SERVICE_BASE + 5;  //设置以太网端口不可用
        public static final int ONT_SERVICE_CESUNI_ENABLE = ONT_SERVICE_BASE + 6;  //设置CES端口可用
        public static final int ONT_SERVICE_CESUNI_DISABLE = ONT_SERVICE_BASE + 7;  //设置CES端口不可用
        public static final int ONT_SERVICE_BPON_UNI_ENABLE = ONT_SERVICE_BASE + 8;  //设置BPON 用户端口可用
        public static final int ONT_SERVICE_BPON_UNI_DISABLE = ONT_SERVICE_BASE + 9;  //设置BPON用户端口不可用
        public static final int ONT_SERVICE_PHYALARM_OFF = ONT_SERVICE_BASE + 10; //解除隐藏ALARM
        public static final int ONT_SERVICE_PHYALARM_ON = ONT_SERVICE_BASE + 11; //设置隐藏ALARM
        public static final int ONT_SERVICE_ATM_FCS_FORWORD = ONT_SERVICE_BASE + 12; //设置ATM帧校验序列(FCS)的丢弃方式为不丢弃
        public static final int ONT_SERVICE_ATM_FCS_DISCARD = ONT_SERVICE_BASE + 13; //设置ATM帧校验序列(FCS)的丢弃方式为丢弃
        public static final int ONT_SERVICE_VLAN_UNTAG_RECIEVE = ONT_SERVICE_BASE + 14; //设置对无标记帧的接收处理为接收
        public static final int ONT_SERVICE_VLAN_UNTAG_DISCARD = ONT_SERVICE_BASE + 15; //设置对无标记帧的接收处理为丢弃
        public static final int ONT_SERVICE_VLAN_UNTAG_FORWORAD = ONT_SERVICE_BASE + 16; // 设置无标记帧的输出方式为转发
        public static final int ONT_SERVICE_VP_CREATE = ONT_SERVICE_BASE + 17; //创建虚拟通道
        public static final int ONT_SERVICE_VP_DELETE = ONT_SERVICE_BASE + 18; //删除虚拟通道
        public static final int ONT_SERVICE_VCC_CREATE = ONT_SERVICE_BASE + 19; //创建虚拟链路
        public static final int ONT_SERVICE_VCC_DELETE = ONT_SERVICE_BASE + 20; //删除虚拟链路
        public static final int ONT_SERVICE_THRESHOLD_CREATE = ONT_SERVICE_BASE + 21; //创建阈值
        public static final int ONT_SERVICE_THRESHOLD_DELETE = ONT_SERVICE_BASE + 22; //删除阈值
        public static final int ONT_SERVICE_PERF_CREATE = ONT_SERVICE_BASE + 23; //创建性能监视
        public static final int ONT_SERVICE_PERF_DELETE = ONT_SERVICE_BASE + 24; //删除性能监视
        public static final int ONT_SERVICE_MACPORT_CREATE = ONT_SERVICE_BASE + 25; //创建MAC地址绑定端口
        public static final int ONT_SERVICE_MACPORT_DELETE = ONT_SERVICE_BASE + 26; //删除MAC地址绑定端口
        public static final int ONT_SERVICE_MACFILTER_CREATE = ONT_SERVICE_BASE + 27; //创建MAC地址过滤
        public static final int ONT_SERVICE_MACFILTER_DELETE = ONT_SERVICE_BASE + 28; //删除MAC地址过滤
        public static final int ONT_SERVICE_VLANTAG_CREATE = ONT_SERVICE_BASE + 29; //创建VLAN Tag
        public static final int ONT_SERVICE_VLANTAG_DELETE = ONT_SERVICE_BASE + 30; //删除VLAN Tag
        public static final int ONT_SERVICE_VLANFILTER_CREATE = ONT_SERVICE_BASE + 31; //创建VLAN过滤
        public static final int ONT_SERVICE_VLANFILTER_DELETE = ONT_SERVICE_BASE + 32; //删除VLAN过滤
        public static final int ONT_SERVICE_ETHUNI_CHANGE = ONT_SERVICE_BASE + 33; //修改以太网设置
        public static final int ONT_SERVICE_CESUNI_CHANGE = ONT_SERVICE_BASE + 34; //修改CES设置
        public static final int ONT_SERVICE_POTSUNI_ADSTATE = ONT_SERVICE_BASE + 35; //设置POTSUNI管理状态
        public static final int ONT_SERVICE_POTSUNI_CFG = ONT_SERVICE_BASE + 36; //设置POTSUNI配置
        public static final int ONT_SERVICE_MAC_FILTER_CLEAR = ONT_SERVICE_BASE + 37; //清除UNI动态学习的MAC地址
        /**
         * This code and the next two jump to offset 51, giving 2451, 2452 and 2453, so no constant
         * in this group uses 2438 to 2450. A new ONT service code must stay below the next base,
         * ONT_MACBRIDGE_BASE at 2500.
         */
        public static final int ONT_SERVICE_TD_SET = ONT_SERVICE_BASE + 51;
        public static final int ONT_SERVICE_Nx64_CREATE = ONT_SERVICE_BASE + 52; //创建Nx64
        public static final int ONT_SERVICE_Nx64_DELETE = ONT_SERVICE_BASE + 53; //删除Nx64

        /**ALARMATTR*/
        public static final int ALARMATTR_CREATE = ALARMATTR_BASE + 1;
        /**
         * Alarm attribute codes run from 5101 to 5105, with ALARMATTR_CHANGELEVEL last at 5105.
         */
        public static final int ALARMATTR_DELETE = ALARMATTR_BASE + 2;
        public static final int ALARMATTR_SHIELD = ALARMATTR_BASE + 3;
        public static final int ALARMATTR_UNSHIELD = ALARMATTR_BASE + 4;
        public static final int ALARMATTR_CHANGELEVEL = ALARMATTR_BASE + 5;

        /**OLT_PERFATTR*/
        public static final int OLT_PERFATTR_CREATE = OLT_PERFATTR_BASE + 1;
        /**
         * OLT performance attribute codes resolve to 4101 through 4104.
         */
        public static final int OLT_PERFATTR_DELETE = OLT_PERFATTR_BASE + 2;
        public static final int OLT_PERFATTR_CHANGEGATHERTIME = OLT_PERFATTR_BASE + 3;
        public static final int OLT_PERFATTR_CHANGETHRESHOLD = OLT_PERFATTR_BASE + 4;
        /**
         * These two sit with the OLT performance codes but use ONT_PERFATTR_BASE. So
         * ONT_PERFATTR_CHANGEGATHERTIME is 4200 + 1 = 4201 and ONT_PERFATTR_CHANGETHRESHOLD is
         * 4202, while their OLT counterparts with the same names are 4103 and 4104.
         */
        public static final int ONT_PERFATTR_CHANGEGATHERTIME = ONT_PERFATTR_BASE + 1;
        public static final int ONT_PERFATTR_CHANGETHRESHOLD = ONT_PERFATTR_BASE + 2;

        /**USERACCOUNT*/
        public static final int USERACCOUNT_LOGIN = USERACCOUNTRM_BASE + 1;
        /**
         * User account codes occupy 6101 to 6114, from USERACCOUNT_LOGIN at 6101 through
         * SERVER_EXIT at 6114. The CORBA user login codes and the server exit code share this
         * block with the account codes.
         */
        public static final int USERACCOUNT_LOGOUT = USERACCOUNTRM_BASE + 2;
        public static final int USERACCOUNT_SETUAM = USERACCOUNTRM_BASE + 3;
        public static final int USERACCOUNT_KICKOUT = USERACCOUNTRM_BASE + 4;
        public static final int USERACCOUNT_SETUSERSTATUS = USERACCOUNTRM_BASE + 5;
        public static final int USERACCOUNT_LOCK = USERACCOUNTRM_BASE + 6;
        public static final int USERACCOUNT_UNLOCK = USERACCOUNTRM_BASE + 7;
        public static final int USERACCOUNT_CREATE = USERACCOUNTRM_BASE + 8;
        public static final int USERACCOUNT_DELETE = USERACCOUNTRM_BASE + 9;
        public static final int USERACCOUNT_ILLEGAL_LOGIN = USERACCOUNTRM_BASE + 10;
        public static final int CORBAUSER_LOGIN = USERACCOUNTRM_BASE + 11;
        public static final int CORBAUSER_ILLEGAL_LOGIN = USERACCOUNTRM_BASE + 12;
        public static final int CORBAUSER_LOGOUT = USERACCOUNTRM_BASE + 13;
        public static final int SERVER_EXIT = USERACCOUNTRM_BASE + 14;

        /**OLT_SWIMAGERM*/
        public static final int SW_SECTION_DOWNLOAD = OLT_SWIMAGERM_BASE + 1;
        /**
         * Software image events resolve to 501 through 510, with SW_SECTION_DOWNLOAD at 501 and
         * SW_COPYIMAGE at 510.
         */
        public static final int SW_DOWNLOAD_FAILED = OLT_SWIMAGERM_BASE + 2;
        public static final int SW_SECTIONNUM_NOTIFY = OLT_SWIMAGERM_BASE + 3;
        public static final int SW_DOWNLOAD_END = OLT_SWIMAGERM_BASE + 4;
        public static final int SW_DOWNLOAD_END_FAILED = OLT_SWIMAGERM_BASE + 5;
        public static final int SW_DOWNLOAD_START = OLT_SWIMAGERM_BASE + 6;
        public static final int SW_DOWNLOAD_CANCEL = OLT_SWIMAGERM_BASE + 7;
        public static final int SW_ACTIVE = OLT_SWIMAGERM_BASE + 8;
        public static final int SW_COMMIT = OLT_SWIMAGERM_BASE + 9;
        public static final int SW_COPYIMAGE = OLT_SWIMAGERM_BASE + 10;

        /**ONT_SCHEDULE*/
        public static final int ONT_SCHEDULE_CREATE = ONT_SCHEDULE_BASE + 1;
        /**
         * ONT schedule and update queue codes resolve to 2701 through 2710.
         */
        public static final int ONT_SCHEDULE_MODIFY = ONT_SCHEDULE_BASE + 2;
        public static final int ONT_SCHEDULE_DELETE = ONT_SCHEDULE_BASE + 3;
        public static final int ONT_SCHEDULE_TIME_SET = ONT_SCHEDULE_BASE + 4;
        public static final int ONT_ADD_INTO_UPDATE_QUEUE = ONT_SCHEDULE_BASE + 5;
        public static final int ONT_REMOVE_FROM_UPDATE_QUEUE = ONT_SCHEDULE_BASE + 6;
        public static final int ONT_UPDATE_QUEUE_CLEAR = ONT_SCHEDULE_BASE + 7;
        public static final int ONT_SCHEDULE_EXECUTE = ONT_SCHEDULE_BASE + 8;
        public static final int ONT_SCHEDULE_DOWNLAOD_SUCCESS = ONT_SCHEDULE_BASE + 9;
        public static final int ONT_SCHEDULE_DOWNLAOD_FAIL = ONT_SCHEDULE_BASE + 10;

        /**DB*/
        public static final int DB_EXPORT = DB_MAINTAIN_BASE + 1;
        /**
         * Database maintenance codes resolve to 6201 through 6208. NC_CHANGE (6207) and
         * SUBNETEMAILUSER_CHANGE (6208) share this block.
         */
        public static final int DB_IMPORT = DB_MAINTAIN_BASE + 2;
        public static final int DB_BACKUP = DB_MAINTAIN_BASE + 3;
        public static final int DB_RESTORE = DB_MAINTAIN_BASE + 4;
        public static final int DB_DATA_OVERFLOW = DB_MAINTAIN_BASE + 5;
        public static final int DB_CLEARUP = DB_MAINTAIN_BASE + 6;
        public static final int NC_CHANGE = DB_MAINTAIN_BASE + 7;
        public static final int SUBNETEMAILUSER_CHANGE = DB_MAINTAIN_BASE + 8;

        /**OLT_V5INTERFACE*/
        public static final int V5_INTERFACE_CREAT = OLT_V5INTERFACE_BASE + 1;
        /**
         * V5 interface codes resolve to 3101 through 3107, for example V5_INTERFACE_START at 3106
         * and V5_INTERFACE_STOP at 3107.
         */
        public static final int V5_INTERFACE_DELETE = OLT_V5INTERFACE_BASE + 2;
        public static final int V5_INTERFACE_SET_AUTOLINKCHK = OLT_V5INTERFACE_BASE + 3;
        public static final int V5_INTERFACE_SET_INFO = OLT_V5INTERFACE_BASE + 4;
        public static final int V5_INTERFACE_SET_USEFLAG = OLT_V5INTERFACE_BASE + 5;
        public static final int V5_INTERFACE_START = OLT_V5INTERFACE_BASE + 6;
        public static final int V5_INTERFACE_STOP = OLT_V5INTERFACE_BASE + 7;

        /**OLT_V5LINK全局定义*/
        public static final int V5_TTP_CREATE_DEFAULT = OLT_V5LINK_BASE + 1;
        /**
         * The V5 link codes derived from OLT_V5LINK_BASE resolve to 3201 through 3207.
         */
        public static final int V5_TTP_DELETE_DEFAULT = OLT_V5LINK_BASE + 2;
        public static final int V5_TTP_ADDTOIF = OLT_V5LINK_BASE + 3;
        public static final int V5_TTP_REMOVEFROMIF = OLT_V5LINK_BASE + 4;
        public static final int V5_TTP_DEFERED_BLOCK = OLT_V5LINK_BASE + 5;
        public static final int V5_TTP_UNDEFERED_BLOCK = OLT_V5LINK_BASE + 6;
        public static final int V5_TTP_UNBLOCK = OLT_V5LINK_BASE + 7;
        public static final int V5_TTP_LINKID_CHECK = OLT_V5_BASE + 8;

        /**OLT_V5CC（C通道）*/
        public static final int V5_CCH_CREATE = OLT_V5CC_BASE + 1;
        /**
         * C-channel codes resolve to 3301, 3302 and 3303.
         */
        public static final int V5_CCH_DELETE = OLT_V5CC_BASE + 2;
        public static final int V5_CCH_SET_LOGICID = OLT_V5CC_BASE + 3;

        /**OLT_V5PRTGRP*/
        public static final int V5_PRTGRP_CREATE = OLT_V5PRG_BASE + 1;
        /**
         * Protection group codes are derived from OLT_V5PRG_BASE, so they resolve to 3701 through
         * 3704.
         */
        public static final int V5_PRTGRP_DELETE = OLT_V5PRG_BASE + 2;
        public static final int V5_PRTGRP_UNIT_CREATE = OLT_V5PRG_BASE + 3;
        public static final int V5_PRTGRP_UNIT_DELETE = OLT_V5PRG_BASE + 4;

        /**OLT_PSTNUSERPORT*/
        public static final int V5_PSTN_USERPORT_CREATE = OLT_PSTNUSERPORT_BASE + 1;
        /**
         * PSTN user port codes resolve to 3401 through 3407.
         */
        public static final int V5_PSTN_USERPORT_DELETE = OLT_PSTNUSERPORT_BASE + 2;
        public static final int V5_PSTN_USERPORT_SET_INFO = OLT_PSTNUSERPORT_BASE + 3;
        public static final int V5_PSTN_USERPORT_SET_PORTTYPE_OR_TELNUM = OLT_PSTNUSERPORT_BASE + 4;
        public static final int V5_PSTN_USERPORT_BLOCK = OLT_PSTNUSERPORT_BASE + 5;
        public static final int V5_PSTN_USERPORT_UNBLOCK = OLT_PSTNUSERPORT_BASE + 6;
        public static final int V5_PSTN_USERPORT_USEFLAG_SET = OLT_PSTNUSERPORT_BASE + 7;

        /**OLT_V5DYNAMICVP*/
        public static final int V5_INTERFACE_DELETE_VP = OLT_V5DYNAMICVP_BASE + 1;

        /**OLT_V5CALLDATA*/
        public static final int V5_CALLDATAMGR_CHANGE = OLT_V5CALLDATA_BASE + 1;

        /**SUBNET*/
        public static final int SUBNET_CREATE = SUBNET_MAINTAIN_BASE + 1;
        /**
         * Subnet maintenance codes resolve to 6301 through 6305.
         */
        public static final int SUBNET_DELETE = SUBNET_MAINTAIN_BASE + 2;
        public static final int SUBNET_SUBNET_CHANGE = SUBNET_MAINTAIN_BASE + 3;
        public static final int SUBNETMANAGER_DELETE = SUBNET_MAINTAIN_BASE + 4;
        public static final int SUBNETMANAGER_DELETE_RIGHT = SUBNET_MAINTAIN_BASE + 5;

        /**二层交换机定义*/
        public static final int OLT_SwitchGlobalConf_CHANGE = 1201;
        public static final int OLT_SWITCHPORT_BASEFEATURE = 1202;
        public static final int OLT_SWITCHPORT_TRUNK_BASEFEATURE = 1203;
        public static final int OLT_SWITCHPORT_FLOWCTRL = 1204;
        public static final int OLT_SWITCHPORT_VLAN = 1205;
        public static final int OLT_SWITCHVLAN_CREATE = 1206;
        public static final int OLT_SWITCHVLAN_DELETE = 1207;
        public static final int OLT_SWITCHVLAN_CHANGE = 1208;
        public static final int OLT_SWITCHVLAN_ADDPORT = 1209;
        public static final int OLT_SWITCHVLAN_DELETEPORT = 1210;
        public static final int OLT_SWITCHVLANTRANSLATE_CREATE = 1211;
        public static final int OLT_SWITCHVLANTRANSLATE_DELETE = 1212;
        public static final int OLT_SWITCHFDB_CREATE = 1213;
        public static final int OLT_SWITCHFDB_DELETE = 1214;
        public static final int OLT_SWITCHFDB_SET = 1215;
        public static final int OLT_SWITCHCOS_CHANGE = 1216;
        public static final int OLT_SWITCHSTP_CHANGE = 1217;
        public static final int OLT_SWITCHSTPPORT_CHANGE = 1218;
        public static final int OLT_SWITCHSTPPORT_MODE_CHANGE = 1219;
        public static final int OLT_TRUNK_CREATE = 1220;
        public static final int OLT_TRUNK_DELETE = 1221;
        public static final int OLT_SWITCHIGMP_CHANGE = 1222;
    }

    /**
     * Registers the text for one code. The int is boxed into an Integer so it can serve as a key
     * of the raw map. HashMap.put replaces any earlier value under the same key, so when one
     * number is registered twice, from_int returns the text from the later call. A null message is
     * stored as given, and from_int then returns its fallback for that code, because a stored null
     * and an absent key look the same to it. The method is private and only the static block calls
     * it, so nothing writes to the map after class initialization.
     */
    private static void addEntity(int eventCode, Object message) {
        map.put(new Integer(eventCode), message);
    }

    /**
     * Returns display text for an event code. A code with no registered entry yields a fallback
     * text that carries the number, for example "UnKnown Event(event code = 9999)", rather than
     * null. This applies both to numbers never defined and to constants that exist in EventCode
     * but were not added in the static block. For a registered code, the stored text, already
     * translated by addEntity's caller, is returned as is.
     */
    public static String from_int(int eventCode) {
        // The lookup uses a freshly boxed Integer. HashMap matches keys through equals and
        // hashCode, which for Integer compare the int value, so the lookup finds the entry
        // addEntity stored under a different Integer object. The cast throws ClassCastException if
        // a value other than a String was ever stored.
        String s = (String) map.get(new Integer(eventCode));
        if (s == null) {
            // The fallback is assembled by string concatenation on each call, so any int is shown
            // as is; for example from_int(0) returns "UnKnown Event(event code = 0)" and a
            // negative code keeps its minus sign. This text is fixed English and does not pass
            // through Messages.
            return "UnKnown Event(event code = " + eventCode + ")";
        }
        // The registered text is returned directly. Together with the fallback above, this means
        // from_int never returns null.
        return s;
    }

    /**OLT_EQumentRELEVANT*/
    public static final int OLTEquipRM_BASE = 100;

    /**OLT_CARD*/
    public static final int OLT_CARD_BASE = 200;

    /**
     * Group bases are spaced 100 apart, so each group can use offsets 1 to 99 before running into
     * the next group. For example, offset 101 on OLT_CARDPRTGRP_BASE would give 401, the value of
     * OLT_PHYPORT_DISABLE. EventCode reads these values at compile time, so declaring them after
     * EventCode does not change its results.
     */
    public static final int OLT_CARDPRTGRP_BASE = 300;
    public static final int OLT_PHYPORT_BASE = 400;
    public static final int OLT_SWIMAGERM_BASE = 500;
    public static final int OLT_CLOCK_BASE = 600;
    public static final int OLT_SERVICE_BASE = 700;
    public static final int OLT_MACBRIDGE_BASE = 800;
    public static final int OLT_TDCONFIG_BASE = 900;
    public static final int OLT_AGENTUSER_BASE = 1000;
    public static final int OLT_TOPOLOGY_BASE = 1100;
    public static final int OLT_DATASERVICE_BASE = 1200;
    public static final int ONTEquipRM_BASE = 2100;
    public static final int ONT_SWIMAGERM_BASE = 2200;
    public static final int ONT_UNICONFIG_BASE = 2300;
    public static final int ONT_SERVICE_BASE = 2400;
    public static final int ONT_MACBRIDGE_BASE = 2500;
    public static final int ONT_TDCONFIG_BASE = 2600;
    public static final int ONT_SCHEDULE_BASE = 2700;
    public static final int OLT_V5_BASE = 3000;
    public static final int OLT_V5INTERFACE_BASE = 3100;
    public static final int OLT_V5LINK_BASE = 3200;
    public static final int OLT_V5CC_BASE = 3300;
    public static final int OLT_PSTNUSERPORT_BASE = 3400;
    public static final int OLT_V5SINGALMONITOR_BASE = 3500;
    public static final int OLT_V5SINGALSTATISTIC_BASE = 3600;
    public static final int OLT_V5PRG_BASE = 3700;
    public static final int OLT_V5DYNAMICVP_BASE = 3800;
    public static final int OLT_V5CALLDATA_BASE = 3900;
    /**
     * The separate OLT and ONT performance bases, 4100 and 4200, keep the two sets of performance
     * attribute codes apart even where their offsets repeat; offset 1 gives 4101 on one side and
     * 4201 on the other.
     */
    public static final int OLT_PERFATTR_BASE = 4100;
    public static final int ONT_PERFATTR_BASE = 4200;
    public static final int ALARMATTR_BASE = 5100;
    public static final int ENVALARM_BASE = 5200;
    /**
     * The bases from 6100 upward hold the management-side groups in EventCode: user accounts at
     * 6100, database maintenance at 6200 and subnet maintenance at 6300.
     */
    public static final int USERACCOUNTRM_BASE = 6100;
    public static final int DB_MAINTAIN_BASE = 6200;
    public static final int SUBNET_MAINTAIN_BASE = 6300;
    public static final int EMAIL_MAINTAIN_BASE = 6400;

    static {
        /**OLT_EQumentRELEVANT*/
        addEntity(EventCode.OLT_IP_CHANGE, Messages.getString("EventCode.OLT_IP_CHANGE"));
        // The static block runs once, at class initialization, after map has been created above
        // it. Each call pairs a code with the text Messages.getString gives for the key
        // "EventCode." plus the constant's name. That key is a hand-written literal, so renaming a
        // constant leaves its key as it was. Call order within the block does not affect lookups,
        // because distinct codes are distinct keys; OLT_IP_CHANGE (102) is registered before
        // OLT_MIBRESET (101), for instance.
        addEntity(EventCode.OLT_NAME_CHANGE, Messages.getString("EventCode.OLT_NAME_CHANGE"));
        addEntity(EventCode.OLT_SYNC_TIME, Messages.getString("EventCode.OLT_SYNC_TIME"));
        addEntity(EventCode.OLT_MIBRESET, Messages.getString("EventCode.OLT_MIBRESET"));
        addEntity(EventCode.OLT_MIB_UPLOAD, Messages.getString("EventCode.OLT_MIB_UPLOAD"));
        addEntity(EventCode.OLT_MIB_DOWNLOAD, Messages.getString("EventCode.OLT_MIB_DOWNLOAD"));
        addEntity(EventCode.OLT_CREATE, Messages.getString("EventCode.OLT_CREATE"));
        addEntity(EventCode.OLT_DELETE, Messages.getString("EventCode.OLT_DELETE"));
        addEntity(EventCode.OLT_SUBNET_CHANGE, Messages.getString("EventCode.OLT_SUBNET_CHANGE"));
        addEntity(EventCode.OLT_ATTRIBUTE_CHANGE, Messages.getString("EventCode.OLT_ATTRIBUTE_CHANGE"));
        addEntity(EventCode.ALARM_AFFIRM, Messages.getString("EventCode.ALARM_AFFIRM"));
        addEntity(EventCode.ALARM_DELETE, Messages.getString("EventCode.ALARM_DELETE"));


        /**OLT_CARD*/
        addEntity(EventCode.OLT_CARD_CREATE, Messages.getString("EventCode.OLT_CARD_CREATE"));
        // If any Messages.getString call in this block throws, class initialization fails. The
        // first use of EmsEvent, including a from_int call, then gets ExceptionInInitializerError
        // and later uses get NoClassDefFoundError, so no code gets its text at all.
        addEntity(EventCode.OLT_CARD_DELETE, Messages.getString("EventCode.OLT_CARD_DELETE"));
        addEntity(EventCode.OLT_CARD_REBOOT, Messages.getString("EventCode.OLT_CARD_REBOOT"));
        addEntity(EventCode.OLT_CARD_CREATE_PORTCREAT, Messages.getString("EventCode.OLT_CARD_CREATE_PORTCREAT"));
        addEntity(EventCode.OLT_SLOT_BDGIND, Messages.getString("EventCode.OLT_SLOT_BDGIND"));


        /**OLT_CARDPRTGRP*/
        addEntity(EventCode.OLT_MANUL_SWICH, Messages.getString("EventCode.OLT_MANUL_SWICH"));
        // Switch-over codes 304 and 306 are registered together with the card protection group
        // create and delete codes, 307 and 308.
        addEntity(EventCode.OLT_FORCE_SWICH, Messages.getString("EventCode.OLT_FORCE_SWICH"));
        addEntity(EventCode.OLT_CARDPRTGRP_CREATE, Messages.getString("EventCode.OLT_CARDPRTGRP_CREATE"));
        addEntity(EventCode.OLT_CARDPRTGRP_DELETE, Messages.getString("EventCode.OLT_CARDPRTGRP_DELETE"));

        /**OLT_PHYPORT*/
        addEntity(EventCode.OLT_PHYPORT_DISABLE, Messages.getString("EventCode.OLT_PHYPORT_DISABLE"));
        addEntity(EventCode.OLT_PHYPORT_ENABLE, Messages.getString("EventCode.OLT_PHYPORT_ENABLE"));

        /**OLT_TOPOLOGY*/
        addEntity(EventCode.TOPOLOGY_ODNLINK_CREATE, Messages.getString("EventCode.TOPOLOGY_ODNLINK_CREATE"));
        // Topology texts are registered under 1101, 1103 and 1102, an order that does not matter
        // for a hash lookup.
        addEntity(EventCode.TOPOLOGY_ODNLINK_DELETE, Messages.getString("EventCode.TOPOLOGY_ODNLINK_DELETE"));
        addEntity(EventCode.TOPOLOGY_SPLITTER_CREATE, Messages.getString("EventCode.TOPOLOGY_SPLITTER_CREATE"));

        /**ONT_EQUIPMENTRELEVANT*/
        addEntity(EventCode.ONT_CREATE, Messages.getString("EventCode.ONT_CREATE"));
        // The ONT equipment texts for 2101 to 2111 are registered in this run, one call for each
        // of the eleven codes.
        addEntity(EventCode.ONT_DELETE, Messages.getString("EventCode.ONT_DELETE"));
        addEntity(EventCode.ONT_PASSWORD_CHANGE, Messages.getString("EventCode.ONT_PASSWORD_CHANGE"));
        addEntity(EventCode.ONT_DISABLE, Messages.getString("EventCode.ONT_DISABLE"));
        addEntity(EventCode.ONT_REBOOT, Messages.getString("EventCode.ONT_REBOOT"));
        addEntity(EventCode.ONT_ENABLE, Messages.getString("EventCode.ONT_ENABLE"));
        addEntity(EventCode.ONT_MIB_RESET, Messages.getString("EventCode.ONT_MIB_RESET"));
        addEntity(EventCode.ONT_MIB_UPLOAD, Messages.getString("EventCode.ONT_MIB_UPLOAD"));
        addEntity(EventCode.ONT_CATV, Messages.getString("EventCode.ONT_CATV"));
        addEntity(EventCode.ONT_SERIALNUM, Messages.getString("EventCode.ONT_SERIALNUM"));
        addEntity(EventCode.ONT_POS_CHANGE, Messages.getString("EventCode.ONT_POS_CHANGE"));

        /**USERACCOUNT*/
        addEntity(EventCode.USERACCOUNT_LOGIN, Messages.getString("EventCode.USERACCOUNT_LOGIN"));
        // Texts for USERACCOUNT_LOGIN through USERACCOUNT_ILLEGAL_LOGIN, codes 6101 to 6110, are
        // registered here, one call for each of the ten.
        addEntity(EventCode.USERACCOUNT_LOGOUT, Messages.getString("EventCode.USERACCOUNT_LOGOUT"));
        addEntity(EventCode.USERACCOUNT_KICKOUT, Messages.getString("EventCode.USERACCOUNT_KICKOUT"));
        addEntity(EventCode.USERACCOUNT_SETUAM, Messages.getString("EventCode.USERACCOUNT_SETUAM"));
        addEntity(EventCode.USERACCOUNT_SETUSERSTATUS, Messages.getString("EventCode.USERACCOUNT_SETUSERSTATUS"));
        addEntity(EventCode.USERACCOUNT_LOCK, Messages.getString("EventCode.USERACCOUNT_LOCK"));
        addEntity(EventCode.USERACCOUNT_UNLOCK, Messages.getString("EventCode.USERACCOUNT_UNLOCK"));
        addEntity(EventCode.USERACCOUNT_CREATE, Messages.getString("EventCode.USERACCOUNT_CREATE"));
        addEntity(EventCode.USERACCOUNT_DELETE, Messages.getString("EventCode.USERACCOUNT_DELETE"));
        addEntity(EventCode.USERACCOUNT_ILLEGAL_LOGIN, Messages.getString("EventCode.USERACCOUNT_ILLEGAL_LOGIN"));

        // CORBA user login and logout (6111 and 6113) and SERVER_EXIT (6114) are registered in the
        // user-account block.
        addEntity(EventCode.CORBAUSER_LOGIN, Messages.getString("EventCode.CORBAUSER_LOGIN"));
        addEntity(EventCode.CORBAUSER_LOGOUT, Messages.getString("EventCode.CORBAUSER_LOGOUT"));
        addEntity(EventCode.SERVER_EXIT, Messages.getString("EventCode.SERVER_EXIT"));


        /**OLT_SWIMAGERM*/
        addEntity(EventCode.SW_ACTIVE, Messages.getString("EventCode.SW_ACTIVE"));
        // All ten software image codes, 501 to 510, get their texts in this run, registered in an
        // order unrelated to their numbers.
        addEntity(EventCode.SW_COMMIT, Messages.getString("EventCode.SW_COMMIT"));
        addEntity(EventCode.SW_COPYIMAGE, Messages.getString("EventCode.SW_COPYIMAGE"));
        addEntity(EventCode.SW_DOWNLOAD_CANCEL, Messages.getString("EventCode.SW_DOWNLOAD_CANCEL"));
        addEntity(EventCode.SW_DOWNLOAD_END, Messages.getString("EventCode.SW_DOWNLOAD_END"));
        addEntity(EventCode.SW_DOWNLOAD_END_FAILED, Messages.getString("EventCode.SW_DOWNLOAD_END_FAILED"));
        addEntity(EventCode.SW_DOWNLOAD_FAILED, Messages.getString("EventCode.SW_DOWNLOAD_FAILED"));
        addEntity(EventCode.SW_DOWNLOAD_START, Messages.getString("EventCode.SW_DOWNLOAD_START"));
        addEntity(EventCode.SW_SECTION_DOWNLOAD, Messages.getString("EventCode.SW_SECTION_DOWNLOAD"));
        addEntity(EventCode.SW_SECTIONNUM_NOTIFY, Messages.getString("EventCode.SW_SECTIONNUM_NOTIFY"));

        /** ONT_SCHEDULE*/
        addEntity(EventCode.ONT_SCHEDULE_CREATE, Messages.getString("EventCode.ONT_SCHEDULE_CREATE"));
        // Each of the ten ONT schedule and update queue codes, 2701 to 2710, gets a text here. The
        // message keys copy the constant names letter for letter.
        addEntity(EventCode.ONT_SCHEDULE_MODIFY, Messages.getString("EventCode.ONT_SCHEDULE_MODIFY"));
        addEntity(EventCode.ONT_SCHEDULE_DELETE, Messages.getString("EventCode.ONT_SCHEDULE_DELETE"));
        addEntity(EventCode.ONT_SCHEDULE_TIME_SET, Messages.getString("EventCode.ONT_SCHEDULE_TIME_SET"));
        addEntity(EventCode.ONT_ADD_INTO_UPDATE_QUEUE, Messages.getString("EventCode.ONT_ADD_INTO_UPDATE_QUEUE"));
        addEntity(EventCode.ONT_REMOVE_FROM_UPDATE_QUEUE, Messages.getString("EventCode.ONT_REMOVE_FROM_UPDATE_QUEUE"));
        addEntity(EventCode.ONT_UPDATE_QUEUE_CLEAR, Messages.getString("EventCode.ONT_UPDATE_QUEUE_CLEAR"));
        addEntity(EventCode.ONT_SCHEDULE_EXECUTE, Messages.getString("EventCode.ONT_SCHEDULE_EXECUTE"));
        addEntity(EventCode.ONT_SCHEDULE_DOWNLAOD_SUCCESS, Messages.getString("EventCode.ONT_SCHEDULE_DOWNLAOD_SUCCESS"));
        addEntity(EventCode.ONT_SCHEDULE_DOWNLAOD_FAIL, Messages.getString("EventCode.ONT_SCHEDULE_DOWNLAOD_FAIL"));

        /**DB*/
        addEntity(EventCode.DB_EXPORT, Messages.getString("EventCode.DB_EXPORT"));
        // All eight database maintenance codes, 6201 to 6208, are registered here, including
        // NC_CHANGE and SUBNETEMAILUSER_CHANGE.
        addEntity(EventCode.DB_IMPORT, Messages.getString("EventCode.DB_IMPORT"));
        addEntity(EventCode.DB_BACKUP, Messages.getString("EventCode.DB_BACKUP"));
        addEntity(EventCode.DB_RESTORE, Messages.getString("EventCode.DB_RESTORE"));
        addEntity(EventCode.DB_DATA_OVERFLOW, Messages.getString("EventCode.DB_DATA_OVERFLOW"));
        addEntity(EventCode.DB_CLEARUP, Messages.getString("EventCode.DB_CLEARUP"));
        addEntity(EventCode.NC_CHANGE, Messages.getString("EventCode.NC_CHANGE"));
        addEntity(EventCode.SUBNETEMAILUSER_CHANGE, Messages.getString("EventCode.SUBNETEMAILUSER_CHANGE"));

        /**ALARMATTR*/
        addEntity(EventCode.ALARMATTR_CREATE, Messages.getString("EventCode.ALARMATTR_CREATE"));
        // The five alarm attribute codes are registered here. ALARMATTR_CHANGELEVEL (5105) comes
        // before the shield pair (5103 and 5104), which does not affect lookups.
        addEntity(EventCode.ALARMATTR_DELETE, Messages.getString("EventCode.ALARMATTR_DELETE"));
        addEntity(EventCode.ALARMATTR_CHANGELEVEL, Messages.getString("EventCode.ALARMATTR_CHANGELEVEL"));
        addEntity(EventCode.ALARMATTR_SHIELD, Messages.getString("EventCode.ALARMATTR_SHIELD"));
        addEntity(EventCode.ALARMATTR_UNSHIELD, Messages.getString("EventCode.ALARMATTR_UNSHIELD"));

        /**OLT_PERFATTR*/
        addEntity(EventCode.OLT_PERFATTR_CHANGEGATHERTIME, Messages.getString("EventCode.OLT_PERFATTR_CHANGEGATHERTIME"));
        // OLT and ONT performance attribute texts are registered together, under 4101 to 4104 and
        // under 4201 and 4202.
        addEntity(EventCode.OLT_PERFATTR_CHANGETHRESHOLD, Messages.getString("EventCode.OLT_PERFATTR_CHANGETHRESHOLD"));
        addEntity(EventCode.OLT_PERFATTR_CREATE, Messages.getString("EventCode.OLT_PERFATTR_CREATE"));
        addEntity(EventCode.OLT_PERFATTR_DELETE, Messages.getString("EventCode.OLT_PERFATTR_DELETE"));
        addEntity(EventCode.ONT_PERFATTR_CHANGEGATHERTIME, Messages.getString("EventCode.ONT_PERFATTR_CHANGEGATHERTIME"));
        addEntity(EventCode.ONT_PERFATTR_CHANGETHRESHOLD, Messages.getString("EventCode.ONT_PERFATTR_CHANGETHRESHOLD"));

        /**OLT_SERVICE*/
        addEntity(EventCode.OLT_SERVICE_BANDWIDTH_SET, Messages.getString("EventCode.OLT_SERVICE_BANDWIDTH_SET"));
        // The six OLT service codes, 705 to 710, are registered here.
        addEntity(EventCode.OLT_SERVICE_TRAFFICDESC_SET, Messages.getString("EventCode.OLT_SERVICE_TRAFFICDESC_SET"));
        addEntity(EventCode.OLT_SERVICE_MACBRIDAGEPORT_AGE_SET, Messages.getString("EventCode.OLT_SERVICE_MACBRIDAGEPORT_AGE_SET"));
        addEntity(EventCode.OLT_SERVICE_VP_CREATE, Messages.getString("EventCode.OLT_SERVICE_VP_CREATE"));
        addEntity(EventCode.OLT_SERVICE_VP_DELETE, Messages.getString("EventCode.OLT_SERVICE_VP_DELETE"));
        addEntity(EventCode.OLT_PONPPTP_ACTION_SET, Messages.getString("EventCode.OLT_PONPPTP_ACTION_SET"));

        /**ONT_SERVICE*/
        addEntity(EventCode.ONT_SERVICE_ATMPORTBRIDGE_CHANGE, Messages.getString("EventCode.ONT_SERVICE_ATMPORTBRIDGE_CHANGE"));
        // The ONT service texts cover 2401 to 2437 and 2451 to 2453. ONT_SERVICE_TD_SET and the
        // two Nx64 codes are registered near the top of this run, out of numeric order.
        addEntity(EventCode.ONT_SERVICE_CREATE, Messages.getString("EventCode.ONT_SERVICE_CREATE"));
        addEntity(EventCode.ONT_SERVICE_DELETE, Messages.getString("EventCode.ONT_SERVICE_DELETE"));
        addEntity(EventCode.ONT_SERVICE_TD_SET, Messages.getString("EventCode.ONT_SERVICE_TD_SET"));
        addEntity(EventCode.ONT_SERVICE_Nx64_CREATE, Messages.getString("EventCode.ONT_SERVICE_Nx64_CREATE"));
        addEntity(EventCode.ONT_SERVICE_Nx64_DELETE, Messages.getString("EventCode.ONT_SERVICE_Nx64_DELETE"));
        addEntity(EventCode.ONT_SERVICE_ETHUNI_ENABLE, Messages.getString("EventCode.ONT_SERVICE_ETHUNI_ENABLE"));
        addEntity(EventCode.ONT_SERVICE_ETHUNI_DISABLE, Messages.getString("EventCode.ONT_SERVICE_ETHUNI_DISABLE"));
        addEntity(EventCode.ONT_SERVICE_ETHUNI_CHANGE, Messages.getString("EventCode.ONT_SERVICE_ETHUNI_CHANGE"));
        addEntity(EventCode.ONT_SERVICE_CESUNI_ENABLE, Messages.getString("EventCode.ONT_SERVICE_CESUNI_ENABLE"));
        addEntity(EventCode.ONT_SERVICE_CESUNI_DISABLE, Messages.getString("EventCode.ONT_SERVICE_CESUNI_DISABLE"));
        addEntity(EventCode.ONT_SERVICE_CESUNI_CHANGE, Messages.getString("EventCode.ONT_SERVICE_CESUNI_CHANGE"));
        addEntity(EventCode.ONT_SERVICE_BPON_UNI_ENABLE, Messages.getString("EventCode.ONT_SERVICE_BPON_UNI_ENABLE"));
        addEntity(EventCode.ONT_SERVICE_BPON_UNI_DISABLE, Messages.getString("EventCode.ONT_SERVICE_BPON_UNI_DISABLE"));
        addEntity(EventCode.ONT_SERVICE_PHYALARM_OFF, Messages.getString("EventCode.ONT_SERVICE_PHYALARM_OFF"));
        addEntity(EventCode.ONT_SERVICE_PHYALARM_ON, Messages.getString("EventCode.ONT_SERVICE_PHYALARM_ON"));
        addEntity(EventCode.ONT_SERVICE_ATM_FCS_FORWORD, Messages.getString("EventCode.ONT_SERVICE_ATM_FCS_FORWORD"));
        addEntity(EventCode.ONT_SERVICE_ATM_FCS_DISCARD, Messages.getString("EventCode.ONT_SERVICE_ATM_FCS_DISCARD"));
        addEntity(EventCode.ONT_SERVICE_VLAN_UNTAG_RECIEVE, Messages.getString("EventCode.ONT_SERVICE_VLAN_UNTAG_RECIEVE"));
        addEntity(EventCode.ONT_SERVICE_VLAN_UNTAG_DISCARD, Messages.getString("EventCode.ONT_SERVICE_VLAN_UNTAG_DISCARD"));
        addEntity(EventCode.ONT_SERVICE_VLAN_UNTAG_FORWORAD, Messages.getString("EventCode.ONT_SERVICE_VLAN_UNTAG_FORWORAD"));
        addEntity(EventCode.ONT_SERVICE_VP_CREATE, Messages.getString("EventCode.ONT_SERVICE_VP_CREATE"));
        addEntity(EventCode.ONT_SERVICE_VP_DELETE, Messages.getString("EventCode.ONT_SERVICE_VP_DELETE"));
        addEntity(EventCode.ONT_SERVICE_VCC_CREATE, Messages.getString("EventCode.ONT_SERVICE_VCC_CREATE"));
        addEntity(EventCode.ONT_SERVICE_VCC_DELETE, Messages.getString("EventCode.ONT_SERVICE_VCC_DELETE"));
        addEntity(EventCode.ONT_SERVICE_THRESHOLD_CREATE, Messages.getString("EventCode.ONT_SERVICE_THRESHOLD_CREATE"));
        addEntity(EventCode.ONT_SERVICE_THRESHOLD_DELETE, Messages.getString("EventCode.ONT_SERVICE_THRESHOLD_DELETE"));
        addEntity(EventCode.ONT_SERVICE_PERF_CREATE, Messages.getString("EventCode.ONT_SERVICE_PERF_CREATE"));
        addEntity(EventCode.ONT_SERVICE_PERF_DELETE, Messages.getString("EventCode.ONT_SERVICE_PERF_DELETE"));
        addEntity(EventCode.ONT_SERVICE_MACPORT_CREATE, Messages.getString("EventCode.ONT_SERVICE_MACPORT_CREATE"));
        addEntity(EventCode.ONT_SERVICE_MACPORT_DELETE, Messages.getString("EventCode.ONT_SERVICE_MACPORT_DELETE"));
        addEntity(EventCode.ONT_SERVICE_MACFILTER_CREATE, Messages.getString("EventCode.ONT_SERVICE_MACFILTER_CREATE"));
        addEntity(EventCode.ONT_SERVICE_MACFILTER_DELETE, Messages.getString("EventCode.ONT_SERVICE_MACFILTER_DELETE"));
        addEntity(EventCode.ONT_SERVICE_VLANTAG_CREATE, Messages.getString("EventCode.ONT_SERVICE_VLANTAG_CREATE"));
        addEntity(EventCode.ONT_SERVICE_VLANTAG_DELETE, Messages.getString("EventCode.ONT_SERVICE_VLANTAG_DELETE"));
        addEntity(EventCode.ONT_SERVICE_VLANFILTER_CREATE, Messages.getString("EventCode.ONT_SERVICE_VLANFILTER_CREATE"));
        addEntity(EventCode.ONT_SERVICE_VLANFILTER_DELETE, Messages.getString("EventCode.ONT_SERVICE_VLANFILTER_DELETE"));
        addEntity(EventCode.ONT_SERVICE_VLANFILTER_DELETE, Messages.getString("EventCode.ONT_SERVICE_VLANFILTER_DELETE"));
        addEntity(EventCode.ONT_SERVICE_POTSUNI_CFG, Messages.getString("EventCode.ONT_SERVICE_POTSUNI_CFG"));
        addEntity(EventCode.ONT_SERVICE_POTSUNI_ADSTATE, Messages.getString("EventCode.ONT_SERVICE_POTSUNI_ADSTATE"));
        addEntity(EventCode.ONT_SERVICE_MAC_FILTER_CLEAR, Messages.getString("EventCode.ONT_SERVICE_MAC_FILTER_CLEAR"));

        /**OLT_V5INTERFACE*/
        addEntity(EventCode.V5_INTERFACE_CREAT, Messages.getString("EventCode.V5_INTERFACE_CREAT"));
        // The V5 interface texts for 3101 to 3107 are registered here, one call for each of the
        // seven codes.
        addEntity(EventCode.V5_INTERFACE_DELETE, Messages.getString("EventCode.V5_INTERFACE_DELETE"));
        addEntity(EventCode.V5_INTERFACE_SET_AUTOLINKCHK, Messages.getString("EventCode.V5_INTERFACE_SET_AUTOLINKCHK"));
        addEntity(EventCode.V5_INTERFACE_SET_INFO, Messages.getString("EventCode.V5_INTERFACE_SET_INFO"));
        addEntity(EventCode.V5_INTERFACE_SET_USEFLAG, Messages.getString("EventCode.V5_INTERFACE_SET_USEFLAG"));
        addEntity(EventCode.V5_INTERFACE_START, Messages.getString("EventCode.V5_INTERFACE_START"));
        addEntity(EventCode.V5_INTERFACE_STOP, Messages.getString("EventCode.V5_INTERFACE_STOP"));

        /**OLT_V5LINK*/
        addEntity(EventCode.V5_TTP_CREATE_DEFAULT, Messages.getString("EventCode.V5_TTP_CREATE_DEFAULT"));
        // V5 link texts are registered here, starting with the default TTP create and delete
        // codes, 3201 and 3202.
        addEntity(EventCode.V5_TTP_DELETE_DEFAULT, Messages.getString("EventCode.V5_TTP_DELETE_DEFAULT"));
        addEntity(EventCode.V5_TTP_ADDTOIF, Messages.getString("EventCode.V5_TTP_ADDTOIF"));
        addEntity(EventCode.V5_TTP_REMOVEFROMIF, Messages.getString("EventCode.V5_TTP_REMOVEFROMIF"));
        addEntity(EventCode.V5_TTP_DEFERED_BLOCK, Messages.getString("EventCode.V5_TTP_DEFERED_BLOCK"));
        addEntity(EventCode.V5_TTP_UNDEFERED_BLOCK, Messages.getString("EventCode.V5_TTP_UNDEFERED_BLOCK"));
        addEntity(EventCode.V5_TTP_UNBLOCK, Messages.getString("EventCode.V5_TTP_UNBLOCK"));
        addEntity(EventCode.V5_TTP_LINKID_CHECK, Messages.getString("EventCode.V5_TTP_LINKID_CHECK"));

        /**OLT_V5CC*/
        addEntity(EventCode.V5_CCH_CREATE, Messages.getString("EventCode.V5_CCH_CREATE"));
        // The three C-channel codes, 3301 to 3303, are registered here.
        addEntity(EventCode.V5_CCH_DELETE, Messages.getString("EventCode.V5_CCH_DELETE"));
        addEntity(EventCode.V5_CCH_SET_LOGICID, Messages.getString("EventCode.V5_CCH_SET_LOGICID"));

        /**OLT_V5PRTGRP*/
        addEntity(EventCode.V5_PRTGRP_CREATE, Messages.getString("EventCode.V5_PRTGRP_CREATE"));
        // The protection group codes, 3701 to 3704, are registered here, group before unit.
        addEntity(EventCode.V5_PRTGRP_DELETE, Messages.getString("EventCode.V5_PRTGRP_DELETE"));
        addEntity(EventCode.V5_PRTGRP_UNIT_CREATE, Messages.getString("EventCode.V5_PRTGRP_UNIT_CREATE"));
        addEntity(EventCode.V5_PRTGRP_UNIT_DELETE, Messages.getString("EventCode.V5_PRTGRP_UNIT_DELETE"));

        /**OLT_PSTNUSERPORT*/
        addEntity(EventCode.V5_PSTN_USERPORT_CREATE, Messages.getString("EventCode.V5_PSTN_USERPORT_CREATE"));
        // The seven PSTN user port codes, 3401 to 3407, are registered here.
        addEntity(EventCode.V5_PSTN_USERPORT_DELETE, Messages.getString("EventCode.V5_PSTN_USERPORT_DELETE"));
        addEntity(EventCode.V5_PSTN_USERPORT_SET_INFO, Messages.getString("EventCode.V5_PSTN_USERPORT_SET_INFO"));
        addEntity(EventCode.V5_PSTN_USERPORT_SET_PORTTYPE_OR_TELNUM, Messages.getString("EventCode.V5_PSTN_USERPORT_SET_PORTTYPE_OR_TELNUM"));
        addEntity(EventCode.V5_PSTN_USERPORT_BLOCK, Messages.getString("EventCode.V5_PSTN_USERPORT_BLOCK"));
        addEntity(EventCode.V5_PSTN_USERPORT_UNBLOCK, Messages.getString("EventCode.V5_PSTN_USERPORT_UNBLOCK"));
        addEntity(EventCode.V5_PSTN_USERPORT_USEFLAG_SET, Messages.getString("EventCode.V5_PSTN_USERPORT_USEFLAG_SET"));

        /**OLT_V5DYNAMICVP*/
        addEntity(EventCode.V5_INTERFACE_DELETE_VP, Messages.getString("EventCode.V5_INTERFACE_DELETE_VP"));

        /**OLT_V5CALLDATA*/
        addEntity(EventCode.V5_CALLDATAMGR_CHANGE, Messages.getString("EventCode.V5_CALLDATAMGR_CHANGE"));

        /**SUBNET*/
        addEntity(EventCode.SUBNET_CREATE, Messages.getString("EventCode.SUBNET_CREATE"));
        // The five subnet maintenance codes, 6301 to 6305, are registered here.
        addEntity(EventCode.SUBNET_DELETE, Messages.getString("EventCode.SUBNET_DELETE"));
        addEntity(EventCode.SUBNET_SUBNET_CHANGE, Messages.getString("EventCode.SUBNET_SUBNET_CHANGE"));
        addEntity(EventCode.SUBNETMANAGER_DELETE, Messages.getString("EventCode.SUBNETMANAGER_DELETE"));
        addEntity(EventCode.SUBNETMANAGER_DELETE_RIGHT, Messages.getString("EventCode.SUBNETMANAGER_DELETE_RIGHT"));

        /**二层交换机定义*/
        addEntity(EventCode.OLT_TRUNK_CREATE, Messages.getString("EventCode.OLT_TRUNK_CREATE"));
        addEntity(EventCode.OLT_TRUNK_DELETE, Messages.getString("EventCode.OLT_TRUNK_DELETE"));
        // Switch texts are registered under the literal codes 1201 to 1222, starting with trunk
        // create and delete at 1220 and 1221. Every one of the 22 switch constants has a call in
        // this run, though not in numeric order.
        addEntity(EventCode.OLT_SwitchGlobalConf_CHANGE,
                Messages.getString("EventCode.OLT_SwitchGlobalConf_CHANGE"));
        addEntity(EventCode.OLT_SWITCHVLANTRANSLATE_CREATE,
                Messages.getString("EventCode.OLT_SWITCHVLANTRANSLATE_CREATE"));
        addEntity(EventCode.OLT_SWITCHVLANTRANSLATE_DELETE,
                Messages.getString("EventCode.OLT_SWITCHVLANTRANSLATE_DELETE"));
        addEntity(EventCode.OLT_SWITCHSTP_CHANGE,
                Messages.getString("EventCode.OLT_SWITCHSTP_CHANGE"));
        addEntity(EventCode.OLT_SWITCHSTPPORT_CHANGE,
                Messages.getString("EventCode.OLT_SWITCHSTPPORT_CHANGE"));
        addEntity(EventCode.OLT_SWITCHPORT_BASEFEATURE,
                Messages.getString("EventCode.OLT_SWITCHPORT_BASEFEATURE"));
        addEntity(EventCode.OLT_SWITCHPORT_TRUNK_BASEFEATURE,
                Messages.getString("EventCode.OLT_SWITCHPORT_TRUNK_BASEFEATURE"));
        addEntity(EventCode.OLT_SWITCHPORT_FLOWCTRL,
                Messages.getString("EventCode.OLT_SWITCHPORT_FLOWCTRL"));
        addEntity(EventCode.OLT_SWITCHPORT_VLAN,
                Messages.getString("EventCode.OLT_SWITCHPORT_VLAN"));
        addEntity(EventCode.OLT_SWITCHSTPPORT_MODE_CHANGE,
                Messages.getString("EventCode.OLT_SWITCHSTPPORT_MODE_CHANGE"));
        addEntity(EventCode.OLT_SWITCHFDB_CREATE,
                Messages.getString("EventCode.OLT_SWITCHFDB_CREATE"));
        addEntity(EventCode.OLT_SWITCHFDB_DELETE,
                Messages.getString("EventCode.OLT_SWITCHFDB_DELETE"));
        addEntity(EventCode.OLT_SWITCHFDB_SET,
                Messages.getString("EventCode.OLT_SWITCHFDB_SET"));
        addEntity(EventCode.OLT_SWITCHCOS_CHANGE,
                Messages.getString("EventCode.OLT_SWITCHCOS_CHANGE"));
        addEntity(EventCode.OLT_SWITCHVLAN_CREATE,
                Messages.getString("EventCode.OLT_SWITCHVLAN_CREATE"));
        addEntity(EventCode.OLT_SWITCHVLAN_DELETE,
                Messages.getString("EventCode.OLT_SWITCHVLAN_DELETE"));
        addEntity(EventCode.OLT_SWITCHVLAN_CHANGE,
                Messages.getString("EventCode.OLT_SWITCHVLAN_CHANGE"));
        addEntity(EventCode.OLT_SWITCHVLAN_ADDPORT,
                Messages.getString("EventCode.OLT_SWITCHVLAN_ADDPORT"));
        addEntity(EventCode.OLT_SWITCHVLAN_DELETEPORT,
                Messages.getString("EventCode.OLT_SWITCHVLAN_DELETEPORT"));
        addEntity(EventCode.OLT_SWITCHIGMP_CHANGE,
                Messages.getString("EventCode.OLT_SWITCHIGMP_CHANGE"));

        // Clock texts for 601 to 609 close the block. They are registered after the switch codes
        // even though their numbers are lower, which lookups do not depend on.
        addEntity(EventCode.OLT_CLOCK_FORCE_CANCEL,
                Messages.getString("EventCode.OLT_CLOCK_FORCE_CANCEL"));
        addEntity(EventCode.OLT_CLOCK_FORCE_KEEP,
                Messages.getString("EventCode.OLT_CLOCK_FORCE_KEEP"));
        addEntity(EventCode.OLT_CLOCK_FORCE_FREE,
                Messages.getString("EventCode.OLT_CLOCK_FORCE_FREE"));
        addEntity(EventCode.OLT_CLOCK_LOCKOUT,
                Messages.getString("EventCode.OLT_CLOCK_LOCKOUT"));
        addEntity(EventCode.OLT_CLOCKREF_FORCE_SWITCH,
                Messages.getString("EventCode.OLT_CLOCKREF_FORCE_SWITCH"));
        addEntity(EventCode.OLT_CLOCKREF_MANUL_SWITCH,
                Messages.getString("EventCode.OLT_CLOCKREF_MANUL_SWITCH"));
        addEntity(EventCode.OLT_CLOCKREF_DELETE,
                Messages.getString("EventCode.OLT_CLOCKREF_DELETE"));
        addEntity(EventCode.OLT_CLOCKREF_MODIFY,
                Messages.getString("EventCode.OLT_CLOCKREF_MODIFY"));
        // Once this last call returns, map has its final contents. Class initialization completes
        // before any other thread can run from_int, so later readers see the filled map, and from
        // then on the map is only read.
        addEntity(EventCode.OLT_CLOCKUNSELECT_CREATE,
                Messages.getString("EventCode.OLT_CLOCKUNSELECT_CREATE"));
    }


}
