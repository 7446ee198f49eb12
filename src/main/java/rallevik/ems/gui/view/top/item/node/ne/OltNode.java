/*
 * Keeps one topology node per OLT-class network element and turns the element's device type code
 * and alarm counts into two string keys. One key is for the map picture and one, ending in _small,
 * is for the tree; both are published as the OLTALARM and OLTALARMTREE property changes. The
 * node's info object must be an OltObject. setNodeInfo registers the node as that object's
 * observer, and each change report runs nodeInfoChanged. That leads through logIn or logOut, which
 * first queue a refresh of each subnet node the element lists on the Swing event thread and then
 * call refreshPic. A static display flag shared by every instance switches toString between the
 * node name and the element's IP address.
 */
package rallevik.ems.gui.view.top.item.node.ne;

import com.rallevik.commons.utility.io.FileHelper;
import com.rallevik.graph.configuration.IConfigurationProduce;
import com.rallevik.graph.ui.GlobalContext;

import java.util.Collection;

import javax.swing.SwingUtilities;

import rallevik.ems.common.macro.DeviceType;
import rallevik.ems.common.rminfo.topo.SubnetRMInfo;
import rallevik.ems.common.utility.DNHelper;
import rallevik.ems.gui.model.alarm.DesAlarmMonitor;
import rallevik.ems.gui.model.install.equipNe.oltEquip.DesOlt;
import rallevik.ems.gui.model.install.equipNe.oltEquip.IfNodeObserver;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.model.topo.DesSubnet;
import rallevik.ems.gui.model.topo.SubnetObject;
import rallevik.ems.gui.view.top.item.NodeInfoIf;
import rallevik.ems.gui.view.top.item.Shelf;
import rallevik.ems.gui.view.top.item.node.Node;
import rallevik.ems.gui.view.top.item.node.SubnetNode;
import rallevik.ems.gui.view.top.mainTop.neMap.AMNETopology;
import rallevik.ems.gui.view.top.mainTop.neMap.Messages;

public class OltNode extends Node implements IfNodeObserver {

/**
 * Each model below has five keys: NORMAL_ for no alarms, then WARN_, MINOR_, MAJOR_ and plain
 * ALARM_, which refreshPic picks for the warning, minor, major and critical counts. These
 * full-size keys go out as the OLTALARM value.
 */
public static String NORMAL_OLT_3000 = "Normal_olt_3000";
	public static String ALARM_OLT_3000 = "alarm3000";
	public static String MAJOR_ALARM_OLT_3000 = "major_alarm3000";
	public static String MINOR_ALARM_OLT_3000 = "minor_alarm3000";
	public static String WARN_ALARM_OLT_3000 = "warn_alarm3000";

	public static String NORMAL_OLT_3000BA = "Normal_olt_3000ba";
	public static String ALARM_OLT_3000BA = "alarm_olt_3000ba";
	public static String MAJOR_ALARM_OLT_3000BA = "major_alarm_olt_3000ba";
	public static String MINOR_ALARM_OLT_3000BA = "minor_alarm_olt_3000ba";
	public static String WARN_ALARM_OLT_3000BA = "warn_alarm_olt_3000ba";
	
	public static String NORMAL_OLT_3024 = "Normal_olt_3024";
	public static String ALARM_OLT_3024 = "alarm_olt_3024";
	public static String MAJOR_ALARM_OLT_3024 = "major_alarm_olt_3024";
	public static String MINOR_ALARM_OLT_3024 = "minor_alarm_olt_3024";
	public static String WARN_ALARM_OLT_3024 = "warn_alarm_olt_3024";
	
	public static String NORMAL_OLT_3024EX = "Normal_olt_3024ex";
	public static String ALARM_OLT_3024EX = "alarm_olt_3024ex";
	public static String MAJOR_ALARM_OLT_3024EX = "major_alarm_olt_3024ex";
	public static String MINOR_ALARM_OLT_3024EX = "minor_alarm_olt_3024ex";
	public static String WARN_ALARM_OLT_3024EX = "warn_alarm_olt_3024ex";
	
	public static String NORMAL_OLT_3005 = "Normal_olt_3005";
	public static String ALARM_OLT_3005 = "alarm_olt_3005";
	public static String MAJOR_ALARM_OLT_3005 = "major_alarm_olt_3005";
	public static String MINOR_ALARM_OLT_3005 = "minor_alarm_olt_3005";
	public static String WARN_ALARM_OLT_3005 = "warn_alarm_olt_3005";
	
	public static String NORMAL_OLT_3016 = "Normal_olt_3016";
	public static String ALARM_OLT_3016 = "alarm_olt_3016";
	public static String MAJOR_ALARM_OLT_3016 = "major_alarm_olt_3016";
	public static String MINOR_ALARM_OLT_3016 = "minor_alarm_olt_3016";
	public static String WARN_ALARM_OLT_3016 = "warn_alarm_olt_3016";
	
	public static String NORMAL_OLT_3024_P = "Normal_olt_3024_P";
	public static String ALARM_OLT_3024_P = "alarm_olt_3024_P";
	public static String MAJOR_ALARM_OLT_3024_P = "major_alarm_olt_3024_P";
	public static String MINOR_ALARM_OLT_3024_P = "minor_alarm_olt_3024_P";
	public static String WARN_ALARM_OLT_3024_P = "warn_alarm_olt_3024_P";
	
	public static String NORMAL_OLT_4000 = "Normal_olt_4000";
	public static String ALARM_OLT_4000 = "alarm_olt_4000";
	public static String MAJOR_ALARM_OLT_4000 = "major_alarm_olt_4000";
	public static String MINOR_ALARM_OLT_4000 = "minor_alarm_olt_4000";
	public static String WARN_ALARM_OLT_4000 = "warn_alarm_olt_4000";
	
	/**
	 * The OTHER keys ("olt_other") are a separate set from the OtherSwitch keys further down;
	 * refreshPic only picks them for device codes 1000, 2222 and 2223.
	 */
	public static String NORMAL_OLT_OTHER = "Normal_olt_other";
	public static String ALARM_OLT_OTHER = "alarm_olt_other";
	public static String MAJOR_ALARM_OLT_OTHER = "major_alarm_olt_other";
	public static String MINOR_ALARM_OLT_OTHER = "minor_alarm_olt_other";
	public static String WARN_ALARM_OLT_OTHER = "warn_alarm_olt_other";
	
	public static String NORMAL_OLT_KIEN6000 = "Normal_olt_Kien6000";
	public static String ALARM_OLT_KIEN6000 = "alarm_olt_Kien6000";
	public static String MAJOR_ALARM_OLT_KIEN6000 = "major_alarm_olt_Kien6000";
	public static String MINOR_ALARM_OLT_KIEN6000 = "minor_alarm_olt_Kien6000";
	public static String WARN_ALARM_OLT_KIEN6000 = "warn_alarm_olt_Kien6000";
	
	
	public static String NORMAL_OLT_KIEN2032 = "Normal_olt_Kien2032";
	public static String ALARM_OLT_KIEN2032 = "alarm_olt_Kien2032";
	public static String MAJOR_ALARM_OLT_KIEN2032 = "major_alarm_olt_Kien2032";
	public static String MINOR_ALARM_OLT_KIEN2032 = "minor_alarm_olt_Kien2032";
	public static String WARN_ALARM_OLT_KIEN2032 = "warn_alarm_olt_Kien2032";
	
	
	public static String NORMAL_OLT_3048 = "Normal_olt_3048";
	public static String ALARM_OLT_3048 = "alarm3048";
	public static String MAJOR_ALARM_OLT_3048 = "major_alarm3048";
	public static String MINOR_ALARM_OLT_3048 = "minor_alarm3048";
	public static String WARN_ALARM_OLT_3048 = "warn_alarm3048";
	
	public static String NORMAL_OLT_6000 = "Normal_olt_6000";
	public static String ALARM_OLT_6000 = "alarm6000";
	public static String MAJOR_ALARM_OLT_6000 = "major_alarm6000";
	public static String MINOR_ALARM_OLT_6000 = "minor_alarm6000";
	public static String WARN_ALARM_OLT_6000 = "warn_alarm6000";
	
	public static String NORMAL_OLT_3024_SM = "Normal_olt_3024_SM";
	public static String ALARM_OLT_3024_SM = "alarm3024_SM";
	public static String MAJOR_ALARM_OLT_3024_SM = "major_alarm3024_SM";
	public static String MINOR_ALARM_OLT_3024_SM = "minor_alarm3024_SM";
	public static String WARN_ALARM_OLT_3024_SM = "warn_alarm3024_SM";
	
	
	public static String NORMAL_OLT_6496 = "Normal_olt_6496";
	public static String ALARM_OLT_6496 = "alarm6496";
	public static String MAJOR_ALARM_OLT_6496 = "major_alarm6496";
	public static String MINOR_ALARM_OLT_6496 = "minor_alarm6496";
	public static String WARN_ALARM_OLT_6496 = "warn_alarm6496";
	
	public static String NORMAL_OLT_6224M = "Normal_olt_6224M";
	public static String ALARM_OLT_6224M = "alarm6224M";
	public static String MAJOR_ALARM_OLT_6224M = "major_alarm6224M";
	public static String MINOR_ALARM_OLT_6224M = "minor_alarm6224M";
	public static String WARN_ALARM_OLT_6224M = "warn_alarm6224M";
	
	public static String NORMAL_OLT_6224 = "Normal_olt_6224";
	public static String ALARM_OLT_6224 = "alarm6224";
	public static String MAJOR_ALARM_OLT_6224 = "major_alarm6224";
	public static String MINOR_ALARM_OLT_6224 = "minor_alarm6224";
	public static String WARN_ALARM_OLT_6224 = "warn_alarm6224";
	
	public static String NORMAL_OLT_6248 = "Normal_olt_6248";
	public static String ALARM_OLT_6248 = "alarm6248";
	public static String MAJOR_ALARM_OLT_6248 = "major_alarm6248";
	public static String MINOR_ALARM_OLT_6248 = "minor_alarm6248";
	public static String WARN_ALARM_OLT_6248 = "warn_alarm6248";
	
	
	public static String NORMAL_OLT_6448SM = "Normal_olt_6448SM";
	public static String ALARM_OLT_6448SM = "alarm6448SM";
	public static String MAJOR_ALARM_OLT_6448SM = "major_alarm6448SM";
	public static String MINOR_ALARM_OLT_6448SM = "minor_alarm6448SM";
	public static String WARN_ALARM_OLT_6448SM = "warn_alarm6448SM";
	
	public static String NORMAL_OLT_6424M = "Normal_olt_6424M";
	public static String ALARM_OLT_6424M = "alarm6424M";
	public static String MAJOR_ALARM_OLT_6424M = "major_alarm6424M";
	public static String MINOR_ALARM_OLT_6424M = "minor_alarm6424M";
	public static String WARN_ALARM_OLT_6424M = "warn_alarm6424M";
	
	public static String NORMAL_OLT_6424M8T16S = "Normal_olt_6424M8T16S";
	public static String ALARM_OLT_6424M8T16S = "alarm6424M8T16S";
	public static String MAJOR_ALARM_OLT_6424M8T16S = "major_alarm6424M8T16S";
	public static String MINOR_ALARM_OLT_6424M8T16S = "minor_alarm6424M8T16S";
	public static String WARN_ALARM_OLT_6424M8T16S = "warn_alarm6424M8T16S";
	
	public static String NORMAL_OLT_6596 = "Normal_olt_6596";
	public static String ALARM_OLT_6596 = "alarm6596";
	public static String MAJOR_ALARM_OLT_6596 = "major_alarm6596";
	public static String MINOR_ALARM_OLT_6596 = "minor_alarm6596";
	public static String WARN_ALARM_OLT_6596 = "warn_alarm6596";
	
	/**
	 * OtherSwitch is the set refreshPic falls back on for any device code that no earlier branch
	 * matches, and the set it uses for codes 5000 and 2231.
	 */
	public static String NORMAL_OLT_OtherSwitch = "Normal_olt_OtherSwitch";
	public static String ALARM_OLT_OtherSwitch = "alarmOtherSwitch";
	public static String MAJOR_ALARM_OLT_OtherSwitch = "major_alarmOtherSwitch";
	public static String MINOR_ALARM_OLT_OtherSwitch = "minor_alarmOtherSwitch";
	public static String WARN_ALARM_OLT_OtherSwitch = "warn_alarmOtherSwitch";
	
	/**
	 * ThirdSwitch keys are chosen only for device code 3333, and only when the rail flag read for
	 * that element is non-zero.
	 */
	public static String NORMAL_OLT_ThirdSwitch = "Normal_olt_ThirdSwitch";
	public static String ALARM_OLT_ThirdSwitch = "alarmThirdSwitch";
	public static String MAJOR_ALARM_OLT_ThirdSwitch = "major_alarmThirdSwitch";
	public static String MINOR_ALARM_OLT_ThirdSwitch = "minor_alarmThirdSwitch";
	public static String WARN_ALARM_OLT_ThirdSwitch = "warn_alarmThirdSwitch";
	
	public static String NORMAL_OLT_SICOM6000_BD = "Normal_olt_SICOM6000_BD";
	public static String ALARM_OLT_SICOM6000_BD = "alarmSICOM6000_BD";
	public static String MAJOR_ALARM_OLT_SICOM6000_BD = "major_alarmSICOM6000_BD";
	public static String MINOR_ALARM_OLT_SICOM6000_BD = "minor_alarmSICOM6000_BD";
	public static String WARN_ALARM_OLT_SICOM6000_BD = "warn_alarmSICOM6000_BD";
	
	public static String NORMAL_OLT_SICOM3012GX = "Normal_olt_SICOM3012GX";
	public static String ALARM_OLT_SICOM3012GX = "alarmSICOM3012GX";
	public static String MAJOR_ALARM_OLT_SICOM3012GX = "major_alarmSICOM3012GX";
	public static String MINOR_ALARM_OLT_SICOM3012GX = "minor_alarmSICOM3012GX";
	public static String WARN_ALARM_OLT_SICOM3012GX = "warn_alarmSICOM3012GX";
	
	public static String NORMAL_OLT_3170 = "Normal_olt_3170";
	public static String ALARM_OLT_3170 = "alarm3170";
	public static String MAJOR_ALARM_OLT_3170 = "major_alarm3170";
	public static String MINOR_ALARM_OLT_3170 = "minor_alarm3170";
	public static String WARN_ALARM_OLT_3170 = "warn_alarm3170";
	
	public static String NORMAL_OLT_3170_small = "Normal_olt_3170_small";
	public static String ALARM_OLT_3170_small = "alarm_olt_3170_small";
	public static String MAJOR_ALARM_OLT_3170_small = "major_alarm_olt_3170_small";
	public static String MINOR_ALARM_OLT_3170_small = "minor_alarm_olt_3170_small";
	public static String WARN_ALARM_OLT_3170_small = "warn_alarm_olt_3170_small";
	
	public static String NORMAL_OLT_SICOM8000 = "Normal_olt_SICOM8000";
	public static String ALARM_OLT_SICOM8000 = "alarmSICOM8000";
	public static String MAJOR_ALARM_OLT_SICOM8000 = "major_alarmSICOM8000";
	public static String MINOR_ALARM_OLT_SICOM8000 = "minor_alarmSICOM8000";
	public static String WARN_ALARM_OLT_SICOM8000 = "warn_alarmSICOM8000";
	
	public static String NORMAL_OLT_SICOM8000_small = "Normal_olt_SICOM8000_small";
	public static String ALARM_OLT_SICOM8000_small = "alarm_olt_SICOM8000_small";
	public static String MAJOR_ALARM_OLT_SICOM8000_small = "major_alarm_olt_SICOM8000_small";
	public static String MINOR_ALARM_OLT_SICOM8000_small = "minor_alarm_olt_SICOM8000_small";
	public static String WARN_ALARM_OLT_SICOM8000_small = "warn_alarm_olt_SICOM8000_small";
	
	public static String NORMAL_OLT_S7502E = "Normal_olt_S7502E";
	public static String ALARM_OLT_S7502E = "alarmS7502E";
	public static String MAJOR_ALARM_OLT_S7502E = "major_alarmS7502E";
	public static String MINOR_ALARM_OLT_S7502E = "minor_alarmS7502E";
	public static String WARN_ALARM_OLT_S7502E = "warn_alarmS7502E";
	
	public static String NORMAL_OLT_S7502E_small = "Normal_olt_S7502E_small";
	public static String ALARM_OLT_S7502E_small = "alarm_olt_S7502E_small";
	public static String MAJOR_ALARM_OLT_S7502E_small = "major_alarm_olt_S7502E_small";
	public static String MINOR_ALARM_OLT_S7502E_small = "minor_alarm_olt_S7502E_small";
	public static String WARN_ALARM_OLT_S7502E_small = "warn_alarm_olt_S7502E_small";
	
	public static String NORMAL_OLT_MSR3020 = "Normal_olt_MSR3020";
	public static String ALARM_OLT_MSR3020 = "alarmMSR3020";
	public static String MAJOR_ALARM_OLT_MSR3020 = "major_alarmMSR3020";
	public static String MINOR_ALARM_OLT_MSR3020 = "minor_alarmMSR3020";
	public static String WARN_ALARM_OLT_MSR3020 = "warn_alarmMSR3020";
	
