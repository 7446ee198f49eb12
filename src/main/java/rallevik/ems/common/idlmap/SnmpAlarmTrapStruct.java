package rallevik.ems.common.idlmap;

import com.rallevik.commons.utility.io.BufInputStream;
import com.rallevik.commons.utility.io.BufOutputStream;
import com.rallevik.imtp.shared.orb.type.ORBByte;
import com.rallevik.imtp.shared.orb.type.ORBLong;
import com.rallevik.imtp.shared.orb.type.ORBType;

/** 
 * Translation: 
 *       rallevik::ems::common::idlmap::SnmpAlarmTrapStruct
 *       Base Type: 	IDL record, structure, exception
 *       Description:	struct
 */


public class SnmpAlarmTrapStruct implements ORBType {

  //
  // IDL::rallevik::ems::common::idlmap::SnmpAlarmTrapStruct::rallevikAlarmDeviceId
  //      Base Type: 	IDL long
  //
  public int rallevikAlarmDeviceId;
  //
  // IDL::rallevik::ems::common::idlmap::SnmpAlarmTrapStruct::rallevikAlarmSlotId
  //      Base Type: 	IDL octet
  //
  public byte rallevikAlarmSlotId;
  //
  // IDL::rallevik::ems::common::idlmap::SnmpAlarmTrapStruct::rallevikAlarmPortID
  //      Base Type: 	IDL long
  //
  public int rallevikAlarmPortID;
  //
  // IDL::rallevik::ems::common::idlmap::SnmpAlarmTrapStruct::rallevikAlarmType
  //      Base Type: 	IDL long
  //
  public int rallevikAlarmType;
  //
  // IDL::rallevik::ems::common::idlmap::SnmpAlarmTrapStruct::rallevikAlarmState
  //      Base Type: 	IDL long
  //
  public int rallevikAlarmState;
  //
  // IDL::rallevik::ems::common::idlmap::SnmpAlarmTrapStruct::rallevikAlarmGrade
  //      Base Type: 	IDL long
  //
  public int rallevikAlarmGrade;
  //
  // IDL::rallevik::ems::common::idlmap::SnmpAlarmTrapStruct::rallevikAlarmClrClause
  //      Base Type: 	IDL long
  //
  public int rallevikAlarmClrClause;

   public SnmpAlarmTrapStruct() {}

   /**
    * Stores all seven fields in declaration order. The casts are to each field's own type and do
    * not change any value.
    */
   public SnmpAlarmTrapStruct(int _rallevikAlarmDeviceId,  byte _rallevikAlarmSlotId,  int _rallevikAlarmPortID,  int _rallevikAlarmType,  int _rallevikAlarmState,  int _rallevikAlarmGrade,  int _rallevikAlarmClrClause) {
    rallevikAlarmDeviceId = _rallevikAlarmDeviceId;
    rallevikAlarmSlotId = _rallevikAlarmSlotId;
    rallevikAlarmPortID = _rallevikAlarmPortID;
    rallevikAlarmType = _rallevikAlarmType;
    rallevikAlarmState = _rallevikAlarmState;
    rallevikAlarmGrade = _rallevikAlarmGrade;
    rallevikAlarmClrClause = _rallevikAlarmClrClause;
  }

  /** 
   * Returns the CORBA type name
   * @return		the CORBA type name
*/
   public String getTypeName() {
    // Returns the short struct name, not the scoped IDL name given in the class header.
    return "SnmpAlarmTrapStruct";
  }

  /** 
   * Unmarshalls the data from input stream into object
   * @param dataInput		input stream
*/
   public void decode(BufInputStream dataInput) {
    // Wire order is device id, slot id as a single octet, then five longs. decode and encode must
    // keep this same order and these types, or every field after a mismatch is misread.
    this.rallevikAlarmDeviceId = ORBLong._decode(dataInput);
    this.rallevikAlarmSlotId = ORBByte._decode(dataInput);
    this.rallevikAlarmPortID = ORBLong._decode(dataInput);
    this.rallevikAlarmType = ORBLong._decode(dataInput);
    this.rallevikAlarmState = ORBLong._decode(dataInput);
    this.rallevikAlarmGrade = ORBLong._decode(dataInput);
    this.rallevikAlarmClrClause = ORBLong._decode(dataInput);
  }

  /** 
   * Marshalls the object data into the output stream
   * @param out		output stream
*/
   public void encode(BufOutputStream out) {
    // Mirror of decode. The slot id travels as one byte; since Java byte is signed, an octet value
    // of 200 reads back as -56.
    ORBLong._encode(out, this.rallevikAlarmDeviceId);
    ORBByte._encode(out, this.rallevikAlarmSlotId);
    ORBLong._encode(out, this.rallevikAlarmPortID);
    ORBLong._encode(out, this.rallevikAlarmType);
    ORBLong._encode(out, this.rallevikAlarmState);
    ORBLong._encode(out, this.rallevikAlarmGrade);
    ORBLong._encode(out, this.rallevikAlarmClrClause);
  }

}
