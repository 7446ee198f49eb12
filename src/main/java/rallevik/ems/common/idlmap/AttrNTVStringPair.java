/*
 * Holds an attribute's name, its declared type and its value as text, and writes them as a string,
 * the type's int code, then a second string. decode reads these three items back in the same
 * order, so the value's text form is whatever the sender wrote, whatever the declared type.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.commons.utility.io.BufInputStream;
import com.rallevik.commons.utility.io.BufOutputStream;
import com.rallevik.imtp.shared.orb.type.ORBLong;
import com.rallevik.imtp.shared.orb.type.ORBString;
import com.rallevik.imtp.shared.orb.type.ORBType;

public class AttrNTVStringPair implements ORBType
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
   * public member STRING attrValue
   */
  public String attrValue;
  
  public AttrNTVStringPair()
  {}

  public AttrNTVStringPair(
                String _AttrName,
                AttrTypeEnum _AttrType,
                String _AttrValue
    )
  {
    this.attrName = _AttrName;
    this.attrType = _AttrType;
    this.attrValue = _AttrValue;
  }

  public String getTypeName()
  {
    return "AttrNTVStringPair";
  }

  /**
   * Reads the state of the object from the stream <i>data_input</i>
   */
  public void decode(BufInputStream data_input)
  {
    this.attrName = ORBString._decode(data_input);
    // from_int throws BAD_PARAM for codes outside 0..6, leaving attrValue unchanged and attrName
    // already overwritten.
    this.attrType = AttrTypeEnum.from_int(ORBLong._decode(data_input));
    this.attrValue = ORBString._decode(data_input);
  }

  public void encode(BufOutputStream data_output)
  {
    ORBString._encode(data_output,this.attrName);
    // attrType must be non-null; both strings go to ORBString._encode as stored.
    ORBLong._encode(data_output,this.attrType.value());
    ORBString._encode(data_output,this.attrValue);
  }
}
