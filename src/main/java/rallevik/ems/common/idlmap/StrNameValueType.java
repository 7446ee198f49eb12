package rallevik.ems.common.idlmap;

import com.rallevik.commons.utility.io.BufInputStream;
import com.rallevik.commons.utility.io.BufOutputStream;
import com.rallevik.imtp.shared.orb.type.ORBArray;
import com.rallevik.imtp.shared.orb.type.ORBType;

/** 
 * Translation: 
 *       rallevik::ems::common::idlmap::StrNameValueType
 *       Base Type: 	IDL record, structure, exception
 *       Description:	struct
 * names 与 values 成对出现
 */


public class StrNameValueType implements ORBType {

  //
  // IDL::rallevik::ems::common::idlmap::StrNameValueType::names
  //      Base Type: 	IDL string[]
  //
  public String[] names;
  //
  // IDL::rallevik::ems::common::idlmap::StrNameValueType::values
  //      Base Type: 	IDL string[]
  //
  public String[] values;

   public StrNameValueType() {}

   /**
    * names[i] pairs with values[i]. The array references are stored as given, so later changes the
    * caller makes to those arrays show through here.
    */
   public StrNameValueType(String[] _names,  String[] _values) {
    names = _names;
    values = _values;
  }

  /** 
   * Returns the CORBA type name
   * @return		the CORBA type name
*/
   public String getTypeName() {
    return "StrNameValueType";
  }

  /** 
   * Unmarshalls the data from input stream into object
   * @param dataInput		input stream
*/
   public void decode(BufInputStream dataInput) {
    // names is always read before values. The code carries both arrays as they are and does not
    // compare their lengths.
    this.names = (java.lang.String[])ORBArray._decode(dataInput, java.lang.String.class);
    this.values = (java.lang.String[])ORBArray._decode(dataInput, java.lang.String.class);
  }

  /** 
   * Marshalls the object data into the output stream
   * @param out		output stream
*/
   public void encode(BufOutputStream out) {
    ORBArray._encode(out, this.names);
    ORBArray._encode(out, this.values);
  }

}
