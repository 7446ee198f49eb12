/*
 * Handles OPC command messages taken from CommandQueue. process maps the message's resource-model
 * id (bRMid) to an SNMP object class, then doCommonCommand dispatches on the action id to get,
 * set, create or delete. Each branch either calls the shared SNMP stub or reads in-memory object
 * stores, and builds its reply with getAckInfo. Message bodies are comma-separated name=value
 * text: getNV parses them into parallel arrays, and get replies are rebuilt as records joined by
 * ';'. A reply goes to MsgSndQueue only when the request's bOption equals OPCCommand_NeedAck.
 */
package rallevik.ems.opcadapter.threadpool;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.lang.StringHelper;
import com.rallevik.protocol.snmp.AbstractSnmpObject;
import com.rallevik.protocol.snmp.AbstractSnmpTable;

import rallevik.ems.common.db.HandleException;
import rallevik.ems.common.idlmap.InvokeId;
import rallevik.ems.common.idlmap.OPCInfoHead;
import rallevik.ems.common.idlmap.OPCInfoStruct;
import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.common.idlmap.StrNameValueType_ListHolder;
import rallevik.ems.common.idlmap._SNMPBasicStub;
import rallevik.ems.common.template.DeviceTypeHelper;
import rallevik.ems.opcadapter.MsgSndQueue;
import rallevik.ems.opcadapter.threadpool.data.DesLineObject;
import rallevik.ems.opcadapter.threadpool.data.DesOltObject;
import rallevik.ems.opcadapter.threadpool.data.DesSubnetObject;
import rallevik.ems.opcadapter.threadpool.data.GetManageObjectArray;
import rallevik.ems.opcadapter.threadpool.data.QueryAlarms;
import rallevik.ems.qxadapter.snmp.RallevikRMId;
import rallevik.ems.server.alarm.object.OpcAlarmObject;

class CommandProcessor implements DataProcessorItf {

	public CommandProcessor() {

	}

	public static final int OPCCommand_GET = 1;
	public static final int OPCCommand_SET = 2;
	public static final int OPCCommand_CREATE = 3;
	public static final int OPCCommand_DELETE = 4;
	public static final int OPCCommand_NeedAck = 1;

	/**
	 * One static stub is shared by every thread that runs process, and bind is called once when
	 * the class is initialized, before the singleton exists.
	 */
	private static _SNMPBasicStub stub = new _SNMPBasicStub();
	private static CommandProcessor instance;
	static {
		stub.bind();
		instance = new CommandProcessor();
	}

	public static CommandProcessor getInstance() {
		return instance;
	}

	/**
	 * Delegates to CommandQueue, so worker threads drain the same pool that
	 * CommandQueue.addCommand fills.
	 */
	public Object receiveOneData() {
		return CommandQueue.getInstance()._receiveOneData();
	}

	public int getDataSize() {
		return CommandQueue.getInstance()._size();
	}

	public void process(Object obj) {

		if (!(obj instanceof OPCInfoStruct)) {
			Debugger.getLogger().logError("[OPCCommandProcessor] : data type is unsuitable. -" + obj.getClass());
		}

		OPCInfoStruct command = (OPCInfoStruct) obj;
		command.msgHead.logDetail();
		OPCInfoStruct ack = null;
		AbstractSnmpObject rm = null;
		// Ids 24, 100, 101 and 102 leave rm null; doGetBulk answers them from memory.
		switch (command.msgHead.bRMid) {
		// alarms and virtual objects are served without an SNMP object
		case 24:
		case 102:
		case 101:
		case 100:
			break;
		default:
			// Any other id is mapped to a class name through RallevikRMId. An unknown id or a
			// missing class drops the command with no reply.
			String className = RallevikRMId.getMibClassName(command.msgHead.bRMid);
			if (className == null) {
				Debugger.getLogger().logError("[OPCCommandProcessor] : rmId[" + command.msgHead.bRMid + "] not defined in RallevikRMId.xml");
				return;
			}

			try {
				// A fresh instance per command supplies the field list, index fields and field
				// types used when building requests and formatting replies.
				rm = (AbstractSnmpObject) Class.forName(className).newInstance();
			} catch (ClassNotFoundException ex) {
				Debugger.getLogger().logError(
						"[OPCCommandProcessor] : rmId[" + command.msgHead.bRMid + "] className[" + className
								+ "] class not fount");
				return;
			} catch (IllegalAccessException ex) {
				Debugger.getLogger().logExcept("", ex);
			} catch (InstantiationException ex) {
				Debugger.getLogger().logExcept("", ex);
			}
			break;
		}
		Debugger.getLogger().logDebug("info: " + new String(command.msgBody));

		ack = doCommonCommand(command, rm);

		// ack is null for action ids outside 1–4, so those commands never get a reply, even when
		// bOption is 1.
		if (ack != null && command.msgHead.bOption == OPCCommand_NeedAck) {
			MsgSndQueue.putMsg(ack);
		}
	}

