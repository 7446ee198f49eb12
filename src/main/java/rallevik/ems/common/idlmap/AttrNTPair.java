/*
 * Pairs an attribute name with its type and writes them to an ORB stream as a string followed by
 * the type's int code. decode reads the same two items back in that order and maps the code to an
 * AttrTypeEnum constant.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.commons.utility.io.BufInputStream;
import com.rallevik.commons.utility.io.BufOutputStream;
import com.rallevik.imtp.shared.orb.type.ORBLong;
import com.rallevik.imtp.shared.orb.type.ORBString;
import com.rallevik.imtp.shared.orb.type.ORBType;

public class AttrNTPair implements ORBType
{
   
 /**
   * public member STRING attrName
   */
  public String attrName;
  
 /**
   * public member AttrTypeEnum attrType
   */
  public AttrTypeEnum attrType;
  
  public AttrNTPair()
  {}

  public AttrNTPair(
                String _AttrName,
                AttrTypeEnum _AttrType
    )
  {
    this.attrName = _AttrName;
    this.attrType = _AttrType;
  }

  public String getTypeName()
  {
    return "AttrNTPair";
  }

  /**
   * Reads the state of the object from the stream <i>data_input</i>
   */
  public void decode(BufInputStream data_input)
  {
    this.attrName = ORBString._decode(data_input);
    // A code outside 0..6 makes from_int throw BAD_PARAM after attrName has already been replaced.
    this.attrType = AttrTypeEnum.from_int(ORBLong._decode(data_input));
  }

  public void encode(BufOutputStream data_output)
  {
    ORBString._encode(data_output,this.attrName);
    // attrType must be non-null here, since its value() supplies the int code that is written.
    ORBLong._encode(data_output,this.attrType.value());
  }
}
