/*
 * Holds an attribute's name, its declared type and a value of any type, and writes them as a
 * string, the type's int code, then the ORBAny. Encoding of the value itself is delegated entirely
 * to ORBAny, so the declared type code and the any's own content are written as separate items,
 * and nothing here checks that they agree.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.commons.utility.io.BufInputStream;
import com.rallevik.commons.utility.io.BufOutputStream;
import com.rallevik.imtp.shared.orb.type.ORBLong;
import com.rallevik.imtp.shared.orb.type.ORBString;
import com.rallevik.imtp.shared.orb.type.ORBType;

public class AttrNTVPair implements ORBType
{
   
 /**
   * public member STRING attrName
   */
  public String attrName;
  
 /**
   * public member AttrTypeEnum attrType
   */
  public AttrTypeEnum attrType;
  
 /**
   * public member ANY attrValue
   */
  public com.rallevik.imtp.shared.orb.type.ORBAny attrValue;
  
  public AttrNTVPair()
  {}

  public AttrNTVPair(
                String _AttrName,
                AttrTypeEnum _AttrType,
                com.rallevik.imtp.shared.orb.type.ORBAny _AttrValue
    )
  {
    this.attrName = _AttrName;
    this.attrType = _AttrType;
    this.attrValue = _AttrValue;
  }

  public String getTypeName()
  {
    return "AttrNTVPair";
  }

  /**
   * Reads the state of the object from the stream <i>data_input</i>
   */
  public void decode(BufInputStream data_input)
  {
    this.attrName = ORBString._decode(data_input);
    // An out-of-range type code throws BAD_PARAM here, before attrValue is read, so the stream is
    // left positioned just after the code.
    this.attrType = AttrTypeEnum.from_int(ORBLong._decode(data_input));
    // The any value is read last, matching its position in encode.
    this.attrValue = com.rallevik.imtp.shared.orb.type.ORBAny._decode(data_input);
  }

  public void encode(BufOutputStream data_output)
  {
    ORBString._encode(data_output,this.attrName);
    ORBLong._encode(data_output,this.attrType.value());
    // attrType must be non-null; attrValue is handed to ORBAny._encode as is.
    com.rallevik.imtp.shared.orb.type.ORBAny._encode(data_output,this.attrValue);
  }
}
