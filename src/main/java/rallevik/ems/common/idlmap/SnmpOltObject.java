package rallevik.ems.common.idlmap;

import com.rallevik.commons.utility.io.BufInputStream;
import com.rallevik.commons.utility.io.BufOutputStream;
import com.rallevik.imtp.shared.orb.type.ORBLong;
import com.rallevik.imtp.shared.orb.type.ORBString;
import com.rallevik.imtp.shared.orb.type.ORBType;

/** 
 * Translation: 
 *       rallevik::ems::common::idlmap::SnmpOltObject
 *       Base Type: 	IDL record, structure, exception
 *       Description:	获取的节点信息
 */


public class SnmpOltObject implements ORBType {

  //
  // IDL::rallevik::ems::common::idlmap::SnmpOltObject::id
  //      Base Type: 	IDL long
  //
  public int id;
  //
  // IDL::rallevik::ems::common::idlmap::SnmpOltObject::ipAddr
  //      Base Type: 	IDL long
  //
  public int ipAddr;
  //
  // IDL::rallevik::ems::common::idlmap::SnmpOltObject::addrType
  //      Base Type: 	IDL long
  //
  public int addrType;
  //
  // IDL::rallevik::ems::common::idlmap::SnmpOltObject::snmpPort
  //      Base Type: 	IDL long
  //
  public int snmpPort;
  //
  // IDL::rallevik::ems::common::idlmap::SnmpOltObject::loginTime
  //      Base Type: 	IDL long
  //
  public int loginTime;
  //
  // IDL::rallevik::ems::common::idlmap::SnmpOltObject::snmpGetCommunity
  //      Base Type: 	IDL string
  //
  public String snmpGetCommunity;
  //
  // IDL::rallevik::ems::common::idlmap::SnmpOltObject::snmpSetCommunity
  //      Base Type: 	IDL string
  //
  public String snmpSetCommunity;
  //
  // IDL::rallevik::ems::common::idlmap::SnmpOltObject::loginFailReason
  //      Base Type: 	IDL long
  //
  public int loginFailReason;

   public SnmpOltObject() {}

   /**
    * Stores all eight arguments unchanged in declaration order. The two community strings come
    * after the five ints, matching the wire order.
    */
   public SnmpOltObject(int _id,  int _ipAddr,  int _addrType,  int _snmpPort,  int _loginTime,  String _snmpGetCommunity,  String _snmpSetCommunity,  int _loginFailReason) {
    id = _id;
    ipAddr = _ipAddr;
    addrType = _addrType;
    snmpPort = _snmpPort;
    loginTime = _loginTime;
    snmpGetCommunity = _snmpGetCommunity;
    snmpSetCommunity = _snmpSetCommunity;
    loginFailReason = _loginFailReason;
  }

  /** 
   * Returns the CORBA type name
   * @return		the CORBA type name
*/
   public String getTypeName() {
    // Returns the short struct name, not the scoped IDL name.
    return "SnmpOltObject";
  }

  /** 
   * Unmarshalls the data from input stream into object
   * @param dataInput		input stream
*/
   public void decode(BufInputStream dataInput) {
    // Read order is five longs (id, ipAddr, addrType, snmpPort, loginTime), then the two community
    // strings, then loginFailReason. encode must follow the same sequence.
    this.id = ORBLong._decode(dataInput);
    this.ipAddr = ORBLong._decode(dataInput);
    this.addrType = ORBLong._decode(dataInput);
    this.snmpPort = ORBLong._decode(dataInput);
    this.loginTime = ORBLong._decode(dataInput);
    this.snmpGetCommunity = ORBString._decode(dataInput);
    this.snmpSetCommunity = ORBString._decode(dataInput);
    this.loginFailReason = ORBLong._decode(dataInput);
  }

  /** 
   * Marshalls the object data into the output stream
   * @param out		output stream
*/
   public void encode(BufOutputStream out) {
    // Mirror of decode. Changing one side only would shift every following field for the receiver.
    ORBLong._encode(out, this.id);
    ORBLong._encode(out, this.ipAddr);
    ORBLong._encode(out, this.addrType);
    ORBLong._encode(out, this.snmpPort);
    ORBLong._encode(out, this.loginTime);
    ORBString._encode(out, this.snmpGetCommunity);
    ORBString._encode(out, this.snmpSetCommunity);
    ORBLong._encode(out, this.loginFailReason);
  }

}
