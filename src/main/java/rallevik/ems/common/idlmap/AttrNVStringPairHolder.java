/*
 * Boxes one AttrNVStringPair in value, null by default, for returning a pair through a parameter.
 */
package rallevik.ems.common.idlmap;

public final class AttrNVStringPairHolder 
{
    public rallevik.ems.common.idlmap.AttrNVStringPair value = null;
    public AttrNVStringPairHolder() {}
    public AttrNVStringPairHolder(rallevik.ems.common.idlmap.AttrNVStringPair _value) 
    {
      this.value = _value;
    }
}
