/*
 * Stores agent events as rows of the event log table and answers generic table queries for it.
 * AgentEventLogCreate looks up the largest stored eventId and flattens each EventInfo into fifteen
 * strings in the order of attrNameList. It writes all rows with one mCreate call. The three id
 * helpers pull device, subrack and slot ids out of the source object's DN. Every other operation
 * goes unchanged to the ObjectManager bound to the event log RM info, and getInstance returns one
 * static instance created when the class loads.
 */
package rallevik.ems.server.user;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.lang.NumberHelper;
import com.rallevik.commons.utility.lang.StringHelper;
import com.rallevik.commons.utility.lang.UInteger;
import com.rallevik.commons.utility.lang.UShort;

import rallevik.ems.common.db.DBInterface;
import rallevik.ems.common.error.EmsError;
import rallevik.ems.common.idlmap.AgentEventLogRMPOA;
import rallevik.ems.common.idlmap.AttrNVStringPair;
import rallevik.ems.common.idlmap.EventInfo;
import rallevik.ems.common.idlmap.InvokeId;
import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.idlmap.RMFilter;
import rallevik.ems.common.idlmap.StrRtnRowValueListHolder;
import rallevik.ems.common.rminfo.event.AgentEventLogRMInfo;
import rallevik.ems.common.rminfo.install.olt.OLTEquipRMInfo;
import rallevik.ems.common.rminfo.install.olt.SlotRMInfo;
import rallevik.ems.common.rminfo.install.olt.SubrackRMInfo;
import rallevik.ems.common.utility.DNHelper;
import rallevik.ems.common.utility.EventHelper;
import rallevik.ems.common.utility.SerialHelper;
import rallevik.ems.server.common.ObjectManager;

import org.omg.CORBA.IntHolder;
import org.omg.CORBA.StringHolder;

public class AgentEventLogRM_i extends AgentEventLogRMPOA {
	/**
	 * All table reads and writes go through this ObjectManager, and its return value is the
	 * method's status code.
	 */
	private final DBInterface objManager;
	
	private static AgentEventLogRM_i instance = new AgentEventLogRM_i();

	public static AgentEventLogRM_i getInstance() {
		return instance;
	}

	public AgentEventLogRM_i() {
		objManager = new ObjectManager(AgentEventLogRMInfo.getInstance());
	}

	/**
	 * Must equal the length of attrNameList, because row cell j is written under the j-th name.
	 */
	private static final int COLUMN=15;
	/**
	 * 
	 * <p>
	 * Description: 写入事件
	 * </p>
	 */
	public int AgentEventLogCreate(InvokeId invokeId, NameComponent[] dn, EventInfo[] eventInfo)
	{
		try {
			// Null dn or an empty array creates nothing and returns 0. A null eventInfo throws
			// inside the try and yields -1, as any other exception does.
			if(null==dn||0==eventInfo.length) return 0;
			IntHolder maxSerialNo=new IntHolder();
			// A non-zero status from the serial lookup is logged and returned as is, before any
			// row is built.
			int result = SerialHelper.getMaxSerialNo(invokeId, AgentEventLogRMInfo.getInstance().getDN(),"eventId", maxSerialNo);
			if(result != 0) {
				Debugger.getLogger().logError("[AgentEventLogRM_i:AgentEventLogCreate] : get maxEventId failed", result, EmsError.getError(result));
				return result;
			}
			
			// Ids run on from the stored maximum: with a maximum of 41 and three events, the rows
			// get 42, 43 and 44.
			int eventId=maxSerialNo.value+1;
			String[] attrNameList = new String[] {
				"eventId",
				"loggingTime",
				"genTime",
				"eventType",
				"eventCode",
				"deviceId",
				"subrackId",
				"SlotId",
				"Portid",
				"PortType",
				"EventContent",
				"EventDescription",
				"attributeValueList",				
				"sourceObjectClass",
				"sourceObjectInstan"
			};
				
			String[][] createData = new String[eventInfo.length][COLUMN];
			for (int j=0;j<eventInfo.length;j++)
			{
				createData[j][0]= UInteger.toString(eventId++);
				// Logging time is the current epoch time in whole seconds, taken again for each
				// row.
				createData[j][1]= String.valueOf(System.currentTimeMillis()/1000);
				createData[j][2]= String.valueOf(eventInfo[j].beginTime);
				createData[j][3]= String.valueOf(eventInfo[j].eventType);
				// The cast keeps only the low 16 bits of alarmCode, so 65537 becomes 1 before
				// UShort renders it.
				createData[j][4] = UShort.toString((short)eventInfo[j].alarmCode);
				// nullTo_0 writes missing ids as "0"; the helpers already return 0 for a DN they
				// cannot read.
				createData[j][5]= nullTo_0(getDeviceId(eventInfo[j].sourceObjectInstance));
				createData[j][6]= nullTo_0(geRackId(eventInfo[j].sourceObjectInstance));
				createData[j][7]= nullTo_0(geSlotId(eventInfo[j].sourceObjectInstance));
				createData[j][8]= nullTo_0(EventHelper.getAttrNewValue(eventInfo[j], "Portid"));
				createData[j][9]= nullTo_0(EventHelper.getAttrNewValue(eventInfo[j], "PortType"));
				createData[j][10]= nullToStr(eventInfo[j].alarmContent);
				createData[j][11]= nullToStr(eventInfo[j].descInfo);
				// Each attribute adds its name, new value and old value, each followed by a comma,
				// so attribute a changed from 0 to 1 gives "a,1,0,". A null value appears as
				// "null", and no attributes give "".
				StringBuffer buffer = new StringBuffer();
				if(eventInfo[j].attrList != null){
					for(int i=0; i<eventInfo[j].attrList.length; i++){
						buffer.append(eventInfo[j].attrList[i].attrName + ",");
						buffer.append(eventInfo[j].attrList[i].attrNewValue + ",");
						buffer.append(eventInfo[j].attrList[i].attrOldValue + ",");
					}
				}
				createData[j][12]=nullToStr(buffer.toString());
				createData[j][13]=nullToStr(eventInfo[j].sourceObjectClass);
				createData[j][14]=nullToStr(eventInfo[j].sourceObjectInstance);
			}
			return objManager.mCreate(invokeId, dn, attrNameList, createData);
		} catch (Exception ex) {
			Debugger.getLogger().logExcept("[AgentEventLogRM_i:AgentEventLogCreate]", ex);
			// Any exception, including one from a null element of eventInfo, is logged and
			// reported as -1.
			return -1;
		}
	}
	
