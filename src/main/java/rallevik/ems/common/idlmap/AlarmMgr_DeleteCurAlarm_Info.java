/*
 * Record naming one alarm by oltId, slotId, portId and alarmId, with the same field set and wire
 * layout as AlarmMgr_AffirmAlarm_Info. It implements ORBType so the ORB layer can read and write
 * it.
 */
package rallevik.ems.common.idlmap;

public class AlarmMgr_DeleteCurAlarm_Info implements com.rallevik.imtp.shared.orb.type.ORBType
{
	public int oltId;
	public byte slotId;
	public int portId;
	public int alarmId;

	public AlarmMgr_DeleteCurAlarm_Info(){
	}

	public AlarmMgr_DeleteCurAlarm_Info(
			int _oltId,
			byte _slotId,
			int _portId,
			int _alarmId)
	{
		oltId = _oltId;
		slotId = _slotId;
		portId = _portId;
		alarmId = _alarmId;
	}

	public String getTypeName()
	{
		return "AlarmMgr_DeleteCurAlarm_Info";
	}

	/**
	 * Fields are read as long, byte, long, long in declaration order. encode writes the same
	 * sequence, so the two must stay in step.
	 */
	public void decode(com.rallevik.commons.utility.io.BufInputStream dataInput)
	{
		this.oltId =  com.rallevik.imtp.shared.orb.type.ORBLong._decode(dataInput);
		this.slotId =  com.rallevik.imtp.shared.orb.type.ORBByte._decode(dataInput);
		this.portId =  com.rallevik.imtp.shared.orb.type.ORBLong._decode(dataInput);
		this.alarmId =  com.rallevik.imtp.shared.orb.type.ORBLong._decode(dataInput);
	}

	public void encode(com.rallevik.commons.utility.io.BufOutputStream out)
	{
		com.rallevik.imtp.shared.orb.type.ORBLong._encode(out, this.oltId);
		com.rallevik.imtp.shared.orb.type.ORBByte._encode(out, this.slotId);
		com.rallevik.imtp.shared.orb.type.ORBLong._encode(out, this.portId);
		com.rallevik.imtp.shared.orb.type.ORBLong._encode(out, this.alarmId);
	}
}
