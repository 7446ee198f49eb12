/*
 * Alarm report record, one element of the array that AlarmMgrRMPOA decodes for alarmReceive. It
 * carries the location (oltId, slotId, portId), alarmType and alarmLevel, genTime, alarmState, and
 * clearTime with clearReason. It converts itself to and from the ORB stream through decode and
 * encode.
 */
package rallevik.ems.common.idlmap;

public class AlarmMgr_AlarmReceive_Info implements com.rallevik.imtp.shared.orb.type.ORBType
{
	public int oltId;
	public byte slotId;
	public int portId;
	public int alarmType;
	public byte alarmLevel;
	/**
	 * Sent as an ORB long, like clearTime; this class neither converts nor checks the value.
	 */
	public int genTime;
	public byte alarmState;
	public int clearTime;
	public byte clearReason;

	public AlarmMgr_AlarmReceive_Info(){
	}

	public AlarmMgr_AlarmReceive_Info(
			int _oltId,
			byte _slotId,
			int _portId,
			int _alarmType,
			byte _alarmLevel,
			int _genTime,
			byte _alarmState,
			int _clearTime,
			byte _clearReason)
	{
		oltId = _oltId;
		slotId = _slotId;
		portId = _portId;
		alarmType = _alarmType;
		alarmLevel = _alarmLevel;
		genTime = _genTime;
		alarmState = _alarmState;
		clearTime = _clearTime;
		clearReason = _clearReason;
	}

	public String getTypeName()
	{
		return "AlarmMgr_AlarmReceive_Info";
	}

	/**
	 * Decoding order is oltId, slotId, portId, alarmType, alarmLevel, genTime, alarmState,
	 * clearTime, clearReason, mixing ORB longs and single bytes as the field types require. Fields
	 * are read by position, so this order must match encode and the sender exactly.
	 */
	public void decode(com.rallevik.commons.utility.io.BufInputStream dataInput)
	{
		this.oltId =  com.rallevik.imtp.shared.orb.type.ORBLong._decode(dataInput);
		this.slotId =  com.rallevik.imtp.shared.orb.type.ORBByte._decode(dataInput);
		this.portId =  com.rallevik.imtp.shared.orb.type.ORBLong._decode(dataInput);
		this.alarmType =  com.rallevik.imtp.shared.orb.type.ORBLong._decode(dataInput);
		this.alarmLevel =  com.rallevik.imtp.shared.orb.type.ORBByte._decode(dataInput);
		this.genTime =  com.rallevik.imtp.shared.orb.type.ORBLong._decode(dataInput);
		this.alarmState =  com.rallevik.imtp.shared.orb.type.ORBByte._decode(dataInput);
		this.clearTime =  com.rallevik.imtp.shared.orb.type.ORBLong._decode(dataInput);
		this.clearReason =  com.rallevik.imtp.shared.orb.type.ORBByte._decode(dataInput);
	}

	/**
	 * Mirror of decode, with the same nine fields in the same order; a new field must be added at
	 * the same position in both.
	 */
	public void encode(com.rallevik.commons.utility.io.BufOutputStream out)
	{
		com.rallevik.imtp.shared.orb.type.ORBLong._encode(out, this.oltId);
		com.rallevik.imtp.shared.orb.type.ORBByte._encode(out, this.slotId);
		com.rallevik.imtp.shared.orb.type.ORBLong._encode(out, this.portId);
		com.rallevik.imtp.shared.orb.type.ORBLong._encode(out, this.alarmType);
		com.rallevik.imtp.shared.orb.type.ORBByte._encode(out, this.alarmLevel);
		com.rallevik.imtp.shared.orb.type.ORBLong._encode(out, this.genTime);
		com.rallevik.imtp.shared.orb.type.ORBByte._encode(out, this.alarmState);
		com.rallevik.imtp.shared.orb.type.ORBLong._encode(out, this.clearTime);
		com.rallevik.imtp.shared.orb.type.ORBByte._encode(out, this.clearReason);
	}
}
