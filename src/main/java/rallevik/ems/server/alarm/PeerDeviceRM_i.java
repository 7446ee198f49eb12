/*
 * Stores and reads peer-device records through an ObjectManager bound to PeerDeviceRMInfo, as one
 * shared CORBA servant. Each record has five columns: Dn, Id, PeerDeviceName, SwitchIp and
 * SwitchPort. The create, delete, get-all, get-one and set operations build column lists and
 * RMFilter or DBFilter conditions. They then call the thin public wrappers further down, and each
 * wrapper forwards straight to objManager. Status is an int where 0 means success. Most operations
 * log a non-zero result and return it unchanged. Creation first draws a serial number, which
 * becomes both the Id and the source of the record's DN.
 */
package rallevik.ems.server.alarm;

import com.rallevik.commons.utility.db.DBFilter;
import com.rallevik.commons.utility.db.RelationType;
import com.rallevik.commons.utility.debug.Debugger;

import rallevik.ems.common.error.EmsError;
import rallevik.ems.common.idlmap.AttrNVStringPair;
import rallevik.ems.common.idlmap.InvokeId;
import rallevik.ems.common.idlmap.MultiDnNVStringStruct;
import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.idlmap.PeerDeviceInfo;
import rallevik.ems.common.idlmap.PeerDeviceInfoHolder;
import rallevik.ems.common.idlmap.PeerDeviceInfoListHolder;
import rallevik.ems.common.idlmap.PeerDeviceRMPOA;
import rallevik.ems.common.idlmap.RMFilter;
import rallevik.ems.common.idlmap.StrRtnRowValueListHolder;
import rallevik.ems.common.rminfo.alarm.PeerDeviceRMInfo;
import rallevik.ems.common.utility.DNHelper;
import rallevik.ems.common.utility.SerialHelper;
import rallevik.ems.server.common.ObjectManager;

import org.omg.CORBA.IntHolder;
import org.omg.CORBA.ShortHolder;
import org.omg.CORBA.StringHolder;

