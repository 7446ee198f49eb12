/*
 * Mutable box through which a DBPM_info out-parameter is returned; value starts null.
 */
package rallevik.ems.common.idlmap;

final public class DBPM_infoHolder
{
    public DBPM_info value = null;

    public DBPM_infoHolder()
    {
    }

    public DBPM_infoHolder(DBPM_info initialValue)
    {
        value = initialValue;
    }

}
