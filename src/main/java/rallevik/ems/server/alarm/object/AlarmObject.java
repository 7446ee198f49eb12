package rallevik.ems.server.alarm.object;

import com.rallevik.commons.utility.lang.UInteger;

/**
 * 告警的结构
 */
public class AlarmObject {
    /**
     * Zero ids are treated by AlarmEventHelper as "not set" when building the event source.
     */
    int alarmId = 0;
    int oltId = 0;
    /**
     * slotid is a signed byte, so slot values above 127 read back negative. For example, 200
     * becomes -56, and that is what getDN receives.
     */
    byte slotid = 0;
    int portid = 0;
    byte afirmstate = 0;
    byte alarmState = 0;
    byte alarmLevel = 0;
    int alarmType = 0;
    int genTime = 0;
    byte nodeType = 0;
    short affirmUserId = 0;
    int affirmTime = 0;
    short clearUserId = 0;
    int clearTime = 0;
    byte clearReason = 0;
    byte alarmkind = 0;

    public AlarmObject() {
        super();
    }

    /**
     * @return Returns the affirmTime.
     */
    public int getAffirmTime() {
        return this.affirmTime;
    }

    /**
     * @return Returns the affirmUserId.
     */
    public short getAffirmUserId() {
        return this.affirmUserId;
    }

    /**
     * @return Returns the alarmLevel.
     */
    public byte getAlarmLevel() {
        return this.alarmLevel;
    }

    /**
     * @return Returns the alarmState.
     */
    public byte getAlarmState() {
        return this.alarmState;
    }

    /**
     * @return Returns the alarmType.
     */
    public int getAlarmType() {
        return this.alarmType;
    }

    /**
     * @return Returns the clearReason.
     */
    public byte getClearReason() {
        return this.clearReason;
    }

    /**
     * @return Returns the clearTime.
     */
    public int getClearTime() {
        return this.clearTime;
    }

    /**
     * @return Returns the clearUserId.
     */
    public short getClearUserId() {
        return this.clearUserId;
    }

    /**
     * @return Returns the genTime.
     */
    public int getGenTime() {
        return this.genTime;
    }

    /**
     * @return Returns the oltId.
     */
    public int getOltId() {
        return this.oltId;
    }

    /**
     * @return Returns the nodeType.
     */
    public byte getNodeType() {
        return this.nodeType;
    }

    /**
     * @param slotid The slotid to set.
     */
    public void setSlotid(byte slotid) {
        this.slotid = slotid;
    }

    /**
     * @param oltId The oltId to set.
     */
    public void setOltId(int oltId) {
        this.oltId = oltId;
    }

    /**
     * @param genTime The genTime to set.
     */
    public void setGenTime(int genTime) {
        this.genTime = genTime;
    }

    /**
     * @param clearUserId The clearUserId to set.
     */
    public void setClearUserId(short clearUserId) {
        this.clearUserId = clearUserId;
    }

    /**
     * @param clearTime The clearTime to set.
     */
    public void setClearTime(int clearTime) {
        this.clearTime = clearTime;
    }

    /**
     * @param clearReason The clearReason to set.
     */
    public void setClearReason(byte clearReason) {
        this.clearReason = clearReason;
    }

    /**
     * @param alarmType The alarmType to set.
     */
    public void setAlarmType(int alarmType) {
        this.alarmType = alarmType;
    }

    /**
     * @param alarmState The alarmState to set.
     */
    public void setAlarmState(byte alarmState) {
        this.alarmState = alarmState;
    }

    /**
     * @param alarmLevel The alarmLevel to set.
     */
    public void setAlarmLevel(byte alarmLevel) {
        this.alarmLevel = alarmLevel;
    }

    /**
     * @param affirmUserId The affirmUserId to set.
     */
    public void setAffirmUserId(short affirmUserId) {
        this.affirmUserId = affirmUserId;
    }

    /**
     * @param affirmTime The affirmTime to set.
     */
    public void setAffirmTime(int affirmTime) {
        this.affirmTime = affirmTime;
    }

