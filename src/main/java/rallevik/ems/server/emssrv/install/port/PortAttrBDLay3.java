/*
 * Builds standard five-column port rows for devices whose ports are read through ifDescr. It reads
 * the descriptions by SNMP and keeps only those containing "/". Each kept description becomes a
 * numeric port id through PortTypeHelper.portDescrHex and hex2Int, the slot is derived from that
 * id, and the other columns get fixed values. getportStatusFromDB then replaces the last column
 * with the status from the port resource manager. getPortStatus1 does the same, but first reads
 * the alarm rows and takes the state column from them.
 */
package rallevik.ems.server.emssrv.install.port;

import java.util.Arrays;

import rallevik.ems.common.error.EmsError;
import rallevik.ems.common.idlmap.InvokeId;
import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.common.idlmap.StrNameValueType_ListHolder;
import rallevik.ems.common.rminfo.install.olt.PhyPortRMInfo;
import rallevik.ems.common.template.PortTypeHelper;

public class PortAttrBDLay3 extends AbstractPortAttr
{
	private int oltId;	
	
	private static String[] fieldNames = null;	
	
	public PortAttrBDLay3(int oltId){
		this.oltId = oltId;	
	}
	
	public void getPortStatus1(StrNameValueType_ListHolder portStatusList){
		
		// The alarm rows land in the caller's holder and are read back below by index; the holder
		// is replaced by the rebuilt rows only afterwards.
		getPortAlarmBySnmp(oltId, portStatusList);
		
					
		StrNameValueType_ListHolder list = new StrNameValueType_ListHolder();
		
		getPortStatusBySnmp(oltId, list);
		
		int length = 0;
		
		// This first pass only counts rows containing "/" to size the result; the second pass may
		// fill fewer slots if conversion fails.
		for(int i = 0; i < list.value.length; i++)
		{
			if(list.value[i].values[0].contains("/"))
            {
				length++;
            }
		}
		
		StrNameValueType[] data = new StrNameValueType[length];			 
		
		int count = 0;
		
		for(int i = 0; i < list.value.length; i++){
			
			try{
				
				if(list.value[i].values[0].contains("/"))
				{	
					// This call also initialises standardFieldNames, which the row built at the
					// end of this branch uses as its names; without it, the names would be null on
					// the first call.
					String[] values = new String[getStandardFieldsNames().length];
					
					values[1] = String.valueOf(hex2Int(PortTypeHelper.portDescrHex(list.value[i].values[0])));
					 	
					values[2] = "32769";
					
					values[3] = "2";
					
					// The alarm row is taken at the same index i as the description row; when the
					// alarm list is shorter, the state defaults to "1".
					if(i >= portStatusList.value.length)
					{
						values[4] = "1";
					}
					else
					{
						values[4] = portStatusList.value[i].values[4];
					}	
					 
					 // The slot is computed from the port id just stored, so values[1] must be set
					 // first; for example, id 773 gives slot 3.
					 values[0] = String.valueOf(getSlotId(Integer.parseInt(values[1])));
					
					data[count] = new StrNameValueType(standardFieldNames, values);
					count++;
				}
				
			} catch (Exception e) {
			    e.printStackTrace();
			}
		}
		
		// 去掉未能解析的端口留下的空位
		if(count < data.length)
		{
			data = Arrays.copyOf(data, count);
		}
		
		portStatusList.value = data;
				
		getportStatusFromDB(oltId, portStatusList);
		
	}
	
	/**
	 * The same rebuild as getPortStatus1 without the alarm read: every kept row starts with state
	 * "1" before the resource-manager merge.
	 */
	public void getPortStatus(StrNameValueType_ListHolder portStatusList){
		
		getPortStatusBySnmp(oltId, portStatusList);
		
		int length = 0;
		
		for(int i = 0; i < portStatusList.value.length; i++)
		{
			if(portStatusList.value[i].values[0].contains("/"))
            {
				length++;
            }
		}
		
		StrNameValueType[] data = new StrNameValueType[length];			 
		
		int count = 0;
		
		for(int i = 0; i < portStatusList.value.length; i++){
			
			try{
				
				if(portStatusList.value[i].values[0].contains("/"))
				{	
					String[] values = new String[getStandardFieldsNames().length];
					
					values[1] = String.valueOf(hex2Int(PortTypeHelper.portDescrHex(portStatusList.value[i].values[0])));
					 	
					values[2] = "32769";
					
					values[3] = "2";
					
					values[4] = "1";
					 
					 values[0] = String.valueOf(getSlotId(Integer.parseInt(values[1])));
					
					data[count] = new StrNameValueType(standardFieldNames, values);
					count++;
				}
				
			} catch (Exception e) {
			    e.printStackTrace();
			}
		}
		
		// 去掉未能解析的端口留下的空位
		if(count < data.length)
		{
			data = Arrays.copyOf(data, count);
		}
		
		portStatusList.value = data;
				
		getportStatusFromDB(oltId, portStatusList);
		
	}
	
