/*
 * Wire record of a monitored process's status. decode reads and encode writes the fields in one
 * fixed order: two ORB longs, processStarus and isSystemErr, then eight ORB strings from startTime
 * to cpuUsage. Both sides of a connection depend on that order, so a field added to or moved in
 * one method must be changed identically in the other. Times, memory and CPU figures are carried
 * as strings and are not parsed here.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.commons.utility.io.BufInputStream;
import com.rallevik.commons.utility.io.BufOutputStream;
import com.rallevik.imtp.shared.orb.type.ORBLong;
import com.rallevik.imtp.shared.orb.type.ORBString;
import com.rallevik.imtp.shared.orb.type.ORBType;

public class ProcessInfo implements ORBType {
    public ProcessInfo() {
    }

    /**
     * Copies each argument into the matching field, with no validation.
     */
    public ProcessInfo(int _processStarus, int _isSystemErr, String _startTime, String _stopTime, String _processName, String _className, String _hostName, String _hostIP, String _memoryUsed, String _cpuUsage) {
        super();
        this.processStarus = _processStarus;
        this.isSystemErr = _isSystemErr;
        this.startTime = _startTime;
        this.stopTime = _stopTime;
        this.processName = _processName;
        this.className = _className;
        this.hostName = _hostName;
        this.hostIP = _hostIP;
        this.memoryUsed = _memoryUsed;
        this.cpuUsage = _cpuUsage;
    }

    /**
     * Returns the fixed type name "ProcessInfo" that this record reports to the ORB type layer.
     */
    public String getTypeName() {
        return "ProcessInfo";
    }

    // attributes
    public int processStarus;

    public int isSystemErr;

    public String startTime;

    public String stopTime;

    public String processName;

    public String className;

    public String hostName;

    public String hostIP;

    public String memoryUsed;

    public String cpuUsage;

    /**
     * Reads each field in the order encode writes them, so a record written by encode is read back
     * unchanged.
     */
    public void decode(BufInputStream dataInput) {
        processStarus = ORBLong._decode(dataInput);
        isSystemErr = ORBLong._decode(dataInput);
        startTime = ORBString._decode(dataInput);
        stopTime = ORBString._decode(dataInput);
        processName = ORBString._decode(dataInput);
        className = ORBString._decode(dataInput);
        hostName = ORBString._decode(dataInput);
        hostIP = ORBString._decode(dataInput);
        memoryUsed = ORBString._decode(dataInput);
        cpuUsage = ORBString._decode(dataInput);
    }

    /**
     * Strings are passed to ORBString._encode exactly as stored, including any null.
     */
    public void encode(BufOutputStream out) {
        ORBLong._encode(out, processStarus);
        ORBLong._encode(out, isSystemErr);
        ORBString._encode(out, startTime);
        ORBString._encode(out, stopTime);
        ORBString._encode(out, processName);
        ORBString._encode(out, className);
        ORBString._encode(out, hostName);
        ORBString._encode(out, hostIP);
        ORBString._encode(out, memoryUsed);
        ORBString._encode(out, cpuUsage);
    }
}