	public static String NORMAL_OLT_MSR3020_small = "Normal_olt_MSR3020_small";
	public static String ALARM_OLT_MSR3020_small = "alarm_olt_MSR3020_small";
	public static String MAJOR_ALARM_OLT_MSR3020_small = "major_alarm_olt_MSR3020_small";
	public static String MINOR_ALARM_OLT_MSR3020_small = "minor_alarm_olt_MSR3020_small";
	public static String WARN_ALARM_OLT_MSR3020_small = "warn_alarm_olt_MSR3020_small";
	
	public static String NORMAL_OLT_SICOM3009A = "Normal_olt_SICOM3009A";
	public static String ALARM_OLT_SICOM3009A = "alarmSICOM3009A";
	public static String MAJOR_ALARM_OLT_SICOM3009A = "major_alarmSICOM3009A";
	public static String MINOR_ALARM_OLT_SICOM3009A = "minor_alarmSICOM3009A";
	public static String WARN_ALARM_OLT_SICOM3009A = "warn_alarmSICOM3009A";
	
	public static String NORMAL_OLT_SICOM3009A_small = "Normal_olt_SICOM3009A_small";
	public static String ALARM_OLT_SICOM3009A_small = "alarm_olt_SICOM3009A_small";
	public static String MAJOR_ALARM_OLT_SICOM3009A_small = "major_alarm_olt_SICOM3009A_small";
	public static String MINOR_ALARM_OLT_SICOM3009A_small = "minor_alarm_olt_SICOM3009A_small";
	public static String WARN_ALARM_OLT_SICOM3009A_small = "warn_alarm_olt_SICOM3009A_small";
	
	
	/**
	 * The _small keys from here on mirror the full-size sets one for one; refreshPic fires them as
	 * the OLTALARMTREE value next to the matching full-size key.
	 */
	public static String NORMAL_OLT_3000_small = "Normal_olt_3000_small";
	public static String ALARM_OLT_3000_small = "alarm_olt_3000_small";
	public static String MAJOR_ALARM_OLT_3000_small = "major_alarm_olt_3000_small";
	public static String MINOR_ALARM_OLT_3000_small = "minor_alarm_olt_3000_small";
	public static String WARN_ALARM_OLT_3000_small = "warn_alarm_olt_3000_small";

	public static String NORMAL_OLT_3000BA_small = "Normal_olt_3000ba_small";
	public static String ALARM_OLT_3000BA_small = "alarm_olt_3000ba_small";
	public static String MAJOR_ALARM_OLT_3000BA_small = "major_alarm_olt_3000ba_small";
	public static String MINOR_ALARM_OLT_3000BA_small = "minor_alarm_olt_3000ba_small";
	public static String WARN_ALARM_OLT_3000BA_small = "warn_alarm_olt_3000ba_small";

	public static String NORMAL_OLT_3024_small = "Normal_olt_3024_small";
	public static String ALARM_OLT_3024_small = "alarm_olt_3024_small";
	public static String MAJOR_ALARM_OLT_3024_small = "major_alarm_olt_3024_small";
	public static String MINOR_ALARM_OLT_3024_small = "minor_alarm_olt_3024_small";
	public static String WARN_ALARM_OLT_3024_small = "warn_alarm_olt_3024_small";
	
	public static String NORMAL_OLT_3024EX_small = "Normal_olt_3024ex_small";
	public static String ALARM_OLT_3024EX_small = "alarm_olt_3024ex_small";
	public static String MAJOR_ALARM_OLT_3024EX_small = "major_alarm_olt_3024ex_small";
	public static String MINOR_ALARM_OLT_3024EX_small = "minor_alarm_olt_3024ex_small";
	public static String WARN_ALARM_OLT_3024EX_small = "warn_alarm_olt_3024ex_small";
	
	public static String NORMAL_OLT_3005_small = "Normal_olt_3005_small";
	public static String ALARM_OLT_3005_small = "alarm_olt_3005_small";
	public static String MAJOR_ALARM_OLT_3005_small = "major_alarm_olt_3005_small";
	public static String MINOR_ALARM_OLT_3005_small = "minor_alarm_olt_3005_small";
	public static String WARN_ALARM_OLT_3005_small = "warn_alarm_olt_3005_small";
	
	public static String NORMAL_OLT_3016_small = "Normal_olt_3016_small";
	public static String ALARM_OLT_3016_small = "alarm_olt_3016_small";
	public static String MAJOR_ALARM_OLT_3016_small = "major_alarm_olt_3016_small";
	public static String MINOR_ALARM_OLT_3016_small = "minor_alarm_olt_3016_small";
	public static String WARN_ALARM_OLT_3016_small = "warn_alarm_olt_3016_small";
	
	public static String NORMAL_OLT_3024_P_small = "Normal_olt_3024_P_small";
	public static String ALARM_OLT_3024_P_small = "alarm_olt_3024_P_small";
	public static String MAJOR_ALARM_OLT_3024_P_small = "major_alarm_olt_3024_P_small";
	public static String MINOR_ALARM_OLT_3024_P_small = "minor_alarm_olt_3024_P_small";
	public static String WARN_ALARM_OLT_3024_P_small = "warn_alarm_olt_3024_P_small";
	
	
	public static String NORMAL_OLT_4000_small = "Normal_olt_4000_small";
	public static String ALARM_OLT_4000_small = "alarm_olt_4000_small";
	public static String MAJOR_ALARM_OLT_4000_small = "major_alarm_olt_4000_small";
	public static String MINOR_ALARM_OLT_4000_small = "minor_alarm_olt_4000_small";
	public static String WARN_ALARM_OLT_4000_small = "warn_alarm_olt_4000_small";
	
	public static String NORMAL_OLT_OTHER_small = "Normal_olt_other_small";
	public static String ALARM_OLT_OTHER_small = "alarm_olt_other_small";
	public static String MAJOR_ALARM_OLT_OTHER_small = "major_alarm_olt_other_small";
	public static String MINOR_ALARM_OLT_OTHER_small = "minor_alarm_olt_other_small";
	public static String WARN_ALARM_OLT_OTHER_small = "warn_alarm_olt_other_small";

	public static String NORMAL_OLT_KIEN6000_small = "Normal_olt_Kien6000_small";
	public static String ALARM_OLT_KIEN6000_small = "alarm_olt_Kien6000_small";
	public static String MAJOR_ALARM_OLT_KIEN6000_small = "major_alarm_olt_Kien6000_small";
	public static String MINOR_ALARM_OLT_KIEN6000_small = "minor_alarm_olt_Kien6000_small";
	public static String WARN_ALARM_OLT_KIEN6000_small = "warn_alarm_olt_Kien6000_small";
	
	public static String NORMAL_OLT_KIEN2032_small = "Normal_olt_Kien2032_small";
	public static String ALARM_OLT_KIEN2032_small = "alarm_olt_Kien2032_small";
	public static String MAJOR_ALARM_OLT_KIEN2032_small = "major_alarm_olt_Kien2032_small";
	public static String MINOR_ALARM_OLT_KIEN2032_small = "minor_alarm_olt_Kien2032_small";
	public static String WARN_ALARM_OLT_KIEN2032_small = "warn_alarm_olt_Kien2032_small";
	
	public static String NORMAL_OLT_3048_small = "Normal_olt_3048_small";
	public static String ALARM_OLT_3048_small = "alarm_olt_3048_small";
	public static String MAJOR_ALARM_OLT_3048_small = "major_alarm_olt_3048_small";
	public static String MINOR_ALARM_OLT_3048_small = "minor_alarm_olt_3048_small";
	public static String WARN_ALARM_OLT_3048_small = "warn_alarm_olt_3048_small";
	
	public static String NORMAL_OLT_6000_small = "Normal_olt_6000_small";
	public static String ALARM_OLT_6000_small = "alarm_olt_6000_small";
	public static String MAJOR_ALARM_OLT_6000_small = "major_alarm_olt_6000_small";
	public static String MINOR_ALARM_OLT_6000_small = "minor_alarm_olt_6000_small";
	public static String WARN_ALARM_OLT_6000_small = "warn_alarm_olt_6000_small";
	
	public static String NORMAL_OLT_3024_SM_small = "Normal_olt_3024_SM_small";
	public static String ALARM_OLT_3024_SM_small = "alarm_olt_3024_SM_small";
	public static String MAJOR_ALARM_OLT_3024_SM_small = "major_alarm_olt_3024_SM_small";
	public static String MINOR_ALARM_OLT_3024_SM_small = "minor_alarm_olt_3024_SM_small";
	public static String WARN_ALARM_OLT_3024_SM_small = "warn_alarm_olt_3024_SM_small";
	
	public static String NORMAL_OLT_6496_small = "Normal_olt_6496_small";
	public static String ALARM_OLT_6496_small = "alarm_olt_6496_small";
	public static String MAJOR_ALARM_OLT_6496_small = "major_alarm_olt_6496_small";
	public static String MINOR_ALARM_OLT_6496_small = "minor_alarm_olt_6496_small";
	public static String WARN_ALARM_OLT_6496_small = "warn_alarm_olt_6496_small";
	
	public static String NORMAL_OLT_6224M_small = "Normal_olt_6224M_small";
	public static String ALARM_OLT_6224M_small = "alarm_olt_6224M_small";
	public static String MAJOR_ALARM_OLT_6224M_small = "major_alarm_olt_6224M_small";
	public static String MINOR_ALARM_OLT_6224M_small = "minor_alarm_olt_6224M_small";
	public static String WARN_ALARM_OLT_6224M_small = "warn_alarm_olt_6224M_small";
	
	public static String NORMAL_OLT_6224_small = "Normal_olt_6224_small";
	public static String ALARM_OLT_6224_small = "alarm_olt_6224_small";
	public static String MAJOR_ALARM_OLT_6224_small = "major_alarm_olt_6224_small";
	public static String MINOR_ALARM_OLT_6224_small = "minor_alarm_olt_6224_small";
	public static String WARN_ALARM_OLT_6224_small = "warn_alarm_olt_6224_small";

	public static String NORMAL_OLT_6248_small = "Normal_olt_6248_small";
	public static String ALARM_OLT_6248_small = "alarm_olt_6248_small";
	public static String MAJOR_ALARM_OLT_6248_small = "major_alarm_olt_6248_small";
	public static String MINOR_ALARM_OLT_6248_small = "minor_alarm_olt_6248_small";
	public static String WARN_ALARM_OLT_6248_small = "warn_alarm_olt_6248_small";

	
	public static String NORMAL_OLT_6448SM_small = "Normal_olt_6448SM_small";
	public static String ALARM_OLT_6448SM_small = "alarm_olt_6448SM_small";
	public static String MAJOR_ALARM_OLT_6448SM_small = "major_alarm_olt_6448SM_small";
	public static String MINOR_ALARM_OLT_6448SM_small = "minor_alarm_olt_6448SM_small";
	public static String WARN_ALARM_OLT_6448SM_small = "warn_alarm_olt_6448SM_small";

	public static String NORMAL_OLT_6424M_small = "Normal_olt_6424M_small";
	public static String ALARM_OLT_6424M_small = "alarm_olt_6424M_small";
	public static String MAJOR_ALARM_OLT_6424M_small = "major_alarm_olt_6424M_small";
	public static String MINOR_ALARM_OLT_6424M_small = "minor_alarm_olt_6424M_small";
	public static String WARN_ALARM_OLT_6424M_small = "warn_alarm_olt_6424M_small";
	
	public static String NORMAL_OLT_6424M8T16S_small = "Normal_olt_6424M8T16S_small";
	public static String ALARM_OLT_6424M8T16S_small = "alarm_olt_6424M8T16S_small";
	public static String MAJOR_ALARM_OLT_6424M8T16S_small = "major_alarm_olt_6424M8T16S_small";
	public static String MINOR_ALARM_OLT_6424M8T16S_small = "minor_alarm_olt_6424M8T16S_small";
	public static String WARN_ALARM_OLT_6424M8T16S_small = "warn_alarm_olt_6424M8T16S_small";
	
	public static String NORMAL_OLT_6596_small = "Normal_olt_6596_small";
	public static String ALARM_OLT_6596_small = "alarm_olt_6596_small";
	public static String MAJOR_ALARM_OLT_6596_small = "major_alarm_olt_6596_small";
	public static String MINOR_ALARM_OLT_6596_small = "minor_alarm_olt_6596_small";
	public static String WARN_ALARM_OLT_6596_small = "warn_alarm_olt_6596_small";
	
	public static String NORMAL_OLT_OtherSwitch_small = "Normal_olt_OtherSwitch_small";
	public static String ALARM_OLT_OtherSwitch_small = "alarm_olt_OtherSwitch_small";
	public static String MAJOR_ALARM_OLT_OtherSwitch_small = "major_alarm_olt_OtherSwitch_small";
	public static String MINOR_ALARM_OLT_OtherSwitch_small = "minor_alarm_olt_OtherSwitch_small";
	public static String WARN_ALARM_OLT_OtherSwitch_small = "warn_alarm_olt_OtherSwitch_small";
	
	public static String NORMAL_OLT_ThirdSwitch_small = "Normal_olt_ThirdSwitch_small";
	public static String ALARM_OLT_ThirdSwitch_small = "alarm_olt_ThirdSwitch_small";
	public static String MAJOR_ALARM_OLT_ThirdSwitch_small = "major_alarm_olt_ThirdSwitch_small";
	public static String MINOR_ALARM_OLT_ThirdSwitch_small = "minor_alarm_olt_ThirdSwitch_small";
	public static String WARN_ALARM_OLT_ThirdSwitch_small = "warn_alarm_olt_ThirdSwitch_small";
	
	public static String NORMAL_OLT_SICOM6000_BD_small = "Normal_olt_SICOM6000_BD_small";
	public static String ALARM_OLT_SICOM6000_BD_small = "alarm_olt_SICOM6000_BD_small";
	public static String MAJOR_ALARM_OLT_SICOM6000_BD_small = "major_alarm_olt_SICOM6000_BD_small";
	public static String MINOR_ALARM_OLT_SICOM6000_BD_small = "minor_alarm_olt_SICOM6000_BD_small";
	public static String WARN_ALARM_OLT_SICOM6000_BD_small = "warn_alarm_olt_SICOM6000_BD_small";
	
	public static String NORMAL_OLT_SICOM3012GX_small = "Normal_olt_SICOM3012GX_small";
	public static String ALARM_OLT_SICOM3012GX_small = "alarm_olt_SICOM3012GX_small";
	public static String MAJOR_ALARM_OLT_SICOM3012GX_small = "major_alarm_olt_SICOM3012GX_small";
	public static String MINOR_ALARM_OLT_SICOM3012GX_small = "minor_alarm_olt_SICOM3012GX_small";
	public static String WARN_ALARM_OLT_SICOM3012GX_small = "warn_alarm_olt_SICOM3012GX_small";
	

	/**
	 * Passed to the Node constructor as the class name of every node built here, and returned
	 * unchanged by getClassName.
	 */
	public static String className = "OLT";

	/**
	 * Static, so one value is shared by every OltNode: 0 makes toString show the node name, and
	 * any other value makes it show the element's IP address.
	 */
	private static int display = 0;

	/**
	 * Flips the shared flag and returns the new value. From 0 it goes to 1, and from any other
	 * value it goes to 0. For example, a flag of 0 returns 1, and the next call returns 0. Tree or
	 * map labels only change once something calls toString again.
	 */
	public static int changeDisplay() {
		if (display == 0) {
			display = 1;
			return 1;
		} else {
			display = 0;
			return 0;
		}
	}

	/**
	 * Returns the shared flag without changing it; the value is 0 or 1 unless something else
	 * writes it.
	 */
	public static int getDisplay() {
		return display;
	}

	/**
	 * Builds the resources folder from the JVM working directory. For example, if user.dir is
	 * /opt/ems and the separator is "/", the result is /opt/ems/resources/, always ending in the
	 * separator.
	 */
	public static String getResourcePath() {
		String CurrentDir = System.getProperty("user.dir")
				+ FileHelper.getPathSeparator();
		return CurrentDir + "resources" + FileHelper.getPathSeparator();
	}

	/**
	 * Appends image, ne and olt to the resource path, each followed by the separator, so the
	 * example above gives /opt/ems/resources/image/ne/olt/.
	 */
	public static String getImagePath() {
		return getResourcePath() + "image" + FileHelper.getPathSeparator()
				+ "ne" + FileHelper.getPathSeparator() + "olt"
				+ FileHelper.getPathSeparator();
	}

	/**
	 * Shelf attached to this node through setShelf; no method here reads it except getShelf.
	 */
	Shelf shelf = null;

	/**
	 * Device type held on the node itself; refreshPic does not read it and takes the code from the
	 * OltObject instead.
	 */
	private int deviceType;

	/**
	 * Kept equal to deviceType by the three-argument constructor and by setDeviceType.
	 * setConfigurationDeviceType can change it alone, after which the two fields differ.
	 */
	private int configurationDeviceType;

	/**
	 * Configuration producer stored for other code; nothing in this class calls it.
	 */
	private IConfigurationProduce configuration;

	/**
	 * Leaves deviceType and configurationDeviceType at 0, the Java default for int fields, until a
	 * setter or the three-argument constructor assigns them.
	 */
	public OltNode(Object id, String name) {
		super(id, className, name);
	}

