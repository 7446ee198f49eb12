/*
 * Same out-parameter wrapper as SubnetViewInfoHolder, but for an array of records; the no-argument
 * constructor leaves value null until a callee assigns it.
 */
package rallevik.ems.common.idlmap;

public final class SubnetViewInfo_ListHolder
{

    public SubnetViewInfo_ListHolder()
    {
        value = null;
    }

    public SubnetViewInfo_ListHolder(SubnetViewInfo initialValue[])
    {
        value = null;
        value = initialValue;
    }

    public void logDetail()
    {
    }

    public int compareTo(Object obj)
    {
        return 0;
    }

    public SubnetViewInfo value[];
}
