/*
 * Keeps the physical-port records of an OLT in a store reached through an ObjectManager tied to
 * the PhyPortRMInfo resource description, and serves one shared instance. A change runs modify,
 * then mo_modify, then save (integrity check, then insert), then an ENABLE update. For five port
 * types with powerStatus 2 it then sends an alarm-clear record through the shared alarm stub, and
 * on its own thread it pushes the new state to the device by SNMP. Results are int status codes,
 * and a caught exception leaves the method's -1 default.
 */
package rallevik.ems.server.emssrv.install;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.lang.UInteger;

import java.net.InetAddress;
import java.net.UnknownHostException;

import rallevik.ems.common.error.EmsError;
import rallevik.ems.common.idlmap.AlarmMgr_AlarmReceive_Info;
import rallevik.ems.common.idlmap.AttrNVStringPair;
import rallevik.ems.common.idlmap.InvokeId;
import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.idlmap.OrbSeqStringHolder;
import rallevik.ems.common.idlmap.PORT_Info;
import rallevik.ems.common.idlmap.PortRMPOA;
import rallevik.ems.common.idlmap.RMFilter;
import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.common.idlmap.StrNameValueType_ListHolder;
import rallevik.ems.common.idlmap.StrRtnRowValueListHolder;
import rallevik.ems.common.idlmap._AlarmMgrRMStub;
import rallevik.ems.common.rminfo.AbstractRMInfo;
import rallevik.ems.common.rminfo.install.olt.PhyPortRMInfo;
import rallevik.ems.common.utility.DNHelper;
import rallevik.ems.server.common.IntegrityChecker;
import rallevik.ems.server.common.ObjectManager;
import rallevik.ems.server.common.snmp.SnmpInterface;
import rallevik.ems.server.emssrv.install.port.AbstractPortAttr;
import rallevik.ems.server.emssrv.install.port.PortAttrFactory;
import rallevik.ems.server.emssrv.install.port.PortAttrStateToHSL;

import org.omg.CORBA.IntHolder;
import org.omg.CORBA.StringHolder;

public class PortRM_i extends PortRMPOA
{

	/**
	 * Every read, insert, update and delete in this class goes through this one manager, so they
	 * all work on the rows described by PhyPortRMInfo.
	 */
	private final ObjectManager objManager = new ObjectManager(
			PhyPortRMInfo.getInstance());

	/**
	 * Built when the class loads; getInstance hands out this same object to every caller.
	 */
	private static final PortRM_i INSTANCE = new PortRM_i();

	private static final AbstractRMInfo RMINFO = PhyPortRMInfo.getInstance();

	public static final int rmDepth = RMINFO.getDNDepth();

	/**
	 * Shared by every mo_modify call; bind() is called again before each alarmReceive.
	 */
	private static final _AlarmMgrRMStub alarmStub = new _AlarmMgrRMStub();

	public static PortRM_i getInstance()
	{
		return INSTANCE;
	}

	public int deleteAllPort(int oltId)
	{
		int result = -1;

		// Builds the DN for this OLT from the resource description and then clears the kind of
		// every component from index 2 onward, leaving only the first two kinds set.
		NameComponent[] dn = PhyPortRMInfo.getInstance().getDN(oltId, 1,
				33685760);
		for (int i = 2; i < dn.length; i++)
		{
			dn[i].kind = "";
		}

		// A fresh InvokeId is used, and the delete is narrowed to this OLT by the OLTID filter
		// built in mo_deleteAllPort.
		result = mo_deleteAllPort(objManager, new InvokeId(), dn, oltId);

		return result;
	}

