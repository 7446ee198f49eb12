/*
 * Mutable single-slot wrapper that lets a call hand back a RelatedMO_Index through an out
 * parameter; value starts null.
 */
package rallevik.ems.common.idlmap;

public final class RelatedMO_IndexHolder
{
    public RelatedMO_Index value = null;

    public RelatedMO_IndexHolder()
    {
    }

    public RelatedMO_IndexHolder(rallevik.ems.common.idlmap.RelatedMO_Index initialValue)
    {
        value = initialValue;
    }

}
