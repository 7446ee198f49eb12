/*
 * Builds five-column alarm-configuration rows from the rows getH3CPortStatus puts in the holder.
 * It keeps descriptions that contain "GigabitEthernet" and parse, turns each into a numeric port
 * id through descr2Hex and hex2Int, and derives the slot column from that id. getportStatusFromDB
 * then overwrites the admin-state column with the status portRM reports. Unlike
 * PortAttrH3CMSR3020, the port field is the last "/" component of the name. The name arrays are
 * static and shared by all instances.
 */
package rallevik.ems.server.emssrv.install.port;

import java.util.Arrays;

import rallevik.ems.common.error.EmsError;
import rallevik.ems.common.idlmap.InvokeId;
import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.common.idlmap.StrNameValueType_ListHolder;
import rallevik.ems.common.rminfo.install.olt.PhyPortRMInfo;

public class PortAttrH3CS7502E extends AbstractPortAttr{
	private  int oltId;
	private static String[] fieldNames = null;
	/**
	 * Output column order; the last of the five columns receives the portRM status.
	 */
	private static String[] standardFieldNames = new String[] { "rallevikAlarmCfgSlotId", "rallevikAlarmCfgPortId",
			"rallevikAlarmCfgType", "rallevikAlarmCfgGrade", "rallevikAlarmCfgAdState" };
	public PortAttrH3CS7502E(int oltId) {
		this.oltId = oltId;
	}

	@Override
	public void getPortStatus(StrNameValueType_ListHolder getData) {
		// Supplies raw rows with the description at index 1; getData.value is replaced further
		// down.
		getH3CPortStatus(oltId, getData);
		int length = 0;
		// Counts matches to size data; a row that later throws leaves a trailing null slot.
		for(int i = 0; i < getData.value.length; i ++){
			if(getData.value[i].values[1].contains("GigabitEthernet")){
				length ++ ;
			}
		}
		StrNameValueType[] data = new StrNameValueType[length];
		int n = 0;
		for (int i = 0; i < getData.value.length; i++) {
			// On an exception the row is dropped and n is not advanced, so data is cut to n after
			// the loop.
			try {
				if(getData.value[i].values[1].contains("GigabitEthernet")){
					// Two field names plus three gives the five slots that standardFieldNames
					// needs.
					String[] values = new String[getFieldsNames().length + 3];
					// values[1] has to be filled before values[0], which takes the slot from the
					// port id. Example: "GigabitEthernet1/0/1" becomes "3050201", that is
					// 50659841.
					values[1] = String.valueOf(hex2Int(descr2Hex(getData.value[i].values[1])));
					values[2] = "32769";// default Fla-Link
					values[3] = "2"; // enable-2 disable-1
					values[4] = "1"; // disable
					// 获取槽位
					values[0] = String.valueOf(getSlotId(Integer.parseInt(values[1])));
					data[n] = new StrNameValueType(standardFieldNames, values);
					n ++ ;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// When nothing was dropped, n equals length and no copy is made; otherwise trailing nulls
		// are cut before getportStatusFromDB reads each row.
		getData.value = n < length ? Arrays.copyOf(data, n) : data;
		// A found status replaces the default "1" in values[4]; on OLTEquipNotFound that default
		// stays.
		getportStatusFromDB(oltId, getData);
	}

	@Override
    public void getportStatusFromDB(int oltId, StrNameValueType_ListHolder getData) {
		StrNameValueType[] data = getData.value;
		for (int i = 0; i < data.length; i++) {
			int portId = Integer.valueOf(data[i].values[1]);
			NameComponent[] dn = PhyPortRMInfo.getInstance().getDN(oltId,getSlotId(portId) + 1, portId);
			int portStatus = portRM.getPortStatus(new InvokeId(), dn, 32769);
			if (portStatus != EmsError.EmsServerError.OLTEquipNotFound) {
				data[i].values[data[i].names.length - 1] = String.valueOf(portStatus);
			}
		}
	}

	public String[] getFieldsNames() {
		if(fieldNames == null){
			fieldNames = new String[] { "ifIndex", "ifDescr" };
		}
		return fieldNames;
	}
	
	/**
	 * Produces "305"/"202" plus two two-digit hex fields. The GigabitEthernet branch takes the
	 * slot, the first number, incremented, and the port, the last one, so "GigabitEthernet1/0/1"
	 * gives "3050201". Names matching nothing and lacking "/" give null.
	 */
	private String descr2Hex(String descr) throws Exception {
		if (descr.startsWith("GigabitEthernet")) {
			descr = descr.substring(15);
			String[] portinfo = descr.split("/");
			// Example: "GigabitEthernet2/0/3" gives "03" from 2 + 1 and "03" from the last part,
			// so "3050303", which hex2Int reads as 50660099.
			return "305" + toHex(String.valueOf(Integer.valueOf(portinfo[0]).intValue()+1))
					+ toHex(portinfo[portinfo.length - 1]);
		}
		else if (descr.startsWith("FastEthernet")) {
			descr = descr.substring(12);
			String[] portinfo = descr.split("/");
			return "202" + toHex(portinfo[0]) + toHex(portinfo[1]);
		} 
		else if (descr.startsWith("GigaEthernet")) {
			descr = descr.substring(12);
			String[] portinfo = descr.split("/");
			return "305" + toHex(portinfo[0]) + toHex(portinfo[1]);
		}
		else if (descr.startsWith("FETX-") || descr.startsWith("FEFX-")) {
			descr = descr.substring(5);
			String[] portinfo = descr.split("/");
			return "202" + toHex(portinfo[0]) + toHex(portinfo[1]);
		} 
		else if (descr.startsWith("GX-") || descr.startsWith("GE-")) {
			descr = descr.substring(3);
			String[] portinfo = descr.split("/");
			return "305" + toHex(portinfo[0]) + toHex(portinfo[1]);
		}
		else if (descr.startsWith("GEGX-") || descr.startsWith("GEFX-") || descr.startsWith("GECX-") || descr.startsWith("GEMX-")) {
			descr = descr.substring(5);
			String[] portinfo = descr.split("/");
			return "305" + toHex(portinfo[0]) + toHex(portinfo[1]);
		}
		else if (descr.contains("/")){
			int point = descr.indexOf("/");
			// Takes only the one character before the first "/", so "ge12/3" gives "2020203"; a
			// "/" at index 0 throws StringIndexOutOfBoundsException.
			return "202" + toHex(String.valueOf(descr.charAt(point - 1)))
					+ toHex(descr.substring(point + 1));
		}
		else {
			return null;
		}
	}

	/**
	 * Converts decimal text to lower-case hex, zero-padded below 16, so "11" gives "0b"; values of
	 * 256 and up give three digits.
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
	 * Parses base 16 by multiplying each digit by 16 once per digit to its right, so "1a" gives
	 * 26; null input throws NullPointerException.
	 */
	private int hex2Int(String hex) throws Exception{
		int sum = 0;
		int allSum = 0;
		for(int i = 0; i < hex.length(); i++){
			sum = converCharToInt(hex.charAt(i));
			for(int j = 0; j < hex.length() - i -1; j++){
				sum = sum * 16;
			}
			allSum = allSum + sum;
		}
		return allSum;
	}
	
	/**
	 * Maps only lower-case digits, matching toHex output; any other character gives 0.
	 */
	private int converCharToInt(char hexc){
		int value = 0;
		switch(hexc){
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

	/**
	 * Returns the same constant as PortAttrH3CMSR3020 and PortAttrSicom6424M.
	 */
	public int getRMId() {
		return 39;
	}

}
