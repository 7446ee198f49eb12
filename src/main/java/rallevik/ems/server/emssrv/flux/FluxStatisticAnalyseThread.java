/*
 * Background thread that samples the interface counters of every OLT over SNMP, turns two
 * consecutive samples into kbit/s rates and stores them in the portflux table through
 * MyiBoxDBHelper. The first time, run waits 60 s. Each cycle then calls getAllDevices, hands the
 * devices to queryDevices, inserts the returned list, sleeps 15 minutes and purges the performance
 * files from three months back. queryDevices keeps each port's previous sample in the static
 * lastPortFluxMap, so a port yields a rate only from its second sample on. When a cycle yields
 * nothing, run waits 30 s and samples once more.
 */
package rallevik.ems.server.emssrv.flux;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import rallevik.ems.common.idlmap.InvokeId;
import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.idlmap.RMFilter;
import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.common.idlmap.StrNameValueType_ListHolder;
import rallevik.ems.common.idlmap.StrRtnRowValueListHolder;
import rallevik.ems.common.idlmap._SnmpAdapterStub;
import rallevik.ems.common.rminfo.install.olt.OLTEquipRMInfo;
import rallevik.ems.common.utility.DNHelper;
import rallevik.ems.server.common.snmp.SnmpInterface;
import rallevik.ems.server.dbagent.backup.DataBackupManager;
import rallevik.ems.server.emssrv.install.olt.OLTEquipRM_i;

public class FluxStatisticAnalyseThread extends Thread 
{
	/**
	 * In milliseconds; the first-run delay is six of these (60 s) and the pause between cycles is
	 * ninety (900 s).
	 */
	private static final int waitInterval = 10000;
	/**
	 * When true, the next loop iteration sleeps 60 s before sampling and then resets it; static,
	 * so it is shared by every instance.
	 */
	private static boolean first = true;
	/**
	 * Keyed "oltId-ifIndex", for example "14-3". It holds each port's latest sample across cycles;
	 * this class only puts entries into it.
	 */
	private static Map<String, PortFluxEntity> lastPortFluxMap;//上一次采集流量数据
	
	static
	{
		lastPortFluxMap = new HashMap<String, PortFluxEntity>();
	}

	/**
	 * Setting it true makes run sleep another 60 s at the top of its next cycle.
	 */
	public static void setFirst(boolean first)
	{
		FluxStatisticAnalyseThread.first = first;
	}

