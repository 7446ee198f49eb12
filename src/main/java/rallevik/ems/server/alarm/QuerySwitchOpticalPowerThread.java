/*
 * Polls switch devices for optical power data in an endless background loop. The static
 * initializer binds the OLT equipment stub, and the shared instance is created only when that bind
 * succeeds, so getInstance returns null after a failed bind. run waits two minutes once and then
 * repeats a cycle. Each cycle builds one OpticalPowerOidModel per eligible device from the cached
 * device list, hands it to OpticalPowerImpl.getPowerData and waits up to six hours.
 * QueryAllDeviceFromDB reloads the cache and raises breakflag so the wait ends early. list, first
 * and breakflag are static and shared by every caller.
 */
package rallevik.ems.server.alarm;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.io.FileHelper;
import com.rallevik.commons.utility.lang.UInteger;
import com.rallevik.commons.utility.net.IpAddressConverter;
import com.rallevik.imtp.shared.orb.error.ORBException;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import rallevik.ems.common.idlmap.InvokeId;
import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.idlmap.RMFilter;
import rallevik.ems.common.idlmap.StrRtnRowValueListHolder;
import rallevik.ems.common.idlmap._OLTEquipRMStub;
import rallevik.ems.common.macro.DeviceType;
import rallevik.ems.common.model.OltModel;
import rallevik.ems.common.model.OpticalPowerOidModel;
import rallevik.ems.common.rminfo.install.olt.OLTEquipRMInfo;
import rallevik.ems.server.common.opticalPowerServiceimpl.OpticalPowerImpl;

/**
 * 查询交换设备光功率线程
 */
public class QuerySwitchOpticalPowerThread implements Runnable {
	private static final SimpleDateFormat shortsimple = new SimpleDateFormat("yyyy-MM-dd");
	private static final SimpleDateFormat simple = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	public static final String CURRENTDIR = System.getProperty("user.dir") + FileHelper.getPathSeparator();
	private static final _OLTEquipRMStub oltEquipRMStub = new _OLTEquipRMStub();
	/**
	 * Device cache; getAllOlt replaces it only after a successful query with at least one row.
	 */
	private static LinkedList<OltModel> list = null;
	private List<OpticalPowerOidModel> optlist;
	private static boolean first = true;
	private static boolean breakflag = false;
	private static QuerySwitchOpticalPowerThread instance = null;

	// 只有绑定成功时才创建实例
	static{
		try{
			oltEquipRMStub.bind();
			instance = new QuerySwitchOpticalPowerThread();
		} catch(ORBException e){
			Debugger.getLogger().logExcept("OLTEquipRMStub.bind: ", e);
		}
	}

	/**
	 * Builds a map from device dn to Name; it returns null when the call throws or when no rows
	 * come back, and a repeated dn keeps the last Name read.
	 */
	public static Map<String, String> getAllOltMaps(){
		String[] fields = {"dn"/*0*/, "Name"/*1*/};
		NameComponent[] dn = OLTEquipRMInfo.getInstance().getDN();
		StrRtnRowValueListHolder records = new StrRtnRowValueListHolder();

		int result = -1;
		try{
			result = oltEquipRMStub.get(new InvokeId(),
					dn,
					new RMFilter("", ""),
					fields,
					records);
		} catch(ORBException ex){
			return null;
		} catch(Exception ex){
			return null;
		}

		int length = records.value.length;
		if(length == 0){
			return null;
		}
		Map<String, String> map = new HashMap<String, String>();
		String oltdn = null;
		String name = null;
		for(int i=0; i<length; i++){
			oltdn = records.value[i][0];
			name = records.value[i][1];
			map.put(oltdn, name);
		}
		return map;
	}
	
	
	public QuerySwitchOpticalPowerThread(){
		System.out.println("-------------QuerySwitchOpticalPowerThread");
	}
	
	public static QuerySwitchOpticalPowerThread getInstance(){
		return instance;
	}
	
