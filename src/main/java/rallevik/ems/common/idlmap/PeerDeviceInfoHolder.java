/*
 * Holds one PeerDeviceInfo that getPeerDevice fills, and the dispatcher then encodes it into its
 * reply.
 */
package rallevik.ems.common.idlmap;


public final class PeerDeviceInfoHolder  
{
	public PeerDeviceInfo value = null;
	public PeerDeviceInfoHolder()
	{
	}

	public PeerDeviceInfoHolder(PeerDeviceInfo value){
		this.value = value;
	}
}
