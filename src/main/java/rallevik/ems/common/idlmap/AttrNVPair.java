/*
 * Pairs an attribute name with a value of any type and writes them to an ORB stream as a string
 * followed by the ORBAny. No type code is sent, so a reader relies on the any itself to interpret
 * the value. decode restores both fields in the same order.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.commons.utility.io.BufInputStream;
import com.rallevik.commons.utility.io.BufOutputStream;
import com.rallevik.imtp.shared.orb.type.ORBString;
import com.rallevik.imtp.shared.orb.type.ORBType;

public class AttrNVPair implements ORBType
{
   
 /**
   * public member STRING attrName
   */
  public String attrName;
  
 /**
   * public member ANY attrValue
   */
  public com.rallevik.imtp.shared.orb.type.ORBAny attrValue;
  
  public AttrNVPair()
  {}

  public AttrNVPair(
                String _AttrName,
                com.rallevik.imtp.shared.orb.type.ORBAny _AttrValue
    )
  {
    this.attrName = _AttrName;
    this.attrValue = _AttrValue;
  }

  public String getTypeName()
  {
    return "AttrNVPair";
  }

  /**
   * Reads the state of the object from the stream <i>data_input</i>
   */
  public void decode(BufInputStream data_input)
  {
    this.attrName = ORBString._decode(data_input);
    // The value is read second, matching encode, and its decoding is left wholly to ORBAny.
    this.attrValue = com.rallevik.imtp.shared.orb.type.ORBAny._decode(data_input);
  }

  public void encode(BufOutputStream data_output)
  {
    ORBString._encode(data_output,this.attrName);
    com.rallevik.imtp.shared.orb.type.ORBAny._encode(data_output,this.attrValue);
  }
}
