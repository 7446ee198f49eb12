/*
 * Declares device queries: an SNMP walk whose converted value comes back in a StringHolder with an
 * int code, and a power lookup by model code reporting a Boolean.
 */
package rallevik.ems.server.common;

import rallevik.ems.common.model.OpticalPowerOidModel;

import org.omg.CORBA.StringHolder;

public interface ProcessInterFace {


	/**
	 * 
	 * @param level 级别
	 * @param oidlist oid列表
	 * @param ip 设备地址
	 * @param type 型号代号
	 * @param mapValue 返回转换后的值
	 * @return 返回码
	 */
	public int snmpwalkmapValue(String level,String oidlist,String ip,int type,StringHolder mapValue);

	
	/**
	 * 到检测机性能查询功率
	 * @param type 型号代号
	 * @param oidModel
	 * @return
	 */
	public Boolean getPowerData(int type,OpticalPowerOidModel oidModel);
}
