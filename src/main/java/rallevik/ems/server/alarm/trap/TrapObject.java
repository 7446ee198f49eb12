/*
 * Holds one parsed trap definition that TrapFactory matches and AlarmDealThread reads. The
 * accessors are plain and do no checks.
 */
package rallevik.ems.server.alarm.trap;

/**
 * One trap definition of TrapCfg.xml: the varbind OIDs it matches (in order) and how its alarm is read.
 */
public class TrapObject
{
    /** Varbind OIDs in document order; position i is compared with varbind i. */
    public String[] oids;

    /**
     * This is the varbind position whose OID's last component gives the port number. It is kept as
     * text and parsed after trimming, so it must hold an integer.
     */
    private String index;
    /**
     * The slot number is kept as text and is parsed and narrowed to byte when the alarm is built.
     */
    private String slot;
    /**
     * This is the varbind position whose trimmed value is compared with exceptionValue to tell a
     * clear from a new alarm. A position out of range never clears.
     */
    private String status;
    private int alarmType;
    private int alarmLevel;
    /**
     * The OID prefix searched when parseAlarmType is 1. The first varbind that starts with it
     * supplies the type.
     */
    private String alarmTypeOid;
    private String alarmLevelOid;
    /**
     * A value of 1 reads the type from the trap. Any other value uses alarmType.
     */
    private int parseAlarmType;
    private int parseAlarmLevel;
    private String exceptionValue;
    private int trapLength;
    /**
     * This offset is added to the port number taken from the OID.
     */
    private int encodeIndex;

    public String getIndex()
    {
        return index;
    }

    public void setIndex(String index)
    {
        this.index = index;
    }

    public String getSlot()
    {
        return slot;
    }

    public void setSlot(String slot)
    {
        this.slot = slot;
    }

    public String getStatus()
    {
        return status;
    }

    public void setStatus(String status)
    {
        this.status = status;
    }

    public int getAlarmType()
    {
        return alarmType;
    }

    public void setAlarmType(int alarmType)
    {
        this.alarmType = alarmType;
    }

    public int getAlarmLevel()
    {
        return alarmLevel;
    }

    public void setAlarmLevel(int alarmLevel)
    {
        this.alarmLevel = alarmLevel;
    }

    public String getAlarmTypeOid()
    {
        return alarmTypeOid;
    }

    public void setAlarmTypeOid(String alarmTypeOid)
    {
        this.alarmTypeOid = alarmTypeOid;
    }

    public String getAlarmLevelOid()
    {
        return alarmLevelOid;
    }

    public void setAlarmLevelOid(String alarmLevelOid)
    {
        this.alarmLevelOid = alarmLevelOid;
    }

    public int getParseAlarmType()
    {
        return parseAlarmType;
    }

    public void setParseAlarmType(int parseAlarmType)
    {
        this.parseAlarmType = parseAlarmType;
    }

    public int getParseAlarmLevel()
    {
        return parseAlarmLevel;
    }

    public void setParseAlarmLevel(int parseAlarmLevel)
    {
        this.parseAlarmLevel = parseAlarmLevel;
    }

    public String getExceptionValue()
    {
        return exceptionValue;
    }

    public void setExceptionValue(String exceptionValue)
    {
        this.exceptionValue = exceptionValue;
    }

    public int getTrapLength()
    {
        return trapLength;
    }

    public void setTrapLength(int trapLength)
    {
        this.trapLength = trapLength;
    }

    public int getEncodeIndex()
    {
        return encodeIndex;
    }

    public void setEncodeIndex(int encodeIndex)
    {
        this.encodeIndex = encodeIndex;
    }
}
