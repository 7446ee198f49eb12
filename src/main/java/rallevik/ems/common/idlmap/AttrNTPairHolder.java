/*
 * Boxes one AttrNTPair in value, null until a constructor or caller sets it.
 */
package rallevik.ems.common.idlmap;

public final class AttrNTPairHolder 
{
    public rallevik.ems.common.idlmap.AttrNTPair value = null;
    public AttrNTPairHolder() {}
    public AttrNTPairHolder(rallevik.ems.common.idlmap.AttrNTPair _value) 
    {
      this.value = _value;
    }
}
