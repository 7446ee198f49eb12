/*
 * Boxes one AttrNVPair in value, null until a constructor or caller sets it.
 */
package rallevik.ems.common.idlmap;

public final class AttrNVPairHolder 
{
    public rallevik.ems.common.idlmap.AttrNVPair value = null;
    public AttrNVPairHolder() {}
    public AttrNVPairHolder(rallevik.ems.common.idlmap.AttrNVPair _value) 
    {
      this.value = _value;
    }
}
