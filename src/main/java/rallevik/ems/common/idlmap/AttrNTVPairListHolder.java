/*
 * Boxes an array of AttrNTVPair in value; the array reference is stored, not copied.
 */
package rallevik.ems.common.idlmap;

public final class AttrNTVPairListHolder
{
  public rallevik.ems.common.idlmap.AttrNTVPair value[] = null;

  public AttrNTVPairListHolder()
  {
  }

  public AttrNTVPairListHolder(rallevik.ems.common.idlmap.AttrNTVPair[] _value)
  {
    this.value = _value;
  }

  public int compareTo(Object o) 
  {
    return 0;
  }

  public void logDetail()
  {
  }
}
