/*
 * Boxes an array of AttrNTPPair in value; the constructor keeps the caller's array itself, not a
 * copy.
 */
package rallevik.ems.common.idlmap;

public final class AttrNTPPairListHolder
{
  public rallevik.ems.common.idlmap.AttrNTPPair value[] = null;

  public AttrNTPPairListHolder()
  {
  }

  public AttrNTPPairListHolder(rallevik.ems.common.idlmap.AttrNTPPair[] _value)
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