	public int getPortStatus(InvokeId invokeId, NameComponent[] dn,
			int frameType)
	{
		// Selects the row of this port type and asks only for its ENABLE column.
		RMFilter rmFilter = new RMFilter("type=" + frameType, "");
		String[] fields =
		{ "ENABLE" };
		StrRtnRowValueListHolder strRtnRowValueListHolder = new StrRtnRowValueListHolder();

		int result = get(new InvokeId(), dn, rmFilter, fields,
				strRtnRowValueListHolder);
		if (result != 0)
		{
			Debugger.getLogger().logError(
					"[OLTEquipRM_i.getLoginFailReason] : getLoginFailReason() failed",
					result, EmsError.getError(result));

		} else
		{
			// Exactly one matching row is expected; zero or several rows both return
			// OLTEquipNotFound.
			if (strRtnRowValueListHolder.value.length != 1)
				return EmsError.EmsServerError.OLTEquipNotFound;

			// Parses the single ENABLE cell as an int and returns it in place of a status code; a
			// non-numeric cell throws NumberFormatException, which is not caught here.
			return Integer.parseInt(strRtnRowValueListHolder.value[0][0]);
		}

		return result;

	}

	/**
	 * Enable and disable both pass straight to modify, so the new state comes only from
	 * oltFrameInfo.powerStatus and not from which of the two is called.
	 */
	public int disable(InvokeId invokedId, NameComponent[] dn,
			PORT_Info oltFrameInfo)
	{
		int result = -1;
		try
		{
			result = modify(invokedId, dn, oltFrameInfo);
		}
		catch (Exception e)
		{
		}
		return result;
	}

	public int enable(InvokeId invokedId, NameComponent[] dn,
			PORT_Info oltFrameInfo)
	{
		int result = -1;
		try
		{
			result = modify(invokedId, dn, oltFrameInfo);
		}
		catch (Exception e)
		{
		}
		return result;
	}

	public int modify(InvokeId invokeId, NameComponent[] dn,
			PORT_Info oltFrameInfo)
	{
		int result = -1;
		try
		{
			// Any exception from mo_modify is swallowed and -1 is returned.
			result = mo_modify(objManager, invokeId, dn, oltFrameInfo);
		}
		catch (Exception e)
		{
		}
		return result;
	}

	public int save(InvokeId invokeId, NameComponent[] dn,
			PORT_Info oltFrameInfo)
	{
		int result = -1;
		try
		{
			// The integrity check uses the same type filter later used by the update; a non-zero
			// code is returned at once and no row is created.
			result = IntegrityChecker.checkIntegrity(objManager, invokeId, dn,
					"type=" + oltFrameInfo.type);
			if (0 != result)
			{
				Debugger.getLogger().logError(
						"[PortRM_i.insert] : checkIntegrity() failed", result,
						EmsError.getError(result));
				return result;
			} else
			{
				Debugger.getLogger().logDebug(
						"[PortRM_i.insert] : checkIntegrity() ok");
			}

			result = mo_Insert(objManager, invokeId, dn, oltFrameInfo);

		}
		catch (Exception e)
		{
		}
		return result;
	}


	public int getAllPortStatus(int oltId,int deviceType, StrNameValueType_ListHolder getData)
	{
		System.out.println("=============pass==============");
		// The factory picks the attribute reader from both oltId and deviceType, which then fills
		// getData; the method returns 0 whatever the reader did.
		AbstractPortAttr  portAttr = PortAttrFactory.getPortAttr(oltId,deviceType);
		portAttr.getPortStatus(getData);
		StrNameValueType[] data = getData.value;
		return 0;
	}
	
	public int getAllPortStatusHSL(int oltId,int deviceType, StrNameValueType_ListHolder getData)
	{
		System.out.println("=============pass==============");
		// Uses PortAttrStateToHSL for every call, so deviceType plays no part here.
		AbstractPortAttr  portAttr = new PortAttrStateToHSL(oltId);
		portAttr.getPortStatus(getData);
		StrNameValueType[] data = getData.value;
		return 0;
	}

	public int getSoltId(int portId)
	{
		// Takes bits 8 to 15 of the port id as the slot, for example portId 0x0305 (773) gives
		// (773 >> 8) & 0xFF = 3.
		return (portId >> 8) & 0xFF;
	}

