/*
 * A mutable box for a UserLevelEnum; the default constructor starts it at code 0.
 */
package rallevik.ems.common.idlmap;

public final class UserLevelEnumHolder {
// variables

  public UserLevelEnum value;

// constructor

  public UserLevelEnumHolder()
  {
    value = UserLevelEnum.from_int(0);
  }

  public UserLevelEnumHolder(final UserLevelEnum initialValue)
  {
    value = initialValue;
  }

}
