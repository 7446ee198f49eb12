/*
 * Builds fixed-size binary device-state frames that report the port states of devices listed in
 * the OLTEquipRM table. getAllDevBysql reads the device rows over a JDBC connection configured by
 * a properties file. composeAllDeviceStateFrame splits those rows on their OpState column and
 * submits one GetPortStateCallable per remaining device to a shared cached thread pool. It then
 * packs the returned per-device port records, eight devices per frame, behind a header and ahead
 * of a "CRSC" trailer. getPortState turns one device's port list into a 133-byte record: a 4-byte
 * address, a port count, and 32 four-byte port entries.
 */
package rallevik.ems.server.hslsendframe;

import com.rallevik.commons.utility.debug.Debugger;

import java.io.FileInputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletionService;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorCompletionService;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.common.idlmap.StrNameValueType_ListHolder;
import rallevik.ems.common.idlmap.StrRtnRowValueListHolder;
import rallevik.ems.common.macro.DeviceType;
import rallevik.ems.common.rminfo.install.olt.OLTEquipRMInfo;
import rallevik.ems.server.emssrv.install.PortRM_i;

public class PortInfoByDev
{
	private static boolean flag = false;
	// 线程池
	ExecutorService threadPool = Executors.newCachedThreadPool();
	 
	// 创建完成服务
	CompletionService cs = null;

	/**
	 * Wraps the pool in a completion service, so composeAllDeviceStateFrame can take results as
	 * tasks finish rather than in submission order.
	 */
	public PortInfoByDev()
	{
		cs = new ExecutorCompletionService(threadPool);
	}

	/**
	 * Lets running tasks finish but refuses new ones, so any later composeAllDeviceStateFrame call
	 * has its submissions rejected by the executor.
	 */
	public void shutDownService()
	{
		if (threadPool != null)
		{
			threadPool.shutdown();
		}

	}

	public void setFlag(boolean f)
	{
		flag = f;
	}

	public void composeFrame()
	{
		StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
		PortRM_i.getInstance().getAllPortStatus(30249, 0x20000, getData);
	}

	public byte[] composeDeviceStateFrame(int oltId)
	{
		byte[] deviceState = new byte[1280];
		return deviceState;
	}

