/*
 * Turns AlarmObject arrays into binary frames. sendCurAlarm builds one 9-byte record per alarm:
 * the OLT address as four big-endian bytes, a one-byte type code from getSendAlarmType, slot,
 * port, state and a zero byte. alarmToHSL packs these records 140 to a 1280-byte frame and adds a
 * header, a frame count and index, epoch seconds, a record count, a 4-byte trailer and a length
 * field. Received alarms are held in static maps keyed by alarm id, so all instances share them.
 * setRecevieAlarm adds alarms to these maps and removeRecevieAlarmMap empties both.
 */
package rallevik.ems.server.hslsendframe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import rallevik.ems.common.rminfo.install.olt.PhyPortRMInfo;
import rallevik.ems.server.alarm.object.AlarmObject;

public class HSLSendAlarm {

	private static HSLSendAlarm _instance = null;

	private static boolean flag = false;

	/**
	 * Replaced as a whole by setAlarmList and handed back as is by getRecevieAlarm.
	 */
	private static List alarmList = new ArrayList();

	/**
	 * Maps each received alarm id to 1; its size is the cap that setRecevieAlarm checks.
	 */
	private static Map alarmLenList = new HashMap();

	public static Map getAlarmLenList() {
		return alarmLenList;
	}

	/**
	 * setAlarmMap replaces this static reference, which changes it for every instance.
	 */
	private static Map<Integer, AlarmObject> alarmMap = new ConcurrentHashMap();

	/**
	 * Lazily creates one shared instance on first call.
	 */
	public static HSLSendAlarm getHSLSendAlarm() {
		if (_instance == null) {
			_instance = new HSLSendAlarm();
		}
		return _instance;
	}

	public void setFlag(boolean f) {
		flag = f;
	}

	public synchronized void setAlarmList(ArrayList array) {
		alarmList = array;
	}

	public synchronized void setAlarmMap(Map alarmMap) {
		HSLSendAlarm.alarmMap = alarmMap;
	}

	public synchronized void setRecevieAlarm(AlarmObject[] alarmObject) {
		// The cap is checked once before the loop, so one large array can push the count past
		// 1000. A repeated alarm id overwrites its entry instead of adding a new one.
		if (alarmLenList.size() < 1000)
			for (int i = 0; i < alarmObject.length; i++) {
				alarmMap.put(alarmObject[i].getAlarmId(), alarmObject[i]);
				alarmLenList.put(alarmObject[i].getAlarmId(), 1);
			}
	}

	public synchronized void removeRecevieAlarmMap() {
		alarmMap.clear();
		alarmLenList.clear();
	}

	public Map getRecevieAlarmMap() {
		return alarmMap;
	}

	public synchronized List getRecevieAlarm() {
		return alarmList;
	}

