/*
 * Value holder that implements NodeInfoIf with a DN, id, name and device type. All four are set
 * once in the constructor and read back through plain getters.
 */
package rallevik.ems.gui.model.install.equipNe;

import rallevik.ems.gui.view.top.item.NodeInfoIf;

public class ShelfObject implements NodeInfoIf
{
	String dn;
	int id;
	String name;
	int deviceType=0;

	public ShelfObject(String dn, int id, String name, int deviceType)
	{
		this.dn = dn;
		this.id = id;
		this.name = name;
		this.deviceType = deviceType;
	}

	public String getDn()
	{
		return dn;
	}

	public int getId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}

	public int getDeviceType()
	{
		return deviceType;
	}
}
