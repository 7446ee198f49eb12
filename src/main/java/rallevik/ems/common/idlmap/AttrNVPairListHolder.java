/*
 * Boxes an array of AttrNVPair in value; the constructor stores the given array reference
 * unchanged.
 */
package rallevik.ems.common.idlmap;

public final class AttrNVPairListHolder
{
  public rallevik.ems.common.idlmap.AttrNVPair value[] = null;

  public AttrNVPairListHolder()
  {
  }

  public AttrNVPairListHolder(rallevik.ems.common.idlmap.AttrNVPair[] _value)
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
