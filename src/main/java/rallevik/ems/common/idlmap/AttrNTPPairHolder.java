/*
 * Boxes one AttrNTPair-style triple of name, type and permission in value, null by default.
 */
package rallevik.ems.common.idlmap;

public final class AttrNTPPairHolder 
{
    public rallevik.ems.common.idlmap.AttrNTPPair value = null;
    public AttrNTPPairHolder() {}
    public AttrNTPPairHolder(rallevik.ems.common.idlmap.AttrNTPPair _value) 
    {
      this.value = _value;
    }
}
