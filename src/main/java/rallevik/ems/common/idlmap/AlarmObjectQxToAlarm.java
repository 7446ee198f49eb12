/*
 * Carries one alarm record as sixteen fixed-width fields and moves it to and from an ORB byte
 * stream. Callers fill the public fields directly or through the full constructor, then call
 * encode to write them. decode overwrites every field from a stream in the same sequence. The
 * field order shared by encode and decode is the wire layout, so both methods, and any peer
 * reading or writing this record, must agree on it line for line.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.commons.utility.io.BufInputStream;
import com.rallevik.commons.utility.io.BufOutputStream;
import com.rallevik.imtp.shared.orb.type.ORBByte;
import com.rallevik.imtp.shared.orb.type.ORBLong;
import com.rallevik.imtp.shared.orb.type.ORBShort;
import com.rallevik.imtp.shared.orb.type.ORBType;

public class AlarmObjectQxToAlarm implements ORBType
{
   
 /**
   * public member LONG alarmId
   */
  public int alarmId;
  
 /**
   * public member LONG oltId
   */
  public int oltId;
  
 /**
   * public member BYTE slotId
   */
  public byte slotId;
  
 /**
   * public member LONG portId
   */
  public int portId;
  
 /**
   * public member BYTE afirmstate
   */
  public byte afirmstate;
  
 /**
   * public member BYTE alarmState
   */
  public byte alarmState;
  
 /**
   * public member BYTE alarmLevel
   */
  public byte alarmLevel;
  
 /**
   * public member LONG alarmType
   */
  public int alarmType;
  
 /**
   * public member LONG genTime
   */
  public int genTime;
  
 /**
   * public member BYTE nodeType
   */
  public byte nodeType;
  
 /**
   * public member SHORT affirmUserId
   */
  public short affirmUserId;
  
 /**
   * public member LONG affirmTime
   */
  public int affirmTime;
  
 /**
   * public member SHORT clearUserId
   */
  public short clearUserId;
  
 /**
   * public member LONG clearTime
   */
  public int clearTime;
  
 /**
   * public member BYTE clearReason
   */
  public byte clearReason;
  
 /**
   * public member BYTE alarmkind
   */
  public byte alarmkind;
  
  /**
   * Leaves all sixteen fields at zero until decode or direct assignment fills them.
   */
  public AlarmObjectQxToAlarm()
  {}

  /**
   * Parameters follow the same order encode writes, so a call lists values in wire sequence; each
   * value is stored exactly as given, with no range or consistency checks.
   */
  public AlarmObjectQxToAlarm(
                int _AlarmId,
                int _OLTId,
                byte _SlotId,
                int _PortId,
                byte _AfirmState,
                byte _AlarmState,
                byte _AlarmLevel,
                int _AlarmType,
                int _GenTime,
                byte _NodeType,
                short _AffirmUserId,
                int _AffirmTime,
                short _ClearUserId,
                int _ClearTime,
                byte _ClearReason,
                byte _Alarmkind
    )
  {
    this.alarmId = _AlarmId;
    this.oltId = _OLTId;
    this.slotId = _SlotId;
    this.portId = _PortId;
    this.afirmstate = _AfirmState;
    this.alarmState = _AlarmState;
    this.alarmLevel = _AlarmLevel;
    this.alarmType = _AlarmType;
    this.genTime = _GenTime;
    this.nodeType = _NodeType;
    this.affirmUserId = _AffirmUserId;
    this.affirmTime = _AffirmTime;
    this.clearUserId = _ClearUserId;
    this.clearTime = _ClearTime;
    this.clearReason = _ClearReason;
    this.alarmkind = _Alarmkind;
  }

  /**
   * Returns a fixed literal equal to the class's simple name.
   */
  public String getTypeName()
  {
    return "AlarmObjectQxToAlarm";
  }

  /**
   * Reads the state of the object from the stream <i>data_input</i>
   */
  public void decode(BufInputStream data_input)
  {
    // Reads in exactly the order encode writes. Each int field uses ORBLong, each short ORBShort
    // and each byte ORBByte, so swapping two lines or using the wrong codec shifts every later
    // field and corrupts the rest of the record.
    this.alarmId = ORBLong._decode(data_input);
    this.oltId = ORBLong._decode(data_input);
    this.slotId = ORBByte._decode(data_input);
    this.portId = ORBLong._decode(data_input);
    this.afirmstate = ORBByte._decode(data_input);
    this.alarmState = ORBByte._decode(data_input);
    this.alarmLevel = ORBByte._decode(data_input);
    this.alarmType = ORBLong._decode(data_input);
    this.genTime = ORBLong._decode(data_input);
    this.nodeType = ORBByte._decode(data_input);
    // The two user ids are the only short fields; every other field is an int or a byte.
    this.affirmUserId = ORBShort._decode(data_input);
    this.affirmTime = ORBLong._decode(data_input);
    this.clearUserId = ORBShort._decode(data_input);
    this.clearTime = ORBLong._decode(data_input);
    this.clearReason = ORBByte._decode(data_input);
    this.alarmkind = ORBByte._decode(data_input);
  }

  public void encode(BufOutputStream data_output)
  {
    // Mirrors decode field for field. A peer must read seven ints, seven bytes and two shorts,
    // interleaved exactly as written below, to rebuild the record.
    ORBLong._encode(data_output,this.alarmId);
    ORBLong._encode(data_output,this.oltId);
    ORBByte._encode(data_output,this.slotId);
    ORBLong._encode(data_output,this.portId);
    ORBByte._encode(data_output,this.afirmstate);
    ORBByte._encode(data_output,this.alarmState);
    ORBByte._encode(data_output,this.alarmLevel);
    ORBLong._encode(data_output,this.alarmType);
    ORBLong._encode(data_output,this.genTime);
    ORBByte._encode(data_output,this.nodeType);
    ORBShort._encode(data_output,this.affirmUserId);
    ORBLong._encode(data_output,this.affirmTime);
    ORBShort._encode(data_output,this.clearUserId);
    ORBLong._encode(data_output,this.clearTime);
    ORBByte._encode(data_output,this.clearReason);
    ORBByte._encode(data_output,this.alarmkind);
  }
}