	public int get(InvokeId invokeId, NameComponent[] dn, RMFilter rmFilter,
			String[] fields,
			StrRtnRowValueListHolder strRtnRowValueListHolder)
	{

		// Passes the caller's filter and fields through, with 0 for both start index and count.
		return objManager.get(invokeId, dn, rmFilter, fields, 0, 0,
				strRtnRowValueListHolder);
	}

	public int getCount(InvokeId invokeId, NameComponent[] dn,
			RMFilter rmFilter, IntHolder count)
	{

		return 0;
	}

	public int getCountByGroup(InvokeId invokeId, NameComponent[] dn,
			RMFilter rmFilter, String[] groupFields,
			StrRtnRowValueListHolder strRtnRowValueListHolder)
	{

		return 0;
	}

	public int getMaxValue(InvokeId invokeId, NameComponent[] dn,
			RMFilter rmFilter, String fieldName, StringHolder maxValue)
	{

		return 0;
	}

	public int getMinValue(InvokeId invokeId, NameComponent[] dn,
			RMFilter rmFilter, String fieldName, StringHolder minValue)
	{

		return 0;
	}

	public int getSomeRecords(InvokeId invokeId, NameComponent[] dn,
			RMFilter rmFilter, String[] fields, int startIndex, int count,
			StrRtnRowValueListHolder strRtnRowValueListHolder)
	{

		return 0;
	}

