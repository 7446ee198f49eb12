/*
 * Turns data objects into remote resource-manager calls: devices become OLT equipment plus two
 * attributes, renames go to the OLT stub, lines become ODN links between devices found by address,
 * and alarms go to the alarm manager. One lazily built instance owns the three stubs and an
 * ObjectManager, bound once in the constructor and shared by later calls. Checks for existing
 * devices, DNs and links go through Util before anything is created.
 */
package rallevik.ems.opcadapter.sp.creator;

import java.util.Locale;

import com.rallevik.commons.utility.TimeHelper;
import com.rallevik.commons.utility.net.IpAddressConverter;

import rallevik.ems.common.idlmap.AlarmMgr_AlarmReceive_Info;
import rallevik.ems.common.idlmap.AttrNVStringPair;
import rallevik.ems.common.idlmap.InvokeId;
import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.idlmap.ODNLinkRM_CreateODNLink;
import rallevik.ems.common.idlmap.OLTEquip_CreateInfo;
import rallevik.ems.common.idlmap.RMFilter;
import rallevik.ems.common.idlmap._AlarmMgrRMStub;
import rallevik.ems.common.idlmap._ODNLinkRMStub;
import rallevik.ems.common.idlmap._OLTEquipRMStub;
import rallevik.ems.common.rminfo.install.ODNLinkRMInfo;
import rallevik.ems.common.rminfo.install.olt.OLTEquipRMInfo;
import rallevik.ems.common.utility.DNHelper;
import rallevik.ems.opcadapter.sp.common.Util;
import rallevik.ems.opcadapter.sp.object.AlarmObject;
import rallevik.ems.opcadapter.sp.object.DeviceObject;
import rallevik.ems.opcadapter.sp.object.LineObject;
import rallevik.ems.opcadapter.sp.object.ModifyDeviceObject;
import rallevik.ems.qxadapter.EventInterface;
import rallevik.ems.server.common.ObjectManager;

public class ElementCreator implements Creator {
	/**
	 * Set on the first getInstance call and reused afterwards, so the stubs are bound only once.
	 */
	private static Creator instance = null;
	private _OLTEquipRMStub oltStub;
	private _ODNLinkRMStub linkStub;
	private _AlarmMgrRMStub alarmStub;
	ObjectManager objManager;
	
	/**
	 * A failure in any bind escapes getInstance and leaves instance null, so the next call tries
	 * again.
	 */
	private ElementCreator() {
		oltStub = new _OLTEquipRMStub();
		linkStub = new _ODNLinkRMStub();
		alarmStub = new _AlarmMgrRMStub();
		objManager = new ObjectManager(OLTEquipRMInfo.getInstance());
		oltStub.bind();
		linkStub.bind();
		alarmStub.bind();
	}
	
	public static Creator getInstance() {
		if (instance == null) {
			instance = new ElementCreator();
		}
		return instance;
	}

	@Override
	public void create(DeviceObject obj) throws Exception {
		// 不存在才创建，存在不处理
		if (Util.isExistOlt(obj.getName())) {
			return;
		}
		// The DN comes from the numeric id, not the name, and the same dn is reused for the
		// attribute write below.
		String oltdn = OLTEquipRMInfo.getDNStr(obj.getId());
		NameComponent[] dn = DNHelper.stringToDN(oltdn);
		OLTEquip_CreateInfo createInfo = new OLTEquip_CreateInfo();
		createInfo.name = obj.getName();
		createInfo.startTime = TimeHelper.generateTimeFromS(
				System.currentTimeMillis() / 1000);
		createInfo.qxIpAddr = IpAddressConverter.textToNumericFormat(obj.getIpAddr());
		createInfo.qxIpMask = IpAddressConverter.textToNumericFormat(obj.getIpMask());
		createInfo.deviceType = obj.getDeviceType();
		createInfo.subnetIdList = obj.getsubnetIdList();
		createInfo.snmpPort = 161; // 设置为161
		oltStub.createOLTEquip(new InvokeId(), dn, createInfo, "admin");
		// 设置olt对象的属性
		AttrNVStringPair[] setData = new  AttrNVStringPair[2];
		setData[0] = new  AttrNVStringPair("Description", obj.getDevAddr());
		setData[1] = new  AttrNVStringPair("ContactWay", obj.getSubnetName());		
		objManager.set(new InvokeId(), dn, new RMFilter("", ""), setData);
	}

	@Override
	public void create(ModifyDeviceObject obj) throws Exception {
		// Renames rather than creates: the DN is found from the old name, and no existence check
		// is made here.
		String oltdn = Util.getOltDn(obj.getOldName());
		NameComponent[] dn = DNHelper.stringToDN(oltdn);
		oltStub.setOLTName(new InvokeId(), dn, obj.getNewName());
	}