	/**
	 * Returns one 1280-byte frame per group of up to eight devices whose port query produced a
	 * record, or an empty array when none did; it blocks until every submitted task completes.
	 */
	public byte[][] composeAllDeviceStateFrame()
	{
		StrRtnRowValueListHolder rtnRowListHolder = new StrRtnRowValueListHolder();
		// 疑似坏死设备
		List badDevice = new ArrayList();
		// 正常健康设备
		List normalDevice = new ArrayList();
		// Each row is a String[] in SELECT order: dn, DeviceType, OpState, QxIpAddr.
		Vector v = getAllDevBysql();
		rtnRowListHolder.value = new String[v.size()][];
		for (int i = 0; i < v.size(); i++)
		{
			rtnRowListHolder.value[i] = (String[]) v.get(i);
			// Rows whose OpState is "7022" or "1" go to badDevice and get no port query; every
			// other row is queried.
			if (rtnRowListHolder.value[i][2].equals("7022") || rtnRowListHolder.value[i][2].equals("1"))
			{
				String[] devAndType = new String[3];
				devAndType[0] = rtnRowListHolder.value[i][0];
				devAndType[1] = rtnRowListHolder.value[i][1];
				// Keeps dn, type and address, skipping the OpState column.
				devAndType[2] = rtnRowListHolder.value[i][3];
				badDevice.add(devAndType);
			}
			else
			{
				String[] devAndType = new String[3];
				devAndType[0] = rtnRowListHolder.value[i][0];
				devAndType[1] = rtnRowListHolder.value[i][1];
				devAndType[2] = rtnRowListHolder.value[i][3];
				normalDevice.add(devAndType);
			}
		}
		List deviceStateFrame = new ArrayList();
		List<Future> deviceStateList = new ArrayList<Future>();
		int sum = 0;
		int normalDeviceNum = normalDevice.size();
		for (int i = 0; i < normalDeviceNum; i++)
		{
			// After every eighth submission (i = 8, 16, …) it pauses 50 ms before submitting the
			// next task.
			if (i>0&&i%8==0)
			{
				try
				{
				Thread.sleep(50);
				}
				catch (Exception ex)
				{}
			}
			String[] devAndType = (String[]) normalDevice.get(i);
			// The numeric OLT id is derived from the dn string, and the address column must hold a
			// decimal number that fits a long.
			int oltId = Integer.parseInt(OLTEquipRMInfo.getOLTIdStr(devAndType[0]));
			int deviceType = Integer.parseInt(devAndType[1]);
			long ipAdd = Long.parseLong(devAndType[2]);
			Debugger.getLogger().logInfo("PortInfoByDev 124 ，deviceType="+deviceType+",oltId="+oltId);
			Callable c = new GetPortStateCallable(oltId, deviceType, ipAdd);
			Future f = cs.submit(c);
			deviceStateList.add(f);
		}
		int tmpNomalsize = 0;
		// Runs once per submitted task, but take() returns whichever task finished next, so
		// records end up in completion order, not in device-list order.
		for (Future f : deviceStateList)
		{
		Object ob = null;
		try
		{
			ob = cs.take().get();
		}
		catch (InterruptedException e)
		{

			e.printStackTrace();
		}
		catch (ExecutionException e)
		{

			e.printStackTrace();
		}
		System.out.println("ob=" + ob);

			// A null result, whether from an interrupted or failed task or from a task that
			// returned no record, is dropped, and only kept records are counted for framing.
			if (ob != null)
			{
				deviceStateFrame.add(ob);
				tmpNomalsize++;
			}
		}
		
		normalDeviceNum=tmpNomalsize;
		int stateFrame =0;
		// Frame count is the ceiling of records / 8; for example, 19 records give 2 + 1 = 3 frames
		// and 16 records give exactly 2.
		if(normalDeviceNum%8==0)
		{
			stateFrame = normalDeviceNum/8;
		}
		else
		{
			stateFrame = normalDeviceNum/8+1;
		}
		System.out.println("stateFrame="+stateFrame);
		// Each frame has a fixed size, and bytes past the trailer stay zero.
		byte[][] devState =new byte[stateFrame][1280];
		for(int i=0;i<stateFrame;i++)
		{
			// Bytes 1–4 are left zero here and filled with the length after the body is written.
			devState[i][0] = 0x10;
			devState[i][1] =0x00;
			devState[i][2] =0x00;
			devState[i][3] =0x00;
			devState[i][4] =0x00;
			devState[i][5] = (byte)0x8F;
			devState[i][6] =0x01;
			// Byte 7 holds the total frame count and byte 8 the 1-based index of this frame, both
			// truncated to one byte.
			devState[i][7] = (byte) (stateFrame & 0xFF);
			devState[i][8] = (byte) ((i + 1) & 0xFF);
			// Seconds since the epoch, stored low byte first in bytes 9–12.
			long begin = System.currentTimeMillis() / 1000;
			devState[i][12] = (byte) ((begin >> 24) & 0xff);
			devState[i][11] = (byte) ((begin >> 16) & 0xff);
			devState[i][10] = (byte) ((begin >> 8) & 0xff);
			devState[i][9] = (byte) ((begin >> 0) & 0xff);
			// 每帧最多8台设备
			if(((normalDeviceNum-8))>=0)
			{
				devState[i][13]=8;
				devState[i][14] =0x00;
				normalDeviceNum =normalDeviceNum -8;
				
			}
			else
			{
				devState[i][13]=(byte)(normalDeviceNum%8&0xff);
				devState[i][14] =0x00;
				
			}
			int count = 15;
			byte[] devPortState;
			// Every frame except the last takes exactly the first eight records left in the list.
			if(i<stateFrame-1)
			{
				for(int j=0;j<8;j++)
			{
					
					devPortState = (byte[]) deviceStateFrame.get(j);
					// Copies at most 5 + 32 × 4 = 133 bytes per record, so eight records end at
					// offset 15 + 8 × 133 = 1079, inside the 1280-byte frame.
					for(int e=0;e<devPortState.length&&e<5+32*4;e++)
					{
						try
						{
					
						devState[i][count++] =devPortState[e];
					}
						catch(Exception ex)
						{
							System.out.println("数组越界i:"+i);
							System.out.println("数组越界count:"+count);
							System.out.println("数组越界e:"+e);
							
						}
					}
				
				}
				// Removing the eight consumed records from the head lets the next frame read its
				// batch from indexes 0–7 again.
				for(int j=0;j<8;j++)
				{
					try
					{
					deviceStateFrame.remove(0);
					}
					catch(Exception ex)
					{
						ex.printStackTrace();
					}
				}
			}
			else
			{
				// The last frame takes all records that remain, which is between 1 and 8.
				for(int j=0;j<deviceStateFrame.size();j++)
				{
					
					devPortState = (byte[]) deviceStateFrame.get(j);
					for(int q=0;q<devPortState.length&&q<5+32*4;q++)
					{
						devState[i][count++] =devPortState[q];
					}
				}
					
			}
			
			devState[i][count++]='C';
			devState[i][count++]='R';
			devState[i][count++]='S';
			devState[i][count++]='C';
			// The length excludes six bytes; with eight 133-byte records count reaches 1083 after
			// the trailer, so 1077 is written low byte first into bytes 1–4.
			count=count-6;
			devState[i][4] = (byte) ((count >> 24) & 0xff);
			devState[i][3] = (byte) ((count >> 16) & 0xff);
			devState[i][2] = (byte) ((count >> 8) & 0xff);
			devState[i][1] = (byte) ((count >> 0) & 0xff);
		}
		return devState;
	}