	public byte[][] alarmToHSL(AlarmObject[] alarmObject) {

		List alarmFrameList = sendCurAlarm(alarmObject);

		if ((alarmFrameList != null) && (alarmFrameList.size() > 0)) {
			// each frame carries at most 140 alarm records of 9 bytes
			int alarmFrameNum = alarmFrameList.size() / 140 + 1;

			// Frame count is the ceiling of records/140: 140 records give 1 frame, 141 give 2, and
			// 280 give 2.
			if ((alarmFrameList.size() / 140 == 1)
					&& (alarmFrameList.size() % 140 == 0)) {
				alarmFrameNum = 1;
			} else if (alarmFrameList.size() % 140 == 0) {
				alarmFrameNum = alarmFrameList.size() / 140;
			} else
				alarmFrameNum = alarmFrameList.size() / 140 + 1;
			byte[][] alarmFrame = new byte[alarmFrameNum][1280];

			for (int j = 0; j < alarmFrameNum; j++) {
				// Bytes 1 to 4 start at zero and are filled with the length once the frame's
				// contents are written.
				alarmFrame[j][0] = 16;
				alarmFrame[j][1] = 0;
				alarmFrame[j][2] = 0;
				alarmFrame[j][3] = 0;
				alarmFrame[j][4] = 0;
				alarmFrame[j][5] = -113;
				alarmFrame[j][6] = 3;

				alarmFrame[j][7] = ((byte) (alarmFrameNum & 0xFF));
				// Byte 7 holds the total frame count and byte 8 the 1-based index of this frame.
				alarmFrame[j][8] = ((byte) (j + 1));

				// Seconds since the epoch, read separately for each frame and stored little-endian
				// in bytes 9 to 12.
				long begin = System.currentTimeMillis() / 1000L;

				alarmFrame[j][12] = ((byte) (int) ((begin >> 24) & 0xFF));
				alarmFrame[j][11] = ((byte) (int) ((begin >> 16) & 0xFF));
				alarmFrame[j][10] = ((byte) (int) ((begin >> 8) & 0xFF));
				alarmFrame[j][9] = ((byte) (int) (begin & 0xFF));

				// Bytes 13 and 14 hold the record count: 140 (-116 as a signed byte) for full
				// frames, else the remainder. With 141 records, the second frame gets 1.
				if (j < alarmFrameNum - 1) {
					alarmFrame[j][14] = 0;
					alarmFrame[j][13] = -116;
				} else if (alarmFrameList.size() % 140 == 0) {
					alarmFrame[j][14] = 0;
					alarmFrame[j][13] = -116;
				} else {
					alarmFrame[j][14] = 0;
					alarmFrame[j][13] = ((byte) (alarmFrameList.size() % 140));
				}

				// Records start at byte 15 because count is pre-incremented before each write.
				int count = 14;

				// With at most 140 records, everything goes into the single frame. Otherwise frame
				// j takes records j*140 up to the next multiple of 140, or up to the end for the
				// last frame.
				if (alarmFrameList.size() <= 140) {
					for (int e = 0; e < alarmFrameList.size(); e++) {
						byte[] alarmObje = (byte[]) alarmFrameList.get(e);
						int w = 0;
						do {
							if (w >= 9)
								break;
							byte[] bs = alarmFrame[j];
							bs[(++count)] = alarmObje[w];

							w++;
						} while (true);
					}
				} else if (alarmFrameList.size() > 140 * (j + 1))
					for (int e = j * 140; e < 140 * (j + 1); e++) {
						byte[] alarmObje = (byte[]) alarmFrameList.get(e);
						int w = 0;
						do {
							if (w >= 9)
								break;
							byte[] bs = alarmFrame[j];
							bs[(++count)] = alarmObje[w];

							w++;
						} while (true);
					}
				else {
					for (int e = j * 140; e < alarmFrameList.size(); e++) {
						byte[] alarmObje = (byte[]) alarmFrameList.get(e);
						int w = 0;
						do {
							if (w >= 9)
								break;
							byte[] bs = alarmFrame[j];
							bs[(++count)] = alarmObje[w];

							w++;
						} while (true);
					}

				}

				// frame trailer
				byte[] bs1 = alarmFrame[j];
				bs1[(++count)] = 67;

				byte[] bs2 = alarmFrame[j];
				bs2[(++count)] = 82;

				byte[] bs3 = alarmFrame[j];
				bs3[(++count)] = 83;

				byte[] bs4 = alarmFrame[j];
				bs4[(++count)] = 67;

				count++;

				// For a full frame, count reaches 1274 after the records and 1279 after the
				// trailer, so the stored length is 1273.
				count -= 6;

				System.out.print("!!!!@@@@Alarm count = " + count);

				// length field, little-endian in bytes 1..4
				alarmFrame[j][4] = ((byte) (count >> 24 & 0xFF));
				alarmFrame[j][3] = ((byte) (count >> 16 & 0xFF));
				alarmFrame[j][2] = ((byte) (count >> 8 & 0xFF));
				alarmFrame[j][1] = ((byte) (count >> 0 & 0xFF));
			}

			return alarmFrame;
		}
		return (byte[][]) null;
	}

