/*
 * Reads rows holding port id, type, grade and state from SNMP table 20, then overwrites each row's
 * last value with the port status held by the port resource manager.
 */
package rallevik.ems.server.emssrv.install.port;

import rallevik.ems.common.error.EmsError;
import rallevik.ems.common.idlmap.InvokeId;
import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.common.idlmap.StrNameValueType_ListHolder;
import rallevik.ems.common.rminfo.install.olt.PhyPortRMInfo;

public class PortAttrAloneSlotLay2 extends AbstractPortAttr
{
	private int oltId;	
	
	private static String[] fieldNames = null;	
	
	
	
	public PortAttrAloneSlotLay2(int oltId){
		this.oltId = oltId;	
	}
	
	/**
	 * The order matters: the SNMP read fills the holder that the DB merge then walks.
	 */
	public void getPortStatus(StrNameValueType_ListHolder portStatusList){
		
			getPortStatusBySnmp(oltId, portStatusList);
			
			getportStatusFromDB(oltId, portStatusList);
	}
	
	public void getportStatusFromDB(int oltId, StrNameValueType_ListHolder portStatusList){
		
		
		StrNameValueType[] data = portStatusList.value;				
		
		for(int i = 0; i < data.length; i++){
			
			// Columns follow getFieldsNames, so values[0] is the port id and values[1] is the
			// type; a non-numeric value throws NumberFormatException out of this method.
			int portId = Integer.valueOf(data[i].values[0]).intValue();
			
			int type = Integer.valueOf(data[i].values[1]).intValue();
			
			NameComponent[] dn = PhyPortRMInfo.getInstance().getDN(oltId, getSlotId(portId), portId);
			
			int portStatus = this.portRM.getPortStatus(new InvokeId(), dn, type);
			
			// A row whose DN the resource manager reports as OLTEquipNotFound keeps its SNMP
			// value.
			if(portStatus != EmsError.EmsServerError.OLTEquipNotFound){
				data[i].values[data[i].names.length - 1] = String.valueOf(portStatus);
			}
			
		}		
	}
	
	public String[] getFieldsNames() {
 		if(fieldNames == null)
 		{
 			fieldNames = new String[]{"rallevikAlarmCfgPortId","rallevikAlarmCfgType","rallevikAlarmCfgGrade","rallevikAlarmCfgAdState"};
 		}
         return fieldNames;
     }
	
	public int getRMId(){
		return 20;
	}
	
	
}
