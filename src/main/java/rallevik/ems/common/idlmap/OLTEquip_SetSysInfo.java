package rallevik.ems.common.idlmap;

import com.rallevik.commons.utility.io.BufInputStream;
import com.rallevik.commons.utility.io.BufOutputStream;
import com.rallevik.imtp.shared.orb.type.ORBType;

/**
 * class-Type ORBStream
 * Note: All members MUST be public.
 * */
public class OLTEquip_SetSysInfo implements ORBType {

    /**	EMS专用-设备 名称	0~31字节	*/
    public String name;

    /**	EMS专用-设备 启动时间	0~31字节	*/
    public String startTime;

    /**	EMS专用-设备 说明	0~255字节	*/
    public String description;

    /**	EMS专用-设备 物理位置	0~255字节	*/
    public String location;

    /**	EMS专用-设备 联系方式	0~255字节	*/
    public String contactWay;

    /**	EMS专用-设备 硬件版本号	0~255字节	*/
    public String hWVersion;

    /**	EMS专用-设备 管理地址	*/
    public int ipAddress;

    /**	EMS专用-设备 子网掩码	*/
    public int ipMask;

    /**	EMS专用-设备 SNMP端口号	*/
    public int snmpPort;

    /**	EMS专用-设备 SNMP GETCommunity	0~255字节	*/
    public String snmpGetCommunity;

    /**	EMS专用-设备 SNMP SETCommunity	0~255字节	*/
    public String snmpSetCommunity;

    /**	YK1200设备类型，就是机柜类型和槽位数	*/
    public int deviceType;

    /**	设备区域网络号，0xFFFFFFFFFFFFFFFF表示未应用	*/
    public String qxMacAddr;

    /**
     * Default constructor.
     */
    public OLTEquip_SetSysInfo() {
    }

    /**
     * Constructor.
     * 
     *    @param _name 
     *    EMS专用-设备 名称	0~31字节
     * 
     *    @param _startTime 
     *    EMS专用-设备 启动时间	0~31字节
     * 
     *    @param _description 
     *    EMS专用-设备 说明	0~255字节
     * 
     *    @param _location 
     *    EMS专用-设备 物理位置	0~255字节
     * 
     *    @param _contactWay 
     *    EMS专用-设备 联系方式	0~255字节
     * 
     *    @param _hWVersion 
     *    EMS专用-设备 硬件版本号	0~255字节
     * 
     *    @param _ipAddress 
     *    EMS专用-设备 管理地址
     * 
     *    @param _ipMask 
     *    EMS专用-设备 子网掩码
     * 
     *    @param _snmpPort 
     *    EMS专用-设备 SNMP端口号
     * 
     *    @param _snmpGetCommunity 
     *    EMS专用-设备 SNMP GETCommunity	0~255字节
     * 
     *    @param _snmpSetCommunity 
     *    EMS专用-设备 SNMP SETCommunity	0~255字节
     * 
     *    @param _deviceType 
     *    YK1200设备类型，就是机柜类型和槽位数
     * 
     *    @param _qxMacAddr 
     *    设备区域网络号，0xFFFFFFFFFFFFFFFF表示未应用
     */
    public OLTEquip_SetSysInfo(
            String _name
            , String _startTime
            , String _description
            , String _location
            , String _contactWay
            , String _hWVersion
            , int _ipAddress
            , int _ipMask
            , int _snmpPort
            , String _snmpGetCommunity
            , String _snmpSetCommunity
            , int _deviceType
            , String _qxMacAddr) {
        // Every argument is stored as passed, including null strings; the byte limits noted on the
        // fields are not checked here.
        this.name = _name;
        this.startTime = _startTime;
        this.description = _description;
        this.location = _location;
        this.contactWay = _contactWay;
        this.hWVersion = _hWVersion;
        this.ipAddress = _ipAddress;
        this.ipMask = _ipMask;
        this.snmpPort = _snmpPort;
        this.snmpGetCommunity = _snmpGetCommunity;
        this.snmpSetCommunity = _snmpSetCommunity;
        this.deviceType = _deviceType;
        this.qxMacAddr = _qxMacAddr;
    }

