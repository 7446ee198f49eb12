/*
 * Holds field-name strings for alarm attributes; AlarmAttrProcessor uses the shield and kind
 * constants as the field names of two of its controls.
 */
package rallevik.ems.gui.view.alarm.faultMgr.vc.alarmattr;

public interface AlarmAttrFieldIf
{

    static final String AlarmAttr_Location = "Location";

    static final String AlarmAttr_AlarmKind = "";
    static final String AlarmAttr_AlarmName = "rallevikAlarmCfgType";   // 告警名
    static final String AlarmAttr_AlarmLevel = "rallevikAlarmCfgGrade";  //告警级别
    static final String AlarmAttr_AlarmShield = "rallevikAlarmCfgAdState"; //告警屏蔽标识确认

    static final String AlarmAttr_SlotId = "rallevikAlarmCfgSlotId";  //插槽Id
    static final String AlarmAttr_PortID = "rallevikAlarmCfgPortId";  //端口Id

}
