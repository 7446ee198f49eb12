/*
 * Describes one OLT network element: id, numeric IP, SNMP port and communities, device type, login
 * state and link flags. Login state rests on loginFailReason, where zero means logged in. At class
 * load, a static block binds one shared equipment stub and reads the link-test period from
 * QxCfgInfo, so QxCfgInfo.loadDatas must run before this class is first used or the default period
 * is kept.
 */
package rallevik.ems.qxadapter.data;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.net.IpAddressConverter;
import com.rallevik.imtp.shared.orb.error.ORBException;

import rallevik.ems.common.idlmap._OLTEquipRMStub;

public class OltObject implements Cloneable {
    public int id;

    /**
     * IPv4 address in numeric form; toString turns it into text through IpAddressConverter.
     */
    public int ipAddr;

    public long addrType;

    public int snmpPort;

    private long loginTime;

    private String snmpGetCommunity;

    private String snmpSetCommunity;

    private int deviceType;

    private int alarmOnNumber;

    public boolean isDevicelink = true;
    public boolean isDeviceSnmplink = true;
    public int flag = 0;
    public boolean recordRingSyn = true;//用于记录OLT同步状态

    public void setLoginTime(long loginTime) {
        this.loginTime = loginTime;
    }

    public long getLoginTime() {
        return loginTime;
    }

    public String toString() {
        StringBuffer str = new StringBuffer();
        str.append("[NeId=").append(id);
        str.append(", devicetype="+getDeviceType());
        // The address is stored as an int and shown here in text form.
        str.append(", IP=" + IpAddressConverter.numericToTextFormat(ipAddr));
        str.append(", Port=").append(snmpPort);
        str.append(", snmpGetCommunity=").append(snmpGetCommunity);
        str.append(", snmpSetCommunity=").append(snmpSetCommunity);
        str.append(", deviceType=").append(deviceType);
        str.append("]");
        return str.toString();
    }


    /**
     * One stub shared by every OltObject, bound once in the static block below.
     */
    private static final _OLTEquipRMStub oltEquipRMStub = new _OLTEquipRMStub();

    /**
     * Starts nonzero, so a new object counts as not logged in until setLogined or
     * setLoginFailReason(0).
     */
    private int loginFailReason = 3008;

    private static final long testLinkTime;

    static {
        try {
            // A bind failure is only logged; class loading goes on with an unbound stub.
            oltEquipRMStub.bind();
        } catch (ORBException ex) {
            Debugger.getLogger().logExcept("[NeInfo.bind]", ex);
        }
        // Copied once at class load, so later changes in QxCfgInfo do not reach it.
        testLinkTime = QxCfgInfo.getTestLinkTime();
    }


    public void setLoginFailReason(int reason) {
        this.loginFailReason = reason;
    }

    public void setIpAddr(int ipAddr) {
        this.ipAddr = ipAddr;
    }

    public void setSnmpPort(int snmpPort) {
        this.snmpPort = snmpPort;
    }

    public void setSnmpGetCommunity(String snmpGetCommunity) {
        this.snmpGetCommunity = snmpGetCommunity;
    }

    public void setSnmpSetCommunity(String snmpSetCommunity) {
        this.snmpSetCommunity = snmpSetCommunity;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setAlarmOnNumber(int alarmOnNumber) {
        this.alarmOnNumber = alarmOnNumber;
    }

    public int getLoginFailReason() {
        return loginFailReason;
    }

    public int getIpAddr() {
        return ipAddr;
    }

    public int getSnmpPort() {
        return snmpPort;
    }

    public String getSnmpSetCommunity() {
        return snmpSetCommunity;
    }

    public String getSnmpGetCommunity() {
        return snmpGetCommunity;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public int getAlarmOnNumber() {
        return alarmOnNumber;
    }

    /**
     * Same test as isLogined: true only when the fail reason is zero.
     */
    public boolean bLogin() {
        return loginFailReason == 0;
    }

    public void setLogined() {
        loginFailReason = 0;
    }

    public boolean isLogined() {
        return this.loginFailReason == 0;
    }

    /**
     * Builds a fresh object and copies id, address, port, both communities, device type and login
     * time; the other fields take their initial values, so the copy reports not logged in.
     */
    public Object clone() {
        OltObject obj = new OltObject();
        obj.setIpAddr(getIpAddr());
        obj.setLoginTime(getLoginTime());
        obj.setSnmpGetCommunity(getSnmpGetCommunity());
        obj.setSnmpSetCommunity(getSnmpSetCommunity());
        obj.setSnmpPort(this.snmpPort);
        obj.setDeviceType(this.getDeviceType());
        obj.id = this.id;
        return obj;
    }

    public boolean equals(Object obj) {
        // Two objects match on id alone, whatever their other fields hold.
        if (this.id == ((OltObject) obj).id)
          return true;
        else
          return false;
    }


    /**
     * Code for an IP address type.
     */
    public static final short ADDRESSTYPE_IP = 1;

}