	/**
	 * Returns null when no OLTs are found or when any exception occurs, for example an address
	 * that is not a decimal number. Otherwise it returns one record per alarm, in input order.
	 */
	public List sendCurAlarm(AlarmObject[] alarmObject) {
		try {
			List alarmFrameList = new ArrayList();
			List portAlarmList = new ArrayList();
			HashMap devAndIp = new HashMap();
			devAndIp = HSLDbQuery.getInstance().getAllOlts();
			if (devAndIp.size() <= 0) {
				return null;
			}
			byte[] alarmFrame = (byte[]) null;

			System.out.print("alarmObject.length" + alarmObject.length);
			for (int i = 0; i < alarmObject.length; i++) {

				int oltId = alarmObject[i].getOltId();
				int portId = 0xFF & alarmObject[i].getPortid();
				int slotId = alarmObject[i].getSlotid();

				System.out.print("@@@oltId:" + oltId + ";" + "slotId:" + slotId + ";" + "alarmObject[i].getPortid():"
						+ alarmObject[i].getPortid());

				PhyPortRMInfo.getInstance().getDN(oltId, slotId, portId);

				int alarmState = alarmObject[i].getAlarmState();
				int alarmType = alarmObject[i].getAlarmType();

				alarmFrame = new byte[9];

				// The key is the OLT id as a decimal string, so it has to match the id strings
				// produced by HSLDbQuery.getAllOlts. An unknown OLT gets address 0.
				String ipValue = (String) devAndIp.get(String.valueOf(oltId));
				if (ipValue == null) {
					ipValue = "0";
				}
				
				// The address is stored as a decimal number; for example, 16909060 (0x01020304)
				// becomes bytes 1, 2, 3, 4.
				long ip = Long.parseLong(ipValue);

				alarmFrame[0] = ((byte) (int) ((ip >> 24) & 0xFF));

				alarmFrame[1] = ((byte) (int) ((ip >> 16) & 0xFF));

				alarmFrame[2] = ((byte) (int) ((ip >> 8) & 0xFF));

				alarmFrame[3] = ((byte) (int) (ip & 0xFF));

				alarmFrame[4] = getSendAlarmType(alarmType);

				alarmFrame[5] = ((byte) slotId);
				// Only these alarm types carry a port in byte 6. The four types below keep the
				// slot with port 0, and all other types zero both the slot and the port.
				if ((alarmType == 32769)
						|| (alarmType == 32770)
						|| (alarmType == 32771)
						|| (alarmType == 6224)
						|| (alarmType == 6225)
						|| (alarmType == 32773)
						|| (alarmType == 32775)
						|| (alarmType == 32777)
						|| (alarmType == 32779)
						|| (alarmType == 33033)
						|| (alarmType == 33031)
						|| (alarmType == 33029)
						|| (alarmType == 33027)
						|| (alarmType == 33025)
						|| (alarmType == 57351) || (alarmType == 57353)) {
					portAlarmList.add(alarmObject[i]);

					alarmFrame[6] = ((byte) (portId & 0xFF));
				} else if ((alarmType == 49153)
						|| (alarmType == 49154)
						|| (alarmType == 49155)
						|| (alarmType == 49156)) {
					alarmFrame[6] = 0;
				} else {
					alarmFrame[6] = 0;

					alarmFrame[5] = 0;
				}
				// State 1 is sent as 1, and any other state as 0.
				if (alarmState == 1)
					alarmFrame[7] = 1;
				else {
					alarmFrame[7] = 0;
				}
				alarmFrame[8] = 0;

				alarmFrameList.add(alarmFrame);
			}

			return alarmFrameList;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	/**
	 * Maps an alarm type to the one-byte code placed in record byte 4. Several types share a code,
	 * and any type not listed gives 0.
	 */
	public byte getSendAlarmType(int alarmType) {
		System.out.println("alarmType=" + alarmType);

		switch (alarmType) {
		case 53249:
			return 2;
		case 53250:
			return 2;
		case 53251:
			return 2;
		case 53252:
			return 2;
		case 40961:
			return 4;
		case 40962:
			return 4;
		case 40963:
			return 4;
		case 40964:
			return 4;
		case 45057:
			return 5;
		case 45058:
			return 5;
		case 45059:
			return 5;
		case 45060:
			return 5;
		case 100:
			return 6;
		case 101:
			return 6;
		case 6224:
			return 1;
		case 6225:
			return 1;
		case 6000:
			return 7;
		case 6001:
			return 7;
		case 49153:
			return 7;
		case 49154:
			return 7;
		case 49155:
			return 7;
		case 49156:
			return 7;
		case 6006:
			return 14;
		case 6008:
			return 13;
		case 32771:
			return 1;
		case 32769:
			return 1;
		case 32770:
			return 1;
		case 32772:
			return 1;
		case 32773:
			return 9;
		case 32775:
			return 10;
		case 32777:
			return 11;
		case 32779:
			return 12;
		case 33033:
			return 15;
		case 33031:
			return 16;
		case 33029:
			return 17;
		case 33027:
			return 18;
		case 33025:
			return 19;
		case 57351:
			return 20;
		case 57353:
			return 21;
		case 36870:
			return 8;
		case 36869:
			return 8;
		case 36867:
			return 8;
		case 36865:
			return 8;
		case 53747:
			return 3;
		case 53748:
			return 3;
		case 57346:
			return 3;
		case 57345:
			return 3;
		}
		return 0;
	}
}
