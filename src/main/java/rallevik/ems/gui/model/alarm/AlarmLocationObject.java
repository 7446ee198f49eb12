/*
 * Mutable pair of subnet and OLT that names where alarms are queried. AlarmConditionObject
 * compares both values by identity against their ALL and NULL sentinels.
 */
package rallevik.ems.gui.model.alarm;

import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.model.topo.SubnetObject;

public class AlarmLocationObject {
	private SubnetObject subnet;
	private OltObject oltObject;
	public OltObject getOltObject() {
		return oltObject;
	}

	public void setOltObject(OltObject oltObject) {
		this.oltObject = oltObject;
	}

	public SubnetObject getSubnet() {
		return subnet;
	}

	public void setSubnet(SubnetObject subnet) {
		this.subnet = subnet;
	}

	/**
	 * Neither argument is checked, so null values are stored as given.
	 */
	public AlarmLocationObject(SubnetObject subnet, OltObject oltObject){
		this.subnet = subnet;
		this.oltObject = oltObject;
	}
}
