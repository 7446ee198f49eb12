/*
 * Boxes an array of ORBAny values in value, which has no initializer and so is null until a
 * constructor or caller assigns it.
 */
package rallevik.ems.common.idlmap;

public final class AttrAnyValueListHolder
{
  public com.rallevik.imtp.shared.orb.type.ORBAny value[];

  public AttrAnyValueListHolder()
  {}

  public AttrAnyValueListHolder(com.rallevik.imtp.shared.orb.type.ORBAny[] _value) 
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
