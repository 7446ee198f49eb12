/*
 * Plain holder for one OLT's id, IP address and device type; FluxStatisticAnalyseThread builds
 * these from the equipment records and sends RMID and fieldNames with every SNMP bulk request.
 */
package rallevik.ems.server.emssrv.flux;

public class Device
{
    private int oltId;
    private int oltDeviceType;//olt设备类型
    private long ipAddr;
    public static final int RMID = 39;
    /**
     * The order matters, because the returned values are read by position: 0 ifIndex, 1
     * ifInOctets, 4 ifInErrors, 5 ifOutOctets, 8 ifOutErrors and 9 ifType.
     */
    public static final String[] fieldNames = { "ifIndex", "ifInOctets", 
    		"ifInUcastPkts", "ifInNUcastPkts", "ifInErrors", "ifOutOctets", 
    		"ifOutUcastPkts", "ifOutNUcastPkts", "ifOutErrors", "ifType" };

    public Device(int oltId, long ipAddr)
    {
        this.oltId = oltId;
        this.ipAddr = ipAddr;
    }
    public int getId()
    {
        return oltId;
    }
	public int getOltDeviceType() {
		return oltDeviceType;
	}
	public void setOltDeviceType(int oltDeviceType) {
		this.oltDeviceType = oltDeviceType;
	}
}
