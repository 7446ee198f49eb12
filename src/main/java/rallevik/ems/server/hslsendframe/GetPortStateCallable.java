/*
 * Builds one device's port-state frame as a Callable that can be handed to an executor. It picks
 * the port-data source by device type, takes a port name, port type and status out of each row,
 * and packs every port into 4 bytes. GE, GX and GEGX ports come first, padded with zero entries to
 * at least 4. All other ports follow, and the list is padded to at least 32 entries. A 4-byte
 * device IP and a count byte go in front. It returns null for the excluded types, when the fetch
 * returns -1, or when there are no rows.
 */
package rallevik.ems.server.hslsendframe;

import com.rallevik.commons.utility.debug.Debugger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.common.idlmap.StrNameValueType_ListHolder;
import rallevik.ems.common.macro.DeviceType;
import rallevik.ems.server.emssrv.install.PortRM_i;

/**
 * The fields are set once by the package-private constructor and only read by call, which keeps
 * all its working data in local variables.
 */
public class GetPortStateCallable implements Callable<Object> {
	private int olt;
	private int deviceType;
	/**
	 * Only the low 32 bits are written into the frame, most significant byte first.
	 */
	private long ipAdd;

	GetPortStateCallable(int olt, int deviceType, long ipAdd) {
		this.olt = olt;
		this.deviceType = deviceType;
		this.ipAdd = ipAdd;
	}

