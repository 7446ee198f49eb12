/*
 * Carries an AccountStatusEnum out-parameter by reference; the default constructor starts from
 * code 0, which from_int resolves to ACCT_LOCKED.
 */
package rallevik.ems.common.idlmap;

public final class AccountStatusEnumHolder {
  public rallevik.ems.common.idlmap.AccountStatusEnum value;

  public AccountStatusEnumHolder() {
    this.value = rallevik.ems.common.idlmap.AccountStatusEnum.from_int(0);
  }

  public AccountStatusEnumHolder(rallevik.ems.common.idlmap.AccountStatusEnum initialValue) {
    this.value = initialValue;
  }

}
