/*
 * Picks the starting device for the inherited power-information form in a static method, because
 * the super call must come before any instance code runs.
 */
package rallevik.ems.gui.view.install.neConfig.olt;

import java.util.Iterator;

import rallevik.ems.gui.model.install.equipNe.oltEquip.DesOlt;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.gui.view.config.device.querysnmp.QueryHKPowerInfo;

/**
 * The power information form of the main menu: QueryHKPowerInfo opened on the first online power
 * device (type 2222 or 2223); the user picks another in its device list.
 */
public class ViewPowerInfoFrame extends QueryHKPowerInfo {

	public ViewPowerInfoFrame() {
		super(getFirstPowerDevice());
	}

	/**
	 * Returns the first match in the model's iteration order. With no online device of type 2222
	 * or 2223, the form gets OltObject.NULL.
	 */
	private static OltObject getFirstPowerDevice() {
		Iterator it = DesOlt.createSingleton().getAllEntity().iterator();
		while (it.hasNext()) {
			OltObject olt = (OltObject) it.next();
			if ((olt.getDeviceType() == 2222 || olt.getDeviceType() == 2223) && olt.isOnlined()) {
				return olt;
			}
		}
		return OltObject.NULL;
	}
}
