/*
 * Reads the device port table, keeps the rows whose description holds a slash, and rebuilds each
 * one into a five-column alarm-config row keyed by a numeric port id. getPortStatus fetches the
 * raw rows, converts each description through PortTypeHelper.portDescrHex and hex2Int, derives the
 * slot from that id and fills fixed defaults. It then hands the list to getportStatusFromDB, which
 * may overwrite the last column with the status read through portRM. Both static name arrays are
 * built on first use and shared by all instances.
 */
package rallevik.ems.server.emssrv.install.port;

import rallevik.ems.common.error.EmsError;
import rallevik.ems.common.idlmap.InvokeId;
import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.common.idlmap.StrNameValueType_ListHolder;
import rallevik.ems.common.rminfo.install.olt.PhyPortRMInfo;
import rallevik.ems.common.template.PortTypeHelper;

import java.util.Arrays;

public class PortAttrSicom6424M8T16S extends AbstractPortAttr {

	/**
	 * Device id used both to fetch the raw rows and to build each port's DN.
	 */
	private int oltId;

	private static String[] fieldNames = null;
	private static String[] standardFieldNames = null;

	public PortAttrSicom6424M8T16S(int oltId) {
		this.oltId = oltId;
	}

	public void getPortStatus(StrNameValueType_ListHolder getData) {
		getSicom6424M8T16SPortStatus(oltId, getData);

		// 过滤不是数据口的端口，例如Console5口
		int length = 0;
		for (int i = 0; i < getData.value.length; i++) {
			// Column 1 is the description, second in getFieldsNames; only rows with a slash are
			// counted, so data is sized for candidate rows alone.
			if (getData.value[i].values[1].contains("/")) {
				length++;
			}
		}

		StrNameValueType[] data = new StrNameValueType[length];

		// 转换SICOM的十六进制端口描述为数值型
		int n = 0;
		for (int i = 0; i < getData.value.length; i++) {
			try {
				if (getData.value[i].values[1].contains("/")) {
					String[] values = new String[getStandardFieldsNames().length];
					// The hex string is parsed by hex2Int, which only understands lowercase
					// digits.
					values[1] = String.valueOf(hex2Int(PortTypeHelper
							.portDescrHex(getData.value[i].values[1])));
					values[2] = "32769";
					values[3] = "2";
					values[4] = "1"; // 端口管理状态默认打开
					System.out.println(values[1]);
					// The slot comes from the port id computed just above, so values[1] must be
					// filled before this line.
					values[0] = String.valueOf(getSlotId(Integer
							.parseInt(values[1])));
					data[n] = new StrNameValueType(standardFieldNames, values);
					n++;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Keeps only the n rows actually built, dropping the trailing nulls left by failed rows.
		getData.value = Arrays.copyOf(data, n);
		getportStatusFromDB(oltId, getData);
	}

	public void getportStatusFromDB(int oltId, StrNameValueType_ListHolder getData) {
		StrNameValueType[] data = getData.value;
		for (int i = 0; i < data.length; i++) {
			// Parses back the port id written by getPortStatus; getSlotId of it is passed
			// unchanged as the slot of the DN.
			int portId = Integer.valueOf(data[i].values[1]);
			NameComponent[] dn = PhyPortRMInfo.getInstance().getDN(oltId, getSlotId(portId), portId);
			int portStatus = portRM.getPortStatus(new InvokeId(), dn,
					32769);
			// A result of 3206 keeps the default from getPortStatus. Any other value replaces the
			// last column, rallevikAlarmCfgAdState.
			if (portStatus != EmsError.EmsServerError.OLTEquipNotFound) {
				data[i].values[data[i].names.length - 1] = String.valueOf(portStatus);
			}
		}
	}

	@Override
	public String[] getStandardFieldsNames() {
		if (null == standardFieldNames) {
			standardFieldNames = new String[] { "rallevikAlarmCfgSlotId", "rallevikAlarmCfgPortId",
					"rallevikAlarmCfgType", "rallevikAlarmCfgGrade", "rallevikAlarmCfgAdState" };
		}

		return standardFieldNames;
	}

	public String[] getFieldsNames() {
		// 顺序必须和SNMP相同
		if (null == fieldNames) {
			fieldNames = new String[] { "ifIndex", "ifDescr", };
		}

		return fieldNames;
	}

	/**
	 * Builds a hex string from a three-digit prefix and two zero-padded fields. For example,
	 * "FastEthernet0/3" becomes "0/3" and then "202" + "00" + "03" = "2020003".
	 */
	private String descr2Hex(String descr) throws Exception {
		if (descr.startsWith("FastEthernet")) {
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
	 * Values below 16 get a leading zero so that each field is two hex digits, and values of 256
	 * or more give three or more digits. Integer.valueOf throws NumberFormatException on input
	 * that is not digits.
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
	 * Adds each digit times 16 raised to its distance from the end: "20201" is 2*65536 + 2*256 + 1
	 * = 131585. More than eight digits overflow int.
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
	 * Only the characters 0-9 and lowercase a-f are mapped, and any other character, uppercase
	 * included, yields 0.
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
