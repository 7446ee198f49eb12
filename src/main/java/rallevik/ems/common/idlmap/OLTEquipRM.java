package rallevik.ems.common.idlmap;

import org.omg.CORBA.IntHolder;

/**
 * <code>OLTEquipRM</code>是GPON设备管理管理器的接口。
 * <p>对外提供接口函数，主要涉及:<code>createOLTEquip</code>、<code>deleteOLTEquip</code>、<code>setIpAddress</code>、<code>setSysInfo</code>、<code>setOLTName</code>、<code>setRootName</code>、<code>logState_Change</code>、<code>qxAdapterStart</code>、<code>setSubnet</code>、<code>setLoginFailReason</code>、<code>getLoginFailReason</code>、<code>setEquipmentId</code>。 
 *
 */
public interface OLTEquipRM extends GenericRM
{
	/** 操作编码 getSomeRecords */
	short OLTEquipRM_ACTION_getSomeRecords =  0;
	/** 操作编码 get */
	short OLTEquipRM_ACTION_get =  1;
	/** 操作编码 getMaxValue */
	short OLTEquipRM_ACTION_getMaxValue =  2;
	/** 操作编码 getMinValue */
	short OLTEquipRM_ACTION_getMinValue =  3;
	/** 操作编码 getCount */
	short OLTEquipRM_ACTION_getCount =  4;
	/** 操作编码 getCountByGroup */
	short OLTEquipRM_ACTION_getCountByGroup =  5;
	/** 操作编码 createOLTEquip */
	short OLTEquipRM_ACTION_createOLTEquip =  6;
	/** 操作编码 deleteOLTEquip */
	short OLTEquipRM_ACTION_deleteOLTEquip =  7;
	/** 操作编码 setIpAddress */
	short OLTEquipRM_ACTION_setIpAddress =  8;
	/** 操作编码 setSysInfo */
	short OLTEquipRM_ACTION_setSysInfo =  9;
	/** 操作编码 setOLTName */
	short OLTEquipRM_ACTION_setOLTName =  10;
	/** 操作编码 setRootName */
	short OLTEquipRM_ACTION_setRootName =  11;
	/** 操作编码 logState_Change */
	short OLTEquipRM_ACTION_logState_Change =  12;
	/** 操作编码 qxAdapterStart */
	short OLTEquipRM_ACTION_qxAdapterStart =  13;
	/** 操作编码 setSubnet */
	short OLTEquipRM_ACTION_setSubnet =  14;
	/** 操作编码 setLoginFailReason */
	short OLTEquipRM_ACTION_setLoginFailReason =  15;
	/** 操作编码 getLoginFailReason */
	short OLTEquipRM_ACTION_getLoginFailReason =  16;
	/** 操作编码 setEquipmentId */
	short OLTEquipRM_ACTION_setEquipmentId =  17;


	/**
	 * 创建OLT设备管理对象。
	 * @param invokeId (In) 调用标识结构
	 * @param subManagedObjectDN (In) 待创建MO的父MO的标识
	 * @param createInfo (In) 创建设备所需的各种信息
	 * @param equipName (In) 设备名称
	 * @return 操作结果 [STATUS_OK] 消息发送成功 [STATUS_ERR] 消息发送失败
	 */
	int createOLTEquip(InvokeId invokeId, NameComponent[] subManagedObjectDN, OLTEquip_CreateInfo createInfo, String equipName);


	/**
	 * 特殊删除对象，删除一条OLT设备对象
	 *  @param invokeId (In) 调用标识结构
	 * @param subManagedObjectDN (In) 待删除MO的标识
	 * @param mo_dn (In) 待删除MO的名称
	 * @param moType (In) 待删除MO的类型
	 * @return 操作结果 [STATUS_OK] 消息发送成功 [STATUS_ERR] 消息发送失败
	 */
	int deleteOLTEquip(InvokeId invokeId, NameComponent[] subManagedObjectDN, String mo_dn, String moType);
	
