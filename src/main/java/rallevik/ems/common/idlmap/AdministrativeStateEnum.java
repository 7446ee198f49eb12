/*
 * Maps the administrative state enumeration onto one shared instance for each of the codes 0 to 2,
 * registered by index in the static __array as each constant is built.
 */
package rallevik.ems.common.idlmap;

public class AdministrativeStateEnum implements org.omg.CORBA.portable.IDLEntity {
  private int __value;
  private static int __size = 3;
  /**
   * __size and this array are initialized before LOCKED, UNLOCKED and SHUTTING_DOWN because those
   * constructors store into it; moving them below would leave the array null at that point.
   */
  private static rallevik.ems.common.idlmap.AdministrativeStateEnum[] __array = new rallevik.ems.common.idlmap.AdministrativeStateEnum[__size];

  public final static int _LOCKED = 0;
  public final static rallevik.ems.common.idlmap.AdministrativeStateEnum LOCKED = 
	new rallevik.ems.common.idlmap.AdministrativeStateEnum(_LOCKED);

  public final static int _UNLOCKED = 1;
  public final static rallevik.ems.common.idlmap.AdministrativeStateEnum UNLOCKED = 
	new rallevik.ems.common.idlmap.AdministrativeStateEnum(_UNLOCKED);

  public final static int _SHUTTING_DOWN = 2;
  public final static rallevik.ems.common.idlmap.AdministrativeStateEnum SHUTTING_DOWN = 
	new rallevik.ems.common.idlmap.AdministrativeStateEnum(_SHUTTING_DOWN);

  public int value(){
    return __value;
  }

  public static rallevik.ems.common.idlmap.AdministrativeStateEnum from_int(int value) {
    // Accepts only 0 to __size-1: from_int(2) yields SHUTTING_DOWN, while 3 or -1 throws
    // BAD_PARAM.
    if (value >= 0 && value < __size)
      return __array[value];
    else
      throw new org.omg.CORBA.BAD_PARAM();
  }

  protected AdministrativeStateEnum() {
    __value = 0;
    __array[__value] = this;
  }

  protected AdministrativeStateEnum(int value) {
    __value = value;
    __array[__value] = this;
  }

}
