/*
 * Reports port status by passing the device id straight to getPortStatusBySnmp, with the columns
 * listed in getFieldsNames; no rows are filtered or rebuilt here.
 */
package rallevik.ems.server.emssrv.install.port;

import rallevik.ems.common.idlmap.StrNameValueType_ListHolder;

/*
 * HSL通过SNMP获取端口状态
 */

public class PortAttrStateToHSL extends AbstractPortAttr {
	
	private int oltId;
	
	private static String[] fieldNames = null;

	public PortAttrStateToHSL(int oltId){
		this.oltId = oltId;
	}
	
	@Override
	public void getPortStatus(StrNameValueType_ListHolder getData) {
		getPortStatusBySnmp(oltId, getData);
	}

	@Override
	public String[] getFieldsNames() {
		if(null == fieldNames){
			fieldNames = new String[]{
					"ifDescr",
					"ifOperStatus",
			};
		}
		
		return fieldNames;
	}
	
	@Override
	public int getRMId() {
		return 39;
	}

	/**
	 * Empty, so no database values are merged into the rows.
	 */
	@Override
	public void getportStatusFromDB(int oltId,StrNameValueType_ListHolder getData) {
	}

}