	private OPCInfoStruct doCommonCommand(OPCInfoStruct command, AbstractSnmpObject rm) {
		OPCInfoStruct ack = null;
		switch (command.msgHead.bActionId) {
		case OPCCommand_GET:
			ack = doGetBulk(command, rm);
			break;
		case OPCCommand_SET:
			ack = doSet(command, rm);
			break;
		case OPCCommand_CREATE:
			ack = doCreate(command, rm);
			break;
		case OPCCommand_DELETE:
			ack = doDelete(command, rm);
			break;
		default:
			break;
		}
		return ack;
	}

	private OPCInfoStruct doGetBulk(OPCInfoStruct command, AbstractSnmpObject rm) {
		OPCInfoStruct opcis;
		// For GET, ids 3, 1 and 4 restrict the fetched fields to fixed lists from
		// GetManageObjectArray, and id 1 also uses the doSnmpGetBulk1 formatting. Any other id
		// passes null, so all fields of rm are requested.
		switch (command.msgHead.bRMid) {
		case 24:
			String[] temp = GetManageObjectArray.getInstance().getAlarmString();
			opcis = doGetAlarmsFromMemory(command, rm, temp);
			return opcis;

		case 100:
			// Object lists for ids 100, 101 and 102 are sent back as the stored text with result
			// 0.
			String buf = DesOltObject.getInstance().getALLOltObject();

			printLog("获取所有设备：" + buf);

			return getAckInfo(command, 0, buf.getBytes());
		case 102:
			buf = DesSubnetObject.getInstance().getAllSubnetObject();

			printLog("获取所有子网：" + buf);

			return getAckInfo(command, 0, buf.getBytes());
		case 101:
			buf = DesLineObject.getInstance().getAllLineObject();

			printLog("获取所有连线：" + buf);

			return getAckInfo(command, 0, buf.getBytes());
		case 3:
			temp = GetManageObjectArray.getInstance().getBasePortInfoString();
			opcis = doSnmpGetBulk(command, rm, temp);
			return opcis;
		case 1:
			temp = GetManageObjectArray.getInstance().getDriverObjectString();
			opcis = doSnmpGetBulk1(command, rm, temp);
			return opcis;
		case 4:
			temp = GetManageObjectArray.getInstance().getPortStatString();
			opcis = doSnmpGetBulk(command, rm, temp);
			return opcis;
		default:
			temp = null;
			opcis = doSnmpGetBulk(command, rm, temp);
			return opcis;
		}

	}