	private int mo_modify(ObjectManager objManager, InvokeId invokeId,
			NameComponent[] dn, PORT_Info port)
			throws Exception
	{
		int result = -1;
		// Inserts the row first through save; its status code is not read, so the ENABLE update
		// below runs whether or not the insert succeeded.
		save(invokeId, dn, port);
		AttrNVStringPair[] setData = new AttrNVStringPair[1];
		setData[0] = new AttrNVStringPair("ENABLE", UInteger.toString(port.powerStatus));
		StrRtnRowValueListHolder strRtnRowValueListHolder = new StrRtnRowValueListHolder();
		// Writes ENABLE on the rows under dn that match this port type, and a non-zero code stops
		// the method before any alarm or SNMP work.
		result = objManager.setAndReturnOriginalValues(invokeId, dn,
				new RMFilter("type=" + port.type, ""), setData,
				strRtnRowValueListHolder);
		if (result != 0)
		{
			Debugger.getLogger().logError(
					"PortRM_i.setAlarmStatus : setAlarmStatus() failed",
					result, EmsError.getError(result));
			return result;
		} else
		{
			Debugger.getLogger().logDebug(
					"PortRM_i.setAlarmStatus : setAlarmStatus() ok");
		}

		// Disabling a port (powerStatus 2) clears its pending alarm of the same type
		if(port.type == 32769 && port.powerStatus==2 )
		{
			try
			{
				// Builds one clear record for this port, with the slot taken from bits 8 to 15 of
				// portId, level, state and clear reason all 2, and the clear time as whole epoch
				// seconds cast to int.
				AlarmMgr_AlarmReceive_Info[] receiveInfo = new AlarmMgr_AlarmReceive_Info[1];
				receiveInfo[0] = new AlarmMgr_AlarmReceive_Info();
				receiveInfo[0].oltId = port.oltId;
				receiveInfo[0].portId = port.portId;
				receiveInfo[0].slotId = (byte) getSoltId(port.portId);
				receiveInfo[0].alarmType = 32769;
				receiveInfo[0].alarmLevel = 2;
				receiveInfo[0].alarmState = 2;
				receiveInfo[0].clearTime = (int) (System.currentTimeMillis() / 1000L);
				receiveInfo[0].clearReason = 2;
				// A failure here, in bind or in the send, is caught and ignored, so the method
				// still goes on to the SNMP step and returns 0.
				alarmStub.bind();
				alarmStub.alarmReceive(receiveInfo);
			}
			catch (Exception e)
			{

			}
		}
		// Same clear record as the block above, differing only in the port type and alarmType it
		// matches.
		if(port.type == 32771 && port.powerStatus==2 )
		{
			try
			{
				AlarmMgr_AlarmReceive_Info[] receiveInfo = new AlarmMgr_AlarmReceive_Info[1];
				receiveInfo[0] = new AlarmMgr_AlarmReceive_Info();
				receiveInfo[0].oltId = port.oltId;
				receiveInfo[0].portId = port.portId;
				receiveInfo[0].slotId = (byte) getSoltId(port.portId);
				receiveInfo[0].alarmType = 32771;
				receiveInfo[0].alarmLevel = 2;
				receiveInfo[0].alarmState = 2;
				receiveInfo[0].clearTime = (int) (System.currentTimeMillis() / 1000L);
				receiveInfo[0].clearReason = 2;
				alarmStub.bind();
				alarmStub.alarmReceive(receiveInfo);
			}
			catch (Exception e)
			{

			}
		}
		// Same clear pattern again, for the next port type.
		if(port.type == 32773 && port.powerStatus==2 )
		{
			try
			{
				AlarmMgr_AlarmReceive_Info[] receiveInfo = new AlarmMgr_AlarmReceive_Info[1];
				receiveInfo[0] = new AlarmMgr_AlarmReceive_Info();
				receiveInfo[0].oltId = port.oltId;
				receiveInfo[0].portId = port.portId;
				receiveInfo[0].slotId = (byte) getSoltId(port.portId);
				receiveInfo[0].alarmType = 32773;
				receiveInfo[0].alarmLevel = 2;
				receiveInfo[0].alarmState = 2;
				receiveInfo[0].clearTime = (int) (System.currentTimeMillis() / 1000L);
				receiveInfo[0].clearReason = 2;
				alarmStub.bind();
				alarmStub.alarmReceive(receiveInfo);
			}
			catch (Exception e)
			{

			}
		}
		// Same clear pattern again, for the next port type.
		if(port.type == 32775 && port.powerStatus==2 )
		{
			try
			{
				AlarmMgr_AlarmReceive_Info[] receiveInfo = new AlarmMgr_AlarmReceive_Info[1];
				receiveInfo[0] = new AlarmMgr_AlarmReceive_Info();
				receiveInfo[0].oltId = port.oltId;
				receiveInfo[0].portId = port.portId;
				receiveInfo[0].slotId = (byte) getSoltId(port.portId);
				receiveInfo[0].alarmType = 32775;
				receiveInfo[0].alarmLevel = 2;
				receiveInfo[0].alarmState = 2;
				receiveInfo[0].clearTime = (int) (System.currentTimeMillis() / 1000L);
				receiveInfo[0].clearReason = 2;
				alarmStub.bind();
				alarmStub.alarmReceive(receiveInfo);
			}
			catch (Exception e)
			{

			}
		}
		// Same clear pattern again, for the last of the five port types.
		if(port.type == 32777 && port.powerStatus==2 )
		{
			try
			{
				AlarmMgr_AlarmReceive_Info[] receiveInfo = new AlarmMgr_AlarmReceive_Info[1];
				receiveInfo[0] = new AlarmMgr_AlarmReceive_Info();
				receiveInfo[0].oltId = port.oltId;
				receiveInfo[0].portId = port.portId;
				receiveInfo[0].slotId = (byte) getSoltId(port.portId);
				receiveInfo[0].alarmType = 32777;
				receiveInfo[0].alarmLevel = 2;
				receiveInfo[0].alarmState = 2;
				receiveInfo[0].clearTime = (int) (System.currentTimeMillis() / 1000L);
				receiveInfo[0].clearReason = 2;
				alarmStub.bind();
				alarmStub.alarmReceive(receiveInfo);
			}
			catch (Exception e)
			{

			}
		}

		// A final local is needed so that the anonymous Runnable below can capture the port info.
		final PORT_Info portSetInfo = port;
		// The SNMP set runs on a new thread and mo_modify does not wait for it, so a failed or
		// slow device write never changes the returned code.
		new Thread(new Runnable()
		{
			public void run()
			{
				try
				{
					StrNameValueType snmpIndex = new StrNameValueType();
					snmpIndex.names = new String[]
					{ "rallevikAlarmCfgSlotId", "rallevikAlarmCfgPortId",
							"rallevikAlarmCfgType" };
					// Slot defaults to 1 and is taken from the port id only for types 32769 to
					// 32778 inclusive, for example type 32770 with portId 0x0102 gives slot 1 from
					// bits 8 to 15, while type 40000 keeps 1 whatever its portId.
					int slotId = 1;
					if (portSetInfo.type >= 32769 && portSetInfo.type <= 32778)
					{
						slotId = getSoltId(portSetInfo.portId);
					}
					snmpIndex.values = new String[]
					{ String.valueOf(slotId),
							String.valueOf(portSetInfo.portId),
							String.valueOf(portSetInfo.type) };

					StrNameValueType strSnmpSetInfo = new StrNameValueType();
					strSnmpSetInfo.names = new String[]
					{ "rallevikAlarmCfgAdState" };
					strSnmpSetInfo.values = new String[]
					{ String.valueOf(portSetInfo.powerStatus) };

					// The device row is chosen by the slot, port and type index, and its value is
					// set to the requested powerStatus.
					SnmpInterface.getSnmp().snmpSet(portSetInfo.oltId,
							20, snmpIndex,
							strSnmpSetInfo);
				}
				catch (Exception e)
				{

				}

			}
		}).start();

		// 0 here means the ENABLE update succeeded; the outcomes of the alarm clears and of the
		// SNMP write are not included.
		return 0;
	}

