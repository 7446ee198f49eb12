/*
 * Boxes an array of AttrNTVStringPair in value; the constructor keeps the caller's array, so
 * changes to its elements are visible to both sides.
 */
package rallevik.ems.common.idlmap;

public final class AttrNTVStringPairListHolder
{
  public rallevik.ems.common.idlmap.AttrNTVStringPair value[] = null;

  public AttrNTVStringPairListHolder()
  {
  }

  public AttrNTVStringPairListHolder(rallevik.ems.common.idlmap.AttrNTVStringPair[] _value)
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
