/*
 * Reads the device port table through getH3CPortStatus, keeps the rows whose description contains
 * "Ethernet", and turns each one into a five-column alarm-config row keyed by a numeric port id.
 * getPortStatus converts each description with descr2Hex and hex2Int, derives the slot from the id
 * and fills fixed defaults. It then passes the list to getportStatusFromDB, which replaces the
 * last column with the portRM status unless the lookup returns OLTEquipNotFound. The name arrays
 * are static and shared by all instances.
 */
package rallevik.ems.server.emssrv.install.port;

import java.util.Arrays;

import rallevik.ems.common.error.EmsError;
import rallevik.ems.common.idlmap.InvokeId;
import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.common.idlmap.StrNameValueType_ListHolder;
import rallevik.ems.common.rminfo.install.olt.PhyPortRMInfo;

public class PortAttrSicom6448G extends AbstractPortAttr {

	private int oltId;

	private static String[] fieldNames = null;
	private static String[] standardFieldNames = new String[] { "rallevikAlarmCfgSlotId", "rallevikAlarmCfgPortId",
			"rallevikAlarmCfgType", "rallevikAlarmCfgGrade", "rallevikAlarmCfgAdState" };

	public PortAttrSicom6448G(int oltId) {
		this.oltId = oltId;
	}

	public void getPortStatus(StrNameValueType_ListHolder getData) {
		getH3CPortStatus(oltId, getData);

		// 过滤不是数据口的端口，例如Console5口
		int length = 0;
		for (int i = 0; i < getData.value.length; i++) {
			if (getData.value[i].values[1].contains("Ethernet")) {
				length++;
			}
		}

		StrNameValueType[] data = new StrNameValueType[length];

		// 转换SICOM的十六进制端口描述为数值型
		int n = 0;
		for (int i = 0; i < getData.value.length; i++) {
			try {
				if (getData.value[i].values[1].contains("Ethernet")) {
					// getFieldsNames has two entries, so this gives the five slots that
					// standardFieldNames names.
					String[] values = new String[getFieldsNames().length + 3];
					// A description that matches no descr2Hex pattern returns null, so hex2Int
					// throws and the catch skips the row. For example, "GigabitEthernet0/1"
					// becomes "3050101", which is 50659585.
					values[1] = String.valueOf(hex2Int(descr2Hex(getData.value[i].values[1])));
					values[2] = "32769";
					values[3] = "2";
					values[4] = "1"; // 端口管理状态默认打开
					values[0] = String.valueOf(getSlotId(Integer
							.parseInt(values[1])));
					data[n] = new StrNameValueType(standardFieldNames, values);
					n++;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// When every row converts, the array is used as it is; otherwise it is cut to n to drop
		// the null tail.
		getData.value = n == length ? data : Arrays.copyOf(data, n);
		getportStatusFromDB(oltId, getData);
	}

	public void getportStatusFromDB(int oltId, StrNameValueType_ListHolder getData) {
		StrNameValueType[] data = getData.value;
		for (int i = 0; i < data.length; i++) {
			int portId = Integer.valueOf(data[i].values[1]);
			// The DN slot is getSlotId of the port id plus one, which differs from the value that
			// getPortStatus stored in column 0.
			NameComponent[] dn = PhyPortRMInfo.getInstance().getDN(oltId,
					getSlotId(portId) + 1, portId);
			// 32769 is the same value that getPortStatus wrote into the type column.
			int portStatus = portRM.getPortStatus(new InvokeId(), dn,
					32769);
			if (portStatus != EmsError.EmsServerError.OLTEquipNotFound) {
				data[i].values[data[i].names.length - 1] = String.valueOf(portStatus);
			}
		}
	}


	public String[] getFieldsNames() {
		// 顺序必须和SNMP相同
		if (null == fieldNames) {
			fieldNames = new String[] { "ifIndex", "ifDescr", };
		}

		return fieldNames;
	}

	private String descr2Hex(String descr) throws Exception {
		if (descr.startsWith("GigabitEthernet")) {
			descr = descr.substring(15);
			String[] portinfo = descr.split("/");
			// Only this branch adds one to the first number before encoding it, so "0/1" encodes
			// its first field as "01".
			return "305" + toHex(String.valueOf((Integer.valueOf(portinfo[0]) + 1)))
					+ toHex(portinfo[1]);
		} else if (descr.startsWith("FastEthernet")) {
			descr = descr.substring(12);
			String[] portinfo = descr.split("/");
			return "202" + toHex(portinfo[0]) + toHex(portinfo[1]);
		} else if (descr.startsWith("GigaEthernet")) {
			descr = descr.substring(12);
			String[] portinfo = descr.split("/");
			return "305" + toHex(portinfo[0]) + toHex(portinfo[1]);
		} else if (descr.startsWith("FETX-") || descr.startsWith("FEFX-")) {
			descr = descr.substring(5);
			String[] portinfo = descr.split("/");
			return "202" + toHex(portinfo[0]) + toHex(portinfo[1]);
		} else if (descr.startsWith("GX-") || descr.startsWith("GE-")) {
			descr = descr.substring(3);
			String[] portinfo = descr.split("/");
			return "305" + toHex(portinfo[0]) + toHex(portinfo[1]);
		} else if (descr.startsWith("GEGX-") || descr.startsWith("GEFX-")
				|| descr.startsWith("GECX-") || descr.startsWith("GEMX-")) {
			descr = descr.substring(5);
			String[] portinfo = descr.split("/");
			return "305" + toHex(portinfo[0]) + toHex(portinfo[1]);
		} else if (descr.contains("/")) {
			int point = descr.indexOf("/");
			return "202" + toHex(String.valueOf(descr.charAt(point - 1)))
					+ toHex(descr.substring(point + 1));
		} else {
			return null;
		}
	}

	/**
	 * Pads values below 16 to two hex digits, and input that is not numeric throws
	 * NumberFormatException.
	 */
	private String toHex(String str) throws Exception {
		int value = Integer.valueOf(str);
		if (value < 16) {
			return "0" + Integer.toHexString(value);
		} else {
			return Integer.toHexString(value);
		}
	}

	/**
	 * Adds each digit times 16 raised to its distance from the end of the string, and more than
	 * eight digits overflow int.
	 */
	private int hex2Int(String hex) throws Exception {
		int sum = 0;
		int allSum = 0;
		for (int i = 0; i < hex.length(); i++) {
			sum = converCharToInt(hex.charAt(i));
			for (int j = 0; j < (hex.length() - i - 1); j++) {
				sum = sum * 16;
			}
			allSum += sum;
		}
		return allSum;
	}

	/**
	 * Only 0-9 and lowercase a-f are recognized, and every other character yields 0.
	 */
	private int converCharToInt(char hexc) {
		int value = 0;
		switch (hexc) {
		case '0':
			value = 0;
			break;
		case '1':
			value = 1;
			break;
		case '2':
			value = 2;
			break;
		case '3':
			value = 3;
			break;
		case '4':
			value = 4;
			break;
		case '5':
			value = 5;
			break;
		case '6':
			value = 6;
			break;
		case '7':
			value = 7;
			break;
		case '8':
			value = 8;
			break;
		case '9':
			value = 9;
			break;
		case 'a':
			value = 10;
			break;
		case 'b':
			value = 11;
			break;
		case 'c':
			value = 12;
			break;
		case 'd':
			value = 13;
			break;
		case 'e':
			value = 14;
			break;
		case 'f':
			value = 15;
			break;

		}

		return value;
	}

	@Override
	public int getRMId() {
		return 39;
	}
}
