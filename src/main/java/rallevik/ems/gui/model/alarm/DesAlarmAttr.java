/*
 * Reads and changes alarm attributes for the GUI by turning AmAttrObject values into the
 * structures of the remote AlarmAttrRM interface and back. get either builds rows from the local
 * alarm configuration or builds a SQL filter, fetches the named columns through the proxy and
 * parses each returned row into an AmAttrObject. The create, delete, shield-flag and alarm-level
 * methods each copy key fields into one info record per input object, make a single proxy call and
 * report the outcome as an int: 0 on success, the remote or ORB error code otherwise, or -1 for
 * any other exception.
 */
package rallevik.ems.gui.model.alarm;

import com.rallevik.commons.utility.db.DBFilter;
import com.rallevik.commons.utility.db.RelationType;
import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.lang.UByte;
import com.rallevik.commons.utility.lang.UShort;
import com.rallevik.imtp.shared.orb.error.ORBException;

import java.util.Vector;

import rallevik.ems.common.error.EmsError;
import rallevik.ems.common.idlmap.AlarmAttrRM;
import rallevik.ems.common.idlmap.AlarmAttr_CreateInfo;
import rallevik.ems.common.idlmap.AlarmAttr_DeleteInfo;
import rallevik.ems.common.idlmap.AlarmAttr_DeleteInfo_ListHolder;
import rallevik.ems.common.idlmap.AlarmAttr_SetAlarmLevel_Info;
import rallevik.ems.common.idlmap.AlarmAttr_SetShieldFlag_Info;
import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.idlmap.RMFilter;
import rallevik.ems.common.idlmap.StrRtnRowValueListHolder;
import rallevik.ems.common.rminfo.alarm.AlarmAttrRMInfo;
import rallevik.ems.common.utility.DNHelper;
import rallevik.ems.gui.common.rmbase.alarm.AlarmAttrRM_c;
import rallevik.ems.gui.common.template.AlarmAttrHelper;
import rallevik.ems.gui.common.template.AlarmAttrObject;
import rallevik.ems.gui.common.template.AlarmTypeObject;
import rallevik.ems.gui.common.utility.InvokeIDHelper;
import rallevik.ems.gui.model.AbstractModelDestination;
import rallevik.ems.gui.model.ReposityMap;


public class DesAlarmAttr extends AbstractModelDestination
{
	/**
	 * Shared instance, created lazily by getInstance on its first call and returned on every later
	 * call.
	 */
	private static DesAlarmAttr instance;

	/**
	 * Connection wrapper; each remote call fetches its AlarmAttrRM stub again through getProxy.
	 */
	private AlarmAttrRM_c proxy = new AlarmAttrRM_c();
	/**
	 * Returns null instead of throwing when the stub cannot be obtained, so the caller's next call
	 * on it throws NullPointerException, which the methods below log and turn into -1 (or rethrow,
	 * in get).
	 */
	private AlarmAttrRM getProxy()
	{
		try
		{
			return (AlarmAttrRM) proxy.getProxy();
		}
		catch(Exception ex)
		{
			return null;
		}
	}

	/**
	 * The constructor is public, so callers can make instances apart from the shared one from
	 * getInstance.
	 */
	public DesAlarmAttr()
	{
		m_table = new ReposityMap();
	}

	public static DesAlarmAttr getInstance()
	{
		if(null == instance)
			instance = new DesAlarmAttr();

		return instance;
	}

