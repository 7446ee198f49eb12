package rallevik.ems.common.idlmap;

import com.rallevik.commons.utility.io.BufInputStream;
import com.rallevik.commons.utility.io.BufOutputStream;
import com.rallevik.imtp.shared.orb.type.ORBLong;
import com.rallevik.imtp.shared.orb.type.ORBString;
import com.rallevik.imtp.shared.orb.type.ORBType;

/** 
 * Translation: 
 *       rallevik::ems::common::idlmap::SnmpOltInfo
 *       Base Type: 	IDL record, structure, exception
 *       Description:	到OLT的节点消息
 */


public class SnmpOltInfo implements ORBType {

  //
  // IDL::rallevik::ems::common::idlmap::SnmpOltInfo::ipAddress
  //      Base Type: 	IDL long
  //
  public int ipAddress;
  //
  // IDL::rallevik::ems::common::idlmap::SnmpOltInfo::snmpPort
  //      Base Type: 	IDL long
  //
  public int snmpPort;
  //
  // IDL::rallevik::ems::common::idlmap::SnmpOltInfo::snmpGetCommunity
  //      Base Type: 	IDL string
  //
  public String snmpGetCommunity;
  //
  // IDL::rallevik::ems::common::idlmap::SnmpOltInfo::snmpSetCommunity
  //      Base Type: 	IDL string
  //
  public String snmpSetCommunity;
  //
  // IDL::rallevik::ems::common::idlmap::SnmpOltInfo::DeviceType
  //      Base Type: 	IDL long
  //
  public int DeviceType;

   public SnmpOltInfo() {}

   /**
    * Stores the arguments unchanged and in declaration order; the casts do not alter any value.
    */
   public SnmpOltInfo(int _ipAddress,  int _snmpPort,  String _snmpGetCommunity,  String _snmpSetCommunity,  int _DeviceType) {
    ipAddress = _ipAddress;
    snmpPort = _snmpPort;
    snmpGetCommunity = _snmpGetCommunity;
    snmpSetCommunity = _snmpSetCommunity;
    DeviceType = _DeviceType;
  }

  /** 
   * Returns the CORBA type name
   * @return		the CORBA type name
*/
   public String getTypeName() {
    // Returns the short struct name, not the scoped IDL name.
    return "SnmpOltInfo";
  }

  /** 
   * Unmarshalls the data from input stream into object
   * @param dataInput		input stream
*/
   public void decode(BufInputStream dataInput) {
    // Wire order is ipAddress, snmpPort, get community, set community, DeviceType. encode below
    // writes the same sequence, and the two must change together.
    this.ipAddress = ORBLong._decode(dataInput);
    this.snmpPort = ORBLong._decode(dataInput);
    this.snmpGetCommunity = ORBString._decode(dataInput);
    this.snmpSetCommunity = ORBString._decode(dataInput);
    this.DeviceType = ORBLong._decode(dataInput);
  }

  /** 
   * Marshalls the object data into the output stream
   * @param out		output stream
*/
   public void encode(BufOutputStream out) {
    ORBLong._encode(out, this.ipAddress);
    ORBLong._encode(out, this.snmpPort);
    ORBString._encode(out, this.snmpGetCommunity);
    ORBString._encode(out, this.snmpSetCommunity);
    ORBLong._encode(out, this.DeviceType);
  }

}
