/*
 * Wraps one AlarmObject and turns its raw codes into what alarm tables and filters show. Kind,
 * level, confirmation and clear reason become enum objects and the type becomes an
 * AlarmTypeObject; the times come back formatted. A port type and a monitor entity number are
 * unpacked from the port id. Every instance getter reads through the wrapped object, so none may
 * be called on an instance built with the no-argument constructor. The static side serves filter
 * columns with two index-aligned arrays of headers and key names, and getFieldEnum and
 * getFieldEnumID return the selectable values and their ids for a given key.
 */
package rallevik.ems.gui.model.alarm;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import rallevik.ems.common.template.PortTypeHelper;
import rallevik.ems.gui.common.enumerus.AbstractEnum;
import rallevik.ems.gui.common.enumerus.alarm.AlarmAffirmStateEnum;
import rallevik.ems.gui.common.enumerus.alarm.AlarmClearCaseEnum;
import rallevik.ems.gui.common.enumerus.alarm.AlarmKindEnum;
import rallevik.ems.gui.common.enumerus.alarm.AlarmLevelEnum;
import rallevik.ems.gui.common.enumerus.alarm.OltAlarmMgrObjEnum;
import rallevik.ems.gui.common.template.AlarmTypeHelper;
import rallevik.ems.gui.common.template.AlarmTypeObject;
import rallevik.ems.gui.model.install.equipNe.oltEquip.DesOlt;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.view.alarm.faultMgr.vc.Messages;

public class AlarmObject_Adapter {
    private int AlarmId;
    /* Olt的id */
    private int OltId;
    /* 槽位号 */
    private byte SlotId;
    /* PON接口号 */
    private byte PONIfId;
    /* ONU的id，0表示为OLT或者PON上的 */
    private byte ONUId;
    /* 资源ID，表示告警来自或针对的是OLT和ONT的哪部分，如电源、EOC等 */
    private byte RMid;
    /* 端口类型，1=以太网，2=OFP */
    private short PortType;
    /* 端口监视目标实例编号 */
    private short MonitorEntityId;
    /* VPI值，0和65535（缺省）表示不清楚，1~4095表示VPI编号 */
    private short VPI;
    /* VCI值 */
    private short VCI;
    /* 报警类型 */
    private short AlarmType;
    /*
     * 报警项类别：1,资源管理,2,环境和通信连接,3,传输,4,服务质量,5,设备,6,硬件告警等
     */
    private byte AlarmKind;
    /* 报警项等级：4,通知,3,次要,2,主要,1,严重 */
    private byte AlarmLevel;
    /* 报警状态，0是未恢复，1是已恢复 */
    private byte AlarmState;
    /* 报警确认标志，大于0时表示报警已被确认 */
    private byte AffirmState;
    /* 产生时间 */
    private long GenTime;
    /* 清除时间 */
    private long ClearTime;
    /* 确认时间 */
    private long AffirmTime;
    /* 清除操作者id */
    private short UserIdClear;
    /* 确认操作者id */
    private short UserIdAffirmer;
    /* 清除方式，0表示自动清除，1表示手动清除，2表示告警未清 */
    private byte ReasonForClear;
    /* 字符串形式的报警项类别 */
    private String strAlarmKind;
    /* 字符串形式的报警项等级 */
    private String strAlarmLevel;
    /* 描述 */
    private String Summary;

    /**
     * Returns the wrapped alarm's getSource text, not the Summary field.
     */
    public String getSummary() {
        return alarmObj.getSource();
    }

    /**
     * Null until a constructor or the factory sets it, and the instance getters dereference it
     * without a check.
     */
    AlarmObject alarmObj = null;

    /**
     * Key strings compared against the name passed to getFieldEnum and getFieldEnumID. Of these
     * seven, only OLTID, ONTID, OLTONT and OLTRMID select a branch there; the others get null.
     */
    public final static String OLTRMID = "OltRMid";// OLT资源ID
    public final static String ONTRMID = "OntRMid";// ONT资源ID
    public final static String RMID = "RMid";// 资源的ID
    public final static String PONIFId = "PONIfId";// PON口号
    public final static String OLTID = "Oltid";// OLT的id
    public final static String ONTID = "ONTID";// ONT的id
    public final static String OLTONT = "OLTONT";// OLT和ONT的id

    public AlarmObject_Adapter(AlarmObject alarmObj) {
        this.alarmObj = alarmObj;
    }

    /**
     * Leaves alarmObj null, so any instance getter then throws NullPointerException.
     */
    public AlarmObject_Adapter() {
    }

    public static AlarmObject_Adapter getAlarmObject_Adapter(
            AlarmObject alarmObj) {
        return new AlarmObject_Adapter(alarmObj);
    }

    public AbstractEnum getAffirmState() {
        return (AlarmAffirmStateEnum.from_int(alarmObj.getAffirmState()));
    }

    public String getAffirmTime() {
        return (alarmObj.getAffirmTime());
    }

    public int getAlarmId() {
        return alarmObj.getAlarmId();
    }

    /**
     * Only types 0x8001 to 0x800A carry a port type. It is the upper 16 bits of the port id,
     * masked, shifted and cast to short, then looked up in PortTypeHelper; port id 0x00020005
     * gives type 2. Because the shift is arithmetic, port id 0xFFFF0001 yields -1. Every other
     * type, including 0x9001 and 0x9003, gives empty text.
     */
    public String getPortType() {
        if((alarmObj.getAlarmType() >= 0x8001)&&(alarmObj.getAlarmType() <= 0x800A)){
            short portType = (short) ((alarmObj.getPortId() & 0xFFFF0000) >> 16);
            return (PortTypeHelper.getPortTypeObject(portType).toString());
        } else if((alarmObj.getAlarmType() == 0x9001)||(alarmObj.getAlarmType() == 0x9003)){
            return ("");
        } else {
            return "";
        }
    }