	/**
	 * A value of -1 for slotId, portType, portId or alarmType drops that condition from the query;
	 * rmId is always part of the filter.
	 */
	public AmAttrObject[] get(int oltId, byte rmId, byte slotId, short portType, short portId,
							int vpi, int alarmType) throws ORBException, Exception
	{

		RMFilter rmFilter;

		DBFilter dbFilter;
		DBFilter part;

		try
		{
			// needAttr as shown returns false for every rmid, so this branch answers from
			// configuration and returns before any remote call.
			if (!needAttr(rmId))
			{
				return getAlarmAttrFromConfig( rmId, alarmType);
			}

			NameComponent[] dn = AlarmAttrRMInfo.getInstance().getDN(String.valueOf(oltId), "*");

			// Conditions are chained with AND, one at a time. For example, rmId 5, slotId -1,
			// portType 2, portId -1 and alarmType -1 give RMid, then PONIfId, then PortType,
			// joined by AND.
			dbFilter = new DBFilter("RMid", UByte.toString(rmId), RelationType.EQUAL);
			// With a slot given, only SlotId is added; the PONIfId, PortType and PortId conditions
			// apply only when slotId is -1.
			if(slotId != -1)
			{
				part = new DBFilter("SlotId", slotId, RelationType.EQUAL);
				dbFilter = new DBFilter(dbFilter, part, RelationType.AND);
			}
			else
			{
				part = new DBFilter("PONIfId", 0L);
				dbFilter = new DBFilter(dbFilter, part, RelationType.AND);
				if(portType != -1)
				{
					part = new DBFilter("PortType", portType, RelationType.EQUAL);
					dbFilter = new DBFilter(dbFilter, part, RelationType.AND);
				}
				if(portId != -1)
				{
					part = new DBFilter("PortId", portId, RelationType.EQUAL);
					dbFilter = new DBFilter(dbFilter, part, RelationType.AND);
				}
			}
			if(alarmType != -1)
			{
				part = new DBFilter("AlarmType", alarmType, RelationType.EQUAL);
				dbFilter = new DBFilter(dbFilter, part, RelationType.AND);
			}

			rmFilter = new RMFilter(dbFilter.getSqlFilter(), "");

			Debugger.getLogger().logDebug("rmFilter SQL="+dbFilter.getSqlFilter());


			// The column order here fixes the row indexes read below: index 0 is dn, 1 is SlotId,
			// and so on to 11 for ONUId. Both lists must change together.
			String[] strings =
			{
				"dn",
				"SlotId",
				"PortType",
				"PortId",
				"VPI",
				"AlarmKind",
				"RMid",
				"AlarmType",
				"AlarmLevel",
				"ShieldFlag",
				"PONIfId",
				"ONUId"
			};

			StrRtnRowValueListHolder strHolder = new StrRtnRowValueListHolder();

			try
			{
				// A nonzero result becomes a plain Exception. The inner catch does not handle it,
				// so it reaches the outer catch, which logs it and rethrows it.
				int result = getProxy().get(InvokeIDHelper.createInvokeId(), dn, rmFilter, strings, strHolder);

				if(result != 0)
				{
					throw new Exception("[DesAlarmAttr:get] failed :" +
										EmsError.getError(result));
				}
			}
			catch(ORBException ex)
			{
				Debugger.getLogger().logError("[DesAlarmAttr:get] : get() failed",
											ex.getErroCode(),EmsError.getError(ex.getErroCode()));
				// An ORBException is logged here with its code and again by the outer catch before
				// it reaches the caller.
				throw ex;
			}

			Vector amAttrObjs = new Vector();
			String[][] stringValues = strHolder.value;

			// Each row's text fields are parsed by width. A value that does not fit, such as a
			// SlotId of 200 for Byte.parseByte, throws NumberFormatException, which aborts the
			// whole call rather than skipping the row.
			for (int i = 0; i < strHolder.value.length; i++)
			{
				AmAttrObject amAttrObj = new AmAttrObject();
				// The OLT id is not among the returned columns, so it is copied from the argument.
				amAttrObj.setOltId(oltId);
				amAttrObj.setDn(stringValues[i][0]);
				amAttrObj.setSlotId(Byte.parseByte(stringValues[i][1]));
				amAttrObj.setPortType(UShort.parseUShort(stringValues[i][2]));
				amAttrObj.setPortId(Short.parseShort(stringValues[i][3]));
				amAttrObj.setVPI(UShort.parseUShort(stringValues[i][4]));
				amAttrObj.setAlarmKind(Byte.parseByte(stringValues[i][5]));
				amAttrObj.setRMid(UByte.parseUByte(stringValues[i][6]));
				amAttrObj.setAlarmType(UShort.parseUShort(stringValues[i][7]));
				amAttrObj.setAlarmLevel(Byte.parseByte(stringValues[i][8]));
				amAttrObj.setShieldFlag(Byte.parseByte(stringValues[i][9]));
				amAttrObj.setPONIfId(Byte.parseByte(stringValues[i][10]));
				amAttrObj.setONUId(Byte.parseByte(stringValues[i][11]));
				amAttrObjs.add(amAttrObj);
			}
			return (AmAttrObject[]) amAttrObjs
					.toArray(new AmAttrObject[0]);
		}
		catch (Exception e)
		{
			Debugger.getLogger().logExcept("[DesAlarmAttr:get] : failed", e);
			throw e;
		}
	}


