/*
 * Models a two-valued permission code as fixed singleton instances indexed by their int value.
 * Each constructor registers its instance in a static table, and from_int looks a code up in that
 * table, so value() and from_int convert in both directions.
 */
package rallevik.ems.common.idlmap;

public class AttrPermissionEnum implements org.omg.CORBA.portable.IDLEntity
{
  private        int __value;
  private static int __size = 2;
  /**
   * The table must be created before RANDW and READONLY are initialized, because their
   * constructors write into it; static fields initialize in declaration order, so moving these
   * lines below the constants would make a constructor find the table still null.
   */
  private static rallevik.ems.common.idlmap.AttrPermissionEnum[] __array = new rallevik.ems.common.idlmap.AttrPermissionEnum[__size];

  public static final int _RANDW = 0;
  public static final rallevik.ems.common.idlmap.AttrPermissionEnum RANDW = new rallevik.ems.common.idlmap.AttrPermissionEnum(_RANDW);
  public static final int _READONLY = 1;
  public static final rallevik.ems.common.idlmap.AttrPermissionEnum READONLY = new rallevik.ems.common.idlmap.AttrPermissionEnum(_READONLY);

  public int value()
  {
    return __value;
  }

  public static rallevik.ems.common.idlmap.AttrPermissionEnum from_int(int value)
  {
    // For example, from_int(1) returns READONLY, while from_int(2) or from_int(-1) throws
    // BAD_PARAM.
    if (value >= 0 && value < __size)
      return __array[value];
    else
      throw new org.omg.CORBA.BAD_PARAM();
  }

  /**
   * Always registers at index 0, replacing whatever instance was stored there.
   */
  protected AttrPermissionEnum()
  { 
    __value = 0;
    __array[__value] = this;
  }

  protected AttrPermissionEnum(int value)
  {
    this.__value = value;
    __array[__value] = this;
  }
}
