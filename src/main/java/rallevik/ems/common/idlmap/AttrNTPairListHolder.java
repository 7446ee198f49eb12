/*
 * Boxes an array of AttrNTPair in value; the constructor stores the given array reference
 * unchanged.
 */
package rallevik.ems.common.idlmap;

public final class AttrNTPairListHolder
{
  public rallevik.ems.common.idlmap.AttrNTPair value[] = null;

  public AttrNTPairListHolder()
  {
  }

  public AttrNTPairListHolder(rallevik.ems.common.idlmap.AttrNTPair[] _value)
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