	public boolean needAttr(byte rmid)
	{
		return false;
	}

	/**
	 * Builds attributes for one RM from configuration. An alarmType of -1 returns every configured
	 * type. Only RMid, type, kind and level are filled in, and the shield flag is always 1. The other
	 * fields keep their defaults.
	 */
	private AmAttrObject[] getAlarmAttrFromConfig(byte rmId, int alarmType)
	{
		AlarmAttrObject alarmAttr = AlarmAttrHelper.getAlarmAttrByRmId(rmId);
		AlarmTypeObject[] alarmTypes = alarmAttr.getAlarmTypeObjects();
		Vector amAttrs = new Vector();
		for(int i = 0; i < alarmTypes.length; i++)
		{
			// An alarmType of 3 keeps only configured entries whose type is 3; no match yields an
			// empty array.
			if((alarmType == -1) || (alarmType == alarmTypes[i].getAlarmType()))
			{
				AmAttrObject amAttr = new AmAttrObject();
				amAttr.setRMid(rmId);
				amAttr.setAlarmType((short) alarmTypes[i].getAlarmType());
				amAttr.setAlarmKind(alarmTypes[i].getAlarmKind());
				amAttr.setAlarmLevel(alarmTypes[i].getAlarmLevel());
				amAttr.setShieldFlag((byte) 1);
				amAttrs.add(amAttr);
			}
		}
		return (AmAttrObject[]) amAttrs.toArray(new AmAttrObject[0]);
	}

	protected int initDatas()
	{
		return 0;
	}


	/**
	 * Returns a new array holding the helper's attributes in the same order; an empty helper
	 * result gives an empty array.
	 */
	public AlarmAttrObject[] getAlarmMgrObj()
	{
		AlarmAttrObject[] alarmAttrs  = AlarmAttrHelper.getAllOLTAlarmAttrs();

        Vector attrs = new Vector();
        for(int i = 0;i<alarmAttrs.length;i++)
        {
            attrs.add(alarmAttrs[i]);
        }

        AlarmAttrObject[] availableAttrs =
            (AlarmAttrObject[]) attrs.toArray(new AlarmAttrObject[0]);


        return availableAttrs;
	}