public class PeerDeviceRM_i extends PeerDeviceRMPOA{
	/**
	 * Every wrapper below goes through this one manager, so every read and write in this class
	 * hits the store described by PeerDeviceRMInfo.
	 */
	private final ObjectManager objManager = new ObjectManager(PeerDeviceRMInfo.getInstance());
	/**
	 * The private constructor and the static _instance make this a singleton; callers must use
	 * getInstance.
	 */
	private PeerDeviceRM_i() {
	}
	private final static PeerDeviceRM_i _instance = new PeerDeviceRM_i();
	public static PeerDeviceRM_i getInstance() {
		return _instance;
	}

	
	public int createPeerDevice(InvokeId invokeId, NameComponent[] dn,
			PeerDeviceInfo peerDeviceInfo, String roleName) {
		// 取新的序列号作为Id
		ShortHolder idHolder = new ShortHolder();
		// The new Id is a serial number limited to 1..Short.MAX_VALUE (32767) and is delivered
		// through idHolder.
		int result = SerialHelper.getNewSerialNo(invokeId,
				dn,
				new RMFilter(),
				(short) 1,
				Short.MAX_VALUE,
				idHolder);	
		// 为了创建数据库记录，将其转化成dn
		peerDeviceInfo.dn = DNHelper.DNToString(PeerDeviceRMInfo.getInstance()
				.getDN(String.valueOf(idHolder.value)));
		if (result != 0) {
			Debugger.getLogger().logError(
					"[createPeerDevice] : SerialHelper.getNewSerialNo failed",
					result, EmsError.getError(result));
			return result;
		}
		// Column names and the values in createData[0] are matched by position, so both arrays
		// must keep the same order; mCreate receives exactly one row here.
		String[] attrName = new String[]
		                               { "Dn","Id","PeerDeviceName","SwitchIp","SwitchPort" };
		String[][] createData = new String[1][5];
		createData[0] = new String[] 
		 		                     { peerDeviceInfo.dn, // 唯一DN
            		String.valueOf(idHolder.value),
            		peerDeviceInfo.peerdevicename,
         			peerDeviceInfo.switchip,
         			peerDeviceInfo.switchport};
		result = mCreate(invokeId, dn, attrName, createData);
		if (result != 0) {
			Debugger.getLogger().logError(
					"[createPeerDevice] : mcreate failed.", result,
					EmsError.getError(result));
			return result;
		}
		Debugger.getLogger().logDebug(
				"[createPeerDevice] : === LEAVING ===");
		return 0;
	}

	
	/**
	 * Passes the caller's dn and an RMFilter built from two empty strings to delete, adding no
	 * other condition, and returns delete's status.
	 */
	public int deletePeerDevice(InvokeId invokeId, NameComponent[] dn,
			String roleName ,String peerDeviceName) {
		int result;
		result = delete(invokeId, dn, 
				new RMFilter("", ""));
		if (result != 0) {
			Debugger.getLogger().logError(
					"[deletePeerDevice] : mo_delete failed.", result,
					EmsError.getError(result));
			return result;
		}

		Debugger.getLogger().logDebug(
				"[deletePeerDevice] : === LEAVING ===");
		return 0;
	}

	
	public int getAllPeerDevices(InvokeId invokeId, NameComponent[] dn,
			PeerDeviceInfoListHolder peerdevices) {
		String subnetViewId = "";
		// 通过再封装的 get 方法查询
		String[] attrList = new String[]
		                               { "Dn", "Id", "PeerDeviceName","SwitchIp","SwitchPort" };

		// A LIKE condition on Dn with "*" is turned into SQL text and placed in the RMFilter so
		// the query covers every peer-device row.
		DBFilter dbfilter = new DBFilter("Dn","*",RelationType.LIKE);		
		
		RMFilter rmfilter = new RMFilter("", "");
		rmfilter.dbFilter = dbfilter.getSqlFilter();

		StrRtnRowValueListHolder getData = new StrRtnRowValueListHolder();
		// The status of get is returned as it stands, after the rows have been converted.
		int result = get(invokeId,dn,rmfilter,attrList,getData);
	
		peerdevices.value = 
			new PeerDeviceInfo[getData.value.length];
		
		
		// Row columns follow attrList order: 0 Dn, 1 Id, 2 PeerDeviceName, 3 SwitchIp, 4
		// SwitchPort. Integer.valueOf throws NumberFormatException if an Id cell is not numeric,
		// and zero rows produce an empty array.
		for (int i = 0; i < getData.value.length; i++) {
			peerdevices.value[i] = new PeerDeviceInfo(
				String.valueOf(getData.value[i][0]), 
				Integer.valueOf(getData.value[i][1]),
				String.valueOf(getData.value[i][2]),
				String.valueOf(getData.value[i][3]),
				String.valueOf(getData.value[i][4]));
		}
		return result;
	}

	
	public int getPeerDevice(InvokeId invokeId, NameComponent[] dn,
			PeerDeviceInfoHolder peerDeviceInfo) {
		// The holder is filled with an empty PeerDeviceInfo first, so the caller gets a non-null
		// value even when the lookup fails.
		peerDeviceInfo.value = new PeerDeviceInfo();
		int result = -1;
		String[] attrList = new String[]
		                                { "Dn", "Id", "PeerDeviceName", "SwitchIp","SwitchPort"};
		
		StrRtnRowValueListHolder getData = new StrRtnRowValueListHolder();
		result = get(invokeId, dn, new RMFilter("", ""),
				attrList, getData);
		
		if (result != 0) {
			Debugger.getLogger().logError("[getPeerDevice] : Failed",
					result, EmsError.getError(result));
			return result;// 数据库错误
		}
		// Both zero rows and more than one row count as failure and return -1, so only a dn that
		// selects exactly one record succeeds.
		if (getData.value.length != 1)
			return -1;
		peerDeviceInfo.value = new PeerDeviceInfo(
				String.valueOf(getData.value[0][0]), // dn
				Integer.valueOf(getData.value[0][1]),// ID
				String.valueOf(getData.value[0][2]), // PeerDeviceName
				String.valueOf(getData.value[0][3]), // SwitchIp
	            String.valueOf(getData.value[0][4])); // SwitchPort
		
		Debugger.getLogger().logDebug(
				"[getPeerDevice] : === LEAVING === ");
		return result;
	}

	
	/**
	 * Updates only PeerDeviceName, SwitchIp and SwitchPort, while Dn and Id stay as created; the
	 * row is picked by peerDeviceInfo.dn rather than by the dn argument.
	 */
	public int setPeerDevice(InvokeId invokeId, NameComponent[] dn,
			PeerDeviceInfo peerDeviceInfo, String roleName) {
		// setPeerDevice更新的对象是数据库已经存在的一条记录
		// 所以不需要判断名字是否重复
		// 组织where条件字段
		RMFilter filter = new RMFilter();
		// 组织要更新的字段
		AttrNVStringPair[] attrNVList = new AttrNVStringPair[]
		                              { new AttrNVStringPair("PeerDeviceName", ""),
				                            new AttrNVStringPair("SwitchIp", ""),
				                            new AttrNVStringPair("SwitchPort", ""), };

		DBFilter dbFilter;
		int result = -1;

		
		// The row is selected by peerDeviceInfo.dn, so the caller must supply the DN produced at
		// creation or read back through a get.
		dbFilter = new DBFilter("Dn", peerDeviceInfo.dn);
		filter.dbFilter = dbFilter.getSqlFilter();
		// 组织数据
		attrNVList[0].attrValue = peerDeviceInfo.peerdevicename;
		attrNVList[1].attrValue = peerDeviceInfo.switchip;
		attrNVList[2].attrValue = peerDeviceInfo.switchport;
		
		// The status of set is returned unchanged; a failure is logged without the error code.
		result = set(invokeId, dn, filter, attrNVList);
		if (result != 0)
			Debugger.getLogger().logError(
					"[setPeerDevice] : update failed");
		return result;
	}
	/**
	 * 再封装的 get
	 */
	public int get(InvokeId invokeId, NameComponent[] dn, RMFilter filter,
			String[] attrNameList, StrRtnRowValueListHolder returnValue) {
		// Passes start position 0 and length 0; getSomeRecords reaches the same objManager.get
		// with caller-chosen values for these two arguments.
		return objManager.get(invokeId, dn, filter, attrNameList, 0, 0,
				returnValue);
	}

