/*
 * Decides the SNMP creation-panel components and row count for the OLT held by the shared
 * RallevikFrame, and records whether port information should show the slot. getAllComponents
 * resets the flag and reads the OLT device type. It sets the flag only for types outside a fixed
 * list, and in both branches returns the subclass's no-slot components. isShowSlotInPortInfo
 * reports the flag left by the latest getAllComponents call, and stays false before any call.
 * getComponentsRow checks the type against a second list and returns the subclass's no-slot row
 * count in both branches.
 */
package rallevik.gui.view.config;

import rallevik.ems.common.macro.DeviceType;
import rallevik.ems.gui.common.snmp.LabelSnmpComponentItf;
import rallevik.ems.gui.view.snmp.SNMPCreatePanel;

/**
 * Picks the component layout from the device type of the OLT in the shared RallevikFrame. That frame
 * must already exist, or getFrame() returns null and this throws.
 */
public abstract class SNMPCreatePanelWithSlot extends SNMPCreatePanel{
	/**
	 * Written only by getAllComponents, so callers must run that first for the value to reflect
	 * the current OLT.
	 */
	private boolean showSlotInPortInfo;

	public SNMPCreatePanelWithSlot(int rmId) {
		super(rmId);
	}

	protected final LabelSnmpComponentItf[] getAllComponents() {
		// Reset on every call, so a flag set for an earlier device type does not carry over.
		showSlotInPortInfo=false;
		
		// The type is read fresh from the shared frame on each call, so replacing the frame for
		// another OLT changes the result.
		int deviceType=RallevikFrame.getFrame().getOlt().getDeviceType();
		//不在下列设备类型中的，端口信息显示槽位
		if (deviceType!=65540 && deviceType!=262152 && deviceType!=262149 && deviceType!=262147
			&& deviceType!=262151 && deviceType!=655363 && deviceType!=1835009 && deviceType!=1835010
			&& deviceType!=1835011 && deviceType!=2293764 && deviceType!=2293761 && deviceType!=4701
			&& deviceType!=4702 && deviceType!=4703 && deviceType!=4704 && deviceType!=2293762
			&& deviceType!=2293763 && deviceType!=2293767 && deviceType!=2293766 && deviceType!=2293765
			&& deviceType!=2359297 && deviceType!=2359299 && deviceType!=2359300 && deviceType!=2359301
			&& deviceType!=2359298 && deviceType!=2424833 && deviceType!=2424836 && deviceType!=2424834
			&& deviceType!=2424835 && deviceType!=2424837 && deviceType!=2424838 && deviceType!=2162689
			&& deviceType!=2162690 && deviceType!=2228225 && deviceType!=2228226 && deviceType!=2228227
			&& deviceType!=2228228 && deviceType!=2228229 && deviceType!=2490370 && deviceType!=2490369
			&& deviceType!=2097154 && deviceType!=131072 && deviceType!=851972 && deviceType!=851970
			&& deviceType!=917507 && deviceType!=1966081 && deviceType!=12305 && deviceType!=917521
			&& deviceType!=1507329 && deviceType!=1441793 && deviceType!=983041 && deviceType!=983042
			&& deviceType!=983043 && deviceType!=1441797 && deviceType!=1441796 && deviceType!=1441795
			&& deviceType!=1441794 && deviceType!=1441798 && deviceType!=196609 && deviceType!=2686977
			&& deviceType!=2555905 && deviceType!=2621441 && !DeviceType.isSICOM6416Gor3416G(deviceType)
			&& deviceType!=262153 && deviceType!=262155 && deviceType!=262156 && deviceType!=262157
			&& deviceType!=262145 && deviceType!=262146) {
			// Slot display is turned on only for device types outside the list above. That list is
			// not the same as the one in getComponentsRow or in RallevikDeviceTypeNoSlot.
			showSlotInPortInfo=true;
			return getAllComponentsNoSlot();
		}
		// Listed types keep the flag false but get the same component set as unlisted ones.
		return getAllComponentsNoSlot();
	}
	public boolean isShowSlotInPortInfo() {
		return showSlotInPortInfo;
	}
	protected final int getComponentsRow() {
		// The list tested here includes types absent from getAllComponents's list, for example
		// 1572865 and 8716.
		int deviceType=RallevikFrame.getFrame().getOlt().getDeviceType();
		if (deviceType!=65540 && deviceType!=262149 && deviceType!=2293764 && deviceType!=2293761
			&& deviceType!=4701 && deviceType!=4702 && deviceType!=4703 && deviceType!=4704
			&& deviceType!=2293763 && deviceType!=1638409 && deviceType!=1572865 && deviceType!=1572873
			&& deviceType!=8716 && deviceType!=8733 && deviceType!=1572874 && deviceType!=1572875
			&& deviceType!=1572869 && deviceType!=1572877 && deviceType!=1900548 && deviceType!=655363
			&& deviceType!=1835009 && deviceType!=1835010 && deviceType!=1835011 && deviceType!=2097154
			&& deviceType!=131072 && deviceType!=851972 && deviceType!=851970 && deviceType!=917507
			&& deviceType!=1966081 && deviceType!=12305 && deviceType!=917521 && deviceType!=750214
			&& deviceType!=753020 && deviceType!=199 && deviceType!=604 && deviceType!=698
			&& deviceType!=2231 && deviceType!=196609 && deviceType!=1507329 && deviceType!=1441793
			&& deviceType!=2555905 && deviceType!=2621441 && deviceType!=1703940 && deviceType!=1703939
			&& deviceType!=1703938 && deviceType!=1703937 && deviceType!=1703942 && deviceType!=1703941
			&& !DeviceType.isSICOM6416Gor3416G(deviceType) && deviceType!=1245185 && deviceType!=1245186
			&& deviceType!=1245187 && deviceType!=1245188 && deviceType!=1245189 && deviceType!=1245190
			&& deviceType!=262153 && deviceType!=262155 && deviceType!=262156 && deviceType!=262157
			&& deviceType!=262145 && deviceType!=262146) 
		{
			return getComponentsRowNoSlot();
		}
		// Whatever the device type, the row count comes from getComponentsRowNoSlot.
		return getComponentsRowNoSlot();
	}

	/**
	 * Subclasses supply these four; getAllComponents and getComponentsRow use only the no-slot
	 * pair.
	 */
	protected abstract LabelSnmpComponentItf[] getAllComponentsWithSlot();
	protected abstract LabelSnmpComponentItf[] getAllComponentsNoSlot();
	protected abstract int getComponentsRowWithSlot();
	protected abstract int getComponentsRowNoSlot();
}
