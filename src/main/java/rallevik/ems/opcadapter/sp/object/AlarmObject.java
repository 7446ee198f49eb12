/*
 * Mutable holder for one alarm report: OLT, slot, port, type, level, state and a generation time.
 * accept routes it to Creator.create(AlarmObject), where ElementCreator takes times from the clock
 * rather than from genTime.
 */
package rallevik.ems.opcadapter.sp.object;

import rallevik.ems.opcadapter.sp.creator.Creator;

public class AlarmObject implements Element {
	private int oltId;
	/**
	 * Bytes, so each value lies in -128 to 127; ElementCreator treats state 1 as raised and
	 * anything else as cleared.
	 */
	private byte slotId;
	private int portId;
	private int alarmType;
	private byte alarmLevel;
	private byte alarmState;
	private int genTime;	 
	
	/**
	 * Leaves every field 0, so an unset state is sent as a cleared alarm.
	 */
	public AlarmObject() {
	}
	
	public AlarmObject(int oltId, byte slotId, int portId, 
			int alarmType, byte alarmLevel, byte alarmState, int genTime) {
		this.oltId = oltId;
		this.slotId = slotId;
		this.portId = portId;
		this.alarmType = alarmType;
		this.alarmLevel = alarmLevel;
		this.alarmState = alarmState;
		this.genTime = genTime;
	}

	@Override
	public void accept(Creator creator) throws Exception {
		creator.create(this);
	}
	
	public int getOltId() {
		return oltId;
	}
	
	public byte getSlotId() {
		return slotId;
	}
	
	public int getPortId() {
		return portId;
	}
	
	public int getAlarmType() {
		return alarmType;
	}
	
	public byte getAlarmLevel() {
		return alarmLevel;
	}
	
	public byte getAlarmState() {
		return alarmState;
	}
	
	public int getGenTime() {
		return genTime;
	}
	
	public void setOltId(int oltId) {
		this.oltId = oltId;
	}
		
	public void setSlot(byte slotId) {
		this.slotId = slotId;
	}
	
	public void setPortId(int portId) {
		this.portId = portId;
	}
	
	public void setAlarmType(int alarmType) {
		this.alarmType = alarmType;
	}	
	
	public void setAlarmLevel(byte alarmlevel) {
		this.alarmLevel = alarmlevel;
	}
	
	public void setAlarmState(byte alarmState) {
		this.alarmState = alarmState;
	}
	
	public void setGemTime(int genTime) {
		this.genTime = genTime;
	}

	/**
	 * Shallow copy through Object.clone; Element extends Cloneable, so the catch cannot run, and
	 * all fields are primitives.
	 */
	@Override
	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
			return null;
		}
	}
}
