/*
 * Models the seven attribute type codes as singleton instances numbered 0 to 6, which the pair
 * classes send on the wire as plain ints. Each constructor stores its instance in a static table
 * at the index of its value, and from_int reads that table back. Encoding calls value() and
 * decoding calls from_int, so the numbers below are the wire format and must stay stable and
 * contiguous from 0.
 */
package rallevik.ems.common.idlmap;

public class AttrTypeEnum implements org.omg.CORBA.portable.IDLEntity
{
  private        int __value;
  private static int __size = 7;
  /**
   * __size and the table are declared before the constants because each constant's constructor
   * writes into the table; static initialization follows declaration order, and the table would
   * still be null if the constants came first.
   */
  private static rallevik.ems.common.idlmap.AttrTypeEnum[] __array = new rallevik.ems.common.idlmap.AttrTypeEnum[__size];

  public static final int _ATTR_TYPE_SHORT = 0;
  public static final rallevik.ems.common.idlmap.AttrTypeEnum ATTR_TYPE_SHORT = new rallevik.ems.common.idlmap.AttrTypeEnum(_ATTR_TYPE_SHORT);
  public static final int _ATTR_TYPE_LONG = 1;
  public static final rallevik.ems.common.idlmap.AttrTypeEnum ATTR_TYPE_LONG = new rallevik.ems.common.idlmap.AttrTypeEnum(_ATTR_TYPE_LONG);
  public static final int _ATTR_TYPE_BYTE = 2;
  public static final rallevik.ems.common.idlmap.AttrTypeEnum ATTR_TYPE_BYTE = new rallevik.ems.common.idlmap.AttrTypeEnum(_ATTR_TYPE_BYTE);
  public static final int _ATTR_TYPE_USHORT = 3;
  public static final rallevik.ems.common.idlmap.AttrTypeEnum ATTR_TYPE_USHORT = new rallevik.ems.common.idlmap.AttrTypeEnum(_ATTR_TYPE_USHORT);
  public static final int _ATTR_TYPE_ULONG = 4;
  public static final rallevik.ems.common.idlmap.AttrTypeEnum ATTR_TYPE_ULONG = new rallevik.ems.common.idlmap.AttrTypeEnum(_ATTR_TYPE_ULONG);
  public static final int _ATTR_TYPE_BOOL = 5;
  public static final rallevik.ems.common.idlmap.AttrTypeEnum ATTR_TYPE_BOOL = new rallevik.ems.common.idlmap.AttrTypeEnum(_ATTR_TYPE_BOOL);
  public static final int _ATTR_TYPE_STRING = 6;
  /**
   * Adding a constant means raising __size too; otherwise its constructor writes past the end of
   * the table and class initialization fails.
   */
  public static final rallevik.ems.common.idlmap.AttrTypeEnum ATTR_TYPE_STRING = new rallevik.ems.common.idlmap.AttrTypeEnum(_ATTR_TYPE_STRING);

  public int value()
  {
    return __value;
  }

  /**
   * For example, from_int(6) returns ATTR_TYPE_STRING and from_int(0) returns ATTR_TYPE_SHORT,
   * while from_int(7) or from_int(-1) throws BAD_PARAM.
   */
  public static rallevik.ems.common.idlmap.AttrTypeEnum from_int(int value)
  {
    if (value >= 0 && value < __size)
      return __array[value];
    else
      throw new org.omg.CORBA.BAD_PARAM();
  }

  /**
   * Always writes itself into slot 0, displacing ATTR_TYPE_SHORT from the lookup table.
   */
  protected AttrTypeEnum()
  { 
    __value = 0;
    __array[__value] = this;
  }

  protected AttrTypeEnum(int value)
  {
    this.__value = value;
    __array[__value] = this;
  }
}