	/**
	 * Chains to the two-argument constructor first, then copies the code into both device type
	 * fields.
	 */
	public OltNode(Object id, String name, int deviceType) {
		this(id, name);
		this.deviceType = deviceType;
		setConfigurationDeviceType(deviceType);
	}

	public IConfigurationProduce getConfiguration() {
		return configuration;
	}

	public void setConfiguration(IConfigurationProduce configuration) {
		this.configuration = configuration;
	}

	public int getConfigurationDeviceType() {
		return configurationDeviceType;
	}

	/**
	 * Changes only the configuration code, so after this call getDeviceType and
	 * getConfigurationDeviceType can return different values.
	 */
	public void setConfigurationDeviceType(int configurationDeviceType) {
		this.configurationDeviceType = configurationDeviceType;
	}

	public void setShelf(Shelf shelf) {
		this.shelf = shelf;
	}

	public Shelf getShelf() {
		return shelf;
	}

	/**
	 * Sets both codes together so they stay in step.
	 */
	public void setDeviceType(int deviceType) {
		this.deviceType = deviceType;
		setConfigurationDeviceType(deviceType);
	}

	public int getDeviceType() {
		return deviceType;
	}

	/**
	 * Returns false for anything that is not an OltNode; otherwise compares the two getID()
	 * results with ==, so they match only when both nodes return the same object.
	 */
	public boolean equal(Object o) {

		if (!(o instanceof OltNode))
			return false;

		return this.getID() == ((OltNode) o).getID();
	}

	/**
	 * Hashes the id object itself, so a node whose getID() returns null throws
	 * NullPointerException here.
	 */
	public int hashCode() {
		return this.getID().hashCode();
	}

	/**
	 * Locks on this node, then runs the same two steps as logOut. Subnet refreshes are queued
	 * before this node's own picture is recomputed.
	 */
	public synchronized void logIn() {
		notifySubnetNode();
		notifyOltNode();

	}

	/**
	 * Identical to logIn: both methods queue the subnet updates and then refresh this node's
	 * picture; only the caller's choice differs.
	 */
	public synchronized void logOut() {
		notifySubnetNode();
		notifyOltNode();
	}

	/**
	 * Observer callback from the OltObject. It casts the node info, so the info must be an
	 * OltObject or a ClassCastException is thrown. Because logIn and logOut do the same work, the
	 * online flag only decides which synchronized method runs.
	 */
	public void nodeInfoChanged() {
		OltObject oltInfo = (OltObject) getNodeInfo();
		if (oltInfo.isOnlined())
			this.logIn();
		else
			this.logOut();

	}

	/**
	 * The refresh itself recomputes the image keys and sets the inherited login state from the
	 * critical alarm count.
	 */
	private void notifyOltNode() {

		refreshPic();
	}

	/**
	 * Public pass-through to the inherited firePropertyChange, used by refreshPic to send the two
	 * image-key events.
	 */
	public void firePropertyChange4Node(String propertyName, String oldValue,
			String newValue) {
		firePropertyChange(propertyName, oldValue, newValue);
	}

