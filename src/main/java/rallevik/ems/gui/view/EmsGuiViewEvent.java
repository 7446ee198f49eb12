/*
 * Holds the int codes for GUI view events, grouped by adding small offsets to private group bases
 * that all derive from base 3000. Each code is a compile-time sum, and every public code in this
 * class has a distinct value. That lets a handler tell events apart by code alone.
 */
package rallevik.ems.gui.view;

import com.ibm.jtc.ViewEvent;

public class EmsGuiViewEvent extends ViewEvent {
	
	/**
	 * Group starts: topbase 3100, userbase 3200, windowbase 3300, dbbase 3400, alarm 3700,
	 * security 3800, event 3900, synTime 4000.
	 */
	private static final int base = 3000;
	private static final int topbase  = base +100;
	private static final int userbase  = base +200;
	private static final int windowbase  = base +300;
	private static final int dbbase  = base +400;
	private static final int performance = base +600;
	private static final int alarm = base +700;
	private static final int security = base +800;
	private static final int event = base +900;
	private static final int synTime = base+1000;
	/**
	 * config is 5000, so install_base and every install, software image and clock code sit above
	 * 5000.
	 */
	private static final int config = base+2000;
	//--------------------------------------------------------------------------
	public static final int APPLY = base+1;
	/**
	 * General codes run 3001 to 3022, below topbase at 3100.
	 */
	public static final int SELECT_ALL =base+18;
	public static final int UNSELECT_ALL=base+19;
	public static final int INIT = base+20;
	public static final int CONFIG = base+21;
	public static final int BATCHCREATE = base+22;
	//--------------------------------------------------------------------------
	//topbase
	//拓扑，拓扑变迁,拓扑切换GIS，TREE，都使用该事件
	public static final int ZOOMIN =topbase+1;
	/**
	 * ZOOMIN to CHANGEMAP take 3101 to 3109, and UNDO resumes at 3120, so 3110 to 3119 stay free.
	 */
	public static final int ZOOMOUT =topbase+2;
	public static final int ZOOMBOX =topbase+3;
	public static final int OVERVIEW =topbase+4;
	public static final int SAVE =topbase+5;
	public static final int ADDSPLITTER=topbase+6;
	public static final int DELSPLITTER=topbase+7;
	public static final int MAKELINE =topbase+8;
	public static final int CHANGEMAP=topbase+9;
	public static final int UNDO=topbase+20;
	public static final int REDO=topbase+21;
	public static final int SAVEALL=topbase+22;
	public static final int TRANSLATE=topbase+23;
	public static final int SWITCHMAP=topbase+24;
	public static final int ZOOMINICON=topbase+25;
	public static final int ZOOMOUTICON=topbase+26;
	public static final int MOVETO=topbase+27;
	public static final int MOVE=topbase+28;
	public static final int CLEARSELECTED=topbase+29;
	public static final int DOUBLECLICK=topbase+30;
	public static final int MAKE_LINK=topbase+31;
	
	
	/**
	 * Search box choices take 3140 (OLT) through 3149 (REFRESH).
	 */
	public static final int SEARCHBOX_CHOOSE_OLT=topbase+40;
	public static final int SEARCHBOX_CHOOSE_ONU=topbase+41;
	public static final int SEARCHBOX_CHOOSE_SLOT=topbase+42;
	public static final int SEARCHBOX_CHOOSE_PORT=topbase+43;
	public static final int SEARCHBOX_CHOOSE_PERFTYPE=topbase+44;
	public static final int SEARCHBOX_CHOOSE_VPI=topbase+45;
	public static final int SEARCHBOX_CHOOSE_TPTYPE=topbase+46;
	public static final int SEARCHBOX_CHOOSE_SUBNET=topbase+47;
	public static final int SEARCHBOX_CHOOSE_TDMSERVICETYPE=topbase+48;
	public static final int SEARCHBOX_CHOOSE_REFRESH=topbase+49;
	//--------------------------------------------------------------------------
	//userbase
	public static final int VERIFYPW = userbase+1;
	/**
	 * User codes are 3201 to 3204.
	 */
	public static final int LOCKUSER = userbase+2;
	public static final int UNLOCKUSER = userbase+3;
	public static final int QUERY = userbase+4;

	//--------------------------------------------------------------------------
	//windowbase
	