	public void getportStatusFromDB(int oltId, StrNameValueType_ListHolder portStatusList){
		
		
		StrNameValueType[] data = portStatusList.value;				
		
		for(int i = 0; i < data.length; i++){
			
			// Here the port id sits in values[1] (standard column order), and the type is the same
			// fixed value written into values[2] by the rebuild.
			int portId = Integer.valueOf(data[i].values[1]).intValue();
			
			int type = 32769;
			
			NameComponent[] dn = PhyPortRMInfo.getInstance().getDN(oltId, getSlotId(portId), portId);
			
			int portStatus = this.portRM.getPortStatus(new InvokeId(), dn, type);
			
			if(portStatus != EmsError.EmsServerError.OLTEquipNotFound){
				// names.length - 1 is 4 here, the state column.
				data[i].values[data[i].names.length - 1] = String.valueOf(portStatus);
			}
			
		}
		
		
		
	}
	
	
	
	private static String[] standardFieldNames = null;	
	
	public String[] getStandardFieldsNames() {
			if(standardFieldNames == null)
			{	
				standardFieldNames = new String[]{"rallevikAlarmCfgSlotId","rallevikAlarmCfgPortId","rallevikAlarmCfgType","rallevikAlarmCfgGrade","rallevikAlarmCfgAdState"};
			}
	        return standardFieldNames;
	    }
	
	public String[] getFieldsNames() {
 		if(fieldNames == null)
 		{
 			fieldNames = new String[]{"ifDescr"};				
 		}
         return fieldNames;
     }
	
	
	private String descr2Hex(String descr)
		throws Exception{
		String portHex = null;
		
		if(descr.startsWith("FastEthernet")){
			descr = descr.substring(12);
			String[] portinfo = descr.split("/");
			portHex = "202" + toHex(portinfo[0]) + toHex(portinfo[1]);
		}else if(descr.startsWith("GigaEthernet")){			
			descr = descr.substring(12);
			String[] portinfo = descr.split("/");
			portHex = "305" + toHex(portinfo[0]) + toHex(portinfo[1]);
		}else if(descr.startsWith("FETX-") || descr.startsWith("FEFX-")){
			descr = descr.substring(5);
			String[] portinfo = descr.split("/");
			portHex = "202" + toHex(portinfo[0]) + toHex(portinfo[1]);
		}else if(descr.startsWith("GX-") || descr.startsWith("GE-")){
			descr = descr.substring(3);
			String[] portinfo = descr.split("/");
			portHex = "305" + toHex(portinfo[0]) + toHex(portinfo[1]);
		}else if(descr.startsWith("GEGX-") || descr.startsWith("GEFX-") || descr.startsWith("GECX-") || descr.startsWith("GEMX-")){
			descr = descr.substring(5);
			String[] portinfo = descr.split("/");
			portHex = "305" + toHex(portinfo[0]) + toHex(portinfo[1]);
		}else if(descr.contains("/")){
			int point = descr.indexOf("/");
			portHex = "202" + toHex(String.valueOf(descr.charAt(point-1))) + toHex(descr.substring(point+1));
		}
		
		return portHex;
	}

	private String toHex(String str)
		throws Exception{
		int value = Integer.valueOf(str).intValue();
		
		if(value < 16){
			return "0" + Integer.toHexString(value);
		}else
			return Integer.toHexString(value);
		
	}
	
	/**
	 * Folds the string as base-16 digits from the left; for example, "1a" gives 1*16 + 10 = 26.
	 * Long inputs can overflow int.
	 */
	private int hex2Int(String hex) 
		throws Exception{
		int sum = 0;
		int allSum = 0;
		for (int i = 0; i < hex.length(); i++) 
		{
			char cc = hex.charAt(i);			
			sum = converCharToInt(cc);			
			for (int j = 0; j < hex.length() - i - 1; j++) 
			{
				sum = sum * 16;				
			}
			allSum += sum;			
		}
		return allSum;
	}


	/**
	 * 将16进制的char转换为10进制的int
	 * @param hexc
	 * @return int
	 */
	private int converCharToInt(char hexc) 
	{
		int value = 0; 
		// Only '0'-'9' and lowercase 'a'-'f' are mapped; any other character, uppercase included,
		// counts as 0 and raises no error.
		switch (hexc) 
		{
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
		default:
			break;
		}
		return value;
	}
	
	/**
	 * Table id used by getPortStatusBySnmp for the ifDescr read.
	 */
	public int getRMId(){
		return 39;
	}
}
