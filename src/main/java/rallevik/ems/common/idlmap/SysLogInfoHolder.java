/*
 * Wraps one SysLogInfo in a mutable value field, so it can be returned through a parameter.
 */
package rallevik.ems.common.idlmap;

public final class SysLogInfoHolder
{

    public SysLogInfoHolder()
    {
        value = null;
    }

    public SysLogInfoHolder(SysLogInfo initialValue)
    {
        value = null;
        value = initialValue;
    }

    public SysLogInfo value;
}
