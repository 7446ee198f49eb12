/*
 * A fixed set of four user levels, each an instance that records its integer code and registers
 * itself in a static table so that from_int can map a code back to the shared instance.
 */
package rallevik.ems.common.idlmap;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.portable.IDLEntity;

public class UserLevelEnum implements IDLEntity {
// static

  private int intValue;

  private static int size = 4;

  /**
   * Static fields initialize in source order, so size and array must stay above the constant
   * instances whose constructors write into array.
   */
  private static UserLevelEnum[] array = new UserLevelEnum[size];

  public static final int _ADMIN_TYPE = 0;

  public static final UserLevelEnum ADMIN_TYPE = new UserLevelEnum(_ADMIN_TYPE);

  public static final int _MAINT_TYPE = 1;

  public static final UserLevelEnum MAINT_TYPE = new UserLevelEnum(_MAINT_TYPE);

  public static final int _OPERATE_TYPE = 2;

  public static final UserLevelEnum OPERATE_TYPE = new UserLevelEnum(_OPERATE_TYPE);

  public static final int _MONITOR_TYPE = 3;

  public static final UserLevelEnum MONITOR_TYPE = new UserLevelEnum(_MONITOR_TYPE);

// Constructor

  protected UserLevelEnum()
  {
    this.intValue = _ADMIN_TYPE;
    array[intValue] = this;
  }

  protected UserLevelEnum(int intValue)
  {
    this.intValue = intValue;
    array[intValue] = this;
  }

// methods

/**
 * value()
 * 
 * @return int
 */
public int value() {

    return intValue;

}

/**
 * from_int()
 * 
 * @param intValue
 *          int
 * @return UserLevelEnum
 */
public static UserLevelEnum from_int(int intValue) {

    // Valid codes are 0 through 3; from_int(4) or from_int(-1) throws BAD_PARAM.
    if ((intValue >= 0) && (intValue < size)) return array[intValue];

    throw new BAD_PARAM();

}

}
