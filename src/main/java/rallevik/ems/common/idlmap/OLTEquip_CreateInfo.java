/*
 * Carries the eleven values passed to createOLTEquip and converts them to and from the ORB byte
 * stream; the dispatcher's operation 6 reads one from each such request. Decode and encode walk
 * the fields in one fixed order, mixing ORB strings and ORB longs.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.commons.utility.io.BufInputStream;
import com.rallevik.commons.utility.io.BufOutputStream;
import com.rallevik.imtp.shared.orb.type.ORBLong;
import com.rallevik.imtp.shared.orb.type.ORBString;
import com.rallevik.imtp.shared.orb.type.ORBType;

public class OLTEquip_CreateInfo implements ORBType {
    public String name;
    public int deviceType;
    public String startTime;
    public String description;
    public int qxIpAddr;
    public int qxIpMask;
    public int snmpPort;
    public String hWVersion;
    public String subnetIdList;
    public String qxMacAddr;
    public String EquipmentId;

    /**
     * Leaves strings null and ints 0, so the instance can serve as an empty target for decode.
     */
    public OLTEquip_CreateInfo() {
    }

    /**
     * Argument order matches the wire order used by decode and encode.
     */
    public OLTEquip_CreateInfo(String _name, int _deviceType,
                               String _startTime, String _description,
                               int _qxIpAddr,int _qxIpMask, int _snmpPort,
                               String _hWVersion, String _subnetIdList,
                               String _qxMacAddr, String _EquipmentId) {
        this.name = _name;
        this.deviceType = _deviceType;
        this.startTime = _startTime;
        this.description = _description;
        this.qxIpAddr = _qxIpAddr;
        this.qxIpMask = _qxIpMask;
        this.snmpPort = _snmpPort;
        this.hWVersion = _hWVersion;
        this.subnetIdList = _subnetIdList;
        this.qxMacAddr = _qxMacAddr;
        this.EquipmentId = _EquipmentId;
    }

    public String getTypeName() {
        return "OLTEquip_CreateInfo";
    }

    /**
     * Reads seven strings and four ints in exactly the order encode writes them; adding, removing
     * or reordering a field needs the same change in encode and at every peer, or every later
     * field shifts.
     */
    public void decode(BufInputStream dataInput) {
        this.name = ORBString._decode(dataInput);
        this.deviceType = ORBLong._decode(dataInput);
        this.startTime = ORBString._decode(dataInput);
        this.description = ORBString._decode(dataInput);
        this.qxIpAddr = ORBLong._decode(dataInput);
        this.qxIpMask = ORBLong._decode(dataInput);
        this.snmpPort = ORBLong._decode(dataInput);
        this.hWVersion = ORBString._decode(dataInput);
        this.subnetIdList = ORBString._decode(dataInput);
        this.qxMacAddr = ORBString._decode(dataInput);
        this.EquipmentId = ORBString._decode(dataInput);
    }

    /**
     * Writes each int as an ORB long and each string as an ORB string, in the same sequence decode
     * reads them.
     */
    public void encode(BufOutputStream out) {
        ORBString._encode(out, this.name);
        ORBLong._encode(out, this.deviceType);
        ORBString._encode(out, this.startTime);
        ORBString._encode(out, this.description);
        ORBLong._encode(out, this.qxIpAddr);
        ORBLong._encode(out, this.qxIpMask);
        ORBLong._encode(out, this.snmpPort);
        ORBString._encode(out, this.hWVersion);
        ORBString._encode(out, this.subnetIdList);
        ORBString._encode(out, this.qxMacAddr);
        ORBString._encode(out, this.EquipmentId);
    }

}