	/**
	 * Fetches current alarms using the filter "OltId=<dwDstAddr>" and writes each alarm as one
	 * record of comma-separated name=value pairs. On HandleException the reply carries the
	 * exception's error code and an empty body.
	 */
	public OPCInfoStruct doGetAlarmsFromMemory(OPCInfoStruct command, AbstractSnmpObject rm, String[] temp) {
		StringBuffer buf = new StringBuffer();
		OpcAlarmObject[] alarmObjects = null;
		try {
			alarmObjects = QueryAlarms.getInstance().getCurAlarm("OltId=" + command.msgHead.dwDstAddr);
		} catch (HandleException e) {

			Debugger.getLogger().logError("Qeury Olt=" + command.msgHead.dwDstAddr + " Alarm" + e);
			// The error code is also written into the request head, cast to short.
			command.msgHead.wResult = (short) e.getErrorCode();
			return getAckInfo(command, e.getErrorCode(), buf.toString().getBytes());
		}

		for (int i = 0; i < alarmObjects.length; i++) {
			buf.append("rallevikAlarmDeviceId").append('=').append(command.msgHead.dwDstAddr);
			buf.append(',');
			buf.append("rallevikAlarmPortID =");
			buf.append(alarmObjects[i].getPortId() + ",");
			buf.append("rallevikAlarmType =");
			buf.append(alarmObjects[i].getAlarmType() + ",");
			buf.append("rallevikAlarmState =");
			buf.append(alarmObjects[i].getAlarmState() + ",");
			buf.append("rallevikAlarmGrade =");
			buf.append(alarmObjects[i].getAlarmLevel() + ",");
			buf.append("rallevikAlarmClrClause =");
			buf.append(alarmObjects[i].getReasonForClear() + ",");
			buf.append("rallevikAlarmTime =" + alarmObjects[i].getGenTime());
			// A separator is added only between records, so the body never ends in ';'. With zero
			// alarms the body is empty and the result is 0.
			if (i != alarmObjects.length - 1)
				buf.append(';');
		}
		Debugger.getLogger().logError("Qeury Olt=" + command.msgHead.dwDstAddr + " Alarm:" + buf.toString());

		return getAckInfo(command, 0, buf.toString().getBytes());

	}

	/**
	 * Same as doSnmpGetBulk, except rallevikDevType is replaced by the hex of the device type's
	 * English name and rallevikDevName is sent unchanged.
	 */
	public OPCInfoStruct doSnmpGetBulk1(OPCInfoStruct command, AbstractSnmpObject rm, String[] temp) {
		StrNameValueType data = getNV(command.msgBody);
		StrNameValueType_ListHolder getAckData = new StrNameValueType_ListHolder();
		StringBuffer buf = new StringBuffer();

		int result = -1;

		// The fixed field list is sent as given; rm is still needed below for field-type lookup.
		result = stub
				.snmpGetBulk(new InvokeId(), command.msgHead.dwDstAddr, command.msgHead.bRMid, data, temp, getAckData);

		if (result != 0) {
			Debugger.getLogger().logError(
					"Device=" + command.msgHead.dwDstAddr + ":bRMid=" + command.msgHead.bRMid + ":result=" + result
							+ "\n" + buf.toString());
			// Any non-zero stub result becomes the reply result with an empty body, and nothing is
			// parsed.
			return getAckInfo(command, result, new byte[0]);
		}
		// In each returned row the first pair is copied verbatim, and the remaining pairs may have
		// their values rewritten before being appended.
		for (int i = 0; i < getAckData.value.length; i++) {
			buf.append(getAckData.value[i].names[0]).append('=').append(getAckData.value[i].values[0]);
			for (int j = 1; j < getAckData.value[i].names.length; j++) {
				String value = getAckData.value[i].values[j];
				if ("rallevikDevType".equals(getAckData.value[i].names[j])) {
					// The raw value must parse as an int, or parseInt throws
					// NumberFormatException.
					value = "0x"
							+ StringHelper.byteArray2HexString(DeviceTypeHelper.getDeviceType(
									Integer.parseInt(value)).getEName().getBytes());
				} else if ("rallevikDevName".equals(getAckData.value[i].names[j])) {
					// the device name is passed through unchanged
				} else if (rm.getVarTypeByFieldName(getAckData.value[i].names[j]) == String.class) {
					// For String-typed fields, a value already in "0x" form loses its ':'
					// separators, so "0x01:0a" becomes "0x010a". Any other string is hex-encoded
					// from its default-charset bytes.
					if (value.startsWith("0x")) {
						value = value.replaceAll(":", "");
					} else {
						value = "0x" + StringHelper.byteArray2HexString(value.getBytes());
					}
				}
				buf.append(',');
				buf.append(getAckData.value[i].names[j]);
				buf.append('=').append(value);
			}

			if (i != getAckData.value.length - 1)
				buf.append(';');

		}
		Debugger.getLogger().logError(
				"Device=" + command.msgHead.dwDstAddr + ":bRMid=" + command.msgHead.bRMid + ":result=" + result + "\n"
						+ buf.toString());
		return getAckInfo(command, 0, buf.toString().getBytes());
	}

