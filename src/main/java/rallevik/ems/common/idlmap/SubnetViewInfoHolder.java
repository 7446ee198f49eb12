/*
 * Wraps one SubnetViewInfo in a mutable value field, so an operation can return a record through a
 * parameter.
 */
package rallevik.ems.common.idlmap;

public final class SubnetViewInfoHolder
{

    public SubnetViewInfoHolder()
    {
        value = null;
    }

    public SubnetViewInfoHolder(SubnetViewInfo initialValue)
    {
        value = null;
        value = initialValue;
    }

    public SubnetViewInfo value;
}
