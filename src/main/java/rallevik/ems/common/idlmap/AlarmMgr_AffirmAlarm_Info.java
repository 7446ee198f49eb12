/*
 * Record sent in arrays to AffirmHisAlarm in AlarmMgrRMPOA; it names one alarm by oltId, slotId,
 * portId and alarmId. As an ORBType it reads and writes itself on the ORB stream.
 */
package rallevik.ems.common.idlmap;

public class AlarmMgr_AffirmAlarm_Info implements com.rallevik.imtp.shared.orb.type.ORBType
{
	public int oltId;
	public byte slotId;
	public int portId;
	public int alarmId;

	public AlarmMgr_AffirmAlarm_Info(){
	}

	public AlarmMgr_AffirmAlarm_Info(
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
		return "AlarmMgr_AffirmAlarm_Info";
	}

	/**
	 * Reads the fields by position in the order long, byte, long, long. encode writes the same
	 * order, so the two must change together.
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
