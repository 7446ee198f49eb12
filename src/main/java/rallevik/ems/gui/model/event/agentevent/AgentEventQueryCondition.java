/*
 * Collects optional search criteria for agent event log records and turns them into an RMFilter
 * for the event log resource. Each filter field except the time bounds uses -1 to mean unset.
 * getCondition always bounds genTime, then ANDs in an equality term for each set field and sorts
 * by genTime descending.
 */
package rallevik.ems.gui.model.event.agentevent;

import com.rallevik.commons.utility.db.DBFilter;
import com.rallevik.commons.utility.db.RelationType;

import rallevik.ems.common.idlmap.RMFilter;
import rallevik.ems.common.utility.PhyPortIdHelper;

public class AgentEventQueryCondition {

    private int eventcode = -1;

    /**
     * Used only when the single eventcode is left at -1. A non-empty array then matches any of its
     * codes.
     */
    private int[] eventcodeArray = null;

    private int deviceId = -1;

    private byte slotId = -1;

    private short portType = -1;

    private short portId = -1;

    private int onuId = -1;

    /**
     * startTime and endTime are always applied as an inclusive genTime range. If they are left
     * unset, that range is 0 to 0.
     */
    private int startTime;

    private int endTime;

    public void setEventCode(int type) {
        eventcode = type;
    }

    public void setEventCode(int[] eventcodearray) {
        eventcodeArray = eventcodearray;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public void setSlotId(byte slotId) {
        this.slotId = slotId;
    }

    public void setOnuId(int onuId) {
        this.onuId = onuId;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public void setPortType(short portType) {
        this.portType = portType;
    }

    public void setPortId(short portId) {
        this.portId = portId;
    }

    public int getEventCode() {
        return eventcode;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public int getSlotId() {
        return slotId;
    }

    public int getStartTime() {
        return startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public RMFilter getCondition() {
        deviceId = getDeviceId();
        slotId = (byte) getSlotId();
        eventcode = getEventCode();
        DBFilter fil = new DBFilter("genTime", getStartTime(),
            RelationType.NOTLESSTHAN);
        DBFilter tep = new DBFilter("genTime", getEndTime(),
            RelationType.NOTMORETHAN);

        // The bounds combine as genTime >= startTime AND genTime <= endTime. For example, 100 and
        // 200 match records with genTime from 100 to 200 inclusive.
        fil = new DBFilter(fil, tep, RelationType.AND);

        if (deviceId != -1) {
            tep = new DBFilter("deviceId", deviceId, RelationType.EQUAL);
            fil = new DBFilter(fil, tep, RelationType.AND);
        }
        if (slotId != -1) {
            tep = new DBFilter("SlotId", slotId, RelationType.EQUAL);
            fil = new DBFilter(fil, tep, RelationType.AND);
        }
        // With an ONU id set, the port is matched by Portid alone and portType is ignored.
        // Otherwise, port filtering needs both portType and portId.
        if (onuId != -1) {
            if (portId != -1) {
                tep = new DBFilter("Portid", portId, RelationType.EQUAL);
                fil = new DBFilter(fil, tep, RelationType.AND);
            }
        }
        else {
            if (portType != -1 && portId != -1) {
                // When the helper maps portType to 1, a record matches on either its PortType or
                // its Portid. Any other result filters on PortType only, and portId is not used.
                if (PhyPortIdHelper.dePortTypeFromWorkType(portType) == 1) {
                    DBFilter ftep = new DBFilter("PortType", portType,
                        RelationType.EQUAL);
                    tep = new DBFilter("Portid", portId, RelationType.EQUAL);
                    ftep = new DBFilter(ftep, tep, RelationType.OR);
                    fil = new DBFilter(fil, ftep, RelationType.AND);
                }
                else {
                    tep = new DBFilter("PortType", portType, RelationType.EQUAL);
                    fil = new DBFilter(fil, tep, RelationType.AND);
                }
            }
        }
        // A single event code takes priority over eventcodeArray. For the array {5, 7} the chain
        // is ((eventId = 0 OR eventCode = 5) OR eventCode = 7), ANDed onto the filter built so
        // far.
        if (eventcode != -1) {
            tep = new DBFilter("eventCode", eventcode, RelationType.EQUAL);
            fil = new DBFilter(fil, tep, RelationType.AND);
        }
        else {
            if (eventcodeArray != null && eventcodeArray.length != 0) {
                // seed term for the OR chain over the event codes
                DBFilter ftep = new DBFilter("eventId", 0L, RelationType.EQUAL);
                for (int m = 0; m < eventcodeArray.length; m++) {
                    tep = new DBFilter("eventCode", eventcodeArray[m],
                        RelationType.EQUAL);
                    ftep = new DBFilter(ftep, tep, RelationType.OR);
                }
                fil = new DBFilter(fil, ftep, RelationType.AND);
            }
        }
        // The DBFilter tree is turned into SQL text here, and rows are requested newest first.
        return new RMFilter(fil.getSqlFilter(), "genTime desc");
    }
}
