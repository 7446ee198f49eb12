/*
 * Pairs an attribute name with a text value and writes them to an ORB stream as two consecutive
 * strings. decode reads them back name first, then value, so swapping either order would exchange
 * the two fields.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.commons.utility.io.BufInputStream;
import com.rallevik.commons.utility.io.BufOutputStream;
import com.rallevik.imtp.shared.orb.type.ORBString;
import com.rallevik.imtp.shared.orb.type.ORBType;

public class AttrNVStringPair implements ORBType
{
   
 /**
   * public member STRING attrName
   */
  public String attrName;
  
 /**
   * public member STRING attrValue
   */
  public String attrValue;
  
  public AttrNVStringPair()
  {}

  public AttrNVStringPair(
                String _AttrName,
                String _AttrValue
    )
  {
    this.attrName = _AttrName;
    this.attrValue = _AttrValue;
  }

  public String getTypeName()
  {
    return "AttrNVStringPair";
  }

  /**
   * Reads the state of the object from the stream <i>data_input</i>
   */
  public void decode(BufInputStream data_input)
  {
    this.attrName = ORBString._decode(data_input);
    this.attrValue = ORBString._decode(data_input);
  }

  public void encode(BufOutputStream data_output)
  {
    // Both strings go to ORBString._encode exactly as stored.
    ORBString._encode(data_output,this.attrName);
    ORBString._encode(data_output,this.attrValue);
  }
}
