/*
 * Declares one parse overload per message struct type. Each struct's accept calls parse on itself,
 * so the struct's own class picks which overload runs.
 */
package rallevik.ems.opcadapter.sp.parser;

import rallevik.ems.opcadapter.sp.struct.AlarmDataStruct;
import rallevik.ems.opcadapter.sp.struct.DeviceDataStruct;
import rallevik.ems.opcadapter.sp.struct.LineDataStruct;
import rallevik.ems.opcadapter.sp.struct.ModifyDeviceDataStruct;

public interface Parser
{
    public void parse(DeviceDataStruct data) throws Exception;
    public void parse(ModifyDeviceDataStruct data) throws Exception;
    public void parse(LineDataStruct data) throws Exception;
    public void parse(AlarmDataStruct data) throws Exception;
}
