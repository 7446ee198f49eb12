/*
 * Holds the PeerDeviceInfo array that getAllPeerDevices fills. value starts as null, and the
 * dispatcher encodes whatever it holds into its reply.
 */
package rallevik.ems.common.idlmap;


public final class PeerDeviceInfoListHolder  
{
	public PeerDeviceInfo[] value = null;
	public PeerDeviceInfoListHolder()
	{
	}

	public PeerDeviceInfoListHolder(PeerDeviceInfo[] value){
		this.value = value;
	}
	public void logDetail(){
		
	}
	public int compareTo(Object obj){
		return 0;
	}
}