	/**
	 * Takes the DN component at the equipment depth minus one. It returns 0 for text that
	 * NumberHelper rejects as an int, for a null component, which becomes "null", and for any
	 * exception.
	 */
	public int getDeviceId(String dnStr) {
		try {
		if (dnStr==null ||  "".equals(dnStr)) return 0;
			Object oo=DNHelper.getKind(dnStr, OLTEquipRMInfo.getInstance().getDNDepth()-1);
			if(!NumberHelper.isValidInt(""+oo)) return 0;
			return Integer.parseInt(oo.toString());
		}catch (Exception ex) {
			return 0;
		}
	}
	
	/**
	 * Works like getDeviceId at the subrack depth, but only null or empty components are screened
	 * first; a non-numeric component throws in parseInt and is caught as 0.
	 */
	public int geRackId(String dnStr) {
		try {
			if (dnStr==null ||  "".equals(dnStr)) return 0;
			Object oo=DNHelper.getKind(dnStr, SubrackRMInfo.getInstance().getDNDepth()-1);
			if(null==oo||"".equals(oo)) return 0;
			return Integer.parseInt(oo.toString());
		}catch (Exception ex) {
			return 0;
		}
	}

	/**
	 * Same rules as geRackId, applied at the slot depth.
	 */
	public int geSlotId(String dnStr) {
		try {
			if (dnStr==null ||  "".equals(dnStr)) return 0;
			Object oo=DNHelper.getKind(dnStr, SlotRMInfo.getInstance().getDNDepth()-1);
			if(null==oo||"".equals(oo)) return 0;
			return Integer.parseInt(oo.toString());
		}catch (Exception ex) {
			return 0;
		}
	}
	public int create(InvokeId invokeId, NameComponent[] nameComponentArray,
			AttrNVStringPair[] attrNVStringPairArray) {
		return objManager.create(invokeId, nameComponentArray, attrNVStringPairArray);
	}

	public int mCreate(InvokeId invokeId, NameComponent[] nameComponentArray,
			String[] stringArray, String[][] stringArray3) {
		return objManager.mCreate(invokeId, nameComponentArray, stringArray, stringArray3);
	}

	public int get(InvokeId invokeId, NameComponent[] nameComponentArray, RMFilter rMFilter,
			String[] stringArray, StrRtnRowValueListHolder strRtnRowValueListHolder) {
		// Passes start 0 and length 0 to ObjectManager.get, whereas getSomeRecords passes the
		// caller's window.
		return objManager.get(invokeId, nameComponentArray, rMFilter, stringArray,0,0, strRtnRowValueListHolder);
	}

	public int getSomeRecords(InvokeId invokeId, NameComponent[] nameComponentArray,
			RMFilter rMFilter, String[] stringArray, int startPos, int length,
			StrRtnRowValueListHolder strRtnRowValueListHolder) {
		return objManager.get(invokeId, nameComponentArray, rMFilter, stringArray, startPos, length,
				strRtnRowValueListHolder);
	}

	public int getCount(InvokeId invokeId, NameComponent[] nameComponentArray, RMFilter rMFilter,
			IntHolder intHolder) {
		return objManager.getCount(invokeId, nameComponentArray, rMFilter, intHolder);
	}

	public int getCountByGroup(InvokeId invokeId, NameComponent[] dn, RMFilter filter,
			String[] attrNameList, StrRtnRowValueListHolder rtnRowList) {

		return objManager.getCountByGroup(invokeId,dn,filter,attrNameList,rtnRowList);
	}

	public int getMaxValue(InvokeId invokeId, NameComponent[] dn, RMFilter filter, String attrName,
			StringHolder maxValue) {
		return objManager.getMaxValue(invokeId,dn,filter,attrName,maxValue);
	}

	public int getMinValue(InvokeId invokeId, NameComponent[] dn, RMFilter filter, String attrName,
			StringHolder minValue) {
		return objManager.getMinValue(invokeId,dn,filter,attrName,minValue);
	}
	
	/**
	 * Null or empty gives ""; other values go through StringHelper.subString with bounds 0 and
	 * 200.
	 */
	private String nullToStr(Object oo) {
		if(null==oo||"".equals(oo)) return "";
		return StringHelper.subString(oo.toString(), 0,200);
	}

	/**
	 * Null or empty gives "0", and any other value gives its toString.
	 */
	private String nullTo_0(Object oo) {
		if(null==oo||"".equals(oo)) return "0";
		return oo.toString();
	}
}
