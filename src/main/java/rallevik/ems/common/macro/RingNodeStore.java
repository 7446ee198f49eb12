/*
 * Keeps the ring topology in memory as one RingNode per device ID, stored in a static map shared
 * through getInstance. Each lookup takes a device's node, picks a side by matching the port
 * against ringPort1 or ringPort2, and follows that side's remote device ID back into the same map.
 * putRingNode stores a node, replacing any earlier one for the same ID.
 */
package rallevik.ems.common.macro;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class RingNodeStore {
	public static RingNodeStore rps = null;

	private static Map<Integer, RingNode> vRingNode =new HashMap<Integer, RingNode>();

	RingNode ringNode;

	private Iterator ite;

	private RingNodeStore() {
	}

	public static RingNodeStore getInstance() {
		if (rps == null) {
			rps = new RingNodeStore();
		}
		return rps;
	}

	/**
	 * 方法功能描述: 保存环形拓扑中环形结点的两个环形端口，和另一个环形结点的对端设备号和端口。
	 * 
	 */
	public void putRingNode(int DeviceID, String port1, String port2, int rm1ID,
			String rm1Port, int rm2ID, String rm2Port) {
		vRingNode.put(DeviceID, new RingNode(DeviceID, port1, port2, rm1ID,
				rm1Port, rm2ID, rm2Port));
	}

	/*
	 * 方法功能描述： 判断端口是否是环形端口，如果是，返回true；否则，返回false。
	 */
	public boolean isRingPort(int DeviceID, String portID) {
		RingNode r=vRingNode.get(DeviceID);
		// An unknown device gives false; a match on either ring port gives true.
		if(r!=null && (r.getRingPort1().equals(portID) || r.getRingPort2().equals(portID))){
			return true;
		}
		return false;
	}
	
	//获取在环上，端口所处端的远端ringnode。
	public RingNode getDestRingNode(int DeviceID ,String portID){
		// The device must already be stored, since an unknown ID leaves ringnode null and the next
		// line throws NullPointerException. A port that is neither ring port returns null, and so
		// does a remote ID with no stored node.
		RingNode ringnode = vRingNode.get(DeviceID);
		
		if(ringnode.getRingPort1().equals(portID)||ringnode.getRingPort2().equals(portID)){
			if(ringnode.getRingPort1().equals(portID)){
				int rmid=ringnode.getRemortDevice1ID();
				return vRingNode.get(rmid);

			}else{
				int rmid=ringnode.getRemortDevice2ID();
				return vRingNode.get(rmid);
			}
		}
		
		return null;
	}

	//获取在环上，端口所处端的远端对端ringnode。
	public String getDestDestRingNode(int DeviceID ,String portID){
		// Walks two hops: to the neighbor on the port's side, then on through whichever of the
		// neighbor's sides does not point back at DeviceID. Example: device 1's ringPort1 leads to
		// device 2, and device 2 has remote1 = 1 and remote2 = 3 with port "x", so the result is
		// "3,x". An empty string means no match, a missing node, or a neighbor with no link back.
		RingNode ringnode = vRingNode.get(DeviceID);
		
		if(ringnode.getRingPort1().equals(portID)||ringnode.getRingPort2().equals(portID)){
			if(ringnode.getRingPort1().equals(portID)){
				int rmid=ringnode.getRemortDevice1ID();
				RingNode destnode=vRingNode.get(rmid);
				if(destnode==null) return "";
				if(destnode.getRemortDevice1ID()==DeviceID){
					int destdestid=destnode.getRemortDevice2ID();
					RingNode destdestnode=vRingNode.get(destdestid);
					return destdestnode==null ? "" : destdestnode.getDeviceID()+","+destnode.getRemortDevice2Port();
				}else if(destnode.getRemortDevice2ID()==DeviceID){
					int destdestid=destnode.getRemortDevice1ID();
					RingNode destdestnode=vRingNode.get(destdestid);
					return destdestnode==null ? "" : destdestnode.getDeviceID()+","+destnode.getRemortDevice1Port();
				}
				return "";
			}else{
				int rmid=ringnode.getRemortDevice2ID();
				RingNode destnode=vRingNode.get(rmid);
				if(destnode==null) return "";
				if(destnode.getRemortDevice1ID()==DeviceID){
					int destdestid=destnode.getRemortDevice2ID();
					RingNode destdestnode=vRingNode.get(destdestid);
					return destdestnode==null ? "" : destdestnode.getDeviceID()+","+destnode.getRemortDevice2Port();
				}else if(destnode.getRemortDevice2ID()==DeviceID){
					int destdestid=destnode.getRemortDevice1ID();
					RingNode destdestnode=vRingNode.get(destdestid);
					return destdestnode==null ? "" : destdestnode.getDeviceID()+","+destnode.getRemortDevice1Port();
				}
			}
		}
		
		return "";
	}
	
	public void clearOneDeviceRingPort(int DeviceID) {
		try {
			vRingNode.remove(DeviceID);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void clearAllRingNode() {
		try {
			vRingNode.clear();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
