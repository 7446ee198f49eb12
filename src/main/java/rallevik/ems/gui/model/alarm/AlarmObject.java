/*
 * Holds one alarm record for the GUI: where it was raised (OLT, slot, port), its type, kind, level
 * and state codes, and the raw generation, clear and confirmation times. Setters store the raw
 * values. The time getters turn them into display text, and give an empty string when the time is
 * unset or the alarm is unconfirmed. getSource uses the type code to choose how to name the
 * alarm's origin: either through SourceInstanceHelper or as the OLT's name from the DesOlt
 * singleton. AlarmObject_Adapter wraps an instance and builds enum and text views from these same
 * values.
 */
package rallevik.ems.gui.model.alarm;

import com.rallevik.commons.utility.TimeHelper;
import com.rallevik.commons.utility.lang.UInteger;

import rallevik.ems.gui.draw.utility.AbstractAlarm;
import rallevik.ems.gui.model.common.SourceInstanceHelper;
import rallevik.ems.gui.model.install.equipNe.oltEquip.DesOlt;

/**
 * 报警对象.
 */

public class AlarmObject implements AbstractAlarm {
    private int AlarmId;
    /* Olt的id */
    private int OltId;
    /* 槽位号 */
    private byte SlotId;
    /* 端口号 */
    private int portId;
    /* 报警类型 */
    private int AlarmType;
    /*
     * 报警项类别(大类报警)：1,资源管理,2,环境和通信连接,3,传输,4,服务质量,5,设备,
     * 6,硬件告警等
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

    /* 节点类型：0表示模块或卡 1表示ODN */
    private byte nodeType = 0;

    @Override
    public String getSummary() {
        return toString();
    }

    /**
     * Any nonzero value counts as confirmed. getAffirmTime checks this flag, not the time, before
     * formatting, so both this and setAffirmTime must be called for a confirmation time to show.
     */
    public void setAffirmState(byte AffirmState) {
        this.AffirmState = AffirmState;
    }

    /**
     * getAffirmTime_int returns this value unchanged, while the formatted getter keeps only its
     * low 32 bits.
     */
    public void setAffirmTime(long AffirmTime) {
        this.AffirmTime = AffirmTime;
    }

    public void setAlarmId(int alarmId) {
        AlarmId = alarmId;
    }

    public void setAlarmKind(byte AlarmKind) {
        this.AlarmKind = AlarmKind;
    }

    public void setAlarmLevel(byte AlarmLevel) {
        this.AlarmLevel = AlarmLevel;
    }

    public void setAlarmState(byte AlarmState) {
        this.AlarmState = AlarmState;
    }

    public void setAlarmType(int AlarmType) {
        this.AlarmType = AlarmType;
    }

    /**
     * Zero means not cleared, and getClearTime returns empty text for it.
     */
    public void setClearTime(long ClearTime) {
        this.ClearTime = ClearTime;
    }

    /**
     * Zero means unset, and getGenTime returns empty text for it.
     */
    public void setGenTime(long GenTime) {
        this.GenTime = GenTime;
    }

    public void setOltId(int OltId) {
        this.OltId = OltId;
    }

    public void setReasonForClear(byte ReasonForClear) {
        this.ReasonForClear = ReasonForClear;
    }

    public void setSlotId(byte SlotId) {
        this.SlotId = SlotId;
    }

    public void setUserIdAffirmer(short UserIdAffirmer) {
        this.UserIdAffirmer = UserIdAffirmer;
    }

    public void setUserIdClear(short UserIdClear) {
        this.UserIdClear = UserIdClear;
    }

    public void setStrAlarmKind(String strAlarmKind) {
        this.strAlarmKind = strAlarmKind;
    }

    public void setStrAlarmLevel(String strAlarmLevel) {
        this.strAlarmLevel = strAlarmLevel;
    }

    public byte getAffirmState() {
        return AffirmState;
    }

    /**
     * Returns empty text while AffirmState is 0, even if an affirm time was set. Otherwise the
     * long is narrowed to int, which keeps only its low 32 bits (0x1_0000_0005 becomes 5). The
     * result is then passed through UInteger.IntToUInt and formatted by
     * TimeHelper.generateTimeFromS.
     */
    public String getAffirmTime() {

        if (AffirmState == 0) {
            return ("");
        }
        return (TimeHelper.generateTimeFromS(UInteger.IntToUInt((int) AffirmTime)));
    }

    /**
     * Unformatted stored value; unlike getAffirmTime it does not depend on AffirmState.
     */
    public long getAffirmTime_int() {
        return AffirmTime;
    }

    public int getAlarmId() {
        return AlarmId;
    }

    public byte getAlarmKind() {
        return AlarmKind;
    }

    @Override
    public byte getAlarmLevel() {
        return AlarmLevel;
    }

    public byte getAlarmState() {
        return AlarmState;
    }

    public int getAlarmType() {
        return AlarmType;
    }

    /**
     * Empty text only when ClearTime is exactly 0. Any other value is cut to its low 32 bits and
     * formatted the same way as in getAffirmTime.
     */
    public String getClearTime() {

        if (ClearTime == 0) {
            return ("");
        }

        return (TimeHelper.generateTimeFromS(UInteger.IntToUInt((int) ClearTime)));
    }

