/*
 * Holds one VLAN's id and its tagged and untagged port id lists, as built by DesVLAN, with plain
 * getters and setters.
 */
package rallevik.ems.gui.model.install.trunk;

public class VlanObject 
{
	private int vlanId;
	private int[] taggedPorts;
	private int[] untaggedPorts;
	/**
	 * Argument order is tagged then untagged; arrays are stored and handed back by reference, not
	 * copied.
	 */
	public VlanObject(int vlanId, int[] taggedPorts, int[] untaggedPorts)
	{
		this.taggedPorts = taggedPorts;
		this.untaggedPorts = untaggedPorts;
		this.vlanId = vlanId;
	}
	
	public int[] getTaggedPorts()
	{
		return taggedPorts;
	}

	public int[] getUntaggedPorts()
	{
		return untaggedPorts;
	}
	
	public int getVlanId()
	{
		return vlanId;
	}

	public void setTaggedPorts(int[] taggedPorts)
	{
		this.taggedPorts = taggedPorts;
	}

	public void setUntaggedPorts(int[] untaggedPorts)
	{
		this.untaggedPorts = untaggedPorts;
	}

	public void setVlanId(int vlanId)
	{
		this.vlanId = vlanId;
	}
}
