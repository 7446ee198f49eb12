/*
 * Represents a trunk as a port whose id is encoded from port type 1 and the trunk number, holding
 * the PortObjects that are its members.
 */
package rallevik.ems.gui.model.install.trunk;

import rallevik.ems.common.utility.PhyPortIdHelper;
import rallevik.ems.gui.model.install.port.PortObject;

public class TrunkObject extends PortObject
{
	private int trunkId;
	private PortObject[] ports;
	
	
	public TrunkObject(int trunkId, PortObject[] ports)
	{
		super(PhyPortIdHelper.enPhyPortId((short)1, (short)trunkId));
		
		this.trunkId = trunkId;
		this.ports = ports;
		
		if(ports.length!=0){}	
	}	
	
	public PortObject[] getPorts()
	{
		return ports;
	}
	
	/**
	 * Prints the trunk number, then each member port followed by a comma, all inside brackets.
	 */
	public String toString(boolean showSlot)
	{
		StringBuffer buffer = new StringBuffer();
		buffer.append("TRUNK组_").append(trunkId).append("["); 
		
		for(int i=0; i<ports.length; i++)
			buffer.append(ports[i]).append(",");
			
		return buffer.append("]").toString();
	}

}
