/*
 * Discovers the ring ports of network devices over SNMP and records them in RingPortStore. It can
 * scan every OLT at once, or refresh a single device reported through the DeviceAlivePOA servant
 * interface. A full scan first reads the OLT list from the equipment record manager, through a
 * stub bound once when the class loads. It then issues bulk SNMP gets per device and stores each
 * nonzero port. The single-device path clears that device's stored ports before refilling them,
 * while the full scan only adds ports.
 */
package rallevik.ems.server.alarm;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.lang.UInteger;
import com.rallevik.imtp.shared.orb.error.ORBException;

import rallevik.ems.common.idlmap.DeviceAlivePOA;
import rallevik.ems.common.idlmap.InvokeId;
import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.idlmap.RMFilter;
import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.common.idlmap.StrNameValueType_ListHolder;
import rallevik.ems.common.idlmap.StrRtnRowValueListHolder;
import rallevik.ems.common.idlmap._OLTEquipRMStub;
import rallevik.ems.common.macro.RingPortStore;
import rallevik.ems.common.rminfo.install.olt.OLTEquipRMInfo;
import rallevik.ems.common.utility.DNHelper;
import rallevik.ems.qxadapter.data.OltObject;
import rallevik.ems.server.common.snmp.SnmpInterface;

/** 查询设备环端口并保存到RingPortStore
 */


public class SearchAllRingPort_i extends DeviceAlivePOA {

    /**
     * Private so that the eagerly created instance below is the only one; callers go through
     * getInstance().
     */
    private SearchAllRingPort_i() {}

    private static SearchAllRingPort_i instance = new SearchAllRingPort_i();

    public static SearchAllRingPort_i getInstance() {
        return instance;
    }

    /**
     * Replaced on every searchAllRingPort call; the single-device path does not read it.
     */
    private static OltObject[] olts = null;
    private static final _OLTEquipRMStub oltEquipRMStub = new _OLTEquipRMStub();


    static {
        // 初始化
        try {
            // Bound once when the class loads; a bind failure is only logged, and class loading
            // continues with this stub.
            oltEquipRMStub.bind();
        }
        catch (ORBException ex) {
            Debugger.getLogger().logExcept(
                    "OLTEquipRMStub.bind: ", ex);
        }
    }

    /**
     * Column positions below follow the fields array, so reordering it means changing every index
     * in the loop. An exception, a nonzero result or zero rows each yield an empty array, which
     * makes searchAllRingPort store nothing.
     */
    private OltObject[] getAllOltInfo() {
        final String[] fields = new String[] {
                "dn", "AutoLogFlag", "OpState", "QxIpAddr", "QxTCPPort", "DeviceType"
                ,"SnmpGetCommunity"
                ,"SnmpSetCommunity"
            };
        NameComponent[] dn = OLTEquipRMInfo.getInstance().getDN();
        StrRtnRowValueListHolder records = new StrRtnRowValueListHolder();
        int result;

        try {
          result = oltEquipRMStub.get(new InvokeId(), dn, new RMFilter(
            "DeviceType!=1000", ""), fields, records);
        }
        catch (Exception e) {
          Debugger.getLogger().logExcept(
            "[CheckNeStatusThd::getAllOltInfo] : get records Error", e);
          return new OltObject[0];
        }
        if (result != 0) {
          Debugger.getLogger().logError(
            "[CheckNeStatusThd::getAllOltInfo] : get records Error");
          return new OltObject[0];
        }
        
        int length=records.value.length;
        if(0==length)
        {
        	Debugger.getLogger().logError("[CheckNeStatusThd::getAllOltInfo] : 0 records ");
        	return new OltObject[0];
        }

        OltObject[] ret = new OltObject[length];
        for(int i=0;i<length;i++)
        {
        	ret[i] = new OltObject();
	        dn = DNHelper.stringToDN(records.value[i][0]);
	        // The device id is the kind of the last DN component. A non-numeric kind, like any
	        // other unparsable column, throws NumberFormatException out of this method, because
	        // the loop is outside the try.
	        ret[i].id = Integer.parseInt(dn[dn.length - 1].kind);
	        ret[i].ipAddr = UInteger.parseUInteger(records.value[i][3]);
	        ret[i].snmpPort = Integer.parseInt(records.value[i][4]);
	        // Column 2 is OpState, stored here as the login-fail reason.
	        ret[i].setLoginFailReason(Short.parseShort(records.value[i][2]));
	        ret[i].setSnmpGetCommunity(records.value[i][6]);
	        ret[i].setSnmpSetCommunity(records.value[i][7]);
        }
        
        Debugger.getLogger().logError("[CheckNeStatusThd::getAllOltInfo] : ok ");
        return ret;
    }