	/**
	 * Returns null for excluded types, a failed status query or an empty port list; otherwise it
	 * returns an address-prefixed block of port entries.
	 */
	public byte[] getPortState(int olt, int deviceType, long ipAdd)
	{
		String[][] portState =null;
		String PortString = null;
		List gPort = new ArrayList();
		List ePort = new ArrayList();
		Map<String, String[]> portMap = new HashMap();
		Map<Integer, byte[]> oltM = new HashMap();
		StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
		// Types 999 and 1000–1006 are never queried.
		if ((deviceType == 999) || ((deviceType >=1000) && (deviceType<=1006)))
		{
			return null;
		}
		else if ((deviceType == 6000) || (deviceType == 3012)||(deviceType == 62240)||(deviceType==6224)||(deviceType ==6424)||(deviceType ==6248)||(deviceType ==393226)||DeviceType.isKynet7Plat(deviceType)||(DeviceType.isSICOM3000A(deviceType))||(DeviceType.isSICOM6800_D_RTK(deviceType))||(DeviceType.isSICOM6800_D_VTS(deviceType))||(deviceType==604)||(deviceType==0xC7)||(deviceType==750214)||(deviceType==0xF00)||(deviceType==0x19C4)||(deviceType == 0xF28))
		{
			// These types are queried through GetAllPortStatusL3, and all others through
			// getAllPortStatusHSL; a -1 result from either means failure and yields null.
			if(GetAllPortStatusL3.GetGPTPortStatusL3(olt, getData)==-1)
			{
				Debugger.getLogger().logInfo("GetGPTPortStatusL3 324 GetGPTPortStatusL3 = -1，deviceType="+deviceType);
				return null;
			}
		}
		else if((deviceType == 1124578)||(deviceType == 0x6002)||(deviceType == 24589))
		{
			if(GetAllPortStatusL3.GetGPTPortStatusL3(olt, getData)==-1)
			{
				Debugger.getLogger().logInfo("GetAllPortStatusL3 331 GetGPTPortStatusL3 = -1，deviceType="+deviceType);
				return null;
			}
		}
		else
		{
			if (PortRM_i.getInstance().getAllPortStatusHSL(olt, deviceType, getData) == -1)
			{
				Debugger.getLogger().logInfo("getPortState 339 getAllPortStatusHSL = -1，deviceType="+deviceType);
				return null;
			}
		}
		StrNameValueType[] nv = getData.value;
		Debugger.getLogger().logInfo("getPortState 345 nv.length="+nv.length+",deviceType="+deviceType);
		if (nv.length <= 0)
			return null;
		if (nv.length > 0)
		{
			// Column 0 is the port id text, column 1 the port type, and column 2 the state; a
			// parse failure in a branch leaves the id null.
			portState = new String[nv.length][3];
			int portStatesize = nv.length;
			Debugger.getLogger().logInfo("getPortState 352 nv[i].values.length="+nv[0].values.length+",deviceType="+deviceType);
			int upend=nv.length;
			for (int i = 0; i < nv.length; i++)
			{
				// values[2] is read as "type-id"; for example "GE-1/3" would give id "1/3" and
				// type "GE".
				if ((deviceType == 6000) || (deviceType == 3012) ||(deviceType == 62240) || (deviceType == 6224) || (deviceType == 6424)||(deviceType==6248)||(deviceType==393226)||(deviceType == 3840)||(deviceType == 6596)||(deviceType == 0xF28))
				{
					try
					{
						Debugger.getLogger().logInfo("getPortState 367 nv[i].values[0]="+nv[i].values[0]);
						Debugger.getLogger().logInfo("getPortState 368 nv[i].values[1]="+nv[i].values[1]);
						Debugger.getLogger().logInfo("getPortState 369 nv[i].values[2]="+nv[i].values[2]);
					
						portState[i][0] = nv[i].values[2].split("-")[1];
						portState[i][1] = nv[i].values[2].split("-")[0];
					
					}
					catch(Exception ex)
					{}
				}
				else if((deviceType == 1124578)||(deviceType == 24589))
				{
					try
					{
						Debugger.getLogger().logInfo("getPortState 383 nv[i].values[0]="+nv[i].values[0]);
						Debugger.getLogger().logInfo("getPortState 384 nv[i].values[1]="+nv[i].values[1]);
						Debugger.getLogger().logInfo("getPortState 385 nv[i].values[2]="+nv[i].values[2]);
						// Without any of the four marker substrings, the first two characters are
						// the type and the rest is the id.
						if(nv[i].values[2].indexOf("S-SC")<0&&nv[i].values[2].indexOf("S-ST")<0&&nv[i].values[2].indexOf("M-SC")<0&&nv[i].values[2].indexOf("M-ST")<0)
						{
							portState[i][0]=nv[i].values[2].substring(2);
							portState[i][1]=nv[i].values[2].substring(0,2);
						}
						else
						{
							// With a marker, the type is fixed to "FX" and the id starts at the
							// fifth character.
							portState[i][0]=nv[i].values[2].substring(4);
							portState[i][1]="FX";
						}
					}
					catch(Exception ex)
					{}
				}
				else if (DeviceType.isSICOM3000A(deviceType)||DeviceType.isSICOM6800_D_VTS(deviceType)||DeviceType.isSICOM6800_D_RTK(deviceType))
				{
					try
					{
						Debugger.getLogger().logInfo("getPortState 422 nv[i].values[0]="+nv[i].values[0]);
						portState[i][0] =nv[i].values[0];
						// Here the port number itself sets the type: ports 1–8 are GE and higher
						// numbers are GX.
						if(Integer.valueOf(nv[i].values[0]).intValue()<=8)
						{
							portState[i][1] ="GE";
						}
						else
						{
							portState[i][1] ="GX";
					}
					}
					catch(Exception ex)
					{
						
					}
				}
				else if(DeviceType.isSICOM6432Gor3432G(deviceType))
				{
					try
					{
						Debugger.getLogger().logInfo("getPortState 422 nv[i].values[0]="+nv[i].values[0]);
						portState[i][0] =nv[i].values[0];
						// Ports up to 16 are GE, 17–24 are GEGX, and higher numbers are GX.
						if(Integer.valueOf(nv[i].values[0]).intValue()<=16)
						{
							portState[i][1] ="GE";
						}
						else if(Integer.valueOf(nv[i].values[0]).intValue() <= 24) {
							portState[i][1] ="GEGX";
						}else
						{
							portState[i][1] ="GX";
					}
					}
					catch(Exception ex)
					{
						
					}
				}
				else
				{
					Debugger.getLogger().logInfo("getPortState 422 nv[i].values[0]="+nv[i].values[0]);
					try
					{
					// Default parsing splits values[0] as "type-id".
					portState[i][0] = nv[i].values[0].split("-")[1];
					portState[i][1] = nv[i].values[0].split("-")[0];
					}
					catch(Exception ex)
					{}
				}
				portState[i][2] = nv[i].values[1];
				// 将值为2值也看为关闭
				if(portState[i][2].equals("2"))
				{
					portState[i][2]="0";
				}
				Debugger.getLogger().logInfo("getPortState 455 portState[i][0]="+portState[i][0]+";portState[i][1]="+portState[i][1]+";portState[i][2]="+portState[i][2]);
			}
			byte[] portInfo =new byte[4];
			for (int i = 0; i < portState.length; i++)
			{
				portInfo = new byte[4];
				String type = portState[i][1];
				String state = portState[i][2];
				// Rows whose id could not be parsed produce no port entry.
				if(portState[i][0]==null)
				{
					continue;
				}
				int portId=0;
				// For the types listed here the id is read as "slot/port"; all other types use
				// slot 1 and the whole id as the port number.
				if((deviceType!=6000)&&(deviceType!=3012)&&(deviceType!=524289)&&(deviceType!=786432)&&(deviceType!=62240)&&(deviceType!=6224)&&(deviceType!=6424)&&(deviceType!=6248)&&(deviceType!=393226)&&(deviceType != 1124578)&&(deviceType != 24589)&&(deviceType != 3840)&&(deviceType!=6596)&&(deviceType != 3880))
						
				{
					if (DeviceType.isSICOM3000A(deviceType)||DeviceType.isSICOM6800_D_VTS(deviceType)||DeviceType.isSICOM6800_D_RTK(deviceType)||DeviceType.isSICOM6432Gor3432G(deviceType))
					{
						portInfo[0] = (byte) 1;
						Debugger.getLogger().logInfo("getPortState 526 portState[i][0]="+portState[i][0]);
						portId = Integer.parseInt(portState[i][0]);
						portInfo[1] = (byte) (portId & 0xff);
						Debugger.getLogger().logInfo("getPortState 529 portId="+portId);
					}
					else
					{
						portInfo[0] = (byte) 1;
						Debugger.getLogger().logInfo("getPortState 532 portState[i][0]="+portState[i][0]);
						portId = Integer.parseInt(portState[i][0]);
						portInfo[1] = (byte) (portId & 0xff);
						Debugger.getLogger().logInfo("getPortState 535 portId="+portId);
					}
				}
				else
				{
					
					try
					{
						// For example "2/5" gives slot 2 and port 5, while an id without '/' falls
						// back to slot 1 with the id as the port.
						int slot = Integer.parseInt(portState[i][0].split("/")[0]);
						portId = Integer.parseInt(portState[i][0].split("/")[1]);
						portInfo[0] = (byte) (slot & 0xff);
						portInfo[1] = (byte) (portId & 0xff);
					}
					catch(Exception ex)
					{
						
						portInfo[0] = (byte) 1;
						 portId = Integer.parseInt(portState[i][0]);
						
						portInfo[1] = (byte) (portId & 0xff);
					}
				}
				
				// Each entry is {slot, port, state, 0}, one byte each.
				int portStateInt=Integer.parseInt(state);
				portInfo[2] = (byte)(portStateInt&0xff);
				portInfo[3] = (byte) 0;
				// GE, GX and GEGX ports are placed first, and all other types follow after them.
				if (type.equals("GEGX") || (type.equals("GE") || (type.equals("GX"))))
				{
					gPort.add(portInfo);
				}
				else
				{
					ePort.add(portInfo);
				}
				Debugger.getLogger().logInfo("getPortState 542 addport");
			}
			// Pads the first group to four entries; for example, 2 GE and 3 other ports give 2 GE,
			// 2 zero entries, then the 3 others.
			if (gPort.size() < 4)
			{
				for (int i = gPort.size(); i < 4; i++)
				{
					portInfo = new byte[4];
					portInfo[0] =  (byte)0;
					portInfo[1] =  (byte)0;
					portInfo[2] =  (byte)0;
					portInfo[3] =  (byte)0;
					gPort.add(portInfo);
				}

			}
			for (int i = 0; i < ePort.size(); i++)
			{
				gPort.add((byte[]) ePort.get(i));
			}
			// Pads the list to 32 entries; a device with more than 32 ports keeps them all here,
			// but composeAllDeviceStateFrame copies only the first 133 bytes.
			if (gPort.size() < 32)
			{
				for (int i = gPort.size(); i < 32; i++)
				{
					portInfo = new byte[4];
					portInfo[0] =  (byte)0;
					portInfo[1] =  (byte)0;
					portInfo[2] =  (byte)0;
					portInfo[3] =  (byte)0;
					gPort.add(portInfo);
				}

			}

			// With 32 entries the block is 32 × 4 + 5 = 133 bytes.
			byte[] portframe = new byte[gPort.size() * 4 + 5];
			// The address is stored high byte first, unlike the frame header fields, which are
			// stored low byte first.
			portframe[0] = (byte) ((ipAdd >> 24) & 0xFF);
			portframe[1] = (byte) ((ipAdd >> 16) & 0xFF);
			portframe[2] = (byte) ((ipAdd >> 8) & 0xFF);
			portframe[3] = (byte) ((ipAdd >> 0) & 0xFF);
			// The count byte is the constant 32, whatever the actual entry count.
			portframe[4] = (byte) 32;
			for (int i = 0; i < gPort.size(); i++)
			{
				portInfo = (byte[]) gPort.get(i);
				portframe[4 + i * 4 + 1] = portInfo[0];
				portframe[4 + i * 4 + 2] = portInfo[1];
				portframe[4 + i * 4 + 3] = portInfo[2];
				portframe[4 + i * 4 + 4] = portInfo[3];
			}
			return portframe;
		}
		return null;
	}