	/**
	 * 再封装的 getCount
	 */
	public int getCount(InvokeId invokeId, NameComponent[] dn, RMFilter filter,
			IntHolder count) {
		return objManager.getCount(invokeId, dn, filter, count);
	}

	/**
	 * 再封装的 getCountByGroup
	 */
	public int getCountByGroup(InvokeId invokeId, NameComponent[] dn,
			RMFilter filter, String[] attrNameList,
			StrRtnRowValueListHolder count) {
		return objManager.getCountByGroup(invokeId, dn, filter, attrNameList,
				count);
	}

	/**
	 * 再封装的 getMaxValue
	 */
	public int getMaxValue(InvokeId invokeId, NameComponent[] dn,
			RMFilter filter, String attrName, StringHolder max) {
		return objManager.getMaxValue(invokeId, dn, filter, attrName, max);
	}

	/**
	 * 再封装的 getMinValue
	 */
	public int getMinValue(InvokeId invokeId, NameComponent[] dn,
			RMFilter filter, String attrName, StringHolder min) {
		return objManager.getMinValue(invokeId, dn, filter, attrName, min);
	}

	/**
	 * 再封装的 getSomeRecords
	 */
	public int getSomeRecords(InvokeId invokeId, NameComponent[] dn,
			RMFilter filter, String[] attrNameList, int startPos, int length,
			StrRtnRowValueListHolder returnValue) {
		// Identical to get except that startPos and length come from the caller, which allows
		// reading a slice of the result.
		return objManager.get(invokeId, dn, filter, attrNameList, startPos,
				length, returnValue);
	}

	/**
	 * 再封装的 create
	 */
	public int create(InvokeId invokeId, NameComponent[] dn,
			AttrNVStringPair[] attrNVList) {
		return objManager.create(invokeId, dn, attrNVList);
	}

	/**
	 * 再封装的 mCreate
	 */
	public int mCreate(InvokeId invokeId, NameComponent[] dn,
			String[] attrName, String[][] createData) {
		return objManager.mCreate(invokeId, dn, attrName, createData);
	}

	/**
	 * 再封装的 mCreateIntoAnyTable
	 */
	public int mCreateIntoAnyTable(InvokeId invokeId,
			MultiDnNVStringStruct[] multiDnNVStringStructArray) {
		return objManager.mCreateIntoAnyTable(invokeId,
				multiDnNVStringStructArray);
	}

	/**
	 * 再封装的 delete
	 */
	public int delete(InvokeId invokeId, NameComponent[] dn, RMFilter filter) {
		return objManager.delete(invokeId, dn, filter);
	}	
	
	/**
	 * 再封装的 set
	 */
	public int set(InvokeId invokeId, NameComponent[] dn, RMFilter filter,
			AttrNVStringPair[] attrNVList) {
		return objManager.set(invokeId, dn, filter, attrNVList);
	}
}
