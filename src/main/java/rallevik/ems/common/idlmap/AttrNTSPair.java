/*
 * Holds an attribute's name, type and size and serializes them as a string, the type's int code,
 * then the size as a plain int. decode reads these three items in the same order; the type code
 * goes through from_int, while the size is copied without any check.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.commons.utility.io.BufInputStream;
import com.rallevik.commons.utility.io.BufOutputStream;
import com.rallevik.imtp.shared.orb.type.ORBLong;
import com.rallevik.imtp.shared.orb.type.ORBString;
import com.rallevik.imtp.shared.orb.type.ORBType;

public class AttrNTSPair implements ORBType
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
   * public member LONG attrSize
   */
  public int attrSize;
  
  public AttrNTSPair()
  {}

  public AttrNTSPair(
                String _AttrName,
                AttrTypeEnum _AttrType,
                int _AttrSize
    )
  {
    this.attrName = _AttrName;
    this.attrType = _AttrType;
    this.attrSize = _AttrSize;
  }

  public String getTypeName()
  {
    return "AttrNTSPair";
  }

  /**
   * Reads the state of the object from the stream <i>data_input</i>
   */
  public void decode(BufInputStream data_input)
  {
    this.attrName = ORBString._decode(data_input);
    // from_int rejects codes outside 0..6 with BAD_PARAM, and attrSize is then left untouched.
    this.attrType = AttrTypeEnum.from_int(ORBLong._decode(data_input));
    this.attrSize = ORBLong._decode(data_input);
  }

  public void encode(BufOutputStream data_output)
  {
    ORBString._encode(data_output,this.attrName);
    // Writing needs a non-null attrType; attrSize is sent exactly as stored, negative values
    // included.
    ORBLong._encode(data_output,this.attrType.value());
    ORBLong._encode(data_output,this.attrSize);
  }
}