	private int mo_Insert(ObjectManager objManager, InvokeId invokeId,
			NameComponent[] dn, PORT_Info port)
			throws Exception
	{
		// The new row stores the DN in its string form together with type, port id, OLT id and the
		// requested ENABLE value.
		AttrNVStringPair[] createData =
		{ new AttrNVStringPair("DN", DNHelper.DNToString(dn)),
				new AttrNVStringPair("TYPE", String.valueOf(port.type)),
				new AttrNVStringPair("PORTID", String.valueOf(port.portId)),
				new AttrNVStringPair("OLTID", String.valueOf(port.oltId)),
				new AttrNVStringPair("ENABLE",
						String.valueOf(port.powerStatus)) };

		return objManager.create(invokeId, dn, createData);
	}

	private int mo_deleteAllPort(ObjectManager objManager, InvokeId invokeId,
			NameComponent[] dn, int oltId)
	{
		RMFilter filter = new RMFilter();
		// Only the database filter is set, so the delete removes every row under dn whose OLTID
		// equals oltId.
		filter.dbFilter = "OLTID=" + oltId;

		return objManager.delete(invokeId, dn, filter);
	}

	public int getAdaptedAddress(OrbSeqStringHolder dets)
	{
		try
		{
			// Resolves the local host name to all of its addresses and falls back to the single
			// local address when the name is empty or resolves to none.
			InetAddress addr = InetAddress.getLocalHost();
			String hostName = addr.getHostName();
			if (hostName.length() > 0)
			{
				InetAddress[] addrs = InetAddress.getAllByName(hostName);
				// The array is sized before the length check, so an empty result leaves it unused
				// and execution falls through to the fallback.
				String[] Address = new String[addrs.length];
				if (addrs.length > 0)
				{
					for (int i = 0; i < addrs.length; i++)
					{
						Address[i] = addrs[i].getHostAddress();
					}
					dets.value = Address;
					return 0;
				}
			}
			dets.value = new String[]
			{ addr.getHostAddress() };
		}
		catch (UnknownHostException e)
		{
		}
		catch (Exception ioe)
		{
		}
		// Returns 0 on every path; if resolution throws, dets.value is not set by this method.
		return 0;
	}

}