	public static void main(String args[])
	{

	}

	/**
	 * Returns the selected rows as String[] values, or an empty or partial Vector when the
	 * connection is missing or a load or query error occurs.
	 */
	public Vector getAllDevBysql()
	{

		List devReset = new ArrayList();
		Vector v = new Vector(200, 0);

		String sql = "SELECT dn,DeviceType,OpState,QxIpAddr FROM OLTEquipRM WHERE DeviceType not in (999,1000,1001,1002,1003,1004,1005,1006,5000)";
		Connection conn = null;
		Statement stat = null;
		ResultSet rt = null;
		int rowTotal = 0;
		try
		{
			Class.forName("com.mysql.jdbc.Driver");
			conn = getConnection();
			// getConnection returns null when the properties file has no jdbc.drivers entry.
			if (conn == null)
			{
				return v;
			}
			stat = conn.createStatement();
			rt = stat.executeQuery(sql);
			String row[];
			while (rt.next())
			{
				// One String per result column, kept in column order.
				row = new String[rt.getMetaData().getColumnCount()];
				for (int i = 0, index = 1; i < rt.getMetaData().getColumnCount(); i++, index++)
				{
					row[i] = rt.getString(index);
				}
				v.add(row);
			}

		}
		catch (ClassNotFoundException e)
		{
			e.printStackTrace();
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		finally
		{
			// Close errors are swallowed, including the null references left when an earlier step
			// failed.
			try
			{
				rt.close();
				stat.close();
				conn.close();
			}
			catch (Exception ec)
			{

			}
		}
		return v;
	}
	/**
	 * Opens a new connection on each call using the jdbc.* properties; the caller must close it,
	 * and a missing file throws IOException.
	 */
	public static Connection getConnection() throws SQLException,
	IOException
{
// 获取属性文件中的连接参数
Properties pros = new Properties();
String fileName = getConfigPath() + CFG_FILE_NAME;
FileInputStream in = new FileInputStream(fileName);

try
{
pros.load(in);
}
catch (Exception e)
{
pros = null;
}
finally
{
try
{
in.close();
}
catch (IOException ex)
{
}
}
String drivers = pros.getProperty("jdbc.drivers");
// Without jdbc.drivers no connection is attempted and null is returned.
if (drivers != null)
{
System.setProperty("jdbc.drivers", drivers);
String url = pros.getProperty("jdbc.url");
String username = pros.getProperty("jdbc.username");

String password = pros.getProperty("jdbc.password");
return DriverManager.getConnection(url, username, password);

}
else
{
return null;
}
}

private static String CFG_FILE_NAME = "DB.properties";

/**
 * Resolves resources/config/db/ under the working directory, with a trailing separator so the file
 * name can be appended.
 */
private static String getConfigPath()
{
String configPath = System.getProperty("user.dir")
	+ java.io.File.separator;

configPath += "resources" + java.io.File.separator;

configPath += "config" + java.io.File.separator + "db"
	+ java.io.File.separator;

return configPath;
}
}
