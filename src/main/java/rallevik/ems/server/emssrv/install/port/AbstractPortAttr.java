/*
 * Base for the per-device port readers. Each subclass names an SNMP table id through getRMId and
 * the columns it wants through getFieldsNames. The helpers here run a bulk SNMP read with those
 * values into the caller's holder. Subclasses then merge in status from the port resource manager
 * through getportStatusFromDB. Every helper prints and swallows exceptions, so after a failure the
 * holder keeps whatever state it had.
 */
package rallevik.ems.server.emssrv.install.port;

import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.common.idlmap.StrNameValueType_ListHolder;
import rallevik.ems.server.common.snmp.SnmpInterface;
import rallevik.ems.server.emssrv.install.PortRM_i;

public abstract class AbstractPortAttr 
{
	/**
	 * One PortRM_i shared by every subclass instance; subclasses query it for per-port status.
	 */
	public static PortRM_i portRM = PortRM_i.getInstance();
	
	private static String[] standardFieldNames = null;	
	
	public void AbstractPortAttr(){}
	
	public abstract void getPortStatus(StrNameValueType_ListHolder portStatusList);	 
	
	public abstract String[] getFieldsNames();
	
	public abstract int getRMId();

	/**
	 * Reads the subclass's own table and columns, passing an empty name/value pair and 10 as the
	 * last numeric argument.
	 */
	public void getPortStatusBySnmp(int oltId, StrNameValueType_ListHolder portStatusList)
	{
		int result = 0;
		try {		
			result = SnmpInterface.getSnmp().snmpGetBulk(oltId,
																getRMId(),
																new StrNameValueType(new String[0],new String[0]),
																getFieldsNames(), 
																10, 
																portStatusList);	
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}
	
	/**
	 * Unlike getPortStatusBySnmp, the table id is fixed at 20, and the columns are always the five
	 * standard names, whatever the subclass.
	 */
	public void getPortAlarmBySnmp(int oltId, StrNameValueType_ListHolder portStatusList)
	{
		int result = 0;
		try {		
				result = SnmpInterface.getSnmp().snmpGetBulk(oltId,
					            20,
					            new StrNameValueType(new String[0],new String[0]),
					            getStandardFieldsNames(),
					            10,
					            portStatusList);
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}
	
	public void getPortStatusBySnmpL3(int oltId, StrNameValueType_ListHolder portStatusList)
	{
		int result = 0;
		try {			
			// Same arguments as getPortStatusBySnmp, but sent through the
			// snmpGetBulkofDescr4Sicom6000 variant.
			result = SnmpInterface.getSnmp().snmpGetBulkofDescr4Sicom6000(oltId,																
																getRMId(),
																new StrNameValueType(new String[0],new String[0]),
																getFieldsNames(), 
																10, 
																portStatusList);	
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}
	
	public void getSicom6424M8T16SPortStatus(int oltId, StrNameValueType_ListHolder portStatusList)
	{
		int result = 0;
		try {			
			// The same call as getPortStatusBySnmpL3.
			result = SnmpInterface.getSnmp().snmpGetBulkofDescr4Sicom6000(oltId,																
																getRMId(),
																new StrNameValueType(new String[0],new String[0]),
																getFieldsNames(), 
																10, 
																portStatusList);	
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}
	
	/**
	 * 获取H3C设备的端口接口索引和显示名
	 * @param oltId
	 * @param portStatusList
	 */
	public void getH3CPortStatus(int oltId, StrNameValueType_ListHolder portStatusList){
	    int result = 0;
        try {                               
            // Fixed table id 39 and the two columns ifIndex and ifDescr, whatever the subclass.
            result = SnmpInterface.getSnmp().snmpGetBulk(oltId,
                            39,
                            new StrNameValueType(new String[0],new String[0]),
                            new String[]{"ifIndex","ifDescr"}, 
                            10, 
                            portStatusList); 
        } catch (Exception e) {
            e.printStackTrace();
        } 
	}
	
	public abstract void getportStatusFromDB(int oltId, StrNameValueType_ListHolder portStatusList);
	
	/**
	 * Takes bits 8 to 15 of the port id as the slot; for example, 773 (0x0305) gives (773 >> 8) &
	 * 0xff = 3.
	 */
	public int getSlotId(int descr){
        int tmp = (descr >> 8) & 0x00ff;
        
        return tmp;
    }
	
	/**
	 * Builds the array on the first call and returns that same instance afterwards, so a change
	 * one caller makes is seen by all later callers.
	 */
	public String[] getStandardFieldsNames() {
			if(standardFieldNames == null)
			{	
				standardFieldNames = new String[]{"rallevikAlarmCfgSlotId","rallevikAlarmCfgPortId","rallevikAlarmCfgType","rallevikAlarmCfgGrade","rallevikAlarmCfgAdState"};
			}
	        return standardFieldNames;
	    }
}
