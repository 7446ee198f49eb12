/*
 * Each narrow call binds and then returns the same static _OLTEquipRMStub instance, shared by all
 * callers.
 */
package rallevik.ems.common.idlmap;

abstract public class OLTEquipRMHelper
{
	public static rallevik.ems.common.idlmap._OLTEquipRMStub value=new rallevik.ems.common.idlmap._OLTEquipRMStub();

	public static rallevik.ems.common.idlmap.OLTEquipRM narrow( org.omg.CORBA.Object obj)
	{
		value.bind();		//获取stub的身份
		return value;
	}

}
