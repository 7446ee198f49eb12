/*
 * Holds one alarm record as plain fields set and read through accessors: device, slot and port
 * identifiers, type, level, kind, state, and clear and affirm details. Times are kept as raw
 * second counts and handed out as formatted strings by the time getters. Each of those getters
 * narrows the long to its low 32 bits, passes it through UInteger.IntToUInt and then
 * TimeHelper.generateTimeFromS.
 */
package rallevik.ems.server.alarm.object;

import com.rallevik.commons.utility.TimeHelper;
import com.rallevik.commons.utility.lang.UInteger;

public class OpcAlarmObject{

	private byte AffirmState;

	/**
	 * Raw second count, returned unformatted only by getAffirmTime_int; getAffirmTime decides
	 * emptiness from AffirmState, not from this value.
	 */
	private long 		AffirmTime;

	private int 		AlarmId;

	private byte 		AlarmKind;

	private byte AlarmLevel;

	private byte AlarmState;

	private int AlarmType;

	private long ClearTime;

	private long GenTime;

	private int 		OltId;

	private byte 		ReasonForClear;

	private byte 		SlotId;

	private int         portId;

	private short UserIdAffirmer;

	private short UserIdClear;

	private String strAlarmKind;

	private String strAlarmLevel;
	
	/**
	 * Stays 0 until setNodeType is called.
	 */
	private byte nodeType = 0;

	public OpcAlarmObject(){

	}

	public void setAffirmState(byte AffirmState) {
		this.AffirmState = AffirmState;
	}

	public void setAffirmTime(long AffirmTime) {
		this.AffirmTime = AffirmTime;
	}

	public void setAlarmId(int AlarmId) {
		this.AlarmId = AlarmId;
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

	public void setClearTime(long ClearTime) {
		this.ClearTime = ClearTime;
	}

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

	public String getAffirmTime() {
		// A zero AffirmState yields an empty string even when AffirmTime holds a value, so the
		// state has to be set for a stored time to show.
		if(AffirmState==0)
			return "";
		return TimeHelper.generateTimeFromS(UInteger.IntToUInt((int) AffirmTime));
	}

	public long getAffirmTime_int(){
		return AffirmTime;
	}
	public int getAlarmId() {
		return AlarmId;
	}

	public byte getAlarmKind() {
		return AlarmKind;
	}

	public byte getAlarmLevel() {
		return AlarmLevel;
	}

	public byte getAlarmState() {
		return AlarmState;
	}

	public int getAlarmType() {
		return AlarmType;
	}

	public String getClearTime() {
		// Zero means never cleared and gives an empty string; any nonzero value is formatted, and
		// a value beyond the int range is cut to its low 32 bits by the cast.
		if(ClearTime==0)
			return "";
		return TimeHelper.generateTimeFromS(UInteger.IntToUInt((int)ClearTime));
	}

	public String getGenTime() {

		// Same zero check as getClearTime: an unset generation time formats as an empty string.
		if(GenTime==0)
			return "";

		return TimeHelper.generateTimeFromS(UInteger.IntToUInt((int)GenTime));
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

	public void setNodeType(byte nodeType) {
		this.nodeType = nodeType;
	}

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