    /**
     * Same rule as getClearTime, applied to GenTime.
     */
    public String getGenTime() {

        if (GenTime == 0) {
            return ("");
        }

        return (TimeHelper.generateTimeFromS(UInteger.IntToUInt((int) GenTime)));
    }

    public int getOltId() {
        return OltId;
    }

    public byte getReasonForClear() {
        return ReasonForClear;
    }

    public byte getSlotId() {
        return SlotId;
    }

    public short getUserIdAffirmer() {
        return UserIdAffirmer;
    }

    public short getUserIdClear() {
        return UserIdClear;
    }

    public String getStrAlarmKind() {
        return strAlarmKind;
    }

    public String getStrAlarmLevel() {
        return strAlarmLevel;
    }

    /**
     * Builds the text naming where the alarm came from. The alarm type code alone decides whether
     * the call goes to SourceInstanceHelper or falls back to the OLT name; OltId, SlotId and
     * portId are only passed to the helper.
     */
    public String getSource() {

        byte rmid = (byte) (getAlarmType() >> 8);

        // Every matched branch below makes the same SourceInstanceHelper.getSource call with OLT
        // id, slot, port and type; the branches differ only in which codes they match. The matched
        // codes are the listed singles plus the ranges 0x8003 to 0x800a, 0x8101 to 0x810a and
        // 0xE007 to 0xE008. For example, 0x8005 falls in the first range and goes to the helper.
        // 0x800b and 0xE00c match nothing, so they return the name of the OLT found by OltId in
        // the DesOlt singleton. A new type code that the helper should resolve must be added here.
        if(
              (getAlarmType() == 0x8001) ||
              (getAlarmType() == 0x0064) ||
              (getAlarmType() == 0x1001) ||
              (getAlarmType() == 0x1850) ||
              (getAlarmType() == 0x1774) ||
              (getAlarmType() == 0xC001) ||
              (getAlarmType() == 0xA001) ||
              (getAlarmType() == 0xB001) ||
              (getAlarmType() == 0xD001) ||
              (getAlarmType() == 0xD003) ||
              (getAlarmType() == 0xE001) ||
              (getAlarmType() == 0xE003) ||
              (getAlarmType() == 0x1776) ||
              (getAlarmType() == 0x1778)
        )
          return SourceInstanceHelper.getSource(getOltId(),getSlotId(),getPortId(), getAlarmType());
        else if(
               (getAlarmType() == 0x9001) ||
               (getAlarmType() == 0x9002)
        )
                return SourceInstanceHelper.getSource(getOltId(),getSlotId(),getPortId(), getAlarmType());
        else if(
                  (getAlarmType() == 0xC003) ||
                  (getAlarmType() == 0xC004) ||
                  (getAlarmType() == 0xA003) ||
                  (getAlarmType() == 0xA004) ||
                  (getAlarmType() == 0xB003) ||
                  (getAlarmType() == 0xB004)
        )
                return SourceInstanceHelper.getSource(getOltId(),getSlotId(),getPortId(), getAlarmType());
        else if(
                  (getAlarmType() >= 0x8003) &&
                  (getAlarmType() <= 0x800a)
        )
        return SourceInstanceHelper.getSource(getOltId(),getSlotId(),getPortId(), getAlarmType());
        else if(
                  (getAlarmType() == 0x9003) ||
                  (getAlarmType() == 0x9004)
        )
      return SourceInstanceHelper.getSource(getOltId(),getSlotId(),getPortId(), getAlarmType());
      else if(
              (getAlarmType() >= 0xE007) &&
              (getAlarmType() <= 0xE008)
      )
      return SourceInstanceHelper.getSource(getOltId(),getSlotId(),getPortId(), getAlarmType());
      else if(
             (getAlarmType() >= 0x8101) &&
             (getAlarmType() <= 0x810a)
      )
      return SourceInstanceHelper.getSource(getOltId(),getSlotId(),getPortId(), getAlarmType());
      else if(
              (getAlarmType() == 0xE009) ||
              (getAlarmType() == 0xE00A)
      )
      return SourceInstanceHelper.getSource(getOltId(),getSlotId(),getPortId(), getAlarmType());
      else if(
               (getAlarmType() == 0x9005) ||
               (getAlarmType() == 0x9006)
      )
      return SourceInstanceHelper.getSource(getOltId(),getSlotId(),getPortId(), getAlarmType());
      else if(
             (getAlarmType() == 0xE005) ||
             (getAlarmType() == 0xE006)
      )
      return SourceInstanceHelper.getSource(getOltId(),getSlotId(),getPortId(), getAlarmType());
      else if(
            (getAlarmType() == 0xE00b) ||
            (getAlarmType() == 0xE00d)
      )
      return SourceInstanceHelper.getSource(getOltId(),getSlotId(),getPortId(), getAlarmType());
      else
          return DesOlt.createSingleton().getOltById(getOltId()).getName();
    }

    /**
     * Stays 0, the module or card case, until set.
     */
    public void setNodeType(byte nodeType) {
        this.nodeType = nodeType;
    }

    /**
     * Holds packed data. AlarmObject_Adapter reads a port type from its upper 16 bits and a
     * monitor entity number from its low 8 bits, and getSource passes the whole value to
     * SourceInstanceHelper.
     */
    public void setPortId(int portId) {
        this.portId = portId;
    }

    public byte getNodeType() {
        return nodeType;
    }

    public int getPortId() {
        return portId;
    }
}