    /**
     * This method returns the IDL module name of this type.
     */
    public String getTypeName() {
        // The name is a literal rather than taken from the Java class name, so keep it as it
        // stands when renaming the class.
        return "OLTEquip_SetSysInfo";
    }  // end of getTypeName

    /**
     * This method creates from the corresponding TCP stream.
     */
    public void decode(BufInputStream dataInput) {
        // Fields are read positionally, in exactly the order encode writes them. Reordering,
        // adding or dropping one here without the same change in encode and on the peer shifts
        // every later field.
        this.name = com.rallevik.imtp.shared.orb.type.ORBString
                ._decode(dataInput);
        this.startTime = com.rallevik.imtp.shared.orb.type.ORBString
                ._decode(dataInput);
        this.description = com.rallevik.imtp.shared.orb.type.ORBString
                ._decode(dataInput);
        this.location = com.rallevik.imtp.shared.orb.type.ORBString
                ._decode(dataInput);
        this.contactWay = com.rallevik.imtp.shared.orb.type.ORBString
                ._decode(dataInput);
        this.hWVersion = com.rallevik.imtp.shared.orb.type.ORBString
                ._decode(dataInput);
        // ipAddress, ipMask, snmpPort and deviceType all use the ORBLong codec. Decode and encode
        // must use the same codec for each field, or the stream goes out of step.
        this.ipAddress = com.rallevik.imtp.shared.orb.type.ORBLong
                ._decode(dataInput);
        this.ipMask = com.rallevik.imtp.shared.orb.type.ORBLong
                ._decode(dataInput);
        this.snmpPort = com.rallevik.imtp.shared.orb.type.ORBLong
                ._decode(dataInput);
        this.snmpGetCommunity = com.rallevik.imtp.shared.orb.type.ORBString
                ._decode(dataInput);
        this.snmpSetCommunity = com.rallevik.imtp.shared.orb.type.ORBString
                ._decode(dataInput);
        this.deviceType = com.rallevik.imtp.shared.orb.type.ORBLong
                ._decode(dataInput);
        this.qxMacAddr = com.rallevik.imtp.shared.orb.type.ORBString
                ._decode(dataInput);
    }  // end of decode

    /**
     * This method convert to the corresponding TCP stream.
     */
    public void encode(BufOutputStream out) {
        // Write order mirrors decode field for field, so keep the two lists in step. Strings are
        // written as they are, with no trimming to the noted lengths.
        com.rallevik.imtp.shared.orb.type.ORBString._encode(out, name);
        com.rallevik.imtp.shared.orb.type.ORBString._encode(out, startTime);
        com.rallevik.imtp.shared.orb.type.ORBString._encode(out, description);
        com.rallevik.imtp.shared.orb.type.ORBString._encode(out, location);
        com.rallevik.imtp.shared.orb.type.ORBString._encode(out, contactWay);
        com.rallevik.imtp.shared.orb.type.ORBString._encode(out, hWVersion);
        // The address and mask are sent as plain ints. This code applies no byte-order or format
        // conversion to them.
        com.rallevik.imtp.shared.orb.type.ORBLong._encode(out, ipAddress);
        com.rallevik.imtp.shared.orb.type.ORBLong._encode(out, ipMask);
        com.rallevik.imtp.shared.orb.type.ORBLong._encode(out, snmpPort);
        com.rallevik.imtp.shared.orb.type.ORBString._encode(out, snmpGetCommunity);
        com.rallevik.imtp.shared.orb.type.ORBString._encode(out, snmpSetCommunity);
        com.rallevik.imtp.shared.orb.type.ORBLong._encode(out, deviceType);
        com.rallevik.imtp.shared.orb.type.ORBString._encode(out, qxMacAddr);
    }  // end of encode
} // end of OLTEquip_SetSysInfo
