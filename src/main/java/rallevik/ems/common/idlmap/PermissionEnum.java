/*
 * Defines five permission levels as singleton instances with int codes 0 to 4. from_int maps a
 * code back to its instance through a static table that the constructors fill.
 */
package rallevik.ems.common.idlmap;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.portable.IDLEntity;


public class PermissionEnum implements IDLEntity
{
	  private        int __value;
	  private static int __size = 5;
	  /**
	   * Declared before the constants so the array exists when each constant's constructor
	   * registers itself. Moving it below them would fail during class initialization.
	   */
	  private static PermissionEnum[] __array = new PermissionEnum [__size];

	  public static final int _MONITOR = 0;
	  public static final PermissionEnum MONITOR = new PermissionEnum(_MONITOR);
	  public static final int _OPERATOR = 1;
	  public static final PermissionEnum OPERATOR = new PermissionEnum(_OPERATOR);
	  public static final int _MAINTAINER = 2;
	  public static final PermissionEnum MAINTAINER = new PermissionEnum(_MAINTAINER);
	  public static final int _ADMINISTRATOR = 3;
	  public static final PermissionEnum ADMINISTRATOR = new PermissionEnum(_ADMINISTRATOR);
	  public static final int _ROOT = 4;
	  public static final PermissionEnum ROOT = new PermissionEnum(_ROOT);

	  public int value ()
	  {
	    return __value;
	  }

	  /**
	   * Checks the range against __size, so from_int(3) gives ADMINISTRATOR while from_int(5) or
	   * from_int(-1) throws BAD_PARAM.
	   */
	  public static PermissionEnum from_int (int value)
	  {
	    if (value >= 0 && value < __size)
	      return __array[value];
	    else
	      throw new BAD_PARAM ();
	  }

	  /**
	   * Registers itself at slot 0, replacing the entry that from_int(0) returns.
	   */
	  protected PermissionEnum ()
	  {
	    __value = 0;
	    __array[__value] = this;
	  }

	  protected PermissionEnum (int value)
	  {
	    __value = value;
	    __array[__value] = this;
	  }
    
}
