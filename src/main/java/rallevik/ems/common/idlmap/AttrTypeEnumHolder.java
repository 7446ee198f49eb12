/*
 * Boxes one AttrTypeEnum; value starts as from_int(0), which is ATTR_TYPE_SHORT, rather than null.
 */
package rallevik.ems.common.idlmap;

public final class AttrTypeEnumHolder 
{
    public rallevik.ems.common.idlmap.AttrTypeEnum value = rallevik.ems.common.idlmap.AttrTypeEnum.from_int(0);

    public AttrTypeEnumHolder() {}
    public AttrTypeEnumHolder(rallevik.ems.common.idlmap.AttrTypeEnum _value) 
    {
      this.value = _value;
    }
}
