/*
 * Wraps one ServerPingGroup_Info in a public field, null until set by the constructor or a caller.
 */
package rallevik.ems.common.idlmap;

public final class ServerPingGroup_InfoHolder
{
    public ServerPingGroup_Info value = null;

    public ServerPingGroup_InfoHolder()
    {
    }

    public ServerPingGroup_InfoHolder(ServerPingGroup_Info initialValue)
    {
        value = initialValue;
    }

}