    public void searchAllRingPort()
    {
    	olts=getAllOltInfo();
    	
    	StrNameValueType_ListHolder getBulkData=new StrNameValueType_ListHolder();
    	int result=0;
        try {
        	// One try wraps the whole loop, so an exception from any device ends the scan for
        	// every device after it.
        	for(int i=0;i<olts.length;i++)
        	{
	        	result = SnmpInterface.getSnmp().snmpGetBulk(olts[i].id,
	        							   0x0A,
	        							   new StrNameValueType(new String[0], new String[0]),
	        							   new String[] {"kylandDTRingCfgRingPort1", "kylandDTRingCfgRingPort2"},
	        							   10, getBulkData);
	        	// On a nonzero result or an empty reply, the query is retried with a fresh holder
	        	// using 0x2F and the Drp port pair. The device is skipped if that second query
	        	// also fails.
	        	if (result != 0 ||getBulkData==null || getBulkData.value.length<=0)
			     {
	        		getBulkData=new StrNameValueType_ListHolder();
	        		result = SnmpInterface.getSnmp().snmpGetBulk(olts[i].id,
												   0x2F,
												   new StrNameValueType(new String[0], new String[0]),
												   new String[] {"kylandDrpPort1", "kylandDrpPort2"},
												   10, getBulkData);
		        	if (result != 0 ||getBulkData==null || getBulkData.value.length<=0)
				     {
		        		continue;
				     }
			     }
        		
        		// Each row carries two port values. Port 1 is stored unless it is "0"; port 2
        		// unless it is "0" or equal to port 1. So a row ("3","3") stores 3 once, and a row
        		// ("0","5") stores only 5.
        		for(int j=0;j<getBulkData.value.length;j++)
    			{
        			if(!getBulkData.value[j].values[0].equals("0"))
        			{
        				RingPortStore.getInstance().putRingPort(olts[i].id,getBulkData.value[j].values[0]);
        			}
        			if(!getBulkData.value[j].values[1].equals("0") &&
        			   !getBulkData.value[j].values[1].equals(getBulkData.value[j].values[0]))
        			{
        				RingPortStore.getInstance().putRingPort(olts[i].id,getBulkData.value[j].values[1]);
        			}
    			}
        	}
        }
        catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * 通过上报的设备ID，获取该设备的环端口
     * @param DeviceID int
     */
    public void searchOneDeviceRingPort(int DeviceID) {
        // Only the 0x0A query is tried here, with no 0x2F fallback. The device's stored ports are
        // cleared only after a successful non-empty reply, so a failed query keeps the previous
        // entries.
        StrNameValueType_ListHolder getBulkData = new StrNameValueType_ListHolder();
        int result = 0;
        try { 
            	result = SnmpInterface.getSnmp().snmpGetBulk(DeviceID,
                            0x0A,
                            new StrNameValueType(new String[0], new String[0]),
                            new String[] {"kylandDTRingCfgRingPort1", "kylandDTRingCfgRingPort2"},
                            10, getBulkData);
                if (result == 0 &&getBulkData!=null && getBulkData.value.length>0) 
                {
                	RingPortStore.getInstance().clearOneDeviceRingPort(DeviceID);
        			for(int j=0;j<getBulkData.value.length;j++)
        			{
	        			if(!getBulkData.value[j].values[0].equals("0"))
	        			{
	        				RingPortStore.getInstance().putRingPort(DeviceID,getBulkData.value[j].values[0]);
	        			}
        			
	        			if(!getBulkData.value[j].values[1].equals("0")&&
	        			   !getBulkData.value[j].values[1].equals(getBulkData.value[j].values[0]))
	        			{
	        				RingPortStore.getInstance().putRingPort(DeviceID,getBulkData.value[j].values[1]);
	        			}
        			  
        			}
        		}
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    
 //=====================接口========================================== 
    public int SendDeviceID(int DeviceID) {
        // Returns 0 whatever the outcome, since searchOneDeviceRingPort catches its own
        // exceptions.
        searchOneDeviceRingPort(DeviceID);
        return 0;
    }
}
