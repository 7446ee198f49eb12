/*
 * Boxes one AttrPermissionEnum; value starts as from_int(0), which is RANDW, rather than null.
 */
package rallevik.ems.common.idlmap;

public final class AttrPermissionEnumHolder 
{
    public rallevik.ems.common.idlmap.AttrPermissionEnum value = rallevik.ems.common.idlmap.AttrPermissionEnum.from_int(0);

    public AttrPermissionEnumHolder() {}
    public AttrPermissionEnumHolder(rallevik.ems.common.idlmap.AttrPermissionEnum _value) 
    {
      this.value = _value;
    }
}
