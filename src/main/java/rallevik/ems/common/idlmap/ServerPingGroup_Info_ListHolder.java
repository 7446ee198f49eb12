/*
 * Wraps a ServerPingGroup_Info array in a public field; unlike STRU_Error_Ack_Body_ListHolder, it
 * has no stream conversion of its own.
 */
package rallevik.ems.common.idlmap;

public final class ServerPingGroup_Info_ListHolder
{
    public ServerPingGroup_Info[] value = null;

    public ServerPingGroup_Info_ListHolder()
    {
    }

    public ServerPingGroup_Info_ListHolder(ServerPingGroup_Info[] initialValue)
    {
        value = initialValue;
    }

   
  
    public void logDetail() {
	}

	public int compareTo(Object arg0) {
		return 0;
	}

}
