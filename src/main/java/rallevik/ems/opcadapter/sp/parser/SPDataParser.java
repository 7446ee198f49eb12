/*
 * Turns the text body of each message struct into a domain object and passes it to the
 * ElementCreator singleton through that object's accept. Each parse overload pulls fields from the
 * body with getInfo, which returns the trimmed text between a key and a later marker, so the body
 * must hold its keys in the order the end markers expect. The class keeps no state besides the
 * single shared instance that getInstance creates on first use.
 */
package rallevik.ems.opcadapter.sp.parser;

import rallevik.ems.opcadapter.sp.common.Util;
import rallevik.ems.opcadapter.sp.creator.ElementCreator;
import rallevik.ems.opcadapter.sp.object.AlarmObject;
import rallevik.ems.opcadapter.sp.object.DeviceObject;
import rallevik.ems.opcadapter.sp.object.LineObject;
import rallevik.ems.opcadapter.sp.object.ModifyDeviceObject;
import rallevik.ems.opcadapter.sp.struct.AlarmDataStruct;
import rallevik.ems.opcadapter.sp.struct.DeviceDataStruct;
import rallevik.ems.opcadapter.sp.struct.LineDataStruct;
import rallevik.ems.opcadapter.sp.struct.ModifyDeviceDataStruct;

public class SPDataParser implements Parser
{
    private SPDataParser()
    {
    }

    /**
     * Created lazily; getInstance is synchronized, so concurrent first calls still build only one
     * instance.
     */
    private static SPDataParser instance = null;

    public synchronized static Parser
	getInstance()
    {
        if(instance == null)
          instance = new SPDataParser();
        return instance;
    }

    public
    void parse(DeviceDataStruct data) throws Exception
    {
        String deviceInfo = data.getBody();
        // Example: a body of "SubName=A,chName=B,remote=..." gives subName "A" and chName "B".
        String subName = getInfo(deviceInfo, "SubName=", ",chName");
        String chName = getInfo(deviceInfo, "chName=", ",remote");
        String devAddr = getInfo(deviceInfo, "devAddr=", ",softVer");
        int id = Util.getUniqueOltId();
        String ipAddr = Util.getUniqueIPAddr();
        // Joined with no separator: "A" and "B" give "AB".
        String name = subName + chName;
        int deviceType = 2032;
        String subnetIdList = Util.getSubnetIdList(data.getSourceAddr());
        DeviceObject device = new DeviceObject(
            id,
            ipAddr,
            devAddr,
            subName,
            name,
            deviceType,
            subnetIdList);
        device.accept(ElementCreator.getInstance());
    }

    public
    void parse(ModifyDeviceDataStruct data) throws Exception
    {
        String modifyInfo = data.getBody();
        String oldName = getInfo(modifyInfo, "oldEntityName=", ",newEntityName");
        // No end marker, so the new name runs to the end of the body.
        String newName = getInfo(modifyInfo, "newEntityName=");
        ModifyDeviceObject modifyDeviceObject = new ModifyDeviceObject(
            oldName,
            newName);
        modifyDeviceObject.accept(ElementCreator.getInstance());
    }

    public
    void parse(LineDataStruct data) throws Exception
    {
        String lineInfo = data.getBody();
        String localAddr = getInfo(lineInfo, "devAddr=", ",devAddrA");
        String beginAddr = getInfo(lineInfo, "devAddrA=", ",devAddrB");
        String endAddr = getInfo(lineInfo, "devAddrB=");
        System.out.println(localAddr);
        System.out.println(beginAddr);
        System.out.println(endAddr);
        LineObject line = new LineObject(localAddr, beginAddr, endAddr);
        line.accept(ElementCreator.getInstance());
    }

    public
    void parse(AlarmDataStruct data) throws Exception
    {
        String alarmInfo = data.getBody();
        String devName = getInfo(alarmInfo, "devName=", ",alarmType");
        // A non-numeric value throws NumberFormatException, which goes to the caller, as every
        // failure here does.
        int alarmType = Integer.parseInt(getInfo(alarmInfo, "alarmType=", ",portId"));
        // Byte.parseByte only accepts -128 to 127; larger values throw.
        byte alarmState = Byte.parseByte(getInfo(alarmInfo, "alarmState="));
        // For this type the alarm updates the subnet by device name and the method returns before
        // the oltId lookup and port parsing. A state of 1 passes false and any other state passes
        // true.
        if (alarmType == 0x1964)
        {
            if (alarmState == 1)
            {
                Util.refreshSubnetAlarm(devName, false);
            }
            else
            {
                Util.refreshSubnetAlarm(devName, true);
            }
            return;
        }
        int oltId = Util.getOltId(devName);
        int portId = Integer.parseInt(getInfo(alarmInfo, "portId=", ",alarmState"));
        // The added constant is 0x02020100 (33686784), which puts the bytes 2, 2 and 1 above the
        // low byte. Example: port 3 becomes 33686787. This only stays in the low byte while the
        // parsed port is below 256.
        portId += 16777216 * 2 + 65536 * 2 + 256;
        // Seconds since the epoch, truncated to int.
        int genTime = (int) (System.currentTimeMillis() / 1000);
        // Types 32769 through 32778 become port alarms that carry the adjusted portId. 0xE005 and
        // 100 become device alarms with port 0. Any other type is dropped without output.
        if ((alarmType >= 32769) && (alarmType <= 32778))
        {
            AlarmObject alarm = new AlarmObject(oltId,
                (byte) 1,
                portId,
                alarmType,
                (byte) 2,
                alarmState,
                genTime);
            alarm.accept(ElementCreator.getInstance());
        }
        else if (alarmType == 0xE005)
        {
            AlarmObject alarm = new AlarmObject(oltId,
                (byte) 0,
                0,
                alarmType,
                (byte) 1,
                alarmState,
                genTime);
            alarm.accept(ElementCreator.getInstance());
        }
        else if (alarmType == 100)
        {
            AlarmObject alarm = new AlarmObject(oltId,
                (byte) 0,
                0,
                alarmType,
                (byte) 1,
                alarmState,
                genTime);
            alarm.accept(ElementCreator.getInstance());
        }
    }

    /**
     * Both indexOf calls search from the start of the string, so the end marker's first occurrence
     * must come after the key. A missing end marker gives -1 and substring throws. Example:
     * "devAddr=5,softVer=1" with "devAddr=" and ",softVer" gives begin 8 and end 9, so the result
     * is "5".
     */
    private String
	getInfo(String deviceInfo, String beginStr, String endStr) throws Exception
    {
        int beginIndex = deviceInfo.indexOf(beginStr) + beginStr.length();
        int endIndex = deviceInfo.indexOf(endStr);
        return deviceInfo.substring(beginIndex, endIndex).trim();
    }

    /**
     * Used for the last field, which runs from after the key to the end of the body.
     */
    private String
	getInfo(String deviceInfo, String beginStr) throws Exception
    {
        int beginIndex = deviceInfo.indexOf(beginStr) + beginStr.length();
        int endIndex = deviceInfo.length();
        return deviceInfo.substring(beginIndex, endIndex).trim();
    }
}
