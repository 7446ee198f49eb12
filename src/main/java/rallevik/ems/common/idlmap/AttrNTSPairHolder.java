/*
 * Boxes one AttrNTSPair in value, null by default, for passing a result back through a parameter.
 */
package rallevik.ems.common.idlmap;

public final class AttrNTSPairHolder 
{
    public rallevik.ems.common.idlmap.AttrNTSPair value = null;
    public AttrNTSPairHolder() {}
    public AttrNTSPairHolder(rallevik.ems.common.idlmap.AttrNTSPair _value) 
    {
      this.value = _value;
    }
}
