/*
 * Loads device type records from DeviceType.xml once, when the class initialises, and splits them
 * by isOlt into an OLT map and an ONT map. Both maps are keyed by the decimal string of each
 * device type code. Code lookups try the OLT map first and then the ONT map, falling back to
 * DeviceTypeObject.NULL. Name lookups scan the ONT map's values for an exact match on the trimmed
 * name. loadDatas is synchronized and can be called again to reload, but readers take no lock.
 */
package rallevik.ems.common.template;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.io.ConfigFileHelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import rallevik.ems.common.utility.ConfigFilePath;

/**
 * DeviceType Manager
 */

public class DeviceTypeHelper {
	private static Map oltreposity = new HashMap();
	private static Map ontReposity = new HashMap();
	private static Map slotTypeReposity = new HashMap();

	private DeviceTypeHelper() {
		// no op
	}

	static {
		loadDatas();
	}

	/**
	 * Returns 0 on success and -1 when parsing throws. The maps are cleared first, so a failed
	 * reload does not keep the previous contents.
	 */
	public synchronized static int loadDatas() {
		try {
			oltreposity.clear();
			ontReposity.clear();
			slotTypeReposity.clear();

			DeviceTypeObject[] obj = (DeviceTypeObject[]) ConfigFileHelper
					.parserObjectArray(ConfigFilePath
							.getTemplateFilePath()
							+ "DeviceType.xml", DeviceTypeObject.class);

			for (int i = 0; i < obj.length; i++) {
				if (obj[i].isOlt()) {
					oltreposity.put(obj[i].getDeviceType() + "", obj[i]);
				} else {
					ontReposity.put(obj[i].getDeviceType() + "", obj[i]);
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
		return 0;
	}

	public static short getCardTypeOfONT(String deviceName) {
		if (deviceName == null) {
			return 0x0;
		}
		// Trimming lets names with surrounding whitespace match. A null name or no match gives 0.
		deviceName = deviceName.trim();

		Set entries = ontReposity.entrySet();
		for (Iterator i = entries.iterator(); i.hasNext();) {
			Map.Entry entry = (Map.Entry) i.next();
			DeviceTypeObject deviceType = ((DeviceTypeObject) entry.getValue());
			Debugger
					.getLogger()
					.logDebug(
							"[DeviceTypeHelper.getCardTypeOfONT] : deviceType.strDeviceType = "
									+ deviceType.getStrDeviceType());
			Debugger
					.getLogger()
					.logDebug(
							"[DeviceTypeHelper.getCardTypeOfONT] : deviceType.getTerminalType = "
									+ deviceType.getTerminalType());
			// The first ONT record whose name string equals the name wins, and HashMap iteration
			// order decides which one that is when names repeat.
			if (deviceType.getStrDeviceType().equals(deviceName)) {
				return (short) deviceType.getTerminalType();

			}
		}
		return 0x0;
	}

	public static String getSlotTypeByDeviceType(short deviceType) {
		// An unknown code resolves to the NULL object, whose terminal type is 0, so the result is
		// then "0".
		return "" + getDeviceType(deviceType).getTerminalType();
	}

	public static short getONTDeviceTypeCode(String deviceName) {
		if (deviceName == null) {
			return 0x0;
		}
		deviceName = deviceName.trim();

		Set entries = ontReposity.entrySet();
		for (Iterator i = entries.iterator(); i.hasNext();) {
			Map.Entry entry = (Map.Entry) i.next();
			DeviceTypeObject deviceType = ((DeviceTypeObject) entry.getValue());
			Debugger
					.getLogger()
					.logDebug(
							"[DeviceTypeHelper.getONTDeviceTypeCode] : deviceType.strDeviceType = "
									+ deviceType.getStrDeviceType());
			Debugger
					.getLogger()
					.logDebug(
							"[DeviceTypeHelper.getONTDeviceTypeCode] : deviceType.getDeviceType = "
									+ deviceType.getTerminalType());
			if (deviceType.getStrDeviceType().equals(deviceName)) {
				// Unlike getCardTypeOfONT, this returns the matched record's device type code
				// rather than its terminal type.
				return (short) deviceType.getDeviceType();
			}
		}
		return 0x0;
	}

	public static DeviceTypeObject getDeviceType(final int deviceType) {
		DeviceTypeObject obj = (DeviceTypeObject) oltreposity.get(String
				.valueOf(deviceType));
		if (obj == null) {
			obj = (DeviceTypeObject) ontReposity.get(String
					.valueOf(deviceType));
		}

		return obj == null ? DeviceTypeObject.NULL : obj;
	}

	public static String getONTDeviceTypeNameByCode(short Code) {

		// Scans only the ONT map and gives an empty string when no record has the code.
		Set entries = ontReposity.entrySet();
		for (Iterator i = entries.iterator(); i.hasNext();) {
			Map.Entry entry = (Map.Entry) i.next();
			if (((DeviceTypeObject) entry.getValue()).getDeviceType() == Code) {
				return ((DeviceTypeObject) entry.getValue()).getCName();
			}
		}
		return "";
	}

	public static DeviceTypeObject[] getALLOLTDeviceType() {
		Vector v_deviceType = new Vector();
		for (Iterator it = oltreposity.values().iterator(); it.hasNext();) {
			v_deviceType.add(it.next());
		}
		// A zero-length typed array makes toArray allocate a DeviceTypeObject array of the right
		// size, so the cast succeeds. The order follows the HashMap.
		return (DeviceTypeObject[]) v_deviceType.toArray(new DeviceTypeObject[0]);
	}

	public static DeviceTypeObject[] getALLONTDeviceType() {
		Vector v_deviceType = new Vector();
		for (Iterator it = ontReposity.values().iterator(); it.hasNext();) {
			v_deviceType.add(it.next());
		}
		return (DeviceTypeObject[]) v_deviceType.toArray(new DeviceTypeObject[0]);
	}
}
