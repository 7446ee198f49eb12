/*
 * Boxes an array of AttrNVStringPair in value; the constructor shares the caller's array rather
 * than copying it.
 */
package rallevik.ems.common.idlmap;

public final class AttrNVStringPairListHolder
{
  public rallevik.ems.common.idlmap.AttrNVStringPair value[] = null;

  public AttrNVStringPairListHolder()
  {
  }

  public AttrNVStringPairListHolder(rallevik.ems.common.idlmap.AttrNVStringPair[] _value)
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