	public static final int CHANGE_WINDOW_STYLE    = windowbase+1;
	/**
	 * Window codes run from 3301 up to SHOW_CPUMEMVIEW_CONFIG at 3307.
	 */
	public static final int SHOW_USER_WINDOW       = windowbase+2;
	public static final int CHANGE_INTERNALWINDOW_STYLE = windowbase+3;
	public static final int SHOW_LIVEALARM_WINDOW       = windowbase+4;
	public static final int SHOW_SUBNETMANAGE_WINDOW    = windowbase+5;
	
	public static final int SHOW_EMSVIEW_CONFIG    = windowbase+6;
	public static final int SHOW_CPUMEMVIEW_CONFIG    = windowbase+7;
	
	//--------------------------------------------------------------------------
	//dbbase 
	public static final int CONFIG_MAINTAIN_SHOW = dbbase+1;
	/**
	 * Database codes are 3401 to 3407.
	 */
	public static final int HISDATA_DBMAINTAIN_SHOW = dbbase+2;//db
	public static final int IMPORT = dbbase+3;
	public static final int RESTORE= dbbase+4;
	public static final int BACKUP= dbbase+5;
	public static final int EXPORT= dbbase+6;
	public static final int REFRESHLOG = dbbase+7;
	//--------------------------------------------------------------------------
	//config安装配置
	public static final int install_base = config+100;
	/**
	 * install_base is 5000 + 100 = 5100 and is public, so code outside this class can also offset
	 * from it; OLTCONFIG_SHOW is 5101.
	 */
	public static final int OLTCONFIG_SHOW = install_base+1;
	
	public static final int OLTCFG_SHOW = install_base+2;//修改olt，使用其他方法
	public static final int DETECTED_ONT_CONFIG_SHOW = install_base+3;
	
	
	
	/**
	 * OLT_SLOT is 5107, so 5104 to 5106 are unused; the OLT codes end at OLT_AlarmHistory, 5114.
	 */
	public static final int OLT_SLOT=install_base+7;
	public static final int OLT_PORT=install_base+8;
	public static final int OLT_SOFTWARE=install_base+9;
	public static final int OLT_RESTART=install_base+10;
	public static final int OLT_FC=install_base+11;
	public static final int OLT_SAVE=install_base+12;
	public static final int OLT_RESTORE=install_base+13;
	public static final int OLT_AlarmHistory=install_base+14;
	
	//--------------------------------------------------------------------------
	
	//设备highlevel菜单
	public static final int REBOOT = install_base+30;//重启
	/**
	 * SETSUBNET is 5133, three above REBOOT at 5130.
	 */
	public static final int SETSUBNET = install_base+33;	
	public static final int SUBNETPROCESS = install_base+34;//子网规划
	
	
	public static final int SUBNETCONFIG_SHOW = install_base+35;
	public static final int PEERDEVICE_SHOW = install_base+36;
	



	
	//队列
	//优先级调度
	public static final int PORT_PRIORITY = install_base+57;
	//端口统计
	public static final int PORT_STAT = install_base+37;
	//端口镜象
	public static final int PORT_MIRROR= install_base+38;
	
	//cos
	public static final int COSBASE = install_base+39;
	//端口流量控制
	public static final int ACLRATE = install_base+40;
	

	
	//系统广播
	public static final int BCCONFIG = install_base+41;
	
	//igmp组播
	public static final int IGMPBASE= install_base+42;
	/**
	 * DYIGMP is 5143, right after IGMPBASE at 5142.
	 */
	public static final int DYIGMP= install_base+43;
	
	//动态环网----------------------------------------
	public static final int DTRINGBASE= install_base+44;
	/**
	 * DTRINGCONFIG is 5145 and DTRINGSTAT 5146.
	 */
	public static final int DTRINGCONFIG= install_base+45;
	public static final int DTRINGSTAT= install_base+46;
	
	//trunk
	public static final int TRUNCK= install_base+47;
	//vlan
	public static final int VLAN= install_base+48;
	//slotbridge
	public static final int OLT_SLOTBRIDGE= install_base+49;
	
	/**
	 * The codes from PORT_STAT (5137) to ACLCFG (5156) run without gaps, and PORT_PRIORITY,
	 * declared above them, takes 5157.
	 */
	public static final int EQUIPINFO= install_base+50;
	public static final int EQUIPMANAGE= install_base+51;
	