	/**
	 * 设备管理对象设置设备IP地址的操作。
	 * @param invokeId (In) 调用标识结构
	 * @param subManagedObjectDN (In) 本OLT管理对象的DN
	 * @param ipInfo (In) 待修改的IP地址等信息
	 * @return 操作结果 [STATUS_OK] 消息发送成功 [STATUS_ERR] 消息发送失败
	 */
	int setIpAddress(InvokeId invokeId, NameComponent[] subManagedObjectDN, OLTEquip_SetIpAddressInfo ipInfo);

	/**
	 * 设置设备的设备系统信息的操作。
	 * @param invokeId (In) 调用标识结构
	 * @param subManagedObjectDN (In) 要修改的MO的DN
	 * @param sysInfo (In) 系统信息内容
	 * @param attrNameList (In) 要设置属性名
	 * @param sysGroupName (In) 系统组名
	 * @return 操作结果 [STATUS_OK] 消息发送成功 [STATUS_ERR] 消息发送失败
	 */
	int setSysInfo(InvokeId invokeId, NameComponent[] subManagedObjectDN, OLTEquip_SetSysInfo sysInfo, String[] attrNameList, String sysGroupName);

	/**
	 * 设备设置设备OLT名称的操作。
	 * @param invokeId (In) 调用标识结构
	 * @param subManagedObjectDN (In) 要修改的MO的DN
	 * @param oltName (In) OLT名称
	 * @return 操作结果 [STATUS_OK] 消息发送成功 [STATUS_ERR] 消息发送失败
	 */
	int setOLTName(InvokeId invokeId, NameComponent[] subManagedObjectDN, String oltName);
	
	
	/**
	 * 设置根名称。
	 * @param invokeId: [in]：调用标识结构
	 * @param subManagedObjectDN: [in]：本OLT管理对象的DN
	 * @param oldName: [in]：原先的根名称
	 * @param newName: [in]：待修改的新的根名称
	 * @return 操作结果 [STATUS_OK] 消息发送成功 [STATUS_ERR] 消息发送失败
	 */
	int setRootName(InvokeId invokeId, NameComponent[] subManagedObjectDN,String oldName,String newName);
	
	/**
	 * OLT log 状态变更
	 * @param invokeId: [in]：调用标识结构
	 * @param subManagedObjectDN: [in]：本OLT管理对象的DN
	 * @param active: [in]：新的log状态
	 * @return 操作结果 [STATUS_OK] 消息发送成功 [STATUS_ERR] 消息发送失败
	 */
	int logState_Change(InvokeId invokeId, NameComponent[] subManagedObjectDN, byte active);

	/**
	 *通知QxAdapter初始化完成
	 * @return 操作结果 [STATUS_OK] 消息发送成功 [STATUS_ERR] 消息发送失败
	 */
	int qxAdapterStart();

	
	/**
	 * 配置设备子网名称操作。
	 * @param invokeId: [in]：调用标识结构
	 * @param subManagedObjectDN: [in]：要设置子网的设备对象的DN
	 * @param subnetName: [in]：子网名称
	 * @return 操作结果
	 */
	int  setSubnet( InvokeId invokeId,	NameComponent[] subManagedObjectDN,  String subnetName);	
	
	/**
	 * 设置设备登录失败原因
	 * @param invokeId 调用标识结构
	 * @param subManagedObjectDN 设备对象的DN
	 * @param reason 登录失败原因
	 * @return 操作结果
	 */
	int  setLoginFailReason( InvokeId invokeId,	NameComponent[] subManagedObjectDN,  int reason);
	
	/**
	 * 获取设备登录失败原因
	 * @param invokeId 调用标识结构
	 * @param subManagedObjectDN 设备对象的DN
	 * @param reason (Out) 登录失败原因
	 * @return 操作结果
	 */
	int  getLoginFailReason( InvokeId invokeId,	NameComponent[] subManagedObjectDN,  IntHolder reason);
	
	/**
	 * 设置设备标识信息
	 * @param invokeId 调用标识结构
	 * @param subManagedObjectDN 设备对象的DN
	 * @param info 设备标识信息
	 * @return 操作结果
	 */
	int setEquipmentId( InvokeId invokeId,	NameComponent[] subManagedObjectDN,  OLTEquip_SetEquipmentInfo info);
}
