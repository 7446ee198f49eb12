/*
 * Wraps a ServerWalk_Info array in a public field, with no stream conversion of its own.
 */
package rallevik.ems.common.idlmap;

public final class ServerWalk_Info_ListHolder
{
    public ServerWalk_Info[] value = null;

    public ServerWalk_Info_ListHolder()
    {
    }

    public ServerWalk_Info_ListHolder(ServerWalk_Info[] initialValue)
    {
        value = initialValue;
    }

   
   
    public void logDetail() {
	}

	public int compareTo(Object arg0) {
		return 0;
	}

}