    /**
     * Keeps only the low 8 bits of the port id, so the result lies in 0 to 255; port id 0x00020105
     * gives 5.
     */
    public short getMonitorEntityId() {
        short portType = (short) (alarmObj.getPortId() & 0xFF);
        return portType;
    }


    public AbstractEnum getAlarmKind() {
        return (AlarmKindEnum.from_int(alarmObj.getAlarmKind()));
    }

    public AbstractEnum getAlarmLevel() {
        return (AlarmLevelEnum.from_int(alarmObj.getAlarmLevel()));
    }

    public byte getAlarmState() {
        return alarmObj.getAlarmState();
    }

    public AlarmTypeObject getAlarmType() {
        return (AlarmTypeHelper.from_int(alarmObj.getAlarmType()));
    }

    public String getClearTime() {
        return alarmObj.getClearTime();
    }

    public String getGenTime() {
        return alarmObj.getGenTime();
    }

    public int getOltId() {
        return alarmObj.getOltId();
    }

    public AbstractEnum getReasonForClear() {
        return (AlarmClearCaseEnum.from_int(alarmObj.getReasonForClear()));
    }

    public byte getSlotId() {
        return alarmObj.getSlotId();
    }

    public short getUserIdAffirmer() {
        return alarmObj.getUserIdAffirmer();
    }

    public short getUserIdClear() {
        return alarmObj.getUserIdClear();
    }

    /**
     * Display headers, eight entries index-aligned with m_colENames. The Messages lookups run
     * once, when the class is initialized, so these texts stay in the language active at that
     * moment.
     */
    public static String[] m_colCNames = { Messages.getString("AlarmMonitor.Alarm_Level"),"OLT" +Messages.getString("AlarmMonitor.Ne_Alarm"),"ONT" + Messages.getString("AlarmMonitor.Ne_Alarm"),Messages.getString("AlarmMonitor.OLTAndONTAlarm"),"OLT" + Messages.getString("AlarmMonitor.Alarm_Monitor_Object"), "ONT" + Messages.getString("AlarmMonitor.Alarm_Monitor_Object"),Messages.getString("AlarmMonitor.Alarm_Sort"),
            Messages.getString("AlarmMonitor.Confirm") };

    /**
     * Key names for the same eight columns. The two getField methods handle AlarmLevel, Oltid,
     * ONTID, OLTONT, OltRMid and AffirmState; OntRMid and AlarmKind fall through to null.
     */
    public static String[] m_colENames = {
            "AlarmLevel",
            "Oltid",
            "ONTID",
            "OLTONT",
            "OltRMid",
            "OntRMid",
            "AlarmKind",
            "AffirmState"

    };
    /**
     * 下面的函数主要是为过滤器做中英文切换提供文字描述
     */
    public static Object[] getFieldEnum(Object eName) {
        // eName must not be null, since equals is called on it. The three OLT keys return every
        // entity from the DesOlt singleton, or null when getAllEntity returns null.
        if (eName.equals(OLTID) || eName.equals(ONTID) || eName.equals(OLTONT)) {
            Collection collection = DesOlt.createSingleton().getAllEntity();
            if (collection == null)
                return null;
            return collection.toArray();
        } else if (eName.equals(OLTRMID)) {
            // Copies each entry with a cast, so each element from getOltAlarmTypes must be an
            // OltAlarmMgrObjEnum, or a ClassCastException is thrown.
            List list = new ArrayList();
            Object[] objs = OltAlarmMgrObjEnum.getOltAlarmTypes();
            for (int i = 0; i < objs.length; i++) {
                OltAlarmMgrObjEnum obj = (OltAlarmMgrObjEnum) objs[i];
                list.add(obj);
            }
            return (list.toArray());
        } else if (eName.equals("AlarmLevel")) {
            return (AlarmLevelEnum.getOltAlarmTypes());
        } else if (eName.equals("AffirmState")) {
            return (AlarmAffirmStateEnum.getOltAlarmTypes());
        }
        // Any key without a branch, such as AlarmKind, returns null.
        return null;
    }

    /**
     * Companion of getFieldEnum that returns ids instead of objects for the same keys, with the
     * same null cases.
     */
    public static Object[] getFieldEnumID(Object eName) {
        if (eName.equals(OLTID) || eName.equals(ONTID) || eName.equals(OLTONT)) {
            Collection collection = DesOlt.createSingleton().getAllEntity();
            if (collection == null)
                return null;

            // Element i of the result is the id of entity i in this array, boxed as an Integer.
            // Each entity must be an OltObject for the cast to succeed.
            Object[] oltobj = collection.toArray();
            Object[] oltoid = new Object[oltobj.length];
            for (int i = 0; i < oltobj.length; i++) {
                oltoid[i] = new Integer(((OltObject) oltobj[i]).getId());
            }
            return oltoid;
        } else if (eName.equals(OLTRMID)) {
            return OltAlarmMgrObjEnum.getOltAlarmTypesID();
        } else if (eName.equals("AlarmLevel")) {
            return AlarmLevelEnum.getOltAlarmTypesID();
        } else if (eName.equals("AffirmState")) {
            return AlarmAffirmStateEnum.getOltAlarmTypesID();
        }
        return null;
    }
}
