/*
 * Finds answering addresses in a range by asking the server to ping them, and is meant to run on
 * its own thread. The range is stored as longs converted through IpAddressConver. run pings a
 * single address directly, sends a range of up to 30 addresses as one group call, and sends a
 * longer range as consecutive groups of 30. Each address reported back goes into the shared
 * instance's ipSet and is posted to AutoTopoProcessPanel, and flag is set to the range size once
 * run ends.
 */
package rallevik.ems.gui.view.top.autoTopo;

import java.util.Date;
import java.util.HashSet;

import rallevik.ems.common.idlmap.InvokeId;
import rallevik.ems.common.idlmap.ServerPingGroup_Info;
import rallevik.ems.common.idlmap.ServerPingGroup_Info_ListHolder;
import rallevik.ems.gui.common.utility.InvokeIDHelper;

public class RallevikPingThread implements Runnable {
	private int timeout = 2;

	/**
	 * Access goes through synchronized methods, and duplicates collapse; getIpSet hands out this
	 * same set object rather than a copy.
	 */
	private HashSet ipSet = new HashSet();
	private int flag = 0;
	private int per = 10;
	private long maxLongIp;
	private String stringStartIp;
	private String stringEndIp;

	private long longStartIp;
	private long longEndIp;
	public static RallevikPingThread instance;
	/**
	 * Lazily creates one shared instance under the class lock. The two arguments are not used, so
	 * the range comes only from setIp or the two-argument constructor.
	 */
	public synchronized static RallevikPingThread getInstance(String strStartIp,String strEndIp) {
		if (instance == null)
			instance = new RallevikPingThread();
		return instance;
	}

	/**
	 * Overwrites the range that the next run will scan, so the shared instance can be reused.
	 */
	public void setIp(String startIp, String endIp) {
		stringStartIp = startIp;
		stringEndIp = endIp;
		longStartIp = IpAddressConver.getLongIpByStr(stringStartIp);
		longEndIp = IpAddressConver.getLongIpByStr(stringEndIp);
	}
	private synchronized void increaseFlag() {
		flag++;
	}

	public synchronized int getFlag() {
		return flag;
	}

	private synchronized void addToIpSet(String strIp) {
		ipSet.add(strIp);
	}

	public synchronized HashSet getIpSet() {
		return ipSet;
	}

	public RallevikPingThread() {
		
	}

	public RallevikPingThread(String startIp, String endIp) {
		stringStartIp = startIp;
		stringEndIp = endIp;
		longStartIp = IpAddressConver.getLongIpByStr(stringStartIp);
		longEndIp = IpAddressConver.getLongIpByStr(stringEndIp);
	}

	@Override
	public void run() {
		
		try {
			// Equal ends mean a single address, which the else branch pings on its own.
			if (longStartIp != longEndIp) {
				if ((longEndIp - longStartIp + 1) > 30) {
					// ping large ranges in groups of 30 addresses
					String strlIp1, strlIp2;
					long lstartip, lendip;
					lstartip = longStartIp;
					// For example, 1..100 as longs pings 1-30, 31-60, 61-90 and then 91-100,
					// because the last end is clamped to longEndIp. For 1..31 the second chunk
					// starts and ends at 31, so the single-address branch below pings it alone.
					lendip = longStartIp + 29;
					// One invoke ID is shared by every call in this scan.
					InvokeId invokeId = InvokeIDHelper.createInvokeId(); 
					while (lendip <= longEndIp) {
						// A chunk whose ends meet is pinged on its own, and the scan stops there.
						if (lstartip == lendip) {
							String strIp = IpAddressConver.getStrIpByLong(lstartip);
							int result = DesAutotopBasic.AutotopServerPing(invokeId, strIp, 1000);
				        	if(result==0){
				        		instance.addToIpSet(strIp);
				        		AutoTopoProcessPanel.getInstance().setFoundIpTable(new Date().toLocaleString()+"     "+"Find device:"+"  "+strIp);
				        	}
							break;
						} 
						strlIp1 = IpAddressConver.getStrIpByLong(lstartip);
						strlIp2 = IpAddressConver.getStrIpByLong(lendip);
						ServerPingGroup_Info_ListHolder getAckData =new ServerPingGroup_Info_ListHolder();
						int result = DesAutotopBasic.AutotopServerPingGroup(invokeId,strlIp1,strlIp2,1000,getAckData);
			        	// A nonzero status skips the chunk without notice, and the scan moves on
			        	// to the next one.
			        	if(result==0){
			        		ServerPingGroup_Info[] array = getAckData.value;
			        		if(array.length > 0 ){
			        			for(int i =0;i<array.length;i++){
			        				ServerPingGroup_Info as = array[i];
			        				instance.addToIpSet(as.ip);
			        				AutoTopoProcessPanel.getInstance().setFoundIpTable(new Date().toLocaleString()+"     "+"Find device:"+"  "+as.ip);
			        			}
			        		}
			        	}
						
						// The chunk that reached longEndIp ends the loop here; lendip is also
						// moved past longEndIp, which would fail the while test as well.
						if (lendip == longEndIp) {
							lendip++;
							break;
						}
						lstartip = lstartip + 30;
						if((lstartip+29) <= longEndIp){
							lendip = lstartip+29;
						}else{
							lendip = longEndIp;
						}
						try {
							// Spaces consecutive group calls at least 100 ms apart.
							Thread.sleep(100);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						
					
					}
				} else {
					
					String strIp1 = IpAddressConver.getStrIpByLong(longStartIp);
					String strIp2 = IpAddressConver.getStrIpByLong(longEndIp);
					InvokeId invokeId = InvokeIDHelper.createInvokeId(); 
					ServerPingGroup_Info_ListHolder getAckData =new ServerPingGroup_Info_ListHolder();
					int result = DesAutotopBasic.AutotopServerPingGroup(invokeId,strIp1,strIp2,1000,getAckData);
		        	if(result==0){
		        		ServerPingGroup_Info[] array = getAckData.value;
		        		if(array.length > 0 ){
		        			for(int i =0;i<array.length;i++){
		        				ServerPingGroup_Info as = array[i];
		        				instance.addToIpSet(as.ip);
		        				AutoTopoProcessPanel.getInstance().setFoundIpTable(new Date().toLocaleString()+"     "+"Find device:"+"  "+as.ip);
		        			}
		        		} 
		        	}
					
				}
			}else{ 
				InvokeId invokeId = InvokeIDHelper.createInvokeId(); 
				String strIp = IpAddressConver.getStrIpByLong(longStartIp);
				int result = DesAutotopBasic.AutotopServerPing(invokeId, strIp, 1000);
	        	if(result==0){
	        		instance.addToIpSet(strIp);
	        		AutoTopoProcessPanel.getInstance().setFoundIpTable(new Date().toLocaleString()+"     "+"Find device:"+"  "+strIp);
	        	}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			
			// Runs whether or not the scan threw, so flag ends as the number of addresses in the
			// range, for example 100 for 1..100, not the number found. It is written directly on
			// the shared instance, bypassing increaseFlag.
			instance.flag = (int)(longEndIp - longStartIp + 1);
		}
	}
}
