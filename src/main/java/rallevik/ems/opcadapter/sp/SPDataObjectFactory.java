/*
 * Chooses the struct class for one received message from its head code and passes on the head,
 * length, body and sender address. TCPClient calls it for every message it parses and queues the
 * result.
 */
package rallevik.ems.opcadapter.sp;

import rallevik.ems.opcadapter.sp.struct.AlarmDataStruct;
import rallevik.ems.opcadapter.sp.struct.DeviceDataStruct;
import rallevik.ems.opcadapter.sp.struct.LineDataStruct;
import rallevik.ems.opcadapter.sp.struct.ModifyDeviceDataStruct;
import rallevik.ems.opcadapter.sp.struct.SPDataStruct;

public class SPDataObjectFactory {

	/**
	 * Head codes are matched with equals against the trimmed head text, so an extra character or
	 * padding in the head fails to match.
	 */
	public static String newDevice = "2606710";

	public static String modifyDeviceNet = "2606750";

	public static String modifyDeviceEntity = "2606740";

	public static String newLine = "2606720";

	public static String newAlarm = "2606730";

	public static SPDataStruct getDataStruct(String messHead, int messLength, String messBody, String sourceAddr) throws Exception {

		if(messHead.equals(newDevice)) {
			return new DeviceDataStruct(messHead, messLength, messBody,sourceAddr);
		} else if(messHead.equals(modifyDeviceNet) || messHead.equals(modifyDeviceEntity)) {
			return new ModifyDeviceDataStruct(messHead, messLength, messBody, sourceAddr);
		} else if(messHead.equals(newLine)) {
			return new LineDataStruct(messHead, messLength, messBody,sourceAddr);
		} else if(messHead.equals(newAlarm)) {
			return new AlarmDataStruct(messHead, messLength, messBody,sourceAddr);
		}

		// An unrecognised head yields null, and TCPClient puts that null on MessRcvQueue as it
		// stands.
		return null;
	}
}
