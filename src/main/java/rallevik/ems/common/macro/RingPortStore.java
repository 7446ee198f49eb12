/*
 * Keeps a static, shared list of ring ports reached through getInstance. putRingPort appends
 * without checking for duplicates, isRingPort scans for an exact device and port match, and the
 * clear methods remove entries by device or remove all of them.
 */
package rallevik.ems.common.macro;

import java.util.Iterator;
import java.util.Vector;

public class RingPortStore {
	public static RingPortStore rps = null;

	private static Vector<RingPort> vRingPort = new Vector<RingPort>();

	RingPort ringPort;

	private Iterator ite;

	private RingPortStore() {
	}

	public static RingPortStore getInstance() {
		if (rps == null) {
			rps = new RingPortStore();
		}
		return rps;
	}

	/**
	 * 方法功能描述: 将未连接端口（环形端口）加入到内存链表。
	 * 
	 */
	public void putRingPort(int DeviceID, String portID) {
		vRingPort.add(new RingPort(DeviceID, portID));
	}

	/*
	 * 方法功能描述： 判断端口是否是环形端口，如果是，返回true；否则，返回false。
	 */
	public boolean isRingPort(int DeviceID, String portID) {
		ite = vRingPort.iterator();
		while (ite.hasNext()) {
			ringPort = (RingPort) ite.next();
			if (ringPort.getDeviceID() == DeviceID && ringPort.getPortID().equals(portID)) {
				return true;
			}
		}
		return false;
	}
	public void clearOneDeviceRingPort(int DeviceID){
		ite=vRingPort.iterator();
		try {
			while(ite.hasNext()){
				ringPort=(RingPort)ite.next();
				if(ringPort.getDeviceID()==DeviceID ){
					// Vector.remove uses RingPort.equals, which matches on device ID alone, so it
					// drops the first entry for that device. The iterator is then restarted
					// because the old one fails once the list changes.
					vRingPort.remove(ringPort);
					ite=vRingPort.iterator();
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void clearAllRingPort() {
		try {
			vRingPort.clear();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