	/**
	 * Builds one create record per object, in input order. The DN and alarm kind are not sent; the
	 * remaining key, level and shield fields are.
	 */
	public int createAlarmAttr(AmAttrObject[] createObjects)
	{
		AlarmAttr_CreateInfo[] createInfo = new AlarmAttr_CreateInfo[createObjects.length];
		for (int i = 0; i < createObjects.length; i++)
		{
			createInfo[i] = new AlarmAttr_CreateInfo();
			createInfo[i].oltId = createObjects[i].getOltId();
			createInfo[i].slotId = createObjects[i].getSlotId();
			createInfo[i].portType = createObjects[i].getPortType();
			createInfo[i].portId = createObjects[i].getPortId();
			createInfo[i].rmId = createObjects[i].getRMid();

			createInfo[i].PONIfId = createObjects[i].getPONIfId();
			createInfo[i].onuId = createObjects[i].getONUId();

			createInfo[i].vpi = createObjects[i].getVPI();
			createInfo[i].vci = createObjects[i].getVCI();
			createInfo[i].alarmType = createObjects[i].getAlarmType();
			createInfo[i].alarmLevel = createObjects[i].getAlarmLevel();
			createInfo[i].shieldFlag = createObjects[i].getShieldFlag();
		}

		try
		{
			// All records go in one remote call with a fresh invoke id, so the single result code
			// covers the whole batch.
			int result = getProxy().createAlarmAttr(InvokeIDHelper.createInvokeId(), createInfo);

			if (result != 0)
			{
				Debugger.getLogger().logError("[DesAlarmAttr:createAlarmAttr] createAlarmAttr failed",
											result, EmsError.getError(result));
			}
			return result;
		}
		catch (ORBException ex)
		{
			Debugger.getLogger().logExcept("[DesAlarmAttr:createAlarmAttr] createAlarmAttr failed", ex);
			// A transport failure is reported as the ORB's own error code rather than -1, so
			// callers can tell it apart from other exceptions.
			return ex.getErroCode();
		}
		catch (Exception ex)
		{
			Debugger.getLogger().logExcept("[DesAlarmAttr:createAlarmAttr] v failed", ex);
			return -1;
		}
	}

	/**
	 * partSucessListHolder is an out-parameter holder handed to the remote delete unchanged; the
	 * caller reads it after the call returns.
	 */
	public int deleteAlarmAttr(AmAttrObject[] objs,
							AlarmAttr_DeleteInfo_ListHolder partSucessListHolder)
	{
		AlarmAttr_DeleteInfo[] deleteInfo = new AlarmAttr_DeleteInfo[objs.length];
		for (int i = 0; i < objs.length; i++)
		{
			deleteInfo[i] = new AlarmAttr_DeleteInfo();
			// The DN string held on each object is converted back to name components; objects
			// built from configuration by getAlarmAttrFromConfig carry no DN.
			deleteInfo[i].dn = DNHelper.stringToDN(objs[i].getDn());
			deleteInfo[i].alarmType = objs[i].getAlarmType();
			deleteInfo[i].oltId = objs[i].getOltId();
			deleteInfo[i].slotId = objs[i].getSlotId();
			deleteInfo[i].ponIfId = objs[i].getPONIfId();
			deleteInfo[i].onuId = objs[i].getONUId();

			deleteInfo[i].portType = objs[i].getPortType();
			deleteInfo[i].portId = objs[i].getPortId();
			deleteInfo[i].rmId = objs[i].getRMid();
			deleteInfo[i].vpi = objs[i].getVPI();
			deleteInfo[i].vci = objs[i].getVCI();
			deleteInfo[i].alarmType = objs[i].getAlarmType();

		}

		try
		{
			// One call deletes the whole batch; the returned code is logged when nonzero and
			// returned either way.
			int result = getProxy().deleteAlarmAttr(InvokeIDHelper.createInvokeId(), deleteInfo, partSucessListHolder);

			if (result != 0)
			{
				Debugger.getLogger().logError("[DesAlarmAttr:deleteAlarmAttr] deleteAlarmAttr failed",
											result, EmsError.getError(result));
			}
			return result;
		}
		catch (ORBException ex)
		{
			Debugger.getLogger().logExcept("[DesAlarmAttr:deleteAlarmAttr] deleteAlarmAttr failed", ex);
			return ex.getErroCode();
		}
		catch (Exception ex)
		{
			Debugger.getLogger().logExcept("[DesAlarmAttr:deleteAlarmAttr] deleteAlarmAttr failed", ex);
			return -1;
		}
	}

