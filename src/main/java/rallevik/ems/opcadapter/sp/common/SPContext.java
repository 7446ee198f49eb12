/*
 * Holds paired text markers for cutting field values out of comma-separated "key=value" text: each
 * B_ constant is the "key=" that starts a value and each E_ constant is the ",nextKey" that ends
 * it. B_SUBNAME, B_NEIGHBORB, B_DEVICENAME-free? no; B_NEIGHBORB, B_ALARMSTATE, B_NEWENTITY and
 * B_SUBNAME have no end marker here.
 */
package rallevik.ems.opcadapter.sp.common;

public interface SPContext {
	
	String B_SUBNAME = "SubName=";
	
	String B_CHNAME = "chName=";

	String E_CHNAME = ",remote";
	
	String B_CHSERIAL = "chName=";

	String E_CHSERIAL = ",chMac";

	String B_CHMAC = "chMac=";

	String E_CHMAC = ",devKindID";

	String B_KIND = "devKindID=";

	String E_KIND = ",devAddr";

	String B_ADDR = "devAddr=";

	String E_ADDR = ",softVer";

	String B_LOCAL_DEVICE = "devAddr=";

	String E_LOCAL_DEVICE = ",devAddrA";

	String B_NEIGHBORA = "devAddrA=";

	String E_NEIGHBORA = ",devAddrB";

	String B_NEIGHBORB = "devAddrB=";

	String B_DEVICENAME = "devName=";

	String E_DEVICENAME = ",alarmType";
	
	String B_ALARMTYPE = "alarmType=";

	String E_ALARMTYPE = ",portId";
	
	String B_PORTID = "portId=";
	
	String E_PORTID = ",alarmState";
	
	String B_ALARMSTATE = "alarmState=";

	String B_OLDENTITY = "oldEntityName=";

	String E_OLDENTITY = ",newEntityName";

	String B_NEWENTITY = "newEntityName=";
}