	//SNMP管理
	public static final int SNMPMANAGE = install_base+52;
	/**
	 * EQUIPSTATE is 5153, one above SNMPMANAGE.
	 */
	public static final int EQUIPSTATE= install_base+53;
	
	public static final int LOCAL_EQUIPINFO= install_base+54;
	
	/**
	 * STIGMP is 5155 and ACLCFG 5156.
	 */
	public static final int STIGMP= install_base+55;
	public static final int ACLCFG= install_base+56;

	
	
	
	

	
	
	
	
//软件镜象的相关处理
	
	public static final int swimage_base = install_base+100;
	/**
	 * These are offset from install_base, not swimage_base, so SWIMAGE_CONFIG_SHOW is 5100 + 119 =
	 * 5219 and changing swimage_base moves none of them.
	 */
	public static final int SWIMAGE_CONFIG_SHOW = install_base+119;
	public static final int SWIMAGE_ACTIVE = install_base+120;
	public static final int SWIMAGE_COMMIT = install_base+121;
	public static final int SWIMAGE_DOWNLOAD= install_base+122;
	public static final int SWIMAGE_AUTOUPDATE = install_base+123;
	public static final int SWIMAGE_COPYIMAGE = install_base+124;

	// clock------------
	
	
	//时钟相关 先放在olt管理这里
	public static final int clock_base = install_base+200;
	
	/**
	 * Also offset from install_base: CLOCK is 5100 + 223 = 5323, which equals clock_base + 23.
	 */
	public static final int CLOCK = install_base+223;
	public static final int CANCEL_FORCE = install_base+224;
	public static final int FORCE_PRESERVE = install_base+225;
	public static final int FORCE_FREE = install_base+226;
	public static final int LOCKOUT = install_base+227;
	public static final int SYS_REFRESH = install_base+228;
	public static final int FORCE_SWITCH = install_base+229;
	public static final int MANUAL_SWITCH = install_base+230;
	
	/**
	 * The query and refresh codes run from 5331 to PRIORITY at 5336.
	 */
	public static final int AVAILABLE_ACTUALSTATEQRY = install_base+231;
	public static final int AVAILABLE_REFRESH = install_base+232;
	public static final int BACKUP_REFRESH = install_base+233;
	public static final int UNAVAILABLE_ACTUALSTATEQRY = install_base+234;
	public static final int UNAVAILABLE_REFRESH = install_base+235;
	public static final int PRIORITY = install_base+236;

	
	
	
	
	
	//--------------------------------------------------------------------------
	//alarm
	public static final int ALARM_AFFIRM =alarm+1;
	/**
	 * Alarm action codes are 3701 to 3705.
	 */
	public static final int ALARM_SYNC =alarm+2;
	public static final int ALARM_SHIELD = alarm+3;
	public static final int ALARM_UN_SHIELD = alarm+4;
	public static final int ALARM_QOSREPORT_CHANGED = alarm+5;
	
	/**
	 * The alarm click codes take 3710 to 3717.
	 */
	public static final int CLICK_ALARM_CRITICAL =alarm+10;//实时告警分类统计Action
	public static final int CLICK_ALARM_MAJOR =alarm+11;//点击重要告警总数时要执行的动作(查询数据库)
	public static final int CLICK_ALARM_MINOR =alarm+12;//点击次要告警总数时要执行的动作(查询数据库)
	public static final int CLICK_ALARM_WARNING =alarm+13;//点击提示告警总数时要执行的动作(查询数据库)
	public static final int CLICK_ALARM_TOTAL =alarm+14;//点击告警总数时要执行的动作(查询数据库)
	public static final int CLICK_ALARM_LOCK =alarm+15;//锁定实时告警
	public static final int EVENT_QUERY =alarm+16;//刷新
	public static final int CLICK_UNCONFIRM_ALARM_LOCK =alarm+17;//锁定未清除告警
	
	
	//--------------------------------------------------------------------------
	//Event
	public static final int EVENT_EMS = event+1; //查询EMS事件
	/**
	 * EVENT_AGENT is 3902.
	 */
	public static final int EVENT_AGENT = event+2; //查询AGENT事件
	//--------------------------------------------------------------------------
	//security
	public static final int NE_USER = security+1;
	//--------------------------------------------------------------------------
	//synTime
	public static final int AD_SYNTIME = synTime+1;
}