	@Override
	public Object call() throws Exception {
		String[][] portState = null; 
		String PortString = null;
		int oltid = this.olt;
		int devicetype = this.deviceType;
		List tmpgPort = new ArrayList();
		List tmpePort = new ArrayList();
		Map map1 = new HashMap();
		Map map2 = new HashMap();
		StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
		
		int i = 0;
		// 获得端口状态，每4字节代表一个端口,4个字节分别是:[0]槽位号（无槽位时为1）;[1]端口号，由于端口号一般小于256，所以用一个字节表示；
		// [2]端口状态，状态值2按0发送；[3]固定为0
		if (devicetype == 999 || (devicetype >= 1000 && devicetype <= 1006)) {
			return null;
		} else if (devicetype == 6000 || devicetype == 3012 || devicetype == 62240 ||devicetype == 6224 ||devicetype == 6424 ||devicetype == 6248 || devicetype == 393226 ||DeviceType.isKynet7Plat(devicetype) || DeviceType.isSICOM3000A(devicetype) || DeviceType.isSICOM6800_D_RTK(devicetype) || DeviceType.isSICOM6800_D_VTS(devicetype)
				||devicetype==604 ||devicetype==199||devicetype==750214||devicetype==3840 || devicetype==6596|| devicetype==3880) {
			// Only -1 counts as failure here; any other return value goes on to read
			// getData.value.
			if (GetAllPortStatusL3.GetGPTPortStatusL3(oltid, getData) == -1) {
				Debugger.getLogger().logInfo("GetGPTPortStatusL3 324 GetGPTPortStatusL3 = -1，deviceType=" + devicetype);
				return null;
			}
		} else {
			switch (devicetype) {
			case 1124578:
			case 24578:
			case 24589:
				if (GetAllPortStatusL3.GetGPTPortStatusL3(oltid, getData) == -1) {
					Debugger.getLogger()
							.logInfo("GetAllPortStatusL3 331 GetGPTPortStatusL3 = -1，deviceType=" + devicetype);
					return null;
				}
				break;
			default:
				// Every type not listed above is fetched through PortRM_i's getAllPortStatusHSL.
				if (PortRM_i.getInstance().getAllPortStatusHSL(oltid, devicetype, getData) == -1) {
					Debugger.getLogger().logInfo("getPortState 339 getAllPortStatusHSL = -1，deviceType=" + devicetype);
					return null;
				}
				break;
			}
		}
		// 查询出来的端口名称和端口状态需要按设备类型专项处理
		StrNameValueType nv[] = getData.value;
		Debugger.getLogger().logInfo("getPortState 345 nv.length=" + nv.length + ",deviceType=" + devicetype);
		if (nv.length <= 0)
			return null;
		if (nv.length > 0)
			portState = new String[nv.length][3];
		byte[] portInfo = null;
		int i2 = 0;
		int portStatesize;
		portStatesize = nv.length;
		int portId = 0;
		String type = null;
		String state = null;
		Debugger.getLogger().logInfo("getPortState 352 nv[i].values.length="
				+ nv[0].values.length + ",deviceType=" + devicetype);
		int upend = nv.length;
		for (i = 0; i < nv.length; i++) {
			// Fills each portState row as [port name, port type, status].
			switch (devicetype) {
			case 6000:
			case 3012:
                        case 62240:
                        case 6224:
						case 6424:
						case 6248:
			case 393226:
			case 3840:
				case 3880:
				case 6596:
				try{
				Debugger.getLogger().logInfo("getPortState 367 nv[i].values[0]=" + nv[i].values[0]);
				Debugger.getLogger().logInfo("getPortState 368 nv[i].values[1]=" + nv[i].values[1]);
				Debugger.getLogger().logInfo("getPortState 369 nv[i].values[2]=" + nv[i].values[2]);
				// A description such as "GE-1/2" splits on '-' into the name "1/2" and the type
				// "GE". Any exception is swallowed and leaves the name null, and that row is
				// skipped during encoding.
				portState[i][0] = nv[i].values[2].split("-")[1];
				portState[i][1] = nv[i].values[2].split("-")[0];
				}catch (Exception e) {
				}
				break;
			case 1124578:
			case 24589:
				try{
				Debugger.getLogger().logInfo("getPortState 383 nv[i].values[0]=" + nv[i].values[0]);
				Debugger.getLogger().logInfo("getPortState 384 nv[i].values[1]=" + nv[i].values[1]);
				Debugger.getLogger().logInfo("getPortState 385 nv[i].values[2]=" + nv[i].values[2]);
				// A description that contains a module marker such as "S-SC" takes its name from
				// character 4 onward, so "S-SC1/3" gives "1/3". Otherwise the first two characters
				// are the type, so "FE1/2" gives type "FE" and name "1/2".
				if(nv[i].values[2].contains("S-SC")||nv[i].values[2].contains("S-ST")
						||nv[i].values[2].contains("M-SC")||nv[i].values[2].contains("M-ST"))
				{
					 portState[i][0] = nv[i].values[2].substring(4);
					 portState[i][1] = "FX"; //模块信息都是FX端口
				}else
				{
					 portState[i][0] = nv[i].values[2].substring(2);
					 portState[i][1] = nv[i].values[2].substring(0, 2);
				}
				}
				catch (Exception e) {
				}
				break;

			default:
				// For these types the port name is the index in values[0]; an index up to 8 is
				// typed GE and a higher one GX.
				if (DeviceType.isSICOM3000A(devicetype) || DeviceType.isSICOM6800_D_RTK(devicetype) || DeviceType.isSICOM6800_D_VTS(devicetype)) {
					Debugger.getLogger().logInfo("getPortState 422 nv[i].values[0]=" + nv[i].values[0]);
					try{
					portState[i][0] = nv[i].values[0];
					if (Integer.valueOf(nv[i].values[0]) <= 8) {
						portState[i][1] = "GE";
					} else {
						portState[i][1] = "GX";
					}
					}catch (Exception e) {
					}
				}
				else if (DeviceType.isSICOM6432Gor3432G(devicetype)){
					Debugger.getLogger().logInfo("getPortState 422 nv[i].values[0]=" + nv[i].values[0]);
					try{
					portState[i][0] = nv[i].values[0];
					// Example: index 12 is GE, 20 is GEGX and 30 is GX.
					if (Integer.valueOf(nv[i].values[0]) <= 16) {
						portState[i][1] = "GE";
					} else if(Integer.valueOf(nv[i].values[0]) <= 24) {
						portState[i][1] = "GEGX";
					}else{
						portState[i][1] = "GX";
					}
					}catch (Exception e) {
					}
				} else {
					Debugger.getLogger().logInfo("getPortState 422 nv[i].values[0]=" + nv[i].values[0]);
					// 获取端口类型、端口序号
					try{
					// Other types split values[0] on '-' in the same way the description is split
					// above.
					portState[i][0] = nv[i].values[0].split("-")[1];
					portState[i][1] = nv[i].values[0].split("-")[0];
					}catch (Exception e) {
					}
				}
				break;

			}
			// 获取端口状态
			portState[i][2] = nv[i].values[1];
			if(portState[i][2].equals("2"))
			{
				portState[i][2] = "0";
			}
			Debugger.getLogger().logInfo("getPortState 455 portState[i][0]="
					+ portState[i][0] + ";portState[i][1]=" + portState[i][1]
					+ ";portState[i][2]=" + portState[i][2]);
		}

		portInfo = new byte[4];
				for (i = 0; i < portState.length; i++) {
                    portInfo = new byte[4];
                    type = portState[i][1];
                    state = portState[i][2];
                    // A row whose name could not be taken out above gets no entry.
                    if(portState[i][0]==null)
                            continue;
                      switch (devicetype) {
                        case 6000:
                        case 3012:
                          case 393226:
                          case 3840:
                          	case 6596:
						case 3880:
                        case 62240:
                        case 6224:
                        case 6424:
                        case 6248:
                        case 524289:
                        case 786432:
                        case 1124578:
                        case 24589:
                              // 端口名为"槽位/端口"时分别取出，否则槽位按1处理
                              try {
                                  // Example: the name "2/7" gives slot 2 and port 7. The name "7"
                                  // has no second part, so the catch uses slot 1 and port 7. A
                                  // name that fails both parses throws out of call.
                                  int slot = Integer.parseInt(portState[i][0].split("/")[0]);
                                  portId = Integer.parseInt(portState[i][0].split("/")[1]);
                                  portInfo[0] = (byte) (slot & 0xFF);
                                  // The mask keeps only the low byte, so port 300 is sent as 44.
                                  portInfo[1] = (byte) (portId & 0xFF);
                              } catch (Exception e) {
                                  portInfo[0] = 1;
                                  portId = Integer.parseInt(portState[i][0]);
                                  portInfo[1] = (byte) (portId & 0xFF);
                              }
                              break;
                          default:
                              if (DeviceType.isSICOM3000A(devicetype) || DeviceType.isSICOM6800_D_RTK(devicetype)
                                      || DeviceType.isSICOM6800_D_VTS(devicetype)
                                      || DeviceType.isSICOM6432Gor3432G(devicetype)) {
	                              portInfo[0] = 1;
	                              Debugger.getLogger().logInfo("getPortState 526 portState[i][0]=" + portState[i][0]);
	                              portId = Integer.parseInt(portState[i][0]);
	                              portInfo[1] = (byte) (portId & 0xFF);
	                              Debugger.getLogger().logInfo("getPortState 529 portId=" + portId);
                              }else{
	                              portInfo[0] = 1;
	                              Debugger.getLogger().logInfo("getPortState 532 portState[i][0]=" + portState[i][0]);
	                              portId = Integer.parseInt(portState[i][0]);
	                              portInfo[1] = (byte) (portId & 0xFF);
	                              Debugger.getLogger().logInfo("getPortState 535 portId=" + portId);
	                         }
                              break;
    					}

    					// A status that is not numeric throws a NumberFormatException out of call.
    					int tt = Integer.parseInt(state);

    					portInfo[2] = (byte) (tt & 0xFF);
    					portInfo[3] = (byte) (0 & 0xFF);
    					// Any other type, such as FE or FX, goes to the second list.
    					if (type.equals("GEGX") || type.equals("GE")
    							|| type.equals("GX")) {
    						tmpgPort.add(portInfo);
    					} else {
    						tmpePort.add(portInfo);
    					}
    					Debugger.getLogger().logInfo(
    							"getPortState 542 addport");
				}
				// Example: 2 GE ports and 3 FE ports give GE, GE, zero, zero, FE, FE, FE, then
				// zero entries up to 32.
				if (tmpgPort.size() < 4) {
					for (i = tmpgPort.size(); i < 4; i++) {
						portInfo = new byte[4];
						portInfo[0] = (byte) (0 & 0xFF);
						portInfo[1] = (byte) (0 & 0xFF);
						portInfo[2] = (byte) (0 & 0xFF);
						portInfo[3] = (byte) (0 & 0xFF);
						tmpgPort.add(portInfo);
					}
				}

				for (i2 = 0; i2 < tmpePort.size(); i2++) {
					tmpgPort.add((byte[]) tmpePort.get(i2));

				}
				// Padding only raises the list to 32 entries; a longer list is kept whole, so the
				// frame grows.
				if (tmpgPort.size() < 32) {
					for (i = tmpgPort.size(); i < 32; i++) {
						portInfo = new byte[4];
						portInfo[0] = (byte) (0 & 0xFF);
						portInfo[1] = (byte) (0 & 0xFF);
						portInfo[2] = (byte) (0 & 0xFF);
						portInfo[3] = (byte) (0 & 0xFF);
						tmpgPort.add(portInfo);
					}
				}

		// Length is 4 IP bytes, 1 count byte and 4 bytes per entry, which is 133 bytes with 32
		// entries.
		byte[] portframe = new byte[4 * tmpgPort.size() + 1 + 4];

				// 填装边缘设备ip
				portframe[0] = (byte) (ipAdd >> 24 & 0xff);
				portframe[1] = (byte) (ipAdd >> 16 & 0xff);
				portframe[2] = (byte) (ipAdd >> 8 & 0xff);
				portframe[3] = (byte) (ipAdd & 0xff);

				// The count byte is written as 32 even when the list holds more entries.
				portframe[4] = 32;
		for (i = 0; i < tmpgPort.size(); i++) {
			portInfo = (byte[]) tmpgPort.get(i);
			// Entry i takes bytes 5+4i through 8+4i, after the 4 IP bytes and the count byte.
			portframe[4 + i * 4 + 1] = portInfo[0];
			portframe[4 + i * 4 + 2] = portInfo[1];
			portframe[4 + i * 4 + 3] = portInfo[2];
			portframe[4 + i * 4 + 4] = portInfo[3];
		}
		return portframe;
	}
}