	@Override
	public void create(LineObject obj) throws Exception {
		String localAddr = obj.getLocalAddr();
		String beginAddr = obj.getbeginAddr();
		String endAddr = obj.getendAddr();
		System.out.println(localAddr);
		System.out.println(beginAddr);
		System.out.println(endAddr);
		// Local links are tried before the addresses are parsed, so a non-numeric begin or end
		// still gets its local link before the exception stops the chain.
		createLine(localAddr, beginAddr);
		createLine(localAddr, endAddr);
		// 依次连接起止地址之间相邻的设备，地址前导零保留为前缀
		if (Integer.valueOf(beginAddr) > Integer.valueOf(endAddr)) {
			// Example: begin "005", end "008" gives int 5 (length 1) and string length 3, so every
			// address is zero-padded to 3 digits and the links are 005-006, 006-007, 007-008.
			// Non-numeric addresses throw NumberFormatException.
			int intAddr = Integer.valueOf(beginAddr);
			int intAddrLength = String.valueOf(intAddr).length();
			int strAddrLength = beginAddr.length();
			// Equal lengths mean no leading zeros, so plain decimal strings are used; e.g. begin
			// "8", end "5" links 5-6, 6-7, 7-8.
			if (intAddrLength == strAddrLength) {
				// With begin above end the chain runs upward from end, but the padding width still
				// comes from beginAddr.
				for (int i = Integer.valueOf(endAddr); i < Integer.valueOf(beginAddr); i++) {
					int eastAddr = i;
		            int westAddr = i+1;
		            createLine(String.valueOf(eastAddr), String.valueOf(westAddr));
				} 
			} else {
				for (int i = Integer.valueOf(endAddr); i < Integer.valueOf(beginAddr); i++) {
		            int eastAddr = i;
		            int westAddr = i+1;
		            // %0Nd pads to at least N digits but never truncates, so an end number longer
		            // than beginAddr keeps its full length.
		            createLine(String.format(Locale.ROOT, "%0" + strAddrLength + "d", eastAddr),
		            		String.format(Locale.ROOT, "%0" + strAddrLength + "d", westAddr));
				}
			}
		} else if (Integer.valueOf(beginAddr) < Integer.valueOf(endAddr)) {
			// Example: begin "0098", end "0101" gives int 98 (2 digits) against 4 characters, so i
			// runs 98..100 and links 0098-0099, 0099-0100, 0100-0101. Equal begin and end skip
			// both branches and add no chain links.
			int intAddr = Integer.valueOf(beginAddr);
			int intAddrLength = String.valueOf(intAddr).length();
			int strAddrLength = beginAddr.length();
			if (intAddrLength == strAddrLength) {
				for (int i = Integer.valueOf(beginAddr); i < Integer.valueOf(endAddr); i++) {
					int eastAddr = i;
		            int westAddr = i+1;
		            createLine(String.valueOf(eastAddr), String.valueOf(westAddr));
				} 
			} else {
				for (int i = Integer.valueOf(beginAddr); i < Integer.valueOf(endAddr); i++) {
		            int eastAddr = i;
		            int westAddr = i+1;
		            createLine(String.format(Locale.ROOT, "%0" + strAddrLength + "d", eastAddr), 
		            		String.format(Locale.ROOT, "%0" + strAddrLength + "d", westAddr));
				}
			}
		}
	}

	private void createLine(String eastAddr, String westAddr) throws Exception {
		// An address with no device DN (null or empty) makes this link drop silently instead of
		// failing.
		String eastPortDn = Util.getOltDnByDevAddr(eastAddr);
		String westPortDn = Util.getOltDnByDevAddr(westAddr);
		if (eastPortDn == null || westPortDn == null) {
			return;
		}
		if (eastPortDn.length() == 0 || westPortDn.length() == 0) {
			return;
		}
        //不存在才创建 
		if (!Util.isExistLine(eastPortDn, westPortDn)) {
			ODNLinkRM_CreateODNLink createInfo = new ODNLinkRM_CreateODNLink(eastPortDn, westPortDn, (short)0, (short)0);
			linkStub.CreateODNLink(new InvokeId(), 
					ODNLinkRMInfo.getInstance().getDN(), createInfo, "", "admin");
		}
	}

	@Override
	public void create(AlarmObject obj) throws Exception {
		// A one-element array, the form alarmReceive takes, so the loop below runs once.
		AlarmMgr_AlarmReceive_Info[] receiveInfo = new AlarmMgr_AlarmReceive_Info[1];
		for (int i = 0; i < receiveInfo.length; i++) {
			receiveInfo[i] = new AlarmMgr_AlarmReceive_Info();
			receiveInfo[i].oltId = obj.getOltId();
			receiveInfo[i].slotId = obj.getSlotId();
			receiveInfo[i].portId = obj.getPortId();
			receiveInfo[i].alarmType = obj.getAlarmType();
			receiveInfo[i].alarmLevel = obj.getAlarmLevel();
			receiveInfo[i].alarmState = obj.getAlarmState();
			// State 1 means raised (genTime now, clearReason 0); any other state is cleared
			// (clearTime now, clearReason 2). Times are clock seconds cast to int, not the
			// object's genTime.
			if (receiveInfo[i].alarmState == 1) {
				receiveInfo[i].genTime = (int)(System.currentTimeMillis()/1000);
				receiveInfo[i].clearReason = 0;
			} else {
				receiveInfo[i].clearTime = (int)(System.currentTimeMillis()/1000);
				receiveInfo[i].clearReason = 2;
			}
			
			// 类型100的告警同时推送登录状态变化事件
			if (receiveInfo[i].alarmType == 100) {
				// Code 7022 for a raised alarm, 0 otherwise; the event is already sent if
				// alarmReceive then fails.
				if (receiveInfo[i].alarmState == 1) {
					EventInterface.pushLoginStatusChangeEvent(
							receiveInfo[i].oltId, 7022);
				} else {
					EventInterface.pushLoginStatusChangeEvent(
							receiveInfo[i].oltId, 0);
				}
			}
		}
		alarmStub.alarmReceive(receiveInfo);	
	}
}
