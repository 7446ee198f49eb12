/*
 * Boxes an array of AttrNTSPair in value; the constructor shares the caller's array rather than
 * copying it.
 */
package rallevik.ems.common.idlmap;

public final class AttrNTSPairListHolder
{
  public rallevik.ems.common.idlmap.AttrNTSPair value[] = null;

  public AttrNTSPairListHolder()
  {
  }

  public AttrNTSPairListHolder(rallevik.ems.common.idlmap.AttrNTSPair[] _value)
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