	public OPCInfoStruct doSnmpGetBulk(OPCInfoStruct command, AbstractSnmpObject rm, String[] temp) {
		StrNameValueType data = getNV(command.msgBody);
		StrNameValueType_ListHolder getAckData = new StrNameValueType_ListHolder();
		StringBuffer buf = new StringBuffer();

		int result = -1;

		// With no fixed list, every field rm reports is requested.
		if (temp == null) {
			result = stub.snmpGetBulk(new InvokeId(), command.msgHead.dwDstAddr, command.msgHead.bRMid, data,
					rm.getFields(), getAckData);
		} else {
			result = stub.snmpGetBulk(new InvokeId(), command.msgHead.dwDstAddr, command.msgHead.bRMid, data, temp,
					getAckData);
		}

		if (result != 0) {
			Debugger.getLogger().logError(
					"Device=" + command.msgHead.dwDstAddr + ":bRMid=" + command.msgHead.bRMid + ":result=" + result
							+ "\n" + buf.toString());
			return getAckInfo(command, result, new byte[0]);
		}
		for (int i = 0; i < getAckData.value.length; i++) {
			buf.append(getAckData.value[i].names[0]).append('=').append(getAckData.value[i].values[0]);
			for (int j = 1; j < getAckData.value[i].names.length; j++) {
				String value = getAckData.value[i].values[j];
				// Same value rewriting as doSnmpGetBulk1, minus the rallevikDevType and
				// rallevikDevName special cases.
				if (rm.getVarTypeByFieldName(getAckData.value[i].names[j]) == String.class) {
					if (value.startsWith("0x")) {
						value = value.replaceAll(":", "");
					} else {
						value = "0x" + StringHelper.byteArray2HexString(value.getBytes());
					}
				}
				buf.append(',').append(getAckData.value[i].names[j]).append('=').append(value);
			}
			if (i != getAckData.value.length - 1)
				buf.append(';');

		}
		Debugger.getLogger().logError(
				"Device=" + command.msgHead.dwDstAddr + ":bRMid=" + command.msgHead.bRMid + ":result=" + result + "\n"
						+ buf.toString());
		return getAckInfo(command, 0, buf.toString().getBytes());
	}

	/**
	 * The parsed body is split into an index part (getFullIndex) and a value part (getInfo), and
	 * both are passed to snmpSet.
	 */
	private OPCInfoStruct doSet(OPCInfoStruct command, AbstractSnmpObject rm) {
		StrNameValueType data = getNV(command.msgBody);
		int result = stub.snmpSet(new InvokeId(), command.msgHead.dwDstAddr, command.msgHead.bRMid, getFullIndex(data,
				rm), getInfo(data, rm));
		return getAckInfo(command, result, new byte[0]);
	}

	private OPCInfoStruct doCreate(OPCInfoStruct command, AbstractSnmpObject rm) {
		StrNameValueType data = getNV(command.msgBody);
		int result = stub.snmpCreate(new InvokeId(), command.msgHead.dwDstAddr, command.msgHead.bRMid, getFullIndex(
				data, rm), getInfo(data, rm));
		return getAckInfo(command, result, new byte[0]);
	}

	private OPCInfoStruct doDelete(OPCInfoStruct command, AbstractSnmpObject rm) {
		StrNameValueType data = getNV(command.msgBody);
		// Delete sends only the index pairs; any further pairs in the body are ignored.
		int result = stub.snmpDelete(new InvokeId(), command.msgHead.dwDstAddr, command.msgHead.bRMid, getFullIndex(
				data, rm));
		return getAckInfo(command, result, new byte[0]);
	}

	/**
	 * Copies the routing, version, option and serial fields from the request so the reply can be
	 * matched to it. dwLength is the body length, and the result is truncated to short.
	 */
	public OPCInfoStruct getAckInfo(OPCInfoStruct src, int result, byte[] data) {
		OPCInfoHead msgHead = new OPCInfoHead();
		msgHead.bActionId = src.msgHead.bActionId;
		msgHead.bOption = src.msgHead.bOption;
		msgHead.bRMid = src.msgHead.bRMid;
		msgHead.bVerInfo = src.msgHead.bVerInfo;

		msgHead.dwDstAddr = src.msgHead.dwDstAddr;
		msgHead.dwLength = data.length;
		msgHead.dwSerialNo = src.msgHead.dwSerialNo;
		msgHead.dwSrcAddr = src.msgHead.dwSrcAddr;
		msgHead.wResult = (short) result;
		return new OPCInfoStruct(msgHead, data);
	}

