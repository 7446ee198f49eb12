/*
 * Wraps one optional STRU_OMCI_Common_Header in a public field that callers can read or replace.
 */
package rallevik.ems.common.idlmap;

public final class STRU_OMCI_Common_HeaderHolder
{
    public STRU_OMCI_Common_Header value = null;

    public STRU_OMCI_Common_HeaderHolder()
    {
    }

    public STRU_OMCI_Common_HeaderHolder(STRU_OMCI_Common_Header initialValue)
    {
        value = initialValue;
    }

}
