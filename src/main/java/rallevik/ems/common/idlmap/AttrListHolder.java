/*
 * Boxes a String array in value, null by default; the constructor shares the caller's array rather
 * than copying it.
 */
package rallevik.ems.common.idlmap;

public final class AttrListHolder
{
  public String[] value;

  public AttrListHolder()
  {}

  public AttrListHolder(String[] _value) 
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