	/**
	 * Returns null when no port produced a rate; that covers the first pass after startup, a null
	 * devices array and any exception outside the per-device try.
	 */
	private LinkedList<PortFluxEntity> queryDevices(Device[] devices)
	{
		try
		{
			LinkedList<PortFluxEntity> list = new LinkedList<PortFluxEntity>();
			boolean kylandflag = true;
			for(int i=0; i<devices.length; i++)
			{
				// Per-device try: an SNMP or parse failure drops the remaining rows of that device
				// only, and the loop moves on to the next device.
				try
				{
				StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
				int result = -1;
				// 这些设备类型使用SNMP v1采集
				if (devices[i].getOltDeviceType() == 393227
						|| devices[i].getOltDeviceType() == 3840
						|| devices[i].getOltDeviceType() == 2000
						|| devices[i].getOltDeviceType() == 6596
						|| devices[i].getOltDeviceType() == 5000
						) {
					_SnmpAdapterStub snmp = SnmpInterface.getSnmp();
					result= snmp.snmpV1GetBulk(
							devices[i].getId(),
							Device.RMID, 
							new StrNameValueType(new String[0], new String[0]), 
							Device.fieldNames, 10, 
							getData);
				}else if(devices[i].getOltDeviceType() == 999
						|| devices[i].getOltDeviceType() == 1000
						|| devices[i].getOltDeviceType() == 1001 
						|| devices[i].getOltDeviceType() == 1002
						|| devices[i].getOltDeviceType() == 1003
						|| devices[i].getOltDeviceType() == 1004
						|| devices[i].getOltDeviceType() == 1005
						){
					//不采集
					continue;
				}else {// 其他设备走普通通道
					_SnmpAdapterStub snmp = SnmpInterface.getSnmp();
					result = snmp.snmpGetBulk(
							devices[i].getId(),
							Device.RMID, 
							new StrNameValueType(new String[0], new String[0]), 
							Device.fieldNames, 10, 
							getData);
				}
				StrNameValueType[] data = getData.value;
				Date now = new Date();
				
				// Only a result of 0 counts as success; any other value leaves getData unread for
				// this device.
				if(result == 0)
				{
					for(int j=0; j<data.length; j++)
					{
						// Values follow Device.fieldNames order; position 9 is ifType, and only
						// rows whose ifType is "6" are kept.
						String type = data[j].values[9];

						if(type.equals("6"))//以太网类型端口
						{
							// Keeps ifIndex values up to 100 or from 1000000 up; an ifIndex of 101
							// through 999999 is skipped.
							if(!(Integer.parseInt(data[j].values[0]) <=100 
									|| Integer.parseInt(data[j].values[0]) >= 1000000))
								continue;
							PortFluxEntity portFlux = new PortFluxEntity();
							portFlux.setOltid(devices[i].getId());
							portFlux.setIfindex(Integer.parseInt(data[j].values[0]));
							PortFluxEntity lastportFlux = lastPortFluxMap.get(devices[i].getId() + "-" 
									+ Integer.parseInt(data[j].values[0]));
							long newinoctets = Long.valueOf(data[j].values[1]);
							long newoutoctets = Long.valueOf(data[j].values[5]);
							
							long newinerrors = Long.valueOf(data[j].values[4]);
							long newouterrors = Long.valueOf(data[j].values[8]);
							
							portFlux.setIfinoctets(newinoctets);
							portFlux.setIfinerrors(newinerrors);
							portFlux.setIfoutoctets(newoutoctets);
							portFlux.setIfouterrors(newouterrors);
							
							portFlux.setCollecttime(now.getTime());
							// On the first sighting of a port the sample only seeds the map and is
							// not added to the list.
							if(lastportFlux != null)
							{
								long lastinoctets = lastportFlux.getIfinoctets();
								long lasttime = lastportFlux.getCollecttime();
								// Whole seconds. If two samples fall in the same second this is 0,
								// and the speed division throws, dropping this device's remaining
								// samples through the per-device catch.
								long timevalue = (now.getTime() - lasttime)/1000;
								long dtinvalue = 0;
								// A counter that went backwards is treated as a 32-bit wrap: last
								// 4294967000 and new 200 give 295 + 200 = 495.
								if(newinoctets < lastinoctets)
								{//说明进行了一次循环
									dtinvalue = 4294967295L - lastinoctets + newinoctets;
								}
								else
								{
									dtinvalue = newinoctets - lastinoctets;
								}
								// Bytes times 8, divided by 1000 and by the seconds, gives kbit/s:
								// 15000000 bytes over 300 s gives 120000000 / 300000 = 400.
								long inspeed = (8*dtinvalue)/(1000*timevalue);
								portFlux.setInspeed(inspeed);
								
								long lastoutoctets = lastportFlux.getIfoutoctets();
								long dtoutvalue = 0;
								if(newoutoctets < lastoutoctets)
								{//说明进行了一次循环
									dtoutvalue = 4294967295L - lastoutoctets + newoutoctets;
								}
								else
								{
									dtoutvalue = newoutoctets - lastoutoctets;
								}
								long outspeed = (8*dtoutvalue)/(1000*timevalue);
								portFlux.setOutspeed(outspeed);
								list.add(portFlux);
							}
							// Stored after the rate is computed, and also on a first sighting, so
							// the next cycle always has a base for this port.
							lastPortFluxMap.put(devices[i].getId() + "-" 
									+ Integer.parseInt(data[j].values[0]), portFlux);		
						}
					}
				}
				}
				catch(Exception ex)
				{
					ex.printStackTrace();
				}
			}
			int size = list.size();
			if(size <= 0)
				return null;
			return list;
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		return null;
	}

	@Override
	public void run()
	{
		while(true)
		{
			if(first)
			{
				try
				{
					Thread.sleep(FluxStatisticAnalyseThread.waitInterval*6);
				}
				catch(InterruptedException e)
				{
					e.printStackTrace();
				}	
				first = false;
			
			}
			try
			{
				// If getAllDevices throws, the catch below absorbs it and the cycle still goes on
				// to the wait and the purge.
				Device[] devices = getAllDevices();
				LinkedList<PortFluxEntity> list = queryDevices(devices);
				if(list != null)
				{
					long begin = System.currentTimeMillis();
					// init() is called before each insert; timing covers only the insert and is
					// printed to stdout.
					MyiBoxDBHelper.getInstance().init();
					MyiBoxDBHelper.getInstance().InsertMulti("portflux", list);
					double sec = (System.currentTimeMillis() - begin)/1000.0;
					System.out.println("1Multi Insert Elapsed " + MyiBoxDBHelper.helper.getDou(sec) + "s");
				}
				else
				{
					// After startup the first pass only seeds the map, so this second pass 30 s
					// later is what yields the first rates.
					try
					{
						Thread.sleep(30000);
					}
					catch(InterruptedException e)
					{
						e.printStackTrace();
					}
					list = queryDevices(devices);	
					if(list != null)
					{
						long begin = System.currentTimeMillis();
						MyiBoxDBHelper.getInstance().init();
						MyiBoxDBHelper.getInstance().InsertMulti("portflux", list);
						double sec = (System.currentTimeMillis() - begin)/1000.0;
						System.out.println("2Multi Insert Elapsed " + MyiBoxDBHelper.helper.getDou(sec) + "s");
						
					}
					
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			
			// Sleeps 90 steps of 10 s, 15 minutes in all; an interrupt is only printed and the
			// remaining steps still run.
			for (int i=0; i<90; i++) {
				try {
					Thread.sleep(waitInterval);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			
			// Runs after every cycle, whether or not anything was inserted.
			checkandDeletePerfData();	
		}
	}
	
	/**
	 * 清理三个月前的性能数据文件
	 */
	private void checkandDeletePerfData() {
		// Goes three months back with Calendar, which rolls the year: from month 2 it lands on
		// month 11 of the previous year, and only that year and month are passed to
		// deletePerfDataFiles.
		Date now = new Date();
		Calendar c = Calendar.getInstance();
		c.setTime(now);
		c.add(Calendar.MONTH, -3);
		Date ym = c.getTime();
		String mon = shortsimple.format(ym);
		String[] monarray = mon.split("-");
		int year = Integer.valueOf(monarray[0]);
		int month = Integer.valueOf(monarray[1]);
		DataBackupManager.deletePerfDataFiles(year, month);
	}
	
	/**
	 * Formatter used only by checkandDeletePerfData, whose split on "-" relies on the year-month
	 * order of this pattern.
	 */
	private final static SimpleDateFormat shortsimple = new SimpleDateFormat(
	"yyyy-MM-dd");

	/**
	 * Returns null when the equipment query fails or has no rows; queryDevices then hits the null
	 * array and returns null.
	 */
	private Device[] getAllDevices() 
		throws Exception 
	{
		String[] fields = {"dn", "QxIpAddr", "DeviceType"};
		NameComponent[] dn = OLTEquipRMInfo.getInstance().getDN();
		StrRtnRowValueListHolder records = new StrRtnRowValueListHolder();
		int result = OLTEquipRM_i.getInstance().get(
			new InvokeId(), dn, 
			new RMFilter("", ""), 
			fields, records);

		if (result != 0)
			return null;

		int length = records.value.length;
		if (length == 0)
			return null;

		Device[] devices = new Device[length];
		for (int i = 0; i < length; i++) {
			// Record columns follow the order of fields: 0 is dn, 1 is QxIpAddr and 2 is
			// DeviceType.
			int deviceType = Integer.parseInt(records.value[i][2]);
			dn = DNHelper.stringToDN(records.value[i][0]);
			// The OLT id is the kind of the last DN component, parsed as an int; a non-numeric
			// kind throws and aborts the whole device list.
			int oltId = Integer.parseInt(dn[dn.length - 1].kind);
			long ip = Long.valueOf(records.value[i][1]);
			devices[i] = new Device(oltId, ip);
			devices[i].setOltDeviceType(deviceType);
		}

		return devices;
	}
}