	/**
	 * Sends each object's key fields plus its shield flag in one batch call; the return codes
	 * follow the same scheme as createAlarmAttr.
	 */
	public int setShieldFlag(AmAttrObject[] almAttrs)
	{
		AlarmAttr_SetShieldFlag_Info[] setSFInfo = new AlarmAttr_SetShieldFlag_Info[almAttrs.length];
		for (int i = 0; i < almAttrs.length; i++)
		{
			setSFInfo[i] = new AlarmAttr_SetShieldFlag_Info();
			// The DN must be set on each object, as it is for rows returned by the remote branch
			// of get.
			setSFInfo[i].dn = DNHelper.stringToDN(almAttrs[i].getDn());
			setSFInfo[i].slotId = almAttrs[i].getSlotId();
			setSFInfo[i].rmId = almAttrs[i].getRMid();
			setSFInfo[i].portType = almAttrs[i].getPortType();
			setSFInfo[i].portId = almAttrs[i].getPortId();
			setSFInfo[i].PONIfId = almAttrs[i].getPONIfId();
			setSFInfo[i].onuId = almAttrs[i].getONUId();
			setSFInfo[i].vpi = almAttrs[i].getVPI();
			setSFInfo[i].vci = almAttrs[i].getVCI();
			setSFInfo[i].alarmType = almAttrs[i].getAlarmType();
			setSFInfo[i].shieldFlag = almAttrs[i].getShieldFlag();
		}
		try
		{
			int result = getProxy().setShieldFlag(InvokeIDHelper.createInvokeId(), setSFInfo);

			if (result != 0)
			{
				Debugger.getLogger().logError("[DesAlarmAttr:setShieldFlag] setShieldFlag failed",
											result, EmsError.getError(result));
			}
			return result;
		}
		catch (ORBException ex)
		{
			Debugger.getLogger().logExcept("[DesAlarmAttr:setShieldFlag] setShieldFlag failed", ex);
			return ex.getErroCode();
		}
		catch (Exception ex)
		{
			Debugger.getLogger().logExcept("[DesAlarmAttr:setShieldFlag] setShieldFlag failed", ex);
			return -1;
		}
	}

	/**
	 * Same as setShieldFlag, except that each record carries the alarm level instead of the shield
	 * flag.
	 */
	public int setAlarmLevel(AmAttrObject[] almAttrs)
	{
		AlarmAttr_SetAlarmLevel_Info[] setALInfo = new AlarmAttr_SetAlarmLevel_Info[almAttrs.length];
		for (int i = 0; i < almAttrs.length; i++)
		{
			setALInfo[i] = new AlarmAttr_SetAlarmLevel_Info();
			setALInfo[i].dn = DNHelper.stringToDN(almAttrs[i].getDn());
			setALInfo[i].slotId = almAttrs[i].getSlotId();
			setALInfo[i].rmId = almAttrs[i].getRMid();
			setALInfo[i].portType = almAttrs[i].getPortType();
			setALInfo[i].portId = almAttrs[i].getPortId();
			setALInfo[i].PONIfId = almAttrs[i].getPONIfId();
			setALInfo[i].onuId = almAttrs[i].getONUId();
			setALInfo[i].vpi = almAttrs[i].getVPI();
			setALInfo[i].vci = almAttrs[i].getVCI();
			setALInfo[i].alarmType = almAttrs[i].getAlarmType();
			setALInfo[i].alarmLevel = almAttrs[i].getAlarmLevel();
		}

		try
		{
			// The whole array is sent in one call, so a nonzero code does not show which record
			// failed.
			int result = getProxy().setAlarmLevel(InvokeIDHelper.createInvokeId(), setALInfo);

			if (result != 0)
			{
				Debugger.getLogger().logError("[DesAlarmAttr:setAlarmLevel] setAlarmLevel failed",
											result, EmsError.getError(result));
			}
			return result;
		}
		catch (ORBException ex)
		{
			Debugger.getLogger().logExcept("[DesAlarmAttr:setAlarmLevel] setAlarmLevel failed", ex);
			return ex.getErroCode();
		}
		catch (Exception ex)
		{
			Debugger.getLogger().logExcept("[DesAlarmAttr:setAlarmLevel] setAlarmLevel failed", ex);
			return -1;
		}
	}
}