	@Override
	public void run() {
		// The loop has no exit, so the thread running this never finishes on its own.
		while(true){
			// first is static, so the two-minute start-up delay happens once for all instances.
			if(first){
				try {
					Thread.sleep(1000L*60L*2L);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				first = false;
			}
			optlist = getOidModels();
			if(optlist != null && optlist.size() > 0){
				for(OpticalPowerOidModel mode : optlist){
					OpticalPowerImpl.getInstance().getPowerData(1, mode);
				}
			}
			// 360 one-minute sleeps give a six-hour wait. breakflag is checked once per minute, so
			// a reload ends the wait within about a minute. The flag is cleared so the following
			// wait runs in full.
			for(int i=0; i<360; i++){
				if(breakflag){
					breakflag = false;
					break;
				}
				try {
					Thread.sleep(1000L*60L);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}

	
	public List<OpticalPowerOidModel> getOidModels( ){
		// The device cache loads lazily on first use, and loads again while it is still empty.
		if(list == null || list.size() == 0){
			getAllOlt();
		}

		List<OpticalPowerOidModel> modelList = new ArrayList<OpticalPowerOidModel>();
		if(list != null && list.size() > 0){
			for(OltModel object : list){
				int type = object.getDeviceType();
				// The listed type codes, platform devices and virtual devices get no model. Every
				// other device gets a model with either the default OID pair or a vendor-specific
				// pair.
				if((type != 1000 && 5000 != type
						&& 750214 != type
						&& 753020 != type
						&& 199 != type
						&& 604 != type
						&& 8336 != type
						&& !DeviceType.isKynet7Plat(type)
						&& !DeviceType.isVirtualDevice(type))){
					// Each oid value holds two OIDs joined by '-'; the pair is chosen from the
					// device type, and type 913 has its own pair within its family.
					String oid = "1.3.6.1.4.1.26067.1.33.1.2.1.3-1.3.6.1.4.1.26067.1.33.1.2.1.4";
					if(DeviceType.isHirschMannDevice(type) ){
						if(type == 913 ){
							oid = "1.3.6.1.4.1.248.11.10.1.7.2.1.5-1.3.6.1.4.1.248.11.10.1.7.2.1.6";
						} else{
							oid = "1.3.6.1.4.1.248.14.1.1.13.1.34-1.3.6.1.4.1.248.14.1.1.13.1.35";
						}
					} else if(DeviceType.isWestermoDevice(type) ){
						oid = "1.3.6.1.4.1.16177.2.1.2.2.1.1.6-1.3.6.1.4.1.16177.2.1.2.2.1.1.7";
					} else if(DeviceType.isHuaweiDevice(type ) ){
						oid = "1.3.6.1.4.1.2011.5.25.31.1.1.3.1.9-1.3.6.1.4.1.2011.5.25.31.1.1.3.1.8";
					} else if(DeviceType.is3320(type)){
						oid = "1.3.6.1.4.1.3320.9.63.1.7.1.2-1.3.6.1.4.1.3320.9.63.1.7.1.3";
					}
					// Each model carries the device dn, its IP in text form and its SNMP read
					// community, which is what getPowerData receives.
					OpticalPowerOidModel model = new OpticalPowerOidModel();
					model.setDn(object.getDn());
					model.setOid(oid);
					model.setIp(object.getQxIpAddr());
					model.setCommunity(object.getSnmpGetCommunity());
					modelList.add(model);
				}
			}
		}
		return modelList;
	}

	/**
	 * 获取所有设备信息。
	 */
	public static void getAllOlt() {
		// 取出所有设备的 dn、IP、类型、读团体名
		String[] fields = { "dn", "QxIpAddr", "DeviceType", 
				            "SnmpGetCommunity" };
		// Reads dn, IP, type and read community for every OLT equipment row. It returns without
		// touching the cache on an exception, a non-zero status or zero rows.
		NameComponent[] dn = OLTEquipRMInfo.getInstance().getDN();
		StrRtnRowValueListHolder records = new StrRtnRowValueListHolder();

		int result = -1;

		try {
			result = oltEquipRMStub.get(new InvokeId(), dn, new RMFilter("", ""),
					fields, records);
			
		} catch (Exception ex) {
			Debugger.getLogger().logExcept(
					"[CheckNeStatusThd::getAllOltInfo] : get records Error",
					ex);
			return;
		}
		
		if (result != 0) {
			Debugger.getLogger().logError(
					"[CheckNeStatusThd::getAllOltInfo] : get records Error");
			return;
		}
		
		int length = records.value.length;
		if (length == 0) {
			Debugger.getLogger().logError(
					"[CheckNeStatusThd::getAllOltInfo] : 0 records ");
			return;
		}
		// 解析所有数据包
		list = new LinkedList<OltModel>();
		System.out.println("getAllOlt() length="+length);
		for (int i = 0; i < length; i++) {
			OltModel device = new OltModel();
			device.setDn(records.value[i][0]);
			// The IP column holds an unsigned integer as text and is converted to text address
			// form for SNMP use.
			device.setQxIpAddr(IpAddressConverter
					.numericToTextFormat(UInteger
							.parseUInteger(records.value[i][1])));
			device.setDeviceType(Integer.parseInt(records.value[i][2]));
			device.setSnmpGetCommunity(records.value[i][3]);
			list.add(device);
		}
	}
	/**
	 * 重新查询所有设备，并结束当前的等待
	 * 
	 * @return int
	 */
	public static int QueryAllDeviceFromDB() {
		System.out.println("-------------QuerySwitchOpticalPowerThread QueryAllDeviceFromDB");
		//首先查询数据库
		getAllOlt();
		// The flag is set after the reload, so the run loop's next one-minute check ends its wait
		// and starts a cycle on the new device list; 0 is returned in every case.
		breakflag = true;
		return 0;
	}
}
