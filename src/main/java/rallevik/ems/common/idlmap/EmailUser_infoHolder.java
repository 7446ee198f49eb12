/*
 * Out-parameter box: dispatch creates it empty, and the implementation sets value for encoding
 * into the reply.
 */
package rallevik.ems.common.idlmap;

public final class EmailUser_infoHolder
{

    public EmailUser_info value = null;
    public EmailUser_infoHolder()
    {
    }

    public EmailUser_infoHolder(rallevik.ems.common.idlmap.EmailUser_info initialValue)
    {
        value = initialValue;
    }
}
