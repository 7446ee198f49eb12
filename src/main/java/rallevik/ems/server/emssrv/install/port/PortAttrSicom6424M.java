/*
 * Merges two SNMP reads into five-column alarm-configuration rows. getPortAlarmBySnmp fills the
 * caller's holder, and getPortStatusBySnmp fills a second holder whose index-1 descriptions are
 * turned into port ids by PortTypeHelper.portDescrHex and hex2Int. Only descriptions with "/" and
 * without "Vlan" are kept, and the admin state is taken from the alarm row at the same position.
 * getportStatusFromDB then overwrites the admin state with the status portRM reports when the port
 * is found. getPortStatus0 is a variant fed by getSicom6424M8T16SPortStatus that keeps every
 * description with "/" and starts from admin state "1".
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

public class PortAttrSicom6424M extends AbstractPortAttr{
	private  int oltId;
	private static String[] fieldNames = null;
	private static String[] standardFieldNames = null;
	public PortAttrSicom6424M(int oltId) {
		this.oltId = oltId;
	}

	@Override
	public void getPortStatus(StrNameValueType_ListHolder getData) {
		getPortAlarmBySnmp(oltId, getData);
		// This holder is kept separate because getData still holds the alarm rows, which are read
		// by index below.
		StrNameValueType_ListHolder getData1 = new StrNameValueType_ListHolder();
		getPortStatusBySnmp(oltId, getData1);
		int length = 0;
		for(int i = 0; i < getData1.value.length; i ++){
			if(getData1.value[i].values[1].contains("/") && !getData1.value[i].values[1].contains("Vlan")){
				length ++ ;
			}
		}
		StrNameValueType[] data = new StrNameValueType[length];
		int n = 0;
		for (int i = 0; i < getData1.value.length; i++) {
			// A failing row is skipped without advancing n, so data is cut to n after the
			// loop.
			try {
				if(getData1.value[i].values[1].contains("/") && !getData1.value[i].values[1].contains("Vlan")){
					// This call also sets the static standardFieldNames used as the row's names,
					// so it has to run before that use.
					String[] values = new String[getStandardFieldsNames().length];
					values[1] = String.valueOf(hex2Int(PortTypeHelper.portDescrHex(getData1.value[i].values[1])));
					values[2] = "32769";// default Fla-Link
					values[3] = "2"; // enable-2 disable-1
					// Rows are paired by i, the position in the unfiltered status list, not by n;
					// past the end of the alarm list the admin state defaults to "1".
					if(i >= getData.value.length){
						values[4] = "1";
					} else {
						// An alarm row with fewer than five values throws
						// ArrayIndexOutOfBoundsException, and the catch drops the row.
						values[4] = getData.value[i].values[4]; 
					}
					// 获取槽位
					values[0] = String.valueOf(getSlotId(Integer.parseInt(values[1])));
					data[n] = new StrNameValueType(standardFieldNames, values);
					n ++ ;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		getData.value = Arrays.copyOf(data, n);
		// The status from portRM supersedes the admin state copied from the alarm row.
		getportStatusFromDB(oltId, getData);
	}
	
	public void getPortStatus0(StrNameValueType_ListHolder getData) {
		getSicom6424M8T16SPortStatus(oltId, getData);
		int length = 0;
		for(int i = 0; i < getData.value.length; i ++){
			if(getData.value[i].values[1].contains("/")){
				length ++ ;
			}
		}
		StrNameValueType[] data = new StrNameValueType[length];
		int n = 0;
		for (int i = 0; i < getData.value.length; i++) {
			// As in getPortStatus, a failing row is skipped without advancing n, and data is then
			// cut to n.
			try {
				if(getData.value[i].values[1].contains("/")){
					String[] values = new String[getStandardFieldsNames().length];
					values[1] = String.valueOf(hex2Int(PortTypeHelper.portDescrHex(getData.value[i].values[1])));
					values[2] = "32769";// default Fla-Link
					values[3] = "2"; // enable-2 disable-1
					values[4] = "1"; // disable
					System.out.println(values[1]);
					// 获取槽位
					values[0] = String.valueOf(getSlotId(Integer.parseInt(values[1])));
					data[n] = new StrNameValueType(standardFieldNames, values);
					n ++ ;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		getData.value = Arrays.copyOf(data, n);
		getportStatusFromDB(oltId, getData);
	}

	@Override
    public void getportStatusFromDB(int oltId, StrNameValueType_ListHolder getData) {
		StrNameValueType[] data = getData.value;
		for (int i = 0; i < data.length; i++) {
			int portId = Integer.valueOf(data[i].values[1]);
			NameComponent[] dn = PhyPortRMInfo.getInstance().getDN(oltId,getSlotId(portId), portId);
			int portStatus = portRM.getPortStatus(new InvokeId(), dn, 32769);
			if (portStatus != EmsError.EmsServerError.OLTEquipNotFound) {
				data[i].values[data[i].names.length - 1] = String.valueOf(portStatus);
			}
		}
	}
	
	/**
	 * Lazily built and static; it must be called before standardFieldNames is read directly, as
	 * getPortStatus does when sizing values.
	 */
	public String[] getStandardFieldsNames(){
		if(standardFieldNames == null){
			standardFieldNames = new String[] { "rallevikAlarmCfgSlotId", "rallevikAlarmCfgPortId",
					"rallevikAlarmCfgType", "rallevikAlarmCfgGrade",
					"rallevikAlarmCfgAdState" };
		}
		return standardFieldNames;
	}

	public String[] getFieldsNames() {
		if(fieldNames == null){
			fieldNames = new String[] { "ifIndex", "ifDescr" };
		}
		return fieldNames;
	}
	
	/**
	 * Returns "202" or "305" followed by two hex fields taken from the numbers around the "/", so
	 * "FastEthernet0/5" gives "2020005"; a name that matches no branch and has no "/" gives null.
	 */
	private String descr2Hex(String descr) throws Exception {
		if (descr.startsWith("FastEthernet")) {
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
			return "202" + toHex(String.valueOf(descr.charAt(point - 1)))
					+ toHex(descr.substring(point + 1));
		}
		else {
			return null;
		}
	}

	/**
	 * Converts decimal text to lower-case hex, zero-padded below 16, so "11" gives "0b";
	 * non-numeric text throws NumberFormatException.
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
	 * 26; a null argument throws NullPointerException.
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
	 * Maps only lower-case digits; any other character gives 0.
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

	public int getRMId() {
		return 39;
	}

}
