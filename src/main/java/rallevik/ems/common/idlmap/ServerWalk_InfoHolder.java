/*
 * Wraps one ServerWalk_Info in a public field that starts null unless one is given.
 */
package rallevik.ems.common.idlmap;

public final class ServerWalk_InfoHolder
{
    public ServerWalk_Info value = null;

    public ServerWalk_InfoHolder()
    {
    }

    public ServerWalk_InfoHolder(ServerWalk_Info initialValue)
    {
        value = initialValue;
    }

}
