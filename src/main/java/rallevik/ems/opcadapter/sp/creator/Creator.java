/*
 * Visitor interface over the data objects: each create overload handles one object type, and
 * objects reach it through their accept method, which picks the overload by static type.
 */
package rallevik.ems.opcadapter.sp.creator;

import rallevik.ems.opcadapter.sp.object.AlarmObject;
import rallevik.ems.opcadapter.sp.object.DeviceObject;
import rallevik.ems.opcadapter.sp.object.LineObject;
import rallevik.ems.opcadapter.sp.object.ModifyDeviceObject;

public interface Creator {
	void create(DeviceObject obj) throws Exception;
	void create(ModifyDeviceObject obj) throws Exception;
	void create(LineObject obj) throws Exception;
	void create(AlarmObject obj) throws Exception;
}
