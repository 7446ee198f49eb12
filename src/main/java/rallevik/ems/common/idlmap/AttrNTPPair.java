/*
 * Pairs an attribute name with its type and its read/write permission, and writes the three to an
 * ORB stream as a string followed by two int codes. Enum fields travel as their value() numbers
 * and are turned back into enum constants through from_int on decode, so decode throws BAD_PARAM
 * for a code outside either enum's range.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.commons.utility.io.BufInputStream;
import com.rallevik.commons.utility.io.BufOutputStream;
import com.rallevik.imtp.shared.orb.type.ORBLong;
import com.rallevik.imtp.shared.orb.type.ORBString;
import com.rallevik.imtp.shared.orb.type.ORBType;

public class AttrNTPPair implements ORBType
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
   * public member AttrPermissionEnum rAndw
   */
  public AttrPermissionEnum rAndw;
  
  public AttrNTPPair()
  {}

  public AttrNTPPair(
                String _AttrName,
                AttrTypeEnum _AttrType,
                AttrPermissionEnum _rAndw
    )
  {
    this.attrName = _AttrName;
    this.attrType = _AttrType;
    this.rAndw = _rAndw;
  }

  public String getTypeName()
  {
    return "AttrNTPPair";
  }

  /**
   * Reads the state of the object from the stream <i>data_input</i>
   */
  public void decode(BufInputStream data_input)
  {
    this.attrName = ORBString._decode(data_input);
    // from_int throws BAD_PARAM for codes outside 0..6; attrName is already assigned by then, so a
    // failed decode leaves the object partly updated.
    this.attrType = AttrTypeEnum.from_int(ORBLong._decode(data_input));
    // Only 0 and 1 are accepted here, since AttrPermissionEnum has just two constants.
    this.rAndw = AttrPermissionEnum.from_int(ORBLong._decode(data_input));
  }

  public void encode(BufOutputStream data_output)
  {
    ORBString._encode(data_output,this.attrName);
    // attrType and rAndw must both be non-null, because value() is called on each.
    ORBLong._encode(data_output,this.attrType.value());
    ORBLong._encode(data_output,this.rAndw.value());
  }
}
