/*
 * Represents a three-valued IDL enumeration as a class with one shared instance per integer code,
 * so callers can compare instances by reference or read value(). Each constructor records its
 * instance in the static __array at the slot given by its code, and from_int looks codes up in
 * that array.
 */
package rallevik.ems.common.idlmap;

public class AccountStatusEnum implements org.omg.CORBA.portable.IDLEntity {
  private int __value;
  private static int __size = 3;
  /**
   * Must stay above the constant declarations: static initializers run top to bottom, and each
   * constant's constructor writes into this array.
   */
  private static rallevik.ems.common.idlmap.AccountStatusEnum[] __array = new rallevik.ems.common.idlmap.AccountStatusEnum[__size];

  public final static int _ACCT_LOCKED = 0;
  public final static rallevik.ems.common.idlmap.AccountStatusEnum ACCT_LOCKED = 
	new rallevik.ems.common.idlmap.AccountStatusEnum(_ACCT_LOCKED);

  public final static int _ACCT_ONLINE = 1;
  public final static rallevik.ems.common.idlmap.AccountStatusEnum ACCT_ONLINE = 
	new rallevik.ems.common.idlmap.AccountStatusEnum(_ACCT_ONLINE);

  public final static int _ACCT_OFFLINE = 2;
  public final static rallevik.ems.common.idlmap.AccountStatusEnum ACCT_OFFLINE = 
	new rallevik.ems.common.idlmap.AccountStatusEnum(_ACCT_OFFLINE);

  public int value(){
    return __value;
  }

  public static rallevik.ems.common.idlmap.AccountStatusEnum from_int(int value) {
    if (value >= 0 && value < __size)
      return __array[value];
    else
      throw new org.omg.CORBA.BAD_PARAM();
  }

  protected AccountStatusEnum() {
    __value = 0;
    __array[__value] = this;
  }

  protected AccountStatusEnum(int value) {
    __value = value;
    __array[__value] = this;
  }

}