    /**
     * @return Returns the slotid.
     */
    public byte getSlotid() {
        return this.slotid;
    }

    /**
     * @return Returns the afirmstate.
     */
    public byte getAfirmstate() {
        return this.afirmstate;
    }

    /**
     * @param afirmstate The afirmstate to set.
     */
    public void setAfirmstate(byte afirmstate) {
        this.afirmstate = afirmstate;
    }

    /**
     * @return Returns the kind.
     */
    public byte getAlarmkind() {
        return this.alarmkind;
    }

    /**
     * @param kind The kind to set.
     */
    public void setAlarmkind(byte kind) {
        this.alarmkind = kind;
    }

    /**
     * @return Returns the alarmId.
     */
    public int getAlarmId() {
        return this.alarmId;
    }

    /**
     * @return Returns the portid.
     */
    public int getPortid() {
        return this.portid;
    }

    /**
     * @param alarmId The alarmId to set.
     */
    public void setAlarmId(int alarmId) {
        this.alarmId = alarmId;
    }

    /**
     * @param nodeType The nodeType to set.
     */
    public void setNodeType(byte nodeType) {
        this.nodeType = nodeType;
    }

    /**
     * @param portid The portid to set.
     */
    public void setPortid(int portid) {
        this.portid = portid;
    }
    
    /**
     * 告警种类取值为1至5时有效
     */
    public boolean isValidAlarmKind() {
        // Kind 3 counts as valid here, but getEventType has no case for it and maps it through its
        // default.
        return (alarmkind == 2) //
        || (alarmkind == 3) //
        || (alarmkind == 1) //
        || (alarmkind == 4) //
        || (alarmkind == 5);
    }
    
    /**
     * 告警级别取值为1至4时有效
     */
    public boolean isValidAlarmLevel() {
        // These four levels are the ones AlarmCount keeps separate counters for.
        return (alarmLevel == 1) //
                || (alarmLevel == 2) //
                || (alarmLevel == 3) //
                || (alarmLevel == 4);
    }
    
    public boolean isValidAlarm() {
        // Only type 1 is rejected. Every other value is accepted, including the default 0.
        if (1 == this.alarmType) {
            //告警类型为1时视为无效告警
            return false;
        } else {
            return true;
        }
    }

    /**
     * 此函数需要调用的时候确保alarm及其DN都是有效的
     * @param isAffirmed 要匹配的确认状态，-1表示任意状态
     * @return 确认状态是否匹配
     */
    public boolean isAffirmed(byte isAffirmed) {
        // -1 acts as a wildcard. Any other value must equal afirmstate exactly.
        return ((isAffirmed == -1) //
                || (isAffirmed == afirmstate));
    }
    
    @Override
    public String toString() {
        return "alarm[oltId=" + this.oltId + ",slotId=" + this.slotid + ",portId=" + this.portid + ",alarmType=" + UInteger.toString(this.alarmType) 
                + ",alarmLevel=" + this.alarmLevel + ",alarmState=" +  this.alarmState + ",clearReason=" + this.clearReason + "]";
    }
    
    @Override
    public boolean equals(Object o) {
        // An argument that is not an AlarmObject throws ClassCastException. A null argument throws
        // NullPointerException at the first getter call.
        AlarmObject tobe = (AlarmObject)o;
        // Equality uses only location, type and level. alarmId, state, times and afirmstate are
        // ignored, so two records with different ids for the same point, type and level are equal.
        if ((this.oltId == tobe.getOltId()) //
                && (this.slotid == tobe.getSlotid()) //
                && (this.portid == tobe.getPortid()) //
                && (this.alarmType == tobe.getAlarmType()) //
                && (this.alarmLevel == tobe.getAlarmLevel())) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int result = this.oltId;
        result = 31 * result + this.slotid;
        result = 31 * result + this.portid;
        result = 31 * result + this.alarmType;
        result = 31 * result + this.alarmLevel;
        return result;
    }

}