	/**
	 * Walks the subnet ids the element belongs to. An empty id array does nothing; each id leads
	 * to one queued nodeInfoChanged on its subnet node.
	 */
	private void notifySubnetNode() {

		OltObject oltInfo = (OltObject) this.getNodeInfo();
		// Ids come from the current OltObject, so a subnet added to or removed from the element is
		// picked up on the next notification.
		String[] subnetId = oltInfo.getSubnetIdListArray();
		for (int i = 0; i < subnetId.length; i++) {
			// Each id is resolved to a DN through SubnetRMInfo, turned into a string by DNHelper,
			// and used to look up the SubnetObject held by DesSubnet.
			SubnetObject subnetObj = DesSubnet.getInstance().getSubnet(
					DNHelper.DNToString(SubnetRMInfo.getInstance().getDN(
							subnetId[i])));
			// The subnet object's DN is then the key for finding its SubnetNode in the shared NE
			// model; the local is final so the Runnable below can capture it.
			final SubnetNode subnetNode = (SubnetNode) GlobalContext
					.getNeModel().getNEObj(subnetObj.getDn());
			// invokeLater runs each subnet update later on the Swing event thread, so a subnet
			// node may refresh after this method and refreshPic have already returned.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					subnetNode.nodeInfoChanged();
				}
			});
		}
	}

	/**
	 * The base class stores the info first. The cast then requires an OltObject, and a
	 * ClassCastException after that point leaves the info set but no observer registered.
	 */
	public void setNodeInfo(NodeInfoIf nodeInfo) {

		super.setNodeInfo(nodeInfo);
		OltObject oltInfo = (OltObject) nodeInfo;
		// Removing before adding means that repeated calls with the same object end with one
		// registration of this node, provided removeNodeObserver drops an existing entry.
		oltInfo.removeNodeObserver(this);
		oltInfo.addNodeObserver(this);
	}

	/**
	 * Builds an HTML-style tip with one line break per field: name, IP address, then login or
	 * logout text from the OltObject's online flag.
	 */
	public String getToolTipText() {
		OltObject oltInfo = (OltObject) getNodeInfo();
		String tip = Messages.getString("NEname") + " :" + getName() + "<br>";

		tip += Messages.getString("IP") + "    :" + oltInfo.getIpAddr() + "<br>";
		tip += Messages.getString("login_status") + ":"
				+ (oltInfo.isOnlined() ? Messages.getString("login") : Messages.getString("logout"))
				+ "<br>";

		// The array holds the total at index 0 and the critical, major, minor and warning counts
		// at indexes 1 to 4, fetched with the same arguments refreshPic uses.
		int alarm[] = null;
		alarm = DesAlarmMonitor.getInstance().getAlarmCount(oltInfo.getId(), -1);
		// Alarm lines are added only when the total is positive. For example, counts {3,1,0,2,0}
		// add Critical 1, Major 0, Minor 2, Warning 0 and Total 3, in that order. With no alarms
		// the tip stops after the login line.
		if (alarm[0] > 0) {
			tip += Messages.getString("CriticalAlarm") + ":" + alarm[1] + "<br>";
			tip += Messages.getString("MajorAlarm") + ":" + alarm[2] + "<br>";
			tip += Messages.getString("MinorAlarm") + ":" + alarm[3] + "<br>";
			tip += Messages.getString("WarningAlarm") + ":" + alarm[4] + "<br>";
			tip += Messages.getString("TotalAlarm") + ":" + alarm[0] + "<br>";
		}
		return tip;
	}

	/**
	 * Returns the same id object that equal and hashCode use.
	 */
	public Object getNodeID() {
		return this.getID();
	}

	public String getClassName() {
		return className;
	}

	/**
	 * Reads the static flag at call time, so one changeDisplay call switches every OltNode's text
	 * at once. Any non-zero flag shows the OltObject's IP address instead of the name.
	 */
	public String toString() {
		if (display == 0) {
			return getName();
		}
		OltObject oltInfo = (OltObject) getNodeInfo();
		return oltInfo.getIpAddr();
	}

	/**
	 * Recomputes the picture keys for every OLT entity DesOlt knows about, such as after the
	 * shared alarm totals change.
	 */
	public static void refreshAllOltPic() {

		Collection col = DesOlt.createSingleton().getAllEntity();
		// toArray takes a copy of the entity list, and the loop walks that copy in the
		// collection's iteration order.
		Object[] oltTotal = col.toArray();

		for (int i = 0; i < oltTotal.length; i++) {
			OltObject olt = (OltObject) oltTotal[i];
			// Each entity is matched to its node through the NE model by DN. The cast expects an
			// OltNode registered under that DN.
			OltNode node = (OltNode) GlobalContext.getNeModel().getNEObj(olt.getDn());
			node.refreshPic();
		}
	}

	/**
	 * Fetches this element's alarm counts, then walks the device-type chain below. The first
	 * matching test fixes the image family, and the counts choose the severity key within it. It
	 * also calls the inherited login or logout, then fires both keys. Every branch handles the
	 * counts the same way, so a change to that handling has to be made in each branch.
	 */
	public void refreshPic() {

		OltObject olt = (OltObject) this.getNodeInfo();

		// Index 0 is the total, and indexes 1 to 4 are the critical, major, minor and warning
		// counts. The total is not read here; each level is tested on its own.
		int alarmSum[] = DesAlarmMonitor.getInstance().getAlarmCount(olt.getId(),
				-1);

		// Both keys start empty and every branch, including the final else, assigns them, so the
		// events never carry an empty key.
		String newValue = "";
		String newValueTree = "";
		// The code comes from the OltObject at refresh time, not from this node's deviceType
		// field, so setDeviceType on the node does not change the picture.
		int typevalue = olt.getDeviceType();

		// Order matters: the first test that matches wins, so a code matched here never reaches a
		// later branch. This range, 65536 to 65542 inclusive, uses the 3000 keys.
		if (typevalue >= 65536 && typevalue <= 65542)
		{
			newValue = NORMAL_OLT_3000;
			newValueTree = NORMAL_OLT_3000_small;
			// Severity tests run from lowest to highest and each overwrites the previous pick, so
			// the most severe non-zero level wins. With counts {4,0,1,3,0}, minor is set first,
			// then major replaces it, giving the MAJOR key.
			if (alarmSum[4] > 0) {
				newValue = WARN_ALARM_OLT_3000;
				newValueTree = WARN_ALARM_OLT_3000_small;
			}
			if (alarmSum[3] > 0) {
				newValue = MINOR_ALARM_OLT_3000;
				newValueTree = MINOR_ALARM_OLT_3000_small;
			}
			if (alarmSum[2] > 0) {
				newValue = MAJOR_ALARM_OLT_3000;
				newValueTree = MAJOR_ALARM_OLT_3000_small;
			}
			// A critical count forces the plain ALARM key and calls the inherited logOut; any
			// other outcome, including all zeros, calls the inherited logIn. Using super means the
			// Node versions run, not this class's logIn and logOut, which would call refreshPic
			// again.
			if (alarmSum[1] > 0) {
				newValue = ALARM_OLT_3000;
				newValueTree = ALARM_OLT_3000_small;
				super.logOut();
			}

			else
				super.logIn();


		} else if (DeviceType.isSICOM6800(typevalue)) {
			// Any code DeviceType.isSICOM6800 accepts is claimed here, ahead of every literal test
			// below, and gets the 3024_P keys.
			newValue = NORMAL_OLT_3024_P;
			newValueTree = NORMAL_OLT_3024_P_small;
			if (alarmSum[4] > 0) {
				newValue = WARN_ALARM_OLT_3024_P;
				newValueTree = WARN_ALARM_OLT_3024_P_small;
			}
			if (alarmSum[3] > 0) {
				newValue = MINOR_ALARM_OLT_3024_P;
				newValueTree = MINOR_ALARM_OLT_3024_P_small;
			}
			if (alarmSum[2] > 0) {
				newValue = MAJOR_ALARM_OLT_3024_P;
				newValueTree = MAJOR_ALARM_OLT_3024_P_small;
			}
			if (alarmSum[1] > 0) {
				newValue = ALARM_OLT_3024_P;
				newValueTree = ALARM_OLT_3024_P_small;
				super.logOut();
			} else
				super.logIn();
		}

		else if (262149 == typevalue || 24580 == typevalue
				|| 24585 == typevalue || 8724 == typevalue
				|| 8747 == typevalue || 8748 == typevalue
				|| 8749 == typevalue) {
			// Seven listed codes, from 262149 to 8749, share the 3000 keys and the same severity
			// order as the first branch.
			newValue = NORMAL_OLT_3000;
			newValueTree = NORMAL_OLT_3000_small;
			if (alarmSum[4] > 0) {
				newValue = WARN_ALARM_OLT_3000;
				newValueTree = WARN_ALARM_OLT_3000_small;
			}
			if (alarmSum[3] > 0) {
				newValue = MINOR_ALARM_OLT_3000;
				newValueTree = MINOR_ALARM_OLT_3000_small;
			}
			if (alarmSum[2] > 0) {
				newValue = MAJOR_ALARM_OLT_3000;
				newValueTree = MAJOR_ALARM_OLT_3000_small;
			}
			if (alarmSum[1] > 0) {
				newValue = ALARM_OLT_3000;
				newValueTree = ALARM_OLT_3000_small;
				super.logOut();
			}

			else
				super.logIn();
		} else if (262152 == typevalue) {
			// Code 262152 alone also maps to the 3000 keys; its severity handling matches the
			// first branch.
			newValue = NORMAL_OLT_3000;
			newValueTree = NORMAL_OLT_3000_small;
			if (alarmSum[4] > 0) {
				newValue = WARN_ALARM_OLT_3000;
				newValueTree = WARN_ALARM_OLT_3000_small;
			}
			if (alarmSum[3] > 0) {
				newValue = MINOR_ALARM_OLT_3000;
				newValueTree = MINOR_ALARM_OLT_3000_small;
			}
			if (alarmSum[2] > 0) {
				newValue = MAJOR_ALARM_OLT_3000;
				newValueTree = MAJOR_ALARM_OLT_3000_small;
			}
			if (alarmSum[1] > 0) {
				newValue = ALARM_OLT_3000;
				newValueTree = ALARM_OLT_3000_small;
				super.logOut();
			}

			else
				super.logIn();
		}else if (262147 == typevalue || 262154 == typevalue) {


			
			// Codes 262147 and 262154 map to the 3000 keys.
			newValue = NORMAL_OLT_3000;
			newValueTree = NORMAL_OLT_3000_small;
			if (alarmSum[4] > 0) {
				newValue = WARN_ALARM_OLT_3000;
				newValueTree = WARN_ALARM_OLT_3000_small;
			}
			if (alarmSum[3] > 0) {
				newValue = MINOR_ALARM_OLT_3000;
				newValueTree = MINOR_ALARM_OLT_3000_small;
			}
			if (alarmSum[2] > 0) {
				newValue = MAJOR_ALARM_OLT_3000;
				newValueTree = MAJOR_ALARM_OLT_3000_small;
			}
			if (alarmSum[1] > 0) {
				newValue = ALARM_OLT_3000;
				newValueTree = ALARM_OLT_3000_small;
				super.logOut();
			}
			
			else
				super.logIn();
		} 
else if (262151 == typevalue) {
			// Code 262151 maps to the 3000 keys, like its neighbours in the 262145 to 262157 span;
			// the other codes in that span are split between the 3000, 3016 and 3170 sets.
			newValue = NORMAL_OLT_3000;
			newValueTree = NORMAL_OLT_3000_small;
			if (alarmSum[4] > 0) {
				newValue = WARN_ALARM_OLT_3000;
				newValueTree = WARN_ALARM_OLT_3000_small;
			}
			if (alarmSum[3] > 0) {
				newValue = MINOR_ALARM_OLT_3000;
				newValueTree = MINOR_ALARM_OLT_3000_small;
			}
			if (alarmSum[2] > 0) {
				newValue = MAJOR_ALARM_OLT_3000;
				newValueTree = MAJOR_ALARM_OLT_3000_small;
			}
			if (alarmSum[1] > 0) {
				newValue = ALARM_OLT_3000;
				newValueTree = ALARM_OLT_3000_small;
				super.logOut();
			}

			else
				super.logIn();
		} 
		else if ((typevalue>=4701)&&(typevalue<=4706)) {

			// The inclusive range 4701 to 4706 uses the SICOM3009A keys for both the map and the
			// tree.
			newValue = NORMAL_OLT_SICOM3009A;
			newValueTree = NORMAL_OLT_SICOM3009A_small;
			if (alarmSum[4] > 0) {
				newValue = WARN_ALARM_OLT_SICOM3009A;
				newValueTree = WARN_ALARM_OLT_SICOM3009A_small;
			}
			if (alarmSum[3] > 0) {
				newValue = MINOR_ALARM_OLT_SICOM3009A;
				newValueTree = MINOR_ALARM_OLT_SICOM3009A_small;
			}
			if (alarmSum[2] > 0) {
				newValue = MAJOR_ALARM_OLT_SICOM3009A;
				newValueTree = MAJOR_ALARM_OLT_SICOM3009A_small;
			}
			if (alarmSum[1] > 0) {
				newValue = ALARM_OLT_SICOM3009A;
				newValueTree = ALARM_OLT_SICOM3009A_small;
				super.logOut();
			}

			else
				super.logIn();
		} 
		else if(2293764 == typevalue || (typevalue>=8810 && typevalue<=8814) || DeviceType.isSICOM6800_D_VTS(typevalue) || DeviceType.isSICOM6800_D_RTK(typevalue)
				|| DeviceType.isSICOM3000A(typevalue) || (typevalue>=6295040 && typevalue<=6295049)){
			// Also SICOM3009A: code 2293764, the inclusive ranges 8810 to 8814 and 6295040 to
			// 6295049, plus whatever three DeviceType predicates accept.
			newValue = NORMAL_OLT_SICOM3009A;
			newValueTree = NORMAL_OLT_SICOM3009A_small;
			if (alarmSum[4] > 0) {
				newValue = WARN_ALARM_OLT_SICOM3009A;
				newValueTree = WARN_ALARM_OLT_SICOM3009A_small;
			}
			if (alarmSum[3] > 0) {
				newValue = MINOR_ALARM_OLT_SICOM3009A;
				newValueTree = MINOR_ALARM_OLT_SICOM3009A_small;
			}
			if (alarmSum[2] > 0) {
				newValue = MAJOR_ALARM_OLT_SICOM3009A;
				newValueTree = MAJOR_ALARM_OLT_SICOM3009A_small;
			}
			if (alarmSum[1] > 0) {
				newValue = ALARM_OLT_SICOM3009A;
				newValueTree = ALARM_OLT_SICOM3009A_small;
				super.logOut();
			}
			else{
				super.logIn();
			}
		}
		else if (2293767 == typevalue || 851969 == typevalue
				|| 851972 == typevalue || 851970 == typevalue) {
			// Codes 2293767, 851969, 851970 and 851972 close out the SICOM3009A group; 851971 is
			// not listed and falls through to later tests.
			newValue = NORMAL_OLT_SICOM3009A;
			newValueTree = NORMAL_OLT_SICOM3009A_small;
			if (alarmSum[4] > 0) {
				newValue = WARN_ALARM_OLT_SICOM3009A;
				newValueTree = WARN_ALARM_OLT_SICOM3009A_small;
			}
			if (alarmSum[3] > 0) {
				newValue = MINOR_ALARM_OLT_SICOM3009A;
				newValueTree = MINOR_ALARM_OLT_SICOM3009A_small;
			}
			if (alarmSum[2] > 0) {
				newValue = MAJOR_ALARM_OLT_SICOM3009A;
				newValueTree = MAJOR_ALARM_OLT_SICOM3009A_small;
			}
			if (alarmSum[1] > 0) {
				newValue = ALARM_OLT_SICOM3009A;
				newValueTree = ALARM_OLT_SICOM3009A_small;
				super.logOut();
			}

			else
				super.logIn();
		} else if (2293766 == typevalue) {
			// Code 2293766 starts a long run of single-code branches that all use the 3016 keys.
			newValue = NORMAL_OLT_3016;
			newValueTree = NORMAL_OLT_3016_small;
			if (alarmSum[4] > 0) {
				newValue = WARN_ALARM_OLT_3016;
				newValueTree = WARN_ALARM_OLT_3016_small;
			}
			if (alarmSum[3] > 0) {
				newValue = MINOR_ALARM_OLT_3016;
				newValueTree = MINOR_ALARM_OLT_3016_small;
			}
			if (alarmSum[2] > 0) {
				newValue = MAJOR_ALARM_OLT_3016;
				newValueTree = MAJOR_ALARM_OLT_3016_small;
			}
			if (alarmSum[1] > 0) {
				newValue = ALARM_OLT_3016;
				newValueTree = ALARM_OLT_3016_small;
				super.logOut();
			}

			else
				super.logIn();
		} else if (2228229 >= typevalue && 2228225 <= typevalue) {
			// The bounds are written with the code on the right: 2228229 >= typevalue && 2228225
			// <= typevalue covers 2228225 to 2228229 inclusive, using the 3016 keys.
			newValue = NORMAL_OLT_3016;
			newValueTree = NORMAL_OLT_3016_small;
			if (alarmSum[4] > 0) {
				newValue = WARN_ALARM_OLT_3016;
				newValueTree = WARN_ALARM_OLT_3016_small;
			}
			if (alarmSum[3] > 0) {
				newValue = MINOR_ALARM_OLT_3016;
				newValueTree = MINOR_ALARM_OLT_3016_small;
			}
			if (alarmSum[2] > 0) {
				newValue = MAJOR_ALARM_OLT_3016;
				newValueTree = MAJOR_ALARM_OLT_3016_small;
			}
			if (alarmSum[1] > 0) {
				newValue = ALARM_OLT_3016;
				newValueTree = ALARM_OLT_3016_small;
				super.logOut();
			}

			else
				super.logIn();
		} else if (2293765 == typevalue) {
			// Code 2293765 uses the 3016 keys, as do 2293766, 2293761, 2293762 and 2293763;
			// 2293764 and 2293767 went to SICOM3009A above.
			newValue = NORMAL_OLT_3016;
			newValueTree = NORMAL_OLT_3016_small;
			if (alarmSum[4] > 0) {
				newValue = WARN_ALARM_OLT_3016;
				newValueTree = WARN_ALARM_OLT_3016_small;
			}
			if (alarmSum[3] > 0) {
				newValue = MINOR_ALARM_OLT_3016;
				newValueTree = MINOR_ALARM_OLT_3016_small;
			}
			if (alarmSum[2] > 0) {
				newValue = MAJOR_ALARM_OLT_3016;
				newValueTree = MAJOR_ALARM_OLT_3016_small;
			}
			if (alarmSum[1] > 0) {
				newValue = ALARM_OLT_3016;
				newValueTree = ALARM_OLT_3016_small;
				super.logOut();
			}

			else
				super.logIn();
		}

		else if (2359301 == typevalue) {
			// Code 2359301 uses the 3016 keys; codes 2359297 to 2359300 get their own 3016
			// branches below.
			newValue = NORMAL_OLT_3016;
			newValueTree = NORMAL_OLT_3016_small;
			if (alarmSum[4] > 0) {
				newValue = WARN_ALARM_OLT_3016;
				newValueTree = WARN_ALARM_OLT_3016_small;
			}
			if (alarmSum[3] > 0) {
				newValue = MINOR_ALARM_OLT_3016;
				newValueTree = MINOR_ALARM_OLT_3016_small;
			}
			if (alarmSum[2] > 0) {
				newValue = MAJOR_ALARM_OLT_3016;
				newValueTree = MAJOR_ALARM_OLT_3016_small;
			}
			if (alarmSum[1] > 0) {
				newValue = ALARM_OLT_3016;
				newValueTree = ALARM_OLT_3016_small;
				super.logOut();
			}

			else
				super.logIn();
		} else if (2293761 == typevalue) {
			// Code 2293761 uses the 3016 keys.
			newValue = NORMAL_OLT_3016;
			newValueTree = NORMAL_OLT_3016_small;
			if (alarmSum[4] > 0) {
				newValue = WARN_ALARM_OLT_3016;
				newValueTree = WARN_ALARM_OLT_3016_small;
			}
			if (alarmSum[3] > 0) {
				newValue = MINOR_ALARM_OLT_3016;
				newValueTree = MINOR_ALARM_OLT_3016_small;
			}
			if (alarmSum[2] > 0) {
				newValue = MAJOR_ALARM_OLT_3016;
				newValueTree = MAJOR_ALARM_OLT_3016_small;
			}
			if (alarmSum[1] > 0) {
				newValue = ALARM_OLT_3016;
				newValueTree = ALARM_OLT_3016_small;
				super.logOut();
			}

			else
				super.logIn();
		} else if (2293763 == typevalue) {
			// Code 2293763 uses the 3016 keys.
			newValue = NORMAL_OLT_3016;
			newValueTree = NORMAL_OLT_3016_small;
			if (alarmSum[4] > 0) {
				newValue = WARN_ALARM_OLT_3016;
				newValueTree = WARN_ALARM_OLT_3016_small;
			}
			if (alarmSum[3] > 0) {
				newValue = MINOR_ALARM_OLT_3016;
				newValueTree = MINOR_ALARM_OLT_3016_small;
			}
			if (alarmSum[2] > 0) {
				newValue = MAJOR_ALARM_OLT_3016;
				newValueTree = MAJOR_ALARM_OLT_3016_small;
			}
			if (alarmSum[1] > 0) {
				newValue = ALARM_OLT_3016;
				newValueTree = ALARM_OLT_3016_small;
				super.logOut();
			}

			else
				super.logIn();
		} else if (2293762 == typevalue) {
			// Code 2293762 uses the 3016 keys.
			newValue = NORMAL_OLT_3016;
			newValueTree = NORMAL_OLT_3016_small;
			if (alarmSum[4] > 0) {
				newValue = WARN_ALARM_OLT_3016;
				newValueTree = WARN_ALARM_OLT_3016_small;
			}
			if (alarmSum[3] > 0) {
				newValue = MINOR_ALARM_OLT_3016;
				newValueTree = MINOR_ALARM_OLT_3016_small;
			}
			if (alarmSum[2] > 0) {
				newValue = MAJOR_ALARM_OLT_3016;
				newValueTree = MAJOR_ALARM_OLT_3016_small;
			}
			if (alarmSum[1] > 0) {
				newValue = ALARM_OLT_3016;
				newValueTree = ALARM_OLT_3016_small;
				super.logOut();
			}

			else
				super.logIn();

		} else if (2359299 == typevalue) {
			// Code 2359299 uses the 3016 keys.
			newValue = NORMAL_OLT_3016;
			newValueTree = NORMAL_OLT_3016_small;
			if (alarmSum[4] > 0) {
				newValue = WARN_ALARM_OLT_3016;
				newValueTree = WARN_ALARM_OLT_3016_small;
			}
			if (alarmSum[3] > 0) {
				newValue = MINOR_ALARM_OLT_3016;
				newValueTree = MINOR_ALARM_OLT_3016_small;
			}
			if (alarmSum[2] > 0) {
				newValue = MAJOR_ALARM_OLT_3016;
				newValueTree = MAJOR_ALARM_OLT_3016_small;
			}
			if (alarmSum[1] > 0) {
				newValue = ALARM_OLT_3016;
				newValueTree = ALARM_OLT_3016_small;
				super.logOut();
			}

			else
				super.logIn();
		} else if (2359300 == typevalue) {
			// Code 2359300 uses the 3016 keys.
			newValue = NORMAL_OLT_3016;
			newValueTree = NORMAL_OLT_3016_small;
			if (alarmSum[4] > 0) {
				newValue = WARN_ALARM_OLT_3016;
				newValueTree = WARN_ALARM_OLT_3016_small;
			}
			if (alarmSum[3] > 0) {
				newValue = MINOR_ALARM_OLT_3016;
				newValueTree = MINOR_ALARM_OLT_3016_small;
			}
			if (alarmSum[2] > 0) {
				newValue = MAJOR_ALARM_OLT_3016;
				newValueTree = MAJOR_ALARM_OLT_3016_small;
			}
			if (alarmSum[1] > 0) {
				newValue = ALARM_OLT_3016;
				newValueTree = ALARM_OLT_3016_small;
				super.logOut();
			}

			else
				super.logIn();
			
		} else if (2359298 == typevalue) {
			// Code 2359298 uses the 3016 keys.
			newValue = NORMAL_OLT_3016;
			newValueTree = NORMAL_OLT_3016_small;
			if (alarmSum[4] > 0) {
				newValue = WARN_ALARM_OLT_3016;
				newValueTree = WARN_ALARM_OLT_3016_small;
			}
			if (alarmSum[3] > 0) {
				newValue = MINOR_ALARM_OLT_3016;
				newValueTree = MINOR_ALARM_OLT_3016_small;
			}
			if (alarmSum[2] > 0) {
				newValue = MAJOR_ALARM_OLT_3016;
				newValueTree = MAJOR_ALARM_OLT_3016_small;
			}
			if (alarmSum[1] > 0) {
				newValue = ALARM_OLT_3016;
				newValueTree = ALARM_OLT_3016_small;
				super.logOut();
			}

			else
				super.logIn();

		} else if (12305 == typevalue) {
			// Code 12305 uses the 3016 keys, apart from the 12288 to 12291 range further down,
			// which takes the 3024_P keys.
			newValue = NORMAL_OLT_3016;
			newValueTree = NORMAL_OLT_3016_small;
			if (alarmSum[4] > 0) {
				newValue = WARN_ALARM_OLT_3016;
				newValueTree = WARN_ALARM_OLT_3016_small;
			}
			if (alarmSum[3] > 0) {
				newValue = MINOR_ALARM_OLT_3016;
				newValueTree = MINOR_ALARM_OLT_3016_small;
			}
			if (alarmSum[2] > 0) {
				newValue = MAJOR_ALARM_OLT_3016;
				newValueTree = MAJOR_ALARM_OLT_3016_small;
			}
			if (alarmSum[1] > 0) {
				newValue = ALARM_OLT_3016;
				newValueTree = ALARM_OLT_3016_small;
				super.logOut();
			}

			else
				super.logIn();
		} else if (2555905 == typevalue || 2621441 == typevalue) {
			// Codes 2555905 and 2621441 use the 3016 keys.
			newValue = NORMAL_OLT_3016;
			newValueTree = NORMAL_OLT_3016_small;
			if (alarmSum[4] > 0) {
				newValue = WARN_ALARM_OLT_3016;
				newValueTree = WARN_ALARM_OLT_3016_small;
			}
			if (alarmSum[3] > 0) {
				newValue = MINOR_ALARM_OLT_3016;
				newValueTree = MINOR_ALARM_OLT_3016_small;
			}
			if (alarmSum[2] > 0) {
				newValue = MAJOR_ALARM_OLT_3016;
				newValueTree = MAJOR_ALARM_OLT_3016_small;
			}
			if (alarmSum[1] > 0) {
				newValue = ALARM_OLT_3016;
				newValueTree = ALARM_OLT_3016_small;
				super.logOut();
			}

			else
				super.logIn();
		} else if (2359297 == typevalue) {
			// Code 2359297 uses the 3016 keys, completing 2359297 to 2359301 across separate
			// branches.
			newValue = NORMAL_OLT_3016;
			newValueTree = NORMAL_OLT_3016_small;
			if (alarmSum[4] > 0) {
				newValue = WARN_ALARM_OLT_3016;
				newValueTree = WARN_ALARM_OLT_3016_small;
			}
			if (alarmSum[3] > 0) {
				newValue = MINOR_ALARM_OLT_3016;
				newValueTree = MINOR_ALARM_OLT_3016_small;
			}
			if (alarmSum[2] > 0) {
				newValue = MAJOR_ALARM_OLT_3016;
				newValueTree = MAJOR_ALARM_OLT_3016_small;
			}
			if (alarmSum[1] > 0) {
				newValue = ALARM_OLT_3016;
				newValueTree = ALARM_OLT_3016_small;
				super.logOut();
			}

			else
				super.logIn();
		} else if (2490370 == typevalue) {
			// Code 2490370 switches back to the 3000 keys.
			newValue = NORMAL_OLT_3000;
			newValueTree = NORMAL_OLT_3000_small;
			if (alarmSum[4] > 0) {
				newValue = WARN_ALARM_OLT_3000;
				newValueTree = WARN_ALARM_OLT_3000_small;
			}
			if (alarmSum[3] > 0) {
				newValue = MINOR_ALARM_OLT_3000;
				newValueTree = MINOR_ALARM_OLT_3000_small;
			}
			if (alarmSum[2] > 0) {
				newValue = MAJOR_ALARM_OLT_3000;
				newValueTree = MAJOR_ALARM_OLT_3000_small;
			}
			if (alarmSum[1] > 0) {
				newValue = ALARM_OLT_3000;
				newValueTree = ALARM_OLT_3000_small;
				super.logOut();
			}

			else
				super.logIn();
		} else if (2490369 == typevalue) {
			// Code 2490369 also uses the 3000 keys.
			newValue = NORMAL_OLT_3000;
			newValueTree = NORMAL_OLT_3000_small;
			if (alarmSum[4] > 0) {
				newValue = WARN_ALARM_OLT_3000;
				newValueTree = WARN_ALARM_OLT_3000_small;
			}
			if (alarmSum[3] > 0) {
				newValue = MINOR_ALARM_OLT_3000;
				newValueTree = MINOR_ALARM_OLT_3000_small;
			}
			if (alarmSum[2] > 0) {
				newValue = MAJOR_ALARM_OLT_3000;
				newValueTree = MAJOR_ALARM_OLT_3000_small;
			}
			if (alarmSum[1] > 0) {
				newValue = ALARM_OLT_3000;
				newValueTree = ALARM_OLT_3000_small;
				super.logOut();
			}

			else
				super.logIn();
		} else if (2162690 == typevalue || 8336 == typevalue
				|| 8733 == typevalue) {
			// Codes 2162690, 8336 and 8733 use the 3016 keys.
			newValue = NORMAL_OLT_3016;
			newValueTree = NORMAL_OLT_3016_small;
			if (alarmSum[4] > 0) {
				newValue = WARN_ALARM_OLT_3016;
				newValueTree = WARN_ALARM_OLT_3016_small;
			}
			if (alarmSum[3] > 0) {
				newValue = MINOR_ALARM_OLT_3016;
				newValueTree = MINOR_ALARM_OLT_3016_small;
			}
			if (alarmSum[2] > 0) {
				newValue = MAJOR_ALARM_OLT_3016;
				newValueTree = MAJOR_ALARM_OLT_3016_small;
			}
			if (alarmSum[1] > 0) {
				newValue = ALARM_OLT_3016;
				newValueTree = ALARM_OLT_3016_small;
				super.logOut();
			}

			else
				super.logIn();
		} else if (2162689 == typevalue){
			// Code 2162689 uses the 3016 keys.
			newValue = NORMAL_OLT_3016;
			newValueTree = NORMAL_OLT_3016_small;
			if (alarmSum[4] > 0) {
				newValue = WARN_ALARM_OLT_3016;
				newValueTree = WARN_ALARM_OLT_3016_small;
			}
			if (alarmSum[3] > 0) {
				newValue = MINOR_ALARM_OLT_3016;
				newValueTree = MINOR_ALARM_OLT_3016_small;
			}
			if (alarmSum[2] > 0) {
				newValue = MAJOR_ALARM_OLT_3016;
				newValueTree = MAJOR_ALARM_OLT_3016_small;
			}
			if (alarmSum[1] > 0) {
				newValue = ALARM_OLT_3016;
				newValueTree = ALARM_OLT_3016_small;
				super.logOut();
			}

			else
				super.logIn();
		} else if (2424833 == typevalue){
			// Code 2424833 begins a run of 3000-key branches covering 2424833 to 2424838.
			newValue = NORMAL_OLT_3000;
			newValueTree = NORMAL_OLT_3000_small;
			if (alarmSum[4] > 0) {
				newValue = WARN_ALARM_OLT_3000;
				newValueTree = WARN_ALARM_OLT_3000_small;
			}
			if (alarmSum[3] > 0) {
				newValue = MINOR_ALARM_OLT_3000;
				newValueTree = MINOR_ALARM_OLT_3000_small;
			}
			if (alarmSum[2] > 0) {
				newValue = MAJOR_ALARM_OLT_3000;
				newValueTree = MAJOR_ALARM_OLT_3000_small;
			}
			if (alarmSum[1] > 0) {
				newValue = ALARM_OLT_3000;
				newValueTree = ALARM_OLT_3000_small;
				super.logOut();
			}

			else
				super.logIn();
			
		} else if (2424834 == typevalue){
			// Code 2424834 uses the 3000 keys.
			newValue = NORMAL_OLT_3000;
			newValueTree = NORMAL_OLT_3000_small;
			if (alarmSum[4] > 0) {
				newValue = WARN_ALARM_OLT_3000;
				newValueTree = WARN_ALARM_OLT_3000_small;
			}
			if (alarmSum[3] > 0) {
				newValue = MINOR_ALARM_OLT_3000;
				newValueTree = MINOR_ALARM_OLT_3000_small;
			}
			if (alarmSum[2] > 0) {
				newValue = MAJOR_ALARM_OLT_3000;
				newValueTree = MAJOR_ALARM_OLT_3000_small;
			}
			if (alarmSum[1] > 0) {
				newValue = ALARM_OLT_3000;
				newValueTree = ALARM_OLT_3000_small;
				super.logOut();
			}

			else
				super.logIn();
			
		} else if (2424835 == typevalue){
			// Code 2424835 uses the 3000 keys.
			newValue = NORMAL_OLT_3000;
			newValueTree = NORMAL_OLT_3000_small;
			if (alarmSum[4] > 0) {
				newValue = WARN_ALARM_OLT_3000;
				newValueTree = WARN_ALARM_OLT_3000_small;
			}
			if (alarmSum[3] > 0) {
				newValue = MINOR_ALARM_OLT_3000;
				newValueTree = MINOR_ALARM_OLT_3000_small;
			}
			if (alarmSum[2] > 0) {
				newValue = MAJOR_ALARM_OLT_3000;
				newValueTree = MAJOR_ALARM_OLT_3000_small;
			}
			if (alarmSum[1] > 0) {
				newValue = ALARM_OLT_3000;
				newValueTree = ALARM_OLT_3000_small;
				super.logOut();
			}

			else
				super.logIn();
			
		} else if (2424837 == typevalue){
			// Code 2424837 uses the 3000 keys; 2424836 is handled two branches later together with
			// a predicate and 8716.
			newValue = NORMAL_OLT_3000;
			newValueTree = NORMAL_OLT_3000_small;
			if (alarmSum[4] > 0) {
				newValue = WARN_ALARM_OLT_3000;
				newValueTree = WARN_ALARM_OLT_3000_small;
			}
			if (alarmSum[3] > 0) {
				newValue = MINOR_ALARM_OLT_3000;
				newValueTree = MINOR_ALARM_OLT_3000_small;
			}
			if (alarmSum[2] > 0) {
				newValue = MAJOR_ALARM_OLT_3000;
				newValueTree = MAJOR_ALARM_OLT_3000_small;
			}
			if (alarmSum[1] > 0) {
				newValue = ALARM_OLT_3000;
				newValueTree = ALARM_OLT_3000_small;
				super.logOut();
			}

			else
				super.logIn();
			
		} else if (2424838 == typevalue){
			// Code 2424838 uses the 3000 keys.
			newValue = NORMAL_OLT_3000;
			newValueTree = NORMAL_OLT_3000_small;
			if (alarmSum[4] > 0) {
				newValue = WARN_ALARM_OLT_3000;
				newValueTree = WARN_ALARM_OLT_3000_small;
			}
			if (alarmSum[3] > 0) {
				newValue = MINOR_ALARM_OLT_3000;
				newValueTree = MINOR_ALARM_OLT_3000_small;
			}
			if (alarmSum[2] > 0) {
				newValue = MAJOR_ALARM_OLT_3000;
				newValueTree = MAJOR_ALARM_OLT_3000_small;
			}
			if (alarmSum[1] > 0) {
				newValue = ALARM_OLT_3000;
				newValueTree = ALARM_OLT_3000_small;
				super.logOut();
			}

			else
				super.logIn();
			
		} else if (2424836 == typevalue || DeviceType.isSICOM6416Gor3416G(typevalue)
				|| 8716 == typevalue){
			// Code 2424836, any code DeviceType.isSICOM6416Gor3416G accepts that no earlier test
			// took, and code 8716 all use the 3000 keys.
			newValue = NORMAL_OLT_3000;
			newValueTree = NORMAL_OLT_3000_small;
			if (alarmSum[4] > 0) {
				newValue = WARN_ALARM_OLT_3000;
				newValueTree = WARN_ALARM_OLT_3000_small;
			}
			if (alarmSum[3] > 0) {
				newValue = MINOR_ALARM_OLT_3000;
				newValueTree = MINOR_ALARM_OLT_3000_small;
			}
			if (alarmSum[2] > 0) {
				newValue = MAJOR_ALARM_OLT_3000;
				newValueTree = MAJOR_ALARM_OLT_3000_small;
			}
			if (alarmSum[1] > 0) {
				newValue = ALARM_OLT_3000;
				newValueTree = ALARM_OLT_3000_small;
				super.logOut();
			}

			else
				super.logIn();
			
		} 
		else if(2097154 == typevalue){
			// Code 2097154 uses the 3000 keys.
			newValue = NORMAL_OLT_3000;
			newValueTree = NORMAL_OLT_3000_small;
			if (alarmSum[4] > 0) {
				newValue = WARN_ALARM_OLT_3000;
				newValueTree = WARN_ALARM_OLT_3000_small;
			}
			if (alarmSum[3] > 0) {
				newValue = MINOR_ALARM_OLT_3000;
				newValueTree = MINOR_ALARM_OLT_3000_small;
			}
			if (alarmSum[2] > 0) {
				newValue = MAJOR_ALARM_OLT_3000;
				newValueTree = MAJOR_ALARM_OLT_3000_small;
			}
			if (alarmSum[1] > 0) {
				newValue = ALARM_OLT_3000;
				newValueTree = ALARM_OLT_3000_small;
				super.logOut();
			}

			else
				super.logIn();
			
		}
		else if (917521 == typevalue || 917520 == typevalue) {
			// 917520 and 917521 lie inside the 917506 to 917551 range tested later, but this
			// earlier branch claims them first, so they get the 3016 keys instead of 3024_P.
			newValue = NORMAL_OLT_3016;
			newValueTree = NORMAL_OLT_3016_small;
			if (alarmSum[4] > 0) {
				newValue = WARN_ALARM_OLT_3016;
				newValueTree = WARN_ALARM_OLT_3016_small;
			}
			if (alarmSum[3] > 0) {
				newValue = MINOR_ALARM_OLT_3016;
				newValueTree = MINOR_ALARM_OLT_3016_small;
			}
			if (alarmSum[2] > 0) {
				newValue = MAJOR_ALARM_OLT_3016;
				newValueTree = MAJOR_ALARM_OLT_3016_small;
			}
			if (alarmSum[1] > 0) {
				newValue = ALARM_OLT_3016;
				newValueTree = ALARM_OLT_3016_small;
				super.logOut();
			}

			else
				super.logIn();
		} else if (262146 == typevalue||DeviceType.isDGCOM3000(typevalue)||(262153 == typevalue)|| (262155 == typevalue)
				|| (262156 == typevalue) || (262157 == typevalue) || (262145 == typevalue)){
			// Code 262146, codes DeviceType.isDGCOM3000 accepts, and 262145, 262153, 262155,
			// 262156 and 262157 all use the 3016 keys.
			newValue = NORMAL_OLT_3016;
			newValueTree = NORMAL_OLT_3016_small;
			if (alarmSum[4] > 0) {
				newValue = WARN_ALARM_OLT_3016;
				newValueTree = WARN_ALARM_OLT_3016_small;
			}
			if (alarmSum[3] > 0) {
				newValue = MINOR_ALARM_OLT_3016;
				newValueTree = MINOR_ALARM_OLT_3016_small;
			}
			if (alarmSum[2] > 0) {
				newValue = MAJOR_ALARM_OLT_3016;
				newValueTree = MAJOR_ALARM_OLT_3016_small;
			}
			if (alarmSum[1] > 0) {
				newValue = ALARM_OLT_3016;
				newValueTree = ALARM_OLT_3016_small;
				super.logOut();
			}

			else
				super.logIn();
		} else if (131072 <= typevalue && typevalue <= 131100) {
			// The inclusive range 131072 to 131100 uses the 3024 keys; the warning tree key here
			// comes from the 3024_SM set, while the other levels use 3024_small keys.
			newValue = NORMAL_OLT_3024;
			newValueTree = NORMAL_OLT_3024_small;
			if (alarmSum[4] > 0) {
				newValue = WARN_ALARM_OLT_3024;
				newValueTree = WARN_ALARM_OLT_3024_SM_small;
			}
			if (alarmSum[3] > 0) {
				newValue = MINOR_ALARM_OLT_3024;
				newValueTree = MINOR_ALARM_OLT_3024_small;
			}
			if (alarmSum[2] > 0) {
				newValue = MAJOR_ALARM_OLT_3024;
				newValueTree = MAJOR_ALARM_OLT_3024_small;
			}
			if (alarmSum[1] > 0) {
				newValue = ALARM_OLT_3024;
				newValueTree = ALARM_OLT_3024_small;
				super.logOut();
			}

			else
				super.logIn();
		} else if (DeviceType.isSICOM6432Gor3432G(typevalue) || 486 == typevalue || 2076 == typevalue || 490 == typevalue){
			// Codes accepted by DeviceType.isSICOM6432Gor3432G, plus 486, 2076 and 490, use the
			// 3024 keys with the same key mix as the branch above.
			newValue = NORMAL_OLT_3024;
			newValueTree = NORMAL_OLT_3024_small;
			if (alarmSum[4] > 0) {
				newValue = WARN_ALARM_OLT_3024;
				newValueTree = WARN_ALARM_OLT_3024_SM_small;
			}
			if (alarmSum[3] > 0) {
				newValue = MINOR_ALARM_OLT_3024;
				newValueTree = MINOR_ALARM_OLT_3024_small;
			}
			if (alarmSum[2] > 0) {
				newValue = MAJOR_ALARM_OLT_3024;
				newValueTree = MAJOR_ALARM_OLT_3024_small;
			}
			if (alarmSum[1] > 0) {
				newValue = ALARM_OLT_3024;
				newValueTree = ALARM_OLT_3024_small;
				super.logOut();
			}

			else
				super.logIn();
		}
		else if (typevalue==1769473 || typevalue==8752 || typevalue==8760 || typevalue==8754 || typevalue==8751  || typevalue==8809 ||
				typevalue==8801 || typevalue==8802 || typevalue==8803 || typevalue==8804 || typevalue==8805 || typevalue==8808 || typevalue==8839
				|| typevalue==8761 || typevalue==8762 || typevalue==8763 || typevalue==8753){
			// Seventeen listed codes, 1769473 and a scattered set between 8751 and 8839, share the
			// 3024 keys; any unlisted code in that span falls through to later tests.
			newValue = NORMAL_OLT_3024;
			newValueTree = NORMAL_OLT_3024_small;
			if (alarmSum[4] > 0) {
				newValue = WARN_ALARM_OLT_3024;
				newValueTree = WARN_ALARM_OLT_3024_SM_small;
			}
			if (alarmSum[3] > 0) {
				newValue = MINOR_ALARM_OLT_3024;
				newValueTree = MINOR_ALARM_OLT_3024_small;
			}
			if (alarmSum[2] > 0) {
				newValue = MAJOR_ALARM_OLT_3024;
				newValueTree = MAJOR_ALARM_OLT_3024_small;
			}
			if (alarmSum[1] > 0) {
				newValue = ALARM_OLT_3024;
				newValueTree = ALARM_OLT_3024_small;
				super.logOut();
			}

			else
				super.logIn();
		
		} else if (1507329 == typevalue) {
			// Code 1507329 uses the 3024 keys.
			newValue = NORMAL_OLT_3024;
			newValueTree = NORMAL_OLT_3024_small;
			if (alarmSum[4] > 0) {
				newValue = WARN_ALARM_OLT_3024;
				newValueTree = WARN_ALARM_OLT_3024_SM_small;
			}
			if (alarmSum[3] > 0) {
				newValue = MINOR_ALARM_OLT_3024;
				newValueTree = MINOR_ALARM_OLT_3024_small;
			}
			if (alarmSum[2] > 0) {
				newValue = MAJOR_ALARM_OLT_3024;
				newValueTree = MAJOR_ALARM_OLT_3024_small;
			}
			if (alarmSum[1] > 0) {
				newValue = ALARM_OLT_3024;
				newValueTree = ALARM_OLT_3024_small;
				super.logOut();
			}

			else
				super.logIn();
		}
		else if (917506 <= typevalue && 917551 >= typevalue) {
		  															    
			// Every code from 917506 to 917551 inclusive that no earlier branch took lands here
			// with the 3024_P keys.
			newValue = NORMAL_OLT_3024_P;
			newValueTree = NORMAL_OLT_3024_P_small;
			if (alarmSum[4] > 0) {
				newValue = WARN_ALARM_OLT_3024_P;
				newValueTree = WARN_ALARM_OLT_3024_P_small;
			}
			if (alarmSum[3] > 0) {
				newValue = MINOR_ALARM_OLT_3024_P;
				newValueTree = MINOR_ALARM_OLT_3024_P_small;
			}
			if (alarmSum[2] > 0) {
				newValue = MAJOR_ALARM_OLT_3024_P;
				newValueTree = MAJOR_ALARM_OLT_3024_P_small;
			}
			if (alarmSum[1] > 0) {
				newValue = ALARM_OLT_3024_P;
				newValueTree = ALARM_OLT_3024_P_small;
				super.logOut();
			}

			else
				super.logIn();
		} else if ((12288 <= typevalue && 12291 >= typevalue)||(1012288 <= typevalue && 1012291 >= typevalue)
																		     
				|| DeviceType.isSicom3024G(typevalue) || 2012291 == typevalue|| DeviceType.isSICOM3024GS(typevalue) || DeviceType.isSicom3448G(typevalue)) {
			// The 3024_P keys also cover 12288 to 12291 and 1012288 to 1012291 inclusive, code
			// 2012291, and codes accepted by three DeviceType predicates. Because && binds tighter
			// than ||, each range is tested on its own.
			newValue = NORMAL_OLT_3024_P;
			newValueTree = NORMAL_OLT_3024_P_small;
			if (alarmSum[4] > 0) {
				newValue = WARN_ALARM_OLT_3024_P;
				newValueTree = WARN_ALARM_OLT_3024_P_small;
			}
			if (alarmSum[3] > 0) {
				newValue = MINOR_ALARM_OLT_3024_P;
				newValueTree = MINOR_ALARM_OLT_3024_P_small;
			}
			if (alarmSum[2] > 0) {
				newValue = MAJOR_ALARM_OLT_3024_P;
				newValueTree = MAJOR_ALARM_OLT_3024_P_small;
			}
			if (alarmSum[1] > 0) {
				newValue = ALARM_OLT_3024_P;
				newValueTree = ALARM_OLT_3024_P_small;
				super.logOut();
			}

			else
				super.logIn();
		} else if (DeviceType.isSicom6024G6448G(typevalue)){
			// Codes DeviceType.isSicom6024G6448G accepts use the 3024_P keys.
			newValue = NORMAL_OLT_3024_P;
			newValueTree = NORMAL_OLT_3024_P_small;
			if (alarmSum[4] > 0) {
				newValue = WARN_ALARM_OLT_3024_P;
				newValueTree = WARN_ALARM_OLT_3024_P_small;
			}
			if (alarmSum[3] > 0) {
				newValue = MINOR_ALARM_OLT_3024_P;
				newValueTree = MINOR_ALARM_OLT_3024_P_small;
			}
			if (alarmSum[2] > 0) {
				newValue = MAJOR_ALARM_OLT_3024_P;
				newValueTree = MAJOR_ALARM_OLT_3024_P_small;
			}
			if (alarmSum[1] > 0) {
				newValue = ALARM_OLT_3024_P;
				newValueTree = ALARM_OLT_3024_P_small;
				super.logOut();
			}

			else
				super.logIn();
		} else if ((24576 <= typevalue && 24579 >= typevalue)||(1024576 <= typevalue && 1024579 >= typevalue)) {
																	    
			// The two inclusive ranges 24576 to 24579 and 1024576 to 1024579 use the 3024_P keys;
			// the nearby codes 24580, 24581, 24585 and 24589 went to other sets.
			newValue = NORMAL_OLT_3024_P;
			newValueTree = NORMAL_OLT_3024_P_small;
			if (alarmSum[4] > 0) {
				newValue = WARN_ALARM_OLT_3024_P;
				newValueTree = WARN_ALARM_OLT_3024_P_small;
			}
			if (alarmSum[3] > 0) {
				newValue = MINOR_ALARM_OLT_3024_P;
				newValueTree = MINOR_ALARM_OLT_3024_P_small;
			}
			if (alarmSum[2] > 0) {
				newValue = MAJOR_ALARM_OLT_3024_P;
				newValueTree = MAJOR_ALARM_OLT_3024_P_small;
			}
			if (alarmSum[1] > 0) {
				newValue = ALARM_OLT_3024_P;
				newValueTree = ALARM_OLT_3024_P_small;
				super.logOut();
			}

			else
				super.logIn();
		}

		else if (1441793 == typevalue) {
			// Code 1441793 uses the 3024 keys; 1441794 to 1441798 have their own branch below with
			// the same keys.
			newValue = NORMAL_OLT_3024;
			newValueTree = NORMAL_OLT_3024_small;
			if (alarmSum[4] > 0) {
				newValue = WARN_ALARM_OLT_3024;
				newValueTree = WARN_ALARM_OLT_3024_SM_small;
			}
			if (alarmSum[3] > 0) {
				newValue = MINOR_ALARM_OLT_3024;
				newValueTree = MINOR_ALARM_OLT_3024_small;
			}
			if (alarmSum[2] > 0) {
				newValue = MAJOR_ALARM_OLT_3024;
				newValueTree = MAJOR_ALARM_OLT_3024_small;
			}
			if (alarmSum[1] > 0) {
				newValue = ALARM_OLT_3024;
				newValueTree = ALARM_OLT_3024_small;
				super.logOut();
			}

			else
				super.logIn();
		} else if (983041 == typevalue|| DeviceType.isAquam8512A(typevalue)) {
			// Code 983041 and codes DeviceType.isAquam8512A accepts use the 3024 keys.
			newValue = NORMAL_OLT_3024;
			newValueTree = NORMAL_OLT_3024_small;
			if (alarmSum[4] > 0) {
				newValue = WARN_ALARM_OLT_3024;
				newValueTree = WARN_ALARM_OLT_3024_SM_small;
			}
			if (alarmSum[3] > 0) {
				newValue = MINOR_ALARM_OLT_3024;
				newValueTree = MINOR_ALARM_OLT_3024_small;
			}
			if (alarmSum[2] > 0) {
				newValue = MAJOR_ALARM_OLT_3024;
				newValueTree = MAJOR_ALARM_OLT_3024_small;
			}
			if (alarmSum[1] > 0) {
				newValue = ALARM_OLT_3024;
				newValueTree = ALARM_OLT_3024_small;
				super.logOut();
			}

			else
				super.logIn();
		} else if (983043 == typevalue || 983042 == typevalue) {
			// Codes 983042 and 983043 use the 3024 keys.
			newValue = NORMAL_OLT_3024;
			newValueTree = NORMAL_OLT_3024_small;
			if (alarmSum[4] > 0) {
				newValue = WARN_ALARM_OLT_3024;
				newValueTree = WARN_ALARM_OLT_3024_SM_small;
			}
			if (alarmSum[3] > 0) {
				newValue = MINOR_ALARM_OLT_3024;
				newValueTree = MINOR_ALARM_OLT_3024_small;
			}
			if (alarmSum[2] > 0) {
				newValue = MAJOR_ALARM_OLT_3024;
				newValueTree = MAJOR_ALARM_OLT_3024_small;
			}
			if (alarmSum[1] > 0) {
				newValue = ALARM_OLT_3024;
				newValueTree = ALARM_OLT_3024_small;
				super.logOut();
			}

			else
				super.logIn();
		} else if (typevalue >= 1441794 && typevalue <= 1441798) {
																	  	
			// The inclusive range 1441794 to 1441798 uses the 3024 keys.
			newValue = NORMAL_OLT_3024;
			newValueTree = NORMAL_OLT_3024_small;
			if (alarmSum[4] > 0) {
				newValue = WARN_ALARM_OLT_3024;
				newValueTree = WARN_ALARM_OLT_3024_SM_small;
			}
			if (alarmSum[3] > 0) {
				newValue = MINOR_ALARM_OLT_3024;
				newValueTree = MINOR_ALARM_OLT_3024_small;
			}
			if (alarmSum[2] > 0) {
				newValue = MAJOR_ALARM_OLT_3024;
				newValueTree = MAJOR_ALARM_OLT_3024_small;
			}
			if (alarmSum[1] > 0) {
				newValue = ALARM_OLT_3024;
				newValueTree = ALARM_OLT_3024_small;
				super.logOut();
			}

			else
				super.logIn();
		} else if (196609 == typevalue) {
			// Code 196609 is the only code that selects the 3024EX keys.
			newValue = NORMAL_OLT_3024EX;
			newValueTree = NORMAL_OLT_3024EX_small;
			if (alarmSum[4] > 0) {
				newValue = WARN_ALARM_OLT_3024EX;
				newValueTree = WARN_ALARM_OLT_3024EX_small;
			}
			if (alarmSum[3] > 0) {
				newValue = MINOR_ALARM_OLT_3024EX;
				newValueTree = MINOR_ALARM_OLT_3024EX_small;
			}
			if  (alarmSum[2] > 0) {
				newValue = MAJOR_ALARM_OLT_3024EX; 
				newValueTree = MAJOR_ALARM_OLT_3024EX_small;
			}
			if (alarmSum[1] > 0) {
				newValue = ALARM_OLT_3024EX;
				newValueTree = ALARM_OLT_3024EX_small;
				super.logOut();
			}

			else
				super.logIn();
		} else if (1048576 <= typevalue && 1048580 >= typevalue||2686993 <= typevalue && 2686996 >= typevalue) {
			// && binds tighter than ||, so this reads as two ranges, 1048576 to 1048580 or 2686993
			// to 2686996; either one selects the 3005 keys.
			newValue = NORMAL_OLT_3005;
			newValueTree = NORMAL_OLT_3005_small;
			if (alarmSum[4] > 0) {
				newValue = WARN_ALARM_OLT_3005;
				newValueTree = WARN_ALARM_OLT_3005_small;
			}
			if (alarmSum[3] > 0) {
				newValue = MINOR_ALARM_OLT_3005;
				newValueTree = MINOR_ALARM_OLT_3005_small;
			}
			if (alarmSum[2] > 0) {
				newValue = MAJOR_ALARM_OLT_3005;
				newValueTree = MAJOR_ALARM_OLT_3005_small;
			}
			if (alarmSum[1] > 0) {
				newValue = ALARM_OLT_3005;
				newValueTree = ALARM_OLT_3005_small;
				super.logOut();
			}

			else
				super.logIn();
		} else if (720896 == typevalue) {
			// Code 720896 uses the 3016 keys.
			newValue = NORMAL_OLT_3016;
			newValueTree = NORMAL_OLT_3016_small;
			if (alarmSum[4] > 0) {
				newValue = WARN_ALARM_OLT_3016;
				newValueTree = WARN_ALARM_OLT_3016_small;
			}
			if (alarmSum[3] > 0) {
				newValue = MINOR_ALARM_OLT_3016;
				newValueTree = MINOR_ALARM_OLT_3016_small;
			}
			if (alarmSum[2] > 0) {
				newValue = MAJOR_ALARM_OLT_3016;
				newValueTree = MAJOR_ALARM_OLT_3016_small;
			}
			if (alarmSum[1] > 0) {
				newValue = ALARM_OLT_3016;
				newValueTree = ALARM_OLT_3016_small;
				super.logOut();
			}

			else
				super.logIn();
		} else if (1572873 == typevalue || 1572875 == typevalue
				|| 1572874 == typevalue) {
			// Codes 1572873, 1572874 and 1572875 use the 3024 keys.
			newValue = NORMAL_OLT_3024;
			newValueTree = NORMAL_OLT_3024_small;
			if (alarmSum[4] > 0) {
				newValue = WARN_ALARM_OLT_3024;
				newValueTree = WARN_ALARM_OLT_3024_SM_small;
			}
			if (alarmSum[3] > 0) {
				newValue = MINOR_ALARM_OLT_3024;
				newValueTree = MINOR_ALARM_OLT_3024_small;
			}
			if (alarmSum[2] > 0) {
				newValue = MAJOR_ALARM_OLT_3024;
				newValueTree = MAJOR_ALARM_OLT_3024_small;
			}
			if (alarmSum[1] > 0) {
				newValue = ALARM_OLT_3024;
				newValueTree = ALARM_OLT_3024_small;
				super.logOut();
			}

			else
				super.logIn();
		} else if (1572865 == typevalue) {
			// Code 1572865 uses the 3024 keys.
			newValue = NORMAL_OLT_3024;
			newValueTree = NORMAL_OLT_3024_small;
			if (alarmSum[4] > 0) {
				newValue = WARN_ALARM_OLT_3024;
				newValueTree = WARN_ALARM_OLT_3024_SM_small;
			}
			if (alarmSum[3] > 0) {
				newValue = MINOR_ALARM_OLT_3024;
				newValueTree = MINOR_ALARM_OLT_3024_small;
			}
			if (alarmSum[2] > 0) {
				newValue = MAJOR_ALARM_OLT_3024;
				newValueTree = MAJOR_ALARM_OLT_3024_small;
			}
			if (alarmSum[1] > 0) {
				newValue = ALARM_OLT_3024;
				newValueTree = ALARM_OLT_3024_small;
				super.logOut();
			}

			else
				super.logIn();
		} else if (1572869 == typevalue) {
			// Code 1572869 uses the 3024 keys.
			newValue = NORMAL_OLT_3024;
			newValueTree = NORMAL_OLT_3024_small;
			if (alarmSum[4] > 0) {
				newValue = WARN_ALARM_OLT_3024;
				newValueTree = WARN_ALARM_OLT_3024_SM_small;
			}
			if (alarmSum[3] > 0) {
				newValue = MINOR_ALARM_OLT_3024;
				newValueTree = MINOR_ALARM_OLT_3024_small;
			}
			if (alarmSum[2] > 0) {
				newValue = MAJOR_ALARM_OLT_3024;
				newValueTree = MAJOR_ALARM_OLT_3024_small;
			}
			if (alarmSum[1] > 0) {
				newValue = ALARM_OLT_3024;
				newValueTree = ALARM_OLT_3024_small;
				super.logOut();
			}

			else
				super.logIn();
		} else if (1572877 == typevalue) {
			// Code 1572877 uses the 3024 keys.
			newValue = NORMAL_OLT_3024;
			newValueTree = NORMAL_OLT_3024_small;
			if (alarmSum[4] > 0) {
				newValue = WARN_ALARM_OLT_3024;
				newValueTree = WARN_ALARM_OLT_3024_SM_small;
			}
			if (alarmSum[3] > 0) {
				newValue = MINOR_ALARM_OLT_3024;
				newValueTree = MINOR_ALARM_OLT_3024_small;
			}
			if (alarmSum[2] > 0) {
				newValue = MAJOR_ALARM_OLT_3024;
				newValueTree = MAJOR_ALARM_OLT_3024_small;
			}
			if (alarmSum[1] > 0) {
				newValue = ALARM_OLT_3024;
				newValueTree = ALARM_OLT_3024_small;
				super.logOut();
			}

			else
				super.logIn();
		} else if (1638409 == typevalue) {
			// Code 1638409 uses the 3024 keys.
			newValue = NORMAL_OLT_3024;
			newValueTree = NORMAL_OLT_3024_small;
			if (alarmSum[4] > 0) {
				newValue = WARN_ALARM_OLT_3024;
				newValueTree = WARN_ALARM_OLT_3024_SM_small;
			}
			if (alarmSum[3] > 0) {
				newValue = MINOR_ALARM_OLT_3024;
				newValueTree = MINOR_ALARM_OLT_3024_small;
			}
			if (alarmSum[2] > 0) {
				newValue = MAJOR_ALARM_OLT_3024;
				newValueTree = MAJOR_ALARM_OLT_3024_small;
			}
			if (alarmSum[1] > 0) {
				newValue = ALARM_OLT_3024;
				newValueTree = ALARM_OLT_3024_small;
				super.logOut();
			}

			else
				super.logIn();
		} else if (1376257 == typevalue || 1900548 == typevalue) {
			// Codes 1376257 and 1900548 use the 3016 keys.
			newValue = NORMAL_OLT_3016;
			newValueTree = NORMAL_OLT_3016_small;
			if (alarmSum[4] > 0) {
				newValue = WARN_ALARM_OLT_3016;
				newValueTree = WARN_ALARM_OLT_3016_small;
			}
			if (alarmSum[3] > 0) {
				newValue = MINOR_ALARM_OLT_3016;
				newValueTree = MINOR_ALARM_OLT_3016_small;
			}
			if (alarmSum[2] > 0) {
				newValue = MAJOR_ALARM_OLT_3016;
				newValueTree = MAJOR_ALARM_OLT_3016_small;
			}
			if (alarmSum[1] > 0) {
				newValue = ALARM_OLT_3016;
				newValueTree = ALARM_OLT_3016_small;
				super.logOut();
			}

			else
				super.logIn();
		} else if (917505 == typevalue || 1966081 == typevalue) {
			// Codes 917505 and 1966081 use the 3024_P keys; 917505 sits just below the 917506 to
			// 917551 range, so it needs its own test.
			newValue = NORMAL_OLT_3024_P;
			newValueTree = NORMAL_OLT_3024_P_small;
			if (alarmSum[4] > 0) {
				newValue = WARN_ALARM_OLT_3024_P;
				newValueTree = WARN_ALARM_OLT_3024_P_small;
			}
			if (alarmSum[3] > 0) {
				newValue = MINOR_ALARM_OLT_3024_P;
				newValueTree = MINOR_ALARM_OLT_3024_P_small;
			}
			if (alarmSum[2] > 0) {
				newValue = MAJOR_ALARM_OLT_3024_P;
				newValueTree = MAJOR_ALARM_OLT_3024_P_small;
			}
			if (alarmSum[1] > 0) {
				newValue = ALARM_OLT_3024_P;
				newValueTree = ALARM_OLT_3024_P_small;
				super.logOut();
			}

			else
				super.logIn();
		} else if (917523 == typevalue || 917538 == typevalue ) {
			// Codes 917523 and 917538 use the 3024_P keys.
			newValue = NORMAL_OLT_3024_P;
			newValueTree = NORMAL_OLT_3024_P_small;
			if (alarmSum[4] > 0) {
				newValue = WARN_ALARM_OLT_3024_P;
				newValueTree = WARN_ALARM_OLT_3024_P_small;
			}
			if (alarmSum[3] > 0) {
				newValue = MINOR_ALARM_OLT_3024_P;
				newValueTree = MINOR_ALARM_OLT_3024_P_small;
			}
			if (alarmSum[2] > 0) {
				newValue = MAJOR_ALARM_OLT_3024_P;
				newValueTree = MAJOR_ALARM_OLT_3024_P_small;
			}
			if (alarmSum[1] > 0) {
				newValue = ALARM_OLT_3024_P;
				newValueTree = ALARM_OLT_3024_P_small;
				super.logOut();
			}

			else
				super.logIn();
		} else if (917537 <= typevalue && 917542 >= typevalue ) {
			// The inclusive range 917537 to 917542 uses the 3024_P keys.
			newValue = NORMAL_OLT_3024_P;
			newValueTree = NORMAL_OLT_3024_P_small;
			if (alarmSum[4] > 0) {
				newValue = WARN_ALARM_OLT_3024_P;
				newValueTree = WARN_ALARM_OLT_3024_P_small;
			}
			if (alarmSum[3] > 0) {
				newValue = MINOR_ALARM_OLT_3024_P;
				newValueTree = MINOR_ALARM_OLT_3024_P_small;
			}
			if (alarmSum[2] > 0) {
				newValue = MAJOR_ALARM_OLT_3024_P;
				newValueTree = MAJOR_ALARM_OLT_3024_P_small;
			}
			if (alarmSum[1] > 0) {
				newValue = ALARM_OLT_3024_P;
				newValueTree = ALARM_OLT_3024_P_small;
				super.logOut();
			}

			else
				super.logIn();
		} else if ((33554432 == typevalue) || 24589 == typevalue ) {


			// Codes 33554432 and 24589 are the only codes that select the 4000 keys.
			newValue = NORMAL_OLT_4000;
			newValueTree = NORMAL_OLT_4000_small;
			if (alarmSum[4] > 0) {
				newValue = WARN_ALARM_OLT_4000;
				newValueTree = WARN_ALARM_OLT_4000_small;
			}
			if (alarmSum[3] > 0) {
				newValue = MINOR_ALARM_OLT_4000;
				newValueTree = MINOR_ALARM_OLT_4000_small;
			}
			if (alarmSum[2] > 0) {
				newValue = MAJOR_ALARM_OLT_4000;
				newValueTree = MAJOR_ALARM_OLT_4000_small;
			}
			if (alarmSum[1] > 0) {
				newValue = ALARM_OLT_4000;
				newValueTree = ALARM_OLT_4000_small;
				super.logOut();
			}

			else
				super.logIn();
		} 
		
		else if (2000 == typevalue) {
			// Code 2000 is the only code that selects the KIEN6000 keys.
			newValue = NORMAL_OLT_KIEN6000;
			newValueTree = NORMAL_OLT_KIEN6000_small;
			if (alarmSum[4] > 0) {
				newValue = WARN_ALARM_OLT_KIEN6000;
				newValueTree = WARN_ALARM_OLT_KIEN6000_small;
			}
			if (alarmSum[3] > 0) {
				newValue = MINOR_ALARM_OLT_KIEN6000;
				newValueTree = MINOR_ALARM_OLT_KIEN6000_small;
			}
			if (alarmSum[2] > 0) {
				newValue = MAJOR_ALARM_OLT_KIEN6000;
				newValueTree = MAJOR_ALARM_OLT_KIEN6000_small;
			}
			if (alarmSum[1] > 0) {
				newValue = ALARM_OLT_KIEN6000;
				newValueTree = ALARM_OLT_KIEN6000_small;
				super.logOut();
			}

			else
				super.logIn();
		} 
else if (2032 == typevalue) {
			// Code 2032 is the only code that selects the KIEN2032 keys.
			newValue = NORMAL_OLT_KIEN2032; 
			newValueTree = NORMAL_OLT_KIEN2032_small;
			if (alarmSum[4] > 0) {
				newValue = WARN_ALARM_OLT_KIEN2032;
				newValueTree = WARN_ALARM_OLT_KIEN2032_small;
			}
			if (alarmSum[3] > 0) {
				newValue = MINOR_ALARM_OLT_KIEN2032;
				newValueTree = MINOR_ALARM_OLT_KIEN2032_small;
			}
			if (alarmSum[2] > 0) {
				newValue = MAJOR_ALARM_OLT_KIEN2032;
				newValueTree = MAJOR_ALARM_OLT_KIEN2032_small;
			}
			if (alarmSum[1] > 0) {
				newValue = ALARM_OLT_KIEN2032;
				newValueTree = ALARM_OLT_KIEN2032_small;
				super.logOut();
			}

			else
				super.logIn();
		}else if (1000 == typevalue || 2222==typevalue || 2223 == typevalue ) {

			// Codes 1000, 2222 and 2223 use the OTHER keys, not the OtherSwitch keys used by the
			// final fallback.
			newValue = NORMAL_OLT_OTHER;
			newValueTree = NORMAL_OLT_OTHER_small;
			if (alarmSum[4] > 0) {
				newValue = WARN_ALARM_OLT_OTHER;
				newValueTree = WARN_ALARM_OLT_OTHER_small;
			}
			if (alarmSum[3] > 0) {
				newValue = MINOR_ALARM_OLT_OTHER;
				newValueTree = MINOR_ALARM_OLT_OTHER_small;
			}
			if (alarmSum[2] > 0) {
				newValue = MAJOR_ALARM_OLT_OTHER;
				newValueTree = MAJOR_ALARM_OLT_OTHER_small;
			}
			if (alarmSum[1] > 0) {
				newValue = ALARM_OLT_OTHER;
				newValueTree = ALARM_OLT_OTHER_small;
				super.logOut();
			}
			else
				super.logIn();
		}
		else if (524289 <= typevalue && 524291 >= typevalue) {
			// The inclusive range 524289 to 524291 uses the 3048 keys.
			newValue = NORMAL_OLT_3048;
			newValueTree = NORMAL_OLT_3048_small;
			if (alarmSum[4] > 0) {
				newValue = WARN_ALARM_OLT_3048;
				newValueTree = WARN_ALARM_OLT_3048_small;
			}
			if (alarmSum[3] > 0) {
				newValue = MINOR_ALARM_OLT_3048;
				newValueTree = MINOR_ALARM_OLT_3048_small;
			}
			if (alarmSum[2] > 0) {
				newValue = MAJOR_ALARM_OLT_3048;
				newValueTree = MAJOR_ALARM_OLT_3048_small;
			}
			if (alarmSum[1] > 0) {
				newValue = ALARM_OLT_3048;
				newValueTree = ALARM_OLT_3048_small;
				super.logOut();
			}

			else
				super.logIn();
		}
		else if (252 == typevalue || 393227 == typevalue) {
			// Codes 252 and 393227 use the 6000 keys.
			newValue = NORMAL_OLT_6000;
			newValueTree = NORMAL_OLT_6000_small;
			if (alarmSum[4] > 0) {
				newValue = WARN_ALARM_OLT_6000;
				newValueTree = WARN_ALARM_OLT_6000_small;
			}
			if (alarmSum[3] > 0) {
				newValue = MINOR_ALARM_OLT_6000;
				newValueTree = MINOR_ALARM_OLT_6000_small;
			}
			if (alarmSum[2] > 0) {
				newValue = MAJOR_ALARM_OLT_6000;
				newValueTree = MAJOR_ALARM_OLT_6000_small;
			}
			if (alarmSum[1] > 0) {
				newValue = ALARM_OLT_6000;
				newValueTree = ALARM_OLT_6000_small;
				super.logOut();
			}

			else
				super.logIn();
		}
		else if (786432 == typevalue) {
			// Code 786432 is the only code that uses the full 3024_SM set for every severity
			// level.
			newValue = NORMAL_OLT_3024_SM;
			newValueTree = NORMAL_OLT_3024_SM_small;
			if (alarmSum[4] > 0) {
				newValue = WARN_ALARM_OLT_3024_SM;
				newValueTree = WARN_ALARM_OLT_3024_SM_small;
			}
			if (alarmSum[3] > 0) {
				newValue = MINOR_ALARM_OLT_3024_SM;
				newValueTree = MINOR_ALARM_OLT_3024_SM_small;
			}
			if (alarmSum[2] > 0) {
				newValue = MAJOR_ALARM_OLT_3024_SM;
				newValueTree = MAJOR_ALARM_OLT_3024_SM_small;
			}
			if (alarmSum[1] > 0) {
				newValue = ALARM_OLT_3024_SM;
				newValueTree = ALARM_OLT_3024_SM_small;
				super.logOut();
			}

			else
				super.logIn();
		}
		else if (393226 == typevalue) {
			// Code 393226 uses the 6496 keys; 393228 and 393231 reach the same set through later
			// branches.
			newValue = NORMAL_OLT_6496;
			newValueTree = NORMAL_OLT_6496_small;
			if (alarmSum[4] > 0) {
				newValue = WARN_ALARM_OLT_6496;
				newValueTree = WARN_ALARM_OLT_6496_small;
			}
			if (alarmSum[3] > 0) {
				newValue = MINOR_ALARM_OLT_6496;
				newValueTree = MINOR_ALARM_OLT_6496_small;
			}
			if (alarmSum[2] > 0) {
				newValue = MAJOR_ALARM_OLT_6496;
				newValueTree = MAJOR_ALARM_OLT_6496_small;
			}
			if (alarmSum[1] > 0) {
				newValue = ALARM_OLT_6496;
				newValueTree = ALARM_OLT_6496_small;
				super.logOut();
			}

			else
				super.logIn();
		}
		else if (24581 == typevalue || 655363 == typevalue||(1835009<=typevalue && typevalue <=1835014)) {
			// Codes 24581 and 655363 and the inclusive range 1835009 to 1835014 use the SICOM8000
			// keys.
			newValue = NORMAL_OLT_SICOM8000;
			newValueTree = NORMAL_OLT_SICOM8000_small;
			if (alarmSum[4] > 0) {
				newValue = WARN_ALARM_OLT_SICOM8000;
				newValueTree = WARN_ALARM_OLT_SICOM8000_small;
			}
			if (alarmSum[3] > 0) {
				newValue = MINOR_ALARM_OLT_SICOM8000;
				newValueTree = MINOR_ALARM_OLT_SICOM8000_small;
			}
			if (alarmSum[2] > 0) {
				newValue = MAJOR_ALARM_OLT_SICOM8000;
				newValueTree = MAJOR_ALARM_OLT_SICOM8000_small;
			}
			if (alarmSum[1] > 0) {
				newValue = ALARM_OLT_SICOM8000;
				newValueTree = ALARM_OLT_SICOM8000_small;
				super.logOut();
			}

			else
				super.logIn();
		}
		
		else if (6293514==typevalue||6293516==typevalue||6293517==typevalue||6293521==typevalue||6293522==typevalue
				||6293530==typevalue || (8193<=typevalue && typevalue <=8202) || (1245185<=typevalue && typevalue <=1245190)
				||6293533==typevalue || (1703937<=typevalue && typevalue <=1703942)) {
			// Also SICOM8000: seven listed codes in the 6293514 to 6293533 span, plus the
			// inclusive ranges 8193 to 8202, 1245185 to 1245190 and 1703937 to 1703942.
			newValue = NORMAL_OLT_SICOM8000;
			newValueTree = NORMAL_OLT_SICOM8000_small;
			if (alarmSum[4] > 0) {
				newValue = WARN_ALARM_OLT_SICOM8000;
				newValueTree = WARN_ALARM_OLT_SICOM8000_small;
			}
			if (alarmSum[3] > 0) {
				newValue = MINOR_ALARM_OLT_SICOM8000;
				newValueTree = MINOR_ALARM_OLT_SICOM8000_small;
			}
			if (alarmSum[2] > 0) {
				newValue = MAJOR_ALARM_OLT_SICOM8000;
				newValueTree = MAJOR_ALARM_OLT_SICOM8000_small;
			}
			if (alarmSum[1] > 0) {
				newValue = ALARM_OLT_SICOM8000;
				newValueTree = ALARM_OLT_SICOM8000_small;
				super.logOut();
			}

			else
				super.logIn();
		}
		
		else if (393228 == typevalue || 199 == typevalue || 604 == typevalue) {
			// Codes 393228, 199 and 604 use the 6496 keys.
			newValue = NORMAL_OLT_6496;
			newValueTree = NORMAL_OLT_6496_small;
			if (alarmSum[4] > 0) {
				newValue = WARN_ALARM_OLT_6496;
				newValueTree = WARN_ALARM_OLT_6496_small;
			}
			if (alarmSum[3] > 0) {
				newValue = MINOR_ALARM_OLT_6496;
				newValueTree = MINOR_ALARM_OLT_6496_small;
			}
			if (alarmSum[2] > 0) {
				newValue = MAJOR_ALARM_OLT_6496;
				newValueTree = MAJOR_ALARM_OLT_6496_small;
			}
			if (alarmSum[1] > 0) {
				newValue = ALARM_OLT_6496;
				newValueTree = ALARM_OLT_6496_small;
				super.logOut();
			}

			else
				super.logIn();
		}
		else if (393231 == typevalue) {
			// Code 393231 uses the 6496 keys.
			newValue = NORMAL_OLT_6496;
			newValueTree = NORMAL_OLT_6496_small;
			if (alarmSum[4] > 0) {
				newValue = WARN_ALARM_OLT_6496;
				newValueTree = WARN_ALARM_OLT_6496_small;
			}
			if (alarmSum[3] > 0) {
				newValue = MINOR_ALARM_OLT_6496;
				newValueTree = MINOR_ALARM_OLT_6496_small;
			}
			if (alarmSum[2] > 0) {
				newValue = MAJOR_ALARM_OLT_6496;
				newValueTree = MAJOR_ALARM_OLT_6496_small;
			}
			if (alarmSum[1] > 0) {
				newValue = ALARM_OLT_6496;
				newValueTree = ALARM_OLT_6496_small;
				super.logOut();
			}

			else
				super.logIn();
		}
		else if (62240 == typevalue) {
			// Code 62240 is the only code that selects the 6224M keys.
			newValue = NORMAL_OLT_6224M;
			newValueTree = NORMAL_OLT_6224M_small;
			if (alarmSum[4] > 0) {
				newValue = WARN_ALARM_OLT_6224M;
				newValueTree = WARN_ALARM_OLT_6224M_small;
			}
			if (alarmSum[3] > 0) {
				newValue = MINOR_ALARM_OLT_6224M;
				newValueTree = MINOR_ALARM_OLT_6224M_small;
			}
			if (alarmSum[2] > 0) {
				newValue = MAJOR_ALARM_OLT_6224M;
				newValueTree = MAJOR_ALARM_OLT_6224M_small;
			}
			if (alarmSum[1] > 0) {
				newValue = ALARM_OLT_6224M;
				newValueTree = ALARM_OLT_6224M_small;
				super.logOut();
			}

			else
				super.logIn();
		}
		else if (6224 == typevalue || 6424 == typevalue) {
			// Codes 6224 and 6424 both use the 6224 keys; 6424 does not select any 6424M set.
			newValue = NORMAL_OLT_6224;
			newValueTree = NORMAL_OLT_6224_small;
			if (alarmSum[4] > 0) {
				newValue = WARN_ALARM_OLT_6224;
				newValueTree = WARN_ALARM_OLT_6224_small;
			}
			if (alarmSum[3] > 0) {
				newValue = MINOR_ALARM_OLT_6224;
				newValueTree = MINOR_ALARM_OLT_6224_small;
			}
			if (alarmSum[2] > 0) {
				newValue = MAJOR_ALARM_OLT_6224;
				newValueTree = MAJOR_ALARM_OLT_6224_small;
			}
			if (alarmSum[1] > 0) {
				newValue = ALARM_OLT_6224;
				newValueTree = ALARM_OLT_6224_small;
				super.logOut();
			}

			else
				super.logIn();
		}
		else if (6248 == typevalue) {
			// Code 6248 is the only code that selects the 6248 keys.
			newValue = NORMAL_OLT_6248;
			newValueTree = NORMAL_OLT_6248_small;
			if (alarmSum[4] > 0) {
				newValue = WARN_ALARM_OLT_6248;
				newValueTree = WARN_ALARM_OLT_6248_small;
			}
			if (alarmSum[3] > 0) {
				newValue = MINOR_ALARM_OLT_6248;
				newValueTree = MINOR_ALARM_OLT_6248_small;
			}
			if (alarmSum[2] > 0) {
				newValue = MAJOR_ALARM_OLT_6248;
				newValueTree = MAJOR_ALARM_OLT_6248_small;
			}
			if (alarmSum[1] > 0) {
				newValue = ALARM_OLT_6248;
				newValueTree = ALARM_OLT_6248_small;
				super.logOut();
			}

			else
				super.logIn();
		}
		else if (393225 == typevalue) {
			// Code 393225 is the only code that selects the 6448SM keys.
			newValue = NORMAL_OLT_6448SM;
			newValueTree = NORMAL_OLT_6448SM_small;
			if (alarmSum[4] > 0) {
				newValue = WARN_ALARM_OLT_6448SM;
				newValueTree = WARN_ALARM_OLT_6448SM_small;
			}
			if (alarmSum[3] > 0) {
				newValue = MINOR_ALARM_OLT_6448SM;
				newValueTree = MINOR_ALARM_OLT_6448SM_small;
			}
			if (alarmSum[2] > 0) {
				newValue = MAJOR_ALARM_OLT_6448SM;
				newValueTree = MAJOR_ALARM_OLT_6448SM_small;
			}
			if (alarmSum[1] > 0) {
				newValue = ALARM_OLT_6448SM;
				newValueTree = ALARM_OLT_6448SM_small;
				super.logOut();
			}

			else
				super.logIn();
		}
		else if (3880 == typevalue || 8755 == typevalue || 8350 == typevalue || 8351 == typevalue
				|| 6293760 == typevalue || 6293761 == typevalue || 6293762 == typevalue
				|| 8449 == typevalue || 8450 == typevalue) {
			// Nine listed codes, from 3880 to 6293762, use the 6424M keys.
			newValue = NORMAL_OLT_6424M;
			newValueTree = NORMAL_OLT_6424M_small;
			if (alarmSum[4] > 0) {
				newValue = WARN_ALARM_OLT_6424M;
				newValueTree = WARN_ALARM_OLT_6424M_small;
			}
			if (alarmSum[3] > 0) {
				newValue = MINOR_ALARM_OLT_6424M;
				newValueTree = MINOR_ALARM_OLT_6424M_small;
			}
			if (alarmSum[2] > 0) {
				newValue = MAJOR_ALARM_OLT_6424M;
				newValueTree = MAJOR_ALARM_OLT_6424M_small;
			}
			if (alarmSum[1] > 0) {
				newValue = ALARM_OLT_6424M;
				newValueTree = ALARM_OLT_6424M_small;
				super.logOut();
			}

			else
				super.logIn();
		} else if (37 == typevalue) {
			// Code 37 also uses the 6424M keys.
			newValue = NORMAL_OLT_6424M;
			newValueTree = NORMAL_OLT_6424M_small;
			if (alarmSum[4] > 0) {
				newValue = WARN_ALARM_OLT_6424M;
				newValueTree = WARN_ALARM_OLT_6424M_small;
			}
			if (alarmSum[3] > 0) {
				newValue = MINOR_ALARM_OLT_6424M;
				newValueTree = MINOR_ALARM_OLT_6424M_small;
			}
			if (alarmSum[2] > 0) {
				newValue = MAJOR_ALARM_OLT_6424M;
				newValueTree = MAJOR_ALARM_OLT_6424M_small;
			}
			if (alarmSum[1] > 0) {
				newValue = ALARM_OLT_6424M;
				newValueTree = ALARM_OLT_6424M_small;
				super.logOut();
			}

			else
				super.logIn();
		} else if (3840 == typevalue || 698 == typevalue) {
			// Codes 3840 and 698 use the 6424M8T16S keys.
			newValue = NORMAL_OLT_6424M8T16S;
			newValueTree = NORMAL_OLT_6424M8T16S_small;
			if (alarmSum[4] > 0) {
				newValue = WARN_ALARM_OLT_6424M8T16S;
				newValueTree = WARN_ALARM_OLT_6424M8T16S_small;
			}
			if (alarmSum[3] > 0) {
				newValue = MINOR_ALARM_OLT_6424M8T16S;
				newValueTree = MINOR_ALARM_OLT_6424M8T16S_small;
			}
			if (alarmSum[2] > 0) {
				newValue = MAJOR_ALARM_OLT_6424M8T16S;
				newValueTree = MAJOR_ALARM_OLT_6424M8T16S_small;
			}
			if (alarmSum[1] > 0) {
				newValue = ALARM_OLT_6424M8T16S;
				newValueTree = ALARM_OLT_6424M8T16S_small;
				super.logOut();
			}

			else
				super.logIn();
		} else if (6596 == typevalue || 17170696 == typevalue || 17170691 == typevalue) {
			// Codes 6596, 17170691 and 17170696 use the 6596 keys.
			newValue = NORMAL_OLT_6596;
			newValueTree = NORMAL_OLT_6596_small;
			if (alarmSum[4] > 0) {
				newValue = WARN_ALARM_OLT_6596;
				newValueTree = WARN_ALARM_OLT_6596_small;
			}
			if (alarmSum[3] > 0) {
				newValue = MINOR_ALARM_OLT_6596;
				newValueTree = MINOR_ALARM_OLT_6596_small;
			}
			if (alarmSum[2] > 0) {
				newValue = MAJOR_ALARM_OLT_6596;
				newValueTree = MAJOR_ALARM_OLT_6596_small;
			}
			if (alarmSum[1] > 0) {
				newValue = ALARM_OLT_6596;
				newValueTree = ALARM_OLT_6596_small;
				super.logOut();
			}

			else
				super.logIn();
		} else if (5000 == typevalue) {
			// Code 5000 uses the OtherSwitch keys, the same result as the final fallback.
			newValue = NORMAL_OLT_OtherSwitch;
			newValueTree = NORMAL_OLT_OtherSwitch_small;
			if (alarmSum[4] > 0) {
				newValue = WARN_ALARM_OLT_OtherSwitch;
				newValueTree = WARN_ALARM_OLT_OtherSwitch_small;
			}
			if (alarmSum[3] > 0) {
				newValue = MINOR_ALARM_OLT_OtherSwitch;
				newValueTree = MINOR_ALARM_OLT_OtherSwitch_small;
			}
			if (alarmSum[2] > 0) {
				newValue = MAJOR_ALARM_OLT_OtherSwitch;
				newValueTree = MAJOR_ALARM_OLT_OtherSwitch_small;
			}
			if (alarmSum[1] > 0) {
				newValue = ALARM_OLT_OtherSwitch;
				newValueTree = ALARM_OLT_OtherSwitch_small;
				super.logOut();
			}
			else {
				super.logIn();
			}
		}
		else if (6000 == typevalue|| 6294024 == typevalue) {
			// Codes 6000 and 6294024 use the SICOM6000_BD keys.
			newValue = NORMAL_OLT_SICOM6000_BD;
			newValueTree = NORMAL_OLT_SICOM6000_BD_small;
			if (alarmSum[4] > 0) {
				newValue = WARN_ALARM_OLT_SICOM6000_BD;
				newValueTree = WARN_ALARM_OLT_SICOM6000_BD_small;
			}
			if (alarmSum[3] > 0) {
				newValue = MINOR_ALARM_OLT_SICOM6000_BD;
				newValueTree = MINOR_ALARM_OLT_SICOM6000_BD_small;
			}
			if (alarmSum[2] > 0) {
				newValue = MAJOR_ALARM_OLT_SICOM6000_BD;
				newValueTree = MAJOR_ALARM_OLT_SICOM6000_BD_small;
			}
			if (alarmSum[1] > 0) {
				newValue = ALARM_OLT_SICOM6000_BD;
				newValueTree = ALARM_OLT_SICOM6000_BD_small;
				super.logOut();
			}
			else {
				super.logIn();
			}
		}
		else if (3012 == typevalue) {
			// Code 3012 is the only code that selects the SICOM3012GX keys.
			newValue = NORMAL_OLT_SICOM3012GX;
			newValueTree = NORMAL_OLT_SICOM3012GX_small;
			if (alarmSum[4] > 0) {
				newValue = WARN_ALARM_OLT_SICOM3012GX;
				newValueTree = WARN_ALARM_OLT_SICOM3012GX_small;
			}
			if (alarmSum[3] > 0) {
				newValue = MINOR_ALARM_OLT_SICOM3012GX;
				newValueTree = MINOR_ALARM_OLT_SICOM3012GX_small;
			}
			if (alarmSum[2] > 0) {
				newValue = MAJOR_ALARM_OLT_SICOM3012GX;
				newValueTree = MAJOR_ALARM_OLT_SICOM3012GX_small;
			}
			if (alarmSum[1] > 0) {
				newValue = ALARM_OLT_SICOM3012GX;
				newValueTree = ALARM_OLT_SICOM3012GX_small;
				super.logOut();
			}
			else {
				super.logIn();
			}
		}
		
		else if (262148 == typevalue){
			// Code 262148 is the only code that selects the 3170 keys; the other codes from 262145
			// to 262157 went to the 3000 or 3016 sets above.
			newValue = NORMAL_OLT_3170;
			newValueTree = NORMAL_OLT_3170_small;
			if (alarmSum[4] > 0) {
				newValue = WARN_ALARM_OLT_3170;
				newValueTree = WARN_ALARM_OLT_3170_small;
			}
			if (alarmSum[3] > 0) {
				newValue = MINOR_ALARM_OLT_3170;
				newValueTree = MINOR_ALARM_OLT_3170_small;
			}
			if (alarmSum[2] > 0) {
				newValue = MAJOR_ALARM_OLT_3170;
				newValueTree = MAJOR_ALARM_OLT_3170_small;
			}
			if (alarmSum[1] > 0) {
				newValue = ALARM_OLT_3170;
				newValueTree = ALARM_OLT_3170_small;
				super.logOut();
			}else {
				super.logIn();
			}
		}else if (typevalue>=2686977&&typevalue<=2686980){
			// The inclusive range 2686977 to 2686980 uses the 3016 keys; the 2686993 to 2686996
			// range was already taken for the 3005 keys.
			newValue = NORMAL_OLT_3016;
			newValueTree = NORMAL_OLT_3016_small;
			if (alarmSum[4] > 0) {
				newValue = WARN_ALARM_OLT_3016;
				newValueTree = WARN_ALARM_OLT_3016_small;
			}
			if (alarmSum[3] > 0) {
				newValue = MINOR_ALARM_OLT_3016;
				newValueTree = MINOR_ALARM_OLT_3016_small;
			}
			if (alarmSum[2] > 0) {
				newValue = MAJOR_ALARM_OLT_3016;
				newValueTree = MAJOR_ALARM_OLT_3016_small;
			}
			if (alarmSum[1] > 0) {
				newValue = ALARM_OLT_3016;
				newValueTree = ALARM_OLT_3016_small;
				super.logOut();
			}else {
				super.logIn();
			}
		}
		else if (DeviceType.isKynet7(typevalue)){
			// Codes DeviceType.isKynet7 accepts that no earlier test took use the SICOM8000 keys.
			newValue = NORMAL_OLT_SICOM8000;
			newValueTree = NORMAL_OLT_SICOM8000_small;
			if (alarmSum[4] > 0) {
				newValue = WARN_ALARM_OLT_SICOM8000;
				newValueTree = WARN_ALARM_OLT_SICOM8000_small;
			}
			if (alarmSum[3] > 0) {
				newValue = MINOR_ALARM_OLT_SICOM8000;
				newValueTree = MINOR_ALARM_OLT_SICOM8000_small;
			}
			if (alarmSum[2] > 0) {
				newValue = MAJOR_ALARM_OLT_SICOM8000;
				newValueTree = MAJOR_ALARM_OLT_SICOM8000_small;
			}
			if (alarmSum[1] > 0) {
				newValue = ALARM_OLT_SICOM8000;
				newValueTree = ALARM_OLT_SICOM8000_small;
				super.logOut();
			}
			else {
				super.logIn();
			}
		}
		else if (750214 == typevalue){
			// Code 750214 is the only code that selects the S7502E keys.
			newValue = NORMAL_OLT_S7502E;
			newValueTree = NORMAL_OLT_S7502E_small;
			if (alarmSum[4] > 0) {
				newValue = WARN_ALARM_OLT_S7502E;
				newValueTree = WARN_ALARM_OLT_S7502E_small;
			}
			if (alarmSum[3] > 0) {
				newValue = MINOR_ALARM_OLT_S7502E;
				newValueTree = MINOR_ALARM_OLT_S7502E_small;
			}
			if (alarmSum[2] > 0) {
				newValue = MAJOR_ALARM_OLT_S7502E;
				newValueTree = MAJOR_ALARM_OLT_S7502E_small;
			}
			if (alarmSum[1] > 0) {
				newValue = ALARM_OLT_S7502E;
				newValueTree = ALARM_OLT_S7502E_small;
				super.logOut();
			}else {
				super.logIn();
			}
		}
		else if (753020 == typevalue){
			// Code 753020 is the only code that selects the MSR3020 keys.
			newValue = NORMAL_OLT_MSR3020;
			newValueTree = NORMAL_OLT_MSR3020_small;
			if (alarmSum[4] > 0) {
				newValue = WARN_ALARM_OLT_MSR3020;
				newValueTree = WARN_ALARM_OLT_MSR3020_small;
			}
			if (alarmSum[3] > 0) {
				newValue = MINOR_ALARM_OLT_MSR3020;
				newValueTree = MINOR_ALARM_OLT_MSR3020_small;
			}
			if (alarmSum[2] > 0) {
				newValue = MAJOR_ALARM_OLT_MSR3020;
				newValueTree = MAJOR_ALARM_OLT_MSR3020_small;
			}
			if (alarmSum[1] > 0) {
				newValue = ALARM_OLT_MSR3020;
				newValueTree = ALARM_OLT_MSR3020_small;
				super.logOut();
			}else {
				super.logIn();
			}
		}
		else if (2231 == typevalue){
			// Code 2231 uses the OtherSwitch keys.
			newValue = NORMAL_OLT_OtherSwitch;
			newValueTree = NORMAL_OLT_OtherSwitch_small;
			if (alarmSum[4] > 0) {
				newValue = WARN_ALARM_OLT_OtherSwitch;
				newValueTree = WARN_ALARM_OLT_OtherSwitch_small;
			}
			if (alarmSum[3] > 0) {
				newValue = MINOR_ALARM_OLT_OtherSwitch;
				newValueTree = MINOR_ALARM_OLT_OtherSwitch_small;
			}
			if (alarmSum[2] > 0) {
				newValue = MAJOR_ALARM_OLT_OtherSwitch;
				newValueTree = MAJOR_ALARM_OLT_OtherSwitch_small;
			}
			if (alarmSum[1] > 0) {
				newValue = ALARM_OLT_OtherSwitch;
				newValueTree = ALARM_OLT_OtherSwitch_small;
				super.logOut();
			}else {
				super.logIn();
			}
		}
		else if (3333 == typevalue){
			// third-party switch: the rail flag is the third field of the model entry for its sysObjectID
			int railflag = 0;
			// Any exception in this block leaves the flag at 0 and is swallowed: for example a
			// null hardware version, no sysObjectID marker, a model string with fewer than three
			// colon fields, or a non-numeric third field.
			try{
				String hwVersion = olt.getHwVersion();
				// split on the marker text returns the pieces around it, and index 1 is the text
				// after the first marker up to any second one. For example, "abcsysObjectID1.2.3"
				// gives the lookup key "1.2.3".
				String sysobjoid = hwVersion.split("sysObjectID")[1];
				// The key is looked up in the third-switch model map that AMNETopology holds; a
				// missing entry returns null, and the flag stays 0.
				String devicemodel = AMNETopology.getInstance().thirdswitchMap.get(sysobjoid);
				// The colon check lets a map value without separators skip parsing; a value with
				// only one colon still throws on index 2 and is caught below.
				if(devicemodel!=null && devicemodel.contains(":")){
					
					// For a model string such as "x:y:1", the split gives ["x","y","1"] and the
					// flag becomes 1.
					railflag = Integer.valueOf(devicemodel.split(":")[2]);
					// Only a parsed flag is recorded, keyed by the element's IP address in
					// AMNETopology's map, so a failed parse leaves any earlier entry for that
					// address in place.
					AMNETopology.getInstance().thirdRailValueMap.put(olt.getIpAddr(), railflag);
				}
			}catch(Exception ex){

			}
			// Prints the chosen flag to standard output on every refresh of a code-3333 element.
			System.out.println("railflag="+railflag);
			
			
			// A flag of 0, including every failed lookup, gives the OtherSwitch keys; any other
			// value, negative numbers included, gives the ThirdSwitch keys, with the same severity
			// order and login handling.
			if(railflag == 0){
				
			newValue = NORMAL_OLT_OtherSwitch;
			newValueTree = NORMAL_OLT_OtherSwitch_small;
			if (alarmSum[4] > 0) {
				newValue = WARN_ALARM_OLT_OtherSwitch;
				newValueTree = WARN_ALARM_OLT_OtherSwitch_small;
			}
			if (alarmSum[3] > 0) {
				newValue = MINOR_ALARM_OLT_OtherSwitch;
				newValueTree = MINOR_ALARM_OLT_OtherSwitch_small;
			}
			if (alarmSum[2] > 0) {
				newValue = MAJOR_ALARM_OLT_OtherSwitch;
				newValueTree = MAJOR_ALARM_OLT_OtherSwitch_small;
			}
			if (alarmSum[1] > 0) {
				newValue = ALARM_OLT_OtherSwitch;
				newValueTree = ALARM_OLT_OtherSwitch_small;
				super.logOut();
			}else {
				super.logIn();
			}
		}
			else{
			newValue = NORMAL_OLT_ThirdSwitch;
			newValueTree = NORMAL_OLT_ThirdSwitch_small;
			if (alarmSum[4] > 0) {
				newValue = WARN_ALARM_OLT_ThirdSwitch;
				newValueTree = WARN_ALARM_OLT_ThirdSwitch_small;
			}
			if (alarmSum[3] > 0) {
				newValue = MINOR_ALARM_OLT_ThirdSwitch;
				newValueTree = MINOR_ALARM_OLT_ThirdSwitch_small;
			}
			if (alarmSum[2] > 0) {
				newValue = MAJOR_ALARM_OLT_ThirdSwitch;
				newValueTree = MAJOR_ALARM_OLT_ThirdSwitch_small;
			}
			if (alarmSum[1] > 0) {
				newValue = ALARM_OLT_ThirdSwitch;
				newValueTree = ALARM_OLT_ThirdSwitch_small;
				super.logOut();
			}else {
				super.logIn();
			}
		}	
				
		}
		else {
			// Any code no test above matched, including 0 when the OltObject has no type set, gets
			// the OtherSwitch keys and the same login handling.
			newValue = NORMAL_OLT_OtherSwitch;
			newValueTree = NORMAL_OLT_OtherSwitch_small;
			if (alarmSum[4] > 0) {
				newValue = WARN_ALARM_OLT_OtherSwitch;
				newValueTree = WARN_ALARM_OLT_OtherSwitch_small;
			}
			if (alarmSum[3] > 0) {
				newValue = MINOR_ALARM_OLT_OtherSwitch;
				newValueTree = MINOR_ALARM_OLT_OtherSwitch_small;
			}
			if (alarmSum[2] > 0) {
				newValue = MAJOR_ALARM_OLT_OtherSwitch;
				newValueTree = MAJOR_ALARM_OLT_OtherSwitch_small;
			}
			if (alarmSum[1] > 0) {
				newValue = ALARM_OLT_OtherSwitch;
				newValueTree = ALARM_OLT_OtherSwitch_small;
				super.logOut();
			}else {
				super.logIn();
			}
		}
		
		// The old values passed with the events are fixed rather than the keys picked on the last
		// refresh, so listeners get only the new key from each event.
		String oldValue = "";
		String oldValueTree = "";
		// The map key is sent before the tree key. An exception from either call, or from a
		// listener, is swallowed, so a failing first listener also stops the tree event from being
		// sent.
		try {
			this.firePropertyChange4Node("OLTALARM", oldValue, newValue);
			this.firePropertyChange4Node("OLTALARMTREE", oldValueTree, newValueTree);
		} catch (Exception ex) {
		}
	}

}
