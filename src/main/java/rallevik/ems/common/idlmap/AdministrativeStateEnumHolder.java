/*
 * Mutable wrapper so an AdministrativeStateEnum can be returned through a parameter; with no
 * argument it holds code 0, which from_int resolves to LOCKED.
 */
package rallevik.ems.common.idlmap;

public final class AdministrativeStateEnumHolder {
  public rallevik.ems.common.idlmap.AdministrativeStateEnum value;

  public AdministrativeStateEnumHolder() {
    this.value = rallevik.ems.common.idlmap.AdministrativeStateEnum.from_int(0);
  }

  public AdministrativeStateEnumHolder(rallevik.ems.common.idlmap.AdministrativeStateEnum initialValue) {
    this.value = initialValue;
  }

}
