/*
 * Boxes one AttrNTVStringPair in value, null with the no-argument constructor, so a callee can
 * return one through it.
 */
package rallevik.ems.common.idlmap;

public final class AttrNTVStringPairHolder 
{
    public rallevik.ems.common.idlmap.AttrNTVStringPair value = null;
    public AttrNTVStringPairHolder() {}
    public AttrNTVStringPairHolder(rallevik.ems.common.idlmap.AttrNTVStringPair _value) 
    {
      this.value = _value;
    }
}