	public StrNameValueType getNV(byte[] data) {
		// Decodes the body with the platform default charset.
		String str = new String(data);
		return getNV(str);
	}

	/**
	 * For table objects, the first k pairs form the index, where k is the number of index fields
	 * capped by the body length. With two index fields and the body "a=1,b=2,c=3", the index is
	 * a=1,b=2. Non-table objects get an empty index.
	 */
	private StrNameValueType getFullIndex(StrNameValueType data, AbstractSnmpObject rm) {
		if (rm instanceof AbstractSnmpTable) {
			String[] indexFields = ((AbstractSnmpTable) rm).getIndex_fields();
			int count = Math.min(indexFields.length, Math.min(data.names.length, data.values.length));
			String[] names = new String[count];
			String[] values = new String[count];
			System.arraycopy(data.names, 0, names, 0, names.length);
			System.arraycopy(data.values, 0, values, 0, values.length);
			return new StrNameValueType(names, values);
		}
		return new StrNameValueType(new String[0], new String[0]);
	}

	/**
	 * Returns the pairs after the index: c=3 in the getFullIndex example. For non-table objects it
	 * returns the whole body.
	 */
	private StrNameValueType getInfo(StrNameValueType data, AbstractSnmpObject rm) {
		if (rm instanceof AbstractSnmpTable) {
			String[] indexFields = ((AbstractSnmpTable) rm).getIndex_fields();
			// Each offset is capped at its own array's length, so the copy lengths are never
			// negative.
			int nameOffset = Math.min(indexFields.length, data.names.length);
			int valueOffset = Math.min(indexFields.length, data.values.length);
			String[] names = new String[data.names.length - nameOffset];
			String[] values = new String[data.values.length - valueOffset];
			System.arraycopy(data.names, nameOffset, names, 0, names.length);
			System.arraycopy(data.values, valueOffset, values, 0, values.length);
			return new StrNameValueType(names, values);
		}
		return data;
	}

	private StrNameValueType getNV(String str) {
		// String.split drops trailing empty fields, and an empty body yields a single empty field,
		// which is treated as no pairs.
		String[] fields = str.split(",");
		if (fields.length == 1 && fields[0].equals("")) {
			return new StrNameValueType(new String[0], new String[0]);
		}

		StrNameValueType nv = new StrNameValueType(new String[fields.length], new String[fields.length]);
		for (int i = 0; i < fields.length; i++) {
			// "name=value": the part before the first '=' is the name, the next part the value
			String[] temp = fields[i].split("=");

			// Because split("=") cuts at every '=', the field "a=b=c" gives name "a" and value
			// "b". A field with no '=' gets an empty value.
			nv.names[i] = temp.length > 0 ? temp[0] : "";
			// Each value is stored in the colon-separated hex form the stub expects.
			nv.values[i] = convertToSNMPValue(temp.length > 1 ? temp[1] : "");
		}
		return nv;

	}

	/**
	 * Reverses convertToSNMPValue by removing ':' only from "0x" values, so "0x01:0a" becomes
	 * "0x010a". Other strings are returned unchanged.
	 */
	public static String getFromSNMPValue(String str) {
		if (str.startsWith("0x")) {
			str = str.replaceAll(":", "");
		}
		return str;
	}

	// inserts ':' between the hex byte pairs that follow the "0x" prefix
	public static String convertToSNMPValue(String str) {
		// Example: "0x010a20" has length 8, so (8-3)/2 = 2 inserts are made, at 4 and then 7,
		// giving "0x01:0a:20". Strings without the "0x" prefix are returned as is.
		if (str.startsWith("0x")) {
			StringBuffer buf = new StringBuffer(str);
			// The loop inserts one ':' between byte pairs, at positions 4, 7, 10… because each insert
			// shifts the rest right. An odd trailing digit is not counted.
			for (int i = 0; i < (str.length() - 3) / 2; i++) {
				buf.insert(4 + i * 3, ':');
			}
			str = buf.toString();
		}
		return str;
	}

	
	/**
	 * Logs at error level and catches any exception from the logger, so a logging failure cannot
	 * interrupt command handling.
	 */
	private void printLog(String log){
		try{
			Debugger.getLogger().logError(log);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
}
