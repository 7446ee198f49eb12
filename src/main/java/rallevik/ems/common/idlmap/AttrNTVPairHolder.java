/*
 * Boxes one AttrNTVPair in value, null until assigned by a constructor or caller.
 */
package rallevik.ems.common.idlmap;

public final class AttrNTVPairHolder 
{
    public rallevik.ems.common.idlmap.AttrNTVPair value = null;
    public AttrNTVPairHolder() {}
    public AttrNTVPairHolder(rallevik.ems.common.idlmap.AttrNTVPair _value) 
    {
      this.value = _value;
    }
}
